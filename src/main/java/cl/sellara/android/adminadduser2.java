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

public class adminadduser2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances and filled once, by the first instance to initialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper pageRoot = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper bodyPanel = null;
    public clsactionbar _actionbar = null;
    public String cachedKeyA = "";
    public String cachedKeyB = "";
    public customlistview _listdata = null;
    public Map selectedAccesses = null;
    public Map pendingItems = null;
    public Map itemMap = null;
    public List itemList = null;
    public Map filterMap = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public Map fieldValues = null;
    public long dateStart = 0L;
    public long dateEnd = 0L;
    public clsbottomdatepicker datePickerStart = null;
    public clsbottomdatepicker datePickerEnd = null;
    public auxclsunitselect unitSelector = null;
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

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            // The BA is built only once per instance, so calling this again keeps the existing
            // one.
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminadduser2");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode, _class_globals is called by reflection and the method returns without
        // raising the class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", adminadduser2.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _autorizado_checkedchange(boolean checked) throws Exception {
        _prepareforselectionchange();
        clscheckbox checkBox = (clscheckbox) Common.Sender(ba);
        new Map();
        Map map = checkBox._itemdata;
        // Checked accesses are kept under the key "A" + idAcceso
        if (checked) {
            // Checking the same access again replaces its entry, so each idAcceso is stored at
            // most once.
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
            // The keys are cached before rebuilding, so the page is rebuilt only once per change
            // of keys.
            _b4xpage_created(pageRoot);
        }
        // The page fades in over 300 ms.
        pageRoot.SetVisibleAnimated(300, true);
        return "";
    }

    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        // The resumable sub starts at once. The wrapper is returned so the caller can wait for its
        // result.
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public void _b4xpage_created(B4XViewWrapper root) throws Exception {
        // Returns as soon as the resumable sub first waits, before the page is fully built.
        new ResumableSub_B4XPage_Created(this, root).resume(ba, null);
    }

    public String _b4xpage_invisible() throws Exception {
        // The root may not be initialized yet if the page was never created.
        if (pageRoot.IsInitialized()) {
            pageRoot.setVisible(false);
            pageRoot.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * This only creates the wrappers. The maps and list stay uninitialized until
     * initializeCollections runs.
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
     * Re-initializing replaces any entries gathered earlier, including the selected accesses.
     */
    public String initializeCollections() throws Exception {
        selectedAccesses.Initialize();
        pendingItems.Initialize();
        itemMap.Initialize();
        itemList.Initialize();
        filterMap.Initialize();
        filterMap.Initialize();
        fieldValues.Initialize();
        // The list view is cleared only after it has been initialized.
        if (_listdata.IsInitialized()) {
            _listdata._clear();
        }
        return "";
    }

    public void _dateendautorizado_click(Object sender) throws Exception {
        // Both click handlers return when their resumable sub first waits.
        new ResumableSub_dateEndAutorizado_Click(this, sender).resume(ba, null);
    }

    public void _datestartautorizado_click(Object sender) throws Exception {
        new ResumableSub_dateStartAutorizado_Click(this, sender).resume(ba, null);
    }
}
