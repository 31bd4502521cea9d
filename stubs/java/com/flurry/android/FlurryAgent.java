// Stand-in for the Flurry analytics SDK (no release with onStartSession(Context, String) is
// served): nothing is sent anywhere; each session start and end is only logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "session started: " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "session ended: " + context.getClass().getSimpleName());
    }
}
