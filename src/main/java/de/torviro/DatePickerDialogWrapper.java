/*
 * Wraps a material DatePickerDialog for B4A. Initialize creates the dialog with a starting date
 * and stores it as the wrapped object. It attaches listeners that raise eventName_ondateset with
 * year, monthOfYear and dayOfMonth, plus eventName_oncancel and eventName_ondismiss, and logs a
 * NOTFOUND line when the sub is missing. The remaining methods forward options to the dialog, and
 * show displays it through the activity's fragment manager. Initialize must come first, since it
 * sets both the wrapped dialog and the ba that show reads.
 */
package de.torviro;

import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

@BA.ShortName("DatePickerDialog")

public class DatePickerDialogWrapper extends AbsObjectWrapper<DatePickerDialog> {
    /**
     * Read by the date-set listener. The cancel and dismiss listeners use the local copy made
     * below, which holds the same value.
     */
    private String eventName;
    private BA ba;

    public void Initialize(final BA ba, String EventName, int year, int monthOfYear, int dayOfMonth) {
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;

        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                if (ba.subExists(DatePickerDialogWrapper.this.eventName + "_ondateset")){
                    // The three date values are boxed into an Object array in the order year,
                    // monthOfYear, dayOfMonth and queued through raiseEventFromDifferentThread.
                    ba.raiseEventFromDifferentThread(this, null, 0, DatePickerDialogWrapper.this.eventName + "_ondateset", true, new Object[] {year, monthOfYear, dayOfMonth});
                }

                else
                    BA.Log("lib: NOTFOUND '" + DatePickerDialogWrapper.this.eventName + "_ondateset");
            }

        }, year, monthOfYear, dayOfMonth);

	// A final local, so the anonymous cancel and dismiss listeners can capture it.
	final String eventName = EventName.toLowerCase(BA.cul);

	// Must precede the listener setup, because getObject returns this dialog.
	setObject(dialog);
        getObject().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            if (ba.subExists(eventName + "_oncancel"))
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_oncancel", true, new Object[] {});
            else
                BA.Log("lib: NOTFOUND '" + eventName + "_oncancel");

            }
        });
        getObject().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            if (ba.subExists(eventName + "_ondismiss"))
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_ondismiss", true, new Object[] {});
            else
                BA.Log("lib: NOTFOUND '" + eventName + "_ondismiss");

            }
        });
    }

    public void vibrate(boolean val)
    {
        getObject().vibrate(val);
    }
    public void dismissOnPause(boolean val)
    {
        getObject().dismissOnPause(val);
    }

    public void autoDismiss(boolean val)
    {
        getObject().autoDismiss(val);
    }

    public void setThemeDark(boolean val)
    {
        getObject().setThemeDark(val);
    }
    public boolean isThemeDark()
    {
        return getObject().isThemeDark();
    }

    /**
     * Passes a color string to the library's String overload. It has a separate name from
     * setAccentColor(int) so both overloads can be reached.
     */
    public void setAccentColor2(String color)
    {
        getObject().setAccentColor(color);
    }

    public void setAccentColor(int color)
    {
        getObject().setAccentColor(color);
    }

	public int getAccentColor()
    {
        return getObject().getAccentColor();
    }

    public void showYearPickerFirst(boolean val)
    {
        getObject().showYearPickerFirst(val);
    }

    public void setFirstDayOfWeek(int week)
    {
        getObject().setFirstDayOfWeek(week);
    }
	
    /**
     * Limits the years the picker offers to the range from startYear to endYear.
     */
    public void setYearRange(int startYear, int endYear)
    {
        getObject().setYearRange(startYear, endYear);
    }

    public void setMinDate(Calendar calendar)
    {
        getObject().setMinDate(calendar);
    }

    public Calendar getMinDate()
    {
        return getObject().getMinDate();
    }

    public void setMaxDate(Calendar calendar)
    {
        getObject().setMaxDate(calendar);
    }

    public Calendar getMaxDate()
    {
        return getObject().getMaxDate();
    }

    /**
     * Highlighted days are marked in the calendar, while setSelectableDays restricts which days
     * can be picked.
     */
    public void setHighlightedDays(Calendar[] calendars)
    {
        getObject().setHighlightedDays(calendars);
    }

    public Calendar[] getHighlightedDays()
    {
        return getObject().getHighlightedDays();
    }

    public void setSelectableDays(Calendar[] calendars)
    {
        getObject().setSelectableDays(calendars);
    }

    public Calendar[] getSelectableDays()
    {
        return getObject().getSelectableDays();
    }	

	public void setTitle(String value)
    {
		getObject().setTitle(value);	
	}

	public void setOkText(String value)
    {
		getObject().setOkText(value);	
	}
    public void setCancelText(String value)
    {
		getObject().setCancelText(value);	
	}
	
    /**
     * Needs ba.activity to be set. TAG names the fragment under which the dialog is shown, using
     * the framework's FragmentManager.
     */
    public void show(String TAG)
    {
        getObject().show(ba.activity.getFragmentManager(), TAG);
    }

}
