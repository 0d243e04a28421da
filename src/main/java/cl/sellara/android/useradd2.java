/*
 * Runs a B4XPages page that builds a scrollable form from the "preRegister" session map, lets the
 * user pick a unit and tick accesses, and posts the result to "/admin/users/add". initStart fills
 * _listdata with rows and records row indexes and input fields in _controls. unit_click and
 * unidad_click swap the unit selector in and out and expand or collapse the extra-info row, while
 * autorizado_CheckedChange keeps _accessmap in step with the ticked boxes. btnLogin_Click reads
 * _controls, _accessmap and the extra-info field, validates them in a fixed order, and on success
 * reloads the main page and shows a confirmation dialog. B4XPage_Created clears _listdata, so
 * calling it again, as B4XPage_Appear and refreshPage do, empties any rows initStart built.
 */
package cl.sellara.android;

import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class whose event subs are reached either by name through callSub or through the shared sub
 * table loaded in innerInitialize.
 */
public class useradd2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub-name table shared by every instance; the first instance fills it and later instances
     * reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only once, fills the static sub table on first use, then runs
     * class_globals so every field gets a fresh object before _initialize goes on to use them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.useradd2");
            // Only the first instance loads the sub table by reflection; later instances pass the
            // already filled htSubs to the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is called directly by reflection; otherwise it is raised as
        // an event through the BA, and either path reaches _class_globals.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", cl.sellara.android.useradd2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public B4XViewWrapper _page = null;
    public B4XViewWrapper.XUI _xui = null;
    public clsactionbar _actionbar = null;
    public String _layoutsuffix = "";
    public String _language = "";
    public customlistview _listdata = null;
    public clsbutton _btnlogin = null;
    /**
     * Ticked accesses, keyed "A" plus the access id with the access map as value; initStart
     * empties it and btnLogin_Click turns its values into the "accesses" list.
     */
    public Map _accessmap = null;
    public List _accesses = null;
    public Map _datamap = null;
    /**
     * The preRegister session map loaded by initStart; its "property" entry supplies the units,
     * the accesses and idPropiedad for the request.
     */
    public Map _userdata = null;
    /**
     * Registry shared by initStart, unidad_click and btnLogin_Click: text fields under "txt" plus
     * their tag, and "unitIndex", "idUnidad" and "reqInfo" as list positions or ids.
     */
    public Map _controls = null;
    /**
     * Unit selector overlay; unit_click rebuilds it with the event prefix "unidad", so a choice in
     * it arrives at _unidad_click.
     */
    public auxclsunitselect _unitselect = null;
    /**
     * Extra-info text field; initStart builds it into the collapsible row, and unidad_click
     * retitles it from the chosen unit.
     */
    public as_textfieldadvanced _xtextfieldsingle = null;
    public B4XViewWrapper _contentview = null;
    public clspd _loader = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _xc = null;
    public col _colors = null;
    public firebasemessaging _messaging = null;
    public keeprunningservice _keeprunning = null;
    public starter _starter = null;
    public b4xpages _pages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Handles the "autorizado" checkboxes built in initStart: ticking stores the box's access map
     * in _accessmap, unticking removes it, so the map always holds exactly the ticked accesses.
     */
    public String _autorizado_checkedchange(boolean _checked) throws Exception {
        clscheckbox _control = null;
        Map _map = null;
        // The checkbox that raised the event, taken from the sender that callSub or the event
        // dispatcher set.
        _control = (clscheckbox) Common.Sender(ba);
        _map = new Map();
        _map = _control._map;
        // For idAcceso 7 the key is "A7"; ticking the same box twice overwrites the one entry, and
        // removing a key that is absent leaves the map unchanged.
        if (_checked) {
            _accessmap.Put("A" + BA.ObjectToString(_map.Get("idAcceso")), _map.getObject());
        } else {
            _accessmap.Remove("A" + BA.ObjectToString(_map.Get("idAcceso")));
        }
        return "";
    }

    /**
     * Restores the overlay colour, rebuilds the page when the app-wide layout suffix or language
     * moved on, then fades the page in.
     */
    public String _b4xpage_appear() throws Exception {
        _page.setColor(col._getoverlaycolor(ba));
        // Rebuild the page when the layout suffix or language changed since it was created
        if ((_layoutsuffix.equals(main._layoutsuffix) == false) || (_language.equals(main._language) == false)) {
            _layoutsuffix = main._layoutsuffix;
            _language = main._language;
            _b4xpage_created(_page);
        }
        // Fades the page in over 300 ms; B4XPage_Invisible hides it again.
        _page.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Starts the close-request state machine and hands B4XPages its wrapper; the sub resolves to
     * false, so the page never closes through this request.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        // The first resume runs straight through to a ReturnFromResumableSub, because no state in
        // this sub waits.
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Resumable state machine: runs home_Click when the back button is shown and always refuses to close
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.useradd2 parent) {
            this.parent = parent;
        }

        cl.sellara.android.useradd2 parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one state and sets the next; a state that returns ends the call, and
            // state -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    // When the action bar shows a back arrow, the back request is handled by
                    // home_Click (state 3); otherwise state 4 just answers false.
                    case 1:
                        this.state = 4;
                        if (parent._actionbar._getshowback()) {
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
     * Rebuilds the page chrome: loads the content view, sets up the loader, unit selector and
     * action bar, loads the list layout and docks the register button. It also clears _listdata,
     * so any rows from initStart are lost until initStart runs again.
     */
    public String _b4xpage_created(B4XViewWrapper _root) throws Exception {
        // Saves the suffix and language this build used, so B4XPage_Appear can tell when a rebuild
        // is needed.
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        _page = _root;
        _page.setColor(col._getoverlaycolor(ba));
        // Every later view is added to this content view, not to the page itself.
        _contentview = xc._loadcontentview(ba, _page);
        _loader._initialize(ba, this, "", _page);
        // The "unidad" prefix routes the selector's choice to _unidad_click.
        _unitselect._initialize(ba, this, "unidad", _page);
        _page.setColor(col._getoverlaycolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._getstring(ba, "MENU.ADDACCESS"));
        // With the back arrow on, both home_Click and the close request take their active branch.
        _actionbar._setshowback(true);
        _actionbar._addto(_contentview);
        _actionbar._getpanel().setTop(0);
        _actionbar._getpanel().setColor(col._getoverlaycolor(ba));
        // Loading "xListData" binds the list view that _listdata refers to; the list calls below
        // must come after this load.
        _contentview.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        _listdata._clear();
        _btnlogin._initialize(ba, this, "btnLogin");
        _btnlogin._settext(xc._getstring(ba, "BTN.REGISTER").toUpperCase());
        // The button spans the device width less 20 dip, which matches the 10 dip left offset used
        // below plus a 10 dip margin on the right.
        _btnlogin._setwidth(Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20));
        _btnlogin._build();
        xc._applylistpadding(ba, _listdata, 0);
        xc._applylistmargin(ba, _listdata, 0);
        // Register button docked at the bottom of the content view
        _contentview.AddView(_btnlogin._getview().getObject(), Common.DipToCurrent(10),
                _contentview.getHeight() - _btnlogin._getview().getHeight(),
                _btnlogin._getview().getWidth(),
                _btnlogin._getview().getHeight());
        // The colour is set again after the button is placed, together with the list, so both keep
        // the overlay colour.
        _btnlogin._getview().setColor(col._getoverlaycolor(ba));
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        return "";
    }

    /**
     * Hides the page only once it has been created, because before B4XPage_Created _page is still
     * an empty wrapper.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_page.IsInitialized()) {
            _page.setVisible(false);
            _page.setColor(col._getoverlaycolor(ba));
        }
        return "";
    }

    /**
     * Entry point of the register button (prefix "btnLogin"); it starts the submission state
     * machine and returns at its first wait, so the click handler itself does not block.
     */
    public void _btnlogin_click() throws Exception {
        ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(this);
        rsub.resume(ba, null);
    }

    // Resumable state machine: validates the form, posts the new user and shows the result
    public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
        /**
         * Holds all locals of the submission as fields, so they survive each WaitFor and Sleep
         * between resumes.
         */
        public ResumableSub_btnLogin_Click(cl.sellara.android.useradd2 parent) {
            this.parent = parent;
        }

        cl.sellara.android.useradd2 parent;
        /**
         * Stays true until the first validation fails; later checks test it, so _txterror keeps
         * the first error in the order name, last name, email, unit, extra info, accesses.
         */
        boolean _cancontinue = false;
        String _txterror = "";
        /**
         * Stays 0 when no unit was chosen; a 0 here is reported as REGISTER.WARN5 instead of being
         * sent.
         */
        int _idunidad = 0;
        Map _odata = null;
        as_textfieldadvanced _localtxtfield = null;
        List _listaccesos = null;
        String _k = "";
        /**
         * Iteration state for the loop over _accessmap keys (states 47, 73, 49, 74, 50).
         */
        BA.IterableList group61;
        int index61;
        int groupLen61;
        httpjob _joblocal = null;
        Map _map1 = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        Common.ResumableSubWrapper _rs2 = null;
        boolean _isok = false;
        int _rx = 0;
        auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The states fall into these groups: 0 to 50 validate and build the request map, 51 to
            // 53 report a failure, 55 to 71 send the request and handle the reply, and 72 ends the
            // sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    // Seeds the request with idPropiedad, idControl and movil from _userdata
                    // before any field is checked; these three are never validated.
                    case 0:
                        this.state = 1;
                        _cancontinue = true;
                        _txterror = "";
                        _idunidad = 0;
                        _odata = new Map();
                        _odata.Initialize();
                        // the property of the unit the user is added to (an owner who is no admin has no admin property to send)
                        _odata.Put("idPropiedad", ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._userdata.Get("property"))).Get("idPropiedad"));
                        _odata.Put("idControl", parent._userdata.Get("idControl"));
                        _odata.Put("movil", parent._userdata.Get("movil"));
                        break;

                    // The name check runs only when initStart built a name field, which it does
                    // only when the user's preRegister data lacks a value; otherwise nothing is
                    // added for this key.
                    case 1:
                        this.state = 8;
                        // ContainsKey is false when the name came preset, so the field is neither
                        // read nor validated.
                        if (parent._controls.ContainsKey("txtNOMBRE") && _cancontinue) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _localtxtfield = (as_textfieldadvanced) parent._controls.Get("txtNOMBRE");
                        // The value is sent trimmed and upper-cased, while the empty test in state
                        // 4 uses only the trimmed text.
                        _odata.Put("nombre", _localtxtfield._gettext().trim().toUpperCase());
                        break;

                    case 4:
                        this.state = 7;
                        if (_localtxtfield._gettext().trim().equals("")) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        _cancontinue = false;
                        _txterror = xc._getstring(ba, "VALIDATE.NAME");
                        break;

                    case 7:
                        this.state = 8;
                        break;

                    // The last-name check follows the same pattern as the name check and is
                    // skipped once an earlier check has failed.
                    case 8:
                        this.state = 15;
                        if (parent._controls.ContainsKey("txtAPELLIDO") && _cancontinue) {
                            this.state = 10;
                        }
                        break;

                    case 10:
                        this.state = 11;
                        _localtxtfield = (as_textfieldadvanced) parent._controls.Get("txtAPELLIDO");
                        _odata.Put("apellido", _localtxtfield._gettext().trim().toUpperCase());
                        break;

                    case 11:
                        this.state = 14;
                        if (_localtxtfield._gettext().trim().equals("")) {
                            this.state = 13;
                        }
                        break;

                    case 13:
                        this.state = 14;
                        _cancontinue = false;
                        _txterror = xc._getstring(ba, "VALIDATE.LASTNAME");
                        break;

                    case 14:
                        this.state = 15;
                        break;

                    // Email check: an empty field gives VALIDATE.EMAIL, a non-empty one that fails
                    // xc's email test gives VALIDATE.EMAIL2.
                    case 15:
                        this.state = 24;
                        if (parent._controls.ContainsKey("txtEMAIL") && _cancontinue) {
                            this.state = 17;
                        }
                        break;

                    case 17:
                        this.state = 18;
                        _localtxtfield = (as_textfieldadvanced) parent._controls.Get("txtEMAIL");
                        // The address is sent upper-cased, but it is validated in its trimmed
                        // original case.
                        _odata.Put("email", _localtxtfield._gettext().trim().toUpperCase());
                        break;

                    case 18:
                        this.state = 23;
                        // Only one of the two email errors can apply; the empty test wins, so "  "
                        // reports VALIDATE.EMAIL, not EMAIL2.
                        if (_localtxtfield._gettext().trim().equals("")) {
                            this.state = 20;
                        } else if (Common.Not(xc._isvalidemail(ba, _localtxtfield._gettext().trim()))) {
                            this.state = 22;
                        }
                        break;

                    case 20:
                        this.state = 23;
                        _cancontinue = false;
                        _txterror = xc._getstring(ba, "VALIDATE.EMAIL");
                        break;

                    case 22:
                        this.state = 23;
                        _cancontinue = false;
                        _txterror = xc._getstring(ba, "VALIDATE.EMAIL2");
                        break;

                    case 23:
                        this.state = 24;
                        break;

                    // The unit id is read whether or not an earlier check failed, because this
                    // test does not depend on _cancontinue.
                    case 24:
                        this.state = 27;
                        if (parent._controls.ContainsKey("idUnidad")) {
                            this.state = 26;
                        }
                        break;

                    case 26:
                        this.state = 27;
                        // initStart stores 0 here when the user must still pick a unit, and
                        // unidad_click overwrites it with the chosen id.
                        _idunidad = (int) BA.ObjectToNumber(parent._controls.Get("idUnidad"));
                        break;

                    // With idUnidad 0 and no earlier error the unit warning is raised; in every
                    // other case idUnidad is added to the request, including 0 when an earlier
                    // error already stops the send.
                    case 27:
                        if (_idunidad == 0 && _cancontinue) {
                            this.state = 29;
                        } else {
                            this.state = 31;
                        }
                        break;

                    case 29:
                        this.state = 32;
                        _cancontinue = false;
                        _txterror = xc._getstring(ba, "REGISTER.WARN5");
                        break;

                    // Reached either with a real unit id or after a failure, so a request map
                    // holding idUnidad 0 is never posted.
                    case 31:
                        this.state = 32;
                        _odata.Put("idUnidad", _idunidad);
                        break;

                    case 32:
                        this.state = 33;
                        _listaccesos = new List();
                        _listaccesos.Initialize();
                        break;

                    case 33:
                        // The extra-info row exists whenever initStart has run, since it always
                        // registers "reqInfo"; the check is skipped after an earlier failure.
                        this.state = 42;
                        if (parent._controls.ContainsKey("reqInfo") && _cancontinue) {
                            this.state = 35;
                        }
                        break;

                    case 35:
                        this.state = 36;
                        break;

                    // Example: a collapsed row measures 1 pixel, so the test fails and state 40
                    // sends the text as it is; an expanded row with "ab" (length 2, under 3) goes
                    // to state 38.
                    case 36:
                        // The extra-info field is only validated while its list item is expanded
                        if (parent._listdata._getpanel((int) BA.ObjectToNumber(parent._controls.Get("reqInfo"))).getHeight() > 1
                                && _cancontinue
                                && parent._xtextfieldsingle._getinputview().getText().trim().length() < 3) {
                            this.state = 38;
                        } else {
                            this.state = 40;
                        }
                        break;

                    case 38:
                        this.state = 41;
                        _cancontinue = false;
                        // The error shown is the field's current title, which unidad_click set
                        // from the unit's reqInfoTitle.
                        _txterror = parent._xtextfieldsingle._gettitle().Text;
                        break;

                    case 40:
                        this.state = 41;
                        // The text is sent untrimmed, unlike the name fields.
                        _odata.Put("reqInfo", parent._xtextfieldsingle._gettext());
                        break;

                    case 41:
                        this.state = 42;
                        break;

                    // At least one ticked access is required; when an earlier check already
                    // failed, this test is skipped and the access list is still built but never
                    // sent.
                    case 42:
                        if (_cancontinue && parent._accessmap.getSize() == 0) {
                            this.state = 44;
                        } else {
                            this.state = 46;
                        }
                        break;

                    case 44:
                        this.state = 51;
                        _cancontinue = false;
                        _txterror = xc._getstring(ba, "ACCESS.ERR-ACCESS");
                        break;

                    // Replaces the list created in state 32, so the request gets only the accesses
                    // gathered below.
                    case 46:
                        this.state = 47;
                        _listaccesos = new List();
                        _listaccesos.Initialize();
                        break;

                    case 47:
                        // Example: keys "A3" and "A9" give groupLen61 2; states 73, 49 and 74 then
                        // add both access maps, and state 50 stores [m3, m9] under "accesses".
                        group61 = parent._accessmap.Keys();
                        index61 = 0;
                        groupLen61 = group61.getSize();
                        this.state = 73;
                        break;

                    case 49:
                        this.state = 74;
                        _listaccesos.Add(parent._accessmap.Get(_k));
                        break;

                    case 50:
                        this.state = 51;
                        _odata.Put("accesses", _listaccesos.getObject());
                        break;

                    // From here a failed validation shows one toast and ends, while a valid form
                    // moves on to the HTTP request.
                    case 51:
                        this.state = 72;
                        if (Common.Not(_cancontinue)) {
                            this.state = 53;
                        } else if (_cancontinue) {
                            this.state = 55;
                        }
                        break;

                    case 53:
                        this.state = 72;
                        // Shows the first validation error as a DANGER toast through the main
                        // activity's setToast.
                        Common.CallSubNew2(ba, main.getObject(), "setToast",
                                Common.createMap(new Object[] {"msg", _txterror, "template", "DANGER"}));
                        break;

                    case 55:
                        // The job is created with an empty event name and this page as target; its
                        // completion is caught by the WaitFor below.
                        _joblocal = new httpjob();
                        _joblocal._initialize(ba, "", parent);
                        // xc builds the POST to "/admin/users/add" with _odata as body and returns
                        // the job that is actually sent.
                        _joblocal = xc._createpostjob(ba, "/admin/users/add", _joblocal, _odata);
                        _joblocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        // The request gives up after 10000 ms, and a timeout then counts as a
                        // failed job (state 70).
                        _joblocal._getrequest().setTimeout(10000);
                        parent._loader._show(xc._getstring(ba, "REGISTER.REGISTERING"));
                        // Suspends until this job's jobdone event; resume then continues at state
                        // 75 with the job in result[0].
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        this.state = 75;
                        return;

                    case 75:
                        this.state = 56;
                        _joblocal = (httpjob) result[0];
                        break;

                    case 56:
                        if (_joblocal._success) {
                            this.state = 58;
                        } else {
                            this.state = 70;
                        }
                        break;

                    // A transport success only means the server answered; the JSON "code" decides
                    // whether the user was added.
                    case 58:
                        this.state = 59;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                        break;

                    case 59:
                        // Code 0 means success and goes to state 61; any other code shows the
                        // "status" text as a localized toast in state 67.
                        if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                            this.state = 61;
                        } else {
                            this.state = 67;
                        }
                        break;

                    case 61:
                        this.state = 62;
                        // The main page is shown and the user's data reloaded (showpagewait); the
                        // dialog follows once it is in, as a CONTINUE tapped during the reload would
                        // be lost. Its own result is awaited after the remote reset.
                        b4xpages._mainpage(ba)._openpage(xc._mainpageid);
                        _rs2 = new Common.ResumableSubWrapper();
                        _rs2 = b4xpages._mainpage(ba)._downloadresume(xc._nullmap);
                        Common.WaitFor("complete", ba, this, _rs2);
                        this.state = 76;
                        return;

                    // Runs after the main page's downloadResume completes; its Boolean result
                    // decides below whether the properties are recreated remotely.
                    case 76:
                        this.state = 62;
                        // The loader shown before the request is hidden only now, after the
                        // reload, so it stays visible through the whole success path.
                        _isok = (Boolean) result[0];
                        parent._loader._hide();
                        parent._xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba, parent._page);
                        _dialog = xc._configuredialog(ba, _dialog);
                        _p = new PanelWrapper();
                        _p = xc._loadpanel(ba, parent._page, "", "add.access.json");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", xc._getstring(ba, "BTN.CONTINUE").toUpperCase());
                        xc._setdialogcolor(ba, _dialog, col._getinfocolor(ba), col._getinvertedcolor(ba));
                        break;

                    // Only when the reload reported success is Remote_CreatePropiedades queued on
                    // the main page; it runs later through CallSubDelayed, not inline.
                    case 62:
                        this.state = 65;
                        if (_isok) {
                            this.state = 64;
                        }
                        break;

                    case 64:
                        this.state = 65;
                        Common.CallSubDelayed(ba, b4xpages._mainpage(ba), "Remote_CreatePropiedades");
                        break;

                    case 65:
                        // Resets the main page's userAdd before waiting, so the reset happens
                        // while the dialog is still open.
                        b4xpages._mainpage(ba).userAdd._remote_reset();
                        // Waits for the confirmation dialog that state 76 opened; its result
                        // arrives in result[0] at state 77.
                        Common.WaitFor("complete", ba, this, _rs);
                        this.state = 77;
                        return;

                    case 77:
                        this.state = 68;
                        _rx = (Integer) result[0];
                        // After the dialog is closed the app goes to MainPage, and the success
                        // path then joins the shared cleanup in state 71.
                        xc._navigateto(ba, "MainPage");
                        break;

                    case 67:
                        this.state = 68;
                        // The server's "status" value is used as a string key, and its localized
                        // text becomes the toast.
                        Common.CallSubNew2(ba, main.getObject(), "setToast",
                                Common.createMap(new Object[] {"msg", xc._getstring(ba, BA.ObjectToString(_map1.Get("status"))), "template", "DANGER"}));
                        break;

                    case 68:
                        this.state = 71;
                        break;

                    case 70:
                        this.state = 71;
                        // A failed job, for example a timeout or a non-success HTTP reply, shows
                        // the generic error view over the page.
                        _auxerror = new auxerror500();
                        _auxerror._initialize(ba, parent._page);
                        _auxerror._show();
                        break;

                    case 71:
                        // Cleanup shared by all three outcomes of a sent request: the loader is
                        // hidden and the job released. The validation-failure path never reaches
                        // it, since no job exists there.
                        parent._loader._hide();
                        _joblocal._release();
                        // A zero-length Sleep yields once to the message queue before the sub ends
                        // at state 72.
                        Common.Sleep(ba, this, 0);
                        this.state = 78;
                        return;

                    case 78:
                        this.state = 72;
                        break;

                    case 72:
                        this.state = -1;
                        break;

                    // Loop head for the _accessmap keys: it reads the key at index61 and adds its
                    // value in state 49, or leaves for state 50 once every key has been used.
                    case 73:
                        this.state = 50;
                        if (index61 < groupLen61) {
                            this.state = 49;
                            _k = BA.ObjectToString(group61.Get(index61));
                        }
                        break;

                    case 74:
                        this.state = 73;
                        index61++;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Gives every field a fresh object; innerInitialize reaches this through raiseEvent2 or
     * reflection before _initialize runs.
     */
    public String _class_globals() throws Exception {
        _page = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _actionbar = new clsactionbar();
        _layoutsuffix = "";
        _language = "";
        _listdata = new customlistview();
        _btnlogin = new clsbutton();
        _accessmap = new Map();
        _accesses = new List();
        _datamap = new Map();
        _userdata = new Map();
        _controls = new Map();
        _unitselect = new auxclsunitselect();
        _xtextfieldsingle = new as_textfieldadvanced();
        _contentview = new B4XViewWrapper();
        _loader = new clspd();
        return "";
    }

    /**
     * Empty body; the complete events that btnLogin_Click waits for are taken by its WaitFor
     * calls.
     */
    public void _complete(boolean _isok) throws Exception {
    }

    /**
     * Acts only while the back arrow is shown. It first closes the unit selector if that is open;
     * otherwise, in debug builds, it only hides the keyboard, and in other builds it returns to
     * the "pUserAdd" page.
     */
    public String _home_click() throws Exception {
        if (_actionbar._getshowback()) {
            // Closing the selector also puts back the page title that unit_click replaced.
            if (_unitselect._isvisible()) {
                _unitselect._hide();
                _actionbar._settitle(xc._getstring(ba, "MENU.ADDACCESS"));
            } else if (xc._isdebug) {
                _hidekeyboard();
            } else {
                // Opens "pUserAdd" through the main page, runs that page's B4XPage_Invisible, then
                // navigates to it.
                b4xpages._mainpage(ba)._openpage("pUserAdd");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserAdd"), "B4XPage_Invisible");
                xc._navigateto(ba, "pUserAdd");
            }
        }
        return "";
    }

    /**
     * Uses a fresh IME object with no event name, only to hide the soft keyboard.
     */
    public String _hidekeyboard() throws Exception {
        IME _ime = null;
        _ime = new IME();
        _ime.Initialize("");
        _ime.HideKeyboard(ba);
        return "";
    }

    /**
     * Builds the instance: innerInitialize runs class_globals first, which creates the fields that
     * the following lines initialize and set.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        // _datamap must be initialized here, because class_globals only creates the wrapper.
        _datamap.Initialize();
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        // Resets the page manager's counter to 0 whenever an instance of this page is created.
        b4xpages._getmanager(this.ba)._counter = 0;
        return this;
    }

    /**
     * Builds the form rows; it returns at the first Sleep and finishes on later resumes.
     */
    public void _initstart() throws Exception {
        ResumableSub_initStart rsub = new ResumableSub_initStart(this);
        rsub.resume(ba, null);
    }

    // Resumable state machine: builds the form rows, the unit selector and the access check list
    public static class ResumableSub_initStart extends BA.ResumableSub {
        public ResumableSub_initStart(cl.sellara.android.useradd2 parent) {
            this.parent = parent;
        }

        cl.sellara.android.useradd2 parent;
        /**
         * Locals kept as fields so their values survive each Sleep between resumes.
         */
        Map _usuario = null;
        Map _propiedad = null;
        clssubtitle _subtitlebar = null;
        List _listinputs = null;
        boolean _showuserinfo = false;
        int _i = 0;
        Map _input = null;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        as_textfieldadvanced _localtxtfieldadvanced = null;
        EditTextWrapper _et = null;
        clstitle _titlebar = null;
        List _listunidades = null;
        Map _property = null;
        clsmenuitem _unit = null;
        boolean _allaccessregistered = false;
        List _accesos = null;
        int _k = 0;
        Map _acceso = null;
        clsinfo _clsnotify2 = null;
        int _j = 0;
        clscheckbox _chk = null;
        String _title = "";
        clssubtitle _mnu2 = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent._datamap.Initialize();
                        parent._controls.Initialize();
                        // Every run starts from empty _datamap, _controls, _accessmap and list
                        // rows, then reloads _userdata from the session's "preRegister" entry.
                        parent._userdata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) main._sessionmap.Get("preRegister"));
                        parent._listdata._clear();
                        _usuario = new Map();
                        _usuario = parent._userdata;
                        _propiedad = new Map();
                        _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _usuario.Get("property"));
                        parent._accessmap.Initialize();
                        parent._accesses.Initialize();
                        _subtitlebar = new clssubtitle();
                        _subtitlebar._initialize(ba, parent, "");
                        _subtitlebar._settitle(xc._getstring(ba, "REGISTER.INFO"));
                        _subtitlebar._setshowline(true);
                        _subtitlebar._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar._getview().getObject()), "");
                        _listinputs = new List();
                        _listinputs.Initialize();
                        // Each input holds a hint, a tag that becomes the control key (e.g.
                        // "NOMBRE" gives "txtNOMBRE") and the preset value from the user data.
                        _listinputs.Add(Common.createMap(new Object[] {"hint", xc._getstring(ba, "TAG.NAME"), "tag", "NOMBRE", "value", _usuario.Get("nombre")}).getObject());
                        _listinputs.Add(Common.createMap(new Object[] {"hint", xc._getstring(ba, "TAG.LASTNAME"), "tag", "APELLIDO", "value", _usuario.Get("apellido")}).getObject());
                        _listinputs.Add(Common.createMap(new Object[] {"hint", xc._getstring(ba, "TAG.EMAIL"), "tag", "EMAIL", "value", _usuario.Get("email")}).getObject());
                        _showuserinfo = false;
                        break;

                    case 1:
                        this.state = 10;
                        this.step21 = 1;
                        // Loop bounds: with three inputs, _i runs 0 to 2; an empty list gives
                        // limit -1 and no pass.
                        this.limit21 = _listinputs.getSize() - 1;
                        _i = 0;
                        this.state = 77;
                        break;

                    case 3:
                        this.state = 4;
                        _input = new Map();
                        _input = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listinputs.Get(_i));
                        break;

                    case 4:
                        this.state = 9;
                        // One empty preset value is enough to show all three text fields; when
                        // every value is filled, none is built and btnLogin_Click skips those
                        // checks.
                        if (_input.Get("value").equals("")) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 9;
                        _showuserinfo = true;
                        break;

                    case 9:
                        this.state = 78;
                        break;

                    case 78:
                        this.state = 77;
                        _i += this.step21;
                        break;

                    case 10:
                        this.state = 25;
                        // The text-field rows and the line after them are added only when
                        // _showuserinfo is true.
                        if (_showuserinfo) {
                            this.state = 12;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 24;
                        this.step26 = 1;
                        this.limit26 = _listinputs.getSize() - 1;
                        _i = 0;
                        this.state = 79;
                        break;

                    case 15:
                        this.state = 16;
                        _input = new Map();
                        _input = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listinputs.Get(_i));
                        // Records the list position this row will take, since _getsize equals the
                        // new item's index before it is added.
                        _input.Put("listDataIndex", parent._listdata._getsize());
                        _p2 = new B4XViewWrapper();
                        _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p2.SetLayoutAnimated(0, 0, 0, xc._percentof(ba, 100.0), Common.DipToCurrent(200));
                        _p3 = new B4XViewWrapper();
                        _p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, xc._percentof(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
                        _p3.LoadLayout("xTextFieldSingle", ba);
                        _localtxtfieldadvanced = parent._xtextfieldsingle;
                        // A field starting empty shows a clear button; a preset one does not.
                        _localtxtfieldadvanced = xc._createtextfield(ba, Common.createMap(new Object[] {"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title", _input.Get("hint"), "info", "", "text", _input.Get("value"), "hint", "", "ShowClearButton", _input.Get("value").equals("") ? true : false}));
                        _p3.setHeight(_localtxtfieldadvanced._base.getHeight());
                        _p2.setHeight(_localtxtfieldadvanced._base.getHeight() + Common.DipToCurrent(10));
                        _localtxtfieldadvanced._tag = _input.getObject();
                        break;

                    case 16:
                        this.state = 19;
                        // A field that starts with text is marked required.
                        if (!_localtxtfieldadvanced._gettext().trim().equals("")) {
                            this.state = 18;
                        }
                        break;

                    case 18:
                        this.state = 19;
                        // Reached only for fields whose preset text is non-empty.
                        _localtxtfieldadvanced._setrequired(true);
                        break;

                    case 19:
                        this.state = 20;
                        _localtxtfieldadvanced._requestfocus();
                        _et = new EditTextWrapper();
                        _et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _localtxtfieldadvanced._getedittext().getObject());
                        // Each field gets input type 1 OR 4096 here; the email field's type is
                        // replaced just below.
                        _et.setInputType(Bit.Or(1, 4096));
                        break;

                    case 20:
                        this.state = 23;
                        if (_input.Get("tag").equals("EMAIL")) {
                            this.state = 22;
                        }
                        break;

                    case 22:
                        this.state = 23;
                        _et.setInputType(Bit.Or(1, 32)); // the text class (1) with it: 32 alone reads as no class
                        break;

                    case 23:
                        this.state = 80;
                        // Registers the field as "txt" plus its tag, the key btnLogin_Click looks
                        // for.
                        parent._controls.Put("txt" + BA.ObjectToString(_input.Get("tag")), _localtxtfieldadvanced);
                        parent._listdata._add(_p2, "");
                        break;

                    case 80:
                        this.state = 79;
                        _i += this.step26;
                        break;

                    case 24:
                        this.state = 25;
                        // A 25 dip line in the focus colour closes the user-info block.
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createline(ba, Common.DipToCurrent(25), col._getfocuscolor(ba)).getObject()), "");
                        break;

                    case 25:
                        _titlebar = new clstitle();
                        _titlebar._initialize(ba, parent, "");
                        _titlebar._settitle(xc._getstring(ba, "TAG.UNIT"));
                        _titlebar._setshowline(false);
                        _titlebar._setpadding(0);
                        _titlebar._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar._getview().getObject()), "");
                        // Yields once before continuing; resume comes back at state 81, which sets
                        // the list colour and starts the unit list.
                        Common.Sleep(ba, this, 0);
                        this.state = 81;
                        return;

                    case 81:
                        this.state = 26;
                        parent._listdata._asview().setColor(col._getoverlaycolor(ba));
                        _listunidades = new List();
                        _listunidades.Initialize();
                        break;

                    case 26:
                        this.state = 33;
                        // When "property" holds "units", they become the candidate list; otherwise
                        // the list stays empty.
                        if (parent._userdata.ContainsKey("property")) {
                            this.state = 28;
                        }
                        break;

                    case 28:
                        this.state = 29;
                        _property = new Map();
                        _property = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._userdata.Get("property"));
                        break;

                    case 29:
                        this.state = 32;
                        if (_property.ContainsKey("units")) {
                            this.state = 31;
                        }
                        break;

                    case 31:
                        this.state = 32;
                        _listunidades = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _property.Get("units"));
                        break;

                    case 32:
                        this.state = 33;
                        break;

                    case 33:
                        this.state = 40;
                        if (parent._userdata.ContainsKey("property")) {
                            this.state = 35;
                        }
                        break;

                    case 35:
                        this.state = 36;
                        _property = new Map();
                        _property = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._userdata.Get("property"));
                        break;

                    case 36:
                        this.state = 39;
                        // A property with idUnidad above 0 fixes the unit: the list is reset to
                        // that single unit, whatever "units" held.
                        if ((int) BA.ObjectToNumber(_property.Get("idUnidad")) > 0) {
                            this.state = 38;
                        }
                        break;

                    case 38:
                        this.state = 39;
                        _listunidades.Initialize();
                        _listunidades.Add(Common.createMap(new Object[] {"idUnidad", _property.Get("idUnidad"), "unidad", _property.Get("unidad")}).getObject());
                        break;

                    case 39:
                        this.state = 40;
                        break;

                    case 40:
                        this.state = 41;
                        _unit = new clsmenuitem();
                        // Saves the position the unit row is about to take, so unidad_click can
                        // replace that row.
                        parent._controls.Put("unitIndex", parent._listdata._getsize());
                        break;

                    case 41:
                        // Exactly one unit shows a fixed row with that unit and sets idUnidad at
                        // once; any other count, including zero, shows a row that opens the
                        // selector.
                        if (_listunidades.getSize() == 1) {
                            this.state = 43;
                        } else {
                            this.state = 45;
                        }
                        break;

                    // This row gets an empty event name, so tapping it raises no unit event.
                    case 43:
                        this.state = 46;
                        _unit = new clsmenuitem();
                        _unit._initialize(ba, parent, "");
                        _unit._settitle(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0))).Get("unidad")));
                        _unit._setshowback(true);
                        _unit._setenabled(true);
                        _unit._seticon(xc._geticon(ba, xc._iconcode));
                        _unit._setcolor(col._getlinkcolor(ba));
                        _unit._settextsize(xc._tocolor(ba, 983870));
                        _unit._settextbold(false);
                        _unit._tag = ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0))).getObject();
                        _unit._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _unit._getview().getObject()), "");
                        // With the unit fixed, btnLogin_Click finds a non-zero idUnidad without
                        // any selection.
                        parent._controls.Put("idUnidad", ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0))).Get("idUnidad"));
                        break;

                    case 45:
                        this.state = 46;
                        // The "unit" prefix routes a tap on this row to _unit_click; idUnidad
                        // stays 0 until a unit is chosen.
                        _unit._initialize(ba, parent, "unit");
                        _unit._settitle(xc._getstring(ba, "ACCESS.ERR-UNIT"));
                        _unit._tag = _listunidades.getObject();
                        _unit._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _unit._getview().getObject()), "");
                        parent._controls.Put("idUnidad", 0);
                        break;

                    // Builds the extra-info row the same way as the text-field rows, but around
                    // the shared _xtextfieldsingle field.
                    case 46:
                        this.state = 47;
                        _p2 = new B4XViewWrapper();
                        _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p2.SetLayoutAnimated(0, 0, 0, xc._percentof(ba, 100.0), Common.DipToCurrent(200));
                        _p3 = new B4XViewWrapper();
                        _p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, xc._percentof(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
                        _p3.LoadLayout("xTextFieldSingle", ba);
                        // The title starts as "N/A"; unidad_click replaces it with the chosen
                        // unit's reqInfoTitle.
                        parent._xtextfieldsingle = xc._createtextfield(ba, Common.createMap(new Object[] {"object", parent._xtextfieldsingle, "panel", _p3.getObject(), "title", "N/A", "info", xc._getstring(ba, "AUX.REQUIERED"), "text", "", "hint", "", "ShowClearButton", true}));
                        _p3.setHeight(parent._xtextfieldsingle._base.getHeight());
                        _p2.setHeight(parent._xtextfieldsingle._base.getHeight() + Common.DipToCurrent(10));
                        break;

                    case 47:
                        this.state = 50;
                        if (!parent._xtextfieldsingle._gettext().trim().equals("")) {
                            this.state = 49;
                        }
                        break;

                    case 49:
                        this.state = 50;
                        parent._xtextfieldsingle._setrequired(true);
                        break;

                    case 50:
                        this.state = 51;
                        _et = new EditTextWrapper();
                        _et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) parent._xtextfieldsingle._getedittext().getObject());
                        _et.setInputType(Bit.Or(1, 8192));
                        parent._xtextfieldsingle._requestfocus();
                        // Registers the field under "txtReqInfo" and its row position under
                        // "reqInfo", which btnLogin_Click and unidad_click both read.
                        parent._controls.Put("txtReqInfo", parent._xtextfieldsingle);
                        parent._controls.Put("reqInfo", parent._listdata._getsize());
                        // The extra-info row starts collapsed; unidad_click expands it when the unit needs it
                        _p2.setVisible(false);
                        // The row's full height is stored as the item value, so unidad_click can
                        // read it back with _getvalue to expand the row.
                        parent._listdata._add(_p2, _p2.getHeight());
                        // Collapses the row just added to 1 pixel; btnLogin_Click treats a height
                        // of 1 as collapsed and skips the extra-info check.
                        parent._listdata._resizeitem(parent._listdata._getsize() - 1, 1);
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createline(ba, Common.DipToCurrent(25), col._getfocuscolor(ba)).getObject()), "");
                        _titlebar = new clstitle();
                        _titlebar._initialize(ba, parent, "");
                        _titlebar._settitle(xc._getstring(ba, "TAG.ACCESSES"));
                        _titlebar._setshowline(true);
                        _titlebar._setpadding(0);
                        _titlebar._build();
                        // Sets the title view's top to the action bar height before it is handed
                        // to the list.
                        _titlebar._getview().setTop(parent._actionbar._getpanel().getHeight());
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar._getview().getObject()), "");
                        // Starts true and turns false as soon as any access lacks an authorization
                        // date; an empty access list leaves it true.
                        _allaccessregistered = true;
                        _accesos = new List();
                        _accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._userdata.Get("property"))).Get("accesses"));
                        break;

                    case 51:
                        this.state = 58;
                        this.step131 = 1;
                        this.limit131 = _accesos.getSize() - 1;
                        _k = 0;
                        this.state = 82;
                        break;

                    case 53:
                        this.state = 54;
                        _acceso = new Map();
                        _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _accesos.Get(_k));
                        break;

                    case 54:
                        this.state = 57;
                        // An empty fechaAutorizacion marks an access that is not yet registered.
                        if (_acceso.Get("fechaAutorizacion").equals("")) {
                            this.state = 56;
                        }
                        break;

                    case 56:
                        this.state = 57;
                        _allaccessregistered = false;
                        break;

                    case 57:
                        this.state = 83;
                        break;

                    case 83:
                        this.state = 82;
                        _k += this.step131;
                        break;

                    // When every access is already registered, an info row naming the property's
                    // SNPropiedad is shown above the checkboxes.
                    case 58:
                        this.state = 61;
                        if (_allaccessregistered) {
                            this.state = 60;
                        }
                        break;

                    case 60:
                        this.state = 61;
                        _clsnotify2 = new clsinfo();
                        _clsnotify2._initialize(ba, parent, "");
                        _clsnotify2._settext(xc._getstring(ba, "ACCESS.NOTAVAILABLE1") + " " + BA.ObjectToString(_propiedad.Get("SNPropiedad")) + " " + xc._getstring(ba, "ACCESS.NOTAVAILABLE2"));
                        _clsnotify2._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsnotify2._getview().getObject()), "");
                        break;

                    case 61:
                        this.state = 76;
                        this.step144 = 1;
                        // The loop bound is read from _userdata again and not from _accesos, with
                        // the same size either way.
                        this.limit144 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._userdata.Get("property"))).Get("accesses"))).getSize() - 1;
                        _j = 0;
                        this.state = 84;
                        break;

                    case 63:
                        this.state = 64;
                        _acceso = new Map();
                        _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._userdata.Get("property"))).Get("accesses"))).Get(_j));
                        _chk = new clscheckbox();
                        // Every checkbox uses the "autorizado" prefix and carries its access map,
                        // so ticking reaches _autorizado_checkedchange with the idAcceso it needs.
                        _chk._initialize(ba, parent, "autorizado");
                        _chk._settext(BA.ObjectToString(_acceso.Get("acceso")));
                        _chk._checked = false;
                        _chk._map = _acceso;
                        _chk._titlegap = 0;
                        _chk._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _chk._getview().getObject()), "");
                        _title = "";
                        break;

                    case 64:
                        // An access with idAutorizado above 0 already has an authorization: its
                        // box is disabled and a status row follows it; otherwise the box is
                        // enabled after a yield.
                        if ((int) BA.ObjectToNumber(_acceso.Get("idAutorizado")) > 0) {
                            this.state = 66;
                        } else {
                            this.state = 74;
                        }
                        break;

                    case 66:
                        this.state = 67;
                        _title = "";
                        _mnu2 = new clssubtitle();
                        _mnu2._initialize(ba, parent, "");
                        break;

                    case 67:
                        // Without a date the status reads ACCESS.REQUESTED in the ripple colour;
                        // with a date it reads ACCESS.REGISTERED in the selected-row colour.
                        if (_acceso.Get("fechaAutorizacion").equals("")) {
                            this.state = 69;
                        } else {
                            this.state = 71;
                        }
                        break;

                    case 69:
                        this.state = 72;
                        _title = "*" + xc._getstring(ba, "ACCESS.REQUESTED");
                        _mnu2._setcolor(col._getripplebasecolor(ba));
                        break;

                    case 71:
                        this.state = 72;
                        _title = "*" + xc._getstring(ba, "ACCESS.REGISTERED");
                        _mnu2._setcolor(col._getselectedrowcolor(ba));
                        break;

                    case 72:
                        this.state = 75;
                        _chk._setenabled(false);
                        _title = _title;
                        _mnu2._seticon(xc._getsubtitleicon(ba, xc._accessiconcode));
                        _mnu2._settitle(_title);
                        _mnu2._setpadding(0);
                        _mnu2._setmap(_acceso);
                        _mnu2._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu2._getview().getObject()), "");
                        break;

                    case 74:
                        // Yields once before enabling this checkbox; resume continues at state 86.
                        Common.Sleep(ba, this, 0);
                        this.state = 86;
                        return;

                    case 86:
                        this.state = 75;
                        _chk._setenabled(true);
                        break;

                    case 75:
                        this.state = 85;
                        // A 20 dip spacer follows every access entry, whichever branch it took.
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba, Common.DipToCurrent(20)).getObject()), "");
                        break;

                    case 85:
                        this.state = 84;
                        _j += this.step144;
                        break;

                    case 76:
                        this.state = -1;
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba, Common.DipToCurrent(100)).getObject()), "");
                        // Ends with an empty _accessmap, so any box ticked during the yields above
                        // is forgotten, and a new submission starts with no accesses chosen.
                        parent._accessmap.Initialize();
                        break;

                    case 77:
                        this.state = 10;
                        // The same loop test is used by every counted loop here: with step 1, keep
                        // going while the index is at or below the limit.
                        if (step21 > 0 && _i <= limit21 || step21 < 0 && _i >= limit21) {
                            this.state = 3;
                        }
                        break;

                    case 79:
                        this.state = 24;
                        if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
                            this.state = 15;
                        }
                        break;

                    case 82:
                        this.state = 58;
                        if (step131 > 0 && _k <= limit131 || step131 < 0 && _k >= limit131) {
                            this.state = 53;
                        }
                        break;

                    case 84:
                        this.state = 76;
                        if (step144 > 0 && _j <= limit144 || step144 < 0 && _j >= limit144) {
                            this.state = 63;
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        /**
         * Step and limit pairs for the four counted loops, kept as fields so they survive the
         * Sleeps inside those loops.
         */
        int step21;
        int limit21;
        int step26;
        int limit26;
        int step131;
        int limit131;
        int step144;
        int limit144;
    }

    /**
     * Empty body; the job result is taken by the WaitFor in btnLogin_Click.
     */
    public void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Rebuilds the page only after it was first created; like B4XPage_Created, this clears the
     * list rows.
     */
    public String _refreshpage() throws Exception {
        if (_page.IsInitialized()) {
            _b4xpage_created(_page);
        }
        return "";
    }

    /**
     * Handles a choice from the unit selector: it replaces the unit row, stores idUnidad, expands
     * or collapses the extra-info row, then closes the selector through home_Click.
     */
    public String _unidad_click(Map _map) throws Exception {
        clsmenuitem _item = null;
        _item = new clsmenuitem();
        // The replacement row keeps the "unit" prefix, so tapping it again reopens the selector.
        _item._initialize(ba, this, "unit");
        _item._settitle(BA.ObjectToString(_map.Get("unidad")));
        _item._tag = _map.getObject();
        _item._build();
        try {
            // Replaces the row at the position initStart saved in "unitIndex", giving it the new
            // item's own height.
            _listdata._replaceat((int) BA.ObjectToNumber(_controls.Get("unitIndex")),
                    (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _item._getview().getObject()),
                    _item._getview().getHeight(), "");
            _controls.Put("idUnidad", _map.Get("idUnidad"));
            if (_controls.ContainsKey("reqInfo")) {
                // A unit with reqInfoUnidad 1 needs extra info, so its title becomes the field
                // title, which btnLogin_Click also uses as the error text.
                if ((int) BA.ObjectToNumber(_map.Get("reqInfoUnidad")) == 1) {
                    _listdata._getpanel((int) BA.ObjectToNumber(_controls.Get("reqInfo"))).setVisible(true);
                    _xtextfieldsingle._gettitle().Text = BA.ObjectToString(_map.Get("reqInfoTitle"));
                    _xtextfieldsingle._requestfocus();
                    // Restores the row to the height saved when it was added; example: a stored 70
                    // expands the row from 1 to 70, and the check in btnLogin_Click then applies.
                    _listdata._resizeitem((int) BA.ObjectToNumber(_controls.Get("reqInfo")),
                            (int) BA.ObjectToNumber(_listdata._getvalue((int) BA.ObjectToNumber(_controls.Get("reqInfo")))));
                } else {
                    // For a unit without extra info the row is set visible but stays 1 pixel high,
                    // so the extra-info check stays off.
                    _listdata._getpanel((int) BA.ObjectToNumber(_controls.Get("reqInfo"))).setVisible(true);
                    _listdata._resizeitem((int) BA.ObjectToNumber(_controls.Get("reqInfo")), 1);
                }
            }
            // The selector is open at this point, so home_Click closes it and restores the page
            // title.
            _home_click();
        } catch (Exception e22) {
            ba.setLastException(e22);
            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    /**
     * Opens the unit selector: it throws away any earlier selector view, builds a new one from the
     * property's units, and lays it over the content below the action bar.
     */
    public String _unit_click(Object _tag) throws Exception {
        List _list = null;
        try {
            _list = new List();
            _list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _userdata.Get("property"))).Get("units"));
            // Removes the previous selector's view first, so repeated taps do not stack selectors
            // in the content view.
            if (_unitselect.IsInitialized()) {
                _unitselect._getbase().RemoveViewFromParent();
            }
            _unitselect._initialize(ba, this, "unidad", _page);
            // The selector fills the width and the page height less the action bar height,
            // starting just below the bar.
            _contentview.AddView((View) _unitselect._getbase().getObject(), 0, _actionbar._getheightvalue(),
                    xc._percentof(ba, 100.0), _page.getHeight() - _actionbar._getheightvalue());
            // Items are the property's "units" list; a choice comes back to _unidad_click through
            // the "unidad" prefix.
            _unitselect._setitems(_list);
            _unitselect._refresh();
            _actionbar._settitle(xc._getstring(ba, "ACCESS.SELECT-UNIT"));
            _unitselect._show();
        } catch (Exception e14) {
            ba.setLastException(e14);
            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    /**
     * Name-based entry point for four page events; it stores the sender first so the called sub
     * can read it, then matches the name.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "B4XPAGE_APPEAR")) {
            return _b4xpage_appear();
        }
        if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
            // B4XPage_Created takes the root view as its first argument.
            return _b4xpage_created((B4XViewWrapper) os[0]);
        }
        if (BA.fastSubCompare(s, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(s, "HOME_CLICK")) {
            return _home_click();
        }
        // Any other name gets SubNotFound from this dispatcher.
        return BA.SubDelegator.SubNotFound;
    }
}
