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
import org.robolectric.shadows.ShadowToast;

/** Issue 23: the admin hub (property switch, badges), pending residents, removing residents, the users list, a manual open. */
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
        app.signIn("56912345678");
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
        hub._selectprop_click(2);
        // the hub is rebuilt from the new property's functions: title, divider, LIST, REGISTRY, ADMIN.DB
        until(() -> "Casa Ana".equals(main.adminData.Get("SNPropiedad")) && hub._listdata._getsize() == 5);
        assertEquals(2, ((Number) table("users").get(0).get("adminPropiedad")).intValue());
    }

    @Test
    public void theHubBadgesCountPendingResidentsAndGuests() throws Exception {
        openHub();
        until(() -> "1".equals(badgeOf("AUTH")));
        assertEquals("1", badgeOf("GUEST.LIST"));
        assertNull(badgeOf("GUEST-AUTH"));
    }
}
