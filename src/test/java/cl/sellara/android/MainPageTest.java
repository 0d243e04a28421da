package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.keywords.Common;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main page: its config download, reload on a new MD5, the no-internet banner, codeLogin -2. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    static final String ANA = "56912345678";
    AppRun app;
    b4xmainpage mp;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn(ANA);
        mp = (b4xmainpage) page("mainpage");
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    void config() throws Exception {
        mp._download(Common.createMap(new Object[] {"jobName", "CONFIG"}));
    }

    @Test
    public void aChangedMd5ReloadsTheProperties() throws Exception {
        main._uihelper._setsetting("MD5Properties", "old");
        config();
        until(() -> !"old".equals(setting("MD5Properties")));
        assertEquals(main._userdata.Get("MD5Properties"), setting("MD5Properties"));
    }

    @Test
    public void theBannerShowsWhenTheServerCannotBeReached() throws Exception {
        assertFalse(mp.noInternetPanel.getVisible());
        app.srv.stop();
        config();
        until(() -> mp.noInternetPanel.getVisible());
    }

    @Test
    public void codeLoginMinus2LogsTheUserOut() throws Exception {
        main._uihelper._setsetting("simValidation", "000000");
        config();
        until(() -> top().equals("puserlanguage"));
        assertEquals("", setting("movil"));
        assertFalse(main._userdata.ContainsKey("properties"));
    }
}
