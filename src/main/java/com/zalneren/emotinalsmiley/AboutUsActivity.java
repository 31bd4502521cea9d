/*
 * Shows a static about screen with a styled action bar and a bold-italic serif title. Pressing the
 * action bar's home/up button closes the screen and returns to whatever opened it.
 */
package com.zalneren.emotinalsmiley;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutUsActivity extends Activity {
	TextView titletext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		titletext = (TextView) findViewById(R.id.titletext);
		// Needs a theme that provides an action bar, because getActionBar() returns null
		// otherwise.
		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setIcon(R.drawable.home);
		getActionBar().setTitle(Html.fromHtml("<b>About us</b>"));
		getActionBar().setBackgroundDrawable(
				this.getResources().getDrawable(R.drawable.header));
		// The font is loaded from the app assets on every creation, and createFromAsset throws if
		// no asset has this name.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"DroidSerif-BoldItalic.ttf");
		titletext.setTypeface(font);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {

		// Finishing here returns to the caller instead of starting a new parent screen.
		case android.R.id.home:
			finish();
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

}
