/*
 * An add-user page where the owner types a mobile number on an on-screen keypad, and the Next
 * button hands it to pUserAdd2 together with the unit and accesses of a matching community
 * property. The number lives in the hint label's tag as bare digits, and the label's text only
 * shows it formatted with a leading "+". The page records the theme and language it was built with
 * and rebuilds itself on appearing if either has changed. Next stores a preRegister map in
 * main._sessionmap, then opens pUserAdd2 and asks it to run initStart.
 */
package cl.sellara.android;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Method;
import java.util.HashMap;

// pUserAdd: an owner types the mobile of the user to add; pUserAdd2 then takes the form
public class useradd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub-name-to-method table shared by all instances: the first instance fills it and later ones
     * reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds this page's BA only on the first call, then runs class_globals, by reflection in
     * shell mode or as a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.useradd");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", useradd.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public B4XViewWrapper _page = null;
    public B4XViewWrapper _contentpanel = null;
    public clsactionbar _actionbar = null;
    public clstitle _titlebar = null;
    /**
     * Together with _pagetag, this holds the main._layoutsuffix and main._language in force when
     * the page was last built.
     */
    public String _pagename = "";
    public String _pagetag = "";
    public clsbutton _btnlogin = null;
    public LabelWrapper _hintlabel = null;
    public clskeypad _keypad = null;

    public String _class_globals() throws Exception {
        _page = new B4XViewWrapper();
        _contentpanel = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _titlebar = new clstitle();
        _pagename = "";
        _pagetag = "";
        _btnlogin = new clsbutton();
        _hintlabel = new LabelWrapper();
        _keypad = new clskeypad();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _pagename = main._layoutsuffix;
        _pagetag = main._language;
        return this;
    }

    /**
     * B4XPage_Appear also calls this with the same root after a theme or language switch; the hint
     * tag is set back to empty there, so a number being typed is dropped and Next starts disabled.
     */
    public String _b4xpage_created(B4XViewWrapper _root) throws Exception {
        _pagename = main._layoutsuffix;
        _pagetag = main._language;
        _page = _root;
        _page.setColor(col._getoverlaycolor(ba));
        _contentpanel = xc._createpanel(ba, _page);
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._getstring(ba, "MENU.ADD"));
        _actionbar._sethomevisible(true);
        _actionbar._setcontainer(_contentpanel);
        _actionbar._getpanel().setTop(0);
        _titlebar._initialize(ba, this, "");
        _titlebar._settitle(xc._getstring(ba, "AUX.MOBILE"));
        _titlebar._setcontainer(_contentpanel);
        _titlebar._getview().setTop(_actionbar._getpanel().getHeight());
        _hintlabel.Initialize(ba, "");
        _hintlabel.setGravity(17);
        _hintlabel.setTextColor(col._getcontrasttextcolor(ba));
        _contentpanel.AddView((View) _hintlabel.getObject(), Common.DipToCurrent(10), _titlebar._getview().getTop() + _titlebar._getview().getHeight(), Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20), Common.DipToCurrent(50));
        _hintlabel.setTag("");
        _btnlogin._initialize(ba, this, "btnLogin");
        _btnlogin._settext(xc._getstring(ba, "BTN.NEXT").toUpperCase());
        _btnlogin._setwidth(Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20));
        _btnlogin._layout();
        // The button sits 20 dip above the panel's bottom and the keypad 10 dip above the button,
        // so both positions follow the content panel's height at this point.
        _contentpanel.AddView((View) _btnlogin._getview().getObject(), Common.DipToCurrent(10), _contentpanel.getHeight() - _btnlogin._getheight() - Common.DipToCurrent(20), Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20), _btnlogin._getheight());
        _btnlogin._setenabled(false);
        _keypad._initialize(ba, this, "keyPad");
        _keypad._build();
        _contentpanel.AddView((View) _keypad._getview().getObject(), 0, _btnlogin._getview().getTop() - _keypad._getview().getHeight() - Common.DipToCurrent(10), _keypad._getwidth(), _keypad._getheight());
        // -1 deletes the last digit, -2 clears the number
        _keypad._setkey(Common.createMap(new Object[] {"col", "4", "row", "1", "text", xc._geticon(ba, 983150), "value", -1, "font", xc._createfont(ba, xc._font_label * 1f), "color", col._getcheckboxcolor(ba), "txtColor", Colors.Red}));
        _keypad._setkey(Common.createMap(new Object[] {"col", "4", "row", "2", "text", xc._geticon(ba, 983476), "value", -2, "font", xc._createfont(ba, xc._font_label * 1f), "color", col._getcheckboxcolor(ba), "txtColor", Colors.Red}));
        // Puts the button on top of the view order, above the keypad added after it.
        _btnlogin._getview().BringToFront();
        return "";
    }

    public String _b4xpage_appear() throws Exception {
        // For example, if the page was built under one theme and the theme setting has changed
        // since, _pagename no longer equals main._layoutsuffix, so the page is rebuilt before it
        // is shown.
        if (!_pagename.equals(main._layoutsuffix) || !_pagetag.equals(main._language)) {
            _b4xpage_created(_page);
        }
        _page.SetVisibleAnimated(300, true);
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        if (_page.IsInitialized()) {
            _page.setVisible(false);
        }
        return "";
    }

    /**
     * Opens pUserMenu, calls its B4XPage_Invisible, then navigates to it; Next follows the same
     * order for pUserAdd2.
     */
    public String _home_click() throws Exception {
        b4xpages._mainpage(ba)._openpage("pUserMenu");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserMenu"), "B4XPage_Invisible");
        xc._navigateto(ba, "pUserMenu");
        return "";
    }

    /**
     * Digits are appended and -1 and -2 edit the number; any other negative value leaves it
     * unchanged. For example, "" with 0 stays "" (no leading zero), "56" with 7 becomes "567", and
     * "" with -1 stays "".
     */
    public String _keypad_click(int _value) throws Exception {
        String _pin = BA.ObjectToString(_hintlabel.getTag());
        if (_value >= 0 && (_value != 0 || _pin.length() != 0)) {
            _pin = _pin + BA.NumberToString(_value);
        } else if (_value == -1 && _pin.length() > 0) {
            _pin = _pin.substring(0, _pin.length() - 1);
        } else if (_value == -2) {
            _pin = "";
        }
        _hintlabel.setTag(_pin);
        // The formatter gets the digits with "+" in front, and an empty number shows nothing
        // rather than a lone "+".
        _hintlabel.setText(BA.ObjectToCharSequence(_pin.equals("") ? "" : xc._formatphone(ba, "+" + _pin)));
        // Next needs at least five digits plus a true result from xc._isphonevalid, so "5691"
        // keeps it disabled whatever that call returns.
        _btnlogin._setenabled(_pin.length() > 4 && xc._isphonevalid(ba, _pin, ""));
        return "";
    }

    /**
     * Clears the number through the -2 path so the label and button update too; nothing happens
     * before the page is built.
     */
    public String _remote_reset() throws Exception {
        if (_hintlabel.IsInitialized()) {
            _keypad_click(-2);
        }
        return "";
    }

    // The form of pUserAdd2 is filled from the community property whose unit this user manages (a HOME device's users are
    // added on its device page, under its licence)
    public String _btnlogin_click() throws Exception {
        if (!_btnlogin._getenabled()) {
            return "";
        }
        Map _prop = null;
        List _props = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._userdata.Get("properties"));
        for (int _i = 0; _i < _props.getSize(); _i++) {
            Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _props.Get(_i));
            // A property matches when its idControlUnidad equals the user's idControl and its
            // deviceVersion is COMMUNITY. The first match is kept, and a later match replaces it
            // only if its idPropiedad equals xc._getpropertyid. For example, matches with ids 3
            // then 7 give 7 when that call returns 7, and 3 when it returns 9.
            if (BA.ObjectToNumber(_p.Get("idControlUnidad")) == BA.ObjectToNumber(main._userdata.Get("idControl")) && "COMMUNITY".equals(_p.Get("deviceVersion"))
                    && (_prop == null || BA.ObjectToNumber(_p.Get("idPropiedad")) == xc._getpropertyid(ba))) {
                _prop = _p;
            }
        }
        if (_prop == null) {
            xc._showtoast(ba, xc._translate(ba, "INVITATIONS.NOT-AUTH"));
            return "";
        }
        // One entry for each access of every sector, so an access listed in two sectors appears
        // twice; each entry starts with idAutorizado 0 and an empty fechaAutorizacion.
        List _accesses = new List();
        _accesses.Initialize();
        List _sectors = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _prop.Get("sectors"));
        for (int _i = 0; _i < _sectors.getSize(); _i++) {
            List _acc = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((java.util.Map) _sectors.Get(_i)).get("access"));
            for (int _j = 0; _j < _acc.getSize(); _j++) {
                java.util.Map _a = (java.util.Map) _acc.Get(_j);
                _accesses.Add(Common.createMap(new Object[] {"idAcceso", _a.get("idAcceso"), "acceso", _a.get("acceso"), "idAutorizado", 0, "fechaAutorizacion", ""}).getObject());
            }
        }
        Map _unit = Common.createMap(new Object[] {"idUnidad", _prop.Get("idUnidad"), "unidad", _prop.Get("unidad")});
        Map _property = Common.createMap(new Object[] {"idPropiedad", _prop.Get("idPropiedad"), "SNPropiedad", _prop.Get("SNPropiedad"), "accesses", _accesses.getObject(),
                "units", Common.ArrayToList(new Object[] {_unit.getObject()}).getObject(), "idUnidad", _prop.Get("idUnidad"), "unidad", _prop.Get("unidad")});
        // movil is the tag's bare digits, without the "+" shown on screen; name, surname and email
        // start empty and idControl starts at 0.
        main._sessionmap.Put("preRegister", Common.createMap(new Object[] {"nombre", "", "apellido", "", "email", "", "idControl", 0, "movil", _hintlabel.getTag(), "property", _property.getObject()}).getObject());
        b4xpages._mainpage(ba)._openpage("pUserAdd2");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserAdd2"), "B4XPage_Invisible");
        xc._navigateto(ba, "pUserAdd2");
        // after its appearance, which rebuilds the page after a theme or language switch
        Common.CallSubDelayed(ba, b4xpages._getpage(ba, "pUserAdd2"), "initStart");
        return "";
    }

    /**
     * Only records the sender; this method handles no sub itself and returns SubNotFound for every
     * name.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
