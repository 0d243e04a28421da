package cl.sellara.android;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The program run as a user runs it: stubs/server, then main, driven through the pages' subs. */
class AppRun {
    final server.Server srv = server.Server.start(0);
    final org.robolectric.android.controller.ActivityController<main> ctl;

    AppRun() {
        main._statustext = "http://127.0.0.1:" + srv.port();
        System.setProperty("sellara.server", main._statustext);
        main._placesurl = main._statustext; // Places/Geocode: the server's address table
        ctl = Robolectric.buildActivity(main.class).setup();
        // a new user starts at the language page
        until(() -> top().equals("puserlanguage"));
    }

    static String top() {
        b4xpagesmanager._b4xpageinfo t = b4xpagesmanager.current._gettoppage();
        return t == null ? "" : t.Id;
    }

    static Object page(String id) {
        return b4xpages._getpage(main.processBA, id);
    }

    static Object setting(String k) {
        return main._uihelper._getvalue(k);
    }

    static void until(BooleanSupplier c) {
        for (int i = 0; i < 800; i++) {
            try { if (c.getAsBoolean()) return; } catch (java.util.ConcurrentModificationException e) { } // read while the server was writing it: asked again
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("waited 20 s");
    }

    /** Clicks the topmost shown view whose text is t (a dialog's or a sheet's button). */
    static boolean click(String t) {
        return click(decor(), t);
    }

    static boolean click(View v, String t) {
        if (v instanceof TextView && t.equalsIgnoreCase(String.valueOf(((TextView) v).getText())) && v.isShown()) return v.performClick();
        if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) if (click(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }

    /** Taps the shown text t as a finger would: the click goes to the nearest view that takes clicks. */
    static boolean tap(String t) {
        return tap(decor(), t);
    }

    /** The same, for the text t shown within v. */
    static boolean tap(View in, String t) {
        View v = find(in, t);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v != null && v.performClick();
    }

    /** A finger down and up on the middle of v, dispatched through the window (what lies over v takes it). */
    static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int a : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            decor().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, a, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
    }

    /** The session saved on this phone no longer valid at the server, once the main page has filled its sectors (a second after its build): a sign-out must not come before. */
    static void expireSession() throws Exception {
        settle();
        main._uihelper._setsetting("simValidation", "000000");
    }

    /** A list pulled all the way down, once its pull is set up (half a second after its page). */
    static void pull(clvswipe s) {
        until(() -> s.clv != null);
        for (int[] m : new int[][] {{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, 1000}, {android.view.MotionEvent.ACTION_UP, 1000}})
            s.touch(android.view.MotionEvent.obtain(0, 0, m[0], 0, m[1], 0));
    }

    /** A tap on the bar's search icon, the text typed and the keyboard's search key. */
    static void search(clsactionbar bar, String text) {
        until(() -> find((View) bar._base.getObject(), v -> "SEARCHBACK".equals(v.getTag()) && v.isShown()) != null);
        find((View) bar._base.getObject(), v -> "SEARCHBACK".equals(v.getTag())).performClick();
        until(() -> ((View) bar._searchbar.getObject()).isShown());
        bar._xtextfieldsingle.edit.setText(text);
        bar._xtextfieldsingle.edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** Whether the text of v (or of the first text view in it) stands out from the first solid ground behind it. */
    static boolean readable(View v) {
        TextView t = (TextView) find(v, x -> x instanceof TextView);
        int bg = ground(t);
        return android.graphics.Color.alpha(bg) < 255 || contrasts(t.getCurrentTextColor(), bg);
    }

    /** The first opaque colour from a view up through its parents (0 when none is). */
    static int ground(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            int bg = anywheresoftware.b4a.objects.ViewWrapper.getColor(p);
            if (android.graphics.Color.alpha(bg) == 255) return bg;
        }
        return 0;
    }

    /** A text colour that reads on a ground: a contrast ratio of at least 2. */
    static boolean contrasts(int fg, int bg) {
        double a = android.graphics.Color.luminance(fg) + .05, b = android.graphics.Color.luminance(bg) + .05;
        return Math.max(a, b) / Math.min(a, b) >= 2;
    }

    /** The shown view whose text is the icon at code point cp. */
    static TextView glyph(int cp) {
        String g = new String(Character.toChars(cp));
        until(() -> find(decor(), v -> v instanceof TextView && v.isShown() && g.equals(((TextView) v).getText().toString())) != null);
        return (TextView) find(decor(), v -> v instanceof TextView && v.isShown() && g.equals(((TextView) v).getText().toString()));
    }

    static View decor() {
        return main.mostCurrent.getWindow().getDecorView();
    }

    /** The first view (depth first) that f accepts. */
    static View find(View v, java.util.function.Predicate<View> f) {
        if (f.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), f);
            if (r != null) return r;
        }
        return null;
    }

    /** The shown view whose tag is tag. */
    static View tagged(Object tag) {
        return find(decor(), v -> tag.equals(v.getTag()) && v.isShown());
    }

    /** The view under v whose map tag holds val under k. */
    static View tagged(View v, String k, Object val) {
        return find(v, x -> x.getTag() instanceof java.util.Map && String.valueOf(((java.util.Map<?, ?>) x.getTag()).get(k)).replace(".0", "").equals(String.valueOf(val)));
    }

    /** The click panel laid last over the card whose short name is name. */
    static View cardPanel(String name) {
        until(() -> find(decor(), name) != null);
        View v = find(decor(), name);
        while (true) {
            ViewGroup p = (ViewGroup) v.getParent();
            View last = p.getChildAt(p.getChildCount() - 1);
            if (last != v && last.hasOnClickListeners()) return last;
            v = p;
        }
    }

    /** Scrolls the list under v to its end and tells whether item's foot lies clear of over's top on the screen. */
    static boolean clearAtEnd(View v, View item, View over) throws Exception {
        android.widget.ScrollView sv = (android.widget.ScrollView) find(v, x -> x instanceof android.widget.ScrollView);
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        settle();
        int[] a = new int[2], b = new int[2];
        item.getLocationInWindow(a);
        over.getLocationInWindow(b);
        return a[1] + item.getHeight() <= b[1];
    }

    /** The keyboard's action key pressed on e, typed in with a finger: the action the keyboard shows for e. */
    static void actionKey(android.widget.EditText e) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(decor().getViewRootImpl(), "ensureTouchModeLocally", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        e.requestFocus();
        android.view.inputmethod.EditorInfo ei = new android.view.inputmethod.EditorInfo();
        e.onCreateInputConnection(ei);
        e.onEditorAction(ei.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
    }

    /** Lets the looper run for three seconds of the app's time. */
    static void settle() throws Exception {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    static Object answered;

    /** The user's answer to the permission Android asks for next; allowed, it is granted first. */
    static void answerPermission(boolean allow) throws Exception {
        until(() -> org.robolectric.Shadows.shadowOf(main.mostCurrent).getLastRequestedPermission() != null && org.robolectric.Shadows.shadowOf(main.mostCurrent).getLastRequestedPermission() != answered);
        answered = org.robolectric.Shadows.shadowOf(main.mostCurrent).getLastRequestedPermission();
        String[] asked = ((org.robolectric.shadows.ShadowActivity.PermissionsRequest) answered).requestedPermissions;
        if (allow) org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(asked);
        main.mostCurrent.onRequestPermissionsResult(1, asked, new int[] {allow ? 0 : -1});
    }

    /** The back key over a permission's word (shown on page) puts it away as its button does: Android asks next, refused, and the page stays. */
    static void backPutsTheWordAway(String word, String page) throws Exception {
        until(() -> shows(word));
        main.mostCurrent.onBackPressed();
        answerPermission(false);
        settle();
        org.junit.Assert.assertEquals(page, top());
        org.junit.Assert.assertFalse(shows(word));
    }

    /** The message the app's toast (main's bctoast) showed last, or null before any. */
    static String lastToast() {
        if (main.toast == null) return null;
        String[] last = {null};
        find((View) main.toast._pnltoast.getObject(), v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 1) last[0] = String.valueOf(((TextView) v).getText());
            return false;
        });
        return last[0];
    }

    /** The shown view whose text is t, the toast's own aside (a finger taps what the toast does not cover). */
    static View find(View v, String t) {
        if (main.toast != null && v == main.toast._pnltoast.getObject()) return null;
        if (v instanceof TextView && t.equals(String.valueOf(((TextView) v).getText())) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) { View f = find(((ViewGroup) v).getChildAt(i), t); if (f != null) return f; }
        return null;
    }

    static boolean shows(View v, String t) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(t) && v.isShown()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }

    static boolean shows(String t) {
        return shows(decor(), t);
    }

    /** The stand-in's stored row of a table whose key holds id (an access, a unit), as a test changes or reads it. */
    @SuppressWarnings("unchecked")
    java.util.Map<String, Object> row(String table, String key, int id) {
        for (java.util.Map<String, Object> r : (java.util.List<java.util.Map<String, Object>>) srv.table(table)) if (((Number) r.get(key)).intValue() == id) return r;
        return null;
    }

    void pickLanguage(String code) throws Exception {
        ((userlanguage) page("pUserLanguage"))._language_click(code);
        until(() -> click("CONTINUE") || click("CONTINUAR"));
        until(() -> top().equals("puserlogin"));
    }

    /** Types the number on an emptied pad (it keeps the last number after a sign-out), as enterCode does the code. */
    void enterPhone(String digits) throws Exception {
        userlogin p = (userlogin) page("pUserLogin");
        p._keypad_click(-2);
        for (char c : digits.toCharArray()) p._keypad_click(c - '0');
        p._btnlogin_click();
        ShadowLooper.idleMainLooper();
    }

    void askCode(String type) throws Exception {
        until(() -> top().equals("puserlogin2"));
        ((userlogin2) page("pUserLogin2"))._codetype_click(type);
        until(() -> top().equals("puserlogin3"));
    }

    void enterCode(String code) throws Exception {
        userlogin3 p = (userlogin3) page("pUserLogin3");
        p._keypad_click(-2);
        for (char c : code.toCharArray()) p._keypad_click(c - '0');
        p._btnlogin_click();
        ShadowLooper.idleMainLooper();
    }

    /** The app's process ends: a new activity built after it starts from what the phone keeps. */
    void endProcess() {
        ctl.pause().stop().destroy();
        anywheresoftware.b4a.BA.applicationContext = null;
        starter.processBA = null;
        main._layoutsuffix = "LIGHT"; // main's process globals as a new process has them, before the start reads what is stored
        main._language = "";
    }

    /** The phone turned to landscape, then back: the activity is made again each time. */
    void turnTheScreenAndBack() throws Exception {
        for (String q : new String[] {"+land", "+port"}) {
            org.robolectric.RuntimeEnvironment.setQualifiers(q);
            ctl.configurationChange(main.mostCurrent.getResources().getConfiguration()).visible();
            settle();
        }
    }

    /** The main page's theme switch, as its tab menu's search raises it: the night theme once it returns. */
    static void nightTheme() throws Exception {
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("THEME");
        until(() -> main._layoutsuffix.equals("DARK"));
    }

    /** From the main page, opens the user menu and taps its entry item. */
    static void userMenu(String item) throws Exception {
        ((b4xmainpage) page("MainPage"))._config_click();
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._menuitem_click(item);
    }

    /** Language, phone, code; the onboarding is left at once, so the main page is on top. */
    void signIn(String movil) throws Exception {
        signIn(movil, "es");
    }

    /** As signIn, with the language picked on this phone. */
    void signIn(String movil, String language) throws Exception {
        signIn(movil, language, "mainpage");
    }

    /** Signs in again on this phone after a sign-out (the tour already seen). */
    void signInAgain(String movil) throws Exception {
        enterAs(movil, "es");
        until(() -> top().equals("mainpage"));
    }

    /** Language, phone, and the code the server sent by SMS, entered. */
    void enterAs(String movil, String language) throws Exception {
        pickLanguage(language);
        enterPhone(movil);
        askCode("SMS");
        enterCode(server.Server.lastCode(movil));
    }

    /** As signIn, until the page the start leaves on top (e.g. the unit information a unit asks for). */
    void signIn(String movil, String language, String top) throws Exception {
        enterAs(movil, language);
        until(() -> top().equals("puseronboard"));
        ((useronboard) page("pUserOnboard"))._xaso_skipbuttonclicked("");
        until(() -> top().equals(top));
    }
}
