package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    AppRun app = new AppRun();

    @After
    public void stop() {
        app.srv.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVisitIsOpenedFromTheInboxAndMarkedRead() throws Exception {
        app.signIn("56912345678");
        ((b4xmainpage) page("MainPage"))._config_click();
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._menuitem_click("NOTIFICATIONS");
        until(() -> top().equals("pusernotifications"));
        usernotifications inbox = (usernotifications) page("pUserNotifications");
        String none = xc._translate(main.processBA, "AUX.NO-RECORDS").replace("TTT", xc._translate(main.processBA, "AUX.NOTIFICATIONS"));
        until(() -> inbox._listdata._getsize() >= 1 && !shows(none));
        java.util.Map<String, Object> n = (java.util.Map<String, Object>) ((java.util.List<Object>) main._userdata.Get("notifications")).get(0);
        inbox._notification_click((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), n));
        until(() -> top().equals("pusernotificationsdetail"));
        java.util.Map<String, Object> stored = ((java.util.List<java.util.Map<String, Object>>) app.srv.table("notifications")).get(0);
        until(() -> !String.valueOf(stored.get("fechaLectura")).isEmpty());
    }
}
