package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An owner adds a user to the unit (pUserAdd → pUserAdd2), and the unit information the server asks for (pUserComments). */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class UserAddTest {
    AppRun app;

    @Before
    public void start() {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    List<Map<String, Object>> residents() {
        return (List<Map<String, Object>>) app.srv.table("residents");
    }

    useradd2 form(String movil) throws Exception {
        app.signIn("56912345678");
        return addForm(movil);
    }

    /** The user menu's ADD, the number typed: the form for him. */
    useradd2 addForm(String movil) throws Exception {
        userMenu("ADD");
        until(() -> top().equals("puseradd"));
        useradd p = (useradd) page("pUserAdd");
        for (char c : movil.toCharArray()) p._keypad_click(c - '0');
        p._btnlogin_click();
        until(() -> top().equals("puseradd2"));
        useradd2 f = (useradd2) page("pUserAdd2");
        until(() -> f._controls.IsInitialized() && f._controls.ContainsKey("txtEMAIL") && shows("Portón peatonal"));
        return f;
    }

    static void type(useradd2 f, String nombre, String apellido, String email) throws Exception {
        ((as_textfieldadvanced) f._controls.Get("txtNOMBRE"))._settext(nombre);
        ((as_textfieldadvanced) f._controls.Get("txtAPELLIDO"))._settext(apellido);
        ((as_textfieldadvanced) f._controls.Get("txtEMAIL"))._settext(email);
    }

    @Test
    public void theEmailFieldAsksTheKeyboardForAnEmailAddress() throws Exception {
        useradd2 f = form("56955554444");
        android.widget.EditText e = ((as_textfieldadvanced) f._controls.Get("txtEMAIL")).edit;
        android.view.inputmethod.EditorInfo ei = new android.view.inputmethod.EditorInfo();
        e.onCreateInputConnection(ei); // what the keyboard is told about the field
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ei.inputType & (android.text.InputType.TYPE_MASK_CLASS | android.text.InputType.TYPE_MASK_VARIATION));
    }

    @Test
    public void anOwnerAddsAUserWithUnitAndAccesses() throws Exception {
        ((List<?>) app.srv.table("admins")).clear(); // Ana owns her unit and administers nothing: the user is sent for her unit's property
        useradd2 f = form("56955554444");
        type(f, "Diego", "Paz", "diego@example.cl");
        until(() -> click("Portón peatonal"));
        f._btnlogin_click();
        String go = xc._getstring(main.processBA, "BTN.CONTINUE").toUpperCase();
        until(() -> click(go)); // tapped as soon as the dialog shows
        until(() -> top().equals("mainpage"));
        Map<String, Object> r = residents().get(5);
        assertEquals(301, ((Number) r.get("idUnidad")).intValue());
        assertEquals(1, ((List<?>) r.get("grants")).size());
        Map<String, Object> u = ((List<Map<String, Object>>) app.srv.table("users")).get(3);
        assertEquals("DIEGO PAZ DIEGO@EXAMPLE.CL", u.get("nombre") + " " + u.get("apellido") + " " + u.get("email")); // his account as the form gave it
    }

    @Test
    public void theAddedUsersConfirmationReadsAtNight() throws Exception {
        ((List<?>) app.srv.table("admins")).clear();
        app.signIn("56912345678");
        nightTheme();
        useradd2 f = addForm("56955554444");
        type(f, "Diego", "Paz", "diego@example.cl");
        until(() -> click("Portón peatonal"));
        f._btnlogin_click();
        String go = xc._getstring(main.processBA, "BTN.CONTINUE").toUpperCase();
        until(() -> find(decor(), go) != null);
        assertTrue(readable(find(decor(), go))); // not white on the night's pale blue
    }

    @Test
    public void aHomeDeviceFirstInTheOrderIsNotOfferedItsUsersAreAddedOnItsDevicePage() throws Exception {
        ((List<?>) app.srv.table("admins")).clear(); // Ana administers nothing
        ((List<Map<String, Object>>) app.srv.table("users")).get(0).put("propertiesOrder", new java.util.ArrayList<>(List.of(2, 1))); // Casa Ana first
        form("56955554444"); // the form is for her unit at Los Robles
        assertEquals(1, ((Number) ((Map<?, ?>) ((Map<?, ?>) main._sessionmap.Get("preRegister")).get("property")).get("idPropiedad")).intValue());
    }

    @Test
    public void theBackKeyLeavesTheFormAtOnce() throws Exception {
        form("56955554444");
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("puseradd"));
    }

    @Test
    public void theFormIsWholeAfterAThemeSwitch() throws Exception {
        useradd2 f = form("56955554444");
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("puseradd"));
        nightTheme();
        userMenu("ADD");
        until(() -> top().equals("puseradd"));
        useradd p = (useradd) page("pUserAdd");
        for (char c : "56955554444".toCharArray()) p._keypad_click(c - '0');
        p._btnlogin_click();
        until(() -> f._layoutsuffix.equals("DARK") && shows("Portón peatonal")); // rebuilt in the new theme
        assertTrue(((android.view.View) ((as_textfieldadvanced) f._controls.Get("txtNOMBRE"))._getedittext().getObject()).isShown());
    }

    @Test
    public void aUserWithoutALastNameAGoodEmailOrAnAccessIsRefused() throws Exception {
        useradd2 f = form("56955554444");
        type(f, "Diego", " ", "diego@example.cl");
        f._btnlogin_click();
        until(() -> xc._getstring(main.processBA, "VALIDATE.LASTNAME").equals(lastToast()));
        type(f, "Diego", "Paz", "diego@");
        f._btnlogin_click();
        until(() -> xc._getstring(main.processBA, "VALIDATE.EMAIL2").equals(lastToast()));
        type(f, "Diego", "Paz", "");
        f._btnlogin_click();
        until(() -> xc._getstring(main.processBA, "VALIDATE.EMAIL").equals(lastToast()));
        type(f, "Diego", "Paz", "diego@example.cl");
        f._btnlogin_click();
        until(() -> xc._getstring(main.processBA, "ACCESS.ERR-ACCESS").equals(lastToast()));
        assertEquals(5, residents().size());
    }

    @Test
    public void aUserTheServerRefusesIsNotStored() throws Exception {
        useradd2 f = form("56955554444");
        // meanwhile Ana stopped being the property's admin and the unit's manager
        ((List<?>) app.srv.table("admins")).clear();
        ((List<Map<String, Object>>) app.srv.table("units")).get(0).put("idControlUnidad", 102);
        type(f, "Diego", "Paz", "diego@example.cl");
        until(() -> click("Portón peatonal"));
        f._btnlogin_click();
        until(() -> xc._getstring(main.processBA, "INVITATIONS.NOT-AUTH").equals(lastToast()));
        assertEquals(5, residents().size());
        assertEquals("puseradd2", top());
        assertEquals(0f, f._loader._panel.getObject().getAlpha(), 0f);
    }

    /** Bruno's unit asks for information he has not given: after the onboarding the main page's config opens pUserComments. */
    usercomments comments() throws Exception {
        app.signIn("56912341234", "es", "pusercomments");
        usercomments p = (usercomments) page("pUserComments");
        until(() -> p._fields.getSize() == 1);
        return p;
    }

    @Test
    public void theUnitInformationAskedForIsFilled() throws Exception {
        usercomments p = comments();
        ((android.widget.EditText) p._fields.Get(1)).setText("BBCL22");
        p._btnsave_click();
        until(() -> "BBCL22".equals(residents().get(1).get("reqInfo")));
        until(() -> top().equals("mainpage"));
    }

    @Test
    @org.robolectric.annotation.Config(fontScale = 1.3f) // the phone's large text
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void theUnitInformationsQuestionShowsAllItsLinesInLargeText() throws Exception {
        app.row("units", "idUnidad", 302).put("unidad", "Depto 202 Torre Norte"); // a unit whose name takes the line's end
        usercomments p = comments();
        settle();
        android.widget.TextView t = (android.widget.TextView) find(decor(), "Condominio Los Robles Depto 202 Torre Norte\nPatente de su veh\u00edculo");
        assertTrue(t.getLineCount() > 2 && t.getHeight() >= t.getLayout().getHeight()); // the question asked stands whole
        assertTrue(((android.view.View) p._fields.Get(1)).getTop() >= t.getBottom()); // its field under it
    }

    /** Bruno's unit information filled and saved: he is on the main page. */
    usercomments saved() throws Exception {
        usercomments p = comments();
        ((android.widget.EditText) p._fields.Get(1)).setText("BBCL22");
        p._btnsave_click();
        until(() -> top().equals("mainpage"));
        return p;
    }

    @Test
    public void theUnitInformationAskedForAgainAfterALanguageChangeIsInTheNewLanguage() throws Exception {
        usercomments p = saved(); // its page built in Spanish
        userMenu("ACCOUNT");
        until(() -> top().equals("pusermenuconfig"));
        ((usermenuconfig) page("pUserMenuConfig"))._languagechange("en");
        until(() -> click("CONTINUE"));
        residents().get(1).put("reqInfo", ""); // his unit asks for it again
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._menuitem_click("RELOAD");
        until(() -> top().equals("pusercomments") && p._fields.getSize() == 1 && shows("SAVE")); // the form built again in English
        assertTrue(shows("Requested information")); // its bar too
        assertFalse(shows("Informaci\u00f3n solicitada"));
    }

    @Test
    public void emptyUnitInformationIsRefused() throws Exception {
        usercomments p = comments();
        p._btnsave_click();
        until(() -> xc._translate(main.processBA, "VALIDATE.REQINFO").equals(lastToast()));
        assertEquals("", residents().get(1).get("reqInfo"));
        assertEquals("pusercomments", top());
    }

    @Test
    public void theUnitInformationTypedAtNightReads() throws Exception {
        app.signIn("56912345678");
        nightTheme(); // Ana's night theme stays on the phone when she signs out
        settle(); // the main page's sectors filled first: a sign-out must not come before
        main._unlog();
        until(() -> top().equals("puserlanguage"));
        app.enterAs("56912341234", "es"); // Bruno, whose unit asks for its information
        until(() -> top().equals("pusercomments"));
        usercomments p = (usercomments) page("pUserComments");
        until(() -> p._fields.getSize() == 1);
        android.widget.EditText field = (android.widget.EditText) p._fields.Get(1);
        field.setText("BBCL22");
        assertTrue(readable(field)); // what he types stands out from the night page, as the label above it does
    }

    @Test
    public void theUnitInformationAskedForAgainAfterANightSwitchIsOnTheNightGround() throws Exception {
        usercomments p = saved(); // its page built in the light theme
        android.widget.EditText field = (android.widget.EditText) p._fields.Get(1);
        nightTheme();
        residents().get(1).put("reqInfo", ""); // his unit asks for it again
        userMenu("RELOAD");
        until(() -> top().equals("pusercomments") && p._fields.getSize() == 1 && p._fields.Get(1) != field);
        android.widget.EditText again = (android.widget.EditText) p._fields.Get(1);
        again.setText("BBCL22");
        assertTrue(readable(again)); // his white text no longer on the light ground the page was built with
    }

    @Test
    public void theUnitInformationsWaitAfterANightSwitchVeilsItInTheNightsGround() throws Exception {
        usercomments p = saved(); // its page, and its wait, built in the light theme
        nightTheme();
        residents().get(1).put("reqInfo", ""); // his unit asks for it again
        userMenu("RELOAD");
        until(() -> top().equals("pusercomments") && p._fields.getSize() == 1);
        ((android.widget.EditText) p._fields.Get(1)).setText("BBCL22");
        p._btnsave_click();
        android.view.View wait = (android.view.View) p._loadingoverlay._panel.getObject();
        assertTrue(wait.isShown() && wait.getAlpha() > 0); // the wait while it is sent
        assertEquals(col._bgcolor(main.processBA), anywheresoftware.b4a.objects.ViewWrapper.getColor(wait)); // the night's dark veil, as at a start at night, not the day's near-white one
    }

    @Test
    public void unitInformationSentOnAnExpiredSessionSignsOut() throws Exception {
        usercomments p = comments();
        ((android.widget.EditText) p._fields.Get(1)).setText("BBCL22");
        expireSession();
        p._btnsave_click();
        until(() -> top().equals("puserlanguage"));
    }

    @Test
    public void unitInformationTheServerCannotTakeShowsTheServerError() throws Exception {
        usercomments p = comments();
        ((android.widget.EditText) p._fields.Get(1)).setText("BBCL22");
        app.srv.stop();
        p._btnsave_click();
        until(() -> shows(xc._translate(main.processBA, "ERR.COM2")));
    }
}
