/*
 * Robolectric tests of the jobs that wait on network answers from StubServer: the category tabs,
 * each tab's emoji grid, and posting the push registration id. Answers come back on other threads
 * and are handled on the main looper. Every check that depends on them therefore goes through
 * AppRunner.waitFor, which keeps idling the looper until the condition holds. Tests that stop the
 * server restart it in finally, so later tests find it running.
 */
package com.zalneren.emotinalsmiley;

import static com.zalneren.emotinalsmiley.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.widget.GridView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs that talk to the emoji API and the push server, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    static final String IMAGES = "http://emoji-api.example/imogee/images/";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // emojisize is a static set by the settings screen; clearing it stops a size left over
        // from another test from changing the inserted emoji's bounds.
        GlobalClass.emojisize = null;
    }

    static SubcatFragmentClass page(MainActivity activity, int position) throws Exception {
        // A page fragment is found by the pager tag "android:switcher:<pager id>:<position>";
        // waiting first gives the pager time to create that page.
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (SubcatFragmentClass) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void categoriesBecomeTabsInTheServersOrder() throws Exception {
        MainActivity activity = AppRunner.launch().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);

        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.sliding_tabs);
        android.view.ViewGroup strip = (android.view.ViewGroup) tabs.getChildAt(0);
        // StubServer answers with three categories, so there are three tabs, and the page title
        // for position i is image (i + 1).png under IMAGES.
        assertEquals(3, strip.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(IMAGES + (i + 1) + ".png", pager.getAdapter().getPageTitle(i));
        }
        // Clicking the third tab moves the pager to page 2, and the pager's page-change listener
        // then marks that tab as selected.
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
        SlidingFragment sliding = (SlidingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.sample_content_fragment);
        // The progress dialog shown while categories load must be closed once they have arrived.
        assertFalse(sliding.pd.isShowing());
    }

    @Test
    public void progressDialogClosesWhenTheApiIsDown() throws Exception {
        // With the server stopped, the category request fails; the dialog must first be shown and
        // then be closed by the failure path.
        StubServer.stop();
        try {
            SlidingFragment sliding = (SlidingFragment) AppRunner.launch().get().getSupportFragmentManager()
                    .findFragmentById(R.id.sample_content_fragment);
            assertTrue(ShadowDialog.getShownDialogs().contains(sliding.pd));
            waitFor(() -> !sliding.pd.isShowing());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void rotatingBuildsTheTabsAgainAndShowsTheFirstPagesEmojis() throws Exception {
        ActivityController<MainActivity> controller = AppRunner.launch();
        // recreate takes the activity through destroy and a fresh create, as a rotation does; the
        // new instance must fetch the categories again and fill the first page's grid with its
        // five emojis.
        controller.recreate();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        waitFor(() -> pager.findViewById(R.id.imggridview) != null
                && ((GridView) pager.findViewById(R.id.imggridview)).getAdapter().getCount() == 5);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void anEmptyMalformedOrLateCategoryAnswerIsIgnored() throws Exception {
        ActivityController<MainActivity> controller = AppRunner.launch();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        SlidingFragment sliding = (SlidingFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.sample_content_fragment);
        // An empty body, an empty object and a body that is not JSON each go to the category
        // handler; the adapter must still hold three pages.
        for (String body : new String[] {"", "{}", "<html>"}) {
            sliding.responseHandler.onSuccess(body);
        }
        assertEquals(3, pager.getAdapter().getCount());

        // A valid answer for a single category still reaches the handler after destroy; the pager
        // must keep its three pages rather than rebuild from it.
        controller.pause().stop().destroy(); // the user left before this answer came
        sliding.responseHandler.onSuccess("{\"data\":[{\"cat_id\":\"1\",\"path\":\"" + IMAGES + "1.png\"}]}");
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void aTabsGridShowsItsCategorysEmojis() throws Exception {
        SubcatFragmentClass second = page(AppRunner.launch().get(), 1);
        // The second category has four emojis, so index 3 is its last one.
        waitFor(() -> second.gridView.getAdapter().getCount() == 4);
        assertEquals(IMAGES + "2/3.png", second.sDatas.get(3).path);
        // The grid's progress bar is hidden once its emojis have arrived.
        assertEquals(android.view.View.GONE, second.pb.getVisibility());
    }

    @Test
    public void offlineGridShowsAToastInstead() throws Exception {
        MainActivity activity = AppRunner.launch().get();
        SubcatFragmentClass first = page(activity, 0);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut after the page exists, and onCreateView is called again; it must show
        // a toast instead of requesting emojis.
        shadowOf(cm).setActiveNetworkInfo(null);

        first.onCreateView(activity.getLayoutInflater(), null, null);

        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAnEmojiInsertsItAtTheCursorInTheChosenSize() throws Exception {
        MainActivity activity = AppRunner.launch().get();
        SubcatFragmentClass first = page(activity, 0);
        waitFor(() -> first.gridView.getAdapter().getCount() == 5);
        activity.simpletext.setText("ab");
        // The cursor at 1 sits between 'a' and 'b', so both emojis are inserted there, one after
        // the other.
        activity.simpletext.setSelection(1);

        // Small gives an image 40 pixels wide and Huge one 120 pixels wide. Each insertion takes
        // one character, so the first span starts at 1 and the cursor ends at 3.
        GlobalClass.emojisize = "Small";
        first.gridView.performItemClick(null, 0, 0);
        GlobalClass.emojisize = "Huge";
        first.gridView.performItemClick(null, 1, 1);

        ImageSpan[] spans = activity.simpletext.getText().getSpans(0, 4, ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, activity.simpletext.getText().getSpanStart(spans[0]));
        assertEquals(40, spans[0].getDrawable().getBounds().width());
        assertEquals(120, spans[1].getDrawable().getBounds().width());
        assertEquals(3, activity.simpletext.getSelectionStart());
    }

    @Test
    public void loadByCategoryAppendsThatCategorysEmojis() throws Exception {
        SubcatFragmentClass first = page(AppRunner.launch().get(), 0);
        GridView grid = first.gridView;
        waitFor(() -> grid.getAdapter().getCount() == 5);

        // Category 3 adds six emojis to the five already shown, giving eleven, and its first emoji
        // lands at index 5.
        first.getSubcat("3");
        // The answer is left waiting while a garbage collection runs before the looper handles it;
        // the grid must still reach eleven items afterward.
        Thread.sleep(1000); // the answer arrives, and memory is reclaimed, before the looper handles it
        System.gc();

        waitFor(() -> grid.getAdapter().getCount() == 11);
        assertEquals(IMAGES + "3/0.png", first.sDatas.get(5).path);
    }

    @Test
    public void aStoredIdIsPostedToThePushServerAndAnnounced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The first launch obtains and stores a registration id. Destroying that activity keeps
        // the id stored, so the second launch takes the path that posts a stored id to the server.
        AppRunner.launch().destroy();
        String regId = GCMRegistrar.getRegistrationId(context);
        assertFalse(regId.isEmpty());
        int before = StubServer.registrations.size();

        AppRunner.launch();

        // The second launch must mark the device registered and add exactly one registration to
        // the server's list.
        waitFor(() -> GCMRegistrar.isRegisteredOnServer(context));
        assertEquals(before + 1, StubServer.registrations.size());
        assertEquals("e", StubServer.registrations.get(before).get("regId"));
        // Handling the announcement takes a wake lock, and it must have been released by the time
        // the test checks.
        waitFor(() -> ShadowPowerManager.getLatestWakeLock() != null);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertFalse(lock.isHeld());
    }

    @Test
    public void withThePushServerDownTheDeviceStaysUnregistered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppRunner.launch().destroy();
        StubServer.stop();
        try {
            ActivityController<MainActivity> second = AppRunner.launch();
            // mRegisterTask becomes null when the registration task ends, so this waits for the
            // failed post; the device must then stay unregistered on the server.
            waitFor(() -> second.get().mRegisterTask == null);
            assertFalse(GCMRegistrar.isRegisteredOnServer(context));
        } finally {
            StubServer.start();
        }
    }
}
