/*
 * A time-of-day picker that shows the hour and minute in a dialog and reports the chosen time to
 * the caller. _initialize must run first: it sets up the runtime, stores the target object, the
 * event name and the root view, and starts from the current time with a 15-minute step.
 * _setcurrenttime and _setminuteinterval change that state and must be called before _generate to
 * affect it. _generate runs ResumableSub_generate, which builds the labels and tagged arrow
 * labels, shows the dialog and waits for it to close. Each arrow click goes to _timechange_click,
 * which shifts _currenttime and redraws both labels; on the accepting button the final time goes
 * to the caller's <eventname>_SetTime sub.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so the runtime can offer calls to callSub before using its own sub
 * lookup.
 */
public class clstimepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so the reflected sub table is built once for the class and reused by every later
 * instance.
 */
private static HashMap<String, Method> htSubs;
	/**
	 * Must run before any field is used, because class globals such as _datamap and the labels are
	 * created by the class_globals step at its end.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.clstimepicker");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
        // In shell mode the globals routine is called by reflection; otherwise the runtime raises
        // it as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", clstimepicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

	// State machine that builds the picker, shows it in a dialog and waits for the answer.
	public static class ResumableSub_generate extends BA.ResumableSub {
		public ResumableSub_generate(cl.sellara.android.clstimepicker parent) {
			this.parent = parent;
		}
		cl.sellara.android.clstimepicker parent;
		anywheresoftware.b4a.objects.PanelWrapper _phora = null;
		anywheresoftware.b4a.objects.B4XViewWrapper _b4xv = null;
		anywheresoftware.b4a.objects.LabelWrapper _lblpicker = null;
		anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
		/**
		 * Holds the dialog response read back after the wait in state 13.
		 */
		int _rx = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// Each case sets the next state and then breaks out of the switch, so the loop runs
			// the next state at once; only the wait in case 4 and state -1 return from resume.
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// _base is re-initialized here, replacing any panel passed in by
						// _designercreateview.
						parent._base.Initialize(ba,"mBase");
						parent._base.setColor(parent.__c.Colors.Transparent);
						if (true) break;

					case 1:
						this.state = 4;
						// Round the time only when it is not already on the minute interval
						if (parent.__c.DateTime.GetMinute(parent._currenttime)%parent._minuteinterval!=0) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 4;
						// For 10:07 with an interval of 15, 7 % 15 is 7, so the time is passed to
						// formatTime; 10:30 gives 0 and skips this step.
						parent._currenttime = parent._apputils.formatTime(ba,parent._currenttime,parent._minuteinterval);
						if (true) break;

					case 4:
						this.state = 5;
						// A new dialog is built on every call and attached to _rootview, so
						// _initialize must have set the root view.
						parent._dialog = new cl.sellara.android.b4xdialog();
						parent._dialog._initialize(ba,parent._rootview);
						parent._dialog._title = parent._apputils.translate(ba,"INVITATIONSADD.TIME");
						parent._dialog._backgroundcolor = parent._colorutils.getInfoColor(ba);
						parent._dialog._bordercornersradius = parent.__c.DipToCurrent((int) (40));
						parent._dialog._titlecolor = parent._colorutils.getInvertedColor(ba);
						parent._dialog._contentcolor = parent._colorutils.getInvertedColor(ba);
						parent._dialog._bordercolor = parent._dialog._backgroundcolor;
						parent._dialog._dialogpadding = (int) (0);
						_phora = new anywheresoftware.b4a.objects.PanelWrapper();
						_phora = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._xui.CreatePanel(ba,"").getObject()));
						// All positions below are fractions of this width w; for w = 300 px the
						// hour label sits at left 45 with width 90 and height 60, and the minute
						// label starts at 150.
						_phora.setWidth(parent._apputils.toDip(ba,(double) (80.0)));
						_b4xv = new anywheresoftware.b4a.objects.B4XViewWrapper();
						// Hour label
						parent._lblhour.Initialize(ba,"");
						_phora.AddView((android.view.View)(parent._lblhour.getObject()),(int) (_phora.getWidth()*.15),parent.__c.DipToCurrent((int) (50)),(int) (_phora.getWidth()*.3),(int) (_phora.getWidth()*.2));
						_b4xv = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._lblhour.getObject())));
						_b4xv.setFont(parent._apputils.getFont(ba,parent._apputils.fontSize));
						_b4xv.setTextColor(parent._colorutils.getContrastTextColor(ba));
						_b4xv.setText(BA.ObjectToCharSequence(parent._apputils.padNumber(ba,BA.NumberToString(parent.__c.DateTime.GetHour(parent._currenttime)),(int) (2))));
						_b4xv.SetTextAlignment("CENTER","CENTER");
						_b4xv.SetColorAndBorder(parent._colorutils.getDarkSurfaceColor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (3)));
						// Minute label
						parent._lblminute.Initialize(ba,"");
						_phora.AddView((android.view.View)(parent._lblminute.getObject()),(int) (_phora.getWidth()*.5),parent.__c.DipToCurrent((int) (50)),(int) (_phora.getWidth()*.3),(int) (_phora.getWidth()*.2));
						_b4xv = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._lblminute.getObject())));
						_b4xv.setFont(parent._apputils.getFont(ba,parent._apputils.fontSize));
						_b4xv.setTextColor(parent._colorutils.getContrastTextColor(ba));
						_b4xv.setText(BA.ObjectToCharSequence(parent._apputils.padNumber(ba,BA.NumberToString(parent.__c.DateTime.GetMinute(parent._currenttime)),(int) (2))));
						_b4xv.SetTextAlignment("CENTER","CENTER");
						// Narrows the minute label from 0.3w to w/3, e.g. from 90 to 100 px when w
						// = 300.
						_b4xv.setWidth((int) (_phora.getWidth()/(double)3));
						_b4xv.SetColorAndBorder(parent._colorutils.getDarkSurfaceColor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
						// Arrows above and below the labels; the tag holds the minutes to add
						_lblpicker = new anywheresoftware.b4a.objects.LabelWrapper();
						_lblpicker.Initialize(ba,"timeChange");
						// Each upper arrow spans from the panel top down to the label's top (50
						// dip), with the same left and width as the label under it.
						_phora.AddView((android.view.View)(_lblpicker.getObject()),parent._lblhour.getLeft(),(int) (0),parent._lblhour.getWidth(),parent._lblhour.getTop());
						// Clicking this arrow adds 60 minutes, so the hour moves by one while the
						// minutes stay the same.
						_lblpicker.setTag((Object)(60));
						_b4xv = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblpicker.getObject())));
						_b4xv.setFont(parent._apputils.getBoldFont(ba,(float) (parent._apputils.fontSize*2)));
						_b4xv.setTextColor(parent._colorutils.getContrastTextColor(ba));
						_b4xv.setText(BA.ObjectToCharSequence(parent._apputils.getIcon(ba,0xf0143)));
						_b4xv.SetTextAlignment("BOTTOM","CENTER");
						_b4xv.setWidth((int) (_phora.getWidth()/(double)3));
						_lblpicker = new anywheresoftware.b4a.objects.LabelWrapper();
						_lblpicker.Initialize(ba,"timeChange");
						_phora.AddView((android.view.View)(_lblpicker.getObject()),parent._lblminute.getLeft(),(int) (0),parent._lblminute.getWidth(),parent._lblminute.getTop());
						// The minute arrows step by the current interval, read once here; changing
						// the interval later does not alter tags already set.
						_lblpicker.setTag((Object)(parent._minuteinterval));
						_b4xv = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblpicker.getObject())));
						_b4xv.setFont(parent._apputils.getBoldFont(ba,(float) (parent._apputils.fontSize*2)));
						_b4xv.setTextColor(parent._colorutils.getContrastTextColor(ba));
						_b4xv.setText(BA.ObjectToCharSequence(parent._apputils.getIcon(ba,0xf0143)));
						_b4xv.SetTextAlignment("BOTTOM","CENTER");
						_b4xv.setWidth((int) (_phora.getWidth()/(double)3));
						_lblpicker = new anywheresoftware.b4a.objects.LabelWrapper();
						_lblpicker.Initialize(ba,"timeChange");
						// Lower arrows start just under the labels and use the label top (50 dip)
						// as their height, so the layout is symmetrical.
						_phora.AddView((android.view.View)(_lblpicker.getObject()),parent._lblhour.getLeft(),(int) (parent._lblhour.getHeight()+parent._lblhour.getTop()),parent._lblhour.getWidth(),parent._lblhour.getTop());
						_lblpicker.setTag((Object)(-60));
						_b4xv = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblpicker.getObject())));
						_b4xv.setFont(parent._apputils.getBoldFont(ba,(float) (parent._apputils.fontSize*2)));
						_b4xv.setTextColor(parent._colorutils.getContrastTextColor(ba));
						_b4xv.setText(BA.ObjectToCharSequence(parent._apputils.getIcon(ba,0xf0140)));
						_b4xv.SetTextAlignment("TOP","CENTER");
						_b4xv.setWidth((int) (_phora.getWidth()/(double)3));
						_lblpicker = new anywheresoftware.b4a.objects.LabelWrapper();
						_lblpicker.Initialize(ba,"timeChange");
						_phora.AddView((android.view.View)(_lblpicker.getObject()),parent._lblminute.getLeft(),(int) (parent._lblhour.getHeight()+parent._lblhour.getTop()),parent._lblminute.getWidth(),parent._lblminute.getTop());
						_lblpicker.setTag((Object)(-parent._minuteinterval));
						_b4xv = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblpicker.getObject())));
						_b4xv.setFont(parent._apputils.getBoldFont(ba,(float) (parent._apputils.fontSize*2)));
						_b4xv.setTextColor(parent._colorutils.getContrastTextColor(ba));
						_b4xv.setText(BA.ObjectToCharSequence(parent._apputils.getIcon(ba,0xf0140)));
						_b4xv.SetTextAlignment("TOP","CENTER");
						_b4xv.setWidth((int) (_phora.getWidth()/(double)3));
						// The panel height comes from the last lower arrow: 50 dip + 0.2w + 50
						// dip, e.g. 100 dip + 60 px for w = 300.
						_phora.setHeight(_lblpicker.getTop()+_lblpicker.getHeight());
						_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
						// The empty middle text leaves only two buttons; the returned wrapper is
						// what the wait below listens on.
						_rs = parent._dialog._show((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_phora.getObject()))),(Object)(parent._apputils.translate(ba,"BTN.CANCEL").toUpperCase()),((String)(Object)("")),(Object)(parent._apputils.translate(ba,"OK").toUpperCase()));
						// The cancel-response button carries the OK text
						_b4xv = new anywheresoftware.b4a.objects.B4XViewWrapper();
						_b4xv = parent._dialog._getbutton(parent._xui.DialogResponse_Cancel);
						// Moves this button into the right half, ending 20 dip short of the
						// panel's right edge.
						_b4xv.setLeft((int) (_phora.getWidth()/(double)2-parent.__c.DipToCurrent((int) (20))));
						_b4xv.setWidth((int) (_phora.getWidth()/(double)2));
						_b4xv.SetTextAlignment("CENTER","RIGHT");
						_b4xv = new anywheresoftware.b4a.objects.B4XViewWrapper();
						// The positive-response button carries the cancel text and is moved to the
						// left half.
						_b4xv = parent._dialog._getbutton(parent._xui.DialogResponse_Positive);
						_b4xv.setLeft(parent.__c.DipToCurrent((int) (20)));
						_b4xv.setWidth((int) (_phora.getWidth()/(double)2));
						_b4xv.SetTextAlignment("CENTER","LEFT");
						parent.__c.CallSubNew(ba,(Object)(cl.sellara.android.main.getObject()),"setNavBarClr");
						// Stores state 13 and returns; the runtime calls resume again when the
						// dialog's complete event fires, with the response in result[0].
						parent.__c.WaitFor("complete", ba, this, (Object)(_rs));
						this.state = 13;
						return;
					case 13:
						this.state = 5;
						_rx = (Integer) result[0];
						// Called as a delayed sub, so it runs after this resume step finishes.
						parent.__c.CallSubDelayed(ba,(Object)(cl.sellara.android.main.getObject()),"setNavBar");
						if (true) break;

					case 5:
						this.state = 12;
						// The cancel response comes from the button labelled OK, so only that
						// choice reports a time; any other response skips to state 12.
						if (_rx==parent._xui.DialogResponse_Cancel) { 
							this.state = 7;
						}
						if (true) break;

					case 7:
						this.state = 8;
						if (true) break;

					case 8:
						this.state = 11;
						// Checks that the target has a <eventname>_SetTime sub taking one
						// argument, so a missing handler is skipped instead of failing.
						if (parent._xui.SubExists(ba,parent._propertyid,parent._eventname+"_SetTime",(int) (1))) { 
							this.state = 10;
						}
						if (true) break;

					case 10:
						this.state = 11;
						// The time is sent as milliseconds on the fixed date, and the call runs
						// after this resumable sub moves on.
						parent.__c.CallSubDelayed2(ba,parent._propertyid,parent._eventname+"_SetTime",(Object)(parent._currenttime));
						if (true) break;

					case 11:
						this.state = 12;
						if (true) break;

					case 12:
						this.state = -1;
						if (true) break;
				}
			}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
/**
 * The object whose <eventname>_SetTime sub receives the chosen time.
 */
public Object _propertyid = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Milliseconds for a time of day placed on the fixed 01-01-2000 date, so only hour and minute
 * matter.
 */
public long _currenttime = 0L;
public cl.sellara.android.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.collections.Map _datamap = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhour = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblminute = null;
/**
 * Step for the minute arrows and the grid that the time is rounded to in _generate.
 */
public int _minuteinterval = 0;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _mainmodule = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.col _colorutils = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
/**
 * Creates the view wrappers and resets fields to their defaults; innerInitialize runs it before
 * any other setup.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_rootview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_currenttime = 0L;
_dialog = new cl.sellara.android.b4xdialog();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_lblhour = new anywheresoftware.b4a.objects.LabelWrapper();
_lblminute = new anywheresoftware.b4a.objects.LabelWrapper();
_minuteinterval = 0;
return "";
}
/**
 * Tagging the designer panel with this instance lets code holding the view reach the picker.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base1,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = _base1;
_base.setTag((Object)(this));
return "";
}
/**
 * Returns as soon as the sub first waits, before the user answers; the result arrives later
 * through the event callback.
 */
public void  _generate() throws Exception{
ResumableSub_generate rsub = new ResumableSub_generate(this);
rsub.resume(ba, null);
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
/**
 * Arguments are the runtime, the object that gets the result, the root view for the dialog and the
 * event name prefix.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _propertyid1,anywheresoftware.b4a.objects.B4XViewWrapper _root,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_propertyid = _propertyid1;
_datamap.Initialize();
_rootview = _root;
// Keep only the time of day, on a fixed date
_currenttime = __c.DateTime.DateTimeParse("01-01-2000",__c.DateTime.Time(__c.DateTime.getNow()));
_minuteinterval = (int) (15);
return "";
}
/**
 * Zero becomes 1 and values above 60 become 60, e.g. 90 is stored as 60 and 20 stays 20.
 */
public String  _setminuteinterval(int _minutes) throws Exception{
_minuteinterval = _minutes;
if (_minuteinterval==0) { 
_minuteinterval = (int) (1);
 };
if (_minuteinterval>60) { 
_minuteinterval = (int) (60);
 };
return "";
}
/**
 * Only the time of day of the given moment is kept, placed on the same fixed date as elsewhere.
 */
public String  _setcurrenttime(long _timeinmillis) throws Exception{
_currenttime = __c.DateTime.DateTimeParse("01-01-2000",__c.DateTime.Time(_timeinmillis));
return "";
}
/**
 * Shared click handler for all four arrow labels; the clicked label is read from the runtime's
 * sender.
 */
public String  _timechange_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _minutes = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _b4xview = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_minutes = 0;
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
// The tag is +60, -60 or plus or minus the interval, as set in ResumableSub_generate.
_minutes = (int) (BA.ObjectToNumber(_lbl.getTag()));
_currenttime = _currenttime+_minutes*60000L;
// Re-parsing the time onto the fixed date wraps past midnight: 23:30 plus 60 minutes becomes 00:30
// on 01-01-2000, not on the next day.
_currenttime = __c.DateTime.DateTimeParse("01-01-2000",__c.DateTime.Time(_currenttime));
_b4xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b4xview = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblhour.getObject())));
// Both labels are redrawn, since a change in minutes can also change the hour, e.g. 09:45 plus 15
// gives 10:00.
_b4xview.setText(BA.ObjectToCharSequence(_apputils.padNumber(ba,BA.NumberToString(__c.DateTime.GetHour(_currenttime)),(int) (2))));
_b4xview = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblminute.getObject())));
_b4xview.setText(BA.ObjectToCharSequence(_apputils.padNumber(ba,BA.NumberToString(__c.DateTime.GetMinute(_currenttime)),(int) (2))));
return "";
}
/**
 * Records the sender for the runtime and reports that no sub was found here, leaving dispatch to
 * the runtime's own lookup.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has no body; the response of the awaited complete event is read in state 13 of
 * ResumableSub_generate.
 */
public void  _complete(int _result) throws Exception{
}
}
