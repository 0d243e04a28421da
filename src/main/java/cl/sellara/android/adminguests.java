/*
 * Admin page that fetches the guest invitations from the server and lists one two-line row per
 * invitation. _b4xpage_created builds the action bar, a list host panel and the list, and records
 * main's layout suffix and language. _b4xpage_appear compares those with main's current values;
 * when either differs, it builds the page again and starts ResumableSub_Load through
 * _refresh_click. The load waits on the job's jobdone event. It then shows a server error, stops
 * on an ended session, toasts a non-zero code's status, or refills the list. callSub routes the
 * page events by name.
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

public class adminguests extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub table shared by every instance. It is filled by reflection on the first initialize and
     * handed to each later BA, so the class is scanned once.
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
     * The BA is created only on the first call, but class_globals is raised on every call, so
     * initializing again replaces the root, action bar, list and loading objects with fresh ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.adminguests");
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

    public String _b4xpage_appear() throws Exception {
        // rebuild the page when the theme or the language changed while it was hidden, and fill it again
        if (!_layoutsuffix.equals(main._layoutsuffix) || !_language.equals(main._language)) {
            // The current _root is passed back in, so the rebuild happens on the same page view.
            // Created also stores the new suffix and language, so a later appear with nothing
            // changed does nothing.
            _b4xpage_created(_root);
            _refresh_click();
        }
        return "";
    }

    public String _b4xpage_created(B4XViewWrapper _mainpage) throws Exception {
        // Saved here so _b4xpage_appear can tell a theme or language switch from a plain return to
        // the page.
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        _root = _mainpage;
        // The list lives in its own panel, which becomes the action bar's content view below. The
        // layout is loaded into it only after that, and the list is styled only after the load.
        _listhost = xc._createpanel(ba, _root);
        _loading._initialize(ba, this, "", _root);
        _root.setColor(col._getoverlaycolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._gettext(ba, "ADMIN.GUEST.LIST"));
        _actionbar._sethomevisible(true);
        _actionbar._setcontentview(_listhost);
        _actionbar._getpanel().setTop(0);
        _listhost.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        xc._setlistpadding(ba, _listdata, 0);
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        // False when the page is hidden before it was ever created, since _root is then still the
        // empty wrapper from class_globals.
        if (_root.IsInitialized()) {
            _root.setVisible(false);
            _root.setColor(col._getoverlaycolor(ba));
            _listdata._asview().setColor(col._getoverlaycolor(ba)); // the list over it, in the theme it is shown in
        }
        return "";
    }

    public String _home_click() throws Exception {
        b4xpages._getmanager(ba)._closepage("pAdminGuests");
        xc._onpageclosed(ba, "pAdminGuests");
        return "";
    }

    /**
     * Left empty: the reply reaches ResumableSub_Load through Common.WaitFor, which resumes it
     * with the job.
     */
    public String _jobdone(httpjob _job) throws Exception {
        return "";
    }

    public void _refresh_click() throws Exception {
        // Each call starts a separate load. Resuming with a null result runs state 0, which sends
        // the request and returns at once.
        new ResumableSub_Load(this).resume(ba, null);
    }

    // Asks the server for the list and shows one row per entry.
    public static class ResumableSub_Load extends BA.ResumableSub {
        public ResumableSub_Load(adminguests parent) {
            this.parent = parent;
        }
        /**
         * The fields hold the locals across the wait, because resume returns between state 0 and
         * state 1.
         */
        adminguests parent;
        httpjob _joblocal = null;
        Map _map1 = null;
        List _items = null;
        Map _m = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State 0 sends the request and suspends; state 1 handles the reply. State 1 sets -1
            // before any branch, so each continue there loops into the return.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        (_joblocal = new httpjob())._initialize(ba, "", parent);
                        _joblocal = xc._postjob(ba, "/admin/guests/list", _joblocal, Common.createMap(new Object[]{"data", "none"}));
                        // 10000 ms, a 10 second limit on the request.
                        _joblocal._getrequest().setTimeout(10000);
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        // result[0] is the job that raised jobdone.
                        _joblocal = (httpjob) result[0];
                        if (!_joblocal._success) { // the server error, as the sibling admin pages show it
                            cl.sellara.android.auxerror500 _auxerror = new cl.sellara.android.auxerror500();
                            _auxerror._initialize(ba, parent._root);
                            _auxerror._show();
                            continue;
                        }
                        // The body is read as a JSON object. A code of 0 counts as success; any
                        // other code only toasts the translated status.
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                        if (xc.sessionEnded(ba, _map1)) continue;
                        if ((int) BA.ObjectToNumber(_map1.Get("code")) != 0) {
                            xc._showtoast(ba, xc._gettext(ba, BA.ObjectToString(_map1.Get("status"))));
                            continue;
                        }
                        // Cleared only after a successful reply, so a failed refresh leaves the
                        // previous rows in place.
                        parent._listdata._clear();
                        _items = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get("invitations"));
                        // Each row's value is the invitation's raw map. Example: invitado G,
                        // invitadoMovil P, fechaInicio D and unidad U give G, two spaces, P
                        // formatted, a line break, then D, two spaces, U. With invitado null the
                        // first line is empty.
                        for (int i = 0; i < _items.getSize(); i++) {
                            _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get(i));
                            // an invitation whose guests the host all deleted has no first guest: no "null" in its place
                            parent._listdata._add(xc._createtextview(ba, (_m.Get("invitado") == null ? "" : BA.ObjectToString(_m.Get("invitado")) + "  " + xc._formatphone(ba, BA.ObjectToString(_m.Get("invitadoMovil"))))
                                    + "\n" + BA.ObjectToString(_m.Get("fechaInicio")) + "  " + BA.ObjectToString(_m.Get("unidad"))), _m.getObject());
                        }
                        // no visits: the list says so, as the sibling admin lists do
                        if (_items.getSize() == 0) parent._listdata._add(xc._getemptyview(ba, Common.createMap(new Object[]{"msg", xc._gettext(ba, "AUX.NO-RECORDS").replace("TTT", xc._gettext(ba, "ADMIN.GUEST.LIST")),
                                "icon", xc._geticon(ba, 986457), "IconColor", col._getcheckboxcolor(ba)})), "");
                        continue;
                }
            }
        }
    }

    /**
     * Routes page events by their upper-case names to the subs above; any other name returns
     * SubNotFound. The sender is stored first so Common.Sender can read it inside the called sub.
     */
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
        return BA.SubDelegator.SubNotFound;
    }
}
