package cl.sellara.android;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper clickedDay = null;
    public customlistview _listdata1 = null;
    public Map controls = null;
    public auxaddresspicker addressPicker = null;

    /**
     * Initialize sets an empty address and coordinates 0, 0.
     */
    public static class _placedata {
        public boolean IsInitialized;
        public String address;
        public double lat;
        public double lon;

        public void Initialize() {
            IsInitialized = true;
            address = "";
            lat = 0;
            lon = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    // Toggles the clicked week day and shows or hides its time range
    public String _weekday_click() throws Exception {
        LabelWrapper day = new LabelWrapper();
        Map weekDayMap = new Map();

        day = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));

        LabelWrapper _weekday = day;
        weekDayMap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) controls.Get("weekDaysLabels"));
        try {
            BA.IterableList keys = weekDayMap.Keys();
            int size = keys.getSize();
            for (int i = 0; i < size; i++) {
                String iKey = BA.ObjectToString(keys.Get(i));
                Map weekDay = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) weekDayMap.Get(iKey));
                // Only the entry whose key equals the clicked label's tag, compared as strings, is
                // toggled. All other days are left as they are.
                if (iKey.equals(BA.ObjectToString(_weekday.getTag()))) {
                    clickedDay = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), weekDay.Get("view"));

                    // SELECTED
                    if (weekDay.Get("selected").equals(false)) {
                        // The stored "selected" flag alone decides the direction. Anything other
                        // than Boolean false falls into the deselect branch, and a missing key
                        // throws here and is logged by the catch.
                        weekDay.Put("selected", true);
                        // The slider's current hours fill the label on reselect, so a range set
                        // earlier is shown again. With start 8 and end 17 the text is
                        // formatHour("8") + ":00 - " + formatHour("17") + ":00".
                        asrangeseekbar props = ((asrangeseekbar) controls.Get("startTime" + BA.ObjectToString(weekDay.Get("weekDay"))));

                        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), controls.Get("lblStartTime" + BA.ObjectToString(weekDay.Get("weekDay")))))
                                .setText(BA.ObjectToCharSequence(xc.formatHour(ba, BA.NumberToString(props.getStartHour()), 2) + ":00"
                                + " - " + xc.formatHour(ba, BA.NumberToString(props.getEndHour()), 2) + ":00"));

                        ((asrangeseekbar) controls.Get("startTime" + BA.ObjectToString(weekDay.Get("weekDay")))).panel.SetVisibleAnimated(300, true);

                        // Selecting and deselecting animate between the same two colors in
                        // opposite directions over 300 ms.
                        clickedDay.SetColorAnimated(300, col.getDarkSurfaceColor(ba), col.getInfoColor(ba));
                        clickedDay.setTextColor(Colors.White);

                        // NOT SELECTED
                    } else {
                        weekDay.Put("selected", false);

                        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), controls.Get("lblStartTime" + BA.ObjectToString(weekDay.Get("weekDay")))))
                                .setText(BA.ObjectToCharSequence(xc.translate(ba, "STATUS.INACTIVE")));

                        ((asrangeseekbar) controls.Get("startTime" + BA.ObjectToString(weekDay.Get("weekDay")))).panel.SetVisibleAnimated(300, false);

                        clickedDay.SetColorAnimated(300, col.getInfoColor(ba), col.getDarkSurfaceColor(ba));
                        clickedDay.setTextColor(col.getCheckedColor(ba));

                    }
                    // The entry is written back with its view, so the next click finds the updated
                    // flag.
                    weekDay.Put("view", clickedDay.getObject());
                    weekDayMap.Put(iKey, weekDay.getObject());
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        // This runs after the try block, so the map is stored back under "weekDaysLabels" even
        // when an exception stopped the loop part-way.
        controls.Put("weekDaysLabels", weekDayMap.getObject());
        return "";
    }

    public String _xrangeseekbar_valuechanged(int startValue, int endValue) throws Exception {
        asrangeseekbar slider = (asrangeseekbar) Common.Sender(ba);
        // The full 0 to 24 range is shown as the all-day text instead of an hour range.
        if (slider.getStartHour() == 0 && slider.getEndHour() == 24) {
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) controls.Get("lblStartTime" + BA.ObjectToString(slider.weekDay))))
                    .setText(BA.ObjectToCharSequence(xc.translate(ba, "TAG.ALLDAY")));
        } else {
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) controls.Get("lblStartTime" + BA.ObjectToString(slider.weekDay))))
                    .setText(BA.ObjectToCharSequence(xc.formatHour(ba, BA.NumberToString(slider.getStartHour()), 2) + ":00"
                    + " - " + xc.formatHour(ba, BA.NumberToString(slider.getEndHour()), 2) + ":00"));
        }
        return "";
    }

    /**
     * A value of 0 shows the unrestricted text. Otherwise the number is followed by the map's
     * "tag" entry, for example 5 with "km" gives "5km".
     */
    public String _xseekbar_valuechanged(int Value) throws Exception {
        try {
            Map seekbar = new Map();
            seekbar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((b4xseekbar) Common.Sender(ba))._tag);
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) seekbar.Get("label")))
                    .setText(BA.ObjectToCharSequence(Value == 0 ? xc.translate(ba, "DEVICECONFIG.UNRESTRICTED") : BA.NumberToString(Value) + BA.ObjectToString(seekbar.Get("tag"))));
            // The label is first set from the event value, then set again from the value read back
            // after setvalue and update. Only this second value is kept in the label's tag.
            int newValue = ((b4xseekbar) Common.Sender(ba))._getvalue();
            ((b4xseekbar) Common.Sender(ba))._setvalue(newValue);
            ((b4xseekbar) Common.Sender(ba))._update();
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) seekbar.Get("label")))
                    .setText(BA.ObjectToCharSequence(newValue == 0 ? xc.translate(ba, "DEVICECONFIG.UNRESTRICTED") : BA.NumberToString(newValue) + BA.ObjectToString(seekbar.Get("tag"))));
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) seekbar.Get("label"))).setTag(newValue);
        } catch (Exception e) {
            ba.setLastException(e);
            xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public String _xtextfieldmulti_focuschanged(boolean HasFocus) throws Exception {
        as_textfieldadvanced field = (as_textfieldadvanced) Common.Sender(ba);

        // ADDRESS PICKER
        if (field.fieldName.equals("DIRECCION") && HasFocus && _listdata1._asview().getVisible() == false) {
            // The picker is initialized and registered only once, on the first focus of the
            // "DIRECCION" field while the list is hidden.
            if (addressPicker.IsInitialized() == false) {
                addressPicker._initialize(ba, this, "geo");
                b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba, "pAuxAddressPicker", addressPicker);
            }

            addressPicker.pickerEditText = field.getText();
            // The picker keeps the raw text but receives the trimmed text as its address.
            addressPicker._setaddress(field.getText().trim());
            addressPicker.callerPage = "pUserDevice";
            xc.showAuxPage(ba, "pAuxAddressPicker");
        }
        return "";
    }

    public void _xtextfieldmulti_textchanged(String text) throws Exception {
        new ResumableSub_xTextFieldMulti_TextChanged(this, text).resume(ba, null);
    }

    public String _xtextfieldsingle_textchanged(String text) throws Exception {
        as_textfieldadvanced field = (as_textfieldadvanced) Common.Sender(ba);

        if (field.fieldName.equals("USUARIO")) {
            // Regex.IsMatch must match the whole text. "123" and blank text are left alone, while
            // "12a" is sanitized.
            if (Common.Not(Common.Regex.IsMatch("\\d+", text)) && text.trim().equals("") == false) {
                text = xc.sanitizeName(ba, text);
                field.setText(text);
                // After setText the cursor is moved to the end of the sanitized text.
                field.getEditText().setSelectionStart(text.length());
            }
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so that Common.Sender works inside the called sub.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
            return _b4xpage_appear();
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
            return _b4xpage_invisible();
        if (BA.fastSubCompare(sub, "JOBDONE"))
            return _jobdone((httpjob) args[0]);
        if (BA.fastSubCompare(sub, "SETMAP"))
            return _setmap((Map) args[0]);
        // Names not listed here return SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }

    public void _b4xpage_permissionresult(String _permission, boolean _result) throws Exception {

    }

    public void _calendar_btnclick(boolean _action, long _timestamp) throws Exception {

    }

    public void _clsbottom_btnclick(Object Tag) throws Exception {

    }

    public void _complete(int id) throws Exception {

    }
}
