/*
 * Drives an admin page that lists a property's accesses in an expandable list and lets the user
 * change an access's status. Page creation builds the action bar, list, dialogs and timer, then
 * _refresh_click posts to the accesses list endpoint; on success the reply's accesses go through
 * xc.setPropertyData and _createaccess rebuilds the list from main.adminData. Each shown access
 * becomes a tappable title row plus a detail panel whose map value records isTitle, its list index
 * and its full height, which _acceso_click and _actionbar_search use to open, fold and filter
 * rows. Tapping the status row runs _status_click, which asks for the new status in a bottom
 * sheet, posts it and, on success, rebuilds the list. The asynchronous flows are resumable-sub
 * state machines that pause on Sleep or WaitFor and continue at the state set before returning.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adminstatusaccess extends B4AClass.ImplB4AClass implements BA.SubDelegator {

/**
 * Static, so the sub table loaded by the first instance in innerInitialize is shared by every
 * later instance of this page.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper rootPanel = null;
public B4XViewWrapper.XUI xui = null;
public B4XViewWrapper pageView = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public List dataList = null;
/**
 * Holds the main._layoutsuffix value the page was last built with; _b4xpage_appear compares it
 * against the current value to decide whether to rebuild.
 */
public String cachedPropiedad = "";
/**
 * Holds the main._language value the page was last built with; a change, like a layout suffix
 * change, makes _b4xpage_appear run _b4xpage_created again.
 */
public String propertyId = "";
public clsbadgermenu badgerMenu = null;
/**
 * Initialized in _b4xpage_created with a 2000 ms interval and "tmrSearch" event name;
 * _actionbar_search switches it off before filtering.
 */
public Timer searchTimer = null;
/**
 * Reused for every prompt: _status_click detaches its old base panel and initializes it again
 * before adding the three status buttons.
 */
public clsbottomconfirm bottomConfirm = null;
/**
 * Handed to addSwipe through the delayed call in _b4xpage_created; _listdata_scrollchanged only
 * touches it once it reports initialized.
 */
public clvswipe swipeView = null;
public B4XViewWrapper layoutPanel = null;
/**
 * Shown while HTTP requests run and hidden at the end of every resumable sub in this class,
 * including the no-data path of createAccess.
 */
public clspd progressDialog = null;
public dateutils dateUtils = null;
public main _main = null;
public xc appUtils = null;
public col colorUtils = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Builds the BA only on the first call; the sub table is loaded from the class by reflection once
 * and kept in the static htSubs so later instances reuse it.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminstatusaccess");
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    // In shell mode class_globals is invoked reflectively with a null argument and the event raise
    // below is skipped; otherwise it is raised as the class_globals event.
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", adminstatusaccess.class).invoke(this, new Object[]{null});
        return;
    }
    this.ba.raiseEvent2(null, true, "class_globals", false);
}

	/**
	 * Back-button handling for the page. Both branches finish with False, so this page declines
	 * the close either way; when the action bar menu is visible, _home_click runs first to hide
	 * the bottom sheet or close the admin menu page.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminstatusaccess parent) {
			this.parent = parent;
		}
		cl.sellara.android.adminstatusaccess parent;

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
                // State 4 is the default; the menu check only diverts to state 3, which runs
                // _home_click before returning the same False.
                if (parent._actionbar.isMenuVisible()) { 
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

            default:
                break;
        }
    }
		}
	}

	/**
	 * Rebuilds the whole access list from main.adminData's "accesses" entry: for each access with
	 * relay above 0 it adds an optional separator, a title row and a detail panel listing status,
	 * sector and any deviceShadow readings. Loop counters, limits and every view built so far are
	 * fields because the state machine returns between states.
	 */
	public static class ResumableSub_createAccess extends BA.ResumableSub {
		public ResumableSub_createAccess(cl.sellara.android.adminstatusaccess parent) {
			this.parent = parent;
		}
		cl.sellara.android.adminstatusaccess parent;
		int _counter = 0;
		anywheresoftware.b4a.objects.collections.List _accesos = null;
		int _i = 0;
		anywheresoftware.b4a.objects.collections.Map _acceso = null;
		anywheresoftware.b4a.objects.B4XViewWrapper _pout = null;
		xuilabel _xaccess = null;
		xuilabel _xonline = null;
		String _status = "";
		anywheresoftware.b4a.objects.collections.Map _acceso1 = null;
		anywheresoftware.b4a.objects.collections.List _objects = null;
		int _ic = 0;
		int _rssi = 0;
		xuilabel _dummy = null;
		anywheresoftware.b4a.objects.B4XViewWrapper _pglobal = null;
		int _j = 0;
		String _evt = "";
		xuilabel _name = null;
		xuilabel _value = null;
		xuilabel _icon = null;
		anywheresoftware.b4a.objects.collections.Map _acceso2 = null;
		int step6;
		int limit6;
		int step80;
		int limit80;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                parent._listdata._clear();
                parent._actionbar.setTitle(xc.getText(ba,"STATUSACC.TITLE"));
                // _counter counts the accesses actually shown (relay > 0), while _i counts every
                // entry. The separator and the collapse in case 79 depend on _counter.
                _counter = (int) (0);
                break;

            case 1:
                this.state = 85;
                // All three conditions must hold; otherwise control jumps to state 85, which only
                // sleeps and hides the progress dialog, leaving the already cleared list empty.
                if (main.adminData.IsInitialized() && 
                    parent._listdata.IsInitialized() && 
                    main.adminData.ContainsKey((Object)("accesses"))) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                _accesos = new anywheresoftware.b4a.objects.collections.List();
                // Wraps the Java list stored under "accesses" so its entries can be read as maps
                // by index.
                _accesos = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (main.adminData.Get((Object)("accesses"))));
                break;

            case 4:
                this.state = 84;
                this.step6 = 1;
                // limit6 is size minus one, so an empty accesses list gives -1 and the loop test
                // in state 86 fails at once, going straight to state 84.
                this.limit6 = (int) (_accesos.getSize()-1);
                _i = (int) (0) ;
                this.state = 86;
                break;

            case 6:
                this.state = 7;
                _acceso = new anywheresoftware.b4a.objects.collections.Map();
                _acceso = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_accesos.Get((int) (_i))));
                break;

            case 7:
                this.state = 83;
                // Entries whose relay is 0 or less skip straight to state 83 and produce no rows,
                // so they neither bump _counter nor get a separator.
                if ((int) BA.ObjectToNumber(_acceso.Get((Object)("relay")))>0) { 
                    this.state = 9;
                }
                break;

            case 9:
                this.state = 10;
                break;

            case 10:
                this.state = 13;
                if (_counter>0) { 
                    this.state = 12;
                }
                break;

            case 12:
                // separator between accesses
                this.state = 13;
                parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), xc.createSeparator(ba,Common.DipToCurrent(20),col.getSeparatorColor(ba)).getObject()),"");
                break;

            case 13:
                // title row of the access
                this.state = 14;
                _counter = (int) (_counter + 1);
                _pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
                // The panel's "acceso" event name routes taps on the title row to _acceso_click,
                // which reads the map set as its tag below.
                _pout = B4XViewWrapper.XUI.CreatePanel(ba,"acceso");
                // Starts at full width and 1dip tall; the real height is set in state 23 once the
                // title label's base height is known.
                _pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.dipToWidth(ba,100.0),Common.DipToCurrent(1));
                _xaccess = new xuilabel();
                _xonline = new xuilabel();
                _xaccess._initialize(ba,parent,"",Common.createMap(new Object[]{(Object)("Text"),_acceso.Get((Object)("acceso")),(Object)("Font"),(Object)(xc.getDefaultFont(ba,xc.fontRegular)),(Object)("Extend"),(Object)("BOTH"),(Object)("TextColor"),(Object)(col.getContrastTextColor(ba))}));
                // The title label sits 20dip from the left and leaves 80dip on the right free for
                // the online badge.
                _pout.AddView((View)(_xaccess.getView().getObject()),Common.DipToCurrent(20),Common.DipToCurrent(5),(int) (_pout.getWidth()-Common.DipToCurrent(80)),_xaccess.getBaseHeight());
                // isOnline equal to 1 gives the ONLINE text on the online color; any other value,
                // including 0, gives OFFLINE on the offline color.
                _xonline._initialize(ba,parent,"",Common.createMap(new Object[]{(Object)("Text"),(Object)(((int) BA.ObjectToNumber(_acceso.Get((Object)("isOnline")))==1?"ONLINE":"OFFLINE")),(Object)("Font"),(Object)(xc.getDefaultFont(ba,xc.fontBold)),(Object)("Extend"),(Object)("BOTH"),(Object)("Color"),(Object)(((int) BA.ObjectToNumber(_acceso.Get((Object)("isOnline")))==1)?(col.getOnlineColor(ba)):(col.getOfflineColor(ba))),(Object)("CornerRadius"),(Object)(Common.DipToCurrent(5)),(Object)("TextColor"),(Object)(Colors.White),(Object)("PaddingHorizontal"),(Object)(Common.DipToCurrent(5)),(Object)("PaddingVertical"),(Object)(Common.DipToCurrent(3))}));
                // Right-aligns the badge 20dip in from the panel edge, using the badge's own
                // measured width, and aligns its top with the title label.
                _pout.AddView((View)(_xonline.getView().getObject()),(int) (xc.dipToWidth(ba,100.0)-_xonline.getWidth()-Common.DipToCurrent(20)),_xaccess.getTop(),_xonline.getWidth(),_xonline.getBaseHeight());
                _status = "";
                break;

            case 14:
                this.state = 17;
                // The three tests run in sequence and set _status for ACTIVE (isActive 1,
                // isMantAcceso 0), MANT (isMantAcceso 1, whatever isActive is) and INACTIVE (both
                // 0). Any other combination, such as isActive 2 with isMantAcceso 0, leaves
                // _status empty.
                if (1.0==BA.ObjectToNumber(_acceso.Get((Object)("isActive"))) && 
                    0.0==BA.ObjectToNumber(_acceso.Get((Object)("isMantAcceso")))) { 
                    this.state = 16;
                }
                break;

            case 16:
                this.state = 17;
                _status = xc.getText(ba,"STATUS.ACTIVE");
                break;

            case 17:
                this.state = 20;
                if (1.0==BA.ObjectToNumber(_acceso.Get((Object)("isMantAcceso")))) { 
                    this.state = 19;
                }
                break;

            case 19:
                this.state = 20;
                _status = xc.getText(ba,"STATUS.MANT");
                break;

            case 20:
                this.state = 23;
                if (((int) BA.ObjectToNumber(_acceso.Get((Object)("isActive")))==0) && 
                    ((int) BA.ObjectToNumber(_acceso.Get((Object)("isMantAcceso")))==0)) { 
                    this.state = 22;
                }
                break;

            case 22:
                this.state = 23;
                _status = xc.getText(ba,"STATUS.INACTIVE");
                break;

            case 23:
                this.state = 24;
                // Title row height is the label's base height plus 15dip.
                _pout.setHeight((int) (_xaccess.getBaseHeight()+Common.DipToCurrent(15)));
                _acceso1 = new anywheresoftware.b4a.objects.collections.Map();
                // isTitle, index and height are written to the map from xc.copyMap, not to
                // _acceso, and that map becomes both the panel tag and the list value.
                _acceso1 = xc.copyMap(ba,_acceso);
                _acceso1.Put((Object)("isTitle"),(Object)(Common.True));
                // The index is the list size before this add, which is the position the title row
                // takes. Example: first access, no separator, title index 0 and detail index 1;
                // second access, separator at 2, title at 3, detail at 4. _acceso_click relies on
                // the detail sitting at title index + 1.
                _acceso1.Put((Object)("index"),(Object)(parent._listdata._getsize()));
                _acceso1.Put((Object)("height"),(Object)(_pout.getHeight()));
                _pout.setTag(_acceso1.getObject());
                Common.LogImpl("3150143024",BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_pout.getTag()))).Get((Object)("index"))),0);
                parent._listdata._add(_pout,_acceso1.getObject());
                _objects = new anywheresoftware.b4a.objects.collections.List();
                _objects.Initialize();
                // The status row is the only object given an "event" key, so it is the only detail
                // row that becomes tappable; its event name "status" leads to _status_click.
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),(Object)(_status),(Object)("name"),(Object)(xc.getText(ba,"TAG.STATUS")),(Object)("icon"),(Object)(984363),(Object)("event"),(Object)("status")}).getObject());
                // A sector of "*" is displayed as "General"; any other sector value is shown as
                // stored.
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),(!_acceso.Get((Object)("sector")).equals("*")?_acceso.Get((Object)("sector")):"General"),(Object)("name"),(Object)(xc.getText(ba,"TAG.SECTOR")),(Object)("icon"),(Object)(988448)}).getObject());
                break;

            case 24:
                this.state = 59;
                // deviceShadow is optional; when absent the detail panel holds only the status and
                // sector rows. Each reading inside it (device, ssid, rssi, ip, netmask, gateway,
                // temp) is also checked separately and added only if present.
                if (_acceso.ContainsKey((Object)("deviceShadow"))) { 
                    this.state = 26;
                }
                break;

            case 26:
                this.state = 27;
                break;

            case 27:
                this.state = 30;
                if (((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).ContainsKey((Object)("device"))) { 
                    this.state = 29;
                }
                break;

            case 29:
                this.state = 30;
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).Get((Object)("device")),(Object)("name"),(Object)(xc.getText(ba,"TAG.ID")),(Object)("icon"),(Object)(987058)}).getObject());
                break;

            case 30:
                this.state = 33;
                if (((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).ContainsKey((Object)("ssid"))) { 
                    this.state = 32;
                }
                break;

            case 32:
                this.state = 33;
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).Get((Object)("ssid")),(Object)("name"),(Object)("SSID"),(Object)("icon"),(Object)(984169)}).getObject());
                break;

            case 33:
                this.state = 46;
                if (((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).ContainsKey((Object)("rssi"))) { 
                    this.state = 35;
                }
                break;

            case 35:
                this.state = 36;
                _ic = (int) (984169);
                // The stored RSSI is negated so the thresholds below work on a positive number.
                // Example: rssi -60 gives 60, below 67, so state 38 picks its icon; -68 gives 68
                // (state 40), -75 gives 75 (state 42), -85 gives 85 (state 44).
                _rssi = (int) BA.ObjectToNumber(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).Get((Object)("rssi")))*-1;
                break;

            case 36:
                // signal strength icon
                this.state = 45;
                if (_rssi < 67) {
                    this.state = 38;
                }
                else if (_rssi < 70) {
                    this.state = 40;
                }
                else if (_rssi < 80) {
                    this.state = 42;
                }
                else {
                    this.state = 44;
                }
                break;

            case 38:
                this.state = 45;
                _ic = (int) (985278);
                break;

            case 40:
                this.state = 45;
                _ic = (int) (985277);
                break;

            case 42:
                this.state = 45;
                _ic = (int) (985276);
                break;

            case 44:
                this.state = 45;
                _ic = (int) (985279);
                break;

            case 45:
                this.state = 46;
                // The displayed value is the raw stored RSSI string followed by " dbi", so -60
                // shows as "-60 dbi"; only the icon uses the negated number.
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),(Object)(BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).Get((Object)("rssi")))+" dbi"),(Object)("name"),(Object)("RSSI"),(Object)("icon"),(Object)(_ic)}).getObject());
                break;

            case 46:
                this.state = 49;
                if (((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).ContainsKey((Object)("ip"))) { 
                    this.state = 48;
                }
                break;

            case 48:
                this.state = 49;
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).Get((Object)("ip")),(Object)("name"),(Object)(xc.getText(ba,"GENERIC.IPADD")),(Object)("icon"),(Object)(985696)}).getObject());
                break;

            case 49:
                this.state = 52;
                if (((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).ContainsKey((Object)("netmask"))) { 
                    this.state = 51;
                }
                break;

            case 51:
                this.state = 52;
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).Get((Object)("netmask")),(Object)("name"),(Object)(xc.getText(ba,"NETWORK.IPMASK")),(Object)("icon"),(Object)(983831)}).getObject());
                break;

            case 52:
                this.state = 55;
                if (((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).ContainsKey((Object)("gateway"))) { 
                    this.state = 54;
                }
                break;

            case 54:
                this.state = 55;
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).Get((Object)("gateway")),(Object)("name"),(Object)(xc.getText(ba,"NETWORK.IPGATEWAY")),(Object)("icon"),(Object)(987271)}).getObject());
                break;

            case 55:
                this.state = 58;
                if (((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).ContainsKey((Object)("temp"))) { 
                    this.state = 57;
                }
                break;

            case 57:
                this.state = 58;
                // The temperature is shown as its stored string followed by the unit suffix.
                _objects.Add(Common.createMap(new Object[]{(Object)("value"),(Object)(BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_acceso.Get((Object)("deviceShadow"))))).Get((Object)("temp")))+"º Celcius"),(Object)("name"),(Object)(xc.getText(ba,"DEVICECONFIG.DEVICETEMP")),(Object)("icon"),(Object)(984336)}).getObject());
                break;

            case 58:
                this.state = 59;
                break;

            case 59:
                // detail panel holding one row per object
                this.state = 60;
                _dummy = new xuilabel();
                // _dummy is never added to a view; only its measured width is used, so name labels
                // start at 20dip plus 1.2 times the width of one small icon glyph, leaving room
                // for each row's icon column.
                _dummy._initialize(ba,parent,"",Common.createMap(new Object[]{(Object)("Text"),(Object)(xc.getString(ba,986081)),(Object)("Font"),(Object)(xc.getIconFont(ba,xc.fontSmall)),(Object)("TextColor"),(Object)(col.getStrongTextColor(ba)),(Object)("Extend"),(Object)("BOTH")}));
                _pglobal = new anywheresoftware.b4a.objects.B4XViewWrapper();
                _pglobal = B4XViewWrapper.XUI.CreatePanel(ba,"");
                // The detail panel starts 1dip tall, and each row in state 74 is placed at the
                // panel's current height, which stacks rows downwards.
                _pglobal.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.dipToWidth(ba,100.0),Common.DipToCurrent(1));
                break;

            case 60:
                this.state = 75;
                this.step80 = 1;
                // Same bounds scheme as the outer loop: _j runs 0 to size - 1 through states 88
                // and 89.
                this.limit80 = (int) (_objects.getSize()-1);
                _j = (int) (0) ;
                this.state = 88;
                break;

            case 62:
                this.state = 63;
                _evt = "";
                break;

            case 63:
                this.state = 68;
                if (((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_objects.Get((int) (_j))))).ContainsKey((Object)("event"))) { 
                    this.state = 65;
                }
                break;

            case 65:
                this.state = 68;
                _evt = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_objects.Get((int) (_j))))).Get((Object)("event")));
                break;

            case 68:
                this.state = 69;
                _pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
                // The row panel gets the object's event name as its event prefix; rows without an
                // event get an empty name.
                _pout = B4XViewWrapper.XUI.CreatePanel(ba,_evt);
                break;

            case 69:
                this.state = 74;
                // Only rows with an event get the title map as their tag, so _status_click can
                // read idAcceso and acceso from the tapped row's tag.
                if (!_evt.equals("")) { 
                    this.state = 71;
                }
                break;

            case 71:
                this.state = 74;
                _pout.setTag(_acceso1.getObject());
                break;

            case 74:
                this.state = 89;
                _pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.dipToWidth(ba,100.0),Common.DipToCurrent(1));
                _name = new xuilabel();
                _value = new xuilabel();
                _icon = new xuilabel();
                // The object's numeric icon value is turned into the icon glyph text by
                // xc.getString and drawn in the small icon font.
                _icon._initialize(ba,parent,"",Common.createMap(new Object[]{(Object)("Text"),(Object)(xc.getString(ba,(int) (BA.ObjectToNumber(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_objects.Get((int) (_j))))).Get((Object)("icon")))))),(Object)("Font"),(Object)(xc.getIconFont(ba,xc.fontSmall)),(Object)("TextColor"),(Object)(col.getStrongTextColor(ba)),(Object)("Extend"),(Object)("BOTH")}));
                _pout.AddView((View)(_icon.getView().getObject()),Common.DipToCurrent(10),Common.DipToCurrent(5),_icon.getWidth(),_icon.getBaseHeight());
                // Row height is the icon label's height plus 5dip; the name and value labels are
                // then centered vertically in it.
                _pout.setHeight((int) (_icon.getHeight()+Common.DipToCurrent(5)));
                _name._initialize(ba,parent,"",Common.createMap(new Object[]{(Object)("Text"),(Object)((BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_objects.Get((int) (_j))))).Get((Object)("name")))+": ")),(Object)("Font"),(Object)(xc.getLabelFont(ba,xc.fontLabel)),(Object)("TextColor"),(Object)(col.getStrongTextColor(ba)),(Object)("Extend"),(Object)("BOTH")}));
                // Vertical offset is (row height - label base height) / 2, so a 30dip row with a
                // 20dip label places the label at 5dip.
                _pout.AddView((View)(_name.getView().getObject()),(int) (Common.DipToCurrent(20)+_dummy.getWidth()*1.2),(int) ((double) (_pout.getHeight()-_name.getBaseHeight())/2.0),_name.getWidth(),_name.getBaseHeight());
                _value._initialize(ba,parent,"",Common.createMap(new Object[]{(Object)("Text"),((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_objects.Get((int) (_j))))).Get((Object)("value")),(Object)("Font"),(Object)(xc.getValueFont(ba,xc.fontRegular)),(Object)("TextColor"),(Object)(col.getStrongTextColor(ba)),(Object)("Extend"),(Object)("BOTH")}));
                // The value label is right-aligned with a 20dip margin, measured from the row
                // panel's full width.
                _pout.AddView((View)(_value.getView().getObject()),(int) (_pout.getWidth()-_value.getWidth()-Common.DipToCurrent(20)),(int) ((double) (_pout.getHeight()-_value.getBaseHeight())/2.0),_value.getWidth(),_value.getBaseHeight());
                _pglobal.AddView((View)(_pout.getObject()),(int) (0),_pglobal.getHeight(),xc.dipToWidth(ba,100.0),_pout.getHeight());
                // Grows the detail panel to the bottom of the row just added. Example with 30dip
                // rows: first row at top 1dip makes the panel 31dip, second row at 31dip makes it
                // 61dip.
                _pglobal.setHeight((int) (_pout.getHeight()+_pout.getTop()));
                break;

            case 75:
                this.state = 78;
                // _objects always holds at least the status and sector rows, so this 25dip bottom
                // space is added for every shown access.
                if (_objects.getSize()>0) { 
                    this.state = 77;
                }
                break;

            case 77:
                this.state = 78;
                _pglobal.setHeight((int) (_pglobal.getHeight()+Common.DipToCurrent(25)));
                break;

            case 78:
                this.state = 79;
                _acceso2 = new anywheresoftware.b4a.objects.collections.Map();
                // Copied from the same accesses entry as _acceso, so the detail's map carries the
                // same access fields as the title's, with isTitle False.
                _acceso2 = xc.copyMap(ba,(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_accesos.Get((int) (_i)))));
                _acceso2.Put((Object)("isTitle"),(Object)(Common.False));
                _acceso2.Put((Object)("index"),(Object)(parent._listdata._getsize()));
                // The full height is stored here because the detail is collapsed to 1 in state 81
                // for later accesses; _acceso_click and the search read this value to open it
                // again.
                _acceso2.Put((Object)("height"),(Object)(_pglobal.getHeight()));
                _pglobal.setTag(_acceso2.getObject());
                parent._listdata._add(_pglobal,_acceso2.getObject());
                Common.LogImpl("3150143114",BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_pglobal.getTag()))).Get((Object)("index"))),0);
                break;

            case 79:
                this.state = 82;
                if (_counter>1) { 
                    this.state = 81;
                }
                break;

            case 81:
                // only the first access starts expanded
                this.state = 82;
                // The item just added is this access's detail panel, resized to 1 so it starts
                // folded; with _counter at 1 the first access keeps its detail open.
                parent._listdata._resizeitem((int) (parent._listdata._getsize()-1),1);
                break;

            case 82:
                this.state = 83;
                break;

            case 83:
                this.state = 87;
                break;

            case 84:
                this.state = 85;
                break;

            case 85:
                this.state = -1;
                // The sub returns here and resumes at state 90 after Sleep(0), so the progress
                // dialog is hidden in a later pass, after every row above has been added.
                Common.Sleep(ba,this,0);
                this.state = 90;
                return;

            case 86:
                this.state = 84;
                // Standard for-loop test: with step 1, continue to state 6 while _i is at most
                // limit6, else fall to state 84.
                if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 6;
                break;

            case 87:
                this.state = 86;
                _i = ((int)(0 + _i + step6)) ;
                break;

            case 88:
                this.state = 75;
                if ((step80 > 0 && _j <= limit80) || (step80 < 0 && _j >= limit80)) this.state = 62;
                break;

            case 89:
                this.state = 88;
                _j = ((int)(0 + _j + step80)) ;
                break;

            case 90:
                this.state = -1;
                parent.progressDialog.hide();
                break;

            default:
                break;
        }
    }
		}
	}

/**
 * Replaces the list content with a title bar naming the access in _mp and three status choices
 * (active, inactive, maintenance), each a menu item with event name "status". _mp must hold
 * "acceso" for the title and "idAcceso", which is copied into every choice's itemData.
 */
public static class ResumableSub_createStatus extends BA.ResumableSub {
	public ResumableSub_createStatus(cl.sellara.android.adminstatusaccess parent,anywheresoftware.b4a.objects.collections.Map _mp) {
		this.parent = parent;
		this._mp = _mp;
	}
	cl.sellara.android.adminstatusaccess parent;
	anywheresoftware.b4a.objects.collections.Map _mp;
	anywheresoftware.b4a.objects.collections.List _liststatus = null;
	clstitle _title = null;
	anywheresoftware.b4a.objects.PanelWrapper _p = null;
	int _i = 0;
	anywheresoftware.b4a.objects.collections.Map _map = null;
	clsmenuitem _titlebar = null;
	int step17;
	int limit17;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _liststatus = new anywheresoftware.b4a.objects.collections.List();
                _liststatus.Initialize();
                // Each choice map holds the status label, an isActive code (1 active, 0 inactive,
                // -1 maintenance), an icon glyph and that status's color.
                _liststatus.Add(Common.createMap(new Object[]{(Object)("status"),(Object)(xc.getText(ba,"STATUS.ACTIVE")),(Object)("isActive"),(Object)(1),(Object)("icon"),(Object)(xc.getString(ba,984544)),(Object)("iconColor"),(Object)(col.getOnlineColor(ba))}).getObject());
                _liststatus.Add(Common.createMap(new Object[]{(Object)("status"),(Object)(xc.getText(ba,"STATUS.INACTIVE")),(Object)("isActive"),(Object)(0),(Object)("icon"),(Object)(xc.getString(ba,983870)),(Object)("iconColor"),(Object)(col.getOfflineColor(ba))}).getObject());
                _liststatus.Add(Common.createMap(new Object[]{(Object)("status"),(Object)(xc.getText(ba,"STATUS.MANT")),(Object)("isActive"),(Object)(-1),(Object)("icon"),(Object)(xc.getString(ba,984503)),(Object)("iconColor"),(Object)(col.getMantColor(ba))}).getObject());
                parent._listdata._clear();
                // The "STATUS" tag marks the list as showing status choices; _clearaccesses sets
                // "ACCESS" instead.
                parent._listdata._asview().setTag((Object)("STATUS"));
                _title = new clstitle();
                _title._initialize(ba,parent,"");
                _title.setTitleVisible(Common.True);
                _title.setTitleText(BA.ObjectToString(_mp.Get((Object)("acceso"))));
                _title.show();
                // Both the title panel and each menu item panel are placed just below the action
                // bar's root panel by using its height as their top.
                _title.getPanel().setTop((int) (parent._actionbar.getRootPanel().getHeight()));
                _p = new anywheresoftware.b4a.objects.PanelWrapper();
                _p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) _title.getPanel().getObject());
                _p.setHeight((int) (_title.getPanel().getHeight()));
                // The title is added with a plain "" value, so the Map checks in _acceso_click and
                // _actionbar_search treat it like a separator.
                parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),"");
                break;

            case 1:
                this.state = 4;
                this.step17 = 1;
                this.limit17 = (int) (_liststatus.getSize()-1);
                _i = (int) (0) ;
                this.state = 5;
                break;

            case 3:
                this.state = 6;
                _map = new anywheresoftware.b4a.objects.collections.Map();
                _map = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_liststatus.Get((int) (_i))));
                _titlebar = new clsmenuitem();
                _titlebar._initialize(ba,parent,"status");
                _titlebar.setText(BA.ObjectToString(_map.Get((Object)("status"))));
                // Menu item text uses the icon font at 1.5 times the regular font size.
                _titlebar.setTextSize(xc.getIconFont(ba,(float) (xc.fontRegular*1.5)));
                _titlebar.setIconColor((int) (BA.ObjectToNumber(_map.Get((Object)("iconColor")))));
                _titlebar.setIcon(BA.ObjectToString(_map.Get((Object)("icon"))));
                _titlebar.setEnabledState(Common.True);
                _titlebar.show();
                // Puts idAcceso into each choice map so a handler reading itemData knows which
                // access the choice belongs to.
                _map.Put((Object)("idAcceso"),_mp.Get((Object)("idAcceso")));
                _titlebar.itemData = _map;
                _titlebar.getPanel().setTop((int) (parent._actionbar.getRootPanel().getHeight()));
                parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _titlebar.getPanel().getObject()),"");
                break;

            case 4:
                this.state = -1;
                // As in createAccess, the progress dialog is hidden only after a Sleep(0) resumes
                // the sub at state 7.
                Common.Sleep(ba,this,0);
                this.state = 7;
                return;

            case 5:
                this.state = 4;
                if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) this.state = 3;
                break;

            case 6:
                this.state = 5;
                _i = ((int)(0 + _i + step17)) ;
                break;

            case 7:
                this.state = -1;
                parent.progressDialog.hide();
                break;

            default:
                break;
        }
    }
	}
}

/**
 * Reloads the accesses from the server: clears the search bar, posts to the list endpoint, waits
 * for the job, then stores the accesses and rebuilds the list, signs out, shows a toast or shows
 * the server-error view depending on the result. The job is released and the dialog hidden at
 * state 14 on every path.
 */
public static class ResumableSub_REFRESH_CLICK extends BA.ResumableSub {
	public ResumableSub_REFRESH_CLICK(cl.sellara.android.adminstatusaccess parent) {
		this.parent = parent;
	}
	cl.sellara.android.adminstatusaccess parent;
	httpjob _joblocal = null;
	anywheresoftware.b4a.objects.collections.Map _map1 = null;
	auxerror500 _auxerror = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // the list comes back whole: the last search's bar is closed and emptied
                parent._actionbar._setsearchstatus(0);
                parent._actionbar._setsearchtext("");
                _joblocal = new httpjob();
                _joblocal._initialize(ba,"",parent);
                // The endpoint is sent a body with only an empty "dummy" key; xc.sendRequest
                // returns the job that the rest of the sub waits on and reads.
                _joblocal = xc.sendRequest(ba,"/admin/properties/accesses/list",_joblocal,Common.createMap(new Object[]{(Object)("dummy"),(Object)("")}));
                _joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                // A 10000 ms timeout; a timed-out request comes back with _success False and takes
                // the auxerror500 path in state 13.
                _joblocal._getrequest().setTimeout((int) (10000));
                parent.progressDialog._show(xc.getText(ba,"STATUSACC.UPDATING"));
                // The sub returns here; when the job's jobdone event fires it resumes at state 15,
                // which takes the finished job from result[0].
                Common.WaitFor("jobdone", ba, this, _joblocal);
                this.state = 15;
                return;

            case 1:
                this.state = 14;
                if (_joblocal._success) { 
                    this.state = 3;
                }
                else {
                    this.state = 13;
                }
                break;

            case 3:
                this.state = 4;
                _map1 = new anywheresoftware.b4a.objects.collections.Map();
                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), (Object)(_joblocal._getstring()))).ToMap();
                break;

            case 4:
                this.state = 11;
                // codeLogin is checked before code, so a -2 session reply triggers sign-out even
                // if code is 0.
                if ((int) BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))==-2) { 
                    this.state = 6;
                }
                else if ((int) BA.ObjectToNumber(_map1.Get((Object)("code")))==0) { 
                    this.state = 8;
                }
                else {
                    this.state = 10;
                }
                break;

            case 6:
                // session expired
                this.state = 11;
                // Delayed call, so main's unLog runs after this sub finishes and the job is
                // released.
                Common.CallSubDelayed(ba,main.getObject(),"unLog");
                break;

            case 8:
                this.state = 11;
                // The new accesses are stored first, because _createaccess reads them from
                // main.adminData when it rebuilds.
                xc.setPropertyData(ba,"accesses",_map1.Get((Object)("accesses")));
                parent._createaccess();
                break;

            case 10:
                this.state = 11;
                // Any code other than 0 shows a DANGER toast whose text is the translation of the
                // reply's "status" value used as a text key.
                Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.getText(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")}));
                break;

            case 11:
                this.state = 14;
                break;

            case 13:
                this.state = 14;
                _auxerror = new auxerror500();
                // Reached when the HTTP job itself failed, before any JSON is parsed.
                _auxerror._initialize(ba,parent.rootPanel);
                _auxerror._show();
                break;

            case 14:
                this.state = -1;
                _joblocal._release();
                parent.progressDialog.hide();
                break;

            case 15:
                this.state = 1;
                _joblocal = (httpjob) result[0];
                parent.progressDialog.hide();
                break;

            default:
                break;
        }
    }
	}
}

/**
 * Handles a tap on an access's status row: reads the access map from the tapped panel's tag, asks
 * for the new status in the bottom sheet, posts it to the set endpoint and on success rebuilds the
 * list. The sheet reply and the HTTP reply each arrive through a WaitFor, at states 30 and 31.
 */
public static class ResumableSub_status_Click extends BA.ResumableSub {
	public ResumableSub_status_Click(cl.sellara.android.adminstatusaccess parent) {
		this.parent = parent;
	}
	cl.sellara.android.adminstatusaccess parent;
	anywheresoftware.b4a.objects.collections.Map _mp = null;
	Object _value = null;
	int _choice = 0;
	int _ismantacceso = 0;
	int _isactive = 0;
	anywheresoftware.b4a.objects.collections.Map _oresults = null;
	httpjob _joblocal = null;
	anywheresoftware.b4a.objects.collections.Map _map1 = null;
	auxresult _auxresultobj = null;
	auxerror500 _auxerror = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _mp = new anywheresoftware.b4a.objects.collections.Map();
                // The sender's tag is the title map set on the status row in createAccess,
                // carrying idAcceso and acceso.
                _mp = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), Common.Sender(ba))).getTag()));
                break;

            case 1:
                this.state = 4;
                // A bottom sheet left over from an earlier prompt is detached from its parent
                // before the object is initialized again, so only one sheet is ever attached.
                if (parent.bottomConfirm.IsInitialized()) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                parent.bottomConfirm.basePanel.RemoveViewFromParent();
                break;

            case 4:
                // ask for the new status of the access
                this.state = 5;
                parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.rootPanel);
                parent.bottomConfirm.titleText = "[Materialicons=0xE62F Vertical=4/] "+xc.getText(ba,"ADMIN.ACCESS.BLOCK.CONFIRM");
                parent.bottomConfirm.cancelable = Common.False;
                // The text key's "AAA" placeholder is replaced by the access name in bold, so the
                // prompt names the access being changed.
                parent.bottomConfirm.messageText = ""+Common.SmartStringFormatter("",(Object)(xc.getText(ba,"ADMIN.ACCESS.BLOCK.CONFIRM2").replace("AAA","[Font=bold]"+BA.ObjectToString(_mp.Get((Object)("acceso")))+"[/Font]")));
                // The button values 1, 0 and -1 come back as the choice in state 30 and map to
                // active, inactive and maintenance in state 5.
                parent.bottomConfirm.buttons.Add(Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent.bottomConfirm._btn_success),(Object)("title"),(Object)(xc.getText(ba,"STATUS.ACTIVE")),(Object)("value"),(Object)(1)}).getObject());
                parent.bottomConfirm.buttons.Add(Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent.bottomConfirm._btn_danger),(Object)("title"),(Object)(xc.getText(ba,"STATUS.INACTIVE")),(Object)("value"),(Object)(0)}).getObject());
                parent.bottomConfirm.buttons.Add(Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent.bottomConfirm._btn_warning),(Object)("title"),(Object)(xc.getText(ba,"STATUS.MANT")),(Object)("value"),(Object)(-1)}).getObject());
                // The access map travels with the sheet as tagData; the choice itself is read from
                // the button event's value.
                parent.bottomConfirm.tagData = _mp.getObject();
                parent.bottomConfirm.build();
                // Sleep(0) lets the sheet finish building before state 29 shows it and waits for
                // the clsbottom_btnclick event.
                Common.Sleep(ba,this,0);
                this.state = 29;
                return;

            case 5:
                this.state = 12;
                // Choice -1 sends isMantAcceso 1 with isActive 1, 0 sends both 0, and 1 sends
                // isActive 1 only. Any other value keeps the defaults set in state 30
                // (isMantAcceso 0, isActive 1), the same as choice 1.
                if (_choice == -1) {
                    this.state = 7;
                }
                else if (_choice == 0) {
                    this.state = 9;
                }
                else if (_choice == 1) {
                    this.state = 11;
                }
                break;

            case 7:
                this.state = 12;
                _ismantacceso = (int) (1);
                _isactive = (int) (1);
                break;

            case 9:
                this.state = 12;
                _ismantacceso = (int) (0);
                _isactive = (int) (0);
                break;

            case 11:
                this.state = 12;
                _ismantacceso = (int) (0);
                _isactive = (int) (1);
                break;

            case 12:
                this.state = 13;
                _oresults = new anywheresoftware.b4a.objects.collections.Map();
                // The request body holds only the access id and the two flags chosen above.
                _oresults = Common.createMap(new Object[]{(Object)("idAcceso"),_mp.Get((Object)("idAcceso")),(Object)("isMantAcceso"),(Object)(_ismantacceso),(Object)("isActive"),(Object)(_isactive)});
                _joblocal = new httpjob();
                _joblocal._initialize(ba,"",parent);
                _joblocal = xc.sendRequest(ba,"/admin/accesses/set",_joblocal,_oresults);
                _joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                _joblocal._getrequest().setTimeout((int) (10000));
                parent.progressDialog._show(xc.getText(ba,"STATUSACC.UPDATING"));
                Common.WaitFor("jobdone", ba, this, _joblocal);
                this.state = 31;
                return;

            case 13:
                this.state = 28;
                if (_joblocal._success) { 
                    this.state = 15;
                }
                else {
                    this.state = 27;
                }
                break;

            case 15:
                this.state = 16;
                _map1 = new anywheresoftware.b4a.objects.collections.Map();
                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), (Object)(_joblocal._getstring()))).ToMap();
                break;

            case 16:
                this.state = 25;
                // A code of 0 is success; any other value shows the reply's "status" in an
                // auxresult marked unsuccessful.
                if (0.0==BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
                    this.state = 18;
                }
                else {
                    this.state = 24;
                }
                break;

            case 18:
                this.state = 19;
                // xc.processResponse gets the whole reply before the optional accesses update
                // below.
                xc.processResponse(ba,_map1);
                break;

            case 19:
                this.state = 22;
                // The list data is replaced only when the reply carries admin.accesses; otherwise
                // the rebuild uses the accesses already in main.adminData.
                if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_map1.Get((Object)("admin"))))).ContainsKey((Object)("accesses"))) { 
                    this.state = 21;
                }
                break;

            case 21:
                this.state = 22;
                xc.setPropertyData(ba,"accesses",((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_map1.Get((Object)("admin"))))).Get((Object)("accesses")));
                break;

            case 22:
                this.state = 25;
                // Runs on every successful reply, with or without new accesses, so the list always
                // reflects the current stored data.
                parent._createaccess();
                break;

            case 24:
                this.state = 25;
                _auxresultobj = new auxresult();
                _auxresultobj._initialize(ba,parent.rootPanel,Common.False,BA.ObjectToString(_map1.Get((Object)("status"))));
                _auxresultobj._show();
                break;

            case 25:
                this.state = 28;
                break;

            case 27:
                this.state = 28;
                _auxerror = new auxerror500();
                _auxerror._initialize(ba,parent.rootPanel);
                _auxerror._show();
                break;

            case 28:
                this.state = -1;
                // Every path after the request, success, refused or failed, releases the job and
                // hides the progress dialog here.
                _joblocal._release();
                parent.progressDialog.hide();
                break;

            case 29:
                this.state = 5;
                parent.bottomConfirm._show();
                Common.WaitFor("clsbottom_btnclick", ba, this, null);
                this.state = 30;
                return;

            case 30:
                this.state = 5;
                _value = result[0];
                // The button value arrives as an Object and is converted to an int; the two
                // defaults are set before state 5 so unmatched choices still send a complete
                // request.
                _choice = (int) BA.ObjectToNumber(_value);
                _ismantacceso = (int) (0);
                _isactive = (int) (1);
                break;

            case 31:
                this.state = 13;
                _joblocal = (httpjob) result[0];
                break;

            default:
                break;
        }
    }
	}
}


/**
 * Accordion behavior for a title tap: every open detail row (not a title, taller than 1) whose own
 * index differs from the tapped title's index is shrunk to 1, then the detail right after the
 * title is opened to its stored height if it is currently 1 or less. Resizes animate over 200 ms
 * and the duration is put back to 0 afterwards.
 */
public String _acceso_click() throws Exception{
// The tapped title panel's tag is the map from createAccess holding its list index.
B4XViewWrapper _pout = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),Common.Sender(ba));
Map _dout = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_pout.getTag()));
_listdata._animationduration = (int) (200);
// collapse the detail items that are open
{
final int step4 = 1;
final int limit4 = (int) (_listdata._getsize()-1);
for (int _i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
// Separators and status-list entries are stored with a "" value, so this check skips them and only
// access rows are examined.
if (_listdata._getvalue(_i) instanceof java.util.Map) { 
Map _d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listdata._getvalue(_i)));
if (!BA.ObjectToBoolean(_d.Get((Object)("isTitle")))) { 
Common.LogImpl("3150339596",BA.NumberToString(_listdata._getrawlistitem(_i).Panel.getHeight()),0);
if (_listdata._getrawlistitem(_i).Panel.getHeight()>1) { 
if ((int) BA.ObjectToNumber(_dout.Get((Object)("index")))!=(int) BA.ObjectToNumber(_d.Get((Object)("index")))) { 
_listdata._resizeitem(_i,(int) (1));
 };
 };
 };
 };
 };
 }
// open the detail item that follows the clicked title
if (_listdata._getrawlistitem((int) (BA.ObjectToNumber(_dout.Get((Object)("index")))+1)).Panel.getHeight()<=1) { 
// Example: a title at index 3 opens item 4 to the "height" stored in item 4's own map, such as 180
// for a panel built at 180 pixels.
_listdata._resizeitem((int) (BA.ObjectToNumber(_dout.Get((Object)("index")))+1),(int) (BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listdata._getvalue((int) (BA.ObjectToNumber(_dout.Get((Object)("index")))+1))))).Get((Object)("height")))));
 };
// Reset to 0 so resizes made elsewhere, such as in createAccess, are not animated.
_listdata._animationduration = (int) (0);
return "";
}
public String  _actionbar_search(String _searchstring) throws Exception{
// The query and each row's text are compared in lower case. Non-matching rows are shrunk to -1dip.
_searchstring = _searchstring.trim().toLowerCase();
// The timer is only stopped here; the filtering happens straight away in the loop below.
searchTimer.setEnabled(Common.False);
{
final int step2 = 1;
final int limit2 = (int) (_listdata._getsize()-1);
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// An empty query is contained in every string, so with "" no row is shrunk and every row goes on
// to the branches below. Example: " Door " becomes "door", and a row whose panel tag text does not
// contain "door" gets a height of -1dip.
if (!BA.ObjectToString(_listdata._getpanel(_i).getTag()).toLowerCase().contains(_searchstring)) { 
_listdata._resizeitem(_i,(int) (-Common.DipToCurrent((int) (1))));
 } else if (_listdata._getvalue(_i) instanceof java.util.Map && BA.ObjectToBoolean(((java.util.Map) _listdata._getvalue(_i)).get("isTitle"))) {
// a title row an earlier search folded away opens again to its own height
_listdata._resizeitem(_i,(int) BA.ObjectToNumber(((java.util.Map) _listdata._getvalue(_i)).get("height")));
 } else if (_searchstring.equals("") && !(_listdata._getvalue(_i) instanceof java.util.Map)) {
// the search ended: the 20dip gap createAccess puts between accesses opens again
_listdata._resizeitem(_i,Common.DipToCurrent((int) (20)));
 };
 };
 }
return "";
}
// The search bar's back arrow ends the search: every access title opens again.
public String  _actionbar_searchclosed() throws Exception{
return _actionbar_search("");
}
public String  _addswipe(Object[] _args) throws Exception{
xc._addswipe(ba,_args);
return "";
}
public String  _b4xpage_appear() throws Exception{
// Only rebuilds when the layout suffix or language changed since the last build; otherwise the
// existing list is just shown with a 300 ms fade.
rootPanel.setColor(col.getOverlayColor(ba));
if (!cachedPropiedad.equals(main._layoutsuffix) || !propertyId.equals(main._language)) { 
cachedPropiedad = main._layoutsuffix;
propertyId = main._language;
_b4xpage_created(rootPanel);
 };
rootPanel.SetVisibleAnimated((int) (300),Common.True);
return "";
}
/**
 * Starts the close-request sub and returns its wrapper; the sub finishes synchronously, as it has
 * no Sleep or WaitFor.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
cachedPropiedad = main._layoutsuffix;
propertyId = main._language;
rootPanel = _root1;
rootPanel.setColor(col.getOverlayColor(ba));
// xc.createSwipe wraps the root panel in the layout panel that becomes the action bar's content
// and receives the list layout below.
layoutPanel = xc.createSwipe(ba,rootPanel);
// Both dialogs attach to rootPanel, so they must be initialized after rootPanel is assigned above.
progressDialog._initialize(ba,this,"",rootPanel);
bottomConfirm._initialize(ba,this,"clsBottom",rootPanel);
rootPanel.setTag((Object)("MENU"));
searchTimer.Initialize(ba,"tmrSearch",(long) (2000));
badgerMenu._initialize(ba);
dataList.Initialize();
rootPanel.setColor(col.getOverlayColor(ba));
_actionbar._initialize(ba,this,"actionBar");
_actionbar.setTitle(" ");
_actionbar.setMenuVisible(Common.True);
_actionbar.setBackVisible(Common.False);
_actionbar.setContentView(layoutPanel);
_actionbar.getRootPanel().setTop((int) (0));
_actionbar.getRootPanel().setColor(col.getOverlayColor(ba));
// _listdata is only styled and used after this LoadLayout call.
layoutPanel.LoadLayout("xListData",ba);
_listdata._asview().setColor(col.getOverlayColor(ba));
xc.setListPadding(ba,_listdata,(int) (0));
xc.setListMargin(ba,_listdata,(int) (0));
// call addSwipe after a short delay
main.callSubHelper._calldelayed2(this,"addSwipe",(int) (500),new Object[]{(Object)(_listdata),(Object)(this),(Object)(swipeView),rootPanel.getObject()});
// Every page build ends with a fresh server load, so _b4xpage_appear and _refreshpage also refetch
// the accesses.
_refresh_click();
return "";
}
public String  _b4xpage_invisible() throws Exception{
// Guarded because the page can be hidden before _b4xpage_created has set rootPanel.
if (rootPanel.IsInitialized()) { 
rootPanel.setVisible(Common.False);
rootPanel.setColor(col.getOverlayColor(ba));
 };
return "";
}
/**
 * Creates fresh, uninitialized wrappers for the page's fields; the real initialization of the
 * timer, list, dialogs and action bar happens in _b4xpage_created.
 */
public String  _class_globals() throws Exception{
rootPanel = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
pageView = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
dataList = new List();
cachedPropiedad = "";
propertyId = "";
badgerMenu = new clsbadgermenu();
searchTimer = new Timer();
bottomConfirm = new clsbottomconfirm();
swipeView = new clvswipe();
layoutPanel = new B4XViewWrapper();
progressDialog = new clspd();
return "";
}
public String  _clearaccesses() throws Exception{
dataList.Initialize();
if (_listdata.IsInitialized()) { 
_listdata._clear();
// The "ACCESS" tag marks the list as the access list, as opposed to the "STATUS" tag set by
// createStatus.
_listdata._asview().setTag((Object)("ACCESS"));
 };
return "";
}
public void  _createaccess() throws Exception{
new ResumableSub_createAccess(this).resume(ba, null);
}
public void  _createstatus(Map _mp) throws Exception{
new ResumableSub_createStatus(this,_mp).resume(ba, null);
}
public String  _home_click() throws Exception{
// Nothing happens when the menu is hidden. When it is visible, an open bottom sheet is hidden
// first; only without one is the pAdminMenu page closed, told it is invisible and hidden through
// xc.
if (_actionbar.isMenuVisible()) { 
if (bottomConfirm.isShown()) { 
bottomConfirm.hide();
 }else {
b4xpages._getmanager(ba)._closepage("pAdminMenu");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminMenu"),"B4XPage_Invisible");
xc.hidePage(ba,"pAdminMenu");
 };
 };
return "";
}
public Object  _initialize(BA _ba) throws Exception{
// innerInitialize must run first so this.ba exists before the page manager is looked up with it.
innerInitialize(_ba);
cachedPropiedad = main._layoutsuffix;
propertyId = main._language;
// Sets the shared B4XPages manager's transition animation to 0, which affects page switches
// app-wide, not just this page.
b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
return this;
}
public String  _listdata_scrollchanged(int _yoffset) throws Exception{
if (swipeView.IsInitialized()) { 
// The scroll offset is forwarded only on B4i; on other platforms the swipe view is just updated.
if (B4XViewWrapper.XUI.getIsB4i()) { 
swipeView._scrollchanged(_yoffset);};
swipeView._update();
 };
return "";
}
public String  _refreshpage() throws Exception{
// Rebuilds the whole page, including the server reload, but only after _b4xpage_created has run
// once and set rootPanel.
if (rootPanel.IsInitialized()) { 
_b4xpage_created(rootPanel);};
return "";
}
public void  _refreshstatus() throws Exception{
_refresh_click();
}
public void  _refresh_click() throws Exception{
new ResumableSub_REFRESH_CLICK(this).resume(ba, null);
}
public void  _status_click() throws Exception{
new ResumableSub_status_Click(this).resume(ba, null);
}
public String  _swipe_refreshrequested() throws Exception{
// The sender is the clvswipe that raised the pull-to-refresh.
clvswipe _vswipe = (clvswipe) Common.Sender(ba);
B4XViewWrapper _prefresh = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),(_vswipe._getrefreshview().getTag()));
_prefresh.SetRotationAnimated((int) (10000),5500.0F);
// _refresh_click returns at its WaitFor, so the swipe indicator below is stopped and removed while
// the request is still in progress; the progress dialog covers the wait.
_refresh_click();
_vswipe._stoprefresh();
_prefresh.RemoveViewFromParent();
// Gives the refresh view a fresh tag from xc.getSwipeTag, replacing the one whose view was just
// removed, so the next pull has a view to rotate.
_vswipe._getrefreshview().setTag(xc.getSwipeTag(ba,_vswipe._getrefreshview()).getObject());
return "";
}
public String  _tmrsearch_tick() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only these five names are dispatched directly; any other name returns SubNotFound.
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
if (BA.fastSubCompare(sub, "HOME_CLICK")) {
	return _home_click();
}
return BA.SubDelegator.SubNotFound;
}
public void  _clsbottom_btnclick(Object _value) throws Exception{
}
public void  _jobdone(httpjob _job) throws Exception{
}
}
