package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Page class whose setup runs in two steps around a zero-length sleep, and whose close request is
 * answered by a resumable state machine.
 */
public class adminadduser2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _cachedpropiedad = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public String _cachedkeya = "";
public String _cachedkeyb = "";
public b4a.example3.customlistview _listdata = null;
public cl.sellara.android.clsbottomdatepicker _datepickerstart = null;
public cl.sellara.android.clsbottomdatepicker _datepickerend = null;
public cl.sellara.android.auxclsunitselect _unitselector = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _listlayout = null;
public cl.sellara.android.clspd _loadingoverlay = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _appcode = null;
public cl.sellara.android.col _colors = null;

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Stored before dispatch so the called handler can read who raised the event.
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
        return _b4xpage_appear();
    if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
        return _b4xpage_invisible();
    if (BA.fastSubCompare(sub, "HOME_CLICK"))
        return _home_click();
    // Only these three names are routed here; any other name reports not found.
    return BA.SubDelegator.SubNotFound;
}
public void  _clsend_btnclick(boolean _selected,long _ticks) throws Exception{
}
public void  _clsstart_btnclick(boolean _selected,long _ticks) throws Exception{
}
public void  _jobdone(cl.sellara.android.httpjob _job) throws Exception{
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminadduser2 parent) {
this.parent = parent;
}
cl.sellara.android.adminadduser2 parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each break re-enters the switch with the newly set state until a case returns.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Defaults to the plain refusal unless the action bar intercepts the close.
this.state = 4;
// the action bar may take over the close request and handle it as a home click
if (parent._actionbar._getinterceptclose()) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._home_click();
// Closing is refused here too; the page stays open after the home click.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 4:
this.state = -1;
// Both paths return False, so this page never grants its own close.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;
            }
        }
    }
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.adminadduser2 parent,anywheresoftware.b4a.objects.B4XViewWrapper _root) {
this.parent = parent;
this._root1 = _root;
}
cl.sellara.android.adminadduser2 parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
anywheresoftware.b4a.objects.collections.List _actionicons = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._cachedkeya = parent._main._layoutsuffix;
parent._cachedkeyb = parent._main._language;
parent._cachedpropiedad = _root1;
parent._listlayout = parent._appcode._createlistlayout(ba,parent._cachedpropiedad);
// The overlay and pickers attach to the root before the sleep; the action bar and list are built
// only after it.
parent._loadingoverlay._initialize(ba,parent,"",parent._cachedpropiedad);
parent._cachedpropiedad.setColor(parent._colors._getoverlaycolor(ba));
parent._datepickerstart._initialize(ba,parent,"clsStart",parent._cachedpropiedad);
parent._datepickerend._initialize(ba,parent,"clsEnd",parent._cachedpropiedad);
parent._unitselector._initialize(ba,parent,"unidad",parent._cachedpropiedad);
// continues in state 1 once the sleep has passed
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
// Re-read after the pause so the cached keys hold main's values at the time the bar is built.
parent._cachedkeya = parent._main._layoutsuffix;
parent._cachedkeyb = parent._main._language;
parent._cachedpropiedad.setColor(parent._colors._getoverlaycolor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle(parent._appcode._getlocalized(ba,"MENU.ADDACCESS"));
parent._actionbar._sethomevisible(anywheresoftware.b4a.keywords.Common.True);
_actionicons = new anywheresoftware.b4a.objects.collections.List();
_actionicons.Initialize();
// The action is identified by its "SAVE" tag, not by its icon.
_actionicons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("icon"),(Object)(parent._appcode._geticon(ba,(int) (0xf0193))),(Object)("font"),(Object)(parent._appcode._getfont(ba,parent._appcode._defaultfontsize)),(Object)("tag"),(Object)("SAVE"),(Object)("color"),(Object)(parent._colors._getlinkcolor(ba))}).getObject()));
parent._actionbar._setactions(_actionicons);
// Must be the list layout created from the root in state 0.
parent._actionbar._setcontentview(parent._listlayout);
parent._actionbar._getview().setTop((int) (0));
parent._actionbar._getview().setColor(parent._colors._getoverlaycolor(ba));
// Fills _listdata, so it must run before any call on the list.
parent._listlayout.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(parent._colors._getoverlaycolor(ba));
parent._listdata._clear();
parent._appcode._configurelist(ba,parent._listdata,(int) (0));
parent._appcode._configurelistitems(ba,parent._listdata,(int) (0));
// Adds a 25 dip divider row in the focus colour at the top of the cleared list.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (parent._appcode._createdivider(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),parent._colors._getfocuscolor(ba)).getObject()))),"");
parent._listdata._asview().setColor(parent._colors._getoverlaycolor(ba));
if (true) break;

            }
        }

    }
}
}
