/*
 * Builds and runs the form for sending an invitation for the property selected in
 * main._sessionmap: _listdata holds a title, an optional text field, limit notices, a guests row,
 * start and end rows, an all-day switch and one checkbox per access, while _listdata1 overlays it
 * with the user's favorites. Guests live in _selectedcontacts keyed by normalized phone, accesses
 * in _selectedaccess keyed by idAcceso, times in _starttime and _endtime, and row positions and
 * flags in the shared _contactmap. The expected order is _initialize, then B4XPage_Created for the
 * chrome, then B4XPage_Appear, which calls initStart when the property id or the stored snapshots
 * changed; initStart clears state and runs initData after Sleep(0). SEND_Click checks guests,
 * start, end, range and access, flashing the rows recorded in _contactmap on the first failure, or
 * posts the JSON and returns to pUserInvitations. Handlers that wait are ResumableSub state
 * machines whose resume is called again after each Sleep or WaitFor.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.collections.JSONParser;

/**
 * Page object driven by the B4A runtime: callSub answers a few upper-case sub names directly, and
 * other names fall back to the reflected htSubs table. Many handlers start a nested ResumableSub
 * whose resume method is a state machine; Sleep and WaitFor save the next state and return, and
 * the runtime calls resume again later, so code after a wait runs on a later message-loop pass.
 */
public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
           /**
            * Static, so the name-to-method table built by reflection on the first instance is
            * reused by every later instance of this page class.
            */
           private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    	/**
    	 * Creates this instance's BA only on the first call, so repeated calls keep the same event
    	 * context; the static table is filled only while it is still null. The class_globals step
    	 * runs on every call and resets all page fields, so it has to run before any field is
    	 * touched, as _initialize does.
    	 */
    	private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "cl.sellara.android.userinvitationsadd");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
            // In shell mode class_globals is invoked through reflection; otherwise it is raised as
            // an event so the same sub runs through BA's dispatch.
            if (BA.isShellModeRuntimeCheck(ba)) 
                   this.getClass().getMethod("_class_globals", userinvitationsadd.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Stays null; it is read only for static members of Common such as Sleep, WaitFor, True, False,
  * createMap and DateTime, which Java resolves without dereferencing the reference.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Set by initData to the label built for the access header; _contact_remove later stores a removed
 * contact's view wrapper in this same field.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _accesslabel = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public b4a.example3.customlistview _listdata = null;
public b4a.example3.customlistview _listdata1 = null;
/**
 * Snapshot of main._language taken at creation; B4XPage_Appear compares it with the current value
 * and rebuilds the page when they differ.
 */
public String _currentuserphone = "";
/**
 * Snapshot of main._layoutsuffix, compared the same way as _currentuserphone in B4XPage_Appear.
 */
public String _currentusername = "";
/**
 * Shared scratch map between initData, the handlers and SEND_Click. Keys used: propiedad (the
 * session property), statusFav (the favorites button), indexError, indexErrorContacts,
 * indexErrorSchedule, indexErrorAccess, indexErrorEnd, indexEnd and heightEnd (list positions and
 * a row height), and allDay (a Boolean). class_globals leaves it uninitialized; _initialize
 * initializes it.
 */
public anywheresoftware.b4a.objects.collections.Map _contactmap = null;
/**
 * Guests row: holds _lblnoguests, sits in _listdata at _agendaindex, and its height is recomputed
 * by _refreshguests whenever the summary text changes.
 */
public anywheresoftware.b4a.objects.PanelWrapper _agendapanel = null;
/**
 * Chosen accesses keyed by idAcceso, each value being the access map from the property; SEND_Click
 * sends only the keys.
 */
public anywheresoftware.b4a.objects.collections.Map _selectedaccess = null;
/**
 * Start and end as DateTime ticks in milliseconds; 0 means not chosen yet. initStart resets both
 * to 0 and _calculatetime truncates them to whole minutes.
 */
public long _starttime = 0L;
public long _endtime = 0L;
public anywheresoftware.b4a.objects.collections.List _datalist = null;
/**
 * Invitation guests keyed by normalized phone, each value a map with movil and name. Keying by
 * phone means adding the same number twice keeps one entry, holding the later name.
 */
public anywheresoftware.b4a.objects.collections.Map _selectedcontacts = null;
/**
 * Index of _agendapanel in _listdata, fixed by initData just before the panel is added, and used
 * by _refreshguests to resize that row.
 */
public int _agendaindex = 0;
/**
 * Start and end rows of the schedule section; their event prefixes clsStartTime and clsEndTime
 * lead to _clsstarttime_click and _clsendtime_click.
 */
public cl.sellara.android.clsmenuitem _menustarttime = null;
public cl.sellara.android.clsmenuitem _menuendtime = null;
/**
 * idPropiedad of the property last loaded by initStart; B4XPage_Appear reloads the form when the
 * session property carries a different id.
 */
public int _idpropiedad = 0;
/**
 * Date-time pickers re-created on each open; their event prefixes clsStart and clsEnd give the
 * clsstart_btnclick and clsend_btnclick events that the picker flows wait for.
 */
public cl.sellara.android.clsbottomdatepicker _datepicker = null;
public cl.sellara.android.clsbottomdatepicker _enddatepicker = null;
public b4xdialog _contactsdialog = null; // the contacts permission's word while it is up
public b4xdialog _sharedialog = null; // the sent invitation's SHARE / OMIT question while it is up
public cl.sellara.android.clsbottommonthpicker _monthpicker = null;
/**
 * Optional title field of the invitation; its trimmed text is sent as invitacion.
 */
public cl.sellara.android.as_textfieldadvanced _xtextfieldsingle = null;
/**
 * Warning-styled label inside _agendapanel showing either the no-guests text or the guest names.
 */
public cl.sellara.android.xuilabel _lblnoguests = null;
public Object _pendingvalue = null;
/**
 * Send button created with event prefix SEND; _refreshguests enables it only while at least one
 * guest is selected, and it is hidden while the favorites list, the contacts page or the
 * permission dialog is in front.
 */
public cl.sellara.android.clsbutton _btnsend = null;
/**
 * Icon label added to the guests header panel, created with Visible false.
 */
public cl.sellara.android.xuilabel _favoriteslabel = null;
public cl.sellara.android.xuilabel _timelabel = null;
/**
 * Parent for the action bar, both list layouts and the send button, as returned by
 * xc._createcontentpanel.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _contentpanel = null;
/**
 * Shown with a status text while the invitation request is in flight, and hidden when jobdone
 * resumes SEND_Click.
 */
public cl.sellara.android.clspd _loadingoverlay = null;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _xc = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64image = null;
public cl.sellara.android.httputils2service _httpservice = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;

/**
 * Starts the Appear state machine; the call returns as soon as that machine sleeps or ends, so the
 * rebuild branch may still be pending when this method returns.
 */
public void _b4xpage_appear() throws Exception {
new ResumableSub_B4XPage_Appear(this).resume(ba, null);
}

/**
 * The close state machine never waits, so it runs to the end inside this call and the returned
 * wrapper already holds False, which tells B4XPages not to close the page. Leaving the page is
 * done by _home_click instead.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
request.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
}


    /**
     * Builds the page chrome on the given root: content panel, loading overlay, three pickers, an
     * action bar with an empty menu, both list layouts and the bottom send button. No form rows
     * are added here; initData fills _listdata later. B4XPage_Appear and _reload call it again,
     * and each call loads the layouts and adds the button once more.
     */
    public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        // Snapshots that B4XPage_Appear later compares to decide whether to rebuild.
        _currentusername = main._layoutsuffix;
        _currentuserphone = main._language;
        _root = wrapper;
        _contentpanel = xc._createcontentpanel(ba,
                _root);
        _loadingoverlay._initialize(ba, this, "",
                _root);
        _root.setColor(col._backgroundcolor(ba));
        _root.setVisible(true);
        // The prefixes clsMonth, clsStart and clsEnd set the event names these pickers raise; the
        // start and end flows wait on clsstart_btnclick and clsend_btnclick.
        _monthpicker._initialize(ba,
                this, "clsMonth", _root);
        _datepicker._initialize(ba, this,
                "clsStart", _root);
        _enddatepicker._initialize(ba, this, "clsEnd",
                _root);
        _root.setColor(col._backgroundcolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle("");
        _actionbar._setbackvisible(true);
        // An initialized but empty list, so the action bar gets no menu entries.
        List list = new List();
        list.Initialize();
        _actionbar._setmenuitems(list);
        _actionbar._addtoparent(_contentpanel);
        _actionbar._getbase()
                .setTop(0);
        _actionbar._getbase()
                .setColor(col._backgroundcolor(ba));
        // xListData1 is loaded first and hidden; it becomes the favorites list, shown and brought
        // to front only by _btnfavorites_click.
        _contentpanel.LoadLayout("xListData1", ba);
        _listdata1._asview().setColor(col._backgroundcolor(ba));
        xc._setlistdivider(ba, _listdata1, 0);
        xc._setlistpadding(ba, _listdata1, 0);
        _listdata1._asview().setVisible(false);
        // xListData is the form list that initData fills with rows.
        _contentpanel.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._backgroundcolor(ba));
        xc._setlistdivider(ba, _listdata, 0);
        xc._setlistpadding(ba, _listdata, 0);
        // leave room at the bottom for the send button
        _listdata._asview()
                .SetLayoutAnimated(0, _listdata._asview().getLeft(), _listdata._asview().getTop(),
                _listdata._asview().getWidth(), _listdata._asview().getHeight() - Common.DipToCurrent(70));
        // The prefix SEND matches the _send_click sub.
        _btnsend._initialize(ba,
                this, "SEND");
        _btnsend._settext(xc._translate(ba,
                "BTN.NEXT").toUpperCase());
        _btnsend._setwidth(xc._percentx(ba,
                100.0) - Common.DipToCurrent(20));
        clsbutton sendbutton = _btnsend;
        sendbutton._setstyle(sendbutton._btn_info);
        _btnsend._build();
        // Placed 10dip from the left and 20dip above the bottom of the content panel, full width
        // less 20dip. Example: a panel height of 800 and a button height of 50 give a top of 800 -
        // 50 - 20 = 730.
        _contentpanel.AddView(_btnsend._getview()
                .getObject(), Common.DipToCurrent(10),
                _contentpanel.getHeight()
                - _btnsend._getheight()
                - Common.DipToCurrent(20), xc._percentx(ba, 100.0) - Common.DipToCurrent(20),
                _btnsend._getheight());
        return "";
    }

    /**
     * Restores the background colour; the IsInitialized guard makes a call that arrives before
     * B4XPage_Created do nothing.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_root.IsInitialized()) {
            _root.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * Runs only once the action bar exists, that is after B4XPage_Created. The main list is
     * shortened by 70dip from its current height and re-laid out, and the favorites list takes the
     * new page height minus the action bar. Example: height 800 and a bar height of 56 give the
     * favorites list 744.
     */
    public String _b4xpage_resize(int width, int height) throws Exception {
        if (_actionbar.IsInitialized()) {
            xc._setlistpadding(ba, _listdata, 0);
            xc._setlistpadding(ba, _listdata1, 0);
            // leave room at the bottom for the send button, as B4XPage_Created does
            _listdata._asview().setHeight(_listdata._asview().getHeight() - Common.DipToCurrent(70));
            customlistview mainlist = _listdata;
            mainlist._base_resize(mainlist._asview().getWidth(),
                    mainlist._asview().getHeight());
            customlistview secondlist = _listdata1;
            secondlist._base_resize(secondlist._asview().getWidth(),
                    height
                    - _actionbar._getheight());
            // Logs the action bar height and the new page height.
            Common.LogImpl("3270925830",
                    BA.NumberToString(_actionbar._getheight()),
                    0);
            Common.LogImpl("3270925831", BA.NumberToString(height), 0);
        }
        return "";
    }

    /**
     * Opens the contacts flow; the click comes from the guests header button and from taps on
     * _agendapanel, both created with prefix btnAgenda.
     */
    public void _btnagenda_click() throws Exception {
        new ResumableSub_btnAgenda_Click(this).resume(ba, null);
    }

    /**
     * Event from the guests subtitle, prefix btnAgenda2; its argument is ignored and the same
     * contacts flow runs.
     */
    public String _btnagenda2_click(Object o) throws Exception {
        _btnagenda_click();
        return "";
    }


	/**
	 * Shows the favorites overlay: reads invitations.favorites from main._userdata, fades the form
	 * list out and rebuilds _listdata1 with one clsmenuitem per favorite and dividers between
	 * them. Items use prefix selectFavorite, so taps go to _selectfavorite_click, and each item
	 * keeps its favorite map in _data. _home_click closes the overlay. Example: three favorites
	 * give five rows, item, divider, item, divider, item, so a row index is not a favorite index.
	 */
	public String _btnfavorites_click() throws Exception {
		_actionbar.setTitle(xc.translate(ba, "INVITATIONSADD.FAVORITES"));
		new List();
		List _lstfavorites = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
				(java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
				(java.util.Map) main._userdata.Get("invitations"))).Get("favorites"));
		_listdata._asview().SetVisibleAnimated(300, false);
		_listdata1._clear();
		// Upper bound of the inclusive loop; an empty favorites list gives -1 and no rows.
		int _lastindex = _lstfavorites.getSize() - 1;
		for (int _i = 0; _i <= _lastindex; _i++) {
			new Map();
			Map _fav = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _lstfavorites.Get(_i));
			clsmenuitem _favitem = new clsmenuitem();
			_favitem._initialize(ba, this, "selectFavorite");
			// contacto becomes the caption and the formatted movil the subtitle.
			_favitem.setCaption(BA.ObjectToString(_fav.Get("contacto")));
			// An item is checked and highlighted only when its "movil" value is a key in _selectedcontacts.
			_favitem.setChecked(_selectedcontacts.ContainsKey(_fav.Get("movil")));
			if (_selectedcontacts.ContainsKey(_fav.Get("movil"))) {
				_favitem.setHighlighted(true);
			}
			_favitem.setDividerHeight(Common.DipToCurrent(1));
			_favitem.setIconText("");
			_favitem.setVisibleIcon(false);
			_favitem.setSubtitle(xc.formatPhone(ba, BA.ObjectToString(_fav.Get("movil"))));
			// _selectfavorite_click reads contacto and movil back from this map.
			_favitem._data = _fav;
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
		// Both lists share _contentpanel, so the favorites list is raised to draw above the form
		// list.
		_listdata1._asview().BringToFront();
		// Re-evaluates the favorites button against the same data just listed.
		_checkfavorites();
		return "";
	}

	/**
	 * Shows the favorites button, the clsbutton stored as statusFav, only when the user's
	 * favorites list has entries. A missing level (userdata, invitations or favorites) leaves
	 * _lstfav uninitialized, and then the button's icon is hidden instead. Example: two favorites
	 * fade the button in over 300 ms; zero fade it out.
	 */
	public String _checkfavorites() throws Exception {
		List _lstfav = new List();
		if (main._userdata.IsInitialized()
				&& main._userdata.ContainsKey("invitations")
				&& ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
				(java.util.Map) main._userdata.Get("invitations"))).ContainsKey("favorites")) {
			_lstfav = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
					(java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
					(java.util.Map) main._userdata.Get("invitations"))).Get("favorites"));
		}
		// Stored by initData, so this is meaningful only after the form has been built.
		clsbutton _btnfavorites = (clsbutton) _contactmap.Get("statusFav");
		if (_btnfavorites.IsInitialized()) {
			if (_lstfav.IsInitialized()) {
				((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
						_btnfavorites.getRoot().getObject())).SetVisibleAnimated(300, _lstfav.getSize() > 0);
			} else {
				_btnfavorites.icon.setVisible(false);
			}
		}
		return "";
	}

	/**
	 * Resets every page field to a fresh wrapper or default. The maps and lists are new but
	 * uninitialized, so _contactmap is initialized in _initialize and the two selection maps in
	 * initData and initStart before use.
	 */
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_accesslabel = new B4XViewWrapper();
		_actionbar = new clsactionbar();
		_listdata = new customlistview();
		_listdata1 = new customlistview();
		_currentusername = "";
		_currentuserphone = "";
		_contactmap = new Map();
		_agendapanel = new PanelWrapper();
		_selectedaccess = new Map();
		_starttime = 0L;
		_endtime = 0L;
		_datalist = new List();
		_selectedcontacts = new Map();
		_agendaindex = 0;
		_menustarttime = new clsmenuitem();
		_menuendtime = new clsmenuitem();
		_idpropiedad = 0;
		_datepicker = new clsbottomdatepicker();
		_enddatepicker = new clsbottomdatepicker();
		_monthpicker = new clsbottommonthpicker();
		_xtextfieldsingle = new as_textfieldadvanced();
		_lblnoguests = new xuilabel();
		_pendingvalue = new Object();
		_btnsend = new clsbutton();
		_favoriteslabel = new xuilabel();
		_timelabel = new xuilabel();
		_contentpanel = new B4XViewWrapper();
		_loadingoverlay = new clspd();
		return "";
	}

	/**
	 * Runs the end-time picker flow, passing the menu item's argument along.
	 */
	public void _clsendtime_click(Object o) throws Exception {
		new ResumableSub_clsEndTime_Click(this, o).resume(ba, null);
	}

	/**
	 * Runs ResumableSub_clsStartTime_Click2, the same state machine that _clsstarttime_click2
	 * starts.
	 */
	public void _clsstarttime_click(Object o) throws Exception {
		new ResumableSub_clsStartTime_Click2(this, o).resume(ba, null);
	}


    public void _clsstarttime_click2(Object value) throws Exception {
        new ResumableSub_clsStartTime_Click2(this, value).resume(ba, null);
    }

    /**
     * Adds one guest after normalizing the phone with xc._normalizephone. The normalized value is
     * both the map key and the movil field, so the same number written in different formats
     * collapses into one entry. A phone equal to the signed-in user's movil shows a toast and adds
     * nothing; any other phone is stored and the summary redrawn.
     */
    public String _contact_add(String name, String phone) throws Exception {
        String normalizedPhone = xc._normalizephone(ba, phone);
        Map contact = new Map();
        contact.Initialize();
        contact.Put("movil", normalizedPhone);
        contact.Put("name", name);
        // The signed-in user cannot invite themselves
        if (normalizedPhone.equals(BA.ObjectToString(main._userdata.Get("movil")))) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"msg", xc._translate(ba, "INVITATIONS.ADDYOU"), "template",
                    "NEUTRAL"}));
        } else {
            // Overwrites any earlier entry for the same normalized phone, keeping the later name.
            _selectedcontacts.Put(normalizedPhone, contact.getObject());
            _refreshguests();
        }
        return "";
    }

    /**
     * Handles a contact picked elsewhere: only a contact with exactly one phone is used, so
     * contacts with no phone or several phones are ignored without a message. The user's own
     * number gets a message box; otherwise _contact_add gets the raw phone and normalizes it
     * itself.
     */
    public String _contact_contactchooser(auxcontactchooser._ct contact) throws Exception {
        if (contact.Phones.getSize() > 0 && contact.Phones.getSize() == 1) {
            if (xc._normalizephone(ba, BA.ObjectToString(contact.Phones.Get(0)))
                    .equals(BA.ObjectToString(main._userdata.Get("movil")))) {
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence(xc._translate(ba, "INVITATIONS.YOURSELF")),
                        BA.ObjectToCharSequence("Error"));
            } else {
                _contact_add(contact.Name, BA.ObjectToString(contact.Phones.Get(0)));
            }
        }
        return "";
    }

    /**
     * Removes the guest whose stored movil equals the normalized phone, then redraws the summary
     * in every case, even when nothing matched. The loop stops right after a removal, so the key
     * list taken before the loop is not walked further once the map has changed.
     */
    public String _contact_remove(String phone) throws Exception {
        String normalizedPhone = xc._normalizephone(ba, phone);
        new clscontact();
        BA.IterableList keys = _selectedcontacts.Keys();
        int size = keys.getSize();
        // An error while removing logs and stops the search; an error while reading an entry logs
        // and moves on to the next key.
        for (int i = 0; i < size; i++) {
            String key = BA.ObjectToString(keys.Get(i));
            new Map();
            Map entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _selectedcontacts.Get(key));
            try {
                // equals is called on the stored movil, so the comparison is String against the
                // normalized phone.
                if (entry.Get("movil").equals(normalizedPhone)) {
                    try {
                        // Remove the contact's view from the list before dropping the entry
                        if (entry.ContainsKey("clsContact")) {
                            clscontact contactItem = (clscontact) entry.Get("clsContact");
                            (_accesslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    contactItem._asview()
                                    .getObject())).RemoveViewFromParent();
                        }
                        // The entry's movil is its map key, as _contact_add stores it.
                        if (_selectedcontacts.ContainsKey(entry.Get("movil"))) {
                            _selectedcontacts.Remove(entry.Get("movil"));
                        }
                        break;
                    } catch (Exception e) {
                        ba.setLastException(e);
                        xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
                        break;
                    }
                }
            } catch (Exception e) {
                ba.setLastException(e);
                xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        _refreshguests();
        return "";
    }

    /**
     * Receives contact list updates from the contacts page and makes no change here.
     */
    public String _contacts_contactsupdate(Map map) throws Exception {
        return "";
    }

    /**
     * Called by the contacts page through the contacts prefix and by the access checkboxes; it
     * only re-checks the favorites button.
     */
    public String _contacts_reorder() throws Exception {
        _checkfavorites();
        return "";
    }

    /**
     * Each picker flow calls this first, so the keyboard is down before the picker shows.
     */
    public String _beforeshowpicker() throws Exception {
        _hidekeyboard();
        return "";
    }

    /**
     * Drops seconds and milliseconds by subtracting the remainder of a minute. Example:
     * 10:15:42.500 is 42,500 ms past the minute, so 42,500 is removed and 10:15:00.000 remains; 0
     * stays 0. SEND_Click runs this before its checks.
     */
    public String _calculatetime() throws Exception {
        // start and end are kept to the minute
        _starttime = _starttime - _starttime % DateTime.TicksPerMinute;
        _endtime = _endtime - _endtime % DateTime.TicksPerMinute;
        return "";
    }

    /**
     * An IME object with an empty event name is enough to hide the soft keyboard.
     */
    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    /**
     * Back handling: when back is enabled, each call closes only the topmost open thing, in this
     * order: contacts permission dialog, share dialog, start picker, end picker, keyboard,
     * favorites list. Only when none is open does it leave for pUserInvitations. Closing a dialog
     * with -3 resumes its waiting sub with that result.
     */
    public String _home_click() throws Exception {
        if (_actionbar._getbackenabled()) {
            // Close whatever is open on top before leaving the page
            if (_contactsdialog != null) { // the contacts word goes as its OK does (Android asks next)
                _contactsdialog._close(-3);
            } else if (_sharedialog != null) { // the share question goes as its OMIT does (on to the list)
                _sharedialog._close(-3);
            } else if (_datepicker._getisopen()) {
                _datepicker._hide();
            } else if (_enddatepicker._getisopen()) {
                _enddatepicker._hide();
            } else if (xc._keyboardvisible) {
                _hidekeyboard();
            } else if (_listdata1._asview().getVisible()) {
                _listdata1._asview().SetVisibleAnimated(300, false);
                _listdata._asview().SetVisibleAnimated(300, true);
                _showhidesend(true);
                if (_listdata.IsInitialized()) {
                    _listdata_visiblerangechanged(_listdata._getfirstvisibleindex(), _listdata._getlastvisibleindex());
                }
            } else {
                // Nothing open: the B4XPages manager is called with pUserInvitations, that page
                // receives B4XPage_Invisible, and xc._setcurrentpage is given the same id.
                b4xpages._getmanager(ba)
                        ._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserInvitations");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInvitations"),
                        "B4XPage_Invisible");
                xc._setcurrentpage(ba, "pUserInvitations");
            }
        }
        return "";
    }

    /**
     * Starts the state machine that fills _listdata with the form rows; initStart calls it after
     * clearing the list.
     */
    public void _initdata() throws Exception {
        new ResumableSub_initData(this).resume(ba, null);
    }

    /**
     * Must run first on a new instance: innerInitialize builds BA and resets the fields, after
     * which _contactmap is initialized and the snapshots taken. It also sets the B4XPages
     * manager's transition duration to 0. Returns this page.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _contactmap.Initialize();
        _currentusername = main._layoutsuffix;
        _currentuserphone = main._language;
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return this;
    }

    /**
     * Starts the reset-and-load state machine; B4XPage_Appear and a successful send call it.
     */
    public void _initstart() throws Exception {
        new ResumableSub_initStart(this).resume(ba, null);
    }

    /**
     * Scroll listener of the form list: once the first visible row is past row 0, the title row,
     * the action bar shows INVITATIONSADD.FOR with PPP replaced by SNPropiedad; back at the top
     * the title is cleared. Example: firstIndex 3 shows the property name, firstIndex 0 shows an
     * empty title. Without a loaded property the title is left as it is.
     */
    public String _listdata_visiblerangechanged(int firstIndex, int lastIndex) throws Exception {
        new Map();
        Map property = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _contactmap.Get("propiedad"));
        if (property.IsInitialized()) {
            // Show the property name in the title once the list is scrolled past the header
            if (firstIndex > 0) {
                _actionbar._settitle(xc._translate(ba,
                        "INVITATIONSADD.FOR").replace("PPP", BA.ObjectToString(property.Get("SNPropiedad"))));
            } else {
                _actionbar._settitle("");
            }
        }
        return "";
    }

    /**
     * Re-runs B4XPage_Created on the existing root; before the page has been created it does
     * nothing.
     */
    public String _reload() throws Exception {
        if (_root.IsInitialized()) {
            _b4xpage_created(_root);
        }
        return "";
    }

    /**
     * Toggles one favorite in the guests: an unchecked item is added through _contact_add and
     * marked checked, a checked one removed and unchecked. The item comes from Common.Sender, so
     * this runs as the selectFavorite event. The send button is hidden while the overlay is in
     * use, and _home_click shows it again.
     */
    public String _selectfavorite_click(Object sender) throws Exception {
        _btnsend._asview()
                .setVisible(false);
        clsmenuitem menuItem = (clsmenuitem) Common.Sender(ba);
        new Map();
        Map data = menuItem._data;
        // Toggle the favorite in or out of the invitation list
        if (Common.Not(menuItem._getchecked())) {
            // The user's own movil is refused here before _contact_add, which repeats the check on
            // the normalized phone.
            if (data.Get("movil").equals(main._userdata.Get("movil"))) {
                Common.CallSubNew2(ba, main.getObject(), "setToast",
                        Common.createMap(new Object[]{"msg", xc._translate(ba, "INVITATIONS.ADDYOU"),
                        "template", "NEUTRAL"}));
            } else {
                _contact_add(BA.ObjectToString(data.Get("contacto")), BA.ObjectToString(data.Get("movil")));
                menuItem._setchecked(true);
            }
        } else {
            _contact_remove(BA.ObjectToString(data.Get("movil")));
            menuItem._setchecked(false);
        }
        _checkfavorites();
        return "";
    }

    /**
     * Starts the checks and the sending, see ResumableSub_SEND_Click.
     */
    public void _send_click() throws Exception {
        new ResumableSub_SEND_Click(this).resume(ba, null);
    }

    public String _showhidesend(boolean visible) throws Exception {
        _btnsend._asview()
                .setVisible(visible);
        return "";
    }


    // Rebuilds the guest summary text ("a, b y c") and resizes its list item to fit.
    public String _refreshguests() throws Exception {
        // Text used when no guest is selected.
        String noGuests = xc._translate(ba, "INVITATIONSADD.NOGUESTS");
        List guests = new List();
        guests.Initialize();
        // Copies the guest maps in the order Keys returns them, which is the order names appear in
        // the summary.
        BA.IterableList keys = _selectedcontacts.Keys();
        int size = keys.getSize();
        for (int i = 0; i < size; i++) {
            String key = BA.ObjectToString(keys.Get(i));
            guests.Add(_selectedcontacts.Get(key));
        }
        // Names the first guests and counts the rest. Examples: 0 guests give the no-guests text;
        // [Ana] gives "Ana"; [Ana, Ben] gives "Ana y Ben"; three give "Ana, Ben y Cy"; four list
        // all four; five give the first four names and "y 1 contacto más"; seven give the first
        // four and "y 3 contactos más".
        String text = guests.getSize() != 0
                ? guests.getSize() == 1
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name"))
                : guests.getSize() == 2
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + " y " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name"))
                : guests.getSize() == 3
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name")) + " y "
                + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(2)))
                .Get("name"))
                : guests.getSize() == 4
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name")) + ", "
                + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(2)))
                .Get("name")) + " y " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(3))).Get("name"))
                : guests.getSize() == 5
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name")) + ", "
                + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(2)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(3))).Get("name")) + " y " + BA.NumberToString(guests.getSize() - 4)
                + " contacto m\u00e1s"
                : BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name")) + ", "
                + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(2)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(3))).Get("name")) + " y " + BA.NumberToString(guests.getSize() - 4)
                + " contactos m\u00e1s" : noGuests;
        // Sending needs at least one guest.
        _btnsend._setenabled(guests.getSize() > 0);
        _lblnoguests._settextcolor(col._warningtextcolor(ba)); // the colour that reads on its warning chip, as it was built
        _lblnoguests._settext(text);
        // The row height follows the label's wrapped text plus 5dip, and the list item at
        // _agendaindex is resized to match, so a longer summary pushes the rows below it down.
        _agendapanel.setHeight(_lblnoguests._gettextheight() + Common.DipToCurrent(5));
        _listdata._resizeitem(_agendaindex, _agendapanel.getHeight());
        return "";
    }

    /**
     * Access checkbox event. The checkbox _tag is the access map from the property, so checking
     * stores it under its idAcceso and unchecking removes that key. The favorites button is then
     * re-checked.
     */
    public String _xcheckboxacceso_checkedchange(boolean checked) throws Exception {
        clscheckbox checkbox = (clscheckbox) Common.Sender(ba);
        if (checked) {
            _selectedaccess.Put(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) checkbox._tag))
                    .Get("idAcceso"), checkbox._tag);
        } else {
            _selectedaccess.Remove(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) checkbox._tag))
                    .Get("idAcceso"));
        }
        _contacts_reorder();
        return "";
    }

    /**
     * All-day switch. Turning it on without a start shows a warning, unchecks the switch and
     * changes nothing else. On: the end row collapses to 1dip and the start row shows the date
     * only. Off: the end row gets back heightEnd and start and end show date and time. The end
     * row's title is reset either way, and allDay is stored for Click2 and SEND_Click.
     */
    public String _xcheckboxallday_checkedchange(boolean checked) throws Exception {
        clscheckbox checkbox = (clscheckbox) Common.Sender(ba);
        // An all-day invitation needs a start date first
        if (_starttime == 0L && checked) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"msg", xc._translate(ba, "INVITATIONS.REQ-ALLDAY"),
                    "template", "WARNING"}));
            checkbox._setchecked(false);
            return "";
        }
        if (checked) {
            // indexEnd is the end row position saved by initData.
            _listdata._resizeitem((int) BA.ObjectToNumber(_contactmap.Get("indexEnd")),
                    Common.DipToCurrent(1));
            clsmenuitem menuItem = _menustarttime;
            menuItem._setvalue(DateTime.Date(_starttime));
        } else {
            // The end row goes back to its own height, kept when it was built. A date with a time is
            // shown only for values already set.
            _listdata._resizeitem((int) BA.ObjectToNumber(_contactmap.Get("indexEnd")),
                    (int) BA.ObjectToNumber(_contactmap.Get("heightEnd")));
            if (_starttime > 0L) {
                clsmenuitem menuItem = _menustarttime;
                String date = DateTime.Date(_starttime);
                menuItem._setvalue(date + " "
                        + DateTime.Time(_starttime));
            }
            if (_endtime > 0L && _enddatepicker._timeset) { // an end only proposed for the start still reads "select", as sending asks for one
                clsmenuitem menuItem = _menuendtime;
                String date = DateTime.Date(_endtime);
                menuItem._setvalue(date + " "
                        + DateTime.Time(_endtime));
            }
            _menuendtime._updated = true;
        }
        _menuendtime._settitle(xc._translate(ba,
                "TAG.END"));
        // Stored as a Boolean; its readers compare it with equals(False).
        _contactmap.Put("allDay", checked);
        return "";
    }

    /**
     * Dispatch for CallSub: the sender is recorded first so Common.Sender works inside the called
     * sub, and names are compared in upper case. A name not listed returns SubNotFound, leaving BA
     * to resolve it another way.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "CHECKFAVORITES")) {
            return _checkfavorites();
        }
        if (BA.fastSubCompare(sub, "CONTACT_ADD")) {
            return _contact_add((String) args[0], (String) args[1]);
        }
        if (BA.fastSubCompare(sub, "CONTACT_REMOVE")) {
            return _contact_remove((String) args[0]);
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "SHOWHIDESEND")) {
            // args[0] has to be a Boolean for this cast.
            return _showhidesend((Boolean) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty bodies. These names match the WaitFor calls in the resumable subs,
     * b4xpage_permissionresult, clsend_btnclick, clsstart_btnclick, complete and jobdone; the
     * waiting sub reads the values from its result array.
     */
    public void _b4xpage_permissionresult(String permission, boolean result) throws Exception {}

    public void _clsend_btnclick(boolean accepted, long ticks) throws Exception {}

    public void _clsstart_btnclick(boolean accepted, long ticks) throws Exception {}

    public void _complete(int result) throws Exception {}

    /**
     * jobdone carries the httpjob awaited by SEND_Click; the job is read and released there.
     */
    public void _jobdone(httpjob job) throws Exception {}


/**
 * State machine for B4XPage_Appear. It flags a reload when the session property id differs from
 * _idpropiedad, rebuilds the whole layout when the main._layoutsuffix or main._language snapshot
 * changed, and finally fades the root in. When both happen, initStart runs once, after the
 * rebuild.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.userinvitationsadd parent) {
this.parent = parent;
}
cl.sellara.android.userinvitationsadd parent;
boolean _dostart = false;
anywheresoftware.b4a.objects.collections.Map _propiedad = null;

/**
 * Each case sets the next state, and "if (true) break" leaves the switch so the loop runs that
 * state in the same call; Sleep returns from resume and the runtime calls it again at state 13.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_dostart = anywheresoftware.b4a.keywords.Common.False;
// The root shows the overlay colour until the final state fades it in.
parent._root.setColor(col._getoverlaycolor(ba));
_propiedad = new anywheresoftware.b4a.objects.collections.Map();
// The property currently selected in the session map.
_propiedad = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(main._sessionmap.Get((Object)("propiedad")))));
if (true) break;

case 1:
// the selected property changed since the page was last shown
this.state = 4;
// Example: _idpropiedad 0 on the first show and idPropiedad 12 in the session flag a reload; equal
// ids skip it.
if (parent._idpropiedad!=BA.ObjectToNumber(_propiedad.Get((Object)("idPropiedad")))) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
_dostart = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 4:
// rebuild the layout when the stored user data no longer matches
this.state = 7;
if (!parent._currentusername.equals(main._layoutsuffix) || !parent._currentuserphone.equals(main._language)) {
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
parent._currentusername = main._layoutsuffix;
parent._currentuserphone = main._language;
// Reset because initStart runs after the sleep below, so state 7 must not start it a second time.
_dostart = anywheresoftware.b4a.keywords.Common.False;
// Old views are removed first, since B4XPage_Created adds a new set on each call.
parent._root.RemoveAllViews();
parent._b4xpage_created(parent._root);
// Sleep(200) returns from resume; after 200 ms the runtime resumes at state 13 and initStart runs.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 13;
return;
case 13:
this.state = 7;
parent._initstart();
 if (true) break;

case 7:
this.state = 12;
if (_dostart) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 12;
parent._initstart();
if (true) break;

case 12:
this.state = -1;
// Fades the root in over 300 ms, whichever path ran.
parent._root.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;
            }
        }
    }
}
/**
 * Both paths return False. When the action bar reports a back request, _home_click runs first, so
 * back steps through the page's own layers instead of closing the page.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userinvitationsadd parent) {
this.parent = parent;
}
cl.sellara.android.userinvitationsadd parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
// Delivers the result to whatever awaits the wrapper returned by _b4xpage_closerequest.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._actionbar._getisbackrequested()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

            }
        }
    }
}
/**
 * Contacts flow. With READ_CONTACTS granted it opens a new pAuxClsContacts page and sends it the
 * selected guests. Without it, it shows an explanation dialog, then asks Android for the
 * permission, and when granted calls _btnagenda_click again so the granted branch runs. Errors are
 * logged; catchState 18 covers the inner block and 21 the outer one.
 */
public static class ResumableSub_btnAgenda_Click extends BA.ResumableSub {
public ResumableSub_btnAgenda_Click(cl.sellara.android.userinvitationsadd parent) {
this.parent = parent;
}
cl.sellara.android.userinvitationsadd parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
cl.sellara.android.auxclscontacts _pauxclscontacts = null;
b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _rx = 0;
String _permission = "";
boolean _result = false;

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
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// The send button is hidden while the contacts page or the dialog is in front; on refusal below it
// is shown again.
parent._btnsend._getpanel().setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._root.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = 19;
this.catchState = 18;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 18;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
if (true) break;

case 7:
this.state = 16;
if (_rp.Check(_rp.PERMISSION_READ_CONTACTS)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
// permission granted: open the contacts page and hand it the contact list
this.state = 16;
_pauxclscontacts = new cl.sellara.android.auxclscontacts();
// The event prefix contacts matches _contacts_contactsupdate and _contacts_reorder on this page,
// and pUserInvitationsAdd is passed as the calling page id.
_pauxclscontacts._initialize /*String*/ (ba,parent,"contacts","pUserInvitationsAdd");
// A new page object is registered under pAuxClsContacts on every granted click.
b4xpages._addpage(ba,"pAuxClsContacts",_pauxclscontacts);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(b4xpages._getpage(ba,"pAuxClsContacts")),"B4XPage_Invisible");
b4xpages._showpage(ba,"pAuxClsContacts");
// CallSubDelayed2 queues ctList until the current event finishes, so the page is shown before it
// receives _selectedcontacts.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4xpages._getpage(ba,"pAuxClsContacts")),"ctList",(Object)(parent._selectedcontacts));
 if (true) break;

case 11:
// permission missing: explain it in a dialog, then request it
this.state = 12;
_dialog = new b4xdialog();
_dialog._initialize /*String*/ (ba,parent._root);
_dialog = xc._applydialogstyle(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Panel with the ENABLE.CONTACTS text, laid out from enable.contacts.json.
_p = xc._loadpanelfromjson(ba,parent._root,xc._getlabel(ba,"ENABLE.CONTACTS"),"enable.contacts.json");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// OK is the only button and sits in the cancel slot, so pressing it, like _home_click's
// _close(-3), resumes this sub with -3.
_rs = _dialog._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject())),"","","  OK  ");
xc._showdialog(ba,_dialog,col._getinfocolor(ba),col._getinvertedcolor(ba));
// Kept so _home_click can close the dialog while it is showing.
parent._contactsdialog = _dialog;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 23;
return;
case 23:
this.state = 12;
// Cleared as soon as the dialog result arrives, so _home_click no longer targets it.
parent._contactsdialog = null;
_rx = (Integer) result[0];
;
// The request's outcome comes back as the b4xpage_permissionresult event with the permission name
// and a Boolean.
_rp.CheckAndRequest(ba,_rp.PERMISSION_READ_CONTACTS);
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 12;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 12:
this.state = 15;
// Granted: re-run the click, which now takes the granted branch. The granted branch at state 9
// jumps past this check, so _result is read only after a request.
if (_result) { 
this.state = 14;
;}
// refused: no contacts page opens, whose closing would show the send button again
else parent._showhidesend(true);
if (true) break;

case 14:
this.state = 15;
parent._btnagenda_click();
 if (true) break;

case 15:
this.state = 16;
;
 if (true) break;

case 16:
this.state = 19;
;
 if (true) break;

// Inner catch: log the error and go on to the end.
case 18:
this.state = 19;
this.catchState = 21;
xc._logerror(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 19:
this.state = 22;
this.catchState = 21;
;
 if (true) break;

// Outer catch: log the error and end.
case 21:
this.state = 22;
this.catchState = 0;
xc._logerror(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            // An exception inside a try region jumps to its catch state and is kept for
            // LastException; outside any region, catchState 0, it propagates to the caller.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}





	/**
	 * Date-time picker flow for the start: re-creates the picker, preloads the current start,
	 * waits for clsstart_btnclick and, on confirm, stores the ticks, writes date and time into the
	 * start row and enables it.
	 */
	public static class ResumableSub_clsStartTime_Click extends BA.ResumableSub {
		public ResumableSub_clsStartTime_Click(cl.sellara.android.userinvitationsadd parent, Object _value) {
			this.parent = parent;
			this._value = _value;
		}
		cl.sellara.android.userinvitationsadd parent;
		Object _value;
		boolean _result = false;
		long _dt = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            this.parent._beforeshowpicker();
                            break;
                        case 1:
                            //try
                            this.state = 18;
                            this.catchState = 17;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 4;
                            this.catchState = 17;
                            break;
                        case 4:
                            //If the date picker is initialized, detach its view first
                            this.state = 7;
                            if (this.parent._datepicker.IsInitialized()) {
                                this.state = 6;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            this.parent._datepicker.view.RemoveViewFromParent();
                            break;
                        case 7:
                            this.state = 8;
                            // The old picker view is detached first and a fresh picker initialized
                            // on _root, so only one start picker view is attached at a time.
                            this.parent._datepicker._initialize(ba, parent, "clsStart", parent._root);
                            this.parent._datepicker._settimestep(5);
                            this.parent._datepicker._settype(this.parent._datepicker._type_datetime );
                            this.parent._datepicker.title = "[FontAwesome=0xF017/]" + " " + xc.getString(ba, "TAG.START");
                            break;
                        case 8:
                            //If selectedDate > 0 Then
                            this.state = 11;
                            if (this.parent._starttime > 0) {
                                this.state = 10;
                            }
                            break;
                        case 10:
                            this.state = 11;
                            // Preloads date and time from the current start so the picker opens on
                            // it.
                            this.parent._datepicker._setdate(Common.DateTime.DateParse(Common.DateTime.Date(this.parent._starttime)));
                            this.parent._datepicker._settime(Common.DateTime.DateTimeParse(Common.DateTime.Date(this.parent._starttime), Common.DateTime.Time(this.parent._starttime)));
                            break;
                        case 11:
                            this.state = 12;
                            // Sleep(0) between _hide and _show yields one message-loop pass;
                            // resume continues at state 39.
                            this.parent._datepicker._hide();
                            //Sleep(0)
                            anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
                            this.state = 39;
                            return;
                        case 39:
                            this.state = 12;
                            this.parent._datepicker._show();
                            //Wait For clsStart_btnClick(result As Boolean, dt As Long)
                            anywheresoftware.b4a.keywords.Common.WaitFor("clsstart_btnclick", ba, this, null);
                            this.state = 40;
                            return;
                        case 40:
                            this.state = 12;
                            _result = (Boolean) result[0];
                            _dt = (Long) result[1];
                            break;
                        case 12:
                            this.state = 15;
                            if (_result) {
                                this.state = 14;
                            }
                            break;
                        case 14:
                            this.state = 15;
                            // Confirmed: the chosen ticks become the start and the row shows date
                            // and time; cancel leaves both as they were.
                            this.parent._starttime = _dt;
                            this.parent._menustarttime.setText(Common.DateTime.Date(this.parent._starttime) + " " + Common.DateTime.Time(this.parent._starttime));
                            this.parent._menustarttime._enabled = true;
                            break;
                        case 15:
                            this.state = 18;
                            break;
                        case 17:
                            this.state = 18;
                            this.catchState = 0;
                            xc.logError(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
                            break;
                        case 18:
                            // The sub ends here, so the month picker block below is not reached
                            this.state = 19;
                            this.catchState = 0;
                            return;
                        case 19:
                            //try
                            this.state = 38;
                            this.catchState = 37;
                            this.state = 21;
                            break;
                        case 21:
                            this.state = 22;
                            this.catchState = 37;
                            break;
                        case 22:
                            this.state = 25;
                            if (this.parent._monthpicker.IsInitialized()) {
                                this.state = 24;
                            }
                            break;
                        case 24:
                            this.state = 25;
                            this.parent._monthpicker.basePanel.RemoveViewFromParent();
                            break;
                        case 25:
                            this.state = 26;
                            this.parent._monthpicker._initialize(ba, parent, "clsMonth", parent._root);
                            this.parent._datepicker.title = "[FontAwesome=0xF017/]" + " " + xc.getString(ba, "TAG.START");
                            break;
                        case 26:
                            //If selectedDate > 0 Then
                            this.state = 29;
                            if (this.parent._starttime > 0) {
                                this.state = 28;
                            }
                            break;
                        case 28:
                            this.state = 29;
                            break;
                        case 29:
                            this.state = 30;
                            // The month picker opens on the current moment.
                            this.parent._monthpicker.setDate(xc.getNowMillis(ba));
                            // Max 30 days from now
                            this.parent._monthpicker.setMaxDate(xc.getNowMillis(ba) + 2592000000L);
                            this.parent._monthpicker.hidePicker();
                            //Sleep(0)
                            anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
                            this.state = 41;
                            return;
                        case 41:
                            this.state = 30;
                            this.parent._monthpicker._show();
                            //Wait For clsStart_btnClick(result As Boolean, dt As Long)
                            anywheresoftware.b4a.keywords.Common.WaitFor("clsstart_btnclick", ba, this, null);
                            this.state = 42;
                            return;
                        case 42:
                            this.state = 30;
                            _result = (Boolean) result[0];
                            _dt = (Long) result[1];
                            break;
                        case 30:
                            this.state = 35;
                            if (_result) {
                                this.state = 32;
                            } else {
                                this.state = 34;
                            }
                            break;
                        case 32:
                            this.state = 35;
                            this.parent._starttime = _dt;
                            break;
                        case 34:
                            this.state = 35;
                            break;
                        case 35:
                            this.state = 38;
                            break;
                        case 37:
                            this.state = 38;
                            this.catchState = 0;
                            xc.logError(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
                            break;
                        case 38:
                            this.state = -1;
                            this.catchState = 0;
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


	/**
	 * Start-time flow used by both start handlers. It re-creates the start picker limited to now
	 * up to 30 days ahead, waits for clsstart_btnclick and, on confirm, stores the start, proposes
	 * a new end when the end is earlier, and writes the start row as date only in all-day mode or
	 * date and time otherwise. Cancel changes nothing; errors are logged.
	 */
	public static class ResumableSub_clsStartTime_Click2 extends BA.ResumableSub {
		public ResumableSub_clsStartTime_Click2(cl.sellara.android.userinvitationsadd parent,Object _value) {
			this.parent = parent;
			this._value = _value;
		}
		cl.sellara.android.userinvitationsadd parent;
		Object _value;
		boolean _result = false;
		long _dt = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
        // The inner loop runs the states; an exception leaves it for the catch below, and the
        // outer loop re-enters at the catch state.
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    //C
                    this.state = 1;
                    parent._beforeshowpicker();
if (true) break;

case 1:
//C
this.state = 29;
this.catchState = 28;
this.state = 3;
if (true) break;

case 3:
//try
this.state = 4;
this.catchState = 28;
 if (true) break;

case 4:
//if
this.state = 7;
if (parent._datepicker.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._datepicker.view.RemoveViewFromParent();
 if (true) break;

case 7:
//C
this.state = 8;
// Re-created on each open after the previous view is detached, with prefix clsStart.
parent._datepicker._initialize(ba,parent,"clsStart",parent._root);
parent._datepicker._settimestep(5);
parent._datepicker._settype(parent._datepicker._type_datetime);
parent._datepicker.title = "[FontAwesome=0xF017/] "+xc._translate(ba,"TAG.START");
 if (true) break;

case 8:
//if
this.state = 11;
if (parent._starttime>0) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
// Preloads only when a start exists; otherwise the picker opens on its own default.
parent._datepicker._setdate(DateTime.DateParse(DateTime.Date(parent._starttime)));
parent._datepicker._setdatetime(DateTime.DateTimeParse(DateTime.Date(parent._starttime),DateTime.Time(parent._starttime)));
 if (true) break;

case 11:
//C
this.state = 12;
// The earliest selectable moment is now.
parent._datepicker.minDateMillis = xc._nowmillis(ba);
// latest selectable date: 30 days from now
parent._datepicker.maxDateMillis = xc._nowmillis(ba)+2592000000L;
// _prepare, then Sleep(0) before _show; resume comes back at state 30 on a later pass.
parent._datepicker._prepare();
parent.__c.Sleep(ba,this,0);
this.state = 30;
return;
case 30:
//C
this.state = 12;
parent._datepicker._show();
// Result array: [0] the confirm flag, [1] the chosen ticks.
parent.__c.WaitFor("clsstart_btnclick", ba, this, null);
this.state = 31;
return;
case 31:
//if
this.state = 12;
_result = (Boolean) result[0];
_dt = (Long) result[1];
if (true) break;

case 12:
//if
this.state = 26;
if (_result) { 
this.state = 14;
}else {
this.state = 25;
}if (true) break;

case 14:
//C
this.state = 15;
// There is no break after this line, so execution falls through into case 15 in the same pass.
parent._starttime = _dt;

case 15:
//if
this.state = 18;
// An end before the new start, including an unset end of 0, is replaced by a proposal one hour
// after the start, marked as not set by the user. Example: start 10:00 and end 09:00 make the end
// 11:00 with the row reading BTN.SELECT; SEND_Click then still asks for an end because _timeset is
// false.
if (parent._endtime<parent._starttime) { 
this.state = 17;
}if (true) break;

case 17:
//C
this.state = 18;
parent._menuendtime.setText(xc._translate(ba,"BTN.SELECT"));
parent._menuendtime._value = parent._starttime;
// 1000*60*60 = 3,600,000 ms, one hour.
parent._endtime = parent._starttime+1000*60*60;
parent._enddatepicker._timeset = parent.__c.False;
parent._menuendtime.hasError = parent.__c.False;
 if (true) break;

case 18:
//if
this.state = 23;
// allDay is the Boolean written by initData and by the all-day switch.
if (parent._contactmap.Get((Object)("allDay")).equals((Object)(parent.__c.False))) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
//C
this.state = 23;
parent._menustarttime.setText(DateTime.Date(parent._starttime)+" "+DateTime.Time(parent._starttime));
 if (true) break;

case 22:
//C
this.state = 23;
parent._menustarttime.setText(DateTime.Date(parent._starttime));
 if (true) break;

case 23:
//C
this.state = 26;
 if (true) break;

case 25:
//C
this.state = 26;
 if (true) break;

case 26:
//C
this.state = 29;
 if (true) break;

case 28:
//C
this.state = 29;
this.catchState = 0;
// Errors are logged only; no message is shown.
xc._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 29:
//C
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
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



    // Resumable sub that fills the list with all the form rows.
    public static class ResumableSub_initData extends BA.ResumableSub {
        /**
         * limit178 and step178 bound the sector loop, limit196 and step196 the access loop inside
         * each sector.
         */
        int limit178;
        int limit196;
        int step178;
        int step196;
        Map _propiedad = null;
        clstitle _titlebar = null;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        EditTextWrapper _et = null;
        clscardnotice _notice = null;
        PanelWrapper _p = null;
        clssubtitle _subtitle = null;
        xuilabel _statusfav = null;
        clsbutton _btn = null;
        List _indexerror = null;
        clscheckbox _xcheckboxacceso = null;
        LabelWrapper _lblacceso = null;
        int _j = 0;
        Map _sector = null;
        B4XViewWrapper _p1 = null;
        clsdrawpanellabel _sc = null;
        List _accesos = null;
        int _i = 0;
        Map _acceso = null;
        userinvitationsadd parent;

        public ResumableSub_initData(userinvitationsadd parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            // Starts with an empty guest map; state 39 initializes both selection
                            // maps again once all rows exist.
                            parent._selectedcontacts.Initialize();
                            // The root tag moves to DATA here; initStart sets LIST before loading.
                            parent._root.setTag("DATA");
                            _propiedad = new Map();
                            // The property that initStart put into _contactmap.
                            _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) parent._contactmap.Get("propiedad"));
                            _titlebar = new clstitle();
                            _titlebar._initialize(ba, parent, "");
                            _titlebar._setcentered(true);
                            // Row 0: the title, with PPP replaced by the property's SNPropiedad.
                            _titlebar._settext(xc._getstring(ba, "INVITATIONSADD.FOR")
                                    .replace("PPP", BA.ObjectToString(_propiedad.Get("SNPropiedad"))));
                            _titlebar._settopmargin(Common.DipToCurrent(2));
                            _titlebar._draw();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _titlebar._getbase().getObject()), "");
                            _p2 = new B4XViewWrapper();
                            _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // Row 1 starts 200dip high and is shrunk below to the text field's
                            // height plus 10dip.
                            _p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(200));
                            _p3 = new B4XViewWrapper();
                            _p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0,
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
                            _p3.LoadLayout("xTextFieldSingle", ba);
                            // The map names the target object, the host panel and the texts; the
                            // returned object replaces _xtextfieldsingle.
                            parent._xtextfieldsingle = xc._createtextfield(ba,
                                    Common.createMap(new Object[]{"object", parent._xtextfieldsingle, "panel",
                                    _p3.getObject(), "title", xc._getstring(ba, "INVITATIONSADD.TITLEOPTION"),
                                    "info", xc._getstring(ba, "AUX.OPTIONAL"), "text", "", "hint", "",
                                    "ShowClearButton", true}));
                            _p3.setHeight(parent._xtextfieldsingle._mbase.getHeight());
                            _p2.setHeight(parent._xtextfieldsingle._mbase.getHeight() + Common.DipToCurrent(10));
                            parent._xtextfieldsingle._refresh();
                            _et = new EditTextWrapper();
                            _et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                    (EditText) parent._xtextfieldsingle._gettextfield()
                                    .getObject());
                            // text input with capitalised sentences
                            _et.setInputType(Bit.Or(1, 4096));
                            parent._listdata._add(_p2, "");
                            break;
                        case 1:
                            state = 12;
                            // First guarded block: a failure while building the guest-limit notice
                            // shows an error and building continues at state 12.
                            catchState = 11;
                            state = 3;
                            break;
                        case 3:
                            state = 4;
                            catchState = 11;
                            break;
                        case 4:
                            state = 9;
                            // Both branches add exactly one row at index 2, the limit notice or a
                            // 1dip placeholder, so later indexes do not depend on whether the
                            // property has a guest limit. Example: invitationsMaxGuestCount 5
                            // shows the notice with XXX replaced by 5; 0 adds the placeholder.
                            if (BA.ObjectToNumber(_propiedad.Get("invitationsMaxGuestCount")) > 0.0) {
                                state = 6;
                            } else {
                                state = 8;
                            }
                            break;
                        case 6:
                            state = 9;
                            _notice = new clscardnotice();
                            _notice._initialize(ba, parent, "",
                                    xc._getstring(ba, "INVITATIONSADD.LIMIT")
                                    .replace("XXX", BA.ObjectToString(_propiedad.Get("invitationsMaxGuestCount"))));
                            _notice._seticon(xc._icontext(ba, 985944));
                            _notice._setfont(xc._fonticons(ba, xc._noticetextsize));
                            _notice._setcolor(col._noticecolor(ba));
                            _notice._buildpanel();
                            _notice._getpanel().setHeight(_notice._getpanel().getHeight() + Common.DipToCurrent(15));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _notice._getpanel().getObject()), "");
                            break;
                        case 8:
                            state = 9;
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _p.setHeight(Common.DipToCurrent(1));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            break;
                        case 9:
                            state = 12;
                            break;
                        case 11:
                            state = 12;
                            catchState = 0;
                            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 12:
                            state = 23;
                            catchState = 0;
                            // Second guarded block, for the time-limit notice.
                            catchState = 22;
                            state = 14;
                            break;
                        case 14:
                            state = 15;
                            catchState = 22;
                            break;
                        case 15:
                            state = 20;
                            // Row 3, again a notice or a 1dip placeholder, so the indexes stay
                            // fixed.
                            if (BA.ObjectToNumber(_propiedad.Get("invitationsMaxTime")) > 0.0) {
                                state = 17;
                            } else {
                                state = 19;
                            }
                            break;
                        case 17:
                            state = 20;
                            _notice = new clscardnotice();
                            _notice._initialize(ba, parent, "",
                                    xc._getstring(ba, "INVITATIONS.MAX-TIME")
                                    .replace("XXX", BA.ObjectToString(_propiedad.Get("invitationsMaxTime"))));
                            _notice._seticon(xc._icontext(ba, 987644));
                            _notice._setfont(xc._fonticons(ba, xc._noticetextsize));
                            _notice._setcolor(col._noticecolor(ba));
                            _notice._buildpanel();
                            _notice._getpanel().setHeight(_notice._getpanel().getHeight() + Common.DipToCurrent(15));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _notice._getpanel().getObject()), "");
                            break;
                        case 19:
                            state = 20;
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _p.setHeight(Common.DipToCurrent(1));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            break;
                        case 20:
                            state = 23;
                            break;
                        case 22:
                            state = 23;
                            catchState = 0;
                            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        // From here rows are added without a guard. With both notice blocks
                        // completed the positions are: 4 divider, 5 guests header, 6 guests
                        // summary, 7 divider, 8 schedule header, 9 start, 10 end, 11 all-day
                        // switch, 12 divider, 13 access header, then sector labels and access
                        // checkboxes, then a spacer.
                        case 23:
                            state = 24;
                            catchState = 0;
                            // guests section
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createdivider(ba, Common.DipToCurrent(10), col._separatorcolor(ba)).getObject()),
                                    "");
                            // Guests header; its prefix btnAgenda2 makes a tap on it open the
                            // contacts flow.
                            _subtitle = new clssubtitle();
                            _subtitle._initialize(ba, parent, "btnAgenda2");
                            _subtitle._settext("   :::::  " + xc._getstring(ba, "INVITATIONS.GUESTS") + "   :::::  ");
                            _subtitle._setfont(xc._fonttitle(ba, xc._basetextsize));
                            _subtitle._settopmargin(Common.DipToCurrent(15));
                            _subtitle._setbackgroundcolor(Colors.Transparent);
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _subtitle._addtoparent((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()));
                            _p.setHeight(_subtitle._getbase().getHeight());
                            // _statusfav is only measured, to size the two header buttons; it is
                            // not added to any view.
                            _statusfav = new xuilabel();
                            _statusfav._initialize(ba, parent, "",
                                    Common.createMap(new Object[]{"Text", xc._icontext(ba, 984274), "Font",
                                    xc._fonticons(ba, (float) (xc._basetextsize * 1.2)), "TextColor",
                                    col._buttontextcolor(ba), "Color", col._highlightcolor(ba), "Extend", "NONE",
                                    "Padding", Common.DipToCurrent(6)}));
                            _btn = new clsbutton();
                            _btn._initialize(ba, parent, "btnAgenda");
                            _btn._settext(xc._icontext(ba, 983054));
                            _btn._setfont(xc._fonticons(ba, (float) (xc._basetextsize * 1.2)));
                            _btn._setstyle(_btn._btn_info);
                            _btn._setheight(_statusfav._getheight());
                            _btn._setwidth(_statusfav._getwidth());
                            _btn._draw();
                            // Agenda button at the right edge, 10dip in, then hidden.
                            _p.AddView(_btn._getbase().getObject(),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(10) - _btn._getwidth(), 0,
                                    _btn._getwidth(), _btn._getheight());
                            _btn._getbase().setVisible(false);
                            _btn = new clsbutton();
                            _btn._initialize(ba, parent, "btnFavorites");
                            _btn._settext(xc._icontext(ba, 984274));
                            _btn._setfont(xc._fonticons(ba, (float) (xc._basetextsize * 1.2)));
                            _btn._setstyle(_btn._btn_info);
                            _btn._setheight(_statusfav._getheight());
                            _btn._setwidth(_statusfav._getwidth());
                            _btn._draw();
                            // Favorites button one slot further left: x = width - (10dip + w) * 2.
                            // Example: width 360, w 40 and 10dip = 10 give 260, while the agenda
                            // slot sits at 310. It is stored as statusFav and starts hidden;
                            // _checkfavorites decides whether it shows.
                            _p.AddView(_btn._getbase().getObject(),
                                    xc._percentwidth(ba, 100.0) - (Common.DipToCurrent(10) + _btn._getwidth()) * 2, 0,
                                    _btn._getwidth(), _btn._getheight());
                            parent._contactmap.Put("statusFav", _btn);
                            _btn._getbase().setVisible(false);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            _indexerror = new List();
                            _indexerror.Initialize();
                            // indexError is the guests header row, 5, the row SEND_Click scrolls
                            // to on any failed check.
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            parent._contactmap.Put("indexError", parent._listdata._getsize() - 1);
                            parent._checkfavorites();
                            parent._favoriteslabel._initialize(ba, parent, "",
                                    Common.createMap(new Object[]{"Text", xc._icontext(ba, 984831), "SingleLine", true,
                                    "Extend", "NONE", "Font", xc._fonticons(ba, (float) (xc._basetextsize * 1.5)),
                                    "TextColor", col._primarycolor(ba), "Padding", Common.DipToCurrent(5),
                                    "Visible", false}));
                            _p.AddView((View) parent._favoriteslabel._getview().getObject(),
                                    _p.getWidth() - parent._favoriteslabel._getwidth() - Common.DipToCurrent(10), 0,
                                    parent._favoriteslabel._getwidth(), parent._favoriteslabel._getheight());
                            // A tap on the guests row raises btnAgenda_Click, the same as the
                            // agenda button.
                            parent._agendapanel.Initialize(ba, "btnAgenda");
                            // Taken before the add, so it equals the new row's index, 6.
                            parent._agendaindex = parent._listdata._getsize();
                            parent._lblnoguests._initialize(ba, parent, "",
                                    Common.createMap(new Object[]{"Text", xc._getstring(ba, "INVITATIONSADD.NOGUESTS"),
                                    "SingleLine", false, "MaxWidth", xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20),
                                    "Extend", "BOTH", "Font", xc._fontmessage(ba, xc._labeltextsize), "TextColor",
                                    col._warningtextcolor(ba), "CornerRadius", Common.DipToCurrent(10), "Color",
                                    col._warningcolor(ba), "Padding", Common.DipToCurrent(5)}));
                            parent._agendapanel.AddView((View) parent._lblnoguests._getview().getObject(),
                                    Common.DipToCurrent(10), 0, xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20),
                                    parent._lblnoguests._getheight());
                            // Initial height from the no-guests text; _refreshguests recomputes it
                            // later.
                            parent._agendapanel.setHeight(parent._lblnoguests._getheight() + Common.DipToCurrent(5));
                            parent._agendapanel.setColor(Colors.Transparent);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._agendapanel.getObject()), "");
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            // indexErrorContacts holds [5, 6], the rows flashed when no guest is
                            // chosen.
                            parent._contactmap.Put("indexErrorContacts", _indexerror.getObject());
                            // schedule section
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createdivider(ba, Common.DipToCurrent(10), col._separatorcolor(ba)).getObject()),
                                    "");
                            _subtitle = new clssubtitle();
                            _subtitle._initialize(ba, parent, "");
                            _subtitle._settext("   :::::  " + xc._getstring(ba, "AUX.SCHEDULE") + "   :::::  ");
                            _subtitle._setfont(xc._fonttitle(ba, xc._basetextsize));
                            _subtitle._settopmargin(0);
                            _subtitle._draw();
                            _subtitle._setbackgroundcolor(Colors.Transparent);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _subtitle._getbase().getObject()), "");
                            // Initialize gives the wrapper a new underlying list, so the list
                            // already stored under indexErrorContacts keeps its values while this
                            // one collects the schedule rows.
                            _indexerror.Initialize();
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            parent._contactmap.Put("indexErrorSchedule", _indexerror.getObject());
                            parent._menustarttime._initialize(ba, parent, "clsStartTime");
                            parent._menustarttime._settitle(xc._getstring(ba, "TAG.START"));
                            parent._menustarttime._settextcolor(col._highlightcolor(ba));
                            parent._menustarttime._settext(xc._getstring(ba, "BTN.SELECT"));
                            parent._menustarttime._setshowicon(false);
                            parent._menustarttime._settopmargin(Common.DipToCurrent(20));
                            parent._menustarttime._build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._menustarttime._getview().getObject()), "");
                            parent._menustarttime._getview().setColor(Colors.Transparent);
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            parent._menuendtime._initialize(ba, parent, "clsEndTime");
                            parent._menuendtime._settitle(xc._getstring(ba, "TAG.END"));
                            parent._menuendtime._settextcolor(col._highlightcolor(ba));
                            parent._menuendtime._settext(xc._getstring(ba, "BTN.SELECT"));
                            parent._menuendtime._setshowicon(false);
                            parent._menuendtime._settopmargin(Common.DipToCurrent(20));
                            parent._menuendtime._build();
                            // Taken before the add, so indexEnd is the end row's index, 10;
                            // heightEnd saves its built height for the all-day switch.
                            parent._contactmap.Put("indexEnd", parent._listdata._getsize());
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._menuendtime._getview().getObject()), "");
                            parent._menuendtime._getview().setColor(Colors.Transparent);
                            parent._contactmap.Put("heightEnd", parent._menuendtime._getview().getHeight());
                            parent._contactmap.Put("indexErrorEnd", parent._listdata._getsize() - 1);
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            _xcheckboxacceso = new clscheckbox();
                            // All-day switch with prefix xCheckBoxAllDay, unchecked; allDay starts
                            // false to match it.
                            _xcheckboxacceso._initialize(ba, parent, "xCheckBoxAllDay");
                            _xcheckboxacceso._settext(xc._getstring(ba, "INVITATIONSADD.ALLDAY"));
                            _xcheckboxacceso._checked = false;
                            _xcheckboxacceso._checktype = _xcheckboxacceso._type_switch;
                            _xcheckboxacceso._draw();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _xcheckboxacceso._getbase().getObject()),
                                    _xcheckboxacceso._getbase().getObject());
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            // indexErrorSchedule ends as [8, 9, 10, 11], the rows flashed for
                            // start, end or range failures.
                            parent._contactmap.Put("indexErrorSchedule", _indexerror.getObject());
                            parent._contactmap.Put("allDay", false);
                            break;
                        case 24:
                            state = 27;
                            if ((int) BA.ObjectToNumber(_propiedad.Get("invitationsMaxTime")) > 0 && (int) BA.ObjectToNumber(_propiedad.Get("invitationsMaxTime")) < 24) { // 0 is no limit
                                state = 26;
                            }
                            break;
                        case 26:
                            state = 27;
                            // the all-day switch is hidden when invitations cannot last a full day
                            parent._listdata._resizeitem(parent._listdata._getsize() - 1, 1);
                            parent._listdata._getpanel(parent._listdata._getsize() - 1).setVisible(false);
                            break;
                        case 27:
                            state = 28;
                            // access section
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createdivider(ba, Common.DipToCurrent(10), col._separatorcolor(ba)).getObject()),
                                    "");
                            _subtitle = new clssubtitle();
                            _subtitle._initialize(ba, parent, "");
                            _subtitle._settext("   :::::  " + xc._getstring(ba, "INVITATIONSADD.ACCESS") + "   :::::  ");
                            _subtitle._setfont(xc._fonttitle(ba, xc._basetextsize));
                            _subtitle._settopmargin(0);
                            _subtitle._setbackgroundcolor(Colors.Transparent);
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _subtitle._addtoparent((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()));
                            _p.setHeight(_subtitle._getbase().getHeight());
                            _lblacceso = new LabelWrapper();
                            _lblacceso.Initialize(ba, "");
                            // The access label is styled and then removed from its panel, so it is
                            // not shown in the header; _accesslabel still refers to it.
                            _p.AddView(_lblacceso.getObject(), Common.DipToCurrent(10), 0,
                                    Common.GetDeviceLayoutValues(ba).Width, Common.DipToCurrent(1));
                            parent._accesslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lblacceso.getObject());
                            parent._accesslabel.setFont(xc._fonttitle(ba, xc._basetextsize));
                            parent._accesslabel.setTextColor(col._labeltextcolor(ba));
                            parent._accesslabel.setText(BA.ObjectToCharSequence("ACCESO"));
                            parent._accesslabel.RemoveViewFromParent();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            // A new list collects the access header and every sector and access
                            // row for indexErrorAccess.
                            _indexerror.Initialize();
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            break;
                        case 28:
                            state = 39;
                            step178 = 1;
                            // Inclusive loop: the limit is size - 1, so an empty sectors list runs
                            // no iteration.
                            limit178 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _propiedad.Get("sectors"))).getSize() - 1;
                            _j = 0;
                            state = 40;
                            break;
                        case 30:
                            state = 31;
                            _sector = new Map();
                            _sector = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _propiedad.Get("sectors"))).Get(_j));
                            break;
                        case 31:
                            state = 34;
                            // "*" stands for all sectors and gets no label
                            if (!_sector.Get("sector").equals("*")) {
                                state = 33;
                            }
                            break;
                        case 33:
                            state = 34;
                            _p1 = new B4XViewWrapper();
                            _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p1.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(1));
                            _sc = new clsdrawpanellabel();
                            _sc._initialize(ba, parent, "");
                            _sc._borderwidth = Common.DipToCurrent(3);
                            _sc._padding_left = Common.DipToCurrent(5);
                            _sc._padding_top = Common.DipToCurrent(5);
                            _sc._bordercolor = col._primarycolor(ba);
                            _sc._draw_label(BA.ObjectToString(_sector.Get("sector")),
                                    xc._fontlabel(ba, xc._labeltextsize), col._getinvertedcolor(ba));
                            _p1.AddView((View) _sc._getbaseview().getObject(), Common.DipToCurrent(30),
                                    Common.DipToCurrent(5), _sc._getwidth(), _sc._getheight());
                            // The label panel grows to the drawn label's height plus 10dip.
                            _p1.setHeight(_sc._getheight() + Common.DipToCurrent(10));
                            parent._listdata._add(_p1, "");
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            break;
                        case 34:
                            state = 35;
                            _accesos = new List();
                            _accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _sector.Get("access"));
                            break;
                        case 35:
                            state = 38;
                            step196 = 1;
                            limit196 = _accesos.getSize() - 1;
                            _i = 0;
                            state = 42;
                            break;
                        case 37:
                            state = 43;
                            _acceso = new Map();
                            _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _accesos.Get(_i));
                            _xcheckboxacceso = new clscheckbox();
                            // Each access becomes a checkbox with prefix xCheckBoxAcceso whose
                            // _tag is its access map, read back by _xcheckboxacceso_checkedchange.
                            _xcheckboxacceso._initialize(ba, parent, "xCheckBoxAcceso");
                            _xcheckboxacceso._settext(BA.ObjectToString(_acceso.Get("acceso")));
                            _xcheckboxacceso._tag = _acceso.getObject();
                            _xcheckboxacceso._checked = false;
                            _xcheckboxacceso._draw();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _xcheckboxacceso._getbase().getObject()), "");
                            _xcheckboxacceso._getbase().setColor(Colors.Transparent);
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            // Yields one message-loop pass per access; on resume at state 44 the
                            // checkbox just drawn is enabled and the loop steps on.
                            Common.Sleep(ba, this, 0);
                            state = 44;
                            return;
                        case 38:
                            state = 41;
                            break;
                        case 39:
                            state = -1;
                            // After the last sector: the access rows are stored, both selection
                            // maps start empty, a 200dip spacer ends the list, and the favorites
                            // button is evaluated.
                            parent._contactmap.Put("indexErrorAccess", _indexerror.getObject());
                            parent._selectedaccess.Initialize();
                            parent._selectedcontacts.Initialize();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createspacer(ba, Common.DipToCurrent(200)).getObject()), "");
                            parent._checkfavorites();
                            break;
                        case 40:
                            state = 39;
                            // Loop condition for either step sign; with step 1 it is j <= limit.
                            if ((step178 > 0 && _j <= limit178) || (step178 < 0 && _j >= limit178)) {
                                state = 30;
                            }
                            break;
                        case 41:
                            state = 40;
                            _j += step178;
                            break;
                        case 42:
                            state = 38;
                            if ((step196 > 0 && _i <= limit196) || (step196 < 0 && _i >= limit196)) {
                                state = 37;
                            }
                            break;
                        case 43:
                            state = 42;
                            _i += step196;
                            break;
                        case 44:
                            state = 43;
                            _xcheckboxacceso._setenabled(true);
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


	// Loads the selected property from the session and refreshes the list on the next message loop pass.
	public static class ResumableSub_initStart extends BA.ResumableSub {
		Map _propiedad = null;
		userinvitationsadd parent;

		public ResumableSub_initStart(userinvitationsadd parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					if (true) break;

				case 1:
					this.state = 8;
					// Only once B4XPage_Created has loaded the list layout; otherwise nothing is
					// reset.
					if (parent._listdata.IsInitialized()) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 4;
					// Clears the previous invitation: times, guests and every list row.
					parent._starttime = (long) (0);
					parent._endtime = (long) (0);
					parent._selectedcontacts.Initialize();
					parent._listdata._clear();
					parent._root.setTag((Object)("LIST"));
					// The property is copied into _contactmap because initData,
					// _listdata_visiblerangechanged and SEND_Click read it from there.
					parent._contactmap.Put((Object)("propiedad"),main._sessionmap.Get((Object)("propiedad")));
					_propiedad = new anywheresoftware.b4a.objects.collections.Map();
					_propiedad = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(main._sessionmap.Get((Object)("propiedad")))));
					if (true) break;

				case 4:
					this.state = 7;
					// Without a session property the list stays empty and the tag stays LIST.
					if (_propiedad.IsInitialized()) { 
						this.state = 6;
					}if (true) break;

				case 6:
					this.state = 7;
					// Recorded for the comparison in B4XPage_Appear.
					parent._idpropiedad = (int) (BA.ObjectToNumber(_propiedad.Get((Object)("idPropiedad"))));
					parent._root.setTag((Object)("DATA"));
					// Sleep(0) returns from resume; at state 9 initData runs on a later
					// message-loop pass.
					Common.Sleep(ba, this, 0);
					state = 9;
					return;

				case 7:
					this.state = 8;
					;
					if (true) break;

				case 8:
					this.state = -1;
					;
					if (true) break;

				case 9:
					this.state = 7;
					parent._initdata();
					if (true) break;

				default:
					if (true) break;
				}
			}
		}
	}



    /**
     * Checks the form and posts the invitation. Each check runs only while _cancontinue is true,
     * so only the first failing one sets the message and flashes its rows. Order: no guests, no
     * start, then for a timed invitation end missing or unconfirmed and end before start, and
     * finally no access. On failure a warning toast is shown and the list scrolls to the guests
     * header; otherwise a JSON body is posted and the reply decides the next step.
     */
    public static class ResumableSub_SEND_Click extends BA.ResumableSub {
        public ResumableSub_SEND_Click(userinvitationsadd parent) {
            this.parent = parent;
        }
        userinvitationsadd parent;
        boolean _cancontinue = false;
        String _txterror = "";
        long _startglobal = 0L;
        long _endglobal = 0L;
        String _txticon = "";
        int _i = 0;
        Map _errormap = null;
        Map _odata = null;
        List _guestslist = null;
        List _guestaccess = null;
        String _k = "";
        Map _mp = null;
        httpjob _joblocal = null;
        Map _map1 = null;
        Map _invitacion = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        B4XViewWrapper _btn = null;
        B4XCanvas.B4XRect _b4xr = null;
        int _rx = 0;
        auxerror500 _auxerror = null;
        /**
         * Bounds for the four flash loops, then the iterators for the two key loops.
         */
        int stepContacts;
        int limitContacts;
        int stepStart;
        int limitStart;
        int stepEnd;
        int limitEnd;
        int stepRange;
        int limitRange;
        int stepAccess;
        int limitAccess;
        BA.IterableList groupContacts;
        int indexContacts;
        int groupLenContacts;
        BA.IterableList groupAccess;
        int indexAccess;
        int groupLenAccess;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {

                switch (state) {
                    case -1:
return;

case 0:
//C
this.state = 1;
_cancontinue = parent.__c.True;
_txterror = "";
// Truncated to whole minutes before copying; the copies are what the body sends.
parent._calculatetime();
_startglobal = parent._starttime;
_endglobal = parent._endtime;
_txticon = "";
if (true) break;

case 1:
//if
this.state = 12;
// Check 1: no guest selected.
if (parent._selectedcontacts.getSize()==0 && _cancontinue) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_cancontinue = parent.__c.False;
_txterror = parent._xc._translate(ba,"INVITATIONSADD.ERR-CONTACT");
_txticon = parent._xc._geticon(ba,983045);
if (true) break;

case 4:
//for
this.state = 11;
this.stepContacts = 1;
// The flash loops walk every stored row index; the bound check below skips an index past the end
// of the list.
this.limitContacts = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorContacts"))))).getSize()-1;
_i = 0 ;
this.state = 117;
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorContacts"))))).Get(_i)))) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
// SetColorAnimated fades the row from the checked colour to transparent over 500 ms, a brief
// highlight.
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorContacts"))))).Get(_i)))).SetColorAnimated((int) (500), parent._col.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 10:
//C
this.state = 118;
 if (true) break;

case 117:
//C
this.state = 11;
if ((this.stepContacts > 0 && _i <= this.limitContacts) || (this.stepContacts < 0 && _i >= this.limitContacts)) this.state = 6;
if (true) break;

case 118:
//C
this.state = 117;
_i = _i + this.stepContacts ;
if (true) break;

case 11:
//C
this.state = 12;
 if (true) break;

case 12:
//if
this.state = 23;
// Check 2: no start.
if (parent._starttime==0 && _cancontinue) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
_cancontinue = parent.__c.False;
_txterror = parent._xc._translate(ba,"INVITATIONSADD.ERR-STARTTIME");
_txticon = parent._xc._geticon(ba,985429);
if (true) break;

case 15:
//for
this.state = 22;
this.stepStart = 1;
this.limitStart = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).getSize()-1;
_i = 0 ;
this.state = 119;
if (true) break;

case 17:
//C
this.state = 18;
if (true) break;

case 18:
//if
this.state = 21;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))).SetColorAnimated((int) (500), parent._col.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 21:
//C
this.state = 120;
 if (true) break;

case 119:
//C
this.state = 22;
if ((this.stepStart > 0 && _i <= this.limitStart) || (this.stepStart < 0 && _i >= this.limitStart)) this.state = 17;
if (true) break;

case 120:
//C
this.state = 119;
_i = _i + this.stepStart ;
if (true) break;

case 22:
//C
this.state = 23;
 if (true) break;

case 23:
//if
this.state = 51;
// Timed invitation: end and range checks. All-day invitation: only the day bounds are computed.
if ((parent._contactmap.Get((Object)("allDay"))).equals((Object)(Common.False))) { 
this.state = 25;
}else {
this.state = 50;
}if (true) break;

case 25:
//C
this.state = 26;
if (true) break;

case 26:
//if
this.state = 37;
// end time missing, or given but not confirmed
if ((parent._endtime==0 || (parent._enddatepicker._timeset).equals((Object)(Common.False))) && _cancontinue) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
_cancontinue = parent.__c.False;
_txterror = parent._xc._translate(ba,"INVITATIONSADD.ERR-ENDTIME");
_txticon = parent._xc._geticon(ba,985429);
if (true) break;

case 29:
//for
this.state = 36;
this.stepEnd = 1;
this.limitEnd = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).getSize()-1;
_i = 0 ;
this.state = 121;
if (true) break;

case 31:
//C
this.state = 32;
if (true) break;

case 32:
//if
this.state = 35;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))).SetColorAnimated((int) (500), parent._col.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 35:
//C
this.state = 122;
 if (true) break;

case 121:
//C
this.state = 36;
if ((this.stepEnd > 0 && _i <= this.limitEnd) || (this.stepEnd < 0 && _i >= this.limitEnd)) this.state = 31;
if (true) break;

case 122:
//C
this.state = 121;
_i = _i + this.stepEnd ;
if (true) break;

case 36:
//C
this.state = 37;
 if (true) break;

case 37:
//if
this.state = 48;
// Check 4: end before start. Equal times pass, for example 10:00 to 10:00.
if (parent._endtime<parent._starttime && _cancontinue) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
_cancontinue = parent.__c.False;
_txterror = parent._xc._translate(ba,"INVITATIONSADD.ERR-RANGE");
_txticon = parent._xc._geticon(ba,985429);
if (true) break;

case 40:
//for
this.state = 47;
this.stepRange = 1;
this.limitRange = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).getSize()-1;
_i = 0 ;
this.state = 123;
if (true) break;

case 42:
//C
this.state = 43;
if (true) break;

case 43:
//if
this.state = 46;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))) { 
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 46;
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))).SetColorAnimated((int) (500), parent._col.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 46:
//C
this.state = 124;
 if (true) break;

case 123:
//C
this.state = 47;
if ((this.stepRange > 0 && _i <= this.limitRange) || (this.stepRange < 0 && _i >= this.limitRange)) this.state = 42;
if (true) break;

case 124:
//C
this.state = 123;
_i = _i + this.stepRange ;
if (true) break;

case 47:
//C
this.state = 48;
 if (true) break;

case 48:
//C
this.state = 51;
 if (true) break;

case 50:
//C
this.state = 51;
// all-day invitation: the whole day of the start date
_startglobal = DateTime.DateTimeParse(DateTime.Date(parent._starttime),"00:00");
// Example: a start at 14:30 gives 00:00 to 23:59 of the same date.
_endglobal = DateTime.DateTimeParse(DateTime.Date(parent._starttime),"23:59");
 if (true) break;

case 51:
//if
this.state = 62;
// Check 5: no access selected.
if (parent._selectedaccess.getSize()==0 && _cancontinue) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
_cancontinue = parent.__c.False;
_txterror = parent._xc._translate(ba,"INVITATIONSADD.ERR-ACCESS");
_txticon = parent._xc._geticon(ba,986759);
if (true) break;

case 54:
//for
this.state = 61;
this.stepAccess = 1;
this.limitAccess = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorAccess"))))).getSize()-1;
_i = 0 ;
this.state = 125;
if (true) break;

case 56:
//C
this.state = 57;
if (true) break;

case 57:
//if
this.state = 60;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorAccess"))))).Get(_i)))) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 60;
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorAccess"))))).Get(_i)))).SetColorAnimated((int) (500), parent._col.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 60:
//C
this.state = 126;
 if (true) break;

case 125:
//C
this.state = 61;
if ((this.stepAccess > 0 && _i <= this.limitAccess) || (this.stepAccess < 0 && _i >= this.limitAccess)) this.state = 56;
if (true) break;

case 126:
//C
this.state = 125;
_i = _i + this.stepAccess ;
if (true) break;

case 61:
//C
this.state = 62;
 if (true) break;

case 62:
//if
this.state = 116;
// A non-empty message means a check failed.
if (_txterror.equals("") == false) { 
this.state = 64;
}else {
this.state = 78;
}if (true) break;

case 64:
//C
this.state = 65;
if (true) break;

case 65:
//try
this.state = 76;
this.catchState = 75;
this.state = 67;
if (true) break;

case 67:
//C
this.state = 68;
this.catchState = 75;
_errormap = new Map();
_errormap = parent.__c.createMap(new Object[] {(Object)("msg"),(Object)(_txterror),(Object)("template"),(Object)("WARNING")});
 if (true) break;

case 68:
//if
this.state = 73;
if (_txticon.equals("") == false) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 73;
_errormap.Put((Object)("icon"),(Object)(_txticon));
 if (true) break;

case 73:
//C
this.state = 76;
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(_errormap));
// Scrolls to indexError, the guests header, whichever check failed.
parent._listdata._scrolltoitem((int)(BA.ObjectToNumber(parent._contactmap.Get((Object)("indexError")))));
 if (true) break;

case 75:
//C
this.state = 76;
this.catchState = 0;
parent._xc._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 76:
//C
this.state = 116;
this.catchState = 0;
 if (true) break;

case 78:
//C
this.state = 79;
_odata = new Map();
// Request body: idUnidad from the property, allDay as 0 or 1, startDate and endDate as
// DateTime.Date, a space and DateTime.Time of the computed bounds, and invitacion as the trimmed
// title text; the access and guests lists are added below.
_odata = parent.__c.createMap(new Object[] {(Object)("idUnidad"),((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._contactmap.Get((Object)("propiedad"))))).Get((Object)("idUnidad")),(Object)("allDay"),(parent._contactmap.Get((Object)("allDay"))).equals((Object)(parent.__c.False))?Integer.valueOf(0):Integer.valueOf(1),(Object)("startDate"),(Object)(DateTime.Date(_startglobal)+" "+DateTime.Time(_startglobal)),(Object)("endDate"),(Object)(DateTime.Date(_endglobal)+" "+DateTime.Time(_endglobal)),(Object)("invitacion"),(Object)(parent._xtextfieldsingle.getText().trim())});
_guestslist = new List();
_guestaccess = new List();
_guestslist.Initialize();
_guestaccess.Initialize();
if (true) break;

case 79:
//for
this.state = 82;
groupContacts = parent._selectedcontacts.Keys();
indexContacts = 0;
groupLenContacts = groupContacts.getSize();
this.state = 127;
if (true) break;

case 81:
//C
this.state = 128;
_mp = new Map();
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._selectedcontacts.Get((Object)(_k))));
// Each guest is sent as a map of movil and name taken from the stored entry.
_guestslist.Add((Object)(parent.__c.createMap(new Object[] {(Object)("movil"),_mp.Get((Object)("movil")),(Object)("name"),_mp.Get((Object)("name"))}).getObject()));
 if (true) break;

case 82:
//for
this.state = 85;
groupAccess = parent._selectedaccess.Keys();
indexAccess = 0;
groupLenAccess = groupAccess.getSize();
this.state = 129;
if (true) break;

case 84:
//C
this.state = 130;
// Each access is sent as a map with idAcceso set to the key, which comes from ObjectToString and
// is therefore a String.
_guestaccess.Add((Object)(parent.__c.createMap(new Object[] {(Object)("idAcceso"),(Object)(_k)}).getObject()));
 if (true) break;

case 85:
//C
this.state = 86;
_odata.Put((Object)("access"),(Object)(_guestaccess.getObject()));
_odata.Put((Object)("guests"),(Object)(_guestslist.getObject()));
if (true) break;

case 86:
//try
this.state = 115;
this.catchState = 114;
this.state = 88;
if (true) break;

case 88:
//C
this.state = 89;
this.catchState = 114;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
// The job returned by xc._postjson is the one awaited; the request timeout is 10,000 ms.
_joblocal = parent._xc._postjson(ba,"/users/invitations/add",_joblocal,_odata);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
parent._loadingoverlay._show(parent._xc._translate(ba,"STATUS.UPDATING"));
// The overlay covers the page while waiting; jobdone resumes at state 131 with the job.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 131;
return;
case 131:
//C
this.state = 89;
_joblocal = (httpjob) result[0];
parent._loadingoverlay._hide();
 if (true) break;

case 89:
//if
this.state = 112;
if (_joblocal._success) { 
this.state = 91;
}else {
this.state = 111;
}if (true) break;

case 91:
//C
this.state = 92;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 92:
//if
this.state = 109;
// Reply handling: codeLogin -2 queues unLog on main; code 0 is success; any other code shows a
// DANGER toast with the reply's status key passed through xc._translate.
if ((int)(BA.ObjectToNumber(_map1.Get((Object)("codeLogin"))))==-2) { 
this.state = 94;
}else if ((int)(BA.ObjectToNumber(_map1.Get((Object)("code"))))==0) { 
this.state = 96;
}else {
this.state = 108;
}if (true) break;

case 94:
//C
this.state = 109;
parent.__c.CallSubDelayed(ba,(Object)(parent._main.getObject()),"unLog");
 if (true) break;

case 96:
//C
this.state = 97;
_invitacion = new Map();
_invitacion = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map1.Get((Object)("invitation"))));
parent._b4xpages.GetMainPage(ba)._download((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent.__c.Null)));
parent.__c.LogImpl("3269222026",BA.ObjectToString(_invitacion),0);
 if (true) break;

case 97:
//if
this.state = 106;
// isAutorizada 1 leads to the share dialog; any other value queues pMaxGuestCount on
// pUserInvitations with 300. Both paths then open pUserInvitations.
if ((int)(BA.ObjectToNumber(_invitacion.Get((Object)("isAutorizada"))))==1) { 
this.state = 99;
}else {
this.state = 105;
}if (true) break;

case 99:
//C
this.state = 100;
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._root);
_dialog = parent._xc._preparedialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._xc._createpanel(ba,parent._root,parent._xc._translate(ba,"INVITATIONSADD.SHARE"),"share.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showdialog((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),parent._xc._translate(ba,"BTN.SHARE").toUpperCase(),"",parent._xc._translate(ba,"BTN.OMIT").toUpperCase());
// -1: positive slot used for the share button, -3: cancel (omit), as a tap beside the dialog answers
_btn = new B4XViewWrapper();
_btn = _dialog._getbutton(-3);
// Omit moves to 10dip from the left; Share is widened to 1.3 times its measured width and
// right-aligned 10dip from the dialog edge. Example: a measured width of 80 gives 104, and a
// 300-wide dialog puts it at 300 - 114 = 186.
_btn.setLeft(parent.__c.DipToCurrent((int) (10)));
_btn = new B4XViewWrapper();
_btn = _dialog._getbutton(-1);
_btn.setTextColor(parent._col.getInvertedColor(ba));
_b4xr = parent._xc._measureview(ba,_btn);
_btn.setWidth((int) (_b4xr.getWidth()*1.3));
_btn.setLeft(_dialog._base.getWidth()-(_btn.getWidth()+parent.__c.DipToCurrent((int) (10))));
_btn.SetColorAndBorder(parent._col.getInfoColor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (5)));
// Kept so _home_click can close it with -3, which resumes here like Omit.
parent._sharedialog = _dialog;
parent.__c.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 132;
return;
case 132:
//C
this.state = 100;
parent._sharedialog = null;
_rx = (Integer) result[0];
 if (true) break;

case 100:
//if
this.state = 103;
// -1 is the result of the button in the positive slot, which here is Share. Omit or dismissing only
// navigates.
if (_rx==-1) { 
this.state = 102;
}if (true) break;

case 102:
//C
this.state = 103;
// The invitation url is handed to pUserInvitations' share sub after the current event.
parent.__c.CallSubDelayed2(ba,parent._b4xpages.GetPage(ba,"pUserInvitations"),"share",_invitacion.Get((Object)("url")));
 if (true) break;

case 103:
//C
this.state = 106;
 if (true) break;

case 105:
//C
this.state = 106;
parent._main.callSubHelper._callsubdelayed(parent._b4xpages.GetPage(ba,"pUserInvitations"),"pMaxGuestCount",(int) (300));
 if (true) break;

case 106:
//C
this.state = 109;
// Shared or not: open pUserInvitations, queue its status refresh and first tab, mark it active,
// and reset this page through initStart for the next invitation.
parent._b4xpages.GetMainPage(ba)._openpage("pUserInvitations");
parent.__c.CallSubNew(ba,parent._b4xpages.GetPage(ba,"pUserInvitations"),"B4XPage_Invisible");
parent.__c.CallSubDelayed2(ba,parent._b4xpages.GetPage(ba,"pUserInvitations"),"showStatus",(Object)(""));
parent.__c.CallSubDelayed2(ba,parent._b4xpages.GetPage(ba,"pUserInvitations"),"xFlowTab_TabClick",(Object)(0));
parent._xc._setactivepage(ba,"pUserInvitations");
parent._initstart();
 if (true) break;

case 108:
//C
this.state = 109;
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc._translate(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")})));
 if (true) break;

case 109:
//C
this.state = 112;
 if (true) break;

case 111:
//C
this.state = 112;
// The request itself failed: an error panel is shown over the root.
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent._root);
_auxerror._show();
 if (true) break;

case 112:
//C
this.state = 115;
// The job is released both here on the normal path and in the catch below.
_joblocal._release();
 if (true) break;

case 114:
//C
this.state = 115;
this.catchState = 0;
parent._xc._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
_joblocal._release();
 if (true) break;

case 115:
//C
this.state = 116;
this.catchState = 0;
 if (true) break;

case 116:
//C
this.state = -1;
if (true) break;

case 127:
//for
this.state = 82;
// Key loops: _k takes each guest phone, then each idAcceso, as Strings.
if (indexContacts < groupLenContacts) {
this.state = 81;
_k = BA.ObjectToString(groupContacts.Get(indexContacts));}
if (true) break;

case 128:
//C
this.state = 127;
indexContacts++;
if (true) break;

case 129:
//for
this.state = 85;
if (indexAccess < groupLenAccess) {
this.state = 84;
_k = BA.ObjectToString(groupAccess.Get(indexAccess));}
if (true) break;

case 130:
//C
this.state = 129;
indexAccess++;
if (true) break;
}
                }
                catch (Exception e) {
                    // Same catch routing as the other state machines.
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        ba.setLastException(e);}
                }
            }
        }
    }

    // резюмабле процедура
  public
    static
      class
        ResumableSub_clsEndTime_Click
      extends
        BA.ResumableSub
    {
      /**
       * Constructed by _clsendtime_click with the click argument.
       */
      public
        ResumableSub_clsEndTime_Click(
          cl.sellara.android.userinvitationsadd parent,
          Object value
        )
      {
        this.parent=parent;
        _value=value;
      }
      cl.sellara.android.userinvitationsadd  parent;

      Object _value;

      boolean _result=false;
      long _dt=0L;

      @Override
        public
          void 
            resume(
              BA ba,
              Object[]  result
            )
        throws
          Exception
      {
        // End-time flow: without a start it only warns. Otherwise it re-creates the end picker,
        // opens it on the current end if there is one, limits it to the window from the start to
        // 30 days after it, waits for clsend_btnclick and, on confirm, stores the end and writes
        // it into the end row. Errors show a message.
        while(true) {
         try {
          switch (state) {
            case (-1):
              return;

            /*  Sub clsEndTime_Click  */
            case (0):
              state=1;

              parent._beforeshowpicker();
              break;

            case (1):
              //if
              state=28;
              // An end cannot be picked before a start.
              if (parent._starttime==0) 
{
state=3;
}
              else 
{
state=5;
}
              break;

            case (3):
              state=28;

              /*  Main.setToast with the ERROR.INITDATE warning  */
              parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",parent.__c.createMap(new Object[] {(Object)("msg"), (Object)(parent._xc._getproperty(ba,"ERROR.INITDATE")), (Object)("template"), (Object)("WARNING")}));

              break;

            case (5):
              state=6;
              break;

            case (6):
              //try
              state=27;
              catchState=26;
              state=8;
              break;

            case (8):
              state=9;
              catchState=26;
              break;

            case (9):
              //if
              state=12;

              /*  If _enddatepicker.IsInitialized Then  */
              if (parent._enddatepicker.IsInitialized()) { 
 state=11;
 }
              break;

            // Detaches the old end picker view before a fresh one is initialized on _root.
            case (11):
              state=12;

              /*  _enddatepicker.Panel.RemoveViewFromParent  */
              parent._enddatepicker.view.RemoveViewFromParent();

              break;

            case (12):
              state=13;

              /*  _enddatepicker.Initialize(Me, "clsEnd", _root)  */
              parent._enddatepicker._initialize(ba,parent,"clsEnd",parent._root);

              /*  _enddatepicker.Position = 5  */
              parent._enddatepicker._settimestep(5);

              /*  _enddatepicker.PickerType = _enddatepicker.TYPE_DATETIME  */
              parent._enddatepicker._settype(parent._enddatepicker._type_datetime);

              /*  _enddatepicker.Title = "[FontAwesome=0xF017/] " & xc.GetProperty("TAG.END")  */
              parent._enddatepicker.title = "[FontAwesome=0xF017/] "+parent._xc._getproperty(ba,"TAG.END");

              break;

            // Preloads only a non-zero end; an end proposed by the start flow is non-zero, so it
            // is preloaded too.
            case (13):
              //if
              state=16;

              /*  If _endtime > 0 Then  */
              if (parent._endtime>0) { 
 state=15;
 }
              break;

            case (15):
              state=16;

              /*  _enddatepicker.SetDate(DateTime.DateParse(DateTime.Date(_endtime)))  */
              parent._enddatepicker._setdate(parent.__c.DateTime.DateParse(parent.__c.DateTime.Date(parent._endtime)));

              /*  _enddatepicker.SetDateTime(DateTime.DateTimeParse(DateTime.Date(_endtime), DateTime.Time(_endtime)))  */
              parent._enddatepicker._setdatetime(parent.__c.DateTime.DateTimeParse(parent.__c.DateTime.Date(parent._endtime),parent.__c.DateTime.Time(parent._endtime)));

              break;

            // When _starttime is positive, state 19 sets the same minimum again and adds the
            // maximum.
            case (16):
              state=17;

              /*  _enddatepicker.MinDateTime = _starttime  */
              parent._enddatepicker.minDateMillis = parent._starttime;

              break;

            case (17):
              //if
              state=20;

              /*  If _starttime > 0 Then  */
              if (parent._starttime>0) { 
 state=19;
 }
              break;

            // Window: start to start + 30 * TicksPerDay, that is start + 2,592,000,000 ms.
            // Example: a start at 10:00 allows ends up to 10:00 thirty days later.
            case (19):
              state=20;

              /*  _enddatepicker.MinDateTime = _starttime  */
              parent._enddatepicker.minDateMillis = parent._starttime;

              /*  _enddatepicker.MaxDateTime = _starttime + 30 * DateTime.TicksPerDay  */
              parent._enddatepicker.maxDateMillis = parent._starttime+30*parent.__c.DateTime.TicksPerDay;

              break;

            case (20):
              state=21;

              // _prepare, then Sleep(0); resume continues at state 29, shows the picker and waits
              // for clsend_btnclick.
              parent._enddatepicker._prepare();

              /*  Sleep(0)  */
              parent.__c.Sleep(ba,this,0);
              state=29;
              return;
            case 29:
              state=21;

              /*  _enddatepicker.Show  */
              parent._enddatepicker._show();

              /*  Wait For clsend_BtnClick(result As Boolean, dt As Long)  */
              parent.__c.WaitFor("clsend_btnclick",ba,this,null);
              state=30;
              return;
            case 30:
              state=21;
              _result = (Boolean) result[0];
              _dt = (Long) result[1];
;

              break;

            case (21):
              //if
              state=24;

              /*  If result Then  */
              if (_result) { 
 state=23;
 }
              break;

            // Confirmed: store the end and show its date and time in the end row; cancel leaves
            // both as they were.
            case (23):
              state=24;

              /*  _endtime = dt  */
              parent._endtime = _dt;

              /*  _menuendtime.Value = DateTime.Date(_endtime)&" "&DateTime.Time(_endtime)  */
              parent._menuendtime._setvalue(parent.__c.DateTime.Date(parent._endtime)+" "+parent.__c.DateTime.Time(parent._endtime));

              /*  _menuendtime.Enabled = True  */
              parent._menuendtime._enabled = parent.__c.True;

              break;

            case (24):
              state=27;
              break;

            // Errors are passed to xc._showmessage, where the other flows call xc._logerror.
            case (26):
              state=27;
              catchState=0;

              /*  xc.ShowMessage(LastException)  */
              parent._xc._showmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));

              break;

            case (27):
              state=28;
              catchState=0;
;
              break;

            case (28):
              state=-1;
;
              return;
            }
         } catch (Exception e) {
           // Same catch routing as the other state machines.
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
