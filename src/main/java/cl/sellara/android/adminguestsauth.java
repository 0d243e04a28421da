/*
 * Runs a B4XPages screen where an admin reviews guest invitations that are still awaiting
 * authorization. It shows a list of pending invitation cards, a detail view for one invitation
 * with its guests and an authorize button, and pull-to-refresh. The pageview tag holds the current
 * view state (LIST, DETAIL and others), and home_click reads it to decide where back navigation
 * goes. selectionmap keeps the invitation that was last opened. initStart builds the list from
 * main.adminData, detailStart builds one invitation, and the two resumable subs post to the server
 * and then rebuild the list or report the error. b4xpage_created has to run first, because it sets
 * pageview and initializes the lists, timer and action bar that the other subs use.
 */
package cl.sellara.android;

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

public class adminguestsauth extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub table is static, so it is loaded by reflection for the first instance only and then
     * reused by every later instance of this class.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance, so a second call keeps the existing BA and only
        // runs the globals step again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.adminguestsauth");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, _class_globals is invoked directly by reflection instead of being raised
        // as an event. Either way the fields below are allocated before _initialize continues.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cl.sellara.android.adminguestsauth.class).invoke(this, new Object[] {null});
            return;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so that Common.Sender can return it inside the called sub. A name not
        // matched below returns SubNotFound, not null.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ADDSWIPE")) {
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
        if (BA.fastSubCompare(sub, "DETAILSTART")) {
            return _detailstart((Map) args[0]);
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart();
        }
        return BA.SubDelegator.SubNotFound;
    }
public Common __c = null;
public B4XViewWrapper _pageview = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _overlaypanel = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public customlistview _listdata = null;
public customlistview _listdata1 = null;
public List _items = null;
/**
 * Holds a copy of main._layoutsuffix. b4xpage_appear compares it with the current value to decide
 * whether the page must be rebuilt.
 */
public String _cachedpropertyid = "";
/**
 * Holds a copy of main._language and is compared in the same way as the field above.
 */
public String _cachedadminid = "";
public cl.sellara.android.clsbadgermenu _badgermenu = null;
public Timer _searchtimer = null;
/**
 * Holds the "invitation" key of the invitation currently open, so that home_click can rebuild its
 * detail from the USER state.
 */
public Map _selectionmap = null;
public cl.sellara.android.clvswipe _swipe = null;
public B4XViewWrapper _listhost = null;
public cl.sellara.android.clspd _loading = null;
public dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _xc = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
// Shrinks every list item whose tag does not contain the search text.
public String  _actionbar_search(String _text) throws Exception{
int _i = 0;
_text = _text.toLowerCase();
// Stops the search timer before filtering. Filtering only shrinks items and never restores them,
// so a later search works on the sizes left by the one before.
_searchtimer.setEnabled(false);
{
final int step3 = 1;
// For an empty list the limit is -1, so the loop body does not run.
final int limit3 = (int) (_listdata._getsize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
if (!BA.ObjectToString(_listdata._getpanel(_i).getTag()).contains(_text)) { 
_listdata._resizeitem(_i,-Common.DipToCurrent(1));
 };
 }
};
return "";
}
public String  _addswipe(Object[] _params) throws Exception{
xc._addswipe(ba,_params);
return "";
}
public void  _auth_click() throws Exception{
ResumableSub_AUTH_Click rsub = new ResumableSub_AUTH_Click(this);
rsub.resume(ba, null);
}
/**
 * A state machine for one authorize request. case 1 sets catchState to 19, so an exception thrown
 * in states 3 to 17 jumps to case 19, which shows a toast and releases the job. Every path ends in
 * case 20, which hides the loading dialog.
 */
public static class ResumableSub_AUTH_Click extends BA.ResumableSub {
public ResumableSub_AUTH_Click(cl.sellara.android.adminguestsauth parent) {
this.parent = parent;
}
cl.sellara.android.adminguestsauth parent;
Map _invitation = null;
cl.sellara.android.httpjob _joblocal = null;
Map _oresuts = null;
Map _map1 = null;
cl.sellara.android.auxresult _auxresultobj = null;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_invitation = new Map();
// the button's tag holds the invitation map
_invitation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((cl.sellara.android.clsbutton) Common.Sender(ba))._tag);
break;

case 1:
this.state = 20;
this.catchState = 19;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 19;
parent._loading._show(xc._gettext(ba,"STATUS.UPDATING"));
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_oresuts = new Map();
// Only the admin id and two ids taken from the invitation are sent. If either key is missing from
// the invitation, Get places a null value in the request map.
_oresuts = Common.createMap(new Object[]{"idPropiedadAdmin",xc._getadminid(ba),"idPropiedad",_invitation.Get("idPropiedad"),"idInvitacion",_invitation.Get("idInvitacion")});
_joblocal = xc._postjob(ba,"/admin/guests/authorize",_joblocal,_oresuts);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
// resume returns here. When the jobdone event fires, resume is called again at case 21 with the
// finished job in result[0].
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 21;
return;
case 21:
this.state = 4;
_joblocal = (cl.sellara.android.httpjob) result[0];
break;

case 4:
this.state = 17;
if (_joblocal._success) { 
this.state = 6;
}else {
this.state = 16;
}
break;

case 6:
this.state = 7;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
break;

case 7:
this.state = 14;
// codeLogin is checked first, so a reply with codeLogin -2 and code 0 logs the user out and does
// not authorize.
if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) { 
this.state = 9;
}else if((int) BA.ObjectToNumber(_map1.Get("code")) == 0) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 9:
this.state = 14;
Common.CallSubDelayed(ba,cl.sellara.android.main.getObject(),"unLog");
break;

case 11:
this.state = 14;
// After a successful reply the stored data is updated, a success toast is shown, and initStart is
// queued. The list is then rebuilt, and the invitation just authorized is filtered out if its
// isAutorizada is no longer 0.
xc._storemap(ba,_map1);
Common.CallSubNew2(ba,cl.sellara.android.main.getObject(),"setToast",Common.createMap(new Object[]{"msg",xc._gettext(ba,BA.ObjectToString(_map1.Get("status"))),"template","SUCCESS"}));
Common.CallSubDelayed(ba,parent,"initStart");
break;

case 13:
this.state = 14;
_auxresultobj = new cl.sellara.android.auxresult();
// A non-zero code shows the server's status text in a result dialog on this page. It is not
// reported as a toast.
_auxresultobj._initialize(ba,parent._pageview,false,BA.ObjectToString(_map1.Get("status")));
_auxresultobj._show();
break;

case 14:
this.state = 17;
break;

case 16:
this.state = 17;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._pageview);
_auxerror._show();
break;

case 17:
this.state = 20;
// Every branch (success, server status, transport failure) passes through here, so the job is
// always released. A job left by an exception thrown earlier is released in case 19.
_joblocal._release();
break;

case 19:
this.state = 20;
// catchState is reset so that an exception thrown here or later reaches the caller of resume and
// does not loop back into this case.
this.catchState = 0;
xc._showtoast(ba,BA.ObjectToString(Common.LastException(ba)));
// The job can be null if the exception happened before it was created, for example when reading
// the sender's tag in case 0 fails before case 1 sets catchState. In that case there is nothing to
// release.
if (_joblocal != null) {
_joblocal._release();
}
break;

case 20:
this.state = -1;
this.catchState = 0;
// Sleep(0) hands control back to the message queue once before the loading dialog is hidden, and
// resume comes back at case 22.
Common.Sleep(ba,this,0);
this.state = 22;
return;
case 22:
this.state = -1;
parent._loading._hide();
break;

            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public String  _b4xpage_appear() throws Exception{
// When either one differs from main's copy (a theme or language change), the cached ids follow and the page (its
// bar and lists) is built again in the new theme. The page is shown in both cases.
if ((_cachedpropertyid).equals(cl.sellara.android.main._layoutsuffix) == false || (_cachedadminid).equals(cl.sellara.android.main._language) == false) { 
_cachedpropertyid = cl.sellara.android.main._layoutsuffix;
_cachedadminid = cl.sellara.android.main._language;
_reloadpage();
 };
_pageview.SetVisibleAnimated(300,true);
return "";
}
/**
 * Every path completes the returned wrapper with false. When the home button is visible,
 * home_click handles the back navigation inside the page instead.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminguestsauth parent) {
this.parent = parent;
}
cl.sellara.android.adminguestsauth parent;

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
public String  _b4xpage_created(B4XViewWrapper _mainpage) throws Exception{
_cachedpropertyid = cl.sellara.android.main._layoutsuffix;
_cachedadminid = cl.sellara.android.main._language;
_pageview = _mainpage;
// The list host is created before the loading dialog and the layouts, because the search handler
// and both list layouts are attached to it.
_listhost = xc._createpanel(ba,_pageview);
_loading._initialize(ba,this,"",_pageview);
_pageview.setColor(col._getoverlaycolor(ba));
_pageview.setColor(col._getoverlaycolor(ba));
_pageview.setTag("MENU");
// The second tag overwrites the first, so a new or reloaded page starts in the LIST state.
_pageview.setTag("LIST");
_selectionmap.Initialize();
// The timer is only initialized here with a 2000 ms interval and is not enabled. actionbar_search
// disables it.
_searchtimer.Initialize(ba,"tmrSearch",2000L);
_badgermenu._initialize(ba);
_items.Initialize();
_pageview.setColor(col._getoverlaycolor(ba));
// The event prefix "actionBar" routes the bar's search events to actionbar_search.
_actionbar._initialize(ba,this,"actionBar");
_actionbar._settitle(xc._gettext(ba,"INVITATIONS.GUESTS"));
_actionbar._sethomevisible(true);
_actionbar._setbackvisible(false);
_actionbar._searchhandler(_listhost);
_actionbar._getpanel().setTop(0);
_actionbar._getpanel().setColor(col._getoverlaycolor(ba));
// Both list layouts load into the same host. xListData is loaded second and is the list that
// initStart and detailStart fill.
_listhost.LoadLayout("xListData1",ba);
_listdata1._asview().setColor(col._getoverlaycolor(ba));
_listhost.LoadLayout("xListData",ba);
_listdata._asview().setColor(col._getoverlaycolor(ba));
xc._setlistpadding(ba,_listdata,0);
xc._setlistmargin(ba,_listdata,0);
xc._setlistpadding(ba,_listdata1,0);
xc._setlistmargin(ba,_listdata1,0);
// calls addSwipe after 500 ms with these parameters
cl.sellara.android.main.callSubHelper._swiperefresh(this,"addSwipe",500,new Object[]{_listdata,this,_swipe,_pageview.getObject()});
// Builds the first list straight away. The swipe control is attached only 500 ms later, through
// the queued addSwipe call above.
_initstart();
return "";
}
public String  _b4xpage_invisible() throws Exception{
// Guarded because reloadpage can reach here only when pageview exists. Before b4xpage_created
// runs, pageview is an uninitialized wrapper.
if (_pageview.IsInitialized()) { 
_pageview.setVisible(false);
_pageview.setColor(col._getoverlaycolor(ba));
 };
return "";
}
public String  _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_overlaypanel = new B4XViewWrapper();
_actionbar = new cl.sellara.android.clsactionbar();
_listdata = new customlistview();
_listdata1 = new customlistview();
_items = new List();
_cachedpropertyid = "";
_cachedadminid = "";
_badgermenu = new cl.sellara.android.clsbadgermenu();
_searchtimer = new Timer();
_selectionmap = new Map();
_swipe = new cl.sellara.android.clvswipe();
_listhost = new B4XViewWrapper();
_loading = new cl.sellara.android.clspd();
return "";
}
/**
 * Rebuilds xListData as the detail of one invitation: an expanded card, an authorize button, an
 * optional message block, a divider, a guest count header and one row per guest. Any exception
 * while building the part after the card shows a toast, and the page is still made visible with
 * whatever rows were already added.
 */
public String  _detailstart(Map _invitation) throws Exception{
List _guests = null;
cl.sellara.android.clscardinvitation _card = null;
cl.sellara.android.clsbutton _btnauth = null;
cl.sellara.android.xuicontent _xui1 = null;
cl.sellara.android.contactsutils _contacts = null;
int _i = 0;
Map _map1 = null;
cl.sellara.android.clsmenuitem _menuitem1 = null;
// Hides the page first, so the list can be cleared and refilled without being seen, then shows it
// again with an animation at the end.
_b4xpage_invisible();
_selectionmap.Put("invitation",_invitation.getObject());
_pageview.setTag("DETAIL");
_pageview.setColor(col._getoverlaycolor(ba));
_listdata._clear();
_card = new cl.sellara.android.clscardinvitation();
_card._initialize(ba,this,"",_invitation);
_card._expanded = true;
_card._buildcard();
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _card._getbase().getObject()),"");
_actionbar._settitle(xc._gettext(ba,"INVITATIONS.TITLE"));
_actionbar._sethomevisible(true);
try {
_guests = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _invitation.Get("guests"));
_btnauth = new cl.sellara.android.clsbutton();
// The event prefix "AUTH" routes this button's click to _auth_click.
_btnauth._initialize(ba,this,"AUTH");
_btnauth._settext(xc._gettext(ba,"BTN.AUTH").toUpperCase());
_btnauth._setwidth(xc._getwidth(ba,100.0)-Common.DipToCurrent(20));
_btnauth._setmargin(Common.DipToCurrent(10));
// The whole invitation map is stored as the tag, and ResumableSub_AUTH_Click reads its ids back
// through Common.Sender.
_btnauth._tag = _invitation.getObject();
_btnauth._build();
_btnauth._setstyle(_btnauth._btn_info);
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btnauth._getview().getObject()),"");
_xui1 = new cl.sellara.android.xuicontent();
// The subject block is added only when "invitacion" is not empty. The text is trimmed before it is
// shown.
if (!BA.ObjectToString(_invitation.Get("invitacion")).equals("")) { 
_xui1._initialize(ba,this,"",Common.createMap(new Object[]{"Title",xc._gettext(ba,"MESSAGES.SUBJECT"),"Text",BA.ObjectToString(_invitation.Get("invitacion")).trim()}));
_listdata._add(_xui1._getview(),"");
 };
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba,Common.DipToCurrent(25),col._getcheckboxcolor(ba)).getObject()),"");
// The same xuicontent object is initialized again for the header and added as a second view.
// Example: with three guests the title ends in "(3)".
_xui1._initialize(ba,this,"",Common.createMap(new Object[]{"Title",xc._gettext(ba,"INVITATIONS.GUESTS")+"("+BA.NumberToString(_guests.getSize())+")"}));
_listdata._add(_xui1._getview(),"");
_contacts = new cl.sellara.android.contactsutils();
_contacts._initialize(ba);
{
final int step24 = 1;
final int limit24 = (int) (_guests.getSize()-1);
for (_i = (int) (0) ; (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24)) ) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _guests.Get(_i));
_menuitem1 = new cl.sellara.android.clsmenuitem();
_menuitem1._initialize(ba,this,"");
// A guest whose "invitado" equals "" is shown with the NO-NAME text, and the subtitle is the
// formatted "invitadoMovil" value.
if (!_map1.Get("invitado").equals("")) { 
_menuitem1._settitle(BA.ObjectToString(_map1.Get("invitado")));
 }else {
_menuitem1._settitle(xc._gettext(ba,"NO-NAME"));
 };
_menuitem1._setsubtitle(xc._formatphone(ba,BA.ObjectToString(_map1.Get("invitadoMovil"))));
_menuitem1._setheight(Common.DipToCurrent(10));
_menuitem1._setselectable(false);
// The guest's map is attached as row data, but the row is not selectable, and _menuitem_click does
// nothing.
_menuitem1._setdata(_map1.getObject());
_menuitem1._build();
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem1._getview().getObject()),"");
 }
};
 } 
       catch (Exception e50) {
			ba.setLastException(e50);
xc._showtoast(ba,BA.ObjectToString(Common.LastException(ba)));
 };
_pageview.SetVisibleAnimated(300,true);
return "";
}
public String  _home_click() throws Exception{
// Navigation acts only while the home button is visible. Each tag maps to one step back:
// INVITATION and DETAIL return to the list, LIST leaves for pAdminMenu, and USER reopens the saved
// invitation's detail.
if (_actionbar._gethomevisible()) { 
if (_pageview.getTag().equals("INVITATION")) { 
_listdata1._asview().SendToBack();
_initstart();
 }else if(_pageview.getTag().equals("LIST")) { 
// Leaving the LIST state goes to the admin menu page, hides that page's view, then closes the page
// named "pAdminMenu".
cl.sellara.android.b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminMenu");
Common.CallSubNew(ba,cl.sellara.android.b4xpages._getpage(ba,"pAdminMenu"),"B4XPage_Invisible");
xc._closepage(ba,"pAdminMenu");
 }else if(_pageview.getTag().equals("DETAIL")) { 
_pageview.setTag("LIST");
_initstart();
 }else if(_pageview.getTag().equals("USER")) { 
_detailstart((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _selectionmap.Get("invitation")));
 };
 };
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_cachedpropertyid = cl.sellara.android.main._layoutsuffix;
_cachedadminid = cl.sellara.android.main._language;
// A transition duration of 0 is set on the shared page manager, so it affects all page changes and
// not just this one.
cl.sellara.android.b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
return this;
}
/**
 * Rebuilds xListData from main.adminData as cards for pending invitations, or as one empty-state
 * view when none qualify. If the list is not initialized, nothing is rebuilt, but the loading
 * dialog is still hidden and the page is shown.
 */
public String  _initstart() throws Exception{
boolean _isempty = false;
List _invita = null;
int _i = 0;
Map _map2 = null;
cl.sellara.android.clscardinvitation _card2 = null;
Map _map3 = null;
_b4xpage_invisible();
if (_listdata.IsInitialized()) { 
_listdata._clear();
_pageview.setTag("LIST");
_actionbar._settitle(xc._gettext(ba,"INVITATIONS.GUESTS")); // the detail had put its own title
// When adminData has no "invitations" key, the list stays cleared and no empty-state view is
// added.
if (cl.sellara.android.main.adminData.IsInitialized() && cl.sellara.android.main.adminData.ContainsKey("invitations")) { 
_invita = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) cl.sellara.android.main.adminData.Get("invitations"));
_isempty = false;
{
final int step6 = 1;
final int limit6 = (int) (_invita.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _invita.Get(_i));
// only pending invitations that have not ended
if ((int) BA.ObjectToNumber(_map2.Get("isAutorizada")) == 0 && (int) BA.ObjectToNumber(_map2.Get("hasEnded")) == 0) { 
_card2 = new cl.sellara.android.clscardinvitation();
// The event prefix "invitation" routes a card tap to _invitation_click with the card's map.
_card2._initialize(ba,this,"invitation",_map2);
_card2._expanded = true;
_card2._buildcard();
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _card2._getbase().getObject()),"");
// The flag becomes true once one card has been added. The empty view is added only when it stays
// false after the loop.
_isempty = true;
 };
 }
};
if (Common.Not(_isempty)) { 
_map3 = Common.createMap(new Object[]{"msg",xc._gettext(ba,"INVITATIONS.NO-AUTH"),"icon",xc._geticon(ba,983537),"IconColor",col._geticoncolor(ba)});
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createemptyview(ba,_map3).getObject()),"");
 };
 };
 };
_loading._hide();
_pageview.SetVisibleAnimated(300,true);
return "";
}
public String  _invitation_click(Map _invitation) throws Exception{
// Saves the selection before building the detail. detailStart also saves it, so the key holds this
// invitation either way.
_selectionmap.Put("invitation",_invitation.getObject());
_detailstart(_invitation);
return "";
}
public void  _jobdone(cl.sellara.android.httpjob _job) throws Exception{
}
public String  _listdata_scrollchanged(int _scrolly) throws Exception{
// The scroll offset is passed on only under B4i, but the swipe is updated on every scroll event.
if (B4XViewWrapper.XUI.getIsB4i()) { 
_swipe._scrollchanged(_scrolly);};
_swipe._update();
return "";
}
public String  _menuitem_click(Object _field) throws Exception{
return "";
}
public String  _reloadpage() throws Exception{
if (_pageview.IsInitialized()) { 
// Runs the whole creation sequence again on the existing view, so the lists, action bar, timer and
// loading dialog are set up again and the list is rebuilt.
_b4xpage_created(_pageview);};
return "";
}
public void  _refresh_click() throws Exception{
ResumableSub_REFRESH_Click rsub = new ResumableSub_REFRESH_Click(this);
rsub.resume(ba, null);
}
/**
 * Resumable state machine for the list reload. It has no catchState. A body that cannot be parsed
 * is shown as a server error; any other exception propagates out of resume.
 */
public static class ResumableSub_REFRESH_Click extends BA.ResumableSub {
public ResumableSub_REFRESH_Click(cl.sellara.android.adminguestsauth parent) {
this.parent = parent;
}
cl.sellara.android.adminguestsauth parent;
cl.sellara.android.httpjob _joblocal = null;
Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_joblocal = new cl.sellara.android.httpjob();
parent._loading._show(xc._gettext(ba,"STATUS.UPDATING"));
_joblocal._initialize(ba,"",parent);
_joblocal = xc._postjob(ba,"/admin/guests/list",_joblocal,Common.createMap(new Object[]{"data","none"}));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
parent._loading._show(xc._gettext(ba,"STATUS.UPDATING"));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 15;
return;
case 15:
// Control falls into case 1 with the finished job. The job is released in case 14 on every path
// that reaches it.
this.state = 1;
_joblocal = (cl.sellara.android.httpjob) result[0];
parent._loading._hide();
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
_map1 = new Map();
try {
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
} catch (Exception e) {
ba.setLastException(e);
this.state = 13;
}
break;

case 4:
this.state = 11;
// As in the authorize flow, codeLogin -2 is tested before code. A non-zero code is shown as a
// DANGER toast, not as a dialog.
if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) { 
this.state = 6;
}else if((int) BA.ObjectToNumber(_map1.Get("code")) == 0) { 
this.state = 8;
}else {
this.state = 10;
}
break;

case 6:
this.state = 11;
Common.CallSubDelayed(ba,cl.sellara.android.main.getObject(),"unLog");
break;

case 8:
this.state = 11;
xc._storevalue(ba,"invitations",_map1.Get("invitations"));
parent._initstart();
break;

case 10:
this.state = 11;
Common.CallSubNew2(ba,cl.sellara.android.main.getObject(),"setToast",Common.createMap(new Object[]{"msg",xc._gettext(ba,BA.ObjectToString(_map1.Get("status"))),"template","DANGER"}));
break;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._pageview);
_auxerror._show();
break;

case 14:
this.state = -1;
_joblocal._release();
parent._loading._hide();
break;

            }
        }
    }
}
/**
 * _refresh_click returns at its first WaitFor, so stopRefresh and the removal of the effect view
 * run right away, before the server replies. The list is rebuilt later, when the job finishes.
 */
public String  _swipe_refreshrequested() throws Exception{
cl.sellara.android.clvswipe _swipe1 = null;
B4XViewWrapper _effect = null;
_swipe1 = (cl.sellara.android.clvswipe) Common.Sender(ba);
// the swipe panel's tag holds the refresh indicator view
_effect = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _swipe1._getrefreshview().getTag());
// Starts a rotation of 5500 degrees over 10000 ms on the indicator view. That view is then removed
// from its parent two lines below.
_effect.SetRotationAnimated(10000,5500.0F);
_refresh_click();
_swipe1._stoprefresh();
_effect.RemoveViewFromParent();
// A new refresh effect is created and stored as the refresh view's tag, so that the next pull
// finds an indicator to rotate.
_swipe1._getrefreshview().setTag(xc._createrefresheffect(ba,_swipe1._getrefreshview()).getObject());
return "";
}
}
