/*
 * Drives a login step page where the user picks the channel (SMS, WhatsApp or Telegram) for a
 * validation code. Creation snapshots the layout suffix and language, builds the action bar and a
 * list, and fills the list through _initstart. Picking an enabled channel runs a resumable sub
 * that posts a code request and waits for the job. On success it stores the result as settings and
 * switches to pUserLogin3; on failure it shows an error. Both closing the page and the home button
 * send the user back to pUserLogin while the back arrow is shown, and _b4xpage_appear rebuilds the
 * page when the snapshot no longer matches.
 */
package cl.sellara.android;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class userlogin2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so every instance shares one sub table, loaded from the class by the first instance
     * that initializes.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Builds the BA only once per instance, then runs _class_globals. Shell mode calls it by
     * reflection with a null argument; otherwise it is raised as the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userlogin2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            getClass().getMethod("_class_globals", cl.sellara.android.userlogin2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public B4XViewWrapper pageRoot = null;
    public B4XViewWrapper.XUI xui = null;
    public clsactionbar _actionbar = null;
    /**
     * Snapshot of main._layoutsuffix, compared in _b4xpage_appear to detect a change since the
     * page was built.
     */
    public String _lastuser = "";
    /**
     * Snapshot of main._language, used the same way as _lastuser.
     */
    public String _lastphone = "";
    public customlistview _listdata = null;
    public B4XViewWrapper _layouthost = null;
    public clspd _loadingoverlay = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
    public col _col = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
            return _b4xpage_appear();
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
            return _b4xpage_invisible();
        if (BA.fastSubCompare(sub, "HOME_CLICK"))
            return _home_click();
        if (BA.fastSubCompare(sub, "INITSTART"))
            return _initstart();
        return BA.SubDelegator.SubNotFound;
    }

    public String _b4xpage_appear() throws Exception {
        // Resets the background before the rebuild check so the page is coloured even when nothing
        // is rebuilt.
        pageRoot.setColor(col._getoverlaycolor(ba));
        // Rebuild the page when the layout suffix or the language changed since it was built
        if ((_lastuser.equals(main._layoutsuffix) == false) || (_lastphone.equals(main._language) == false)) {
            _lastuser = main._layoutsuffix;
            _lastphone = main._language;
            // Example: _lastphone is "es" and main._language is now "en", so both snapshots update
            // and the whole page is rebuilt on the existing root.
            _b4xpage_created(pageRoot);
        }
        // Fades the root in over 300 ms; _b4xpage_invisible hid it without animation.
        pageRoot.SetVisibleAnimated(300, Common.True);
        return "";
    }

    /**
     * Starts the state machine at once and wraps it, so the caller can wait for the boolean close
     * answer.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userlogin2 parent) {
            this.parent = parent;
        }

        cl.sellara.android.userlogin2 parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // States run in order 0, 1, then 3 or 4; 3 and 4 each return false, so this request
            // never allows the page to close.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 4;
                        // State 4 is the default, and a visible back arrow redirects to state 3.
                        if (parent._actionbar.isBackVisible()) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        // Back arrow visible: navigate back instead of closing the page
                        this.state = 4;
                        // Navigates before answering, so the page switch happens even though the
                        // close is refused.
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                }
            }
        }
    }

    public String _b4xpage_created(B4XViewWrapper Root1) throws Exception {
        // Taking the snapshot first means a rebuild triggered from _b4xpage_appear does not
        // trigger another one on the next appear.
        _lastuser = main._layoutsuffix;
        _lastphone = main._language;
        pageRoot = Root1;
        pageRoot.setColor(col._getoverlaycolor(ba));
        // The layout host returned here becomes the action bar panel and the parent of the
        // xListData layout below.
        _layouthost = xc._loadlayout(ba, pageRoot);
        _loadingoverlay._initialize(ba, this, "", pageRoot);
        pageRoot.setColor(col._getoverlaycolor(ba));
        // "actionBar" is the event prefix, so action bar events look for subs starting with that
        // name, such as the home click dispatched in callSub.
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar.setTitle(xc._translate(ba, "LOGIN.VALIDATE"));
        _actionbar.setBackVisible(Common.True);
        _actionbar.setPanel(_layouthost);
        // Pins the panel to the top of the root.
        _actionbar.getPanel().setTop(0);
        _actionbar.getPanel().setColor(col._getoverlaycolor(ba));
        _layouthost.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        xc._setpadding(ba, _listdata, 0);
        xc._setmargin(ba, _listdata, 0);
        // Must run after xListData is loaded, because _initstart adds rows only when _listdata is
        // initialized.
        _initstart();
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        // Guards against being called before _b4xpage_created has assigned a real root.
        if (pageRoot.IsInitialized()) {
            pageRoot.setVisible(Common.False);
            pageRoot.setColor(col._getoverlaycolor(ba));
        }
        return "";
    }

    public String _class_globals() throws Exception {
        // Only creates empty wrappers and objects; the views and helpers are set up later in
        // _b4xpage_created.
        pageRoot = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _actionbar = new cl.sellara.android.clsactionbar();
        _lastuser = "";
        _lastphone = "";
        _listdata = new customlistview();
        _layouthost = new B4XViewWrapper();
        _loadingoverlay = new cl.sellara.android.clspd();
        return "";
    }

    /**
     * Event target for menu items built with the "codeType" prefix; _value is the value of the
     * clicked item, such as "SMS".
     */
    public void _codetype_click(Object _value) throws Exception {
        ResumableSub_codeType_Click rsub = new ResumableSub_codeType_Click(this, _value);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_codeType_Click extends BA.ResumableSub {
        public ResumableSub_codeType_Click(cl.sellara.android.userlogin2 parent, Object _value) {
            this.parent = parent;
            this._value = _value;
        }

        cl.sellara.android.userlogin2 parent;
        Object _value;
        cl.sellara.android.auxerror500 _auxerror = null;
        httpjob _joblocal = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one state inside a try. An exception jumps to catchState, or is
            // rethrown when catchState is 0.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            break;

                        case 1:
                            this.state = 12;
                            // catchState 11 covers the request and result handling; state 12 is
                            // the common end.
                            this.catchState = 11;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 11;
                            parent._loadingoverlay._show(xc._translate(ba, "LOGIN.REQUESTING-CODE"));
                            _joblocal = new httpjob();
                            _joblocal._initialize(ba, "", parent);
                            // Posts the chosen channel and the "movil" value under the
                            // CODE.REQUEST action.
                            _joblocal = xc._postjob(ba, "/public/user/validate", _joblocal, Common.createMap(new Object[] {"action", "CODE.REQUEST", "codeType", _value, "movil", main._uihelper._getvalue("movil")}));
                            // 10000 ms, so a silent server fails the job after ten seconds rather
                            // than leaving the overlay up.
                            _joblocal.getRequest().setTimeout(10000);
                            // The tag carries the channel through the wait, and state 6 reads it
                            // back from the job.
                            _joblocal._tag = _value;
                            // Suspends until jobdone fires for this job. Resumption lands in state
                            // 13 with the finished job in result[0].
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            this.state = 13;
                            return;

                        case 13:
                            this.state = 4;
                            // Replaces the local reference with the job handed back by the wait.
                            _joblocal = (httpjob) result[0];
                            break;

                        case 4:
                            this.state = 9;
                            if (_joblocal._success) {
                                this.state = 6;
                            } else {
                                this.state = 8;
                            }
                            break;

                        case 6:
                            // Keep the received code and the chosen channel, then move on to the code entry page
                            this.state = 9;
                            main._uihelper._setsetting("tempValidationCode", _joblocal._getstring());
                            main._uihelper._setsetting("codeType", _joblocal._tag);
                            parent._loadingoverlay._hide();
                            // The new page is opened and shown before the home page is closed, so
                            // a page is always on screen.
                            b4xpages._mainpage(ba)._openpage("pUserLogin3");
                            xc._showpage(ba, "pUserLogin3");
                            Common.CallSubNew(ba, b4xpages.getPageView(ba, "pUserLogin3"), "B4XPage_Invisible");
                            b4xpages.getPageManager(ba).HomePage.Close();
                            break;

                        case 8:
                            this.state = 9;
                            _auxerror = new cl.sellara.android.auxerror500();
                            _auxerror._initialize(ba, parent.pageRoot);
                            _auxerror._show();
                            break;

                        case 9:
                            this.state = 12;
                            // The overlay is hidden on both the success and error branches; the
                            // job is released only here, after its string was read.
                            parent._loadingoverlay._hide();
                            _joblocal.Release();
                            break;

                        case 11:
                            this.state = 12;
                            this.catchState = 0;
                            // Error path: any exception after state 3 hides the overlay and ends
                            // the sub, and the exception is kept through setLastException.
                            parent._loadingoverlay._hide();
                            break;

                        case 12:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                    }
                } catch (Exception e) {
                    // A zero catchState means no handler is active, so the exception propagates to
                    // the caller.
                    if (catchState == 0)
                        throw e;
                    else {
                        state = catchState;
                        ba.setLastException(e);
                    }
                }
            }
        }
    }

    public String _home_click() throws Exception {
        // With the back arrow hidden the click does nothing.
        if (_actionbar.isBackVisible()) {
            b4xpages._mainpage(ba)._openpage("pUserLogin");
            // Runs pUserLogin's own B4XPage_Invisible between opening it and showing it.
            Common.CallSubNew(ba, b4xpages.getPageView(ba, "pUserLogin"), "B4XPage_Invisible");
            xc._showpage(ba, "pUserLogin");
        }
        return "";
    }

    public String _initstart() throws Exception {
        cl.sellara.android.clssubtitle _subtitle = null;
        PanelWrapper _editlayout = null;
        cl.sellara.android.clsmenuitem _smsitem = null;
        cl.sellara.android.clsmenuitem _whitem = null;
        cl.sellara.android.clsmenuitem _titem = null;
        // Builds nothing when xListData did not initialize the list, so an unchanged list means
        // the layout load did not bind it.
        if (_listdata.IsInitialized()) {
            _subtitle = new cl.sellara.android.clssubtitle();
            _subtitle._initialize(ba, this, "");
            _subtitle.setBold(Common.True);
            _subtitle.setTitle(xc._translate(ba, "LOGIN.SELECT-METHOD"));
            _editlayout = new PanelWrapper();
            _editlayout = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) (B4XViewWrapper.XUI.CreatePanel(ba, "").getObject()));
            _subtitle.setView((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _editlayout.getObject()));
            // The panel takes the subtitle view's height so the first list row fits the header.
            _editlayout.setHeight(_subtitle.getView().getHeight());
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _editlayout.getObject()), "");

            _smsitem = new cl.sellara.android.clsmenuitem();
            // The "codeType" prefix links clicks to _codetype_click; SMS is the one channel added
            // with no setting check.
            _smsitem._initialize(ba, this, "codeType");
            _smsitem.setText("SMS");
            _smsitem.setValue("SMS");
            _smsitem.Build();
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _smsitem.getView().getObject()), "");

            // Channels not enabled in the settings get no click event, no value and a "not available" subtitle
            _whitem = new cl.sellara.android.clsmenuitem();
            // Example: a "whatsapp" value of "KO" gives an empty event prefix, an empty value and
            // the translated TAG.NOTAVAILABLE subtitle; only "OK" enables it.
            _whitem._initialize(ba, this, BA.ObjectToString((main._uihelper._getvalue("whatsapp").equals("OK") == false) ? "" : "codeType"));
            _whitem.setText("WHATSAPP");
            _whitem.setValue((main._uihelper._getvalue("whatsapp").equals("OK") == false) ? "" : "WHATSAPP");
            _whitem.setSubtitle(BA.ObjectToString((main._uihelper._getvalue("whatsapp").equals("OK") == false) ? xc._translate(ba, "TAG.NOTAVAILABLE") : ""));
            _whitem.Build();
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _whitem.getView().getObject()), "");

            // Writes "KO" to the telegram setting just before it is read by the checks below.
            main._uihelper._setsetting("telegram", "KO");
            _titem = new cl.sellara.android.clsmenuitem();
            _titem._initialize(ba, this, BA.ObjectToString((main._uihelper._getvalue("telegram").equals("OK") == false) ? "" : "codeType"));
            _titem.setText("TELEGRAM");
            _titem.setValue((main._uihelper._getvalue("telegram").equals("OK") == false) ? "" : "TELEGRAM");
            _titem.setSubtitle(BA.ObjectToString((main._uihelper._getvalue("telegram").equals("OK") == false) ? xc._translate(ba, "TAG.NOTAVAILABLE") : ""));
            // This later call replaces the value chosen above, so the Telegram item is always
            // built with an empty value.
            _titem.setValue("");
            _titem.Build();
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titem.getView().getObject()), "");
        }
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        // The ba argument is only the parent; later code uses this.ba, the instance BA created in
        // innerInitialize.
        innerInitialize(ba);
        _lastuser = main._layoutsuffix;
        _lastphone = main._language;
        // Sets the page index on the pages object reached through this page's BA.
        b4xpages.getPages(this.ba).pageIndex = 0;
        return this;
    }

    public void _jobdone(httpjob _job) throws Exception {
    }

    public String _refreshpage() throws Exception {
        // Rebuilds only after creation has given the page a real root.
        if (pageRoot.IsInitialized()) {
            _b4xpage_created(pageRoot);
        }
        return "";
    }
}
