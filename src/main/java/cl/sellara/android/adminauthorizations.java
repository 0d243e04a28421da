/*
 * Admin page that lists pending authorizations from the main module's admin data, lets the user
 * tick individual accesses, and sends the ticked set to the server as approved or denied.
 * _initstart builds the list as header and detail row pairs. _moreinfo_click keeps at most one
 * detail row open, and _autorizado_checkedchange keeps _selectedauths and the sliding confirm
 * footer in step. The AUTH and DENY buttons start ResumableSub_doAuth, which posts _selectedauths
 * and on success re-fetches through ResumableSub_REFRESH_Click, which in turn rebuilds the list
 * with _initstart. _initstart only fills the list once _b4xpage_created has initialized the list,
 * footer and progress dialog.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class. Each instance owns one BA context and the widget fields below, while the sub lookup
 * table is shared by every instance.
 */
public class adminauthorizations extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Name-to-method table, filled once by loadHtSubs from the first instance and reused by later
     * ones.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call, so re-initializing keeps the same context,
        // while class_globals still runs every time and resets all widget fields.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "cl.sellara.android.adminauthorizations");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection with a null argument array;
        // otherwise it is raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.adminauthorizations.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public java.lang.Object callSub(String sub, java.lang.Object sender, java.lang.Object[] args) throws Exception {
        // Set before dispatch so that Common.Sender inside the called sub returns this sender.
        BA.senderHolder.set(sender);
        // Names are compared in upper case; only these six are dispatched here, and any other name
        // returns SubNotFound.
        if (BA.fastSubCompare(sub, "ADDSWIPE")) {
            // addSwipe receives its arguments packed as one Object[] in args[0], as queued by the
            // delayed call in _b4xpage_created.
            return _addswipe((Object[]) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR")) {
            return _b4xpage_appear();
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart();
        }
        return BA.SubDelegator.SubNotFound;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _page = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _contentpage = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public b4a.example3.customlistview _listdata = null;
public anywheresoftware.b4a.objects.collections.List _selectionlist = null;
public String _layoutsuffix = "";
public String _language = "";
public cl.sellara.android.clsbadgermenu _badgermenu = null;
public anywheresoftware.b4a.objects.Timer _searchtimer = null;
public anywheresoftware.b4a.objects.collections.Map _selectedauths = null;
public anywheresoftware.b4a.objects.collections.List _authlist = null;
public cl.sellara.android.clvswipe _swipeview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _footerpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mainlayout = null;
public cl.sellara.android.xuilabel _infolabel = null;
public cl.sellara.android.clspd _progressdialog = null;
public anywheresoftware.b4a.objects.collections.Map _messagemap = null;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _pages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
public String  _actionbar_search(String _text) throws Exception{
String _ktext = "";
int _i = 0;
// Only the search text is lowercased and tags are compared as they are, so the match is
// case-sensitive on the tag side.
_ktext = _text.toLowerCase();
// The search timer is stopped before filtering.
_searchtimer.setEnabled(__c.False);
{
final int limit3 = (int) (_listdata._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + 1 ) {
// Each row whose tag string does not contain the text is resized; matching rows are left
// untouched.
if (BA.ObjectToString(_listdata._getpanel(_i).getTag()).contains(_ktext)==__c.False) { 
_listdata._resizeitem(_i,(int) (-Common.DipToCurrent((int) (1))));
 };
 }
};
return "";
}
public String  _addswipe(Object[] _pars) throws Exception{
// Delegates to the shared helper with the four values packed in _pars: the list, this page, the
// swipe view and the page object.
_apputils._addswipe(ba,_pars);
return "";
}
public String  _auth_click() throws Exception{
// True marks every selected access as authorized; _deny_click passes False into the same flow.
_runauth(__c.True);
return "";
}
public String  _autorizado_checkedchange(boolean _checked) throws Exception{
cl.sellara.android.clscheckbox _lbl = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
// The sender is a checkbox built in _initstart, and its _labelmap holds the parsed access data.
_lbl = (cl.sellara.android.clscheckbox)(Common.Sender(ba));
_m = _lbl._labelmap;
if (_checked) { 
// Keyed by "A" plus idAutorizado, so a second tick of the same id overwrites the entry and an
// untick removes it; for example, id 17 is stored under A17.
_selectedauths.Put((Object)("A"+BA.ObjectToString(_m.Get((Object)("idAutorizado")))),(Object)(_m.getObject()));
 }else {
_selectedauths.Remove((Object)("A"+BA.ObjectToString(_m.Get((Object)("idAutorizado")))));
 };
// Raised so the sliding footer stays above the list rows.
_footerpanel.BringToFront();
// The footer's tag holds its resting top from _b4xpage_created. With any selection it slides to
// 120 dip above that top in 300 ms; otherwise it returns to the top in 100 ms.
if (_selectedauths.getSize()>0) { 
_footerpanel.SetLayoutAnimated((int) (300),(int) (0),(int) (BA.ObjectToNumber(_footerpanel.getTag())-Common.DipToCurrent((int) (120))),_apputils._getpercentwidth(ba,100.0),_footerpanel.getHeight());
// The label shows the count, so three ticks give the confirm text followed by [3].
_infolabel._settext(_apputils._gettext(ba,"BTN.CONFIRM")+" ["+BA.NumberToString(_selectedauths.getSize())+"]");
 }else {
_footerpanel.SetLayoutAnimated((int) (100),(int) (0),(int) (BA.ObjectToNumber(_footerpanel.getTag())),_apputils._getpercentwidth(ba,100.0),_footerpanel.getHeight());
 };
return "";
}
public String  _autorizadoall_click() throws Exception{
cl.sellara.android.xuilabel _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_b = (cl.sellara.android.xuilabel)(Common.Sender(ba));
// The sender's _tagdata is read as an authorization map whose listCheckBox entry was filled in
// _initstart.
_m = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _b._tagdata);
{
// listCheckBox is only put on an authorization that has more than one access.
final int limit3 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get((Object)("listCheckBox")))).getSize()-1;
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + 1 ) {
((cl.sellara.android.clscheckbox)((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get((Object)("listCheckBox")))).Get(_i))._setchecked(__c.True);
 }
};
return "";
}
public String  _b4xpage_appear() throws Exception{
_page.setColor(_col._overlaycolor(ba));
// If the main module's layout suffix or language changed since the page was built, the whole page
// is rebuilt with the new values before it is shown.
if (_layoutsuffix.equals(_main._layoutsuffix) == false || _language.equals(_main._language) == false) { 
_layoutsuffix = _main._layoutsuffix;
_language = _main._language;
_b4xpage_created(_page);
 };
_page.SetVisibleAnimated((int) (300),__c.True);
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
// Runs the close logic as a resumable sub and hands its wrapper back to the page manager.
ResumableSub_B4XPage_CloseRequest __ss = new ResumableSub_B4XPage_CloseRequest(this);
__ss.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), __ss);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _mpage) throws Exception{
int _y = 0;
cl.sellara.android.clsbutton _denybtn = null;
cl.sellara.android.clsbutton _authbtn = null;
_page = _mpage;
_page.setColor(_col._overlaycolor(ba));
// _mainlayout is the content view the action bar hosts; the list layout is loaded into it further
// down.
_mainlayout = _apputils._loadlayoutview(ba,_page);
_progressdialog._initialize(ba,this,"",_page);
_page.setTag((Object)("MENU"));
_layoutsuffix = _main._layoutsuffix;
_language = _main._language;
// Empty-state content used later by _initstart; the TTT marker in the no-records text is replaced
// with the page title.
_messagemap = __c.createMap(new Object[] {(Object)("msg"),(Object)(_apputils._gettext(ba,"AUX.NO-RECORDS").replace("TTT",_apputils._gettext(ba,"AUTH.TITLE"))),(Object)("icon"),(Object)(_apputils._geticon(ba,986457)),(Object)("IconColor"),(Object)(_col._checkboxcolor(ba))});
_page.setColor(_col._overlaycolor(ba));
// Action bar events use the actionBar prefix, which is why search arrives at _actionbar_search.
_actionbar._initialize(ba,this,"actionBar");
_actionbar._settitle(_apputils._gettext(ba,"AUTH.TITLE"));
_actionbar._sethomevisible(__c.True);
_actionbar._setmenuvisible(__c.False);
_actionbar._setswipeview(_swipeview);
_actionbar._setcontentview(_mainlayout);
_actionbar._getpanel().setTop((int) (0));
_actionbar._getpanel().setColor(_col._overlaycolor(ba));
_mainlayout.LoadLayout("xListData",ba);
_listdata._asview().setColor(_col._overlaycolor(ba));
_apputils._setlistdividers(ba,_listdata,(int) (0));
_apputils._setlistpadding(ba,_listdata,(int) (0));
// The footer has no event name of its own. The buttons inside it are created with the DENY and
// AUTH prefixes, matching _deny_click and _auth_click.
_footerpanel = _xui.CreatePanel(ba,"");
_mainlayout.AddView((android.view.View)(_footerpanel.getObject()),(int) (0),(int) (0),_apputils._getpercentwidth(ba,100.0),Common.DipToCurrent((int) (150)));
// the footer starts just below the visible list and slides up while something is selected
_y = (int) (_listdata._asview().getHeight()+_actionbar._getbarheight());
// Placed with zero duration so it sits at its resting top at once; the tag then keeps that top for
// later slides.
_footerpanel.SetLayoutAnimated((int) (0),(int) (0),_y,_apputils._getpercentwidth(ba,100.0),Common.DipToCurrent((int) (150)));
_footerpanel.BringToFront();
_footerpanel.setTag((Object)(_y));
// Only the top corners' look changes here: no border, a 20 dip corner radius.
_footerpanel.SetColorAndBorder(_col._toolbarcolor(ba),(int) (0),(int) (0),Common.DipToCurrent((int) (20)));
_infolabel._initialize(ba,this,"",__c.createMap(new Object[] {(Object)("Text"),(Object)(_apputils._gettext(ba,"BTN.CONFIRM")),(Object)("Font"),_apputils._getfont(ba,_apputils._basefontsize),(Object)("TextColor"),(Object)(_col._textcolor(ba))}));
_footerpanel.AddView((android.view.View)(_infolabel._getview().getObject()),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (10)),_infolabel._getwidth(),_infolabel._getheight());
_denybtn = new cl.sellara.android.clsbutton();
_denybtn._initialize(ba,this,"DENY");
_denybtn._settext(_apputils._gettext(ba,"BTN.DENY").toUpperCase());
_denybtn._setfont(_apputils._getfont(ba,_apputils._basefontsize));
_denybtn._setstyle(_denybtn._btn_danger);
// Two equal buttons share the width minus 30 dip of margins. On a 360 px screen at density 1, each
// is (360-30)/2 = 165 px, with deny at x 10 and auth at 360/2+5 = 185, so auth ends at 350 and
// leaves 10 px free.
_denybtn._setwidth((int) (((double) (_apputils._getpercentwidth(ba,100.0)-Common.DipToCurrent((int) (30))))/2.0));
_denybtn._build();
// Both buttons sit 10 dip below the bottom of the info label.
_footerpanel.AddView((android.view.View)(_denybtn._getview().getObject()),Common.DipToCurrent((int) (10)),(int) (_infolabel._getheight()+_infolabel._gettop()+Common.DipToCurrent((int) (10))),_denybtn._getwidth(),_denybtn._getheight());
_authbtn = new cl.sellara.android.clsbutton();
_authbtn._initialize(ba,this,"AUTH");
_authbtn._settext(_apputils._gettext(ba,"BTN.AUTH").toUpperCase());
_authbtn._setfont(_apputils._getfont(ba,_apputils._basefontsize));
_authbtn._setstyle(_authbtn._btn_info);
_authbtn._setwidth((int) (((double) (_apputils._getpercentwidth(ba,100.0)-Common.DipToCurrent((int) (30))))/2.0));
_authbtn._build();
_footerpanel.AddView((android.view.View)(_authbtn._getview().getObject()),(int) ((double) _apputils._getpercentwidth(ba,100.0)/2.0+(double) Common.DipToCurrent((int) (5))),(int) (_infolabel._getheight()+_infolabel._gettop()+Common.DipToCurrent((int) (10))),_authbtn._getwidth(),_authbtn._getheight());
// The swipe helper is attached 500 ms later through the delayed-call helper, with the list, this
// page, the swipe view and the page object as its arguments.
main.callSubHelper._calldelayed2(this,"addSwipe",500,new Object[]{(Object)(_listdata),(Object)(this),(Object)(_swipeview),_page.getObject()});
return "";
}
public String  _b4xpage_invisible() throws Exception{
// Guarded because this can be raised before _b4xpage_created has set _page.
if (_page.IsInitialized()) { 
_page.setVisible(__c.False);
_page.setColor(_col._overlaycolor(ba));
 };
return "";
}
public String  _class_globals() throws Exception{
// Runs on every innerInitialize and replaces each widget field with a fresh, uninitialized
// wrapper.
_page = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_contentpage = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionbar = new cl.sellara.android.clsactionbar();
_listdata = new b4a.example3.customlistview();
_selectionlist = new anywheresoftware.b4a.objects.collections.List();
_layoutsuffix = "";
_language = "";
_badgermenu = new cl.sellara.android.clsbadgermenu();
_searchtimer = new anywheresoftware.b4a.objects.Timer();
_selectedauths = new anywheresoftware.b4a.objects.collections.Map();
_authlist = new anywheresoftware.b4a.objects.collections.List();
_swipeview = new cl.sellara.android.clvswipe();
_footerpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mainlayout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_infolabel = new cl.sellara.android.xuilabel();
_progressdialog = new cl.sellara.android.clspd();
_messagemap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _cleardata() throws Exception{
// Initialize empties the selection map.
_selectedauths.Initialize();
if (_listdata.IsInitialized()) { 
_listdata._clear();
 };
return "";
}
public String  _deny_click() throws Exception{
_runauth(__c.False);
return "";
}
public void  _runauth(boolean _auth) throws Exception{
new ResumableSub_doAuth(this,_auth).resume(ba, null);
}
public String  _home_click() throws Exception{
// When the home button is shown, this hides and closes the pAdminMenu page, not this one.
if (_actionbar._gethomevisible()) { 
Common.CallSubNew(ba,(Object)(_pages._getpage(ba,"pAdminMenu")),"B4XPage_Invisible");
_apputils._closepage(ba,"pAdminMenu");
 };
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Copied so _b4xpage_appear can detect later changes in main.
_layoutsuffix = _main._layoutsuffix;
_language = _main._language;
// Sets the shared page manager's transition animation duration to zero.
b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
return this;
}
public String  _initstart() throws Exception{
// The page stays hidden while it is rebuilt and fades in at the end.
_page.setVisible(__c.False);
if (_footerpanel.IsInitialized()) { 
// Slides the footer back to its resting top, since _selectedauths is cleared just below.
_footerpanel.SetLayoutAnimated((int) (100),(int) (0),(int) (BA.ObjectToNumber(_footerpanel.getTag())),_apputils._getpercentwidth(ba,100.0),_footerpanel.getHeight());
 };
// Nothing is rebuilt until _b4xpage_created has initialized the list.
if (_listdata.IsInitialized()) { 
_selectedauths.Initialize();
// Once enabled, the timer raises tmrSearch_Tick every 2000 ms; here it is only initialized, not
// started.
_searchtimer.Initialize(ba,"tmrSearch",(long) (2000));
_badgermenu._initialize(ba);
_selectionlist.Initialize();
_listdata._clear();
// When adminData is missing or has no authorizations key, no rows are added and the list stays
// empty.
if (_main.adminData.IsInitialized() && _main.adminData.ContainsKey((Object)("authorizations"))) { 
anywheresoftware.b4a.objects.collections.Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _apputils._getdatamap(ba,_main.adminData.getObject()));
_listdata._clear();
anywheresoftware.b4a.objects.collections.List _listautorizados = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get((Object)("authorizations")));
// An empty authorizations list shows a single empty-state row built from _messagemap.
if (_listautorizados.getSize()==0) { 
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _apputils._getemptyview(ba,_messagemap).getObject()),(Object)(""));
 }else {
final int limit12 = (int) (_listautorizados.getSize()-1);
for (int _i = 0; _i <= limit12; _i++) {
anywheresoftware.b4a.objects.collections.Map _am = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listautorizados.Get(_i));
// header row: tapping it expands the detail row that follows
cl.sellara.android.xuicontent _panel = new cl.sellara.android.xuicontent();
_panel._initialize(ba,this,"",__c.createMap(new Object[] {(Object)("Text"),(Object)(_am.Get((Object)("displayName"))),(Object)("Description"),(Object)(_am.Get((Object)("unidad")))}));
// MoreInfo is the event prefix, so taps on this header reach _moreinfo_click.
anywheresoftware.b4a.objects.B4XViewWrapper _b = B4XViewWrapper.XUI.CreatePanel(ba,"MoreInfo");
_b.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_apputils._getpercentwidth(ba,100.0),Common.DipToCurrent((int) (1)));
_b.AddView((android.view.View)(_panel._getview().getObject()),Common.DipToCurrent((int) (10)),(int) (0),_panel._getwidth(),_panel._getheight());
_b.setHeight(_panel._getviewheight());
// The index is the list size before the add, which is this header's own position; its detail row
// lands at index+1.
_b.setTag((Object)(__c.createMap(new Object[] {(Object)("index"),(Object)(_listdata._getsize())}).getObject()));
// Each entry adds a header, a collapsed detail row, then a divider except after the last entry.
// Two entries give header 0, detail 1, divider 2, header 3, detail 4.
_listdata._add(_b,(Object)(""));
cl.sellara.android.xuilabel _icon = new cl.sellara.android.xuilabel();
_icon._initialize(ba,this,"",__c.createMap(new Object[] {(Object)("PaddingHorizontal"),(Object)(Common.DipToCurrent((int) (10))),(Object)("Text"),(Object)(_apputils._geticon(ba,983901)),(Object)("Font"),_apputils._getfontsized(ba,(float) ((double) _apputils._basefontsize*1.5)),(Object)("TextColor"),(Object)(_col._contrasttextcolor(ba))}));
// The icon's _tagdata holds the same index together with the icon itself.
_icon._tagdata = __c.createMap(new Object[] {(Object)("index"),(Object)(_listdata._getsize()-1),(Object)("icon"),(Object)(_icon)}).getObject();
_b.AddView((android.view.View)(_icon._getview().getObject()),(int) (_apputils._getpercentwidth(ba,100.0)-_icon._getwidth()-Common.DipToCurrent((int) (10))),(int) ((double) (_b.getHeight()-_icon._getheight())/2.0),(int) (_icon._getwidth()*2),_icon._getheight());
// The tag is replaced with the same index plus the icon, so _moreinfo_click can reset the arrow of
// whichever header it collapses.
_b.setTag((Object)(__c.createMap(new Object[] {(Object)("index"),(Object)(_listdata._getsize()-1),(Object)("icon"),(Object)(_icon)}).getObject()));
// _detail is inset 10 dip on each side inside _detailholder, and its width is then used as the max
// width of each content block.
anywheresoftware.b4a.objects.B4XViewWrapper _detail = B4XViewWrapper.XUI.CreatePanel(ba,"");
anywheresoftware.b4a.objects.B4XViewWrapper _detailholder = B4XViewWrapper.XUI.CreatePanel(ba,"");
_detailholder.AddView((android.view.View)(_detail.getObject()),Common.DipToCurrent((int) (10)),(int) (0),(int) (_apputils._getpercentwidth(ba,100.0)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
cl.sellara.android.xuicontent _infopanel = new cl.sellara.android.xuicontent();
_infopanel._initialize(ba,this,"",__c.createMap(new Object[] {(Object)("Title"),(Object)("Info"),(Object)("Text"),(Object)(_apputils._formatphone(ba,BA.ObjectToString(_am.Get((Object)("movil"))))),(Object)("Description"),_am.Get((Object)("email")),(Object)("MaxWidth"),(Object)(_detail.getWidth())}));
_detail.AddView((android.view.View)(_infopanel._getview().getObject()),Common.DipToCurrent((int) (0)),(int) (0),_detail.getWidth(),_infopanel._getheight());
// _y accumulates the heights of the blocks stacked in the detail panel.
int _y = _infopanel._getheight();
// The request block is added only when reqInfo is not an empty string.
if ((_am.Get((Object)("reqInfo"))).equals("") == false) { 
cl.sellara.android.xuicontent _reqpanel = new cl.sellara.android.xuicontent();
_reqpanel._initialize(ba,this,"",__c.createMap(new Object[] {(Object)("Title"),_am.Get((Object)("reqInfoTitle")),(Object)("Text"),_am.Get((Object)("reqInfo")),(Object)("MaxWidth"),(Object)(_detail.getWidth())}));
_detail.AddView((android.view.View)(_reqpanel._getview().getObject()),(int) (0),_y,_detail.getWidth(),_reqpanel._getheight());
_y = (int) (_y+_reqpanel._getheight());
 };
cl.sellara.android.xuicontent _accesspanel = new cl.sellara.android.xuicontent();
_accesspanel._initialize(ba,this,"",__c.createMap(new Object[] {(Object)("Title"),(Object)(_apputils._gettext(ba,"TAG.ACCESSES"))}));
_detail.AddView((android.view.View)(_accesspanel._getview().getObject()),(int) (0),_y,_apputils._getpercentwidth(ba,100.0),_accesspanel._getheight());
_y = (int) (_y+_accesspanel._getheight());
anywheresoftware.b4a.objects.collections.List _listaccess = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _am.Get((Object)("accesses")));
cl.sellara.android.clscheckbox _cbox = new cl.sellara.android.clscheckbox();
anywheresoftware.b4a.objects.collections.List _listcheckboxes = new anywheresoftware.b4a.objects.collections.List();
_listcheckboxes.Initialize();
final int limit50 = (int) (_listaccess.getSize()-1);
for (int _j = 0; _j <= limit50; _j++) {
// Each access entry goes through _parseaccess before its acceso text becomes the checkbox label.
anywheresoftware.b4a.objects.collections.Map _m1 = _apputils._parseaccess(ba,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listaccess.Get(_j)));
cl.sellara.android.clscheckbox _check = new cl.sellara.android.clscheckbox();
// The autorizado prefix routes ticks to _autorizado_checkedchange.
_check._initialize(ba,this,"autorizado");
_check._setwidth(_detail.getWidth());
_check._setlabel(BA.ObjectToString(_m1.Get((Object)("acceso"))));
_check._labelmap = _apputils._parseaccess(ba,_m1);
_check._defaultchecked = __c.False;
_check._type = _check._type_checkbox;
_check._build();
_detail.AddView((android.view.View)(_check._getview().getObject()),(int) (0),_y,_detail.getWidth(),_check._getheight());
_y = (int) (_y+_check._getheight());
_check._setselected(__c.True);
_listcheckboxes.Add((Object)(_check));
}
// The checkbox list is stored on the authorization map only when there are two or more accesses;
// _autorizadoall_click reads it from there.
if (_listcheckboxes.getSize()>1) { 
_am.Put((Object)("listCheckBox"),_listcheckboxes.getObject());
_cbox._labelmap = _am;
 };
// The detail height is the stacked content plus 20 dip; blocks of 60 and 40 px plus two 30 px
// checkboxes give 160 + 20 = 180 px at density 1.
_detail.setHeight((int) (_y+Common.DipToCurrent((int) (20))));
_detailholder.setHeight(_detail.getHeight());
// the detail row is added collapsed; its full height is kept as the item value
_listdata._add(_detailholder,(Object)(_detail.getHeight()));
// The detail row is collapsed to 1 px. _moreinfo_click treats height 1 as closed and expands to
// the stored value.
_listdata._resizeitem(_listdata._getsize()-1,(int) (1));
if (_i < _listautorizados.getSize()-1) { 
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _apputils._createdivider(ba,Common.DipToCurrent((int) (10)),_col._dividercolor(ba)).getObject()),(Object)(""));
 };
}
// room at the end for the confirm bar, which slides 120 dip up over the list while anything is ticked
_listdata._add(xc._createspacer(ba,Common.DipToCurrent((int) (120))),(Object)(""));
 };
 };
 };
_contentpage = _page;
_contentpage.SetVisibleAnimated((int) (300),__c.True);
return "";
}
public String  _listdata_scrollchanged(int _offset) throws Exception{
// Skipped until the swipe view has been initialized.
if (_swipeview.IsInitialized()) { 
// scrollchanged is forwarded only when XUI reports B4i, while update runs in every case.
if (B4XViewWrapper.XUI.getIsB4i()) { 
_swipeview._scrollchanged(_offset);};
_swipeview._update();
 };
return "";
}
public String  _moreinfo_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
// The sender is a header panel whose tag holds its index and icon.
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba))).getTag());
{
final int limit4 = (int) (_listdata._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + 1 ) {
// Only rows whose tag is a Map are considered; header rows get such a tag in _initstart.
if (_listdata._getpanel(_i).getTag() instanceof java.util.Map) { 
// The tapped header's detail row (i+1) opens with a 300 ms animation if it is collapsed; tapping
// an already open one leaves it open.
if ((int) BA.ObjectToNumber(_m.Get((Object)("index")))==_i) { 
if (_listdata._getpanel((int) (_i+1)).getHeight()==1) { 
_listdata._animationduration = 300;
// The value stored with the detail row in _initstart is its full height.
_listdata._resizeitem((int) (_i+1),(int) (BA.ObjectToNumber(_listdata._getvalue((int) (_i+1)))));
((cl.sellara.android.xuilabel) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba))).getTag())).Get((Object)("icon")))._settext(_apputils._geticon(ba,989706));
 };
 }else {
// Every other open detail row collapses at once with no animation, so only one stays open, and its
// header's icon is reset.
if (_listdata._getpanel((int) (_i+1)).getHeight()>1) { 
_listdata._animationduration = 0;
_listdata._resizeitem((int) (_i+1),(int) (1));
Object _othericon = ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listdata._getpanel(_i).getTag())).Get((Object)("icon"));
if (_othericon != null) { 
((cl.sellara.android.xuilabel) _othericon)._settext(_apputils._geticon(ba,989705));
 };
 };
 };
 };
 }
};
return "";
}
public String  _refreshcreated() throws Exception{
// Rebuilds only when the page already exists.
if (_page.IsInitialized()) { 
_b4xpage_created(_page);};
return "";
}
public void  _refresh_click() throws Exception{
new ResumableSub_REFRESH_Click(this).resume(ba, null);
}
public void  _swipe_refreshrequested() throws Exception{
new ResumableSub_Swipe_RefreshRequested(this).resume(ba, null);
}
/**
 * The search timer's tick does nothing.
 */
public String  _tmrsearch_tick() throws Exception{
return "";
}
public String  _userinfo_click() throws Exception{
cl.sellara.android.xuilabel _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _info = "";
_b = (cl.sellara.android.xuilabel)(Common.Sender(ba));
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _b._tagdata);
// Builds labelled Unidad, Movil and Email lines; an Obs line is appended only when observaciones
// is not an empty string.
_info = "Unidad: "+BA.ObjectToString(_m.Get((Object)("unidad")))+"\nMovil: "+_apputils._formatphone(ba,BA.ObjectToString(_m.Get((Object)("movil"))))+"\nEmail: "+BA.ObjectToString(_m.Get((Object)("email")))+"\n";
if ((_m.Get((Object)("observaciones"))).equals("") == false) { 
_info = _info+"Obs: "+BA.ObjectToString(_m.Get((Object)("observaciones")));
 };
// Shown as an INFO toast through main's setToast, using the shared toast font size.
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(__c.createMap(new Object[] {(Object)("msg"),(Object)(_info),(Object)("template"),(Object)("INFO"),(Object)("FontSize"),(Object)(_apputils._toastfontsize)})));
return "";
}
public void _complete(boolean _result) throws Exception{
}
public void _jobdone(cl.sellara.android.httpjob _job) throws Exception{
}

/**
 * State machine in which each resume call loops through states until it returns; state -1 ends the
 * sub.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(adminauthorizations parent) {
this.parent = parent;
}
adminauthorizations parent;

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
// When home is visible it goes home first; the result is False on both paths.
if (parent._actionbar._gethomevisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._home_click();
// Returning False tells the page manager not to close this page itself.
Common.ReturnFromResumableSub(this, false);
return;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;
default:
break;
}
}
}
}
/**
 * Sends the decision in _auth for every selected access and reacts to the server reply.
 */
public static class ResumableSub_doAuth extends BA.ResumableSub {
public ResumableSub_doAuth(cl.sellara.android.adminauthorizations parent,boolean _auth) {
this.parent = parent;
this._auth = _auth;
}
cl.sellara.android.adminauthorizations parent;
boolean _auth;
anywheresoftware.b4a.objects.collections.List _listautorizados = null;
anywheresoftware.b4a.objects.collections.Map _odata = null;
String _k = "";
anywheresoftware.b4a.objects.collections.Map _autorizado = null;
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;
BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_listautorizados = new anywheresoftware.b4a.objects.collections.List();
_listautorizados.Initialize();
// The property id is sent both as idPropiedad and as idPropiedadAdmin, with units set to True.
_odata = Common.createMap(new Object[] {(Object)("idPropiedad"),(Object)(xc._getpropertyid(ba)),(Object)("idPropiedadAdmin"),(Object)(xc._getpropertyid(ba)),(Object)("units"),(Object)(Common.True)});
break;

case 1:
this.state = 4;
// The keys are captured once here, and the loop then walks them by index through states 19, 3 and
// 20.
group4 = parent._selectedauths.Keys();
index4 = 0;
groupLen4 = group4.getSize();
this.state = 19;
break;

case 19:
this.state = 4;
// When the index passes the last key, control moves to state 4 to send; with no selection, an
// empty authorizations list is sent.
if (index4 < groupLen4) {
this.state = 3;
_k = BA.ObjectToString(group4.Get(index4));}
break;

case 20:
this.state = 19;
index4++;
break;

case 3:
this.state = 20;
// Each entry carries the hash, the shared decision and the unit, all taken from the selected
// access map.
_autorizado = Common.createMap(new Object[] {(Object)("hashAutorizado"),((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._selectedauths.Get(_k))).Get((Object)("hashAutorizado")),(Object)("authorized"),(Object)(_auth),(Object)("idUnidad"),((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._selectedauths.Get(_k))).Get((Object)("idUnidad"))});
_listautorizados.Add(_autorizado.getObject());
break;

case 4:
this.state = 5;
_odata.Put((Object)("authorizations"),(Object)(_listautorizados.getObject()));
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
// _postjob returns the job that is then awaited; a header and a 10 s timeout are set on its
// request before the wait.
_joblocal = xc._postjob(ba,"/admin/users/auth",_joblocal,_odata);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
parent._progressdialog._show(xc._gettext(ba,"STATUS.UPDATING"));
// Suspends until the job's jobdone event; resume then restarts in state 21 with the job in
// result[0].
Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 21;
return;
case 21:
this.state = 5;
_joblocal = (cl.sellara.android.httpjob) result[0];
parent._progressdialog._hide();
break;

case 5:
this.state = 18;
// A failed job shows the error view, and a successful one is parsed as JSON.
if (_joblocal._success) { 
this.state = 7;
}else {
this.state = 17;
}
break;

case 7:
this.state = 8;
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
break;

case 8:
this.state = 15;
// codeLogin -2 is checked first and triggers main's unLog. Otherwise code 0 is success, and any
// other code shows the status text as a danger toast.
if ((int) BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))==-2) { 
this.state = 10;
}else if((int) BA.ObjectToNumber(_map1.Get((Object)("code")))==0) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 10:
this.state = 15;
Common.CallSubDelayed(ba,(Object)(main.getObject()),"unLog");
break;

case 12:
this.state = 15;
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[] {(Object)("template"),(Object)("SUCCESS"),(Object)("msg"),(Object)(xc._gettext(ba,BA.ObjectToString(_map1.Get((Object)("status")))))})));
// After success the list is re-fetched, and the rebuild in _initstart also clears the selection.
parent._refresh_click();
break;

case 14:
this.state = 15;
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[] {(Object)("msg"),(Object)(xc._gettext(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")})));
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._page);
_auxerror._show();
break;

case 18:
this.state = -1;
// The job is released on every path, success or failure.
_joblocal._release();
break;
default:
break;
}
}
}
}
/**
 * Re-fetches pending authorizations and rebuilds the list from them.
 */
public static class ResumableSub_REFRESH_Click extends BA.ResumableSub {
public ResumableSub_REFRESH_Click(adminauthorizations parent) {
this.parent = parent;
}
adminauthorizations parent;
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._progressdialog._show(xc._gettext(ba,"STATUS.UPDATING"));
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
// The body carries a single dummy field.
_joblocal = xc._postjob(ba,"/admin/users/pending.auth",_joblocal,Common.createMap(new Object[] {(Object)("dummy"),(Object)("")}));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
parent._progressdialog._show(xc._gettext(ba,"STATUS.UPDATING"));
Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 15;
return;
case 15:
this.state = 1;
_joblocal = (cl.sellara.android.httpjob) result[0];
parent._progressdialog._hide();
break;

case 1:
this.state = 14;
if (_joblocal._success) { 
this.state = 3;
}else {
this.state = 13;
}
break;

case 3:
this.state = 4;
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
break;

case 4:
this.state = 11;
// Same reply handling as in doAuth: unLog on codeLogin -2, rebuild on code 0, otherwise a danger
// toast.
if ((int) BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))==-2) { 
this.state = 6;
}else if((int) BA.ObjectToNumber(_map1.Get((Object)("code")))==0) { 
this.state = 8;
}else {
this.state = 10;
}
break;

case 6:
this.state = 11;
Common.CallSubDelayed(ba,(Object)(main.getObject()),"unLog");
break;

case 8:
this.state = 11;
// The returned authorizations are stored through _savevalue, and _initstart then rebuilds the
// page.
xc._savevalue(ba,"authorizations",_map1.Get((Object)("authorizations")));
parent._initstart();
break;

case 10:
this.state = 11;
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[] {(Object)("msg"),(Object)(xc._gettext(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")})));
break;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._page);
_auxerror._show();
break;

case 14:
// The final state releases the job and hides the progress dialog again.
this.state = -1;
_joblocal._release();
parent._progressdialog._hide();
break;
default:
break;
}
}
}
}
/**
 * Handles pull-to-refresh raised by the swipe view, which is read as the sender.
 */
public static class ResumableSub_Swipe_RefreshRequested extends BA.ResumableSub {
public ResumableSub_Swipe_RefreshRequested(adminauthorizations parent) {
this.parent = parent;
}
adminauthorizations parent;
cl.sellara.android.clvswipe _s = null;
anywheresoftware.b4a.objects.B4XViewWrapper _icon = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_s = (cl.sellara.android.clvswipe)(Common.Sender(ba));
// The refresh view's tag holds the icon view that spins while loading.
_icon = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _s._getrefreshview().getTag());
// Rotates the icon to 5500 degrees over 10 s.
_icon.SetRotationAnimated((int) (10000),5500.0F);
// Starts the pending-authorizations fetch without waiting for it, then waits on the main page's
// download.
parent._refresh_click();
parent._progressdialog._show(xc._gettext(ba,"STATUS.UPDATING"));
_rs = b4xpages._mainpage(ba)._downloadresume(Common.createMap(new Object[] {(Object)("idPropiedadAdmin"),(Object)(xc._getpropertyid(ba)),(Object)("wait"),(Object)(xc._gettext(ba,"STATUS.UPDATING"))}));
// Resumes in state 5 with the Boolean result of the download.
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Boolean) result[0];
break;

case 1:
this.state = 4;
// The list is rebuilt only when the download reports True.
if (_result) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._initstart();
break;

case 4:
this.state = -1;
parent._progressdialog._hide();
_s._stoprefresh();
// The spun icon is removed, and a new icon view is stored in the tag for the next pull.
_icon.RemoveViewFromParent();
_s._getrefreshview().setTag((Object)(xc._geticonview(ba,_s._getrefreshview()).getObject()));
break;
default:
break;
}
}
}
}
}
