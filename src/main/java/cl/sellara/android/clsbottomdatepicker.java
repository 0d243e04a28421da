package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A bottom card for picking a date and time that reports the choice to _masterpage through the
 * _BtnClick event.
 */
public class clsbottomdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbottomdatepicker");
            // htSubs is static, so the sub lookup table is built once and shared by every
            // instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set through reflection instead of the event path.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", clsbottomdatepicker.class).invoke(this, new Object [] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _masterpage = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _basecontainer = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _titlepanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _caller = null;
public asdraggablebottomcard _dragcard = null;
public b4a.example3.customlistview _listdata = null;
public String _title = "";
public String _subtitle = "";
public clsbblabel _titlelabel = null;
public clsbblabel _subtitlelabel = null;
public anywheresoftware.b4a.objects.collections.List _itemslist = null;
public int _btn_success = 0;
public int _btn_danger = 0;
public int _btn_warning = 0;
public int _btn_info = 0;
public int _btn_dark = 0;
public int _btn_light = 0;
public boolean _eventsenabled = false;
public long _initialstate = 0L;
public long _currentstate = 0L;
public as_datepickertimeline _xdatetimeline = null;
public int _activemode = 0;
public int _type_datetime = 0;
public int _type_date = 0;
public int _type_time = 0;
public int _datasource = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _currentcaller = null;
public boolean _autoclose = false;
public boolean isDragging = false;
public long _startpos = 0L;
public long _maxpos = 0L;
public long _endpos = 0L;
public int _numsteps = 0;
public int _stepsize = 0;
public as_timerpicker _xtimepicker = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnltop = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlfooter = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblclosebtn = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btndelete = null;
public boolean _pickerenabled = false;
public dateutils _dateutils = null;
public main _main = null;
public xc _xc = null;
public col _col = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
public String  _btnclose_click() throws Exception{
 // Stores the picked ticks and reports the date part of the initial state with the picked time
_currentstate = _getselectedticks();
// The handler must take exactly two parameters. If it is missing, nothing is reported, but the
// card still collapses.
if (_xui.SubExists(ba,_masterpage,_eventname+"_BtnClick",(int) (2))) { 
// DateTimeParse rebuilds ticks from two formatted strings, so the date comes from _initialstate
// and only the time comes from the picker, and it depends on the current DateFormat and TimeFormat
// parsing back what they produce.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_masterpage,(_eventname+"_BtnClick"),(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_initialstate),anywheresoftware.b4a.keywords.Common.DateTime.Time(_currentstate))));
 };
// The delayed call runs only after this click returns, so the handler sees the card already
// collapsed.
_dragcard.setExpanded(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btndelete_click() throws Exception{
 // Clears the picked time and reports it with a false flag
_currentstate = (long) (0);
if (_xui.SubExists(ba,_masterpage,_eventname+"_BtnClick",(int) (2))) { 
// _currentstate is 0 here, so the time reported is whatever tick 0 formats to in the device time
// zone, which need not be midnight.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_masterpage,(_eventname+"_BtnClick"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_initialstate),anywheresoftware.b4a.keywords.Common.DateTime.Time(_currentstate))));
 };
_dragcard.setExpanded(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
