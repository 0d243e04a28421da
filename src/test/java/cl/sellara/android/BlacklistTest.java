/*
 * Drives the app's blacklist pages end to end against the stub server that AppRun starts, through
 * the pages' own click handlers, and checks both the screen and the server's blackLists table.
 * Each test starts signed in with the list page on top and the server holding one entry, RUT
 * 11111111-1. So a count of 1 means nothing was added, 2 means one entry was, and empty means that
 * entry was deleted. The helpers chain as addPage, typeRut and then the page's send. Between
 * steps, until lets the looper run, because the app answers asynchronously.
 */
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

@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    /**
     * A fresh run for each test, with its own server on a free port; stop closes that server so
     * the next run does not share it.
     */
    AppRun app;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        // Signs in and skips the onboarding, leaving the main page on top before its user menu is
        // opened.
        app.signIn("56912345678");
        userMenu("BLACKLIST");
        until(() -> top().equals("puserblacklists"));
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> stored() {
        // The server's own list, not a copy: tests read it to see what was stored and change it to
        // act as another phone of the unit.
        return (List<Map<String, Object>>) app.srv.table("blackLists");
    }

    userblacklistsadd addPage() throws Exception {
        ((userblacklists) page("pUserBlackLists"))._add_click();
        // When the app asks for the property first, clicking it answers; the wait ends as soon as
        // the add page is on top either way.
        until(() -> top().equals("puserblacklistsadd") || click("Condominio Los Robles"));
        until(() -> top().equals("puserblacklistsadd"));
        return (userblacklistsadd) page("pUserBlackListsAdd");
    }

    void typeRut(userblacklistsadd p, String rut) throws Exception {
        // The keypad's panel exists only some time after the page, and the RUT field cannot open
        // it before then.
        until(() -> p._keypad._basepanel != null && p._keypad._basepanel.IsInitialized());
        p._prut_click();
        // Digits go in as their value and the check letter K as -4, then -3 ends the entry; for
        // 123456785 that is nine presses, then -3.
        for (char c : rut.toCharArray()) p._keypad_click(c == 'K' ? -4 : c - '0');
        p._keypad_click(-3);
    }

    /** Adds Pedro Muñoz by his RUT and comes back to the list, which holds him beside the first entry. */
    void listPedro() throws Exception {
        userblacklistsadd p = addPage();
        typeRut(p, "123456785");
        // Waits for the server's lookup to fill in the name, so the entry is sent with it.
        until(() -> ((as_textfieldadvanced) p._datamap.Get("nombre"))._getText().equals("Pedro Muñoz"));
        p._send_click();
        // Two entries: the one the server starts with, plus Pedro.
        until(() -> stored().size() == 2 && top().equals("puserblacklists"));
    }

    void confirm() throws Exception {
        // Whichever label the sheet's button has in the current language, with or without the
        // accent.
        until(() -> click("SI") || click("SÍ") || click("ELIMINAR") || click("YES"));
    }

    @Test
    public void aPersonIsAddedByRutWithTheNameLookedUp() throws Exception {
        userblacklistsadd p = addPage();
        typeRut(p, "123456785");
        as_textfieldadvanced name = (as_textfieldadvanced) p._datamap.Get("nombre");
        until(() -> name._getText().equals("Pedro Muñoz"));
        p._send_click();
        until(() -> stored().stream().anyMatch(b -> "PEDRO MUÑOZ".equals(b.get("nombre"))));
    }

    @Test
    public void theAddFormOpensEmptyAfterAPersonIsAdded() throws Exception {
        listPedro();
        userblacklistsadd p = addPage();
        assertEquals("", ((as_textfieldadvanced) p._datamap.Get("RUT"))._getText());
        assertEquals("", ((as_textfieldadvanced) p._datamap.Get("nombre"))._getText()); // not Pedro again
    }

    @Test
    public void aPullShowsAnEntryAddedElsewhere() throws Exception {
        // Copied from the first row so the new entry keeps its property and unit fields; only its
        // id, RUT and name change.
        Map<String, Object> e = new java.util.HashMap<>(stored().get(0));
        e.putAll(Map.of("idBlackList", 6002, "RUT", "22222222-2", "nombre", "Cobrador"));
        stored().add(e); // listed from another phone of the unit
        userblacklists p = (userblacklists) page("pUserBlackLists");
        // The first list must be on screen before the pull, so the new row can come only from the
        // refresh.
        until(() -> shows("RUT: 11111111-1"));
        pull(p._swipe);
        until(() -> shows("RUT: 22222222-2") && shows("RUT: 11111111-1"));
    }

    @Test
    public void aClearedRutTakesItsNameAlong() throws Exception {
        userblacklistsadd p = addPage();
        typeRut(p, "123456785");
        as_textfieldadvanced name = (as_textfieldadvanced) p._datamap.Get("nombre");
        until(() -> name._getText().equals("Pedro Muñoz"));
        android.view.View pad = (android.view.View) p._keypad._getpanel().getObject();
        p._prut_click(); // the RUT's keypad again
        until(pad::isShown);
        name.edit.requestFocus(); // a tap on the name puts the RUT's keypad away
        until(() -> !pad.isShown());
        ((android.view.View) ((as_textfieldadvanced) p._datamap.Get("RUT")).clear.getObject()).performClick(); // the RUT's clear button
        assertEquals("", name._getText());
    }

    @Test
    public void aLanguageChangeRebuildsTheAddFormInTheNewLanguage() throws Exception {
        userblacklistsadd a = addPage();
        // The Spanish texts, read before the switch, so the test can later show they are no longer
        // on screen.
        String title = xc._gettext(main.processBA, "BLACKLIST.TITLE"), addTo = xc._gettext(main.processBA, "BLACKLIST.ADDTO");
        settle();
        // The keypad is hidden first; the back key then leaves the add page, as the next wait
        // checks.
        a._keypad._hide();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("puserblacklists"));
        userMenu("ACCOUNT");
        until(() -> top().equals("pusermenuconfig"));
        ((usermenuconfig) page("pUserMenuConfig"))._languagechange("en");
        // The English texts are loaded once this key reads in English.
        until(() -> "Validate".equals(xc._gettext(main.processBA, "LOGIN.VALIDATE")));
        userMenu("BLACKLIST");
        until(() -> top().equals("puserblacklists") && shows(xc._gettext(main.processBA, "BLACKLIST.TITLE")));
        assertFalse(shows(title)); // the Spanish page beneath is gone
        addPage();
        until(() -> shows(xc._gettext(main.processBA, "BLACKLIST.ADDTO")) && ((android.view.View) ((as_textfieldadvanced) a._datamap.Get("nombre"))._getedittext().getObject()).isShown());
        assertFalse(shows(addTo));
    }

    @Test
    public void anInvalidRutIsRefused() throws Exception {
        userblacklistsadd p = addPage();
        // Four digits make no valid RUT; the name is filled in by hand so only the RUT can be
        // refused.
        typeRut(p, "1234");
        ((as_textfieldadvanced) p._datamap.Get("nombre"))._setText("Alguien Desconocido");
        p._send_click();
        until(() -> xc._gettext(main.processBA, "BLACKLIST.RUTINVALID").equals(lastToast()));
        assertSame(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME(), main.toast._font.ToNativeFont().getObject()); // its warning sign's font
        // Still only the entry the server started with.
        assertEquals(1, stored().size());
    }

    @Test
    public void anAddOnAnExpiredSessionSignsOut() throws Exception {
        userblacklistsadd p = addPage();
        typeRut(p, "123456785");
        until(() -> ((as_textfieldadvanced) p._datamap.Get("nombre"))._getText().equals("Pedro Muñoz"));
        // The lookup has already succeeded, so only the send meets the expired session.
        expireSession();
        p._send_click();
        until(() -> top().equals("puserlanguage"));
        assertEquals(1, stored().size());
    }

    @Test
    public void aShortNameIsRefused() throws Exception {
        userblacklistsadd p = addPage();
        typeRut(p, "111111111");
        // Lets the work started by the RUT end before the name is set by hand, so the short name
        // is what gets sent.
        settle();
        ((as_textfieldadvanced) p._datamap.Get("nombre"))._setText("Ana Paz");
        p._send_click();
        until(() -> xc._gettext(main.processBA, "BLACKLIST.NAMEREQ").equals(lastToast()));
        assertEquals(1, stored().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withTwoListsTheAddAsksForThePropertyAndTheAdminHubStaysOnItsOwn() throws Exception {
        ((List<Object>) app.srv.table("admins")).add(new java.util.HashMap<>(Map.of("idControl", 101, "idPropiedad", 2, "functions", "LIST,REGISTRY"))); // Ana runs Casa Ana too
        // Every property of the signed-in user is marked as keeping a list, so the add asks which
        // one.
        for (Object p : (List<Object>) main._userdata.Get("properties")) ((Map<String, Object>) p).put("isBlackListPropiedad", 1);
        ((userblacklists) page("pUserBlackLists"))._add_click();
        until(() -> click("Casa Ana")); // asked for first
        until(() -> top().equals("puserblacklistsadd"));
        userblacklistsadd p = (userblacklistsadd) page("pUserBlackListsAdd");
        typeRut(p, "123456785");
        until(() -> ((as_textfieldadvanced) p._datamap.Get("nombre"))._getText().equals("Pedro Muñoz"));
        p._send_click();
        until(() -> stored().size() == 2 && top().equals("puserblacklists"));
        // The entry goes to the property picked, Casa Ana, which the added admin row gives as
        // property 2.
        assertEquals(2, ((Number) stored().get(1).get("idPropiedad")).intValue());
        assertEquals("Condominio Los Robles", main.adminData.Get("SNPropiedad")); // the hub she last chose
    }

    @Test
    public void theBackKeyLeavesTheList() throws Exception {
        main.mostCurrent.onBackPressed(); // the page shows its arrow as search, then hides it as back
        until(() -> top().equals("mainpage"));
    }

    @Test
    public void aNameWithAWordInBracketsShowsWholeInTheDeleteConfirmation() throws Exception {
        userblacklistsadd p = addPage();
        typeRut(p, "123456785");
        as_textfieldadvanced name = (as_textfieldadvanced) p._datamap.Get("nombre");
        until(() -> name._getText().equals("Pedro Muñoz"));
        name._setText("Pedro [Jardinero]");
        p._send_click();
        until(() -> stored().size() == 2 && top().equals("puserblacklists"));
        // The server stores the name in capitals, with its brackets kept.
        assertEquals("PEDRO [JARDINERO]", stored().get(1).get("nombre"));
        // The new row shows the typed RUT with dots and a dash.
        until(() -> tap("RUT: 12.345.678-5"));
        clsbottomconfirm sheet = ((userblacklists) page("pUserBlackLists"))._bottomconfirm;
        until(() -> ((android.view.View) sheet._panel.getObject()).isShown());
        assertTrue(shows((android.view.View) sheet._sheet.getObject(), "PEDRO [JARDINERO]")); // the sheet that asks names him as he is listed
    }

    @Test
    public void anEntryIsDeleted() throws Exception {
        until(() -> shows("Depto 101")); // listed under its property and the unit
        until(() -> tap("RUT: 11111111-1"));
        confirm();
        // The only entry is gone from the server.
        until(() -> stored().isEmpty());
        until(() -> !shows("RUT: 11111111-1")); // and gone from the list
    }

    @Test
    public void aDeleteOfAnEntryGoneMeanwhileIsToldUntilClosed() throws Exception {
        until(() -> tap("RUT: 11111111-1"));
        stored().clear(); // deleted from another phone meanwhile
        confirm();
        String why = xc._translate(main.processBA, "STATUS.DESTERR");
        until(() -> shows(why)); // the server's reason, in a dialog
        // The dialog stays until its continue button is pressed.
        assertTrue(click(xc._gettext(main.processBA, "BTN.CONTINUE").toUpperCase()));
        until(() -> !shows(why));
    }

    @Test
    public void aDeleteOnAnExpiredSessionSignsOut() throws Exception {
        until(() -> tap("RUT: 11111111-1"));
        // The session expires between the tap and the answer, so the delete itself meets it.
        expireSession();
        confirm();
        until(() -> top().equals("puserlanguage"));
        assertEquals(1, stored().size());
    }

    @Test
    public void aConfirmationClosedBesideItOrByBackDeletesNothingAndTheNextOneDeletesItsOwnEntry() throws Exception {
        listPedro();
        until(() -> tap("RUT: 11111111-1"));
        clsbottomconfirm sheet = ((userblacklists) page("pUserBlackLists"))._bottomconfirm;
        android.view.View beside = (android.view.View) sheet._panel.getObject();
        until(() -> beside.isShown());
        beside.performClick(); // a tap beside the sheet closes it
        until(() -> !beside.isShown());
        until(() -> tap("RUT: 12.345.678-5"));
        until(() -> ((android.view.View) sheet._panel.getObject()).isShown()); // a sheet built anew
        main.mostCurrent.onBackPressed(); // and so does the back key, the page staying
        until(() -> !((android.view.View) sheet._panel.getObject()).isShown());
        assertEquals("puserblacklists", top());
        until(() -> tap("RUT: 11111111-1"));
        confirm();
        // Neither closed sheet deleted anything; the third, for the first entry, deleted only that
        // one, so Pedro remains.
        until(() -> stored().size() == 1);
        assertEquals("PEDRO MUÑOZ", stored().get(0).get("nombre"));
    }

    @Test
    public void aRowTappedTwiceDeletesItsEntryAndTheNextConfirmationDeletesItsOwn() throws Exception {
        listPedro();
        until(() -> tap("RUT: 11111111-1"));
        until(() -> tap("RUT: 11111111-1")); // a second tap before the sheet is answered
        confirm();
        // The doubled tap yields one deletion, not two.
        until(() -> stored().size() == 1);
        until(() -> tap("RUT: 12.345.678-5"));
        confirm();
        until(() -> stored().isEmpty());
    }

    @Test
    public void theRutKeypadsOkKeyReadsAtNight() throws Exception {
        // Back to the main page, where the theme switch is.
        xc._showpage(main.processBA, "MainPage");
        nightTheme();
        userMenu("BLACKLIST");
        until(() -> top().equals("puserblacklists"));
        userblacklistsadd p = addPage(); // built for the first time at night
        until(() -> p._keypad._basepanel != null && p._keypad._basepanel.IsInitialized());
        p._prut_click();
        // The text of the key's icon, as the app gives it for this number.
        String ok = xc._geticontext(main.processBA, 983340);
        android.view.View pad = (android.view.View) p._keypad._getpanel().getObject();
        // Waits until the keypad is shown with that key in it.
        until(() -> pad.isShown() && find(pad, ok) != null);
        assertTrue(readable(find(pad, ok))); // the key that ends the RUT reads on its key, as the K beside it does
    }
}
