package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper contentView = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper rootView = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public List itemList = null;
    public String serverUrl = "";
    public clsbadgermenu badgeMenu = null;
    public anywheresoftware.b4a.objects.Timer timer = null;
    public anywheresoftware.b4a.objects.collections.Map data = null;
    public anywheresoftware.b4a.objects.collections.List selectedItems = null;
    public anywheresoftware.b4a.objects.collections.Map controls = null;
    public b4xseekbar _xseekbar = null;
    public asrangeseekbar _xrangeseekbar = null;
    public String pendingValue = "";
    public MapFragmentWrapper _gmapf = null;
    public MapFragmentWrapper _gmapfbig = null;
    public int pageIndex = 0;
    public int selectedIndex = 0;
    public long lastTickMillis = 0L;
    public clsbottomconfirm bottomConfirm = null;
    public anywheresoftware.b4a.objects.Timer refreshTimer = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public as_textfieldadvanced textFieldAdvanced = null;
    public as_textfieldadvanced _xtextfieldmulti = null;
    public auxaddresspicker addressPicker = null;
    public B4XViewWrapper footerView = null;
    public clspd loadingOverlay = null;

    /**
     * Every call makes fresh instances, so anything held in the earlier objects is dropped.
     */
    public String _class_globals() throws Exception {
        //DEFINO LAS VARIABLES GLOBALES DE LA PAGINA

        contentView = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        rootView = new B4XViewWrapper();
        _actionbar = new cl.sellara.android.clsactionbar();
        _listdata = new b4a.example3.customlistview();
        _listdata1 = new b4a.example3.customlistview();
        _listdata2 = new b4a.example3.customlistview();
        itemList = new List();
        serverUrl = "";
        badgeMenu = new cl.sellara.android.clsbadgermenu();
        timer = new anywheresoftware.b4a.objects.Timer();
        data = new Map();
        selectedItems = new List();
        settingsMap = new Map();
        cacheMap = new Map();
        controls = new Map();
        _xseekbar = new b4xseekbar();
        _xrangeseekbar = new asrangeseekbar();
        googleMap = new MapFragmentWrapper.GoogleMapWrapper();
        googleMap2 = new MapFragmentWrapper.GoogleMapWrapper();
        datePicker = new clsbottomdatepicker();
        pickerView = new B4XViewWrapper();
        isLoaded = false;
        pendingValue = "";
        _gmapf = new MapFragmentWrapper();
        _gmapfbig = new MapFragmentWrapper();
        marker1 = new MapFragmentWrapper.MarkerWrapper();
        marker2 = new MapFragmentWrapper.MarkerWrapper();
        pageIndex = 0;
        selectedIndex = 0;
        lastTickMillis = 0L;
        bottomConfirm = new clsbottomconfirm();
        lastMessage = "";
        isBusy = false;
        pendingMap = new Map();
        refreshTimer = new Timer();
        _xtextfieldsingle = new as_textfieldadvanced();
        textFieldAdvanced = new as_textfieldadvanced();
        _xtextfieldmulti = new as_textfieldadvanced();
        addressPicker =new auxaddresspicker();
        footerView = new B4XViewWrapper();
        loadingOverlay = new clspd();

        // Subs return an empty string when they have nothing to give back.
        return "";
    }

    public void _clsagenda_click() throws Exception{
        // The click starts a resumable sub and returns at its first wait, so callers must not
        // expect the agenda work to be finished.
        new ResumableSub_clsAgenda_Click(this).resume(ba, null);
    }

    public String _clsnotificaciones_click(Object csPage) throws Exception {

        // The checkbox must already be stored in controls under this key, or the cast yields null
        // and the toggle throws.
        clscheckbox notify = (clscheckbox) controls.Get("idControlNotify");

        notify.setChecked(Common.Not(notify.isChecked()));

        return "";
    }

    public String _clsschedule_click(Object secPage) throws Exception {
        // Needs "idPolicy" in controls before any tap, the same rule as the notify toggle.
        clscheckbox policy = (clscheckbox) controls.Get("idPolicy");
        policy.setChecked(Common.Not(policy.isChecked()));
        return "";
    }

    public String _contacts_contactsupdate(Map match) throws Exception {
        // An empty match map does nothing, not even close the contacts page.
        if(match.getSize()>0){
            // CallSubDelayed queues HOME_Click on that page to run after this event returns, so
            // the field below is filled before the contacts page handles it.
            Common.CallSubDelayed(ba, b4xpages.getPage(ba, "pAuxClsContacts"), "HOME_Click");

            // Each picked contact's key is written into the mobile field
            BA.IterableList matchKeys = match.Keys();
            int step8 = matchKeys.getSize();
            int i = 0;
            // The bound is size minus one, so three keys give passes with i at 0, 1 and 2.
            for ( i = 0;i <= step8 - 1; i++) {
                String key = BA.ObjectToString(matchKeys.Get(i));

                // The "movil" text field must be registered in controls before contacts report
                // back.
                as_textfieldadvanced entry1 =(as_textfieldadvanced)controls.Get("movil");
                entry1.getEditText().setText(BA.ObjectToCharSequence(xc.formatValue(ba,key)));
            }
        }

        return "";
    }
}
