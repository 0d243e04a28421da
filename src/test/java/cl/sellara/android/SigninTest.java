/*
 * Robolectric tests of the first pages a user meets: language choice, phone keypad, code request
 * and check, onboarding tour and the hidden test login. Also covered are main-page badges and
 * notices seen just after sign-in. Each test builds a fresh AppRun, which starts the app at its
 * first page against a local server, and stops that server afterwards. Steps are driven through
 * AppRun's helpers or by calling a page's event subs directly. Results are then polled with until
 * and read from stored settings, the server's tables or the views on screen. Several tests stop
 * the server mid-flow to follow the error path.
 */
package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SigninTest {
    /**
     * The number walked through the whole new-user path; it also finds the account row the server
     * creates for it.
     */
    static final String NEW_USER = "56961234567";
    AppRun app;

    @Before
    public void start() {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    @Test
    public void aNewUserGoesThroughLanguagePhoneCodeAndOnboardingToTheMainPage() throws Exception {
        app.pickLanguage("en");
        assertEquals("en", setting("language"));
        // Both keypad glyphs must be drawn with the Material icons typeface, or they would show as
        // plain characters.
        for (int key : new int[] {0xF006E, 0xF01B4}) // the keypad's enter and back keys, icons
            assertSame(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS(), glyph(key).getTypeface());
        assertTrue(shows("Validate"));
        app.enterPhone(NEW_USER);
        assertEquals(NEW_USER, setting("movil"));
        // WhatsApp is asked for only when the stored setting names it; otherwise SMS is used.
        app.askCode("WHATSAPP".equals(setting("whatsapp")) ? "WHATSAPP" : "SMS");
        // The code the server issued must match the one the app keeps for checking.
        String code = server.Server.lastCode(NEW_USER);
        assertEquals(code, setting("tempValidationCode"));
        app.enterCode(code);
        until(() -> "OK".equals(setting("simValidationOK")));
        assertEquals(code, setting("simValidation"));
        until(() -> top().equals("puseronboard"));
        // The first onboarding flag is awaited before the tour's slides are walked.
        until(() -> Boolean.TRUE.equals(setting("ONBOARD.1")));
        useronboard tour = (useronboard) page("pUserOnboard");
        until(() -> tour._xaso.next != null);
        settle(); // its first slide shown
        // An alpha of 0 means no loading veil is left over the first slide.
        assertEquals(0f, ((android.view.View) tour._loading._panel.getObject()).getAlpha(), 0.01f); // with no wait left over it
        int taps = 0;
        // The loop is capped at 12 taps, so a tour that never reaches the main page ends and fails
        // the count below.
        for (; !top().equals("mainpage") && taps < 12; taps++) { // the tour walked by its NEXT button
            ((android.view.View) tour._xaso.next.getObject()).performClick();
            settle();
        }
        assertEquals(11, taps); // every slide, then the main page
        // The server's row for this number must record the language picked on the phone.
        assertEquals("en", ((java.util.List<java.util.Map<String, Object>>) app.srv.table("users")).stream().filter(u -> NEW_USER.equals(u.get("movil"))).findFirst().get().get("language")); // the server answers in it too
        main.mostCurrent.onBackPressed(); // the back key there leaves the app, not back into the sign-in
        settle();
        assertTrue(main.mostCurrent.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aUserWithoutAccessesGetsHerInvitationsBadgeOnThePush() throws Exception {
        app.signIn("56987654321"); // Carla, waiting for her unit's approval: the main page holds its notice
        b4xmainpage mp = (b4xmainpage) page("MainPage");
        int tab = MainPageTest.tags(mp).indexOf("INVITATIONS");
        // The tab index comes from the main page's tab tags. Sign-in alone must raise this
        // account's invitations badge to 1.
        until(() -> mp._xtabmenu.getTab(tab).badgeValue == 1);
        java.util.List<Object> invs = (java.util.List<Object>) app.srv.table("invitations");
        java.util.Map<String, Object> another = new java.util.HashMap<>((java.util.Map<String, Object>) invs.get(0));
        // A copy of the first invitation gets a new id, so the server lists two.
        another.put("idInvitacion", 8002);
        invs.add(another); // a second invitation for her
        // Calling the push handler with null makes the page fetch its data again, and the badge
        // must follow to 2.
        mp._firebaseupdate(null);
        until(() -> mp._xtabmenu.getTab(tab).badgeValue == 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGuestsInvitationsBadgeGoesWhenHerInvitationHasEnded() throws Exception {
        app.signIn("56987654321"); // Carla, the guest of Ana's invitation
        b4xmainpage mp = (b4xmainpage) page("MainPage");
        int tab = MainPageTest.tags(mp).indexOf("INVITATIONS");
        until(() -> mp._xtabmenu.getTab(tab).badgeValue == 1);
        java.util.Map<String, Object> inv = (java.util.Map<String, Object>) ((java.util.List<Object>) app.srv.table("invitations")).get(0);
        inv.put("startDate", "2020-01-01 18:00");
        // Both dates are set in the past, so the invitation has ended.
        inv.put("endDate", "2020-01-01 23:30"); // it is over (its host can no longer delete it: it has started)
        // Opening the tab's page makes it read the invitations again. The badge is checked only
        // after returning to the main page.
        mp._xtabmenu_search("INVITATIONS"); // her invitations read the data anew
        until(() -> top().equals("puserinvitations"));
        settle();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        settle();
        assertEquals(0, mp._xtabmenu.getTab(tab).badgeValue); // nothing left to attend to: the badge is hidden
    }

    @Test
    public void theServersTextsComeInTheLanguageChosenOnThePhone() throws Exception {
        // The second argument sets the phone's language, overriding the account's own.
        app.signIn("56912345678", "en"); // Ana's account was made in Spanish; on this phone she picks English
        userMenu("NOTIFICATIONS");
        until(() -> top().equals("pusernotifications") && shows("Notifications"));
        settle();
        assertTrue(shows("Pending authorization")); // her concierge notice's status, not "Pendiente de autorización"
    }

    @Test
    public void theLanguageChosenOnThePhoneIsKeptForAStartWithoutTheServer() throws Exception {
        app.signIn("56912345678", "en");
        // The restart check lives in UserMenuTest and is shared with it.
        UserMenuTest.startsAgainInEnglish(app);
    }

    @Test
    public void theBackKeyLeadsANewUserNowhereElse() throws Exception {
        until(() -> top().equals("puserlanguage"));
        main.mostCurrent.onBackPressed();
        settle();
        assertEquals("puserlanguage", top()); // not to the main page, which has nothing for her
    }

    @Test
    public void aLanguageTheServerCannotSendKeepsTheUserOnThePage() throws Exception {
        // The server is stopped before the language is tapped, so the request fails.
        app.srv.stop();
        ((userlanguage) page("pUserLanguage"))._language_click("en");
        until(() -> shows("ERR.COM"));
        assertEquals("puserlanguage", top());
        // An empty language setting shows that nothing was stored when the server could not
        // answer.
        assertEquals("", setting("language"));
    }

    @Test
    public void theKeypadSkipsALeadingZeroDeletesAndClears() throws Exception {
        app.pickLanguage("es");
        userlogin p = (userlogin) page("pUserLogin");
        // A leading 0 is dropped, so 0, 5, 6, 9 leaves "569".
        for (int k : new int[] {0, 5, 6, 9}) p._keypad_click(k);
        assertEquals("569", p._infolabel.getTag());
        // -1 deletes the last digit and -2 clears the field.
        p._keypad_click(-1);
        assertEquals("56", p._infolabel.getTag());
        p._keypad_click(-2);
        assertEquals("", p._infolabel.getTag());
        // Eleven digits starting with 56 make a valid number, which shows the check mark.
        for (char c : "56912345678".toCharArray()) p._keypad_click(c - '0');
        assertTrue(p._drawpanel._asview().getVisible()); // a valid number's check mark, on the page's ground
        assertTrue(contrasts(p._drawpanel._textcolor, ((android.graphics.drawable.ColorDrawable) ((android.view.View) p._pageview.getObject()).getBackground()).getColor()));
    }

    @Test
    public void aShortEmptyOrCountrylessNumberIsRefused() throws Exception {
        app.pickLanguage("es");
        // Seven digits are refused. Each refusal leaves the setting empty and the login page on
        // top.
        app.enterPhone("5691234");
        assertEquals("", setting("movil"));
        assertEquals("puserlogin", top());
        app.enterPhone("961234567"); // without its 56: another account's number
        assertEquals("", setting("movil"));
        assertEquals("puserlogin", top());
        app.enterPhone("");
        assertEquals("", setting("movil"));
        assertEquals("puserlogin", top());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneTaken() throws Exception {
        app.pickLanguage("es");
        app.enterPhone(NEW_USER);
        app.askCode("SMS");
        String code = server.Server.lastCode(NEW_USER);
        // The wrong code is always different from the real one: if the real code is 111111, 222222
        // is sent instead.
        app.enterCode(code.equals("111111") ? "222222" : "111111");
        until(() -> xc._getstring(main.processBA, "STATUS.INVALID-CODE").equals(lastToast()));
        assertEquals("", setting("simValidation"));
        assertEquals("puserlogin3", top());
        // A five-digit code is refused as well, without storing anything.
        app.enterCode(code.substring(1));
        assertEquals("", setting("simValidation"));
        app.enterCode(code);
        until(() -> "OK".equals(setting("simValidationOK")));
    }

    @Test
    public void aCodeTheServerCannotSendShowsTheServerError() throws Exception {
        app.pickLanguage("es");
        app.enterPhone(NEW_USER);
        until(() -> top().equals("puserlogin2"));
        // The server is stopped after reaching the method page, so asking for a code fails there.
        app.srv.stop();
        ((userlogin2) page("pUserLogin2"))._codetype_click("SMS");
        until(() -> shows(xc._translate(main.processBA, "ERR.COM2"))); // told, still on the page to ask again
        assertEquals("puserlogin2", top());
    }

    @Test
    public void aCodeTheServerCannotCheckShowsTheServerError() throws Exception {
        app.pickLanguage("es");
        app.enterPhone(NEW_USER);
        app.askCode("SMS");
        app.srv.stop();
        // With the server stopped after the code was sent, even the right code ends in the server
        // error, not an invalid-code message.
        app.enterCode(server.Server.lastCode(NEW_USER));
        until(() -> shows(xc._translate(main.processBA, "ERR.COM2"))); // not "invalid code"
        assertEquals("", setting("simValidation"));
    }

    /** Signed in, the hidden test login opened by ten taps on the settings' SDK row. */
    usersim simPage() throws Exception {
        // The path to the hidden page is main page config, then menu account, then ten taps on the
        // SDK row.
        app.signIn("56912345678");
        ((b4xmainpage) page("MainPage"))._config_click();
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._account_click();
        until(() -> top().equals("pusermenuconfig"));
        for (int i = 0; i < 10; i++) ((usermenuconfig) page("pUserMenuConfig"))._sdk_click();
        until(() -> top().equals("pusersim"));
        return (usersim) page("pUserSim");
    }

    @Test
    public void theHiddenTestLoginsCodeFieldTakesDigitsOnly() throws Exception {
        android.widget.EditText code = ((as_textfieldadvanced) simPage()._datamap.Get("txtSimValidation")).edit;
        // Only the class bits are compared, so flags added to the input type do not matter.
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, code.getInputType() & android.text.InputType.TYPE_MASK_CLASS); // the number keyboard its caller asks for
        code.requestFocus();
        // Text committed through the input connection passes the field's filter as keyboard input
        // would. Its letters are dropped, leaving "260471".
        code.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("26a047b1", 1); // typed on a keyboard that has letters
        assertEquals("260471", code.getText().toString()); // a code of six digits, not eight characters
    }

    @Test
    public void theHiddenTestLoginIsRolledBackOnFailure() throws Exception {
        usersim sim = simPage();
        ((as_textfieldadvanced) sim._datamap.Get("txtMovil"))._settext("56987654321");
        ((as_textfieldadvanced) sim._datamap.Get("txtSimValidation"))._settext("26047");
        sim._btnsave_click();
        // A five-digit code is refused on the spot, before any request.
        assertEquals("C\u00f3digo debe ser de 6 d\u00edgitos", lastToast());
        ((as_textfieldadvanced) sim._datamap.Get("txtSimValidation"))._settext("111111");
        sim._btnsave_click();
        until(() -> "Datos incorrectos".equals(lastToast()));
        // The main looper is idled so the rollback after the failed login has run before the
        // setting is read.
        ShadowLooper.idleMainLooper();
        // The failed attempt must leave the phone number of the account signed in before.
        assertEquals("56912345678", setting("movil"));
        ((as_textfieldadvanced) sim._datamap.Get("txtSimValidation"))._settext("260471");
        sim._btnsave_click();
        until(() -> "Usuario Instalado".equals(lastToast()));
        assertEquals("56987654321", setting("movil"));
        // The user data's name must change to the newly installed account's.
        until(() -> "Carla".equals(main._userdata.Get("nombre")));
    }

    @Test
    public void theSignInMethodQuestionIsBold() throws Exception {
        app.pickLanguage("es");
        app.enterPhone("56912345678");
        String q = xc._translate(main.processBA, "LOGIN.SELECT-METHOD");
        until(() -> top().equals("puserlogin2") && shows(q));
        android.widget.TextView t = (android.widget.TextView) find(decor(), q);
        // Bold is checked with a bit mask, so a bold-italic style also passes.
        assertTrue("the page's question in bold, as userlogin2 asks (setBold)", t.getTypeface() != null && (t.getTypeface().getStyle() & android.graphics.Typeface.BOLD) != 0);
    }

    @Test
    public void aResidentWithoutAccessesReadsTheBoldNoticeInsteadOfCards() throws Exception {
        app.signIn(BleWifiTest.CARLA); // no sector she may open
        for (String k : new String[] {"STATUS.NOACCESS.TITLE", "STATUS.NOACCESS.DESC"}) {
            String s = xc._translate(main.processBA, k);
            until(() -> shows(s));
            // Each notice text is found by its shown string, then its typeface is read.
            android.graphics.Typeface f = ((android.widget.TextView) find(decor(), s)).getTypeface();
            assertTrue(k + " in bold, as the main page asks (setBold)", f != null && (f.getStyle() & android.graphics.Typeface.BOLD) != 0);
        }
    }

    @Test
    public void theNoAccessNoticeLiesOnTheNightGroundAfterAThemeSwitch() throws Exception {
        app.signIn(BleWifiTest.CARLA); // no sector she may open: the notice built in the light theme
        String desc = xc._translate(main.processBA, "STATUS.NOACCESS.DESC");
        until(() -> shows(desc));
        // The theme is switched after the notice was built in the light theme.
        nightTheme();
        settle();
        // The ground under the notice text must be the night overlay colour, with no light strip
        // left.
        assertEquals(col.getOverlayColor(main.processBA), ground(find(decor(), desc))); // no light strip left under its text
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void theLanguagePagesQuestionIsShownWhole() throws Exception {
        String q = "Select your language /Seleccione su idioma /Selecione sua lingua";
        until(() -> find(decor(), q) != null && ((android.widget.TextView) find(decor(), q)).getLayout() != null);
        android.text.Layout l = ((android.widget.TextView) find(decor(), q)).getLayout();
        // No line of the three-language question may be ellipsized, however many lines it takes.
        for (int i = 0; i < l.getLineCount(); i++) assertEquals(0, l.getEllipsisCount(i)); // in its three languages, on as many lines as it takes
    }
}
