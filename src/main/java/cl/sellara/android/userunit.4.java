package cl.sellara.android;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper contentView = null;
    public B4XViewWrapper dayView = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public Map unitData = null;
    public Map controls = null;

    public String _jobdone(httpjob job) throws Exception {
        if (job.success) {
            Map response = new Map();
            Map map = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                    job.getResponse())).ToMap();
            // Only responses whose code is 0 are passed on to handleResponse.
            if (0.0 == BA.ObjectToNumber(map.Get("code")) && 0.0 == BA.ObjectToNumber(map.Get("code"))) {
                xc.handleResponse(ba, map);
            }
        }
        // The job is released whether or not it succeeded.
        job.release();

        return "";
    }


    public String _opencloseinterval_click() throws Exception {
        try {
            clsdrawpanel openCloseIntervalPanel = (clsdrawpanel) Common.Sender(ba);
            B4XViewWrapper openCloseInterval = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    controls.Get("openCloseInterval"));

            // Parsing as a double accepts text such as "150.0". Non-numeric text throws, which
            // lands in the catch below and leaves the field unchanged.
            int CurrentInterval = (int) Double.parseDouble(openCloseInterval.getText());
            // The sender panel's offset is the step, and its sign picks the direction. It is
            // truncated to int before adding.
            int newInterval = CurrentInterval + (int) BA.ObjectToNumber(openCloseIntervalPanel.offset);
            
            // The interval is clamped to 100..10000. For example, 9950 + 100 gives 10000, and 150
            // - 100 gives 100.
            if(newInterval >= 100 && newInterval <= 10000) {
                openCloseInterval.setText(BA.ObjectToCharSequence(newInterval));
            } else if (newInterval > 10000){
                openCloseInterval.setText(BA.ObjectToCharSequence(10000));
            } else if (newInterval < 100) {
                openCloseInterval.setText(BA.ObjectToCharSequence(100));
            }
        } catch (Exception e) {
            // The error is recorded and shown, and the handler still returns normally.
            ba.setLastException(e);
            xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
        }
        return"";
    }


    public String _openclosethread_click() throws Exception {
        try {
            clsdrawpanel openCloseThreadPanel = (clsdrawpanel) Common.Sender(ba);
            B4XViewWrapper openCloseThread = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    controls.Get("openCloseThread"));

            int CurrentThreshold = (int) Double.parseDouble(openCloseThread.getText());
            int newThreshold = CurrentThreshold + (int) BA.ObjectToNumber(openCloseThreadPanel.offset);

            // The threshold is clamped to 0..40. For example, 38 + 5 gives 40, and 3 - 5 gives 0.
            if(newThreshold >= 0 && newThreshold <= 40) {
                openCloseThread.setText(BA.ObjectToCharSequence(newThreshold));
            } else if (newThreshold > 40){
                openCloseThread.setText(BA.ObjectToCharSequence(40));
            } else if (newThreshold < 0) {
                openCloseThread.setText(BA.ObjectToCharSequence(0));
            }

        } catch (Exception e) {
            ba.setLastException(e);
            xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
        }
        return"";
    }


    public String refreshIfInitialized() throws Exception {
        if (contentView.IsInitialized()) {
            // This rebuilds the page on the existing content view, and only after it has been
            // created.
            _b4xpage_created(contentView);
        }
        return "";
    }


    public String setData(Map data) throws Exception {
        unitData.Initialize();
        unitData = data;

        // The three lists are cleared together, gated only on the first one. Resetting dataLoaded
        // lets _initstart reload them.
        if (_listdata.IsInitialized()){
            _listdata._clear();
            _listdata1._clear();
            _listdata2._clear();
            dataLoaded = false;
        }
        
        _initstart();

        return "";
    }


    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    public String _usuario_click(Object Item) throws Exception {
        // The page is hidden before the user data is swapped, then faded back in over 300 ms once
        // it has loaded.
        _b4xpage_invisible();

        clsmenuitem menuItem = (clsmenuitem) Common.Sender(ba); //Get menu item
        // The menu item's tag must hold a java.util.Map of that user's data.
        userData = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) menuItem.tag); //Get menu item data

        loadUserData();
        contentView.SetVisibleAnimated(300, true);

        return"";
    }
    
    public String _weekday_click() throws Exception {
        
        LabelWrapper weekDayLbl;
        weekDayLbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));

        Map weekDaysLabels = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) controls.Get("weekDaysLabels"));
        
        try {
            Map weekDayData = new Map();
            BA.IterableList keys = weekDaysLabels.Keys();
            int size = keys.getSize();
            for (int i = 0; i < size; i++) {
                String key = BA.ObjectToString(keys.Get(i));
                weekDayData = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) weekDaysLabels.Get(key));
                // Only the entry whose key equals the tapped label's tag is toggled. Every other
                // day is left as it is.
                if (!key.equals(BA.ObjectToString(weekDayLbl.getTag()))) {
                    continue;
                }
                dayView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), weekDayData.Get("view"));
                asrangeseekbar currentSeekBar;
                // This flips the stored "selected" flag. A missing flag throws here and ends in
                // the error dialog.
                if(weekDayData.Get("selected").equals(false)) {
                    weekDayData.Put("selected", true); 
                    
                    currentSeekBar = (asrangeseekbar) controls.Get("startTime"+BA.ObjectToString(weekDayData.Get("weekDay")));
                    B4XViewWrapper StartTime = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            controls.Get("lblStartTime"+BA.ObjectToString(weekDayData.Get("weekDay"))));
                    StartTime.setText(BA.ObjectToCharSequence(xc.formatHour(ba, BA.NumberToString(currentSeekBar.getStartValue()), 2) + ":00 - " + xc.formatHour(ba, BA.NumberToString(currentSeekBar.getEndValue()), 2)+":00"));
                    
                    currentSeekBar.view.SetVisibleAnimated(300, true);
                    // Selecting animates from the dark surface colour to the info colour over 300
                    // ms. Deselecting reverses it.
                    dayView.SetColorAnimated(300, col.getDarkSurfaceColor(ba), col.getInfoColor(ba));
                    dayView.setTextColor(Colors.White);

                } else {
                    weekDayData.Put("selected", false);
                    
                    B4XViewWrapper StartTime = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            controls.Get("lblStartTime"+BA.ObjectToString(weekDayData.Get("weekDay"))));
                    StartTime.setText(BA.ObjectToCharSequence(xc.translate(ba,"STATUS.INACTIVE")));

                    currentSeekBar = (asrangeseekbar) controls.Get("startTime"+BA.ObjectToString(weekDayData.Get("weekDay")));
                    currentSeekBar.view.SetVisibleAnimated(300, false);

                    dayView.SetColorAnimated(300, col.getInfoColor(ba), col.getDarkSurfaceColor(ba));
                    dayView.setTextColor(col.getCheckedColor(ba));
                    
                }
               
                // The updated day map is written back, so the next tap sees the new selected
                // state.
                weekDayData.Put("view", dayView.getObject());
                weekDaysLabels.Put(key, weekDayData.getObject());
            }
        } catch(Exception e) {
            ba.setLastException(e);
            xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
        }
        // This is stored back into controls even when the loop failed partway.
        controls.Put("weekDaysLabels", weekDaysLabels.getObject());
  
        return "";
    } 


}
