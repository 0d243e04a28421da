package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _mainpanel = null;
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public customlistview _listdata1 = null;
	public String _currentusername = "";
	public String _currentuserphone = "";
	public Map _contactmap = null;
	public Map _pendingmap = null;
	public long _startmillis = 0L;
	public long _endmillis = 0L;
	public clsbottomdatepicker _datepicker = null;
	public clsbottomdatepicker _enddatepicker = null;
	public as_textfieldadvanced _xtextfieldsingle = null;
	public Object _selectedtag = null;
	public xuilabel _headerlabel = null;
	public B4XViewWrapper _contentview = null;
	public clspd _loadingoverlay = null;

	public String _btnfavorites_click() throws Exception {
		_actionbar.setTitle(xc.translate(ba, "INVITATIONSADD.FAVORITES"));
		new List();
		List _lstfavorites = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
				(java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
				(java.util.Map) main._userdata.Get("invitations"))).Get("favorites"));
		// The main list fades out over 300 ms while the favorites list is rebuilt, then fades in
		// and is brought to front so it sits above it.
		_listdata._asview().SetVisibleAnimated(300, false);
		_listdata1._clear();
		// Size minus one gives -1 for an empty favorites list, so the loop body never runs and
		// only the cleared list is shown.
		int _lastindex = _lstfavorites.getSize() - 1;
		for (int _i = 0; _i <= _lastindex; _i++) {
			new Map();
			Map _fav = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _lstfavorites.Get(_i));
			clsmenuitem _favitem = new clsmenuitem();
			_favitem._initialize(ba, this, "selectFavorite");
			_favitem.setCaption(BA.ObjectToString(_fav.Get("contacto")));
			_favitem.setChecked(true);
			// An item is highlighted only when its "movil" value is a key in _phoneflags.
			if (_phoneflags.ContainsKey(_fav.Get("movil"))) {
				_favitem.setHighlighted(true);
			}
			_favitem.setDividerHeight(Common.DipToCurrent(1));
			_favitem.setIconText("");
			_favitem.setVisibleIcon(false);
			_favitem.setSubtitle(xc.formatPhone(ba, BA.ObjectToString(_fav.Get("movil"))));
			// Each item keeps its whole favorite map, with both "contacto" and "movil".
			_favitem.itemData = _fav;
			_favitem.refresh();
			_listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
					_favitem.getRoot().getObject()), "");
			// divider between items, not after the last one
			if (_i < _lstfavorites.getSize() - 1) {
				_listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
						xc.createDivider(ba, Common.DipToCurrent(10), col.getFocusColor(ba)).getObject()), "");
			}
		}
		_listdata1._asview().SetVisibleAnimated(300, true);
		_listdata1._asview().BringToFront();
		// Button visibility is refreshed after the list is rebuilt.
		_checkfavorites();
		return "";
	}

	public String _checkfavorites() throws Exception {
		List _lstfav = new List();
		// Favorites are read only when settings are initialized and hold "invitations" with a
		// "favorites" entry; otherwise _lstfav stays uninitialized and the else branch runs.
		if (main._userdata.IsInitialized()
				&& main._userdata.ContainsKey("invitations")
				&& ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
				(java.util.Map) main._userdata.Get("invitations"))).ContainsKey("favorites")) {
			_lstfav = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
					(java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
					(java.util.Map) main._userdata.Get("invitations"))).Get("favorites"));
		}
		clsbutton _btnfavorites = (clsbutton) _contactmap.Get("statusFav");
		if (_btnfavorites.IsInitialized()) {
			// The button is shown only when at least one favorite exists.
			if (_lstfav.IsInitialized()) {
				((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
						_btnfavorites.getRoot().getObject())).SetVisibleAnimated(300, _lstfav.getSize() > 0);
			} else {
				_btnfavorites.icon.setVisible(false);
			}
		}
		_btnfavorites.icon.setVisible(false);
		return "";
	}

	/**
	 * Resets every field to a fresh instance or zero, so start and end times begin at 0 ms.
	 */
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_mainpanel = new B4XViewWrapper();
		_actionbar = new clsactionbar();
		_listdata = new customlistview();
		_listdata1 = new customlistview();
		_currentusername = "";
		_currentuserphone = "";
		_contactmap = new Map();
		_panel = new PanelWrapper();
		_pendingmap = new Map();
		_startmillis = 0L;
		_endmillis = 0L;
		_favoriteslist = new List();
		_phoneflags = new Map();
		_selectedindex = 0;
		_firstmenuitem = new clsmenuitem();
		_secondmenuitem = new clsmenuitem();
		_pickermode = 0;
		_datepicker = new clsbottomdatepicker();
		_enddatepicker = new clsbottomdatepicker();
		_monthpicker = new clsbottommonthpicker();
		_xtextfieldsingle = new as_textfieldadvanced();
		_statuslabel = new xuilabel();
		_selectedtag = new Object();
		_statusfavbutton = new clsbutton();
		_headerlabel = new xuilabel();
		_footerlabel = new xuilabel();
		_contentview = new B4XViewWrapper();
		_loadingoverlay = new clspd();
		return "";
	}

	/**
	 * The handler runs as a resumable sub, so it can wait for the picker without blocking;
	 * resuming with null starts it.
	 */
	public void _clsendtime_click(Object o) throws Exception {
		new ResumableSub_clsEndTime_Click(this, o).resume(ba, null);
	}

	public void _clsstarttime_click(Object o) throws Exception {
		new ResumableSub_clsStartTime_Click(this, o).resume(ba, null);
	}
}
