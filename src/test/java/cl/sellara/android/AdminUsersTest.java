package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The admin hub (property switch, badges), pending residents, removing residents, the users list, a manual open. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AdminUsersTest {
    AppRun app;
    adminmenu hub;

    @Before
    public void start() {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    List<Map<String, Object>> table(String t) {
        return (List<Map<String, Object>>) app.srv.table(t);
    }

    void openHub() throws Exception {
        if (hub == null) app.signIn("56912345678"); // once: a second visit comes back to the hub
        until(() -> main._userdata.ContainsKey("properties"));
        ((b4xmainpage) page("MainPage"))._btnadmin_click();
        until(() -> top().equals("padminmenu"));
        hub = (adminmenu) page("pAdminMenu");
        until(() -> hub._listdata.IsInitialized() && hub._listdata._getsize() > 0);
    }

    Object menu(String item, String id) throws Exception {
        openHub();
        hub._menuitem_click(item);
        until(() -> top().equals(id.toLowerCase()));
        return page(id);
    }

    static String badge(View v) {
        if ("badge".equals(v.getTag()) && v instanceof TextView) return String.valueOf(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { String b = badge(((ViewGroup) v).getChildAt(i)); if (b != null) return b; }
        return null;
    }

    String badgeOf(String tag) {
        for (int i = 0; i < hub.menuItems.getSize(); i++) {
            clsmenuitem m = (clsmenuitem) hub.menuItems.Get(i);
            if (tag.equals(m._data.Get("tag"))) return badge((View) m._mpanel.getObject());
        }
        return null;
    }

    @Test
    public void theHubSwitchesToAnotherProperty() throws Exception {
        table("admins").add(new java.util.HashMap<>(Map.of("idControl", 101, "idPropiedad", 2, "functions", "LIST,REGISTRY")));
        openHub();
        hub._prop_click();
        until(() -> hub._listdata._getsize() == 2);
        settle();
        View list = (View) hub._listdata._asview().getObject();
        for (String[] c : new String[][] {{"Condominio Los Robles", "1"}, {"Casa Ana", ""}}) // Carla waits at Los Robles; no 0 beside Casa Ana
            assertEquals(c[1], ((clsmenuitem) find(list, v -> v.getTag() instanceof clsmenuitem && c[0].equals(((clsmenuitem) v.getTag())._titletext)).getTag())._badgetext);
        hub._selectprop_click(2);
        // the hub is rebuilt from the new property's functions: title, divider, LIST, REGISTRY, ADMIN.DB
        until(() -> "Casa Ana".equals(main.adminData.Get("SNPropiedad")) && hub._listdata._getsize() == 5);
        assertTrue(shows("Casa Ana")); // its name heads the hub
        assertEquals(2, ((Number) table("users").get(0).get("adminPropiedad")).intValue());
    }

    @Test
    public void theHubsPagesSeenBeforeASwitchShowTheNewPropertysRows() throws Exception {
        table("admins").add(new java.util.HashMap<>(Map.of("idControl", 101, "idPropiedad", 2, "functions", "ACCESS.BLOCK,UNITS.BLOCKS")));
        adminstatusaccess status = (adminstatusaccess) menu("ACCESS.BLOCK", "pAdminStatusAccess");
        until(() -> AdminStatusTest.height(status, "Portón peatonal") > 0);
        main.mostCurrent.onBackPressed();
        menu("UNITS.BLOCKS", "pAdminStatusUnit");
        until(() -> shows("Depto 101"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        hub._prop_click();
        until(() -> hub._listdata._getsize() == 2);
        settle(); // the hub's own refresh on appearing (jobBACK) answered first, as before a finger's tap: answered after the switch's, it put Los Robles back
        until(() -> tap("Casa Ana"));
        until(() -> "Casa Ana".equals(main.adminData.Get("SNPropiedad")) && hub._listdata._getsize() == 5); // title, divider, its two functions, ADMIN.DB
        settle();
        assertSame(status, menu("ACCESS.BLOCK", "pAdminStatusAccess")); // the same pages, shown again: Casa Ana's gate, not Los Robles'
        until(() -> AdminStatusTest.height(status, "Portón casa") > 0 && AdminStatusTest.height(status, "Portón peatonal") < 0);
        main.mostCurrent.onBackPressed();
        menu("UNITS.BLOCKS", "pAdminStatusUnit");
        until(() -> shows("Casa") && !shows("Depto 101")); // and its house, not Los Robles' flats
    }

    @Test
    public void theBackKeyLeavesThePropertyPickerForTheHubsFunctions() throws Exception {
        table("admins").add(new java.util.HashMap<>(Map.of("idControl", 101, "idPropiedad", 2, "functions", "LIST,REGISTRY")));
        openHub();
        settle();
        int functions = hub._listdata._getsize();
        hub._prop_click();
        until(() -> hub._listdata._getsize() == 2);
        main.mostCurrent.onBackPressed(); // no property picked: Los Robles' functions again, on the hub
        until(() -> hub._listdata._getsize() == functions);
        assertEquals("padminmenu", top());
        assertEquals("Condominio Los Robles", main.adminData.Get("SNPropiedad"));
    }

    @Test
    public void theBackKeyLeavesAResidentsAccessesForTheUnits() throws Exception {
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        search(p._actionbar, "Bruno");
        until(() -> tap("Bruno Díaz"));
        until(() -> shows("Portón peatonal")); // his accesses, to remove
        main.mostCurrent.onBackPressed(); // back to the units found, on the page
        until(() -> !shows("Portón peatonal") && shows("Bruno Díaz"));
        assertEquals("padminusersdelete", top());
    }

    @Test
    public void thePropertyPickerKeepsItsTitleWhileScrolled() throws Exception {
        for (int id = 2; id <= 25; id++) table("admins").add(new java.util.HashMap<>(Map.of("idControl", 101, "idPropiedad", id, "functions", "LIST")));
        openHub();
        hub._prop_click();
        until(() -> hub._listdata._getsize() == 25);
        settle();
        hub._listdata.sv.scrollTo(0, 300); // down the long list of properties
        settle();
        assertEquals(xc._translate(main.processBA, "ADMIN.SELECT-PROP"), hub._actionbar._title); // not the current property's name
    }

    @Test
    public void theMainPagesAdminBadgeCountsTheResidentsWaitingAtEachProperty() throws Exception {
        table("admins").add(new java.util.HashMap<>(Map.of("idControl", 101, "idPropiedad", 2, "functions", "LIST,AUTH")));
        Map<String, Object> waiting = new java.util.HashMap<>(resident(5005));
        waiting.putAll(Map.of("idResidente", 5009, "idPropiedad", 2, "idUnidad", 401, "grants", new java.util.ArrayList<>()));
        table("residents").add(waiting); // one at Casa Ana besides Carla at Los Robles
        app.signIn("56912345678");
        b4xmainpage mp = (b4xmainpage) page("MainPage");
        until(() -> mp._xtabmenu.getTab(MainPageTest.tags(mp).indexOf("ADMIN")).badgeValue == 2);
    }

    @Test
    public void theHubBadgesCountPendingResidentsAndGuests() throws Exception {
        // an invitation that ended unapproved is no longer to approve
        Map<String, Object> ended = new java.util.HashMap<>(table("invitations").get(0));
        ended.putAll(Map.of("idInvitacion", 8002, "isAutorizada", 0, "startDate", "2020-01-01 10:00", "endDate", "2020-01-01 12:00"));
        table("invitations").add(ended);
        openHub();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        nightTheme(); // the counts read on the night's pale info colour
        openHub();
        until(() -> "1".equals(badgeOf("AUTH")));
        settle(); // the badges drawn again with the night's counts
        assertTrue(readable(find((View) hub._listdata._asview().getObject(), v -> "badge".equals(v.getTag()))));
        assertEquals("2", badgeOf("GUEST.LIST"));
        assertNull(badgeOf("GUEST-AUTH"));
    }

    @Test
    public void theHubsNoticesBadgeGoesOnceTheResidentAnswersTheVisit() throws Exception {
        openHub();
        until(() -> "1".equals(badgeOf("UNITS.NOTIFICATIONS"))); // Pedro's visit waits for Ana's answer
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        userMenu("NOTIFICATIONS");
        usernotifications inbox = (usernotifications) page("pUserNotifications");
        until(() -> top().equals("pusernotifications") && inbox._listdata._getsize() >= 1);
        touch((View) inbox._listdata._getpanel(0).getObject());
        String auth = NotificationsTest.t("BTN.AUTH");
        until(() -> find(decor(), auth) != null && find(decor(), auth).getWidth() > 0);
        tap(auth);
        until(() -> NotificationsTest.type(decor(), "Que pase")); // her remark, in the dialog
        until(() -> tap(auth));
        until(() -> "1".equals(String.valueOf(table("notifications").get(0).get("autorizado"))));
        for (int i = 0; i < 3 && !top().equals("mainpage"); i++) { main.mostCurrent.onBackPressed(); settle(); }
        openHub();
        until(() -> badgeOf("UNITS.NOTIFICATIONS") == null && "1".equals(badgeOf("AUTH"))); // none left to answer: no badge, not a 0
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the badge's number is measured as drawn
    public void aHubBadgeOfThreeDigitsShowsItsWholeCount() throws Exception {
        for (int i = 0; i < 120; i++) { Map<String, Object> r = new java.util.HashMap<>(resident(5005)); r.put("idResidente", 7000 + i); table("residents").add(r); } // 121 residents wait
        openHub();
        until(() -> "121".equals(badgeOf("AUTH")));
        TextView b = (TextView) find((View) hub._listdata._asview().getObject(), v -> "badge".equals(v.getTag()) && "121".contentEquals(((TextView) v).getText()));
        assertTrue(b.getPaint().measureText("121") <= b.getWidth()); // all three digits, not "12" cut at the badge's edge
    }

    Map<String, Object> resident(int id) {
        for (Map<String, Object> r : table("residents")) if (((Number) r.get("idResidente")).intValue() == id) return r;
        return null;
    }


    /** Opens Carla's pending request: its detail comes with her access ticked. */
    adminauthorizations pending() throws Exception {
        adminauthorizations p = (adminauthorizations) menu("AUTH", "pAdminAuthorizations");
        until(() -> tap("Carla Soto"));
        return p;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn: the bar takes its arrow's size
    public void thePendingPageCoversWhatLiesBelowAndItsBackArrowLeadsToTheHub() throws Exception {
        adminauthorizations p = (adminauthorizations) menu("AUTH", "pAdminAuthorizations");
        assertEquals(255, android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) ((View) p._page.getObject()).getBackground()).getColor()));
        settle();
        touch((View) p._actionbar._iconlabel.getObject()); // a finger on the arrow: the list lies below the bar, not over it
        until(() -> top().equals("padminmenu"));
    }

    @Test
    public void aPendingResidentIsApproved() throws Exception {
        ((List<Object>) resident(5005).get("grants")).add(new java.util.HashMap<>(Map.of("idAutorizado", 50052, "idAcceso", 1003, "isBlocked", 0, "order", 2, "phoneShake", 0)));
        adminauthorizations p = pending();
        until(() -> p._selectedauths.getSize() == 2 && click("Barrera subterráneo")); // the admin unticks the second access she asked for
        p._auth_click();
        until(() -> ((Number) resident(5005).get("authorized")).intValue() == 1);
        assertEquals(1, ((List<?>) resident(5005).get("grants")).size()); // she is given only the access left ticked
        for (int i = 0; i < 3 && !top().equals("mainpage"); i++) {
            main.mostCurrent.onBackPressed();
            settle();
        }
        b4xmainpage mp = (b4xmainpage) page("MainPage");
        until(() -> mp._xtabmenu.getTab(MainPageTest.tags(mp).indexOf("ADMIN")).badgeValue == 0); // the main page's badge follows
    }

    @Test
    public void aPullOnThePendingListKeepsItsResidents() throws Exception {
        adminauthorizations p = (adminauthorizations) menu("AUTH", "pAdminAuthorizations");
        until(() -> shows("Carla Soto") && p._swipeview.clv != null); // the pull is set up half a second after the page
        p._swipeview.touch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        p._swipeview.touch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 0, 1000, 0)); // pulled all the way
        anywheresoftware.b4a.objects.B4XViewWrapper panel = p._swipeview._getpulltorefreshpanel(), icon = panel.GetView(0);
        assertTrue("icon at " + icon.getTop() + " in " + panel.getHeight(), panel.getTop() >= 0 && icon.getTop() >= 0 && icon.getTop() + icon.getHeight() <= panel.getHeight()); // the whole refresh icon shows
        p._swipeview.touch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 1000, 0));
        until(() -> !p._swipeview.refreshing);
        settle();
        assertTrue(shows("Carla Soto"));
    }

    @Test
    public void aPendingResidentIsDenied() throws Exception {
        pending()._deny_click();
        until(() -> resident(5005) == null);
        until(() -> !shows("Carla Soto")); // and she leaves the pending list
    }

    @Test
    public void anApprovalTheServerRefusesChangesNothing() throws Exception {
        adminauthorizations p = pending();
        ((List<?>) app.srv.table("admins")).clear();
        p._auth_click();
        until(() -> xc._gettext(main.processBA, "INVITATIONS.NOT-AUTH").equals(lastToast()));
        assertEquals(0, ((Number) resident(5005).get("authorized")).intValue());
    }

    /** Searches Bruno, opens him (his two accesses come ticked), unticks the gate he keeps and confirms DELETE. */
    void removeBrunosBarrier(Runnable beforeConfirm) throws Exception {
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        search(p._actionbar, "Bruno");
        until(() -> tap("Bruno Díaz"));
        until(() -> p.selectedHashes.getSize() == 2);
        until(() -> click("Portón peatonal"));
        String del = xc._translate(main.processBA, "BTN.DELETE").toUpperCase();
        until(() -> click(del));
        beforeConfirm.run();
        until(() -> p.bottomConfirm.IsInitialized() && click((View) p.bottomConfirm._mbase.getObject(), del));
    }

    @Test
    public void aResidentsAccessIsRemovedAfterASearch() throws Exception {
        removeBrunosBarrier(() -> { });
        List<?> grants = (List<?>) resident(5002).get("grants");
        until(() -> grants.size() == 1);
        assertEquals(1001, ((Number) ((Map<String, Object>) grants.get(0)).get("idAcceso")).intValue());
        until(() -> click("OK"));
        settle();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        menu("DELETE", "pAdminUsersDelete");
        settle();
        assertFalse(shows("Bruno Díaz")); // the page opens on its search prompt, not on the search before the removal
    }

    @Test
    public void theRemovalPageOpensAgainWithoutTheLastSearchInItsBar() throws Exception {
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        search(p._actionbar, "Bruno");
        until(() -> shows("Bruno Díaz"));
        assertFalse(shows("Ana Rojas")); // only whom the search finds
        main.mostCurrent.onBackPressed(); // leaves the page, its bar still open on "Bruno"
        until(() -> top().equals("padminmenu"));
        menu("DELETE", "pAdminUsersDelete");
        settle();
        assertFalse(shows("Bruno Díaz")); // the search prompt
        assertFalse(((View) p._actionbar._searchbar.getObject()).isShown()); // not the last search's bar over it, "Bruno" in its field
    }

    @Test
    public void theRemovalPagesSearchTakesThreeLettersAtLeast() throws Exception {
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        search(p._actionbar, "Br");
        until(() -> xc._translate(main.processBA, "ERROR.MINCHAR").replace("CCC", "3").equals(lastToast())); // two letters: told, nothing searched
        settle();
        assertFalse(shows("Bruno Díaz"));
        search(p._actionbar, "Bru");
        until(() -> shows("Bruno Díaz")); // three are enough
    }

    @Test
    public void aRemovalTheServerRefusesKeepsTheAccesses() throws Exception {
        removeBrunosBarrier(() -> ((List<?>) app.srv.table("admins")).clear());
        until(() -> xc._translate(main.processBA, "INVITATIONS.NOT-AUTH").equals(lastToast()));
        assertEquals(2, ((List<?>) resident(5002).get("grants")).size());
        assertEquals(0f, ((View) ((adminusersdelete) page("pAdminUsersDelete")).loading._panel.getObject()).getAlpha(), 0f); // the page is not left under 'deleting'
    }

    @Test
    public void theBackKeyPutsTheRemovalsQuestionAwayAndRemovesNothing() throws Exception {
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        search(p._actionbar, "Bruno");
        until(() -> tap("Bruno Díaz"));
        until(() -> p.selectedHashes.getSize() == 2);
        until(() -> click("Portón peatonal"));
        until(() -> click(xc._translate(main.processBA, "BTN.DELETE").toUpperCase()));
        until(() -> p.bottomConfirm.IsInitialized() && ((View) p.bottomConfirm._panel.getObject()).isShown());
        main.mostCurrent.onBackPressed();
        settle();
        assertFalse(p.bottomConfirm._getvisible()); // the question goes, not left over the units
        assertEquals("USER", p._listdata._asview().getTag()); // his accesses still on the page
        assertEquals(2, ((List<?>) resident(5002).get("grants")).size());
    }

    @Test
    public void aRemovalASearchAndAnApprovalOnAnExpiredSessionSignOut() throws Exception {
        openHub();
        settle(); // the main page's sectors filled first: a sign-out must not come before
        removeBrunosBarrier(() -> main._uihelper._setsetting("simValidation", "000000"));
        until(() -> top().equals("puserlanguage"));
        assertEquals(2, ((List<?>) resident(5002).get("grants")).size());
        app.signInAgain("56912345678");
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        expireSession();
        search(p._actionbar, "Bruno"); // the removal page's search
        until(() -> top().equals("puserlanguage"));
        app.signInAgain("56912345678");
        adminauthorizations a = pending();
        expireSession();
        a._auth_click(); // a resident's approval
        until(() -> top().equals("puserlanguage"));
        assertEquals(0, ((Number) resident(5005).get("authorized")).intValue());
    }

    adminadduser2 register() throws Exception {
        adminadduser2 p = form("56955554444");
        until(() -> p.fieldValues.ContainsKey("txtEMAIL"));
        ((as_textfieldadvanced) p.fieldValues.Get("txtNOMBRE"))._settext("Diego");
        ((as_textfieldadvanced) p.fieldValues.Get("txtAPELLIDO"))._settext("Paz");
        ((as_textfieldadvanced) p.fieldValues.Get("txtEMAIL"))._settext("diego@example.cl");
        until(() -> click("Portón peatonal"));
        return p;
    }

    adminadduser2 form(String movil) throws Exception {
        adminadduser a = (adminadduser) menu("REGISTER.USER", "pAdminAddUser");
        for (char c : movil.toCharArray()) a._keypad_click(c - '0');
        a._btnlogin_click();
        until(() -> top().equals("padminadduser2"));
        adminadduser2 p = (adminadduser2) page("pAdminAddUser2");
        until(() -> shows("Portón peatonal"));
        return p;
    }

    @Test
    public void theFormIsWholeAfterAThemeSwitch() throws Exception {
        form("56955554444");
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminadduser"));
        nightTheme();
        adminadduser2 q = form("56955553333");
        until(() -> q.cachedKeyA.equals("DARK") && q.fieldValues.ContainsKey("txtEMAIL")); // rebuilt in the new theme
        assertTrue(((View) ((as_textfieldadvanced) q.fieldValues.Get("txtNOMBRE"))._getedittext().getObject()).isShown());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the boxes drawn
    public void aRegisteredAccessesBoxLooksDisabledAtNight() throws Exception {
        form("56955554444");
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminadduser"));
        nightTheme();
        adminadduser2 q = form("56912341234"); // Bruno holds the footpath gate: its box takes no tick, the car park's does
        until(() -> q.cachedKeyA.equals("DARK"));
        settle();
        View d = decor();
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(d.getWidth(), d.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        d.draw(new android.graphics.Canvas(screen));
        assertTrue(contrasts(ink(screen, "Portón peatonal"), ink(screen, "Portón vehicular")));
    }

    /** The colour drawn in the box of the row titled t that stands out most from the page. */
    static int ink(android.graphics.Bitmap screen, String t) {
        View m = find(find(decor(), v -> v.getTag() instanceof clscheckbox && t.equals(((clscheckbox) v.getTag())._captiontext) && v.isShown()), v -> v instanceof ascheckbox.Mark);
        int[] at = new int[2];
        m.getLocationInWindow(at);
        int ink = 0, ground = col._getoverlaycolor(main.processBA);
        for (int x = at[0]; x < at[0] + m.getWidth(); x++) for (int y = at[1]; y < at[1] + m.getHeight(); y++)
            if (Math.abs(android.graphics.Color.luminance(screen.getPixel(x, y)) - android.graphics.Color.luminance(ground)) > Math.abs(android.graphics.Color.luminance(ink) - android.graphics.Color.luminance(ground))) ink = screen.getPixel(x, y);
        return ink;
    }

    @Test
    public void aResidentAlreadyHereIsGivenANewAccessOnHisOwnRecord() throws Exception {
        adminadduser2 p = form("56912341234"); // Bruno, of Depto 202, holding the footpath gate and the car park
        assertNotNull(find(decor(), v -> v.getTag() instanceof clsmenuitem && "Depto 202".equals(((clsmenuitem) v.getTag())._badgetext))); // his unit, fixed
        View registered = find(decor(), "*" + xc._translate(main.processBA, "ACCESS.REGISTERED"));
        assertEquals(registered.getHeight(), ((View) registered.getParent()).getHeight()); // its row as tall as its text, as on the owner's form
        until(() -> click("Portón vehicular"));
        p._save_click();
        until(() -> ((List<?>) resident(5002).get("grants")).size() == 3);
        assertEquals(5, table("residents").size());
        assertEquals("Bruno", table("users").get(1).get("nombre")); // his own profile stays his
    }

    @Test
    public void aResidentIsRegisteredWithUnitAccessAndDates() throws Exception {
        adminadduser2 p = register();
        p._unit_click(null);
        until(() -> tap("Depto 202")); // a unit that asks its residents for their vehicle's plate
        until(() -> p.fieldValues.ContainsKey("txtOBSERVACIONES"));
        ((as_textfieldadvanced) p.fieldValues.Get("txtOBSERVACIONES"))._settext("Llega los lunes");
        pickDates(p);
        for (String k : new String[] {"dateStartAutorizado", "dateEndAutorizado"}) { // each row shows its date, no "select" beside it
            clsmenuitem m = (clsmenuitem) p.fieldValues.Get(k);
            assertFalse(k, m._titlelabel._getvisible() && xc._translate(main.processBA, "BTN.SELECT").equals(m._titlelabel._gettext()));
        }
        p._save_click();
        until(() -> table("residents").size() == 6);
        until(() -> top().equals("padminmenu")); // back to the admin menu
        assertEquals(0f, ((android.view.View) p.loadingOverlay._panel.getObject()).getAlpha(), 0f); // the form is no longer veiled for the next one
        Map<String, Object> r = table("residents").get(5);
        assertEquals(302, ((Number) r.get("idUnidad")).intValue());
        assertEquals(1, ((List<?>) r.get("grants")).size());
        assertEquals(anywheresoftware.b4a.keywords.DateTime.Date(p.dateStart), r.get("dateStartAutorizado"));
        assertEquals(anywheresoftware.b4a.keywords.DateTime.Date(p.dateEnd), r.get("dateEndAutorizado"));
        assertEquals("Llega los lunes", r.get("observaciones")); // the admin's note as his notes
        assertEquals("", r.get("reqInfo")); // not his answer to the unit's question, which he is still to be asked
        Map<String, Object> u = table("users").stream().filter(x -> "56955554444".equals(x.get("movil"))).findFirst().get();
        assertEquals("DIEGO PAZ DIEGO@EXAMPLE.CL", u.get("nombre") + " " + u.get("apellido") + " " + u.get("email")); // his account as the form gave it
        assertSame(p, form("56955553333")); // the next resident's form: none of these dates
        assertEquals(0, p.dateStart + p.dateEnd);
    }

    /** The form's start and end dates, each picked from its sheet as it opens. */
    static void pickDates(adminadduser2 p) throws Exception {
        p._datestartautorizado_click(null);
        until(() -> p.datePickerStart.bottomCard._getisopen());
        p.datePickerStart._btnclose_click();
        until(() -> p.dateStart > 0);
        p._dateendautorizado_click(null);
        until(() -> p.datePickerEnd.bottomCard._getisopen());
        p.datePickerEnd._btnclose_click();
        until(() -> p.dateEnd > 0);
    }

    @Test
    public void aResidentWithoutALastNameAGoodEmailAUnitOrAnAccessIsRefused() throws Exception {
        adminadduser2 p = register();
        as_textfieldadvanced last = (as_textfieldadvanced) p.fieldValues.Get("txtAPELLIDO"), email = (as_textfieldadvanced) p.fieldValues.Get("txtEMAIL");
        last._settext(" ");
        p._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.LASTNAME").equals(lastToast()));
        last._settext("Paz");
        email._settext("diego@");
        p._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.EMAIL2").equals(lastToast()));
        email._settext("");
        p._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.EMAIL").equals(lastToast()));
        email._settext("diego@example.cl");
        p._save_click();
        until(() -> xc._translate(main.processBA, "REGISTER.WARN5").equals(lastToast()));
        p._unit_click(null);
        until(() -> tap("Depto 202"));
        assertTrue(click("Portón peatonal")); // the access taken off again
        p._save_click();
        until(() -> xc._translate(main.processBA, "REGISTER.WARN6").equals(lastToast()));
        assertEquals(5, table("residents").size());
    }

    @Test
    public void theUsersListShowsEachUnitsResidents() throws Exception {
        openHub();
        // a tap on the hub's row
        until(() -> tap(xc._translate(main.processBA, "ADMIN.LIST")));
        until(() -> top().equals("padminuserslist"));
        until(() -> shows("Bruno Díaz") && shows("Depto 202"));
        adminuser list = (adminuser) page("pAdminUsersList");
        search(list._actionbar, "Bruno");
        until(() -> { // Depto 101's rows fold away, Bruno's stays
            int kept = 0, folded = 0;
            for (int i = 0; i < list._listdata._getsize(); i++) {
                View row = (View) list._listdata._getpanel(i).getObject();
                if (find(row, "Bruno Díaz") != null && row.getHeight() > 1) kept++;
                if (find(row, "Ana Rojas") != null && row.getHeight() <= 1) folded++;
            }
            return kept == 1 && folded == 1;
        });
        main.mostCurrent.onBackPressed(); // the back key leads back to the hub
        until(() -> top().equals("padminmenu"));
    }

    static int rowHeight(adminuser list, String name) {
        try {
            for (int i = 0; i < list._listdata._getsize(); i++) {
                View row = (View) list._listdata._getpanel(i).getObject();
                if (find(row, name) != null) return row.getHeight();
            }
        } catch (Exception e) { throw new RuntimeException(e); }
        return -1;
    }

    @Test
    public void eachSearchOfTheUsersListShowsItsOwnMatchesAndItsEndShowsAll() throws Exception {
        adminuser list = (adminuser) menu("LIST", "pAdminUsersList");
        until(() -> shows("Bruno Díaz") && shows("Ana Rojas"));
        search(list._actionbar, "Bruno");
        until(() -> rowHeight(list, "Ana Rojas") == 1 && rowHeight(list, "Bruno Díaz") > 1);
        search(list._actionbar, "Rojas "); // with the space a keyboard's suggestion leaves after the word
        until(() -> rowHeight(list, "Ana Rojas") > 1 && rowHeight(list, "Bruno Díaz") == 1); // Ana, folded away by the first search, is back
        ((View) list._actionbar._xtextfieldsingle._getleadingicon().view.getObject()).performClick(); // the search bar's back arrow ends the search
        until(() -> rowHeight(list, "Bruno Díaz") > 1 && !((View) list._actionbar._searchbar.getObject()).isShown());
        search(list._actionbar, "Bruno");
        until(() -> rowHeight(list, "Ana Rojas") == 1);
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        hub._menuitem_click("LIST"); // the list built again, whole, without the last search's bar
        until(() -> rowHeight(list, "Ana Rojas") > 1);
        settle();
        assertFalse(((View) list._actionbar._searchbar.getObject()).isShown());
    }

    @Test
    public void theUsersListIsWholeAfterAThemeSwitch() throws Exception {
        menu("LIST", "pAdminUsersList");
        until(() -> shows("Ana Rojas"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        nightTheme();
        hub._menuitem_click("LIST");
        adminuser list = (adminuser) page("pAdminUsersList");
        until(() -> list._lastuser.equals("DARK") && shows("Bruno Díaz")); // rebuilt in the new theme
        assertTrue(shows("Ana Rojas")); // the first unit's resident too
    }

    @Test
    public void theUsersListIsWholeAfterTheUnitLocksPage() throws Exception {
        menu("UNITS.BLOCKS", "pAdminStatusUnit");
        until(() -> shows("Depto 101"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        hub._menuitem_click("LIST");
        until(() -> shows("Bruno Díaz")); // the hub's units keep their residents
    }

    @Test
    public void aUnitWithoutResidentsSaysSo() throws Exception {
        table("residents").removeIf(r -> "302".equals(String.valueOf(r.get("idUnidad")).replace(".0", "")));
        openHub();
        hub._menuitem_click("LIST");
        until(() -> shows("Depto 202") && shows(xc._translate(main.processBA, "AUX.NOUSERS")));
        assertFalse(shows("Bruno Díaz"));
    }

    int opens(String how) {
        return String.valueOf(app.srv.table("logs")).split("Apertura " + how, -1).length - 1;
    }

    @Test
    public void pagesSeenBeforeAThemeSwitchReadInTheNewTheme() throws Exception {
        String[][] pages = {{"MANUAL.OPEN", "pAdminOpenManual", "Portón peatonal"}, {"GUEST.LIST", "pAdminGuests", "Carla Soto"},
                {"GUEST-AUTH", "pAdminGuestsAuth", "No hay invitaciones"}, {"DELETE", "pAdminUsersDelete", "Busca por unidad"}};
        for (String[] p : pages) {
            menu(p[0], p[1]);
            until(() -> shows(p[2]));
            main.mostCurrent.onBackPressed();
            until(() -> top().equals("padminmenu"));
        }
        nightTheme();
        for (String[] p : pages) {
            menu(p[0], p[1]);
            until(() -> shows(p[2]));
            settle();
            assertTrue(p[1], readable(find(decor(), v -> v instanceof TextView && v.isShown() && String.valueOf(((TextView) v).getText()).contains(p[2]))));
            main.mostCurrent.onBackPressed();
            until(() -> top().equals("padminmenu"));
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the bar drawn as on the screen
    public void theUsersToDeleteSeenBeforeAThemeSwitchHaveTheNightsBar() throws Exception {
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        until(() -> shows("Busca por unidad"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        nightTheme();
        menu("DELETE", "pAdminUsersDelete");
        settle();
        assertTrue(shows("Busca por unidad")); // its search prompt kept
        View bar = (View) p._actionbar._getview().getObject();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(b));
        assertEquals(col._backgroundcolor(main.processBA), b.getPixel(bar.getWidth() / 2, bar.getHeight() - 1)); // the bar drawn on the page's night ground, not a light strip over it
    }

    @Test
    public void aGateIsOpenedByHandForAVisitor() throws Exception {
        menu("MANUAL.OPEN", "pAdminOpenManual");
        until(() -> find(decor(), "Portón peatonal") != null && find(decor(), "Portón peatonal").getHeight() > 0); // a row of its own height
        until(() -> tap("Portón peatonal"));
        until(() -> opens("MANUAL Portón peatonal") == 1);
        until(() -> xc._gettext(main.processBA, "STATUS.OPEN-OK").equals(lastToast()));
        assertEquals(col._successcolor(main.processBA), main.toast._iconcolor); // shown as an opening
    }

    @Test
    public void aGateInRepairIsNotOpenedByHand() throws Exception {
        menu("MANUAL.OPEN", "pAdminOpenManual");
        for (Map<String, Object> a : table("accesses")) if (((Number) a.get("idAcceso")).intValue() == 1001) a.put("isMantAcceso", 1);
        until(() -> tap("Portón peatonal"));
        until(() -> xc._gettext(main.processBA, "STATUS.MANT").equals(lastToast()));
        assertEquals(col._dangercolor(main.processBA), main.toast._iconcolor); // shown as a refusal, as the concierge's open shows one
        assertEquals(0, opens("MANUAL"));
    }

    @Test
    public void aManualOpenOfAnExpiredSessionSignsOut() throws Exception {
        menu("MANUAL.OPEN", "pAdminOpenManual");
        expireSession();
        until(() -> tap("Portón peatonal"));
        until(() -> top().equals("puserlanguage"));
    }

    @Test
    public void aManualOpenTheServerCannotAnswerShowsTheServerError() throws Exception {
        menu("MANUAL.OPEN", "pAdminOpenManual");
        until(() -> find(decor(), "Portón peatonal") != null);
        app.srv.stop();
        until(() -> tap("Portón peatonal"));
        until(() -> shows(xc._translate(main.processBA, "ERR.COM2")));
    }

    @Test
    public void theManualOpenOfAnAdminWhoseRightsWentMeanwhileOpensEmpty() throws Exception {
        openHub();
        table("admins").clear(); // another administrator took her rights away
        menu("LIST", "pAdminUsersList");
        settle();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu") && !main.adminData.ContainsKey("accesses")); // the hub's download on her way back holds no admin data
        adminopenmanual p = (adminopenmanual) menu("MANUAL.OPEN", "pAdminOpenManual"); // the hub still offers it: the page opens, not the app's crash
        assertEquals(0, p._listdata._getsize());
    }

    @Test
    public void thePendingResidentsConfirmFooterReadsAtNight() throws Exception {
        openHub();
        nightTheme();
        adminauthorizations p = (adminauthorizations) menu("AUTH", "pAdminAuthorizations");
        String confirm = xc._gettext(main.processBA, "BTN.CONFIRM") + " [";
        until(() -> { try { return p._infolabel != null && p._infolabel._gettext().startsWith(confirm); } catch (Exception e) { return false; } }); // a resident ticked: the footer is up
        int ground = anywheresoftware.b4a.objects.ViewWrapper.getColor((View) p._footerpanel.getObject());
        assertTrue(contrasts(p._infolabel._textcolor, ground)); // "Confirmar [1]" on the footer's night toolbar ground, not black on it
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured and wrapped as drawn
    public void aPendingResidentsLongAnswerIsShownWhole() throws Exception {
        String answer = "Estaciono en el -2; fotos del auto y la moto: https://fotos.sellara.cl/estacionamiento/subterraneo/BBCL22-toyota-yaris-rojo-KX1234-honda-negra.jpg";
        resident(5005).put("reqInfo", answer);
        pending();
        until(() -> shows(answer));
        settle();
        TextView l = (TextView) find(decor(), v -> v instanceof TextView && answer.equals(String.valueOf(((TextView) v).getText())));
        int[] at = new int[2], pa = new int[2];
        l.getLocationInWindow(at);
        float right = 0;
        for (int i = 0; i < l.getLayout().getLineCount(); i++) right = Math.max(right, l.getLayout().getLineRight(i));
        int textRight = at[0] + l.getTotalPaddingLeft() + (int) Math.ceil(right); // where its longest line ends
        for (View p = (View) l.getParent(); p != null && p.getParent() instanceof View; p = (View) p.getParent()) {
            p.getLocationInWindow(pa);
            assertTrue(textRight + " > " + (pa[0] + p.getWidth()), textRight <= pa[0] + p.getWidth()); // no panel it lies in cuts its lines
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // rows take their texts' heights
    public void theLastAccessOfALongListScrollsClearOfDelete() throws Exception {
        List<Object> grants = (List<Object>) resident(5002).get("grants");
        for (int i = 0; i < 12; i++) { Map<String, Object> g = new java.util.HashMap<>((Map<String, Object>) grants.get(i % 2)); g.put("idAutorizado", 60000 + i); grants.add(g); } // Bruno holds fourteen accesses
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        search(p._actionbar, "Bruno");
        until(() -> tap("Bruno Díaz"));
        until(() -> p.selectedHashes.getSize() == 14); // all ticked: DELETE shows
        settle();
        View del = (View) p.confirmButton._asview().getObject();
        assertTrue(del.isShown());
        int li = p._listdata._getsize() - 1;
        while (!(p._listdata._getpanel(li).getTag() instanceof clscheckbox)) li--;
        View last = (View) p._listdata._getpanel(li).getObject(); // the last access's checkbox row
        assertTrue(clearAtEnd((View) p._listdata._asview().getObject(), last, del)); // at the list's end it comes out from under DELETE, to be unticked
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTextTypedInTheBarsSearchShowsInsideTheBar() throws Exception {
        adminusersdelete p = (adminusersdelete) menu("DELETE", "pAdminUsersDelete");
        search(p._actionbar, "Bruno");
        settle();
        View bar = (View) p._actionbar._base.getObject();
        android.widget.EditText edit = p._actionbar._xtextfieldsingle.edit;
        int[] b = new int[2], e = new int[2];
        bar.getLocationInWindow(b);
        edit.getLocationInWindow(e);
        assertTrue("the typed text's line at " + (e[1] + edit.getBaseline()) + " below the bar's bottom " + (b[1] + bar.getHeight()),
                e[1] + edit.getBaseline() <= b[1] + bar.getHeight()); // the bar clips its search field
    }
}
