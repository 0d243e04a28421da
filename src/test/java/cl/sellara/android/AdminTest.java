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
        assertEquals(13, hub._listdata._getsize());
    }

    Object menu(String item, String id) throws Exception {
        until(() -> hub._listdata.IsInitialized() && hub._listdata._getsize() > 0);
        hub._menuitem_click(item);
        until(() -> top().equals(id.toLowerCase()));
        return page(id);
    }

    @Test
    public void thePropertyLogShowsTheDaysOpenings() throws Exception {
        menu("REGISTRY", "pAdminLogs");
        until(() -> shows("Port"));
    }

    @Test
    public void theGuestsListShowsTheInvitations() throws Exception {
        menu("GUEST.LIST", "pAdminGuests");
        until(() -> shows("Carla"));
    }

    @Test
    public void theConciergeListShowsTheNotifications() throws Exception {
        menu("UNITS.NOTIFICATIONS", "pAdminNotifications");
        until(() -> shows("Pedro"));
    }

    @Test
    public void theGateStatusListsTheAccesses() throws Exception {
        menu("ACCESS.BLOCK", "pAdminStatusAccess");
        until(() -> shows("Port"));
    }

    @Test
    public void theUnitStatusListsTheUnits() throws Exception {
        menu("UNITS.BLOCKS", "pAdminStatusUnit");
        until(() -> shows("Depto 101"));
    }

    @Test
    public void theDeletePageListsTheResidents() throws Exception {
        menu("DELETE", "pAdminUsersDelete");
        until(() -> shows("Depto 101"));
    }

    @Test
    public void theAuthorizationsPageOpens() throws Exception {
        menu("AUTH", "pAdminAuthorizations");
    }

    @Test
    public void thePreregisterPageOpens() throws Exception {
        menu("REGISTER.USER", "pAdminAddUser");
    }
}
