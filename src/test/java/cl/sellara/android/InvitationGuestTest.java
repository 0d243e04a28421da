package cl.sellara.android;

import static cl.sellara.android.AppRun.*;

import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Carla, Ana's guest, opens her invitation's access. */
@RunWith(RobolectricTestRunner.class)
public class InvitationGuestTest {
    AppRun app = new AppRun();

    @After
    public void stop() {
        app.srv.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theGuestOpensTheInvitationsAccess() throws Exception {
        Map<String, Object> inv = ((List<Map<String, Object>>) app.srv.table("invitations")).get(0);
        inv.put("startDate", "2026-01-01 00:00");
        inv.put("endDate", "2099-01-01 00:00");
        app.signIn("56987654321");
        ((b4xmainpage) page("MainPage"))._config_click();
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._menuitem_click("INVITATIONS");
        until(() -> top().equals("puserinvitations"));
        userinvitations l = (userinvitations) page("pUserInvitations");
        l._xflowtab_tabclick(1);
        until(() -> l._listdata._getsize() == 1);
        l._invitation_click((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map<?, ?>) l._listdata._getvalue(0)));
        until(() -> top().equals("puserinvitationsdetail"));
        new GateOpenTest().tap("PP");
        until(() -> tap(xc._translate(main.processBA, "AUX.YES").toUpperCase()));
        until(() -> !((List<?>) inv.get("logs")).isEmpty());
    }
}
