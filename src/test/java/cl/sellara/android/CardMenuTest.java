package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.view.ViewGroup;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The access card's option menu, opened by a long press on the card. */
@RunWith(RobolectricTestRunner.class)
public class CardMenuTest {
    AppRun app;

    @Before
    public void start() throws Exception {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    static clsmenuitem item(View v, String command) {
        if (v.getTag() instanceof clsmenuitem && command.equals(((clsmenuitem) v.getTag())._action)) return (clsmenuitem) v.getTag();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            clsmenuitem f = item(((ViewGroup) v).getChildAt(i), command);
            if (f != null) return f;
        }
        return null;
    }

    /** Long-presses the card and returns its menu entry for command (null when the menu has none). */
    static clsmenuitem menu(String name, String command) {
        cardPanel(name).performLongClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return item(decor(), command);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> grant(int idAutorizado) {
        for (Object r : (java.util.List<Object>) app.srv.table("residents"))
            for (Object g : (java.util.List<Object>) ((Map<String, Object>) r).get("grants"))
                if (((Number) ((Map<String, Object>) g).get("idAutorizado")).intValue() == idAutorizado) return (Map<String, Object>) g;
        return null;
    }

    int n(Object o) { return ((Number) o).intValue(); }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // labels take their texts' sizes
    public void shakeFromTheMenuTurnsPhoneShakeOnForTheGrant() throws Exception {
        android.hardware.SensorManager sm = (android.hardware.SensorManager) main.mostCurrent.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        org.robolectric.Shadows.shadowOf(sm).addSensor(accelerometer);
        grant(50012).put("phoneShake", 1); // the vehicle gate is the shake's until she picks another: its entry can't be turned off
        app.signIn("56912345678");
        clsmenuitem shake = menu("PP", "SHAKE");
        settle();
        android.widget.TextView title = (android.widget.TextView) find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && String.valueOf(((android.widget.TextView) v).getText()).contains("Port\u00f3n peatonal"));
        assertTrue(title.getHeight() >= title.getLayout().getHeight()); // the menu's title shows whole, its icon and bold name measured at their sizes
        ((View) shake._mpanel.getObject()).performClick();
        until(() -> n(grant(50011).get("phoneShake")) == 1);
        assertEquals(0, n(grant(50012).get("phoneShake"))); // the shake moved
        until(() -> shows(xc._translate(main.processBA, "ACCESS.SHAKE-ENABLE").replace("AAA", "Port\u00f3n peatonal"))); // and she is told so
        until(() -> GateOpenTest.card("PP")._data.ContainsKey("phoneShake") && n(GateOpenTest.card("PP")._data.Get("phoneShake")) == 1);
        java.util.function.IntSupplier opens = () -> String.valueOf(app.srv.table("logs")).split("Apertura APP Port\u00f3n", -1).length;
        int before = opens.getAsInt();
        android.hardware.SensorEvent shaken = org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 3 * android.hardware.SensorManager.GRAVITY_EARTH, 0}).build();
        org.robolectric.Shadows.shadowOf(sm).sendSensorEventToListeners(shaken); // a shake opens that gate, and that one only
        until(() -> opens.getAsInt() == before + 1);
        settle();
        assertEquals(before + 1, opens.getAsInt());
    }

    @Test
    public void aShakeWithTheAppInTheBackgroundOpensNothing() throws Exception {
        android.hardware.SensorManager sm = (android.hardware.SensorManager) main.mostCurrent.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        org.robolectric.Shadows.shadowOf(sm).addSensor(accelerometer);
        grant(50011).put("phoneShake", 1);
        app.signIn("56912345678");
        until(() -> GateOpenTest.card("PP") != null && GateOpenTest.card("PP")._data.ContainsKey("phoneShake"));
        settle();
        java.util.function.IntSupplier opens = () -> String.valueOf(app.srv.table("logs")).split("Apertura APP Port\u00f3n", -1).length;
        int before = opens.getAsInt();
        app.ctl.pause().stop(); // home key: the app goes to the background, the phone into a pocket
        android.hardware.SensorEvent shaken = org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 3 * android.hardware.SensorManager.GRAVITY_EARTH, 0}).build();
        org.robolectric.Shadows.shadowOf(sm).sendSensorEventToListeners(shaken);
        settle();
        assertEquals(before, opens.getAsInt()); // no gate opened from the pocket
        app.ctl.restart().resume(); // back in the app on the main page: a shake opens again
        settle();
        org.robolectric.Shadows.shadowOf(sm).sendSensorEventToListeners(shaken);
        until(() -> opens.getAsInt() == before + 1);
    }

    @Test
    public void aShakeWhileTheUnitInformationFormShowsOpensNothing() throws Exception {
        android.hardware.SensorManager sm = (android.hardware.SensorManager) main.mostCurrent.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        org.robolectric.Shadows.shadowOf(sm).addSensor(accelerometer);
        grant(50021).put("phoneShake", 1); // Bruno opens the pedestrian gate with a shake
        app.signIn("56912341234", "es", "pusercomments"); // the main page shows and his unit asks for its information over it
        settle();
        java.util.function.IntSupplier opens = () -> String.valueOf(app.srv.table("logs")).split("Apertura APP Port\u00f3n", -1).length;
        int before = opens.getAsInt();
        android.hardware.SensorEvent shaken = org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 3 * android.hardware.SensorManager.GRAVITY_EARTH, 0}).build();
        org.robolectric.Shadows.shadowOf(sm).sendSensorEventToListeners(shaken); // the phone shaken while he types in the form
        settle();
        assertEquals("pusercomments", top());
        assertEquals(before, opens.getAsInt()); // no gate opens behind the form: shakes are for the main page
    }

    @Test
    public void aShakeAskedOnAnExpiredSessionSignsOut() throws Exception {
        app.signIn("56912345678");
        clsmenuitem shake = menu("PP", "SHAKE");
        expireSession();
        ((View) shake._mpanel.getObject()).performClick();
        until(() -> top().equals("puserlanguage"));
        assertEquals(0, n(grant(50011).get("phoneShake")));
    }

    @Test
    public void aShakeEntryAlreadyOnIsCheckedAndDisabled() throws Exception {
        grant(50011).put("phoneShake", 1);
        app.signIn("56912345678");
        clsmenuitem shake = menu("PP", "SHAKE");
        assertTrue(shake._checked);
        assertFalse(((View) shake._mpanel.getObject()).isEnabled());
    }

    @Test
    public void theMenusOpenByAppRowOpensTheGateAndTheServerLogsIt() throws Exception {
        app.signIn("56912345678");
        java.util.function.IntSupplier opens = () -> String.valueOf(app.srv.table("logs")).split("Apertura APP Port\u00f3n peatonal", -1).length;
        int before = opens.getAsInt();
        ((View) menu("PP", "APP")._mpanel.getObject()).performClick();
        until(() -> opens.getAsInt() == before + 1);
        until(() -> GateOpenTest.card("PP")._xlock._text.equals(xc._getstring(main.processBA, 988060))); // and the card shows it opened
        settle();
        assertEquals(before + 1, opens.getAsInt()); // once
    }

    @Test
    public void shortcutFromTheMenuPinsTheAccessToTheLauncher() throws Exception {
        app.signIn("56912345678");
        ((View) menu("PP", "SHORTCUT")._mpanel.getObject()).performClick();
        ShortcutManager sm = main.mostCurrent.getSystemService(ShortcutManager.class);
        until(() -> !sm.getPinnedShortcuts().isEmpty());
        ShortcutInfo s = sm.getPinnedShortcuts().get(0);
        assertEquals("A1001", s.getId());
        assertEquals("a1001", s.getIntent().getStringExtra("QUICKOPEN"));
        assertEquals("Port\u00f3n peatonal", String.valueOf(s.getShortLabel())); // named on the launcher as on its card
        assertEquals("Acceso agregado a pantalla de inicio", lastToast());
        // a tap on the shortcut starts the app with it, and the access opens
        java.util.function.IntSupplier opens = () -> String.valueOf(app.srv.table("logs")).split("Apertura APP Port\u00f3n peatonal", -1).length;
        int before = opens.getAsInt();
        org.robolectric.Robolectric.buildActivity(main.class, s.getIntent()).setup();
        until(() -> opens.getAsInt() == before + 1);
    }

    @Test
    public void aShortcutStartingTheAppOpensAnAccessOnAnotherSectorsPage() throws Exception {
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION");
        app.signIn("56912345678");
        main._uihelper._setsetting("startupScan", 1); // her choice: the QR reader opens as the app starts
        app.endProcess(); // the app ends; at its next start only the selected sector's page is built
        java.util.function.IntSupplier opens = () -> String.valueOf(app.srv.table("logs")).split("Apertura APP Port\u00f3n casa", -1).length;
        int before = opens.getAsInt();
        org.robolectric.Robolectric.buildActivity(main.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), main.class).putExtra("QUICKOPEN", "a2001")).setup();
        until(() -> opens.getAsInt() == before + 1);
        settle();
        assertEquals("mainpage", top()); // the card answers on the main page: no reader opened over the gate she came to open
    }

    @Test
    public void aShortcutTappedOnASignedOutPhoneLeavesItAtTheLanguagePage() throws Exception {
        app.endProcess(); // no one is signed in on the phone; the gate's shortcut is still on the launcher
        org.robolectric.Robolectric.buildActivity(main.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), main.class).putExtra("QUICKOPEN", "a1001")).setup();
        settle();
        assertEquals("puserlanguage", top()); // the start for a new user, with no main page brought over it
    }

    @Test
    public void aShortcutsGateOpensOnceThoughTheAppIsReopenedFromTheRecentAppsOrRestored() throws Exception {
        app.signIn("56912345678");
        app.endProcess(); // the app ends; a tap on the gate's shortcut starts it
        java.util.function.IntSupplier opens = () -> String.valueOf(app.srv.table("logs")).split("Apertura APP Port\u00f3n peatonal", -1).length;
        int before = opens.getAsInt();
        android.content.Intent shortcut = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), main.class).putExtra("QUICKOPEN", "a1001");
        org.robolectric.Robolectric.buildActivity(main.class, shortcut).setup();
        until(() -> opens.getAsInt() == before + 1);
        settle();
        main.mostCurrent.onBackPressed(); // back on the main page: she leaves the app, and comes back from the recent apps
        until(() -> main.mostCurrent.isFinishing());
        org.robolectric.android.controller.ActivityController<main> c = org.robolectric.Robolectric.buildActivity(main.class, new android.content.Intent(shortcut).addFlags(android.content.Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)).setup();
        until(() -> top().equals("mainpage") && GateOpenTest.card("PP") != null);
        settle();
        android.os.Bundle saved = new android.os.Bundle();
        c.pause().saveInstanceState(saved).stop().destroy(); // in the background the system ends the process, and makes it again from its saved state
        anywheresoftware.b4a.BA.applicationContext = null;
        starter.processBA = null;
        main.pagesManager = null;
        org.robolectric.Robolectric.buildActivity(main.class, shortcut).setup(saved);
        until(() -> top().equals("mainpage") && GateOpenTest.card("PP") != null);
        settle();
        assertEquals(before + 1, opens.getAsInt()); // the gate opened for the tap only
    }

    @Test
    public void aShortcutTappedWhileAnotherPageShowsTellsTheOpeningsAnswer() throws Exception {
        app.signIn("56912345678");
        until(() -> GateOpenTest.card("PV") != null);
        ((b4xmainpage) page("MainPage"))._config_click(); // the user menu on top of the main page
        until(() -> top().equals("pusermenu"));
        settle();
        app.row("accesses", "idAcceso", 1002).put("isMantAcceso", 1); // the gate went into repair
        app.ctl.pause().stop(); // home key; on the launcher she taps the gate's shortcut
        app.ctl.restart().newIntent(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), main.class).putExtra("QUICKOPEN", "a1002")).resume();
        until(() -> shows(xc._translate(main.processBA, "STATUS.MANT"))); // the server's refusal is shown to her
    }

    @Test
    public void reorderFromTheMenuOpensTheSectorsAccesses() throws Exception {
        app.signIn("56912345678");
        ((View) menu("PP", "REORDER")._mpanel.getObject()).performClick();
        until(() -> top().equals("puseraccesosorder"));
        useraccesosorder p = (useraccesosorder) page("pUserAccesosOrder");
        until(() -> p._listdata._getsize() == 2);
    }

    @Test
    public void upAndDownMoveTheAccessWithinItsSectorOnTheServer() throws Exception {
        app.signIn("56912345678");
        clscardacceso pv = (clscardacceso) menu("PV", "SHORTCUT").module;
        pv._optionmenu_click("UP");
        until(() -> n(grant(50012).get("order")) == 1 && n(grant(50011).get("order")) == 2);
        assertEquals(3, n(grant(50013).get("order")));
        pv._optionmenu_click("DOWN");
        until(() -> n(grant(50012).get("order")) == 2 && n(grant(50011).get("order")) == 1);
    }

    @Test
    public void theDevicePageOpensWithThePropertysDevice() throws Exception {
        app.signIn("56912345678");
        clscardacceso pp = (clscardacceso) menu("PP", "SHORTCUT").module;
        pp._optionmenu_click("DEVICE");
        until(() -> top().equals("puserdevice"));
        userdevice d = (userdevice) page("pUserDevice");
        until(() -> d._data.IsInitialized() && "Condominio Los Robles".equals(d._data.Get("SNPropiedad")));
    }

    @Test
    public void theMenuHeadersIconIsAtTheSizeItsTitleGivesIt() throws Exception {
        app.signIn("56912345678");
        menu("PP", "SHORTCUT");
        settle();
        android.widget.TextView title = (android.widget.TextView) find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && String.valueOf(((android.widget.TextView) v).getText()).contains("Port\u00f3n peatonal"));
        android.text.Spanned t = (android.text.Spanned) title.getText();
        assertEquals("\uf085", t.subSequence(0, 1).toString()); // the gear ([Fontawesome=0xF085 size=…/])
        android.text.style.AbsoluteSizeSpan[] size = t.getSpans(0, 1, android.text.style.AbsoluteSizeSpan.class);
        assertEquals(1, size.length); // drawn at the size the tag gives, as the bold name beside it
        assertEquals((int) xc.iconSize, size[0].getSize());
    }

    @Test
    public void theShakeMarkOfACardBuiltAtNightReadsOnItsRoundLabel() throws Exception {
        app.signIn("56912345678");
        until(() -> GateOpenTest.card("PP") != null);
        nightTheme();
        clscardacceso before = GateOpenTest.card("PP");
        View shake = (View) menu("PP", "SHAKE")._mpanel.getObject();
        assertTrue(readable(find(decor(), xc.getString(main.processBA, "ACCESS.SHORTCUT")))); // the menu's rows: the light grey row on the sheet's night ground
        shake.performClick(); // shake opening turned on at night: the cards are built again
        until(() -> GateOpenTest.card("PP") != null && GateOpenTest.card("PP") != before && n(GateOpenTest.card("PP")._data.Get("phoneShake")) == 1);
        clscardacceso c = GateOpenTest.card("PP");
        assertTrue(c._xshake._getview().getVisible());
        assertTrue(contrasts(c._xshake._textcolor, c._confirmloglabel.getColor())); // the shake mark over its round label
    }

    @Test
    public void theBackKeyPutsTheCardsMenuAwayBeforeItLeavesTheApp() throws Exception {
        app.signIn("56912345678");
        View shake = (View) menu("PP", "SHAKE")._mpanel.getObject();
        until(() -> ((b4xmainpage) page("MainPage")).bottomCard._getisopen()); // the menu open over the main page, as it tells the page
        main.mostCurrent.onBackPressed(); // the menu goes, the app stays
        until(() -> !shake.isShown());
        assertFalse(main.mostCurrent.isFinishing());
        main.mostCurrent.onBackPressed(); // then the main page's back leaves the app
        until(() -> main.mostCurrent.isFinishing());
    }
}
