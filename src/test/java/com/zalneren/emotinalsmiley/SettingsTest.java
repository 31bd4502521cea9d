/*
 * Robolectric tests of SettingClass and the screens it opens. setUp clears every static choice in
 * GlobalClass and the press counter, because choices are held there and would otherwise carry over
 * between tests. Choices are made through the real list dialogs by choose. Results are read back
 * from the settings views, from the result intent, and from the editor after it receives that
 * result.
 */
package com.zalneren.emotinalsmiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings screen and what it reaches: about, feedback, ads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        GlobalClass.globalvar = 0;
        // Both groups of statics are cleared, the capitalised names and the lower-case ones; the
        // first test later reads GlobalClass.emojisize after the editor has received the result.
        GlobalClass.Emojisize = GlobalClass.Fontsize = GlobalClass.Bgcolor = GlobalClass.Fontcolor = null;
        GlobalClass.emojisize = GlobalClass.fontsize = GlobalClass.bgcolor = GlobalClass.fontcolor = null;
        // These hold the positions the list dialogs reopen with checked.
        GlobalClass.selected1 = GlobalClass.selected2 = GlobalClass.selected3 = GlobalClass.selected4 = 0;
    }

    /** Opens a row's dialog, taps the item and presses Ok. */
    static void choose(SettingClass settings, int row, int item) {
        settings.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem checks one entry of the single-choice list, and the positive button confirms
        // it; idling the looper runs whatever that press posted.
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int color(SettingClass settings, int id) {
        // Colour rows show their colour as a ColorDrawable background, so the cast reads its
        // colour value directly.
        return ((ColorDrawable) settings.findViewById(id).getBackground()).getColor();
    }

    static String text(SettingClass settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenSettingsReturnToTheEditorAndShowAgainOnReopening() {
        MainActivity main = AppRunner.launch().get();
        // The settings menu item starts SettingClass for a result, with request code 1.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(SettingClass.class.getName(), request.intent.getComponent().getClassName());

        SettingClass settings = Robolectric.buildActivity(SettingClass.class, request.intent).setup().get();
        // Emoji size item 2 is Small and font size item 1 is Medium; background item 4 and font
        // colour item 3 give the two colours checked below.
        choose(settings, R.id.emojilayout, 2);
        choose(settings, R.id.fontlayout, 1);
        choose(settings, R.id.bglayout, 4);
        choose(settings, R.id.fontcolorlayout, 3);
        assertEquals("Small", text(settings, R.id.emojitext));
        assertEquals("Medium", text(settings, R.id.textimg));
        assertEquals(Color.parseColor("#F1C4F2"), color(settings, R.id.bgimg));
        assertEquals(Color.parseColor("#107368"), color(settings, R.id.fontcolordisplay));

        // Back finishes the screen with a result carrying the choices; handing that result to the
        // editor applies them.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        assertEquals("Small", GlobalClass.emojisize);
        float density = main.getResources().getDisplayMetrics().scaledDensity;
        // Medium is 34sp, so the text size in pixels is 34 times scaledDensity.
        assertEquals(34 * density, main.simpletext.getTextSize(), 0.01);
        assertEquals(Color.parseColor("#F1C4F2"), ((ColorDrawable) main.scrollview.getBackground()).getColor());
        assertEquals(Color.parseColor("#107368"), main.simpletext.getCurrentTextColor());

        // A new SettingClass built from the same intent must show the earlier choices, and the
        // background dialog must open with item 4 checked.
        SettingClass reopened = Robolectric.buildActivity(SettingClass.class, request.intent).setup().get();
        assertEquals("Small", text(reopened, R.id.emojitext));
        assertEquals("Medium", text(reopened, R.id.textimg));
        assertEquals(Color.parseColor("#F1C4F2"), color(reopened, R.id.bgimg));
        assertEquals(Color.parseColor("#107368"), color(reopened, R.id.fontcolordisplay));
        reopened.findViewById(R.id.bglayout).performClick();
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void upReturnsTheSameValuesAsBack() {
        SettingClass settings = Robolectric.buildActivity(SettingClass.class).setup().get();
        choose(settings, R.id.bglayout, 6);

        // Up (android.R.id.home) must finish the screen with the same result as back; background
        // item 6 is sent by its name.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        Intent result = shadowOf(settings).getResultIntent();
        assertEquals("Red", result.getStringExtra("bgcolor"));
        assertEquals("null", result.getStringExtra("fontcolor"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void lastColoursSurviveTheScreenBeingRecreated() {
        ActivityController<SettingClass> controller = Robolectric.buildActivity(SettingClass.class).setup();
        choose(controller.get(), R.id.bglayout, 7);
        choose(controller.get(), R.id.fontcolorlayout, 7);

        // recreate goes through destroy and create; the last background and font colour chosen
        // must show again on the new instance.
        SettingClass recreated = controller.recreate().get();

        assertEquals(Color.parseColor("#F2C49B"), color(recreated, R.id.bgimg));
        assertEquals(Color.parseColor("#F4FA58"), color(recreated, R.id.fontcolordisplay));
    }

    @Test
    public void aboutUsOpensInItsFontAndUpCloses() {
        SettingClass settings = Robolectric.buildActivity(SettingClass.class).setup().get();
        settings.findViewById(R.id.aboutus).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();

        // The about screen's title uses a custom typeface, and Up finishes the screen.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        Typeface font = ((TextView) activity.findViewById(R.id.titletext)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, font);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackOffersAnEmailOrSaysThereIsNoClient() {
        SettingClass settings = Robolectric.buildActivity(SettingClass.class).setup().get();
        settings.findViewById(R.id.feedback).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The feedback button starts a chooser wrapping an email intent addressed to the feedback
        // address.
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // checkActivities(true) makes a start fail when no activity resolves the intent, so the
        // second tap takes the no-client path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.feedback).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackScreenOpens() {
        assertFalse(Robolectric.buildActivity(FeedBackActivity.class).setup().get().isFinishing());
    }

    @Test
    public void bannerShowsTheAdBarOnceLoaded() {
        // Only create has run, so the ad bar is still hidden. After resume, a loaded banner makes
        // BannerAdListner send message 121, and the screen's handler shows the bar once the looper
        // idles.
        ActivityController<SettingClass> controller = Robolectric.buildActivity(SettingClass.class).create();
        assertEquals(View.GONE, controller.get().adBar.getVisibility());

        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, controller.get().adBar.getVisibility());
    }

    @Test
    public void everyTwentyFifthSettingsTapRequestsAnInterstitial() {
        SettingClass settings = Robolectric.buildActivity(SettingClass.class).setup().get();
        // The counter is set to 24, so this tap is the twenty-fifth and requests an interstitial,
        // which is logged as shown once the looper idles.
        GlobalClass.globalvar = 24;

        settings.findViewById(R.id.feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("shown interstitial-ad-unit", ShadowLog.getLogsForTag("InterstitialAd").get(1).msg);
    }
}
