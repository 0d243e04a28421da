package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.BleManager2;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A gate controller's Wi-Fi (pAdminWifi) and BLE position tags (pAdminBLETags) from the admin hub. */
@RunWith(RobolectricTestRunner.class)
public class AdminBleTest {
    static final String GATE = "30:AE:A4:11:22:33";
    AppRun app;
    adminmenu hub;

    @Before
    public void start() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE", "android.permission.ACCESS_FINE_LOCATION");
        BleManager2.saved.clear();
        app = new AppRun();
    }

    @After
    public void stop() {
        System.clearProperty("sellara.ble.devices");
        System.clearProperty("sellara.ble.state");
        app.srv.stop();
    }

    boolean night; // the night theme chosen on the main page before the hub

    void admin() throws Exception {
        app.signIn("56912345678");
        if (night) nightTheme();
        until(() -> main._userdata.ContainsKey("properties"));
        ((b4xmainpage) page("MainPage"))._btnadmin_click();
        until(() -> top().equals("padminmenu"));
        hub = (adminmenu) page("pAdminMenu");
        until(() -> hub._listdata.IsInitialized() && hub._listdata._getsize() > 0);
    }

    static String text(String key) {
        return xc._gettext(main.processBA, key);
    }

    adminwifi wifiPage(String devices) throws Exception {
        System.setProperty("sellara.ble.devices", devices);
        admin();
        hub._menuitem_click("CONFIG.DEVICE");
        until(() -> top().equals("padminwifi"));
        adminwifi w = (adminwifi) page("pAdminWifi");
        String start = xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase();
        until(() -> find(decor(), start) != null && find(decor(), start).getWidth() > 0); // a button as wide as the page, not a bare edge
        assertTrue(tap(start));
        return w;
    }

    @Test
    public void theNextVisitStartsOverWithoutTheDeviceLeft() throws Exception {
        adminwifi w = wifiPage("LlaveMovil_112233|" + GATE);
        until(() -> w.cacheMap.getSize() == 2 && shows("Casa"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        hub._menuitem_click("CONFIG.DEVICE");
        String start = xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase();
        until(() -> top().equals("padminwifi") && find(decor(), start) != null && !shows("Casa")); // not the networks of the device left
    }

    @Test
    public void bluetoothRefusedOnTheControllerPageIsToldAndNothingIsScanned() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.BLUETOOTH_SCAN");
        adminwifi w = wifiPage("LlaveMovil_112233|" + GATE);
        answerPermission(false);
        until(() -> "No permission: android.permission.BLUETOOTH_SCAN".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(0, w.cacheMap.getSize());
        assertFalse(shows("Casa"));
    }

    @Test
    public void theBarsScanIconLeavesTheControllerOnceConfirmed() throws Exception {
        adminwifi w = wifiPage("LlaveMovil_112233|" + GATE);
        until(() -> w.cacheMap.getSize() == 2 && shows("Casa"));
        tagged("SCAN").performClick(); // asks to leave the controller
        until(() -> shows(text("DEVICEBLE.DISCONNECT")) && click(text("BTN.CANCEL").toUpperCase()));
        settle();
        assertTrue(w.isBusy2 && shows("Casa")); // kept
        tagged("SCAN").performClick();
        until(() -> click(text("BTN.CONFIRM").toUpperCase()));
        until(() -> text("DEVICEBLE.UNLINKBLE").equals(lastToast()) && !w.isBusy2);
        settle();
        assertFalse(shows("Casa")); // back at the start, ready for the next search
        assertTrue(shows(xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase()));
    }

    @Test
    public void theBackKeyPutsTheDisconnectQuestionAwayBeforeItLeaves() throws Exception {
        adminwifi w = wifiPage("LlaveMovil_112233|" + GATE);
        until(() -> w.cacheMap.getSize() == 2 && shows("Casa"));
        tagged("SCAN").performClick();
        until(() -> shows(text("DEVICEBLE.DISCONNECT")));
        main.mostCurrent.onBackPressed(); // the question goes, the controller stays
        until(() -> !shows(text("DEVICEBLE.DISCONNECT")));
        assertTrue(top().equals("padminwifi") && shows("Casa"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        hub._menuitem_click("CONFIG.DEVICE");
        until(() -> top().equals("padminwifi"));
        settle();
        assertFalse(shows(text("DEVICEBLE.DISCONNECT"))); // the next visit is not asked the old question
    }

    @Test
    public void aSearchLeftUnfinishedConnectsNothing() throws Exception {
        wifiPage("LlaveMovil_112233|" + GATE);
        main.mostCurrent.onBackPressed(); // while it searches
        until(() -> top().equals("padminmenu"));
        settle();
        hub._menuitem_click("CONFIG.DEVICE");
        String start = xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase();
        until(() -> top().equals("padminwifi") && tap(start));
        until(() -> shows("Casa")); // the next search finds the controller again
    }

    @Test
    public void anAdminSetsAGateControllersWifi() throws Exception {
        adminwifi w = wifiPage("LlaveMovil_112233|" + GATE);
        until(() -> "ACCESS".equals(w.settingsMap.Get("deviceVersion")) && w.cacheMap.getSize() == 2 && shows("Visitas"));
        w._wifi_click(w.cacheMap.Get("A4:2B:B0:44:55:66")); // the open network: no password row
        assertFalse(w._datamap.ContainsKey("netPass"));
        w._btnconfig_click();
        until(() -> shows(text("DEVICEBLE.VALIDCREDS")));
        until(() -> BleManager2.saved.containsKey(GATE) && top().equals("padminmenu"));
        settle(); // the link the page dropped itself after the commit
        assertEquals(text("DEVICEBLE.RESTARTWIFI"), lastToast()); // not the warning of a lost link
        assertEquals("Visitas", BleManager2.saved.get(GATE).getString("netSSID"));
        assertEquals("", BleManager2.saved.get(GATE).getString("netPass"));
    }

    @Test
    public void anOpenNetworkChosenAfterASecureOneIsSetWithoutItsPassword() throws Exception {
        adminwifi w = casa("casa"); // the secure network's form, its password begun, then left
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        hub._menuitem_click("CONFIG.DEVICE");
        String start = xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase();
        until(() -> top().equals("padminwifi") && tap(start));
        until(() -> "ACCESS".equals(w.settingsMap.Get("deviceVersion")) && w.cacheMap.getSize() == 2 && shows("Visitas"));
        w._wifi_click(w.cacheMap.Get("A4:2B:B0:44:55:66")); // the open network: no password row
        assertFalse(w._datamap.ContainsKey("netPass"));
        w._btnconfig_click();
        until(() -> BleManager2.saved.containsKey(GATE));
        assertEquals("Visitas", BleManager2.saved.get(GATE).getString("netSSID"));
        assertEquals("", BleManager2.saved.get(GATE).getString("netPass"));
    }

    @Test
    public void aControllerUnknownToTheServerIsDropped() throws Exception {
        adminwifi w = wifiPage("LlaveMovil_445566|30:AE:A4:44:55:66"); // access 1003's controller, not registered
        until(() -> text("DEVICEBLE.UNLINKBLE").equals(lastToast()) && !w.isBusy2); // after the server's refusal, unlinked
        assertFalse(w.settingsMap.ContainsKey("deviceVersion"));
        assertEquals(0, w.cacheMap.getSize());
        settle();
        assertFalse(shows("Casa")); // the gone controller's networks, still offered for setting up
        assertTrue(shows(xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase())); // back at the start, as the owner's device page goes
    }

    @Test
    public void onlyTheControllersOfTheAdminsAccessesAreJoined() throws Exception {
        // the HOME device of another property, and one whose name only ends as a controller's of these accesses
        adminwifi w = wifiPage("LlaveMovil_B3C4D5|A4:CF:12:B3:C4:D5;Movil_112233|" + GATE);
        settle();
        assertFalse(w.isBusy2);
        assertEquals(0, w.cacheMap.getSize());
    }

    @Test
    public void aShortControllerPasswordIsNotSent() throws Exception {
        adminwifi w = casa("casa");
        w._btnconfig_click();
        until(() -> text("BLE.WARN-PWD").equals(lastToast()));
        settle();
        assertTrue(BleManager2.saved.isEmpty());
    }

    adminwifi casa(String pass) throws Exception {
        adminwifi w = wifiPage("LlaveMovil_112233|" + GATE);
        until(() -> w.cacheMap.getSize() == 2 && shows("Casa"));
        w._wifi_click(w.cacheMap.Get("A4:2B:B0:11:22:33"));
        ((as_textfieldadvanced) w._datamap.Get("netPass"))._settext(pass);
        return w;
    }

    @Test
    public void theRefusedControllerPasswordsOkReadsAtNight() throws Exception {
        night = true;
        adminwifi w = casa("casa4321");
        w._btnconfig_click();
        until(() -> shows(text("DEVICEBLE.INVALIDCREDS")) && find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // not white on the night's pale blue
    }

    @Test
    public void theControllerPagesBluetoothOffHintReadsAtNight() throws Exception {
        night = true;
        System.setProperty("sellara.ble.state", "off");
        wifiPage("LlaveMovil_112233|" + GATE);
        until(() -> shows(text("STATUS.POWERBLE")) && find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // not white on the night's pale blue
    }

    @Test
    public void aWrongControllerPasswordIsRefusedByTheDevice() throws Exception {
        adminwifi w = casa("casa4321");
        w._btnconfig_click();
        until(() -> shows(text("DEVICEBLE.INVALIDCREDS")));
        settle();
        assertTrue(BleManager2.saved.isEmpty());
    }

    @Test
    public void controllerStaticAddressesAreCheckedThenSent() throws Exception {
        adminwifi w = casa("casa1234");
        w.selectAllBox._lbltitle_click();
        for (String[] f : new String[][]{{"netIp", "10.0.0.300"}, {"netMask", "255.255.255.0"}, {"netGateway", "10.0.0.1"}, {"netDns1", "8.8.8.8"}})
            ((as_textfieldadvanced) w._datamap.Get(f[0]))._settext(f[1]);
        w._btnconfig_click();
        until(() -> text("INVALID.ADDRESS").equals(lastToast()));
        ((as_textfieldadvanced) w._datamap.Get("netIp"))._settext("10.0.0.30");
        w._btnconfig_click();
        until(() -> BleManager2.saved.containsKey(GATE));
        for (String[] f : new String[][]{{"netPass", "casa1234"}, {"netIp", "10.0.0.30"}, {"netMask", "255.255.255.0"}, {"netGateway", "10.0.0.1"}, {"netDns1", "8.8.8.8"}})
            assertEquals(f[0], f[1], BleManager2.saved.get(GATE).getString(f[0])); // the password, and each address where it was typed
    }

    Map<String, Object> access(int id) {
        return app.row("accesses", "idAcceso", id);
    }

    adminbletags tagsPage() throws Exception {
        admin();
        hub._menuitem_click("ADMIN.BLE"); // the hub lists it only for two hard-coded admins
        until(() -> top().equals("padminbletags"));
        adminbletags t = (adminbletags) page("pAdminBLETags");
        until(() -> t._listdata.IsInitialized());
        return t;
    }

    /** The RSSI label of a tag row (drawn, so read through the label): its text once shown, else null. */
    static String rssi(adminbletags t, int row) {
        try {
            xuilabel l = (xuilabel) ((clsmenuitem) t._listdata._getvalue(row))._data.Get("rssi");
            return l._getView().getVisible() ? l._gettext() : null;
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // rows take their texts' sizes
    public void anAdminSurveysThePositionTagsOfEachAccess() throws Exception {
        access(1001).put("BLEPositionTags", new java.util.ArrayList<>(java.util.List.of("TAG_PP1", "C82B96000002", "TAG_PP2")));
        System.setProperty("sellara.ble.devices", "TAG_PP1|C8:2B:96:00:00:01;Beacon|C8:2B:96:00:00:02");
        adminbletags t = tagsPage();
        until(() -> t._listdata._getsize() == 4 && shows("Port\u00f3n peatonal") && shows("TAG_PP2"));
        // the access's header row: its icon takes the font it is given (its text was the font's name, and the row grew past the screen)
        assertTrue(t._listdata._getpanel(0).getHeight() <= 2 * t._listdata._getpanel(1).getHeight());
        t._ble_click();
        until(() -> rssi(t, 1) != null && ((android.view.View) t._loadingoverlay._panel.getObject()).getAlpha() == 0f); // the overlay goes when the survey ends
        assertEquals("60 db", rssi(t, 1));
        java.util.Map<?, ?> tag = ((clsmenuitem) t._listdata._getvalue(1))._data.getObject();
        assertTrue(contrasts(((xuilabel) tag.get("rssi"))._textcolor, ((xuilabel) tag.get("rssiG"))._backgroundcolor)); // the reading on its chip
        assertEquals(xc.getString(main.processBA, 985203), ((xuilabel) tag.get("rssiG"))._text); // and the chip's bars for a 60 db signal
        assertEquals("60 db", rssi(t, 2)); // a tag listed by its address
        assertNull(rssi(t, 3));
    }

    @Test
    public void theTagsAreListedAgainAfterAThemeSwitch() throws Exception {
        access(1001).put("BLEPositionTags", new java.util.ArrayList<>(java.util.List.of("TAG_PP1")));
        adminbletags t = tagsPage();
        until(() -> shows("TAG_PP1"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        nightTheme();
        hub._menuitem_click("ADMIN.BLE");
        until(() -> t._layoutsuffix.equals("DARK") && shows("TAG_PP1")); // rebuilt in the new theme
    }

    @Test
    public void withBluetoothOffTheSurveyAsksToTurnItOn() throws Exception {
        System.setProperty("sellara.ble.state", "off");
        adminbletags t = tagsPage();
        t._ble_click();
        until(() -> shows(text("STATUS.POWERBLE")));
        assertFalse(t._searchtimer.getEnabled());
    }

    @Test
    public void theSurveysBluetoothOffHintReadsAtNight() throws Exception {
        night = true;
        System.setProperty("sellara.ble.state", "off");
        tagsPage()._ble_click();
        until(() -> shows(text("STATUS.POWERBLE")) && find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // not white on the night's pale blue
    }

    @Test
    public void withLocationRefusedTheSurveyDoesNotScan() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        adminbletags t = tagsPage();
        t._ble_click();
        String c = text("BTN.CONTINUE").toUpperCase();
        until(() -> click(c)); // the app's word on the location, then Android's question
        answerPermission(false);
        settle();
        assertFalse(shows("No se encontraron dispositivos BLE")); // no survey (its end lists no tags) without the location it was refused
        t._ble_click(); // a second try, allowed this time, surveys
        until(() -> click(c));
        answerPermission(true);
        until(() -> shows("No se encontraron dispositivos BLE"));
    }

    @Test
    public void theBackKeyPutsTheSurveysLocationWordAwayBeforeItLeaves() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        adminbletags t = tagsPage();
        t._ble_click();
        String c = text("BTN.CONTINUE").toUpperCase();
        until(() -> find(decor(), c) != null && find(decor(), c).isShown()); // the app's word on the location
        main.mostCurrent.onBackPressed(); // the word goes as its CONTINUE does, the page stays
        answerPermission(false);
        settle();
        assertEquals("padminbletags", top());
        assertNull(find(decor(), c));
    }

    @Test
    public void theBackKeyPutsTheSurveysBluetoothWordAwayBeforeItLeaves() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.BLUETOOTH_SCAN");
        adminbletags t = tagsPage();
        t._ble_click();
        String word = text("AUX.REQUEST-BLE");
        backPutsTheWordAway(word, "padminbletags"); // the app's word on Bluetooth, once the location is allowed, goes as its OK does
    }

    @Test
    public void theControllerPageIsNotLeftUnderTheLoader() throws Exception {
        admin();
        hub._menuitem_click("CONFIG.DEVICE");
        until(() -> top().equals("padminwifi"));
        adminwifi w = (adminwifi) page("pAdminWifi");
        settle(); // the page built, nothing asked of it yet
        assertEquals(0f, ((android.view.View) w._loadingoverlay._panel.getObject()).getAlpha(), 0.01f); // its spinner and veil lay over the START button
    }

    @Test
    public void theKeyboardsActionKeyTakesNoOneIntoTheFoldedStaticAddresses() throws Exception {
        adminwifi w = casa("casa1234");
        settle();
        int row = w._listdata._getsize() - 2; // the static addresses, folded under the unticked advanced box
        android.widget.EditText pass = ((as_textfieldadvanced) w._datamap.Get("netPass")).edit; // the last field shown
        actionKey(pass);
        assertNull(((android.view.View) w._listdata._getpanel(row).getObject()).findFocus()); // no typing into a field 1 px high
        w.selectAllBox._lbltitle_click(); // unfolded, they are the next fields
        until(() -> w._listdata._getpanel(row).getHeight() > 1);
        actionKey(pass);
        assertSame(((as_textfieldadvanced) w._datamap.Get("netIp")).edit, decor().findFocus());
    }
}
