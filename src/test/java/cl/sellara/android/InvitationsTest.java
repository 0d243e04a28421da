package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import b4a.example3.customlistview;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvitationsTest {
    AppRun app;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn("56912345678");
        ((b4xmainpage) page("MainPage"))._config_click();
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._menuitem_click("INVITATIONS");
        until(() -> top().equals("puserinvitations"));
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> stored() {
        return (List<Map<String, Object>>) app.srv.table("invitations");
    }

    @Test
    public void theListShowsMyInvitations() throws Exception {
        customlistview l = ((userinvitations) page("pUserInvitations"))._listdata;
        until(() -> l._getsize() == 1 && "Cumpleaños".equals(((Map<?, ?>) l._getvalue(0)).get("invitacion")));
    }

    userinvitationsadd addPage() throws Exception {
        ((userinvitations) page("pUserInvitations"))._add_click();
        until(() -> top().equals("puserinvitationsadd"));
        userinvitationsadd p = (userinvitationsadd) page("pUserInvitationsAdd");
        until(() -> shows("Portón peatonal"));
        return p;
    }

    void refused(userinvitationsadd p, String key) throws Exception {
        p._send_click();
        until(() -> xc._translate(main.processBA, key).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stored().size());
    }

    @Test
    public void anInvitationNeedsAGuest() throws Exception {
        refused(addPage(), "INVITATIONSADD.ERR-CONTACT");
    }
}
