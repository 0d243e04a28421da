/*
 * Shows an admin page listing the log entries of one chosen day, stored under the "dateLogs"
 * setting. Picking a date in the bottom date picker saves the day and calls refresh. Refresh posts
 * the day to the logs endpoint and passes the returned list to xc, then initGenerate rebuilds the
 * list view with one row per entry, yielding between rows. The page lifecycle handlers set up the
 * action bar, layout and picker, and rebuild the page when the layout suffix or language has
 * changed. A shared generation counter stops an older fill once a newer one starts, and busy marks
 * that a fill is running.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adminlogs extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper cachedPropiedad = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper logLabel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public List pendingList = null;
    public String layoutSuffix = "";
    public String language = "";
    public clsbadgermenu badgerMenu = null;
    public Timer searchTimer = null;
    /**
     * True while initGenerate is adding rows; reachEnd does nothing while it is set.
     */
    public boolean busy = false;
    /**
     * Bumped by each initGenerate run and by a new date pick; a running fill keeps adding rows
     * only while its captured value still equals this one.
     */
    private int fillGeneration = 0;
    public Map dataMap = null;
    public clsbottomdatepicker datePicker = null;
    public clvswipe swipeRefresh = null;
    public B4XViewWrapper contentPanel = null;
    public clspd progressDialog = null;
    public dateutils dateUtils = null;
    public main mainPage = null;
    public xc appUtils = null;
    public col colors = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starter = null;
    public b4xpages b4xPages = null;
    public b4xcollections collections = null;
    public base64encodedecodeimage base64Image = null;
    public httputils2service httpUtils = null;
    public xuiviewsutils xuiViewsUtils = null;

    /**
     * Static method table shared by every instance; the first instance loads it and later ones
     * reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Builds the BA only once per instance, then runs class_globals, by reflection in shell mode
     * or by raised event otherwise, so every field holds a fresh wrapper before _initialize
     * continues.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminlogs");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals" , adminlogs.class).invoke(this ,new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * The search timer is switched off first. On an empty list the limit is -1, so the loop does
     * not run. For example, the query "Error" becomes "error", and a row whose tag text contains
     * "error" gets back its stored height.
     */
    public String _actionbar_search(String query) throws Exception{
String queryChanged = "";
// Both the query and the tag text are compared in lower case.
queryChanged = query.toLowerCase();
searchTimer.setEnabled(false);
{
final int step2 = 1;
final int limit2 = (int) (_listdata._getsize()-1);
int i = (int) (0) ;
for (;i <= limit2 ;i = i + step2 ) {
// items that do not match the query are collapsed; the others open again to their own height,
// kept as their value
if (BA.ObjectToString(_listdata._getpanel(i).getTag()).toLowerCase().contains(queryChanged) == false) { 
_listdata._resizeitem((int) (i),(int) (-Common.DipToCurrent((int) (1))));
 } else {
_listdata._resizeitem((int) (i),(int) BA.ObjectToNumber(_listdata._getvalue(i)));
 }
 }
};
return "";
}

/**
 * Target of the delayed "addSwipe" call queued in B4XPage_Created; it hands the whole argument
 * array to xc.
 */
public String _addswipe(Object[] args) throws Exception{
xc._addswipe(ba,args);
return "";
}

public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(adminlogs parent) {
this.parent = parent;
}
adminlogs parent;
boolean _found = false;
boolean _dostart = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.cachedPropiedad.setColor(col.getOverlayColor(ba));
_found = false;
// Taken before the prompt row below is added, so an empty list still counts as not found even
// after the prompt is shown.
_found = parent._listdata._getsize()>0;
 if (true) break;

case 1:
this.state = 4;
if (parent._listdata._getsize()==0) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
{
B4XViewWrapper _ask = xc._createtextview(ba,xc.getString(ba,"LOGS.CLICKDATE"));
parent._listdata._add(_ask,_ask.getHeight());
}
 if (true) break;

case 4:
this.state = 5;
_dostart = false;
if (true) break;

case 5:
this.state = 8;
// rebuild the page when the layout suffix or the language changed
if (!(parent.layoutSuffix.equals(main._layoutsuffix) && parent.language.equals(main._language))) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.layoutSuffix = main._layoutsuffix;
parent.language = main._language;
_dostart = true;
 if (true) break;

case 8:
this.state = 9;
parent.cachedPropiedad.SetVisibleAnimated((int) (300),true);
if (true) break;

case 9:
this.state = 12;
// Rebuilds when a date is stored and the list was empty on arrival, or when layout or language
// changed. For example, a date is saved and the list was empty, so the page is created again.
if ((BA.ObjectToNumber(main._uihelper._getvalue("dateLogs"))!=0.0 && Common.Not(_found)) || _dostart) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent._b4xpage_created(parent.cachedPropiedad);
 if (true) break;

case 12:
this.state = -1;
// Sleep(0) yields once, so the views built above exist before the list is checked again.
Common.Sleep(ba,this,(int) (0));
this.state = 13;
return;
case 13:
this.state = -1;
// a list rebuilt above is empty: it asks for a date again
if (parent._listdata._getsize()==0 && BA.ObjectToNumber(main._uihelper._getvalue("dateLogs"))==0.0) {
B4XViewWrapper _ask = xc._createtextview(ba,xc.getString(ba,"LOGS.CLICKDATE"));
parent._listdata._add(_ask,_ask.getHeight());
}
xc.scrollToTop(ba,parent._listdata,(int) (0));
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Both branches finish with False, which tells the page manager not to close the page; when the
 * back button is shown, navigation is left to home_click.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(adminlogs parent) {
this.parent = parent;
}
adminlogs parent;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._actionbar._getbackvisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this,false);
return;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this,false);
return;

default:
if (true) break;
            }
        }
    }
}
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(adminlogs parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
adminlogs parent;
B4XViewWrapper _root1;
List _actionicons = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Every step below depends on the root view stored here, and the dialog and picker are attached to
// it.
this.state = -1;
parent.layoutSuffix = main._layoutsuffix;
parent.language = main._language;
parent.cachedPropiedad = _root1;
parent.cachedPropiedad.setColor(col.getOverlayColor(ba));
parent.contentPanel = xc.getXui(ba,parent.cachedPropiedad);
parent.progressDialog._initialize(ba,parent,"",parent.cachedPropiedad);
parent.datePicker._initialize(ba,parent,"clsDate",parent.cachedPropiedad);
parent.cachedPropiedad.setTag((Object)("MENU"));
// Yields once, and the rest of the setup runs on the next resume.
Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
// Ticks every 2000 ms into tmrSearch_Tick once it is enabled; search switches it off.
parent.searchTimer.Initialize(ba,"tmrSearch",(long) (2000));
parent.badgerMenu._initialize(ba);
parent.pendingList.Initialize();
parent.cachedPropiedad.setColor(col.getOverlayColor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle(xc.getString(ba,"LOGS.TITLE"));
_actionicons = new List();
_actionicons.Initialize();
// A single action icon, tagged "DATE".
_actionicons.Add(Common.createMap(new Object[]{"icon",xc.getIconText(ba,988539),"font",xc.getIconFont(ba,xc._fontawesome),"visible",true,"tag","DATE"}).getObject());
parent._actionbar._setactions(_actionicons);
parent._actionbar._setbackvisible(true);
parent._actionbar._setmenuvisible(false);
parent._actionbar._setsearchhandler(parent.contentPanel);
parent._actionbar._getrootview().setTop((int) (0));
parent._actionbar._getrootview().setColor(col.getOverlayColor(ba));
// The list view is styled and scrolled only after this layout is loaded into the content panel.
parent.contentPanel.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(col.getOverlayColor(ba));
xc.setListHeight(ba,parent._listdata,(int) (0));
xc.scrollToTop(ba,parent._listdata,(int) (0));
// attaches the swipe-to-refresh handler after a short delay
main.callSubHelper.callSubDelayed(parent,"addSwipe",500,new Object[]{parent._listdata,parent,parent.swipeRefresh,parent.cachedPropiedad.getObject()});
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Guarded because the page can be hidden before B4XPage_Created has stored the root view.
 */
public String  _b4xpage_invisible() throws Exception{
if (cachedPropiedad.IsInitialized()) { 
cachedPropiedad.setVisible(false);
cachedPropiedad.setColor(col.getOverlayColor(ba));};
return "";
}
/**
 * Creates fresh wrappers only; the views, timer and dialogs are initialized later in
 * B4XPage_Created.
 */
public String  _class_globals() throws Exception{
cachedPropiedad = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
logLabel = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
pendingList = new List();
layoutSuffix = "";
language = "";
badgerMenu = new clsbadgermenu();
searchTimer = new Timer();
busy = false;
dataMap = new Map();
datePicker = new clsbottomdatepicker();
swipeRefresh = new clvswipe();
contentPanel = new B4XViewWrapper();
progressDialog = new clspd();
return "";
}
/**
 * The list is cleared only once the layout has loaded it; the two collections are always reset.
 */
public String  _clearlists() throws Exception{
dataMap.Initialize();
pendingList.Initialize();
if (_listdata.IsInitialized()) { 
_listdata._clear();};
return "";
}
public void  _clsdate_btnclick(boolean _result,long _dt) throws Exception{
}
/**
 * Builds one row from a log map with the keys "hora", "user" and "log". The time sits 10 dip from
 * the right edge and the user name 10 dip from the left. The log text goes below them, with its
 * height measured. A 1 dip divider sits 10 dip above the bottom. For example, at density 1 with a
 * draw height offset of 20, the text top is 30 and a measured height of 54 gives a panel height of
 * 94, with the divider at 84.
 */
public PanelWrapper  _bulidlogrow(Map _log) throws Exception{
PanelWrapper _locals = null;
LabelWrapper _lblheader = null;
LabelWrapper _lblseparator = null;
clsdrawpanel _draw = null;
_locals = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
_lblseparator = new LabelWrapper();
_draw = new clsdrawpanel();
_draw._initialize(ba,this,"");
// time of the entry, right aligned
_draw.text(BA.ObjectToString(_log.Get((Object)("hora"))),xc.getFont(ba,xc._fontname),col.getStrongTextColor(ba));
_locals.AddView((View)(_draw.getView().getObject()),(int) (xc.getWidth(ba,100.0)-(_draw.getWidth()+Common.DipToCurrent((int) (10)))),(int) (0),_draw.getWidth(),_draw.getHeight());
// Initializing the same drawer again gives a new view for the user name; the time view already
// added stays in the row.
_draw._initialize(ba,this,"");
// user of the entry, or "SISTEMA" when there is none
if (!_log.Get((Object)("user")).equals("")) { 
_draw.getPadding = Common.DipToCurrent((int) (3));
_draw.text(BA.ObjectToString(_log.Get((Object)("user"))),xc.getTitleFont(ba,xc._fontname),col.getRadioColor(ba));
 }else {
_draw.getPadding = Common.DipToCurrent((int) (3));
_draw.text("SISTEMA",xc.getTitleFont(ba,xc._fontname),col.getCheckboxColor(ba));
 };
_locals.AddView((View)(_draw.getView().getObject()),Common.DipToCurrent((int) (10)),(int) (0),_draw.getWidth(),_draw.getHeight());
_lblseparator.Initialize(ba,"");
_locals.AddView((View)(_lblseparator.getObject()),Common.DipToCurrent((int) (10)),(int) (Common.DipToCurrent((int) (10))+_draw.getHeightOffset()),(int) (xc.getWidth(ba,100.0)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
// logLabel wraps the same label view, so font, colour and text set through it apply to that row's
// label; afterwards it refers to the last row built.
logLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblseparator.getObject());
_lblseparator.setSingleLine(false);
logLabel.setFont(xc.getFont(ba,xc._fontname));
logLabel.setTextColor(col.getHoverColor(ba));
logLabel.setText(BA.ObjectToCharSequence(_log.Get((Object)("log"))));
// The height is measured after the text is set, since the measurement uses the label's current
// text.
_lblseparator.setHeight(new StringUtils().MeasureMultilineTextHeight(_lblseparator.getObject(),BA.ObjectToCharSequence(_lblseparator.getText())));
_locals.setHeight((int) (_lblseparator.getHeight()+_lblseparator.getTop()+Common.DipToCurrent((int) (10))));
_lblheader = new LabelWrapper();
_lblheader.Initialize(ba,"");
_locals.AddView((View)(_lblheader.getObject()),(int) (0),(int) (_locals.getHeight()-Common.DipToCurrent((int) (10))),(int) (xc.getWidth(ba,100.0)),Common.DipToCurrent((int) (1)));
_lblheader.setColor(col.getFocusColor(ba));
// The log map becomes the tag, and search matches against its string form.
_locals.setTag((Object)(_log.getObject()));
return _locals;
}
public void  _date_click() throws Exception{
ResumableSub_DATE_Click rsub = new ResumableSub_DATE_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_DATE_Click extends BA.ResumableSub {
public ResumableSub_DATE_Click(adminlogs parent) {
this.parent = parent;
}
adminlogs parent;
boolean _result = false;
long _dt = 0L;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The old picker view is detached first, so re-initializing does not stack a second picker on the
// root.
if (parent.datePicker.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.datePicker.view.RemoveViewFromParent();
 if (true) break;

case 4:
this.state = 5;
parent.datePicker._initialize(ba,parent,"clsDate",parent.cachedPropiedad);
parent.datePicker._settype(parent.datePicker._type_date);
parent.datePicker.title = "[FontAwesome=0xF274/] "+xc.getString(ba,"AUX.SELECT");
// one day ahead of now
parent.datePicker.maxDateMillis = xc.getNow(ba)+86400000L;
// 90 days back from the maximum date
parent.datePicker.minDateMillis = parent.datePicker.maxDateMillis-7776000000L;
// Opens on the stored day.
parent.datePicker._setdate(BA.ObjectToLongNumber(main._uihelper._getvalue("dateLogs")));
parent.datePicker.view.setVisible(true);
parent.datePicker._prepare();
Common.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = 5;
parent.datePicker._show();
// After show, it waits 500 ms, then waits for the picker's button event, which passes the chosen
// flag and the date in milliseconds.
Common.Sleep(ba,this,(int) (500));
this.state = 10;
return;
case 10:
this.state = 5;
Common.WaitFor("clsdate_btnclick", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_result = (Boolean) result[0];
_dt = (Long) result[1];
if (true) break;

case 5:
this.state = 8;
// A cancelled pick leaves the title, setting and list unchanged.
if (_result) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent._actionbar._settitle(DateTime.Date(_dt));
main._uihelper._setsetting("dateLogs",_dt);
parent._listdata._clear();
// Bumping the generation stops a fill that is still adding rows for the old day; busy is cleared
// so the new fill is not blocked.
parent.fillGeneration++;
parent.busy = false;
parent._refresh_click();
 if (true) break;

case 8:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Does something only while the back button is shown. An open picker is closed instead of leaving.
 * Otherwise the admin menu page is removed, sent its invisible event and shown.
 */
public String  _home_click() throws Exception{
if (_actionbar._getbackvisible()) { 
if (datePicker._getisopen()) { 
datePicker._hide();
 }else {
b4xpages._getmanager(ba)._removepage("pAdminMenu");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminMenu"),"B4XPage_Invisible");
xc.showPage(ba,"pAdminMenu");
 };
 };
return "";
}
public void  _initgenerate() throws Exception{
ResumableSub_initGenerate rsub = new ResumableSub_initGenerate(this);
rsub.resume(ba, null);
}
public static class ResumableSub_initGenerate extends BA.ResumableSub {
public ResumableSub_initGenerate(adminlogs parent) {
this.parent = parent;
}
adminlogs parent;
List _logs = null;
int _gen = 0;
Map _m = null;
int _i = 0;
int step11;
int limit11;
PanelWrapper _p = null;
Map _data = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 19;
// Nothing happens unless the list is loaded and main.adminData holds a "logs" entry.
if (parent._listdata.IsInitialized() && main.adminData.ContainsKey((Object)("logs"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_logs = new List();
// This run's generation, compared against the shared counter at every row.
_gen = ++parent.fillGeneration;
_logs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main.adminData.Get((Object)("logs")));
parent._listdata._clear();
 if (true) break;

case 4:
this.state = 9;
if (_logs.getSize()>0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// For example, three entries give a title of the day's date followed by " (3)".
parent._actionbar._settitle(DateTime.Date(BA.ObjectToLongNumber(main._uihelper._getvalue("dateLogs")))+" ("+BA.NumberToString(_logs.getSize())+")");
 if (true) break;

case 8:
this.state = 9;
parent._actionbar._settitle(DateTime.Date(BA.ObjectToLongNumber(main._uihelper._getvalue("dateLogs"))));
 if (true) break;

case 9:
this.state = 18;
if (_logs.getSize()>0) { 
this.state = 11;
}else {
this.state = 17;
}if (true) break;

case 11:
this.state = 12;
_m = new Map();
 if (true) break;

case 12:
this.state = 15;
// Set for the whole loop, across every yield below.
parent.busy = true;
step11 = 1;
limit11 = (int) (_logs.getSize()-1);
_i = (int) (0) ;
this.state = 20;
if (true) break;

case 14:
this.state = 21;
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _logs.Get(_i));
_p = new PanelWrapper();
_p = parent._bulidlogrow(_m);
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),_p.getHeight());
// Yields after each row so a long list, up to the 3000 asked for, does not block the UI; a new
// date pick can start another fill during this pause.
Common.Sleep(ba,this,(int) (0));
this.state = 22;
return;
case 22:
this.state = 21;
 if (true) break;

case 15:
this.state = 18;
// Only the current fill clears busy; a fill that was overtaken leaves it to the newer one.
if (_gen == parent.fillGeneration) parent.busy = false;
 if (true) break;

case 17:
this.state = 18;
_data = new Map();
// Empty-state row with a message, icon and icon colour, shown when the day has no entries.
_data = Common.createMap(new Object[]{"msg",xc.getString(ba,"AUX.NOLOGS"),"icon",xc.getIconText(ba,986572),"IconColor",col.getIconColor(ba)});
B4XViewWrapper _none = xc.getEmptyView(ba,_data);
parent._listdata._add(_none,_none.getHeight());
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = -1;
if (true) break;

case 20:
this.state = 15;
// Besides the index bound, the loop stops as soon as the generation moves on. For example, a fill
// of generation 4 at row 100 sees the counter at 5 after a new pick and ends without touching
// busy.
if ((step11 > 0 && _i <= limit11 || step11 < 0 && _i >= limit11) && _gen == parent.fillGeneration) { 
this.state = 14;
}if (true) break;

case 21:
this.state = 20;
_i = _i + step11;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * After the globals exist, takes the current layout and language, resets the page manager counter
 * and stores today's date string under "date".
 */
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
layoutSuffix = main._layoutsuffix;
language = main._language;
b4xpages._getinstance(this.ba)._counter = 0;
dataMap.Initialize();
dataMap.Put("date",DateTime.Date(dateutils._setdate(this.ba,DateTime.GetYear(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),DateTime.GetDayOfMonth(DateTime.getNow()))));
return this;
}
public void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Acts only when no fill is running and the list has rows; it reads the last row's panel and the
 * log map in its tag.
 */
public String  _listdata_reachend() throws Exception{
PanelWrapper _pnl = null;
Map _m = null;
if (!busy && _listdata._getsize()>0) { 
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _listdata._getpanel(_listdata._getsize()-1).getObject());
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pnl.getTag());
 };
return "";
}
/**
 * The swipe helper gets the first visible index only on iOS builds; its refresh state is updated
 * on every scroll.
 */
public String  _listdata_scrollchanged(int _firstindex) throws Exception{
if (swipeRefresh.IsInitialized()) { 
if (B4XViewWrapper.XUI.getIsB4i()) { 
swipeRefresh._scrollchanged(_firstindex);};
swipeRefresh._refreshstate();
 };
return "";
}
public String  _reloadpage() throws Exception{
if (cachedPropiedad.IsInitialized()) { 
_b4xpage_created(cachedPropiedad);
 };
return "";
}
public void  _refresh_click() throws Exception{
ResumableSub_REFRESH_CLICK rsub = new ResumableSub_REFRESH_CLICK(this);
rsub.resume(ba, null);
}
public static class ResumableSub_REFRESH_CLICK extends BA.ResumableSub {
public ResumableSub_REFRESH_CLICK(adminlogs parent) {
this.parent = parent;
}
adminlogs parent;
httpjob _joblocal = null;
Map _objdata = null;
Map _map1 = null;
auxerror500 _auxerror = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_objdata = new Map();
// Asks for at most 3000 entries of the stored day, newest first by "fecha".
_objdata = Common.createMap(new Object[]{"fecha",DateTime.Date(BA.ObjectToLongNumber(main._uihelper._getvalue("dateLogs"))),"limit",3000,"orderBy","fecha","order","desc"});
_joblocal = xc.postJob(ba,"/admin/logs/list",_joblocal,_objdata);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// The request gives up after 10000 ms, that is 10 seconds.
_joblocal._getrequest().setTimeout((int) (10000));
parent.progressDialog._show(xc.getString(ba,"DEVICECONFIG.REQUESTLOG"));
// Resumes only when this job's jobdone event fires, with the finished job as the result.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 15;
return;
case 15:
this.state = 1;
_joblocal = (httpjob) result[0];
parent.progressDialog._hide();
if (true) break;

case 1:
this.state = 14;
// A failed request shows the error screen instead of parsing a body.
if (_joblocal._success) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
_map1 = new Map();
// The response body must be a JSON object.
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 4:
this.state = 11;
// codeLogin -2: the session is no longer valid
if ((int) BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))==-2) { 
this.state = 6;
}else if((int) BA.ObjectToNumber(_map1.Get((Object)("code")))==0) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 6:
this.state = 11;
Common.CallSubDelayed(ba,main.getObject(),"unLog");
 if (true) break;

case 8:
this.state = 11;
// initGenerate needs a "logs" entry in main.adminData.
xc._putvalue(ba,"logs",_map1.Get((Object)("logs")));
parent._initgenerate();
 if (true) break;

case 10:
this.state = 11;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{"msg",xc.getString(ba,BA.ObjectToString(_map1.Get((Object)("status")))),"template","DANGER"}));
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent.cachedPropiedad);
_auxerror._show();
 if (true) break;

case 14:
this.state = -1;
// Runs on every path, so the job is released and the dialog hidden whatever the outcome.
_joblocal._release();
parent.progressDialog._hide();
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * The sender is the swipe helper, whose refresh view tag holds the spinning view. It is rotated
 * 5500 degrees over 10000 ms.
 */
public String  _swipe_refreshrequested() throws Exception{
clvswipe _swipe = null;
B4XViewWrapper _root = null;
_swipe = (clvswipe) (Common.Sender(ba));
_root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _swipe._getrefreshview().getTag());
_root.SetRotationAnimated((int) (10000),(float) (5500));
// only a picked day is fetched, as the hub opens the page; without one the page keeps asking for a date
if (BA.ObjectToNumber(main._uihelper._getvalue("dateLogs")) != 0) _refresh_click();
// refresh_click returns at its WaitFor, so the spinner is stopped and swapped for a new icon right
// after the request is sent, not when it finishes.
_swipe._stoprefresh();
_root.RemoveViewFromParent();
_swipe._getrefreshview().setTag(xc.getIcon(ba,_swipe._getrefreshview()).getObject());
return "";
}
public String  _tmrsearch_tick() throws Exception{
return "";
}
/**
 * The sender is stored before dispatch so Sender works inside the called sub. ADDSWIPE takes its
 * arguments from args[0] as an array, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDSWIPE")) {
return _addswipe((Object[]) args[0]);
}
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
return _b4xpage_invisible();
}
if (BA.fastSubCompare(sub, "HOME_CLICK")) {
return _home_click();
}
return BA.SubDelegator.SubNotFound;
}
}
