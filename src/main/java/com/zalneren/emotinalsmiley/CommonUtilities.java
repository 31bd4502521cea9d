/*
 * Holds push-registration constants and a helper that broadcasts a text message, so that any
 * receiver registered for the display action can show it.
 */
package com.zalneren.emotinalsmiley;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
	
	static final String SERVER_URL = "http://push.example/gcm/apps/gcm/data/register.php";
	static final String SENDER_ID = "YOUR_SENDER_ID"; 
	static final String DISPLAY_MESSAGE_ACTION =
            "com.infinity.wallpaper.DISPLAY_MESSAGE";
	static final String EXTRA_MESSAGE = "message";

	/**	Tag used on log messages. */
	static final String TAG = "Sample GCM";
	
	/**
	 * Receivers read the text from the EXTRA_MESSAGE extra of an intent whose action is
	 * DISPLAY_MESSAGE_ACTION.
	 */
	static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

}
