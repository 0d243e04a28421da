package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.keywords.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bottom date-time picker, as the new-invitation page uses it for the start and the end. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    AppRun app;
    userinvitationsadd p;

    @Before
    public void start() throws Exception {
        app = new AppRun();
        app.signIn("56912345678");
        userMenu("INVITATIONS");
        until(() -> top().equals("puserinvitations"));
        ((userinvitations) page("pUserInvitations"))._add_click();
        until(() -> top().equals("puserinvitationsadd") && shows("Portón peatonal"));
        p = (userinvitationsadd) page("pUserInvitationsAdd");
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    /** Opens the start (or end) picker, lets pick act on it, and confirms. */
    void pick(boolean start, ThrowingConsumer<clsbottomdatepicker> pick) throws Exception {
        if (start) p._clsstarttime_click(null);
        else p._clsendtime_click(null);
        clsbottomdatepicker d = start ? p._datepicker : p._enddatepicker;
        until(d.bottomCard::_getisopen);
        pick.accept(d);
        d._btnclose_click();
        ShadowLooper.idleMainLooper();
        until(() -> !d.bottomCard._getisopen());
        ShadowLooper.idleMainLooper(d.bottomCard._g_hide_duration, java.util.concurrent.TimeUnit.MILLISECONDS); // its Closed event
    }

    interface ThrowingConsumer<T> {
        void accept(T t) throws Exception;
    }

    @Test
    public void aTimeIsPickedOnTheClock() throws Exception {
        pick(true, d -> {
            d._xtimepicker_selectedhour(9);
            d._xtimepicker_selectedminute(35);
            java.util.List<android.widget.TextView> days = new java.util.ArrayList<>(); // the week's day labels, in order
            find((android.view.View) d.bottomCard._getbody().getObject(), x -> { if (x instanceof android.widget.TextView && x.isShown() && String.valueOf(((android.widget.TextView) x).getText()).split("\n").length == 3) days.add((android.widget.TextView) x); return false; });
            boolean after = false;
            for (android.widget.TextView x : days) { // each day still to pick reads on the sheet
                if (after) assertTrue(String.valueOf(x.getText()), readable(x));
                after |= Integer.parseInt(String.valueOf(x.getText()).split("\n")[1].trim()) == DateTime.GetDayOfMonth(DateTime.getNow());
            }
            android.view.View am = (android.view.View) d.amLabel.getObject(), pm = (android.view.View) d.pmLabel.getObject();
            int chosen = anywheresoftware.b4a.objects.ViewWrapper.getColor(d.amSelected ? am : pm), other = anywheresoftware.b4a.objects.ViewWrapper.getColor(d.amSelected ? pm : am);
            assertTrue(click("PM"));
            assertEquals(chosen, anywheresoftware.b4a.objects.ViewWrapper.getColor(pm)); // the tapped half as the clock draws a chosen one
            assertEquals(other, anywheresoftware.b4a.objects.ViewWrapper.getColor(am)); // and the other as it draws the other
        });
        assertEquals(21, DateTime.GetHour(p._starttime));
        assertEquals(35, DateTime.GetMinute(p._starttime));
        assertTrue(shows(DateTime.Date(p._starttime) + " " + DateTime.Time(p._starttime))); // the start row shows the pick
        pick(false, d -> { });
        assertTrue(shows(DateTime.Date(p._endtime) + " " + DateTime.Time(p._endtime))); // and so does the end row
        pick(true, d -> {
            d._xtimepicker_selectedhour(12);
            assertTrue(click((android.view.View) d.bottomCard._getbody().getObject(), "PM")); // this sheet's, not the end's
        });
        assertEquals(12, DateTime.GetHour(p._starttime)); // noon, not the midnight it ends
        pick(true, d -> {
            d._xtimepicker_selectedhour(12);
            assertTrue(click((android.view.View) d.bottomCard._getbody().getObject(), "AM"));
        });
        assertEquals(0, DateTime.GetHour(p._starttime)); // midnight, not noon
        pick(true, d -> assertEquals("12", String.valueOf(d.hourLabel.getText()))); // and the clock reads 12 AM
    }

    @Test
    public void aMinutePickedTwiceTurnsTheClockBackToTheHoursOnce() throws Exception {
        pick(true, d -> {
            d._xtimepicker_selectedminute(30);
            d._xtimepicker_selectedminute(35); // corrected at once
            ShadowLooper.idleMainLooper(1200, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertFalse(d._xtimepicker.minutes); // back on the hours a second after the last pick
            d._xtimepicker.setCurrentMode(d._xtimepicker._getcurrentmode_minuteselection()); // as an hour tapped then
            ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue(d._xtimepicker.minutes); // the minutes stay for the next pick
        });
    }

    @Test
    public void aPickedStartDayStaysWhenThePickerIsOpenedAgain() throws Exception {
        long later = DateTime.getNow() + 2 * 86400000L;
        pick(true, d -> d._xdatetimeline_selecteddatechanged(later));
        String day = DateTime.Date(p._starttime);
        pick(true, d -> { });
        assertEquals(day, DateTime.Date(p._starttime));
    }

    @Test
    public void theDaysGoneByLookOffOnTheNightSheet() throws Exception {
        nightTheme(); // the sheet opened at night
        pick(true, d -> {
            int ground = col.getBrandColor(main.processBA);
            android.widget.TextView past = day(d, DateTime.getNow() - 86400000L), next = day(d, DateTime.getNow() + 86400000L);
            assertTrue(contrasts(over(past.getCurrentTextColor(), ground), over(next.getCurrentTextColor(), ground))); // yesterday, which takes no tap, drawn apart from tomorrow
        });
    }

    @Test
    public void theSheetsConfirmKeyReadsAtNight() throws Exception {
        nightTheme(); // the sheet opened at night
        pick(true, d -> {
            String ok = xc.getStringRes(main.processBA, 984544);
            android.view.View key = find((android.view.View) d.bottomCard._getbody().getObject(), x -> x instanceof android.widget.TextView && x.isShown() && ok.equals(String.valueOf(((android.widget.TextView) x).getText())));
            assertTrue(readable(key)); // the key that confirms the pick stands out from the night sheet
        });
    }

    /** The sheet's label of the day of t. */
    static android.widget.TextView day(clsbottomdatepicker d, long t) {
        String n = "\n" + DateTime.GetDayOfMonth(t) + "\n";
        return (android.widget.TextView) find((android.view.View) d.bottomCard._getbody().getObject(), x -> x instanceof android.widget.TextView && x.isShown() && String.valueOf(((android.widget.TextView) x).getText()).contains(n));
    }

    /** Colour c as drawn over ground g. */
    static int over(int c, int g) {
        float a = android.graphics.Color.alpha(c) / 255f;
        return android.graphics.Color.rgb(Math.round(android.graphics.Color.red(c) * a + android.graphics.Color.red(g) * (1 - a)), Math.round(android.graphics.Color.green(c) * a + android.graphics.Color.green(g) * (1 - a)), Math.round(android.graphics.Color.blue(c) * a + android.graphics.Color.blue(g) * (1 - a)));
    }
}
