package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import android.view.View;
import anywheresoftware.b4a.keywords.Common;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main page: its config download, reload on a new MD5, the no-internet banner, codeLogin -2. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    static final String ANA = "56912345678";
    AppRun app;
    b4xmainpage mp;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn(ANA);
        mp = (b4xmainpage) page("mainpage");
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    void config() throws Exception {
        mp._download(Common.createMap(new Object[] {}));
    }

    @Test
    public void aReturningUserFindsHerCardsWhenTheAppStartsAgain() throws Exception {
        app.endProcess(); // the process ends; a new one starts from what the phone keeps
        org.robolectric.Robolectric.buildActivity(main.class).setup();
        until(() -> top().equals("mainpage") && GateOpenTest.card("PP") != null); // her gate's card, before any answer of the server
    }

    @Test
    public void theNightThemeAndTheScreenKeptOnAreThereAtTheNextStart() throws Exception {
        nightTheme();
        userMenu("ACCOUNT");
        until(() -> top().equals("pusermenuconfig"));
        ((usermenuconfig) page("pUserMenuConfig"))._keepscreenon_checkedchange(true); // her settings' "keep the screen on"
        settle();
        app.endProcess(); // the process ends; a new one starts from what the phone keeps
        org.robolectric.Robolectric.buildActivity(main.class).setup();
        until(() -> top().equals("mainpage"));
        assertEquals("DARK", main._layoutsuffix);
        assertEquals(col.getOverlayColor(main.processBA), ((android.graphics.drawable.ColorDrawable) ((View) ((b4xmainpage) page("MainPage")).mainView.getObject()).getBackground()).getColor()); // her main page built at night
        assertNotEquals(0, main.mostCurrent.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // and the screen stays on
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // fonts with their real measures
    @org.robolectric.annotation.Config(fontScale = 1.3f) // a larger system font, drawn on Android's curve
    public void thePropertysNameHasTheHeightItsLabelNeeds() throws Exception {
        until(() -> find(decor(), "Condominio Los Robles") != null && find(decor(), "Condominio Los Robles").getHeight() > 0);
        android.widget.TextView t = (android.widget.TextView) find(decor(), "Condominio Los Robles");
        t.measure(android.view.View.MeasureSpec.makeMeasureSpec(t.getWidth(), android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.UNSPECIFIED);
        assertTrue(t.getMeasuredHeight() <= t.getHeight()); // the name is not cut at its foot
        clscardpropiedadtop c = PropertyCardTest.card("Condominio Los Robles");
        int sectorEnd = c._msectorlabel.getTop() + c._msectorlabel.getHeight();
        assertTrue("sector ends at " + sectorEnd + ", name starts at " + c._mtitlelabel.getTop(), sectorEnd <= c._mtitlelabel.getTop() && sectorEnd <= c._mconfigbutton.getTop()); // the name and its cog under the sector ("Acceso principal"), not over it
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi") // a phone's density: the bar's height is in pixels
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTabsStandUnderTheBarAndItsGearOpensTheUserMenu() throws Exception {
        settle();
        View bar = (View) mp._actionbar._getbase().getObject();
        assertTrue(bar.getBottom() > 0 && ((View) mp._xtabmenu.tabMenuView.getObject()).getTop() >= bar.getBottom());
        touch(tagged("CONFIG"));
        until(() -> top().equals("pusermenu"));
    }

    @Test
    public void aTurnedScreenKeepsThePageTheUserIsOn() throws Exception {
        userMenu("BLACKLIST");
        until(() -> top().equals("puserblacklists") && shows("RUT: 11111111-1"));
        android.content.res.Configuration c = new android.content.res.Configuration(main.mostCurrent.getResources().getConfiguration());
        c.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        xc.setKeepScreenOn(main.processBA, true); // the setting "keep the screen on"
        xc._showtoast(main.processBA, "Hola mundo");
        app.ctl.configurationChange(c).visible(); // the activity is made again
        assertTrue(shows("Hola mundo")); // the message showing stays
        settle();
        assertEquals("puserblacklists", top());
        assertTrue(shows("RUT: 11111111-1"));
        assertTrue((main.mostCurrent.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        for (int i = 0; i < 3 && !main.mostCurrent.isFinishing(); i++) { main.mostCurrent.onBackPressed(); settle(); }
        assertTrue(main.mostCurrent.isFinishing()); // back on the main page leaves the app shown now
    }

    @Test
    public void aChangedMd5ReloadsTheProperties() throws Exception {
        until(() -> mp._xviewpager.getPageCount() == 3 && find(decor(), "PP") != null);
        ((java.util.Map<String, Object>) ((java.util.List<?>) app.srv.table("residents")).get(0)).put("authorized", 0); // Ana leaves Condominio Los Robles
        config();
        until(() -> mp._xviewpager.getPageCount() == 1 && shows("Casa Ana")); // the cards are built again, without its pages
        assertEquals(main._userdata.Get("MD5Properties"), setting("MD5Properties"));
        settle();
        assertNull(find(decor(), "PP")); // its gate's card is not left drawn beneath Casa Ana's
    }

    /** The server stops (the banner shows), then answers again on the same port with Casa Ana renamed. */
    @SuppressWarnings("unchecked")
    server.Server serverBack() throws Exception {
        int port = app.srv.port();
        assertFalse(mp.noInternetPanel.getVisible());
        app.srv.stop();
        config();
        until(() -> mp.noInternetPanel.getVisible());
        assertTrue(shows("Sin conexión a internet")); // in her language, which she chose after the banner was made
        server.Server back = server.Server.start(port);
        for (java.util.Map<String, Object> p : (java.util.List<java.util.Map<String, Object>>) back.table("properties")) if (((Number) p.get("idPropiedad")).intValue() == 2) p.put("SNPropiedad", "Casa Ana II");
        return back;
    }

    @Test
    public void theBannerGoesOnceTheMenusReloadReachesTheServerAgain() throws Exception {
        server.Server back = serverBack();
        try {
            userMenu("RELOAD");
            until(() -> top().equals("mainpage") && String.valueOf(main._userdata.Get("properties")).contains("Casa Ana II")); // the server answered
            settle();
            assertFalse(mp.noInternetPanel.getVisible()); // the banner is not left up
        } finally {
            back.stop();
        }
    }

    @Test
    public void theBannerGoesOnceTheCardsAreFetchedAgain() throws Exception {
        server.Server back = serverBack();
        try {
            mp._remote_createpropiedades(); // as a unit's page does after a change
            until(() -> String.valueOf(main._userdata.Get("properties")).contains("Casa Ana II")); // the server answered
            settle();
            assertFalse(mp.noInternetPanel.getVisible());
        } finally {
            back.stop();
        }
    }

    @Test
    public void aReplyCutOffMidwayShowsTheBanner() throws Exception {
        int port = app.srv.port();
        settle(); // the main page's own requests answered first
        app.srv.stop();
        try (java.net.ServerSocket cut = new java.net.ServerSocket(port)) { // the connection drops halfway through each reply
            new Thread(() -> {
                while (true) try (java.net.Socket s = cut.accept()) {
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"properties\":".getBytes());
                    s.shutdownOutput();
                    s.getInputStream().transferTo(java.io.OutputStream.nullOutputStream()); // until the app hangs up
                } catch (java.io.IOException e) { return; }
            }).start();
            config();
            until(() -> mp.noInternetPanel.getVisible());
        }
    }

    @Test
    public void theBannerGoesOnceTheInboxRefreshReachesTheServerAgain() throws Exception {
        server.Server back = serverBack();
        try {
            mp._xtabmenu_search("NOTIFICATIONS");
            until(() -> top().equals("pusernotifications"));
            ((usernotifications) page("pUserNotifications"))._refresh_click(); // her inbox's REFRESH (its pull down runs the same)
            until(() -> String.valueOf(main._userdata.Get("properties")).contains("Casa Ana II")); // the server answered
            xc._showpage(main.processBA, "MainPage");
            until(() -> top().equals("mainpage"));
            settle();
            assertFalse(mp.noInternetPanel.getVisible()); // the banner is not left up
        } finally {
            back.stop();
        }
    }

    @Test
    public void aPushRedrawsTheCardsFromTheServersData() throws Exception {
        until(() -> GateOpenTest.card("PV") != null);
        app.row("accesses", "idAcceso", 1002).put("isMantAcceso", 1);
        mp._firebaseupdate(null); // the gate went into repair
        until(() -> ((Number) GateOpenTest.card("PV")._data.Get("isMantAcceso")).intValue() == 1);
    }

    @Test
    public void codeLoginMinus2LogsTheUserOut() throws Exception {
        expireSession();
        config();
        until(() -> top().equals("puserlanguage"));
        assertEquals("", setting("movil"));
        assertFalse(main._userdata.ContainsKey("properties"));
        app.signInAgain(ANA);
        expireSession();
        mp._firebaseupdate(null); // a push's refresh
        until(() -> top().equals("puserlanguage"));
        app.signInAgain(ANA);
        expireSession();
        userMenu("INVITATIONS"); // her invitations download her data again
        until(() -> top().equals("puserlanguage"));
    }

    @Test
    public void downloadDynamicShowsTheAdminMenuAgainOnceTheLoginIsSaved() throws Exception {
        mp._btnadmin_click();
        until(() -> top().equals("padminmenu"));
        adminmenu hub = (adminmenu) page("pAdminMenu");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        hub._b4xpage_invisible();
        main._userdata.Put("nombre", "");
        Common.CallSubDelayed2(main.processBA, mp, "downloadDynamic", 1);
        until(() -> hub.rootView.getVisible());
        assertEquals("Ana", main._userdata.Get("nombre"));
    }

    int pagerPage(b4xmainpage p) {
        for (int i = 0; i < p._xviewpager._getpagecount(); i++) if (p._xviewpager._getpanel(i).getObject() == p._xviewpager._getcurrentview().getObject()) return i;
        return -1;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPropertyWithoutSectorsLeavesTheOthersPages() throws Exception {
        until(() -> mp._xviewpager._getpagecount() == 3);
        java.util.List<Object> props = (java.util.List<Object>) main._userdata.Get("properties");
        java.util.Map<String, Object> bare = new java.util.HashMap<>((java.util.Map<String, Object>) props.get(0));
        bare.remove("sectors"); // a property sent without its sectors
        props.add(0, bare);
        mp._createpropiedades();
        until(() -> mp._xviewpager._getpagecount() == 3);
    }

    @Test
    public void tabsAndPagerBrowseTheSectorsAndTheSavedPositionIsRestoredOnRestart() throws Exception {
        until(() -> mp._xviewpager._getpagecount() == 3 && shows("PP"));
        mp._xflowtab_tabclick(1);
        until(() -> pagerPage(mp) == 1 && shows("BS"));
        sectorTabsRead(1);
        assertEquals(1, ((Number) setting("gridPosition")).intValue());
        // after a tab change the pager no longer pages by swiping
        assertFalse(mp._xviewpager.swipe);
        mp._xviewpager_pagechange(2);
        until(() -> shows("PC"));
        assertEquals(2, ((Number) setting("gridPosition")).intValue());
        org.robolectric.Robolectric.buildActivity(main.class).setup();
        b4xmainpage again = (b4xmainpage) page("MainPage");
        assertNotSame(mp, again);
        until(() -> again._xviewpager._getpagecount() == 3 && pagerPage(again) == 2);
        assertEquals("mainpage", top());
        // a saved position past the last page falls back to the first
        main._uihelper._setsetting("gridPosition", 7);
        org.robolectric.Robolectric.buildActivity(main.class).setup();
        b4xmainpage third = (b4xmainpage) page("MainPage");
        until(() -> third._xviewpager._getpagecount() == 3 && pagerPage(third) == 0);
    }

    /** The phone's location on, and its GPS at lat, lon within accuracy metres. */
    static void moveTo(double lat, double lon, float accuracy) {
        android.location.LocationManager lm = (android.location.LocationManager) main.mostCurrent.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(lm).setLocationEnabled(true);
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(l);
    }

    @Test
    public void autoOrderSelectsTheSectorNearestToTheLocation() throws Exception {
        until(() -> mp._xviewpager._getpagecount() == 3);
        moveTo(-33.4567, -70.5977, 30);
        mp._xtabmenu_search("AUTOORDER");
        assertEquals(true, setting("autoOrderPropLoc"));
        until(() -> pagerPage(mp) == 2);
        assertEquals("-33.4567", setting("lat"));
        assertEquals(30.0, ((Number) setting("accuracy")).doubleValue(), 0.01); // the cards' distance checks subtract it
        mp._config_click(); // after a visit to the menu the location still follows her
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._home_click();
        until(() -> top().equals("mainpage"));
        moveTo(-33.4263, -70.5977, 30);
        until(() -> "-33.4263".equals(setting("lat")));
        mp._xtabmenu_search("AUTOORDER");
        assertEquals(false, setting("autoOrderPropLoc"));
    }

    @Test
    public void theCardsDistanceFollowsHerAsSheMoves() throws Exception {
        until(() -> mp._xviewpager._getpagecount() == 3);
        moveTo(-33.4500, -70.5975, 0);
        mp._xtabmenu_search("AUTOORDER"); // the location is followed while auto-order is on
        until(() -> pagerPage(mp) == 2 && GateOpenTest.card("PC") != null);
        until(() -> "765 m".equals(GateOpenTest.card("PC")._xdetaillabel._text)); // Casa Ana is 765 m south
        moveTo(-33.4569, -70.5975, 0); // she walks to the gate
        until(() -> "-33.4569".equals(setting("lat")));
        until(() -> "0 m".equals(GateOpenTest.card("PC")._xdetaillabel._text)); // it kept 765 m
    }

    @Test
    public void theCardsShowTheirDistanceOnceTheLocationIsAllowed() throws Exception {
        until(() -> GateOpenTest.card("PP") != null);
        String before = GateOpenTest.card("PP")._xdetaillabel._text; // from the location 0, 0
        android.location.LocationManager lm = (android.location.LocationManager) main.mostCurrent.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.50);
        here.setLongitude(-70.70);
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(here);
        mp._openqrscanner(); // the scanner first asks for the location
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        until(() -> click(xc._translate(main.processBA, "BTN.CONTINUE").toUpperCase()));
        until(() -> !before.equals(GateOpenTest.card("PP")._xdetaillabel._text));
    }

    /** Each sector's tab reads on the page, the one shown (sel) in a colour of its own. */
    void sectorTabsRead(int sel) throws Exception {
        for (int i = 0; i < 3; i++) {
            android.widget.TextView t = (android.widget.TextView) mp._xflowtab.getTab(i).xTabViews.xlbl_TabText.getObject();
            assertTrue(main._layoutsuffix + " " + i, readable(t));
            assertEquals(i == sel, t.getCurrentTextColor() == col.getAccentColor(main.processBA));
        }
    }

    static java.util.List<Object> tags(b4xmainpage p) {
        java.util.List<Object> t = new java.util.ArrayList<>();
        for (int i = 0; i < p._xtabmenu.getTabs().getSize(); i++) t.add(p._xtabmenu.getTab(i).xTab.Tag);
        return t;
    }

    @Test
    public void theNightThemeRepaintsTheAccessCards() throws Exception {
        until(() -> !cards().isEmpty());
        for (String theme : new String[] {"DARK", "LIGHT"}) { // to night, then back to day
            mp._xtabmenu_search("THEME");
            until(() -> main._layoutsuffix.equals(theme) && cards().stream().allMatch(c -> c._openingview.getColor() == col.getToolbarColor(main.processBA)));
            settle();
            for (clscardacceso c : cards()) {
                assertEquals(col.getPanelColor(main.processBA), c._confirmloglabel.getColor()); // the round label too
                assertTrue(theme, contrasts(c._xdetaillabel._textcolor, c._openingview.getColor())); // the distance, on the card's lane
                assertTrue(theme, contrasts(c._xfooterlabel._textcolor, c._xfooterlabel._backgroundcolor)); // its pin, on its own chip
                assertTrue(theme, contrasts(c._detailtotext._textcolor, c._openingview.getColor())); // the open relay's mark
            }
        }
    }

    @Test
    public void theTopTabBarTakesTheNightThemesGround() throws Exception {
        until(() -> tags(mp).contains("THEME"));
        View bar = (View) mp._xtabmenu.tabMenuView.getObject();
        assertEquals(col.getOverlayColor(main.processBA), anywheresoftware.b4a.objects.ViewWrapper.getColor(bar)); // the page's ground, light
        nightTheme();
        View ground = (View) mp.mainView.getObject();
        until(() -> anywheresoftware.b4a.objects.ViewWrapper.getColor(ground) == col.getOverlayColor(main.processBA)); // the page repainted
        until(() -> anywheresoftware.b4a.objects.ViewWrapper.getColor(bar) == col.getOverlayColor(main.processBA)); // and the tab bar with it (it stayed light)
    }

    java.util.List<clscardacceso> cards() {
        try { return mp.accessCards(); } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void theTopTabBarLeadsWhereTheCodeSaysAndShowsTheCounters() throws Exception {
        until(() -> tags(mp).contains("AUTOORDER"));
        assertEquals(java.util.Arrays.asList("ADMIN", "NOTIFICATIONS", "INVITATIONS", "QRSCAN", "THEME", "AUTOORDER"), tags(mp));
        java.util.Map<?, ?> counters = (java.util.Map<?, ?>) main._userdata.Get("counters");
        assertEquals(1, ((Number) counters.get("notificationsNR")).intValue());
        assertEquals(1, mp._xtabmenu.getTab(1).badgeValue);
        String theme = main._layoutsuffix;
        mp._xtabmenu_search("THEME");
        assertNotEquals(theme, main._layoutsuffix);
        assertEquals(main._layoutsuffix, setting("theme"));
        String[][] leads = {{"NOTIFICATIONS", "pusernotifications"}, {"INVITATIONS", "puserinvitations"}, {"QRSCAN", "pglobalqrshow"}, {"ADMIN", "padminmenu"}};
        for (String[] l : leads) {
            mp._xtabmenu_search(l[0]);
            until(() -> top().equals(l[1]));
            xc._showpage(main.processBA, "MainPage");
            until(() -> top().equals("mainpage"));
        }
    }

    @Test
    public void theMainPageAsksToShowNotifications() throws Exception {
        org.robolectric.Shadows.shadowOf((android.app.NotificationManager) main.mostCurrent.getSystemService("notification")).setNotificationsEnabled(false);
        mp._xtabmenu_search("NOTIFICATIONS");
        until(() -> top().equals("pusernotifications"));
        xc._showpage(main.processBA, "MainPage"); // the main page shows again
        until(() -> "android.permission.POST_NOTIFICATIONS".equals(org.robolectric.Shadows.shadowOf(main.mostCurrent).getLastRequestedPermission() == null ? null : org.robolectric.Shadows.shadowOf(main.mostCurrent).getLastRequestedPermission().requestedPermissions[0]));
        answerPermission(false); // she refuses
        Object refused = org.robolectric.Shadows.shadowOf(main.mostCurrent).getLastRequestedPermission();
        mp._xtabmenu_search("INVITATIONS");
        until(() -> top().equals("puserinvitations"));
        xc._showpage(main.processBA, "MainPage");
        until(() -> top().equals("mainpage"));
        settle();
        assertSame("asked again right after she refused", refused, org.robolectric.Shadows.shadowOf(main.mostCurrent).getLastRequestedPermission());
    }

    @Test
    public void aStartSubscribesThePhoneToPushMessages() throws Exception {
        app.endProcess();
        anywheresoftware.b4a.objects.FirebaseMessaging.topics.clear();
        org.robolectric.Robolectric.buildActivity(main.class).setup(); // she opens the app again
        until(() -> anywheresoftware.b4a.objects.FirebaseMessaging.topics.contains("general")); // the push messages' topic, five seconds after the main page's build
    }

    /** Ana signs out (her neighbour pages filled, a second after they show) and Bruno enters his number and code. */
    void brunoAfterAna() throws Exception {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        main._unlog();
        until(() -> top().equals("puserlanguage"));
        app.enterAs("56912341234", "es");
    }

    @Test
    public void theAdminTabIsOnlyForAdmins() throws Exception {
        until(() -> tags(mp).contains("ADMIN"));
        // the neighbour pages are filled a second later, from Ana's data
        brunoAfterAna(); // Bruno, signed in after Ana on this device: the onboarding was already seen
        // the main page shows, and Bruno's unit asks for its information over it
        until(() -> top().equals("pusercomments"));
        mp = (b4xmainpage) page("mainpage"); // a sign-out starts the pages afresh
        until(() -> main._userdata.ContainsKey("counters") && tags(mp).contains("THEME"));
        assertEquals("Bruno", main._userdata.Get("nombre"));
        assertFalse(tags(mp).contains("ADMIN"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNextUserOnThePhoneStartsOnHisOwnFirstPageAndLogDay() throws Exception {
        ((java.util.List<java.util.Map<String, Object>>) app.srv.table("units")).get(1).put("reqInfoUnidad", 0); // Bruno's unit asks nothing at his sign-in
        until(() -> mp._xviewpager._getpagecount() == 3 && shows("PP"));
        mp._xflowtab_tabclick(1); // Ana looks at the parking sector
        until(() -> pagerPage(mp) == 1 && shows("BS"));
        main._uihelper._setsetting("dateLogs", new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-15").getTime()); // and at a day of her log
        brunoAfterAna(); // she signs out; Bruno signs in on the same phone
        b4xmainpage bruno = (b4xmainpage) page("MainPage");
        until(() -> top().equals("mainpage") && "Bruno".equals(main._userdata.Get("nombre")) && bruno._xviewpager._getpagecount() == 3 && pagerPage(bruno) >= 0);
        settle();
        assertEquals(0, pagerPage(bruno)); // his first sector, with his gate, not the one Ana looked at last
        userMenu("LOG");
        until(() -> top().equals("puserlogs"));
        settle();
        assertTrue(shows(xc._gettext(main.processBA, "LOGS.CLICKDATE"))); // his log asks for a day, as for anyone new here
    }

    @Test
    public void aSignedOutPhoneStartsAtTheLanguagePageThoughHerScannerOpenedAtStart() throws Exception {
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION");
        mp._openqrscanner();
        until(() -> click("Abrir el lector al iniciar la app")); // Ana's choice: the reader opens as the app starts
        until(() -> 1 == ((Number) setting("startupScan")).intValue());
        settle();
        main._unlog(); // she signs out
        until(() -> top().equals("puserlanguage"));
        settle();
        assertEquals("puserlanguage", top()); // the next person starts at the language page, not at a QR reader no one is signed in for
    }

    @Test
    public void theAdminTabGoesOnceSheIsNoLongerAnAdministrator() throws Exception {
        until(() -> tags(mp).contains("ADMIN"));
        ((java.util.List<?>) app.srv.table("admins")).clear(); // the community names someone else
        Common.CallSubDelayed(main.processBA, mp, "Remote_CreatePropiedades"); // her data fetched again, as after she edits her unit
        until(() -> !main.adminData.ContainsKey("idPropiedad"));
        settle();
        assertFalse(tags(mp).contains("ADMIN")); // no tab left leading to an admin hub she can't use
    }

    @Test
    public void theStatusIconsBadgesToastsAndDialogsReadInTheNightTheme() throws Exception {
        nightTheme();
        String ok = new String(Character.toChars(0xF012C)); // an active access's tick
        until(() -> find(decor(), ok) != null);
        settle();
        sectorTabsRead(0);
        assertTrue(readable(find(decor(), ok)));
        View tabs = (View) mp._xtabmenu._mbase.getObject(); // the tabs' counts: Ana's unread notice
        until(() -> find(tabs, x -> x instanceof android.widget.TextView && x.isShown() && "1".equals(String.valueOf(((android.widget.TextView) x).getText()))) != null);
        find(tabs, x -> { if (x instanceof android.widget.TextView && x.isShown() && String.valueOf(((android.widget.TextView) x).getText()).matches("\\d+")) assertTrue(readable(x)); return false; });
        for (String t : new String[] {"INFO", "WARNING", "DANGER", "SUCCESS"}) { // each kind of toast's icon on its ground
            main._settoast((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), new java.util.HashMap<>(java.util.Map.of("msg", "x", "template", t))));
            settle();
            assertTrue(t, contrasts(main.toast._iconcolor, main.toast._pnltoast.getColor()));
            assertTrue(t, contrasts(main.toast._clrtimer._colorfull, main.toast._pnltoast.getColor())); // and the ring that counts it down
        }
        app.row("accesses", "idAcceso", 1002).put("isMantAcceso", 1); // the gate went into repair after her cards were drawn
        cardPanel("PV").performClick(); // her open, which the server refuses
        until(() -> shows(xc._translate(main.processBA, "STATUS.MANT")) && find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // the refusal's OK
        assertTrue(click("OK"));
        settle();
        app.srv.stop(); // then her device's page, which the server can't fill
        mp._btnconfigowner_click(Common.createMap(new Object[] {"idPropiedad", 2}));
        until(() -> top().equals("puserdevice") && shows(xc._geterrortext(main.processBA, "ERR.COM2")) && find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // the server error's OK
    }

    @Test
    public void aCardJustUnderAKilometreAwayShowsItInKilometres() throws Exception {
        until(() -> { try { return !mp.accessCards().isEmpty(); } catch (Exception e) { return false; } });
        clscardacceso card = mp.accessCards().get(0);
        double la = anywheresoftware.b4a.BA.ObjectToNumber(card._data.Get("lat")), lo = anywheresoftware.b4a.BA.ObjectToNumber(card._data.Get("lon"));
        double lo2 = la, hi = la + 0.02; // due north of the card's access, 999.7 m away (rounds to 1000 m)
        float[] d = new float[1];
        for (int k = 0; k < 60; k++) { double m = (lo2 + hi) / 2; android.location.Location.distanceBetween(m, lo, la, lo, d); if (d[0] < 999.7) lo2 = m; else hi = m; }
        main._uihelper._setsetting("lat", String.valueOf(hi));
        main._uihelper._setsetting("lon", String.valueOf(lo));
        card._remote_updatedistances();
        assertEquals("1.0 km", card._xdetaillabel._gettext()); // not "1000 m": from a kilometre on, distances read in km
    }

    @Test
    public void myInvitationsShowTheirOwnWaitWhileTheyUpdate() throws Exception {
        userMenu("INVITATIONS");
        until(() -> top().equals("puserinvitations"));
        settle();
        userinvitations l = (userinvitations) page("pUserInvitations");
        l._b4xpage_appear(); // as when the user comes back to the page
        assertTrue("the invitations page shows a wait", ((View) l._loadingoverlay._panel.getObject()).getAlpha() > 0.5f);
        settle();
        assertEquals(0f, ((View) l._loadingoverlay._panel.getObject()).getAlpha(), 0.01f);
        assertEquals(0f, ((View) mp.pdHelper._panel.getObject()).getAlpha(), 0.01f);
    }
}
