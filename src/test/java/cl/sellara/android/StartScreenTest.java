/*
 * Starts the app once through AppRun, checks that some page is on top, and draws the window's
 * decor view into a bitmap. The bitmap is saved as PNG to target/start.png and the top page's name
 * is printed.
 */
package cl.sellara.android;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): stubs/server, then main as a user starts it; the screen is saved to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    private AppRun app;

    @Test
    public void startsAtTheFirstPageAndSavesTheScreen() throws Exception {
        app = new AppRun();
        String top = AppRun.top();
        assertFalse(top.isEmpty());
        View v = AppRun.decor();
        // Math.max keeps both sizes at least 1, since createBitmap rejects a zero width or height
        // before layout.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] page on top: " + top + ", screen saved to target/start.png");
    }

    @After
    public void stop() {
        // app stays null if AppRun's constructor threw, leaving no server to stop.
        if (app != null) app.srv.stop();
    }
}
