package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper pageView = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public Map data = null;
    public clsbottomconfirm bottomConfirm = null;
    public clspd loadingOverlay = null;
    public main mainModule = null;
    public xc apiHelper = null;
    public b4xpages pages = null;

    // Back/home handling: closes whatever is open, or asks whether pending device changes should be saved.
    public static class ResumableSub_HOME_Click extends BA.ResumableSub {
        List _actionicons = null;
        String _url = "";
        String _data = "";
        String _md5local = "";
        Object _value = null;
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        userdevice parent;

        public ResumableSub_HOME_Click(userdevice parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 57;
                        // When the back button is hidden, the press does nothing and the sub ends
                        // at once.
                        if (this.parent._actionbar._getbackvisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        // Only one layer closes per press, checked top-down: popup sheet, confirm
                        // sheet, overlay, the two sub-lists, then the main list's tag. Reordering
                        // changes which layer a press closes first.
                        state = 56;
                        if (this.parent.popupSheet._getisvisible()) {
                            state = 6;
                            continue;
                        }
                        if (this.parent.bottomConfirm._getisvisible()) {
                            state = 8;
                            continue;
                        }
                        if (this.parent.overlayPanel.getVisible()) {
                            state = 10;
                            continue;
                        }
                        if (this.parent._listdata1._asview().getVisible()) {
                            state = 12;
                            continue;
                        }
                        if (this.parent._listdata2._asview().getVisible()) {
                            state = 14;
                            continue;
                        }
                        // The tag is compared as a string, so it must be set before this runs.
                        // Tags not matched here go to the save-check path in state 26.
                        if (this.parent._listdata._asview().getTag().equals("GENERAL")) {
                            state = 16;
                            continue;
                        }
                        if (this.parent._listdata._asview().getTag().equals("LOG")) {
                            state = 18;
                            continue;
                        }
                        if (this.parent._listdata._asview().getTag().equals("ACCESSES")) {
                            state = 20;
                            continue;
                        }
                        if (this.parent._listdata._asview().getTag().equals("USERS")) {
                            state = 22;
                            continue;
                        }
                        if (this.parent._listdata._asview().getTag().equals("LOGS")) {
                            state = 24;
                            continue;
                        }
                        state = 26;
                        continue;
                    case 6:
                        state = 56;
                        this.parent.popupSheet._hide();
                        continue;
                    case 8:
                        state = 56;
                        this.parent.bottomConfirm._hide();
                        continue;
                    case 10:
                        state = 56;
                        // The overlay fades out over 300 ms, and the action bar returns to its
                        // default state.
                        this.parent.overlayPanel.SetVisibleAnimated(300, false);
                        this.parent._actionbar._restoredefault();
                        continue;
                    case 12:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        this.parent._listdata1._asview().setVisible(false);
                        this.parent._refreshview();
                        // Closing the first sub-list rebuilds the page before it is shown again.
                        this.parent.pageView.SetVisibleAnimated(300, true);
                        continue;
                    case 14:
                        state = 56;
                        this.parent._listdata2._asview().setVisible(false);
                        this.parent._openuser();
                        continue;
                    case 16:
                        state = 56;
                        // The "GENERAL" tag leaves this page. It raises B4XPage_Invisible on the
                        // page object that b4xpages returns, then shows "MainPage".
                        Common.CallSubNew(ba, b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba),
                                "B4XPage_Invisible");
                        xc._showpage(ba, "MainPage");
                        continue;
                    case 18:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        this.parent._btnlogs_click(Common.Null);
                        continue;
                    case 20:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        this.parent._initstart();
                        continue;
                    case 22:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        this.parent._initstart();
                        continue;
                    case 24:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        this.parent._initstart();
                        continue;
                    case 26:
                        state = 27;
                        (_actionicons = new List()).Initialize();
                        this.parent._actionbar._seticons(_actionicons);
                        _url = main._statustext + main._apipath + "devices.aspx";
                        _data = this.parent._getformdata();
                        // The hash of the current form data is compared with originalMd5 in the
                        // next state.
                        _md5local = xc._md5(ba, _data);
                        continue;
                    case 27:
                        // Only ask when the form data differs from what was loaded.
                        state = 48;
                        // Empty form data never prompts, even if it differs from what was loaded.
                        // Both the skip path and the prompt path end at the navigation step in
                        // state 48.
                        if (!_data.equals("") && !_md5local.equals(this.parent.originalMd5)) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        continue;
                    case 30:
                        state = 33;
                        if (this.parent.bottomConfirm.IsInitialized()) {
                            state = 32;
                        }
                        continue;
                    case 32:
                        state = 33;
                        // An earlier confirm panel is detached before it is initialized again, so
                        // two sheets never stack on pageView.
                        this.parent.bottomConfirm._basepanel.RemoveViewFromParent();
                        continue;
                    case 33:
                        {
                            state = 34;
                            clsbottomconfirm confirm = this.parent.bottomConfirm;
                            confirm._initialize(ba, this.parent, "clsBottom", this.parent.pageView);
                            confirm._title = "[MaterialIcons=0xE161/] " + xc._translate(ba, "BTN.CONFIRM");
                            // The sheet cannot be dismissed without a choice. Button 0 (discard)
                            // returns false and button 1 (update) returns true.
                            confirm._cancelable = false;
                            confirm._message = xc._translate(ba, "DEVICECONFIG.WARNCHANGES");
                            String discardTitle = xc._translate(ba, "GENERIC.DISCARD").toUpperCase();
                            confirm._buttons.Add(Common.createMap(new Object[]{"btnType", confirm._btn_dark,
                                    "title", discardTitle, "value", false}).getObject());
                            String updateTitle = xc._translate(ba, "BTN.UPDATE").toUpperCase();
                            confirm._buttons.Add(Common.createMap(new Object[]{"btnType", confirm._btn_info,
                                    "title", updateTitle, "value", true}).getObject());
                            // Index 0 is the discard button.
                            confirm._defaultbutton = 0;
                            confirm._build();
                            // Sleep(0) yields before the sheet is shown, so the build finishes
                            // first. The sub resumes at state 58, which shows the sheet and waits
                            // for clsbottom_btnclick.
                            Common.Sleep(ba, this, 0);
                            state = 58;
                            return;
                        }
                    case 34:
                        state = 47;
                        // A false or missing answer skips the save and goes straight to
                        // navigation.
                        if (BA.ObjectToBoolean(_value)) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        {
                            state = 37;
                            _url = xc._prepareurl(ba, _url);
                            // The debug log includes the full form data next to the URL.
                            xc._logdebug(ba, _url + "&" + _data);
                            this.parent.loadingOverlay._show(xc._translate(ba, "BLE.STATUS-SAVE"));
                            (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                            _joblocal._poststring(_url, _data);
                            OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
                            // The saved Firebase token goes in a "token" header. A missing setting
                            // becomes whatever ObjectToString gives for it.
                            request.SetHeader("token",
                                    BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                            _joblocal._getrequest().SetHeader("User-Agent",
                                    "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                            // The timeout is 10000 ms (10 s). When it expires, the job comes back
                            // with _success false.
                            _joblocal._getrequest().setTimeout(10000);
                            // The sub suspends here and resumes at state 60, which takes the
                            // finished job from os[0].
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 60;
                            return;
                        }
                    case 37:
                        state = 46;
                        // Any failed request shows the error 500 view. Success and failure both
                        // reach state 46, which releases the job and hides the loading overlay.
                        if (_joblocal._success) {
                            state = 39;
                            continue;
                        }
                        state = 45;
                        continue;
                    case 39:
                        state = 40;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(
                                new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                        continue;
                    case 40:
                        state = 43;
                        // Only a response with "code" 0 replaces the page data with a copy of
                        // "propiedad". Any other code leaves data unchanged and shows no message.
                        if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 43;
                        this.parent.data = xc._copymap(ba,
                                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _map1.Get("propiedad")));
                        continue;
                    case 43:
                        state = 46;
                        continue;
                    case 45:
                        state = 46;
                        (_auxerror = new auxerror500())._initialize(ba, this.parent.pageView);
                        _auxerror._showerror();
                        continue;
                    case 46:
                        state = 47;
                        // The job is released on every path that started a request.
                        _joblocal._release();
                        this.parent.loadingOverlay._hide();
                        continue;
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 55;
                        // The singular tags "ACCESS" and "USER" reopen that detail view. Any other
                        // tag restarts the page with _initstart and shows it again.
                        if (this.parent._listdata._asview().getTag().equals("ACCESS")) {
                            state = 50;
                            continue;
                        }
                        if (this.parent._listdata._asview().getTag().equals("USER")) {
                            state = 52;
                            continue;
                        }
                        state = 54;
                        continue;
                    case 50:
                        state = 55;
                        this.parent._b4xpage_invisible();
                        this.parent._openaccess();
                        continue;
                    case 52:
                        state = 55;
                        this.parent._b4xpage_invisible();
                        this.parent._openuser();
                        continue;
                    case 54:
                        state = 55;
                        this.parent._b4xpage_invisible();
                        this.parent._initstart();
                        this.parent.pageView.SetVisibleAnimated(300, true);
                        continue;
                    case 55:
                        state = 56;
                        continue;
                    case 56:
                        state = 57;
                        continue;
                    case 57:
                        state = -1;
                        continue;
                    case 58:
                        state = 34;
                        this.parent.bottomConfirm._show();
                        Common.WaitFor("clsbottom_btnclick", ba, this, null);
                        state = 59;
                        return;
                    case 59:
                        state = 34;
                        // os[0] carries the "value" of the pressed button, either true or false.
                        _value = os[0];
                        continue;
                    case 60:
                        state = 37;
                        _joblocal = (httpjob) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * This class keeps the locals of an initAcceso run across suspensions. loopLimit and loopStep
     * hold loop bounds between resumes.
     */
    public static class ResumableSub_initAcceso extends BA.ResumableSub {
        int loopLimit;
        int loopStep;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        as_textfieldadvanced _localtxtfieldadvanced = null;
        clscheckbox _clscheck = null;
        B4XViewWrapper _pt = null;
        clsmenuitem _clsmenu = null;
        B4XViewWrapper _pti = null;
        Map _m = null;
        LabelWrapper _lbl = null;
        int _lblheight = 0;
        LabelWrapper _btn = null;
        int _i = 0;
        userdevice parent;

        public ResumableSub_initAcceso(userdevice parent) {
            this.parent = parent;
        }
    }
}
