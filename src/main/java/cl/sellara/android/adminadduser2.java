/*
 * Builds an admin form page that registers a user with chosen accesses, a unit, dates and security
 * options. B4XPage_Created lays out the page shell (action bar, list, date pickers, unit
 * selector), initStart fills the list from the session's "preRegister" map, and SAVE_Click
 * validates the form and posts it. Checkbox, date and unit handlers record the user's choices in
 * shared maps (selectedAccesses, pendingItems, itemMap, fieldValues) and in dateStart/dateEnd, and
 * SAVE_Click reads them back. Long steps are resumable subs: state machines whose resume runs
 * until a Sleep or WaitFor and later continues at the stored state. initStart relies on
 * B4XPage_Created having run, as it adds rows to _listdata and reads the action bar's view height.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.dateutils;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;
import android.view.View;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.keywords.DateTime;
import android.widget.EditText;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;



/**
 * One instance holds all the form state below; the event handlers and the resumable subs share it,
 * the subs through their parent field.
 */
public class adminadduser2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table. It is static, so the first instance's innerInitialize fills it by
     * reflection and every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper pageRoot = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper bodyPanel = null;
    public clsactionbar _actionbar = null;
    /**
     * Layout suffix and language from main at the last build; B4XPage_Appear compares main's
     * current values against these two to decide whether to rebuild.
     */
    public String cachedKeyA = "";
    public String cachedKeyB = "";
    public customlistview _listdata = null;
    /**
     * Checked access rows keyed "A"+idAcceso; the values become the request's "accesses" list.
     */
    public Map selectedAccesses = null;
    /**
     * Checked policy rows keyed "P"+idPolicy; SAVE_Click sends the values as "policies".
     */
    public Map pendingItems = null;
    /**
     * Checked exclusion rows keyed "E"+idExclusion; SAVE_Click sends the values as "exclusions".
     */
    public Map itemMap = null;
    public List itemList = null;
    /**
     * initStart replaces this with the session's "preRegister" map, which supplies the user,
     * property, accesses, security data, idControl and movil.
     */
    public Map filterMap = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    /**
     * Per-form registry: text fields under "txt"+tag, the two date menu items, "unitIndex" (list
     * row of the unit item) and "idUnidad" (0 until a unit is fixed or picked).
     */
    public Map fieldValues = null;
    /**
     * Picked dates as DateTime ticks; 0 means no date was picked, and SAVE_Click then sends an
     * empty date string.
     */
    public long dateStart = 0L;
    public long dateEnd = 0L;
    public clsbottomdatepicker datePickerStart = null;
    public clsbottomdatepicker datePickerEnd = null;
    public auxclsunitselect unitSelector = null;
    /**
     * Content view created in B4XPage_Created; it holds the loaded list layout and, while a unit
     * is being chosen, the unit selector overlay.
     */
    public B4XViewWrapper panelExtra = null;
    public clspd loadingOverlay = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc appUtils = null;
    public col colorHelper = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starterRef = null;
    public b4xpages pageManager = null;
    public b4xcollections b4xCollections = null;
    public base64encodedecodeimage imageCodec = null;
    public httputils2service httpService = null;
    public xuiviewsutils viewsUtils = null;

    /**
     * Creates the BA runtime once per instance; the htSubs check loads the sub table only for the
     * first instance. In shell mode class_globals is called by reflection, otherwise it is raised
     * as an event; either way the fields get fresh wrapper objects.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminadduser2");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", adminadduser2.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Fired by the access checkboxes that initStart creates with the event name "autorizado". The
     * checkbox's labelMap is the access map itself, so that whole map is what gets sent on save.
     */
    public String _autorizado_checkedchange(boolean checked) throws Exception {
        hideKeyboard();
        // Sender is the clscheckbox that raised the event; the cast throws if this handler is ever
        // raised by another type.
        clscheckbox checkBox = (clscheckbox) Common.Sender(ba);
        new Map();
        Map map = checkBox.labelMap;
        // Checked accesses are kept under the key "A" + idAcceso
        if (checked) {
            // Example: idAcceso 7 is stored as "A7"; a second check of the same row overwrites
            // that entry, and removing a key that is absent changes nothing.
            selectedAccesses.Put("A"
                    + BA.ObjectToString(map.Get("idAcceso")), map.getObject());
        } else {
            selectedAccesses.Remove("A"
                    + BA.ObjectToString(map.Get("idAcceso")));
        }
        return "";
    }

    public String _b4xpage_appear() throws Exception {
        pageRoot.setColor(col._backgroundcolor(ba));
        // Rebuild the page when the active keys in main have changed
        if (!cachedKeyA.equals(main._layoutsuffix)
                || !cachedKeyB.equals(main._language)) {
            cachedKeyA = main._layoutsuffix;
            cachedKeyB = main._language;
            // B4XPage_Created rebuilds only the shell and the list divider; the form rows from
            // initStart are not re-added by this call.
            _b4xpage_created(pageRoot);
        }
        // Fades the root in over 300 ms.
        pageRoot.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * The close-request sub has no Sleep or WaitFor, so resume runs it to the end right here
     * before its wrapper is returned. Both of its paths finish by returning False.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * Starts the two-pass build; the second pass runs after a Sleep(0), so the action bar and list
     * are not yet set up when this returns.
     */
    public void _b4xpage_created(B4XViewWrapper root) throws Exception {
        new ResumableSub_B4XPage_Created(this, root).resume(ba, null);
    }

    /**
     * The root is checked first because this can be raised before any B4XPage_Created has stored
     * it.
     */
    public String _b4xpage_invisible() throws Exception {
        if (pageRoot.IsInitialized()) {
            pageRoot.setVisible(false);
            pageRoot.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * Allocates fresh, uninitialized wrappers. The maps and the list still need Initialize, which
     * initStart or initializeCollections performs, before any Put.
     */
    public String _class_globals() throws Exception {
        pageRoot = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        bodyPanel = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        cachedKeyA = "";
        cachedKeyB = "";
        _listdata = new customlistview();
        selectedAccesses = new Map();
        pendingItems = new Map();
        itemMap = new Map();
        itemList = new List();
        filterMap = new Map();
        _xtextfieldsingle = new as_textfieldadvanced();
        fieldValues = new Map();
        dateStart = 0L;
        dateEnd = 0L;
        datePickerStart = new clsbottomdatepicker();
        datePickerEnd = new clsbottomdatepicker();
        unitSelector = new auxclsunitselect();
        panelExtra = new B4XViewWrapper();
        loadingOverlay = new clspd();
        return "";
    }

    /**
     * Resets the selection maps and the field registry to empty and clears the list rows if the
     * list exists; dateStart and dateEnd are left as they are.
     */
    public String initializeCollections() throws Exception {
        selectedAccesses.Initialize();
        pendingItems.Initialize();
        itemMap.Initialize();
        itemList.Initialize();
        filterMap.Initialize();
        filterMap.Initialize();
        fieldValues.Initialize();
        if (_listdata.IsInitialized()) {
            _listdata._clear();
        }
        return "";
    }

    /**
     * Raised by the end-date menu item (event name "dateEndAutorizado" in initStart); starts the
     * picker flow and returns at once while the flow waits for the picker.
     */
    public void _dateendautorizado_click(Object sender) throws Exception {
        new ResumableSub_dateEndAutorizado_Click(this, sender).resume(ba, null);
    }

    /**
     * Raised by the start-date menu item (event name "dateStartAutorizado" in initStart); starts
     * the picker flow and returns at once.
     */
    public void _datestartautorizado_click(Object sender) throws Exception {
        new ResumableSub_dateStartAutorizado_Click(this, sender).resume(ba, null);
    }


    /**
     * Same pattern as the access handler, for the checkboxes created with the event name
     * "exclusion"; example: idExclusion 3 becomes key "E3".
     */
    public String _exclusion_checkedchange(boolean checked) throws Exception
    {
        hideKeyboard();
        clscheckbox checkbox = (clscheckbox) Common.Sender(ba);
        new Map();
        Map map = checkbox.labelMap;
        // Selected exclusions are keyed by "E" + their id
        if (checked) {
            itemMap.Put("E"
                    + BA.ObjectToString(map.Get("idExclusion")), map.getObject());
        } else {
            itemMap.Remove("E"
                    + BA.ObjectToString(map.Get("idExclusion")));
        }
        return "";
    }

    /**
     * Uses a fresh IME object just to hide the soft keyboard; each checkbox handler and the combo
     * box handler call it first.
     */
    public String hideKeyboard() throws Exception
    {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    /**
     * Back handling in priority order: close the unit selector if it is open, else hide the
     * keyboard if xc._keyboardvisible is set, else close this page. Nothing happens while the
     * action bar's home button is disabled.
     */
    public String _home_click() throws Exception
    {
        if (_actionbar._gethomeenabled()) {
            if (unitSelector._isvisible()) {
                // Close the unit selector and go back to the form
                unitSelector._hide();
                // Restores the title and menu item 0, both of which _unit_click changed.
                _actionbar._settitle(xc._gettext(ba,
                        "MENU.ADDACCESS"));
                _actionbar._getmenuitem(0)
                        .setVisible(true);
            } else if (xc._keyboardvisible) {
                hideKeyboard();
            } else {
                // Closes "pAdminAddUser2" and then calls its B4XPage_Invisible directly, which
                // hides the root and resets its color.
                b4xpages._getmanager(ba)
                        ._closepage("pAdminAddUser2");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminAddUser2"),
                        "B4XPage_Invisible");
                xc._onpageclosed(ba, "pAdminAddUser2");
            }
        }
        return "";
    }

    /**
     * Keeps the list's bottom at the new height. Example: newHeight 1200 px with the list top at
     * 150 px gives a list height of 1050 px; _base_resize then lays the list out again at that
     * width and height.
     */
    public String _ime_heightchanged(int newHeight, int oldHeight) throws Exception
    {
        _listdata._asview().setHeight(newHeight - _listdata._asview().getTop());
        customlistview listData = _listdata;
        listData._base_resize(listData._asview().getWidth(), _listdata._asview().getHeight());
        return "";
    }

    /**
     * Seeds the cached keys from main so the first B4XPage_Appear does not rebuild, and sets the
     * page manager's counter to 0.
     */
    public Object _initialize(BA ba) throws Exception
    {
        innerInitialize(ba);
        cachedKeyA = main._layoutsuffix;
        cachedKeyB = main._language;
        b4xpages._getmanager(this.ba)._counter = 0;
        return this;
    }

    /**
     * Fills the form from main's session map; it adds rows to _listdata and reads the action bar's
     * view height, so B4XPage_Created must have run before this.
     */
    public void _initstart() throws Exception
    {
        new ResumableSub_initStart(this).resume(ba, null);
    }

    public String _policy_checkedchange(boolean checked) throws Exception
    {
        hideKeyboard();
        clscheckbox checkbox = (clscheckbox) Common.Sender(ba);
        new Map();
        Map map = checkbox.labelMap;
        // Selected policies are keyed by "P" + their id
        if (checked) {
            // Example: idPolicy 12 is stored as "P12"; unchecking removes that key again.
            pendingItems.Put("P"
                    + BA.ObjectToString(map.Get("idPolicy")), map.getObject());
        } else {
            pendingItems.Remove("P"
                    + BA.ObjectToString(map.Get("idPolicy")));
        }
        return "";
    }

    /**
     * Rebuilds the shell only when a root exists; before the first B4XPage_Created this does
     * nothing.
     */
    public String refreshPage() throws Exception
    {
        if (pageRoot.IsInitialized()) {
            _b4xpage_created(pageRoot);
        }
        return "";
    }

    /**
     * Starts validation and upload; the sub keeps running across the HTTP wait after this method
     * has returned.
     */
    public void _save_click() throws Exception
    {
        new ResumableSub_SAVE_Click(this).resume(ba, null);
    }

    /**
     * Raised by the unit selector (event name "unidad") with the chosen unit map, which must hold
     * "unidad" and "idUnidad".
     */
    public String _unidad_click(Map unit) throws Exception
    {
        // Replace the unit row in the list with the chosen unit
        clsmenuitem menuItem = new clsmenuitem();
        // The new row also uses the event name "unit", so tapping it again reopens the selector
        // through _unit_click.
        menuItem._initialize(ba, this, "unit");
        menuItem._settext(BA.ObjectToString(unit.Get("unidad")));
        menuItem._tag = unit.getObject();
        menuItem._createview();
        // unitIndex was recorded in initStart just before the unit row was added, so it addresses
        // that row. Example: with 9 rows before it, unitIndex is 9 and row 9 is replaced.
        _listdata._replaceat((int) BA.ObjectToNumber(fieldValues.Get("unitIndex")),
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                menuItem._getview().getObject()),
                menuItem._getview().getHeight(), "");
        // Replaces the 0 placeholder, so SAVE_Click no longer rejects the form for a missing unit.
        fieldValues.Put("idUnidad",
                unit.Get("idUnidad"));
        // The selector is still visible at this point, so _home_click hides it and restores the
        // title and menu item instead of closing the page.
        _home_click();
        return "";
    }

    /**
     * Opens the unit selector for the row added with event name "unit"; any exception is shown
     * through xc._showerror instead of propagating.
     */
    public String _unit_click(Object tag) throws Exception
    {
        try {
            new List();
            // Units come from main.adminData under "units", not from the preRegister data that
            // initStart reads.
            List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) main.adminData.Get("units"));
            // A repeat click must detach the old selector view before reinitializing it, or a
            // second copy would stack in panelExtra.
            if (unitSelector.IsInitialized()) {
                unitSelector._getbase()
                        .RemoveViewFromParent();
            }
            // Show the unit selector over the list
            unitSelector._initialize(ba, this,
                    "unidad", pageRoot);
            // Placed at the list's top with the list's width and height, so the selector covers
            // exactly the list area.
            panelExtra.AddView((View) unitSelector._getbase()
                    .getObject(), 0, _listdata._asview().getTop(), _listdata._asview().getWidth(),
                    _listdata._asview().getHeight());
            unitSelector._setitems(list);
            unitSelector._refresh();
            _actionbar._settitle(xc._gettext(ba,
                    "ACCESS.SELECT-UNIT"));
            // Menu item 0 stays hidden while a unit is chosen; _home_click shows it again.
            _actionbar._getmenuitem(0)
                    .setVisible(false);
            unitSelector._getbase()
                    .BringToFront();
            unitSelector._show();
        } catch (Exception e) {
            ba.setLastException(e);
            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public String _xcombobox_selectedindexchanged(int index) throws Exception
    {
        hideKeyboard();
        return "";
    }

    /**
     * The sender's tag is an input map from initStart carrying "listDataIndex"; the size check
     * keeps the scroll target inside the current rows.
     */
    public String _xtextfieldsingle_focuschanged(boolean hasFocus) throws Exception
    {
        as_textfieldadvanced textField = (as_textfieldadvanced) Common.Sender(ba);
        new Map();
        Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) textField._tag);
        // Scroll the focused field's row into view
        if (map.ContainsKey("listDataIndex") && (int) BA.ObjectToNumber(map.Get("listDataIndex")) < _listdata._getsize()) {
            _listdata._scrolltoitem((int) BA.ObjectToNumber(map.Get("listDataIndex")));
        }
        return "";
    }


/**
 * Direct dispatch for the three subs named here, matched with fastSubCompare; the sender is stored
 * first so Common.Sender can read it. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
        return _b4xpage_appear();
    if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
        return _b4xpage_invisible();
    if (BA.fastSubCompare(sub, "HOME_CLICK"))
        return _home_click();
    return BA.SubDelegator.SubNotFound;
}
/**
 * Empty targets for the events the date subs await with WaitFor; the awaiting sub receives
 * _selected and _ticks as result[0] and result[1].
 */
public void  _clsend_btnclick(boolean _selected,long _ticks) throws Exception{
}
public void  _clsstart_btnclick(boolean _selected,long _ticks) throws Exception{
}
/**
 * Same for jobdone, which SAVE_Click awaits and receives the finished job as result[0].
 */
public void  _jobdone(cl.sellara.android.httpjob _job) throws Exception{
}
/**
 * State machine for B4XPage_CloseRequest: state 1 asks the action bar whether to intercept, state
 * 3 runs the home-click logic, and both paths end by returning False.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminadduser2 parent) {
this.parent = parent;
}
cl.sellara.android.adminadduser2 parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
// the action bar may take over the close request and handle it as a home click
if (parent._actionbar._getinterceptclose()) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._home_click();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;
            }
        }
    }
}
/**
 * Page build in two passes split by a Sleep(0): the first resets the root and sets up the overlays
 * and pickers, the second builds the action bar and the list.
 */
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
parent.cachedKeyA = parent._main._layoutsuffix;
parent.cachedKeyB = parent._main._language;
parent.pageRoot = _root1;
// Views from a previous build are removed before new ones are created, so repeated calls do not
// stack layouts on the root.
parent.pageRoot.RemoveAllViews();
// panelExtra is set as the action bar's content view in the second pass and later hosts the unit
// selector.
parent.panelExtra = parent.appUtils._createlistlayout(ba,parent.pageRoot);
parent.loadingOverlay._initialize(ba,parent,"",parent.pageRoot);
parent.pageRoot.setColor(parent.colorHelper._getoverlaycolor(ba));
parent.datePickerStart._initialize(ba,parent,"clsStart",parent.pageRoot);
parent.datePickerEnd._initialize(ba,parent,"clsEnd",parent.pageRoot);
parent.unitSelector._initialize(ba,parent,"unidad",parent.pageRoot);
// continues in state 1 once the sleep has passed
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
parent.cachedKeyA = parent._main._layoutsuffix;
parent.cachedKeyB = parent._main._language;
parent.pageRoot.setColor(parent.colorHelper._getoverlaycolor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle(parent.appUtils._getlocalized(ba,"MENU.ADDACCESS"));
parent._actionbar._sethomevisible(anywheresoftware.b4a.keywords.Common.True);
_actionicons = new anywheresoftware.b4a.objects.collections.List();
_actionicons.Initialize();
// A single action entry tagged "SAVE", with an icon from appUtils, the default font size and the
// link color.
_actionicons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("icon"),(Object)(parent.appUtils._geticon(ba,(int) (0xf0193))),(Object)("font"),(Object)(parent.appUtils._getfont(ba,parent.appUtils._defaultfontsize)),(Object)("tag"),(Object)("SAVE"),(Object)("color"),(Object)(parent.colorHelper._getlinkcolor(ba))}).getObject()));
parent._actionbar._setactions(_actionicons);
parent._actionbar._setcontentview(parent.panelExtra);
parent._actionbar._getview().setTop((int) (0));
parent._actionbar._getview().setColor(parent.colorHelper._getoverlaycolor(ba));
// Loads the list layout into panelExtra; _listdata is colored, cleared and configured right after
// this load.
parent.panelExtra.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(parent.colorHelper._getoverlaycolor(ba));
parent._listdata._clear();
parent.appUtils._configurelist(ba,parent._listdata,(int) (0));
parent.appUtils._configurelistitems(ba,parent._listdata,(int) (0));
// After this pass the list holds a single 25 dip divider; initStart clears it and adds its own
// rows.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (parent.appUtils._createdivider(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),parent.colorHelper._getfocuscolor(ba)).getObject()))),"");
parent._listdata._asview().setColor(parent.colorHelper._getoverlaycolor(ba));
if (true) break;

            }
        }

    }
}


	

    // Opens the bottom date picker for the end date and stores the picked value.
    public static class ResumableSub_dateStartAutorizado_Click extends BA.ResumableSub {
        public ResumableSub_dateStartAutorizado_Click(adminadduser2 parent, Object _value) {
            this.parent = parent;
            this._value = _value;
        }
        adminadduser2 parent;
        Object _value;
        /**
         * The start-date menu item, fetched from fieldValues only after the picker answers.
         */
        clsmenuitem _datestartautorizado = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // A picker view left from an earlier tap is detached before reinitializing, so
                    // only one picker view sits on the root.
                    if (parent.datePickerStart.IsInitialized()) {
                        parent.datePickerStart.view.RemoveViewFromParent();
                    }
                    parent.datePickerStart._initialize(ba, parent, "clsStart", parent.pageRoot);
                    parent.datePickerStart._settype(parent.datePickerStart._type_date);
                    parent.datePickerStart.title = "[FontAwesome=0xF274/] " + xc.getString(ba, "AUX.SELECT");
                    // Opens at the earlier pick when there is one; with dateStart 0 no date is
                    // preset here.
                    if (parent.dateStart > 0) {
                        parent.datePickerStart._setdate(parent.dateStart);
                    }
                    parent.datePickerStart._prepare();
                    parent.datePickerStart._show();
                    // Suspends until the picker raises clsstart_btnclick (prefix "clsStart" given
                    // to _initialize); its boolean and ticks arrive as result[0] and result[1].
                    Common.WaitFor("clsstart_btnclick", ba, this, null);
                    return;
                case 1:
                    state = -1;
                    _datestartautorizado = (clsmenuitem) parent.fieldValues.Get("dateStartAutorizado");
                    // Example: a confirmed pick returns true with its ticks, which go into
                    // dateStart and show on the item as a date; a cancel returns false, resets the
                    // label to BTN.SELECT and dateStart to 0.
                    if ((Boolean) result[0]) {
                        parent.dateStart = (Long) result[1];
                        _datestartautorizado.setValue(DateTime.Date(parent.dateStart));
                    } else {
                        _datestartautorizado.setValue(xc.getString(ba, "BTN.SELECT"));
                        parent.dateStart = 0;
                    }
                    break;
                }
            }
        }
    }

    /**
     * End-date picker flow as explicit states: 1–3 detach an old picker, 4 reinitializes it, 5–10
     * preset the date, 13 prepares and sleeps, 20 shows and waits, 21 stores the answer, and 14–18
     * apply it.
     */
    public static class ResumableSub_dateEndAutorizado_Click extends BA.ResumableSub {

        public ResumableSub_dateEndAutorizado_Click(adminadduser2 parent,
                Object _value) {
            this.parent = parent;
            this._value = _value;
        }

        adminadduser2 parent;
        long _dt = 0L;
        Object _value;
        boolean _result = false;
        clsmenuitem _dateendautorizado = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    break;
                case 1:
                    state = 4;
                    if (parent.datePickerEnd.IsInitialized()) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    parent.datePickerEnd.view.RemoveViewFromParent();
                    break;
                case 4:
                    state = 5;
                    parent.datePickerEnd._initialize(ba, parent, "clsEnd",
                            parent.pageRoot);
                    parent.datePickerEnd._settype(parent.datePickerEnd._type_date);
                    parent.datePickerEnd.title = "[FontAwesome=0xF274/] "
                            + xc.getString(ba, "AUX.SELECT");
                    parent.datePickerEnd._setdate(xc.getTheme(ba));
                    break;
                case 5:
                    state = 8;
                    // Preset order matters: the start date is applied first and a picked end date
                    // overrides it. Example: start set and dateEnd 0, so the picker opens on the
                    // start date.
                    if (parent.dateStart > 0) {
                        state = 7;
                    }
                    break;
                case 7:
                    state = 8;
                    parent.datePickerEnd._setdate(parent.dateStart);
                    break;
                case 8:
                    state = 13;
                    if (parent.dateEnd > 0) {
                        state = 10;
                    }
                    break;
                case 10:
                    state = 13;
                    parent.datePickerEnd._setdate(parent.dateEnd);
                    break;
                case 13:
                    state = 14;
                    parent.datePickerEnd.active = Common.True;
                    parent.datePickerEnd._prepare();
                    // Yields once before showing; the sub resumes at state 20.
                    Common.Sleep(ba, this, 0);
                    this.state = 20;
                    return;
                case 14:
                    state = 19;
                    if (_result) {
                        state = 16;
                    } else {
                        state = 18;
                    }
                    break;
                case 16:
                    state = 19;
                    parent.dateEnd = _dt;
                    _dateendautorizado
                            .setValue(DateTime.Date(parent.dateEnd));
                    break;
                case 18:
                    state = 19;
                    _dateendautorizado.setValue(xc.getString(ba,
                            "BTN.SELECT"));
                    parent.dateEnd = 0;
                    break;
                case 19:
                    state = -1;
                    break;
                case 20:
                    state = 14;
                    parent.datePickerEnd._show();
                    // Waits for clsend_btnclick from this picker (prefix "clsEnd"); the sub
                    // resumes at state 21 with the answer.
                    Common.WaitFor("clsend_btnclick", ba, this, null);
                    this.state = 21;
                    return;
                case 21:
                    state = 14;
                    // The answer is stored here and applied in state 14; a false result resets
                    // dateEnd to 0 and the label to BTN.SELECT.
                    _result = (Boolean) result[0];
                    _dt = (Long) result[1];
                    _dateendautorizado = (clsmenuitem) parent.fieldValues
                            .Get("dateEndAutorizado");
                    break;
                }
            }
        }
    }


// Builds the form: user data, unit, accesses, start/end dates, security options and remarks.
public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(adminadduser2 parent) {
this.parent = parent;
}
/**
 * Loop bounds and steps for the for-loops below, kept as fields because each loop runs across
 * switch states. Each limit is a list size minus 1, so an empty list gives -1 and the body never
 * runs.
 */
int limit115;
int limit128;
int limit218;
int limit237;
int limit30;
int limit35;
int step115;
int step128;
int step218;
int step237;
int step30;
int step35;
Map _usuario = null;
Map _propiedad = null;
clstitle _titlebar = null;
clssubtitle _subtitlebar = null;
List _listinputs = null;
/**
 * Set true when any of the three user values is empty; only then are the name, last name and email
 * fields shown.
 */
boolean _showuserinfo = false;
int _i = 0;
Map _input = null;
B4XViewWrapper _p2 = null;
B4XViewWrapper _p3 = null;
as_textfieldadvanced _localtxtfieldadvanced = null;
EditTextWrapper _et = null;
List _listunidades = null;
Map _property = null;
clsmenuitem _unit = null;
/**
 * Stays true while every access has a non-empty fechaAutorizacion, and also for an empty access
 * list.
 */
boolean _allaccessregistered = false;
List _accesos = null;
int _k = 0;
Map _acceso = null;
clsinfo _clsnotify2 = null;
int _j = 0;
clscheckbox _chk = null;
String _title = "";
clssubtitle _mnu2 = null;
clsmenuitem _mnu = null;
Map _security = null;
List _policies = null;
List _exclusions = null;
Map _policy = null;
Map _exclusion = null;
adminadduser2 parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

// The first pass only yields; after Sleep(0) the build starts at state 104.
case 0:
state = 1;
Common.Sleep(ba, this, 0);
state = 104;
break;

case 1:
state = 10;
this.step30 = 1;
// Scans the three inputs. Example: 3 inputs give limit 2, so _i runs 0, 1, 2 through states 105
// and 106.
limit30 = _listinputs.getSize() - 1;
_i = 0;
state = 105;
continue;

case 3:
state = 4;
_input = new Map();
_input = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listinputs.Get(_i));
continue;

case 4:
state = 9;
// Example: nombre filled, apellido "" and email filled; the empty apellido sets _showuserinfo, and
// all three fields are then shown.
if (_input.Get("value").equals("")) {
state = 6;
}
continue;

case 6:
state = 9;
_showuserinfo = true;
continue;

case 9:
state = 106;
continue;

case 10:
state = 25;
// With all three values filled no fields are added, so fieldValues gets no txt entries and
// SAVE_Click skips those checks and their keys.
if (_showuserinfo) {
state = 12;
}
continue;

case 12:
state = 13;
continue;

case 13:
state = 24;
this.step35 = 1;
limit35 = _listinputs.getSize() - 1;
_i = 0;
state = 107;
continue;

case 15:
state = 16;
_input = new Map();
_input = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listinputs.Get(_i));
// Recorded before the row is added, so it equals the row's position; the focus handler scrolls to
// it.
_input.Put("listDataIndex", parent._listdata._getsize());
_p2 = new B4XViewWrapper();
_p2 = parent.xui.CreatePanel(ba, "");
// Panels start 200 dip tall and shrink to the loaded field below; the inner panel is inset 10 dip
// on each side.
_p2.SetLayoutAnimated(0, 0, 0, parent.appUtils.PercentWidth(ba, 100.0), Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = parent.xui.CreatePanel(ba, "");
_p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, parent.appUtils.PercentWidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle", ba);
_localtxtfieldadvanced = parent._xtextfieldsingle;
// The clear button is shown only for fields that start empty.
_localtxtfieldadvanced = parent.appUtils.createTextField(ba, Common.createMap(new Object[]{"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title", _input.Get("hint"), "info", "", "text", _input.Get("value"), "hint", "", "ShowClearButton", _input.Get("value").equals("")}));
_p3.setHeight(_localtxtfieldadvanced.panel.getHeight());
// The outer panel is 10 dip taller than the field, which leaves a gap under each field.
_p2.setHeight(_localtxtfieldadvanced.panel.getHeight() + Common.DipToCurrent(10));
_localtxtfieldadvanced.tag = _input.getObject();
continue;

case 16:
state = 19;
if (!_localtxtfieldadvanced.getText().trim().equals("")) {
state = 18;
}
continue;

case 18:
state = 19;
_localtxtfieldadvanced._sethastext(true);
continue;

case 19:
state = 20;
_localtxtfieldadvanced.initialize();
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _localtxtfieldadvanced.getEditText().getObject());
// Default input is Android's text class (1) with its all-caps flag (4096); the email field
// replaces this below.
_et.setInputType(Bit.Or(1, 4096));
continue;

case 20:
state = 23;
if (_input.Get("tag").equals("EMAIL")) {
state = 22;
}
continue;

case 22:
state = 23;
_et.setInputType(Bit.Or(1, 32)); // the text class (1) with it: 32 alone reads as no class
continue;

case 23:
state = 108;
// Keys become txtNOMBRE, txtAPELLIDO and txtEMAIL, the names SAVE_Click looks up.
parent.fieldValues.Put("txt" + BA.ObjectToString(_input.Get("tag")), _localtxtfieldadvanced);
parent._listdata._add(_p2, "");
continue;

case 24:
state = 25;
continue;

case 25:
state = 26;
// Starts the unit section with a 25 dip card and an untitled title row; the sleep resumes at 109,
// which creates the empty unit list.
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateCard(ba, Common.DipToCurrent(25), parent.colorHelper.getFocusColor(ba)).getObject()), "");
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setTitle(parent.appUtils.Translate(ba, "TAG.UNIT"));
_titlebar.setTitleVisible(false);
_titlebar.setTopGap(0);
_titlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
Common.Sleep(ba, this, 0);
state = 109;
return;

case 26:
state = 33;
if (parent.filterMap.ContainsKey("property")) {
state = 28;
}
continue;

case 28:
state = 29;
_property = new Map();
_property = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.filterMap.Get("property"));
continue;

case 29:
state = 32;
// A property whose idUnidad is above 0 gives a one-entry unit list; otherwise the list stays empty
// and the unit has to be picked.
if ((int) BA.ObjectToNumber(_property.Get("idUnidad")) > 0) {
state = 31;
}
continue;

case 31:
state = 32;
_listunidades.Initialize();
_listunidades.Add(Common.createMap(new Object[]{"idUnidad", _property.Get("idUnidad"), "unidad", _property.Get("unidad")}).getObject());
continue;

case 32:
state = 33;
continue;

case 33:
state = 34;
_unit = new clsmenuitem();
// Recorded before the unit row is added, so it is that row's index; _unidad_click replaces the row
// at this index.
parent.fieldValues.Put("unitIndex", parent._listdata._getsize());
continue;

case 34:
state = 39;
// Exactly one unit gives a fixed row with idUnidad preset. Any other count gives a tappable row
// with event name "unit" and idUnidad 0, which SAVE_Click rejects until a unit is chosen.
if (_listunidades.getSize() == 1) {
state = 36;
continue;
}
state = 38;
continue;

case 36:
state = 39;
_unit = new clsmenuitem();
_unit._initialize(ba, parent, "");
_unit.setCaption(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0))).Get("unidad")));
_unit.setSelectable(true);
_unit.setEnabled(true);
_unit.setIcon(parent.appUtils.getIcon(ba, parent.appUtils.ICON_ARROW_FORWARD));
_unit.setBackground(parent.colorHelper.getLinkColor(ba));
_unit.setIconSize(parent.appUtils.getIconFromCode(ba, 983870));
_unit.setClickable(false);
_unit.data = ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0)));
_unit.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _unit.getView().getObject()), "");
parent.fieldValues.Put("idUnidad", ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0))).Get("idUnidad"));
continue;

case 38:
state = 39;
_unit = new clsmenuitem();
_unit._initialize(ba, parent, "unit");
_unit.setCaption(parent.appUtils.Translate(ba, "ACCESS.ERR-UNIT"));
_unit.setData(_listunidades.getObject());
_unit.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _unit.getView().getObject()), "");
parent.fieldValues.Put("idUnidad", 0);
continue;

case 39:
state = 40;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateCard(ba, Common.DipToCurrent(25), parent.colorHelper.getFocusColor(ba)).getObject()), "");
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setTitle(parent.appUtils.Translate(ba, "TAG.ACCESSES"));
_titlebar.setTitleVisible(true);
_titlebar.setTopGap(0);
_titlebar.build();
// Moves the title view down by the action bar view's height.
_titlebar.getView().setTop(parent._actionbar.getView().getHeight());
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
_allaccessregistered = true;
_accesos = new List();
// Requires property.accesses in the session user. The second access loop reads the same list again
// from parent.filterMap.
_accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.filterMap.Get("property"))).Get("accesses"));
continue;

case 40:
state = 47;
this.step115 = 1;
// Pre-scan over the accesses that only decides whether the not-available notice is shown.
limit115 = _accesos.getSize() - 1;
_k = 0;
state = 110;
continue;

case 42:
state = 43;
_acceso = new Map();
_acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _accesos.Get(_k));
continue;

case 43:
state = 46;
// Example: fechaAutorizacion values "x" and "" make the second access clear the flag, so no notice
// is shown.
if (_acceso.Get("fechaAutorizacion").equals("")) {
state = 45;
}
continue;

case 45:
state = 46;
_allaccessregistered = false;
continue;

case 46:
state = 111;
continue;

case 47:
state = 50;
if (_allaccessregistered) {
state = 49;
}
continue;

case 49:
state = 50;
_clsnotify2 = new clsinfo();
_clsnotify2._initialize(ba, parent, "");
// Notice text is two translated parts around the property's SNPropiedad value.
_clsnotify2.setText(parent.appUtils.Translate(ba, "ACCESS.NOTAVAILABLE1") + " " + BA.ObjectToString(_propiedad.Get("SNPropiedad")) + " " + parent.appUtils.Translate(ba, "ACCESS.NOTAVAILABLE2"));
_clsnotify2.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsnotify2.getView().getObject()), "");
continue;

case 50:
state = 65;
this.step128 = 1;
// The same access list is read again from filterMap; this loop adds one checkbox row per access.
limit128 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.filterMap.Get("property"))).Get("accesses"))).getSize() - 1;
_j = 0;
state = 112;
continue;

case 52:
state = 53;
_acceso = new Map();
_acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.filterMap.Get("property"))).Get("accesses"))).Get(_j));
_chk = new clscheckbox();
// Event name "autorizado" routes toggles to _autorizado_checkedchange; labelMap is the access map
// that handler stores.
_chk._initialize(ba, parent, "autorizado");
_chk.setLabel(BA.ObjectToString(_acceso.Get("acceso")));
_chk.checked = false;
_chk.labelMap = _acceso;
_chk.indent = 0;
_chk.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _chk.getView().getObject()), "");
_title = "";
continue;

case 53:
state = 64;
// Accesses with idAutorizado above 0 get a disabled checkbox plus a status row: *REQUESTED when
// fechaAutorizacion is empty, *REGISTERED otherwise.
if ((int) BA.ObjectToNumber(_acceso.Get("idAutorizado")) > 0) {
state = 55;
continue;
}
state = 63;
continue;

case 55:
state = 56;
_title = "";
_mnu2 = new clssubtitle();
_mnu2._initialize(ba, parent, "");
continue;

case 56:
state = 61;
if (_acceso.Get("fechaAutorizacion").equals("")) {
state = 58;
continue;
}
state = 60;
continue;

case 58:
state = 61;
_title = "*" + parent.appUtils.Translate(ba, "ACCESS.REQUESTED");
_mnu2.setSubtitleColor(parent.colorHelper.getSelectedRowColor(ba));
continue;

case 60:
state = 61;
_title = "*" + parent.appUtils.Translate(ba, "ACCESS.REGISTERED");
_mnu2.setSubtitleColor(parent.colorHelper.getRippleBaseColor(ba));
continue;

case 61:
state = 64;
_chk.setEnabled(false);
_title = _title;
_mnu2.setIcon(parent.appUtils.getStatusIcon(ba, parent.appUtils.ICON_ACCESS_STATUS));
_mnu2.setTitle(_title);
_mnu2.setTopGap(0);
_mnu2.setData(_acceso);
_mnu2.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu2.getView().getObject()), "");
continue;

case 63:
state = 64;
// Other accesses stay selectable: after one Sleep(0), state 114 enables the checkbox.
Common.Sleep(ba, this, 0);
state = 114;
return;

case 64:
state = 113;
// A 20 dip spacer closes each access entry, then state 113 advances _j.
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateSpacer(ba, Common.DipToCurrent(20)).getObject()), "");
continue;

case 65:
state = 66;
// Selections start empty, matching the checkboxes above, which were all built unchecked.
parent.selectedAccesses.Initialize();
parent.pendingItems.Initialize();
parent.itemMap.Initialize();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateCard(ba, Common.DipToCurrent(25), parent.colorHelper.getFocusColor(ba)).getObject()), "");
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.OPT-CONFIG"));
_titlebar.setTitleVisible(false);
_titlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.STARTEND"));
_subtitlebar.setTitleVisible(true);
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
_mnu = new clsmenuitem();
// Event name "dateStartAutorizado" ties taps to _datestartautorizado_click; the item is stored so
// the date sub can relabel it.
_mnu._initialize(ba, parent, "dateStartAutorizado");
_mnu._settext(parent.appUtils.Translate(ba, "BTN.SELECT"));
_mnu.setDescription(parent.appUtils.Translate(ba, "REGISTER.START"));
_mnu.setClickable(true);
_mnu.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu.getView().getObject()), "");
parent.fieldValues.Put("dateStartAutorizado", _mnu);
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "dateEndAutorizado");
_mnu._settext(parent.appUtils.Translate(ba, "BTN.SELECT"));
_mnu.setDescription(parent.appUtils.Translate(ba, "REGISTER.END"));
_mnu.setClickable(true);
_mnu.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu.getView().getObject()), "");
parent.fieldValues.Put("dateEndAutorizado", _mnu);
_security = new Map();
// Security data comes from property.security in filterMap; ContainsKey is called on it next, so it
// must be a map.
_security = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.filterMap.Get("property"))).Get("security"));
continue;

case 66:
state = 99;
// With neither key present the security section is skipped and the build goes straight to the
// remarks at state 99.
if (!_security.ContainsKey("policies") && !_security.ContainsKey("exclusions")) {
continue;
}
state = 68;
continue;

case 68:
state = 69;
_policies = new List();
_exclusions = new List();
// Both lists start empty, so a missing key counts as size 0 below.
_policies.Initialize();
_exclusions.Initialize();
continue;

case 69:
state = 74;
if (_security.ContainsKey("policies")) {
state = 71;
}
continue;

case 71:
state = 74;
_policies = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _security.Get("policies"));
continue;

case 74:
state = 75;
continue;

case 75:
state = 80;
if (_security.ContainsKey("exclusions")) {
state = 77;
}
continue;

case 77:
state = 80;
_exclusions = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _security.Get("exclusions"));
continue;

case 80:
state = 81;
continue;

case 81:
state = 84;
// The security header appears only if at least one of the two lists is non-empty.
if (_policies.getSize() <= 0 && _exclusions.getSize() <= 0) {
continue;
}
state = 83;
continue;

case 83:
state = 84;
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.OPT-SECURITY"));
_titlebar.setTitleVisible(false);
_titlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
continue;

case 84:
state = 91;
if (_policies.getSize() > 0) {
state = 86;
}
continue;

case 86:
state = 87;
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.OPT-POLICY") + ":");
_subtitlebar.setIcon(parent.appUtils.getSubtitleIcon(ba, parent.appUtils.ICON_ARROW_FORWARD));
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
continue;

case 87:
state = 90;
this.step218 = 1;
limit218 = _policies.getSize() - 1;
_i = 0;
state = 115;
continue;

case 89:
state = 116;
_policy = new Map();
_policy = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _policies.Get(_i));
_chk = new clscheckbox();
// Event name "policy" routes toggles to _policy_checkedchange; rows are indented 20 dip under the
// subtitle.
_chk._initialize(ba, parent, "policy");
_chk.setLabel(BA.ObjectToString(_policy.Get("policy")));
_chk.checked = false;
_chk.labelMap = _policy;
_chk.indent = Common.DipToCurrent(20);
_chk.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _chk.getView().getObject()), "");
continue;

case 90:
state = 91;
continue;

case 91:
state = 98;
if (_exclusions.getSize() > 0) {
state = 93;
}
continue;

case 93:
state = 94;
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.OPT-EXCLUSION") + ":");
_subtitlebar.setIcon(parent.appUtils.getSubtitleIcon(ba, parent.appUtils.ICON_ARROW_FORWARD));
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
continue;

case 94:
state = 97;
this.step237 = 1;
limit237 = _exclusions.getSize() - 1;
_i = 0;
state = 117;
continue;

case 96:
state = 118;
_exclusion = new Map();
_exclusion = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _exclusions.Get(_i));
_chk = new clscheckbox();
// Event name "exclusion" routes toggles to _exclusion_checkedchange, with the same 20 dip indent.
_chk._initialize(ba, parent, "exclusion");
_chk.setLabel(BA.ObjectToString(_exclusion.Get("exclusion")));
_chk.checked = false;
_chk.labelMap = _exclusion;
_chk.indent = Common.DipToCurrent(20);
_chk.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _chk.getView().getObject()), "");
continue;

case 97:
state = 98;
continue;

case 98:
state = 99;
continue;

case 99:
state = 100;
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.ADDITIONAL"));
_subtitlebar.setTitleVisible(true);
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
_p2 = new B4XViewWrapper();
_p2 = parent.xui.CreatePanel(ba, "");
_p2.SetLayoutAnimated(0, 0, 0, parent.appUtils.PercentWidth(ba, 100.0), Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = parent.xui.CreatePanel(ba, "");
_p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, parent.appUtils.PercentWidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle", ba);
_localtxtfieldadvanced = parent._xtextfieldsingle;
// The remarks field starts empty with the clear button shown.
_localtxtfieldadvanced = parent.appUtils.createTextField(ba, Common.createMap(new Object[]{"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title", parent.appUtils.Translate(ba, "REGISTER.OPT-OBS"), "info", "", "text", "", "hint", "", "ShowClearButton", true}));
_p3.setHeight(_localtxtfieldadvanced.panel.getHeight());
_p2.setHeight(_localtxtfieldadvanced.panel.getHeight() + Common.DipToCurrent(10));
// A fresh map for the tag; listDataIndex is the size before this row is added, so it is the
// remarks row's index.
_input.Initialize();
_input.Put("listDataIndex", parent._listdata._getsize());
_localtxtfieldadvanced.tag = _input.getObject();
continue;

case 100:
state = 103;
if (!_localtxtfieldadvanced.getText().trim().equals("")) {
state = 102;
}
continue;

case 102:
state = 103;
_localtxtfieldadvanced._sethastext(true);
continue;

case 103:
state = -1;
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _localtxtfieldadvanced.getEditText().getObject());
// Text class with Android's capitalize-words flag (8192).
_et.setInputType(Bit.Or(1, 8192));
_localtxtfieldadvanced.initialize();
// Stored as txtOBSERVACIONES; SAVE_Click reads it without a presence check, so this entry must
// exist before saving.
parent.fieldValues.Put("txtOBSERVACIONES", _localtxtfieldadvanced);
parent._listdata._add(_p2, "");
// Leaves 100 dip of trailing space under the last field.
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateSpacer(ba, Common.DipToCurrent(100)).getObject()), "");
// A final short sleep; state 119 then ends the sub.
Common.Sleep(ba, this, 1);
state = 119;
return;

case 104:
state = 1;
// Clears the field registry and both dates so nothing from an earlier form is reused.
parent.fieldValues.Initialize();
parent.dateStart = 0;
parent.dateEnd = 0;
// filterMap and _usuario refer to the same session map; _propiedad is its "property" entry.
parent.filterMap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._main._sessionmap.Get("preRegister"));
parent._listdata._clear();
_usuario = new Map();
_usuario = parent.filterMap;
_propiedad = new Map();
_propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _usuario.Get("property"));
parent.selectedAccesses.Initialize();
parent.pendingItems.Initialize();
parent.itemMap.Initialize();
parent.itemList.Initialize();
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
// The page title is the user's movil value passed through Translate_format.
_titlebar.setTitle(parent.appUtils.Translate_format(ba, BA.ObjectToString(_usuario.Get("movil"))));
_titlebar.setTitleVisible(false);
_titlebar.setTopGap(0);
_titlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.INFO"));
_subtitlebar.setTitleVisible(true);
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
_listinputs = new List();
_listinputs.Initialize();
// Three inputs in display order; each carries its hint, the tag used for its fieldValues key and
// the current value.
_listinputs.Add(Common.createMap(new Object[]{"hint", parent.appUtils.Translate(ba, "TAG.NAME"), "tag", "NOMBRE", "value", _usuario.Get("nombre")}).getObject());
_listinputs.Add(Common.createMap(new Object[]{"hint", parent.appUtils.Translate(ba, "TAG.LASTNAME"), "tag", "APELLIDO", "value", _usuario.Get("apellido")}).getObject());
_listinputs.Add(Common.createMap(new Object[]{"hint", parent.appUtils.Translate(ba, "TAG.EMAIL"), "tag", "EMAIL", "value", _usuario.Get("email")}).getObject());
_showuserinfo = false;
continue;

case 105:
{
state = 10;
int step30 = this.step30;
// Generic for-loop test: with step 1 it loops while _i <= limit30, otherwise it moves on to state
// 10 after the loop.
if (step30 > 0 && _i <= limit30 || step30 < 0 && _i >= limit30) {
state = 3;
}
continue;
}

case 106:
state = 105;
_i += this.step30;
continue;

case 107:
{
state = 24;
int step35 = this.step35;
if (step35 > 0 && _i <= limit35 || step35 < 0 && _i >= limit35) {
state = 15;
}
continue;
}

case 108:
state = 107;
_i += this.step35;
continue;

case 109:
state = 26;
parent._listdata._asview().setColor(parent.colorHelper.getOverlayColor(ba));
_listunidades = new List();
_listunidades.Initialize();
continue;

case 110:
{
state = 47;
int step115 = this.step115;
if (step115 > 0 && _k <= limit115 || step115 < 0 && _k >= limit115) {
state = 42;
}
continue;
}

case 111:
state = 110;
_k += this.step115;
continue;

case 112:
{
state = 65;
int step128 = this.step128;
if (step128 > 0 && _j <= limit128 || step128 < 0 && _j >= limit128) {
state = 52;
}
continue;
}

case 113:
state = 112;
_j += this.step128;
continue;

case 114:
// Resumed after the Sleep(0) in state 63.
state = 64;
_chk.setEnabled(true);
continue;

case 115:
{
state = 90;
int step218 = this.step218;
if (step218 > 0 && _i <= limit218 || step218 < 0 && _i >= limit218) {
state = 89;
}
continue;
}

case 116:
state = 115;
_i += this.step218;
continue;

case 117:
{
state = 97;
int step237 = this.step237;
if (step237 > 0 && _i <= limit237 || step237 < 0 && _i >= limit237) {
state = 96;
}
continue;
}

case 118:
state = 117;
_i += this.step237;
continue;

case 119:
state = -1;
continue;

default:
continue;
}
        // A break out of the switch ends this pass; the sub continues only when a scheduled Sleep
        // resumes it at the stored state.
        return;
    }
}
}

	
	/**
	 * Validates the form, builds the request map _odata and posts it. The first failing check sets
	 * the warning, and nothing is posted when any check failed.
	 */
	public static class ResumableSub_SAVE_Click extends BA.ResumableSub {
		/**
		 * Key snapshots and counters for the three collection loops, kept as fields because each
		 * loop runs across switch states.
		 */
		BA.IterableList group50;
		BA.IterableList group54;
		BA.IterableList group58;
		int groupLen50;
		int groupLen54;
		int groupLen58;
		int index50;
		int index54;
		int index58;
		/**
		 * Turns false at the first failed check; later checks test it first, so _txterror keeps
		 * the first failure's message.
		 */
		boolean _cancontinue = false;
		String _txterror = "";
		Map _odata = null;
		as_textfieldadvanced _localtxtfield = null;
		String _idunidad = "";
		List _listaccesos = null;
		List _listpolicies = null;
		List _listexclusions = null;
		String _k = "";
		String _datestartautorizado = "";
		String _dateendautorizado = "";
		as_textfieldadvanced _txtobservaciones = null;
		httpjob _joblocal = null;
		Map _map1 = null;
		auxerror500 _auxerror = null;
		adminadduser2 parent;
		public ResumableSub_SAVE_Click(adminadduser2 parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each state is one step of the resumable SAVE_Click sub; WaitFor and Sleep return and resume at the next state.
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					state = 1;
					_cancontinue = parent.__c.True;
					_txterror = "";
					_odata = new Map();
					_odata.Initialize();
					// Every request starts with the property id plus idControl and movil from the
					// preRegister map.
					_odata.Put((Object)("idPropiedad"), (Object)(parent.appUtils._getidpropiedad(ba)));
					_odata.Put((Object)("idControl"), (Object)(parent.filterMap.Get((Object)("idControl"))));
					_odata.Put((Object)("movil"), (Object)(parent.filterMap.Get((Object)("movil"))));
					if (true) break;

				case 1:
					state = 8;
					// Skipped when the name field was never built because all user values were
					// filled; then no nombre key is sent.
					if (parent.fieldValues.ContainsKey((Object)("txtNOMBRE")) && _cancontinue) { 
						state = 3;
					}
					if (true) break;

				case 3:
					state = 4;
					_localtxtfield = (as_textfieldadvanced)(parent.fieldValues.Get((Object)("txtNOMBRE")));
					// Sent trimmed and upper-cased; the emptiness check below also uses the
					// trimmed text.
					_odata.Put((Object)("nombre"), (Object)(_localtxtfield._gettext().trim().toUpperCase()));
					if (true) break;

				case 4:
					state = 7;
					if (_localtxtfield._gettext().trim().equals("")) { 
						state = 6;
					}
					if (true) break;

				case 6:
					state = 7;
					_cancontinue = parent.__c.False;
					_txterror = parent.appUtils._translate(ba,"VALIDATE.NAME");
					if (true) break;

				case 7:
					state = 8;
					;
					if (true) break;

				case 8:
					state = 15;
					if (parent.fieldValues.ContainsKey((Object)("txtAPELLIDO")) && _cancontinue) { 
						state = 10;
					}
					if (true) break;

				case 10:
					state = 11;
					_localtxtfield = (as_textfieldadvanced)(parent.fieldValues.Get((Object)("txtAPELLIDO")));
					_odata.Put((Object)("apellido"), (Object)(_localtxtfield._gettext().trim().toUpperCase()));
					if (true) break;

				case 11:
					state = 14;
					if (_localtxtfield._gettext().trim().equals("")) { 
						state = 13;
					}
					if (true) break;

				case 13:
					state = 14;
					_cancontinue = parent.__c.False;
					_txterror = parent.appUtils._translate(ba,"VALIDATE.LASTNAME");
					if (true) break;

				case 14:
					state = 15;
					;
					if (true) break;

				case 15:
					state = 24;
					if (parent.fieldValues.ContainsKey((Object)("txtEMAIL")) && _cancontinue) { 
						state = 17;
					}
					if (true) break;

				case 17:
					state = 18;
					_localtxtfield = (as_textfieldadvanced)(parent.fieldValues.Get((Object)("txtEMAIL")));
					_odata.Put((Object)("email"), (Object)(_localtxtfield._gettext().trim().toUpperCase()));
					if (true) break;

				case 18:
					state = 23;
					// An empty email gives VALIDATE.EMAIL; non-empty text that _isvalidemail
					// rejects gives VALIDATE.EMAIL2.
					if (_localtxtfield._gettext().trim().equals("")) { 
						state = 20;
					}
					else {
						if (parent.__c.Not(parent.appUtils._isvalidemail(ba,_localtxtfield._gettext().trim()))) { 
							state = 22;
						}
					}
					if (true) break;

				case 20:
					state = 23;
					_cancontinue = parent.__c.False;
					_txterror = parent.appUtils._translate(ba,"VALIDATE.EMAIL");
					if (true) break;

				case 22:
					state = 23;
					_cancontinue = parent.__c.False;
					_txterror = parent.appUtils._translate(ba,"VALIDATE.EMAIL2");
					if (true) break;

				case 23:
					state = 24;
					;
					if (true) break;

				case 24:
					state = 25;
					// idUnidad stays 0 until a unit is fixed or picked, so it reads "0" here in
					// that case.
					_idunidad = BA.ObjectToString(parent.fieldValues.Get((Object)("idUnidad")));
					if (true) break;

				case 25:
					state = 30;
					// Example: no unit picked and every field valid gives REGISTER.WARN5. After an
					// earlier failure the branch goes to 29, so idUnidad is still put.
					if (_idunidad.equals(BA.NumberToString(0)) && _cancontinue) { 
						state = 27;
					}
					else {
						state = 29;
					}
					if (true) break;

				case 27:
					state = 30;
					_cancontinue = parent.__c.False;
					_txterror = parent.appUtils._translate(ba,"REGISTER.WARN5");
					if (true) break;

				case 29:
					state = 30;
					_odata.Put((Object)("idUnidad"), (Object)(_idunidad));
					if (true) break;

				case 30:
					state = 31;
					_listaccesos = new List();
					_listpolicies = new List();
					_listexclusions = new List();
					_listaccesos.Initialize();
					_listpolicies.Initialize();
					_listexclusions.Initialize();
					if (true) break;

				case 31:
					state = 48;
					// At least one access is required; the three collection loops run only when
					// this check passes or an earlier check already failed.
					if (_cancontinue && parent.selectedAccesses.getSize()==0) { 
						state = 33;
					}
					else {
						state = 35;
					}
					if (true) break;

				case 33:
					state = 48;
					_cancontinue = parent.__c.False;
					_txterror = parent.appUtils._translate(ba,"REGISTER.WARN6");
					if (true) break;

				case 35:
					state = 36;
					if (true) break;

				case 36:
					state = 39;
					// Copies the stored maps, one per checked row, in the map's key order; states
					// 79 and 80 form the loop.
					group50 = parent.selectedAccesses.Keys();
					index50 = 0;
					groupLen50 = group50.getSize();
					state = 79;
					if (true) break;

				case 38:
					state = 80;
					_listaccesos.Add(parent.selectedAccesses.Get((Object)(_k)));
					if (true) break;

				case 39:
					state = 40;
					_odata.Put((Object)("accesses"), (Object)(_listaccesos.getObject()));
					if (true) break;

				case 40:
					state = 43;
					// Policies and exclusions are collected the same way; with none checked they
					// are sent as empty lists.
					group54 = parent.pendingItems.Keys();
					index54 = 0;
					groupLen54 = group54.getSize();
					state = 81;
					if (true) break;

				case 42:
					state = 82;
					_listpolicies.Add(parent.pendingItems.Get((Object)(_k)));
					if (true) break;

				case 43:
					state = 44;
					_odata.Put((Object)("policies"), (Object)(_listpolicies.getObject()));
					if (true) break;

				case 44:
					state = 47;
					group58 = parent.itemMap.Keys();
					index58 = 0;
					groupLen58 = group58.getSize();
					state = 83;
					if (true) break;

				case 46:
					state = 84;
					_listexclusions.Add(parent.itemMap.Get((Object)(_k)));
					if (true) break;

				case 47:
					state = 48;
					_odata.Put((Object)("exclusions"), (Object)(_listexclusions.getObject()));
					if (true) break;

				case 48:
					state = 49;
					_datestartautorizado = "";
					if (true) break;

				case 49:
					state = 54;
					if (parent.dateStart>0) { 
						state = 51;
					}
					if (true) break;

				case 51:
					state = 54;
					// Dates are sent as DateTime.Date strings; an unset date (0) is sent as an
					// empty string.
					_datestartautorizado = parent.__c.DateTime.Date(parent.dateStart);
					if (true) break;

				case 54:
					state = 55;
					_dateendautorizado = "";
					if (true) break;

				case 55:
					state = 60;
					if (parent.dateEnd>0) { 
						state = 57;
					}
					if (true) break;

				case 57:
					state = 60;
					_dateendautorizado = parent.__c.DateTime.Date(parent.dateEnd);
					if (true) break;

				case 60:
					state = 61;
					_odata.Put((Object)("dateStartAutorizado"), (Object)(_datestartautorizado));
					_odata.Put((Object)("dateEndAutorizado"), (Object)(_dateendautorizado));
					// Remarks are sent as typed, without trimming or upper-casing.
					_txtobservaciones = (as_textfieldadvanced)(parent.fieldValues.Get((Object)("txtOBSERVACIONES")));
					_odata.Put((Object)("observaciones"), (Object)(_txtobservaciones._gettext()));
					if (true) break;

				case 61:
					state = 78;
					if (parent.__c.Not(_cancontinue)) { 
						state = 63;
					}
					else {
						state = 65;
					}
					if (true) break;

				case 63:
					state = 78;
					// Validation failed: only a WARNING toast with the first error is shown, and
					// nothing is posted.
					parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {"msg",(Object)(_txterror),"template","WARNING"})));
					if (true) break;

				case 65:
					state = 66;
					_odata.Put((Object)("auth"), (Object)(parent.__c.True));
					_joblocal = new httpjob();
					_joblocal._initialize(ba,"",parent);
					// Posts _odata to /admin/users/add with auth True, a fixed User-Agent header
					// and a 10000 ms timeout; the loading overlay stays up until the job finishes.
					_joblocal = parent.appUtils._preparepostjob(ba,"/admin/users/add",_joblocal,_odata);
					_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
					_joblocal._getrequest().setTimeout((int) (10000));
					parent.loadingOverlay._show(parent.appUtils._translate(ba,"REGISTER.REGISTERING"));
					// Waits for jobdone from this job only, which is passed as the sender filter;
					// the sub resumes at 85 with the job in result[0].
					parent.__c.WaitFor("jobdone", ba, this, _joblocal);
					state = 85;
					return;
				case 85:
					state = 66;
					_joblocal = (httpjob) result[0];
					parent.loadingOverlay._hide();
					;
					if (true) break;

				case 66:
					state = 77;
					// A failed job shows the auxerror500 view; a successful one is parsed as JSON
					// and its "code" decides the outcome.
					if (_joblocal._success) { 
						state = 68;
					}
					else {
						state = 76;
					}
					if (true) break;

				case 68:
					state = 69;
					_map1 = new Map();
					_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
					if (true) break;

				case 69:
					state = 74;
					// Code 0 counts as success: the main page's _download runs with the property
					// id and units True, the admin menu page is shown, and the translated status
					// becomes a SUCCESS toast; any other code shows it as DANGER.
					if (0==BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
						state = 71;
					}
					else {
						state = 73;
					}
					if (true) break;

				case 71:
					state = 74;
					parent.pageManager._mainpage(ba)._download(parent.__c.createMap(new Object[] {"idPropiedadAdmin",(Object)(parent.appUtils._getidpropiedad(ba)),"units",(Object)(parent.__c.True)}));
					parent.pageManager._getmanager(ba)._showpage("pAdminMenu");
					parent.appUtils._setcurrentpage(ba,"pAdminMenu");
					parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {"template","SUCCESS","msg",(Object)(parent.appUtils._translate(ba,BA.ObjectToString(_map1.Get((Object)("status")))))})));
					if (true) break;

				case 73:
					state = 74;
					parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {"msg",(Object)(parent.appUtils._translate(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),"template","DANGER"})));
					if (true) break;

				case 74:
					state = 77;
					;
					if (true) break;

				case 76:
					state = 77;
					_auxerror = new auxerror500();
					_auxerror._initialize(ba,parent.pageRoot);
					_auxerror._show();
					if (true) break;

				case 77:
					state = 78;
					// The job is released on both the success and failure paths, followed by one
					// Sleep(0) before the sub ends.
					_joblocal._release();
					parent.__c.Sleep(ba,this,0);
					state = 86;
					return;
				case 86:
					state = 78;
					;
					;
					if (true) break;

				case 78:
					state = -1;
					;
					if (true) break;
				case 79: {
					state = 39;
					// Key loop test: while index50 < groupLen50 the next key goes into _k and the
					// loop body runs at 38; otherwise the sub continues at 39.
					if (index50 < groupLen50) {
						state = 38;
						_k = BA.ObjectToString(group50.Get(index50));}
					;
					if (true) break;
				}
				case 80:
					state = 79;
					index50 = index50 + 0 + 1;
					;
					if (true) break;
				case 81: {
					state = 43;
					if (index54 < groupLen54) {
						state = 42;
						_k = BA.ObjectToString(group54.Get(index54));}
					;
					if (true) break;
				}
				case 82:
					state = 81;
					index54 = index54 + 0 + 1;
					;
					if (true) break;
				case 83: {
					state = 47;
					if (index58 < groupLen58) {
						state = 46;
						_k = BA.ObjectToString(group58.Get(index58));}
					;
					if (true) break;
				}
				case 84:
					state = 83;
					index58 = index58 + 0 + 1;
					;
					if (true) break;
				}
			}
		}
		}
}
