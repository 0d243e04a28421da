package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The concierge's notifications and the access QR pages, driven from main. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ConciergeTest {
    AppRun app;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn("56912345678");
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    List<Map<String, Object>> table(String t) {
        return (List<Map<String, Object>>) app.srv.table(t);
    }

    adminnotifications concierge() throws Exception {
        return concierge(1);
    }

    adminnotifications concierge(int n) throws Exception {
        until(() -> main._userdata.ContainsKey("properties"));
        ((b4xmainpage) page("MainPage"))._btnadmin_click();
        until(() -> top().equals("padminmenu"));
        adminmenu hub = (adminmenu) page("pAdminMenu");
        until(() -> hub._listdata.IsInitialized() && hub._listdata._getsize() > 0);
        settle(); // the hub's own download of the admin data lands before the list's (the later one replaces adminData)
        hub._menuitem_click("UNITS.NOTIFICATIONS");
        until(() -> top().equals("padminnotifications"));
        adminnotifications p = (adminnotifications) page("pAdminNotifications");
        until(() -> p._listdata.IsInitialized() && p._listdata._getsize() == Math.max(n, 1) && (n > 0) == shows("Unidad: Depto 101")); // each card tells the unit it is for; none, a placeholder
        return p;
    }

    @Test
    public void theBackKeyLeavesTheListForTheHubAndTheListIsKeptForTheNextVisit() throws Exception {
        adminnotifications p = concierge();
        table("notifications").get(0).putAll(Map.of("autorizado", 1, "status", "STATUS.AUTH", "fechaLectura", "2026-12-18 08:00")); // the resident reads it and lets the visit in meanwhile
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        settle(); // the hub's refresh of the admin data lands
        ((adminmenu) page("pAdminMenu"))._menuitem_click("UNITS.NOTIFICATIONS");
        until(() -> top().equals("padminnotifications"));
        // the page's own update, 500 ms after it shows: a notice, not the empty placeholder, whose card tells the answer
        until(() -> p._listdata._getvalue(0) instanceof Map && shows((View) p._listdata._getpanel(0).getObject(), xc._translate(main.processBA, "STATUS.AUTH")));
        settle();
        View card = (View) p._listdata._getpanel(0).getObject();
        assertEquals(1f, card.getAlpha(), 0.01); // drawn as a card read before the list was built: not dimmed, on the list's ground
        assertEquals(col._getoverlaycolor(main.processBA), anywheresoftware.b4a.objects.ViewWrapper.getColor(card));
    }

    @Test
    public void aNoticeRegisteredWhileTheListWasEmptyTakesThePlaceholdersPlace() throws Exception {
        Map<String, Object> n = table("notifications").remove(0);
        adminnotifications p = concierge(0);
        assertEquals("", p._listdata._getvalue(0));
        table("notifications").add(n); // registered meanwhile at another desk
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        settle();
        ((adminmenu) page("pAdminMenu"))._menuitem_click("UNITS.NOTIFICATIONS");
        until(() -> top().equals("padminnotifications"));
        until(() -> p._listdata._getvalue(0) instanceof Map && shows((View) p._listdata._getpanel(0).getObject(), xc._getlocalizedtext(main.processBA, "TAG.UNIT") + ": ")); // a concierge's card, like the list's
    }

    /** Taps the notification's card: its bottom card opens. */
    void openCard(adminnotifications p, int id) throws Exception {
        until(() -> main.adminData.ContainsKey("notifications"));
        View[] card = new View[1];
        until(() -> {
            for (int i = 0; i < p._listdata._getsize(); i++)
                if (p._listdata._getvalue(i) instanceof Map && id == ((Number) ((Map) p._listdata._getvalue(i)).get("idNotificacion")).intValue())
                    card[0] = find((View) p._listdata._getpanel(i).getObject(), View::hasOnClickListeners);
            return card[0] != null;
        });
        card[0].performClick();
        until(() -> p._bottomcard._getisopen());
    }



    /** Taps the bottom card's icon whose event is name (xuilabel). */
    static void tapIcon(String name) {
        View v = find(decor(), x -> x.getTag() instanceof xuilabel && ((xuilabel) x.getTag())._eventname.equals(name));
        assertNotNull(name, v);
        ((View) ((xuilabel) v.getTag())._canvaspanel.getObject()).performClick();
    }

    Map<String, Object> visitor(int id, int reqAuth, int autorizado) {
        Map<String, Object> n = new java.util.LinkedHashMap<>(table("notifications").get(0));
        n.putAll(Map.of("idNotificacion", id, "displayName", "Rosa Vega", "reqAuth", reqAuth, "autorizado", autorizado, "idAccesosOpen", new java.util.ArrayList<>()));
        table("notifications").add(n);
        return n;
    }

    // the list

    @Test
    public void aTappedCardIsScrolledIntoView() throws Exception {
        for (int id = 7002; id <= 7008; id++) visitor(id, 0, 0);
        adminnotifications p = concierge(8);
        settle();
        int last = p._listdata._getsize() - 1;
        openCard(p, ((Number) ((Map) p._listdata._getvalue(last)).get("idNotificacion")).intValue());
        until(() -> p._listdata._getlastvisibleindex() == last); // as far as the list scrolls
        main.mostCurrent.onBackPressed(); // puts the card's sheet away
        until(() -> !p._bottomcard._getisopen());
        assertEquals("padminnotifications", top());
        View up = (View) p._drawpanel._getview().getObject();
        until(up::isShown); // the list scrolled down offers its way back up
        settle(); // shown in half a second
        touch(up);
        until(() -> p._listdata._getfirstvisibleindex() == 0 && !up.isShown());
    }

    @Test
    public void theRefreshBringsTheNewNotifications() throws Exception {
        adminnotifications p = concierge();
        settle(); // the page's own update, 500 ms after it shows, titles the one notice
        visitor(7002, 0, 0);
        p._refresh_click();
        until(() -> p._listdata._getsize() == 2);
        settle();
        assertTrue(p._actionbar._title, p._actionbar._title.endsWith(" (2)")); // counted anew, as the page's build and its update title the list
    }

    @Test
    public void theConciergeSearchesTheNotifications() throws Exception {
        visitor(7002, 0, 0); // Rosa Vega's, beside Pedro Muñoz's
        adminnotifications p = concierge(2);
        search(p._actionbar, "Pedro");
        until(() -> ((View) p._listdatasearch._asview().getObject()).isShown() && p._listdatasearch._getsize() == 1);
        main.mostCurrent.onBackPressed(); // ends the search, the bar with it
        until(() -> !((View) p._listdatasearch._asview().getObject()).isShown());
        settle();
        assertFalse(((View) p._actionbar._searchbar.getObject()).isShown());
    }

    @Test
    public void theSearchBarsArrowEndsTheSearchAndBothNoticesShowAgain() throws Exception {
        visitor(7002, 0, 0); // Rosa Vega's, beside Pedro Muñoz's
        adminnotifications p = concierge(2);
        search(p._actionbar, "Pedro");
        View results = (View) p._listdatasearch._asview().getObject();
        until(() -> results.isShown() && p._listdatasearch._getsize() == 1);
        ((View) p._actionbar._xtextfieldsingle._getleadingicon().view.getObject()).performClick(); // the search bar's back arrow
        settle();
        assertFalse(((View) p._actionbar._searchbar.getObject()).isShown());
        assertFalse(results.isShown()); // the list of both notices, not the one found, under a bar that says (2)
    }

    @Test
    public void aRefreshTheServerRefusesIsToldAndKeepsTheList() throws Exception {
        adminnotifications p = concierge();
        table("admins").clear();
        p._refresh_click();
        until(() -> xc._translate(main.processBA, "INVITATIONS.NOT-AUTH").equals(lastToast()));
        assertEquals(1, p._listdata._getsize());
    }

    @Test
    public void theConciergeCallsTheResident() throws Exception {
        adminnotifications p = concierge();
        openCard(p, 7001);
        tapIcon("call");
        until(() -> shows("Ana Rojas")); // the sheet names the resident called, not the visitor
        until(() -> click(xc.getLabel(main.processBA, "AUX.YES").toUpperCase()));
        Intent[] i = new Intent[1];
        until(() -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, i[0].getAction());
        assertEquals("tel:+56912345678", i[0].getDataString()); // +56 9 1234 5678 as her row shows it, not dialled as a local number
    }

    @Test
    public void theConciergeResendsANotification() throws Exception {
        table("notifications").get(0).putAll(Map.of("type", "MAIL", "notificationType", "MAIL", "reqAuth", 0, "status", "TAG.NOTREAD", "fechaLectura", "16-12-2026 10:00")); // a letter Ana has read
        adminnotifications p = concierge();
        until(() -> shows((View) p._listdata._getpanel(0).getObject(), xc._translate(main.processBA, "TAG.READ") + " 16-12-2026 10:00"));
        int bar = main.mostCurrent.getWindow().getNavigationBarColor();
        openCard(p, 7001);
        View id = find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().startsWith("ID #"));
        until(() -> id.getHeight() > 0);
        assertEquals(id.getHeight(), ((View) id.getParent()).getHeight()); // the sheet's header as tall as its text, as the contacts sheet's
        tapIcon("resend");
        until(() -> click(xc.getLabel(main.processBA, "AUX.YES").toUpperCase()));
        until(() -> "1".equals(String.valueOf(table("notifications").get(0).get("resent")).replace(".0", "")));
        until(() -> xc.getText(main.processBA, "NOTIFICATIONS.RESEND.DONE").equals(lastToast())); // told it went
        until(() -> !p._bottomcard._getisopen() && main.mostCurrent.getWindow().getNavigationBarColor() == bar); // the sheet closed, the bar no longer dimmed
        until(() -> shows((View) p._listdata._getpanel(0).getObject(), xc._translate(main.processBA, "TAG.NOTREAD"))); // sent again, unread again: the card says so
    }

    @Test
    public void aResendOnAnExpiredSessionSignsOut() throws Exception {
        adminnotifications p = concierge();
        openCard(p, 7001);
        expireSession();
        tapIcon("resend");
        until(() -> click(xc.getLabel(main.processBA, "AUX.YES").toUpperCase()));
        until(() -> top().equals("puserlanguage"));
    }

    @Test
    public void aCallTheConciergeDeclinesIsNotPlaced() throws Exception {
        adminnotifications p = concierge();
        openCard(p, 7001);
        tapIcon("call");
        until(() -> click(xc.getLabel(main.processBA, "AUX.NO").toUpperCase()));
        settle();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theBackKeyPutsTheCallQuestionAwayBeforeTheCardUnderIt() throws Exception {
        adminnotifications p = concierge();
        openCard(p, 7001);
        tapIcon("call");
        String no = xc.getLabel(main.processBA, "AUX.NO").toUpperCase();
        until(() -> find(decor(), no) != null);
        main.mostCurrent.onBackPressed(); // the question goes, the notice's card stays
        until(() -> find(decor(), no) == null);
        assertTrue(p._bottomcard._getisopen());
    }

    int opens(String how) {
        return String.valueOf(table("logs")).split("Apertura " + how + " Port\u00f3n peatonal", -1).length - 1;
    }

    @Test
    public void theConciergeOpensTheGateForAVisitor() throws Exception {
        visitor(7002, 0, 0);
        adminnotifications p = concierge(2);
        openCard(p, 7002);
        until(() -> click("Port\u00f3n peatonal"));
        until(() -> opens("VISITA") == 1);
        until(() -> xc._translate(main.processBA, "STATUS.OPEN-OK").equals(lastToast()) && main.toast._iconcolor == col._successcolor(main.processBA));
        until(() -> !p._bottomcard._getisopen());
        settle();
        openCard(p, 7002); // the card tapped again: the gate opened for the visit is not offered again
        until(() -> click("Port\u00f3n peatonal"));
        settle();
        assertEquals(1, opens("VISITA"));
    }

    @Test
    public void aGateTheServerCannotOpenForAVisitorIsTold() throws Exception {
        visitor(7002, 0, 0);
        adminnotifications p = concierge(2);
        openCard(p, 7002);
        app.srv.stop();
        until(() -> click("Port\u00f3n peatonal"));
        until(() -> shows(xc._geterrortext(main.processBA, "ERR.COM2")) && click("OK")); // told, the app still running
        assertEquals(0f, ((android.view.View) p._loadingoverlay._panel.getObject()).getAlpha(), 0f);
    }

    @Test
    public void aGateInRepairIsNotOpenedForAVisitorAndTheConciergeIsTold() throws Exception {
        visitor(7002, 0, 0);
        table("accesses").get(0).put("isMantAcceso", 1);
        adminnotifications p = concierge(2);
        openCard(p, 7002);
        until(() -> click("Port\u00f3n peatonal"));
        until(() -> xc._translate(main.processBA, "STATUS.MANT").equals(lastToast()) && main.toast._iconcolor == col._dangercolor(main.processBA));
        assertEquals(0, opens("VISITA"));
    }

    @Test
    public void aGateNotYetAllowedReadsOnItsButtonInTheNightTheme() throws Exception {
        nightTheme();
        adminnotifications p = concierge();
        openCard(p, 7001); // Pedro Muñoz awaits the resident's answer: his gates are offered on light buttons
        until(() -> find(decor(), "Port\u00f3n peatonal") != null);
        assertTrue(readable(find(decor(), "Port\u00f3n peatonal")));
    }

    @Test
    public void aVisitorAwaitingTheResidentsAuthorizationIsNotLetIn() throws Exception {
        visitor(7002, 1, 0);
        adminnotifications p = concierge(2);
        openCard(p, 7002);
        until(() -> click("Port\u00f3n peatonal"));
        settle();
        assertNull(lastToast()); // its button is off: nothing asked of the server, which would refuse it too
        assertEquals(0, opens("VISITA"));
    }

    @Test
    public void aVisitTheResidentDeniedMeanwhileIsRefusedWithItsReason() throws Exception {
        Map<String, Object> n = visitor(7002, 1, 1);
        adminnotifications p = concierge(2);
        openCard(p, 7002);
        n.put("autorizado", -1); // the resident's answer, after the list came
        until(() -> click("Port\u00f3n peatonal"));
        until(() -> xc._translate(main.processBA, "NOTIFICATIONS.REQAUTH").equals(lastToast()) && main.toast._iconcolor == col._dangercolor(main.processBA));
        assertEquals(0, opens("VISITA"));
    }

    // register a visitor, a delivery or mail; pick unit and resident

    adminnotificationsadd addPage(adminnotifications p) throws Exception {
        p._add_click();
        until(() -> top().equals("padminnotificationsadd"));
        adminnotificationsadd a = (adminnotificationsadd) page("pAdminNotificationsAdd");
        until(() -> a._extras.ContainsKey("listTypes"));
        return a;
    }

    /** Taps the shown menu item (clsmenuitem) of event ev whose item has k = val. */
    static boolean tapItem(String ev, String k, Object val) {
        View v = find(decor(), x -> x.getTag() instanceof clsmenuitem && x.isShown() && ((clsmenuitem) x.getTag()).eventName.equals(ev)
                && String.valueOf(item((clsmenuitem) x.getTag()).get(k)).replace(".0", "").equals(String.valueOf(val)));
        return v != null && v.performClick();
    }

    static Map<?, ?> item(clsmenuitem m) {
        Object o = m._item instanceof anywheresoftware.b4a.AbsObjectWrapper ? ((anywheresoftware.b4a.AbsObjectWrapper<?>) m._item).getObject() : m._item;
        return o instanceof Map ? (Map<?, ?>) o : Map.of();
    }

    /** Through pAdminUserSelect: the unit, then its resident. */
    void pickResident(adminnotificationsadd a, int unit, String name) throws Exception {
        a._selectuser_click(null);
        until(() -> top().equals("padminuserselect") && shows(name)); // a unit's row names its residents
        settle();
        java.util.Set<Object> rows = new java.util.HashSet<>(), units = new java.util.HashSet<>();
        find(decor(), x -> { if (x.getTag() instanceof clsmenuitem && x.isShown() && ((clsmenuitem) x.getTag()).eventName.equals("unidad")) { rows.add(x.getTag()); units.add(item((clsmenuitem) x.getTag()).get("idUnidad")); } return false; });
        assertEquals(units.size(), rows.size()); // each unit listed once
        until(() -> tapItem("unidad", "idUnidad", unit));
        until(() -> tapItem("usuario", "displayName", name));
        until(() -> top().equals("padminnotificationsadd"));
    }

    void type(adminnotificationsadd a, String t) {
        View b = find(decor(), v -> t.equals(v.getTag()) && v instanceof android.widget.TextView);
        b.performClick();
        until(() -> a._formviews.ContainsKey("txtOBS"));
    }

    static void field(adminnotificationsadd a, String k, String text) throws Exception {
        ((as_textfieldadvanced) a._formviews.Get(k))._settext(text);
    }

    @Test
    public void theRutKeypadIsBackAfterAThemeSwitch() throws Exception {
        adminnotifications p = concierge();
        addPage(p);
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("THEME");
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminnotifications"));
        adminnotificationsadd a = addPage(p);
        settle(); // rebuilt in the new theme
        type(a, "visit");
        a._prut_click();
        View keypad = (View) a._keypad._getbase().getObject();
        until(keypad::isShown);
    }

    @Test
    public void theScannersShowTheirTitlesAndInstructionsAfterAThemeSwitch() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        adminnotificationsadd a = addPage(concierge());
        type(a, "visit");
        for (String s : new String[] {"pauxclsscannerppu", "pauxclsscannerqr"}) { // the plate's and the ID card's, each built in the light theme
            if (s.endsWith("ppu")) a._btnppu_click(); else a._btnqr_click();
            until(() -> top().equals(s));
            main.mostCurrent.onBackPressed();
            until(() -> top().equals("padminnotificationsadd"));
        }
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("THEME");
        a._btnppu_click();
        until(() -> top().equals("pauxclsscannerppu"));
        until(() -> shows(xc._gettext(main.processBA, "NOTIFICATIONS.READPPU-INSTRUCTIONS")));
        settle();
        assertEquals(xc._gettext(main.processBA, "NOTIFICATIONS.LPLATE-READ"), ((auxclsscannerppu) page("pAuxClsScannerPPU"))._actionbar._title); // and its title
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminnotificationsadd"));
        a._btnqr_click();
        until(() -> top().equals("pauxclsscannerqr") && shows(xc._gettext(main.processBA, "NOTIFICATIONS.READQR-INSTRUCTIONS")));
        settle();
        auxclsscannerqr q = (auxclsscannerqr) page("pAuxClsScannerQR");
        assertEquals(xc._gettext(main.processBA, "INVITATIONS.READQRCODE"), q._actionbar._title);
        assertTrue(readable((android.view.View) q._actionbar._lbltitle.getObject())); // its bar drawn again in the night theme
        assertTrue(readable(tagged("TORCH"))); // and its torch, off, as the plate scanner's
        q._torch_click(); // on
        q._torch_click(); // and off again
        assertTrue(readable(tagged("TORCH")));
    }

    @Test
    public void theUnitPickersRefreshListsAUnitPeopledMeanwhile() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        a._selectuser_click(null);
        until(() -> top().equals("padminuserselect") && shows("Depto 202"));
        Map<String, Object> u = new java.util.HashMap<>(table("units").get(0)), r = new java.util.HashMap<>(table("residents").get(0));
        u.putAll(Map.of("idUnidad", 303, "unidad", "Depto 303"));
        r.putAll(Map.of("idResidente", 5006, "idUnidad", 303)); // Ana now lives in a new unit too
        table("units").add(u);
        table("residents").add(r);
        tagged("REFRESH").performClick(); // the picker's own refresh
        until(() -> shows("Depto 303"));
        until(() -> tapItem("unidad", "idUnidad", 303));
        until(() -> tapItem("usuario", "displayName", "Ana Rojas"));
        until(() -> top().equals("padminnotificationsadd") && shows("Depto 303 Ana Rojas"));
    }

    @Test
    public void theUnitPickersSearchFindsAResidentWhicheverListShows() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        a._selectuser_click(null);
        until(() -> top().equals("padminuserselect") && shows("Depto 202"));
        adminuserselect s = (adminuserselect) page("pAdminUserSelect");
        until(() -> tapItem("unidad", "idUnidad", 301)); // one unit's residents show
        until(() -> "USERS".equals(s._pageview.getTag()));
        s._actionbar_search("bruno");
        until(() -> s._listdatasearch._getsize() == 2); // his unit's header and his row
        until(() -> tapItem("usuario", "displayName", "Bruno D\u00edaz"));
        until(() -> top().equals("padminnotificationsadd") && shows("Depto 202 Bruno D\u00edaz"));
    }

    @Test
    public void theConciergePicksAUnitAndItsResident() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        settle();
        assertEquals(apputils._gettext(main.processBA, "BTN.SELECT"), ((clsmenuitem) a._extras.Get("userMenu"))._titlelabel._gettext()); // the destination row says Select, as the other pickers' rows do
        pickResident(a, 302, "Bruno D\u00edaz");
        until(() -> shows("Depto 202 Bruno D\u00edaz"));
        assertEquals(102, ((Number) a._extras.Get("idControl")).intValue());
        assertEquals(302, ((Number) a._extras.Get("idUnidad")).intValue());
        main.mostCurrent.onBackPressed(); // left unsent: the next notice starts with no resident
        until(() -> top().equals("padminnotifications"));
        addPage((adminnotifications) page("pAdminNotifications"));
        settle();
        assertFalse(a._extras.ContainsKey("idControl"));
        assertFalse(shows("Depto 202 Bruno D\u00edaz"));
    }

    @Test
    public void theConciergeRegistersAVisitor() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 301, "Ana Rojas");
        type(a, "visit");
        until(() -> shows(xc._translate(main.processBA, "NOTIFICATIONS.REQAUTH"))); // a visit waits for the resident here
        assertEquals("RUT *", String.valueOf(((android.widget.EditText) ((as_textfieldadvanced) a._formviews.Get("txtRUT"))._getedittext().getObject()).getHint())); // required at this property
        assertEquals(xc._translate(main.processBA, "TAG.LPLATE"), String.valueOf(((android.widget.EditText) ((as_textfieldadvanced) a._formviews.Get("txtPPU"))._getedittext().getObject()).getHint())); // optional
        for (char c : "98765433".toCharArray()) a._keypad_click(c - '0');
        a._keypad_click(-3);
        until(() -> "Luc\u00eda Fern\u00e1ndez".equals(((as_textfieldadvanced) a._formviews.Get("txtNOMBRE"))._gettext()));
        field(a, "txtPPU", "kxtr45");
        android.view.View car = find(decor(), v -> "CAR".equals(v.getTag()) && v instanceof android.widget.TextView);
        car.performClick();
        assertTrue(readable(car)); // the chosen vehicle's icon reads on its button
        View two = find((View) a._formviews.Get("txtPAX"), v -> Integer.valueOf(2).equals(v.getTag())), three = find((View) a._formviews.Get("txtPAX"), v -> Integer.valueOf(3).equals(v.getTag()));
        int ground = anywheresoftware.b4a.objects.ViewWrapper.getColor(three);
        two.performClick();
        assertEquals(col.getSelectedColor(main.processBA), anywheresoftware.b4a.objects.ViewWrapper.getColor(two)); // a chosen size as a chosen vehicle
        assertEquals(ground, anywheresoftware.b4a.objects.ViewWrapper.getColor(three)); // the others keep their ground
        find(decor(), v -> "SAVE".equals(v.getTag()) && v.hasOnClickListeners()).performClick(); // the bar's save action
        until(() -> table("notifications").size() == 2);
        Map<String, Object> n = table("notifications").get(1);
        assertEquals("VISIT", n.get("type"));
        assertEquals(101, ((Number) n.get("idControl")).intValue());
        assertEquals("9.876.543-3", n.get("RUT"));
        assertEquals("KXTR45", n.get("PPU"));
        assertEquals("CAR", n.get("transport"));
        assertEquals("2", String.valueOf(n.get("pax")));
        assertEquals("LUC\u00cdA FERN\u00c1NDEZ", n.get("nombre"));
        until(() -> top().equals("padminnotifications"));
        until(() -> ((adminnotifications) page("pAdminNotifications"))._listdata._getsize() == 2); // and listed beside the first
        adminnotificationsadd next = addPage((adminnotifications) page("pAdminNotifications"));
        assertEquals("", next._optionsmap.Get("valTransport")); // the next visitor starts with nothing chosen
    }

    @Test
    public void theWaitWhileANoticeIsSentLiesOverTheForm() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 301, "Ana Rojas");
        type(a, "mailing");
        View wait = (View) a._loadingoverlay._panel.getObject();
        a._save_click();
        for (int i = 0; i < 200 && wait.getAlpha() == 0; i++) org.robolectric.shadows.ShadowLooper.shadowMainLooper().runOneTask(); // sent, its answer not in yet
        assertTrue(wait.getAlpha() > 0);
        android.view.ViewGroup page = (android.view.ViewGroup) wait.getParent();
        for (int i = page.indexOfChild(wait) + 1; i < page.getChildCount(); i++) assertFalse(page.getChildAt(i).isShown()); // drawn over the form and its bar, not under them
    }

    @Test
    public void aMailSavedOrAUnitPickedOnAnExpiredSessionSignsOut() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 301, "Ana Rojas");
        type(a, "mailing");
        expireSession();
        a._save_click();
        until(() -> top().equals("puserlanguage"));
        assertEquals(1, table("notifications").size());
        app.signInAgain("56912345678");
        addPage(concierge())._selectuser_click(null);
        until(() -> top().equals("padminuserselect"));
        expireSession();
        until(() -> tapItem("unidad", "idUnidad", 301)); // the picker's unit, for its residents
        until(() -> top().equals("puserlanguage"));
    }

    @Test
    public void aMailAtAPropertyWhoseMailWaitsForTheResidentIsStoredToBeAuthorized() throws Exception {
        table("properties").get(0).put("mailingReqAuth", 1); // at Los Robles a letter now waits for the resident's answer
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 301, "Ana Rojas");
        type(a, "mailing");
        until(() -> shows(xc._translate(main.processBA, "NOTIFICATIONS.REQAUTH"))); // as the form tells the concierge
        a._save_click();
        until(() -> table("notifications").size() == 2);
        assertEquals(1, ((Number) table("notifications").get(1).get("reqAuth")).intValue()); // the resident is asked, the gate waits for her
    }

    @Test
    public void whatWasTypedStaysWhenTheTypeIsChanged() throws Exception {
        adminnotificationsadd a = plateVisit();
        type(a, "delivery");
        field(a, "txtEMPRESA", "Chilexpress");
        type(a, "visit");
        until(() -> "KXTR45".equals(((as_textfieldadvanced) a._formviews.Get("txtPPU"))._gettext()));
        type(a, "delivery");
        until(() -> "Chilexpress".equals(((as_textfieldadvanced) a._formviews.Get("txtEMPRESA"))._gettext()));
    }

    @Test
    public void aRutTypedOnTheKeypadStaysWhenTheTypeIsChanged() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        type(a, "visit");
        a._prut_click();
        for (char c : "98765433".toCharArray()) a._keypad_click(c - '0'); // the keypad's Done not tapped
        type(a, "mailing"); // the wrong type: back to the visit
        type(a, "visit");
        until(() -> "98765433".equals(((as_textfieldadvanced) a._formviews.Get("txtRUT"))._gettext().replaceAll("[.-]", ""))); // kept, written with dots and dash
    }

    @Test
    public void whatWasTypedOnAVisitStaysWhenTheTypeIsChanged() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 301, "Ana Rojas");
        type(a, "visit");
        for (char c : "98765433".toCharArray()) a._keypad_click(c - '0');
        a._keypad_click(-3);
        until(() -> "Luc\u00eda Fern\u00e1ndez".equals(((as_textfieldadvanced) a._formviews.Get("txtNOMBRE"))._gettext()));
        field(a, "txtNOMBRE", "Juan Soto"); // the name corrected by hand
        typePlate(a, "ZZZZ99"); // a plate the server does not know
        field(a, "txtOBS", "Viene con perro");
        settle();
        type(a, "mailing");
        type(a, "visit");
        until(() -> "Juan Soto".equals(((as_textfieldadvanced) a._formviews.Get("txtNOMBRE"))._gettext()));
        assertEquals("ZZZZ99", ((as_textfieldadvanced) a._formviews.Get("txtPPU"))._gettext());
        assertEquals("Viene con perro", ((as_textfieldadvanced) a._formviews.Get("txtOBS"))._gettext());
        a._save_click();
        until(() -> table("notifications").size() == 2);
        Map<String, Object> n = table("notifications").get(1);
        assertEquals("JUAN SOTO", n.get("nombre"));
        assertEquals("ZZZZ99", n.get("PPU"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the side buttons take their icons' width
    public void aDeliverysBusinessIsPickedFromTheCouriers() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        type(a, "visit"); // the RUT's ID-card reader and the plate's camera, then the business's list of couriers
        for (String k : new String[] {"txtRUT", "txtPPU", "txtEMPRESA"}) {
            if (k.equals("txtEMPRESA")) type(a, "delivery");
            settle();
            View base = (View) ((as_textfieldadvanced) a._formviews.Get(k))._mbase.getObject();
            ViewGroup in = (ViewGroup) base.getParent(); // the buttons are laid in the field's panel, which clips what lies outside it
            View b = null;
            for (int i = 0; i < in.getChildCount(); i++) if (in.getChildAt(i) != base) b = in.getChildAt(i);
            assertTrue(k + ": " + b.getLeft() + ".." + b.getRight() + " in 0.." + in.getWidth(), b.getLeft() >= 0 && b.getRight() <= in.getWidth() && b.getWidth() > 0);
            if (k.equals("txtEMPRESA")) touch(b); // a finger on the business field's list button
        }
        until(() -> shows("Opciones"));
        assertTrue(readable(find(decor(), "Opciones"))); // the sheet's header reads on its ground
        until(() -> tap("Starken"));
        until(() -> "Starken".equals(((as_textfieldadvanced) a._formviews.Get("txtEMPRESA"))._gettext()));
    }

    @Test
    public void aNoticeWithoutAResidentIsRefused() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        type(a, "visit");
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.RECEIVER").equals(lastToast()));
        settle();
        assertEquals(1, table("notifications").size());
    }

    static android.graphics.Bitmap qr(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        return b;
    }

    @Test
    public void theRutIsReadFromTheIdCardsQr() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA); // no location: reading an ID card opens no gate
        cameraexclass.frame = qr("https://portal.sidiv.registrocivil.cl/docstatus?RUN=9876543-3&type=CEDULA&serial=A1&mrz=X");
        try {
            adminnotificationsadd a = addPage(concierge());
            type(a, "visit");
            a._btnqr_click();
            until(() -> "Luc\u00eda Fern\u00e1ndez".equals(((as_textfieldadvanced) a._formviews.Get("txtNOMBRE"))._gettext()));
            assertEquals("9.876.543-3", ((as_textfieldadvanced) a._formviews.Get("txtRUT"))._gettext());
        } finally {
            cameraexclass.frame = null;
        }
    }

    @Test
    public void theIdCardScannerShowsNoStartUpBoxLeftByAGateScanner() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        until(() -> main._userdata.ContainsKey("properties"));
        ((b4xmainpage) page("MainPage"))._openqrscanner(); // the main menu's QR button: a gate's scanner, with its start-up box
        until(() -> top().equals("pauxclsscannerqr") && shows("Abrir el lector al iniciar la app"));
        ((auxclsscannerqr) page("pAuxClsScannerQR"))._home_click(); // left without reading
        until(() -> top().equals("mainpage"));
        adminnotificationsadd a = addPage(concierge());
        type(a, "visit");
        a._btnqr_click(); // reading a visitor's ID card
        until(() -> top().equals("pauxclsscannerqr") && shows(xc._gettext(main.processBA, "NOTIFICATIONS.READQR-INSTRUCTIONS")));
        settle();
        assertFalse(shows("Abrir el lector al iniciar la app"));
    }

    // my own access QR, and the switch to scanning

    static android.graphics.Bitmap shown(globalqrshow q) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) q.qrImageA.getObject()).getDrawable();
        return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
    }

    globalqrshow myQr() throws Exception {
        until(() -> main._userdata.ContainsKey("properties"));
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("QRSCAN");
        until(() -> top().equals("pglobalqrshow"));
        globalqrshow q = (globalqrshow) page("pGlobalQRShow");
        until(() -> shown(q) != null);
        return q;
    }

    @Test
    public void myAccessQrChangesOnItsTimer() throws Exception {
        globalqrshow q = myQr();
        android.graphics.Bitmap first = shown(q);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        until(() -> shown(q) != null && !shown(q).sameAs(first));
        until(() -> ((View) q.scanFrame.getObject()).isShown());
        assertTrue(contrasts(q.scanFrame.getColor(), ground((View) ((View) q.scanFrame.getObject()).getParent()))); // the countdown bar along the QR stands out from the ground it lies on
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the switch takes its text's size
    public void theQrPageSwitchesToScanning() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        globalqrshow q = myQr();
        settle();
        View hint = (View) q.lblSwitchHint._getview().getObject();
        assertTrue(hint.isShown() && contrasts(q.lblSwitchHint._textcolor, ground(hint))); // "Cambiar" before the switch reads on the page, as the scan page's own does
        touch((View) q.btnSwitch._canvaspanel.getObject()); // a finger: the page stays usable while its QR shows
        until(() -> top().equals("pglobalqrscan"));
        assertEquals("SCAN", setting("QR.GLOBALTYPE"));
        until(() -> shows(xc._gettext(main.processBA, "QR.SCAN2"))); // its instructions under the camera
    }

    @Test
    public void theBackKeyPutsMyQrsCameraWordAwayBeforeItLeaves() throws Exception {
        globalqrshow q = myQr();
        settle();
        touch((View) q.btnSwitch._canvaspanel.getObject()); // to scanning, the camera not allowed yet
        String word = xc._translate(main.processBA, "AUX.ENABLE-CAMERA");
        backPutsTheWordAway(word, "pglobalqrshow"); // the word goes as its OK does, the page stays
    }

    @Test
    public void myQrsSwitchButtonReadsOnTheNightPage() throws Exception {
        nightTheme();
        globalqrshow q = myQr();
        settle();
        View hint = (View) q.lblSwitchHint._getview().getObject();
        assertTrue(hint.isShown() && contrasts(q.lblSwitchHint._textcolor, ground(hint))); // "Cambiar" in the night's text colour on the window's ground, seen through the see-through page
        View sw = (View) q.btnSwitch._canvaspanel.getObject();
        assertTrue(contrasts(q.btnSwitch._textcolor, ground(sw))); // 'Escanea un código QR' on its info-coloured key, not white on the night's pale blue
    }

    // a unit's residents, called from the detail page (nothing in the list raises unitCall_Click yet: the test hands it the unit's panel)

    @Test
    public void theDetailPageCallsAUnitsResident() throws Exception {
        adminnotifications p = concierge();
        android.widget.FrameLayout unit = new android.widget.FrameLayout(main.mostCurrent);
        unit.setTag(new java.util.HashMap<>(Map.of("unidad", "Depto 202", "usuarios", List.of(Map.of("displayName", "Bruno D\u00edaz", "movil", "56912341234")))));
        anywheresoftware.b4a.BA.senderHolder.set(unit);
        p._unitcall_click();
        until(() -> top().equals("padminnotificationsdetail"));
        until(() -> shows("Bruno D\u00edaz"));
        View v = find(decor(), x -> x.getTag() instanceof clsmenuitem && ((clsmenuitem) x.getTag()).eventName.equals("phoneCall") && x.isShown());
        v.performClick();
        Intent[] i = new Intent[1];
        until(() -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, i[0].getAction());
        assertTrue(i[0].getData().toString().endsWith("912341234"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminnotifications")); // back to the concierge's list
    }

    @Test
    public void aNoticeMissingARequiredFieldIsRefused() throws Exception {
        table("properties").get(0).put("visitorsInfoReq", "RUT,NOMBRE,TRANSPORT,PAX,PPU"); // this property wants the visitor's transport, party and plate too
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 301, "Ana Rojas");
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.NOTIFY-TYPE").equals(lastToast())); // no type picked
        type(a, "visit");
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.MUST-RUT").equals(lastToast())); // a visit without the visitor's RUT
        for (char c : "98765433".toCharArray()) a._keypad_click(c - '0');
        a._keypad_click(-3);
        until(() -> "Luc\u00eda Fern\u00e1ndez".equals(((as_textfieldadvanced) a._formviews.Get("txtNOMBRE"))._gettext()));
        field(a, "txtNOMBRE", "");
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.MUST-NAME").equals(lastToast())); // nor his name
        field(a, "txtNOMBRE", "Luc\u00eda");
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.MUST-TRANSPORT").equals(lastToast())); // nor how he comes
        find(decor(), v -> "CAR".equals(v.getTag()) && v instanceof android.widget.TextView).performClick();
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.MUST-PAX").equals(lastToast())); // nor how many they are
        find((View) a._formviews.Get("txtPAX"), v -> Integer.valueOf(2).equals(v.getTag())).performClick();
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.MUST-LP").equals(lastToast())); // nor the car's plate
        type(a, "delivery");
        field(a, "txtEMPRESA", "");
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.MUST-COMPANY").equals(lastToast())); // a delivery without its company
        settle();
        assertEquals(1, table("notifications").size()); // nothing stored
    }

    /** Types a plate in the form's plate field and leaves it: the plate is looked up (admin.auth.aspx GET.PPU). */
    static void typePlate(adminnotificationsadd a, String plate) {
        android.widget.EditText e = (android.widget.EditText) ((as_textfieldadvanced) a._formviews.Get("txtPPU"))._gettextfield().getObject();
        e.setText(plate);
        e.getOnFocusChangeListener().onFocusChange(e, false);
    }

    /** A visit for Ana Rojas whose typed plate brought its vehicle. */
    adminnotificationsadd plateVisit() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 301, "Ana Rojas");
        type(a, "visit");
        typePlate(a, "KXTR45");
        until(() -> vehicle(a).equals("Toyota Hilux blanca"));
        return a;
    }

    static String vehicle(adminnotificationsadd a) {
        return String.valueOf(((android.widget.TextView) a._extras.Get("lblVehiculo")).getText());
    }

    /** The visit sent for Lucía Fernández (her RUT and name typed), as the server stored it. */
    Map<String, Object> sentForLucia(adminnotificationsadd a) throws Exception {
        field(a, "txtRUT", "9.876.543-3");
        field(a, "txtNOMBRE", "Luc\u00eda Fern\u00e1ndez");
        a._save_click();
        until(() -> table("notifications").size() == 2);
        return table("notifications").get(1);
    }

    @Test
    public void aVisitsOptionalMarksReadOnTheNightForm() throws Exception {
        nightTheme();
        adminnotificationsadd a = addPage(concierge());
        type(a, "visit");
        String optional = xc.getLabel(main.processBA, "AUX.OPTIONAL");
        java.util.List<View> marks = new java.util.ArrayList<>();
        until(() -> { marks.clear(); find(decor(), v -> v.getTag() instanceof xuilabel && optional.equals(((xuilabel) v.getTag())._text) && !marks.add(v)); return marks.size() == 2; }); // under the transport and under the party
        for (View v : marks) assertTrue(contrasts(((xuilabel) v.getTag())._textcolor, ground(v))); // not purple on the night form
    }

    @Test
    public void theFieldsScanAndCourierButtonsReadOnTheNightForm() throws Exception {
        nightTheme();
        adminnotificationsadd a = addPage(concierge());
        for (String[] t : new String[][] {{"visit", "984115", "984612"}, {"delivery", "983673"}}) { // the RUT's QR and the plate's camera; the couriers list
            type(a, t[0]);
            for (int i = 1; i < t.length; i++) {
                String g = xc.getStringRes(main.processBA, Integer.parseInt(t[i]));
                until(() -> find(decor(), v -> v.getTag() instanceof clsdrawpanel && v.isShown() && g.equals(((clsdrawpanel) v.getTag())._text)) != null);
                View b = find(decor(), v -> v.getTag() instanceof clsdrawpanel && v.isShown() && g.equals(((clsdrawpanel) v.getTag())._text));
                assertTrue(contrasts(((clsdrawpanel) b.getTag())._textcolor, ground(b))); // not purple on the night form
            }
        }
    }

    @Test
    public void aTypedPlateBringsItsVehicle() throws Exception {
        adminnotificationsadd a = plateVisit();
        settle();
        android.widget.TextView car = (android.widget.TextView) a._extras.Get("lblVehiculo");
        assertTrue(car.getBottom() + " > " + ((View) car.getParent()).getHeight(), car.getBottom() <= ((View) car.getParent()).getHeight()); // shown whole under the plate field, not cut off by its row
        Map<String, Object> sent = sentForLucia(a);
        assertEquals("Toyota Hilux blanca", sent.get("vehiculo"));
    }

    @Test
    public void thePlateIsReadByTheCamera() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        try {
            adminnotificationsadd a = addPage(concierge());
            type(a, "visit");
            a._btnppu_click();
            until(() -> top().equals("pauxclsscannerppu"));
            settle();
            assertFalse(shows("Abrir el lector al iniciar la app")); // the main QR scanner's start-up box is not the plate scanner's
            textrecognizer.text = "KXTR45";
            until(() -> "KXTR45".equals(((as_textfieldadvanced) a._formviews.Get("txtPPU"))._gettext()));
            ((as_textfieldadvanced) a._formviews.Get("txtPPU"))._settext("");
            textrecognizer.text = "ZZZZ99"; // another car before the camera, the plate read: the camera is off
            settle();
            settle(); // past the scanner's two-second pause after a read
            assertEquals("", ((as_textfieldadvanced) a._formviews.Get("txtPPU"))._gettext());
        } finally {
            textrecognizer.text = "";
        }
    }

    @Test
    public void aDeliveryIsStoredWithItsPhoto() throws Exception {
        adminnotificationsadd a = photographedParcel();
        field(a, "txtEMPRESA", "Correos");
        ((View) a._photoimage.getObject()).performClick(); // the thumbnail opens the photo, the back key closes it
        until(() -> a._xzoomimageview._mbase.getVisible());
        main.mostCurrent.onBackPressed();
        until(() -> !a._xzoomimageview._mbase.getVisible());
        a._save_click();
        until(() -> table("notifications").size() == 2);
        Map<String, Object> n = table("notifications").get(1);
        assertEquals("DELIVERY", n.get("type"));
        assertEquals(1, ((Number) n.get("hasImage")).intValue());
        assertNotNull(((Map<?, ?>) app.srv.table("images")).get(n.get("hashNotificacion")));
        ((adminnotifications) page("pAdminNotifications"))._refresh_click(); // no visitor's name row: the business has its own
        until(() -> String.valueOf(main.adminData.Get("notifications")).contains("idNotificacion=" + n.get("idNotificacion")));
        for (Object x : (List<?>) main.adminData.Get("notifications")) if (n.get("idNotificacion").equals(((Map<?, ?>) x).get("idNotificacion"))) assertEquals("", ((Map<?, ?>) x).get("nombre"));
    }

    @Test
    public void aVisitorOnThePropertysBlacklistIsRefused() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 301, "Ana Rojas");
        type(a, "visit");
        a._prut_click();
        for (char c : "111111111".toCharArray()) a._keypad_click(c - '0'); // 11.111.111-1, on the blacklist of the property, typed without the keypad's Done
        field(a, "txtNOMBRE", "Vendedor");
        find(decor(), v -> "CAR".equals(v.getTag()) && v instanceof android.widget.TextView).performClick();
        a._save_click();
        until(() -> xc._translate(main.processBA, "BLACKLIST.VISITOR").equals(lastToast()));
        assertEquals(1, table("notifications").size());
    }

    @Test
    public void aNoticeTheServerRefusesIsTold() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 302, "Bruno D\u00edaz");
        type(a, "mailing");
        table("users").removeIf(u -> ((Number) u.get("idControl")).intValue() == 102);
        a._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.RECEIVER").equals(lastToast()));
        assertEquals(1, table("notifications").size());
    }

    @Test
    public void aUnitTheServerRefusesIsTold() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        a._selectuser_click(null);
        until(() -> top().equals("padminuserselect"));
        table("units").removeIf(u -> ((Number) u.get("idUnidad")).intValue() == 302);
        until(() -> tapItem("unidad", "idUnidad", 302));
        until(() -> xc._translate(main.processBA, "STATUS.DESTERR").equals(lastToast()));
        assertEquals("padminuserselect", top());
    }

    /** Taps the form's attach-photo item. */
    static void tapAddPhoto() {
        find(decor(), x -> x.getTag() instanceof clsmenuitem && ((clsmenuitem) x.getTag()).eventName.equals("addPhoto")).performClick();
    }

    /** A delivery for Bruno, its photo taken (the camera allowed: straight to the picture). */
    adminnotificationsadd photographedParcel() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 302, "Bruno D\u00edaz");
        type(a, "delivery");
        tapAddPhoto();
        until(() -> a._photoimage.getVisible());
        return a;
    }

    @Test
    public void aPhotoOfANoticeLeftUnsentIsNotSentWithTheNextOne() throws Exception {
        adminnotificationsadd a = photographedParcel();
        main.mostCurrent.onBackPressed(); // the parcel is not registered after all
        until(() -> top().equals("padminnotifications"));
        addPage((adminnotifications) page("pAdminNotifications"));
        pickResident(a, 302, "Bruno D\u00edaz");
        type(a, "delivery"); // another parcel, whose photo is not taken: the form shows none
        field(a, "txtEMPRESA", "Correos");
        assertFalse(a._photoimage.getVisible());
        a._save_click();
        until(() -> table("notifications").size() == 2);
        assertEquals(0, ((Number) table("notifications").get(1).get("hasImage")).intValue());
    }

    @Test
    public void aPhotoTheConciergeDeletesIsNotSent() throws Exception {
        adminnotificationsadd a = photographedParcel();
        field(a, "txtEMPRESA", "Correos");
        ((View) a._drawpanel1.getPanel().getObject()).performClick(); // the bin beside the thumbnail
        until(() -> !a._photoimage.getVisible());
        a._save_click();
        until(() -> table("notifications").size() == 2);
        assertEquals(0, ((Number) table("notifications").get(1).get("hasImage")).intValue());
    }

    @Test
    public void aParcelsPhotoIsTakenOnceTheConciergeAllowsTheCamera() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 302, "Bruno D\u00edaz");
        type(a, "delivery");
        tapAddPhoto();
        until(() -> shows(xc._translate(main.processBA, "AUX.ENABLE-CAMERA"))); // why the camera is asked for, before Android asks
        until(() -> tap("OK"));
        answerPermission(true);
        until(() -> a._photoimage.getVisible());
    }

    @Test
    public void theBackKeyPutsTheCamerasWordAwayBeforeItLeavesTheForm() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        pickResident(a, 302, "Bruno D\u00edaz");
        type(a, "delivery");
        tapAddPhoto(); // the camera not allowed yet: the word before Android's question
        until(() -> shows(xc._translate(main.processBA, "AUX.ENABLE-CAMERA")));
        main.mostCurrent.onBackPressed(); // the word goes as its OK does, the form stays
        answerPermission(true);
        until(() -> a._photoimage.getVisible()); // the parcel's photo, on the form still shown
        assertEquals("padminnotificationsadd", top());
        assertFalse(shows(xc._translate(main.processBA, "AUX.ENABLE-CAMERA")));
    }

    @Test
    public void theCamerasPermissionWordReadsAtNight() throws Exception {
        nightTheme();
        adminnotificationsadd a = addPage(concierge());
        type(a, "delivery");
        tapAddPhoto(); // the camera not allowed yet
        until(() -> shows(xc._translate(main.processBA, "AUX.ENABLE-CAMERA")) && find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // not white on the night's pale blue
    }

    @Test
    public void aCorrectedPlateDoesNotKeepTheFirstPlatesVehicle() throws Exception {
        adminnotificationsadd a = plateVisit(); // KXTR45: Toyota Hilux blanca
        typePlate(a, "ZZZZ99"); // the concierge corrects the plate: one the server does not know
        settle();
        assertEquals("", vehicle(a));
        Map<String, Object> sent = sentForLucia(a);
        assertEquals("ZZZZ99", sent.get("PPU"));
        assertEquals("", sent.get("vehiculo"));
    }

    @Test
    public void aPlateReadByTheCameraDoesNotKeepTheTypedPlatesVehicle() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        adminnotificationsadd a = plateVisit(); // KXTR45: Toyota Hilux blanca
        try {
            a._btnppu_click(); // the concierge reads the car's plate with the camera instead
            until(() -> top().equals("pauxclsscannerppu"));
            textrecognizer.text = "ZZZZ99";
            until(() -> "ZZZZ99".equals(((as_textfieldadvanced) a._formviews.Get("txtPPU"))._gettext()));
        } finally {
            textrecognizer.text = "";
        }
        until(() -> top().equals("padminnotificationsadd"));
        Map<String, Object> sent = sentForLucia(a);
        assertEquals("ZZZZ99", sent.get("PPU"));
        assertEquals("", sent.get("vehiculo"));
    }

    @Test
    public void aParcelsPhotoKeptForTheVisitItTurnedIntoIsShownOnItsForm() throws Exception {
        adminnotificationsadd a = photographedParcel();
        type(a, "visit"); // a visitor after all: his form has a photo row too, which shows the photo it sends
        until(() -> a._photoimage.getVisible());
        Map<String, Object> sent = sentForLucia(a);
        assertEquals(1, ((Number) sent.get("hasImage")).intValue());
    }

    @Test
    public void aParcelsPhotoIsNotSentWithTheMailItTurnedInto() throws Exception {
        adminnotificationsadd a = photographedParcel();
        type(a, "mailing"); // it is a letter after all: its form has no photo
        a._save_click();
        until(() -> table("notifications").size() == 2);
        assertEquals(0, ((Number) table("notifications").get(1).get("hasImage")).intValue());
    }

    @Test
    public void aTapOnTheTopRightOfACardWithoutAPhotoOpensTheCard() throws Exception {
        adminnotifications p = concierge(); // Ana's visit 7001: the server holds no photo for it
        View corner = find((View) p._listdata._getpanel(0).getObject(), v -> "n7001.jpg".equals(v.getTag())); // the zoom panel laid over the photo's place
        assertNotNull(corner);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) corner.getLayoutParams();
        int[] at = new int[2];
        ((View) corner.getParent()).getLocationInWindow(at);
        float x = at[0] + lp.leftMargin + lp.width / 2f, y = at[1] + lp.topMargin + lp.height / 2f; // a finger on the card's top right corner
        long t = android.os.SystemClock.uptimeMillis();
        for (int a : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            decor().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, a, x, y, 0));
        until(() -> p._bottomcard._getisopen()); // the card opens, as a tap anywhere else on it does
    }

    /** Ana's visit 7001 has its photo at the server. */
    void photoOf7001() {
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpg);
        ((Map<String, Object>) app.srv.table("images")).put("n7001", java.util.Base64.getEncoder().encodeToString(jpg.toByteArray()));
    }

    @Test
    public void theConciergeZoomsAVisitorsPhotoFromItsCardAndItsSheet() throws Exception {
        photoOf7001();
        adminnotifications p = concierge();
        View zoom = (View) p._xzoomimageview._mbase.getObject();
        until(() -> new java.io.File(main._imagesdir, "n7001.jpg").exists() && tagged("n7001.jpg") != null);
        View onCard = tagged("n7001.jpg");
        onCard.performClick(); // the photo icon on the card
        until(zoom::isShown);
        main.mostCurrent.onBackPressed(); // puts the photo away, the list stays
        until(() -> !zoom.isShown());
        assertEquals("padminnotifications", top());
        openCard(p, 7001);
        View[] sheets = new View[1];
        find(decor(), v -> { if ("n7001.jpg".equals(v.getTag()) && v.isShown()) sheets[0] = v; return false; }); // the photo circle in the card's sheet
        assertNotSame(onCard, sheets[0]);
        sheets[0].performClick();
        until(zoom::isShown);
    }

    @Test
    public void aPhotosIconReadsOnItsCircleInTheNightSheet() throws Exception {
        nightTheme();
        photoOf7001();
        adminnotifications p = concierge();
        until(() -> new java.io.File(main._imagesdir, "n7001.jpg").exists());
        openCard(p, 7001);
        java.util.function.Predicate<View> circle = v -> "n7001.jpg".equals(v.getTag()) && v.isShown() && ground(v) == anywheresoftware.b4a.objects.ViewWrapper.getColor(v); // the photo's circle in the card's sheet
        until(() -> find(decor(), circle) != null);
        View c = find(decor(), circle);
        String g = xc._iconchar(main.processBA, 983785);
        View icon = find((View) c.getParent(), v -> v.getTag() instanceof clsdrawpanel && g.equals(((clsdrawpanel) v.getTag())._text));
        assertTrue(contrasts(((clsdrawpanel) icon.getTag())._textcolor, ground(c))); // not the night's pale grey on the light circle
    }

    @Test
    public void theSheetsIdStandsAboveItsStatusLine() throws Exception {
        adminnotifications p = concierge();
        openCard(p, 7001);
        until(() -> find(decor(), "ID #1-7001") != null);
        View id = find(decor(), "ID #1-7001"), status = find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && String.valueOf(((android.widget.TextView) v).getText()).startsWith(xc._gettext(main.processBA, "TAG.NOTREAD")));
        int[] a = new int[2], b = new int[2];
        id.getLocationInWindow(a);
        status.getLocationInWindow(b);
        assertEquals(b[0], a[0]); // the notice's number heads its read status at the same left, not indented past it
    }

    @Test
    public void aPropertyPickedInTheHubListsItsOwnNotices() throws Exception {
        table("admins").add(new java.util.HashMap<>(Map.of("idControl", 101, "idPropiedad", 2, "functions", "UNITS.NOTIFICATIONS")));
        Map<String, Object> casa = new java.util.HashMap<>(table("notifications").get(0));
        casa.putAll(Map.of("idNotificacion", 6990, "idPropiedad", 2, "idUnidad", 401, "displayName", "Rosa Vidal", "hashNotificacion", "n6990"));
        table("notifications").add(casa); // an older notice at her other property
        adminnotifications p = concierge(); // Los Robles' list
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        settle();
        adminmenu hub = (adminmenu) page("pAdminMenu");
        hub._prop_click();
        until(() -> hub._listdata._getsize() == 2);
        hub._selectprop_click(2);
        until(() -> "Casa Ana".equals(main.adminData.Get("SNPropiedad")));
        settle();
        hub._menuitem_click("UNITS.NOTIFICATIONS");
        until(() -> top().equals("padminnotifications"));
        settle();
        // Casa Ana's notice, not Los Robles' nor an empty list under a title counting one
        until(() -> p._listdata._getsize() == 1 && p._listdata._getvalue(0) instanceof Map
                && ((Number) ((Map<?, ?>) p._listdata._getvalue(0)).get("idNotificacion")).intValue() == 6990);
    }

    @Test
    public void theChosenTypeReadsOnItsButton() throws Exception {
        adminnotificationsadd a = addPage(concierge());
        type(a, "visit");
        View b = find(decor(), v -> "visit".equals(v.getTag()) && v instanceof android.widget.TextView);
        assertTrue(readable(b)); // the chosen type's white icon on its highlighted ground
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void aLongResidentsNameEndsInsideItsNoticesCard() throws Exception {
        table("users").get(0).putAll(Map.of("nombre", "Maximiliana Alejandra", "apellido", "Fernández Echeverría")); // Ana, whom the visit is for
        concierge();
        settle();
        android.widget.TextView to = (android.widget.TextView) find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && String.valueOf(((android.widget.TextView) v).getText()).startsWith(xc._getlocalizedtext(main.processBA, "AUX.DESTINATION")));
        assertTrue("the recipient's row ends inside the card", to.getRight() <= ((View) to.getParent()).getWidth()); // in "…", not cut off by the card's edge
    }
}
