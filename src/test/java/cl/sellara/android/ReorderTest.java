/*
 * Robolectric tests of the two ordering pages, run through AppRun. Each test signs in one account,
 * opens an order page the way its menu does, and moves a row in the page's list. It then calls the
 * drag-end handler itself and polls until the server's tables and the main page's user data both
 * show the new order. The server started with each AppRun is stopped after every test.
 */
package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ReorderTest {
    /**
     * The account signed in before every test; the property test reads row 0 of the server's
     * "users" table as its row.
     */
    static final String ANA = "56912345678";
    AppRun app;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn(ANA);
        // Later reads of main._userdata.Get("properties") depend on this wait, which blocks until
        // the sign-in answer has filled the user data.
        until(() -> main._userdata.ContainsKey("properties"));
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    /** Opened as the access card's option menu opens it. */
    Object open(String id) throws Exception {
        b4xpages._mainpage(main.processBA)._openpage(id);
        // The page's B4XPage_Invisible sub is run before it is shown, in the same order the menu's
        // path uses.
        Common.CallSubNew(main.processBA, b4xpages._getpage(main.processBA, id), "B4XPage_Invisible");
        b4xpages._showpage(main.processBA, id);
        // top() is compared with the lower-cased id, so "pUserPropiedadesOrder" is awaited as
        // "puserpropiedadesorder".
        until(() -> top().equals(id.toLowerCase()));
        return page(id);
    }

    @Test
    public void propertiesAreReorderedByDragging() throws Exception {
        userpropiedadesorder p = (userpropiedadesorder) open("pUserPropiedadesOrder");
        until(() -> p._listdata.IsInitialized());
        Common.CallSubNew(main.processBA, p, "initStart");
        // At least two rows are needed, or moving the first to the end would leave the order
        // unchanged.
        until(() -> p._listdata._getsize() > 1);
        Object first = p._listdata._getvalue(0);
        // The first row moves to the last index; with 4 rows this is move(0, 3).
        p._listdata.move(0, p._listdata._getsize() - 1);
        // The drag gesture is skipped: its end handler is called directly, and it is what sends
        // the new order.
        p._dragger_dragend();
        java.util.Map<String, Object> ana = ((java.util.List<java.util.Map<String, Object>>) app.srv.table("users")).get(0);
        // The moved id must sit at the last index of the server's propertiesOrder. Ids go through
        // Number because the stored type may differ from the page's.
        until(() -> ((java.util.List<Object>) ana.get("propertiesOrder")).indexOf(((Number) first).intValue()) == ((java.util.List<Object>) ana.get("propertiesOrder")).size() - 1);
        until(() -> { // the main page's data takes the new order
            java.util.List<Object> mine = (java.util.List<Object>) main._userdata.Get("properties");
            return ((Number) first).intValue() == ((Number) ((java.util.Map<String, Object>) mine.get(mine.size() - 1)).get("idPropiedad")).intValue();
        });
    }

    @Test
    public void accessesAreReorderedByDragging() throws Exception {
        List sector = new List();
        sector.Initialize();
        // Each sector's access list is copied in while fewer than two are held, so the first
        // sector with two or more accesses is kept. The copy leaves main._userdata's own list
        // untouched by the page.
        for (Object p : (java.util.List<Object>) main._userdata.Get("properties"))
            for (Object s : (java.util.List<Object>) ((java.util.Map<String, Object>) p).get("sectors"))
                if (sector.getSize() < 2) sector.setObject(new java.util.ArrayList<>((java.util.List<Object>) ((java.util.Map<String, Object>) s).get("access")));
        assertTrue(sector.getSize() > 1);
        useraccesosorder p = (useraccesosorder) open("pUserAccesosOrder");
        until(() -> p._listdata.IsInitialized());
        // The chosen sector's accesses are handed to initStart, so the page lists exactly those
        // rows.
        Common.CallSubNew2(main.processBA, p, "initStart", sector);
        until(() -> p._listdata._getsize() == sector.getSize());
        Object last = ((java.util.Map<String, Object>) sector.Get(sector.getSize() - 1)).get("idAutorizado");
        // The last access moves to the top; with 3 rows this is move(2, 0).
        p._listdata.move(sector.getSize() - 1, 0);
        p._dragger_dragend();
        final Object moved = last;
        until(() -> {
            for (Object r : (java.util.List<Object>) app.srv.table("residents"))
                for (Object g : (java.util.List<Object>) ((java.util.Map<String, Object>) r).get("grants"))
                    if (moved.toString().replace(".0", "").equals(String.valueOf(((java.util.Map<String, Object>) g).get("idAutorizado")).replace(".0", "")))
                        return "1".equals(String.valueOf(((java.util.Map<String, Object>) g).get("order")).replace(".0", ""));
            return false;
        });
        until(() -> { // the main page's data takes the new order
            for (Object pr : (java.util.List<Object>) main._userdata.Get("properties"))
                for (Object s : (java.util.List<Object>) ((java.util.Map<String, Object>) pr).get("sectors")) {
                    java.util.List<Object> acc = (java.util.List<Object>) ((java.util.Map<String, Object>) s).get("access");
                    // Some sector's list in the main page's data must now begin with the moved
                    // access.
                    if (!acc.isEmpty() && moved.toString().replace(".0", "").equals(String.valueOf(((java.util.Map<String, Object>) acc.get(0)).get("idAutorizado")).replace(".0", ""))) return true;
                }
            return false;
        });
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        until(() -> { // and her cards are drawn in it
            // The main page's first view-pager page holds the list of access cards. Item 1's card
            // must carry the moved id.
            b4a.example3.customlistview clv = (b4a.example3.customlistview) ((b4xmainpage) page("MainPage"))._xviewpager.getPage(0);
            return moved.toString().replace(".0", "").equals(String.valueOf(((clscardacceso) ((java.util.Map<String, Object>) clv._getvalue(1)).get("acceso"))._data.Get("idAutorizado")).replace(".0", ""));
        });
    }
}
