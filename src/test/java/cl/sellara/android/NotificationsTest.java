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
        userMenu("NOTIFICATIONS");
        until(() -> top().equals("pusernotifications"));
        usernotifications inbox = (usernotifications) page("pUserNotifications");
        String none = xc._translate(main.processBA, "AUX.NO-RECORDS").replace("TTT", xc._translate(main.processBA, "AUX.NOTIFICATIONS"));
        until(() -> inbox._listdata._getsize() >= 1 && !shows(none));
        until(() -> { // the card's labels take their text's size (the time row was cut to 6 dip)
            android.view.View t = find(decor(), v -> v instanceof android.widget.TextView && "09:41".contentEquals(((android.widget.TextView) v).getText()));
            return t != null && t.getHeight() >= ((android.widget.TextView) t).getLineHeight();
        });
        touch((android.view.View) inbox._listdata._getpanel(0).getObject()); // a finger on the first card
        until(() -> top().equals("pusernotificationsdetail") && shows("Kia Rio rojo") && shows("BBCL22"));
        java.util.Map<String, Object> stored = ((java.util.List<java.util.Map<String, Object>>) app.srv.table("notifications")).get(0);
        until(() -> !String.valueOf(stored.get("fechaLectura")).isEmpty());
        until(NotificationsTest::readTakenIn);
        xc._showpage(main.processBA, "MainPage");
        b4xmainpage mp = (b4xmainpage) page("MainPage");
        int read = col.getCheckedColor(main.processBA); // the badge's colour for notifications all read
        until(() -> top().equals("mainpage") && mp._xtabmenu.getTab(1).xBadgeProperties.BackgroundColor == read);
    }

    @Test
    public void aReadMailNoticeSaysSoInTheInbox() throws Exception {
        visit().putAll(java.util.Map.of("type", "MAIL", "notificationType", "MAIL", "reqAuth", 0, "status", "TAG.NOTREAD"));
        opened();
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("pusernotifications") && shows(xc._translate(main.processBA, "TAG.READ") + " " + visit().get("fechaLectura")));
    }

    /** The app has taken in the answer to marking the visit read. */
    static boolean readTakenIn() {
        return "0".equals(String.valueOf(((java.util.Map<?, ?>) main._userdata.Get("counters")).get("notificationsNR")));
    }

    /** Ana's visit (7001) opened from the inbox, once its photo (if the server holds one) is on the phone, and marked read. */
    usernotificationsdetail opened() throws Exception {
        app.signIn("56912345678");
        userMenu("NOTIFICATIONS");
        boolean photo = ((java.util.Map<?, ?>) app.srv.table("images")).containsKey("n7001");
        until(() -> top().equals("pusernotifications") && ((usernotifications) page("pUserNotifications"))._listdata._getsize() >= 1 && main._userdata.ContainsKey("notifications")
                && new java.io.File(main._imagesdir, "n7001.jpg").exists() == photo);
        Object n = ((java.util.List<?>) main._userdata.Get("notifications")).get(0);
        ((usernotifications) page("pUserNotifications"))._notification_click((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map<?, ?>) n));
        until(() -> top().equals("pusernotificationsdetail") && readTakenIn());
        return (usernotificationsdetail) page("pUserNotificationsDetail");
    }

    /** Ana's visit opened, and her DENY tapped: the dialog asking for her remarks is up. */
    void denyDialogOpened() throws Exception {
        usernotificationsdetail d = opened();
        until(() -> shows(t("BTN.DENY")));
        d._btndeny_click();
        until(() -> find(decor(), t("BTN.CANCEL")) != null);
    }

    @SuppressWarnings("unchecked")
    java.util.Map<String, Object> visit() {
        return ((java.util.List<java.util.Map<String, Object>>) app.srv.table("notifications")).get(0);
    }

    static String t(String key) {
        return xc._translate(main.processBA, key).toUpperCase();
    }

    /** Types into the shown text field (the remark). */
    static boolean type(android.view.View v, String text) {
        if (v instanceof android.widget.EditText && v.isShown()) { ((android.widget.EditText) v).setText(text); return true; }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (type(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void aVisitIsAuthorizedWithARemark() throws Exception {
        opened();
        until(() -> find(decor(), t("BTN.AUTH")) != null && find(decor(), t("BTN.AUTH")).getWidth() > 0); // a button, not a bare edge
        assertTrue(tap(t("BTN.AUTH")));
        until(() -> type(decor(), "Que pase"));
        assertTrue(readable(find(decor(), t("BTN.AUTH")))); // the dialog's button, not white on its white ground
        until(() -> tap(t("BTN.AUTH")));
        until(() -> "1".equals(String.valueOf(visit().get("autorizado"))));
        assertEquals("Que pase", visit().get("obsReceptor"));
        settle();
        assertEquals("pusernotifications", top()); // back on her inbox, not on the concierge's list she had not opened
    }

    @Test
    public void aVisitIsDeniedByAResidentWhoStaysOnHerInbox() throws Exception {
        ((java.util.List<?>) app.srv.table("admins")).clear(); // Ana as a resident only
        usernotificationsdetail d = opened();
        until(() -> shows(t("BTN.DENY")));
        d._btndeny_click();
        until(() -> tap(t("BTN.DENY")));
        until(() -> "-1".equals(String.valueOf(visit().get("autorizado"))));
        until(() -> top().equals("pusernotifications")); // not the concierge's list, which would refuse her
        until(() -> shows(xc._translate(main.processBA, "TAG.REJECTED"))); // and the inbox's card says the visit was rejected
    }

    @Test
    public void anErrorIsReported() throws Exception {
        usernotificationsdetail d = opened();
        android.widget.TextView icon = (android.widget.TextView) find(decor(), v -> "ERROR".equals(v.getTag()) && v instanceof android.widget.TextView);
        assertSame(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS(), icon.getTypeface()); // the bar's icon in the font that has its glyph
        d._error_click();
        until(() -> tap(t("BTN.UPDATE")));
        until(() -> "-2".equals(String.valueOf(visit().get("autorizado")))); // a destination error, as both sides' pages read it
        until(() -> top().equals("pusernotifications") && shows(xc._translate(main.processBA, "NOTIFICATIONS.ERR-SEND"))); // and the inbox's card says so
    }


    /** The visitor's photo (a small JPEG) stored on the server for Ana's visit 7001. */
    @SuppressWarnings("unchecked")
    void visitPhoto() {
        visitPhoto(40, 30);
    }

    @SuppressWarnings("unchecked")
    void visitPhoto(int w, int h) {
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpg);
        ((java.util.Map<String, Object>) app.srv.table("images")).put("n7001", java.util.Base64.getEncoder().encodeToString(jpg.toByteArray()));
    }

    @Test
    public void theVisitorsPhotoIsZoomedAndClosed() throws Exception {
        visitPhoto();
        usernotificationsdetail d = opened();
        until(() -> tagged("n7001.jpg") != null);
        assertTrue(tagged("n7001.jpg").performClick());
        android.view.View zoom = (android.view.View) d._xzoomimageview._mbase.getObject();
        until(() -> zoom.getVisibility() == android.view.View.VISIBLE);
        d._home_click();
        until(() -> zoom.getVisibility() != android.view.View.VISIBLE && top().equals("pusernotificationsdetail"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the thumbnail laid out as drawn
    public void aDeliverysPhotoBesideItsBusinessKeepsItsShape() throws Exception {
        visitPhoto(30, 40); // taken upright
        visit().putAll(java.util.Map.of("type", "DELIVERY", "notificationType", "DELIVERY", "empresa", "CORREOS"));
        opened();
        until(() -> find(decor(), v -> v instanceof android.widget.ImageView && shows((android.view.View) v.getParent(), "CORREOS")) != null);
        settle();
        android.widget.ImageView thumb = (android.widget.ImageView) find(decor(), v -> v instanceof android.widget.ImageView && shows((android.view.View) v.getParent(), "CORREOS"));
        android.graphics.RectF shown = new android.graphics.RectF(thumb.getDrawable().getBounds());
        thumb.getImageMatrix().mapRect(shown);
        assertEquals(30 / 40f, shown.width() / shown.height(), 0.1); // the photo as wide as it is, not squeezed into the square
        assertTrue(shown.top >= 0 && shown.bottom <= thumb.getHeight()); // and whole, not cut at its top and foot
    }

    @Test
    public void theInboxCardsPhotoIsZoomed() throws Exception {
        visitPhoto();
        app.signIn("56912345678");
        userMenu("NOTIFICATIONS");
        until(() -> top().equals("pusernotifications") && new java.io.File(main._imagesdir, "n7001.jpg").exists());
        usernotifications inbox = (usernotifications) page("pUserNotifications");
        find(decor(), v -> v.getTag() instanceof clsdrawpanel && "pPhoto".equals(((clsdrawpanel) v.getTag())._eventname) && v.isShown()).performClick(); // the card's photo icon
        until(() -> inbox._xzoomimageview._zoomview.getVisible());
        main.mostCurrent.onBackPressed(); // the back key puts the photo away, the inbox stays
        until(() -> !inbox._xzoomimageview._zoomview.getVisible());
        assertEquals("pusernotifications", top());
    }

    @Test
    public void anAnswerTheServerRefusesShowsItsStatusUntilClosed() throws Exception {
        usernotificationsdetail d = opened();
        until(() -> shows(t("BTN.AUTH")));
        visit().put("idControl", 102);
        d._btnauth_click();
        until(() -> tap(t("BTN.AUTH")));
        until(() -> shows("STATUS.DESTERR") || shows(xc._translate(main.processBA, "STATUS.DESTERR")));
        until(() -> tap("OK"));
        until(() -> !shows("STATUS.DESTERR") && !shows(xc._translate(main.processBA, "STATUS.DESTERR")));
        assertEquals("0", String.valueOf(visit().get("autorizado")));
    }

    @Test
    public void anAnswerThatCannotReachTheServerShowsTheErrorDialogUntilClosed() throws Exception {
        usernotificationsdetail d = opened();
        until(() -> shows(t("BTN.AUTH")));
        app.srv.stop();
        d._btnauth_click();
        until(() -> tap(t("BTN.AUTH")));
        String err = xc._geterrortext(main.processBA, "ERR.COM2");
        until(() -> shows(err));
        until(() -> tap("OK"));
        until(() -> !shows(err));
    }

    @Test
    public void anUnreadVisitOpenedWithoutAConnectionShowsTheErrorOnce() throws Exception {
        app.signIn("56912345678");
        userMenu("NOTIFICATIONS");
        usernotifications inbox = (usernotifications) page("pUserNotifications");
        until(() -> top().equals("pusernotifications") && inbox._listdata._getsize() >= 1 && main._userdata.ContainsKey("notifications"));
        app.srv.stop();
        inbox._notification_click((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map<?, ?>) ((java.util.List<?>) main._userdata.Get("notifications")).get(0)));
        String err = xc._geterrortext(main.processBA, "ERR.COM2");
        until(() -> top().equals("pusernotificationsdetail") && shows(err));
        settle();
        until(() -> tap("OK"));
        settle();
        assertFalse(shows(err)); // one read sent, one error (the page's initGenerate runs again when it appears)
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theInboxShowsANewVisitOnAPull() throws Exception {
        app.signIn("56912345678");
        userMenu("NOTIFICATIONS");
        usernotifications inbox = (usernotifications) page("pUserNotifications");
        until(() -> top().equals("pusernotifications") && inbox._listdata._getsize() >= 1);
        int before = inbox._listdata._getsize();
        java.util.Map<String, Object> n = new java.util.HashMap<>(visit());
        n.put("idNotificacion", 7002);
        ((java.util.List<Object>) app.srv.table("notifications")).add(n);
        pull(inbox._swipeview);
        until(() -> inbox._listdata._getsize() > before);
        settle();
        assertEquals(before + 1, inbox._listdata._getsize()); // the new visit added, the others listed once
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLetterOpenedAfterTheVisitShowsItsOwnDetailWithoutTheVisitsAnswerButtons() throws Exception {
        java.util.Map<String, Object> mail = new java.util.HashMap<>(visit());
        mail.putAll(java.util.Map.of("idNotificacion", 7002, "type", "MAIL", "notificationType", "MAIL", "reqAuth", 0, "displayName", "Luis Vera", "hashNotificacion", "n7002"));
        ((java.util.List<Object>) app.srv.table("notifications")).add(mail);
        app.signIn("56912345678");
        userMenu("NOTIFICATIONS");
        for (int id : new int[] {7001, 7002}) { // Ana's visit, then back on her inbox, a letter for her
            until(() -> top().equals("pusernotifications") && main._userdata.ContainsKey("notifications"));
            for (Object n : (java.util.List<?>) main._userdata.Get("notifications"))
                if (((Number) ((java.util.Map<?, ?>) n).get("idNotificacion")).intValue() == id) ((usernotifications) page("pUserNotifications"))._notification_click((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map<?, ?>) n));
            until(() -> top().equals("pusernotificationsdetail") && shows("#" + id) && (id == 7002 || shows(t("BTN.DENY"))));
            if (id == 7001) main.mostCurrent.onBackPressed();
        }
        until(() -> shows("Luis Vera"));
        settle();
        assertFalse(shows("Pedro Mu\u00f1oz")); // the letter's own rows
        assertFalse(shows(t("BTN.AUTH"))); // and no answer buttons: a letter asks for none, and they would answer it
        assertFalse(shows(t("BTN.DENY")));
    }

    @Test
    public void theBackKeyCancelsTheDenyDialogAndTheNoticeStays() throws Exception {
        denyDialogOpened();
        main.mostCurrent.onBackPressed(); // the dialog goes, the notice stays
        until(() -> find(decor(), t("BTN.CANCEL")) == null);
        assertEquals("pusernotificationsdetail", top());
        settle();
        assertEquals("0", String.valueOf(visit().get("autorizado")));
    }

    @Test
    public void aTapBesideTheDenyDialogDeniesNothing() throws Exception {
        denyDialogOpened();
        android.view.View dialog = (android.view.View) find(decor(), t("BTN.CANCEL")).getParent();
        ((android.view.View) dialog.getParent()).performClick(); // a tap on the shaded ground around the dialog: she thought better of it
        settle();
        assertEquals("0", String.valueOf(visit().get("autorizado"))); // the visit still waits for her answer
        assertTrue(shows(t("BTN.DENY"))); // and the detail still offers it
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // rows take their texts' heights
    public void theVisitorsPhotoScrollsClearOfTheAnswerButtons() throws Exception {
        visitPhoto();
        usernotificationsdetail d = opened();
        until(() -> tagged("n7001.jpg") != null && shows(t("BTN.AUTH")));
        settle();
        android.view.View auth = (android.view.View) d._btnauth.getView().getObject();
        android.view.View photo = (android.view.View) d._ximageview.imageView.getObject(); // the visitor's photo, the list's last item
        assertTrue(clearAtEnd((android.view.View) d._listdata._asview().getObject(), photo, auth)); // at the list's end its foot comes out from under AUTH/DENY
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts take their own widths
    public void theInboxCardsDateStandsClearOfItsType() throws Exception {
        app.signIn("56912345678");
        userMenu("NOTIFICATIONS");
        until(() -> top().equals("pusernotifications") && shows(xc._translate(main.processBA, "TAG.VISIT")));
        settle();
        android.view.View title = find(decor(), xc._translate(main.processBA, "INVITATIONSADD.DATE")); // the card's date column, under its title
        android.view.ViewGroup card = (android.view.ViewGroup) title.getParent();
        android.widget.TextView date = (android.widget.TextView) find(card, v -> v != title && v instanceof android.widget.TextView && v.getLeft() == title.getLeft() && v.getTop() > title.getTop());
        android.widget.TextView type = (android.widget.TextView) find(card, xc._translate(main.processBA, "TAG.VISIT"));
        assertTrue("the date ends before its type begins", date.getLeft() + date.getTotalPaddingLeft() + date.getLayout().getLineRight(0) < type.getLeft() + type.getTotalPaddingLeft() + type.getLayout().getLineLeft(0));
    }
}
