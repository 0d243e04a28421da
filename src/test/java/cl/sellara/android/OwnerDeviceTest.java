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
    AppRun app;
    userdevice dev;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn("56912345678");
        ((b4xmainpage) page("MainPage"))._btnconfigowner_click(Common.createMap(new Object[] {"idPropiedad", 2}));
        until(() -> top().equals("puserdevice"));
        dev = (userdevice) page("pUserDevice");
        until(() -> dev._data.IsInitialized() && dev._data.ContainsKey("usuarios"));
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    @Test
    public void theOwnerSeesTheDeviceAndItsUsers() throws Exception {
        assertEquals("Casa Ana", dev._data.Get("SNPropiedad"));
        dev._showusers();
        until(() -> "USERS".equals(dev._listdata._asview().getTag()) && dev._listdata._getsize() > 0);
    }

    @Test
    public void theLicencePageShowsThePropertyAndAnUnpaidCheckoutChangesNothing() throws Exception {
        dev._btnlicence_click(null);
        until(() -> top().equals("puserdevicelicence"));
        userdevicelicence lic = (userdevicelicence) page("pUserDeviceLicence");
        until(() -> lic._devicedata.IsInitialized() && "Casa Ana".equals(lic._devicedata.Get("SNPropiedad")));
        Object before = lic._devicedata.Get("deviceUsersLicence");
        lic._remote_url(new Object[] {"llavemovil://devices/home/purchase/cancel"});
        until(() -> lic._devicedata.IsInitialized());
        assertEquals(before, lic._devicedata.Get("deviceUsersLicence"));
    }
}
