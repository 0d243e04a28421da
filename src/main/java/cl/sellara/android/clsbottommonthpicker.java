/*
 * Shows a picker of months inside a draggable bottom card over a hidden overlay that covers the
 * whole parent. _initialize must run first: it adds the overlay and sets both the selected date
 * and the max date to now. setDate and setMaxDate then move the range before _show builds one
 * 50dip row per month, from the selected date's month up to maxDate. A tap on a row sends True and
 * that month's first-day ticks to the callback's event + "_BtnClick", then hides the card and the
 * overlay. Closing the card by itself also hides the overlay.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

/** A bottom card listing the months from the set date to the max date; a tap reports the month's first day through _BtnClick. */
public class clsbottommonthpicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first instance to initialize loads the sub table, and later
     * instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbottommonthpicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs class_globals, which resets every field, so _initialize must assign its fields
        // after this call.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _eventname = "";
public Object _masterpage = null;
public B4XViewWrapper basePanel = null;
public asdraggablebottomcard bottomCard = null;
public long selectedDate = 0L;
public long maxDate = 0L;
public String  _class_globals() throws Exception{
_eventname = "";
_masterpage = new Object();
basePanel = new B4XViewWrapper();
bottomCard = new asdraggablebottomcard();
selectedDate = 0L;
maxDate = 0L;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _event,B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_eventname = _event;
_masterpage = _callback;
basePanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_parent.AddView((android.view.View)(basePanel.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
// The "subMenu" prefix routes the card's closed event to _submenu_closed.
bottomCard._initialize(ba,this,"subMenu");
selectedDate = DateTime.getNow();
// With both dates equal to now, _show lists only the current month until setMaxDate extends the
// range.
maxDate = selectedDate;
basePanel.setVisible(Common.False);
return "";
}
public String  setDate(long _date) throws Exception{
selectedDate = _date;
return "";
}
public String  setMaxDate(long _date) throws Exception{
maxDate = _date;
return "";
}
public String  hidePicker() throws Exception{
basePanel.setVisible(Common.False);
return "";
}
public String  _show() throws Exception{
B4XViewWrapper _body = B4XViewWrapper.XUI.CreatePanel(ba,"");
int _h = Common.DipToCurrent((int) (50));
int _i = 0;
// Moves to midnight on day 1 of the selected month. For example, with a selected date of 17 March,
// DateParse(Date(...)) gives 17 March at 00:00, and adding 1-17 = -16 days gives 1 March at 00:00.
long _m = DateTime.Add(DateTime.DateParse(DateTime.Date(selectedDate)),0,0,1-DateTime.GetDayOfMonth(selectedDate));
// If maxDate is earlier than that first day, no rows are added and the card is created with a
// height of 0.
while (_m<=maxDate) {
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,"month");
_lbl.setText(BA.ObjectToCharSequence(new java.text.SimpleDateFormat("MMMM yyyy",BA.cul).format(_m)));
// The tag holds the month start in ticks, and _month_click passes it on unchanged.
_lbl.setTag((Object)(_m));
_body.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_i*_h),basePanel.getWidth(),_h);
_i = (int) (_i+1);
_m = DateTime.Add(_m,0,1,0);
}
// The card is sized to the rows; for example, three months at 50dip each give 150dip.
bottomCard._create(basePanel,_i*_h,_i*_h,Common.DipToCurrent((int) (30)),basePanel.getWidth(),bottomCard._orientation_left());
bottomCard.getBodyPanel().AddView((android.view.View)(_body.getObject()),(int) (0),(int) (0),basePanel.getWidth(),_i*_h);
basePanel.setVisible(Common.True);
bottomCard._show(Common.False);
return "";
}
public String  _month_click() throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.setObject((android.widget.TextView)(Common.Sender(ba)));
// The event is raised only if the callback has a two-argument sub of that name, and it runs after
// this click handler returns.
if (B4XViewWrapper.XUI.SubExists(ba,_masterpage,_eventname+"_BtnClick",(int) (2))) {
Common.CallSubDelayed3(ba,_masterpage,_eventname+"_BtnClick",(Object)(Common.True),_lbl.getTag());
}
bottomCard._hide(Common.False);
basePanel.setVisible(Common.False);
return "";
}
public String  _submenu_closed() throws Exception{
basePanel.setVisible(Common.False);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
