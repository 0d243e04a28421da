package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Page holding three lists in one content panel, of which only the main list is shown at start;
 * events raised by name are routed through callSub.
 */
public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public Common __c = null;

public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public customlistview _listdata1 = null;
public customlistview _listdata2 = null;
public List _items = null;
public String _status = "";
public clsbadgermenu _badgermenu = null;
public Timer _tmrsearch = null;
public Map _data = null;
public clsbottomconfirm _bottom = null;
public BleManager2 _manager = null;
public B4XViewWrapper _content = null;
public clspd _pd = null;
public main _main = null;
public xc _xc = null;
public col _col = null;

public String  _wifiadvance_checkedchange(boolean _thenewvalue) throws Exception{
if (_thenewvalue==__c.True) { 
// restore the item to the height stored as its value
_listdata._resizeitem((int) (_listdata._getsize()-2),(int)(BA.ObjectToNumber(_listdata._getvalue((int) (_listdata._getsize()-2)))));
 }else {
// The item's stored value is left as it is, so checking again restores its full height. Both
// branches use the second-to-last item, so the list needs at least two items.
_listdata._resizeitem((int) (_listdata._getsize()-2),1);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is set before dispatch so the called sub can read it; names not listed below return
// SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
return _b4xpage_invisible();
}
if (BA.fastSubCompare(sub, "HOME_CLICK")) {
return _home_click();
}
if (BA.fastSubCompare(sub, "JOBDONE")) {
return _jobdone((httpjob) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
public void _b4xpage_permissionresult(String _permission, boolean _result) throws Exception {}

public void _clsbottom_btnclick(Object _tag) throws Exception {}

public void _complete(int _result) throws Exception {}

/**
 * Each break moves to the case set in state; a return after Sleep pauses the sub until the timer
 * resumes it at the saved state.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(userble parent) {
this.parent = parent;
}
b4xdialog _dialog = null;
userble parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
parent._root.setColor(col._backgroundcolor(ba));
if (true) break;

case 1:
//if
this.state = 8;
if (parent._listdata.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 7;
if (!main._layoutsuffix.equals(parent._status)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// the status changed: rebuild the page
parent._b4xpage_created(parent._root);
parent._status = main._layoutsuffix;
 if (true) break;

case 7:
//C
this.state = 8;
 if (true) break;

case 8:
//C
this.state = 9;
// Resumes at case 13 after 300 ms, so the page only starts its 300 ms fade-in once that wait is
// over.
Common.Sleep(ba,this,300);
this.state = 13;
return;
case 13:
//C
this.state = 9;
parent._root.SetVisibleAnimated(300,true);
if (true) break;

case 9:
//if
this.state = 12;
if (parent._data.ContainsKey("dialog")) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
_dialog = (b4xdialog) parent._data.Get("dialog");
// close a dialog left open with a cancel result
_dialog._close(-3);
 if (true) break;

case 12:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(userble parent) {
this.parent = parent;
}
userble parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return ;
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// An open panel is closed instead of the page. Both paths return false, so the close request is
// always refused here.
if (parent._actionbar._getispanelopen()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this,false);
return;

case 4:
//C
this.state = -1;
Common.ReturnFromResumableSub(this,false);
return;

            }
        }
    }
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(userble parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
userble parent;
B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = -1;
parent._status = main._layoutsuffix;
parent._root = _root1;
parent._root.setColor(col._backgroundcolor(ba));
parent._content = xc._createcontent(ba,parent._root);
parent._pd._initialize(ba,parent,"",parent._root);
parent._manager.Initialize(ba,"manager");
parent._root.setTag("MENU");
// Sleep(0) lets pending messages run before the lists are built; resumes at case 1.
Common.Sleep(ba,this,0);
this.state = 1;
return;

case 1:
//C
this.state = -1;
// The timer is only set up here, with a 2000 ms interval, and raises tmrSearch events.
parent._tmrsearch.Initialize(ba,"tmrSearch",2000L);
parent._badgermenu._initialize(ba);
parent._items.Initialize();
parent._root.setColor(col._backgroundcolor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle("Configurar");
parent._data.Initialize();
parent._bottom._initialize(ba,parent,"clsBottom",parent._root);
parent._actionbar._sethomeenabled(true);
parent._actionbar._setbackenabled(false);
parent._actionbar._setcontent(parent._content);
parent._actionbar._getpanel().setTop(0);
parent._actionbar._getpanel().setColor(col._backgroundcolor(ba));
// Each layout assigns its list field, so a list must be loaded before it is set up or filled.
parent._content.LoadLayout("xListData1",ba);
parent._listdata1._asview().setColor(col._backgroundcolor(ba));
xc._setuplist(ba,parent._listdata1,0);
xc._filllist(ba,parent._listdata1,0);
parent._content.LoadLayout("xListData2",ba);
parent._listdata2._asview().setColor(col._backgroundcolor(ba));
xc._setuplist(ba,parent._listdata2,0);
xc._filllist(ba,parent._listdata2,0);
// The main list is loaded last, so it sits above the other two.
parent._content.LoadLayout("xListData",ba);
xc._setuplist(ba,parent._listdata,0);
xc._filllist(ba,parent._listdata,0);
parent._listdata._asview().setColor(col._backgroundcolor(ba));
// only the main list is shown at start
parent._listdata1._asview().setVisible(false);
parent._listdata2._asview().setVisible(false);
// The progress view is shown before initstart runs.
parent._pd._show();
parent._initstart();
if (true) break;

            }
        }
    }
}
public static class ResumableSub_btnConfig_Click extends BA.ResumableSub {
public ResumableSub_btnConfig_Click(userble parent) {
this.parent = parent;
}
as_textfieldadvanced _owner = null;
as_textfieldadvanced _netpass = null;
boolean _isvalid = false;
String _url = "";
String _data = "";
httpjob _joblocal = null;
Map _map1 = null;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Map _mp = null;
JSONParser.JSONGenerator _js = null;
userble parent;
}
}
