/*
 * A started service that posts a single notification and then stops itself. Tapping the
 * notification opens MainActivity, bringing back an existing instance rather than stacking a new
 * one.
 */
package com.zalneren.emotinalsmiley;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MyAlarmService extends Service {

	public static boolean iSserviceRunning = false;
	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null makes binding impossible, so the service runs only through start
		// requests.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		showNotification();
		// Stopping right after posting means each start does exactly one post, and the
		// notification outlives the service.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void showNotification() {

		mManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
		Notification notification = new Notification(R.drawable.logo,
				"Emoticons Smiley", System.currentTimeMillis());
		// If MainActivity is already in the task, CLEAR_TOP removes the activities above it and
		// SINGLE_TOP delivers the intent to it without recreating it.
		intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent1,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The notification disappears once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(getApplicationContext(),
				"Emoticons Smiley", "Tap here to get new Smiley!",
				pendingNotificationIntent);

		// Because the id is fixed at 0, each new post replaces the previous notification instead
		// of adding another.
		mManager.notify(0, notification);

	}
}
