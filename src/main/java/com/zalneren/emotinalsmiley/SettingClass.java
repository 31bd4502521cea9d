/*
 * Shows a settings screen where emoji size, font size, background color and font color are picked
 * from single-choice dialogs and kept in static fields of GlobalClass, so the choices outlive this
 * activity and are restored into the preview views in onCreate. Each row's click handler first
 * calls counterdisplay, which counts taps in GlobalClass.globalvar and loads an interstitial ad on
 * every 25th, then opens its dialog. Tapping a choice writes the value at once, while Ok commits
 * the index that the dialog checks the next time it opens. Leaving by back or the home arrow
 * returns all four values as strings in the result intent. A banner ad is added to adBar, which
 * stays hidden until its handler gets message 121.
 */
package com.zalneren.emotinalsmiley;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingClass extends Activity {

	/**
	 * Shared by the emoji and font size dialogs; the indexes in selected1, selected2, buffKey1 and
	 * buffKey2 point into this array, so 2 means Small.
	 */
	final CharSequence[] Size = { "Large", "Medium", "Small" };
	/**
	 * Entry names must match the equals checks in onCreate and in the background Ok handler
	 * exactly, since the color is chosen by comparing these strings.
	 */
	final CharSequence[] bgColors = { "Yellow", "Sky", "Light Gray", "Dark Gray",
			"Pink", "Aqua", "Red", "Orange" };
	/**
	 * Names must match the font color checks exactly, including the lowercase pink, which is a
	 * separate entry from Dark Pink.
	 */
	final CharSequence[] fontColors = { "Navyblue", "Dark Pink", "Black", "Green",
			"Red", "pink", "Orange", "Yellow" };

	TextView emojisize, fontsize, bgcolor, fontcolor;

	LinearLayout emojilayout, fontlayout, bglayout, fontcolorlayout, aboutus,
			feedback;
	TextView emojitext, small, large, medium, bgimg, fontimg, savebtn;
	AdView adView;
	FrameLayout adBar;
	/**
	 * Created in LoadBannerAd and passed to the banner listener; it is the only path shown here
	 * that makes adBar visible.
	 */
	Handler adBarHandler;
	/**
	 * A new instance replaces this one on every 25th counted tap.
	 */
	private InterstitialAd interstitialAds;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		emojisize = (TextView) findViewById(R.id.emojisize);
		fontsize = (TextView) findViewById(R.id.fontsize);

		emojilayout = (LinearLayout) findViewById(R.id.emojilayout);
		fontlayout = (LinearLayout) findViewById(R.id.fontlayout);
		bglayout = (LinearLayout) findViewById(R.id.bglayout);
		fontcolorlayout = (LinearLayout) findViewById(R.id.fontcolorlayout);

		bgimg = (TextView) findViewById(R.id.bgimg);
		fontimg = (TextView) findViewById(R.id.textimg);

		aboutus = (LinearLayout) findViewById(R.id.aboutus);
		feedback = (LinearLayout) findViewById(R.id.feedback);
		emojitext = (TextView) findViewById(R.id.emojitext);
		fontcolor = (TextView) findViewById(R.id.fontcolordisplay);

		adBar = (FrameLayout) findViewById(R.id.adBar);
		// Hidden before the ad is requested so the empty frame takes no space until the handler
		// reveals it.
		adBar.setVisibility(View.GONE);
		LoadBannerAd(adBar);

		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setIcon(R.drawable.home);
		getActionBar().setTitle(Html.fromHtml("<b>Settings</b>"));
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.header));

		// GlobalClass values stay null until a choice has been tapped, so each restore is guarded
		// and the layout's own text or color is kept.
		if (GlobalClass.Emojisize != null) {
			emojitext.setText("" + GlobalClass.Emojisize);
		}

		if (GlobalClass.Fontsize != null) {
			fontimg.setText(GlobalClass.Fontsize);
			// Example: Small gives 24 and Medium 34; Large, or any other string, falls through to
			// 44.
			if (GlobalClass.Fontsize.equals("Small"))
				fontimg.setTextSize(24f);
			else {
				if (GlobalClass.Fontsize.equals("Medium"))
					fontimg.setTextSize(34f);
				else
					fontimg.setTextSize(44f);
			}
		}

		if (GlobalClass.Bgcolor != null) {
			// A name not in bgColors matches no branch here and leaves bgimg's color as the layout
			// set it.
			if (GlobalClass.Bgcolor.equals("Yellow")) {
				bgimg.setBackgroundColor(Color.parseColor("#D3D078"));
			} else {
				if (GlobalClass.Bgcolor.equals("Sky")) {
					// sky blue
					bgimg.setBackgroundColor(Color.parseColor("#C4D4F2"));
				} else {
					if (GlobalClass.Bgcolor.equals("Light Gray")) {
						// white
						bgimg.setBackgroundColor(Color.parseColor("#F2F2F2"));
					} else {
						if (GlobalClass.Bgcolor.equals("Dark Gray")) {
							// darkgray
							bgimg.setBackgroundColor(Color.parseColor("#A4A5A6"));
						} else {
							if (GlobalClass.Bgcolor.equals("Pink")) {
								// pink
								bgimg.setBackgroundColor(Color
										.parseColor("#F1C4F2"));
							} else {
								if (GlobalClass.Bgcolor.equals("Aqua")) {
									// aqua
									bgimg.setBackgroundColor(Color
											.parseColor("#6AF3E4"));
								} else {
									if (GlobalClass.Bgcolor.equals("Red")) {
										bgimg.setBackgroundColor(Color
												.parseColor("#DAA9AF"));
									} else {
										if (GlobalClass.Bgcolor.equals("Orange")) {
											bgimg.setBackgroundColor(Color
													.parseColor("#F2C49B"));
										}

									}

								}
							}
						}
					}
				}

			}

		}

		// The chosen font color is shown as the background of the fontcolor view; an unknown name
		// leaves it unchanged.
		if (GlobalClass.Fontcolor != null) {
			if (GlobalClass.Fontcolor.equals("Navyblue")) {

				fontcolor.setBackgroundColor(Color
						.parseColor("#1D2F5D"));

			} else {
				if (GlobalClass.Fontcolor.equals("Dark Pink")) {

					fontcolor.setBackgroundColor(Color
							.parseColor("#D90D6C"));
				} else {
					if (GlobalClass.Fontcolor.equals("Black")) {

						fontcolor.setBackgroundColor(Color
								.parseColor("#262421"));
					} else {
						if (GlobalClass.Fontcolor.equals("Green")) {

							fontcolor.setBackgroundColor(Color
									.parseColor("#107368"));
						} else {

							if (GlobalClass.Fontcolor.equals("Red")) {

								fontcolor.setBackgroundColor(Color
										.parseColor("#BF3945"));
							} else {
								if (GlobalClass.Fontcolor.equals("pink")) {

									fontcolor.setBackgroundColor(Color
											.parseColor("#90396C"));
								} else {
									if (GlobalClass.Fontcolor.equals("Orange")) {

										fontcolor
												.setBackgroundColor(Color
														.parseColor("#F2762E"));
									} else {
										if (GlobalClass.Fontcolor
												.equals("Yellow")) {

											fontcolor
													.setBackgroundColor(Color
															.parseColor("#F4FA58"));
										}

									}
								}
							}

						}

					}
				}
			}

		}

		aboutus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each row tap counts toward the interstitial threshold before doing its own work.
				counterdisplay();
				Intent i = new Intent(SettingClass.this, AboutUsActivity.class);
				startActivity(i);

			}
		});

		feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				counterdisplay();
				newEmailIntent();

			}
		});
		emojilayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				counterdisplay();
				// Each click builds a fresh dialog; selected1 decides which item starts checked,
				// so it must be a valid index into Size or -1 for none.
				AlertDialog.Builder ab = new AlertDialog.Builder(
						SettingClass.this);
				ab.setTitle("Emoticons Size");
				Log.e("selected id", "" + GlobalClass.selected1);
				ab.setSingleChoiceItems(Size, GlobalClass.selected1,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								// The setting and its label change on the tap itself, before Ok,
								// and the tapped index is parked in buffKey1.
								GlobalClass.Emojisize = (String) Size[item];

								emojitext.setText("" + GlobalClass.Emojisize);
								GlobalClass.buffKey1 = item;

							}
						});
				ab.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {
						// Only Ok moves the parked index into selected1; after Cancel, selected1
						// is unchanged while Emojisize still holds the last tapped value.
						GlobalClass.selected1 = GlobalClass.buffKey1;
						Log.e("id", "" + GlobalClass.selected1);
						dialog.dismiss();

					}
				});
				ab.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							// The dialog closes itself on Cancel, so nothing needs doing here.
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				ab.show();
			}
		});

		fontlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				counterdisplay();
				AlertDialog.Builder ab = new AlertDialog.Builder(
						SettingClass.this);
				ab.setTitle("Font Size");
				ab.setSingleChoiceItems(Size, GlobalClass.selected2,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int item) {
								// Same tap-then-commit flow as the emoji dialog, using buffKey2
								// and selected2.
								GlobalClass.Fontsize = (String) Size[item];
								fontimg.setText("" + GlobalClass.Fontsize);

								GlobalClass.buffKey2 = item;

							}
						});
				ab.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {
						GlobalClass.selected2 = GlobalClass.buffKey2;
						dialog.dismiss();

					}
				});
				ab.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				ab.show();

			}

		});

		bglayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				counterdisplay();
				AlertDialog.Builder ab = new AlertDialog.Builder(
						SettingClass.this);
				ab.setTitle("BG Color");

				ab.setSingleChoiceItems(bgColors, GlobalClass.selected3,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int item) {

								// Only the name and index are stored on tap; bgimg is recolored
								// when Ok is pressed.
								GlobalClass.Bgcolor = (String) bgColors[item];
								Log.e("bg coor", "" + GlobalClass.Bgcolor);
								GlobalClass.buffKey3 = item;

							}
						});
				ab.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {
						// If no color was ever tapped, Bgcolor is null and Ok only dismisses,
						// leaving selected3 as it was.
						if (GlobalClass.Bgcolor != null) {

							if (GlobalClass.Bgcolor.equals("Yellow")) {
								bgimg.setBackgroundColor(Color
										.parseColor("#D3D078"));

							} else {
								if (GlobalClass.Bgcolor.equals("Sky")) {
									// sky blue
									bgimg.setBackgroundColor(Color
											.parseColor("#C4D4F2"));
								} else {
									if (GlobalClass.Bgcolor.equals("Light Gray")) {
										// white
										bgimg.setBackgroundColor(Color
												.parseColor("#F2F2F2"));
									} else {
										if (GlobalClass.Bgcolor
												.equals("Dark Gray")) {
											// darkgray
											bgimg.setBackgroundColor(Color
													.parseColor("#A4A5A6"));
										} else {
											if (GlobalClass.Bgcolor
													.equals("Pink")) {

												bgimg.setBackgroundColor(Color
														.parseColor("#F1C4F2"));
											} else {
												if (GlobalClass.Bgcolor
														.equals("Aqua")) {

													bgimg.setBackgroundColor(Color
															.parseColor("#6AF3E4"));
												} else {
													if (GlobalClass.Bgcolor
															.equals("Red")) {
														bgimg.setBackgroundColor(Color
																.parseColor("#DAA9AF"));
													} else {

														// "Orange", the last entry of bgColors, ends up here.
														// So would any other name not matched above.
														bgimg.setBackgroundColor(Color
																.parseColor("#F2C49B"));
													}

												}
											}
										}
									}
								}

							}
							// buffKey3 was set on the same tap as Bgcolor, so the committed index
							// names the color just applied.
							GlobalClass.selected3 = GlobalClass.buffKey3;
						}

						dialog.dismiss();
					}
				});
				ab.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				ab.show();

			}

		});

		fontcolorlayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				counterdisplay();
				AlertDialog.Builder ab = new AlertDialog.Builder(
						SettingClass.this);
				ab.setTitle("Font Color");

				ab.setSingleChoiceItems(fontColors, GlobalClass.selected4,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int item) {
								Log.e("item", "" + item);
								// The tap stores only the name and index; fontcolor is repainted
								// when Ok is pressed.
								GlobalClass.Fontcolor = (String) fontColors[item];
								Log.e("bg coor", "" + GlobalClass.Fontcolor);
								GlobalClass.buffKey4 = item;
							}
						});
				ab.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {

						if (GlobalClass.Fontcolor != null) {
							if (GlobalClass.Fontcolor.equals("Navyblue")) {

								fontcolor.setBackgroundColor(Color
										.parseColor("#1D2F5D"));

							} else {
								if (GlobalClass.Fontcolor.equals("Dark Pink")) {

									fontcolor.setBackgroundColor(Color
											.parseColor("#D90D6C"));
								} else {
									if (GlobalClass.Fontcolor.equals("Black")) {

										fontcolor.setBackgroundColor(Color
												.parseColor("#262421"));
									} else {
										if (GlobalClass.Fontcolor.equals("Green")) {

											fontcolor.setBackgroundColor(Color
													.parseColor("#107368"));
										} else {

											if (GlobalClass.Fontcolor
													.equals("Red")) {

												fontcolor
														.setBackgroundColor(Color
																.parseColor("#BF3945"));
											} else {
												if (GlobalClass.Fontcolor
														.equals("pink")) {

													fontcolor
															.setBackgroundColor(Color
																	.parseColor("#90396C"));
												} else {
													if (GlobalClass.Fontcolor
															.equals("Orange")) {

														fontcolor
																.setBackgroundColor(Color
																		.parseColor("#F2762E"));
													} else {

														// "Yellow", the last entry of fontColors, ends up here.
														// So would any other unmatched name.
														fontcolor
																.setBackgroundColor(Color
																		.parseColor("#F4FA58"));
													}

												}
											}

										}

									}
								}
							}
							// As with the background, the index is committed only when a color
							// name exists.
							GlobalClass.selected4 = GlobalClass.buffKey4;
						}

						dialog.dismiss();
						((AlertDialog) dialog).getListView().getCheckedItemPosition();
					}
				});
				ab.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				ab.show();
			}

		});

	}

	/**
	 * Packs the four settings into the result so the caller can apply them; string concatenation
	 * turns a never-set value into the text null.
	 */
	public void onBackPressed() {

		Intent intent = new Intent(); // Creating an Intent object
		Bundle b = new Bundle();
		b.putString("emojisize", "" + GlobalClass.Emojisize);
		b.putString("fontsize", "" + GlobalClass.Fontsize);
		b.putString("bgcolor", "" + GlobalClass.Bgcolor);
		b.putString("fontcolor", "" + GlobalClass.Fontcolor);
		intent.putExtras(b);
		setResult(RESULT_OK, intent); // Sets the result for the
										// activity.
		finish();
		// Called right after finish so the closing uses these animations instead of the default
		// transition.
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);

		super.onBackPressed();

	}

	/**
	 * Sends through a chooser; the message/rfc822 type limits it to apps that handle mail, and the
	 * subject and body start empty.
	 */
	public void newEmailIntent() {

		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "");
		i.putExtra(Intent.EXTRA_TEXT, "");
		// With no app able to take the intent, startActivity throws ActivityNotFoundException,
		// which is turned into a short toast.
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(SettingClass.this,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// -------------------Admob------------------

	private void LoadBannerAd(FrameLayout frame) {
		// Created on the main thread during onCreate, so the message is handled where views may be
		// changed; returning false reports the message as not handled.
		adBarHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// Only what 121 shows the bar; any other message leaves it hidden.
				if (msg.what == 121) {
					adBar.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});

		adView = new AdView(this);
		// The unit id comes from resources, and SMART_BANNER sizes the ad to the screen width.
		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		// The listener receives the handler so ad events can reach the UI thread and reveal adBar.
		adView.setAdListener(new BannerAdListner(this, adBarHandler));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		frame.addView(adView, params);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The request goes out as soon as the view is attached, still inside onCreate.
		adView.loadAd(adRequest);
		System.out.println("admob called");

	}

	public void counterdisplay() {
		GlobalClass.globalvar++;
		Log.e("counter value", "" + GlobalClass.globalvar);

		// Example: the 25th, 50th and 75th calls load an ad; call 26 only increments and logs.
		if (GlobalClass.globalvar % 25 == 0) {

			interstitialAds = new InterstitialAd(getApplicationContext());
			interstitialAds.setAdUnitId(getResources().getString(
					R.string.interstitialAd_id));

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAds.loadAd(adRequest);
			// The ad is shown from onAdLoaded, so it appears whenever loading finishes rather than
			// at the tap; a failed load only passes on to ToastAdListener.
			interstitialAds.setAdListener(new ToastAdListener(
					getApplicationContext()) {
				public void onAdLoaded() {
					super.onAdLoaded();
					// Checked again before show, since show needs a loaded ad.
					if (interstitialAds.isLoaded()) {
						interstitialAds.show();
					}
				}

				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}

			});
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isVal = false;
		switch (item.getItemId()) {

		// The action bar's up arrow, enabled in onCreate, returns the same result as the back
		// button.
		case android.R.id.home:
			isVal = true;

			Intent intent = new Intent(); // Creating an Intent object
			Bundle b = new Bundle();
			b.putString("emojisize", "" + GlobalClass.Emojisize);
			b.putString("fontsize", "" + GlobalClass.Fontsize);
			b.putString("bgcolor", "" + GlobalClass.Bgcolor);
			b.putString("fontcolor", "" + GlobalClass.Fontcolor);
			intent.putExtras(b);
			setResult(RESULT_OK, intent); // Sets the result for the
											// activity.
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			super.onBackPressed();
			break;

		default:
			// Other items go to the framework, and its answer is returned.
			isVal = super.onOptionsItemSelected(item);

			break;
		}

		return isVal;
	}
}
