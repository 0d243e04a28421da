package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.keywords.Common;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OwnerDeviceTest {
    static final String ANA = "56912345678";
    AppRun app;
    userdevice dev;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn(ANA);
        ((b4xmainpage) page("MainPage"))._btnconfigowner_click(Common.createMap(new Object[]{"idPropiedad", 2}));
        until(() -> top().equals("puserdevice"));
        dev = (userdevice) page("pUserDevice");
        until(() -> dev._data.IsInitialized() && dev._data.ContainsKey("idPropiedad"));
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    @Test
    public void theOwnersDeviceOpens() throws Exception {
        until(() -> shows("Casa"));
    }

    @SuppressWarnings("unchecked")
    long residents(String movil) {
        Object id = null;
        for (java.util.Map<String, Object> u : (java.util.List<java.util.Map<String, Object>>) app.srv.table("users")) if (movil.equals(u.get("movil"))) id = u.get("idControl");
        final Object c = id;
        return ((java.util.List<java.util.Map<String, Object>>) app.srv.table("residents")).stream()
                .filter(r -> c != null && c.toString().equals(String.valueOf(r.get("idControl"))) && "2".equals(String.valueOf(r.get("idPropiedad")))).count();
    }

    void addUser(String movil) throws Exception {
        dev._campos.Remove("movil");
        dev._btnadduser_click();
        until(() -> dev._campos.ContainsKey("movil"));
        ((as_textfieldadvanced) dev._campos.Get("movil"))._gettextfield().setText(movil);
        dev._btnsaveuser_click();
        String ok = xc._translate(main.processBA, "BTN.CONFIRM");
        until(() -> click(ok));
    }

    @Test
    public void anOwnerAddsUsersUpToTheLicence() throws Exception {
        addUser("56955511111");
        until(() -> residents("56955511111") == 1);
        addUser("56955522222");
        until(() -> { String t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast(); return t != null && (t.equals("DEVICECONFIG.LICMAX") || t.equals(xc._translate(main.processBA, "DEVICECONFIG.LICMAX"))); });
        assertEquals(0, residents("56955522222"));
    }
}
