/*
 * Hosts a text editor where the user builds a message from typed text and downloaded emoji images,
 * styles it from saved settings, and shares a JPEG snapshot of it. On creation it checks
 * connectivity once. When online, it registers for push messages, shows an interstitial ad,
 * schedules a repeating broadcast alarm, applies the style names held in GlobalClass, adds a
 * SlidingFragment and wires the delete, clear and share buttons. When offline, it only shows an
 * alert whose buttons end the activity. Emoji arrive through setEmojiData, the settings screen
 * returns new style names to onActivityResult, and each button press feeds counterdisplay.
 */
package com.zalneren.emotinalsmiley;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends FragmentActivity{


	/**
	 * Its background is painted with the same color as the text field whenever a background name
	 * is applied, so the area around the text matches.
	 */
	ScrollView scrollview;
	ImageButton clearbtn;
	ImageButton allclearbtn;
	ImageButton sharebtn;
	EditText simpletext;
	EditText etTemp;
	CharSequence cs;
	ConnectionDetector cd;
    /**
     * Set once in onCreate; it decides both the setup branch taken there and whether
     * onPrepareOptionsMenu shows the settings item.
     */
    Boolean isInternetPresent = false;
    int count=0;
 /**
  * Replaced with a new ad object by interstitial_first and by counterdisplay on each twentieth
  * counted press.
  */
 private InterstitialAd interstitialAds;
	 private PendingIntent pendingIntent;
    String msg="Mobile data is disabled. Connect to Wi-fi network instead, or enable mobile data and try again.";
    	
    	 /**
    	  * Non-null only while the server registration task started in getgcm is pending;
    	  * onPostExecute clears it and onDestroy cancels it if it is still set.
    	  */
    	 AsyncTask<Void, Void, Void> mRegisterTask;
    		/**
    		 * Filled by getgcm and copied into the matching Constant fields; being static, they
    		 * outlive this activity instance.
    		 */
    		public static String DeviceId;
    		public static String name;
    		public static String email;
    		public static String acc_type;
    		public static String package_name;
    		public static String track_country;
    		ArrayList<Target> targets = new ArrayList<Target>();
    	
     
    	    @Override
    		protected void onCreate(Bundle savedInstanceState) {
    			super.onCreate(savedInstanceState);
    		
    	    	setContentView(R.layout.activity_main);
    	   
    	        getActionBar().setDisplayShowHomeEnabled(true); 
    			getActionBar().setDisplayShowTitleEnabled(true);
    			getActionBar().setIcon(R.drawable.home);
    			getActionBar().setTitle(Html.fromHtml("<b>" + "Emoticons Smiley" + "</b>"));
    			getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.header));
    			
    			
    	        
    			scrollview=(ScrollView)findViewById(R.id.ScrollView);
    			simpletext = (EditText)findViewById(R.id.text);
    	        sharebtn=(ImageButton)findViewById(R.id.sharebtn);
    	        clearbtn=(ImageButton)findViewById(R.id.clearbtn); 
    	      
    	        allclearbtn=(ImageButton)findViewById(R.id.backspacebtn);
    			
    			// Connectivity is sampled only here, so a connection gained later takes effect
    			// only when the activity is created again.
    			cd = new ConnectionDetector(this);
    	         isInternetPresent = cd.isConnectingToInternet();
    	        
    	
    			// Everything from push registration to the button listeners is set up only on this
    			// branch; offline, the else branch shows the alert and attaches no listeners.
    			if( isInternetPresent) {
// push notification 	
    				getgcm();
// interstitial ads on first time
    						interstitial_first();
    			
    			// The first broadcast is due eight hours from now and then repeats every
    			// 8*60*60*1000 = 28,800,000 ms. The same receiver intent and request code yield
    			// the same PendingIntent, so each new onCreate replaces the earlier alarm rather
    			// than adding another.
    			Calendar cal = Calendar.getInstance();
    			cal.add(Calendar.HOUR, 8);
    			startAlarmService(cal, 8*60*60*1000);  //times in milisecond
    			// Names are matched case-sensitively and an unknown name leaves the layout
    			// default, unlike onActivityResult, which falls back to fixed values; Small,
    			// Medium and Large map to 24, 34 and 44 scaled pixels.
    			if (GlobalClass.fontsize != null) 
    			{
    				if(GlobalClass.fontsize.equals("Small"))
    				{
    			   simpletext.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f);
    				}
    				else if(GlobalClass.fontsize.equals("Medium"))
    				{
    					simpletext.setTextSize(TypedValue.COMPLEX_UNIT_SP,34f);
    				}
    				else if(GlobalClass.fontsize.equals("Large"))
    				{
    					simpletext.setTextSize(TypedValue.COMPLEX_UNIT_SP,44f);
    				}
    				
    			}

    			 
    			
    			
    			// Each background name sets one color on both the text field and the scroll view.
    			if (GlobalClass.bgcolor != null)
    			{
    				if(GlobalClass.bgcolor.equals("Yellow"))
    				{
    			simpletext.setBackgroundColor(Color.parseColor("#D3D078"));
    			scrollview.setBackgroundColor(Color.parseColor("#D3D078"));
    				} 
    				else if(GlobalClass.bgcolor.equals("Sky"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#C4D4F2"));
    					scrollview.setBackgroundColor(Color.parseColor("#C4D4F2"));
    				}
    				else if(GlobalClass.bgcolor.equals("Light Gray"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#F2F2F2"));
    					scrollview.setBackgroundColor(Color.parseColor("#F2F2F2"));
    				}
    				
    				else if(GlobalClass.bgcolor.equals("Dark Gray"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#A4A5A6"));
    					scrollview.setBackgroundColor(Color.parseColor("#A4A5A6"));
    				}
    				
    				else if(GlobalClass.bgcolor.equals("Pink"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#F1C4F2"));
    					scrollview.setBackgroundColor(Color.parseColor("#F1C4F2"));
    				}
    				else if(GlobalClass.bgcolor.equals("Aqua"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#6AF3E4"));
    					scrollview.setBackgroundColor(Color.parseColor("#6AF3E4"));
    				}
    				else if(GlobalClass.bgcolor.equals("Red"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#DAA9AF"));
    					scrollview.setBackgroundColor(Color.parseColor("#DAA9AF"));
    				}
    				else if(GlobalClass.bgcolor.equals("Orange"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#F2C49B"));
    					scrollview.setBackgroundColor(Color.parseColor("#F2C49B"));
    				}
    				
    			
    			}
    			// Only the text color changes here; this list spells pink in lowercase while the
    			// background list uses Pink, and equals is case-sensitive.
    			if (GlobalClass.fontcolor != null)
    			{
    				if(GlobalClass.fontcolor.equals("Navyblue"))
    				{
    			simpletext.setTextColor(Color.parseColor("#1D2F5D"));
    				}
    				else if(GlobalClass.fontcolor.equals("Dark Pink"))
    				{
    				simpletext.setTextColor(Color.parseColor("#D90D6C"));
    				}
    				else if(GlobalClass.fontcolor.equals("Black"))
    				{
    				simpletext.setTextColor(Color.parseColor("#262421"));
    				}
    				else if(GlobalClass.fontcolor.equals("Green"))
    				{
    				simpletext.setTextColor(Color.parseColor("#107368"));
    				}
    				else if(GlobalClass.fontcolor.equals 
    						("Red"))
    				{
    				simpletext.setTextColor(Color.parseColor("#BF3945"));
    				}
    				else if(GlobalClass.fontcolor.equals 
    						("pink"))
    				{
    				simpletext.setTextColor(Color.parseColor("#90396C"));
    				}
    				else if(GlobalClass.fontcolor.equals("Orange"))
    				{
    				simpletext.setTextColor(Color.parseColor("#F2762E"));
    				}
    				else if(GlobalClass.fontcolor.equals("Yellow"))
    				{
    				simpletext.setTextColor(Color.parseColor("#F4FA58"));
    				}
    			}
    			    
            
            // A recreated activity keeps the fragment that its fragment manager restores, whose
            // pages live in that manager too; a new one would leave them in a pager not shown.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                SlidingFragment fragment = new SlidingFragment();

                // replace rather than add keeps a single fragment in the container.
                transaction.replace(R.id.sample_content_fragment, fragment);
                transaction.commit();
            }
            
            // CLEAR BUTTON
            
    			clearbtn.setOnClickListener(new OnClickListener() {
	
	
	
		@Override
		public void onClick(View v) {
			counterdisplay();
				// The cursor offset is found by subtracting the length after the cursor from the
				// total. For abcd with the cursor at 2, the tail cd has length 2, so flengh is 4 -
				// 2 = 2 and the range 1..2 removes b; with the cursor at 0, flengh is 0 and
				// nothing is deleted.
				int enteredtext = simpletext.getText().length();
				String strTemp = simpletext.getText().toString();
		          int nPosition = simpletext.getSelectionStart();
		          CharSequence cTemp = strTemp.subSequence(nPosition, strTemp.length());
		          int cursercount=cTemp.length();
		          int flengh=enteredtext-cursercount;
		          String remainsstring=strTemp.substring(0, flengh);
		          Log.e("remaining string", ""+remainsstring);
		          // delete the character just before the cursor
		          if (flengh > 0){
		          		   simpletext.getText().delete(flengh-1, flengh);
		                    
		              }
		          Log.e("entertext", ""+strTemp);
		
		}
		});
    		
			
			allclearbtn.setOnClickListener(new OnClickListener() { 
			@Override
	            public void onClick(View v) { 
				// Empties the whole text, image spans included, after counting the press.
				counterdisplay();
				simpletext.setText("");
				

	        }
	        });   			
			//SHARE BUTTON
			
    			
			sharebtn.setOnClickListener(new View.OnClickListener() {
        	    @Override
        	    public void onClick(View v) {
        	    	counterdisplay();
        	    	
            	try {
    			// image naming and path on the external storage
            		int t=(int) System.currentTimeMillis();
                    // The name is the current time in milliseconds cast to int, which truncates
                    // it; the file goes to the root of external storage.
                    File sharefile = new File(Environment.getExternalStorageDirectory() + File.separator + t + ".jpg");
                    Log.e("new file1","new file1");
                    // create bitmap screen capture
            	
						try {
							// captureScreen returns null if the view is missing or its bitmap
							// cannot be made; compress on null then throws, and the outer catch
							// handles it rather than the IOException catch.
							Bitmap myBitmap = captureScreen(findViewById(R.id.text));
	                        FileOutputStream out = new FileOutputStream(sharefile);
	                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	                        // The written file is also recorded in GlobalClass.filename.
	                        GlobalClass.filename=sharefile;
	                       
	                        // The stream is flushed and closed before the share intent is sent, so
	                        // the receiving app reads a complete file.
	                        out.flush();
	                        out.close();
	                    
                    // ACTION_SEND with a file Uri and the image/jpeg type lets the user pick any
                    // app that accepts a shared JPEG.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                   sharingIntent.setType("image/jpeg");
           			sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,Uri.fromFile(sharefile));
           		startActivity(Intent.createChooser(sharingIntent, "Share via"));
           			// A new interstitial is loaded after each share, independent of the press
           			// counter.
           			interstitial_first();
           			
       			} catch (IOException e) {
       				System.out.println("error is:-"+e);
       				
       			}
					
            		}
                    
      catch (Exception e) {
                e.printStackTrace();
            }
        }

        
    });
    		}
    			
    			
    			else {
    				
    				// A title-less custom dialog; both of its buttons end the activity, so nothing
    				// else is usable without a connection at creation.
    				final Dialog dialog = new Dialog(MainActivity.this);
    				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    				dialog.setContentView(R.layout.activity_alert);
    				
    				Button setting=(Button)dialog.findViewById(R.id.setting);
    				Button cancel=(Button)dialog.findViewById(R.id.cancel);
    				dialog.show();
    				
    				cancel.setOnClickListener(new OnClickListener(){
    				  @Override
    				  public void onClick(View v) {
    					  MainActivity.this.finish();
    					  dialog.dismiss();
    				  }
    				 });
    				
    				setting.setOnClickListener(new OnClickListener(){
    				  @Override
    				  public void onClick(View v) {
    					  // Request code 0 is not handled in onActivityResult, and the activity
    					  // finishes right after, so connectivity is checked again only on
    					  // relaunch.
    					  startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
    	    				
    				    dialog.dismiss();
    				    MainActivity.this.finish();
    				  }
    				 });
    				 
    			
    			}
    			
    	    }
    	
    	 /**
    	  * Creates a fresh interstitial, starts its load, and shows it from onAdLoaded as soon as
    	  * it is ready, so no later call is needed to display it. A failed load is only passed on
    	  * to ToastAdListener's own handling. It runs on the first online creation and after each
    	  * share.
    	  */
    	 public void interstitial_first()
         {
         	Log.e("counter value", ""+GlobalClass.globalvar);
         	// Create an ad.
         	interstitialAds = new InterstitialAd(getApplicationContext());
         	interstitialAds.setAdUnitId(getResources().getString(R.string.interstitialAd_id));

             // Begin loading your interstitial.
             interstitialAds.loadAd(new AdRequest.Builder().build());

             // Set Ad Listener to use the callbacks below
             interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
                 @Override
                 public void onAdLoaded() {
                
                 	super.onAdLoaded();
                     if (interstitialAds.isLoaded()) {
                    	 interstitialAds.show();
                     }
                 }
                 
                 @Override
                 public void onAdFailedToLoad(int reason) {
                	 super.onAdFailedToLoad(reason);  
                	  }

             });
             
         
         }
    	
    	/**
    	 * Downloads the emoji at the given URL on the calling thread, scales it and inserts it at
    	 * the cursor. The square size comes from the saved emoji size: Small 40, Medium 80, Large
    	 * 120 pixels, and 120 for any other name or no setting. Any failure is caught and printed,
    	 * and nothing is inserted; this covers a network error or a body BitmapFactory cannot
    	 * decode, which yields null and makes createScaledBitmap throw.
    	 */
    	public void setEmojiData(String name) {
    		try
    		{
    			Bitmap bitmap = drawable_from_url(name);
    			if (GlobalClass.emojisize != null) 
    			{
    				if(GlobalClass.emojisize.equals("Small"))
    				{
    					// Scaling ignores the source aspect ratio, so a non-square emoji is
    					// stretched to a square.
    					Drawable drawable = new BitmapDrawable(getResources(), 
    					Bitmap.createScaledBitmap(bitmap, 40, 40, true));
    					addImageBetweentext(drawable); 
    				}
    				else if(GlobalClass.emojisize.equals("Medium"))
    				{
    					Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 80, 80, true));
    					addImageBetweentext(drawable); 
    				}
    				else if(GlobalClass.emojisize.equals("Large"))
    				{
    					Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 120, 120, true));
    					addImageBetweentext(drawable); 
    				}
    				else 
    				{
    									Drawable drawable = new BitmapDrawable(getResources(), 
    					Bitmap.createScaledBitmap(bitmap, 120, 120, true));
    					addImageBetweentext(drawable);
    				}
    				
    			}
    			else
    			{
    				Drawable drawable = new BitmapDrawable(getResources(), 
    						Bitmap.createScaledBitmap(bitmap, 120, 120, true));
    						addImageBetweentext(drawable);
    			}
    				

    			
    		}catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    	 @Override
    	    public boolean onCreateOptionsMenu(Menu menu) {
    	        // Inflate the menu; this adds items to the action bar if it is present.
    	        getMenuInflater().inflate(R.menu.main, menu);
    	  	 
    	        return true;
    	    }
    	 @Override
    	 public boolean onPrepareOptionsMenu (Menu menu ) 
    	 {
    	 
    		 MenuItem it= menu.findItem(R.id.action_settings);
    		 
    		 Log.e("hello", "option menu");
    		
    		 // Hides the settings item when no connection was found at creation, so the settings
    		 // screen opens only when online.
    		 if(isInternetPresent){
     	    	it.setVisible(true);
     	    	
     	   }else{
     	    	it.setVisible(false);
     	    	
     	    }
    	  	return super.onPrepareOptionsMenu(menu);
    	  	 
    	}
    	 @Override
    	    public boolean onOptionsItemSelected(MenuItem item) {
    	        // Handle item selection
    	        switch (item.getItemId()) {
    	         case R.id.action_settings:

    	            // Request code 1 is the one onActivityResult acts on to read the new style
    	            // names.
    	            Intent it=new Intent(MainActivity.this, SettingClass.class);
    	        	  startActivityForResult(it, 1);
    	        	  // The transition is set right after the launch call so that it applies to
    	        	  // this launch.
    	        	  overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    	        	  return true;
    	   
    	            default:
    	                return super.onOptionsItemSelected(item);
    	        }
    	 }
    	 
    	 /**
    	  * Covers a one-character insert at the cursor with an ImageSpan, so the image takes one
    	  * character position and the delete button removes it in one press.
    	  */
    	 private void addImageBetweentext(Drawable drawable)
    	    {
                    

                    // ImageSpan needs bounds to lay out the drawable; they are taken from its
                    // intrinsic width and height.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    int selectionCursor = simpletext.getSelectionStart();
                    // insert a placeholder character that the image span replaces
                    simpletext.getText().insert(selectionCursor, ".");
                    // Read again because the cursor has moved past the new character: with hi and
                    // the cursor at 2, the text becomes hi., the cursor reads 3, and the span
                    // covers 3 - 1 = 2 up to 3.
                    selectionCursor = simpletext.getSelectionStart();
                    SpannableStringBuilder builder = new SpannableStringBuilder(simpletext.getText());
                    // EXCLUSIVE_EXCLUSIVE keeps text typed next to the image from joining the
                    // span.
                    builder.setSpan(new ImageSpan(drawable), selectionCursor-".".length(), selectionCursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setText swaps in the spanned copy and resets the cursor, so the next line
                    // puts it back after the image.
                    simpletext.setText(builder);
                    simpletext.setSelection(selectionCursor);
    	    	
    	    	
    	    }
    	 /**
    	  * Fetches the URL over a plain HTTP connection and decodes the body as a bitmap, blocking
    	  * until the download ends. It returns null when the body is not an image BitmapFactory
    	  * can read. Connection and read errors propagate to the caller.
    	  */
    	 Bitmap drawable_from_url(String url) throws MalformedURLException, IOException {
    		 
    	 	    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
    	 	    connection.setRequestProperty("User-agent","Mozilla/4.0");
    	 	 
    	 	    connection.connect();
    	 	    InputStream input = connection.getInputStream();
    	 	 
    	 	    Bitmap x = BitmapFactory.decodeStream(input);
    	 	    input.close();
    	 	    connection.disconnect();
    	 	    return x;
    	 	}
    	 

    	    /**
    	     * Draws c and then s from the top-left corner of a new ARGB canvas, so s covers c
    	     * where they overlap. The width is the wider of the two and the height is the height
    	     * of s plus 30. A 100x50 c with an 80x60 s gives 100x90; any part of c taller than
    	     * that is cut off.
    	     */
    	    public Bitmap combineImages(Bitmap c, Bitmap s) {
    	        Bitmap cs = null; 

    	        int width, height = 0; 

    	        if(c.getWidth() > s.getWidth()) { 
    	          width = c.getWidth(); 
    	          height = s.getHeight()+30; 
    	        } else { 
    	          width = s.getWidth(); 
    	          height = s.getHeight()+30; 
    	        } 

    	        cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 

    	        Canvas comboImage = new Canvas(cs); 

    	        comboImage.drawBitmap(c, 0f, 0f, null); 
    	        comboImage.drawBitmap(s, 0f, 0f, null); 
    	        return cs;
    	    } 

    	 
    	    /**
    	     * Acts only on a successful return from the settings screen, request code 1, reading
    	     * four style names from its extras into GlobalClass and reapplying them. Unlike
    	     * onCreate, each list falls back on an unknown name: 44 sp text, the Yellow background
    	     * and the Navyblue text color. A missing extra reads as null and leaves that style
    	     * unchanged. emojisize is only stored here and affects the next emoji inserted.
    	     */
    	    @Override
    		public void onActivityResult(int requestCode, int resultCode, Intent data) {
    			super.onActivityResult(requestCode, resultCode, data);

    			if (resultCode == Activity.RESULT_OK && requestCode == 1) {

    				Bundle b = data.getExtras();
    				GlobalClass.emojisize = b.getString("emojisize");
    			GlobalClass.fontsize=b.getString("fontsize");
    			GlobalClass.bgcolor=b.getString("bgcolor");
    			GlobalClass.fontcolor=b.getString("fontcolor");
    			
    			Log.e("bdcolor", ""+GlobalClass.bgcolor);

    			if (GlobalClass.fontsize != null) 
    			{
    				if(GlobalClass.fontsize.equals("Small"))
    				{		
    			   simpletext.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f);
    				}
    				else if(GlobalClass.fontsize.equals("Medium"))
    				{
    					simpletext.setTextSize(TypedValue.COMPLEX_UNIT_SP,34f);
    				}
    				else if(GlobalClass.fontsize.equals("Large"))
    				{
    					simpletext.setTextSize(TypedValue.COMPLEX_UNIT_SP,44f);
    				}
    				else 
    				{
    				    simpletext.setTextSize(TypedValue.COMPLEX_UNIT_SP,44f);
    				}
    				
    			}
    			
                 
    		
    			if (GlobalClass.bgcolor != null)
    			{
    				
    						
    				if(GlobalClass.bgcolor.equals("Yellow"))
    				{
    			simpletext.setBackgroundColor(Color.parseColor("#D3D078"));
    			scrollview.setBackgroundColor(Color.parseColor("#D3D078"));
    				} 
    				else if(GlobalClass.bgcolor.equals("Sky"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#C4D4F2"));
    					scrollview.setBackgroundColor(Color.parseColor("#C4D4F2"));
    				}
    				else if(GlobalClass.bgcolor.equals("Light Gray"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#F2F2F2"));
    					scrollview.setBackgroundColor(Color.parseColor("#F2F2F2"));
    				}
    				
    				else if(GlobalClass.bgcolor.equals("Dark Gray"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#A4A5A6"));
    					scrollview.setBackgroundColor(Color.parseColor("#A4A5A6"));
    				}
    				
    				else if(GlobalClass.bgcolor.equals("Pink"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#F1C4F2"));
    					scrollview.setBackgroundColor(Color.parseColor("#F1C4F2"));
    				}
    				else if(GlobalClass.bgcolor.equals("Aqua"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#6AF3E4"));
    					scrollview.setBackgroundColor(Color.parseColor("#6AF3E4"));
    				}
    				else if(GlobalClass.bgcolor.equals("Red"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#DAA9AF"));
    					scrollview.setBackgroundColor(Color.parseColor("#DAA9AF"));
    				}
    				else if(GlobalClass.bgcolor.equals("Orange"))
    				{
    					
    					simpletext.setBackgroundColor(Color.parseColor("#F2C49B"));
    					scrollview.setBackgroundColor(Color.parseColor("#F2C49B"));
    				}
    				else
    				{
    					simpletext.setBackgroundColor(Color.parseColor("#D3D078"));
    					scrollview.setBackgroundColor(Color.parseColor("#D3D078"));
    				}
    				
    			
    			}
    			if (GlobalClass.fontcolor != null)
    			{
    				
    					
    				if(GlobalClass.fontcolor.equals("Navyblue"))
    				{
    			simpletext.setTextColor(Color.parseColor("#1D2F5D"));
    				}
    				else if(GlobalClass.fontcolor.equals("Dark Pink"))
    				{
    				simpletext.setTextColor(Color.parseColor("#D90D6C"));
    				}
    				else if(GlobalClass.fontcolor.equals("Black"))
    				{
    				simpletext.setTextColor(Color.parseColor("#262421"));
    				}
    				else if(GlobalClass.fontcolor.equals("Green"))
    				{
    				simpletext.setTextColor(Color.parseColor("#107368"));
    				}
    				else if(GlobalClass.fontcolor.equals 
    						("Red"))
    				{
    				simpletext.setTextColor(Color.parseColor("#BF3945"));
    				}
    				else if(GlobalClass.fontcolor.equals 
    						("pink"))
    				{
    				simpletext.setTextColor(Color.parseColor("#90396C"));
    				}
    				else if(GlobalClass.fontcolor.equals("Orange"))
    				{
    				simpletext.setTextColor(Color.parseColor("#F2762E"));
    				}
    				else if(GlobalClass.fontcolor.equals("Yellow"))
    				{
    				simpletext.setTextColor(Color.parseColor("#F4FA58"));
    				}
    				else
    				{
    				simpletext.setTextColor(Color.parseColor("#1D2F5D"));
    				}
    				
    			}

    			}
    			
    		}
    	
    		/**
    		 * Increments the press counter kept in GlobalClass and, at each multiple of 20, loads
    		 * a new interstitial that shows itself once loaded. For example, presses 20, 40 and 60
    		 * trigger an ad, and the 19 presses in between do not. The counter is static, so it
    		 * keeps its count across recreations of this activity.
    		 */
    		public void counterdisplay()
    		{
    			GlobalClass.globalvar=GlobalClass.globalvar+1;
    			Log.e("counter value", ""+GlobalClass.globalvar);
    			// show an interstitial on every 20th button press
    			if(GlobalClass.globalvar%20==0)
    			{
    				// Create an ad.
            	interstitialAds = new InterstitialAd(getApplicationContext());
            	interstitialAds.setAdUnitId(getResources().getString(R.string.interstitialAd_id));

                // Begin loading your interstitial.
                interstitialAds.loadAd(new AdRequest.Builder().build());

                // Set Ad Listener to use the callbacks below
                interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
                    @Override
                    public void onAdLoaded() {
                   
                    	super.onAdLoaded();
                        if (interstitialAds.isLoaded()) {
                       	 interstitialAds.show();
                        }
                    }
                    
                    @Override
                    public void onAdFailedToLoad(int reason) {
                   	 super.onAdFailedToLoad(reason);  
                   	  }

                });
                
    			}
    			
    		}
    		
 			/**
 			 * Schedules MyReceiver through a broadcast PendingIntent with request code 0 and no
 			 * flags. RTC uses wall-clock time and does not wake a sleeping device, so a due
 			 * broadcast waits until the device wakes; repeating alarms are also cleared when the
 			 * device reboots.
 			 */
 			public void startAlarmService(Calendar calendar, long interval) {
 				
 				Intent myIntent = new Intent(MainActivity.this, MyReceiver.class);
 				pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0, myIntent,0);

 				AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
 				alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), interval, pendingIntent);

 			}
 			
 			@Override
 			protected void onStart() {
 				super.onStart();
 				// Starting the session here and ending it in onStop makes each session cover the
 				// time the activity is visible.
 				FlurryAgent.onStartSession(MainActivity.this, "YOUR_FLURRY_API_KEY");
 				
 			}

 			 @Override
 			protected void onStop() {
 				super.onStop();
 				FlurryAgent.onEndSession(MainActivity.this);

 			}
 			 /**
 			  * Renders the view at its current laid-out size into a new ARGB_8888 bitmap. It
 			  * returns null when v is null and also when creation fails, as when a view not yet
 			  * laid out has width 0 and createBitmap throws; that error is logged and swallowed.
 			  */
 			 public static Bitmap captureScreen(View v) {
 			        Bitmap screenshot = null;
 			        try {
 			            if (v != null) {
 			                screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
 			                Canvas canvas = new Canvas(screenshot);
 			                v.draw(canvas);
 			            }
 			        } catch (Exception e) {
 			            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
 			        }
 			        return screenshot;
 			    }
 			 @Override
	    		public boolean onKeyDown(int keyCode, KeyEvent event) {
	    			boolean result;
	    			// The back key is consumed and opens the exit confirmation instead of
	    			// finishing directly; other keys get the default handling.
	    			switch (keyCode) {

	    			case KeyEvent.KEYCODE_BACK:
	    				exitByBackKey();
	    				result = true;
	    				break;

	    			default:
	    				result = super.onKeyDown(keyCode, event);
	    				break;

	    			}
	    			return result;
	    		}


		/**
		 * Shows a title-less confirmation dialog in which the button with id setting finishes the
		 * activity, while cancel only dismisses the dialog.
		 */
		protected void exitByBackKey() {
	

    		final Dialog dialog = new Dialog(MainActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.activity_exit);
				
    				Button setting=(Button)dialog.findViewById(R.id.setting);
    				Button cancel=(Button)dialog.findViewById(R.id.cancel);
    				dialog.show();
    				
    				cancel.setOnClickListener(new OnClickListener(){
    				  @Override
    				  public void onClick(View v) {
    				    dialog.dismiss();
    				  }
    				 });
    				
    				setting.setOnClickListener(new OnClickListener(){
    				  @Override
    				  public void onClick(View v) {
    	    				
    				   MainActivity.this.finish();
    				  }
    				 });
	           	
	    		    

	}
		 /**
		  * Collects identifying details into the static fields and Constant, then registers for
		  * push messages. Each pass of the account loop overwrites email and acc_type, so with
		  * several accounts of type com.google the last one listed wins. An empty registration id
		  * leads to GCMRegistrar.register. An id without server registration leads to the server
		  * call running on a background task.
		  */
		 private void getgcm() {
			 		AccountManager manager = AccountManager.get(this);
						Account[] accounts = manager.getAccountsByType("com.google");
						for(Account acc: accounts)
						{
							email = acc.name;
							Constant.email = email;
							acc_type = acc.type;
							Log.i("Email ID:-", email);
						}
				
						name = getResources().getString(R.string.app_name);
						Log.e("APP Name:-", name);
								
				
						package_name = getApplicationContext().getPackageName();
						Constant.package_name = package_name;
						Log.i("Pakage Name:-", package_name);

						//----------for getting country code----------------------
						final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
						track_country = tm.getSimCountryIso();
						Constant.track_country = track_country;
						Log.i("Country Code:-", track_country);
						
						//---------for getting device id----------------------
						DeviceId = getDeviceID(tm);
						Constant.DeviceId = DeviceId;
						Log.i("DEVICE ID:-", DeviceId);
		
					  // Make sure the device has the proper dependencies.
			        GCMRegistrar.checkDevice(this);

			        // Make sure the manifest permissions was properly set
			        GCMRegistrar.checkManifest(this);

			        // Registered only on the online path, which is why onDestroy unregisters
			        // inside a try: when offline the receiver was never registered and
			        // unregisterReceiver throws.
			        registerReceiver(mHandleMessageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
			        
			        // Get GCM registration id
			        final String regId = GCMRegistrar.getRegistrationId(this);

			        // Check if regid already presents 
			        if (regId.equals("")) {
			            // Register with GCM
			        	GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			        	
			        } else {
			            // Device is already registered on GCM Server
			            if (GCMRegistrar.isRegisteredOnServer(this)) {
			                // Skips registration. 
			            } else {
			            	// The task calls the server with this activity. Cancelling it in
			            	// onDestroy stops a pending run.
			            	// Try to register again, but not on the UI thread.
			            	mRegisterTask = new AsyncTask<Void, Void, Void>() {

			                    @Override
			                    protected Void doInBackground(Void... params) {
			                    
			                    	// Register on our server
			                        ServerUtilities.register(MainActivity.this, "e", "e", "e");
			                         
			                        return null;
			                    }
			 
			                    @Override
			                    protected void onPostExecute(Void result) {
			                        // Clearing the field lets onDestroy skip a task that has
			                        // already finished.
			                        mRegisterTask = null;
			                    }

			                };
			                // execute AsyncTask
			                mRegisterTask.execute(null, null, null);
			            }
			        }
		}

			/**
			 * Every phone-type case returns the same value: the telephony device id, or not
			 * available when none is reported.
			 */
			private String getDeviceID(TelephonyManager phonyManager){
				
				String id = phonyManager.getDeviceId();
		       if (id == null){
		        id = "not available";
		       }
		       
		       int phoneType = phonyManager.getPhoneType();
		         
		       switch(phoneType){
		            case TelephonyManager.PHONE_TYPE_NONE:
		                return id;
		                 
		            case TelephonyManager.PHONE_TYPE_GSM:
		                return id;
		                
		            case TelephonyManager.PHONE_TYPE_CDMA:
		                return id;
		                
		       default:
		    	   return id;
		       } 
		 } 
		 
		 /**
		  * Cancels any pending server registration with interruption, then unregisters the message
		  * receiver and lets GCMRegistrar release its own state. Errors there are only logged, so
		  * super.onDestroy still runs.
		  */
		 @Override
	    protected void onDestroy() {
	        if (mRegisterTask != null) {
	            mRegisterTask.cancel(true);
	        }
	        try {
	            unregisterReceiver(mHandleMessageReceiver);
	            GCMRegistrar.onDestroy(this);
	        } catch (Exception e) {
	            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
	        }
	        super.onDestroy();
	    }

		 /**
		  * Handles DISPLAY_MESSAGE_ACTION broadcasts while registered. It reads the message extra,
		  * then acquires and immediately releases a wake lock through WakeLocker, changing nothing
		  * on screen.
		  */
		 private final BroadcastReceiver mHandleMessageReceiver =    new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);

	            // Create a wakelock
	            WakeLocker.acquire(getApplicationContext());
	           
	            // Releasing wake lock
	            WakeLocker.release();
	        }
	    };
	    
    }
