package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public clsactionbar _actionbar = null;
public anywheresoftware.b4a.objects.collections.Map _controls = null;
public String  _xrangeseekbar_valuechanged(int _start,int _end) throws Exception{
asrangeseekbar _sender = null;
// One handler serves several range bars, and the bar's index picks its label, so index 2 updates
// "lblStartTime2".
_sender = (cl.sellara.android.asrangeseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba);
// A range of 0 to 24 covers the whole day
if (_sender.getStart()==0 && _sender.getEnd()==24) { 
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_controls.Get((Object)("lblStartTime"+BA.ObjectToString(_sender.index)))))).setText(BA.ObjectToCharSequence(xc.Translate(ba,"TAG.ALLDAY")));
 }else {
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_controls.Get((Object)("lblStartTime"+BA.ObjectToString(_sender.index)))))).setText(BA.ObjectToCharSequence(xc.padNumber(ba,BA.NumberToString(_sender.getStart()),(int) (2))+":00 - "+xc.padNumber(ba,BA.NumberToString(_sender.getEnd()),(int) (2))+":00"));
 };
return "";
}
public String  _xseekbar_valuechanged(int _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rcrd = null;
int _val2 = 0;
try { // the sender's tag holds the label to update and its unit suffix
_rcrd = new anywheresoftware.b4a.objects.collections.Map();
_rcrd = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(((cl.sellara.android.b4xseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba)).tag)));
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rcrd.Get((Object)("label"))))).setText(BA.ObjectToCharSequence(_value==0 ? xc.Translate(ba,"DEVICECONFIG.UNRESTRICTED") : BA.NumberToString(_value)+BA.ObjectToString(_rcrd.Get((Object)("tag")))));
// The label is written again from the value read back from the bar, so the text and tag match what
// the bar holds even if that differs from the event's value.
_val2 = ((cl.sellara.android.b4xseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba)).getValue();
((cl.sellara.android.b4xseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba)).setValue(_val2);
((cl.sellara.android.b4xseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba)).Refresh();
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rcrd.Get((Object)("label"))))).setText(BA.ObjectToCharSequence(_val2==0 ? xc.Translate(ba,"DEVICECONFIG.UNRESTRICTED") : BA.NumberToString(_val2)+BA.ObjectToString(_rcrd.Get((Object)("tag")))));
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rcrd.Get((Object)("label"))))).setTag((Object)(_val2));
 } 
       catch (Exception e) {
			// Errors are logged and not rethrown, so the handler still returns "".
			ba.setLastException(e);
xc.LogError(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _xtextfieldsingle_textchanged(String _oldtext) throws Exception{
as_textfieldadvanced _sender = null;
String _newtext = "";
_sender = (cl.sellara.android.as_textfieldadvanced)anywheresoftware.b4a.keywords.Common.Sender(ba);
// Only fields of type "USUARIO" are handled, and other fields pass unchanged.
if ((_sender.type).equals("USUARIO")) { 
// usernames that are not purely numeric are normalized while typing
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\d+",_oldtext)==anywheresoftware.b4a.keywords.Common.False && _oldtext.trim().equals("") == false) { 
_newtext = xc.normalizeUsername(ba,_oldtext);
_sender.setText(_newtext);
// Puts the caret after the replaced text so typing continues at the end.
_sender.getEditText().setSelectionStart(_newtext.length());
 };
 };
return "";
}
@Override
public Object callSub(String _subname, Object _sender, Object[] _args) throws Exception{
// The sender is stored before dispatch so that Sender(ba) inside the called handlers returns it.
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_subname, "B4XPAGE_APPEAR"))
	return _b4xpage_appear();
if (BA.fastSubCompare(_subname, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) _args[0]);
if (BA.fastSubCompare(_subname, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(_subname, "JOBDONE"))
	return _jobdone((cl.sellara.android.httpjob) _args[0]);
if (BA.fastSubCompare(_subname, "SETMAP"))
	return _setmap((anywheresoftware.b4a.objects.collections.Map) _args[0]);
// Names not listed here are reported as not found instead of raising an error.
return BA.SubDelegator.SubNotFound;
}
// Event handlers that take no action on this page
public void _calendar_btnclick(boolean _checked, long _ticks) throws Exception{
}
public void _clsbottom_btnclick(Object _button) throws Exception{
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userunit parent) {
this.parent = parent;
}
cl.sellara.android.userunit parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Resumable state machine: 0 goes to 1, 1 goes to 3 only while the action bar is showing, 3
    // calls _home_click and joins 4, and 4 finishes with -1.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// When the action bar is hidden, state 3 is skipped and _home_click is not called.
if (parent._actionbar.IsShowing()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
 if (true) break;

case 4:
this.state = -1;
;
// the page is never closed by this request
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;};
if (true) break;

            }
        }
    }
}
}
