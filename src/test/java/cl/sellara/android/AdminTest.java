package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AdminTest {
    static final String ANA = "56912345678";
    AppRun app;
    adminmenu hub;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn(ANA);
        toHub();
    }

    void toHub() throws Exception {
        until(() -> main._userdata.ContainsKey("properties"));
        ((b4xmainpage) page("MainPage"))._btnadmin_click();
        until(() -> top().equals("padminmenu"));
        hub = (adminmenu) page("pAdminMenu");
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    @Test
    public void theHubListsTheAdminFunctions() throws Exception {
        until(() -> hub._listdata.IsInitialized() && hub._listdata._getsize() > 0);
        assertEquals(15, hub._listdata._getsize());
    }

    Object menu(String item, String id) throws Exception {
        until(() -> hub._listdata.IsInitialized() && hub._listdata._getsize() > 0);
        hub._menuitem_click(item);
        until(() -> top().equals(id.toLowerCase()));
        return page(id);
    }

    @Test
    public void aGuestsListWithoutVisitsSaysSo() throws Exception {
        ((java.util.List<?>) app.srv.table("invitations")).clear(); // no visits at her property
        adminguests p = (adminguests) menu("GUEST.LIST", "pAdminGuests");
        String none = xc._translate(main.processBA, "AUX.NO-RECORDS").replace("TTT", xc._gettext(main.processBA, "ADMIN.GUEST.LIST"));
        until(() -> shows(none)); // the empty page says there is nothing, as the sibling admin lists do, not a blank page
        assertEquals(1, p._listdata._getsize());
    }

    @Test
    public void theGuestsListShowsTheInvitations() throws Exception {
        menu("GUEST.LIST", "pAdminGuests");
        until(() -> shows("Carla Soto  +56 9 8765 4321")); // her number written as the guests to authorize write it
    }

    @Test
    public void anInvitationWhoseOnlyGuestTheHostDeletedListsNoNullName() throws Exception {
        // the host's DELETEUSER of its only guest (/users/invitations/delete/user) leaves the invitation without guests
        ((java.util.List<?>) ((java.util.List<java.util.Map<String, Object>>) app.srv.table("invitations")).get(0).get("guests")).clear();
        menu("GUEST.LIST", "pAdminGuests");
        until(() -> shows("Depto 101"));
        assertFalse(shows("null"));
    }

    @Test
    public void theGuestsListsAuthorizationsAndAnApprovalOfAnExpiredSessionSignOut() throws Exception {
        for (String[] m : new String[][] {{"GUEST.LIST", "pAdminGuests"}, {"AUTH", "pAdminAuthorizations"}, {"GUEST-AUTH", "pAdminGuestsAuth"}}) {
            expireSession(); // after the hub's own download too
            menu(m[0], m[1]);
            until(() -> top().equals("puserlanguage"));
            app.signInAgain(ANA);
            toHub();
        }
        java.util.Map<String, Object> inv = ((java.util.List<java.util.Map<String, Object>>) app.srv.table("invitations")).get(0);
        pendingGuests(inv);
        expireSession();
        until(() -> click(xc._gettext(main.processBA, "BTN.AUTH").toUpperCase())); // a guest invitation's approval
        until(() -> top().equals("puserlanguage"));
        assertEquals(0, inv.get("isAutorizada"));
    }

    @Test
    public void theGuestsToAuthorizeSeenBeforeAThemeSwitchHaveTheNightsBar() throws Exception {
        menu("GUEST-AUTH", "pAdminGuestsAuth"); // built in the light theme
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        nightTheme();
        menu("GUEST-AUTH", "pAdminGuestsAuth");
        settle(); // its appear
        String title = xc._gettext(main.processBA, "INVITATIONS.GUESTS");
        assertEquals(col.getOverlayColor(main.processBA), ground(find(decor(), title))); // its title on the night page, not on a light strip
    }

    @Test
    public void theGuestsListTheServerCannotSendShowsTheServerError() throws Exception {
        app.srv.stop();
        menu("GUEST.LIST", "pAdminGuests");
        until(() -> shows(xc._translate(main.processBA, "ERR.COM2")));
    }

    @Test
    public void aUnitIsBlocked() throws Exception {
        menu("UNITS.BLOCKS", "pAdminStatusUnit");
        until(() -> shows("Depto 101"));
        tap("Depto 101");
        until(() -> click(xc._translate(main.processBA, "UNITSLOCK.LOCK").toUpperCase()));
        java.util.Map<String, Object> u = ((java.util.List<java.util.Map<String, Object>>) app.srv.table("units")).get(0);
        until(() -> "1".equals(String.valueOf(u.get("isBlockUnit")).replace(".0", "")));
        android.view.ViewGroup r = (android.view.ViewGroup) find(decor(), "Depto 101").getParent();
        until(() -> xc.getStringRes(main.processBA, 988848).equals(((android.widget.TextView) r.getChildAt(0)).getText().toString())); // its row's icon repainted as blocked
    }

    /** The admin opens the pending invitation inv (Bruno's, to Carla and to herself) on the guests-to-authorize page. */
    adminguestsauth pendingGuests(java.util.Map<String, Object> inv) throws Exception {
        settle(); // the hub's own download of the admin data lands first
        inv.put("isAutorizada", 0);
        inv.put("idControl", 102); // Bruno's, to Carla and to the admin herself: she authorizes it seeing every guest
        ((java.util.List<Object>) inv.get("guests")).add(new java.util.HashMap<>(java.util.Map.of("idInvitacionInvitado", 8102, "movil", ANA, "name", "Ana Admin", "fechaArribo", "", "horaArribo", "")));
        adminguestsauth p = (adminguestsauth) menu("GUEST-AUTH", "pAdminGuestsAuth");
        // the page's own fetch brings the invitation as pending and rebuilds the list; a tap before that would be wiped
        until(() -> main.adminData.ContainsKey("invitations") && "0".equals(String.valueOf(((java.util.Map<?, ?>) ((java.util.List<?>) main.adminData.Get("invitations")).get(0)).get("isAutorizada")).replace(".0", "")));
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.setObject((java.util.Map) ((java.util.List<Object>) main.adminData.Get("invitations")).get(0));
        p._invitation_click(m);
        until(() -> shows(xc._gettext(main.processBA, "INVITATIONS.GUESTS") + "(2)") && shows("Carla Soto"));
        return p;
    }

    @Test
    public void theBackKeyLeavesAnInvitationsGuestsForThePendingList() throws Exception {
        adminguestsauth p = pendingGuests(((java.util.List<java.util.Map<String, Object>>) app.srv.table("invitations")).get(0));
        main.mostCurrent.onBackPressed(); // back to the pending invitations, on the page
        until(() -> !shows("Carla Soto") && "LIST".equals(p._pageview.getTag()));
        assertEquals("padminguestsauth", top());
    }

    @Test
    public void aGuestInvitationIsAuthorized() throws Exception {
        java.util.Map<String, Object> inv = ((java.util.List<java.util.Map<String, Object>>) app.srv.table("invitations")).get(0);
        adminguestsauth p = pendingGuests(inv);
        String auth = xc._gettext(main.processBA, "BTN.AUTH").toUpperCase();
        until(() -> find(decor(), auth) != null && find(decor(), auth).getHeight() >= anywheresoftware.b4a.keywords.Common.DipToCurrent(40)); // a full button, not a strip
        assertTrue(click(auth));
        until(() -> "1".equals(String.valueOf(inv.get("isAutorizada")).replace(".0", "")));
        until(() -> shows(xc._gettext(main.processBA, "INVITATIONS.NO-AUTH"))); // the list no longer holds it as pending
        assertEquals(xc._gettext(main.processBA, "INVITATIONS.GUESTS"), p._actionbar._title); // under the list's own title
    }

    @Test
    public void theHubsGuestsToAuthorizeBadgeGoesWhenTheLastIsAuthorized() throws Exception {
        java.util.Map<String, Object> inv = ((java.util.List<java.util.Map<String, Object>>) app.srv.table("invitations")).get(0);
        inv.put("isAutorizada", 0);
        pull(hub.swipeView); // the hub's data downloaded again: one to authorize
        until(() -> "1".equals(badgeOf("GUEST-AUTH")));
        pendingGuests(inv);
        until(() -> click(xc._gettext(main.processBA, "BTN.AUTH").toUpperCase()));
        until(() -> "1".equals(String.valueOf(inv.get("isAutorizada")).replace(".0", "")));
        for (int i = 0; i < 3 && !top().equals("padminmenu"); i++) { main.mostCurrent.onBackPressed(); settle(); }
        until(() -> top().equals("padminmenu") && badgeOf("GUEST-AUTH") == null); // none left to authorize: the hub's badge is gone
    }

    String badgeOf(String tag) {
        for (int i = 0; i < hub.menuItems.getSize(); i++) {
            clsmenuitem m = (clsmenuitem) hub.menuItems.Get(i);
            if (tag.equals(m._data.Get("tag"))) return AdminUsersTest.badge((android.view.View) m._mpanel.getObject());
        }
        return null;
    }

    @Test
    public void aResidentIsPreregisteredByMobile() throws Exception {
        adminadduser p = (adminadduser) menu("REGISTER.USER", "pAdminAddUser");
        for (char c : "56955554444".toCharArray()) p._keypad_click(c - '0');
        assertTrue(p._drawpanel._getview().getVisible()); // a valid number's check mark, on the page's ground
        assertTrue(contrasts(p._drawpanel._textcolor, ((android.graphics.drawable.ColorDrawable) ((android.view.View) p._page.getObject()).getBackground()).getColor()));
        p._btnlogin_click();
        until(() -> top().equals("padminadduser2"));
        assertEquals("56955554444", ((java.util.Map<String, Object>) main._sessionmap.Get("preRegister")).get("movil"));
        until(() -> find(decor(), "Horario diurno") != null && find(decor(), "Portón vehicular") != null);
        // the policy rows sit 20dip in from the access rows, beneath their heading (clscheckbox indent)
        assertEquals(find(decor(), "Portón vehicular").getLeft() + anywheresoftware.b4a.keywords.Common.DipToCurrent(20), find(decor(), "Horario diurno").getLeft());
        until(() -> { // the form's back goes to the number it was opened with (a first back puts away its unit picker)
            if (top().equals("padminadduser2")) main.mostCurrent.onBackPressed();
            return top().equals("padminadduser");
        });
    }

    @Test
    public void aResidentWithoutANameIsRefused() throws Exception {
        adminadduser p = (adminadduser) menu("REGISTER.USER", "pAdminAddUser");
        for (char c : "56955554444".toCharArray()) p._keypad_click(c - '0');
        p._btnlogin_click();
        until(() -> top().equals("padminadduser2"));
        int n = ((java.util.List<?>) app.srv.table("residents")).size();
        ((adminadduser2) page("pAdminAddUser2"))._save_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.NAME").equals(lastToast()));
        assertEquals(n, ((java.util.List<?>) app.srv.table("residents")).size());
    }

    @Test
    public void theGuestsAndManualOpeningBarsFollowAThemeSwitch() throws Exception {
        adminguests p = (adminguests) menu("GUEST.LIST", "pAdminGuests");
        until(() -> shows("Carla"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        adminopenmanual m = (adminopenmanual) menu("MANUAL.OPEN", "pAdminOpenManual");
        settle();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        nightTheme();
        int dark = col._getoverlaycolor(main.processBA);
        menu("GUEST.LIST", "pAdminGuests");
        // the bar in the page's new theme, not a light strip over the dark list
        until(() -> shows("Carla") && dark == anywheresoftware.b4a.objects.ViewWrapper.getColor((android.view.View) p._actionbar._base.getObject()));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        menu("MANUAL.OPEN", "pAdminOpenManual");
        until(() -> dark == anywheresoftware.b4a.objects.ViewWrapper.getColor((android.view.View) m._actionbar._base.getObject()));
    }

    /** The add-user form for Carla, whose name is known and her email not. */
    adminadduser2 carlasForm() throws Exception {
        ((java.util.List<java.util.Map<String, Object>>) app.srv.table("users")).get(2).put("email", "");
        adminadduser p = (adminadduser) menu("REGISTER.USER", "pAdminAddUser");
        for (char c : "56987654321".toCharArray()) p._keypad_click(c - '0');
        p._btnlogin_click();
        until(() -> top().equals("padminadduser2"));
        adminadduser2 f = (adminadduser2) page("pAdminAddUser2");
        until(() -> f.fieldValues.IsInitialized() && f.fieldValues.ContainsKey("txtEMAIL"));
        return f;
    }

    @Test
    public void aPrefilledFieldOffersNoClearButton() throws Exception {
        adminadduser2 f = carlasForm();
        as_textfieldadvanced name = (as_textfieldadvanced) f.fieldValues.Get("txtNOMBRE"), email = (as_textfieldadvanced) f.fieldValues.Get("txtEMAIL");
        assertEquals("Carla", name._gettext());
        email._settext("carla@example.cl");
        settle();
        assertTrue(email.clear.getVisible()); // a field built empty offers its clear button once typed in
        assertFalse(name.clear.getVisible()); // the prefilled one was built with ShowClearButton false
    }

    @Test
    public void aPrefilledNamesTitleIsNotInTheErrorRed() throws Exception {
        as_textfieldadvanced name = (as_textfieldadvanced) carlasForm().fieldValues.Get("txtNOMBRE");
        settle();
        assertEquals("Nombre", ((android.widget.TextView) name.title.getObject()).getText().toString()); // the title floats over her known name
        assertNotEquals(android.graphics.Color.RED, ((android.widget.TextView) name.title.getObject()).getCurrentTextColor()); // as a valid field's, not marked wrong
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // rows take their texts' heights
    public void theLastPendingResidentScrollsClearOfTheConfirmBar() throws Exception {
        java.util.List<Object> res = (java.util.List<Object>) app.srv.table("residents");
        java.util.Map<String, Object> carla = null;
        for (Object o : res) if (((Number) ((java.util.Map<String, Object>) o).get("idResidente")).intValue() == 5005) carla = (java.util.Map<String, Object>) o;
        for (int i = 0; i < 8; i++) { java.util.Map<String, Object> r = new java.util.HashMap<>(carla); r.put("idResidente", 6000 + i); res.add(r); } // nine residents wait
        adminauthorizations p = (adminauthorizations) menu("AUTH", "pAdminAuthorizations");
        until(() -> p._listdata._getsize() >= 9 * 2 + 8);
        settle();
        android.view.View footer = (android.view.View) p._footerpanel.getObject(); // the confirm bar, slid up over the list: all are ticked
        int i = p._listdata._getsize() - 1;
        while (!(p._listdata._getpanel(i).getTag() instanceof java.util.Map)) i--;
        android.view.View last = (android.view.View) p._listdata._getpanel(i).getObject(); // the last resident's row
        assertTrue(clearAtEnd((android.view.View) p._listdata._asview().getObject(), last, footer)); // at the list's end it comes out from under the bar, to be tapped open
    }
}
