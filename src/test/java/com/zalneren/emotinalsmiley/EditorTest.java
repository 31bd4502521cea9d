/*
 * Robolectric tests of MainActivity's editor, none of which depends on what the servers answer.
 * StubServer is started and the shared press counter is reset before each test. Each test launches
 * the activity through AppRunner and drives it through buttons, key events, dialogs or the alarm.
 * It then checks what Robolectric's shadows recorded: started intents, shown dialogs, log lines,
 * scheduled alarms and posted notifications.
 */
package com.zalneren.emotinalsmiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** The editor's own jobs, none of which needs the servers' answers. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The press counter is static, so it is reset here; otherwise the count toward the
        // twentieth press would start from whatever an earlier test left.
        GlobalClass.globalvar = 0;
    }

    static void click(Dialog dialog, int id) {
        ((Button) dialog.findViewById(id)).performClick();
    }

    @Test
    public void offlineLaunchShowsOnlyTheOfflineDialog() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connection check fail at launch, which is the path under
        // test.
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity cancelled = AppRunner.launch().get();
        Menu menu = new RoboMenu(context);
        cancelled.onCreateOptionsMenu(menu);
        cancelled.onPrepareOptionsMenu(menu);
        // Offline, the settings menu item is hidden and the category fragment is never added.
        assertFalse(menu.findItem(R.id.action_settings).isVisible());
        assertNull(cancelled.getSupportFragmentManager().findFragmentById(R.id.sample_content_fragment));
        // Cancel on the offline dialog finishes the activity; the second launch checks that the
        // other button opens the system settings and also finishes.
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        assertTrue(cancelled.isFinishing());

        MainActivity toSettings = AppRunner.launch().get();
        click(ShadowDialog.getLatestDialog(), R.id.setting);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(toSettings).getNextStartedActivity().getAction());
        assertTrue(toSettings.isFinishing());
    }

    @Test
    public void deleteRemovesTheCharacterBeforeTheCursorAndClearEmptiesTheText() {
        MainActivity activity = AppRunner.launch().get();
        activity.simpletext.setText("abc");
        // With the cursor at 2, between 'b' and 'c', delete removes 'b', leaving "ac" with the
        // cursor at 1.
        activity.simpletext.setSelection(2);

        activity.clearbtn.performClick();
        assertEquals("ac", activity.simpletext.getText().toString());
        assertEquals(1, activity.simpletext.getSelectionStart());

        // At position 0 there is nothing before the cursor, so delete leaves the text as it was.
        activity.simpletext.setSelection(0);
        activity.clearbtn.performClick();
        assertEquals("ac", activity.simpletext.getText().toString());

        activity.allclearbtn.performClick();
        assertEquals("", activity.simpletext.getText().toString());
    }

    @Test
    public void shareSavesAPictureOfTheTextAndOffersIt() {
        MainActivity activity = AppRunner.launch().get();
        activity.simpletext.setText("hello");

        activity.sharebtn.performClick();

        // The saved picture's file is kept in GlobalClass.filename, and the shared stream must be
        // that same file's URI inside a chooser.
        assertTrue(GlobalClass.filename.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(GlobalClass.filename), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void everyTwentiethEditorPressRequestsAnInterstitial() {
        MainActivity activity = AppRunner.launch().get();
        ShadowLog.clear();
        // Nineteen presses log nothing under the interstitial tag. The twentieth starts a load,
        // and once the looper runs its callback two lines are logged, the second saying the ad was
        // shown.
        for (int i = 0; i < 19; i++) {
            activity.allclearbtn.performClick();
        }
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        activity.allclearbtn.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals("shown interstitial-ad-unit", ShadowLog.getLogsForTag("InterstitialAd").get(1).msg);
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = AppRunner.launch().get();

        // Returning true means the back key is consumed, and a confirmation dialog appears instead
        // of the activity finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.cancel);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // On the exit dialog, the button with id setting confirms, so the activity finishes.
        click(ShadowDialog.getLatestDialog(), R.id.setting);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchSchedulesTheReminderWhichPostsTheNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The time is read before launching, so the expected first trigger, eight hours
        // (28,800,000 ms) later, falls within the one-minute tolerance.
        AppRunner.launch();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(8 * 60 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(now + 8 * 60 * 60 * 1000L, alarm.getTriggerAtMs(), 60 * 1000);

        // Firing the alarm's PendingIntent reaches MyReceiver once the looper idles, and
        // MyReceiver starts MyAlarmService. Robolectric only records that start, so the service is
        // then created and run by hand.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyAlarmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyAlarmService.class, service).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is posted under id 0, and its content intent reopens MainActivity.
        Notification notification = shadowOf(nm).getNotification(0);
        assertEquals("Emoticons Smiley", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap here to get new Smiley!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void analyticsSessionFollowsTheEditorsVisibility() {
        ActivityController<MainActivity> controller = AppRunner.launch();
        // Starting the activity logs a session start under the analytics tag, and pausing then
        // stopping it logs the session end.
        assertEquals("session started: MainActivity", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);

        controller.pause().stop();

        assertEquals("session ended: MainActivity", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
    }
}
