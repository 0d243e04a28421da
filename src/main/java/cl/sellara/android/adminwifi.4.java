package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Page that fills its list from main._currentstate, rebuilds it when that state has changed, and
 * closes the action bar menu before the page itself.
 */
public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
 public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
 public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
 public cl.sellara.android.clsactionbar _actionbar = null;
 public b4a.example3.customlistview _listdata = null;
 // value of main._currentstate when this page was last built
 public String _loadedstate = "";
 public anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
 public cl.sellara.android.main _main = null;
 public cl.sellara.android.col _col = null;
/**
 * Dispatches subs called by name; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((cl.sellara.android.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
public void  _clsbottom_btnclick(Object _obj) throws Exception{
}
public void  _complete(int _result) throws Exception{
}
public String  _wifiadvance_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
// The second-to-last item stores its full height as its value. Checked expands the item to that
// height; unchecked collapses it to 1 pixel.
_listdata._resizeitem((int) (_listdata._getsize()-2),(int)(BA.ObjectToNumber(_listdata._getvalue((int) (_listdata._getsize()-2)))));
 }else {
_listdata._resizeitem((int) (_listdata._getsize()-2),(int) (1));
 };
return "";
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.adminwifi parent) {
this.parent = parent;
}
cl.sellara.android.adminwifi parent;
cl.sellara.android.b4xdialog _dialog = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._root.setColor(cl.sellara.android.col._backgroundcolor(ba));
 if (true) break;

case 1:
//if
this.state = 8;
// The list is only initialized after the page has been built once, so the first appearance skips
// the rebuild check.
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
if ((cl.sellara.android.main._layoutsuffix).equals(parent._loadedstate)==false) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// rebuild the page when the state in main has changed since it was built
parent._b4xpage_created(parent._root);
// Recording the state after rebuilding makes later appearances skip the rebuild until main changes
// it again.
parent._loadedstate = cl.sellara.android.main._layoutsuffix;
 if (true) break;

case 7:
//C
this.state = 8;
;
 if (true) break;

case 8:
//C
this.state = 9;
// Waits 300 ms, then fades the root in over another 300 ms.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 13;
return;
case 13:
//C
this.state = 9;
;
parent._root.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
//if
this.state = 12;
// A dialog stored under "dialog" is closed with result -3 each time the page appears.
if (parent._settingsmap.ContainsKey((Object)("dialog"))) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
_dialog = (cl.sellara.android.b4xdialog)(parent._settingsmap.Get((Object)("dialog")));
_dialog._close((int) (-3));
 if (true) break;

case 12:
//C
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminwifi parent) {
this.parent = parent;
}
cl.sellara.android.adminwifi parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = 1;
 if (true) break;

case 1:
//if
this.state = 4;
// An open menu is closed instead of the page. False cancels the close request in B4XPages.
if (parent._actionbar._getisopen()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._home_click();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 4:
//C
this.state = -1;
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

            }
        }
    }
}
}
