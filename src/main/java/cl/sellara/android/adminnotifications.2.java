package cl.sellara.android;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _root = null;
    public customlistview _listdata = null;
    public asdraggablebottomcard _bottomcard = null;
    public zoomimageview _xzoomimageview = null;
    // Notification entries keyed by "idNotificacion"
    public Map _notificationmap = null;
    public clspd _progressdialog = null;

    /**
     * Expects the reply map to hold a "result" map; a "code" of 1 counts as success, any other
     * value as failure.
     */
    public String _mbaseopen_result(boolean z, Map map) throws Exception {
        new Map();
        Map map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) map.Get("result"));
        // The progress dialog is hidden before the outcome is checked, so it closes on both paths.
        _progressdialog._hide();
        if ((int) BA.ObjectToNumber(map1.Get("code")) == 1) {
            Common.CallSubNew2(ba, main.getObject(), "playPool", "success");
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 984544), "template", "SUCCESS", "msg",
                    map1.Get("status")}));
        } else {
            Common.CallSubNew2(ba, main.getObject(), "playPool", "fail");
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983080), "msg", map1.Get("status"),
                    "template", "DANGER"}));
        }
        // The bottom card closes whatever the outcome.
        _bottomcard._hide(false);
        return "";
    }

    public void _notification_click(Map map) throws Exception {
        new ResumableSub_notification_Click(this, map).resume(ba, null);
    }

    public String _notification_zoomimage(String s) throws Exception {
        File file = Common.File;
        // A file name missing from the images folder leaves the viewer unchanged.
        if (File.Exists(main._imagesdir, s)) {
            new CanvasWrapper.BitmapWrapper();
            CanvasWrapper.BitmapWrapper wrapper = Common.LoadBitmap(main._imagesdir,
                    s);
            // Landscape images are shown rotated to portrait
            CanvasWrapper.BitmapWrapper wrapper1 = wrapper.getHeight() < wrapper.getWidth() ? wrapper.Rotate(90.0F)
                    : wrapper;
            _xzoomimageview._setbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                    (Bitmap) wrapper1.getObject()));
            // Brought to front so the viewer covers the list before it fades in over 200 ms.
            _xzoomimageview._mbase.BringToFront();
            _xzoomimageview._mbase.setColor(col._backgroundcolor(ba));
            _xzoomimageview._mbase.SetVisibleAnimated(200,
                    true);
        }
        return "";
    }

    // Refreshes the cards whose authorization or read state changed in the latest data
    public String _updatecards() throws Exception {
        // Does nothing until the list view exists, so calls made before the page is built are
        // ignored.
        if (_listdata.IsInitialized()) {
            new List();
            List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) main.adminData.Get("notifications"));
            try {
                // An empty notifications list leaves the loop with nothing to do.
                int i = list.getSize() - 1;
                for (int i1 = 0; i1 <= i; i1++) {
                    new Map();
                    Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i1));
                    // Only notifications already in the map are touched; new ones get no card
                    // here.
                    if (_notificationmap.ContainsKey(map.Get("idNotificacion"))) {
                        new Map();
                        Map map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _notificationmap.Get(map.Get("idNotificacion")));
                        // Only entries that hold a card are refreshed, and only when one of the
                        // three tracked fields differs.
                        if (map1.ContainsKey("clsCardNotification") && (!map1.Get("reqAuth").equals(map.Get("reqAuth"))
                                || !map1.Get("autorizado").equals(map.Get("autorizado"))
                                || !map1.Get("fechaLectura").equals(map.Get("fechaLectura")))) {
                            clscardnotification2 clscardnotification = (clscardnotification2) map1.Get("clsCardNotification");
                            clscardnotification._notification = xc._parsenotification(ba,
                                    map);
                            clscardnotification._refresh();
                            new Map();
                            Map map2 = xc._notificationstyle(ba, map);
                            // A non-empty "fechaLectura" shows the card as read; an empty one
                            // shows it as unread.
                            clscardnotification._setread(!map.Get("fechaLectura")
                                    .equals(""));
                            // The stored values are updated so the next comparison runs against
                            // the data just applied.
                            map1.Put("autorizado", map.Get("autorizado"));
                            map1.Put("reqAuth", map.Get("reqAuth"));
                            map1.Put("fechaLectura", map.Get("fechaLectura"));
                            _notificationmap.Put(map.Get("idNotificacion"),
                                    map1.getObject());
                            // Fades from the style colour to the normal card colour over one
                            // second to flag the change.
                            clscardnotification._getcardpanel()
                                    .SetColorAnimated(1000, (int) BA.ObjectToNumber(map2.Get("color")),
                                    col._cardcolor(ba));
                        }
                    }
                }
            } catch (Exception e) {
                // The first failure stops the loop, so later entries keep their old state until
                // the next call.
                ba.setLastException(e);
                xc._log(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        return "";
    }

    public void _phonecall_click() throws Exception {
        new ResumableSub_phoneCall_Click(this).resume(ba, null);
    }

    public String _pphoto_click() throws Exception {
        new PanelWrapper();
        _notification_zoomimage(BA.ObjectToString(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba))).getTag()));
        return "";
    }

    public void _presend_click() throws Exception {
        new ResumableSub_pResend_Click(this).resume(ba, null);
    }

    public String _reload() throws Exception {
        // Re-runs page creation only if the page was built before.
        if (_root.IsInitialized()) {
            _b4xpage_created(_root);
        }
        return "";
    }

    public void _refresh_click() throws Exception {
        new ResumableSub_REFRESH_CLICK(this).resume(ba, null);
    }

    public void _remote_adminupdatenotifications() throws Exception {
        new ResumableSub_Remote_AdminUpdateNotifications(this).resume(ba, null);
    }

    public String _submenu_close() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", false);
        return "";
    }

    public String _submenu_closed() throws Exception {
        Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
        return "";
    }

    public String _submenu_open() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", true);
        return "";
    }

    public String _submenu_opened() throws Exception {
        return "";
    }

    public String _swipe_refreshrequested() throws Exception {
        clvswipe clvswipe1 = (clvswipe) Common.Sender(ba);
        new B4XViewWrapper();
        // The indicator's tag holds the spinning refresh icon
        B4XViewWrapper wrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                clvswipe1._getindicator()
                .getTag());
        // Spins the icon 5500 degrees over 10 s while the refresh runs.
        wrapper.SetRotationAnimated(10000, 5500.0F);
        _refresh_click();
        // The refresh starts without being awaited, so the indicator closes at once.
        clvswipe1._endrefresh();
        // The spun icon is swapped for a new one, and the tag is updated so the next pull finds
        // it.
        wrapper.RemoveViewFromParent();
        clvswipe1._getindicator()
                .setTag(xc._addrefreshicon(ba,
                clvswipe1._getindicator())
                .getObject());
        return "";
    }

    public String _unitcall_click() throws Exception {
        new PanelWrapper();
        PanelWrapper wrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        new Map();
        Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) wrapper.getTag());
        // The selection is set before the detail page is added, so the page can read it.
        b4xpages._mainpage(ba)._session._selectednotification = map;
        b4xpages._mainpage(ba)
                ._openpage("pAdminNotificationsDetail");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminNotificationsDetail"),
                "B4XPage_Invisible");
        xc._showpage(ba, "pAdminNotificationsDetail");
        // Delayed so "initStart" runs after the page is shown.
        Common.CallSubDelayed(ba, b4xpages._getpage(ba, "pAdminNotificationsDetail"),
                "initStart");
        return "";
    }

    public String _xzoomimageview_click() throws Exception {
        _xzoomimageview._mbase.SetVisibleAnimated(200,
                false);
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // The sender is stored before dispatch so Sender(ba) works inside the called sub.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "ADDSWIPE")) {
            return _addswipe((Object[]) os[0]);
        }
        if (BA.fastSubCompare(s, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(s, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(s, "INITGENERATE")) {
            return _initgenerate();
        }
        // Names other than the four above return SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }

    public void _clsbottom_btnclick(Object o) throws Exception {}

    public void _jobdone(httpjob httpjob1) throws Exception {}
}
