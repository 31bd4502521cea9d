/*
 * Launches MainActivity as the launcher would, with StubServer running, and checks the action bar
 * title and that the text field and the tab strip are in the layout.
 */
package com.zalneren.emotinalsmiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheEditorWithItsActionBar() throws Exception {
        StubServer.start();
        MainActivity activity = AppRunner.launch().get();

        assertEquals("Emoticons Smiley", activity.getActionBar().getTitle().toString());
        assertNotNull(activity.findViewById(R.id.text));
        assertNotNull(activity.findViewById(R.id.sliding_tabs));
    }
}
