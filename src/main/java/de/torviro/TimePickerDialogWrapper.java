/*
 * Wraps a material TimePickerDialog for B4A. Initialize creates the dialog with a starting time
 * and a 24-hour flag, and stores it as the wrapped object. It then attaches listeners that raise
 * eventName_ontimeset with hour, minute and second, plus eventName_oncancel and
 * eventName_ondismiss, and logs a NOTFOUND line when the sub is missing. The other methods forward
 * options such as time limits, step intervals and labels, and show displays the dialog through the
 * activity's fragment manager. Initialize must run before any other method, since it sets the
 * wrapped dialog and ba.
 */
package de.torviro;

import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

@BA.Version(1.52f)
@BA.ShortName("TimePickerDialog")
@BA.Author("Sam Example (wrapper)")

public class TimePickerDialogWrapper extends AbsObjectWrapper<TimePickerDialog> {
    /**
     * Assigned here, but the listeners read the final local copy made in Initialize.
     */
    private String eventName;
    private BA ba;

    public void Initialize(final BA ba, String EventName,int hourOfDay, int minute, boolean is24HourMode) {
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;

        // newInstance takes a listener. This one does nothing, and the listener that raises events
        // is attached after setObject.
        TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {}
        }, hourOfDay, minute, is24HourMode);

	// Captured by the three anonymous listeners below.
	final String eventName = EventName.toLowerCase(BA.cul);

        setObject(dialog);
        getObject().setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {

                if (ba.subExists(eventName + "_ontimeset")){
                    // The second argument is included, although the dialog shows seconds only
                    // after enableSeconds(true).
                    ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_ontimeset", true, new Object[] {hourOfDay, minute, second});
                }
                else
                    BA.Log("lib: NOTFOUND '" + eventName + "_ontimeset");
            }
	});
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

   /**
    * Needs ba.activity to be set. TAG names the fragment under which the dialog is shown.
    */
   public void show(String TAG)
   {
        getObject().show(ba.activity.getFragmentManager(), TAG);
   }

    public void setTitle(String value)
    {
		getObject().setTitle(value);	
	}

	public String getTitle()
    {
		return getObject().getTitle();	
	}


    public void setThemeDark(boolean value)
    {
		getObject().setThemeDark(value);	
	}
 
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


	public boolean isThemeDark()
    {
		return getObject().isThemeDark();	
	}

	/**
	 * Reports the mode chosen through is24HourMode in Initialize.
	 */
	public boolean is24HourMode()
    {
		return getObject().is24HourMode();	
	}


   public void vibrate(boolean value)
   {
	getObject().vibrate(value);	
   }


   public void dismissOnPause(boolean value)
    {
        getObject().dismissOnPause(value);
    }


    /**
     * When enabled, the picker lets the user set seconds, which then reach the ontimeset event.
     */
    public void enableSeconds(boolean value)
   {
	getObject().enableSeconds(value);	
   }

    
	/**
	 * Earliest time the user can pick, given as hour, minute and second. setMinTime2 takes the
	 * same bound as a Timepoint.
	 */
	public void setMinTime(int hour, int minute, int second)
	{
		getObject().setMinTime(hour, minute, second);
	}

	public void setMinTime2(Timepoint min)
	{
		getObject().setMinTime(min);
	}

	/**
	 * Latest time the user can pick, with setMaxTime2 as its Timepoint form.
	 */
	public void setMaxTime(int hour, int minute, int second)
	{
		getObject().setMaxTime(hour, minute, second);
	}

	public void setMaxTime2(Timepoint max)
	{
		getObject().setMaxTime(max);
	}

	/**
	 * Limits picking to the listed Timepoint values.
	 */
	public void setSelectableTimes(Timepoint[] selectableTimes)
	{
		getObject().setSelectableTimes(selectableTimes);
	}


	/**
	 * The numeric suffix matches the argument count: setTimeInterval3 sets steps for hours,
	 * minutes and seconds. setTimeInterval2 sets hours and minutes, and setTimeInterval sets
	 * minutes only.
	 */
	public void setTimeInterval3(int hourInterval, int minuteInterval, int secondInterval)
	{
		getObject().setTimeInterval(hourInterval, minuteInterval, secondInterval);
	}

	public void setTimeInterval2(int hourInterval, int minuteInterval)
	{
		getObject().setTimeInterval(hourInterval, minuteInterval);
	}

    public void setTimeInterval(int minuteInterval)
    {
        getObject().setTimeInterval(minuteInterval);
    }

    /**
     * Changes the initially shown time after Initialize. This form includes seconds, while
     * setStartTime takes hour and minute.
     */
    public void setStartTime2(int startHour, int startMinute, int startSecond)
    {
        getObject().setStartTime(startHour, startMinute, startSecond);
    }    

    public void setStartTime(int startHour, int startMinute)
    {
        getObject().setStartTime(startHour, startMinute);
    }




	/**
	 * Replaces the label of the confirm button, and setCancelText does the same for the cancel
	 * button.
	 */
	public void setOkText(String value)
    {
		getObject().setOkText(value);	
	}
    public void setCancelText(String value)
    {
		getObject().setCancelText(value);	
	}

}
