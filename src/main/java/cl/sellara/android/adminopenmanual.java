/*
 * Admin page that lists the property's accesses from main.adminData and, on a tap, asks the server
 * to open the chosen one. _b4xpage_created builds the action bar, list host and list, and records
 * main's layout suffix and language. _b4xpage_appear rebuilds when either has changed and then
 * refills the list on every appearance. A tap hands the row's map to ResumableSub_Open. It shows
 * the loading overlay, posts the access id, waits for jobdone and hides the overlay. It then
 * reports the outcome through main's setToast or a server error view.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;

public class adminopenmanual extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Filled by reflection on the first initialize and shared by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    public B4XViewWrapper _root = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public B4XViewWrapper _listhost = null;
    public clspd _loading = null;
    public String _layoutsuffix = "";
    public String _language = "";

    /**
     * The BA is made once; class_globals runs on each call and replaces the view objects with
     * fresh ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.adminopenmanual");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _listhost = new B4XViewWrapper();
        _loading = new clspd();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    public String _b4xpage_created(B4XViewWrapper _mainpage) throws Exception {
        // Kept so _b4xpage_appear can detect a theme or language switch made while the page was
        // hidden.
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        _root = _mainpage;
        _listhost = xc._createpanel(ba, _root);
        // The loading overlay is attached to the root here; ResumableSub_Open shows and hides it
        // around each request.
        _loading._initialize(ba, this, "", _root);
        _root.setColor(col._getoverlaycolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._gettext(ba, "ADMIN.MANUAL.OPEN"));
        _actionbar._sethomevisible(true);
        _actionbar._setcontentview(_listhost);
        _actionbar._getpanel().setTop(0);
        // Loaded after the host has become the action bar's content view; the list is styled only
        // after the load.
        _listhost.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        xc._setlistpadding(ba, _listdata, 0);
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        // False before _b4xpage_created has run, since _root is then still the empty wrapper from
        // class_globals.
        if (_root.IsInitialized()) {
            _root.setVisible(false);
            _root.setColor(col._getoverlaycolor(ba));
            _listdata._asview().setColor(col._getoverlaycolor(ba)); // the list over it, in the theme it is shown in
        }
        return "";
    }

    public String _home_click() throws Exception {
        b4xpages._getmanager(ba)._closepage("pAdminOpenManual");
        xc._onpageclosed(ba, "pAdminOpenManual");
        return "";
    }

    /**
     * No body: the reply reaches ResumableSub_Open through Common.WaitFor.
     */
    public String _jobdone(httpjob _job) throws Exception {
        return "";
    }

    // Lists the property's accesses; a tap opens the one chosen.
    public String _openmanual() throws Exception {
        // The list is not initialized until the page has been created, so an earlier call fills
        // nothing.
        if (!_listdata.IsInitialized()) {
            return "";
        }
        // Cleared first so rows from an earlier appearance never remain.
        _listdata._clear();
        // without an "accesses" key (the admin data gone) the list stays empty, as adminbletags' does
        if (!main.adminData.ContainsKey("accesses")) {
            return "";
        }
        List _accesses = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main.adminData.Get("accesses"));
        // Each row shows the access's acceso field and carries the whole access map as its value;
        // _listdata_itemclick passes that map on.
        for (int i = 0; i < _accesses.getSize(); i++) {
            Map _a = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _accesses.Get(i));
            _listdata._add(xc._createtextview(ba, BA.ObjectToString(_a.Get("acceso"))), _a.getObject());
        }
        return "";
    }

    public String _b4xpage_appear() throws Exception {
        // rebuilt when the theme or the language changed while it was hidden, as adminguests is
        if (!_layoutsuffix.equals(main._layoutsuffix) || !_language.equals(main._language)) _b4xpage_created(_root);
        // Runs on every appearance, changed or not, so the list follows the current
        // main.adminData.
        return _openmanual();
    }

    /**
     * index is not read; value is the row's access map. Each tap starts its own request.
     */
    public void _listdata_itemclick(int index, Object value) throws Exception {
        new ResumableSub_Open(this, value).resume(ba, null);
    }

    public static class ResumableSub_Open extends BA.ResumableSub {
        public ResumableSub_Open(adminopenmanual parent, Object value) {
            this.parent = parent;
            // The row value is wrapped back into a Map so that state 0 can read its idAcceso.
            _access = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) value);
        }
        adminopenmanual parent;
        Map _access;
        httpjob _joblocal = null;
        Map _map1 = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State 0 sends the request and suspends. State 1 sets -1 before any branch, so each
            // continue leads to the return.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The overlay stays up from here until the reply arrives in state 1.
                        parent._loading._show(xc._gettext(ba, "STATUS.UPDATING"));
                        (_joblocal = new httpjob())._initialize(ba, "", parent);
                        // Posts the tapped access's idAcceso with type APP; the job returned by
                        // xc._postjob is the one waited for.
                        _joblocal = xc._postjob(ba, "/admin/accesses/open", _joblocal, Common.createMap(new Object[]{"type", "APP", "idAcceso", _access.Get("idAcceso")}));
                        // A 10 second limit on the request.
                        _joblocal._getrequest().setTimeout(10000);
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _joblocal = (httpjob) result[0];
                        // Hidden before any branch, so the overlay also goes away on failure and
                        // on an ended session.
                        parent._loading._hide();
                        if (!_joblocal._success) { // the server error, as the sibling admin pages show it
                            cl.sellara.android.auxerror500 _auxerror = new cl.sellara.android.auxerror500();
                            _auxerror._initialize(ba, parent._root);
                            _auxerror._show();
                            continue;
                        }
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                        if (xc.sessionEnded(ba, _map1)) continue;
                        boolean _opened = false; // only a result code of 1 is an opening, as the concierge's and the main page's opens read it
                        if (_map1.ContainsKey("result")) {
                            // From here _map1 is the inner result map, so the status below is read
                            // from it. Without a result key, the top-level status is shown as
                            // DANGER. Example: result code 1 gives SUCCESS; code 0 or 2 gives
                            // DANGER.
                            _map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("result"));
                            _opened = (int) BA.ObjectToNumber(_map1.Get("code")) == 1;
                        }
                        Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[]{"msg", xc._gettext(ba, BA.ObjectToString(_map1.Get("status"))), "template", _opened ? "SUCCESS" : "DANGER"}));
                        continue;
                }
            }
        }
    }

    /**
     * Routes page events by name; any other name returns SubNotFound. The sender is stored first
     * for Common.Sender.
     */
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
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
}
