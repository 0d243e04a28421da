/*
 * Shows a date picker in a modal dialog and reports the chosen date to a callback object supplied
 * by the caller. _initialize must run first. It calls innerInitialize, which creates the dialog,
 * the date template and the map through class_globals, then stores the callback, the event name,
 * the root view and a starting date of now. _setpropertyid and _setshowclearbutton change the
 * starting date and turn the clear button on or off before _generate runs. _generate runs a
 * resumable state machine that styles and shows the dialog, waits for it to close, and raises
 * <eventname>_SetDate on the callback with the picked date or a clear marker.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsdatepicker
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator
{
    public Common __c = null;
    /**
     * Static table of subs, so every instance shares it; the first instance to initialise fills
     * it, and later instances pass it straight into their BA.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA ba) throws Exception
    {
        if (this.ba == null)
        {
            // The BA is built only once per instance, so calling _initialize again keeps the same
            // BA.
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.clsdatepicker"); 
            if (htSubs == null)
            {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            } 

        } 
        // In shell mode _class_globals is called by reflection; otherwise the class_globals event
        // is raised. Either path must finish before _initialize touches _datamap, because
        // class_globals is what creates the map.
        if (BA.isShellModeRuntimeCheck(this.ba))
        {
            this.getClass().getMethod("_class_globals", clsdatepicker.class).invoke(this, new Object[] {null});
        }
        else
        {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        } 
    } 
    public String _eventname = "";
    public Object _callback = null;
    public PanelWrapper _mbase = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public long _propertyid = 0L;
    public b4xdialog _dialog = null;
    public b4xdatetemplatealt _datepicker = null;
    public Map _datamap = null;
    public boolean _showclearbutton = false;
    public dateutils _dateutils = null;
    public main _appmain = null;
    public xc _apputils = null;
    public col _colors = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _pages = null;
    public b4xcollections _collections = null;
    public base64encodedecodeimage _imagecodec = null;
    public httputils2service _httpservice = null;
    public xuiviewsutils _xuiviewsutils = null;
    public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_mbase = new PanelWrapper();
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_propertyid = 0L;
_dialog = new b4xdialog();
_datepicker = new b4xdatetemplatealt();
_datamap = new Map();
_showclearbutton = false;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _p,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// Sets the panel's tag to this instance, so code that holds only the panel can get back to this
// picker through its tag.
_mbase = _p;
_mbase.setTag(this);
return "";
}
public void  _generate() throws Exception{
// Returns as soon as the dialog is shown. The rest of the work happens when the resumable sub
// resumes after the dialog closes.
ResumableSub_generate rsub = new ResumableSub_generate(this);
rsub.resume(ba, null);
}
// State machine for the Generate sub; it suspends at state 32 while the dialog is shown.
public static class ResumableSub_generate extends BA.ResumableSub {
public ResumableSub_generate(cl.sellara.android.clsdatepicker parent) {
this.parent = parent;
}
cl.sellara.android.clsdatepicker parent;
int _textcolor = 0;
B4XViewWrapper _b = null;
Object[] group8;
int index8;
int groupLen8;
String _txtclear = "";
Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
parent._mbase.Initialize(ba,"mBase");
parent._mbase.setColor(parent.__c.Colors.Transparent);
// A new dialog is made on each run, so button styles from an earlier run don't carry over. The
// date template is reused and set up again on the next lines.
parent._dialog = new b4xdialog();
parent._dialog._initialize(ba,parent._root);
parent._dialog._title = parent._apputils._getstring(ba,"INVITATIONSADD.DATE");
parent._datepicker._initialize(ba);
parent._datepicker._textsize = 1;
parent._dialog._buttonstextcolor = parent._colors._getcontrasttextcolor(ba);
// 40 dip is converted to pixels for the current screen density.
parent._dialog._buttonsheight = parent.__c.DipToCurrent((int) (40));
_textcolor = parent._colors._getinfocolor(ba);
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = parent._colors._geterrorcolor(ba);
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = parent._colors._geterrorcolor(ba);
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0;
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = 0;
// An alpha of 30 out of 255 on black gives a dark overlay of about 12% opacity.
parent._dialog._overlaycolor = parent._xui.Color_ARGB((int) (30),(int) (0),(int) (0),(int) (0));
parent._datepicker._selectedcolor = parent._colors._getinfocolor(ba);
parent._datepicker._headercolor = -12986418;
parent._datepicker._selectedtextcolor = parent._colors._getcolor(ba);
parent._datepicker._textcolor = _textcolor;
parent._datepicker._lblmonth.setTextColor(_textcolor);
parent._datepicker._lblyear.setTextColor(_textcolor);
parent._datepicker._headercolor = parent._colors._getcontrasttextcolor(ba);
if (true) break;

case 1:
state = 4;
_b = new B4XViewWrapper();
// Collects the four month and year arrow buttons. States 30, 3 and 31 then loop over them, making
// each transparent and tinting its text, before moving on to state 4.
group8 = new Object[]{parent._datepicker._btnmonthleft.getObject(),parent._datepicker._btnmonthright.getObject(),parent._datepicker._btnyearleft.getObject(),parent._datepicker._btnyearright.getObject()};
index8 = 0;
groupLen8 = group8.length;
state = 30;
if (true) break;

case 3:
state = 31;
_b.setColor(parent.__c.Colors.Transparent);
_b.setTextColor(parent._colors._getinfocolor(ba));
 if (true) break;

case 31:
state = 30;
index8++;
if (true) break;

case 4:
state = 5;
// The years the picker offers are limited to 2016 through 2030.
parent._datepicker._minyear = 2016;
parent._datepicker._maxyear = 2030;
// Starts the template at _propertyid. That is the current time from _initialize unless
// _setpropertyid replaced it.
parent._datepicker._setdate(parent._propertyid);
_txtclear = "";
if (true) break;

case 5:
state = 10;
if (parent._showclearbutton) { 
state = 7;
}if (true) break;

case 7:
state = 10;
_txtclear = parent._apputils._getstring(ba,"TAG.CLEAR");
 if (true) break;

case 10:
state = 11;
_rs = new Common.ResumableSubWrapper();
// The positive button gets empty text. The negative button gets _txtclear, which stays empty
// unless the clear button is on, and the cancel button gets the translated cancel text.
_rs = parent._dialog._showtemplate(parent._datepicker,"",_txtclear.toUpperCase(),parent._apputils._getstring(ba,"BTN.CANCEL").toUpperCase());
_b = new B4XViewWrapper();
_b = parent._dialog._getbutton(parent._xui.DialogResponse_Cancel);
// With no clear button, Cancel spans the full width of the template panel from its left edge.
_b.setLeft((int) (0));
_b.setWidth(parent._datepicker._getpanel(parent._dialog).getWidth());
_b.SetTextAlignment(BA.ObjectToString("CENTER"),BA.ObjectToString("CENTER"));
if (true) break;

case 11:
state = 14;
if (parent._showclearbutton) { 
state = 13;
}if (true) break;

case 13:
state = 14;
_b.SetTextAlignment(BA.ObjectToString("CENTER"),BA.ObjectToString("RIGHT"));
// Cancel starts at half the dialog width and takes 80% of that half. For a width of 400 it sits at
// 200 and is 160 wide, ending at 360, which mirrors the 40-pixel gap left of the clear button.
_b.setLeft((int) (parent._dialog._base.getWidth()/(double)2));
_b.setWidth((int) ((parent._dialog._base.getWidth()/(double)2)*0.8));
_b = new B4XViewWrapper();
_b = parent._dialog._getbutton(parent._xui.DialogResponse_Negative);
_b.SetTextAlignment(BA.ObjectToString("CENTER"),BA.ObjectToString("LEFT"));
// The negative (clear) button starts at 20% of half the width. For 400 that is 40, and with a width of
// 160 it ends at 200, where Cancel starts.
_b.setLeft((int) ((parent._dialog._base.getWidth()/(double)2)*0.2));
_b.setWidth((int) ((parent._dialog._base.getWidth()/(double)2)*0.8));
_b.setTextColor(parent._colors._getstatusbarcolor(ba));
 if (true) break;

case 14:
state = 15;
// Calls setNavBarClr on main before waiting. setNavBar is called again once the dialog has closed.
parent.__c.CallSubNew(ba,main.getObject(),"setNavBarClr");
// Sets state 32 and then returns, so the next resume goes on at case 32 with the dialog's result
// code in result[0].
parent.__c.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 32;
return;
case 32:
this.state = 15;
_result = (Integer) result[0];
parent.__c.CallSubDelayed(ba,main.getObject(),"setNavBar");
if (true) break;

case 15:
state = 22;
if (_result==parent._xui.DialogResponse_Positive) { 
state = 17;
}if (true) break;

case 17:
state = 18;
if (true) break;

case 18:
state = 21;
// The event is raised only if the callback has a sub of that name taking one argument, so a
// callback without a handler is skipped without error.
if (parent._xui.SubExists(ba,parent._callback,parent._eventname+"_SetDate",(int) (1))) { 
state = 20;
}if (true) break;

case 20:
state = 21;
// CallSubDelayed2 sends the picked date as a message, so the handler runs after the current code
// finishes rather than inside this state machine.
parent.__c.CallSubDelayed2(ba,parent._callback,parent._eventname+"_SetDate",(Object)(parent._datepicker._getdate()));
 if (true) break;

case 21:
state = 22;
 if (true) break;

case 22:
state = 29;
// The clear button answers with DialogResponse_Negative and is reported as -1.
if (_result==parent._xui.DialogResponse_Negative) { 
state = 24;
}if (true) break;

case 24:
state = 25;
if (true) break;

case 25:
state = 28;
if (parent._xui.SubExists(ba,parent._callback,parent._eventname+"_SetDate",(int) (1))) { 
state = 27;
}if (true) break;

case 27:
state = 28;
parent.__c.CallSubDelayed2(ba,parent._callback,parent._eventname+"_SetDate",(Object)(-1));
 if (true) break;

case 28:
state = 29;
 if (true) break;

case 29:
state = -1;
if (true) break;

case 30:
state = 4;
// Once all four arrow buttons are styled, state stays 4 and the flow moves on to setting the year
// range and date.
if (index8 < groupLen8) {
state = 3;
_b = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group8[index8]);}
if (true) break;

            }
        }
    }
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _mbase;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _pcallback,anywheresoftware.b4a.objects.B4XViewWrapper _proot,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callback = _pcallback;
_datamap.Initialize();
_root = _proot;
// The default starting date is the current time in ticks, so a new picker opens on today.
_propertyid = __c.DateTime.getNow();
return "";
}
public String  _setpropertyid(long _pid) throws Exception{
_propertyid = _pid;
return "";
}
public String  _setshowclearbutton(boolean _bshow) throws Exception{
_showclearbutton = _bshow;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _complete(int _result) throws Exception{
}
}
