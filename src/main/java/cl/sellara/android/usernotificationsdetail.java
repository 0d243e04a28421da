package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class usernotificationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; filled from the first instance's class on first initialize and
     * reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.usernotificationsdetail");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals routine is invoked by reflection; otherwise it runs as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cl.sellara.android.usernotificationsdetail.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper page = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
    public clsactionbar _actionbar = null;
    public b4a.example3.customlistview _listdata = null;
    public String _cachedpropiedad = "";
    public String _propertyid = "";
    public anywheresoftware.b4a.objects.collections.Map _data = null;
    public clscardnotification2 _card = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public zoomimageview _xzoomimageview = null;
    public clsbutton _btnauth = null;
    public clsbutton _btndeny = null;
    public b4ximageview _ximageview = null;
    public clsbottomconfirm _bottomconfirm = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
    public clspd _progress = null;
    public b4a.example.dateutils _dates = null;
    public cl.sellara.android.main _main = null;
    public cl.sellara.android.xc _apputils = null;
    public cl.sellara.android.col _col = null;
    public cl.sellara.android.firebasemessaging _firebasemessaging = null;
    public cl.sellara.android.keeprunningservice _keeprunningservice = null;
    public cl.sellara.android.starter _starter = null;
    public cl.sellara.android.b4xpages _b4xpages = null;
    public cl.sellara.android.b4xcollections _b4xcollections = null;
    public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
    public cl.sellara.android.httputils2service _httputils2service = null;
    public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;

    /**
     * Hidden first and faded in at the end, so any rebuild and regeneration below are not seen
     * half-drawn.
     */
    public String _b4xpage_appear() throws Exception {
        page.setVisible(false);
        page.setColor(col._backgroundcolor(ba));
        // rebuild the page when the selection held by main has changed
        if (!_cachedpropiedad.equals(main._layoutsuffix)
                || !_propertyid.equals(main._language)) {
            _cachedpropiedad = main._layoutsuffix;
            _propertyid = main._language;
            _b4xpage_created(page);
        }
        // Runs on every appear, whether or not the page was rebuilt.
        _initgenerate();
        page.SetVisibleAnimated(300, true);
        return "";
    }

    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        // Starts the resumable close request right away; the wrapper lets the caller wait for its
        // result.
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        _cachedpropiedad = main._layoutsuffix;
        _propertyid = main._language;
        page = wrapper;
        // Stays hidden until the appear handler fades it in.
        wrapper.setVisible(false);
        page.setColor(col._backgroundcolor(ba));
        _panel = xc._createpanel(ba, page);
        _progress._initialize(ba, this, "", page);
        _bottomconfirm._initialize(ba, this, "clsBottom", page);
        page.LoadLayout("xZoomImageView", ba);
        _xzoomimageview._basepanel.setColor(col._backgroundcolor(ba));
        // The zoom view starts hidden; only its base panel is recoloured here.
        _xzoomimageview._basepanel.setVisible(false);
        page.setColor(col._backgroundcolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle("");
        _actionbar._setbackvisible(true);
        // single action button shown in the action bar
        List list = new List();
        list.Initialize();
        list.Add(Common.createMap(new Object[]{"icon", xc._iconfromcode(ba, 983078), "font", xc._getfont(ba, xc._iconfont),
                "visible", true, "tag", "ERROR", "color", col._iconcolor(ba)}).getObject());
        _actionbar._setactions(list);
        // The action bar must be in the panel before it is pinned to the top and the list layout
        // is loaded beneath it.
        _actionbar._addtopanel(_panel);
        _actionbar._getbase().setTop(0);
        _actionbar._getbase().setColor(col._backgroundcolor(ba));
        _panel.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._backgroundcolor(ba));
        xc._setupclv(ba, _listdata, 0);
        xc._adjustclv(ba, _listdata, 0);
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        // This can run before the page has been created, so it is skipped while the page is
        // uninitialized.
        if (page.IsInitialized()) {
            page.setVisible(false);
            page.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    public String _btnauth_click() throws Exception {
        // The two buttons differ only in the value sent: 1 for authorize, -1 for deny.
        _sendresponse(1);
        return "";
    }

    public String _btndeny_click() throws Exception {
        _sendresponse(-1);
        return "";
    }
}
