/*
 * Runs a contact picker page: it reads the phone's contacts into a cached agenda, shows one row
 * per phone number, lets the user search and tick numbers, and reports each pick to the page named
 * by selectedTag and to the callback given to _initialize. Contacts reach the screen in stages:
 * _getagenda and ResumableSub_fillAgenda build agenda and save it under "contactos".
 * ResumableSub_generateAgenda adds one empty 60dip row per number, and
 * _listdata_visiblerangechanged fills in only the rows in view. The picks live in currentMap,
 * keyed by number. ResumableSub_updateContacts redraws the summary label, the Next button and the
 * list bounds after every change, and _lblcontacts_click lists the picks in a bottom card.
 * _initialize must run before B4XPage_Created, because it fills the fields that the page setup
 * uses.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import b4a.example3.customlistview;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.keywords.constants.Colors;

/**
 * The picker's state is shared by every handler: agenda holds one map per contact ("name",
 * "phones", "keyw"), and currentMap maps a number to the contact map that was picked. selectedTag
 * is the page id that both b4xpages._getpage and the "invitations"/"invitationsadd"/"userdevice"
 * text tests use to decide whose _selectedcontacts marks rows as ticked.
 */
public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is built once by reflection (loadHtSubs) on the first instance and
     * then reused by every later instance.
     */
    static private java.util.HashMap<String, Method> htSubs;
    /**
     * Creates ba only on the first call and then raises class_globals, which gives every field a
     * fresh object; _initialize calls this first for that reason.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxclscontacts");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode runs _class_globals by reflection, and the normal path raises it as an event;
        // both end in the same sub.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", auxclscontacts.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper contentView = null;
public String eventPrefix = "";
/**
 * The callback object from _initialize; it is sent <eventPrefix>_ContactsUpdate and
 * contact_Remove, and each only when XUI.SubExists finds that sub with one argument.
 */
public Object cachedPropiedad = null;
public anywheresoftware.b4a.objects.PanelWrapper contactsLabelPanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public Object pendingValue = null;
/**
 * Holds the progress dialog under "dialog" from _getagenda until ResumableSub_fillAgenda closes
 * it.
 */
public anywheresoftware.b4a.objects.collections.Map pendingMap = null;
/**
 * Full list: one row per phone number, and each row value is a map with "name" and "movil" set by
 * ResumableSub_generateAgenda.
 */
public b4a.example3.customlistview _listdata = null;
public cl.sellara.android.preoptimizedclv preoptimizedList = null;
/**
 * Search results, shown over _listdata; it gets two entries per matching number (the row, then a
 * separator).
 */
public b4a.example3.customlistview _listdatasearch = null;
/**
 * The list inside the bottom card of picked contacts; each row value is the contact's number,
 * which _contactlist_tick and _removepanel match on.
 */
public b4a.example3.customlistview _listdata1 = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public String selectedTag = "";
/**
 * Picked contacts: key is the number, value is the contact map; its size drives the summary text,
 * the Next button and the bottom card.
 */
public anywheresoftware.b4a.objects.collections.Map currentMap = null;
public anywheresoftware.b4a.objects.collections.List agenda = null;
public cl.sellara.android.contactsutils contactsUtils = null;
/**
 * Layout suffix seen at the last build; Appear compares it, together with language, with main's
 * current values to decide whether to rebuild.
 */
public String lastFilter = "";
public String language = "";
/**
 * One-shot debounce timer (1000 ms, event tmrSearch), restarted on each keystroke and stopped
 * again in _tmrsearch_tick.
 */
public anywheresoftware.b4a.objects.Timer searchTimer = null;
public cl.sellara.android.clsbutton actionButton = null;
/**
 * Strip under the action bar that holds the summary label; it starts 1dip tall and is resized by
 * ResumableSub_updateContacts.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper labelView = null;
public cl.sellara.android.xuilabel contactsLabel = null;
public cl.sellara.android.clsbottomconfirm bottomConfirm = null;
public cl.sellara.android.asdraggablebottomcard bottomCard = null;
public anywheresoftware.b4a.objects.B4XViewWrapper rootView = null;
public cl.sellara.android.clspd loadingOverlay = null;
public b4a.example.dateutils dateUtils = null;
public cl.sellara.android.main mainModule = null;
public cl.sellara.android.xc appUtils = null;
public cl.sellara.android.col colors = null;
public cl.sellara.android.firebasemessaging firebaseMessaging = null;
public cl.sellara.android.keeprunningservice keepRunningService = null;
public cl.sellara.android.starter starter = null;
public cl.sellara.android.b4xpages b4xPages = null;
public cl.sellara.android.b4xcollections b4xCollections = null;
public cl.sellara.android.base64encodedecodeimage base64Codec = null;
public cl.sellara.android.httputils2service httpService = null;
public cl.sellara.android.xuiviewsutils xuiViewsUtils = null;
/**
 * Hides the results without clearing them, so the full list underneath shows again; the next
 * search clears them.
 */
public String _actionbar_searchclear() throws Exception{
cl.sellara.android.xc._writelog(ba,"actionBar_SearchClear");
 
_listdatasearch._asview().setVisible(__c.False);
 
return "";
}
public String _actionbar_searchclosed() throws Exception{
cl.sellara.android.xc._writelog(ba,"actionBar_SearchClosed");
 
_listdatasearch._asview().setVisible(__c.False);
 
return "";
}
/**
 * Searches agenda for the filter and rebuilds _listdatasearch with one ticked or unticked row per
 * number of each matching contact.
 */
public String _actionbar_searchenterpressed(String _filtro) throws Exception{
String _regex_pattern = "";
int _row = 0;
anywheresoftware.b4a.objects.collections.Map _dr = null;
anywheresoftware.b4a.objects.collections.List _phones = null;
int _k = 0;
String _movil = "";
anywheresoftware.b4a.objects.collections.Map _map_datas = null;
cl.sellara.android.clsmenuitem _item = null;
// The list is cleared before any check, so a one- or two-character filter just empties the results
// and changes nothing else.
_listdatasearch._clear();
 
// Two passes of replacing two spaces with one collapse runs of up to four spaces: "ANA   PEREZ"
// (three spaces) becomes "ANA  PEREZ", then "ANA PEREZ".
_filtro = _filtro.toUpperCase().replace("  "," ").replace("  "," ").trim();
 
// These are the same five vowel folds used for keyw in ResumableSub_fillAgenda; both must change
// together, or an accented name will stop matching.
_filtro = _filtro.replace("Á","A").replace("É","E").replace("Í","I").replace("Ó","O").replace("Ú","U");
 
cl.sellara.android.b4xpages._getpage(ba,selectedTag);
 
try {
// The three-character minimum matches the one in _tmrsearch_tick.
if (_filtro.length()>=3) {
 // every word of the filter must appear somewhere in the contact's keywords
 _regex_pattern = "(?=.*"+java.util.regex.Pattern.quote(_filtro).replace(" ","\\E)(?=.*\\Q")+")\\w+";
 // For example, "ANA PEREZ" becomes (?=.*\QANA\E)(?=.*\QPEREZ\E)\w+, so both words may appear in any
 // order.
 boolean _found = false;
 
{
// A loop bound of size-1 means an empty agenda runs no pass, and the search ends in the no-results
// toast.
final int step47 = 1;
final int limit47 = (int) (agenda.getSize()-1);
for (_row = (int) (0); (step47 > 0 && _row <= limit47) || (step47 < 0 && _row >= limit47); _row = ((int)(0 + _row + step47 )) ) {
anywheresoftware.b4a.objects.collections.Map _rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(agenda.Get(_row))));
 
 
_dr = _rowdata;
 
 // keyw is the folded name plus the contact's numbers joined by spaces, so a filter of digits can
 // match a number as well as a name.
 String _data_text = BA.ObjectToString(_dr.Get((Object)("keyw"))).toUpperCase();
 
 anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher_all = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_regex_pattern,_data_text);
 
// Find succeeds when, at some position, every lookahead finds its word somewhere later in the text
// and a word character follows.
if (_matcher_all.Find()) {
 // Every number of a matching contact gets its own row, so a contact with two numbers appears
 // twice.
 _phones = new anywheresoftware.b4a.objects.collections.List();
 _phones = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_dr.Get((Object)("phones")))));
 
{
final int step73 = 1;
final int limit73 = (int) (_phones.getSize()-1);
for (_k = (int) (0); (step73 > 0 && _k <= limit73) || (step73 < 0 && _k >= limit73); _k = ((int)(0 + _k + step73 )) ) {
  _movil = cl.sellara.android.xc._normalizephone(ba,BA.ObjectToString(_phones.Get(_k)));
 
 
 _map_datas = new anywheresoftware.b4a.objects.collections.Map();
 // The row works on a copy, so putting "movil" does not change the agenda entry itself.
 _map_datas = cl.sellara.android.xc._copymap(ba,_dr);
  _map_datas.Put((Object)("movil"),(Object)(_movil));
  _item = new clsmenuitem();
 _item._initialize(ba,this,"contactSingle");
 _item._setmargin(__c.DipToCurrent((int) (10)));
 _item._settitle(BA.ObjectToString(_map_datas.Get((Object)("name"))));
 _item._setsubtitle(cl.sellara.android.xc._formatphone(ba,BA.ObjectToString(_map_datas.Get((Object)("movil")))));
 _item._setshowcheck(__c.True);
 _item._setshowarrow(__c.False);
 // Tags containing "invitationsadd" read userinvitationsadd's picks, and tags without
 // "invitations" read userdevice's; any other "invitations" tag leaves the row unticked.
 if ((selectedTag).toLowerCase().contains("invitationsadd")) {
 _item._setchecked(((cl.sellara.android.userinvitationsadd) cl.sellara.android.b4xpages._getpage(ba,selectedTag))._selectedcontacts.ContainsKey((Object)(_map_datas.Get((Object)("movil")))));
 }
else if (!((selectedTag).toLowerCase().contains("invitations"))) {
 _item._setchecked(((cl.sellara.android.userdevice) cl.sellara.android.b4xpages._getpage(ba,selectedTag))._selectedcontacts.ContainsKey((Object)(_map_datas.Get((Object)("movil")))));
 }
 // data is set before _build; _contactsingle_click reads it back from the Sender to learn which
 // number was tapped.
 _item.data = _map_datas;
 _item._build();
 _listdatasearch._add((anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_item._getview().getObject()))),"");
 // _editclick is reset after the row is added and turns true only when the owning page already
 // holds this number, using the same tag rules as the tick.
 _item._editclick = __c.False;
 if ((selectedTag).toLowerCase().contains("invitationsadd")) {
 if (((cl.sellara.android.userinvitationsadd) cl.sellara.android.b4xpages._getpage(ba,selectedTag))._selectedcontacts.ContainsKey((Object)(_movil))) {
 _item._editclick = __c.True;
 }
 }
else if (!((selectedTag).toLowerCase().contains("invitations")) && ((cl.sellara.android.userdevice) cl.sellara.android.b4xpages._getpage(ba,selectedTag))._selectedcontacts.ContainsKey((Object)(_movil))) {
 _item._editclick = __c.True;
 }
 // A 1dip separator follows every row, so the results hold two entries per number.
 _listdatasearch._add((anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (cl.sellara.android.xc._createseparator(ba,__c.DipToCurrent((int) (1)),cl.sellara.android.col._separatorcolor(ba)).getObject()))),"");
 
 }
}
;
 
// Set on every matching contact, so any single match is enough to show the results.
_found = true;
};
}
}
;
// With matches, the results go on top and the layout is redrawn, so the results list gets the same
// bounds as the full list.
if (_found==__c.True) {
 _listdatasearch._asview().BringToFront();
_listdatasearch._asview().setVisible(__c.True);
 
_updatecontacts(false);
 
}
else {
// No match: main's setToast gets the translated "AUX.NORESULTS" text with the INFO template, and
// the results list, already cleared, keeps its visibility.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,cl.sellara.android.main.getObject(),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"msg",(Object)(cl.sellara.android.xc._translate(ba,"AUX.NORESULTS")),"template",(Object)("INFO")}));
 };
}
else if (_filtro.equals("")) {
 
_updatecontacts(false);
 
_listdatasearch._asview().setVisible(__c.False);
 };
} 
       catch (Exception e10) {
			// Errors are stored and logged, not rethrown, so a failed search leaves a partly
			// filled results list.
			ba.setLastException(e10);
cl.sellara.android.xc._writelog(ba,BA.ObjectToString(__c.LastException(ba)));
 };
 
return "";
}

/**
 * The timer interval is the 1000 ms from _initialize, so a search runs about one second after the
 * last keystroke.
 */
public String  _actionbar_searchtextchanged(String _searchtext) throws Exception{
 // restart the timer so the search runs once typing pauses
searchTimer.setEnabled(false);
searchTimer.setEnabled(true);
return "";
}
public void  _b4xpage_appear() throws Exception{
// The state machine starts at state 0; it returns at its Sleep(0) and is resumed later by the
// framework.
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}

/**
 * The wrapper lets B4XPages wait for the Boolean that the resumable sub returns.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/**
 * Builds the page once, top to bottom: action bar, full list, hidden Next button, summary strip,
 * search list, then the list wrapper and the bottom confirm.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
anywheresoftware.b4a.objects.collections.List _lbimenu = null;
contentView = _root;
contentView.setColor(cl.sellara.android.col._getoverlaycolor(ba));
// The root is emptied first, so the views added below are the only children of the page.
contentView.RemoveAllViews();
// Every later view goes into rootView, and its height sets the positions of the button and the
// lists.
rootView = cl.sellara.android.xc._createcontentpanel(ba,contentView);
loadingOverlay._initialize(ba,this,"",contentView);
_actionbar._initialize(ba,this,"actionBar");
_actionbar._settitle("Contactos");
_actionbar._setbackvisible(true);
_actionbar._setmenuvisible(true);
_lbimenu = new anywheresoftware.b4a.objects.collections.List();
_lbimenu.Initialize();
// The action bar's only menu entry carries the tag "REFRESH".
_lbimenu.Add((Object)(Common.createMap(new Object[]{(Object)("icon"),(Object)(cl.sellara.android.xc._geticonchar(ba,(int)(984144))),(Object)("font"),(Object)(cl.sellara.android.xc._getfont(ba,cl.sellara.android.xc._iconsubfontname)),(Object)("tag"),(Object)("REFRESH"),(Object)("color"),(Object)(cl.sellara.android.col._getinfocolor(ba))}).getObject()));
_actionbar._setmenuitems(_lbimenu);
_actionbar._setbackvisible(true);
_actionbar._applychanges();
// The action bar spans the full width at the top, with its own height.
rootView.AddView((android.view.View)(_actionbar._getview().getObject()),(int) (0),(int) (0),cl.sellara.android.xc._percentwidth(ba,(double) (100)),_actionbar._getheight());
rootView.LoadLayout("xListData",ba);
cl.sellara.android.xc._setlisttop(ba,_listdata,(int) (0));
_listdata._asview().setColor(cl.sellara.android.col._getoverlaycolor(ba));
cl.sellara.android.xc._setlistbottom(ba,_listdata,(int) (0));
actionButton._initialize(ba,this,"btnNext");
actionButton._settext(cl.sellara.android.xc._getstring(ba,"BTN.NEXT").toUpperCase());
actionButton._setstyle(actionButton._btn_info);
actionButton._setwidth(cl.sellara.android.xc._percentwidth(ba,(double) (100))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
actionButton._setcornerradius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
actionButton._setbackgroundcolor(cl.sellara.android.col._getoverlaycolor(ba));
actionButton._build();
// The button sits 10dip in from each side and 20dip above the bottom of rootView; Appear sets its
// top again because rootView may change height.
rootView.AddView((android.view.View)(actionButton._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (rootView.getHeight()-actionButton._getheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),actionButton._getheight());
// Hidden until something is picked; ResumableSub_updateContacts fades it in when currentMap is not
// empty.
actionButton._getview().setVisible(false);
labelView = B4XViewWrapper.XUI.CreatePanel(ba,"lblContacts");
labelView.setColor(cl.sellara.android.col._getoverlaycolor(ba));
// The strip starts 1dip tall right under the action bar; the summary label inside it is also 1dip
// tall until text arrives.
rootView.AddView((android.view.View)(labelView.getObject()),(int) (0),_actionbar._getheight(),cl.sellara.android.xc._percentwidth(ba,(double) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
contactsLabel._initialize(ba,this,"",Common.createMap(new Object[]{(Object)("Text"),(Object)("#"),(Object)("SingleLine"),(Object)(false),(Object)("MaxWidth"),(Object)(cl.sellara.android.xc._percentwidth(ba,(double) (100))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(Object)("Extend"),(Object)("BOTH"),(Object)("Font"),(Object)(cl.sellara.android.xc._gettextfont(ba,cl.sellara.android.xc._textfontname)),(Object)("TextColor"),(Object)(cl.sellara.android.col._getmutedtextcolor(ba)),(Object)("CornerRadius"),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(Object)("Color"),(Object)(cl.sellara.android.col._getsurfacecolor(ba)),(Object)("Padding"),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))}));
labelView.AddView((android.view.View)(contactsLabel._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),cl.sellara.android.xc._percentwidth(ba,(double) (100))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
cl.sellara.android.xuilabel _dev = new cl.sellara.android.xuilabel();
_dev._initialize(ba,this,"",Common.createMap(new Object[]{(Object)("Text"),(Object)(cl.sellara.android.xc._geticonchar(ba,(int)(984831))),(Object)("SingleLine"),(Object)(true),(Object)("Extend"),(Object)("NONE"),(Object)("Font"),(Object)(cl.sellara.android.xc._getfont(ba,cl.sellara.android.xc._iconsubfontname)),(Object)("TextColor"),(Object)(cl.sellara.android.col._geticoncolor(ba)),(Object)("Padding"),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))}));
// The icon, at its own width, ends where the label ends (the label starts 10dip in).
labelView.AddView((android.view.View)(_dev._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+contactsLabel._getwidth()-_dev._getwidth(),(int) (0),_dev._getwidth(),_dev._getheight());
// The search list gets its bounds from the action bar's height, so it starts below the action bar.
rootView.LoadLayout("xListDataSearch",ba);
cl.sellara.android.xc._setlisttop(ba,_listdatasearch,_actionbar._getheight());
_listdatasearch._asview().setColor(cl.sellara.android.col._getoverlaycolor(ba));
cl.sellara.android.xc._setlistbottom(ba,_listdatasearch,_actionbar._getheight());
// preoptimizedList wraps _listdata; _listdata_visiblerangechanged asks it which row indices need
// views.
preoptimizedList._initialize(ba,this,"PCLV",_listdata);
preoptimizedList._searchmode = false;
_listdata._asview().setColor(cl.sellara.android.col._getoverlaycolor(ba));
// These final bounds for _listdata replace the ones set right after the layout was loaded.
cl.sellara.android.xc._setlisttop(ba,_listdata,(int) (0));
cl.sellara.android.xc._setlistbottom(ba,_listdata,_actionbar._getheight());
_listdata._clear();
bottomConfirm._initialize(ba,this,"clsBottom",contentView);
return "";
}


/**
 * The IsInitialized check lets this run safely before B4XPage_Created has set contentView.
 */
public String  _b4xpage_invisible() throws Exception{
if (contentView.IsInitialized()) { 
contentView.setVisible(false);
contentView.setColor(col._getoverlaycolor(ba));
 }
return "";
}
/**
 * Hides the action bar, then leaves through _home_click, which does nothing if the action bar is
 * disabled.
 */
public String  _btnnext_click() throws Exception{
_actionbar._setactionbarvisible(false);
_home_click();
return "";
}
/**
 * Checkbox rows from _buildrow raise "chk" events; changes of state are handled nowhere else.
 */
public String  _chk_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Runs from innerInitialize, so every field holds a new object before _initialize sets any of
 * them.
 */
public String  _class_globals() throws Exception{
contentView = new B4XViewWrapper();
eventPrefix = "";
cachedPropiedad = new Object();
contactsLabelPanel = new PanelWrapper();
xui = new B4XViewWrapper.XUI();
pendingValue = new Object();
pendingMap = new Map();
_listdata = new customlistview();
preoptimizedList = new preoptimizedclv();
_listdatasearch = new customlistview();
_listdata1 = new customlistview();
_actionbar = new clsactionbar();
selectedTag = "";
currentMap = new Map();
agenda = new List();
contactsUtils = new contactsutils();
lastFilter = "";
language = "";
searchTimer = new Timer();
actionButton = new clsbutton();
labelView = new B4XViewWrapper();
contactsLabel = new xuilabel();
bottomConfirm = new clsbottomconfirm();
bottomCard = new asdraggablebottomcard();
rootView = new B4XViewWrapper();
loadingOverlay = new clspd();
return "";
}
public String  _clearlist() throws Exception{
// The picks are emptied but the summary is not redrawn; the caller must refresh the view.
if (currentMap.IsInitialized()) { 
currentMap.Clear();}
return "";
}
// the picked contacts' rows in the confirm card raise contactList_Click: a tap takes the contact out
public String  _contactlist_click(Object _item) throws Exception{ return _contactlist_tick(null); }
/**
 * Handles a tap in the picked-contacts card: it drops that number from currentMap, fades out its
 * row and unticks it in both lists.
 */
public String  _contactlist_tick(Map _movile) throws Exception{
// The Sender is the tapped clsmenuitem, and its items map carries the "movil" key.
Map _cm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((clsmenuitem) Common.Sender(ba))._getitems());
currentMap.Remove(_cm.Get("movil"));
// The loop runs backward and does not stop at the first match, so every row with this number fades
// out and is removed 300 ms later.
for (int _j = _listdata1._getsize() - 1; _j >= 0; _j--) {
if (_listdata1._getvalue(_j).equals(_cm.Get("movil"))) { 
// removes the panel once the hide animation has finished
main.callSubHelper._callsubdelayedplus2(this, "removePanel", 300, new Object[]{_cm.Get("movil")});
_listdata1._getpanel(_j).SetVisibleAnimated(300, false);
 }
}
// its row in the whole list and in the search's results (which may be showing) loses its tick too
for (customlistview _l : new customlistview[] {_listdata, _listdatasearch}) for (int _i = 0; _i < _l._getsize(); _i++) {
if (_l._getpanel(_i).getTag() instanceof clsmenuitem && _cm.Get("movil").equals(((clsmenuitem) _l._getpanel(_i).getTag()).data.Get("movil"))) ((clsmenuitem) _l._getpanel(_i).getTag())._setchecked(false);
}
// The callback hears of the removal only if it defines contact_Remove with one argument.
if (B4XViewWrapper.XUI.SubExists(ba, cachedPropiedad, "contact_Remove", 1)) {
Common.CallSubNew2(ba, cachedPropiedad, "contact_Remove", _cm.Get("movil"));
}
// The card closes once the last pick is removed; the summary redraw below hides the label and the
// button.
if (currentMap.getSize()==0) { 
bottomCard._setvisible(false);
 }
_updatecontacts(false);
return "";
}
/**
 * Handles a tap on a contact row: it ticks the row, records the pick and tells the owning page;
 * tapping a row already picked ticks it again and does not untick it.
 */
public String  _contactsingle_click(Object _item) throws Exception{
clsmenuitem _clsmi = (clsmenuitem) Common.Sender(ba);
new Map();
Map _cm = _clsmi.data;
// While search results are shown, the matching row in the full list is ticked too, so both lists
// agree.
boolean _searchvisible = _listdatasearch._asview().getVisible();
boolean _isuser = false;
if (_searchvisible) { 
int _limit = _listdata._getsize() - 1;
for (int _i = 0; _i <= _limit; _i++) {
new Map();
Map _store = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listdata._getvalue(_i));
// A row's stored value is compared with the tapped number; only rows whose panel already has a
// built clsmenuitem as tag are ticked and stored.
if (_store.Get("movil").equals(_cm.Get("movil"))) { 
try {
if (_listdata._getpanel(_i).getTag() instanceof clsmenuitem) { 
((clsmenuitem) _listdata._getpanel(_i).getTag())._setchecked(true); // picked, as contact_Add below adds it
currentMap.Put(_store.Get("movil"), _store.getObject());
 }
} catch (Exception e) {
ba.setLastException(e);
xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
}
// Only the first row with that number is ticked.
_i = 99999; // just break the loop
 }
}
 }
_clsmi._setchecked(true); // the row tapped is ticked, in the whole list or in the search's results
try {
// contact_Add is delayed, so the owning page gets it after this handler finishes.
Common.CallSubDelayed3(ba, b4xpages._getpage(ba, selectedTag), "contact_Add", _cm.Get("name"), _cm.Get("movil"));
// _isuser is true only for a number not picked before; if the search branch above already stored
// it, it is false here, and the highlight below is skipped.
_isuser = Common.Not(currentMap.ContainsKey(_cm.Get("movil")));
currentMap.Put(_cm.Get("movil"), _cm.getObject());
// The callback receives the whole currentMap after each pick, and only if
// <eventPrefix>_ContactsUpdate exists with one argument.
if (B4XViewWrapper.XUI.SubExists(ba, cachedPropiedad, eventPrefix + "_ContactsUpdate", 1)) { 
Common.CallSubNew2(ba, cachedPropiedad, eventPrefix + "_ContactsUpdate", currentMap);
 }
// A page that defines contact_selected takes one pick at a time: it gets the number, and this page
// closes at once.
if (B4XViewWrapper.XUI.SubExists(ba, b4xpages._getpage(ba, selectedTag), "contact_selected", 1)) { 
Common.CallSubDelayed2(ba, b4xpages._getpage(ba, selectedTag), "contact_selected", _cm.Get("movil"));
_home_click();
 }
} catch (Exception e) {
ba.setLastException(e);
xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
}
// Redraws the summary; with a new pick it also flashes the summary label's colour.
_updatecontacts(_isuser);
return "";
}


    // Adds one contact to the list: a single checkbox for one phone, or a header followed by one checkbox per phone.
    public String _buildrow(Map map) throws Exception {
        new List();
        List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) map.Get("phones"));
        int size = list.getSize();
        int i = 0;
        if (size == 1) {
            clscheckbox checkbox = new clscheckbox();
            checkbox._initialize(ba, this, "chk");
            checkbox._settext(BA.ObjectToString(map.Get("name")));
            Map data = new Map();
            data.Initialize();
            data.Put("movil", list.Get(0));
            data.Put("name", map.Get("name"));
            checkbox._data = data;
            checkbox._build();
            _listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    checkbox._asview().getObject()), "");
            // Here any tag containing "invitations" reads userinvitationsadd's picks, and every
            // other tag reads userdevice.
            if (selectedTag.toLowerCase().contains("invitations")) {
                if (((userinvitationsadd) b4xpages._getpage(ba, selectedTag))._selectedcontacts
                        .ContainsKey(list.Get(0))) {
                    checkbox._setchecked(true);
                }
            } else if (((userdevice) b4xpages._getpage(ba, selectedTag))._selectedcontacts
                    .ContainsKey(list.Get(0))) {
                checkbox._setchecked(true);
            }
        } else {
            // The header has no event name and is not clickable, so only the checkboxes under it
            // respond.
            clsmenuitem header = new clsmenuitem();
            header._initialize(ba, this, "");
            header._settext(BA.ObjectToString(map.Get("name")));
            header._setclickable(false);
            header._setcount(0);
            header._build();
            _listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    header._asview().getObject()), "");
            int last = list.getSize() - 1;
            for (; i <= last; i++) {
                clscheckbox checkbox = new clscheckbox();
                checkbox._initialize(ba, this, "chk");
                // Under a header each checkbox shows the number; the contact's name is on the
                // header alone.
                checkbox._settext(xc._formatphone(ba, BA.ObjectToString(list.Get(i))));
                Map data = new Map();
                data.Initialize();
                data.Put("movil", list.Get(i));
                data.Put("name", map.Get("name"));
                checkbox._data = data;
                checkbox._build();
                _listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        checkbox._asview().getObject()), "");
                if (selectedTag.toLowerCase().contains("invitations")) {
                    if (((userinvitationsadd) b4xpages._getpage(ba, selectedTag))._selectedcontacts
                            .ContainsKey(list.Get(i))) {
                        checkbox._setchecked(true);
                    }
                } else if (((userdevice) b4xpages._getpage(ba, selectedTag))._selectedcontacts
                        .ContainsKey(list.Get(i))) {
                    checkbox._setchecked(true);
                }
            }
        }
        return "";
    }

    public String _ctlist(Map map) throws Exception {
        // The sorted map returned by xc._sortcontacts replaces currentMap, and the summary and
        // layout are redrawn to match.
        currentMap.Initialize();
        currentMap = xc._sortcontacts(ba, map);
        _updatecontacts(false);
        return "";
    }

    public String _designercreateview(PanelWrapper wrapper, LabelWrapper label, Map props) throws Exception {
        // The panel stored here is what _asview returns and what _initstart takes off its parent.
        contactsLabelPanel = wrapper;
        return "";
    }

    public void _fillagenda(List list) throws Exception {
        // Runs as a resumable sub, so this returns at its first Sleep, before the agenda is
        // filled.
        new ResumableSub_fillAgenda(this, list).resume(ba, null);
    }

    public void _generateagenda() throws Exception {
        new ResumableSub_generateAgenda(this).resume(ba, null);
    }

    // Shows a progress dialog and fills the list with the phone's contacts.
    public String _getagenda() throws Exception {
        xc._logevent(ba, "getAgenda");
        xui = new B4XViewWrapper.XUI();
        b4xdialog dialog = new b4xdialog();
        dialog._initialize(ba, contentView);
        b4xdialog initializedDialog = xc._initdialog(ba, dialog);
        new PanelWrapper();
        PanelWrapper wrapper = xc._createpanel(ba, contentView,
                xc._translate(ba, "INVITATIONS.FILLAGENDA"), "lootie.agenda.sync.json");
        // The third button text, "0/0", is only a start value: ResumableSub_fillAgenda takes
        // button -3 and writes the percentage done into it.
        initializedDialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                wrapper.getObject()), "", "", "0/0");
        // The progress dialog is kept under the "dialog" key in pendingMap so later steps can
        // reach it.
        pendingMap.Put("dialog", initializedDialog);
        new List();
        // The contacts are read at once and handed to the resumable fill, which closes the dialog
        // stored above when it finishes.
        _fillagenda(contactsUtils._findallcontacts(true));
        return "";
    }

    public PanelWrapper _asview() throws Exception {
        return contactsLabelPanel;
    }

    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    /**
     * Does nothing while the action bar is disabled; otherwise it tells the manager about
     * selectedTag, hides the owning page and asks it (delayed) to show its send control.
     */
    public String _home_click() throws Exception {
        if (_actionbar._getenabled()) {
            b4xpages._getmanager(ba)
                    ._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(selectedTag);
            Common.CallSubNew(ba, b4xpages._getpage(ba, selectedTag), "B4XPage_Invisible");
            Common.CallSubDelayed2(ba, b4xpages._getpage(ba, selectedTag), "ShowHideSend", true);
            xc._pageclosed(ba, selectedTag);
        }
        return "";
    }


    /**
     * innerInitialize must come first: it creates the timer, the maps and contactsUtils that the
     * lines below initialize.
     */
    public Object _initialize(BA ba, Object callback, String eventName, String mode) throws Exception {
        innerInitialize(ba);
        searchTimer.Initialize(this.ba, "tmrSearch", 1000L);
        // These two values let Appear tell later whether the theme suffix or language changed
        // since this build.
        lastFilter = main._layoutsuffix;
        language = main._language;
        eventPrefix = eventName;
        cachedPropiedad = callback;
        pendingMap.Initialize();
        // mode becomes selectedTag, which picks the owning page for all later lookups and tick
        // rules.
        selectedTag = mode;
        // Resets the shared manager's _counter each time a picker is created.
        b4xpages._getmanager(this.ba)._counter = 0;
        currentMap.Initialize();
        currentMap.Clear();
        contactsUtils._initialize(this.ba);
        return this;
    }

    public String _initstart() throws Exception{
        // Detach the panel from its parent view when it was already created
        if (contactsLabelPanel.IsInitialized()) {
            new B4XViewWrapper();
            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), contactsLabelPanel.getObject()))
                    .RemoveViewFromParent();
        }
        return "";
    }



/**
 * Opens a draggable bottom card that lists every picked contact, with a title header and a drag
 * handle.
 */
public String  _lblcontacts_click() throws Exception{
PanelWrapper _pnlheaders = null;
clssubtitle _lblsubtitle1 = null;
PanelWrapper _pnlcontainer = null;
BA.IterableList _keys = null;
int _totalitemsheight = 0;
String _key = "";
clsmenuitem _newitem = null;
LabelWrapper _lblhandle = null;
B4XViewWrapper _lblhandlewrapper = null;
double _headerheight = 0;
B4XViewWrapper _background = null;
_hidekeyboard();
_pnlheaders = new PanelWrapper();
_pnlheaders = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
_lblsubtitle1 = new clssubtitle();
_lblsubtitle1._initialize(ba,this,"");
_lblsubtitle1._settextcolor(col._foregroundcolor(ba));
_lblsubtitle1._settext(xc._translate(ba,"CONTACTS.SELECTED"));
_lblsubtitle1._setbold(true);
_lblsubtitle1._settextsize(xc._scaledtextsize(ba,xc._subtitlesize));
_lblsubtitle1._setpadding(0);
_lblsubtitle1._setbackgroundcolor(col._backgroundcolor(ba));
_lblsubtitle1._addtoparent((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlheaders.getObject()));
_lblsubtitle1._asview().setTop(Common.DipToCurrent(20));
_lblsubtitle1._asview().setLeft(Common.DipToCurrent(10));
_pnlheaders.setColor(col._backgroundcolor(ba));
// Header height is the title's top (20dip) plus its height plus 10dip below.
_pnlheaders.setHeight(_lblsubtitle1._asview().getHeight()+_lblsubtitle1._asview().getTop()+Common.DipToCurrent(10));
_pnlcontainer = new PanelWrapper();
_pnlcontainer = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
_pnlcontainer.setColor(col._backgroundcolor(ba));
_pnlcontainer.LoadLayout("xListData1", ba);
// The card's list starts 1dip tall and grows below as rows are added.
_listdata1._asview().SetLayoutAnimated(0,0,0,xc._percentwidth(ba,100.0),Common.DipToCurrent(1));
_listdata1._asview().setColor(col._backgroundcolor(ba));
// One row per picked contact, in currentMap key order.
_keys = currentMap.Keys();
final int size = _keys.getSize();
_totalitemsheight = 0;
for (int _i = 0; _i < size; _i++) {
_key = BA.ObjectToString(_keys.Get(_i));
_newitem = new clsmenuitem();
_newitem._initialize(ba,this,"contactList");
_newitem._setpadding(Common.DipToCurrent(10));
_newitem._settext(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) currentMap.Get(_key))).Get("name")));
_newitem._setsubtext(xc._formatkey(ba,_key));
_newitem._holder = _key;
_newitem._checked = false;
_newitem._setclickable(true);
_newitem._setshowarrow(false);
_newitem._seticon(xc._iconchar(ba,985575));
_newitem._seticonsize(xc._scaledsize(ba,xc._itemsize));
_newitem._seticoncolor(col._foregroundcolor(ba));
_newitem._setshowicon(true);
_newitem._setdata(currentMap.Get(_key));
_newitem._build();
_newitem._asview().setColor(col._backgroundcolor(ba));
// The row value is the contact's number, which _contactlist_tick and _removepanel look for.
_listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _newitem._asview().getObject()),((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) currentMap.Get(_key))).Get("movil"));
_totalitemsheight += _newitem._getheight();
// grow the container with each item until it reaches 60% of the screen height
if (_pnlcontainer.getHeight()<xc._percentheight(ba,60.0)) {
_pnlcontainer.setHeight(_pnlcontainer.getHeight()+_newitem._getheight());
_listdata1._asview().setHeight(_pnlcontainer.getHeight());
_listdata1._base_resize(_listdata1._asview().getWidth(),_listdata1._asview().getHeight());
}
}
// The list itself is sized for every row plus 30dip, so it can scroll inside the smaller
// container.
_listdata1._asview().setHeight(Common.DipToCurrent(30)+_totalitemsheight);
_listdata1._asview().setColor(col._backgroundcolor(ba));
_listdata1._base_resize(_listdata1._asview().getWidth(),_listdata1._asview().getHeight());
// Room for two header heights is added below the rows.
_pnlcontainer.setHeight(_pnlcontainer.getHeight()+_pnlheaders.getHeight()*2);
// cap the card at 80% of the screen height
if (_totalitemsheight>xc._percentheight(ba,80.0)) {
_pnlcontainer.setHeight(xc._percentheight(ba,80.0));
_listdata1._asview().setHeight(xc._percentheight(ba,80.0)-_pnlheaders.getHeight()*2);
_listdata1._base_resize(_listdata1._asview().getWidth(),_listdata1._asview().getHeight());
}
bottomCard._initialize(ba,this,"subMenu");
// The LIGHT layout suffix offsets the card by 50; other suffixes use 0.
if (main._layoutsuffix.equals("LIGHT")) {
bottomCard._setoffset(50);
}else {
bottomCard._setoffset(0);
}
// Open and closed heights are both the container height minus main._refreshcount, so the card
// opens at one fixed height.
bottomCard._create(contentView,_pnlcontainer.getHeight()-main._refreshcount,_pnlcontainer.getHeight()-main._refreshcount,_pnlheaders.getHeight(),contentView.getWidth(),bottomCard._orientation_left());
bottomCard._headerpanel().AddView(_pnlheaders.getObject(),0,0,Common.GetDeviceLayoutValues(ba).Width,_pnlheaders.getHeight());
_pnlheaders.setColor(col._backgroundcolor(ba));
// drag handle shown at the top of the header
_lblhandle = new LabelWrapper();
_lblhandle.Initialize(ba,"");
_lblhandlewrapper = new B4XViewWrapper();
_lblhandlewrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblhandle.getObject());
// A handle 20% wide starting at 40% of the width sits centred, 5dip from the top of the header.
bottomCard._headerpanel().AddView((View) _lblhandlewrapper.getObject(),xc._percentwidth(ba,40.0),Common.DipToCurrent(5),xc._percentwidth(ba,20.0),Common.DipToCurrent(6));
_lblhandlewrapper.SetColorAndBorder(col._foregroundcolor(ba),0,0,Common.DipToCurrent(3));
bottomCard._bodypanel().AddView(_pnlcontainer.getObject(),0,0,Common.GetDeviceLayoutValues(ba).Width,_pnlcontainer.getHeight());
bottomCard._bodypanel().setColor(col._backgroundcolor(ba));
_headerheight = bottomCard._headerpanel().getHeight();
// A radius of half the header height gives the header fully rounded ends.
bottomCard._setcornerradius_header((float) (_headerheight/2.0));
_background = bottomCard._getbackgroundpanel();
_background.setColor(Colors.Transparent);
bottomCard._g_hide_duration = 200;
// Hides fast, in 200 ms; the card is shown without animation.
bottomCard._show(false);
return "";
}


    /**
     * Builds row views only for the indices that preoptimizedList reports in the given range. Each
     * item's Value must be a map with "name" and "movil" keys.
     */
    public String _listdata_visiblerangechanged(int firstIndex, int lastIndex) throws Exception {
        // Called as the user scrolls; only indices that preoptimizedList reports get a row view
        // built.
        BA.IterableList j = preoptimizedList.getVisibleItems(firstIndex, lastIndex);
        int i = j.getSize();
        for (int k = 0; k <= i - 1; k++) {
            int nIndex = (int) (BA.ObjectToNumber(j.Get(k)));
            // The raw item gives both the stored value map and the placeholder panel added by
            // ResumableSub_generateAgenda.
            customlistview._clvitem item = _listdata._getrawlistitem(nIndex);
            Object d = item.Value;
            new Map();
            Map data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) d);

            clsmenuitem echoMenuItem;
            echoMenuItem = new clsmenuitem();
            echoMenuItem._initialize(ba, this, "contactSingle");
            echoMenuItem.setMargin(anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
            echoMenuItem.setTitle(BA.ObjectToString(data.Get("name")));
            echoMenuItem.setImage(xc.getContactImage(ba, BA.ObjectToString(data.Get("movil"))));
            echoMenuItem.setSelectable(true);
            echoMenuItem.setVisible(false);
            echoMenuItem.setChecked(false);

            // Mark the contact if the owning page already holds its mobile number
            if (selectedTag.toLowerCase().contains("invitationsadd")) {
                echoMenuItem.setChecked(((cl.sellara.android.userinvitationsadd)b4xpages._getpage(ba, selectedTag))._selectedcontacts.ContainsKey(data.Get("movil")));
            } else if (!selectedTag.toLowerCase().contains("invitations") && selectedTag.toLowerCase().contains("userdevice")) {
                echoMenuItem.setChecked(((cl.sellara.android.userdevice)b4xpages._getpage(ba, selectedTag))._selectedcontacts.ContainsKey(data.Get("movil")));
            }

            contentView.setColor(col.getInvertedColor(ba));
            try {
                echoMenuItem.build();
                echoMenuItem.data = data;

                // The row view fills the placeholder panel, and a 1dip divider is drawn over its
                // top edge.
                item.Panel.AddView(echoMenuItem.getView().getObject(), 0, 0, item.Panel.getWidth(), item.Panel.getHeight());
                _listdata._getpanel(nIndex).setTag(echoMenuItem); // found by the search's tap, which ticks this row too
                item.Panel.AddView(xc.createDivider(ba, anywheresoftware.b4a.keywords.Common.DipToCurrent(1), col.getCheckedColor(ba)).getObject(), 0, 0, xc.percentWidth(ba, 100.0), anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
            } catch (Exception e) {
                // A row that fails to build is reported in a toast, and the loop goes on with the
                // next index.
                ba.setLastException(e);
                xc.showToast(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
            }
        }
        return "";
    }

    public String _refresh_click() throws Exception {
        // The overlay stays up until ResumableSub_fillAgenda hides it at its end.
        loadingOverlay._show(xc.getText(ba,"SYNC-AGENDA"));
        _getagenda();
        return "";
    }

    public String _removepanel(Object[] params) throws Exception {
        // the row is found by its number when it goes: a row taken out before it may have moved it
        if (_listdata1.IsInitialized()) for (int _i = _listdata1._getsize() - 1; _i >= 0; _i--)
            if (_listdata1._getvalue(_i).equals(params[0])) { _listdata1._removeat(_i); break; }
        // Only the last matching row is removed per call, since the backward loop stops at its
        // first hit.
        return "";
    }

    public String _tmrsearch_tick() throws Exception{
        // Only text of three or more characters searches; shorter text leaves the current results
        // as they are.
        if (_actionbar._getsearchtext().length() >= 3) {
            _actionbar_searchenterpressed(_actionbar._getsearchtext());
        }
        // Turning the timer off after the tick makes it fire once per pause in typing.
        searchTimer.setEnabled(false);
        return "";
    }

public void _updatecontacts(final boolean isSelectable) throws Exception {
        // The isSelectable flag becomes _isnew in the resumable sub and decides whether the
        // summary label flashes.
        new ResumableSub_updateContacts(this, isSelectable).resume(ba, null);
    }


    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored for Common.Sender, which the tap handlers read to find the row that
        // was tapped.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "CLEARLIST")) {
            return _clearlist();
        }
        if (BA.fastSubCompare(sub, "CTLIST")) {
            return _ctlist((Map) args[0]);
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart();
        }
        if (BA.fastSubCompare(sub, "REFRESH_CLICK")) {
            return _refresh_click();
        }
        if (BA.fastSubCompare(sub, "REMOVEPANEL")) {
            return _removepanel((Object[]) args[0]);
        }
        // Names not listed above fall through to SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }



/**
 * Each time the page appears, it rebuilds if the theme or language changed, reloads the cached
 * agenda (or reads the phone if it is empty) and restores the button state.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(auxclscontacts parent) {
this.parent = parent;
}
auxclscontacts parent;


// Each state is one step of the sub; returning after Sleep resumes at the stored state.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
continue;

case 1:
// State 4 is the default next step, so an unchanged setup skips state 3.
this.state = 4;
// Rebuild the layout only if the layout suffix or the language changed, or the panel is missing
if ((parent.lastFilter).equals(main._layoutsuffix) && (parent.language).equals(main._language) && parent.contactsLabelPanel.IsInitialized()) {
continue;
}
this.state = 3;
continue;

case 3:
this.state = 4;
// The new values are stored before _initstart runs, so the next Appear sees no change.
parent.lastFilter = main._layoutsuffix;
parent.language = main._language;
parent._initstart();
continue;

case 4:
this.state = 5;
// The button is placed again because rootView's height may differ from when the page was created.
parent.actionButton._getpanel().setTop(parent.rootView.getHeight() - parent.actionButton._getheight() - Common.DipToCurrent(20));
parent.contentView.setVisible(false);
// Sleep(0) returns to the message loop with the page hidden before the agenda is reloaded;
// resuming continues at state 19.
Common.Sleep(ba,this,0);
this.state = 19;
return;

case 19:
this.state = 5;
parent.agenda.Initialize();
// "contactos" is the same key under which ResumableSub_fillAgenda saves the agenda.
parent.agenda = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._uihelper._getvalue("contactos"));
parent._listdata._asview().setVisible(true);
parent._listdatasearch._asview().setVisible(false);
parent._listdatasearch._clear();
continue;

case 5:
this.state = 10;
// An empty cache reads the phone through _getagenda; otherwise the rows are rebuilt from the
// cache.
if (parent.agenda.getSize()==0) {
this.state = 7;
}else {
this.state = 9;
}
continue;

case 7:
this.state = 10;
parent._getagenda();
continue;

case 9:
this.state = 10;
parent._generateagenda();
continue;

case 10:
this.state = 11;
parent.contentView.SetVisibleAnimated(300,true);
parent._listdata._asview().setVisible(true);
parent._listdatasearch._asview().setVisible(false);
continue;

case 11:
this.state = 18;
// The button state is touched only if both the button and currentMap are initialized.
if (parent.actionButton.IsInitialized() && parent.currentMap.IsInitialized()) {
this.state = 13;
}
continue;

case 13:
this.state = 14;
// The action button is shown only while something is selected
parent.actionButton._getpanel().setVisible(parent.currentMap.getSize()>0);
continue;

case 14:
this.state = 17;
if (parent.currentMap.getSize()>0) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
// Example: three picks give the upper-cased "BTN.NEXT" text followed by " ( 3 )".
parent.actionButton._settext(xc._gettext(ba,"BTN.NEXT").toUpperCase()+" ( "+BA.NumberToString(parent.currentMap.getSize())+" )");
continue;

case 17:
this.state = 18;
continue;

case 18:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
/**
 * Answers a close request: both paths return false, so the framework's close is refused, and
 * leaving goes through _home_click instead.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(auxclscontacts parent) {
this.parent = parent;
}
auxclscontacts parent;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        int state = this.state;
        if (state == -1) {
            break;
        }
        if (state == 0) {
this.state = 1;
continue;
        }
        if (state == 1) {
this.state = 4;
// When the action bar's drawer arrow value is true, the page closes itself through _home_click.
if (parent._actionbar._getdrawerarrowvalue()) {
this.state = 3;
}
continue;
        }
        if (state == 3) {
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this, false);
return;
        }
        if (state == 4) {
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;
        }
    }
    Common.ReturnFromResumableSub(this, null);
    }
}

/**
 * Reads every phone contact, keeps each one's valid numbers, shows the progress in the dialog's
 * cancel button, saves the result as the agenda, then builds the list.
 */
public static class ResumableSub_fillAgenda extends BA.ResumableSub {
public ResumableSub_fillAgenda(cl.sellara.android.auxclscontacts parent,anywheresoftware.b4a.objects.collections.List _listcontactos) {
this.parent = parent;
this._listcontactos = _listcontactos;
}
cl.sellara.android.auxclscontacts parent;
anywheresoftware.b4a.objects.collections.List _listcontactos;
anywheresoftware.b4a.objects.collections.Map _maptemp = null;
String _tmpnumber = "";
cl.sellara.android.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.collections.List _fonos = null;
anywheresoftware.b4a.objects.B4XViewWrapper _btn = null;
int _i = 0;
cl.sellara.android.contactsutils._cucontact _cnt = null;
anywheresoftware.b4a.objects.collections.List _phones = null;
int _j = 0;
cl.sellara.android.contactsutils._cuphone _cup = null;
String _keyw = "";
anywheresoftware.b4a.objects.collections.Map _mptemp = null;
/**
 * The loop bounds are kept as fields because the loop is spread over states and survives each
 * Sleep.
 */
int step17;
int limit17;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
cl.sellara.android.xc._logmessage(ba,"fillAgenda");
parent._listdata._clear();
// Yields once before setup, so the cleared list can be drawn first.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 44;
return;
case 44:
this.state = 1;
_maptemp = new anywheresoftware.b4a.objects.collections.Map();
_maptemp.Initialize();
_tmpnumber = "";
// The dialog comes from pendingMap, which _getagenda fills before starting this sub.
_dialog = (cl.sellara.android.b4xdialog)(parent.pendingMap.Get((Object)("dialog")));
// Contacts are sorted by DisplayName, ignoring case, so the agenda and the list come out in that
// order.
_listcontactos.SortTypeCaseInsensitive("DisplayName",anywheresoftware.b4a.keywords.Common.True);
_fonos = new anywheresoftware.b4a.objects.collections.List();
_fonos.Initialize();
parent.agenda.Initialize();
_btn = new anywheresoftware.b4a.objects.B4XViewWrapper();
// the cancel button doubles as the progress display
_btn = _dialog._getbutton(-3);
// The button is made 100dip wider to the left and right-aligned, so longer progress text fits.
_btn.setLeft((int) (_btn.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_btn.setWidth((int) (_btn.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_btn.SetTextAlignment("CENTER","RIGHT");
 if (true) break;

case 1:
this.state = 43;
// catchState 42 sends any error in the outer loop to state 42, which logs it and finishes the
// fill.
this.catchState = 42;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 42;
if (true) break;

case 4:
this.state = 40;
this.step17 = 1;
this.limit17 = (int) (_listcontactos.getSize()-1);
_i = 0 ;
this.state = 45;
if (true) break;

case 45:
this.state = 40;
// An empty contact list skips the loop and goes straight to saving and closing.
if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) this.state = 6;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 39;
// Errors for one contact go to state 38, which logs them and moves on to the next contact.
this.catchState = 38;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 38;
_cnt = (cl.sellara.android.contactsutils._cucontact)(_listcontactos.Get(_i));
_phones = new anywheresoftware.b4a.objects.collections.List();
_phones = parent.contactsUtils._getphones(_cnt.Id);
// Initialize gives _fonos a new backing list, so the list already stored in the previous contact's
// map keeps its numbers.
_fonos.Initialize();
if (true) break;

case 10:
this.state = 27;
this.step23 = 1;
this.limit23 = (int) (_phones.getSize()-1);
_j = 0 ;
this.state = 47;
if (true) break;

case 47:
this.state = 27;
if ((step23 > 0 && _j <= limit23) || (step23 < 0 && _j >= limit23)) this.state = 12;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 26;
// Errors on one phone go to state 25, which logs them and moves on to the next phone of the same
// contact.
this.catchState = 25;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 25;
_cup = (cl.sellara.android.contactsutils._cuphone)(_phones.Get(_j));
 if (true) break;

case 16:
this.state = 23;
// skip entries whose display name is just the number itself
if (anywheresoftware.b4a.keywords.Common.Not(_cnt.DisplayName.replace(" ","").contains(_cup.Number.replace(" ","")))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_tmpnumber = cl.sellara.android.xc._normalizenumber(ba,_cup.Number);
if (true) break;

case 19:
this.state = 22;
// keep unique, full-length numbers other than the user's own
if (_fonos.IndexOf((Object)(_tmpnumber))==-1 && _tmpnumber.length()>=11 && !_tmpnumber.equals(BA.ObjectToString(cl.sellara.android.main._userdata.Get((Object)("movil"))))) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_fonos.Add((Object)(_tmpnumber));
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 38;
cl.sellara.android.xc._logmessage(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 26:
this.state = 48;
this.catchState = 38;
 if (true) break;

case 48:
this.state = 47;
_j = ((int)(0 + _j + step23)) ;
if (true) break;

case 27:
this.state = 32;
if (_listcontactos.getSize()>0) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
// The percentage uses the index before it is increased: for 200 contacts, index 25 shows "12%",
// and the last contact shows "99%".
_btn.setText(BA.ObjectToCharSequence(BA.NumberToString((int) (_i/(double)(_listcontactos.getSize())*100.0))+"%"));
 if (true) break;

case 31:
this.state = 32;
_btn.setText(BA.ObjectToCharSequence("0%"));
 if (true) break;

case 32:
this.state = 33;
// upper-cased, accent-free search key
_keyw = _cnt.DisplayName.toUpperCase().replace("\u00c1","A").replace("\u00c9","E").replace("\u00cd","I").replace("\u00d3","O").replace("\u00da","U");
_mptemp = new anywheresoftware.b4a.objects.collections.Map();
// keyw joins the folded name with every kept number, separated by spaces; search matches against
// it.
_mptemp = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("name"),(Object)(_cnt.DisplayName),(Object)("phones"),(Object)(_fonos.getObject()),(Object)("keyw"),(Object)(_keyw+" "+cl.sellara.android.xc._joinlist(ba,_fonos," "))});
 if (true) break;

case 33:
this.state = 36;
// Contacts with no kept numbers are left out, and so is an entry equal to one already in the
// agenda.
if (_fonos.getSize()>0 && parent.agenda.IndexOf(_mptemp.getObject())==-1) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
parent.agenda.Add(_mptemp.getObject());
 if (true) break;

case 36:
this.state = 39;
 if (true) break;

case 38:
this.state = 39;
this.catchState = 42;
cl.sellara.android.xc._logmessage(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 39:
this.state = 46;
this.catchState = 42;
// Yielding after each contact lets the progress text redraw while the loop runs.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 49;
return;
case 49:
this.state = 46;
 if (true) break;

case 46:
this.state = 45;
_i = ((int)(0 + _i + step17)) ;
if (true) break;

case 40:
this.state = 43;
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
// An error outside a single contact ends the loop early; the agenda gathered so far is still saved
// below.
cl.sellara.android.xc._logmessage(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
_listcontactos.Get(_i);
 if (true) break;

case 43:
this.state = -1;
this.catchState = 0;
// Saving under "contactos" lets the next Appear rebuild from the cache instead of reading the
// phone again.
cl.sellara.android.main._uihelper._setsetting("contactos",(Object)(parent.agenda.getObject()));
parent.loadingOverlay._hide();
// Closes the dialog with the cancel response, -3, the same button that showed the progress.
_dialog._close(-3);
parent._generateagenda();
if (true) break;
}
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
}
}
}

/**
 * Refills _listdata with one empty 60dip placeholder per number; _listdata_visiblerangechanged
 * builds each row's view when it scrolls into view.
 */
public static class ResumableSub_generateAgenda extends BA.ResumableSub {
public ResumableSub_generateAgenda(auxclscontacts parent) {
this.parent = parent;
}
auxclscontacts parent;
Map _contact = null;
List _phones = null;
B4XViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
parent._listdata._clear();
for (int _i = 0; _i < parent.agenda.getSize(); _i++) {
_contact = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.agenda.Get(_i));
_phones = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _contact.Get("phones"));
for (int _j = 0; _j < _phones.getSize(); _j++) {
_p = B4XViewWrapper.XUI.CreatePanel(ba, "");
_p.SetLayoutAnimated(0, 0, 0, parent._listdata._asview().getWidth(), Common.DipToCurrent(60));
// Example: a contact with two numbers adds two rows, each valued with a map holding the same name
// and one number.
parent._listdata._add(_p, Common.createMap(new Object[]{"name", _contact.Get("name"), "movil", _phones.Get(_j)}).getObject());
}
}
// After one Sleep(0), resuming at state 1 redraws the summary for the new list.
Common.Sleep(ba, this, 0);
return;

case 1:
this.state = -1;
parent._updatecontacts(false);
break;
}
}
}
}

/**
 * Builds the summary text from currentMap and animates the label, the Next button and both lists
 * to fit it, with an optional flash on a new pick.
 */
public static class ResumableSub_updateContacts extends BA.ResumableSub {

        auxclscontacts parent;
        boolean _isnew;
        String _txt = "";
        List _lstcontacts = null;
        String _key = "";
        BA.IterableList group4;
        int groupLen4;
        int index4;

        public ResumableSub_updateContacts(auxclscontacts parent, boolean _isnew) {
            this.parent = parent;
            this._isnew = _isnew;
        }


@Override
public void resume(BA ba, Object[] result) throws Exception{

        // builds the summary line of the selected contacts and lays out the lists around it
        while (true) {
            switch (state) {
                case -1:
            return;

case 0:
state = 1;
_txt = "";
_lstcontacts = new List();
_lstcontacts.Initialize();
break;

case 1:
// Values are gathered in key order, so the first four names in the text follow currentMap's order.
group4 = parent.currentMap.Keys();
index4 = 0;
groupLen4 = group4.getSize();
state = 35;
break;

case 35:
state = 4;
if (index4 < groupLen4) {
state = 3;
_key = BA.ObjectToString(group4.Get(index4));
}
break;

case 3:
state = 36;
_lstcontacts.Add(parent.currentMap.Get(_key));
break;

case 36:
state = 35;
index4 = index4 + 1;
break;

case 4:
// Sizes 0 to 5 pick their own text, and 6 or more use the "contactos más" form.
switch (BA.switchObjectToInt(parent.currentMap.getSize(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
state = 6;
break;
}
case 1: {
state = 8;
break;
}
case 2: {
state = 10;
break;
}
case 3: {
state = 12;
break;
}
case 4: {
state = 14;
break;
}
case 5: {
state = 16;
break;
}
default: {
state = 18;
break;
}
}
break;

case 6:
state = 19;
break;

case 8:
state = 19;
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")));
break;

case 10:
state = 19;
// Example: two picks "Ana" and "Luis" give "Ana y Luis"; three add a comma, as in "Ana, Luis y
// Eva".
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+" y "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")));
break;

case 12:
state = 19;
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")))+" y "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (2))))).Get((Object)("name")));
break;

case 14:
state = 19;
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (2))))).Get((Object)("name")))+" y "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (3))))).Get((Object)("name")));
break;

case 16:
state = 19;
// With exactly five contacts, one is left over, so the singular "contacto" is used. For example,
// five names give "A, B, C, D y 1 contacto más".
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (2))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (3))))).Get((Object)("name")))+" y "+BA.NumberToString(parent.currentMap.getSize()-4)+" contacto m\u00e1s";
break;

case 18:
state = 19;
// Example: seven picks give the first four names and "y 3 contactos más".
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (2))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (3))))).Get((Object)("name")))+" y "+BA.NumberToString(parent.currentMap.getSize()-4)+" contactos m\u00e1s";
break;

case 19:
state = 24;
// Empty text occurs only when nothing is picked; the strip is then hidden.
if (_txt.equals("")) {
state = 21;
}else {
state = 23;
}
break;

case 21:
state = 24;
parent.labelView.setVisible(false);
break;

case 23:
state = 24;
parent.labelView.setVisible(true);
parent.contactsLabel.setText(_txt);
parent.contactsLabel.setColor(xc.getThemeColor(ba, xc.defaultThemeColor));
parent.contactsLabel.setTextColor(col.getContrastTextColor(ba));
break;

case 24:
state = 25;
// The button panel and its parent are made transparent, then the button fades in or out by whether
// anything is picked.
parent.actionButton.getPanel().setColor(Colors.Transparent);
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.actionButton.getPanel().getParent())).setColor(Colors.Transparent);
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.actionButton.getPanel().getObject())).SetVisibleAnimated((int) (300),parent.currentMap.getSize()>0);
break;

case 25:
state = 34;
if (parent.currentMap.getSize()>0) {
state = 27;
}else {
state = 33;
}
break;

case 27:
state = 28;
// Example: on a 1000 px root, a 50 px button offset, 20 px margin, 56 px action bar and a 40 px
// label put both lists at top 96 with height 834.
parent.labelView.SetLayoutAnimated((int) (300),parent.labelView.getLeft(),parent.labelView.getTop(),parent.labelView.getWidth(),parent.contactsLabel.getLabelHeight()+Common.DipToCurrent((int) (5)));
parent._listdata._asview().SetLayoutAnimated((int) (300),parent._listdata._asview().getLeft(),parent._actionbar.getHeightOffset()+parent.labelView.getHeight(),parent._listdata._asview().getWidth(),parent.rootView.getHeight()-parent.actionButton.getHeightOffset()-Common.DipToCurrent((int) (20))-parent._actionbar.getHeightOffset()-parent.labelView.getHeight());
parent._listdatasearch._asview().SetLayoutAnimated((int) (300),parent._listdatasearch._asview().getLeft(),parent._actionbar.getHeightOffset()+parent.labelView.getHeight(),parent._listdatasearch._asview().getWidth(),parent.rootView.getHeight()-parent.actionButton.getHeightOffset()-Common.DipToCurrent((int) (20))-parent._actionbar.getHeightOffset()-parent.labelView.getHeight());
parent.actionButton.setText(xc.getString(ba,"BTN.NEXT").toUpperCase()+" ( "+BA.NumberToString(parent.currentMap.getSize())+" )");
parent.labelView.SetVisibleAnimated((int) (300),true);
break;

case 28:
state = 31;
// A Sleep(0) lets the new layout start before the colour flash.
if (_isnew) {
state = 30;
}
break;

case 30:
state = 31;
Common.Sleep(ba,this,(int) (0));
this.state = 37;
return;

case 37:
this.state = 31;
// The flash animates the label's colour over 200 ms.
parent.contactsLabel.SetColorAnimated((int) (200),col.getCheckedColor(ba),col.getDarkSurfaceColor(ba));
break;

case 31:
state = 34;
break;

case 33:
state = 34;
// With nothing picked, both lists go back to the full height below the action bar, and the strip
// shrinks to 1dip while it fades out.
parent._listdata._asview().SetLayoutAnimated((int) (300),parent._listdata._asview().getLeft(),parent._actionbar.getHeightOffset(),parent._listdata._asview().getWidth(),parent.rootView.getHeight()-parent._actionbar.getHeightOffset());
parent._listdatasearch._asview().SetLayoutAnimated((int) (300),parent._listdatasearch._asview().getLeft(),parent._actionbar.getHeightOffset(),parent._listdatasearch._asview().getWidth(),parent.rootView.getHeight()-parent._actionbar.getHeightOffset());
parent.labelView.SetVisibleAnimated((int) (300),false);
parent.labelView.SetLayoutAnimated((int) (300),parent.labelView.getLeft(),parent.labelView.getTop(),parent.labelView.getWidth(),Common.DipToCurrent((int) (1)));
break;

case 34:
state = -1;
break;

default:
break;
            }
        }
    }
}
}
