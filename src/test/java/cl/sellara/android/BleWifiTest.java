package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.BleManager2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** An owner sets up a HOME device's Wi-Fi over BLE from the settings hub (pUserBLE). */
@RunWith(RobolectricTestRunner.class)
public class BleWifiTest {
    static final String HOME = "A4:CF:12:B3:C4:D5", CASA = "A4:2B:B0:11:22:33", CARLA = "56987654321";
    AppRun app;
    userble ble;

    @Before
    public void start() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION");
        System.setProperty("sellara.ble.devices", "LlaveMovil_B3C4D5|" + HOME);
        BleManager2.saved.clear();
        app = new AppRun();
        app.signIn("56912345678");
        userMenu("M5HOME");
        until(() -> top().equals("puserble"));
        ble = (userble) page("pUserBLE");
        until(() -> shows(xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase()));
    }

    @After
    public void stop() {
        System.clearProperty("sellara.ble.devices");
        System.clearProperty("sellara.ble.state");
        app.srv.stop();
    }

    static String text(String key) {
        return xc._gettext(main.processBA, key);
    }

    static void toast(String key) {
        until(() -> text(key).equals(lastToast()));
    }

    as_textfieldadvanced field(String k) {
        return (as_textfieldadvanced) ble._wifiparams.Get(k);
    }

    /** Start: scan, connect, the device's status checked with the server, its Wi-Fi list shown. */
    void scan() throws Exception {
        ble._btnstart_click();
        until(() -> ble._ishome && ble._devices.getSize() == 2 && shows("Visitas"));
    }

    /** Picks the secured network and fills its password and the owner's mobile. */
    void casa(String pass, String owner) throws Exception {
        scan();
        ble._wifi_click(ble._devices.Get(CASA));
        field("netPass")._settext(pass);
        field("owner")._settext(owner);
    }

    @Test
    public void theScannerLeftByItsBackArrowIsNotReturnedTo() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ble._qr_click(); // the owner's number read from a QR
        until(() -> top().equals("pauxclsscannerqr"));
        ((auxclsscannerqr) page("pAuxClsScannerQR"))._home_click();
        until(() -> top().equals("puserble"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusermenu")); // it went back to the scanner, and from there to this page again
        settle(); // left before its fade-in began: that comes late, and under the page on top
        android.view.View menu = (android.view.View) b4xpages._getmanager(main.processBA)._gettoppage().Root.getObject();
        android.view.ViewGroup pages = (android.view.ViewGroup) menu.getParent();
        for (int i = pages.indexOfChild(menu) + 1; i < pages.getChildCount(); i++) assertFalse(pages.getChildAt(i).isShown());
    }

    @Test
    public void aHomeDeviceJoinsTheChosenWifi() throws Exception {
        casa("casa1234", CARLA);
        ble._btnconfig_click();
        until(() -> shows(text("DEVICEBLE.VALIDCREDS")));
        toast("DEVICEBLE.RESTARTWIFI");
        until(() -> BleManager2.saved.containsKey(HOME) && top().equals("pusermenu"));
        settle(); // the link the page dropped itself after the commit
        assertEquals(text("DEVICEBLE.RESTARTWIFI"), lastToast()); // not the warning of a lost link
        org.json.JSONObject w = BleManager2.saved.get(HOME);
        assertEquals("Casa", w.getString("netSSID"));
        assertEquals("casa1234", w.getString("netPass"));
        assertEquals(CARLA, w.getString("owner"));
        assertEquals("", w.getString("netIp"));
    }

    /** The page left, the night theme chosen on the main page, and the page opened again. */
    void atNight() throws Exception {
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusermenu"));
        nightTheme();
        userMenu("M5HOME");
        until(() -> top().equals("puserble") && shows(xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase()));
    }

    @Test
    public void theRefusedPasswordsOkReadsAtNight() throws Exception {
        atNight();
        casa("casa9999", CARLA);
        ble._btnconfig_click();
        until(() -> shows(text("DEVICEBLE.INVALIDCREDS")) && find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // not white on the night's pale blue
    }

    @Test
    public void aWrongPasswordIsRefusedByTheDevice() throws Exception {
        casa("casa9999", CARLA);
        ble._btnconfig_click();
        until(() -> shows(text("DEVICEBLE.INVALIDCREDS")));
        settle();
        assertTrue(BleManager2.saved.isEmpty());
    }

    @Test
    public void aShortPasswordIsNotSent() throws Exception {
        casa("casa1", CARLA);
        ble._btnconfig_click();
        toast("BLE.WARN-PWD");
        settle();
        assertFalse(shows(text("DEVICEBLE.VERIFYWIFI")));
    }

    @Test
    public void theOwnersMobileMustBeValidAndRegistered() throws Exception {
        casa("casa1234", "56912345678"); // the prefilled number: not a valid Chilean mobile
        ble._btnconfig_click();
        toast("DEVICEBLE.INVALIDMOBILE");
        main.toast = null;
        field("owner")._settext("56955599999"); // valid, but nobody the server knows
        ble._btnconfig_click();
        until(() -> xc._translate(main.processBA, "DEVICEBLE.INVALIDMOBILE").equals(lastToast()));
        settle();
        assertEquals(0f, ((android.view.View) ble._loadingoverlay._panel.getObject()).getAlpha(), 0.01f); // the form is free again to mend the number
        assertFalse(shows(text("DEVICEBLE.VERIFYWIFI")));
        assertTrue(BleManager2.saved.isEmpty());
    }

    @Test
    public void staticAddressesAreCheckedThenSent() throws Exception {
        casa("casa1234", CARLA);
        ble._checkbox._lbltitle_click();
        field("netIp").edit.requestFocus(); // the empty field shows its example once its title floats up
        until(() -> "Ex: 192.168.1.10".equals(String.valueOf(field("netIp").edit.getHint())));
        field("netIp")._settext("192.168.1.300");
        field("netMask")._settext("255.255.255.0");
        field("netGateway")._settext("192.168.1.1");
        ble._btnconfig_click();
        toast("INVALID.ADDRESS");
        field("netIp")._settext("192.168.1.30");
        ble._btnconfig_click();
        until(() -> BleManager2.saved.containsKey(HOME));
        assertEquals("192.168.1.30", BleManager2.saved.get(HOME).getString("netIp"));
        assertEquals("192.168.1.1", BleManager2.saved.get(HOME).getString("netGateway"));
    }

    @Test
    public void aWifiQrFillsThePassword() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        casa("", CARLA);
        ble._qr_click();
        until(() -> top().equals("pauxclsscannerqr"));
        ((auxclsscannerqr) page("pAuxClsScannerQR"))._foundbarcode("WIFI:S:Casa\\;P:1;T:WPA;P:casa1234;;"); // an escaped ";P:" in the name is not the password
        until(() -> top().equals("puserble"));
        assertEquals("casa1234", field("netPass").getValue());
    }

    @Test
    public void aScanWhileConnectedAsksFirstUnderTheConfirmTitle() throws Exception {
        scan(); // a device connected, its networks shown
        ble._scan_click();
        until(() -> shows(text("DEVICEBLE.DISCONNECT")));
        android.view.View question = find(decor(), text("DEVICEBLE.DISCONNECT"));
        android.view.View title = find(decor(), v -> v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().endsWith(" " + text("BTN.CONFIRM")));
        assertTrue(title.getTop() < question.getTop()); // as the controller's Wi-Fi page asks it
    }

    @Test
    public void theBackKeyPutsTheDisconnectQuestionAwayBeforeItLeaves() throws Exception {
        scan();
        ble._scan_click();
        until(() -> shows(text("DEVICEBLE.DISCONNECT")));
        main.mostCurrent.onBackPressed(); // the question goes, the page stays
        until(() -> !shows(text("DEVICEBLE.DISCONNECT")));
        assertEquals("puserble", top());
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._menuitem_click("M5HOME");
        until(() -> top().equals("puserble"));
        settle();
        assertFalse(shows(text("DEVICEBLE.DISCONNECT"))); // the next visit is not asked the old question
    }

    @Test
    public void aSearchLeftUnfinishedConnectsNothing() throws Exception {
        ble._btnstart_click();
        main.mostCurrent.onBackPressed(); // while it searches
        until(() -> top().equals("pusermenu"));
        settle();
        userMenu("M5HOME");
        until(() -> top().equals("puserble") && shows(xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase()));
        settle();
        assertFalse(shows("Visitas")); // no device joined behind the user's back
    }

    @Test
    public void theBluetoothOffHintsOkReadsAtNight() throws Exception {
        atNight();
        System.setProperty("sellara.ble.state", "off");
        ble._btnstart_click();
        until(() -> shows(text("STATUS.POWERBLE")) && find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // not white on the night's pale blue
    }

    @Test
    public void bluetoothOffShowsAHintAndDoesNotScan() throws Exception {
        System.setProperty("sellara.ble.state", "off");
        ble._btnstart_click();
        until(() -> shows(text("STATUS.POWERBLE")));
        settle();
        assertEquals(0, ble._devices.getSize());
    }

    @Test
    public void theBackKeyPutsTheCamerasWordAwayBeforeItLeaves() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        ble._qr_click(); // the owner's number read from a QR: the camera not allowed yet
        String word = xc._translate(main.processBA, "AUX.ENABLE-CAMERA");
        backPutsTheWordAway(word, "puserble"); // the word goes as its OK does, the page stays
    }

    @Test
    public void bluetoothRefusedWhenAskedIsToldAndNothingIsScanned() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.BLUETOOTH_SCAN");
        ble._btnstart_click();
        answerPermission(false);
        until(() -> "No permission: android.permission.BLUETOOTH_SCAN".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(0, ble._devices.getSize());
    }

    /** A new search while connected: confirmed, the page is back at its start. */
    void searchAgain() throws Exception {
        ble._scan_click();
        until(() -> shows(text("DEVICEBLE.DISCONNECT")));
        String ok = text("BTN.CONFIRM");
        until(() -> click(ok));
        until(() -> shows(xc._getstring(main.processBA, "DEVICEBLE.START").toUpperCase()));
    }

    @Test
    public void anOpenWifiPickedAfterASecuredOneIsJoinedWithoutAPassword() throws Exception {
        scan();
        ble._wifi_click(ble._devices.Get(CASA)); // the secured network's form, left unsent
        searchAgain();
        scan();
        ble._wifi_click(ble._devices.Get("A4:2B:B0:44:55:66")); // Visitas, open: no password row
        assertFalse(ble._wifiparams.ContainsKey("netPass"));
        field("owner")._settext("+56 9 8765 4321"); // Carla's, typed as the field's hint shows
        ble._btnconfig_click();
        until(() -> BleManager2.saved.containsKey(HOME) && top().equals("pusermenu"));
        assertEquals("Visitas", BleManager2.saved.get(HOME).getString("netSSID"));
        assertEquals("", BleManager2.saved.get(HOME).getString("netPass"));
    }

    @Test
    public void aSecondDeviceOfAnotherTypeIsRefusedToo() throws Exception {
        scan(); // the home device, its type checked with the server
        searchAgain();
        System.setProperty("sellara.ble.devices", "LlaveMovil_112233|30:AE:A4:11:22:33");
        ble._btnstart_click();
        toast("DEVICEBLE.NOTHOME");
        assertFalse(ble._ishome);
    }

    @Test
    public void theStaticAddressesStayFoldedUntilTheAdvancedBoxIsTicked() throws Exception {
        casa("casa1234", CARLA);
        settle();
        int row = ble._listdata._getsize() - 2; // the static addresses, under the advanced box
        assertFalse(ble._checkbox._getchecked()); // so they are not sent
        assertEquals(1, ble._listdata._getpanel(row).getHeight()); // nor shown, as unticking the box folds them
        android.widget.EditText owner = field("owner").edit; // the last field shown
        actionKey(owner);
        assertNull(((android.view.View) ble._listdata._getpanel(row).getObject()).findFocus()); // no typing into a field 1 px high
        ble._checkbox._lbltitle_click();
        until(() -> ble._listdata._getpanel(row).getHeight() > 1);
        actionKey(owner);
        assertSame(field("netIp").edit, decor().findFocus()); // unfolded, they are the next fields
    }

    @Test
    public void theWifiPasswordCanBeRevealed() throws Exception {
        casa("casa1234", CARLA);
        as_textfieldadvanced pass = field("netPass");
        android.widget.EditText e = (android.widget.EditText) pass._getedittext().getObject();
        assertTrue(e.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        android.view.View eye = find((android.view.View) pass._mbase.getObject(), v -> "reveal".equals(v.getContentDescription()) && v.isShown());
        assertNotNull("the password field was built with ShowRevealButton", eye);
        eye.performClick();
        assertFalse(e.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        assertEquals("casa1234", pass._gettext());
        eye.performClick();
        assertTrue(e.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    @Test
    public void theStartScreenIsNotLeftUnderTheLoader() throws Exception {
        settle(); // the page built, nothing asked of it yet
        assertEquals(0f, ((android.view.View) ble._loadingoverlay._panel.getObject()).getAlpha(), 0.01f); // its spinner and veil lay over the START button
    }
}
