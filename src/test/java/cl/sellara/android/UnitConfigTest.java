package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitConfigTest {
    AppRun app;

    @After
    public void stop() {
        app.srv.stop();
    }

    @Test
    public void theUnitOwnerOpensTheUnitPageWithItsUsers() throws Exception {
        app = new AppRun();
        app.signIn("56912345678");
        List props = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._userdata.Get("properties"));
        Map unit = null;
        for (int i = 0; i < props.getSize(); i++) {
            Map p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) props.Get(i));
            if ("COMMUNITY".equals(p.Get("deviceVersion"))) unit = p;
        }
        assertNotNull(unit);
        ((b4xmainpage) page("MainPage"))._btnconfigunit_click(unit);
        until(() -> top().equals("puserunit"));
        userunit u = (userunit) page("pUserUnit");
        until(() -> "GENERAL".equals(u._listdata._asview().getTag()) && u._listdata._getsize() > 2);
        assertEquals(unit.Get("idPropiedad"), u._valuesmap.Get("idPropiedad"));
    }
}
