/*
 * Robolectric tests that run the whole app through AppRun and check the behaviour of its own
 * widgets: the RUT keypad, menu rows, and the toast's timing, layout and countdown ring. Each test
 * gets a fresh AppRun from start, and stop shuts down its srv afterwards. The two recursive
 * finders search the view tree depth-first and return the first match, so a key or row that is
 * absent gives null. toast() raises a toast by calling main's setToast with a template and message
 * map. The toast tests then move Robolectric's main looper clock forward by set amounts and read
 * main's static toast fields.
 */
package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rules the app's own widgets carry: the RUT keypad's keys and the toast's timing. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    AppRun app;

    @Before
    public void start() throws Exception {
        app = new AppRun();
    }

    @After
    public void stop() {
        // This runs after every test, whether it passed or failed, as JUnit does for @After.
        app.srv.stop();
    }

    /** The keypad key that reports value. */
    static View key(View v, int value) {
        // The tag is compared with Integer.equals, so a tag of another type never matches. A
        // tagged view without a click listener is passed over, and its children are still
        // searched.
        if (Integer.valueOf(value).equals(v.getTag()) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = key(((ViewGroup) v).getChildAt(i), value);
            if (f != null) return f;
        }
        // Callers chain performClick on the result, so a key that is not found fails the test with
        // a NullPointerException.
        return null;
    }

    @Test
    public void theRutKeypadsKeysTypeKDeleteAndClear() throws Exception {
        app.signIn("56912345678");
        userMenu("BLACKLIST");
        until(() -> top().equals("puserblacklists"));
        ((userblacklists) page("pUserBlackLists"))._add_click();
        // The || short-circuits, so once the add page is on top the row is not clicked again.
        until(() -> top().equals("puserblacklistsadd") || click("Condominio Los Robles"));
        until(() -> top().equals("puserblacklistsadd"));
        userblacklistsadd p = (userblacklistsadd) page("pUserBlackListsAdd");
        // The keypad's base panel must exist and be initialized before _prut_click opens it and
        // before getObject is read from it.
        until(() -> p._keypad._basepanel != null && p._keypad._basepanel.IsInitialized());
        p._prut_click();
        View pad = (View) p._keypad._basepanel.getObject();
        as_textfieldadvanced rut = (as_textfieldadvanced) p._datamap.Get("RUT");
        // The digit keys are tagged with their own values, 1 to 3.
        for (int d : new int[] {1, 2, 3}) key(pad, d).performClick();
        // Key -4 is checked to be labelled K before it is tapped.
        assertEquals("K", String.valueOf(((android.widget.TextView) key(pad, -4)).getText()));
        key(pad, -4).performClick();
        // The input traced through: 1, 2 and 3 give "123", K gives "123K", -1 drops the last
        // character to give "123", and -2 clears it to "".
        until(() -> rut._getText().equals("123K"));
        key(pad, -1).performClick();
        until(() -> rut._getText().equals("123"));
        key(pad, -2).performClick();
        until(() -> rut._getText().isEmpty());
    }

    static clsmenuitem row(View v, Object value) {
        // value.equals is called first, so value must not be null, while a row whose _value is
        // null simply fails to match.
        if (v.getTag() instanceof clsmenuitem && value.equals(((clsmenuitem) v.getTag())._value)) return (clsmenuitem) v.getTag();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            clsmenuitem f = row(((ViewGroup) v).getChildAt(i), value);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void aTappedMenuRowHandsItsValueToThePage() throws Exception {
        until(() -> row(decor(), "en") != null);
        ((View) row(decor(), "en")._mpanel.getObject()).performClick();
        // "en".equals(...) is used so that the check does not throw while _language is still null.
        until(() -> "en".equals(main._language));
    }

    static void toast(String msg) throws Exception {
        anywheresoftware.b4a.keywords.Common.CallSubNew2(main.processBA, main.getObject(), "setToast",
                anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"template", "INFO", "msg", msg}));
    }

    @Test
    public void theToastHidesWhenItsTimeIsUpAndANewOneRestartsTheCount() throws Exception {
        app.signIn("56912345678");
        toast("Hola");
        // Each call advances the looper clock by the given time and runs the tasks that fall due
        // within it.
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(main.toast._pnltoast.getVisible());
        toast("Otra vez");
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(shows("Otra vez"));
        assertFalse(shows("Hola")); // the earlier message is gone
        // Timeline: the first toast is still visible at 4000 ms, and the second replaces it. That
        // toast is still up 4000 ms later and gone by 5500 ms, so it hides between 4 and 5.5 s
        // after the latest toast.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(main.toast._pnltoast.getVisible());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the text takes its lines' height
    public void theToastsTextAndDividerStandBesideItsIconInsideThePanel() throws Exception {
        app.signIn("56912345678");
        settle();
        xc._showtoast(main.processBA, "No fue posible abrir el acceso, intente nuevamente en unos minutos");
        settle();
        ViewGroup p = (ViewGroup) main.toast._pnltoast.getObject();
        View icon = null, divider = null, text = null;
        for (int i = 0; i < p.getChildCount(); i++) {
            View c = p.getChildAt(i);
            // Only children tagged "to remove" are sorted. The order of the tests means the
            // message holder must not itself be a TextView, or it would be taken as the divider.
            if (!"to remove".equals(c.getTag())) continue;
            if (c instanceof android.widget.TextView) divider = c;
            else if (find(c, "No fue posible abrir el acceso, intente nuevamente en unos minutos") != null) text = c;
            else if (icon == null) icon = c; // the countdown ring's box comes after
        }
        // If any of the three children is not found, the NullPointerException here fails the test.
        assertTrue("divider at " + divider.getLeft() + ", icon ends at " + icon.getRight(), divider.getLeft() >= icon.getRight()); // the line between the icon and the text, not across the icon
        assertTrue("text at " + text.getLeft(), text.getLeft() > divider.getRight());
        assertEquals(icon.getTop(), text.getTop()); // the text starts level with its icon
        assertTrue("text at " + text.getTop() + ".." + text.getBottom() + " in " + p.getHeight(), text.getTop() > 0 && text.getBottom() < p.getHeight() && icon.getBottom() < p.getHeight()); // a margin around them inside the panel
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the ring drawn on its canvas
    public void theToastsCountdownRingShowsWhileItIsUp() throws Exception {
        app.signIn("56912345678");
        toast("Hola");
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        View ring = (View) main.toast._clrtimer._view.getObject();
        // The bitmap matches the ring view's size, so a ring of zero width or height makes
        // createBitmap throw.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        ring.draw(new android.graphics.Canvas(b));
        int drawn = 0;
        // Only pixels exactly equal to _selectedcolor are counted, so anti-aliased edges do not
        // count, and one exact pixel is enough.
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) if (b.getPixel(x, y) == main.toast._selectedcolor) drawn++;
        assertTrue(drawn > 0); // the time left in the text's colour, not under a disc in the panel's
    }
}
