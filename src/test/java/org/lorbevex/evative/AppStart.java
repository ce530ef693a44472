/*
 * Runs the app end to end for a manual look rather than to check results. It starts AppHost's
 * local server, launches the activity and lets time pass. It then taps each listed text in order,
 * paints the decor view and every window AppHost reports into one bitmap saved as a PNG, and
 * prints the shown texts and the latest toast.
 */
package org.lorbevex.evative;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): starts the app as Android would, under Robolectric, with the
 * stand-in server, lets -Dstart.seconds pass, taps the views whose texts -Dstart.taps lists
 * (separated by '|', -Dstart.pause seconds after each), then writes the screen to target/screen.png
 * and prints the texts of the shown views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppHost.startServer());
        AppHost.setUpDevice();
        final View screen = AppHost.launch().getWindow().getDecorView();
        // start.seconds is parsed as a double, so fractions work: "2.5" becomes 2500 ms of
        // running; without the property it runs 8000 ms.
        AppHost.run((long) (Double.parseDouble(System.getProperty("start.seconds", "8")) * 1000));
        final long pause = (long) (Double.parseDouble(System.getProperty("start.pause", "3")) * 1000);
        // Splitting the empty default gives a single empty string, which the isEmpty check skips,
        // so no taps happen unless the property is set.
        for (String tap : System.getProperty("start.taps", "").split("\\|")) {
            if (tap.isEmpty()) continue;
            System.out.println("tap: " + tap);
            // A text that nothing shows ends the sequence instead of failing, so the screenshot
            // and printed texts still show where the flow stopped.
            if (AppHost.find(tap) == null) {
                System.out.println("nothing shows \"" + tap + "\", so the taps stop here");
                break;
            }
            AppHost.tap(tap);
            AppHost.run(pause);
        }
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps the alpha of the
        // dimming drawn over it.
        final Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(picture);
        final List<View> windows = AppHost.windows();
        for (View window : windows) {
            if (window != screen) {
                // Each extra window, such as a dialog, first darkens everything drawn so far with
                // translucent black (alpha 0x99) and is then centred: on a 360x640 screen a
                // 300x200 window is shifted by (30, 220).
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            }
            window.draw(canvas);
            // Restoring undoes the translate, so the next window starts again from the top-left
            // corner.
            if (window != screen) canvas.restore();
        }
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
        for (String text : AppHost.texts()) System.out.println("shows: " + text);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
