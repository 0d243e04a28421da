/*
 * A reorderable list of the user's properties, shown as a B4XPage, that posts the chosen order to
 * the server. B4XPage_Created builds the action bar, the loading overlay and the list host.
 * B4XPage_Appear then waits 300 ms and calls _initstart, which fills one row per property and
 * enables dragging. When a drag ends, every row's stored id is sent to the server in display order
 * and `_dragging` is set. On back navigation, home click reads that flag to make the main page
 * rebuild its properties before navigating to MainPage.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Bridges into the B4A runtime through its own BA instance, and callSub routes calls made by name
 * to the matching methods.
 */
public class userpropiedadesorder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: it is filled from this class's methods on the first initialization
     * only, and later BA instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only once per instance, then runs class_globals (by reflection in shell mode,
     * otherwise as an event). That replaces every field with a fresh object, so it must run before
     * any other method touches the fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userpropiedadesorder");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", userpropiedadesorder.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 
    public Common __c = null;

    /**
     * Root view handed to B4XPage_Created, reused by Appear, Invisible, RefreshPage and as the
     * drag host.
     */
    public B4XViewWrapper _cachedpropiedad = null;

    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _panel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public List _itemlist = null;
    /**
     * Snapshot of main._layoutsuffix from when the page was built; Appear compares the two to
     * decide whether to rebuild.
     */
    public String _layoutsuffix = "";
     
    public clsbadgermenu _badgermenu = null;


    public Timer _tmrsearch = null;

    public Map _datamap = null;

    public List _orderitems = null;
    public clvdragger _dragger = null;
    /**
     * Set at drag end and cleared by home click, which uses it to decide whether the main page
     * must reload its properties.
     */
    public boolean _dragging = false;
    public String _language = "";
    public List _pendingids = null;
    public List _secionlist = null;

    public B4XViewWrapper _layouthost = null;

    public clspd _loadingoverlay = null;


    public dateutils dateUtils = null;
    public main mainInstance = null;
    public xc appUtils = null;
    public col colors = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starter = null;
    public b4xpages b4xPages = null;
    public b4xcollections b4xCollections = null;
    public base64encodedecodeimage base64Decoder = null;

    public httputils2service httpService = null;

    public xuiviewsutils xuiUtils = null;

/**
 * Sets the sender before dispatching, and answers only B4XPAGE_INVISIBLE, INITSTART and JOBDONE;
 * for JOBDONE, args[0] must be the finished httpjob. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
return _b4xpage_invisible();
}
if (BA.fastSubCompare(sub, "INITSTART")) {
return _initstart();
}
if (BA.fastSubCompare(sub, "JOBDONE")) {
return _jobdone((httpjob) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
      /**
       * Only the query is lower-cased; each row tag is compared as stored. Non-matching rows are
       * resized to minus one dip, and matching rows keep whatever height they already have.
       */
      public String _actionbar_search(String _text) throws Exception{
String _tofind = "";
int _i = 0;
_tofind = _text.toLowerCase();
// Stops the search timer, whose tick handler does nothing.
_tmrsearch.setEnabled(false);
final int limit2 = _listdata._getsize()-1;
for (_i = 0; _i <= limit2; _i++) {
// collapse every row whose tag does not contain the search text
if (!BA.ObjectToString(_listdata._getpanel(_i).getTag()).contains(_tofind)) { 
_listdata._resizeitem(_i, -Common.DipToCurrent(1));
 }
}
return "";
}
public void _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * States run 0 → 1 → (3 → 4 → optionally 6 → 7) → 8 → sleep → 9. The bracketed branch runs only if
 * the list exists.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(userpropiedadesorder parent) {
this.parent = parent;
}
userpropiedadesorder parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._cachedpropiedad.setColor(col._getoverlaycolor(ba));
break;

case 1:
this.state = 8;
if (parent._listdata.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// rebuild the page when the layout suffix changed since it was created
if (!main._layoutsuffix.equals(parent._layoutsuffix)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Re-running Created rebuilds the host and list with the current suffix; the suffix is copied
// afterwards so the next Appear does not rebuild again.
parent._b4xpage_created(parent._cachedpropiedad);
parent._layoutsuffix = main._layoutsuffix;
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
// Sleep returns control to the caller; after 300 ms the runtime resumes this object in state 9.
Common.Sleep(ba, this, 300);
this.state = 9;
return;

case 9:
this.state = -1;
// The list is repopulated on every appearance, then the root, hidden by B4XPage_Invisible, fades
// in over 300 ms.
parent._initstart();
parent._cachedpropiedad.SetVisibleAnimated(300, true);
break;
}
}
}
}
/**
 * Returns the wrapper so the caller can wait for the result. Every path completes with false, so
 * the page never closes itself; back handling is routed through home click instead.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(userpropiedadesorder parent) {
this.parent = parent;
}
userpropiedadesorder parent;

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
if (parent._actionbar._getisbackshown()) { 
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
public void _b4xpage_created(final B4XViewWrapper _root) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root);
rsub.resume(ba, null);
}
/**
 * State 0 sets up the root and host, then sleeps 0 ms so the root can be laid out. State 1 then
 * builds the timer, action bar and list.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(userpropiedadesorder parent,B4XViewWrapper _root) {
this.parent = parent;
this._root = _root;
}
userpropiedadesorder parent;
B4XViewWrapper _root;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._layoutsuffix = main._layoutsuffix;
parent._language = main._language;
parent._cachedpropiedad = _root;
parent._cachedpropiedad.setColor(col._getoverlaycolor(ba));
// The host created on the root is both the action bar's menu view and the container that receives
// the xListData layout.
parent._layouthost = xc._createhost(ba, parent._cachedpropiedad);
parent._loadingoverlay._initialize(ba, parent, "", parent._cachedpropiedad);
// Tags the root with "MENU".
parent._cachedpropiedad.setTag("MENU");
Common.Sleep(ba, this, 0);
this.state = 1;
return;

case 1:
this.state = -1;
// Event prefix tmrSearch routes ticks to _tmrsearch_tick; the interval is 2000 ms.
parent._tmrsearch.Initialize(ba, "tmrSearch", 2000L);
parent._badgermenu._initialize(ba);
parent._itemlist.Initialize();
parent._cachedpropiedad.setColor(col._getoverlaycolor(ba));
parent._actionbar._initialize(ba, parent, "actionBar");
parent._actionbar._settitle(xc._getlabel(ba, "TAG.ORDER.PROPS"));
parent._datamap.Initialize();
parent._actionbar._setbackvisible(true);
parent._actionbar._setsearchvisible(false);
parent._actionbar._setmenuview(parent._layouthost);
parent._actionbar._getbarview().setTop(0);
parent._actionbar._getbarview().setColor(col._getoverlaycolor(ba));
// Appear and _initstart both check _listdata.IsInitialized, so neither touches the list until this
// layout has been loaded.
parent._layouthost.LoadLayout("xListData", ba);
parent._listdata._asview().setColor(col._getoverlaycolor(ba));
xc._setuplistheader(ba, parent._listdata, 0);
xc._setuplistfooter(ba, parent._listdata, 0);
parent._loadingoverlay._hide();
break;
}
}
}
}
/**
 * Hides the root without removing it; Appear makes it visible again with an animation.
 */
public String  _b4xpage_invisible() throws Exception{
if (_cachedpropiedad.IsInitialized()) { 
_cachedpropiedad.setVisible(false);
_cachedpropiedad.setColor(col._getoverlaycolor(ba));
 };
return "";
}
public String  _class_globals() throws Exception{
_cachedpropiedad = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_panel = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_itemlist = new List();
_layoutsuffix = "";
_badgermenu = new clsbadgermenu();
_tmrsearch = new Timer();
_datamap = new Map();
_orderitems = new List();
_dragger = new clvdragger();
_dragging = false;
_language = "";
_pendingids = new List();
_secionlist = new List();
_layouthost = new B4XViewWrapper();
_loadingoverlay = new clspd();
return "";
}
/**
 * Example: after dragging, rows holding ids 7, 3, 9 in that order send {"idProperties": [7, 3,
 * 9]}.
 */
public String  _dragger_dragend() throws Exception{
List _ids = null;
int _i = 0;
httpjob _j = null;
Map _args = null;
// Marked before the request starts, so home click refreshes the main page even if the request
// fails.
_dragging = true;
_ids = new List();
_ids.Initialize();
final int limit4 = _listdata._getsize()-1;
for (_i = 0; _i <= limit4; _i++) {
// Reads the value each row was added with (idPropiedad), in current display order.
_ids.Add(_listdata._getvalue(_i));
}
try {
_j = new httpjob();
// The job targets this object, so its completion arrives through callSub as JOBDONE.
_j._initialize(ba,"",this);
// send the new order of property ids to the server
_args = Common.createMap(new Object[]{"idProperties", _ids.getObject()});
_j = xc._startrequest(ba,"/users/user/propertiesorder",_j,_args);
_j._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_j._getrequest().setTimeout(10000);
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
// Any exception while building the request is stored as the last exception and shown to the user,
// and the overlay is still hidden afterwards.
xc._showerror(ba,BA.ObjectToString(Common.LastException(ba)));
 };
_loadingoverlay._hide();
return "";
}
public void _home_click() throws Exception{
ResumableSub_HOME_Click rsub = new ResumableSub_HOME_Click(this);
rsub.resume(ba, null);
}
/**
 * Does nothing unless the back button is shown. When a drag occurred, it shows the overlay, asks
 * the main page to rebuild its properties, clears the flag and waits 1 s before hiding it. It then
 * hides the main page and navigates to MainPage.
 */
public static class ResumableSub_HOME_Click extends BA.ResumableSub {
public ResumableSub_HOME_Click(userpropiedadesorder parent) {
this.parent = parent;
}
userpropiedadesorder parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 8;
if (parent._actionbar._getisbackshown()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (parent._dragging) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._loadingoverlay._show("Actualizando orden");
b4xpages._getmainpage(ba)._createpropiedades();
parent._dragging = false;
Common.Sleep(ba, this, 1000);
this.state = 9;
return;

case 9:
this.state = 7;
parent._loadingoverlay._hide();
break;

case 7:
this.state = 8;
Common.CallSubNew(ba, b4xpages._getmainpage(ba), "B4XPage_Invisible");
xc._navigateto(ba, "MainPage");
break;

case 8:
this.state = -1;
break;
}
}
}
}
/**
 * innerInitialize must run first because it creates the fields the following lines initialize; the
 * b4xpages page index is then reset to 0.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_orderitems.Initialize();
_dragging = false;
_layoutsuffix = main._layoutsuffix;
_language = main._language;
b4xpages._getinstance(this.ba)._pageindex = 0;
return this;
}
/**
 * Runs on every appearance. It clears the list and rebuilds one row per property, sizing rows from
 * measured label heights. It always returns an empty string, even when it shows an error.
 */
public String  _initstart() throws Exception{
B4XViewWrapper _tpanel = null;
LabelWrapper _lblsample = null;
int _arrowsize = 0;
LabelWrapper _lblsecfav = null;
int _secheight = 0;
B4XViewWrapper _tlabel = null;
List _extinvoicelist = null;
int _i = 0;
Map _mapt = null;
B4XViewWrapper _rowpanel = null;
B4XViewWrapper _bg = null;
LabelWrapper _lbl = null;
int _leftlabletext = 0;
int _heightlabel = 0;
B4XViewWrapper _lblleft = null;
try {
// Before Created has loaded the layout there is no list to fill, so this returns early.
if (!_listdata.IsInitialized()) { 
return "";
}
_actionbar._settitle(xc._getlabel(ba,"TAG.ORDER.PROPS"));
_listdata._clear();
_pendingids.Initialize();
_secionlist.Initialize();
// measure sample labels to compute the row height
_tpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_lblsample = new LabelWrapper();
_lblsample.Initialize(ba,"");
_tpanel.AddView(_lblsample.getObject(),0,0,Common.DipToCurrent(1),Common.DipToCurrent(1));
xc._applylabelprops(ba,Common.createMap(new Object[]{"label",_lblsample.getObject(),"Font",xc._getfont(ba,xc._fontsmall),"Text","Áp","Extend","BOTH"}));
// Example: a small-font sample 20 px tall gives 30; with a 24 px bold label, _secheight becomes 54
// and each row is 64.
_arrowsize = (int) (0 + _lblsample.getHeight() * 1.5);
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblsample.getObject())).RemoveViewFromParent();
_lblsecfav = new LabelWrapper();
_lblsecfav.Initialize(ba,"");
_tpanel.AddView(_lblsecfav.getObject(),0,0,Common.DipToCurrent(1),Common.DipToCurrent(1));
xc._applylabelprops(ba,Common.createMap(new Object[]{"label",_lblsecfav.getObject(),"Font",xc._getboldfont(ba,xc._fontbold),"Text","Áp","Extend","BOTH"}));
_secheight = _arrowsize + _lblsecfav.getHeight();
_tlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblsecfav.getObject());
_tlabel.RemoveViewFromParent();
// Rows are built only when there are at least two properties. With zero or one, the list stays
// empty because there is nothing to reorder.
_extinvoicelist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._userdata.Get("properties"));
if (_extinvoicelist.getSize() > 1) { 
final int limit22 = _extinvoicelist.getSize()-1;
for (_i = 0; _i <= limit22; _i++) {
_mapt = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _extinvoicelist.Get(_i));
_rowpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_bg = B4XViewWrapper.XUI.CreatePanel(ba,"");
_rowpanel.SetLayoutAnimated(0,0,0,xc._dipwidth(ba,100.0),_secheight+Common.DipToCurrent(10));
// The rounded background is inset 20 dip on each side and 10 dip from the row's top.
_rowpanel.AddView((View) _bg.getObject(),Common.DipToCurrent(20),Common.DipToCurrent(10),xc._dipwidth(ba,100.0)-Common.DipToCurrent(40),_secheight);
_bg.SetColorAndBorder(col._getoverlaycolor(ba),Common.DipToCurrent(1),col._getcheckedcolor(ba),Common.DipToCurrent(15));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_bg.AddView(_lbl.getObject(),0,0,Common.DipToCurrent(1),Common.DipToCurrent(1));
// The name is limited to the background width minus 190 dip, on one line with an ellipsis.
xc._applylabelprops(ba,Common.createMap(new Object[]{"label",_lbl.getObject(),"Font",xc._getboldfont(ba,xc._fontbold),"Text",_mapt.Get("SNPropiedad"),"MaxWidth",_bg.getWidth()-Common.DipToCurrent(190),"Ellipsis",true,"SingleLine",true,"Extend","BOTH"}));
_lblleft = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_leftlabletext = Common.DipToCurrent(10);
_heightlabel = _lbl.getHeight();
// center the label vertically inside the row
_lblleft.SetLayoutAnimated(0,_leftlabletext,(int) ((_secheight-_heightlabel)/2.0),_lbl.getWidth(),_lbl.getHeight());
_listdata._add(_rowpanel,_mapt.Get("idPropiedad"));
}
}
_actionbar._settitle(xc._getlabel(ba,"TAG.ORDER.PROPS"));
// The dragger is reinitialized on each call, after the rows exist, and works over the page root.
_dragger._initialize(ba,this,"dragger",_listdata,_cachedpropiedad);
_dragger._setdividerstyle(xc._dipwidth(ba,100.0),-16777216,-1,true);
_dragger._enabledrag();
return "";
 } 
       catch (Exception e) {
ba.setLastException(e);
xc._showerror(ba,BA.ObjectToString(Common.LastException(ba)));
return "";
 }
}
/**
 * The body is parsed only for a successful job, and xc._handleresponse runs only when its code is
 * 0. Finish is called whether or not the job succeeded.
 */
public String  _jobdone(final httpjob _j) throws Exception{
Map _data = null;
if (_j._success) { 
_data = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _j._getmapresponse())).ToMap();
if (0 == BA.ObjectToNumber(_data.Get("code"))) { 
xc._handleresponse(ba,_data);
 };
 };
_j._finish();
return "";
}
/**
 * Rebuilds the page on the existing root, and only after Created has supplied one.
 */
public String  _refreshpage() throws Exception{
if (_cachedpropiedad.IsInitialized()) { 
_b4xpage_created(_cachedpropiedad);
 };
return "";
}
/**
 * Empty handler for the search timer, which is only ever disabled in this class.
 */
public String  _tmrsearch_tick() throws Exception{
return "";
}
}
