package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class clsbottomdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public as_datepickertimeline _xdatetimeline = null;
    public xc _utils = null;
public String  _xtimepicker_selectedhourchanged(int _hour) throws Exception{
// These events can arrive before the labels exist, so they are skipped until then.
if (_hourlabel.IsInitialized()==__c.True) { 
_hourlabel.setText(BA.ObjectToCharSequence(xc._padleft(ba,BA.NumberToString(_hour),(int) (2))));
 };
return "";
}
public String  _xtimepicker_selectedminute(int _minute) throws Exception{
if (_minutelabel.IsInitialized()==__c.True) { 
_minutelabel.setText(BA.ObjectToCharSequence(xc._padleft(ba,BA.NumberToString(_minute),(int) (2))));
_minutetimer = _createminutetimer();
// Flashes the label from the checked colour back to its current colour over 500 ms.
_minutelabel.SetColorAnimated((int) (500),col.GetCheckedColor(ba),_minutelabel.getColor());
 };
return "";
}
public String  _xtimepicker_selectedminutechanged(int _minute) throws Exception{
if (_minutelabel.IsInitialized()==__c.True) { 
_minutelabel.setText(BA.ObjectToCharSequence(xc._padleft(ba,BA.NumberToString(_minute),(int) (2))));
 };
return "";
}
public String  _xtimepicker_selectiondone(int _hour,int _minute) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BASE_RESIZE"))
	return _base_resize(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
if (BA.fastSubCompare(sub, "BTNTODAY_CLICK"))
	return _btntoday_click();
if (BA.fastSubCompare(sub, "SETIGNORE"))
	return _setignore();
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
// Unknown names return SubNotFound instead of throwing.
return BA.SubDelegator.SubNotFound;
}
// Waits 1.5 seconds while the timeline is initialized; any error is logged.
public static class ResumableSub_setTimeDelay extends BA.ResumableSub {
clsbottomdatepicker parent;
public ResumableSub_setTimeDelay(clsbottomdatepicker parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
{
this.state = 1;
;
}
continue;

case 1:
{
this.state = 10;
// If the timeline is not initialized, the routine ends at once without waiting.
if (parent._xdatetimeline.IsInitialized()) { 
this.state = 3;
}
}
continue;

case 3:
{
this.state = 4;
parent.__c.Sleep(ba,this,(int) (1500));
this.state = 11;
return;
}

case 4:
{
this.state = 9;
this.catchState = 8;
this.state = 6;
}
continue;

case 6:
{
this.state = 9;
this.catchState = 8;
}
continue;

case 8:
{
this.state = 9;
this.catchState = 0;
parent._utils._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
}
continue;

case 9:
{
this.state = 10;
this.catchState = 0;
;
}
continue;

case 10:
{
this.state = -1;
;
}
continue;

case 11:
{
this.state = 4;
;
}
continue;
            }
        }
catch (Exception e) {
			
			// A catchState of 0 means the error is outside the try block, so it propagates.
			// Otherwise execution jumps to the catch state, where LastException returns this
			// error.
			if (this.catchState == 0)
				throw e;
			else {
				this.state = this.catchState;
ba.setLastException(e);}
            }
        }
    }
}
// Shakes the view sideways a few times, then puts it back at its original left position.
public static class ResumableSub_ShakeView extends BA.ResumableSub {
public ResumableSub_ShakeView(clsbottomdatepicker parent,B4XViewWrapper _view,int _duration) {
this.parent = parent;
this._view = _view;
this._duration = _duration;
}
clsbottomdatepicker parent;
B4XViewWrapper _view;
int _duration;
int _left = 0;
int _delta = 0;
int _splitter = 0;
int _i = 0;
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
{
this.state = 1;
;
}
continue;

case 1:
{
this.state = 8;
// When shaking is disabled, the view is never moved.
if (parent._shakeenabled) { 
this.state = 3;
}
}
continue;

case 3:
{
this.state = 4;
// The start position is taken once, so the final move returns the view to where it was before the
// shake.
_left = _view.getLeft();
_delta = parent.__c.DipToCurrent((int) (10));
_splitter = (int) (5);
}
continue;

case 4:
{
this.state = 7;
step5 = 1;
// The loop runs from 1 to splitter-1, so with splitter 5 the view makes four offset moves (+10,
// -10, +10, -10 dip) and a fifth move back to the start.
limit5 = (int) (_splitter-1);
_i = (int) (1);
this.state = 9;
}
continue;

case 6:
{
this.state = 10;
_view.SetLayoutAnimated((int) (_duration/(double)_splitter),(int) (_left+_delta),_view.getTop(),_view.getWidth(),_view.getHeight());
_delta = (int) (-_delta);
// The sleep matches the animation time, so each move finishes before the next one starts. For
// example, a duration of 500 gives 100 ms per step and 500 ms in total.
parent.__c.Sleep(ba,this,(int) (_duration/(double)_splitter));
this.state = 11;
return;
}

case 7:
{
this.state = 8;
_view.SetLayoutAnimated((int) (_duration/(double)_splitter),_left,_view.getTop(),_view.getWidth(),_view.getHeight());
}
continue;

case 8:
{
this.state = -1;
;
}
continue;

case 9:
{
this.state = 7;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
}
continue;

case 10:
{
this.state = 9;
_i = ((int)(0 + _i + step5)) ;
}
continue;

case 11:
{
this.state = 10;
;
}
continue;
            }
        }
    }
}
}
