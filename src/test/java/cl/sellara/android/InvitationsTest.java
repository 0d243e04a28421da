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

@RunWith(RobolectricTestRunner.class)
public class InvitationsTest {
    AppRun app;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn("56912345678");
        userMenu("INVITATIONS");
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
    public void theBackKeyLeavesTheNewInvitationThenTheList() throws Exception {
        addPage();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("puserinvitations"));
        main.mostCurrent.onBackPressed();
        until(() -> !top().startsWith("puserinvitations")); // not the new invitation again
    }

    @Test
    public void theBackKeyPutsTheStartPickerAwayBeforeItLeavesTheNewInvitation() throws Exception {
        userinvitationsadd p = addPage();
        p._clsstarttime_click(null);
        until(p._datepicker.bottomCard::_getisopen);
        main.mostCurrent.onBackPressed(); // the picker goes, the form stays
        until(() -> !p._datepicker.bottomCard._getisopen());
        assertEquals("puserinvitationsadd", top());
    }

    @Test
    public void theListShowsMyInvitations() throws Exception {
        customlistview l = ((userinvitations) page("pUserInvitations"))._listdata;
        until(() -> l._getsize() == 1 && "Cumpleaños".equals(((Map<?, ?>) l._getvalue(0)).get("invitacion")));
        userinvitations p = (userinvitations) page("pUserInvitations");
        assertEquals(p._actionbar._getheaderview().getHeight() + anywheresoftware.b4a.keywords.Common.DipToCurrent(40), l._asview().getTop()); // right under the bar's tabs, where the page puts it
        assertTrue(tap(xc._translate(main.processBA, "INVITATIONS.RECEIVED"))); // none received: the page says so, over the empty list
        android.view.View status = (android.view.View) p._lblstatus.getObject();
        until(() -> status.isShown() && ((android.view.ViewGroup) status.getParent()).indexOfChild(status) > ((android.view.ViewGroup) status.getParent()).indexOfChild((android.view.View) l._asview().getObject()));
    }

    @Test
    public void aThemeSwitchRebuildsThePageOnceOver() throws Exception {
        xc._showpage(main.processBA, "MainPage");
        until(() -> top().equals("mainpage"));
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("THEME");
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("INVITATIONS");
        until(() -> top().equals("puserinvitations"));
        settle();
        assertEquals(1, shown(decor(), xc._translate(main.processBA, "INVITATIONS.SENT"))); // the new tabs only, not the old ones under them
    }

    static int shown(android.view.View v, String t) {
        int n = v instanceof android.widget.TextView && t.equals(String.valueOf(((android.widget.TextView) v).getText())) && v.isShown() ? 1 : 0;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n += shown(((android.view.ViewGroup) v).getChildAt(i), t);
        return n;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHostOfTwoPropertiesPicksWhereToInvite() throws Exception {
        for (Object p : (java.util.List<Object>) main._userdata.Get("properties")) ((Map<String, Object>) p).put("canHandleGuests", 1); // both take guests now
        ((userinvitations) page("pUserInvitations"))._add_click();
        until(() -> shows("Casa Ana"));
        assertEquals("puserinvitations", top()); // asked first, as the invitation's own page asks
        tap("Casa Ana");
        until(() -> top().equals("puserinvitationsadd"));
        assertEquals("Casa Ana", ((Map<String, Object>) main._sessionmap.Get("propiedad")).get("SNPropiedad"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theBackKeyPutsThePropertyQuestionAwayBeforeItLeavesTheList() throws Exception {
        for (Object p : (java.util.List<Object>) main._userdata.Get("properties")) ((Map<String, Object>) p).put("canHandleGuests", 1);
        ((userinvitations) page("pUserInvitations"))._add_click();
        until(() -> shows("Casa Ana"));
        main.mostCurrent.onBackPressed(); // the question goes, the list stays
        until(() -> !shows("Casa Ana"));
        assertEquals("puserinvitations", top());
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusermenu"));
        userMenu("INVITATIONS"); // the list again, with no question left up on it
        until(() -> top().equals("puserinvitations"));
        settle();
        assertFalse(shows("Casa Ana"));
    }

    @Test
    public void theNewInvitationsListKeepsClearOfNextAfterTheScreenTurnsAndBack() throws Exception {
        userinvitationsadd p = addPage();
        android.view.View list = (android.view.View) p._listdata._asview().getObject(), next = (android.view.View) p._btnsend._getview().getObject();
        assertTrue(list.getBottom() <= next.getTop()); // as the form is built: room at the bottom for NEXT
        app.turnTheScreenAndBack();
        assertEquals("puserinvitationsadd", top());
        assertTrue(list.getBottom() + " > " + next.getTop(), list.getBottom() <= next.getTop()); // the last row is not left under NEXT
    }

    userinvitationsadd addPage() throws Exception {
        ((userinvitations) page("pUserInvitations"))._add_click();
        until(() -> top().equals("puserinvitationsadd"));
        userinvitationsadd p = (userinvitationsadd) page("pUserInvitationsAdd");
        until(() -> shows("Portón peatonal"));
        return p;
    }

    @Test
    public void aFavoriteBecomesAGuest() throws Exception {
        userinvitationsadd p = addPage();
        android.view.View star = (android.view.View) ((clsbutton) p._contactmap.Get("statusFav"))._button.getObject();
        until(() -> star.isShown() && star.performClick()); // the favourites button shows once there are favourites
        android.view.View[] fav = new android.view.View[1];
        until(() -> (fav[0] = find(decor(), v -> v.getTag() instanceof clsmenuitem && v.isShown() && ((clsmenuitem) v.getTag()).eventName.equals("selectFavorite"))) != null);
        assertNotEquals(0, ((clsmenuitem) fav[0].getTag())._titlelabel._textcolor); // the favourite's name is drawn in a colour that shows
        android.view.View tick = (android.view.View) ((clsmenuitem) fav[0].getTag())._dpbadge._asview().getObject();
        assertFalse(tick.isShown());
        fav[0].performClick(); // one tap adds her
        until(() -> p._selectedcontacts.ContainsKey("56987654321"));
        assertTrue(tick.isShown()); // and ticks her
    }

    void refused(userinvitationsadd p, String key) throws Exception {
        p._send_click();
        until(() -> xc._translate(main.processBA, key).equals(lastToast()));
        assertEquals(1, stored().size());
    }

    @Test
    public void anInvitationNeedsAGuest() throws Exception {
        userinvitationsadd p = addPage();
        assertTrue(readable((android.view.View) p._lblnoguests._getview().getObject())); // the no-guests warning reads on its chip
        refused(p, "INVITATIONSADD.ERR-CONTACT");
    }

    @Test
    public void theEndAndAllDayWaitForAStart() throws Exception {
        userinvitationsadd p = addPage();
        p._contact_add("Diego Paz", "+56 9 5555 6666");
        refused(p, "INVITATIONSADD.ERR-STARTTIME");
        p._clsendtime_click(null);
        until(() -> xc._translate(main.processBA, "ERROR.INITDATE").equals(lastToast()));
        assertTrue(click(xc._translate(main.processBA, "INVITATIONSADD.ALLDAY")));
        until(() -> xc._translate(main.processBA, "INVITATIONS.REQ-ALLDAY").equals(lastToast()));
        assertNotEquals(Boolean.TRUE, p._contactmap.Get("allDay"));
        assertEquals(0L, p._endtime);
    }

    /** The text shared last (through the chooser). */
    static String shared() {
        android.content.Intent c = org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).getNextStartedActivity();
        android.content.Intent i = c == null ? null : c.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        return i == null ? null : i.getStringExtra(android.content.Intent.EXTRA_TEXT);
    }

    @Test
    public void theGuestsNamesReadOnTheirChipAtNight() throws Exception {
        xc._showpage(main.processBA, "MainPage");
        until(() -> top().equals("mainpage"));
        nightTheme();
        ((b4xmainpage) page("MainPage"))._xtabmenu_search("INVITATIONS");
        until(() -> top().equals("puserinvitations"));
        userinvitationsadd p = addPage();
        p._contact_add("Diego Paz", "+56 9 5555 6666");
        until(() -> p._selectedcontacts.getSize() == 1);
        assertTrue(readable((android.view.View) p._lblnoguests._getview().getObject())); // her name reads on the warning chip
    }

    @Test
    @org.robolectric.annotation.Config(fontScale = 1.3f) // the phone's large text
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void theGuestsNamesShowAllTheirLinesInLargeText() throws Exception {
        userinvitationsadd p = addPage();
        p._contact_add("Diego Paz", "+56 9 5555 6666");
        p._contact_add("Elena Rivas", "+56 9 5555 7777");
        p._contact_add("Fabi\u00e1n Soto", "+56 9 5555 2222");
        String names = "Diego Paz, Elena Rivas y Fabi\u00e1n Soto";
        until(() -> find(decor(), names) != null);
        settle();
        android.widget.TextView t = (android.widget.TextView) find(decor(), names);
        assertTrue(t.getLineCount() > 1 && t.getHeight() >= t.getLayout().getHeight()); // her chip holds the line its names wrap to
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPropertyWithoutATimeLimitOffersAllDay() throws Exception {
        for (Object o : (List<Object>) main._userdata.Get("properties")) ((Map<String, Object>) o).put("invitationsMaxTime", 0); // 0: no limit, as the form's notice and the server read it
        addPage();
        settle();
        assertNotNull(find(decor(), v -> v instanceof android.widget.Switch && v.isShown())); // so a whole day is offered
    }

    @Test
    public void contactsRefusedLeaveTheFormSendable() throws Exception {
        userinvitationsadd p = addPage();
        p._btnagenda_click(); // the phone's contacts not allowed
        until(() -> click("  OK  "));
        answerPermission(false);
        settle();
        assertTrue(((android.view.View) p._btnsend._getpanel().getObject()).isShown());
    }

    @Test
    public void theBackKeyPutsTheContactsWordAwayBeforeItLeavesTheNewInvitation() throws Exception {
        userinvitationsadd p = addPage();
        p._btnagenda_click(); // the phone's contacts not allowed yet: the word before Android's question
        until(() -> find(decor(), "  OK  ") != null);
        main.mostCurrent.onBackPressed(); // the word goes as its OK does, the form stays
        answerPermission(false);
        until(() -> find(decor(), "  OK  ") == null);
        assertEquals("puserinvitationsadd", top());
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("puserinvitations"));
        addPage(); // the next new invitation, with no word left up on it
        settle();
        assertNull(find(decor(), "  OK  "));
    }

    @Test
    public void contactsAllowedWhenAskedOpenThePhonesContacts() throws Exception {
        PhoneContacts.add("Diego Paz", "+56 9 5555 6666");
        userinvitationsadd p = addPage();
        p._btnagenda_click(); // the phone's contacts not allowed yet
        until(() -> click("  OK  "));
        answerPermission(true);
        until(() -> top().equals("pauxclscontacts") && shows("Diego Paz")); // no second tap needed
    }

    /** The new invitation's page, Diego Paz tapped in the phone's contacts. */
    userinvitationsadd diegoPicked() throws Exception {
        PhoneContacts.add("Diego Paz", "+56 9 5555 6666");
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        userinvitationsadd p = addPage();
        p._btnagenda_click();
        until(() -> top().equals("pauxclscontacts") && shows("Diego Paz"));
        assertTrue(tap("Diego Paz"));
        return p;
    }

    /** Diego Paz from the phone's contacts, a start, an end days after it, and the access if given. */
    userinvitationsadd filled(int days, String access) throws Exception {
        userinvitationsadd p = diegoPicked();
        until(() -> p._selectedcontacts.getSize() == 1);
        ((auxclscontacts) page("pAuxClsContacts"))._btnnext_click();
        until(() -> top().equals("puserinvitationsadd"));
        p._clsstarttime_click(null);
        until(p._datepicker.bottomCard::_getisopen);
        p._datepicker._btnclose_click();
        until(() -> p._starttime > 0);
        p._clsendtime_click(null);
        until(p._enddatepicker.bottomCard::_getisopen);
        // days after the end the page proposes (an hour after the start: the next day's date from 23:00 on)
        p._enddatepicker._xdatetimeline_selecteddatechanged(p._endtime + days * 86400000L);
        p._enddatepicker._btnclose_click();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(p._endtime >= p._starttime + (days == 0 ? 0 : 3 * 86400000L));
        if (access != null) assertTrue(click(access));
        return p;
    }

    @Test
    public void anInvitationIsCreatedForAContactAndItsLinkShared() throws Exception {
        userinvitationsadd p = filled(0, "Portón peatonal");
        // each time row keeps its name and shows its pick under it
        assertEquals(xc._getstring(main.processBA, "TAG.END"), String.valueOf(p._menuendtime._lbltitle.getText()));
        String end = anywheresoftware.b4a.keywords.DateTime.Date(p._endtime) + " " + anywheresoftware.b4a.keywords.DateTime.Time(p._endtime);
        assertEquals(end, String.valueOf(p._menuendtime._lblsubtitle.getText()));
        p._send_click();
        until(() -> stored().size() == 2);
        Map<String, Object> inv = stored().get(1);
        assertEquals("[1001]", String.valueOf(inv.get("access")));
        assertEquals("56955556666", ((Map<?, ?>) ((List<?>) inv.get("guests")).get(0)).get("movil"));
        assertEquals("Diego Paz", ((Map<?, ?>) ((List<?>) inv.get("guests")).get(0)).get("name"));
        assertEquals(end, String.valueOf(inv.get("endDate")).replaceAll("(\\d{4})-(\\d\\d)-(\\d\\d)", "$3-$2-$1")); // the end picked, stored as its row shows it
        until(() -> tap(xc._translate(main.processBA, "BTN.SHARE").toUpperCase()));
        until(() -> { String t = shared(); return t != null && t.contains("https://invitations.example/i/"); });
        until(() -> top().equals("puserinvitations") && ((userinvitations) page("pUserInvitations"))._listdata._getsize() == 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anInvitationLeftToTheAdministratorIsToldClearOfTheList() throws Exception {
        ((List<Map<String, Object>>) app.srv.table("residents")).get(0).put("isOwner", 0); // Ana a resident, not the owner: her invitations wait for the administrator
        filled(0, "Port\u00f3n peatonal")._send_click();
        String pending = xc._translate(main.processBA, "INVITATIONS.NOT-AUTH");
        until(() -> top().equals("puserinvitations") && stored().size() == 2 && shows(pending)); // she is told
        assertNull(find(decor(), pending)); // in a toast, not written over the first invitation's card
    }

    @Test
    public void aTapBesideTheShareQuestionSharesNothing() throws Exception {
        filled(0, "Port\u00f3n peatonal")._send_click();
        String share = xc._translate(main.processBA, "BTN.SHARE").toUpperCase();
        until(() -> find(decor(), share) != null);
        ((android.view.View) find(decor(), share).getParent().getParent()).performClick(); // a tap on the shaded ground around the question
        until(() -> top().equals("puserinvitations"));
        settle();
        assertNull(shared()); // dismissing only goes on, as omitting does
    }

    @Test
    public void theBackKeyOverTheShareQuestionOmitsItAndTheNextInvitationOpensWithoutIt() throws Exception {
        filled(0, "Port\u00f3n peatonal")._send_click();
        String share = xc._translate(main.processBA, "BTN.SHARE").toUpperCase();
        until(() -> find(decor(), share) != null);
        main.mostCurrent.onBackPressed(); // the question goes as its OMIT does: on to the list
        until(() -> top().equals("puserinvitations"));
        addPage(); // the next new invitation, with no question left up on it
        settle();
        assertFalse(shows(share));
        assertNull(shared());
    }

    /** The invitations list opened again from the user menu after the night theme is chosen on the main page. */
    void listAtNight() throws Exception {
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusermenu"));
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        nightTheme();
        userMenu("INVITATIONS");
        until(() -> top().equals("puserinvitations"));
    }

    @Test
    public void aSentInvitationsStartReadsOnItsTagAtNight() throws Exception {
        listAtNight();
        java.util.function.Supplier<android.view.View> start = () -> find(decor(), v -> v.getTag() instanceof xuilabel && "18:00".equals(((xuilabel) v.getTag())._text) && v.isShown()); // Ana's birthday invitation, from 18:00
        until(() -> ((userinvitations) page("pUserInvitations"))._layoutsuffix.equals("DARK") && start.get() != null); // the list built again at night
        assertTrue(contrasts(((xuilabel) start.get().getTag())._textcolor, col._getinfocolor(main.processBA))); // on the info-coloured arrow, not white on the night's pale blue
    }

    @Test
    public void theContactsPermissionsWordReadsAtNight() throws Exception {
        listAtNight();
        userinvitationsadd p = addPage();
        android.view.View tag = find(decor(), v -> v.getTag() instanceof clsdrawpanellabel && "Acceso principal".equals(((clsdrawpanellabel) v.getTag())._text));
        assertTrue(contrasts(((clsdrawpanellabel) tag.getTag())._textcolor, ground(tag))); // the sector above its accesses, not white on the night's pale blue
        p._btnagenda_click(); // the phone's contacts not allowed yet
        until(() -> find(decor(), "  OK  ") != null);
        assertTrue(readable(find(decor(), "  OK  "))); // not white on the night's pale blue
    }

    @Test
    public void theShareButtonReadsAtNight() throws Exception {
        listAtNight();
        filled(0, "Port\u00f3n peatonal")._send_click();
        String share = xc._translate(main.processBA, "BTN.SHARE").toUpperCase();
        until(() -> find(decor(), share) != null);
        assertTrue(readable(find(decor(), share))); // not white on the night's pale blue
    }

    @Test
    public void thePickedContactsNamesReadOnTheirStripAtNight() throws Exception {
        listAtNight();
        diegoPicked();
        auxclscontacts c = (auxclscontacts) page("pAuxClsContacts");
        until(() -> ((android.view.View) c.labelView.getObject()).isShown());
        assertTrue("the picked names' strip reads", readable((android.view.View) c.contactsLabel._getview().getObject()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the strip's icon takes its glyph's size
    public void aPickedContactIsTickedWhenTheContactsOpenAgain() throws Exception {
        userinvitationsadd p = filled(0, null);
        p._btnagenda_click();
        until(() -> top().equals("pauxclscontacts") && shows("Diego Paz"));
        clsmenuitem row = (clsmenuitem) find(decor(), v -> v.getTag() instanceof clsmenuitem && "Diego Paz".equals(((clsmenuitem) v.getTag())._titletext) && v.isShown()).getTag();
        assertTrue(row._dpbadge._asview().getVisible());
        settle();
        android.view.ViewGroup strip = (android.view.ViewGroup) ((auxclscontacts) page("pAuxClsContacts")).labelView.getObject();
        android.view.View icon = strip.getChildAt(strip.getChildCount() - 1), glyph = ((android.view.ViewGroup) icon).getChildAt(0); // the picked names' strip's icon, laid after them
        assertTrue("icon " + icon.getWidth() + " px wide, its glyph " + glyph.getWidth(), icon.isShown() && icon.getWidth() >= glyph.getWidth() && icon.getRight() <= strip.getWidth()); // whole, within the strip
        android.view.View next = find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && String.valueOf(((android.widget.TextView) v).getText()).startsWith(xc._getstring(main.processBA, "BTN.NEXT").toUpperCase()));
        int[] at = new int[2];
        next.getLocationInWindow(at);
        assertEquals(at[0], decor().getWidth() - at[0] - next.getWidth()); // NEXT centred, with a margin on each side as the forms' bottom buttons have
    }

    @Test
    public void aLongContactListBuildsItsRowsAsItScrollsEachOnce() throws Exception {
        for (int i = 10; i < 50; i++) PhoneContacts.add("Contacto " + i, "+56 9 5555 10" + i);
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        addPage()._btnagenda_click();
        until(() -> top().equals("pauxclscontacts") && shows("Contacto 10"));
        auxclscontacts c = (auxclscontacts) page("pAuxClsContacts");
        android.widget.ScrollView sv = c._listdata.sv;
        for (int y = 0; y <= sv.getChildAt(0).getHeight(); y += sv.getHeight() / 2) { sv.scrollTo(0, y); settle(); } // down to the end, half a screen at a time
        for (int i = 0; i < c._listdata._getsize(); i++) { // each contact's row built once, none left empty
            int[] rows = {0};
            find((android.view.View) c._listdata._getrawlistitem(i).Panel.getObject(), v -> v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).startsWith("Contacto ") && ++rows[0] < 0);
            assertEquals("row " + i, 1, rows[0]);
        }
        assertTrue(shows("Contacto 49"));
    }

    @Test
    public void aPickedContactTappedInTheConfirmCardIsTakenOut() throws Exception {
        PhoneContacts.add("Elena Rivas", "+56 9 5555 1111");
        PhoneContacts.add("Fabi\u00e1n Soto", "+56 9 5555 2222");
        userinvitationsadd p = filled(0, null);
        p._btnagenda_click();
        until(() -> top().equals("pauxclscontacts") && shows("Elena Rivas"));
        assertTrue(tap("Elena Rivas"));
        assertTrue(tap("Fabi\u00e1n Soto"));
        until(() -> p._selectedcontacts.getSize() == 3);
        settle();
        assertTrue(ticked((auxclscontacts) page("pAuxClsContacts"), "Elena Rivas")); // picked, ticked
        ((auxclscontacts) page("pAuxClsContacts"))._btnnext_click();
        until(() -> top().equals("puserinvitationsadd"));
        p._btnagenda_click(); // the contacts again, with the two picked
        until(() -> top().equals("pauxclscontacts") && shows("Elena Rivas"));
        auxclscontacts c = (auxclscontacts) page("pAuxClsContacts");
        ((android.view.View) c.labelView.getObject()).performClick();
        until(() -> c.bottomCard._getisopen());
        android.view.View card = (android.view.View) c._listdata1._asview().getObject();
        java.util.List<String> names = new java.util.ArrayList<>(); // the card's rows, top down
        find(card, v -> { if (v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).matches("(Diego Paz|Elena Rivas|Fabi\u00e1n Soto)")) names.add(String.valueOf(((android.widget.TextView) v).getText())); return false; });
        assertEquals(java.util.Arrays.asList("Diego Paz", "Elena Rivas", "Fabi\u00e1n Soto"), names); // by name, not by number
        until(() -> shows("+56 9 5555 1111")); // the number as the contacts list writes it
        assertTrue(tap(card, "Diego Paz"));
        assertTrue(tap(card, "Elena Rivas")); // the second before the first's row has gone (300 ms)
        until(() -> p._selectedcontacts.getSize() == 1);
        assertTrue(p._selectedcontacts.ContainsKey("56955552222"));
        settle();
        assertEquals(1, c._listdata1._getsize());
        assertNotNull(find(card, "Fabi\u00e1n Soto")); // the one still picked keeps her row in the card
        assertFalse(ticked(c, "Diego Paz")); // taken out, no longer ticked in the list
    }

    @Test
    public void thePickedContactsCardsHeaderIsInTheSubtitleSize() throws Exception {
        diegoPicked();
        auxclscontacts c = (auxclscontacts) page("pAuxClsContacts");
        until(() -> ((android.view.View) c.labelView.getObject()).isShown());
        ((android.view.View) c.labelView.getObject()).performClick();
        until(() -> c.bottomCard._getisopen());
        android.widget.TextView header = (android.widget.TextView) find(decor(), xc._translate(main.processBA, "CONTACTS.SELECTED"));
        float sp = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, xc._subtitlesize, header.getResources().getDisplayMetrics());
        assertEquals(sp, header.getTextSize(), 0.5f); // the size the card sets, not the subtitle's default
    }

    /** Whether the contacts list's row of the contact named n shows its tick. */
    static boolean ticked(auxclscontacts c, String n) throws Exception {
        for (int i = 0; i < c._listdata._getsize(); i++)
            if (c._listdata._getpanel(i).getTag() instanceof clsmenuitem && n.equals(((clsmenuitem) c._listdata._getpanel(i).getTag())._titletext))
                return ((clsmenuitem) c._listdata._getpanel(i).getTag())._dpbadge._asview().getVisible();
        throw new AssertionError(n + " not listed");
    }

    @Test
    public void theHostCannotInviteHerself() throws Exception {
        userinvitationsadd p = addPage();
        p._contact_add("Ana", "+56 9 1234 5678"); // her own number, picked from the contacts
        until(() -> xc._translate(main.processBA, "INVITATIONS.ADDYOU").equals(lastToast()));
        assertEquals(0, p._selectedcontacts.getSize());
    }

    @Test
    public void anInvitationSentOnAnExpiredSessionSignsOut() throws Exception {
        userinvitationsadd p = filled(0, "Portón peatonal");
        expireSession();
        p._send_click();
        until(() -> top().equals("puserlanguage"));
        assertEquals(1, stored().size());
    }

    @Test
    public void anInvitationNeedsAnAccess() throws Exception {
        refused(filled(0, null), "INVITATIONSADD.ERR-ACCESS");
    }

    @Test
    public void aNewInvitationLeftUnsentStartsEmptyWhenOpenedAgain() throws Exception {
        userinvitationsadd p = filled(0, "Portón peatonal");
        main.mostCurrent.onBackPressed(); // left unsent
        until(() -> top().equals("puserinvitations"));
        addPage();
        p._contact_add("Diego Paz", "+56 9 5555 6666");
        refused(p, "INVITATIONSADD.ERR-STARTTIME"); // the first one's start is not this one's
        assertEquals(0, p._selectedaccess.getSize()); // nor its access, whose box shows unticked
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anInvitationLongerThanThePropertyAllowsIsRefused() throws Exception {
        for (Map<String, Object> u : (List<Map<String, Object>>) app.srv.table("users")) if ("56912345678".equals(String.valueOf(u.get("movil")))) u.put("language", "en"); // her account was made in English; this phone reads Spanish
        userinvitationsadd p = filled(4, "Portón peatonal");
        p._send_click();
        until(() -> lastToast() != null && lastToast().contains("72"));
        assertEquals(xc._translate(main.processBA, "INVITATIONS.MAX-TIME").replace("XXX", "72"), lastToast()); // the property's hours, in the phone's language
        assertEquals(1, stored().size());
    }

    @Test
    public void aStartMovedPastTheEndAsksForTheEndAgain() throws Exception {
        userinvitationsadd p = filled(0, "Portón peatonal");
        long end = p._endtime;
        p._clsstarttime_click(null);
        until(p._datepicker.bottomCard::_getisopen);
        p._datepicker._xdatetimeline_selecteddatechanged(p._starttime + 2 * 86400000L); // two days later
        p._datepicker._btnclose_click();
        until(() -> p._starttime > end && p._endtime == p._starttime + 3600000L); // the end proposed an hour after it, not yet confirmed
        refused(p, "INVITATIONSADD.ERR-ENDTIME");
        p._clsendtime_click(null);
        until(p._enddatepicker.bottomCard::_getisopen);
        p._enddatepicker._xdatetimeline_selecteddatechanged(p._starttime - 86400000L); // a day before the start
        p._enddatepicker._btnclose_click();
        until(() -> p._endtime < p._starttime);
        refused(p, "INVITATIONSADD.ERR-RANGE");
    }

    userinvitationsdetail detail() throws Exception {
        customlistview l = ((userinvitations) page("pUserInvitations"))._listdata;
        until(() -> l._getsize() == 1);
        ((userinvitations) page("pUserInvitations"))._invitation_click((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map<?, ?>) l._getvalue(0)));
        until(() -> top().equals("puserinvitationsdetail") && shows("Carla Soto"));
        return (userinvitationsdetail) page("pUserInvitationsDetail");
    }

    @Test
    public void theDetailSeenBeforeAThemeSwitchReadsInTheNewTheme() throws Exception {
        detail();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("puserinvitations"));
        nightTheme();
        detail();
        settle();
        assertTrue(readable(find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && String.valueOf(((android.widget.TextView) v).getText()).contains("Autorizado"))));
        assertTrue(readable(find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && String.valueOf(((android.widget.TextView) v).getText()).endsWith("#8001")))); // the bar's title too, not in the light theme's black
    }

    @Test
    public void theHostSharesAnInvitation() throws Exception {
        userinvitationsdetail d = detail();
        assertTrue(shows(xc._getstring(main.processBA, "INVITATIONSADD.SINCET").replace("TTT", "18:00"))); // one day: its date and both times
        d._share_click();
        until(() -> { String t = shared(); return t != null && t.contains("https://invitations.example/i/"); });
    }

    @Test
    public void theHostDeletesAnInvitation() throws Exception {
        detail()._delete_click();
        until(() -> tap(xc._translate(main.processBA, "BTN.DELETE").toUpperCase()));
        until(() -> stored().isEmpty());
    }

    @Test
    public void anInvitationGoneMeanwhileIsToldWhenTheHostDeletesIt() throws Exception {
        detail()._delete_click();
        stored().clear(); // ended and cleared by the server meanwhile
        until(() -> tap(xc._translate(main.processBA, "BTN.DELETE").toUpperCase()));
        until(() -> shows(xc._translate(main.processBA, "STATUS.DESTERR"))); // the server's reason, over the invitation
        assertEquals("puserinvitationsdetail", top());
    }

    @Test
    public void theHostSeesTheGuestsOpeningInTheInvitationsLog() throws Exception {
        Map<String, Object> inv = stored().get(0);
        inv.put("startDate", "2000-01-01 00:00");
        inv.put("endDate", "2999-12-31 23:59");
        inv.put("access", new java.util.ArrayList<>(java.util.Arrays.asList(1001, 1002)));
        // Carla's phone opens the vehicle gate with her invitation's QR, not the pedestrian one
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + app.srv.port() + "/users/invitations/open").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("movil=56987654321&type=READ.QR&QR=81011002".getBytes());
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("\"code\":0"));
        ((userinvitations) page("pUserInvitations"))._actionbar._home_click(); // and the host opens the list again: the bar's arrow goes back to the menu, as the back key does
        until(() -> top().equals("pusermenu"));
        ((usermenu) page("pUserMenu"))._menuitem_click("INVITATIONS");
        customlistview l = ((userinvitations) page("pUserInvitations"))._listdata;
        until(() -> l._getsize() == 1 && !((List<?>) ((Map<?, ?>) l._getvalue(0)).get("logsInvitation")).isEmpty()); // read anew
        userinvitationsdetail d = detail();
        settle();
        android.widget.TextView icon = (android.widget.TextView) ((android.view.ViewGroup) find(decor(), v -> v.getTag() instanceof xuicontent && "LOGS".equals(((xuicontent) v.getTag())._eventname))).getChildAt(0);
        assertEquals(1.25f * xc._iconfontsize * main.mostCurrent.getResources().getDisplayMetrics().scaledDensity, icon.getTextSize(), 0.5f); // the log row's icon 1.25 times the normal one, as its row asks
        d._logs_click();
        until(() -> shows(xc._translate(main.processBA, "TAG.GUEST")) && shows("Apertura"));
        main.mostCurrent.onBackPressed();
        until(() -> tap("Carla Soto")); // back on the guests; her row per access: the gate she opened with its time, the other pending
        until(() -> "USER".equals(d._listdata._asview().getTag()) && shows("Portón vehicular"));
        String pending = xc._translate(main.processBA, "INVITATIONS.BTN-PENDING");
        android.view.View list = (android.view.View) d._listdata._asview().getObject();
        assertNotNull(find(find(list, v -> v.getTag() instanceof clsmenuitem && find(v, "Portón peatonal") != null), pending));
        assertNull(find(find(list, v -> v.getTag() instanceof clsmenuitem && find(v, "Portón vehicular") != null), pending));
    }

    @Test
    public void theHostDeletesAGuest() throws Exception {
        userinvitationsdetail d = detail();
        assertTrue(tap("Carla Soto"));
        until(() -> "USER".equals(d._listdata._asview().getTag()));
        d._deleteuser_click();
        until(() -> shows(xc._translate(main.processBA, "INVITATIONS.CONFIRM-DELETE"))); // the sheet asks before deleting
        until(() -> tap(xc._translate(main.processBA, "BTN.DELETE").toUpperCase()));
        until(() -> ((List<?>) stored().get(0).get("guests")).isEmpty());
        settle();
        assertNull(lastToast()); // the result sheet tells the outcome, once
        until(() -> "INVITATION".equals(d._listdata._asview().getTag()) && shows(xc._getstring(main.processBA, "INVITATIONS.GUESTS") + "(0)")); // the invitation again, without her
        assertFalse(shows("Carla Soto"));
    }

    @Test
    public void anAllDayInvitationRunsFromMidnightToMidnight() throws Exception {
        userinvitationsadd p = filled(0, "Portón peatonal");
        assertNotNull(find(decor(), v -> v instanceof android.widget.Switch && v.isShown())); // the row is a switch, as the form asks
        assertTrue(click(xc._translate(main.processBA, "INVITATIONSADD.ALLDAY")));
        until(() -> Boolean.TRUE.equals(p._contactmap.Get("allDay")));
        p._send_click();
        until(() -> stored().size() == 2);
        Map<String, Object> inv = stored().get(1);
        assertEquals(1, inv.get("allDay"));
        assertTrue(String.valueOf(inv.get("startDate")).endsWith(" 00:00"));
        assertTrue(String.valueOf(inv.get("endDate")).endsWith(" 23:59"));
    }

    @Test
    public void theEndRowComesBackAsItWasWhenAllDayIsTurnedOff() throws Exception {
        userinvitationsadd p = addPage();
        p._contact_add("Diego Paz", "+56 9 5555 6666");
        p._clsstarttime_click(null);
        until(p._datepicker.bottomCard::_getisopen);
        p._datepicker._btnclose_click();
        until(() -> p._starttime > 0);
        int end = (int) anywheresoftware.b4a.BA.ObjectToNumber(p._contactmap.Get("indexEnd"));
        int height = p._listdata._getpanel(end).getHeight();
        String select = xc._translate(main.processBA, "BTN.SELECT");
        assertEquals(select, String.valueOf(p._menuendtime._lblsubtitle.getText())); // the page proposes an end but asks for one
        String allDay = xc._translate(main.processBA, "INVITATIONSADD.ALLDAY");
        assertTrue(click(allDay));
        until(() -> Boolean.TRUE.equals(p._contactmap.Get("allDay")));
        assertTrue(click(allDay)); // and off again
        until(() -> Boolean.FALSE.equals(p._contactmap.Get("allDay")));
        assertEquals(height, p._listdata._getpanel(end).getHeight()); // as tall as it was, its date not cut
        assertEquals(select, String.valueOf(p._menuendtime._lblsubtitle.getText())); // still asks for one, as sending it says
        refused(p, "INVITATIONSADD.ERR-ENDTIME");
    }

    @Test
    public void aContactsNumberKeptWithTheZeroDialledBeforeItBecomesAGuest() throws Exception {
        PhoneContacts.add("Diego Paz", "09 5555 6666"); // his mobile as dialled within Chile once, its 0 before the 9
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        userinvitationsadd p = addPage();
        p._btnagenda_click();
        until(() -> top().equals("pauxclscontacts") && shows("Diego Paz"));
        assertTrue(tap("Diego Paz"));
        until(() -> p._selectedcontacts.ContainsKey("56955556666")); // under the number his account has
    }

    @Test
    public void aContactFoundBySearchBecomesAGuest() throws Exception {
        PhoneContacts.add("Diego Paz", "+56 9 5555 6666");
        PhoneContacts.add("\u00d1usta Quispe", "9 5555 7777"); // a number kept without +56, a name beginning with \u00d1
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        userinvitationsadd p = addPage();
        p._btnagenda_click();
        until(() -> top().equals("pauxclscontacts") && shows("\u00d1usta Quispe"));
        auxclscontacts c = (auxclscontacts) page("pAuxClsContacts");
        search(c._actionbar, "\u00f1usta");
        android.view.View results = (android.view.View) c._listdatasearch._asview().getObject();
        until(() -> results.isShown() && find(results, "\u00d1usta Quispe") != null);
        settle(); // the search the typing's pause runs too
        assertTrue(tap(results, "\u00d1usta Quispe"));
        until(() -> p._selectedcontacts.ContainsKey("56955557777")); // under her full number
        settle();
        assertTrue(((clsmenuitem) find(results, v -> v.getTag() instanceof clsmenuitem && "\u00d1usta Quispe".equals(((clsmenuitem) v.getTag())._titletext)).getTag())._dpbadge._asview().getVisible()); // ticked where she was tapped
        int bar = c._actionbar._getheight();
        until(() -> c._listdata._asview().getTop() >= bar + c.labelView.getHeight()); // the lists move below the bar and the picked names, not under the bar
        c._actionbar_searchclosed();
        settle();
        clsmenuitem row = (clsmenuitem) find((android.view.View) c._listdata._asview().getObject(), v -> v.getTag() instanceof clsmenuitem && "\u00d1usta Quispe".equals(((clsmenuitem) v.getTag())._titletext)).getTag();
        assertTrue(row._dpbadge._asview().getVisible()); // ticked in the whole list too, as she is a guest now
        search(c._actionbar, "\u00f1usta");
        until(() -> results.isShown() && find(results, "\u00d1usta Quispe") != null);
        settle();
        ((android.view.View) c.labelView.getObject()).performClick();
        until(() -> c.bottomCard._getisopen());
        assertTrue(tap((android.view.View) c._listdata1._asview().getObject(), "\u00d1usta Quispe")); // taken out in the confirm card
        until(() -> p._selectedcontacts.getSize() == 0);
        settle();
        assertFalse(((clsmenuitem) find(results, v -> v.getTag() instanceof clsmenuitem && "\u00d1usta Quispe".equals(((clsmenuitem) v.getTag())._titletext)).getTag())._dpbadge._asview().getVisible()); // nor in the search's results
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the row's picture is drawn
    public void aContactsPhotoIsShownOnHisRow() throws Exception {
        PhoneContacts.add("Diego Paz", "+56 9 5555 6666");
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(android.graphics.Color.RED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        PhoneContacts.photos.put("1", png.toByteArray()); // Diego's photo on the phone
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        userinvitationsadd p = addPage();
        p._btnagenda_click();
        until(() -> top().equals("pauxclscontacts") && shows("Diego Paz"));
        auxclscontacts c = (auxclscontacts) page("pAuxClsContacts");
        clsmenuitem row = null;
        for (int i = 0; i < c._listdata._getsize(); i++)
            if (c._listdata._getpanel(i).getTag() instanceof clsmenuitem && "Diego Paz".equals(((clsmenuitem) c._listdata._getpanel(i).getTag())._titletext))
                row = (clsmenuitem) c._listdata._getpanel(i).getTag();
        assertNotNull(row);
        android.graphics.Bitmap shown = row._image; // his row's picture: his photo, not the placeholder
        assertEquals(android.graphics.Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
