package com.zalneren.emotinalsmiley;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start: does the host's part and no more. Starts the stub server, launches MainActivity as
 * the launcher icon would, runs the main looper until the categories and the first tab's emojis
 * have arrived, then writes a picture of the screen and prints its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        MainActivity activity = AppRunner.launch().get();
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 200 && !shown(screen); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // let the images' fade-in finish
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen of the launched app: " + file);
    }

    /** True once every tab and the visible grid cells show their images. */
    private static boolean shown(View view) {
        if (view instanceof GridView && ((GridView) view).getChildCount() == 0) {
            return false;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            return false;
        }
        if (view instanceof SlidingTabLayout && ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildCount() == 0) {
            return false;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!shown(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }
}
