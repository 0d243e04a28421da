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

    userunit openUnit() throws Exception {
        if (app == null) app = new AppRun();
        app.signIn("56912345678");
        openUnitPage();
        until(() -> top().equals("puserunit"));
        userunit u = (userunit) page("pUserUnit");
        until(() -> "GENERAL".equals(u._listdata._asview().getTag()) && u._listdata._getsize() > 2);
        return u;
    }

    /** The unit card's cog on the main page: its COMMUNITY property opens the unit page. */
    void openUnitPage() throws Exception {
        List props = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._userdata.Get("properties"));
        Map unit = null;
        for (int i = 0; i < props.getSize(); i++) {
            Map p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) props.Get(i));
            if ("COMMUNITY".equals(p.Get("deviceVersion"))) unit = p;
        }
        ((b4xmainpage) page("MainPage"))._btnconfigunit_click(unit);
    }

    java.util.Map<String, Object> resident(int id) {
        return app.row("residents", "idResidente", id);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theUnitOwnerBlocksAndSchedulesHerAccessAndSaves() throws Exception {
        app = new AppRun();
        resident(5001).put("dateEndAutorizado", "28-02-2027");
        userunit u = openUnit();
        until(() -> tap("Rojas, Ana"));
        until(() -> u._iconmap.ContainsKey("weekDaysLabels") && !u.originalMd5.isEmpty());
        ((clscheckbox) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List<Object>) u._iconmap.Get("idAutorizados"))).Get(0))._lbltitle_click();
        ((clscheckbox) u._iconmap.Get("idControlNotify"))._lbltitle_click();
        ((clscheckbox) u._iconmap.Get("idPolicy"))._lbltitle_click();
        ((android.view.View) ((java.util.Map<String, Object>) ((java.util.Map<String, Object>) u._iconmap.Get("weekDaysLabels")).get("2")).get("view")).performClick();
        u._home_click();
        String b = xc._translate(main.processBA, "BTN.UPDATE").toUpperCase();
        until(() -> shows(b));
        u._home_click(); // back closes the sheet, which asks for a button: the edited form stays
        settle();
        assertEquals("puserunit", top());
        u._home_click();
        until(() -> click(b));
        until(() -> String.valueOf(resident(5001).get("schedules")).contains("weekDay=2"));
        java.util.Map<String, Object> c = resident(5001);
        assertEquals(1, ((Number) ((java.util.Map<String, Object>) ((java.util.List<Object>) c.get("grants")).get(0)).get("isBlocked")).intValue());
        assertEquals(0, ((Number) c.get("idControlNotify")).intValue()); // notify was on: now off
        assertEquals("[{weekDay=2, startTime=8:00, endTime=17:00}]", String.valueOf(c.get("schedules"))); // the hours its slider offers a newly ticked day
        assertEquals("28-02-2027", c.get("dateEndAutorizado")); // the expiry kept as it was
        until(() -> String.valueOf(main._userdata.Get("properties")).contains("weekDay=2")); // the main page's cards, which reopen the unit, hold it too
        assertTrue(main.adminData.ContainsKey("adminFunctions")); // her administration is kept: the answer is the unit's
    }

    @Test
    public void aClearedExpiryReadsUndefined() throws Exception {
        app = new AppRun();
        resident(5001).put("dateEndAutorizado", "28-02-2027");
        userunit u = openUnit();
        until(() -> tap("Rojas, Ana"));
        until(() -> u._iconmap.ContainsKey("calendar"));
        clsmenuitem row = (clsmenuitem) u._iconmap.Get("calendar");
        ((android.view.View) row._mpanel.getObject()).performClick(); // the expiry row
        until(() -> u._calendar.bottomCard._getisopen());
        until(() -> tap(xc.getStringRes(main.processBA, 983476))); // the sheet's delete button
        until(() -> "Indefinido".equals(String.valueOf(row._lbltitle.getText()))); // not the old date
        assertEquals("", row.getTag());
    }

    @Test
    public void theUnitLogIsShownByDate() throws Exception {
        openUnit();
        until(() -> tap(xc.Translate(main.processBA, "DEVICECONFIG.LOGS")));
        until(() -> shows("2026-12-15"));
        clsmenuitem day = (clsmenuitem) find(decor(), v -> v.getTag() instanceof clsmenuitem && "2026-12-15".equals(((clsmenuitem) v.getTag())._titletext)).getTag();
        assertEquals("1", day._titlelabel._gettext()); // the unit's one record that day, beside its date
        assertTrue(day._titlelabel._getview().getVisible());
        until(() -> tap("2026-12-15"));
        until(() -> shows("Apertura APP Portón peatonal"));
        assertFalse(shows("Apertura APP Portón vehicular")); // another day's
        assertFalse(shows("Apertura APP Barrera subterráneo")); // Bruno's, of another unit
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDaysLogListsOnlyTheOpeningsItsDateCounts() throws Exception {
        app = new AppRun();
        ((java.util.List<Object>) app.srv.table("logs")).add(new java.util.HashMap<>(java.util.Map.of("idLog", 9, "idPropiedad", 1, "idAcceso", 1001, "idControl", 103,
                "fecha", "2026-12-15", "hora", "09:10:00", "log", "Apertura GUEST Portón peatonal"))); // Carla, still pending in Ana's unit, let in as her guest
        openUnit();
        until(() -> tap(xc.Translate(main.processBA, "DEVICECONFIG.LOGS")));
        until(() -> tap("2026-12-15")); // counted 1: Ana's opening
        until(() -> shows("Apertura APP Portón peatonal"));
        assertFalse(shows("Apertura GUEST Portón peatonal")); // not a second row under that 1
    }

    /** Carla, pending in Ana's unit, approved by the administrator before Ana signs in. */
    userunit openUnitWithCarla() throws Exception {
        app = new AppRun();
        resident(5005).put("authorized", 1);
        return openUnit();
    }

    Object unitAdmin() {
        return app.row("units", "idUnidad", 301).get("idControlUnidad");
    }

    void pickNewAdmin() throws Exception {
        until(() -> tap(xc._translate(main.processBA, "DEVICECONFIG.TRANSFER").toUpperCase()));
        until(() -> tap("Soto, Carla"));
    }

    @Test
    public void theUnitOwnerHandsTheUnitToAnotherUser() throws Exception {
        openUnitWithCarla();
        pickNewAdmin();
        until(() -> click(xc._translate(main.processBA, "BTN.CONFIRM").toUpperCase()));
        until(() -> 103 == ((Number) unitAdmin()).intValue() && 1 == ((Number) resident(5005).get("isOwner")).intValue()); // the server's thread writes one, then the other
        assertEquals(0, ((Number) resident(5001).get("isOwner")).intValue());
    }

    @Test
    public void aUserGoneFromTheUnitCannotTakeItOver() throws Exception {
        openUnitWithCarla();
        pickNewAdmin();
        ((java.util.List<?>) app.srv.table("residents")).remove(resident(5005)); // Carla left meanwhile
        until(() -> click(xc._translate(main.processBA, "BTN.CONFIRM").toUpperCase()));
        until(() -> { String t = lastToast(); return t != null && (t.equals("STATUS.DESTERR") || t.equals(xc._translate(main.processBA, "STATUS.DESTERR"))); });
        assertEquals(101, ((Number) unitAdmin()).intValue());
    }


    @Test
    public void requestsTheServerCannotAnswerLeaveThePageUnveiled() throws Exception {
        userunit u = openUnitWithCarla();
        app.srv.stop();
        String err = xc._geterrortext(main.processBA, "ERR.COM2"), ok = xc._translate(main.processBA, "BTN.CONFIRM").toUpperCase();
        Runnable told = () -> {
            until(() -> shows(err) && click("OK"));
            assertEquals(0f, ((android.view.View) u._pd._panel.getObject()).getAlpha(), 0f); // the page is free, not left under its wait
        };
        until(() -> tap(xc.Translate(main.processBA, "DEVICECONFIG.LOGS")));
        until(() -> tap("2026-12-15"));
        told.run();
        u._home_click();
        pickNewAdmin();
        until(() -> click(ok));
        told.run();
        u._home_click(); // the sheet, kept for another try
        u._home_click();
        until(() -> tap("Soto, Carla"));
        until(() -> tagged("DELETEUSER") != null);
        tagged("DELETEUSER").performClick();
        until(() -> click(ok));
        told.run();
    }

    @Test
    public void aResidentsDeleteIconReadsOnTheBarAtNight() throws Exception {
        app = new AppRun();
        resident(5005).put("authorized", 1);
        app.signIn("56912345678");
        nightTheme(); // the unit page is first opened at night
        openUnitPage();
        until(() -> top().equals("puserunit") && tap("Soto, Carla"));
        until(() -> tagged("DELETEUSER") != null);
        assertTrue(readable(tagged("DELETEUSER"))); // her form's delete icon reads on the night bar, as the bar's back arrow does
    }

    @Test
    public void theUnitOwnerDeletesAUser() throws Exception {
        openUnitWithCarla();
        until(() -> tap("Soto, Carla"));
        until(() -> tagged("DELETEUSER") != null);
        tagged("DELETEUSER").performClick();
        until(() -> click(xc._translate(main.processBA, "BTN.CONFIRM").toUpperCase()));
        until(() -> resident(5005) == null);
        assertNotNull(resident(5001));
        until(() -> shows("Rojas, Ana") && !shows("Soto, Carla")); // the unit's page lists her no more
        until(() -> !String.valueOf(main._userdata.Get("properties")).contains("Soto")); // the main page's copy, which opens the unit again, lists her no more
    }

    @Test
    public void aDeletionClosedByBackDeletesNobodyWhenTheNextSheetIsAnswered() throws Exception {
        userunit u = openUnitWithCarla();
        until(() -> tap("Soto, Carla"));
        until(() -> tagged("DELETEUSER") != null && !u.originalMd5.isEmpty());
        tagged("DELETEUSER").performClick();
        until(() -> shows(xc._translate(main.processBA, "BTN.CONFIRM").toUpperCase()));
        u._home_click(); // the back arrow: the sheet goes, nothing deleted
        settle();
        Object notify = resident(5005).get("idControlNotify");
        ((clscheckbox) u._iconmap.Get("idControlNotify"))._lbltitle_click();
        u._home_click();
        until(() -> click(xc._translate(main.processBA, "BTN.UPDATE").toUpperCase())); // the save-or-discard sheet on leaving
        until(() -> resident(5005) != null && !String.valueOf(notify).equals(String.valueOf(resident(5005).get("idControlNotify"))));
    }

    @Test
    public void aPlainResidentsRowShowsTheUserIcon() throws Exception {
        openUnitWithCarla();
        until(() -> shows("Soto, Carla"));
        clsmenuitem row = (clsmenuitem) find(decor(), v -> v.getTag() instanceof clsmenuitem && ((clsmenuitem) v.getTag())._tag instanceof java.util.Map && 103 == anywheresoftware.b4a.BA.ObjectToNumber(((java.util.Map<?, ?>) ((clsmenuitem) v.getTag())._tag).get("idControl"))).getTag();
        assertEquals(xc.GetIconText(main.processBA, 983194), row.iconData.Get("icon")); // neither owner nor notified: the user icon
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theWeekdaysOfAResidentsScheduleReadOnTheirBadges() throws Exception {
        app = new AppRun();
        resident(5001).put("schedules", new java.util.ArrayList<>(java.util.List.of(new java.util.HashMap<>(java.util.Map.of("weekDay", 2, "startTime", "8:00", "endTime", "20:00"))))); // her Tuesday stored
        userunit u = openUnit();
        until(() -> tap("Rojas, Ana"));
        until(() -> u._iconmap.ContainsKey("weekDaysLabels"));
        settle();
        for (Object d : ((java.util.Map<String, Object>) u._iconmap.Get("weekDaysLabels")).values())
            assertTrue(readable((android.view.View) ((java.util.Map<String, Object>) d).get("view")));
        OwnerDeviceTest.wholeDaySwitchedOffAndOn(u._iconmap, 2); // Tuesday
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theChosenWeekdaysReadOnTheirBadgesAtNight() throws Exception {
        app = new AppRun();
        resident(5001).put("schedules", new java.util.ArrayList<>(java.util.List.of(new java.util.HashMap<>(java.util.Map.of("weekDay", 2, "startTime", "8:00", "endTime", "20:00"))))); // her Tuesday stored
        app.signIn("56912345678");
        nightTheme(); // the unit page is first opened at night
        openUnitPage();
        userunit u = (userunit) page("pUserUnit");
        until(() -> top().equals("puserunit") && tap("Rojas, Ana"));
        until(() -> u._iconmap.ContainsKey("weekDaysLabels"));
        java.util.Map<String, Object> days = (java.util.Map<String, Object>) u._iconmap.Get("weekDaysLabels");
        ((android.view.View) ((java.util.Map<String, Object>) days.get("3")).get("view")).performClick(); // Wednesday chosen too
        settle();
        for (String d : new String[] {"2", "3"}) assertTrue(d, readable((android.view.View) ((java.util.Map<String, Object>) days.get(d)).get("view"))); // not white on the night's pale blue
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWholeDayScheduleReadsFromMidnightOnTheDayTheClocksGoForward() throws Exception {
        java.util.TimeZone was = java.util.TimeZone.getDefault();
        java.lang.reflect.Field dtZone = anywheresoftware.b4a.keywords.DateTime.class.getDeclaredField("timeZone");
        dtZone.setAccessible(true);
        Object dtWas = dtZone.get(null);
        java.util.Calendar today = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT-4"));
        // Santiago's rule, its change falling today (named as the month's n-th weekday, which a 29 February takes too): at midnight the clocks go forward to 01:00 (summer time until April)
        java.util.TimeZone santiago = new java.util.SimpleTimeZone(-4 * 3600000, "America/Santiago-today", today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_WEEK_IN_MONTH), today.get(java.util.Calendar.DAY_OF_WEEK), 0, java.util.Calendar.APRIL, 6, 0, 0);
        ((java.util.SimpleTimeZone) santiago).setStartYear(today.get(java.util.Calendar.YEAR)); // from this year: the rule moves no other year's clock (on 15 January it moved that of the day the app reads an hour on)
        java.util.TimeZone.setDefault(santiago);
        dtZone.set(null, santiago); // the phone's zone, as DateTime reads it at start
        try {
            app = new AppRun();
            resident(5001).put("schedules", new java.util.ArrayList<>(java.util.List.of(new java.util.HashMap<>(java.util.Map.of("weekDay", 2, "startTime", "0:00", "endTime", "24:00"))))); // her Tuesdays, the whole day
            userunit u = openUnit();
            until(() -> tap("Rojas, Ana"));
            until(() -> u._iconmap.ContainsKey("weekDaysLabels"));
            settle();
            assertEquals(0, ((asrangeseekbar) u._iconmap.Get("startTime2")).getStartValue()); // from 0: 0:00 does not exist today, and was read as 23 here (1 with the JDK's own America/Santiago)
            assertEquals(xc.getString(main.processBA, "TAG.ALLDAY"), String.valueOf(((android.widget.TextView) u._iconmap.Get("lblStartTime2")).getText()));
        } finally {
            java.util.TimeZone.setDefault(was);
            dtZone.set(null, dtWas);
        }
    }

    @Test
    public void aResidentWithoutAScheduleHasItsDaysFoldedUnderTheUntickedBox() throws Exception {
        app = new AppRun();
        userunit u = openUnit();
        until(() -> tap("Rojas, Ana")); // no schedule kept for her
        until(() -> u._iconmap.ContainsKey("weekDaysLabels"));
        for (String key : new String[] {"DEVICECONFIG.ACCESSSTATUS", "NOTIFICATIONS.TITLE", "DEVICECONFIG.EXPIRES"}) // the form's header icons, all in the info colour
            assertEquals(key, col.getInfoColor(main.processBA), OwnerDeviceTest.rowTitled(xc.getText(main.processBA, key))._dpleft._textcolor);
        assertFalse(((clscheckbox) u._iconmap.Get("idPolicy"))._getchecked());
        settle();
        int n = u._listdata._getsize();
        for (int i = n - 9; i < n; i++) assertEquals("row " + i, 1, u._listdata._getpanel(i).getHeight()); // the days and their spacer, as unticking the box folds them
    }

}
