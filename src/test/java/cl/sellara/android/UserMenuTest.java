package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserMenuTest {
    static final String ANA = "56912345678";
    AppRun app;
    usermenu menu;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn(ANA);
        ((b4xmainpage) page("MainPage"))._config_click();
        until(() -> top().equals("pusermenu"));
        menu = (usermenu) page("pUserMenu");
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    usermenuconfig preferences() throws Exception {
        menu._account_click();
        until(() -> top().equals("pusermenuconfig"));
        return (usermenuconfig) page("pUserMenuConfig");
    }

    @Test
    public void theSettingsHubLeadsWhereTheCodeSays() throws Exception {
        for (String[] l : new String[][] {{"ACCOUNT", "pusermenuconfig"}, {"ADD", "puseradd"}, {"M5HOME", "puserble"}}) {
            menu._menuitem_click(l[0]);
            until(() -> top().equals(l[1]));
            ((b4xmainpage) page("MainPage"))._config_click();
            until(() -> top().equals("pusermenu"));
        }
        menu._menuitem_click("SHARE");
        android.content.Intent i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.intent.action.SEND", i.getAction());
        main._userdata.Put("nombre", "");
        menu._menuitem_click("RELOAD");
        until(() -> top().equals("mainpage") && "Ana".equals(main._userdata.Get("nombre")));
    }

    @Test
    public void aReloadTakesTheAdminTabFromAUserNoLongerAdmin() throws Exception {
        until(() -> MainPageTest.tags((b4xmainpage) page("MainPage")).contains("ADMIN"));
        ((java.util.List<?>) app.srv.table("admins")).clear(); // her administration taken away on the server
        menu._menuitem_click("RELOAD");
        until(() -> top().equals("mainpage") && !MainPageTest.tags((b4xmainpage) page("MainPage")).contains("ADMIN"));
        assertEquals(1, xc._getusertype(main.processBA));
    }

    @Test
    public void theHelpSheetWritesAnEmail() throws Exception {
        menu._menuitem_click("HELP");
        until(() -> click("EMail"));
        android.content.Intent[] i = new android.content.Intent[1];
        until(() -> (i[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(android.content.Intent.ACTION_SENDTO, i[0].getAction());
    }

    @Test
    public void aLanguageTheServerCouldNotSetLeavesThePhoneInItsLanguage() throws Exception {
        usermenuconfig cfg = preferences();
        until(() -> cfg._isready && radio("en") != null);
        app.srv.stop(); // no network
        radio("en")._lbltitle.getObject().performClick(); // a tap on the English radio
        until(() -> shows(xc._translate(main.processBA, "ERR.COM2")));
        assertEquals("es", setting("language"));
        assertEquals("es", main._language);
        until(() -> radio("es") != null && radio("en") != null && ticked("es") && !ticked("en")); // the radios say so
        assertTrue(shows(xc._translate(main.processBA, "ERR.COM2")));
    }

    @Test
    public void aLanguageChosenInTheSettingsIsKeptForTheNextStart() throws Exception {
        usermenuconfig cfg = preferences();
        until(() -> cfg._isready && radio("en") != null);
        radio("en")._lbltitle.getObject().performClick(); // a tap on the English radio
        until(() -> "en".equals(main._language));
        settle();
        startsAgainInEnglish(app);
    }

    /** A new process started from what the phone keeps, the server out of reach to send the texts again: her menu and her settings are in English. */
    static void startsAgainInEnglish(AppRun app) throws Exception {
        app.endProcess(); // the process ends; a new one starts from what the phone keeps
        app.srv.stop(); // and the server cannot be reached to send the texts again
        org.robolectric.Robolectric.buildActivity(main.class).setup();
        until(() -> top().equals("mainpage"));
        ((b4xmainpage) page("MainPage"))._config_click();
        until(() -> top().equals("pusermenu"));
        assertTrue(shows("Invitations") && shows("Blacklist")); // her menu in English, not its keys
        ((usermenu) page("pUserMenu"))._account_click();
        until(() -> top().equals("pusermenuconfig") && radio("en") != null);
        assertTrue(ticked("en")); // and her settings say so
    }

    /** The settings' shown radio of language l, or null. */
    static clscheckbox radio(String l) {
        android.view.View v = find(decor(), x -> x.getTag() instanceof clscheckbox && x.isShown() && l.equals(((clscheckbox) x.getTag())._tagvalue));
        return v == null ? null : (clscheckbox) v.getTag();
    }

    /** Whether the settings' radio of language l is ticked. */
    static boolean ticked(String l) {
        try { return radio(l)._getchecked(); } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void preferencesAreStored() throws Exception {
        usermenuconfig cfg = preferences();
        // the version rows: app and build, the server's base, the Android SDK
        until(() -> shows(xc._getappname(main.processBA) + " (") && shows(xc._getapiurl(main.processBA)) && shows("Versi\u00f3n " + android.os.Build.VERSION.SDK_INT));
        cfg._listdata_scrollchanged(cfg._listdata._getpanel(0).getHeight() + 1); // scrolled past the first row, the bar's title says where
        assertEquals(xc._translate(main.processBA, "MENU.SETTINGS"), cfg._actionbar._title);
        clsmenuitem unlink = (clsmenuitem) find(decor(), v -> v.getTag() instanceof clsmenuitem && "unlink".equals(((clsmenuitem) v.getTag()).eventName)).getTag();
        assertEquals(xc._getstring(main.processBA, "BTN.UNLINK"), unlink._titlelabel._gettext()); // the row says what it does, beside the account
        cfg._startupscan_checkedchange(true);
        assertEquals(1, ((Number) setting("startupScan")).intValue());
        // auto-order turned on here starts the main page's location updates
        android.location.LocationManager lm = (android.location.LocationManager) main.mostCurrent.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        cfg._autoorderprop_checkedchange(true);
        until(() -> ((b4xmainpage) page("MainPage")).timerQr.getEnabled());
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.4567);
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(here);
        until(() -> "-33.4567".equals(setting("lat")));
        assertEquals(true, setting("autoOrderPropLoc"));
        cfg._keepscreenon_checkedchange(true);
        assertEquals(true, setting("keepScreenOn"));
        assertNotEquals(0, main.mostCurrent.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // and the screen stays on now
        String theme = main._layoutsuffix;
        cfg._theme_checkedchange(true);
        assertNotEquals(theme, main._layoutsuffix);
        until(() -> cfg._isready && radio("en") != null);
        radio("en")._lbltitle.getObject().performClick(); // a tap on the English radio's title
        until(() -> click("CONTINUE"));
        assertEquals("en", setting("language"));
        assertEquals("Validate", xc._gettext(main.processBA, "LOGIN.VALIDATE"));
        for (int i = 0; i < 10; i++) cfg._sdk_click();
        until(() -> top().equals("pusersim"));
        usersim sim = (usersim) page("pUserSim");
        until(() -> sim._listpanel.clv != null);
        sim._listpanel.touch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        sim._listpanel.touch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 1000, 0));
        until(() -> !sim._listpanel.refreshing); // its pull to refresh ends, and can be pulled again
    }

    @Test
    public void aThemeChosenInTheSettingsRepaintsTheMainPage() throws Exception {
        preferences()._theme_checkedchange(true);
        for (int i = 0; i < 3 && !top().equals("mainpage"); i++) { // back through the settings and the menu
            main.mostCurrent.onBackPressed();
            settle();
        }
        until(() -> top().equals("mainpage"));
        android.view.View ground = (android.view.View) ((b4xmainpage) page("MainPage")).mainView.getObject();
        until(() -> ((android.graphics.drawable.ColorDrawable) ground.getBackground()).getColor() == col.getOverlayColor(main.processBA)); // the new theme's ground
        int bar = main.mostCurrent.getWindow().getStatusBarColor();
        org.robolectric.Robolectric.buildActivity(main.class).setup(); // and the next start paints its bars in it
        assertEquals(bar, main.mostCurrent.getWindow().getStatusBarColor());
    }

    @Test
    public void inTheDarkThemeTextsReadOnTheirGrounds() throws Exception {
        preferences()._theme_checkedchange(true);
        assertEquals("DARK", main._layoutsuffix);
        userMenu("NOTIFICATIONS"); // a notice card's labels
        until(() -> find(decor(), "09:41") != null);
        assertTrue(readable(find(decor(), "09:41")));
        userMenu("ADD"); // a button not yet enabled, then the form's typed text
        until(() -> top().equals("puseradd"));
        useradd add = (useradd) page("pUserAdd");
        assertTrue(readable((android.view.View) add._btnlogin._button.getObject()));
        for (char c : "56987654321".toCharArray()) add._keypad_click(c - '0');
        add._btnlogin_click();
        until(() -> top().equals("puseradd2") && ((useradd2) page("pUserAdd2"))._controls.IsInitialized() && ((useradd2) page("pUserAdd2"))._controls.ContainsKey("txtNOMBRE"));
        as_textfieldadvanced name = (as_textfieldadvanced) ((useradd2) page("pUserAdd2"))._controls.Get("txtNOMBRE");
        name._settext("Diego");
        settle();
        assertTrue(readable(name.edit));
        userMenu("HELP"); // a sheet's buttons
        until(() -> find(decor(), "EMail") != null);
        assertTrue(readable(find(decor(), "EMail")));
    }

    @Test
    public void myQrPagesOpenedAgainAfterALanguageChangeAreInTheNewLanguage() throws Exception {
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        for (String type : new String[] {"SCAN", "SHOW"}) { // the scanner and my QR, each page built in Spanish
            main._uihelper._setsetting("QR.GLOBALTYPE", type);
            ((b4xmainpage) page("MainPage"))._xtabmenu_search("QRSCAN");
            until(() -> top().equals(type.equals("SCAN") ? "pglobalqrscan" : "pglobalqrshow"));
            settle();
            main.mostCurrent.onBackPressed();
            until(() -> top().equals("mainpage"));
        }
        userMenu("ACCOUNT");
        until(() -> top().equals("pusermenuconfig"));
        ((usermenuconfig) page("pUserMenuConfig"))._languagechange("en");
        until(() -> "Validate".equals(xc._gettext(main.processBA, "LOGIN.VALIDATE")));
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("QRSCAN");
        until(() -> top().equals("pglobalqrshow"));
        settle();
        globalqrshow q = (globalqrshow) page("pGlobalQRShow");
        assertEquals("Switch", q.lblSwitchHint._gettext()); // not "Cambiar"
        assertTrue(q.btnSwitch._gettext().startsWith("Scan a QR code")); // not "Escanea un c\u00f3digo QR"
        assertEquals("Hold it to the reader", q._actionbar._title); // the title the main page gave it
        q._btnswitch_click();
        until(() -> top().equals("pglobalqrscan"));
        assertEquals("Switch", ((globalqrscan) page("pGlobalQRScan"))._btnswitch._gettext());
    }

    @Test
    public void theHomeDevicePageOpenedAgainAfterALanguageChangeIsInTheNewLanguage() throws Exception {
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", android.Manifest.permission.ACCESS_FINE_LOCATION);
        menu._menuitem_click("M5HOME"); // the home device's page, built in Spanish
        until(() -> top().equals("puserble") && shows("COMENZAR"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusermenu"));
        preferences()._languagechange("en");
        until(() -> "Validate".equals(xc._gettext(main.processBA, "LOGIN.VALIDATE")));
        userMenu("M5HOME");
        until(() -> top().equals("puserble"));
        settle();
        assertEquals("Device", ((userble) page("pUserBLE"))._actionbar._title); // not "Dispositivo"
        assertTrue(shows("START")); // not "COMENZAR"
    }

    @Test
    public void unlinkingLogsOut() throws Exception {
        usermenuconfig cfg = preferences();
        settle(); // the main page's sectors filled first: a sign-out must not come before
        cfg._unlink_click(false);
        until(() -> click("SI") || click("SÍ") || click("YES"));
        String go = xc._getstring(main.processBA, "BTN.CONTINUE").toUpperCase();
        java.util.function.Predicate<android.view.View> button = v -> v instanceof android.widget.TextView && v.isShown() && go.contentEquals(((android.widget.TextView) v).getText());
        until(() -> find(decor(), button) != null);
        touch(find(decor(), button)); // a finger on CONTINUE: nothing of the busy state lies over the dialog
        until(() -> top().equals("puserlanguage"));
        assertEquals("", setting("movil"));
        app.enterAs("56987654321", "es"); // Carla on the same phone, without accesses yet (the tour was seen)
        until(() -> top().equals("mainpage"));
        assertFalse(shows("Condominio Los Robles")); // none of Ana's
    }

    @Test
    public void theBackKeyOverTheUnlinkedWordSignsOutAsItsContinueDoes() throws Exception {
        usermenuconfig cfg = preferences();
        settle(); // the main page's sectors filled first: a sign-out must not come before
        cfg._unlink_click(false);
        until(() -> click("SI") || click("S\u00cd"));
        until(() -> shows(xc._getstring(main.processBA, "MENU.UNLINK2"))); // "your phone was unlinked"
        main.mostCurrent.onBackPressed(); // the word goes as its CONTINUE does
        until(() -> top().equals("puserlanguage"));
        assertEquals("", setting("movil"));
    }

    @Test
    @org.robolectric.annotation.Config(fontScale = 1.3f) // the phone's large text
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void theUnlinkedWordShowsAllItsLinesInLargeText() throws Exception {
        usermenuconfig cfg = preferences();
        settle(); // the main page's sectors filled first: a sign-out must not come before
        cfg._unlink_click(false);
        until(() -> click("SI") || click("S\u00cd"));
        String word = xc._getstring(main.processBA, "MENU.UNLINK2"); // "your phone was unlinked ... with your number"
        until(() -> find(decor(), word) != null);
        settle();
        android.widget.TextView t = (android.widget.TextView) find(decor(), word);
        assertTrue(t.getLineCount() > 4 && t.getHeight() >= t.getLayout().getHeight());
    }

    @Test
    public void theUnlinkedDialogsContinueReadsAtNight() throws Exception {
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        nightTheme();
        usermenuconfig cfg = preferences();
        settle(); // the main page's sectors filled first: a sign-out must not come before
        cfg._unlink_click(false);
        until(() -> click("SI") || click("S\u00cd"));
        String go = xc._getstring(main.processBA, "BTN.CONTINUE").toUpperCase();
        until(() -> find(decor(), go) != null);
        assertTrue(readable(find(decor(), go))); // not white on the night's pale blue
    }

    @Test
    public void unlinkingAnsweredNoKeepsHerSignedIn() throws Exception {
        usermenuconfig cfg = preferences();
        settle();
        cfg._unlink_click(false);
        until(() -> click("NO"));
        settle();
        assertEquals("pusermenuconfig", top()); // still on her settings, no unlinking dialog over them
        assertFalse(shows(xc._getstring(main.processBA, "MENU.UNLINK2")));
        assertEquals(ANA, setting("movil"));
    }

    @Test
    public void theReaderAtStartOpensNothingOnAReloadOrALanguageChange() throws Exception {
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        usermenuconfig cfg = preferences();
        until(() -> cfg._isready);
        cfg._startupscan_checkedchange(true); // "open the QR reader when the app starts"
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusermenu"));
        menu._menuitem_click("RELOAD"); // "Reload data": her main page, not the reader
        until(() -> top().equals("mainpage"));
        settle();
        assertEquals("mainpage", top());
        preferences()._languagechange("en"); // a language chosen: the settings page, not the reader
        until(() -> click("CONTINUE"));
        settle();
        assertEquals("pusermenuconfig", top());
    }

    userinfo profile() throws Exception {
        preferences();
        int accent = col._getaccentcolor(main.processBA); // the edit button, in the accent colour
        android.view.View[] edit = new android.view.View[1];
        until(() -> (edit[0] = find(decor(), v -> v.hasOnClickListeners() && v.isShown() && anywheresoftware.b4a.objects.ViewWrapper.getColor(v) == accent)) != null);
        edit[0].performClick();
        until(() -> top().equals("puserinfo"));
        userinfo p = (userinfo) page("pUserInfo");
        until(() -> { try { p.emailField._gettext(); return true; } catch (Exception e) { return false; } });
        return p;
    }

    /** The profile form's name, last name and e-mail, typed. */
    static void fill(userinfo p, String name, String lastName, String email) throws Exception {
        p.nameField._settext(name);
        p.lastNameField._settext(lastName);
        p.emailField._settext(email);
    }

    @SuppressWarnings("unchecked")
    java.util.Map<String, Object> stored(String movil) {
        for (java.util.Map<String, Object> u : (java.util.List<java.util.Map<String, Object>>) app.srv.table("users")) if (movil.equals(u.get("movil"))) return u;
        return null;
    }

    @Test
    public void theProfileIsStoredByTheServer() throws Exception {
        userinfo p = profile();
        fill(p, "Anita", "Rojas Vera", "anita@example.cl"); // not the last name she has
        p._btnlogin_click();
        until(() -> "Anita".equals(stored(ANA).get("nombre")));
        assertEquals("anita@example.cl Rojas Vera", stored(ANA).get("email") + " " + stored(ANA).get("apellido"));
        until(() -> "Rojas Vera".equals(main._userdata.Get("apellido")));
        // the profile says so, then goes back to the preferences it was opened from
        until(() -> tap(xc.Translate(main.processBA, "BTN.NEXT").toUpperCase()));
        until(() -> top().equals("pusermenuconfig"));
    }

    @Test
    public void aNameBeingTypedInTheProfileStaysWhenTheAppIconIsTapped() throws Exception {
        userinfo p = profile();
        settle();
        p.nameField._settext("Anita");
        app.ctl.pause().stop(); // home key; on the launcher she taps the app's icon (singleTask: a new intent)
        app.ctl.restart().newIntent(new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), main.class)).resume();
        settle();
        assertEquals("puserinfo", top());
        assertEquals("Anita", p.nameField._gettext()); // the form she was filling in, as she left it
    }

    @Test
    public void theProfileShowsOneForm() throws Exception {
        userinfo p = profile();
        settle();
        int[] n = {0};
        find((android.view.View) p.contentPanel.getObject(), v -> { if (v instanceof android.widget.EditText && v.isShown()) n[0]++; return false; });
        assertEquals(3, n[0]); // name, last name, email: no form built before left beneath
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void theProfileOfAUserWithoutDetailsShowsItsInstructionsWhole() throws Exception {
        stored(ANA).putAll(java.util.Map.of("nombre", "", "apellido", "", "email", "")); // as a device's owner registers a user: by his number alone
        menu._menuitem_click("RELOAD");
        until(() -> "".equals(main._userdata.Get("email")));
        profile();
        settle();
        android.widget.TextView t = (android.widget.TextView) find(decor(), xc.Translate(main.processBA, "LOGIN.FINALIZE"));
        assertEquals(0, t.getLayout().getEllipsisCount(t.getLineCount() - 1)); // "Completa tus datos para terminar tu registro.", not cut after "tu r"
        assertTrue(t.getHeight() >= t.getLayout().getHeight());
    }

    @Test
    public void aShortNameOrLastNameAndAnEmptyOrBadEmailAreRefused() throws Exception {
        userinfo p = profile();
        fill(p, " Al ", "Rojas", "anita@example.cl");
        p._btnlogin_click();
        assertEquals(xc.Translate(main.processBA, "VALIDATE.NAME"), lastToast());
        p.nameField._settext("Anita");
        p.lastNameField._settext("Ro");
        p._btnlogin_click();
        assertEquals(xc.Translate(main.processBA, "VALIDATE.LASTNAME"), lastToast());
        p.lastNameField._settext("Rojas");
        p.emailField._settext("anita@");
        p._btnlogin_click();
        assertEquals(xc.Translate(main.processBA, "VALIDATE.EMAIL2"), lastToast());
        p.emailField._settext("");
        p._btnlogin_click();
        assertEquals(xc.Translate(main.processBA, "VALIDATE.EMAIL"), lastToast());
        assertEquals("Ana", stored(ANA).get("nombre"));
        assertEquals("puserinfo", top());
    }

    @Test
    public void aProfileSavedOrAReloadOnAnExpiredSessionSignsOut() throws Exception {
        userinfo p = profile();
        fill(p, "Anita", "Rojas", "anita@example.cl");
        expireSession();
        p._btnlogin_click();
        until(() -> top().equals("puserlanguage"));
        assertEquals("Ana", stored(ANA).get("nombre"));
        app.signInAgain(ANA);
        ((b4xmainpage) page("MainPage"))._config_click();
        until(() -> top().equals("pusermenu"));
        expireSession();
        menu._menuitem_click("RELOAD"); // "Reload data"
        until(() -> top().equals("puserlanguage"));
    }


    @Test
    @SuppressWarnings("unchecked")
    public void myAccessLogIsPagedByDate() throws Exception {
        java.util.List<Object> all = (java.util.List<Object>) app.srv.table("logs");
        for (int i = 10; i < 45; i++) { java.util.Map<String, Object> l = new java.util.HashMap<>((java.util.Map<String, Object>) all.get(0)); l.put("idLog", i); all.add(l); } // more than a page of 30
        for (Object o : (java.util.List<Object>) app.srv.table("users")) if (ANA.equals(((java.util.Map<String, Object>) o).get("movil"))) ((java.util.Map<String, Object>) o).putAll(java.util.Map.of("nombre", "", "apellido", "")); // her logs come without a user name
        main._uihelper._setsetting("dateLogs", new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-15").getTime());
        menu._menuitem_click("LOG");
        until(() -> top().equals("puserlogs"));
        userlogs logs = (userlogs) page("pUserLogs");
        until(() -> shows("Apertura APP"));
        until(() -> find(decor(), v -> v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).contains("Apertura APP")).getTop() > anywheresoftware.b4a.keywords.Common.DipToCurrent(10)); // a log's text starts below its user and time, not over them
        clsdrawpanel sys = (clsdrawpanel) find(decor(), v -> v.getTag() instanceof clsdrawpanel && "SISTEMA".equals(((clsdrawpanel) v.getTag())._text)).getTag();
        assertTrue(contrasts(sys._textcolor, col.getOverlayColor(main.processBA))); // read as the system's, on the log's row
        android.widget.ScrollView sv = logs._listdata.sv;
        sv.scrollTo(0, sv.getChildAt(0).getHeight()); // scrolled to the end of the first 30
        until(() -> logs._listdata._getsize() == 36); // the next page below it: the day's 36 logs (the first and its 35 copies), none twice
        settle();
        sv.scrollTo(0, 0);
        sv.scrollTo(0, sv.getChildAt(0).getHeight()); // the end again: nothing more to load
        settle();
        assertEquals(36, logs._listdata._getsize());
    }

    /** My access log seen showing the text shown, left, and opened again after the switch to the night theme. */
    void logAgainInTheNightTheme(String shown) throws Exception {
        menu._menuitem_click("LOG");
        until(() -> top().equals("puserlogs") && shows(shown));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        nightTheme();
        userMenu("LOG");
        until(() -> top().equals("puserlogs"));
        settle(); // rebuilt in the new theme
    }

    @Test
    public void myAccessLogIsListedAgainAfterAThemeSwitch() throws Exception {
        main._uihelper._setsetting("dateLogs", new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-15").getTime());
        logAgainInTheNightTheme("Apertura APP");
        until(() -> shows("Apertura APP")); // the day's logs, not an empty page
    }

    @Test
    public void myAccessLogStillAsksForADayAfterAThemeSwitch() throws Exception {
        logAgainInTheNightTheme(xc._gettext(main.processBA, "LOGS.CLICKDATE")); // no day picked yet: the page asks for one
        assertTrue(shows(xc._gettext(main.processBA, "LOGS.CLICKDATE"))); // not an empty page
    }

    @Test
    public void aStoredDayWithoutLogsSaysSoAlone() throws Exception {
        main._uihelper._setsetting("dateLogs", new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-01-01").getTime());
        menu._menuitem_click("LOG");
        until(() -> top().equals("puserlogs"));
        until(() -> shows(xc._gettext(main.processBA, "AUX.NOLOGS")));
        assertFalse(shows(xc._gettext(main.processBA, "LOGS.CLICKDATE"))); // the day is picked already
    }

    @Test
    public void aDayConfirmedAsShownIsTheDayOfTheLog() throws Exception {
        menu._menuitem_click("LOG"); // no day stored yet
        until(() -> top().equals("puserlogs"));
        userlogs logs = (userlogs) page("pUserLogs");
        until(() -> logs.datePicker.IsInitialized()); // the page is built
        logs._date_click();
        until(() -> logs.datePicker.bottomCard._getisopen());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // it listens 500 ms after showing
        logs.datePicker._btnclose_click(); // no day tapped
        String shown = anywheresoftware.b4a.keywords.DateTime.Date(logs.datePicker._xdatetimeline.getSelectedTime());
        settle();
        assertEquals(shown, anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.BA.ObjectToLongNumber(main._uihelper._getvalue("dateLogs"))));
        assertTrue(shows(shown)); // the title
    }

    @Test
    public void theAboutDialogShowsAllItsLines() throws Exception {
        menu._menuitem_click("ABOUT");
        String publish = xc._translate(main.processBA, "TAG.PUBLISH");
        until(() -> {
            android.widget.TextView t = (android.widget.TextView) find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && String.valueOf(((android.widget.TextView) v).getText()).contains(publish));
            return t != null && t.getLineCount() > 1 && t.getHeight() >= t.getLineCount() * t.getLineHeight();
        });
    }

    @Test
    public void theHomeDevicePageOpensTheBleSetup() throws Exception {
        xc._openpage(main.processBA, "pUserHOME");
        until(() -> top().equals("puserhome"));
        until(() -> tap(xc._gettext(main.processBA, "HOME.TEXT4").toUpperCase())); // the configure row
        until(() -> top().equals("puserble"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void contactRequestsReachTheServer() throws Exception {
        xc._openpage(main.processBA, "pUserHOME");
        until(() -> top().equals("puserhome"));
        ((userhome) page("pUserHOME"))._btncontact_click(null);
        until(() -> click("ENVIAR") || click("SEND"));
        java.util.List<java.util.Map<String, Object>> req = (java.util.List<java.util.Map<String, Object>>) app.srv.table("requests");
        until(() -> req.stream().anyMatch(r -> "HOME".equals(r.get("type")) && ANA.equals(r.get("movil"))));
        xc._openpage(main.processBA, "pUserELOCK");
        until(() -> top().equals("puserelock"));
        ((userelock) page("pUserELOCK"))._btnlogin_click();
        until(() -> click("ENVIAR") || click("SEND"));
        until(() -> req.stream().anyMatch(r -> "ELOCK".equals(r.get("type"))));
        boolean debug = main._debugmode;
        for (int i = 0; i < 10; i++) ((userelock) page("pUserELOCK"))._elock_click();
        assertEquals(!debug, main._debugmode);
    }

    @Test
    public void theTenTapsOnSdkMustLandWithinSevenSecondsOfTheFirst() throws Exception {
        usermenuconfig cfg = preferences();
        until(() -> cfg._isready);
        cfg._sdk_click(); // the timer starts: 7 s for ten taps
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        cfg._sdk_click(); // Interval = 7000 again: the same interval, the window goes on
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, cfg._counter); // 8 s after the first tap the tick has set the count back
    }

    @Test
    public void theLanguageChangesConfirmationReadsAtNight() throws Exception {
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        nightTheme();
        preferences()._languagechange("en");
        until(() -> find(decor(), "CONTINUE") != null);
        assertTrue(readable(find(decor(), "CONTINUE"))); // not white on the night's pale blue
    }

    @Test
    public void theQrScannersSwitchReadsAtNight() throws Exception {
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        nightTheme(); // the scanner first built at night
        main._uihelper._setsetting("QR.GLOBALTYPE", "SCAN");
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("QRSCAN");
        until(() -> top().equals("pglobalqrscan"));
        settle();
        globalqrscan q = (globalqrscan) page("pGlobalQRScan");
        int ground = anywheresoftware.b4a.objects.ViewWrapper.getColor((android.view.View) q._pageview.getObject());
        assertTrue(contrasts(q._btnswitch._textcolor, ground)); // "Cambiar" on the page's night ground, as the scan text above it, not black on it
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    @org.robolectric.annotation.Config(fontScale = 1.3f) // a larger system font
    public void aSwitchRowsTitleHasTheHeightItsTextNeedsAtTheWidthItIsShownAt() throws Exception {
        preferences()._languagechange("en");
        String title = "Sort properties by my location"; // TAG.ORDER-LOCATION, a switch row: one line at the width it is measured at, two at the width it is left at
        until(() -> find(decor(), title) != null && find(decor(), title).getHeight() > 0);
        android.widget.TextView t = (android.widget.TextView) find(decor(), title);
        t.measure(android.view.View.MeasureSpec.makeMeasureSpec(t.getWidth(), android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.UNSPECIFIED);
        assertTrue(t.getMeasuredHeight() + " > " + t.getHeight(), t.getMeasuredHeight() <= t.getHeight()); // its second line is not cut
        assertTrue(t.getBottom() <= ((android.view.View) t.getParent()).getHeight()); // and its row holds it
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured and wrapped as drawn
    public void theAccountPagesTwoCellRowsHoldTheTallerCell() throws Exception {
        stored(ANA).put("nombre", "Maximiliana Alejandra"); // two lines in her half of the row, her surname (Rojas) one
        menu._menuitem_click("RELOAD");
        until(() -> top().equals("mainpage") && "Maximiliana Alejandra".equals(main._userdata.Get("nombre")));
        userMenu("ACCOUNT");
        until(() -> top().equals("pusermenuconfig") && find(decor(), "Maximiliana Alejandra") != null);
        settle();
        for (String text : new String[] {"Maximiliana Alejandra", xc._getapiurl(main.processBA)}) { // the API's address beside the publish date, likewise
            android.widget.TextView t = (android.widget.TextView) find(decor(), text);
            int[] at = new int[2];
            t.getLocationInWindow(at);
            int foot = at[1] + t.getTotalPaddingTop() + t.getLayout().getHeight();
            for (android.view.View p = (android.view.View) t.getParent(); !(p instanceof android.widget.ScrollView); p = (android.view.View) p.getParent()) {
                int[] a = new int[2];
                p.getLocationInWindow(a);
                assertTrue(text + "'s last line is not cut by its row", foot <= a[1] + p.getHeight());
            }
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void aLogRowsUserEndsBeforeItsTimeBegins() throws Exception {
        String name = "Francisca Valenzuela Errázuriz"; // a 30-letter name, over her own logs
        stored(ANA).putAll(java.util.Map.of("nombre", "Francisca", "apellido", "Valenzuela Errázuriz"));
        main._uihelper._setsetting("dateLogs", new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-15").getTime());
        menu._menuitem_click("LOG");
        until(() -> top().equals("puserlogs") && find(decor(), v -> v.getTag() instanceof clsdrawpanel && name.equals(((clsdrawpanel) v.getTag())._text)) != null);
        android.view.ViewGroup row = (android.view.ViewGroup) find(decor(), v -> v.getTag() instanceof clsdrawpanel && name.equals(((clsdrawpanel) v.getTag())._text)).getParent();
        android.view.View time = row.getChildAt(0), user = row.getChildAt(1); // the row's time laid at its right first, then her name at its left
        assertTrue("her name ends before the row's time begins", user.getRight() <= time.getLeft());
    }
}
