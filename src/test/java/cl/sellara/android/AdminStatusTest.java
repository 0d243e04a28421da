package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import android.view.View;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The property log by date with search, a gate set inactive, a unit unblocked. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AdminStatusTest {
    AppRun app;
    adminmenu hub;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn("56912345678");
        toHub();
    }

    void toHub() throws Exception {
        until(() -> main._userdata.ContainsKey("properties"));
        ((b4xmainpage) page("MainPage"))._btnadmin_click();
        until(() -> top().equals("padminmenu"));
        hub = (adminmenu) page("pAdminMenu");
        until(() -> hub._listdata.IsInitialized() && hub._listdata._getsize() > 0);
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    Object menu(String item, String id) throws Exception {
        hub._menuitem_click(item);
        until(() -> top().equals(id.toLowerCase()));
        return page(id);
    }

    static int n(Object o) {
        return ((Number) o).intValue();
    }

    /** The log row whose text holds t, or -1. */
    static int logRow(adminlogs p, String t) {
        try {
            for (int i = 0; i < p._listdata._getsize(); i++) if (String.valueOf(p._listdata._getpanel(i).getTag()).contains(t)) return i;
        } catch (Exception e) { throw new RuntimeException(e); }
        return -1;
    }

    @Test
    public void aPullOnTheLogBeforeADayIsPickedStillAsksForOne() throws Exception {
        adminlogs p = (adminlogs) menu("REGISTRY", "pAdminLogs");
        until(() -> shows(xc.getString(main.processBA, "LOGS.CLICKDATE")) && p.swipeRefresh.clv != null); // the pull is set up half a second after the page
        p.swipeRefresh.touch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        p.swipeRefresh.touch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 1000, 0));
        settle();
        assertEquals(xc.getString(main.processBA, "LOGS.TITLE"), p._actionbar._title); // not the log of 01-01-1970
        assertTrue(shows(xc.getString(main.processBA, "LOGS.CLICKDATE")));
    }

    @Test
    public void theBackKeyPutsTheLogsDayPickerAwayBeforeItLeaves() throws Exception {
        adminlogs p = (adminlogs) menu("REGISTRY", "pAdminLogs");
        p._date_click();
        until(() -> p.datePicker.bottomCard._getisopen());
        main.mostCurrent.onBackPressed(); // the picker goes, the log stays
        until(() -> !p.datePicker.bottomCard._getisopen());
        assertEquals("padminlogs", top());
    }

    @Test
    public void theLogOfAPickedDayIsSearched() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        main._uihelper._setsetting("dateLogs", day.parse("2026-12-16").getTime());
        adminlogs p = (adminlogs) menu("REGISTRY", "pAdminLogs");
        until(() -> logRow(p, "Portón vehicular") >= 0);
        p._date_click();
        until(() -> p.datePicker.bottomCard._getisopen());
        p.datePicker._setdate(day.parse("2026-12-15").getTime());
        // the page listens to the picker's button 500 ms after showing it
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        p.datePicker._btnclose_click();
        until(() -> logRow(p, "Barrera") >= 0 && logRow(p, "Portón peatonal") >= 0);
        assertTrue(readable((View) p.logLabel.getObject())); // a log's text reads on the page
        assertEquals(-1, logRow(p, "Portón vehicular"));
        p._actionbar_search("08:15");
        assertTrue(p._listdata._getpanel(logRow(p, "Portón peatonal")).getHeight() <= 0);
        assertTrue(p._listdata._getpanel(logRow(p, "Barrera")).getHeight() > 0);
        p._actionbar_search("Barrera"); // typed with the capital the log writes
        assertTrue(p._listdata._getpanel(logRow(p, "Barrera")).getHeight() > 0);
        assertTrue(p._listdata._getpanel(logRow(p, "Portón peatonal")).getHeight() <= 0);
        p._actionbar_search(""); // the search cleared: every log shows again
        assertTrue(p._listdata._getpanel(logRow(p, "Portón peatonal")).getHeight() > 0);
    }

    @Test
    public void theLogTheAccessesTheUnitsAndALockOfAnExpiredSessionSignOut() throws Exception {
        for (String[] m : new String[][] {{"ACCESS.BLOCK", "pAdminStatusAccess"}, {"UNITS.BLOCKS", "pAdminStatusUnit"}, {"REGISTRY", "pAdminLogs"}}) {
            main._uihelper._setsetting("dateLogs", new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-16").getTime()); // the log asks for a day already picked
            expireSession(); // after the hub's own download too
            menu(m[0], m[1]);
            until(() -> top().equals("puserlanguage"));
            app.signInAgain("56912345678");
            toHub();
        }
        units();
        expireSession();
        until(() -> click(xc._translate(main.processBA, "UNITSLOCK.LOCK").toUpperCase())); // a unit's lock
        until(() -> top().equals("puserlanguage"));
        assertEquals(0, n(app.row("units", "idUnidad", 301).get("isBlockUnit")));
    }

    /** The access-status page with its accesses listed. */
    adminstatusaccess statusPage() throws Exception {
        adminstatusaccess p = (adminstatusaccess) menu("ACCESS.BLOCK", "pAdminStatusAccess");
        p._refreshstatus();
        until(() -> p._listdata._getsize() > 0);
        return p;
    }

    /** The status sheet of access idAcceso, as its row's tap opens it. */
    static void statusSheet(adminstatusaccess p, int idAcceso) throws Exception {
        anywheresoftware.b4a.BA.senderHolder.set(tagged((View) p._listdata._asview().getObject(), "idAcceso", idAcceso));
        p._status_click();
    }

    @Test
    public void aGateSetInactiveRefusesAnOpenFromItsCard() throws Exception {
        adminstatusaccess p = statusPage();
        statusSheet(p, 1001);
        until(() -> click(xc.getText(main.processBA, "STATUS.INACTIVE")));
        until(() -> n(app.row("accesses", "idAcceso", 1001).get("isActive")) == 0);
        until(() -> find((View) p._listdata._asview().getObject(), v -> v.getTag() instanceof xuilabel && xc.getText(main.processBA, "STATUS.INACTIVE").equals(((xuilabel) v.getTag())._text)) != null); // its status row says so
        int logs = ((List<?>) app.srv.table("logs")).size();
        hub._home_click();
        until(() -> top().equals("mainpage"));
        new GateOpenTest().tap("PP");
        settle();
        assertEquals(logs, ((List<?>) app.srv.table("logs")).size());
    }

    @Test
    public void aStatusTheServerRefusesIsToldAndChangesNothing() throws Exception {
        adminstatusaccess p = statusPage();
        statusSheet(p, 1001);
        ((List<?>) app.srv.table("admins")).clear(); // her rights taken away meanwhile
        until(() -> click(xc.getText(main.processBA, "STATUS.MANT")));
        until(() -> shows(xc._translate(main.processBA, "INVITATIONS.NOT-AUTH"))); // the server's reason, over the page
        assertEquals(0, n(app.row("accesses", "idAcceso", 1001).get("isMantAcceso")));
    }

    @Test
    public void aStatusSheetClosedByBackLeavesItsAccessAlone() throws Exception {
        adminstatusaccess p = statusPage();
        statusSheet(p, 1001);
        until(() -> shows(xc.getText(main.processBA, "STATUS.MANT")));
        main.mostCurrent.onBackPressed(); // the sheet goes, nothing chosen
        settle();
        statusSheet(p, 1002);
        until(() -> click(xc.getText(main.processBA, "STATUS.MANT")));
        until(() -> n(app.row("accesses", "idAcceso", 1002).get("isMantAcceso")) == 1);
        assertEquals(0, n(app.row("accesses", "idAcceso", 1001).get("isMantAcceso")));
        statusSheet(p, 1002);
        until(() -> click(xc.getText(main.processBA, "STATUS.ACTIVE"))); // repaired: back in service
        until(() -> n(app.row("accesses", "idAcceso", 1002).get("isMantAcceso")) == 0 && n(app.row("accesses", "idAcceso", 1002).get("isActive")) == 1);
    }

    @Test
    public void theAccessesAreSearchedByName() throws Exception {
        adminstatusaccess p = statusPage();
        search(p._actionbar, "Barrera"); // typed as the name is written
        until(() -> height(p, "Barrera subterr\u00e1neo") > 0 && height(p, "Port\u00f3n peatonal") <= 0);
        search(p._actionbar, "peatonal "); // a second search, with the space a keyboard's suggestion leaves after the word: what the first folded away comes back
        until(() -> height(p, "Port\u00f3n peatonal") > 0 && height(p, "Barrera subterr\u00e1neo") <= 0);
        ((View) p._actionbar._xtextfieldsingle._getleadingicon().view.getObject()).performClick(); // the search bar's back arrow ends the search
        until(() -> height(p, "Barrera subterr\u00e1neo") > 0 && !((View) p._actionbar._searchbar.getObject()).isShown());
        for (int i = 0; i < p._listdata._getsize(); i++) if (!(p._listdata._getvalue(i) instanceof Map)) assertTrue(p._listdata._getpanel(i).getHeight() > 0); // the gaps between the accesses too
        search(p._actionbar, "Barrera");
        until(() -> height(p, "Port\u00f3n peatonal") <= 0);
        p._refresh_click(); // the bar's refresh, or a pull: the list comes back whole, without the search's bar
        until(() -> height(p, "Port\u00f3n peatonal") > 0);
        settle();
        assertFalse(((View) p._actionbar._searchbar.getObject()).isShown());
    }

    @Test
    public void anAccessASearchFoldedAwayOpensItsDetailOnceShownAgain() throws Exception {
        adminstatusaccess p = statusPage();
        search(p._actionbar, "Barrera"); // Port\u00f3n peatonal, open first, folds away with its detail
        until(() -> height(p, "Port\u00f3n peatonal") <= 0);
        search(p._actionbar, "peatonal");
        until(() -> height(p, "Port\u00f3n peatonal") > 0);
        int t = 0;
        while (!(p._listdata._getvalue(t) instanceof Map) || !"Port\u00f3n peatonal".equals(((Map<?, ?>) p._listdata._getvalue(t)).get("acceso"))) t++;
        ((View) p._listdata._getpanel(t).getObject()).performClick(); // its title tapped
        settle();
        assertTrue(p._listdata._getpanel(t + 1).getHeight() > 1); // its detail, with the status row, opens
    }

    /** The height of the title row of the access named a. */
    static int height(adminstatusaccess p, String a) {
        for (int i = 0; i < p._listdata._getsize(); i++)
            if (p._listdata._getpanel(i).getTag() instanceof Map && a.equals(((Map<?, ?>) p._listdata._getpanel(i).getTag()).get("acceso"))) return p._listdata._getpanel(i).getHeight();
        return -1;
    }

    @Test
    public void theFirstAccessShownStartsOpenWhenAnEarlierOneHasNoRelay() throws Exception {
        app.row("accesses", "idAcceso", 1001).put("relay", 0);
        adminstatusaccess p = (adminstatusaccess) menu("ACCESS.BLOCK", "pAdminStatusAccess");
        p._refreshstatus();
        until(() -> p._listdata._getsize() == 5); // 1002 and 1003, each a title and its detail, and a separator
        assertTrue(p._listdata._getpanel(1).getHeight() > 1); // 1002's detail, open
        assertEquals(1, p._listdata._getpanel(4).getHeight()); // 1003's, closed
    }

    adminstatusunit units() throws Exception {
        adminstatusunit p = (adminstatusunit) menu("UNITS.BLOCKS", "pAdminStatusUnit");
        until(() -> shows("Depto 101"));
        assertTrue(readable(find(decor(), "Depto 101"))); // the unit's name reads on its row
        tap("Depto 101");
        return p;
    }

    @Test
    public void aBlockedUnitIsUnblocked() throws Exception {
        app.row("units", "idUnidad", 301).put("isBlockUnit", 1);
        adminstatusunit p = units();
        assertTrue(readable(glyph(0xF16B0))); // the blocked mark reads on its row
        android.view.ViewGroup sheet = (android.view.ViewGroup) p.bottomConfirm._sheet.getObject();
        until(() -> sheet.isShown() && sheet.getChildCount() > 1);
        String head = ((android.widget.TextView) sheet.getChildAt(0)).getText().toString();
        assertTrue(head, head.endsWith(xc.translate(main.processBA, "MODAL.CONFIRM"))); // the sheet is headed Confirm, the question naming the unit under it
        until(() -> click(xc._translate(main.processBA, "UNITSLOCK.UNLOCK").toUpperCase()));
        until(() -> n(app.row("units", "idUnidad", 301).get("isBlockUnit")) == 0);
        // the tapped row's icon is repainted as unblocked
        android.view.ViewGroup r = (android.view.ViewGroup) find(decor(), "Depto 101").getParent();
        until(() -> xc.getStringRes(main.processBA, 988060).equals(((android.widget.TextView) r.getChildAt(0)).getText().toString()));
    }

    @Test
    public void aLockTheServerRefusesChangesNothing() throws Exception {
        adminstatusunit p = units();
        ((List<?>) app.srv.table("admins")).clear();
        until(() -> click(xc._translate(main.processBA, "UNITSLOCK.LOCK").toUpperCase()));
        until(() -> xc._translate(main.processBA, "INVITATIONS.NOT-AUTH").equals(lastToast()));
        assertEquals(0, n(app.row("units", "idUnidad", 301).get("isBlockUnit")));
        assertEquals(0f, ((android.view.View) p.progress._panel.getObject()).getAlpha(), 0f); // the page is not left under its wait
    }

    @Test
    public void anAccessPutUnderRepairShowsSoOnItsCard() throws Exception {
        adminstatusaccess p = statusPage();
        statusSheet(p, 1001);
        until(() -> click(xc.getText(main.processBA, "STATUS.MANT")));
        until(() -> n(app.row("accesses", "idAcceso", 1001).get("isMantAcceso")) == 1);
        hub._home_click();
        until(() -> top().equals("mainpage"));
        String repair = String.valueOf(xc._geticon(main.processBA, 0xF0150)); // the icon of a card under repair (xc._buildmap)
        until(() -> find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && repair.equals(((android.widget.TextView) v).getText().toString())) != null); // PP's card no longer looks active
    }

    @Test
    public void theLogStillAsksForADayAfterAThemeSwitch() throws Exception {
        menu("REGISTRY", "pAdminLogs");
        until(() -> shows(xc.getString(main.processBA, "LOGS.CLICKDATE")));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("padminmenu"));
        nightTheme();
        adminlogs p = (adminlogs) menu("REGISTRY", "pAdminLogs");
        until(() -> p.layoutSuffix.equals("DARK"));
        settle();
        assertTrue(shows(xc.getString(main.processBA, "LOGS.CLICKDATE"))); // not an empty page
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // labels take their texts' sizes
    public void anAccesssOnlineBadgeIsShownWhole() throws Exception {
        menu("ACCESS.BLOCK", "pAdminStatusAccess");
        java.util.function.Predicate<View> badge = v -> v.getTag() instanceof xuilabel && ("ONLINE".equals(((xuilabel) v.getTag())._text) || "OFFLINE".equals(((xuilabel) v.getTag())._text)) && v.isShown();
        until(() -> find(decor(), badge) != null);
        xuilabel b = (xuilabel) find(decor(), badge).getTag();
        View base = (View) b._mbase.getObject(), pill = (View) b._backgroundpanel.getObject();
        assertTrue(pill.getHeight() + " in " + base.getHeight(), pill.getBottom() <= base.getHeight()); // its padding and rounded foot not cut by a frame the access name's height
        assertTrue(base.getRight() <= ((View) base.getParent()).getWidth()); // nor a frame the access name's width running off the row
    }
}
