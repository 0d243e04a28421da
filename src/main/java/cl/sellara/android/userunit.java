/*
 * Drives a page for configuring one unit: a general list of its users and logs, a log viewer, an
 * ownership transfer list, an access-settings screen, and a per-user screen with accesses, expiry
 * date, notifications and a weekly schedule. _setmap stores the unit data in _valuesmap and runs
 * _initstart to build the general list; tapping a user stores that user's map in userData and
 * builds the user screen through _initusuario. Controls whose state later goes into the save
 * request are registered by key in _iconmap, and _getupdatefields reads them back into a key=value
 * string joined by &, whose hash kept in originalMd5 lets HOME_Click tell whether anything changed
 * before it offers to save. The tag on _listdata's view records which screen is showing and steers
 * back navigation. Network work runs in resumable state machines that post to the server, wait for
 * jobdone, and rebuild the page from the property map returned on success.
 */
package cl.sellara.android;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;
import android.view.ViewGroup;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XCanvas;
/**
 * Events raised on this class reach it through callSub for the five subs it names there; the
 * nested resumable subs are state machines that keep their locals as fields and are resumed by
 * Sleep and WaitFor.
 */
public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Page root; every rebuild hides it first and fades it back in over 300 ms once the new list
     * is in place.
     */
    public B4XViewWrapper _root = null;
    public clsactionbar _actionbar = null;
    /**
     * Main list. Its view tag names the screen on show (GENERAL, LOGS, LOG, ACCESS or USER);
     * HOME_Click picks its back step from it and _getupdatefields builds fields only while it is
     * USER.
     */
    public customlistview _listdata = null;
    /**
     * Secondary list, hidden after creation; while it is visible, HOME_Click hides it and rebuilds
     * the general list, and _ime_heightchanged fits its height above the keyboard.
     */
    public customlistview _listdata1 = null;
    /**
     * Holds the ownership transfer candidates built by _btntransferusuario_click; while it is
     * visible, back navigation closes it before anything else on the main list.
     */
    public customlistview _listdata2 = null;
    public List _items = null;
    public String _language = "";
    public clsbadgermenu _badgermenu = null;
    public Timer _tmrsearch = null;
    /**
     * Unit data from _setmap or from HOME_Click's save response; read by keys such as usuarios,
     * logs, idPropiedad, idDevice, SNPropiedad, unidad and idControlUnidad.
     */
    public Map _valuesmap = null;
    /**
     * Layout suffix in force when the layout was last built; _b4xpage_appear rebuilds the page
     * when main's suffix no longer matches it.
     */
    public String _lastpageid = "";
    public clsbottomconfirm _bottomconfirm = null;
    public B4XViewWrapper _contentpanel = null;
    public clspd _pd = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _panelview = null;
    public List _itemslist = null;
    /**
     * Registry of controls and values by string key (acceso, isActive, idAutorizados,
     * idControlNotify, idPolicy, calendar, weekDaysLabels, startTimeN, lblStartTimeN and the
     * turning icons), shared by the builders, the click handlers and _getupdatefields.
     */
    public Map _iconmap = null;
    /**
     * Seek bar bound by each xSeekBar layout load; _initAcceso sets its range, interval, value and
     * tag map for every row it builds.
     */
    public b4xseekbar _xseekbar = null;
    /**
     * Range seek bar bound by each xRangeSeekBar layout load; _initusuario sets its index to the
     * weekday it belongs to, so the value handler can find that day's label.
     */
    public asrangeseekbar _xrangeseekbar = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public as_textfieldadvanced _txtmoviltxt = null;
    public clsbottomdatepicker _calendar = null;
    /**
     * Panel placed under the action bar in _b4xpage_created and kept hidden; while it is visible,
     * back navigation hides it together with the action bar.
     */
    public B4XViewWrapper _overlaypanel = null;
    /**
     * Access settings read by _initAcceso: acceso, isActive, allowDistanceOpen, openCloseInterval
     * and openCloseThread.
     */
    public Map _filtermap = null;
    public Map _infomap = null;
    public B4XViewWrapper _datepanel = null;
    public boolean _isready = false;
    public String _searchtext = "";
    public Map _settingsmap = null;
    /**
     * Map of the user chosen in the general list, set by _usuario_click and read by the user
     * screen builder and by the delete request.
     */
    public Map userData = null;
    /**
     * Hash of _getupdatefields taken when a settings screen finishes building; HOME_Click hashes
     * the fields again and compares to detect edits.
     */
    public String originalMd5 = "";
    /**
     * Sub lookup table, static so it is loaded once and then shared by every instance of the
     * class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    /**
     * Creates this instance's BA on the first call only, and loads the method table once for the
     * whole class. Raising class_globals afterwards runs _class_globals, which replaces the fields
     * with fresh objects, so every call starts from a clean page state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userunit");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Runs each time the page is shown. The layout and the general list are rebuilt only when the
     * lists exist, meaning the page was created before, and the layout suffix has changed since;
     * otherwise it restores the background and fades the root in.
     */
    public String _b4xpage_appear() throws Exception {
        _root.setColor(col._backgroundcolor(ba));
        if (_listdata.IsInitialized() && !main._layoutsuffix.equals(_lastpageid)) {
            _b4xpage_created(_root);
            _initstart();
        }
        _root.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Lets B4XPages wait on the close decision: the state machine starts at once, and the returned
     * wrapper hands over its Boolean result when it reaches the end.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;

    /**
     * Builds the whole page once the root exists: content panel, date picker, timer, action bar,
     * the three lists, the progress dialog and the hidden overlay. The layouts load in the order
     * xListData1, xListData2, xListData, so the main list is added last and the two secondary
     * lists are hidden right after.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _language = main._language;
        _lastpageid = main._layoutsuffix;
        _root = root;
        root.setColor(col._backgroundcolor(ba));
        _contentpanel = xc._createcontentpanel(ba,
                _root);
        _calendar._initialize(ba,
                this, "calendar", _root);
        _root.setTag("MENU");
        // Fires every 2000 ms once it is enabled; its tick handler does nothing.
        _tmrsearch.Initialize(ba, "tmrSearch",
                2000L);
        _badgermenu._initialize(ba);
        _items.Initialize();
        _root.setColor(col._backgroundcolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._translate(ba,
                "BTN.CONFIGURE"));
        _valuesmap.Initialize();
        // An empty list leaves the action bar with no menu items.
        List list = new List();
        list.Initialize();
        _actionbar._setmenuitems(list);
        _bottomconfirm._initialize(ba, this, "clsBottom",
                _root);
        _actionbar._setbackvisible(true);
        _actionbar._setmenuvisible(false);
        _actionbar._addtopanel(_contentpanel);
        _actionbar._getbar()
                .setTop(0);
        _actionbar._getbar()
                .setColor(col._backgroundcolor(ba));
        // Each LoadLayout binds one customlistview field; the list's background is then matched to
        // the page and it is set up and sized by the shared helpers.
        _contentpanel.LoadLayout("xListData1", ba);
        _listdata1._asview().setColor(col._backgroundcolor(ba));
        xc._setuplist(ba, _listdata1, 0);
        xc._resizelist(ba, _listdata1, 0);
        _contentpanel.LoadLayout("xListData2", ba);
        _listdata2._asview().setColor(col._backgroundcolor(ba));
        xc._setuplist(ba, _listdata2, 0);
        xc._resizelist(ba, _listdata2, 0);
        _contentpanel.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._backgroundcolor(ba));
        xc._setuplist(ba, _listdata, 0);
        xc._resizelist(ba, _listdata, 0);
        _listdata1._asview().setVisible(false);
        _listdata2._asview().setVisible(false);
        _pd._initialize(ba, this, "", _root);
        _pd._hide();
        // Overlay panel placed below the action bar, hidden until needed
        B4XViewWrapper panel = _overlaypanel = B4XViewWrapper.XUI.CreatePanel(ba,
                "");
        // Top equals the action bar height and the height is xc._percenty(100) minus that same
        // height, so the overlay fills exactly the space under the bar; a 1800 px value and a 150
        // px bar give a 1650 px panel starting at 150.
        _contentpanel.AddView((View) panel.getObject(), 0,
                _actionbar._getheight(), xc._percentx(ba, 100.0),
                xc._percenty(ba, 100.0) - _actionbar._getheight());
        B4XViewWrapper overlay = _overlaypanel;
        Colors colors = Common.Colors;
        overlay.setColor(-65536);
        // Hidden here; HOME_Click hides it again with an animation whenever it is found visible.
        _overlaypanel.setVisible(false);
        return "";
    }

    /**
     * Hides the root so a caller can rebuild a list out of sight, and callers fade it back in
     * afterwards. The guard lets it run before the layout exists.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_root.IsInitialized()) {
            _root.setVisible(false);
            _root.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * The action bar is initialized in _b4xpage_created, so resizing is skipped until the lists
     * have been loaded from their layouts.
     */
    public String _b4xpage_resize(int width, int height) throws Exception {
        if (_actionbar.IsInitialized()) {
            xc._resizelist(ba, _listdata, 0);
            xc._resizelist(ba, _listdata1, 0);
            xc._resizelist(ba, _listdata2, 0);
        }
        return "";
    }

    // Steps the seek bar stored in the sender's tag and updates its label
    public String _btn_click() throws Exception {
        new Map();
        // The sender label's tag is the map built in _initAcceso: bar, value (the signed step),
        // label, min, max and tag (the unit suffix shown after the number).
        Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba))).getTag());
        try {
            int step = (int) BA.ObjectToNumber(map.Get("value"));
            int current = ((b4xseekbar) map.Get("bar"))
                    ._getvalue();
            int min = ((b4xseekbar) map.Get("bar"))._minvalue;
            int max = ((b4xseekbar) map.Get("bar"))._maxvalue;
            // Clamps against the bar's own minimum and maximum, not the min and max entries of the
            // tag map. Example: min 1, max 40, value 40 and step +1 give 41, which becomes 40;
            // from 1 with step -1 the result 0 is raised to 1.
            current += step;
            if (current <= min) {
                current = min;
            }
            if (current >= max) {
                current = max;
            }
            ((b4xseekbar) map.Get("bar"))
                    ._setvalue(current);
            ((b4xseekbar) map.Get("bar"))
                    ._update();
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) map.Get("label")))
                    .setText(BA.ObjectToCharSequence(current == 0 ? xc._translate(ba, "DEVICECONFIG.UNRESTRICTED")
                    : BA.NumberToString(current) + BA.ObjectToString(map.Get("tag"))));
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) map.Get("label")))
                    .setTag(current);
        } catch (Exception e) {
            // Any failure, for instance a tag entry of the wrong type, is recorded and shown to
            // the user as an error.
            ba.setLastException(e);
            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    /**
     * Receives the tapped log-date item's value and starts the request for that date.
     */
    public void _btnlog_click(Object o) throws Exception {
        new ResumableSub_btnLog_Click(this, o).resume(ba, null);
    }

    public void _btnlogs_click(Object o) throws Exception {
        new ResumableSub_btnLogs_Click(this, o).resume(ba, null);
    }

    public String _btnoption_click(Object o) throws Exception {
        // The sender is the menu item that raised btnOption; its _tag tells which entry was
        // tapped, and the LOGS tag opens the list of log dates.
        clsmenuitem menuItem = (clsmenuitem) Common.Sender(ba);
        if (!menuItem._tag.equals("LICENCE")
                && !menuItem._tag.equals("USER")
                && menuItem._tag.equals("LOGS")) {
            _btnlogs_click(Common.Null);
        }
        return "";
    }

    public void _btnsaveuser_click() throws Exception {
        new ResumableSub_btnSaveUser_Click(this).resume(ba, null);
    }

    public void _btntransferuser_click(Object o) throws Exception {
        new ResumableSub_btnTransferUser_Click(this, o).resume(ba, null);
    }

/**
 * Switches to the ownership transfer list: an info block naming the current user's mobile, a
 * spacer, then one item for every other user of the unit, each raising btnTransferUser with that
 * user's map as data.
 */
public String  _btntransferusuario_click(Object _sender) throws Exception{
_b4xpage_invisible();
_listdata2._clear();
_listdata2._asview().BringToFront();
_actionbar._settitle(xc._gettext(ba,"DEVICECONFIG.TRANSFER"));
List _menu = new List();
_menu.Initialize();
_actionbar._setmenuitems(_menu);
_actionbar._settitle(xc._gettext(ba,"TAG.USERS"));
clsinfo _info = new clsinfo();
_info._initialize(ba,this,"");
// PPP in the translated text is replaced by the formatted mobile stored under movil in the UI
// helper, and the TRANSFER3 text follows after a blank line.
_info._setlabel(xc._gettext(ba,"DEVICECONFIG.TRANSFER2").replace("PPP",xc._formatphone(ba,BA.ObjectToString(main._uihelper._getvalue("movil"))))+"\n\n"+xc._gettext(ba,"DEVICECONFIG.TRANSFER3"));
_info._build();
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _info._asview().getObject()),"");
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba,Common.DipToCurrent(30)).getObject()),"");
// Index of the last user; an empty list gives -1 and the loop does not run at all.
int _limit = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _valuesmap.Get("usuarios"))).getSize()-1;
int _hasusers = 0;
for (int i = 0; i <= _limit; i++) {
new Map();
Map _usuariounidad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _valuesmap.Get("usuarios"))).Get(i));
 // every user of the unit except the one holding its control
if ((int) BA.ObjectToNumber(_usuariounidad.Get("idControl")) != (int) BA.ObjectToNumber(_valuesmap.Get("idControlUnidad"))) { 
clsmenuitem _menuitem = new clsmenuitem();
_menuitem._initialize(ba,this,"btnTransferUser");
_menuitem._settitle(BA.ObjectToString(_usuariounidad.Get("apellido"))+", "+BA.ObjectToString(_usuariounidad.Get("nombre")));
_menuitem._setsubtitle(xc._formatphone(ba,BA.ObjectToString(_usuariounidad.Get("movil"))));
_menuitem._setdata(_usuariounidad.getObject());
_menuitem._build();
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem._asview().getObject()),"");
// Marks that at least one candidate exists, which decides between showing the list and a toast.
_hasusers = 1;
 }
}
// With no candidate the list stays hidden and a WARNING toast explains why; the root is faded in
// on both paths.
if (_hasusers != 0) { 
_listdata2._asview().setVisible(true);
 }else {
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{"msg",xc._gettext(ba,"DEVICECONFIG.TRANSFERNO"),"template","WARNING"}));
 }
_root.SetVisibleAnimated(300,true);
return "";
}
/**
 * Starts the date picker flow with the item's value as its argument.
 */
public void  _calendaropen_click(Object _sender) throws Exception{
new ResumableSub_calendarOpen_Click(this,_sender).resume(ba, null);
}
public String  _chkacceso_checkedchange(boolean _value) throws Exception{
 // the last nine items shrink to 1 when unchecked, else get back the height kept as their value
int _first = _listdata._getsize()-9;
// Walks backwards over the last nine items. On the access screen these are the distance, open time
// and exclusion sections with their headers, separators and final spacer; with 12 items first is 3
// and i runs from 11 down to 3.
for (int i = _listdata._getsize()-1; i >= _first; i--) {
customlistview _clv = _listdata;
// The value stored when each row was added is used as its height when restoring.
_clv._resizeitem(i,(int) BA.ObjectToNumber(_value ? _clv._getvalue(i) : Integer.valueOf(1)));
}
return "";
}
public String  _chkdistance_checkedchange(boolean _value) throws Exception{
clscheckbox _checkbox = (clscheckbox) Common.Sender(ba);
// The checkbox's tag holds the index of the list item it controls; checked restores that item's
// stored value as its height, unchecked shrinks it to 1.
if (_checkbox._getchecked()) { 
_listdata._resizeitem((int) BA.ObjectToNumber(_checkbox._tag),(int) BA.ObjectToNumber(_listdata._getvalue((int) BA.ObjectToNumber(_checkbox._tag))));
 }else {
_listdata._resizeitem((int) BA.ObjectToNumber(_checkbox._tag),1);
 }
// The distance icon turns to 360 degrees when unchecked and back to 0 when checked, over 300 ms.
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconmap.Get("iconDistance"))).SetRotationAnimated(300,(float) BA.ObjectToNumber(!_value ? 360 : 0));
return "";
}
public String  _chknotification_checkedchange(boolean _value) throws Exception{
try {
// The notification icon turns to 360 degrees when checked and back to 0 when cleared, over 300 ms;
// a failure here is only logged, not shown.
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconmap.Get("iconNotification"))).SetRotationAnimated(300,(float) BA.ObjectToNumber(_value ? Integer.valueOf(360) : Integer.valueOf(0)));
 } catch (Exception e) {
ba.setLastException(e);
xc._logerror(ba,BA.ObjectToString(Common.LastException(ba)));
 }
return "";
}
public String  _chkschedule_checkedchange(boolean _value) throws Exception{
try {
// Turns the schedule icon the same way as the notification icon before folding or unfolding the
// rows.
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconmap.Get("iconSchedule"))).SetRotationAnimated(300,(float) BA.ObjectToNumber(_value ? Integer.valueOf(360) : Integer.valueOf(0)));
 // the last nine items shrink to 1 when unchecked, else get back the height kept as their value
int _first = _listdata._getsize()-9;
// On the user screen the last nine rows are the eight weekday rows (days 1 to 7, then day 0) and
// the 70 dip spacer, each added with its height as value.
for (int i = _listdata._getsize()-1; i >= _first; i--) {
customlistview _clv = _listdata;
_clv._resizeitem(i,(int) BA.ObjectToNumber(_value ? _clv._getvalue(i) : Integer.valueOf(1)));
}
 } catch (Exception e) {
ba.setLastException(e);
xc._logerror(ba,BA.ObjectToString(Common.LastException(ba)));
 }
return "";
}
public String  _chkusuarioacceso_checkedchange(boolean _value) throws Exception{
return "";
}
/**
 * Gives each field listed here a fresh object; it runs through class_globals every time
 * innerInitialize is called.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_panelview = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_listdata1 = new customlistview();
_listdata2 = new customlistview();
_items = new List();
_language = "";
_badgermenu = new clsbadgermenu();
_tmrsearch = new Timer();
_valuesmap = new Map();
_itemslist = new List();
_filtermap = new Map();
_infomap = new Map();
_iconmap = new Map();
_xseekbar = new b4xseekbar();
_xrangeseekbar = new asrangeseekbar();
_calendar = new clsbottomdatepicker();
_datepanel = new B4XViewWrapper();
_isready = false;
_lastpageid = "";
_bottomconfirm = new clsbottomconfirm();
_searchtext = "";
_settingsmap = new Map();
_xtextfieldsingle = new as_textfieldadvanced();
_txtmoviltxt = new as_textfieldadvanced();
_contentpanel = new B4XViewWrapper();
_pd = new clspd();
return "";
}

    /**
     * Tapping the notifications row toggles the checkbox laid under it, the one registered as
     * idControlNotify.
     */
    public String _clsnotificaciones_click(Object _tag) throws Exception {
        clscheckbox _control = (clscheckbox) _iconmap.Get("idControlNotify");
        _control._setchecked(Common.Not(_control._getchecked()));
        return "";
    }

    /**
     * Tapping the schedule row toggles the checkbox registered as idPolicy, which decides whether
     * weekdays are sent.
     */
    public String _clsschedule_click(Object _tag) throws Exception {
        clscheckbox _control = (clscheckbox) _iconmap.Get("idPolicy");
        _control._setchecked(Common.Not(_control._getchecked()));
        return "";
    }

    /**
     * Builds one log row from a log entry map: the time drawn at the top right, the log text below
     * it, and a 1 dip divider. The row's tag keeps the entry map.
     */
    public PanelWrapper _createlistitem(Map _miitem) throws Exception {
        PanelWrapper _apanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
        _apanel.setWidth(xc._percentwidth(ba, 100.0));
        LabelWrapper _title = new LabelWrapper();
        clsdrawpanel _drawitem = new clsdrawpanel();
        _drawitem._initialize(ba, this, "");
        _drawitem._borderwidth = Common.DipToCurrent(3);
        _drawitem._bordercolor = col._accentcolor(ba);
        _drawitem._drawtext(BA.ObjectToString(_miitem.Get("time")),
                xc._getfont(ba, xc._fontsizesmall), col._secondarytextcolor(ba));
        // the drawn time sits on the right edge of the row
        _apanel.AddView((View) _drawitem._getview().getObject(),
                xc._percentwidth(ba, 100.0) - (_drawitem._getwidth() + Common.DipToCurrent(10)), 0,
                _drawitem._getwidth(), _drawitem._getheight());
        _drawitem._initialize(ba, this, "");
        _title.Initialize(ba, "");
        // The text label starts 10 dip in from each side and 20 dip below the drawn content; its
        // initial height of 1 dip is replaced once the text has been measured.
        _apanel.AddView(_title.getObject(), Common.DipToCurrent(10),
                _drawitem._getcontentheight() + Common.DipToCurrent(20),
                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(1));
        _panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _title.getObject());
        _panelview.setFont(xc._getfont(ba, xc._fontsizenormal));
        _panelview.setTextColor(col._primarytextcolor(ba));
        _panelview.setText(BA.ObjectToCharSequence(_miitem.Get("log")));
        // Height becomes the measured multiline height of the log text at the label's width.
        _title.setHeight(new StringUtils()
                .MeasureMultilineTextHeight(_title.getObject(), BA.ObjectToCharSequence(_title.getText())));
        // Row height is the label's bottom plus 10 dip; a label at top 60 with a text height of 90
        // gives 160 where 10 dip equals 10 px.
        _apanel.setHeight(_title.getHeight() + _title.getTop() + Common.DipToCurrent(10));
        LabelWrapper _verticalline = new LabelWrapper();
        _verticalline.Initialize(ba, "");
        // The divider sits at the row height minus 10 dip, inside that bottom margin, and spans
        // the full width.
        _apanel.AddView(_verticalline.getObject(), 0, _apanel.getHeight() - Common.DipToCurrent(10),
                xc._percentwidth(ba, 100.0), Common.DipToCurrent(1));
        _verticalline.setColor(col._dividercolor(ba));
        _apanel.setTag(_miitem.getObject());
        return _apanel;
    }

    public void _deleteuser_click() throws Exception {
        new ResumableSub_DELETEUSER_Click(this).resume(ba, null);
    }

    // Builds the request parameters used to update the unit's authorized users and schedule.
    public String _getupdatefields() throws Exception {
        StringBuilderWrapper _fields = new StringBuilderWrapper();
        _fields.Initialize();
        // Fields are collected only on the user screen; on any other screen the result is the
        // empty string, which HOME_Click treats as nothing to save.
        if (_listdata._asview().getTag().equals("USER")) {
            _fields.Append("FLAG=UPDATE.UNIT&idPropiedad=" + BA.ObjectToString(_valuesmap.Get("idPropiedad")));
            try {
                // List of access checkboxes stored by _initusuario, one per access of the selected
                // user.
                List _autorizados = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _iconmap.Get("idAutorizados"));
                int _limit = _autorizados.getSize() - 1;
                for (int _i = 0; _i <= _limit; _i++) {
                    clscheckbox _auto = (clscheckbox) _autorizados.Get(_i);
                    // Each checkbox's extras hold the access entry it was built from. Two accesses
                    // with ids 12 and 13, the first checked, append
                    // &idAutorizado=12&isBlocked=0&idAutorizado=13&isBlocked=1.
                    _fields.Append("&idAutorizado=" + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _auto.extras.getObject())).Get("idAutorizado")));
                    // a checked entry is allowed, an unchecked one is blocked
                    _fields.Append("&isBlocked=" + BA.ObjectToString(_auto._getchecked() ? (Object) "0" : (Object) "1"));
                }
                clscheckbox _control = (clscheckbox) _iconmap.Get("idControlNotify");
                // When the notifications box is checked, the idControl of main._userdata is sent;
                // otherwise the text 0.
                _fields.Append("&idControlNotify=" + BA.ObjectToString(_control._getchecked()
                        ? main._userdata.Get("idControl") : (Object) "0"));
                // The calendar item's tag holds the chosen expiry date as text, or the empty
                // string when no date is set.
                if (_iconmap.ContainsKey("calendar")) {
                    _fields.Append("&dateEndAutorizado="
                            + BA.ObjectToString(((clsmenuitem) _iconmap.Get("calendar")).getTag()));
                }
                // Schedule fields are added only while the idPolicy checkbox is ticked; an
                // unticked box sends no weekDay entries at all.
                if (((clscheckbox) _iconmap.Get("idPolicy"))._getchecked()) {
                    Map _days = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _iconmap.Get("weekDaysLabels"));
                    BA.IterableList _weekkeys = _days.Keys();
                    int _size = _weekkeys.getSize();
                    for (int _j = 0; _j < _size; _j++) {
                        String _mydaykey = BA.ObjectToString(_weekkeys.Get(_j));
                        Map _udayobj = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _days.Get(_mydaykey));
                        // Each selected day adds its key and the hour range of its range seek bar;
                        // day 3 set to 8 and 17 adds &weekDay=3&startTime=8:00&endTime=17:00.
                        if (BA.ObjectToBoolean(_udayobj.Get("selected"))) {
                            _fields.Append("&weekDay=" + _mydaykey);
                            asrangeseekbar _udaytimeslider = (asrangeseekbar) _iconmap.Get("startTime" + _mydaykey);
                            _fields.Append("&startTime="
                                    + BA.NumberToString(_udaytimeslider.getStart())
                                    + ":00");
                            _fields.Append("&endTime="
                                    + BA.NumberToString(_udaytimeslider.getEnd())
                                    + ":00");
                        }
                    }
                }
            } catch (Exception e) {
                // A failure part way through is logged, and the fields gathered so far are still
                // returned and hashed by the caller.
                ba.setLastException(e);
                xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        return _fields.ToString();
    }

    /**
     * Hides the soft keyboard for the current activity.
     */
    public String _hidekeyboard() throws Exception {
        IME _kb = new IME();
        _kb.Initialize("");
        _kb.HideKeyboard(ba);
        return "";
    }

    public void _home_click() throws Exception {
        new ResumableSub_HOME_Click(this).resume(ba, null);
    }

    /**
     * Fits the first secondary list between its top and the keyboard: a new height of 1200 with
     * the list's top at 200 gives 1000, then the list lays its items out again at that size.
     */
    public String _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
        _listdata1._asview().setHeight(_newheight - _listdata1._asview().getTop());
        _listdata1._base_resize(_listdata1._asview().getWidth(), _listdata1._asview().getHeight());
        return "";
    }

    public void _initacceso() throws Exception {
        new ResumableSub_initAcceso(this).resume(ba, null);
    }

    /**
     * innerInitialize runs first so the fields exist; the two collections are initialized
     * afterwards, and the page manager's transition animation duration is set to 0.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _itemslist.Initialize();
        _iconmap.Initialize();
        _isready = false;
        _lastpageid = main._layoutsuffix;
        _language = main._language;
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return this;
    }

    public void _initstart() throws Exception {
        new ResumableSub_initstart(this).resume(ba, null);
    }

    public void _initusuario() throws Exception {
        new ResumableSub_initUsuario(this).resume(ba, null);
    }

    /**
     * Completion handler for jobs reached through callSub. A successful job whose JSON code is 0
     * is passed to xc.handleResponse, and the job is released in every case.
     */
    public String _jobdone(httpjob job) throws Exception {
        if (job.success) {
            Map response = new Map();
            Map map = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                    job.getResponse())).ToMap();
            if (0.0 == BA.ObjectToNumber(map.Get("code")) && 0.0 == BA.ObjectToNumber(map.Get("code"))) {
                xc.handleResponse(ba, map);
            }
        }
        job.release();

        return "";
    }


    /**
     * Adds the sender panel's offset to the interval shown in the openCloseInterval view and keeps
     * the result between 100 and 10000: 9950 plus 100 gives 10050, shown as 10000. The text is
     * parsed as a double and truncated, so non-numeric text raises and is shown as an error.
     */
    public String _opencloseinterval_click() throws Exception {
        try {
            clsdrawpanel openCloseIntervalPanel = (clsdrawpanel) Common.Sender(ba);
            B4XViewWrapper openCloseInterval = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _iconmap.Get("openCloseInterval"));

            int CurrentInterval = (int) Double.parseDouble(openCloseInterval.getText());
            int newInterval = CurrentInterval + (int) BA.ObjectToNumber(openCloseIntervalPanel.offset);
            
            if(newInterval >= 100 && newInterval <= 10000) {
                openCloseInterval.setText(BA.ObjectToCharSequence(newInterval));
            } else if (newInterval > 10000){
                openCloseInterval.setText(BA.ObjectToCharSequence(10000));
            } else if (newInterval < 100) {
                openCloseInterval.setText(BA.ObjectToCharSequence(100));
            }
        } catch (Exception e) {
            ba.setLastException(e);
            xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
        }
        return"";
    }


    /**
     * Same stepping for the threshold, kept between 0 and 40: 38 plus 5 shows 40, and 2 minus 5
     * shows 0.
     */
    public String _openclosethread_click() throws Exception {
        try {
            clsdrawpanel openCloseThreadPanel = (clsdrawpanel) Common.Sender(ba);
            B4XViewWrapper openCloseThread = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _iconmap.Get("openCloseThread"));

            int CurrentThreshold = (int) Double.parseDouble(openCloseThread.getText());
            int newThreshold = CurrentThreshold + (int) BA.ObjectToNumber(openCloseThreadPanel.offset);

            if(newThreshold >= 0 && newThreshold <= 40) {
                openCloseThread.setText(BA.ObjectToCharSequence(newThreshold));
            } else if (newThreshold > 40){
                openCloseThread.setText(BA.ObjectToCharSequence(40));
            } else if (newThreshold < 0) {
                openCloseThread.setText(BA.ObjectToCharSequence(0));
            }

        } catch (Exception e) {
            ba.setLastException(e);
            xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
        }
        return"";
    }


    /**
     * Rebuilds the layout only when the root has been initialized by an earlier creation.
     */
    public String refreshIfInitialized() throws Exception {
        if (_root.IsInitialized()) {
            _b4xpage_created(_root);
        }
        return "";
    }


    /**
     * Takes new unit data, clears the three lists once they exist, clears _isready and rebuilds
     * the general list.
     */
    public String _setmap(Map data) throws Exception {
        _valuesmap.Initialize();
        _valuesmap = data;

        if (_listdata.IsInitialized()){
            _listdata._clear();
            _listdata1._clear();
            _listdata2._clear();
            _isready = false;
        }
        
        // Runs even before the page is created; _initstart itself skips building until both the
        // data and the main list are initialized.
        _initstart();

        return "";
    }


    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    /**
     * The sender is a user item from the general list, whose _tag holds that user's map; the user
     * screen is built from it.
     */
    public String _usuario_click(Object Item) throws Exception {
        _b4xpage_invisible();

        clsmenuitem menuItem = (clsmenuitem) Common.Sender(ba); //Get menu item
        userData = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) menuItem._tag); //Get menu item data

        _initusuario();
        // Fades the root in right away; _initusuario fades it in again when it finishes building.
        _root.SetVisibleAnimated(300, true);

        return"";
    }
    
    /**
     * Toggles one weekday badge. The sender's tag is the day key, matched against the keys of
     * weekDaysLabels; the matching entry flips its selected flag, shows or hides the day's range
     * seek bar, recolors the badge and is written back.
     */
    public String _weekday_click() throws Exception {
        
        LabelWrapper weekDayLbl;
        weekDayLbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));

        Map weekDaysLabels = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _iconmap.Get("weekDaysLabels"));
        
        try {
            Map weekDayData = new Map();
            BA.IterableList keys = weekDaysLabels.Keys();
            int size = keys.getSize();
            for (int i = 0; i < size; i++) {
                String key = BA.ObjectToString(keys.Get(i));
                weekDayData = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) weekDaysLabels.Get(key));
                if (!key.equals(BA.ObjectToString(weekDayLbl.getTag()))) {
                    continue;
                }
                _panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), weekDayData.Get("view"));
                asrangeseekbar currentSeekBar;
                // selected holds a Boolean, so equals(false) is true only for an unselected day.
                if(weekDayData.Get("selected").equals(false)) {
                    weekDayData.Put("selected", true); 
                    
                    currentSeekBar = (asrangeseekbar) _iconmap.Get("startTime"+BA.ObjectToString(weekDayData.Get("weekDay")));
                    B4XViewWrapper StartTime = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            _iconmap.Get("lblStartTime"+BA.ObjectToString(weekDayData.Get("weekDay"))));
                    // Selecting a day refreshes its time label from the seek bar: 0 to 24 shows
                    // the all-day text, otherwise the two hours formatted with width 2 and :00
                    // appended.
                    StartTime.setText(BA.ObjectToCharSequence(currentSeekBar.getStartValue() == 0 && currentSeekBar.getEndValue() == 24 ? xc.translate(ba, "TAG.ALLDAY") : xc.formatHour(ba, BA.NumberToString(currentSeekBar.getStartValue()), 2) + ":00 - " + xc.formatHour(ba, BA.NumberToString(currentSeekBar.getEndValue()), 2)+":00"));
                    
                    currentSeekBar.view.SetVisibleAnimated(300, true);
                    _panelview.SetColorAnimated(300, col.getDarkSurfaceColor(ba), col.getInfoColor(ba));
                    _panelview.setTextColor(col.getInvertedColor(ba));

                } else {
                    // Clearing a day shows the inactive text and hides the range seek bar; the bar
                    // keeps its values for when the day is selected again.
                    weekDayData.Put("selected", false);
                    
                    B4XViewWrapper StartTime = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            _iconmap.Get("lblStartTime"+BA.ObjectToString(weekDayData.Get("weekDay"))));
                    StartTime.setText(BA.ObjectToCharSequence(xc.translate(ba,"STATUS.INACTIVE")));

                    currentSeekBar = (asrangeseekbar) _iconmap.Get("startTime"+BA.ObjectToString(weekDayData.Get("weekDay")));
                    currentSeekBar.view.SetVisibleAnimated(300, false);

                    _panelview.SetColorAnimated(300, col.getInfoColor(ba), col.getDarkSurfaceColor(ba));
                    _panelview.setTextColor(col.getCheckedColor(ba));
                    
                }
               
                weekDayData.Put("view", _panelview.getObject());
                weekDaysLabels.Put(key, weekDayData.getObject());
            }
        } catch(Exception e) {
            ba.setLastException(e);
            xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
        }
        // The updated map goes back into _iconmap so _getupdatefields sees the new selection.
        _iconmap.Put("weekDaysLabels", weekDaysLabels.getObject());
  
        return "";
    }
/**
 * The sender's index is the weekday it was built for, which picks the label lblStartTime plus that
 * index; a range of 0 to 24 shows the all-day text, any other the two hours padded by xc.padNumber
 * to width 2 with :00 appended.
 */
public String  _xrangeseekbar_valuechanged(int _start,int _end) throws Exception{
asrangeseekbar _sender = null;
_sender = (cl.sellara.android.asrangeseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba);
// A range of 0 to 24 covers the whole day
if (_sender.getStart()==0 && _sender.getEnd()==24) { 
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_iconmap.Get((Object)("lblStartTime"+BA.ObjectToString(_sender.index)))))).setText(BA.ObjectToCharSequence(xc.Translate(ba,"TAG.ALLDAY")));
 }else {
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_iconmap.Get((Object)("lblStartTime"+BA.ObjectToString(_sender.index)))))).setText(BA.ObjectToCharSequence(xc.padNumber(ba,BA.NumberToString(_sender.getStart()),(int) (2))+":00 - "+xc.padNumber(ba,BA.NumberToString(_sender.getEnd()),(int) (2))+":00"));
 };
return "";
}
public String  _xseekbar_valuechanged(int _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rcrd = null;
int _val2 = 0;
try { // the sender's tag holds the label to update and its unit suffix
_rcrd = new anywheresoftware.b4a.objects.collections.Map();
_rcrd = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(((cl.sellara.android.b4xseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba))._tag)));
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rcrd.Get((Object)("label"))))).setText(BA.ObjectToCharSequence(_value==0 ? xc.Translate(ba,"DEVICECONFIG.UNRESTRICTED") : BA.NumberToString(_value)+BA.ObjectToString(_rcrd.Get((Object)("tag")))));
// After writing the label from the event value, the bar's current value is read back, reapplied
// and redrawn, and the label is rewritten from that value so text and bar agree.
_val2 = ((cl.sellara.android.b4xseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba)).getValue();
((cl.sellara.android.b4xseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba)).setValue(_val2);
((cl.sellara.android.b4xseekbar)anywheresoftware.b4a.keywords.Common.Sender(ba)).Refresh();
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rcrd.Get((Object)("label"))))).setText(BA.ObjectToCharSequence(_val2==0 ? xc.Translate(ba,"DEVICECONFIG.UNRESTRICTED") : BA.NumberToString(_val2)+BA.ObjectToString(_rcrd.Get((Object)("tag")))));
((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rcrd.Get((Object)("label"))))).setTag((Object)(_val2));
 } 
       catch (Exception e) {
			ba.setLastException(e);
xc.LogError(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
/**
 * For fields typed USUARIO, text that is not entirely digits and not blank is replaced by its
 * normalized form. Regex.IsMatch needs the whole text to match, so 12345 is kept while ab12 is
 * normalized; the caret then moves to the end.
 */
public String  _xtextfieldsingle_textchanged(String _oldtext) throws Exception{
as_textfieldadvanced _sender = null;
String _newtext = "";
_sender = (cl.sellara.android.as_textfieldadvanced)anywheresoftware.b4a.keywords.Common.Sender(ba);
if ((_sender.type).equals("USUARIO")) { 
// usernames that are not purely numeric are normalized while typing
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\d+",_oldtext)==anywheresoftware.b4a.keywords.Common.False && _oldtext.trim().equals("") == false) { 
_newtext = xc.normalizeUsername(ba,_oldtext);
_sender.setText(_newtext);
_sender.getEditText().setSelectionStart(_newtext.length());
 };
 };
return "";
}
/**
 * Dispatches by upper-case sub name after storing the sender for Common.Sender, and returns
 * SubNotFound for any other name.
 */
@Override
public Object callSub(String _subname, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_subname, "B4XPAGE_APPEAR"))
	return _b4xpage_appear();
if (BA.fastSubCompare(_subname, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) _args[0]);
if (BA.fastSubCompare(_subname, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(_subname, "JOBDONE"))
	return _jobdone((cl.sellara.android.httpjob) _args[0]);
if (BA.fastSubCompare(_subname, "SETMAP"))
	return _setmap((anywheresoftware.b4a.objects.collections.Map) _args[0]);
return BA.SubDelegator.SubNotFound;
}
// Event handlers that take no action on this page
public void _calendar_btnclick(boolean _checked, long _ticks) throws Exception{
}
/**
 * WaitFor on clsbottom_btnclick in the resumable subs receives the pressed button's value as
 * result[0].
 */
public void _clsbottom_btnclick(Object _button) throws Exception{
}
/**
 * When the action bar is showing, runs HOME_Click's back handling before giving its answer.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userunit parent) {
this.parent = parent;
}
cl.sellara.android.userunit parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before acting; break loops to the next case, and return
    // suspends until Sleep or WaitFor resumes the object.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._actionbar.IsShowing()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
 if (true) break;

case 4:
this.state = -1;
;
// the page is never closed by this request
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;};
if (true) break;

            }
        }
    }
}

    // asks the server for the log entries of one date and lists them
    public static class ResumableSub_btnLog_Click extends BA.ResumableSub {
        int limit22;
        int step22;
        Map _logs = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        int _i = 0;
        Map _lg = null;
        PanelWrapper _p = null;
        auxerror500 _auxerror = null;
        userunit parent;
        /**
         * Log entry map of the tapped date, taken from the menu item's data.
         */
        Object _value;

        public ResumableSub_btnLog_Click(userunit parent, Object o) {
            this.parent = parent;
            _value = o;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // Hides the page while the request runs; state 20 fades it back in on
                            // every path.
                            parent._b4xpage_invisible();
                            _logs = new Map();
                            _logs = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _value);
                            _url = main._statustext + main._apipath + "devices.aspx";
                            // Form body, for example FLAG=LOGS&idPropiedad=7&fecha= followed by
                            // the entry's date text.
                            _data = "FLAG=LOGS&idPropiedad="
                                    + BA.ObjectToString(parent._valuesmap.Get("idPropiedad"))
                                    + "&fecha=" + BA.ObjectToString(_logs.Get("fecha"));
                            _url = xc.buildUrl(ba, _url);
                            //to debug log the data sent
                            xc.logRequest(ba, _url + "&" + _data);
                            parent._pd._show(xc.getText(ba, "DEVICECONFIG.REQUESTLOG"));
                            (_joblocal = new httpjob())._initialize(ba, "", parent);
                            // ready to send the request
                            _joblocal.prepare(_url, _data);
                            OkHttpClientWrapper.OkHttpRequest request = _joblocal.createRequest();
                            // Sends the firebaseToken value from the UI helper as the token
                            // header; the request times out after 10000 ms.
                            request.SetHeader("token",
                                    BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                            _joblocal.createRequest().setTimeout(10000);
                            // Suspends until jobdone; state 21 stores the finished job and
                            // continues at state 1.
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 21;
                            break;
                        }
                    case 1:
                        {
                            state = 20;
                            boolean success = _joblocal.jobSuccess;
                            // HTTP failure goes to state 19, which shows the error panel; success
                            // parses the JSON body at state 3.
                            if (success) {
                                state = 3;
                                continue;
                            }
                            state = 19;
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            parent._actionbar.setTitle(xc.getText(ba,
                                    "DEVICECONFIG.LOG") + " " + BA.ObjectToString(_logs.Get("fecha")));
                            parent._pd.hide();
                            _map1 = new Map();
                            _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                    _joblocal.getResponse()))
                                    .ToMap();
                            continue;
                        }
                    case 4:
                        state = 17;
                        // Code 0 means the server accepted the request; any other code shows its
                        // status text as a DANGER toast.
                        if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 6;
                            continue;
                        }
                        state = 16;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 14;
                        // An empty logs list leaves the current list as it was.
                        if (((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get("logs")))
                                .getSize() > 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        {
                            state = 10;
                            parent._listdata._clear();
                            // Tag LOG makes the back step return to the list of dates.
                            parent._listdata._asview().setTag("LOG");
                            continue;
                        }
                    case 10:
                        state = 13;
                        this.step22 = 1;
                        limit22 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _map1.Get("logs"))).getSize() - 1;
                        _i = 0;
                        state = 22;
                        continue;
                    case 12:
                        {
                            state = 23;
                            _lg = new Map();
                            _lg = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _map1.Get("logs"))).Get(_i));
                            _p = new PanelWrapper();
                            // Each log entry becomes a row built by _createlistitem.
                            _p = parent._createlistitem(_lg);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            continue;
                        }
                    case 13:
                        {
                            state = 14;
                            // After the last row, yields once, scrolls to the first item and
                            // yields again before finishing.
                            Common.Sleep(ba, this, 0);
                            state = 24;
                            return;
                        }
                    case 14:
                        state = 17;
                        continue;
                    case 16:
                        {
                            state = 17;
                            Class mainClass = main.getObject();
                            Common.CallSubNew2(ba, mainClass, "setToast",
                                    Common.createMap(new Object[]{"msg", _map1.Get("status"), "template", "DANGER"}));
                            continue;
                        }
                    case 17:
                        state = 20;
                        continue;
                    case 19:
                        {
                            state = 20;
                            // HTTP failure hides the progress dialog and shows the error panel
                            // over the root.
                            parent._pd._hide();
                            (_auxerror = new auxerror500())
                                    ._initialize(ba, parent._root);
                            _auxerror._show();
                            continue;
                        }
                    case 20:
                        {
                            state = -1;
                            // Reached on every path once the job has run; the job is released and
                            // the page fades in.
                            _joblocal.release();
                            B4XViewWrapper wrapper = parent._root;
                            wrapper.SetVisibleAnimated(300, true);
                            continue;
                        }
                    case 21:
                        state = 1;
                        _joblocal = (httpjob) os[0];
                        continue;
                    case 22:
                        {
                            state = 13;
                            int step22 = this.step22;
                            // Loop test for a step of 1: three logs give limit 2 and rows for
                            // indexes 0, 1 and 2.
                            if (step22 > 0 && _i <= limit22 || step22 < 0 && _i >= limit22) {
                                state = 12;
                            }
                            continue;
                        }
                    case 23:
                        state = 22;
                        _i += this.step22;
                        continue;
                    case 24:
                        {
                            state = 14;
                            parent._listdata._jumptoitem(0);
                            Common.Sleep(ba, this, 0);
                            state = 25;
                            return;
                        }
                    case 25:
                        state = 14;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    // lists the log dates of the unit, one menu item per date
    public static class ResumableSub_btnLogs_Click extends BA.ResumableSub {
        int limit5;
        int step5;
        int _i = 0;
        Map _logs = null;
        clsmenuitem _clsmenu = null;
        userunit parent;
        Object _value;

        public ResumableSub_btnLogs_Click(userunit parent, Object o) {
            this.parent = parent;
            _value = o;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            parent._b4xpage_invisible();
                            parent._listdata._clear();
                            // Tag LOGS makes the back step rebuild the general list.
                            parent._listdata._asview().setTag("LOGS");
                            parent._actionbar.setTitle(xc.getText(ba,
                                    "LOGS.TITLE") + " "
                                    + BA.ObjectToString(parent._valuesmap.Get("SNPropiedad")));
                            continue;
                        }
                    case 1:
                        state = 4;
                        this.step5 = 1;
                        // One item per entry of the unit's logs list; an empty list adds none.
                        limit5 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent._valuesmap.Get("logs")))
                                .getSize() - 1;
                        _i = 0;
                        state = 5;
                        continue;
                    case 3:
                        {
                            state = 6;
                            _logs = new Map();
                            _logs = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent._valuesmap.Get("logs")))
                                    .Get(_i));
                            // each item raises btnLog_Click with its log entry
                            (_clsmenu = new clsmenuitem())._initialize(ba, parent, "btnLog");
                            _clsmenu.setTitle(BA.ObjectToString(_logs.Get("fecha")));
                            // Shows the entry's record count next to its date.
                            _clsmenu.setRecords((int) BA.ObjectToNumber(_logs.Get("records")));
                            _clsmenu.setItemData(_logs.getObject());
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getView()
                                    .getObject()), "");
                            continue;
                        }
                    case 4:
                        {
                            state = -1;
                            // After the loop, yields, scrolls to the top, yields again and fades
                            // the root in.
                            Common.Sleep(ba, this, 0);
                            state = 7;
                            return;
                        }
                    case 5:
                        {
                            state = 4;
                            int step5 = this.step5;
                            if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                                state = 3;
                            }
                            continue;
                        }
                    case 6:
                        state = 5;
                        _i += this.step5;
                        continue;
                    case 7:
                        {
                            state = -1;
                            parent._listdata._jumptoitem(0);
                            Common.Sleep(ba, this, 0);
                            state = 8;
                            return;
                        }
                    case 8:
                        {
                            state = -1;
                            B4XViewWrapper wrapper = parent._root;
                            wrapper.SetVisibleAnimated(300, true);
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    // Validates the entered mobile number, asks for confirmation and registers it as a user of the device.
    public static class ResumableSub_btnSaveUser_Click extends BA.ResumableSub {

        public ResumableSub_btnSaveUser_Click(cl.sellara.android.userunit parent) {
            this.parent = parent;
        }

        cl.sellara.android.userunit parent;
        boolean _isvalid = false;
        Object _value = null;

        String _url = "";
        String _data = "";
        cl.sellara.android.httpjob _joblocal = null;
        Map _map1 = null;
        cl.sellara.android.auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                state = 1;
                                parent._hidekeyboard();
                                _isvalid = parent.__c.False;
                                // Checks the text of the field stored under movil in _iconmap.
                                _isvalid = xc.isValidMobile(ba, ((cl.sellara.android.as_textfieldadvanced) parent._iconmap.Get("movil")).getTextField().getText(), BA.ObjectToString(parent.__c.Null));
                                break;

                            case 1:
                                state = 32;
                                // An invalid number goes to state 31, which shows a warning toast
                                // and sends nothing.
                                if (_isvalid) {
                                    state = 3;
                                } else {
                                    state = 31;
                                }
                                break;

                            case 3:
                                state = 4;
                                break;

                            case 4:
                                state = 7;
                                // An existing confirm panel is removed from its parent before
                                // re-initialization, so only one panel sits on the root.
                                if (parent._bottomconfirm.IsInitialized()) {
                                    state = 6;
                                }
                                break;

                            case 6:
                                state = 7;
                                parent._bottomconfirm.basePanel.RemoveViewFromParent();
                                break;

                            case 7:
                                state = 8;
                                parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._root);
                                break;

                            case 8:
                                state = 29;
                                // From here on, exceptions jump to state 28 instead of
                                // propagating.
                                this.catchState = 28;
                                state = 10;
                                break;

                            case 10:
                                state = 11;
                                this.catchState = 28;
                                parent._bottomconfirm.title = "[Fontawesome=0xF00C/] " + xc.translate(ba, "BTN.CONFIRM");
                                parent._bottomconfirm.cancelable = parent.__c.False;
                                // The message shows the formatted number in bold markup, and DDD
                                // in the second text is replaced by the unit's serial.
                                parent._bottomconfirm.message = xc.translate(ba, "DEVICECONFIG.CONFIRMADD") + "\n[b]" + xc.formatMobile(ba, ((cl.sellara.android.as_textfieldadvanced) parent._iconmap.Get("movil")).getTextField().getText()) + "[/b]\n\n" + xc.translate(ba, "DEVICECONFIG.CONFIRMADD2").replace("DDD", BA.ObjectToString(parent._valuesmap.Get("SNPropiedad")));
                                // Cancel carries False and Confirm carries True; the pressed
                                // button's value comes back through clsbottom_btnclick.
                                parent._bottomconfirm.buttons.
                                        Add(parent.__c.createMap(new Object[]{"btnType",
                                                parent._bottomconfirm._btn_dark, "title", xc.translate(ba, "BTN.CANCEL"), "value",
                                                parent.__c.False}).getObject());
                                parent._bottomconfirm.buttons.
                                        Add(parent.__c.createMap(new Object[]{"btnType",
                                                parent._bottomconfirm._btn_success, "title", xc.translate(ba, "BTN.CONFIRM"), "value",
                                                parent.__c.True}).getObject());
                                parent._bottomconfirm.selectedIndex = 0;
                                parent._bottomconfirm.buildLayout();
                                // Yields once after building the layout; state 33 then shows the
                                // panel and waits for a button.
                                parent.__c.Sleep(ba, this, 0);
                                state = 33;
                                return;

                            case 33:
                                state = 11;
                                parent._bottomconfirm._show();
                                parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
                                state = 34;
                                return;

                            case 34:
                                state = 11;
                                _value = result[0];
                                break;

                            case 11:
                                state = 26;
                                // Only True continues to the request; False ends the flow at state
                                // 26 without sending.
                                if (BA.ObjectToBoolean(_value)) {
                                    state = 13;
                                }
                                break;

                            case 13:
                                state = 14;
                                _url = main._statustext + main._apipath + "devices.aspx";
                                // Body for device 4 and property 7:
                                // FLAG=USER.ADD&idDevice=4&idPropiedad=7&newMovil= followed by the
                                // normalized number.
                                _data = "FLAG=USER.ADD" + "&" + "idDevice" + "=" + BA.ObjectToString(parent._valuesmap.Get("idDevice")) + "&" + "idPropiedad" + "=" + BA.ObjectToString(parent._valuesmap.Get("idPropiedad")) + "&" + "newMovil" + "=" + xc.normalizeMobile(ba, ((cl.sellara.android.as_textfieldadvanced) parent._iconmap.Get("movil")).getTextField().getText());
                                _url = xc.prepareUrl(ba, _url);
                                xc.logMessage(ba, _url + "&" + _data);
                                _joblocal = new cl.sellara.android.httpjob();
                                _joblocal._initialize(ba, "", parent);
                                _joblocal.postString(_url, _data);
                                _joblocal.getRequest().SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                _joblocal.getRequest().setTimeout(10000);
                                // Suspends until jobdone; state 35 stores the finished job.
                                parent.__c.WaitFor("jobdone", ba, this, _joblocal);
                                state = 35;
                                return;

                            case 35:
                                state = 14;
                                _joblocal = (cl.sellara.android.httpjob) result[0];
                                break;

                            case 14:
                                state = 25;
                                if (_joblocal.success) {
                                    state = 16;
                                } else {
                                    state = 24;
                                }
                                break;

                            case 16:
                                state = 17;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.getString())).ToMap();
                                break;

                            case 17:
                                state = 22;
                                // Code 0 rebuilds the page from the returned propiedad map; other
                                // codes show the status as a DANGER toast.
                                if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                                    state = 19;
                                } else {
                                    state = 21;
                                }
                                break;

                            case 19:
                                state = 22;
                                parent._setmap((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("propiedad")));
                                parent.__c.CallSubDelayed(ba,b4xpages._mainpage(ba),"Remote_CreatePropiedades"); // the main page's cards hold the property too
                                break;

                            case 21:
                                state = 22;
                                parent.__c.CallSubNew2(ba, main.getObject(), "setToast", parent.__c.createMap(new Object[]{"msg", _map1.Get("status"), "template", "DANGER"}));
                                break;

                            case 22:
                                state = 25;
                                break;

                            case 24:
                                state = 25;
                                // HTTP failure shows the error panel; the job is still released at
                                // state 25.
                                _auxerror = new cl.sellara.android.auxerror500();
                                _auxerror._initialize(ba, parent._root);
                                _auxerror._show();
                                break;

                            case 25:
                                state = 26;
                                _joblocal.release();
                                break;

                            case 26:
                                state = 29;
                                break;

                            // Exception handler: logs the exception and releases the job if one
                            // was created.
                            case 28:
                                state = 29;
                                this.catchState = 0;
                                xc.logMessage(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                                if (_joblocal != null) _joblocal._release();
                                break;

                            case 29:
                                state = 32;
                                this.catchState = 0;
                                break;

                            case 31:
                                state = 32;
                                parent.__c.CallSubNew2(ba, main.getObject(), "setToast", parent.__c.createMap(new Object[]{"msg", xc.translate(ba, "DEVICECONFIG.INVALIDMOBILE"), "template", "WARNING"}));
                                break;

                            case 32:
                                state = -1;
                                break;

                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception propagates;
                    // otherwise the loop resumes at the handler state with the exception recorded.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    // Asks for confirmation, then makes the selected user the device's administrator.
    public static class ResumableSub_btnTransferUser_Click extends BA.ResumableSub {
        public ResumableSub_btnTransferUser_Click(userunit parent, Object _value) {
            this.parent = parent;
            this._value = _value;
        }
        Map _usuario = null;
        String _st = "";
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        userunit parent;
        // Holds the sender on entry, then the value of the pressed button.
        Object _value;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                _usuario = new Map();
                                // _value arrives as the selected user's map.
                                _usuario = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_value)));
                                continue;

                            case 1:
                                this.state = 4;
                                if (parent._bottomconfirm.IsInitialized()) {
                                    this.state = 3;
                                }
                                continue;

                            case 3:
                                this.state = 4;
                                // Removes any earlier confirm panel before re-initializing it on
                                // the root.
                                parent._bottomconfirm.panel.RemoveViewFromParent();
                                continue;

                            case 4:
                                this.state = 5;
                                parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._root);
                                continue;

                            case 5:
                                this.state = 26;
                                this.catchState = 25;
                                this.state = 7;
                                continue;

                            case 7:
                                this.state = 8;
                                this.catchState = 25;
                                parent._bottomconfirm.title = ("[Fontawesome=0xF046/] " + xc.translate(ba, "BTN.CONFIRM"));
                                parent._bottomconfirm.dismissable = parent.__c.False;
                                // In the translated text, [BR] becomes a line break, PPP the
                                // unit's serial and MMM the user's formatted mobile.
                                _st = xc.translate(ba, "DEVICEBLE.TRANFERUSER").replace("[BR]", "\n").replace("PPP", BA.ObjectToString(parent._valuesmap.Get((Object) ("SNPropiedad")))).replace("MMM", xc.formatPhone(ba, BA.ObjectToString(_usuario.Get((Object) ("movil")))));
                                parent._bottomconfirm.message = _st;
                                parent._bottomconfirm.buttons.Add((Object) (Common.createMap(new Object[] {(Object) ("btnType"), (Object) (parent._bottomconfirm._btn_dark), (Object) ("title"), (Object) (xc.translate(ba, "BTN.CANCEL").toUpperCase()), (Object) ("value"), (Object) (parent.__c.False)
                                }).getObject()));
                                // Cancel carries False and Confirm carries True; the pressed value
                                // replaces _value at state 28 and is tested at state 8.
                                parent._bottomconfirm.buttons.Add((Object) (Common.createMap(new Object[] {(Object) ("btnType"), (Object) (parent._bottomconfirm._btn_info), (Object) ("title"), (Object) (xc.translate(ba, "BTN.CONFIRM").toUpperCase()), (Object) ("value"), (Object) (parent.__c.True)
                                }).getObject()));
                                parent._bottomconfirm.result = 0;
                                parent._bottomconfirm._display();
                                // Yields once; state 27 then shows the panel and waits for a
                                // button.
                                Common.Sleep(ba, this, 0);
                                this.state = 27;
                                return;

                            case 8:
                                this.state = 23;
                                if (BA.ObjectToBoolean(_value)) {
                                    this.state = 10;
                                }
                                continue;

                            case 10:
                                this.state = 11;
                                _url = main._statustext + main._apipath + "devices.aspx";
                                // Body for device 4, property 7 and a user with idControl 21:
                                // FLAG=USER.ADMIN&idDevice=4&idPropiedad=7&idControl=21.
                                _data = "FLAG=USER.ADMIN&idDevice=" + BA.ObjectToString(parent._valuesmap.Get((Object) ("idDevice"))) + "&idPropiedad=" + BA.ObjectToString(parent._valuesmap.Get((Object) ("idPropiedad"))) + "&idControl=" + BA.ObjectToString(_usuario.Get((Object) ("idControl")));
                                _url = xc.buildUrl(ba, _url);
                                xc.logMessage(ba, _url + "&" + _data);
                                parent._pd._show(xc.translate(ba, "DEVICECONFIG.VALIDATEUSER"));
                                _joblocal = new httpjob();
                                _joblocal._initialize(ba, "", parent);
                                _joblocal._poststring(_url, _data);
                                _joblocal._getrequest().SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                _joblocal._getrequest().setTimeout((int) (10000));
                                // Suspends until jobdone; state 29 stores the finished job.
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                this.state = 29;
                                return;

                            case 11:
                                this.state = 22;
                                if (_joblocal._success) {
                                    this.state = 13;
                                } else {
                                    this.state = 21;
                                }
                                continue;

                            case 13:
                                this.state = 14;
                                parent._pd._hide();
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) (AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring()))).ToMap();
                                continue;

                            case 14:
                                this.state = 19;
                                // Code 0 applies the returned propiedad, refreshes the main page
                                // and switches to MainPage; other codes show the status as a
                                // DANGER toast.
                                if (BA.ObjectToNumber(_map1.Get((Object) ("code"))) == (double) (0)) {
                                    this.state = 16;
                                } else {
                                    this.state = 18;
                                }
                                continue;

                            case 16:
                                this.state = 19;
                                parent._setmap((Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_map1.Get((Object) ("propiedad"))))));
                                parent.__c.CallSubDelayed(ba,b4xpages._mainpage(ba),"Remote_CreatePropiedades"); // the main page's cards hold the property too
                                Common.CallSubNew(ba, b4xpages._getmanager(ba), "B4XPage_Invisible");
                                xc.showPage(ba, "MainPage");
                                continue;

                            case 18:
                                this.state = 19;
                                Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[] {(Object) ("msg"), _map1.Get((Object) ("status")), (Object) ("template"), (Object) ("DANGER")}));
                                continue;

                            case 19:
                                this.state = 22;
                                continue;

                            // HTTP failure hides the progress dialog and shows the error panel.
                            case 21:
                                this.state = 22;
                                parent._pd._hide();
                                _auxerror = new auxerror500();
                                _auxerror._initialize(ba, parent._root);
                                _auxerror._show();
                                continue;

                            case 22:
                                this.state = 23;
                                // The job is released after both success and HTTP failure; an
                                // exception that jumps to state 25 releases it there.
                                _joblocal._release();
                                continue;

                            case 23:
                                this.state = 26;
                                continue;

                            // Exception handler: logs the exception, then releases the job if one
                            // was created.
                            case 25:
                                this.state = 26;
                                this.catchState = 0;
                                xc.logMessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                if (_joblocal != null) _joblocal._release();
                                continue;

                            case 26:
                                this.state = -1;
                                this.catchState = 0;
                                continue;

                            // Shows the confirm panel and suspends until a button is pressed.
                            case 27:
                                this.state = 8;
                                parent._bottomconfirm._show();
                                Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                this.state = 28;
                                return;

                            case 28:
                                this.state = 8;
                                _value = result[0];
                                continue;

                            case 29:
                                this.state = 11;
                                _joblocal = (httpjob) result[0];
                                continue;

                            default:
                                continue;
                        }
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

// Shows the date picker and writes the chosen expiry date into the "calendar" menu item.
public static class ResumableSub_calendarOpen_Click extends BA.ResumableSub {

public ResumableSub_calendarOpen_Click(cl.sellara.android.userunit parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userunit parent;
/**
 * Event argument; non-empty text is parsed as a date and preset in the picker.
 */
Object _value;
boolean _result = false;
long _dt = 0L;
cl.sellara.android.clsmenuitem _menu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 20;
// Failures from here, such as unparsable date text, jump to state 19 and are logged.
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
if (true) break;

case 4:
//if
this.state = 7;
if (parent._calendar.IsInitialized()) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 7;
// Removes the previous picker view before re-initializing it on the root.
parent._calendar.view.RemoveViewFromParent();
 if (true) break;

case 7:
this.state = 8;
parent._calendar._initialize(ba,parent,"calendar",parent._root);
parent._calendar._settype(parent._calendar._type_date);
parent._calendar.title = "[FontAwesome=0xF274/] "+xc.getString(ba,"DEVICECONFIG.EXPIRES");
parent._calendar.showDeleteButton = true;
 if (true) break;

case 8:
//if
this.state = 11;
if (BA.ObjectToString(_value).equals("") == false) { 
this.state = 10;
;}
if (true) break;

case 10:
this.state = 11;
// DateParse uses the current DateTime date format and raises on text it cannot parse.
parent._calendar._setdate(DateTime.DateParse(BA.ObjectToString(_value)));
 if (true) break;

case 11:
this.state = 12;
parent._calendar.dialogView = xc.createPickerView(ba);
// Prepares the dialog, yields once, then shows it at state 21 and waits for calendar_btnclick.
parent._calendar._prepare();
Common.Sleep(ba,this,0);
this.state = 21;
return;
case 21:
this.state = 12;
;
parent._calendar._show();
Common.WaitFor("calendar_btnclick", ba, this, (Object)(null));
this.state = 22;
return;
case 22:
this.state = 12;
// result[0] tells whether a date was confirmed, and result[1] holds its ticks.
_result = (Boolean) result[0];
_dt = (Long) result[1];
;
_menu = (cl.sellara.android.clsmenuitem) parent._iconmap.Get((Object)("calendar"));
 if (true) break;

case 12:
//if
this.state = 17;
if (_result) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
// Stores the date text in the item's tag, which _getupdatefields sends as dateEndAutorizado, and
// shows it as the detail.
_menu.setTag(DateTime.Date(_dt));
_menu._setdetaillabel(DateTime.Date(_dt));
 if (true) break;

case 16:
this.state = 17;
// Without a date the tag is emptied, so dateEndAutorizado is sent empty, and the detail shows the
// literal Indefinido.
_menu.setTag("");
_menu._setdetaillabel("Indefinido");
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
;
if (true) break;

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

// Asks for confirmation, then posts USER.DELETE for this unit and applies the returned property.
public static class ResumableSub_DELETEUSER_Click extends BA.ResumableSub {
        public ResumableSub_DELETEUSER_Click(userunit parent) {
            this.parent = parent;
        }
cl.sellara.android.userunit parent;
Object _value = null;
String _url = "";
String _data = "";
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 4;
if (parent._bottomconfirm.IsInitialized()) { 
state = 3;
}if (true) break;

case 3:
state = 4;
// Removes any earlier confirm view before re-initializing it on the root.
parent._bottomconfirm._bottomview.RemoveViewFromParent();
 if (true) break;

case 4:
state = 5;
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._root);
 if (true) break;

case 5:
state = 26;
this.catchState = 25;
state = 7;
if (true) break;

case 7:
state = 8;
this.catchState = 25;
parent._bottomconfirm._title /*String*/  = "[Fontawesome=0xF046/] "+xc._gettext(ba,"BTN.CONFIRM");
parent._bottomconfirm._closeontap /*boolean*/  = parent.__c.False;
// The body names the selected user's formatted mobile and the unit's serial in bold markup.
parent._bottomconfirm._body /*String*/  = "Confirma que desea eliminar usuario registrado con el m\u00f3vil:\n[b]"+xc._formatmobile(ba,BA.ObjectToString(parent.userData.Get((Object)("movil"))))+"[/b]\n\nAsociado con el dispositivo \n[b]"+BA.ObjectToString(parent._valuesmap.Get((Object)("SNPropiedad")))+"[/b]";
parent._bottomconfirm._buttons /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(parent.__c.createMap(new Object[]{(Object)("btnType"),(Object)(parent._bottomconfirm._btn_dark),(Object)("title"),(Object)(xc._gettext(ba,"BTN.CANCEL").toUpperCase()),(Object)("value"),(Object)(parent.__c.False)}).getObject()));
// Cancel carries False and the danger-styled Confirm carries True.
parent._bottomconfirm._buttons /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(parent.__c.createMap(new Object[]{(Object)("btnType"),(Object)(parent._bottomconfirm._btn_danger),(Object)("title"),(Object)(xc._gettext(ba,"BTN.CONFIRM").toUpperCase()),(Object)("value"),(Object)(parent.__c.True)}).getObject()));
parent._bottomconfirm._resultcode = (int) (0);
parent._bottomconfirm._build();
parent.__c.Sleep(ba,this,(int) (0));
state = 27;
return;
case 27:
state = 8;
parent._bottomconfirm._show();
parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
state = 28;
return;
case 28:
state = 8;
_value = result[0];
if (true) break;

case 8:
state = 23;
if (BA.ObjectToBoolean(_value)) { 
state = 10;
}if (true) break;

case 10:
state = 11;
_url = main._statustext /*String*/ +main._apipath+"devices.aspx";
_data = "FLAG=USER.DELETE";
// Body for device 4, property 7 and user 21:
// FLAG=USER.DELETE&idDevice=4&idPropiedad=7&idControl=21; idControl comes from userData, the user
// being deleted.
_data = _data+"&idDevice="+BA.ObjectToString(parent._valuesmap.Get((Object)("idDevice")))+"&idPropiedad="+BA.ObjectToString(parent._valuesmap.Get((Object)("idPropiedad")))+"&idControl="+BA.ObjectToString(parent.userData.Get((Object)("idControl")));
_url = xc._buildurl(ba,_url);
xc.logMessage(ba,_url+"&"+_data);
parent._pd._show(xc._gettext(ba,"DEVICECONFIG.VALIDATEUSER"));
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal.post(_url,_data);
_joblocal.GetRequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
_joblocal.GetRequest().setTimeout((int) (10000));
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
state = 29;
return;
case 29:
state = 11;
_joblocal = (cl.sellara.android.httpjob) result[0];
if (true) break;

case 11:
state = 22;
if (_joblocal._success /*boolean*/ ) { 
state = 13;
}else {
state = 21;
}if (true) break;

case 13:
state = 14;
parent._pd._hide();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), _joblocal.GetString())).ToMap();
if (true) break;

case 14:
state = 19;
// Code 0 rebuilds the page from the returned propiedad; other codes show the status as a DANGER
// toast.
if (0 == (double)(BA.ObjectToNumber(_map1.Get((Object)("code"))))) { 
state = 16;
}else {
state = 18;
}if (true) break;

case 16:
state = 19;
parent._setmap((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _map1.Get((Object)("propiedad"))));
parent.__c.CallSubDelayed(ba,b4xpages._mainpage(ba),"Remote_CreatePropiedades"); // the main page's cards hold the property too
 if (true) break;

case 18:
state = 19;
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[]{(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")})));
 if (true) break;

case 19:
state = 22;
 if (true) break;

case 21:
state = 22;
parent._pd._hide();
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._root);
_auxerror._show();
 if (true) break;

case 22:
state = 23;
_joblocal._release();
 if (true) break;

case 23:
state = 26;
 if (true) break;

case 25:
state = 26;
this.catchState = 0;
// Here the exception text is shown to the user rather than only logged; the job is released if it
// was created.
xc._showmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (_joblocal != null) _joblocal._release();
 if (true) break;

case 26:
state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

   /**
    * Back handling. With the action bar menu open, it closes the topmost layer in a fixed order:
    * date picker, confirm panel, overlay, transfer list, secondary list, then acts on the main
    * list's tag; an edited user screen is offered for saving first.
    */
   public static class ResumableSub_HOME_Click extends BA.ResumableSub {
       public ResumableSub_HOME_Click(userunit parent) {
           this.parent = parent;
       }
       userunit parent;
       int limit65;
       int step65;
       List _actionicons = null;
       String _url = "";
       String _data = "";
       String _md5local = "";
       Object _value = null;
       httpjob _joblocal = null;
       Map _map1 = null;
       int _i = 0;
       auxerror500 _auxerror = null;

       @Override
       public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
    case -1:
        return;

    case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 58;
// When isMenuOpen is false, the flow goes straight to the end and nothing happens.
if (parent._actionbar.isMenuOpen()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 57;
// Only the first matching case runs: with both the picker open and the transfer list visible, a
// single back step closes just the picker.
if (parent._calendar._getisopen()) { 
this.state = 6;
}else if (parent._bottomconfirm.isShowing()) { 
this.state = 8;
}else if(parent._overlaypanel.getVisible()) { 
this.state = 10;
}else if(parent._listdata2._asview().getVisible()) { 
this.state = 12;
}else if(parent._listdata1._asview().getVisible()) { 
this.state = 14;
}else if(parent._listdata._asview().getTag().equals((Object)("GENERAL"))) { 
this.state = 16;
}else if(parent._listdata._asview().getTag().equals((Object)("LOG"))) { 
this.state = 18;
}else if(parent._listdata._asview().getTag().equals((Object)("LOGS"))) { 
this.state = 20;
}else { 
this.state = 22;
}
if (true) break;

case 6:
//C
this.state = 57;
parent._calendar._hide();
if (true) break;

case 8:
//C
this.state = 57;
parent._bottomconfirm.hide();
if (true) break;

case 10:
//C
this.state = 57;
// Hides the overlay over 300 ms and hides the action bar.
parent._overlaypanel.SetVisibleAnimated((int) (300),parent.__c.False);
parent._actionbar.hide();
if (true) break;

case 12:
//C
this.state = 57;
// Closing either secondary list rebuilds the general list behind it.
parent._b4xpage_invisible();
parent._listdata2._asview().setVisible(parent.__c.False);
parent._initstart();
parent._root.SetVisibleAnimated((int) (300),parent.__c.True);
 if (true) break;

case 14:
//C
this.state = 57;
parent._b4xpage_invisible();
parent._listdata1._asview().setVisible(parent.__c.False);
parent._initstart();
parent._root.SetVisibleAnimated((int) (300),parent.__c.True);
 if (true) break;

case 16:
//C
this.state = 57;
// From the general list, the page hands over to MainPage.
parent.__c.CallSubNew(ba,b4xpages._mainpage(ba),"B4XPage_Invisible");
xc.goToPage(ba,"MainPage");
 if (true) break;

case 18:
//C
this.state = 57;
// From a day's log, the back step returns to the list of dates.
parent._b4xpage_invisible();
parent._btnlogs_click(parent.__c.Null);
 if (true) break;

case 20:
//C
this.state = 57;
// From the list of dates, the back step rebuilds the general list.
parent._b4xpage_invisible();
parent._initstart();
 if (true) break;

case 22:
//C
this.state = 23;
_actionicons = new List();
_actionicons.Initialize();
// Any other tag, such as USER or ACCESS: clears the action icons, which drops the user screen's
// delete icon, and hashes the current update fields.
parent._actionbar.setActionIcons(_actionicons);
_url = main._statustext+main._apipath+"admin.auth.aspx";
_data = parent._getupdatefields();
_md5local = xc.md5Hash(ba,_data);
 if (true) break;

case 23:
//if
this.state = 56;
// ask for confirmation only when there is data and it differs from the stored hash
if (!_data.equals("") && !_md5local.equals(parent.originalMd5)) { 
this.state = 25;
}else {
this.state = 55;
}if (true) break;

case 25:
//C
this.state = 26;
if (true) break;

case 26:
//if
this.state = 29;
if (parent._bottomconfirm.IsInitialized()) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
// Removes any earlier confirm panel before re-initializing it.
parent._bottomconfirm.panel.RemoveViewFromParent();
 if (true) break;

case 29:
//C
this.state = 30;
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._root);
parent._bottomconfirm.title = "[MaterialIcons=0xE161/] "+xc.translate(ba,"BTN.CONFIRM");
parent._bottomconfirm.cancelable = parent.__c.False;
parent._bottomconfirm.message = xc.translate(ba,"DEVICECONFIG.WARNCHANGES");
// Discard carries False and Update carries True.
parent._bottomconfirm.buttons.Add((Object)(parent.__c.createMap(new Object[]{"btnType",(Object)(parent._bottomconfirm._btn_dark),"title",(Object)(xc.translate(ba,"GENERIC.DISCARD").toUpperCase()),"value",(Object)(parent.__c.False)}).getObject()));
parent._bottomconfirm.buttons.Add((Object)(parent.__c.createMap(new Object[]{"btnType",(Object)(parent._bottomconfirm._btn_info),"title",(Object)(xc.translate(ba,"BTN.UPDATE").toUpperCase()),"value",(Object)(parent.__c.True)}).getObject()));
parent._bottomconfirm.resultValue = (int) (0);
parent._bottomconfirm.prepare();
parent.__c.Sleep(ba,this,(int) (0));
this.state = 59;
return;
case 59:
//C
this.state = 30;
parent._bottomconfirm._show();
parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 60;
return;
case 60:
//C
this.state = 30;
_value = result[0];
if (true) break;

case 30:
//if
this.state = 53;
// False discards the edits and goes to MainPage at state 52; True posts the fields.
if (BA.ObjectToBoolean(_value)) { 
this.state = 32;
}else {
this.state = 52;
}if (true) break;

case 32:
//C
this.state = 33;
// The body is the same field string that was hashed, sent to admin.auth.aspx.
_url = xc.buildUrl(ba,_url);
xc.logMessage(ba,_url+"&"+_data);
parent._pd._show(xc.translate(ba,"BLE.STATUS-SAVE"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
request.SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
// A fixed desktop browser User-Agent is sent alongside the token header.
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 61;
return;
case 61:
//C
this.state = 33;
_joblocal = (httpjob) result[0];
if (true) break;

case 33:
//if
this.state = 50;
if (_joblocal._success) { 
this.state = 35;
}else {
this.state = 49;
}if (true) break;

case 35:
//C
this.state = 36;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
 if (true) break;

case 36:
//if
this.state = 47;
// Code 0 looks for the unit in the returned propiedades list; other codes show a DANGER toast and
// skip the rebuild.
if (0== BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 38;
}else {
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[]{(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")})));
}if (true) break;

case 38:
//C
this.state = 39;
if (true) break;

case 39:
//for
this.state = 46;
this.step65 = 1;
this.limit65 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get((Object)("propiedades")))).getSize()-1;
_i = (int) (0) ;
this.state = 62;
if (true) break;

case 62:
//C
this.state = 46;
if ((this.step65 > 0 && _i <= this.limit65) || (this.step65 < 0 && _i >= this.limit65)) this.state = 41;
if (true) break;

case 63:
//C
this.state = 62;
// Example: with three properties matching at index 1, _i is set to 1000; adding the step gives
// 1001, above limit 2, so the loop ends.
_i = ((int)(0 + _i + this.step65)) ;
if (true) break;

case 41:
//C
this.state = 42;
if (true) break;

case 42:
//if
this.state = 45;
// Matches by idPropiedad, both sides compared as integers.
if ((int)(BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get((Object)("propiedades")))).Get(_i))).Get((Object)("idPropiedad")))) == 
                  (int)(BA.ObjectToNumber(parent._valuesmap.Get((Object)("idPropiedad"))))) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 45;
parent._valuesmap = xc.mapToText(ba,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get((Object)("propiedades")))).Get(_i)));
// leaves the loop once the matching property is found
_i = (int) (1000);
 if (true) break;

case 45:
//C
this.state = 63;
 if (true) break;

case 46:
//C
this.state = 47;
// Rebuilds the general list from the updated data and asks the main page to refresh its cards;
// this runs even when no property matched.
parent._initstart();
parent.__c.CallSubDelayed(ba,b4xpages._mainpage(ba),"Remote_CreatePropiedades");
 if (true) break;

case 47:
//C
this.state = 50;
 if (true) break;

case 49:
//C
this.state = 50;
// HTTP failure shows the error panel.
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent._root);
_auxerror._show();
 if (true) break;

case 50:
//C
this.state = 53;
// Success and HTTP failure both release the job and hide the progress dialog here.
_joblocal._release();
parent._pd.hide();
 if (true) break;

case 52:
//C
this.state = 53;
// Discarding leaves the page without sending anything.
parent.__c.CallSubNew(ba,b4xpages._mainpage(ba),"B4XPage_Invisible");
xc.goToPage(ba,"MainPage");
 if (true) break;

case 53:
//C
this.state = 56;
 if (true) break;

case 55:
//C
this.state = 56;
// Nothing to save or nothing changed: the general list is rebuilt. On the access screen
// _getupdatefields returns empty text, so this path is always taken there.
parent._b4xpage_invisible();
parent._initstart();
 if (true) break;

case 56:
//C
this.state = 57;
 if (true) break;

case 57:
//C
this.state = 58;
 if (true) break;

case 58:
//C
this.state = -1;
if (true) break;
}
}
       }
}

    // Fills the list with the access settings: name field, active checkbox and three seek bars with -/+ buttons.
    public static class ResumableSub_initAcceso extends BA.ResumableSub {
        public ResumableSub_initAcceso(userunit parent) {
            this.parent = parent;
        }
        /**
         * Bounds for the loop that folds the last nine rows.
         */
        int loopLimit;
        int loopStep;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        as_textfieldadvanced _localtxtfieldadvanced = null;
        clscheckbox _clscheck = null;
        B4XViewWrapper _pt = null;
        clsmenuitem _clsmenu = null;
        B4XViewWrapper _pti = null;
        Map _m = null;
        StringUtils _su = null;
        LabelWrapper _lbl = null;
        int _lblheight = 0;
        LabelWrapper _btn = null;
        int _i = 0;
        userunit parent;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            // Tag ACCESS; _getupdatefields returns empty text for it.
                            this.parent._listdata._asview().setTag("ACCESS");
                            this.parent._listdata._clear();
                            // AAA in the title becomes the access name from _filtermap.
                            this.parent._actionbar._settitle(xc._getstring(ba, "DEVICECONFIG.CONFIGACCESS")
                                    .replace("AAA", BA.ObjectToString(this.parent._filtermap.Get("acceso"))));
                            continue;
                        }
                    case 1:
                        // empty the list before rebuilding it
                        state = 4;
                        if (this.parent._listdata._getsize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            // If rows remain after clearing, yields, scrolls to the top and yields
                            // again before building.
                            Common.Sleep(ba, this, 0);
                            state = 13;
                            return;
                        }
                    case 4:
                        {
                            state = 5;
                            // access name text field
                            _p2 = new B4XViewWrapper();
                            _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(200));
                            _p3 = new B4XViewWrapper();
                            _p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0,
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
                            _p3.LoadLayout("xTextFieldSingle", ba);
                            _localtxtfieldadvanced = this.parent._xtextfieldsingle;
                            // Options map for the text field helper: the panel to fill, title,
                            // info line, current name, hint and a clear button; the returned field
                            // is used from here on.
                            _localtxtfieldadvanced = xc._createtextfield(ba,
                                    Common.createMap(new Object[]{"object", _localtxtfieldadvanced, "panel", _p3.getObject(),
                                    "title", xc._getstring(ba, "DEVICECONFIG.ACCESSNAME"), "info2", "Informacion por debajo",
                                    "text", this.parent._filtermap.Get("acceso"), "hint", "Ex: Port\u00f3n",
                                    "ShowClearButton", true}));
                            // Inner and outer panels follow the field's height, the outer one 10
                            // dip taller.
                            _p3.setHeight(_localtxtfieldadvanced._view.getHeight());
                            _p2.setHeight(_localtxtfieldadvanced._view.getHeight() + Common.DipToCurrent(10));
                            _localtxtfieldadvanced._refresh();
                            _localtxtfieldadvanced._tag = "ACCESO";
                            this.parent._iconmap.Put("acceso", _localtxtfieldadvanced);
                            this.parent._listdata._add(_p2, "");

                            // active checkbox
                            _clscheck = new clscheckbox();
                            _clscheck._initialize(ba, this.parent, "chkAcceso");
                            _clscheck._settitle(xc._getstring(ba, "DEVICECONFIG.ACCESSACTIVE"));
                            // isActive 1 checks the box; any other value leaves it unchecked, and
                            // the sections are folded at state 5.
                            _clscheck._setchecked((int) BA.ObjectToNumber(this.parent._filtermap.Get("isActive")) == 1);
                            _clscheck._build();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clscheck._getview().getObject()), "");
                            _pt = new B4XViewWrapper();
                            _pt = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            this.parent._iconmap.Put("isActive", _clscheck);
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createroundrect(ba, Common.DipToCurrent(30), col._getcheckedcolor(ba)).getObject()), "");

                            // distance header
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, this.parent, "");
                            _clsmenu._settitle(xc._getstring(ba, "DEVICECONFIG.DISTANCE"));
                            _clsmenu._setdetail(xc._getstring(ba, "DEVICECONFIG.DISTANCE2"));
                            _clsmenu._setenabled(false);
                            // Header icon and color are passed as a map.
                            _clsmenu.iconData = Common.createMap(new Object[]{"icon", xc._geticoncode(ba, 985328),
                                    "color", col._getradiocolor(ba)});
                            _clsmenu._setalign(_clsmenu._align_top);
                            _clsmenu._build();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu._getview().getObject()), _clsmenu._getkey());

                            // distance seek bar
                            _pt = new B4XViewWrapper();
                            _pt = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                            _pti = new B4XViewWrapper();
                            _pti = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // The bar is inset 60 dip from each side; the minus button spans 10 to
                            // 50 dip and the plus button ends 10 dip from the right edge, leaving
                            // 10 dip gaps.
                            _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                            _pti.LoadLayout("xSeekBar", ba);
                            _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                            // Distance bar: 0 to 5000 in steps of 25.
                            this.parent._xseekbar._minvalue = 0;
                            this.parent._xseekbar._maxvalue = 5000;
                            this.parent._xseekbar._interval = 25;
                            // A stored distance of -1 is shown as 0, which the label renders as
                            // unrestricted.
                            this.parent._xseekbar._setvalue((int) BA.ObjectToNumber((int) BA.ObjectToNumber(this.parent._filtermap.Get("allowDistanceOpen"))
                                    == -1 ? Integer.valueOf(0)
                                    : this.parent._filtermap.Get("allowDistanceOpen")));
                            this.parent._iconmap.Put("allowDistanceOpen", this.parent._xseekbar);
                            _m = new Map();
                            _m.Initialize();
                            _su = new StringUtils();
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            this.parent._panelview.setFont(xc._getfont(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(col._getcontrasttextcolor(ba));
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            String distanceText;
                            if (this.parent._xseekbar._getvalue() == 0) {
                                distanceText = xc._getstring(ba, "DEVICECONFIG.UNRESTRICTED");
                            } else {
                                distanceText = BA.NumberToString(this.parent._xseekbar._getvalue()) + " "
                                        + xc._getstring(ba, "DEVICECONFIG.METERS");
                            }
                            this.parent._panelview.setText(BA.ObjectToCharSequence(distanceText));
                            this.parent._panelview.setTag(this.parent._xseekbar._getvalue()
                                    == -1 ? Integer.valueOf(0)
                                    : Integer.valueOf(this.parent._xseekbar._getvalue()));
                            _m.Put("label", _lbl.getObject());
                            // Label height is the measured height of 000 in its font; the bar is
                            // placed below it and the row is 40 dip plus that height.
                            _lblheight = xc._measureheight(ba, "000", this.parent._panelview.getFont());
                            this.parent._panelview.setHeight(_lblheight);
                            _pti.setTop(_lblheight);
                            _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            // The minus button's tag carries the bar, a step of -25, the label and
                            // the meters suffix for _btn_click.
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", -25,
                                    "label", _lbl.getObject(), "min", 0, "max", 3000, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.METERS")}).getObject());
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._panelview.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._panelview.setText(BA.ObjectToCharSequence("-"));
                            this.parent._panelview.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(Colors.White);
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._panelview.getObject(), Common.DipToCurrent(10), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnMinus", _btn.getObject());
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            // The plus button steps by +25.
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", 25,
                                    "label", _lbl.getObject(), "min", 0, "max", 3000, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.METERS")}).getObject());
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._panelview.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._panelview.setText(BA.ObjectToCharSequence("+"));
                            this.parent._panelview.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(Colors.White);
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._panelview.getObject(),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnPlus", _btn.getObject());
                            _m.Put("max", 3000);
                            _m.Put("min", 0);
                            _m.Put("tag", " " + xc._getstring(ba, "DEVICECONFIG.METERS"));
                            // The bar's tag map lets _xseekbar_valuechanged find the label and
                            // suffix.
                            this.parent._xseekbar._tag = _m.getObject();
                            // Rows are added with their height as value, which the fold handlers
                            // restore when unfolding.
                            this.parent._listdata._add(_pt, _pt.getHeight());
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createroundrect(ba, Common.DipToCurrent(30), col._getcheckedcolor(ba)).getObject()),
                                    Common.DipToCurrent(30));

                            // open time header
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, this.parent, "");
                            _clsmenu._settitle(xc._getstring(ba, "DEVICECONFIG.OPENTIME"));
                            _clsmenu._setenabled(false);
                            _clsmenu._seticon(xc._geticoncode(ba, 984347));
                            _clsmenu._setfont(xc._getfontbold(ba, xc._fontbold));
                            _clsmenu._setcolor(col._getradiocolor(ba));
                            _clsmenu._setalign(_clsmenu._align_top);
                            _clsmenu._setdetail(xc._getstring(ba, "DEVICECONFIG.OPENTIME2"));
                            _clsmenu._build();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu._getview().getObject()), _clsmenu._getkey());

                            // open time seek bar
                            _pt = new B4XViewWrapper();
                            _pt = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                            _pti = new B4XViewWrapper();
                            _pti = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                            _pti.LoadLayout("xSeekBar", ba);
                            _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                            // Open time bar: 200 to 10000 in steps of 100, set from
                            // openCloseInterval.
                            this.parent._xseekbar._minvalue = 200;
                            this.parent._xseekbar._maxvalue = 10000;
                            this.parent._xseekbar._interval = 100;
                            this.parent._xseekbar._setvalue((int) BA.ObjectToNumber(this.parent._filtermap.Get("openCloseInterval")));
                            this.parent._iconmap.Put("openCloseInterval", this.parent._xseekbar);
                            _m = new Map();
                            _m.Initialize();
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            this.parent._panelview.setFont(xc._getfont(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(col._getcontrasttextcolor(ba));
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            // The label shows the stored value with the milliseconds suffix, and
                            // its tag keeps the raw value.
                            this.parent._panelview.setText(BA.ObjectToCharSequence(BA.ObjectToString(this.parent._filtermap.Get("openCloseInterval"))
                                    + " " + xc._getstring(ba, "DEVICECONFIG.MILISECS")));
                            this.parent._panelview.setTag(this.parent._filtermap.Get("openCloseInterval"));
                            _m.Put("label", _lbl.getObject());
                            _lblheight = xc._measureheight(ba, "000", this.parent._panelview.getFont());
                            this.parent._panelview.setHeight(_lblheight);
                            _pti.setTop(_lblheight);
                            _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            // Buttons step by -100 and +100.
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", -100,
                                    "label", _lbl.getObject(), "min", 200, "max", 10000, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.MILISECS")}).getObject());
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._panelview.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._panelview.setText(BA.ObjectToCharSequence("-"));
                            this.parent._panelview.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(Colors.White);
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._panelview.getObject(), Common.DipToCurrent(10), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnMinus", _btn.getObject());
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", 100,
                                    "label", _lbl.getObject(), "min", 200, "max", 10000, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.MILISECS")}).getObject());
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._panelview.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._panelview.setText(BA.ObjectToCharSequence("+"));
                            this.parent._panelview.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(Colors.White);
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._panelview.getObject(),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnPlus", _btn.getObject());
                            _m.Put("max", 3000);
                            _m.Put("min", 0);
                            _m.Put("tag", " " + xc._getstring(ba, "DEVICECONFIG.MILISECS"));
                            this.parent._xseekbar._tag = _m.getObject();
                            this.parent._listdata._add(_pt, _pt.getHeight());
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createroundrect(ba, Common.DipToCurrent(30), col._getcheckedcolor(ba)).getObject()),
                                    Common.DipToCurrent(30));

                            // exclusion time header
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, this.parent, "");
                            _clsmenu._settitle(xc._getstring(ba, "DEVICECONFIG.EXLUSIONTIME"));
                            _clsmenu._setdetail(xc._getstring(ba, "DEVICECONFIG.EXLUSIONTIME2"));
                            _clsmenu._setenabled(false);
                            _clsmenu._seticon(xc._geticoncode(ba, 983147));
                            _clsmenu._setfont(xc._getfontbold(ba, xc._fontbold));
                            _clsmenu._setcolor(col._getradiocolor(ba));
                            _clsmenu._setalign(_clsmenu._align_top);
                            _clsmenu._build();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu._getview().getObject()), _clsmenu._getkey());

                            // exclusion time seek bar
                            _pt = new B4XViewWrapper();
                            _pt = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                            _pti = new B4XViewWrapper();
                            _pti = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                            _pti.LoadLayout("xSeekBar", ba);
                            _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                            // Exclusion bar: 1 to 40 in steps of 1, set from openCloseThread.
                            this.parent._xseekbar._minvalue = 1;
                            this.parent._xseekbar._maxvalue = 40;
                            this.parent._xseekbar._interval = 1;
                            this.parent._xseekbar._setvalue((int) BA.ObjectToNumber(this.parent._filtermap.Get("openCloseThread")));
                            this.parent._iconmap.Put("openCloseThread", this.parent._xseekbar);
                            _m = new Map();
                            _m.Initialize();
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            this.parent._panelview.setFont(xc._getfont(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(col._getcontrasttextcolor(ba));
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            this.parent._panelview.setText(BA.ObjectToCharSequence(BA.ObjectToString(this.parent._filtermap.Get("openCloseThread"))
                                    + " " + xc._getstring(ba, "DEVICECONFIG.SECS")));
                            this.parent._panelview.setTag(this.parent._filtermap.Get("openCloseThread"));
                            _m.Put("label", _lbl.getObject());
                            _lblheight = xc._measureheight(ba, "000", this.parent._panelview.getFont());
                            this.parent._panelview.setHeight(_lblheight);
                            _pti.setTop(_lblheight);
                            _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            // Buttons step by -1 and +1 with the seconds suffix.
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", -1,
                                    "label", _lbl.getObject(), "min", 1, "max", 40, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.SECS")}).getObject());
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._panelview.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._panelview.setText(BA.ObjectToCharSequence("-"));
                            this.parent._panelview.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(Colors.White);
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._panelview.getObject(), Common.DipToCurrent(10), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnMinus", _btn.getObject());
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", 1,
                                    "label", _lbl.getObject(), "min", 1, "max", 40, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.SECS")}).getObject());
                            this.parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._panelview.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._panelview.setText(BA.ObjectToCharSequence("+"));
                            this.parent._panelview.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._panelview.setTextColor(Colors.White);
                            this.parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._panelview.getObject(),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnPlus", _btn.getObject());
                            _m.Put("max", 40);
                            _m.Put("min", 1);
                            _m.Put("tag", " " + xc._getstring(ba, "DEVICECONFIG.SECS"));
                            this.parent._xseekbar._tag = _m.getObject();
                            this.parent._listdata._add(_pt, _pt.getHeight());
                            // Final 100 dip spacer, the last of the nine foldable rows.
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createspacer(ba, Common.DipToCurrent(100)).getObject()), Common.DipToCurrent(100));
                            // Yields, scrolls to the top at state 15, yields again, then checks
                            // the active box at state 5.
                            Common.Sleep(ba, this, 0);
                            state = 15;
                            return;
                        }
                    case 5:
                        {
                            state = 12;
                            // An inactive access folds its sections; an active one leaves them
                            // open.
                            if (Common.Not(_clscheck._getchecked())) {
                                state = 7;
                            }
                            continue;
                        }
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        // shrink the last rows to 1px while access is inactive
                        state = 11;
                        this.loopStep = -1;
                        // Same nine rows as _chkacceso_checkedchange: with 12 rows, indexes 11
                        // down to 3.
                        loopLimit = this.parent._listdata._getsize() - 9;
                        _i = this.parent._listdata._getsize() - 1;
                        state = 17;
                        continue;
                    case 10:
                        {
                            state = 18;
                            this.parent._listdata._resizeitem(_i, 1);
                            continue;
                        }
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        {
                            state = -1;
                            // Baseline hash for HOME_Click, taken after the screen is built.
                            this.parent.originalMd5 = xc._md5(ba, this.parent._getupdatefields());
                            continue;
                        }
                    case 13:
                        {
                            state = 4;
                            this.parent._listdata._jumptoitem(0);
                            Common.Sleep(ba, this, 0);
                            state = 14;
                            return;
                        }
                    case 14:
                        state = 4;
                        continue;
                    case 15:
                        {
                            state = 5;
                            this.parent._listdata._jumptoitem(0);
                            Common.Sleep(ba, this, 0);
                            state = 16;
                            return;
                        }
                    case 16:
                        state = 5;
                        continue;
                    case 17:
                        {
                            state = 11;
                            int step = this.loopStep;
                            if (step > 0 && _i <= loopLimit || step < 0 && _i >= loopLimit) {
                                state = 10;
                            }
                            continue;
                        }
                    case 18:
                        state = 17;
                        _i += this.loopStep;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

/**
 * Builds the general list: a hidden header item with the unit name and serial, a colored spacer, a
 * logs entry when logs exist, one row per user with an icon by role, a transfer entry for the
 * owner and a closing spacer. The list's tag ends as GENERAL.
 */
public static class ResumableSub_initstart extends BA.ResumableSub {
public ResumableSub_initstart(cl.sellara.android.userunit parent) {
this.parent = parent;
}
int limit34;
int step34;
cl.sellara.android.userunit parent;
clsmenuitem _cacceso = null;
clsmenuitem _cusuarios = null;
List _usuarios = null;
boolean _iscurrentowner = false;
int _i = 0;
Map _usuario = null;
clsmenuitem _clsmenu = null;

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
// only build the list when both the unit data and the list view are ready
this.state = 30;
if (parent._valuesmap.IsInitialized() && parent._listdata.IsInitialized()) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._b4xpage_invisible();
parent._listdata._clear();
parent._listdata._asview().BringToFront();
parent._actionbar.setTitle(xc.Translate(ba,"DEVICECONFIG.CONFIGUREDEVICE"));
_cacceso = new clsmenuitem();
_cacceso._initialize(ba,parent,"");
_cacceso.setText(BA.ObjectToString(parent._valuesmap.Get((Object)("unidad"))));
_cacceso.setIconFont(xc.getIcon(ba,xc.ICONSET_PRIMARY));
// The header item is built but kept invisible.
_cacceso.setVisible(parent.__c.False);
_cacceso.setSubtitle(BA.ObjectToString(parent._valuesmap.Get((Object)("SNPropiedad"))));
_cacceso.setPosition((int) (0));
_cacceso.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cacceso.getView().getObject()),(Object)(""));
// resumes at state 34
Common.Sleep(ba,this,(int) (0));
this.state = 34;
return;
case 34:
this.state = 4;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.CreateColorSpacer(ba,Common.DipToCurrent((int) (30)),col.GetCheckedColor(ba)).getObject()),(Object)(""));
if (true) break;

case 4:
this.state = 7;
// Hides the action bar's first item when it has any items.
if (parent._actionbar.getItemCount()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._actionbar.getItem((int) (0)).setVisible(parent.__c.False);
 if (true) break;

case 7:
this.state = 14;
// The logs entry is added only when the logs key is present and not null.
if (parent._valuesmap.ContainsKey((Object)("logs"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
if (parent._valuesmap.Get((Object)("logs")) != null) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_cusuarios = new clsmenuitem();
// the logs entry only reacts to clicks when there are logs to show
_cusuarios._initialize(ba,parent,BA.ObjectToString(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._valuesmap.Get((Object)("logs")))).getSize()>0 ? "btnOption" : ""));
_cusuarios.setText(xc.Translate(ba,"DEVICECONFIG.LOGS"));
_cusuarios.setVisible(parent.__c.True);
// Tag LOGS is what _btnoption_click checks to open the list of dates.
_cusuarios._tag = (Object)("LOGS");
_cusuarios.iconData = Common.createMap(new Object[] {"icon",(Object)(xc.GetIconText(ba,987643)),"color",(Object)(col.GetAccentColor(ba))});
_cusuarios.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cusuarios.getView().getObject()),(Object)(""));
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = 15;
_usuarios = new List();
// Users of the unit; an empty list adds no user rows.
_usuarios = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._valuesmap.Get((Object)("usuarios")));
_iscurrentowner = parent.__c.False;
if (true) break;

case 15:
this.state = 26;
this.step34 = 1;
this.limit34 = (int) (_usuarios.getSize()-1);
_i = (int) (0) ;
this.state = 35;
if (true) break;
case 35:
this.state = 26;
if ((step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34)) this.state = 17;
if (true) break;
case 36:
this.state = 35;
_i = ((int)(0 + _i + step34)) ;
if (true) break;

case 17:
this.state = 18;
_usuario = new Map();
_usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _usuarios.Get(_i));
_cusuarios = new clsmenuitem();
// Each row raises usuario, and its _tag holds the user's map for _usuario_click.
_cusuarios._initialize(ba,parent,"usuario");
_cusuarios.setText(BA.ObjectToString(_usuario.Get((Object)("apellido")))+", "+BA.ObjectToString(_usuario.Get((Object)("nombre"))));
// The user whose idControl equals idControlUnidad gets an (Admin) suffix after the phone.
_cusuarios.setSubtitle(xc.FormatPhone(ba,BA.ObjectToString(_usuario.Get((Object)("movil"))))+((int) BA.ObjectToNumber(_usuario.Get((Object)("idControl")))==(int) BA.ObjectToNumber(parent._valuesmap.Get((Object)("idControlUnidad"))) ? " (Admin)" : ""));
_cusuarios.setVisible(parent.__c.True);
_cusuarios._tag = _usuario.getObject();
 if (true) break;

case 18:
this.state = 25;
// Icon by role: the unit's controller first, then users with idControlNotify above 0, then
// everyone else with the default icon style.
if ((int) BA.ObjectToNumber(_usuario.Get((Object)("idControl")))==(int) BA.ObjectToNumber(parent._valuesmap.Get((Object)("idControlUnidad")))) { 
this.state = 20;
}else if((int) (BA.ObjectToNumber(_usuario.Get((Object)("idControlNotify"))))>0) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 20:
// the unit's owner
this.state = 25;
_iscurrentowner = parent.__c.True;
_cusuarios.iconData = Common.createMap(new Object[] {"icon",(Object)(xc.GetIconText(ba,989372)),"color",(Object)(Colors.RGB(255,200,0))});
 if (true) break;

case 22:
this.state = 25;
_cusuarios.iconData = Common.createMap(new Object[] {"icon",(Object)(xc.GetIconText(ba,987499)),"color",(Object)(col.GetCheckedColor(ba))});
 if (true) break;

case 24:
this.state = 25;
_cusuarios.setIconText(xc.GetIconText(ba,983194));
_cusuarios.setAlign(_cusuarios._align_top);
_cusuarios.setIconChar(xc.GetIconChar(ba,xc.ICONSET_PRIMARY));
_cusuarios.setColor(col.GetOverlayColor(ba));
 if (true) break;

case 25:
this.state = 36;
_cusuarios.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cusuarios.getView().getObject()),(Object)(""));
 if (true) break;

case 26:
// the transfer option is offered only to the unit's owner when there are other users
this.state = 29;
if (_usuarios.getSize()>1 && (int) BA.ObjectToNumber(main._userdata.Get((Object)("idControl")))==(int) BA.ObjectToNumber(parent._valuesmap.Get((Object)("idControlUnidad")))) {
this.state = 28;
}
if (true) break;

case 28:
this.state = 29;
// With three users and the logged-in idControl equal to idControlUnidad the entry appears; with
// one user it does not.
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"btnTransferUsuario");
_clsmenu.setText(xc.Translate(ba,"DEVICECONFIG.TRANSFER").toUpperCase());
_clsmenu.setTextColor(col.GetInfoColor(ba));
_clsmenu.setIconFont(xc.GetIconFont(ba,xc.ICONSET_SECONDARY));
_clsmenu.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsmenu.getView().getObject()),(Object)(""));
 if (true) break;

case 29:
this.state = 30;
// Closing 50 dip spacer, then the root fades in.
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.CreateSpacer(ba,Common.DipToCurrent((int) (50))).getObject()),(Object)(""));
parent._root.SetVisibleAnimated((int) (300),parent.__c.True);
 if (true) break;

case 30:
this.state = 33;
// Runs also when building was skipped, so the tag is GENERAL whenever the list exists.
if (parent._listdata.IsInitialized()) {
this.state = 32;
}
if (true) break;

case 32:
this.state = 33;
parent._listdata._asview().setTag((Object)("GENERAL"));
 if (true) break;

case 33:
this.state = -1;
if (true) break;

            }
        }
    }
}

    // Builds the user screen: access list, expiry date, notifications and the weekly schedule rows.
    public static class ResumableSub_initUsuario extends BA.ResumableSub {
        public ResumableSub_initUsuario(userunit parent) {
            this.parent = parent;
        }
        /**
         * Loop bounds: 22 walks the accesses, 133 the weekdays 1 to 7, and 138 and 201 scan the
         * schedule for a day.
         */
        int limit133;
        int limit138;
        int limit201;
        int limit22;
        int step133;
        int step138;
        int step201;
        int step22;
        clsmenuitem _clsmenu = null;
        List _lst = null;
        int _i = 0;
        Map _usuario = null;
        clscheckbox _chkusuarioacceso = null;
        List _actionicons = null;
        boolean _chk = false;
        /**
         * Side length of a weekday badge.
         */
        int _w2 = 0;
        PanelWrapper _p = null;
        Map _weekdayslabels = null;
        /**
         * Hours used for a day that has no schedule entry.
         */
        int _mintime = 0;
        int _maxtime = 0;
        B4XViewWrapper _p1 = null;
        B4XCanvas _b4xc = null;
        B4XCanvas.B4XRect _r = null;
        /**
         * Whether the current day was found in the schedule.
         */
        boolean _found = false;
        List _schedule = null;
        int _j = 0;
        long _dt = 0L;
        LabelWrapper _dia = null;
        LabelWrapper _lbl = null;
        B4XViewWrapper _p2 = null;
        userunit parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            // Tag USER is the only screen for which _getupdatefields builds
                            // fields.
                            parent._listdata._asview().setTag("USER");
                            parent._listdata._clear();
                            parent._actionbar.setTitle(xc.formatMobile(ba,
                                    BA.ObjectToString(parent.userData.Get("movil"))));
                            break;
                        case 1:
                            state = 4;
                            // If rows remain after clearing, yields, scrolls to the top and yields
                            // again.
                            if (parent._listdata._getsize() > 0) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            Common.Sleep(ba, this, 0);
                            state = 76;
                            return;
                        case 4:
                            state = 5;
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "");
                            _clsmenu.setTitle(xc.getText(ba, "DEVICECONFIG.ACCESSSTATUS"));
                            _clsmenu.setSubtitle(xc.getText(ba, "DEVICECONFIG.ACCESSSTATUS2"));
                            _clsmenu.setClickable(false);
                            _clsmenu.setIcon(xc.getIconCode(ba, 984101));
                            _clsmenu.setFont(xc.getFont(ba, xc.DEFAULT_FONT));
                            _clsmenu.setIconColor(col.getInfoColor(ba));
                            _clsmenu.setAlignment(_clsmenu._align_top);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), "");
                            // Collects one checkbox per access for _getupdatefields.
                            _lst = new List();
                            _lst.Initialize();
                            break;
                        case 5:
                            state = 14;
                            step22 = 1;
                            limit22 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.userData.Get("accesos"))).getSize() - 1;
                            _i = 0;
                            state = 78;
                            break;
                        case 7:
                            state = 8;
                            break;
                        case 8:
                            state = 13;
                            // Each access is wrapped in its own handler: a bad entry shows an
                            // error at state 12 and the loop moves on.
                            catchState = 12;
                            state = 10;
                            break;
                        case 10:
                            state = 13;
                            catchState = 12;
                            _usuario = new Map();
                            _usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                            (java.util.List) parent.userData.Get("accesos"))).Get(_i));
                            _chkusuarioacceso = new clscheckbox();
                            _chkusuarioacceso._initialize(ba, parent, "chkUsuarioAcceso");
                            _chkusuarioacceso.setTitle(BA.ObjectToString(_usuario.Get("acceso")));
                            _chkusuarioacceso.extras = _usuario;
                            // isBlocked 0 checks the box; the entry map is kept in extras for
                            // idAutorizado.
                            _chkusuarioacceso.setChecked((int) BA.ObjectToNumber(_usuario.Get("isBlocked")) == 0);
                            _chkusuarioacceso.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _chkusuarioacceso.getPanel().getObject()), "");
                            _lst.Add(_chkusuarioacceso);
                            break;
                        case 12:
                            state = 13;
                            catchState = 0;
                            xc.showError(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 13:
                            state = 79;
                            catchState = 0;
                            break;
                        case 14:
                            state = 15;
                            parent._iconmap.Put("idAutorizados", _lst.getObject());
                            _actionicons = new List();
                            _actionicons.Initialize();
                            // Clears the action items before the delete icon may be added at state
                            // 17.
                            parent._actionbar.setActionItems(_actionicons);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc.createListItem(ba, Common.DipToCurrent(20), col.getBackgroundColor(ba)).getObject()),
                                    Common.DipToCurrent(20));

                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "");
                            _clsmenu.setTitle(xc.getText(ba, "DEVICECONFIG.EXPIRES"));
                            _clsmenu.setSubtitle(xc.getText(ba, "DEVICECONFIG.EXPIRES2"));
                            _clsmenu.setClickable(false);
                            _clsmenu.iconData = Common.createMap(new Object[]{
                                    "icon", xc.getIconCode(ba, 988780),
                                    "color", col.getInfoColor(ba)});
                            _clsmenu.setAlignment(_clsmenu._align_top);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), "");

                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "calendarOpen");
                            // An empty dateEndAutorizado shows the UNDEFINED text; the tag keeps
                            // the raw value for _getupdatefields and the picker.
                            _clsmenu.setTitle(BA.ObjectToString(
                                    parent.userData.Get("dateEndAutorizado").equals("")
                                            ? (Object) xc.getText(ba, "DEVICECONFIG.UNDEFINED")
                                            : parent.userData.Get("dateEndAutorizado")));
                            _clsmenu.setTag(parent.userData.Get("dateEndAutorizado"));
                            _clsmenu.setActionText(xc.getText(ba, "BTN.SELECT"));
                            _clsmenu.setClickable(true);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), "");
                            parent._iconmap.Put("calendar", _clsmenu);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc.createListItem(ba, Common.DipToCurrent(20), col.getBackgroundColor(ba)).getObject()),
                                    Common.DipToCurrent(20));

                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "clsNotificaciones");
                            _clsmenu.setTitle(xc.getText(ba, "NOTIFICATIONS.TITLE"));
                            _clsmenu.setSubtitle(xc.getText(ba, "DEVICECONFIG.NOTIFICATIONS"));
                            _clsmenu.setClickable(false);
                            _clsmenu.setIcon(xc.getIconCode(ba, 983194));
                            _clsmenu.setFont(xc.getFont(ba, xc.DEFAULT_FONT));
                            _clsmenu.setIconColor(col.getInfoColor(ba));
                            _clsmenu.setAlignment(_clsmenu._align_top);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), "");
                            // The icon is registered so chkNotification can turn it.
                            parent._iconmap.Put("iconNotification", _clsmenu.getIcon().getObject());

                            _chkusuarioacceso = new clscheckbox();
                            _chkusuarioacceso._initialize(ba, parent, "chkNotification");
                            _chkusuarioacceso.setTitle("Ag");
                            _chkusuarioacceso.setTextColor(col.getCheckedColor(ba));
                            // Checked when idControlNotify is not 0.
                            _chkusuarioacceso.setChecked((int) BA.ObjectToNumber(parent.userData.Get("idControlNotify")) != 0);
                            _chkusuarioacceso.build();
                            // The checkbox is laid over the menu row.
                            _clsmenu.getPanel().AddView(_chkusuarioacceso.getPanel().getObject(), 0,
                                    (int) (_clsmenu.getTitleView().getTop() / 2.0),
                                    _clsmenu.getWidth(), _clsmenu._getheight());
                            _chkusuarioacceso.getPanel().setColor(Colors.Transparent);
                            _chkusuarioacceso.setTitle("");
                            // Registered for _getupdatefields and for row taps through
                            // _clsnotificaciones_click.
                            parent._iconmap.Put("idControlNotify", _chkusuarioacceso);
                            _chkusuarioacceso.getPanel().SendToBack();
                            _clsmenu.getPanel().BringToFront();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc.createListItem(ba, Common.DipToCurrent(20), col.getBackgroundColor(ba)).getObject()),
                                    Common.DipToCurrent(20));
                            break;
                        case 15:
                            state = 18;
                            // The delete icon is offered only for a user who is not the unit's
                            // controller; its tag DELETEUSER names the action.
                            if ((int) BA.ObjectToNumber(parent.userData.Get("idControl"))
                                    != (int) BA.ObjectToNumber(parent._valuesmap.Get("idControlUnidad"))) {
                                state = 17;
                            }
                            break;
                        case 17:
                            state = 18;
                            _actionicons = new List();
                            _actionicons.Initialize();
                            _actionicons.Add(Common.createMap(new Object[]{
                                    "icon", xc.getIconCode(ba, 983476),
                                    "color", col.getActionIconColor(ba),
                                    "font", xc.getFont(ba, xc.DEFAULT_FONT),
                                    "visible", true,
                                    "tag", "DELETEUSER"}).getObject());
                            parent._actionbar.setActionItems(_actionicons);
                            break;
                        case 18:
                            state = 19;
                            _chk = true;
                            break;
                        case 19:
                            state = 24;
                            // The schedule box starts ticked unless the user has no schedule
                            // entries.
                            if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.userData.Get("schedule"))).getSize() == 0) {
                                state = 21;
                            } else {
                                state = 23;
                            }
                            break;
                        case 21:
                            state = 24;
                            _chk = false;
                            break;
                        case 23:
                            state = 24;
                            break;
                        case 24:
                            state = 25;
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "clsSchedule");
                            _clsmenu.setTitle(xc.getText(ba, "DEVICECONFIG.SCHEDULE"));
                            _clsmenu.setSubtitle(xc.getText(ba, "DEVICECONFIG.SCHEDULE2")
                                    + " "
                                    + xc.getText(ba, "EXTSERVICES.NOTICE-HOLIDAY"));
                            _clsmenu.setClickable(false);
                            _clsmenu.iconData = Common.createMap(new Object[]{
                                    "icon", xc.getIconCode(ba, 989603),
                                    "color", col.getInfoColor(ba)});
                            _clsmenu.setAlignment(_clsmenu._align_top);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), _clsmenu.getHeight());
                            // Registered so chkSchedule can turn the icon.
                            parent._iconmap.Put("iconSchedule", _clsmenu.getIcon().getObject());

                            _chkusuarioacceso = new clscheckbox();
                            _chkusuarioacceso._initialize(ba, parent, "chkSchedule");
                            _chkusuarioacceso.setTitle("");
                            _chkusuarioacceso.setTitle("Ag");
                            _chkusuarioacceso.setTextColor(col.getCheckedColor(ba));
                            _chkusuarioacceso.setChecked(_chk);
                            _chkusuarioacceso.build();
                            _clsmenu.getPanel().AddView(_chkusuarioacceso.getPanel().getObject(), 0,
                                    (int) (_clsmenu.getTitleView().getTop() / 2.0),
                                    _clsmenu.getWidth(), _clsmenu._getheight());
                            _chkusuarioacceso.getPanel().setColor(Colors.Transparent);
                            _chkusuarioacceso.setTitle("");
                            // Its state decides whether _getupdatefields sends weekdays.
                            parent._iconmap.Put("idPolicy", _chkusuarioacceso);
                            _clsmenu.getPanel().BringToFront();

                            // Badge side is one eighth of xc.dipToSize(80); a result of 240 gives
                            // 30.
                            _w2 = (int) (xc.dipToSize(ba, 80.0) / 8.0);
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _p.setHeight(_w2);
                            _weekdayslabels = new Map();
                            _weekdayslabels.Initialize();
                            _mintime = 8;
                            _maxtime = 17;
                            _p1 = new B4XViewWrapper();
                            _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p1.SetLayoutAnimated(0, 0, 0, xc.dipToSize(ba, 100.0), Common.DipToCurrent(60));
                            _b4xc = new B4XCanvas();
                            _b4xc.Initialize(_p1);
                            // The bold text 00 - 23 is measured once; each time label is 1.5 times
                            // that height.
                            _r = _b4xc.MeasureText("00 - 23", xc.getTypeface(ba, xc.FONT_BOLD));
                            _found = false;
                            _schedule = new List();
                            _schedule = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.userData.Get("schedule"));
                            break;
                        case 25:
                            state = 52;
                            step133 = 1;
                            // Days 1 to 7 are built first; day 0 follows in states 52 to 75, so it
                            // is the last day row.
                            limit133 = 7;
                            _i = 1;
                            state = 80;
                            break;
                        case 27:
                            state = 28;
                            // Each day starts from the default hours and not found.
                            _mintime = 8;
                            _maxtime = 17;
                            _found = false;
                            _p1 = new B4XViewWrapper();
                            _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            break;
                        case 28:
                            state = 41;
                            step138 = 1;
                            limit138 = _schedule.getSize() - 1;
                            _j = 0;
                            state = 82;
                            break;
                        case 30:
                            state = 31;
                            break;
                        case 31:
                            state = 40;
                            // Entry whose weekDay equals the current day.
                            if ((int) BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("weekDay")) == _i) {
                                state = 33;
                            }
                            break;
                        case 33:
                            state = 34;
                            _found = true;
                            _dt = 0L;
                            _dt = xc.parseTime(ba, BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("startTime")));
                            // Start hour of the entry; minutes are dropped by GetHour.
                            _mintime = DateTime.GetHour(_dt);
                            break;
                        case 34:
                            state = 39;
                            // An end of 23:59 or 24:00 becomes 24 so the bar can show the whole
                            // day; any other end uses its hour.
                            if (!((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime").equals("23:59")
                                    && !((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime").equals("24:00")) {
                                state = 38;
                            } else {
                                state = 36;
                            }
                            break;
                        case 36:
                            state = 39;
                            _maxtime = 24;
                            break;
                        case 38:
                            state = 39;
                            _dt = xc.parseTime(ba, BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime")));
                            _maxtime = DateTime.GetHour(_dt);
                            break;
                        case 39:
                            state = 40;
                            // Ends the search once the day is found.
                            _j = 1000;
                            break;
                        case 40:
                            // State 83 adds the step, so a _j of 1000 becomes 1001 and passes any
                            // realistic schedule size, ending the scan.
                            state = 83;
                            break;
                        case 41:
                            state = 42;
                            _dia = new LabelWrapper();
                            // The badge raises weekDay, handled by _weekday_click.
                            _dia.Initialize(ba, "weekDay");
                            parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _dia.getObject());
                            parent._panelview.setFont(xc.getTypeface(ba, xc.FONT_REGULAR));
                            // Found days get the info color with inverted text, others the dark
                            // surface with the checked color.
                            parent._panelview.setTextColor((int) BA.ObjectToNumber(
                                    _found ? col.getInvertedColor(ba) : col.getCheckedColor(ba)));
                            parent._panelview.setText(BA.ObjectToCharSequence(xc.getText(ba,
                                    "TAG.WEEKDAY-SHORT-" + BA.NumberToString(_i))));
                            parent._panelview.SetColorAndBorder((int) BA.ObjectToNumber(
                                    _found ? col.getInfoColor(ba) : col.getDarkSurfaceColor(ba)),
                                    0, 0, (int) (_w2 / 2.0));
                            parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            _p1.AddView((View) parent._panelview.getObject(), Common.DipToCurrent(10),
                                    Common.DipToCurrent(5), _w2, _w2);
                            // Row height is the badge plus 10 dip.
                            _p1.SetLayoutAnimated(0, 0, 0, xc.dipToSize(ba, 100.0), _w2 + Common.DipToCurrent(10));
                            // Tag and map key are the day number as text, which _weekday_click
                            // matches.
                            _dia.setTag("" + BA.NumberToString(_i));
                            _weekdayslabels.Put("" + BA.NumberToString(_i),
                                    Common.createMap(new Object[]{
                                            "view", parent._panelview.getObject(),
                                            "weekDay", "" + BA.NumberToString(_i),
                                            "selected", _found}).getObject());
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            // Placeholder text, replaced at states 44, 46 or 50.
                            parent._panelview.setText(BA.ObjectToCharSequence("Inicio"));
                            parent._panelview.setTextColor(col.getContrastTextColor(ba));
                            parent._panelview.setFont(xc.getTypeface(ba, xc.FONT_BOLD));
                            _p1.AddView(_lbl.getObject(),
                                    _dia.getLeft() + _dia.getWidth() + Common.DipToCurrent(10),
                                    0,
                                    xc.dipToSize(ba, 100.0),
                                    (int) (_r.getHeight() * 1.5));
                            _lbl.setWidth(xc.dipToSize(ba, 100.0) - _lbl.getLeft() - Common.DipToCurrent(10));
                            parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            // Registered as lblStartTime plus the day, where the range seek bar's
                            // handler finds it.
                            parent._iconmap.Put("lblStartTime" + BA.NumberToString(_i), _lbl.getObject());
                            _p2 = new B4XViewWrapper();
                            _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // The bar panel sits right of the badge, under the label, filling the
                            // rest of the row's height.
                            _p1.AddView((View) _p2.getObject(),
                                    _dia.getWidth() + Common.DipToCurrent(20),
                                    _lbl.getHeight(),
                                    xc.dipToSize(ba, 100.0) - _dia.getWidth() - Common.DipToCurrent(50),
                                    _p1.getHeight() - _lbl.getHeight());
                            // The layout assigns the parent's range seek bar.
                            _p2.LoadLayout("xRangeSeekBar", ba);
                            _p2.setColor(Colors.Transparent);
                            _p1.setColor(Colors.Transparent);
                            parent._iconmap.Put("startTime" + BA.NumberToString(_i), parent._xrangeseekbar);
                            // index lets _xrangeseekbar_valuechanged find this day's label.
                            parent._xrangeseekbar.index = _i;
                            parent._xrangeseekbar.minValue = 0;
                            parent._xrangeseekbar.maxValue = 24;
                            parent._xrangeseekbar.interval = 1;
                            // The bar covers hours 0 to 24 in steps of 1 and is set to the day's
                            // range, 8 and 17 by default.
                            parent._xrangeseekbar.setStartValue(_mintime);
                            parent._xrangeseekbar.setEndValue(_maxtime);
                            break;
                        case 42:
                            state = 47;
                            // A range of 0 to 24 shows the all-day text.
                            if (parent._xrangeseekbar.getStartValue() == 0
                                    && parent._xrangeseekbar.getEndValue() == 24) {
                                state = 44;
                            } else {
                                state = 46;
                            }
                            break;
                        case 44: {
                            state = 47;
                            LabelWrapper timeLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent._iconmap.Get("lblStartTime" + BA.NumberToString(_i)));
                            timeLabel.setText(BA.ObjectToCharSequence(xc.getText(ba, "TAG.ALLDAY")));
                            break;
                        }
                        case 46: {
                            state = 47;
                            LabelWrapper timeLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent._iconmap.Get("lblStartTime" + BA.NumberToString(_i)));
                            timeLabel.setText(BA.ObjectToCharSequence(
                                    xc.formatNumber(ba, BA.NumberToString(parent._xrangeseekbar.getStartValue()), 2)
                                            + ":00 - "
                                            + xc.formatNumber(ba, BA.NumberToString(parent._xrangeseekbar.getEndValue()), 2)
                                            + ":00"));
                            break;
                        }
                        case 47:
                            state = 48;
                            // Added with its height as value so the schedule fold can restore it.
                            parent._listdata._add(_p1, _p1.getHeight());
                            break;
                        case 48:
                            state = 51;
                            // A day without an entry shows the inactive text and its bar is hidden
                            // at once.
                            if (Common.Not(_found)) {
                                state = 50;
                            }
                            break;
                        case 50: {
                            state = 51;
                            B4XViewWrapper timeLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._iconmap.Get("lblStartTime" + BA.NumberToString(_i)));
                            timeLabel.setText(BA.ObjectToCharSequence(xc.getText(ba, "STATUS.INACTIVE")));
                            ((asrangeseekbar) parent._iconmap.Get("startTime" + BA.NumberToString(_i)))
                                    .contentView.SetVisibleAnimated(0, false);
                            break;
                        }
                        case 51:
                            state = 81;
                            break;
                        case 52:
                            state = 53;
                            // Defaults again before scanning for day 0.
                            _mintime = 8;
                            _maxtime = 17;
                            _found = false;
                            break;
                        case 53:
                            state = 66;
                            step201 = 1;
                            limit201 = _schedule.getSize() - 1;
                            _j = 0;
                            state = 84;
                            break;
                        case 55:
                            state = 56;
                            break;
                        case 56:
                            state = 65;
                            // Looks for the entry of day 0.
                            if ((int) BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("weekDay")) == 0) {
                                state = 58;
                            }
                            break;
                        case 58:
                            state = 59;
                            _found = true;
                            _dt = 0L;
                            _dt = xc.parseTime(ba, BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("startTime")));
                            _mintime = DateTime.GetHour(_dt);
                            break;
                        case 59:
                            state = 64;
                            if (!((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime").equals("23:59")
                                    && !((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime").equals("24:00")) {
                                state = 63;
                            } else {
                                state = 61;
                            }
                            break;
                        case 61:
                            state = 64;
                            _maxtime = 24;
                            break;
                        case 63:
                            state = 64;
                            _dt = xc.parseTime(ba, BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime")));
                            _maxtime = DateTime.GetHour(_dt);
                            break;
                        case 64:
                            state = 65;
                            // Ends the search once the day is found.
                            _j = 1000;
                            break;
                        case 65:
                            state = 85;
                            break;
                        case 66:
                            state = 67;
                            // Same row layout as days 1 to 7, built for day 0.
                            _p1 = new B4XViewWrapper();
                            _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _dia = new LabelWrapper();
                            _dia.Initialize(ba, "weekDay");
                            parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _dia.getObject());
                            parent._panelview.setFont(xc.getTypeface(ba, xc.FONT_REGULAR));
                            parent._panelview.setTextColor((int) BA.ObjectToNumber(
                                    _found ? col.getInvertedColor(ba) : col.getCheckedColor(ba)));
                            parent._panelview.setText(BA.ObjectToCharSequence(xc.getText(ba, "TAG.WEEKDAY-SHORT-0")));
                            parent._panelview.SetColorAndBorder((int) BA.ObjectToNumber(
                                    _found ? col.getInfoColor(ba) : col.getDarkSurfaceColor(ba)),
                                    0, 0, (int) (_w2 / 2.0));
                            parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            _p1.AddView((View) parent._panelview.getObject(), Common.DipToCurrent(10),
                                    Common.DipToCurrent(5), _w2, _w2);
                            _p1.SetLayoutAnimated(0, 0, 0, xc.dipToSize(ba, 100.0), _w2 + Common.DipToCurrent(10));
                            _dia.setTag("0");
                            _weekdayslabels.Put("0",
                                    Common.createMap(new Object[]{
                                            "view", parent._panelview.getObject(),
                                            "weekDay", "0",
                                            "selected", _found}).getObject());
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            parent._panelview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            parent._panelview.setText(BA.ObjectToCharSequence("Inicio"));
                            parent._panelview.setTextColor(col.getContrastTextColor(ba));
                            parent._panelview.setFont(xc.getTypeface(ba, xc.FONT_BOLD));
                            _p1.AddView(_lbl.getObject(),
                                    _dia.getLeft() + _dia.getWidth() + Common.DipToCurrent(10),
                                    0,
                                    xc.dipToSize(ba, 100.0),
                                    (int) (_r.getHeight() * 1.5));
                            _lbl.setWidth(xc.dipToSize(ba, 100.0) - _lbl.getLeft() - Common.DipToCurrent(10));
                            parent._panelview.SetTextAlignment("CENTER", "CENTER");
                            parent._iconmap.Put("lblStartTime0", _lbl.getObject());
                            _p2 = new B4XViewWrapper();
                            _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p1.AddView((View) _p2.getObject(),
                                    _dia.getWidth() + Common.DipToCurrent(20),
                                    _lbl.getHeight(),
                                    xc.dipToSize(ba, 100.0) - _dia.getWidth() - Common.DipToCurrent(50),
                                    _p1.getHeight() - _lbl.getHeight());
                            // The layout assigns the parent's range seek bar.
                            _p2.LoadLayout("xRangeSeekBar", ba);
                            _p2.setColor(Colors.Transparent);
                            _p1.setColor(Colors.Transparent);
                            parent._iconmap.Put("startTime0", parent._xrangeseekbar);
                            parent._xrangeseekbar.index = 0;
                            parent._xrangeseekbar.minValue = 0;
                            parent._xrangeseekbar.maxValue = 24;
                            parent._xrangeseekbar.interval = 1;
                            parent._xrangeseekbar.setStartValue(_mintime);
                            parent._xrangeseekbar.setEndValue(_maxtime);
                            break;
                        case 67:
                            state = 72;
                            if (parent._xrangeseekbar.getStartValue() == 0
                                    && parent._xrangeseekbar.getEndValue() == 24) {
                                state = 69;
                            } else {
                                state = 71;
                            }
                            break;
                        case 69: {
                            state = 72;
                            LabelWrapper timeLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent._iconmap.Get("lblStartTime0"));
                            timeLabel.setText(BA.ObjectToCharSequence(xc.getText(ba, "TAG.ALLDAY")));
                            break;
                        }
                        case 71: {
                            state = 72;
                            LabelWrapper timeLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent._iconmap.Get("lblStartTime0"));
                            timeLabel.setText(BA.ObjectToCharSequence(
                                    xc.formatNumber(ba, BA.NumberToString(parent._xrangeseekbar.getStartValue()), 2)
                                            + ":00 - "
                                            + xc.formatNumber(ba, BA.NumberToString(parent._xrangeseekbar.getEndValue()), 2)
                                            + ":00"));
                            break;
                        }
                        case 72:
                            state = 75;
                            if (Common.Not(_found)) {
                                state = 74;
                            }
                            break;
                        case 74: {
                            state = 75;
                            B4XViewWrapper timeLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._iconmap.Get("lblStartTime0"));
                            timeLabel.setText(BA.ObjectToCharSequence(xc.getText(ba, "STATUS.INACTIVE")));
                            ((asrangeseekbar) parent._iconmap.Get("startTime0"))
                                    .contentView.SetVisibleAnimated(0, false);
                            break;
                        }
                        case 75:
                            state = -1;
                            parent._listdata._add(_p1, _p1.getHeight());
                            // 70 dip spacer, the ninth of the rows the schedule fold handles.
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc.createPanelItem(ba, Common.DipToCurrent(70)).getObject()),
                                    Common.DipToCurrent(70));
                            // no schedule kept: the days and their spacer start folded, as unticking the box folds them
                            if (!_chk) parent._chkschedule_checkedchange(false);
                            _lbl.BringToFront();
                            // weekDaysLabels maps each day key to its badge view, day key and
                            // selected flag.
                            parent._iconmap.Put("weekDaysLabels", _weekdayslabels.getObject());
                            // Baseline hash after everything is built, so only later edits make
                            // HOME_Click ask to save.
                            parent.originalMd5 = xc._md5(ba, parent._getupdatefields());
                            parent._root.SetVisibleAnimated(300, true);
                            break;
                        case 76:
                            state = 4;
                            parent._listdata._jumptoitem(0);
                            Common.Sleep(ba, this, 0);
                            state = 77;
                            return;
                        case 77:
                            state = 4;
                            break;
                        case 78:
                            state = 14;
                            // Loop test for the accesses; an empty list goes straight to state 14.
                            if (step22 > 0 && _i <= limit22 || step22 < 0 && _i >= limit22) {
                                state = 7;
                            }
                            break;
                        case 79:
                            state = 78;
                            _i += step22;
                            break;
                        case 80:
                            state = 52;
                            if (step133 > 0 && _i <= limit133 || step133 < 0 && _i >= limit133) {
                                state = 27;
                            }
                            break;
                        case 81:
                            state = 80;
                            _i += step133;
                            break;
                        case 82:
                            state = 41;
                            if (step138 > 0 && _j <= limit138 || step138 < 0 && _j >= limit138) {
                                state = 30;
                            }
                            break;
                        case 83:
                            state = 82;
                            _j += step138;
                            break;
                        case 84:
                            state = 66;
                            if (step201 > 0 && _j <= limit201 || step201 < 0 && _j >= limit201) {
                                state = 55;
                            }
                            break;
                        case 85:
                            state = 84;
                            _j += step201;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
