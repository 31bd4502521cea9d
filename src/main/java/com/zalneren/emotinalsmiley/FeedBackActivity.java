/*
 * An activity that sets no content view and does nothing beyond the base creation step.
 */
package com.zalneren.emotinalsmiley;

import android.app.Activity;
import android.os.Bundle;

public class FeedBackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
