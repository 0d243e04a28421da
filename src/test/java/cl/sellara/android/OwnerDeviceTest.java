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
        assertTrue(shows(xc._gettext(main.processBA, "DEVICECONFIG.ADDUSER3"))); // the form's header explains it
        ((as_textfieldadvanced) dev._campos.Get("movil"))._gettextfield().setText(movil);
        dev._btnsaveuser_click();
        String ok = xc._translate(main.processBA, "BTN.CONFIRM");
        until(() -> click(ok));
    }

    @Test
    public void theBackKeyLeavesTheDevicePage() throws Exception {
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        app.srv.stop(); // and a page the server could not fill
        ((b4xmainpage) page("MainPage"))._btnconfigowner_click(Common.createMap(new Object[]{"idPropiedad", 2}));
        until(() -> top().equals("puserdevice") && page("pUserDevice") != dev);
        String err = xc._geterrortext(main.processBA, "ERR.COM2");
        until(() -> shows(err) && click("OK")); // told over the device page, and answered there
        settle();
        assertEquals("puserdevice", top());
        for (int i = 0; i < 3 && !top().equals("mainpage"); i++) {
            main.mostCurrent.onBackPressed();
            settle();
        }
        assertEquals("mainpage", top());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOwnerAddsUsersUpToTheLicence() throws Exception {
        for (java.util.Map<String, Object> u : (java.util.List<java.util.Map<String, Object>>) app.srv.table("users")) if (ANA.equals(u.get("movil"))) u.put("language", "en"); // her account was made in English; this phone reads Spanish
        assertEquals(0f, ((android.view.View) dev._loadingoverlay._panel.getObject()).getAlpha(), 0f); // nothing veils the page
        addUser("56955511111");
        until(() -> residents("56955511111") == 1 && "GENERAL".equals(dev._listdata._asview().getTag()));
        settle();
        assertFalse(shows(xc._gettext(main.processBA, "DEVICECONFIG.ADDUSER3"))); // the menu alone, its form gone
        until(() -> tap(xc._gettext(main.processBA, "TAG.USERS")));
        settle();
        assertNull(barIcon("ADDUSER")); // the licence full: its users list offers no +
        main.mostCurrent.onBackPressed();
        until(() -> "GENERAL".equals(dev._listdata._asview().getTag()));
        addUser("56955522222");
        until(() -> xc._translate(main.processBA, "DEVICECONFIG.WARN2").equals(lastToast())); // the server's reason in Spanish, as the page reads
        assertEquals(0, residents("56955522222"));
    }

    java.util.Map<String, Object> property2() {
        return app.row("properties", "idPropiedad", 2);
    }

    userdevicelicence openLicence() throws Exception {
        dev._btnlicence_click(null);
        until(() -> top().equals("puserdevicelicence"));
        userdevicelicence lic = (userdevicelicence) page("pUserDeviceLicence");
        until(() -> lic._devicedata.IsInitialized() && lic._devicedata.ContainsKey("idPropiedad") && lic._listdata._getsize() > 0);
        assertNotEquals(xc._translate(main.processBA, "ERR.COM2"), lastToast()); // opened without an error
        return lic;
    }

    /** The browser opened on the checkout; its answer comes back to main as the link it opens. */
    String followCheckout() throws Exception {
        android.content.Intent[] i = new android.content.Intent[1];
        until(() -> (i[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(String.valueOf(i[0].getData()), String.valueOf(i[0].getData()).contains("devices.checkout.aspx")); // the browser opens the checkout alone, not the order request
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(String.valueOf(i[0].getData())).openConnection();
        c.setInstanceFollowRedirects(false);
        String back = c.getHeaderField("Location");
        app.ctl.pause().newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(back))).resume();
        return back;
    }

    /** Renewal quoted and ordered, then the checkout. */
    String checkout() throws Exception {
        userdevicelicence lic = openLicence();
        lic._btnrenew_click(null);
        until(() -> lic._labels.ContainsKey("lblUsers") && shows(xc._gettext(main.processBA, "DEVICECONFIG.RENEWCOND1").split("UUU")[0])); // the renewal's conditions are shown
        lic._btncalculaterenew_click();
        until(() -> lic._labels.ContainsKey("rate") && shows("Licencia anual"));
        assertTrue(shows("$24.990") && shows("$1.990")); // what each item costs: the licence, its extra user
        android.view.View total = find(decor(), v -> v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().startsWith("::: Total"));
        assertEquals(total.getHeight(), ((android.view.View) total.getParent()).getHeight()); // the total row is as tall as its text, as in the users' quote
        lic._btncheckoutrenew_click();
        return followCheckout();
    }

    @Test
    public void theCheckoutsAnswerLinkLeadsBackIntoTheRunningApp() throws Exception {
        android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        android.content.Intent back = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("llavemovil://devices/home/purchase/ok")).addCategory(android.content.Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo ri = pm.resolveActivity(back, 0); // what the browser does with the checkout's redirect
        assertNotNull("no activity takes the checkout's answer", ri);
        assertEquals(main.class.getName(), ri.activityInfo.name);
        // handed to the running main (onNewIntent, the licence page on top), not to a second main built afresh
        assertNotEquals(android.content.pm.ActivityInfo.LAUNCH_MULTIPLE, pm.getActivityInfo(new android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), main.class), 0).launchMode);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn: the step keys take their signs' width
    public void theRenewalsStepKeysShowWhole() throws Exception {
        openLicence()._btnrenew_click(null);
        until(() -> find(decor(), "+") != null && ((android.view.View) find(decor(), "+").getParent()).getWidth() > 0); // laid out
        for (String t : new String[] {"+", "-"}) {
            android.view.View key = find(decor(), t), base = (android.view.View) key.getParent(); // the coloured key that carries the sign, on its button
            assertTrue(t + " at " + key.getLeft() + ".." + key.getRight() + " in " + base.getWidth(), key.getLeft() >= 0 && key.getRight() <= base.getWidth()); // whole, not a sliver cut off by its own button
        }
    }

    @Test
    public void theRenewalsStepKeysReadAtNight() throws Exception {
        deviceAtNight();
        openLicence()._btnrenew_click(null);
        until(() -> find(decor(), "+") != null && find(decor(), "-") != null);
        for (String t : new String[] {"+", "-"}) assertTrue(t, readable(find(decor(), t))); // the sign on its key, not white on the night's white key
    }

    @Test
    public void aRenewalCoversNoFewerUsersThanAreRegistered() throws Exception {
        addUser("56955511111"); // 3 users on a minimum of 2: 1 extra at least
        until(() -> residents("56955511111") == 1 && "GENERAL".equals(dev._listdata._asview().getTag()));
        userdevicelicence lic = openLicence();
        lic._btnrenew_click(null);
        until(() -> lic._labels.ContainsKey("lblUsers") && shows("-"));
        android.widget.TextView n = (android.widget.TextView) lic._labels.Get("lblUsers");
        assertEquals("1", n.getText().toString());
        tap("-");
        until(() -> xc._translate(main.processBA, "DEVICECONFIG.WARN1").equals(lastToast()));
        assertEquals("1", n.getText().toString());
    }

    @Test
    public void anUnpaidRenewalChangesNothing() throws Exception {
        Object expires = property2().get("licenceExpires");
        assertTrue(checkout().endsWith("/cancel"));
        until(() -> shows("Pago ha sido anulado")); // the checkout's answer, back from the server
        assertEquals(expires, property2().get("licenceExpires"));
    }

    @Test
    public void aPaidRenewalAddsAYear() throws Exception {
        server.Server.setPaymentApproved(true);
        try {
            assertTrue(checkout().endsWith("/ok"));
            until(() -> "2038-03-01".equals(property2().get("licenceExpires")));
            until(() -> shows("Pago ha sido aprobado"));
            Object paid = ((java.util.Map<?, ?>) ((java.util.List<?>) property2().get("transactions")).get(0)).get("amountStr");
            openLicence()._btntransactions_click(null);
            until(() -> shows(String.valueOf(paid))); // the payments list shows its amount
        } finally {
            server.Server.setPaymentApproved(false);
        }
    }

    @Test
    public void theDeviceLogIsShownByDate() throws Exception {
        until(() -> tap(xc._gettext(main.processBA, "DEVICECONFIG.LOG"))); // the page's log row: its dates
        until(() -> tap("2026-12-16"));
        until(() -> shows("Apertura APP Portón casa"));
        assertFalse(shows("Apertura BLE Portón casa"));
        main.mostCurrent.onBackPressed(); // back to the dates
        until(() -> shows("2026-12-15") && !shows("Apertura APP Portón casa"));
    }

    @Test
    public void theStatusShowsTheDevicesNetwork() throws Exception {
        until(() -> tap(xc._gettext(main.processBA, "TAG.STATUS")));
        until(() -> shows("A4CF12B3C4D5"));
        assertTrue(shows("192.168.0.40"));
        assertTrue(shows("CasaAna"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOwnerDeletesAUser() throws Exception {
        for (Object u : (java.util.List<Object>) dev._data.Get("usuarios"))
            if ("56912341234".equals(((java.util.Map<String, Object>) u).get("movil"))) dev.userData = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), u);
        assertEquals(1, residents("56912341234"));
        dev._deleteuser_click();
        String ok = xc._translate(main.processBA, "BTN.CONFIRM");
        until(() -> click(ok));
        until(() -> residents("56912341234") == 0);
        assertEquals(1, residents(ANA));
        until(() -> !String.valueOf(dev._data.Get("usuarios")).contains("56912341234")); // nor does the page's list of users
    }

    @Test
    public void theLicenceCountsTheUsersLeftAfterOneIsDeleted() throws Exception {
        until(() -> tap(xc._gettext(main.processBA, "TAG.USERS")));
        until(() -> tap("Díaz, Bruno"));
        until(() -> barIcon("DELETEUSER") != null);
        barIcon("DELETEUSER").performClick();
        until(() -> click(xc._translate(main.processBA, "BTN.CONFIRM")));
        until(() -> residents("56912341234") == 0);
        openLicence();
        until(() -> shows(xc.getText(main.processBA, "DEVICECONFIG.LICENCE9").replace("UUU", "1")) && shows(xc.getText(main.processBA, "DEVICECONFIG.LICENCE10").replace("UUU", "2"))); // Ana alone of her licence's 3
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestsTheServerCannotAnswerLeaveThePageUnveiled() throws Exception {
        app.srv.stop();
        String err = xc._geterrortext(main.processBA, "ERR.COM2"), ok = xc._translate(main.processBA, "BTN.CONFIRM");
        Runnable told = () -> {
            until(() -> shows(err) && click("OK"));
            assertEquals(0f, ((android.view.View) dev._loadingoverlay._panel.getObject()).getAlpha(), 0f); // the page is free, not left under its wait
        };
        dev._btnlog_click(Common.createMap(new Object[]{"fecha", "2026-12-16"}).getObject());
        told.run();
        addUser("56955511111");
        told.run();
        dev.userData = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), ((java.util.List<Object>) dev._data.Get("usuarios")).get(0));
        dev._deleteuser_click();
        until(() -> click(ok));
        told.run();
        dev._showusers();
        until(() -> tap(xc._translate(main.processBA, "DEVICECONFIG.TRANSFER").toUpperCase()));
        until(() -> tap("Díaz, Bruno"));
        until(() -> click(ok.toUpperCase()));
        told.run();
    }

    /** Leaves an edited form: the confirm sheet offers discard / update; update sends it. */
    void leave(boolean update) throws Exception {
        dev._home_click();
        String b = xc._translate(main.processBA, update ? "BTN.UPDATE" : "GENERIC.DISCARD").toUpperCase();
        until(() -> click(b));
    }

    /** The property form; its map first asks for the location (CONTINUE). */
    void openProperty() throws Exception {
        assertTrue(tap("Casa Ana")); // the property row
        String c = xc._translate(main.processBA, "BTN.CONTINUE").toUpperCase();
        until(() -> click(c));
        answerPermission(false);
        until(() -> !dev.originalMd5.isEmpty());
    }

    @Test
    public void theBackKeyPutsTheLocationWordAwayAndAsksNothingToSave() throws Exception {
        assertTrue(tap("Casa Ana")); // the property form; its map first asks for the location
        String c = xc._translate(main.processBA, "BTN.CONTINUE").toUpperCase();
        until(() -> find(decor(), c) != null);
        main.mostCurrent.onBackPressed(); // the word goes as its CONTINUE does, the form stays
        answerPermission(false);
        until(() -> !dev.originalMd5.isEmpty());
        main.mostCurrent.onBackPressed(); // nothing changed: back to the device's rows, no save question
        until(() -> "GENERAL".equals(dev._listdata._asview().getTag()));
        settle();
        assertNull(find(decor(), c)); // no word left over the rows
        assertNull(find(decor(), xc._translate(main.processBA, "GENERIC.DISCARD").toUpperCase()));
    }

    @Test
    public void anOwnerRenamesAndMovesThePropertyOnLeaving() throws Exception {
        openProperty();
        ((as_textfieldadvanced) dev._campos.Get("SNPropiedad"))._settext("Casa Nueva");
        leave(true);
        until(() -> "Casa Nueva".equals(property2().get("SNPropiedad")));
        assertEquals("Los Aromos 220, Ñuñoa", property2().get("direccion"));
        until(() -> String.valueOf(main._userdata.Get("properties")).contains("Casa Nueva")); // the main page's card names it so
    }

    @Test
    public void aRenameTheServerRefusesIsToldOnLeaving() throws Exception {
        openProperty();
        ((as_textfieldadvanced) dev._campos.Get("SNPropiedad"))._settext("Casa Nueva");
        property2().put("idControlDevice", 102); // meanwhile the device was handed to Bruno
        leave(true);
        until(() -> xc._translate(main.processBA, "INVITATIONS.NOT-AUTH").equals(lastToast()));
        assertEquals("Casa Ana", property2().get("SNPropiedad"));
    }

    @Test
    public void theReloadedPageShowsTheDevicesRowsAgain() throws Exception {
        until(() -> dev._listdata._getsize() > 0);
        Object before = dev._listdata;
        dev._reloadpage(); // as after a theme change
        until(() -> dev._listdata != before && dev._listdata._getsize() > 0 && dev._data.ContainsKey("idPropiedad"));
    }

    @Test
    public void anOwnerSearchesAnAddressAndPicksIt() throws Exception {
        openProperty();
        ((as_textfieldadvanced) dev._campos.Get("direccion")).edit.requestFocus();
        until(() -> top().equals("pauxaddresspicker"));
        auxaddresspicker ap = (auxaddresspicker) page("pAuxAddressPicker");
        until(() -> ap._txtaddress.IsInitialized() && ap._listdata.IsInitialized());
        main.mostCurrent.onBackPressed(); // back without a pick: to the property form
        until(() -> top().equals("puserdevice"));
        ((as_textfieldadvanced) dev._campos.Get("direccion")).edit.clearFocus();
        ((as_textfieldadvanced) dev._campos.Get("direccion")).edit.requestFocus();
        until(() -> top().equals("pauxaddresspicker"));
        assertEquals("Los Aromos 220, Ñuñoa", ap._txtaddress._gettext()); // the search starts from the property's address
        ap._txtaddress._settext("Los Aromos");
        until(() -> ap._listdata._getsize() > 1);
        ap._txtaddress._settext("Apoquindo 3000"); // a second search lists only its own results
        until(() -> ap._listdata._getsize() > 1 && ((userdevice._placedata) ap._listdata._getpanel(ap._listdata._getsize() - 2).getTag()).address.startsWith("Av. Apoquindo"));
        find((android.view.View) ap._listdata._getpanel(0).getObject(), android.view.View::hasOnClickListeners).performClick(); // the first result

        until(() -> top().equals("puserdevice"));
        assertEquals("Av. Apoquindo 3000, Las Condes, Región Metropolitana, Chile", ((as_textfieldadvanced) dev._campos.Get("direccion"))._gettext());
        dev._mapclick_click(); // the big map, to fine-tune the pin, opens on the picked place and keeps it
        answerPermission(false);
        until(() -> dev._mapready && dev._bigmap.IsInitialized());
        settle();
        dev._mapok_click();
        assertEquals("Av. Apoquindo 3000, Las Condes, Región Metropolitana, Chile", ((as_textfieldadvanced) dev._campos.Get("direccion"))._gettext());
        leave(true);
        until(() -> property2().get("direccion").toString().startsWith("Av. Apoquindo 3000"));
        assertEquals(-33.417, (Double) property2().get("lat"), 1e-6);
        assertEquals(-70.601, (Double) property2().get("lon"), 1e-6);
    }

    @SuppressWarnings("unchecked")
    java.util.Map<String, Object> resident(long idControl) {
        for (java.util.Map<String, Object> r : (java.util.List<java.util.Map<String, Object>>) app.srv.table("residents"))
            if (idControl == ((Number) r.get("idControl")).longValue() && "2".equals(String.valueOf(r.get("idPropiedad")))) return r;
        return null;
    }

    void openBruno() throws Exception {
        dev._showusers();
        until(() -> tap("Díaz, Bruno"));
        until(() -> dev._campos.ContainsKey("weekDaysLabels"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theDaysAndDistanceButtonsOfAUsersFormReadOnTheirGrounds() throws Exception {
        openBruno(); // his Monday and Friday stored, the other days off
        for (String key : new String[] {"DEVICECONFIG.ACCESSSTATUS", "NOTIFICATIONS.TITLE", "DEVICECONFIG.DISTANCE", "DEVICECONFIG.EXPIRES"}) // the form's header icons, all in the primary colour
            assertEquals(key, col.getPrimaryColor(main.processBA), rowTitled(xc.getString(main.processBA, key))._dpleft._textcolor);
        settle();
        for (Object d : ((java.util.Map<String, Object>) dev._campos.Get("weekDaysLabels")).values())
            assertTrue(readable((android.view.View) ((java.util.Map<String, Object>) d).get("view")));
        Object bar = dev._campos.Get("allowDistanceOpenAutorizado");
        for (String step : new String[] {"-25", "25"}) // the distance bar's - and + read on their buttons, as the owner's own bars' do
            assertTrue(step, readable(find(decor(), v -> v.getTag() instanceof java.util.Map && ((java.util.Map<?, ?>) v.getTag()).get("bar") == bar && step.equals(String.valueOf(((java.util.Map<?, ?>) v.getTag()).get("value"))))));
        wholeDaySwitchedOffAndOn(dev._campos, 1); // Monday
    }

    /** A schedule form's day d dragged to the whole day, switched off and on again: its row still reads as the whole day. */
    @SuppressWarnings("unchecked")
    static void wholeDaySwitchedOffAndOn(anywheresoftware.b4a.objects.collections.Map fields, int d) {
        ((asrangeseekbar) fields.Get("startTime" + d)).change(0, 24);
        android.view.View day = (android.view.View) ((java.util.Map<String, Object>) ((java.util.Map<String, Object>) fields.Get("weekDaysLabels")).get(String.valueOf(d))).get("view");
        day.performClick(); // off
        day.performClick(); // on again
        assertEquals(xc.getString(main.processBA, "TAG.ALLDAY"), String.valueOf(((android.widget.TextView) fields.Get("lblStartTime" + d)).getText()));
    }

    @Test
    public void theDistanceRowFollowsItsBox() throws Exception {
        openBruno();
        clscheckbox box = (clscheckbox) dev._campos.Get("chkDistance");
        int row = ((Number) box._tag).intValue();
        boolean open = box._getchecked();
        box._lbltitle_click();
        until(() -> (dev._listdata._getpanel(row).getHeight() > 1) != open); // ticked opens the distance row, unticked folds it
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOwnerBlocksSchedulesAndLimitsAUserOnLeaving() throws Exception {
        openBruno();
        ((clscheckbox) ((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List<Object>) dev._campos.Get("idAutorizados"))).Get(0))._lbltitle_click();
        ((clscheckbox) dev._campos.Get("idControlNotify"))._lbltitle_click();
        ((b4xseekbar) dev._campos.Get("allowDistanceOpenAutorizado"))._setvalue(500);
        ((android.view.View) ((java.util.Map<String, Object>) ((java.util.Map<String, Object>) dev._campos.Get("weekDaysLabels")).get("3")).get("view")).performClick();
        leave(true);
        until(() -> resident(102).get("schedules").toString().contains("weekDay=3"));
        java.util.Map<String, Object> b = resident(102);
        assertEquals(1, ((Number) ((java.util.Map<String, Object>) ((java.util.List<Object>) b.get("grants")).get(0)).get("isBlocked")).intValue());
        assertEquals(101, ((Number) b.get("idControlNotify")).intValue());
        assertEquals(500, ((Number) b.get("allowDistanceOpenAutorizado")).intValue());
        assertEquals("[{weekDay=1, startTime=8:00, endTime=20:00}, {weekDay=3, startTime=8:00, endTime=17:00}, {weekDay=5, startTime=8:00, endTime=20:00}]", String.valueOf(b.get("schedules"))); // his days keep their hours, the new one those its slider offers
        assertEquals("31-01-2037", b.get("dateEndAutorizado")); // the expiry kept as it was
    }

    @Test
    public void aClearedExpiryReadsUndefined() throws Exception {
        openBruno();
        clsmenuitem row = (clsmenuitem) dev._campos.Get("calendar");
        ((android.view.View) row._mpanel.getObject()).performClick(); // the expiry row
        until(() -> dev._datepicker.bottomCard._getisopen());
        String delete = xc.getStringRes(main.processBA, 983476);
        until(() -> tap(delete)); // the sheet's delete button
        until(() -> "Indefinido".equals(String.valueOf(row._lbltitle.getText())));
        assertEquals("", row.getTag()); // no date kept
    }

    @Test
    public void theOwnersOwnEditCarriesNoOtherUsersExpiry() throws Exception {
        openBruno();
        dev._home_click(); // nothing changed: back to the users
        until(() -> tap("Rojas, Ana"));
        until(() -> dev._campos.ContainsKey("weekDaysLabels"));
        Object notify = resident(101).get("idControlNotify");
        ((clscheckbox) dev._campos.Get("idControlNotify"))._lbltitle_click();
        leave(true);
        until(() -> !String.valueOf(notify).equals(String.valueOf(resident(101).get("idControlNotify"))));
        assertEquals("", resident(101).get("dateEndAutorizado")); // Bruno's expiry stays his
    }

    java.util.Map<String, Object> gate() {
        return app.row("accesses", "idAcceso", 2001);
    }

    boolean formSettled() {
        try { return xc._md5(main.processBA, dev._getformdata()).equals(dev.originalMd5); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** The accesses list; a tap on its row opens the access form. */
    void openGate() throws Exception {
        dev._showaccesses();
        clsmenuitem row = null;
        for (int k = 0; k < dev._listdata._getsize(); k++) if (dev._listdata._getpanel(k).getTag() instanceof clsmenuitem) row = (clsmenuitem) dev._listdata._getpanel(k).getTag();
        ((android.view.View) row._mpanel.getObject()).performClick();
        until(() -> dev._campos.ContainsKey("openCloseThread") && "ACCESS".equals(dev._listdata._asview().getTag()) && formSettled());
    }

    @Test
    @SuppressWarnings("unchecked")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // labels take their texts' sizes
    public void anOwnerRenamesAndTimesAnAccessOnLeaving() throws Exception {
        dev._showaccesses();
        settle();
        for (int k = 0; k < dev._listdata._getsize(); k++) if (dev._listdata._getpanel(k).getTag() instanceof clsmenuitem) {
            android.view.ViewGroup row = (android.view.ViewGroup) ((clsmenuitem) dev._listdata._getpanel(k).getTag())._mpanel.getObject();
            assertTrue(row.getChildAt(row.getChildCount() - 1).getHeight() <= row.getHeight()); // the access's status icon fits its row
        }
        openGate();
        android.widget.TextView value = (android.widget.TextView) ((java.util.Map<String, Object>) ((b4xseekbar) dev._campos.Get("allowDistanceOpen"))._tag).get("label");
        assertTrue(value.getHeight() >= value.getLineHeight()); // the distance's value shows whole
        ((as_textfieldadvanced) dev._campos.Get("acceso"))._settext("Portón norte");
        ((clscheckbox) dev._campos.Get("isActive"))._lbltitle_click();
        ((android.view.View) ((java.util.Map<String, Object>) ((b4xseekbar) dev._campos.Get("allowDistanceOpen"))._tag).get("btnPlus")).performClick(); // unrestricted (0), one step up
        ((b4xseekbar) dev._campos.Get("openCloseInterval"))._setvalue(1500);
        ((b4xseekbar) dev._campos.Get("openCloseThread"))._setvalue(5);
        leave(true);
        until(() -> "Portón norte".equals(gate().get("acceso")));
        assertEquals(0, ((Number) gate().get("isActive")).intValue());
        assertEquals(25, ((Number) gate().get("allowDistanceOpen")).intValue());
        assertEquals(1500, ((Number) gate().get("openCloseInterval")).intValue());
        assertEquals(5, ((Number) gate().get("openCloseThread")).intValue());
        until(() -> "ACCESSES".equals(dev._listdata._asview().getTag()) && shows("Portón norte")); // back on the list, as stored
    }

    @Test
    public void anAccessOpenedAgainShowsWhatWasStored() throws Exception {
        openGate();
        ((clscheckbox) dev._campos.Get("isActive"))._lbltitle_click();
        ((b4xseekbar) dev._campos.Get("allowDistanceOpen"))._setvalue(100);
        ((b4xseekbar) dev._campos.Get("openCloseInterval"))._setvalue(1500);
        ((b4xseekbar) dev._campos.Get("openCloseThread"))._setvalue(5);
        String saved = dev._getformdata();
        leave(true);
        until(() -> 5 == ((Number) gate().get("openCloseThread")).intValue() && "ACCESSES".equals(dev._listdata._asview().getTag()));
        openGate(); // its form built again from the server's answer
        assertEquals(saved, dev._getformdata()); // switched off, 100 m, 1500 ms and 5 s, each in its own field
    }

    @Test
    public void leavingUnchangedAsksNothingAndDiscardingSendsNothing() throws Exception {
        openGate();
        dev._home_click(); // nothing changed: straight back to the list
        until(() -> "ACCESSES".equals(dev._listdata._asview().getTag()));
        assertFalse(shows(xc._translate(main.processBA, "BTN.UPDATE").toUpperCase()));
        openGate();
        ((as_textfieldadvanced) dev._campos.Get("acceso"))._settext("Otro nombre");
        leave(false);
        until(() -> "ACCESSES".equals(dev._listdata._asview().getTag()));
        assertEquals("Portón casa", gate().get("acceso"));
    }

    @Test
    public void anOwnerHandsTheAdminToAnotherUser() throws Exception {
        dev._showusers();
        until(() -> tap(xc._translate(main.processBA, "DEVICECONFIG.TRANSFER").toUpperCase()));
        until(() -> tap("Díaz, Bruno"));
        String ok = xc._translate(main.processBA, "BTN.CONFIRM").toUpperCase();
        until(() -> click(ok));
        until(() -> "102".equals(String.valueOf(property2().get("idControlDevice"))));
        assertEquals(1, ((Number) resident(102).get("isOwner")).intValue());
        assertEquals(0, ((Number) resident(101).get("isOwner")).intValue());
    }

    @Test
    public void theLicenceOffersARenewalAYearPastItsExpiry() throws Exception {
        openLicence();
        until(() -> shows(xc._gettext(main.processBA, "DEVICECONFIG.RENEW2").replace("DDD", "01-03-2038").replace("UUU", "3")));
    }

    @Test
    public void theLicencePageIsLeftByTheBackKey() throws Exception {
        openLicence();
        main.mostCurrent.onBackPressed(); // no payment's detail was opened
        until(() -> top().equals("puserdevice"));
    }

    @Test
    public void thePaidTransactionsAreListed() throws Exception {
        openLicence();
        until(() -> tap(xc.getText(main.processBA, "DEVICECONFIG.PAYDONE")));
        until(() -> shows("#9001 - 2026-03-01"));
        android.view.View row = find(decor(), v -> v.getTag() instanceof clsmenuitem && v.isShown() && ((clsmenuitem) v.getTag())._titletext.startsWith("#9001"));
        assertEquals(xc._iconchar(main.processBA, 988112), ((clsmenuitem) row.getTag())._dpleft._text); // the paid icon
        until(() -> tap("#9001 - 2026-03-01"));
        until(() -> shows("$24.990")); // its detail lists what was bought
    }

    /** The device page opened again after the night theme is chosen on the main page. */
    void deviceAtNight() throws Exception {
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage"));
        nightTheme();
        ((b4xmainpage) page("MainPage"))._btnconfigowner_click(Common.createMap(new Object[]{"idPropiedad", 2}));
        until(() -> top().equals("puserdevice") && ((userdevice) page("pUserDevice"))._data.IsInitialized() && ((userdevice) page("pUserDevice"))._data.ContainsKey("idPropiedad"));
        dev = (userdevice) page("pUserDevice");
    }

    @Test
    public void theContactsPermissionsWordReadsAtNight() throws Exception {
        deviceAtNight();
        dev._btnadduser_click();
        until(() -> dev._campos.ContainsKey("movil"));
        dev._clsagenda_click(); // the phone's contacts not allowed yet
        until(() -> find(decor(), "OK") != null);
        assertTrue(readable(find(decor(), "OK"))); // not white on the night's pale blue
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theChosenDaysOfAUsersFormReadAtNight() throws Exception {
        deviceAtNight();
        openBruno(); // his Monday and Friday stored
        java.util.Map<String, Object> days = (java.util.Map<String, Object>) dev._campos.Get("weekDaysLabels");
        ((android.view.View) ((java.util.Map<String, Object>) days.get("3")).get("view")).performClick(); // Wednesday chosen too
        settle();
        for (String d : new String[] {"1", "3"}) assertTrue(d, readable((android.view.View) ((java.util.Map<String, Object>) days.get(d)).get("view"))); // not white on the night's pale blue
    }

    @Test
    public void theStepKeysOfTheGatesAndAUsersFormReadAtNight() throws Exception {
        deviceAtNight();
        openGate(); // its distance, interval and opening-time bars
        for (String b : new String[] {"allowDistanceOpen", "openCloseInterval", "openCloseThread"}) stepKeysRead(dev._campos.Get(b));
        dev._home_click(); // nothing changed: back to the list
        until(() -> "ACCESSES".equals(dev._listdata._asview().getTag()));
        openBruno(); // his distance bar
        stepKeysRead(dev._campos.Get("allowDistanceOpenAutorizado"));
    }

    /** The - and + keys beside a bar: their signs read on the keys, not white on the night's pale blue. */
    static void stepKeysRead(Object bar) {
        for (int sign : new int[] {-1, 1})
            assertTrue(bar + " " + sign, readable(find(decor(), v -> v.getTag() instanceof java.util.Map && ((java.util.Map<?, ?>) v.getTag()).get("bar") == bar && Integer.signum(((Number) ((java.util.Map<?, ?>) v.getTag()).get("value")).intValue()) == sign)));
    }

    @Test
    public void theLocationRequestsContinueReadsAtNight() throws Exception {
        deviceAtNight();
        assertTrue(tap("Casa Ana")); // the property form; its map first asks for the location
        String c = xc._translate(main.processBA, "BTN.CONTINUE").toUpperCase();
        until(() -> find(decor(), c) != null);
        assertTrue(readable(find(decor(), c))); // not white on the night's pale blue
    }

    @Test
    public void aPaymentsDetailTitleReadsOnItsSheetAtNight() throws Exception {
        deviceAtNight();
        userdevicelicence lic = openLicence();
        until(() -> tap(xc.getText(main.processBA, "DEVICECONFIG.PAYDONE")));
        until(() -> tap("#9001 - 2026-03-01"));
        until(() -> shows("$24.990") && lic._bottompanel._drawer._getisopen());
        settle();
        android.widget.TextView t = (android.widget.TextView) find((android.view.View) lic._bottompanel._lbltitle._labelview().getObject(), v -> v instanceof android.widget.TextView);
        int fg = ((android.text.Spanned) t.getText()).getSpans(0, t.length(), android.text.style.ForegroundColorSpan.class)[0].getForegroundColor();
        assertTrue("the sheet's title '" + t.getText() + "' reads on its ground", contrasts(fg, ground(t)));
    }

    userdevicelicence openAddUsers() throws Exception {
        userdevicelicence lic = openLicence();
        until(() -> tap(xc.getText(main.processBA, "DEVICECONFIG.ADDUSERS")));
        until(() -> lic._labels.ContainsKey("lblUsers") && "ADDUSERS".equals(lic._listdata._asview().getTag()));
        return lic;
    }

    @Test
    public void morePaidUsersRaiseTheLicence() throws Exception {
        server.Server.setPaymentApproved(true);
        try {
            userdevicelicence lic = openAddUsers();
            until(() -> tap("+"));
            until(() -> shows("2"));
            lic._btncalculateusers_click();
            until(() -> lic._labels.ContainsKey("rate") && shows("2 usuarios adicionales")); // the quote names what it charges
            assertNotNull(find(decor(), "$3.980")); // and shows what it costs under its name, as the renewal's items show theirs, not only in the total
            lic._btncheckoutusers_click(); // the checkout opens in the page's web view, which hands its answer to the page
            android.webkit.WebView wv = (android.webkit.WebView) lic._webview.getObject();
            until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(wv).getLastLoadedUrl()).contains("devices.checkout.aspx"));
            String checkout = org.robolectric.Shadows.shadowOf(wv).getLastLoadedUrl();
            lic._wv_pagefinished(checkout); // the checkout has loaded: the web view shows it
            until(wv::isShown);
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(checkout).openConnection();
            c.setInstanceFollowRedirects(false);
            assertTrue(c.getHeaderField("Location").endsWith("/ok"));
            lic._wv_overrideurl(c.getHeaderField("Location"));
            assertFalse(wv.isShown()); // its answer shows over the licence page, not under the spent checkout
            until(() -> shows("Pago ha sido aprobado") && click("OK")); // tapped as soon as it shows
            until(() -> "GENERAL".equals(lic._listdata._asview().getTag()) && 5 == ((Number) lic._devicedata.Get("deviceUsersLicence")).intValue()); // the licence page, built again with the new licence
            for (int i = 0; i < 5 && !top().equals("puserdevice"); i++) { main.mostCurrent.onBackPressed(); settle(); }
            until(() -> 5 == ((Number) dev._data.Get("deviceUsersLicence")).intValue()); // back on the device page, which holds the new licence
            assertFalse(String.valueOf(lastToast()).contains("simValidation")); // the request's address stays in the log
        } finally {
            server.Server.setPaymentApproved(false);
        }
    }

    @Test
    public void aLicenceTheServerCannotSendIsToldOverItsPage() throws Exception {
        app.srv.stop();
        dev._btnlicence_click(null);
        until(() -> top().equals("puserdevicelicence"));
        String err = xc._geterrortext(main.processBA, "ERR.COM2");
        until(() -> shows(err) && click("OK")); // over the licence page opened above, answered there
    }

    /** The server gone before the checkout: told, and the licence page not left under its wait. */
    void toldWithoutServer(userdevicelicence lic) {
        until(() -> shows(xc._geterrortext(main.processBA, "ERR.COM2")) && click("OK"));
        assertEquals(0f, ((android.view.View) lic._loadingoverlay._panel.getObject()).getAlpha(), 0f);
    }

    @Test
    public void aUsersCheckoutTheServerCannotAnswerLeavesThePageUnveiled() throws Exception {
        userdevicelicence lic = openAddUsers();
        until(() -> tap("+"));
        lic._btncalculateusers_click();
        until(() -> lic._labels.ContainsKey("rate"));
        app.srv.stop();
        lic._btncheckoutusers_click();
        toldWithoutServer(lic);
    }

    @Test
    public void aRenewalCheckoutTheServerCannotAnswerLeavesThePageUnveiled() throws Exception {
        userdevicelicence lic = openLicence();
        lic._btnrenew_click(null);
        until(() -> lic._labels.ContainsKey("lblUsers"));
        lic._btncalculaterenew_click();
        until(() -> lic._labels.ContainsKey("rate"));
        app.srv.stop();
        lic._btncheckoutrenew_click();
        toldWithoutServer(lic);
    }

    @Test
    public void noMoreUsersThanTheDeviceTakes() throws Exception {
        userdevicelicence lic = openAddUsers();
        android.widget.TextView n = (android.widget.TextView) lic._labels.Get("lblUsers");
        for (int k = 0; k < 7; k++) tap("+"); // 10 at most, 3 licensed
        assertEquals("7", n.getText().toString());
        String w = xc._translate(main.processBA, "DEVICECONFIG.WARN2");
        until(() -> w.equals(lastToast()));
    }

    @Test
    public void aNumberWithoutItsCountryCodeIsRefusedOnTheAddUserForm() throws Exception {
        dev._btnadduser_click();
        until(() -> dev._campos.ContainsKey("movil"));
        ((as_textfieldadvanced) dev._campos.Get("movil"))._gettextfield().setText("955511111"); // the mobile without its 56
        dev._btnsaveuser_click();
        until(() -> xc._translate(main.processBA, "DEVICECONFIG.INVALIDMOBILE").equals(lastToast()));
        settle();
        assertFalse(shows(xc._translate(main.processBA, "DEVICECONFIG.CONFIRMADD"))); // nothing to confirm
        assertEquals(0, residents("955511111") + residents("56955511111"));
    }

    @Test
    public void theBackKeyPutsTheContactsWordAwayBeforeItLeavesTheUsersForm() throws Exception {
        dev._btnadduser_click();
        until(() -> dev._campos.ContainsKey("movil"));
        dev._clsagenda_click(); // the phone's contacts not allowed yet: the word before Android's question
        until(() -> find(decor(), "OK") != null);
        main.mostCurrent.onBackPressed(); // the word goes as its OK does, the form stays
        answerPermission(false);
        until(() -> find(decor(), "OK") == null);
        assertEquals("puserdevice", top());
        assertTrue(dev._listdata2._asview().getVisible()); // the user's form, not the users' list under the word
    }

    @Test
    public void anOwnerAddsAUserFromThePhonesContacts() throws Exception {
        PhoneContacts.add("Elena Mora", "+56 9 5551 1111");
        org.robolectric.Shadows.shadowOf(main.mostCurrent.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        dev._btnadduser_click();
        until(() -> dev._campos.ContainsKey("movil"));
        dev._clsagenda_click();
        until(() -> top().equals("pauxclscontacts") && shows("Elena Mora"));
        until(() -> tap("Elena Mora"));
        until(() -> top().equals("puserdevice"));
        dev._btnsaveuser_click();
        String ok = xc._translate(main.processBA, "BTN.CONFIRM");
        until(() -> click(ok));
        until(() -> residents("56955511111") == 1);
    }

    /** The action bar's shown icon tagged tag, or null. */
    android.view.View barIcon(String tag) {
        return find((android.view.View) dev._actionbar._base.getObject(), v -> tag.equals(v.getTag()) && v.isShown());
    }

    @Test
    public void theBarKeepsOnlyTheIconsOfWhatItShows() throws Exception {
        until(() -> tap(xc._gettext(main.processBA, "TAG.USERS")));
        until(() -> barIcon("ADDUSER") != null); // the users list's +
        barIcon("ADDUSER").performClick();
        until(() -> dev._campos.ContainsKey("movil"));
        settle();
        assertNull(barIcon("ADDUSER")); // not on the form it opens
        main.mostCurrent.onBackPressed();
        until(() -> barIcon("ADDUSER") != null);
        main.mostCurrent.onBackPressed();
        until(() -> "GENERAL".equals(dev._listdata._asview().getTag()));
        settle();
        assertNull(barIcon("ADDUSER")); // not on the menu, nor on the property form it leads to
        openProperty();
        dev._mapclick_click();
        answerPermission(false);
        until(() -> dev._mapready && barIcon("MAPOK") != null);
        barIcon("MAPOK").performClick();
        settle();
        assertNull(barIcon("MAPOK")); // the big map's OK goes with it
    }

    @Test
    public void anOwnerMovesThePinOnTheBigMapAndItIsStoredOnLeaving() throws Exception {
        openProperty();
        dev._mapclick_click();
        answerPermission(false);
        until(() -> dev._mapready && dev._bigmap.IsInitialized());
        anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
        cp.Initialize(-33.4378, -70.6504, 14f);
        dev._bigmap.MoveCamera(cp.getObject()); // the owner drags the map: the pin stays in its centre
        until(() -> ((as_textfieldadvanced) dev._campos.Get("direccion"))._gettext().startsWith("Plaza de Armas"));
        leave(true);
        until(() -> property2().get("direccion").toString().startsWith("Plaza de Armas"));
        assertEquals(-70.6504, (Double) property2().get("lon"), 1e-6);
        for (Object s : (java.util.List<?>) property2().get("sectors")) assertEquals(-70.6504, (Double) ((java.util.Map<?, ?>) s).get("lon"), 1e-6); // where the main page's card leads
    }

    @Test
    public void aUserWithoutAScheduleHasItsDaysFoldedUnderTheUntickedBox() throws Exception {
        dev._showusers();
        for (String key : new String[] {"DEVICECONFIG.ADDUSER", "DEVICECONFIG.TRANSFER"}) // the users list's add and transfer rows, in the accent colour
            assertEquals(key, col._accentcolor(main.processBA), rowTitled(xc._gettext(main.processBA, key).toUpperCase())._lbltitle.getObject().getCurrentTextColor());
        until(() -> tap("Rojas, Ana")); // no schedule kept for her
        until(() -> dev._campos.ContainsKey("weekDaysLabels"));
        assertFalse(((clscheckbox) dev._campos.Get("idPolicy"))._getchecked());
        settle();
        int n = dev._listdata._getsize();
        for (int i = n - 9; i < n; i++) assertEquals("row " + i, 1, dev._listdata._getpanel(i).getHeight()); // the days and their divider, as unticking the box folds them
    }

    /** The gear of the main page's card for the property idPropiedad (offered, visible, only to the device's controller). */
    static android.view.View gear(int idPropiedad) {
        String g = xc._getstring(main.processBA, 984212);
        return find(decor(), v -> v instanceof android.widget.TextView && g.equals(String.valueOf(((android.widget.TextView) v).getText()))
                && v.getTag() instanceof java.util.Map && String.valueOf(idPropiedad).equals(String.valueOf(((java.util.Map<?, ?>) v.getTag()).get("idPropiedad")).replace(".0", "")));
    }

    @Test
    public void afterHandingTheAdminOverTheMainPageOffersHerNoDeviceSettings() throws Exception {
        main.mostCurrent.onBackPressed();
        until(() -> top().equals("mainpage") && gear(2) != null && gear(2).getVisibility() == android.view.View.VISIBLE); // hers while she controls the device
        ((b4xmainpage) page("MainPage"))._btnconfigowner_click(Common.createMap(new Object[]{"idPropiedad", 2}));
        until(() -> top().equals("puserdevice") && page("pUserDevice") != dev);
        userdevice d = (userdevice) page("pUserDevice");
        until(() -> d._data.IsInitialized() && d._data.ContainsKey("usuarios"));
        d._showusers();
        until(() -> tap(xc._translate(main.processBA, "DEVICECONFIG.TRANSFER").toUpperCase()));
        until(() -> tap("Díaz, Bruno"));
        String ok = xc._translate(main.processBA, "BTN.CONFIRM").toUpperCase();
        until(() -> click(ok));
        until(() -> "102".equals(String.valueOf(property2().get("idControlDevice"))) && top().equals("mainpage"));
        settle();
        until(() -> gear(2) != null && gear(2).getVisibility() != android.view.View.VISIBLE); // Bruno's now: her card offers no settings the server would refuse her
    }

    @Test
    public void anAccessesActiveAndInactiveMarksReadOnTheirRows() throws Exception {
        accessMarksRead(); // active
        openGate();
        ((clscheckbox) dev._campos.Get("isActive"))._lbltitle_click(); // the access switched off
        leave(true);
        until(() -> ((Number) gate().get("isActive")).intValue() == 0 && "ACCESSES".equals(dev._listdata._asview().getTag()));
        accessMarksRead(); // inactive
    }

    /** Each access row's status mark on the device page reads on its row. */
    void accessMarksRead() throws Exception {
        dev._showaccesses();
        settle();
        int rows = 0;
        for (int k = 0; k < dev._listdata._getsize(); k++) if (dev._listdata._getpanel(k).getTag() instanceof clsmenuitem) {
            android.view.ViewGroup row = (android.view.ViewGroup) ((clsmenuitem) dev._listdata._getpanel(k).getTag())._mpanel.getObject();
            clsdrawpanel mark = (clsdrawpanel) find(row.getChildAt(row.getChildCount() - 1), v -> v.getTag() instanceof clsdrawpanel).getTag();
            assertTrue("the access's status mark reads on its row", contrasts(mark._textcolor, ((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor()));
            rows++;
        }
        assertTrue(rows > 0);
    }

    @Test
    public void anExpiredLicencesMarkIsInTheDangerColour() throws Exception {
        property2().put("licenceExpires", java.time.LocalDate.now().minusDays(3).toString());
        main.mostCurrent.onBackPressed(); // the device page opened again: its menu marks the licence row
        until(() -> top().equals("mainpage"));
        ((b4xmainpage) page("MainPage"))._btnconfigowner_click(Common.createMap(new Object[]{"idPropiedad", 2}));
        until(() -> top().equals("puserdevice") && (dev = (userdevice) page("pUserDevice"))._data.IsInitialized() && dev._data.ContainsKey("daysToExpire") && shows(xc._gettext(main.processBA, "DEVICECONFIG.EXPIRES")));
        settle();
        android.widget.TextView title = (android.widget.TextView) find(decor(), xc._gettext(main.processBA, "DEVICECONFIG.BUY")), mark = (android.widget.TextView) find(decor(), xc._gettext(main.processBA, "DEVICECONFIG.EXPIRES"));
        int[] t = new int[2], m = new int[2];
        title.getLocationOnScreen(t);
        mark.getLocationOnScreen(m);
        assertTrue("the mark clear of the row's title", t[0] + title.getTotalPaddingLeft() + title.getLayout().getLineRight(0) < m[0] + mark.getTotalPaddingLeft() + mark.getLayout().getLineLeft(0));
        openLicence();
        clsmenuitem row = rowTitled(xc.getText(main.processBA, "DEVICECONFIG.CONFIG"));
        assertEquals(xc.getIconText(main.processBA, 983078), row._dpleft._text); // the alert icon of an expired licence
        assertEquals(col._dangercolor(main.processBA), row._dpleft._textcolor); // in the danger colour
        assertTrue(shows(xc.getText(main.processBA, "DEVICECONFIG.LICENCE2").split("DDD")[0])); // and says it expired
        assertTrue(contrasts(row._dpleft._textcolor, ((android.graphics.drawable.ColorDrawable) ((android.view.View) row._mpanel.getObject()).getBackground()).getColor()));
    }

    /** The clsmenuitem row on screen whose title is t. */
    static clsmenuitem rowTitled(String t) {
        until(() -> find(decor(), v -> v.getTag() instanceof clsmenuitem && t.equals(String.valueOf(((clsmenuitem) v.getTag())._lbltitle.getText()))) != null);
        return (clsmenuitem) find(decor(), v -> v.getTag() instanceof clsmenuitem && t.equals(String.valueOf(((clsmenuitem) v.getTag())._lbltitle.getText()))).getTag();
    }

    @Test
    public void theAddUserFormsMobileFieldShowsThePlusBeforeTheNumber() throws Exception {
        dev._btnadduser_click();
        until(() -> dev._campos.ContainsKey("movil"));
        as_textfieldadvanced movil = (as_textfieldadvanced) dev._campos.Get("movil");
        movil._gettextfield().setText("56987654321"); // typed as the server keeps numbers: the form puts the "+" before them
        settle();
        assertTrue(movil._getleadingicon().Visible);
        assertNotNull(movil._getleadingicon().Icon);
        assertTrue(((android.view.View) movil.leading.view.getObject()).isShown());
        int[] at = new int[2];
        android.view.View save = find(decor(), xc._gettext(main.processBA, "REGISTER.TITLE").toUpperCase());
        save.getLocationInWindow(at);
        assertEquals(at[0], decor().getWidth() - at[0] - save.getWidth()); // its button centred, with a margin on each side as the BLE pages' list buttons have
    }

    @Test
    public void aLocationAllowedOnThePropertyFormGivesTheCardsTheirDistance() throws Exception {
        String before = GateOpenTest.card("PP")._xdetaillabel._text; // from the location 0, 0
        MainPageTest.moveTo(-33.50, -70.70, 0);
        assertTrue(tap("Casa Ana")); // the property form; its map asks for the location
        String c = xc._translate(main.processBA, "BTN.CONTINUE").toUpperCase();
        until(() -> click(c));
        answerPermission(true);
        until(() -> !before.equals(GateOpenTest.card("PP")._xdetaillabel._text)); // the cards on the main page beneath kept their distance from 0, 0
    }

    @Test
    public void thePropertysMapStaysBelowItsAddressAfterTheScreenTurnsAndBack() throws Exception {
        openProperty();
        int top = dev._listdata1._asview().getTop(); // placed below the name and address rows, as the form is built
        assertTrue(top > dev._actionbar._getbarheight());
        app.turnTheScreenAndBack();
        assertEquals("puserdevice", top());
        assertEquals(top, dev._listdata1._asview().getTop()); // the map is not left over the address field
    }

    @Test
    public void aPaymentAppLinkInTheCheckoutOpensTheAppOnThePayment() throws Exception {
        userdevicelicence lic = openLicence();
        lic._wv_overrideurl("intent://pay?occ=1710001#Intent;scheme=onepay;package=cl.transbank.onepay;end"); // the checkout hands the payment over to the Onepay app
        android.content.Intent i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cl.transbank.onepay", i.getAction());
        assertEquals("onepay://pay?occ=1710001", i.getDataString()); // the payment the link names, not the text of a parsed Intent
    }
}
