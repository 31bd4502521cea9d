package com.zalneren.emotinalsmiley;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the repeating alarm that MainActivity.startAlarmService schedules and starts the
 * service that posts the reminder notification.
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, MyAlarmService.class));
	}
}
