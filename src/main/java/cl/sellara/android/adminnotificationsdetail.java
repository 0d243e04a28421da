/*
 * A page that lists the residents of one unit. It shows a title row with the unit's "unidad" value
 * and one tappable row per entry in its "usuarios" list, and tapping a row dials that entry's
 * "movil" value. When the page is created it stores the root view, builds the action bar and list
 * layout, then calls initStart to fill the list. Each time the page appears, it rebuilds itself if
 * main's layout suffix or language changed since creation, then refills the list. A close request
 * and the home button both lead back to the "pAdminNotifications" page.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adminnotificationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; it is filled from the first instance's BA and
     * reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Holds the page root once Created has run; invisible, reload and Appear use it, and the first
     * two check IsInitialized so they do nothing before Created runs.
     */
    public B4XViewWrapper _cachedpropiedad = null;
    public B4XViewWrapper.XUI _xui = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * These two fields keep a copy of main._layoutsuffix and main._language so Appear can tell
     * whether either changed and the page must be rebuilt.
     */
    public String _sessiontype = "";
    public String _sessionsubtype = "";
    public Map _admindata = null;
    public B4XViewWrapper _contentview = null;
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

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, and the sub table is loaded only while the
        // shared table is still null.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.adminnotificationsdetail");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which replaces every view field with a fresh wrapper.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", adminnotificationsdetail.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
    }

    /**
     * The wrapped resumable sub always completes with false, so the close is refused; when the
     * home button is visible it navigates back first.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this, _root1);
rsub.resume(ba, null);
    }

    public String _b4xpage_invisible() throws Exception{
if (_cachedpropiedad.IsInitialized()) {
_cachedpropiedad.setVisible(false);
// Resetting the color while hidden means the next Appear starts hidden with the overlay color, and
// Appear then fades the root back in.
_cachedpropiedad.setColor(col._getoverlaycolor(ba));
}
return "";
    }

    public String _class_globals() throws Exception{
_cachedpropiedad = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_sessiontype = "";
_sessionsubtype = "";
_admindata = new Map();
_contentview = new B4XViewWrapper();
return "";
    }

    public String _home_click() throws Exception{
// Does nothing unless the home button is visible; Created makes it visible.
if (_actionbar._gethomevisible()) {
// The "LIGHT" suffix gets a fixed opaque gray (200, 200, 200) for the nav bar; any other suffix
// uses the overlay color.
if (main._layoutsuffix.equals("LIGHT")) {
Common.CallSubNew3(ba, main.getObject(), "setNavBarCustom", Colors.ARGB(255, 200, 200, 200), col._getnavbarforegroundcolor(ba));
} else {
Common.CallSubNew3(ba, main.getObject(), "setNavBarCustom", col._getoverlaycolor(ba), col._getnavbarforegroundcolor(ba));
}
xc._openpage(ba, "pAdminNotifications");
xc._setcurrentpage(ba, "pAdminNotifications");
}
return "";
    }

    public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_sessiontype = main._layoutsuffix;
_sessionsubtype = main._language;
// Every new instance sets the shared manager's transition duration to 0.
b4xpages._getmanager(ba)._transitionanimationduration = 0;
return this;
    }

    public void _initstart() throws Exception{
ResumableSub_initStart rsub = new ResumableSub_initStart(this);
rsub.resume(ba, null);
    }

    public String _phonecall_click(Object _value) throws Exception{
// Sender is the clsmenuitem that raised the event, and initStart put the raw "movil" value in its
// tag.
clsmenuitem _mnu = (clsmenuitem) Common.Sender(ba);
xc._dialphone(ba, BA.ObjectToString(_mnu._tag));
return "";
    }

    public String _reload() throws Exception{
if (_cachedpropiedad.IsInitialized()) {
// Reruns the whole Created sequence on the stored root, so the content view, action bar and list
// are built again.
_b4xpage_created(_cachedpropiedad);
}
return "";
    }

public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.adminnotificationsdetail parent) {
this.parent = parent;
}
cl.sellara.android.adminnotificationsdetail parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._cachedpropiedad.setColor(col._getoverlaycolor(ba));
// The main page is asked, through the message queue, to run downloadDynamic with main.adminData's
// "idPropiedad". Sleep(0) then yields and resumes in state 5.
Common.CallSubDelayed2(ba, b4xpages._mainpage(ba), "downloadDynamic", main.adminData.Get("idPropiedad"));
Common.Sleep(ba, this, 0);
this.state = 5;
return;
case 5:
this.state = 1;
break;

case 1:
// Rebuild the page when the main settings changed since it was created
this.state = 4;
// For example, if the page was created while the suffix was "LIGHT" and the suffix is now
// something else, the test fails and state 3 rebuilds the page.
if (!(parent._sessiontype.equals(main._layoutsuffix) && parent._sessionsubtype.equals(main._language))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._sessiontype = main._layoutsuffix;
parent._sessionsubtype = main._language;
// Created calls initStart itself, and state 4 calls it again; each run clears the list first, so
// rows are not duplicated.
parent._b4xpage_created(parent._cachedpropiedad);
break;

case 4:
this.state = -1;
parent._initstart();
Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
// Fades the root in over 300 ms, undoing the hide done in _b4xpage_invisible.
parent._cachedpropiedad.SetVisibleAnimated(300, true);
break;
}
}
    }
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminnotificationsdetail parent) {
this.parent = parent;
}
cl.sellara.android.adminnotificationsdetail parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (parent._actionbar._gethomevisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this, false);
return;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;

            }
        }
    }
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.adminnotificationsdetail parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.adminnotificationsdetail parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// State is set to -1 here and overwritten to 1 before returning at Sleep, so execution resumes at
// case 1.
this.state = -1;
parent._sessiontype = main._layoutsuffix;
parent._sessionsubtype = main._language;
parent._cachedpropiedad = _root1;
parent._cachedpropiedad.setColor(col._getoverlaycolor(ba));
parent._contentview = xc._createcontentview(ba, parent._cachedpropiedad);
// Yields once so that the action bar and layout are added in a later message, after the content
// view exists.
Common.Sleep(ba, this, 0);
this.state = 1;
return;

case 1:
this.state = -1;
Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
parent._cachedpropiedad.setColor(col._getoverlaycolor(ba));
parent._actionbar._initialize(ba, parent, "actionBar");
parent._actionbar._settitle(xc._translate(ba, "NOTIFICATIONS.TITLE"));
parent._actionbar._sethomevisible(true);
parent._actionbar._addtoview(parent._contentview);
parent._actionbar._getview().setTop(0);
parent._actionbar._getview().setColor(col._getoverlaycolor(ba));
parent._contentview.LoadLayout("xListData", ba);
parent._listdata._asview().setColor(col._getoverlaycolor(ba));
xc._setclvdividerheight(ba, parent._listdata, 0);
xc._setclvpadding(ba, parent._listdata, 0);
// This second title replaces "NOTIFICATIONS.TITLE", so "TAG.RESIDENTS" is what remains shown.
parent._actionbar._settitle(xc._translate(ba, "TAG.RESIDENTS"));
parent._initstart();
break;

            }
        }
    }
}
public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(cl.sellara.android.adminnotificationsdetail parent) {
this.parent = parent;
}
cl.sellara.android.adminnotificationsdetail parent;
int limit12;
int step12;
clstitle _titlebar = null;
List _usuarios = null;
int _i = 0;
Map _usuario = null;
clsmenuitem _mnu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Yields once before reading _admindata, so the fill always runs after the caller returns.
Common.Sleep(ba, this, 0);
this.state = 9;
return;
case 9:
this.state = 1;
break;

case 1:
this.state = 8;
// If _admindata is not initialized, the flow goes to state 8 and ends, leaving the list unchanged.
if (parent._admindata.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._listdata._clear();
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar._settitle(BA.ObjectToString(parent._admindata.Get("unidad")));
_titlebar._settopmargin(0);
_titlebar._setshowdivider(false);
_titlebar._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar._asview().getObject()), "");
_usuarios = new List();
// The "usuarios" value must be a java.util.List whose items are java.util.Map, or the casts here
// and in state 6 throw.
_usuarios = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._admindata.Get("usuarios"));
break;

case 4:
this.state = 7;
this.step12 = 1;
// Sets up a loop from 0 to size-1 with step 1. With three users, _i takes the values 0, 1 and 2.
// With an empty list the limit is -1, so state 10 goes straight to state 7.
this.limit12 = _usuarios.getSize() - 1;
_i = 0;
this.state = 10;
break;

case 6:
this.state = 11;
_usuario = new Map();
_usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _usuarios.Get(_i));
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "phoneCall");
// The tag keeps the unformatted number for dialing, while the subtitle shows the formatted form.
_mnu._tag = _usuario.Get("movil");
_mnu._settitle(BA.ObjectToString(_usuario.Get("displayName")));
_mnu._setsubtitle(xc._formatphone(ba, BA.ObjectToString(_usuario.Get("movil"))));
_mnu._setshowarrow(true);
_mnu._setshowsubtitle(true);
_mnu._setshowicon(true);
_mnu._seticonsize(xc._scaletextsize(ba, (float) (xc._basetextsize * 1.5)));
_mnu._seticoncolor(col._getinfocolor(ba));
_mnu._seticon(xc._iconchar(ba, 987545));
// This overrides the earlier setshowarrow(true), so rows are built without an arrow.
_mnu._setshowarrow(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._asview().getObject()), "");
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;

case 10:
this.state = 7;
// This general loop test works for either sign of step; here step is always 1.
if ((this.step12 > 0 && _i <= this.limit12) || (this.step12 < 0 && _i >= this.limit12)) { 
this.state = 6;
}
break;

case 11:
this.state = 10;
_i = _i + this.step12;
break;
            }
        }
    }
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored so that Common.Sender works inside the called sub.
BA.senderHolder.set(sender);
// Only these two subs are dispatched here by name; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
return BA.SubDelegator.SubNotFound;
}}
