/*
 * Builds and runs a page that lists BLE position tags from the "accesses" entries in
 * main.adminData, with a header row per access, and shows live signal strength for tags seen in a
 * scan. Page creation builds the action bar, the list and a scan timer, and InitStart fills the
 * list, with each tag row keeping its three status labels in its data map. BLE_Click steps through
 * Bluetooth state, location and Bluetooth checks, then starts a filtered scan and the timer.
 * BLE2_DeviceFound updates matching rows, and tmrSearch_Tick stops the scan and hides the overlay.
 * These handlers share the list, the BleManager2 instance and the timer held in fields.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class whose events reach it by name through callSub and the static sub table; its fields
 * hold the views and services shared by every handler, and _class_globals creates each of them.
 */
public class adminbletags extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub-name lookup table, loaded by reflection by the first instance and then shared by all
	 * later instances.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Root view of the page, set in B4XPage_Created; other handlers check IsInitialized on it
	 * because before that it is the empty wrapper from _class_globals.
	 */
	public B4XViewWrapper _cachedpropiedad = null;
	public B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _pageholder = null;
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public String _layoutsuffix = "";
	public String _language = "";
	/**
	 * Ends a scan: BLE_Click enables it with a 2000 ms interval and tmrSearch_Tick disables it on
	 * its first tick, so each scan lasts one interval. Its enabled flag also tells BLE_Click
	 * whether a scan is already running.
	 */
	public Timer _searchtimer = null;
	/**
	 * BLE manager raising events with the BLE2 prefix; BLE_Click may initialize it up to three
	 * times per tap, each time waiting for the next state change event.
	 */
	public BleManager2 _mainmodule = null;
	public clvswipe _swipe = null;
	public B4XViewWrapper _listlayout = null;
	public clspd _loadingoverlay = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public xc _apputils = null;
	public col _col = null;
	public firebasemessaging _firebasemessaging = null;
	public keeprunningservice _keeprunningservice = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public base64encodedecodeimage _base64encodedecodeimage = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates the BA context once per instance, then runs _class_globals (by reflection in shell
	 * mode, otherwise as an event), so every field is a fresh object before _initialize reads or
	 * sets any of them.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminbletags");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", adminbletags.class).invoke(this, new Object[] {null});
			return;
		}
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	/**
	 * Runs xc._addswipe with the arguments queued by B4XPage_Created, then waits 100 ms before
	 * ending; state 0 does the work and state 1 ends it on resume.
	 */
	public static class ResumableSub_addSwipe extends BA.ResumableSub {

		public ResumableSub_addSwipe(adminbletags parent, Object[] parameters) {
			this.parent = parent;
			this._params = parameters;
		}
		adminbletags parent;
		Object[] _params;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = -1;
						xc._addswipe(ba, _params);
						Common.Sleep(ba, this, 100);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						break;

					default:
						return;
				}
			}
		}
	}

	/**
	 * Answers a close request with false in every path, so the framework never closes the page;
	 * when the back button is shown it first runs Home_Click so the page hides itself.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {

		public ResumableSub_B4XPage_CloseRequest(adminbletags parent) {
			this.parent = parent;
		}
		adminbletags parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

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
						if (parent._actionbar._isBackShown()) {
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
						// the page is never closed directly; Home_Click handles navigation
						Common.ReturnFromResumableSub(this, false);
						return;

					default:
						return;
				}
			}
		}
	}

	/**
	 * Handles a tap on the BLE menu button as a state machine: each wait stores the next state and
	 * returns, and resume re-enters the loop with the awaited value in result[0]. Example:
	 * location true, Bluetooth check true and state powered on give canContinue true and a scan; a
	 * false location answer skips the Bluetooth check and no scan starts.
	 */
	public static class ResumableSub_BLE_Click extends BA.ResumableSub {

		public ResumableSub_BLE_Click(adminbletags parent) {
			this.parent = parent;
		}
		adminbletags parent;
		int _status = 0;
		/**
		 * Gate for the scan in state 37: set false at state 4, true only after the Bluetooth check
		 * passes, and cleared again if the adapter is not powered on.
		 */
		boolean _cancontinue = false;
		Common.ResumableSubWrapper _rs = null;
		boolean _rx1 = false;
		Common.ResumableSubWrapper _rs2 = null;
		boolean _rx = false;
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		int _rx2 = 0;
		List _services = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// The first state change tells whether the adapter is already powered on;
						// it is only logged, because canContinue is reset right after.
						parent._mainmodule.Initialize(ba, "BLE2");
						Common.WaitFor("ble2_statechanged", ba, this, null);
						this.state = 39;
						return;
					case 1:
						this.state = 4;
						if (_status == BleManager2.STATE_POWERED_ON) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						xc.logMessage(ba, "STATE_POWERED_ON");
						break;

					case 4:
						this.state = 5;
						_cancontinue = false;
						break;

					case 5:
						this.state = 8;
						// The list is rebuilt only when no scan is running, so a tap during a scan
						// keeps the rows and their signal labels.
						if (!parent._searchtimer.getEnabled()) {
							this.state = 7;
						}
						break;

					case 7:
						this.state = 8;
						parent._initstart();
						break;

					case 8:
						this.state = 9;
						_rs = new Common.ResumableSubWrapper();
						// Location check on the main page; its answer lands in _rx1 at state 40.
						_rs = b4xpages._mainpage(ba)._checklocation(parent._cachedpropiedad);
						Common.WaitFor("complete", ba, this, _rs);
						this.state = 40;
						return;
					// The BLE check runs only when the location check passed. Otherwise
					// _rx stays false and the flow goes straight to state 20.
					case 9:
						this.state = 20;
						if (_rx1) {
							this.state = 11;
						}
						break;

					case 11:
						this.state = 12;
						Common.Sleep(ba, this, 500);
						this.state = 41;
						return;
					case 41:
						this.state = 12;
						_rs2 = new Common.ResumableSubWrapper();
						// Runs after a 500 ms pause; its answer lands in _rx at state 42 and
						// decides whether canContinue becomes true.
						_rs2 = b4xpages._mainpage(ba)._checkble(parent._cachedpropiedad);
						Common.WaitFor("complete", ba, this, _rs2);
						this.state = 42;
						return;
					case 42:
						this.state = 12;
						_rx = (Boolean) result[0];
						break;

					case 12:
						this.state = 19;
						if (_rx) {
							this.state = 14;
						}
						break;

					case 14:
						this.state = 15;
						_cancontinue = true;
						// Re-initializes so the status used below reflects the adapter after the
						// checks; state 17 takes no action, so a status other than powered on is
						// acted on at state 27.
						parent._mainmodule.Initialize(ba, "BLE2");
						Common.WaitFor("ble2_statechanged", ba, this, null);
						this.state = 43;
						return;
					case 43:
						this.state = 15;
						_status = (Integer) result[0];
						break;

					case 15:
						this.state = 18;
						if (_status != BleManager2.STATE_POWERED_ON) {
							this.state = 17;
						}
						break;

					case 17:
						this.state = 18;
						break;

					case 18:
						this.state = 19;
						Common.Sleep(ba, this, 500);
						this.state = 44;
						return;
					case 44:
						this.state = 19;
						break;

					case 19:
						this.state = 20;
						break;

					case 20:
						this.state = 27;
						// The manager is initialized here only if it reports not initialized;
						// otherwise the status from the last wait is kept.
						if (!parent._mainmodule.IsInitialized()) {
							this.state = 22;
						}
						break;

					case 22:
						this.state = 23;
						parent._mainmodule.Initialize(ba, "BLE2");
						Common.WaitFor("ble2_statechanged", ba, this, null);
						this.state = 45;
						return;
					case 45:
						this.state = 23;
						_status = (Integer) result[0];
						break;

					case 23:
						this.state = 26;
						if (_status != BleManager2.STATE_POWERED_ON) {
							this.state = 25;
						}
						break;

					case 25:
						this.state = 26;
						_cancontinue = false;
						break;

					case 26:
						this.state = 27;
						break;

					case 27:
						this.state = 30;
						if (_status != BleManager2.STATE_POWERED_ON) {
							this.state = 29;
						}
						break;

					case 29:
						this.state = 30;
						_cancontinue = false;
						break;

					// When powered off, the dialog is shown; either way the earlier flag (the
					// location and Bluetooth answers) decides.
					case 30:
						this.state = 35;
						// Reads the live adapter state rather than _status; only the powered-off
						// case shows the dialog, whose button result goes to _rx2 and does not
						// change canContinue.
						if (parent._mainmodule.getState() == BleManager2.STATE_POWERED_OFF) {
							this.state = 32;
						} else {
							this.state = 34;
						}
						break;

					case 32:
						this.state = 35;
						parent._xui = new B4XViewWrapper.XUI();
						_dialog = new b4xdialog();
						_dialog._initialize(ba, parent._cachedpropiedad);
						_dialog = xc.configureDialog(ba, _dialog);
						_p = new PanelWrapper();
						_p = xc.createIconPanel(ba, parent._cachedpropiedad, xc.getText(ba, "STATUS.POWERBLE"), "enable.bluetooth.json");
						_rs2 = new Common.ResumableSubWrapper();
						_rs2 = _dialog._showAndWait((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", "OK");
						xc.setDialogColors(ba, _dialog, col.getInfoColor(ba), col.getInvertedColor(ba));
						Common.WaitFor("complete", ba, this, _rs2);
						this.state = 46;
						return;
					case 46:
						this.state = 35;
						_rx2 = (Integer) result[0];
						break;

					case 34:
						this.state = 35;
						// powered on: the location and Bluetooth answers above decide
						break;

					case 35:
						this.state = 38;
						if (_cancontinue) {
							this.state = 37;
						}
						break;

					case 37:
						this.state = 38;
						// The timer now ends the scan after 2000 ms, overriding the 3000 ms set at
						// page creation; the menu button keeps the info color until tmrSearch_Tick
						// restores it.
						parent._searchtimer.setInterval(2000L);
						parent._searchtimer.setEnabled(true);
						parent._loadingoverlay._show("Detectanto Etiquetas BLE");
						parent._actionbar._getMenuButton(0).setTextColor(col.getInfoColor(ba));
						_services = new List();
						_services.Initialize();
						_services.Add(main._service_uuid);
						// Scans only for devices advertising main._service_uuid, with duplicates
						// off; results arrive in BLE2_DeviceFound.
						parent._mainmodule.Scan2(_services, false);
						break;

					case 38:
						this.state = -1;
						break;

					case 39:
						this.state = 1;
						_status = (Integer) result[0];
						break;

					case 40:
						this.state = 9;
						_rx1 = (Boolean) result[0];
						break;

					default:
						return;
				}
			}
		}
	}

	/**
	 * Dispatches the five named subs directly by upper-case name; any other name returns
	 * SubNotFound.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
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

	/**
	 * Queued from B4XPage_Created with the list, this page, the swipe helper and the root view as
	 * its four arguments.
	 */
	public void _addswipe(Object[] _params) throws Exception {
		ResumableSub_addSwipe rsub = new ResumableSub_addSwipe(this, _params);
		rsub.resume(ba, null);
	}

	/**
	 * Compares the layout suffix and language saved at creation with main's current values; on any
	 * difference it rebuilds the page and refills the list, then fades the page in over 300 ms.
	 */
	public String _b4xpage_appear() throws Exception {
		_cachedpropiedad.setColor(col.getOverlayColor(ba));
		// rebuild the page when layout or language changed while it was hidden
		if (!_layoutsuffix.equals(main._layoutsuffix) || !_language.equals(main._language)) {
			_layoutsuffix = main._layoutsuffix;
			_language = main._language;
			_b4xpage_created(_cachedpropiedad);
			_initstart(); // the rebuilt list is filled again
		}
		_cachedpropiedad.SetVisibleAnimated(300, true);
		return "";
	}

	/**
	 * Starts the close-request state machine and hands the caller a wrapper that completes with
	 * its false result.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Builds the page views on the given root: list layout, loading overlay, action bar with one
	 * BLE menu button, and the xListData layout that fills _listdata. It also runs on rebuilds
	 * from B4XPage_Appear and RefreshPage, saving the current layout suffix and language again
	 * each time.
	 */
	public String _b4xpage_created(B4XViewWrapper _mainview) throws Exception {
		_layoutsuffix = main._layoutsuffix;
		_language = main._language;
		_cachedpropiedad = _mainview;
		_mainview.setColor(col.getOverlayColor(ba));
		_listlayout = xc.createListView(ba, _cachedpropiedad);
		_loadingoverlay._initialize(ba, this, "", _cachedpropiedad);
		_cachedpropiedad.setTag("MENU");
		// Creates the timer with the tmrSearch event prefix; BLE_Click sets its real interval
		// before enabling it.
		_searchtimer.Initialize(ba, "tmrSearch", 3000L);
		_cachedpropiedad.setColor(col.getOverlayColor(ba));
		_actionbar._initialize(ba, this, "actionBar");
		_actionbar._setTitle("BLE Tags");
		_actionbar._setBackVisible(true);
		_actionbar._setMenuVisible(false);
		List _menus = new List();
		_menus.Initialize();
		// The single menu item is tagged BLE; BLE_Click and tmrSearch_Tick recolor it as button
		// index 0.
		_menus.Add(Common.createMap(new Object[] {"icon", xc.getString(ba, 983215), "font", xc.getFont(ba, xc.iconFont), "tag", "BLE"}).getObject());
		_actionbar._setMenuItems(_menus);
		_actionbar._setContentView(_listlayout);
		_actionbar._getContainer().setTop(0);
		_actionbar._getContainer().setColor(col.getOverlayColor(ba));
		_listlayout.LoadLayout("xListData", ba);
		xc.setListPadding(ba, _listdata, 0);
		xc.setListMargin(ba, _listdata, 0);
		_listdata._asview().setColor(col.getOverlayColor(ba));
		// Swipe setup is deferred 500 ms, until after the layout has been loaded into the list.
		main.callSubHelper._callSubDelayed(this, "addSwipe", 500, new Object[] {_listdata, this, _swipe, _cachedpropiedad.getObject()});
		return "";
	}

	/**
	 * Guarded because the page can become invisible before B4XPage_Created has set the root view.
	 */
	public String _b4xpage_invisible() throws Exception {
		if (_cachedpropiedad.IsInitialized()) {
			_cachedpropiedad.setVisible(false);
			_cachedpropiedad.setColor(col.getOverlayColor(ba));
		}
		return "";
	}

	public String _b4xpage_resize(int _width, int _height) throws Exception {
		xc.setListMargin(ba, _listdata, 0);
		return "";
	}

	/**
	 * Starts the scan flow; the caller gets no handle to wait on.
	 */
	public void _ble_click() throws Exception {
		new ResumableSub_BLE_Click(this).resume(ba, null);
	}

	/**
	 * Updates the row whose stored "BLE" id is the device's name or its address with colons removed, as
	 * the gate opener takes a tag. An address of AA:BB:CC becomes AABBCC. Rows are never added here.
	 */
	public String _ble2_devicefound(String _macaddress, String _rawbytes, Map _advertisingfields, double _rssi) throws Exception {
		// RSSI arrives negative; work with its magnitude
		double _signal = -1.0 * _rssi;
		// Each row id is compared against both event parameters with colons removed, so ids stored
		// without colons match either form.
		String _bleid = _macaddress.replace(":", "");
		boolean _canfind = false;
		// Walks every row; header rows fail the type check and the no-devices label fails the
		// clsmenuitem check, so neither is touched.
		final int _limit = _listdata._getsize() - 1;
		for (int i = 0; i <= _limit; i++) {
			if (_listdata._getvalue(i) instanceof clsmenuitem) {
				clsmenuitem _menuitem = (clsmenuitem) _listdata._getvalue(i);
				try {
					if (!_menuitem.IsInitialized()) {
						continue;
					}
					Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _menuitem._data);
					// Only tag rows built by InitStart carry type BLE and the label references
					// used below.
					if (!_map.Get("type").equals("BLE")) {
						continue;
					}
					if (!_map.Get("BLE").equals(_bleid) && !_map.Get("BLE").equals(_rawbytes.replace(":", ""))) {
						continue;
					}
					int _colsignal = col.getStatusBar(ba);
					String _msg = xc.getString(ba, 985204);
					// Signal is the RSSI magnitude in dB, sorted into bands above 100, above 90,
					// above 67, above 55 and the rest. Example: an RSSI of -72 gives 72, which
					// lands in the above-67 band with the selected-row color.
					if (_signal > 100.0) {
						_colsignal = (int) Double.parseDouble(col.getSignalText(ba));
						_msg = xc.getString(ba, 985204);
					} else if (_signal > 90.0) {
						_colsignal = col.getStatusBar(ba);
						_msg = xc.getString(ba, 983706);
					} else if (_signal > 67.0) {
						_colsignal = col.getSelectedRow(ba);
						_msg = xc.getString(ba, 985205);
					} else if (_signal > 55.0) {
						_colsignal = col.getRippleBaseColor(ba);
						_msg = xc.getString(ba, 985203);
					} else {
						_colsignal = col.getRippleBaseColor(ba);
						_msg = xc.getString(ba, 985204);
					}
					// InitStart stored these labels in the row's data map; the placeholder label
					// pnl is hidden once a reading arrives.
					xuilabel _pnl = (xuilabel) _map.Get("pnl");
					xuilabel _rssilabel = (xuilabel) _map.Get("rssi");
					xuilabel _rssig = (xuilabel) _map.Get("rssiG");
					_pnl._setVisible(false);
					_rssilabel._setText(BA.NumberToString(_signal) + " db");
					_rssig._setTextColor(_colsignal);
					_rssig._setText(_msg);
					_rssig._setVisible(true);
					_rssilabel._setVisible(true);
					// right-align the wider label and center the other one on it
					if (_rssilabel._getWidth() > _rssig._getWidth()) {
						// Example with a 400 px width and 10 dip as 10 px: an 80 px rssi label
						// goes to left 310 with its center at 350, so a 60 px rssiG label goes to
						// left 320.
						_rssilabel._setLeft(xc.percentWidth(ba, 100.0) - _rssilabel._getWidth() - Common.DipToCurrent(10));
						double _xcenter = _rssilabel._getLeft() + _rssilabel._getWidth() / 2.0;
						_rssig._setLeft((int) (_xcenter - _rssig._getWidth() / 2.0));
					} else {
						_rssig._setLeft(xc.percentWidth(ba, 100.0) - _rssig._getWidth() - Common.DipToCurrent(10));
						double _xcenter = _rssig._getLeft() + _rssig._getWidth() / 2.0;
						_rssilabel._setLeft((int) (_xcenter - _rssilabel._getWidth() / 2.0));
					}
					_canfind = true;
				} catch (Exception e) {
					// A failing row is logged and the loop moves on to the next row.
					ba.setLastException(e);
					xc.logMessage(ba, BA.ObjectToString(Common.LastException(ba)));
				}
			}
		}
		Common.Not(_canfind);
		return "";
	}

	/**
	 * Left empty; BLE_Click waits for this event directly and reads the new state from the wait
	 * result.
	 */
	public void _ble2_statechanged(int _state) throws Exception {}

	/**
	 * Creates every shared view, timer and manager object; runs from innerInitialize before
	 * anything else touches them.
	 */
	public String _class_globals() throws Exception {
		_cachedpropiedad = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_pageholder = new B4XViewWrapper();
		_actionbar = new clsactionbar();
		_listdata = new customlistview();
		_layoutsuffix = "";
		_language = "";
		_searchtimer = new Timer();
		_mainmodule = new BleManager2();
		_swipe = new clvswipe();
		_listlayout = new B4XViewWrapper();
		_loadingoverlay = new clspd();
		return "";
	}

	/**
	 * Left empty; the complete waits in the state machines read their answers from the wait
	 * result.
	 */
	public void _complete(boolean _rx) throws Exception {}

	/**
	 * Acts only when the back button is shown. A permission's word (location, Bluetooth), while up, goes first;
	 * otherwise it hides pAdminMenu and raises its B4XPage_Invisible.
	 */
	public String _home_click() throws Exception {
		if (_actionbar._isBackShown()) {
			if (b4xpages._mainpage(ba)._permissionword != null) { // a permission's word goes as its button does (Android asks next)
				b4xpages._mainpage(ba)._permissionword._close(-3);
				return "";
			}
			b4xpages.getPages(ba)._hidePageById("pAdminMenu");
			Common.CallSubNew(ba, b4xpages.getPage(ba, "pAdminMenu"), "B4XPage_Invisible");
			xc.HidePage(ba, "pAdminMenu");
		}
		return "";
	}

	/**
	 * Runs the class setup first, then stores main's current layout suffix and language and sets
	 * the page owner's index to 0.
	 */
	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		_layoutsuffix = main._layoutsuffix;
		_language = main._language;
		b4xpages.getOwner(this.ba)._pageindex = 0;
		return this;
	}

	/**
	 * Clears the list and rebuilds it from main.adminData; with no accesses key the list stays
	 * empty. Example: two accesses with 3 and 0 tags give one header row and 3 tag rows, since an
	 * access without tags gets no header.
	 */
	public String _initstart() throws Exception {
		if (_listdata.IsInitialized()) {
			_listdata._clear();
			if (main.adminData.ContainsKey("accesses")) {
				List _accesses = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main.adminData.Get("accesses"));
				final int _limit = _accesses.getSize() - 1;
				for (int i = 0; i <= _limit; i++) {
					Map _access = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _accesses.Get(i));
					List _positionids = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _access.Get("BLEPositionTags"));
					if (_positionids.IsInitialized() && _positionids.getSize() > 0) {
						// header row for the access, followed by one row per BLE tag
						clsmenuitem _separator = new clsmenuitem();
						_separator._initialize(ba, this, "");
						_separator._setAccess(BA.ObjectToString(_access.Get("acceso")));
						_separator._setIcon(xc.getFontAlt(ba, xc.textFont));
						_separator._setVisible(false);
						_separator._build();
						// Header rows carry type acceso, so BLE2_DeviceFound never matches them.
						_separator._data = Common.createMap(new Object[] {"type", "acceso"});
						_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _separator._getPanel().getObject()), _separator);
						final int _limit2 = _positionids.getSize() - 1;
						for (int i2 = 0; i2 <= _limit2; i2++) {
							clsmenuitem _menuitem = new clsmenuitem();
							_menuitem._initialize(ba, this, "");
							_menuitem._setAccess(BA.ObjectToString(_positionids.Get(i2)));
							_menuitem._setDescription("Identificador BLE");
							_menuitem._setVisible(false);
							_menuitem._build();
							xuilabel _pnl = new xuilabel();
							_pnl._initialize(ba, this, "", Common.createMap(new Object[] {"Text", xc.getString(ba, 986021), "TextColor", col.getContrastTextColor(ba), "Font", xc.getFont(ba, xc.iconFont), "Padding", Common.DipToCurrent(10)}));
							// Placeholder label, right-aligned 10 dip from the edge and vertically
							// centered in the row; it stays until the tag's first reading hides
							// it.
							_menuitem._getPanel().AddView((View) _pnl._getView().getObject(), xc.percentWidth(ba, 100.0) - _pnl._getWidth() - Common.DipToCurrent(10), (int) ((_menuitem._getPanel().getHeight() - _pnl._getHeight()) / 2.0), _pnl._getWidth(), _pnl._getHeight());
							xuilabel _rssig = new xuilabel();
							_rssig._initialize(ba, this, "", Common.createMap(new Object[] {"Text", xc.getString(ba, 985203), "TextColor", Common.Colors.White, "Font", xc.getFont(ba, xc.iconFont), "Padding", Common.DipToCurrent(5), "CornerRadius", Common.DipToCurrent(5), "Color", col._getripplebasecolor(ba), "Extend", "NONE", "Visible", false}));
							// Signal word label, hidden until a reading, placed at the right edge
							// 10 dip above center.
							_menuitem._getPanel().AddView((View) _rssig._getView().getObject(), xc.percentWidth(ba, 100.0) - _rssig._getWidth(), (int) ((_menuitem._getPanel().getHeight() - _rssig._getHeight()) / 2.0 - Common.DipToCurrent(10)), _rssig._getWidth(), _rssig._getHeight());
							xuilabel _rssi = new xuilabel();
							_rssi._initialize(ba, this, "", Common.createMap(new Object[] {"Text", "888 dbi", "TextAlign", "CENTER", "TextColor", col.getTextColor(ba), "Font", xc.getFontBold(ba, xc.boldFont), "Extend", "NONE", "Visible", false}));
							// Signal value label, hidden until a reading, placed 5 dip below the
							// top of rssiG; BLE2_DeviceFound repositions both labels when it shows
							// them.
							_menuitem._getPanel().AddView((View) _rssi._getView().getObject(), _menuitem._getWidth() - _rssi._getWidth() - Common.DipToCurrent(10), _rssig._getTop() + Common.DipToCurrent(5), _rssi._getWidth(), _rssi._getHeight());
							// The row's data map keeps the tag id and the three label references,
							// which is how BLE2_DeviceFound finds and updates this row.
							_menuitem._data = Common.createMap(new Object[] {"type", "BLE", "BLE", _positionids.Get(i2), "pnl", _pnl, "rssi", _rssi, "rssiG", _rssig});
							_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem._getPanel().getObject()), _menuitem);
						}
					}
				}
			}
		}
		return "";
	}

	/**
	 * The offset is passed on only under B4i; the swipe helper is refreshed on every scroll.
	 */
	public String _listdata_scrollchanged(int _offset) throws Exception {
		if (B4XViewWrapper.XUI.getIsB4i()) {
			_swipe._setScrollPosition(_offset);
		}
		_swipe._refresh();
		return "";
	}

	/**
	 * Rebuilds the page views on the existing root when there is one; unlike B4XPage_Appear it
	 * does not call InitStart.
	 */
	public String _refreshpage() throws Exception {
		if (_cachedpropiedad.IsInitialized()) {
			_b4xpage_created(_cachedpropiedad);
		}
		return "";
	}

	/**
	 * The sender is the swipe helper, and its content view's tag holds the refresh indicator view.
	 * The indicator is spun, then removed once the list is rebuilt, and xc.formatTag supplies a
	 * new tag. Rebuilding resets every row to its placeholder label.
	 */
	public String _swipe_refreshrequested() throws Exception {
		clvswipe _s = (clvswipe) Common.Sender(ba);
		B4XViewWrapper _refresh = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _s._getContentView().getTag());
		_refresh.SetRotationAnimated(10000, 5500.0F);
		_initstart();
		_s._finishRefreshing();
		_refresh.RemoveViewFromParent();
		_s._getContentView().setTag(xc.formatTag(ba, _s._getContentView()).getObject());
		return "";
	}

	/**
	 * Fires once per scan because it disables the timer first; stops the scan, restores the menu
	 * button color and hides the overlay.
	 */
	public String _tmrsearch_tick() throws Exception {
		_searchtimer.setEnabled(false);
		_actionbar._getMenuButton(0).setTextColor(col.getTextColor(ba));
		_mainmodule.StopScan();
		_loadingoverlay._hide();
		// The list is empty only when InitStart built no rows, since scan results update rows and
		// never add them.
		if (_listdata._getsize() == 0) {
			_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createLabel(ba, "No se encontraron dispositivos BLE").getObject()), "");
		}
		return "";
	}
}
