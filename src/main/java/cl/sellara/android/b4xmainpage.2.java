package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _root = null;
    public auxclsscannershow _scannerpage = null;
    public asviewpager _xviewpager = null;

    public String _b4xpage_disappear() throws Exception {
        Common.CallSubNew(ba, main.getObject(), "setColor");
        _enablelocation(false);
        // Delayed, so sensorStatus runs after this event finishes.
        Common.CallSubDelayed2(ba, this, "sensorStatus", false);
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        // Re-enable the QR timer when the scanner page is on top
        if (b4xpages._getmanager(ba)._gettoppage().Id.equals("pauxclsscannershow")) {
            Common.CallSubNew2(ba, _scannerpage, "qrTimerEnable", true);
        }
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        if (_root.IsInitialized()) {
            _root.setVisible(false);
        }
        return "";
    }

    public String _btnadmin_click() throws Exception {
        _ensurepage("pAdminMenu");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminMenu"), "B4XPage_Invisible");
        xc._openpage(ba, "pAdminMenu");
        return "";
    }

    public String _btnadmin2_click() throws Exception {
        return "";
    }

    public void _btnconfigowner_click(Map map) throws Exception {
        new ResumableSub_btnConfigOwner_Click(this, map).resume(ba, null);
    }

    public String _btnconfigunit_click(Map map) throws Exception {
        try {
            userunit userUnit = new userunit();
            userUnit._initialize(ba);
            // Each click creates and registers a new userunit under the same id. The map is passed
            // only after the page is shown.
            b4xpages._addpage(ba, "pUserUnit", userUnit);
            Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserUnit"), "B4XPage_Invisible");
            b4xpages._showpage(ba, "pUserUnit");
            Common.CallSubNew2(ba, b4xpages._getpage(ba, "pUserUnit"), "setMap", map);
        } catch (Exception e) {
            ba.setLastException(e);
            xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public String _btndirections_click() throws Exception {
        new B4XViewWrapper();
        B4XViewWrapper wrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(ba));
        new Map();
        // The sender's tag must be a map holding lat and lon.
        Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) wrapper.getTag());
        // For example, lat -33.4 and lon -70.6 give "geo:-33.4,-70.6?q=-33.4,-70.6". The same
        // point is passed as the query so a marker is placed there.
        String uri = "geo:" + BA.ObjectToString(map.Get("lat")) + "," + BA.ObjectToString(map.Get("lon")) + "?q="
                + BA.ObjectToString(map.Get("lat")) + "," + BA.ObjectToString(map.Get("lon"));
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.VIEW", uri);
        Common.StartActivity(ba, intent.getObject());
        return "";
    }

    public void _calldelayedtarget(String s, int i) throws Exception {
        new ResumableSub_callDelayedTarget(this, s, i).resume(ba, null);
    }

    public Common.ResumableSubWrapper _checkandrequestnotificationpermission() throws Exception {
        ResumableSub_CheckAndRequestNotificationPermission permission = new ResumableSub_CheckAndRequestNotificationPermission(this);
        permission.resume(ba, null);
        // Returned as a wrapper so callers can wait for the resumable sub to complete.
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                permission);
    }

    public Common.ResumableSubWrapper _checkble(B4XViewWrapper wrapper)
            throws Exception {
        ResumableSub_checkBLE ble = new ResumableSub_checkBLE(this, wrapper);
        ble.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), ble);
    }

    public Common.ResumableSubWrapper _checkcamera(B4XViewWrapper wrapper)
            throws Exception {
        ResumableSub_checkCamera camera = new ResumableSub_checkCamera(this, wrapper);
        camera.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), camera);
    }

    // Opens the comments page when a property requires unit info that is still empty
    public String _checkrequiredinfo() throws Exception {
        if (main._userdata.ContainsKey("properties")) {
            new List();
            List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) main._userdata.Get("properties"));
            // An empty properties list gives last = -1, so the loop body never runs.
            int last = list.getSize() - 1;
            int missingInfo = 0;
            for (int index = 0; index <= last; index++) {
                new Map();
                Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(index));
                // A property needs attention when reqInfoUnidad is 1 and its reqInfo is still
                // empty. The loop does not stop at the first match, and the page opens only once.
                if ((int) BA.ObjectToNumber(map.Get("reqInfoUnidad")) == 1 && map.Get("reqInfo").equals("")) {
                    missingInfo = 1;
                }
            }
            if (missingInfo != 0) {
                _ensurepage("pUserComments");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserComments"),
                        "B4XPage_Invisible");
                xc._openpage(ba, "pUserComments");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserComments"), "initStart");
            }
        }
        return "";
    }

    public String _checkfornewversion() throws Exception {
        httpjob job = new httpjob();
        job._initialize(ba, "VERSION", this);
        job._download("https://updates.example/OTA/manifest.json");
        // The request is built by _download, so the header and the 10000 ms (10 s) timeout can
        // only be set after that call. The result comes back to this page as a job named VERSION.
        job._getrequest()
                .SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
        job._getrequest()
                .setTimeout(10000);
        return "";
    }

    public Common.ResumableSubWrapper _checklocation(B4XViewWrapper wrapper)
            throws Exception {
        ResumableSub_checkLocation location = new ResumableSub_checkLocation(this, wrapper);
        location.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                location);
    }

    // Rebuilds the page when the stored properties hash differs from the received one
    public String _checkmd5() throws Exception {
        // Both stores are seeded with an empty hash so the comparison below always has two values.
        // Two empty hashes match and cause no rebuild.
        if (Common.Not(main._userdata.ContainsKey("MD5Properties"))) {
            main._userdata.Put("MD5Properties", "");
        }
        if (Common.Not(main._uihelper._containskey("MD5Properties"))) {
            main._uihelper._setsetting("MD5Properties",
                    "");
        }
        // Rebuilds only once the pager exists. The received hash is stored before the rebuild, so
        // a repeat call with the same hash does nothing.
        if (_xviewpager.IsInitialized()
                && !main._uihelper._getvalue("MD5Properties")
                .equals(main._userdata.Get("MD5Properties"))) {
            main._uihelper._setsetting("MD5Properties",
                    main._userdata.Get("MD5Properties"));
            xc._logmessage(ba, "createPropiedades1");
            _b4xpage_created(_root);
        }
        return "";
    }
}
