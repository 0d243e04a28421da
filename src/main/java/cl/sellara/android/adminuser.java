/*
 * Builds and runs a page that lists users grouped by unit, taken from the "units" list in
 * main.adminData, with a search bar that folds rows away. Creating the page wires the action bar,
 * loads the xListData layout into a content panel and records the current layout suffix and
 * language. Appearing again with a different suffix or language rebuilds the page. initGenerate
 * fills the list with one title row per unit and then that unit's user rows, each tagged with the
 * unit's tags, and the search handlers resize rows by matching those tags. The resumable subs are
 * state machines that return at each Sleep and carry on from the saved state when resumed.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adminuser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by all instances: the first instance fills it and later instances pass it
     * to their own BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only once per instance, then runs class_globals, by reflection when the
     * shell-mode runtime check holds and otherwise as a raised event, so every field gets a fresh
     * default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.adminuser");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.adminuser.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _cachedpropiedad = null;
public B4XViewWrapper.XUI _xui = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public List _items = null;
/**
 * Layout suffix and language the page was last built for; appear compares them with main's current
 * values to decide on a rebuild.
 */
public String _lastuser = "";
public String _lastmode = "";
public clsbadgermenu _settings = null;
public Timer _tmrsearch = null;
public String _txtsearch = "";
public Map _result = null;
public B4XViewWrapper _content = null;
public clspd _loading = null;
public dateutils _dateutils = null;
public main _main = null;
public xc _apputils = null;
public col _col = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * The filter and the tags are both lower-cased, so matching ignores case (as the receiver picker's search does).
 */
public String  _actionbar_search(String _filtro) throws Exception{
_filtro = _filtro.trim().toLowerCase();
// The search timer is switched off whenever a filter is applied, including the empty filter sent
// by searchclosed.
_tmrsearch.setEnabled(__c.False);
// Collapse every list item whose tag does not contain the filter text
{
final int step1 = 1;
// With an empty list the limit is -1 and the body never runs. Example: "  Norte " becomes "norte";
// a row tagged "Zona NORTE" regains its height, and a row tagged "sur" shrinks.
final int limit1 = (int) (_listdata._getsize()-1);
for (int _ind = (int) (0) ; (step1 > 0 && _ind <= limit1) || (step1 < 0 && _ind >= limit1); _ind = ((int)(0 + _ind + step1)) ) {
if ((BA.ObjectToString(_listdata._getpanel(_ind).getTag()).toLowerCase().contains(_filtro)) == false) { 
// A row that does not match is shrunk to one pixel rather than removed, so its stored value is
// still there for a later search.
_listdata._resizeitem(_ind,(int) (1));
 } else {
// a row an earlier search folded away opens again to its own height, kept as its value
_listdata._resizeitem(_ind,(int) BA.ObjectToNumber(_listdata._getvalue(_ind)));
 }
 }
}
return "";
}
// The search bar's back arrow ends the search: every row opens again.
public String  _actionbar_searchclosed() throws Exception{
// Every tag contains the empty string, so each row gets back its stored height.
return _actionbar_search("");
}
public String  _b4xpage_appear() throws Exception{
_cachedpropiedad.setColor(col._getoverlaycolor(ba));
// Rebuild the page when layout or language changed since it was created
if ((_lastuser).equals(main._layoutsuffix) == false || (_lastmode).equals(main._language) == false) { 
_lastuser = main._layoutsuffix;
_lastmode = main._language;
// Runs creation again on the cached root view, which also stores the new suffix and language.
_b4xpage_created(_cachedpropiedad);
 }
// The root is made visible with a 300 ms animation, whether or not it was rebuilt.
_cachedpropiedad.SetVisibleAnimated((int) (300),__c.True);
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
// The sub runs synchronously up to its first Sleep or return; the wrapper lets a caller wait for
// its result.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminuser parent) {
this.parent = parent;
}
cl.sellara.android.adminuser parent;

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
                // Goes to state 3 only while the drawer is open; otherwise state 4.
                if (parent._actionbar._getisdrawervisible())
                    this.state = 3;
                break;

            case 3:
                this.state = 4;
                parent._home_click();
                // Both branches complete with False. The open-drawer branch first closes the admin
                // menu through home_click.
                Common.ReturnFromResumableSub(this, __c_false());
                return;

            case 4:
                this.state = -1;
                Common.ReturnFromResumableSub(this, __c_false());
                return;

            default:
                break;
            }
        }
    }

private static Object __c_false() {
return Common.False;
}
}
public void  _b4xpage_created(B4XViewWrapper _root) throws Exception{
// The returned sub yields once; callers continue before the action bar and layout are set up.
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.adminuser parent,B4XViewWrapper _root) {
this.parent = parent;
this._root = _root;
}
cl.sellara.android.adminuser parent;
B4XViewWrapper _root;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
parent._lastuser = main._layoutsuffix;
parent._lastmode = main._language;
// The root is cached here because appear, invisible and later rebuilds work on this field.
parent._cachedpropiedad = _root;
parent._cachedpropiedad.setColor(col._getoverlaycolor(ba));
parent._content = xc._createpanel(ba,parent._cachedpropiedad);
// The loading dialog is attached to the root, so it covers the whole page.
parent._loading._initialize(ba,parent,"",parent._cachedpropiedad);
parent._cachedpropiedad.setTag((Object)("MENU"));
// Sleep(0) yields once; the remaining setup runs in state 1 when the sub is resumed.
Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;

            case 1:
                this.state = -1;
// Event prefix tmrSearch with a 2000 ms interval; its ticks go to tmrsearch_tick.
parent._tmrsearch.Initialize(ba,"tmrSearch",(long) (2000));
parent._settings._initialize(ba);
parent._items.Initialize();
parent._cachedpropiedad.setColor(col._getoverlaycolor(ba));
// The "actionBar" prefix sends the bar's search events to actionbar_search and
// actionbar_searchclosed.
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle(xc._buscatermino(ba,"USERLIST.TITLE"));
parent._actionbar._setbuttontitle(Common.True);
parent._actionbar._setmaximized(Common.True);
parent._actionbar._topbar(parent._content);
parent._actionbar._getbar().setTop((int) (0));
parent._actionbar._getbar().setColor(col._getoverlaycolor(ba));
// The list layout goes into the content panel beneath the top bar, not into the root directly.
parent._content.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(col._getoverlaycolor(ba));
xc._setlistpadding(ba,parent._listdata,(int) (0));
xc._setlistdivider(ba,parent._listdata,(int) (0));
break;

            default:
                break;
            }
        }
    }
}
public String  _b4xpage_invisible() throws Exception{
// Before page creation the root is not initialized, so there is nothing to hide.
if (_cachedpropiedad.IsInitialized()==__c.False) { 
return "";}
_cachedpropiedad.setVisible(__c.False);
_cachedpropiedad.setColor(col._getoverlaycolor(ba));
return "";
}
public String  _class_globals() throws Exception{
_cachedpropiedad = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_items = new List();
_lastuser = "";
_lastmode = "";
_settings = new clsbadgermenu();
_tmrsearch = new Timer();
_txtsearch = "";
_result = new Map();
_content = new B4XViewWrapper();
_loading = new clspd();
return "";
}
public String  _clearlist() throws Exception{
// The list is cleared only if already initialized, so this can be called before the page is
// created.
_result.Initialize();
if (_listdata.IsInitialized()) { 
_listdata._clear();}
return "";
}
public String  _home_click() throws Exception{
// Only acts while the drawer is open: it passes "pAdminMenu" to the page manager, calls that
// page's B4XPage_Invisible, then finishes it.
if (_actionbar._getisdrawervisible()) { 
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminMenu");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminMenu"),"B4XPage_Invisible");
xc._finishactivity(ba,"pAdminMenu");
 }
return "";
}
public void  _initgenerate() throws Exception{
ResumableSub_initGenerate rsub = new ResumableSub_initGenerate(this);
rsub.resume(ba, null);
}
public static class ResumableSub_initGenerate extends BA.ResumableSub {
public ResumableSub_initGenerate(cl.sellara.android.adminuser parent) {
this.parent = parent;
}
cl.sellara.android.adminuser parent;
List _unidades = null;
int step5;
int limit5;
int _i = 0;
Map _unidad = null;
clsmenutitle _mnutitle = null;
List _usuarios = null;
Map _data = null;
int step18;
int limit18;
int _j = 0;
Map _usuario = null;
clsmenuitem _mnu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 22;
                // Yields once so a page that its appearance rebuilt has loaded its new list first.
                Common.Sleep(ba, this, 0);
                return;

            case 22:
                this.state = 1;
                // Old rows are removed before the loading dialog appears.
                parent._listdata._clear();
                // the new list starts without the last search: its bar is closed and emptied
                parent._actionbar._setsearchstatus(0);
                parent._actionbar._setsearchtext("");
                parent._loading._show("Generando listado");
                break;

            case 1:
                this.state = 15;
                // Without a "units" key the sub jumps to state 15. The list stays empty, but the
                // loading dialog is still closed.
                if (main.adminData.ContainsKey("units")) {
this.state = 3;
}
                break;

            case 3:
                this.state = 4;
_unidades = new List();
_unidades = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main.adminData.Get((Object)("units")));
                break;

            case 4:
                this.state = 14;
                this.step5 = 1;
// Outer loop over units: state 16 tests the index, 6 builds the unit, 17 increments.
this.limit5 = (int) (_unidades.getSize()-1);
_i = (int) (0) ;
this.state = 16;
                break;

            case 6:
                this.state = 7;
_unidad = new Map();
_unidad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _unidades.Get(_i));
_mnutitle = new clsmenutitle();
_mnutitle._initialize(ba,parent,"menuTitle");
_mnutitle._settitle(BA.ObjectToString(_unidad.Get((Object)("unidad"))));
_mnutitle._show();
// The title row gets the unit's tags so a search can match the unit heading itself.
_mnutitle._getmainbar().setTag(_unidad.Get((Object)("tags")));
// The row's height is also passed as its list value, which the search later uses to restore the
// row.
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnutitle._getmainbar().getObject()),_mnutitle._getmainbar().getHeight());
_usuarios = new List();
_usuarios = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _unidad.Get((Object)("usuarios")));
                break;

            case 7:
                this.state = 10;
// A unit with no users gets a single explanatory label row.
if (_usuarios.getSize()==0) { 
this.state = 9;
}
                break;

            case 9:
                this.state = 10;
_data = new Map();
_data = Common.createMap(new Object[] {(Object)("msg"),(Object)(xc._buscatermino(ba,"AUX.NOUSERS")),(Object)("icon"),(Object)(xc._iconchar(ba,(int) (0xf0005))),(Object)("IconColor"),(Object)(col._getcheckboxcolor(ba))});
B4XViewWrapper _empty = xc._createlabelleft(ba,_data);
// After this label the inner loop's limit is -1, so no user rows follow.
parent._listdata._add(_empty,_empty.getHeight());
                break;

            case 10:
                this.state = 13;
                this.step18 = 1;
// Inner loop over users: state 18 tests the index, 12 adds a row, 20 resumes after the Sleep, 19
// increments.
this.limit18 = (int) (_usuarios.getSize()-1);
_j = (int) (0) ;
this.state = 18;
                break;

            case 12:
                this.state = 19;
_usuario = new Map();
_usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _usuarios.Get(_j));
_mnu = new clsmenuitem();
// The "user" prefix routes clicks toward user_click, which takes the user's Map.
_mnu._initialize(ba,parent,"user");
_mnu._settext(BA.ObjectToString(_usuario.Get((Object)("displayName"))));
_mnu._setimage("");
// The user's Map is stored on the item so a click handler can reach it.
_mnu._level1 = _usuario;
_mnu._show();
// User rows carry their unit's tags so the search filter matches them too
_mnu._getmainbar().setTag(_unidad.Get((Object)("tags")));
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getmainbar().getObject()),_mnu._getmainbar().getHeight());
// Yielding after every user row keeps the UI responsive while a long list is built.
Common.Sleep(ba,this,(int) (0));
this.state = 20;
return;

case 13:
this.state = 17;
break;

case 14:
this.state = 15;
break;

case 15:
this.state = -1;
// One last yield before the loading dialog is closed in state 21.
Common.Sleep(ba,this,(int) (0));
this.state = 21;
return;

case 16:
this.state = 14;
// Example: three units give limit5 = 2, so i runs 0, 1, 2 through state 6, and i = 3 falls through
// to 14 and then 15.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
break;

case 17:
this.state = 16;
_i = ((int)(0 + _i + step5)) ;
break;

case 18:
this.state = 13;
if ((step18 > 0 && _j <= limit18) || (step18 < 0 && _j >= limit18)) this.state = 12;
break;

case 19:
this.state = 18;
_j = ((int)(0 + _j + step18)) ;
break;

case 20:
this.state = 19;
break;

case 21:
this.state = -1;
parent._loading._terminate();
break;

default:
break;
}
}
}
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// innerInitialize must run first because the page-manager lookup uses this.ba. Page transitions
// are set to no animation.
b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
_lastuser = main._layoutsuffix;
_lastmode = main._language;
// The result map starts empty and clearlist empties it again.
_result.Initialize();
return this;
}
public String  _tmrsearch_tick() throws Exception{
return "";
}
public String  _user_click(Map _usuario) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
	return _b4xpage_appear();
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
// Names other than the three handled above return SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
