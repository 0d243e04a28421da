package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper _container = null;
    public clsactionbar _actionbar = null;
    public Map _arguments = null;
    public clsbottomconfirm _bottomconfirm = null;
    public main _mainactivity = null;
    public xc _helper = null;
    public b4xpages _pages = null;

    public String _whatsapp_click() throws Exception {
        _invitation = new Map();
        _invitation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _arguments.Get("invitation"));
        // The shared message is the localized text, a blank line, then the invitation url.
        String msg = xc._gettext(ba, "INVITATIONS.SHARE2") + "\n\n"
                + BA.ObjectToString(_invitation.Get("url"));
        xc._whatsapp_multiple(ba, msg);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it.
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
        if (BA.fastSubCompare(sub, "PMAXGUESTCOUNT")) {
            return _pmaxguestcount();
        }
        if (BA.fastSubCompare(sub, "SETMAP")) {
            return _setmap((Map) args[0]);
        }
        if (BA.fastSubCompare(sub, "SHARE")) {
            return _share((String) args[0]);
        }
        // Unknown names return SubNotFound rather than throwing, so the caller can tell a missing
        // sub from one that returned null.
        return BA.SubDelegator.SubNotFound;
    }

    public void _clsbottom_btnclick(Object value) throws Exception {}

    public void _clsend_btnclick(boolean selected, long ticks) throws Exception {}

    public void _clsstart_btnclick(boolean selected, long ticks) throws Exception {}

    public void _complete(int result) throws Exception {}

    public void _jobdone(httpjob job) throws Exception {}

    // Collects the properties that can handle guests and opens the add page directly
    // for a single one, or lets the user pick one in the bottom confirm dialog.
    public static class ResumableSub_ADD_Click extends BA.ResumableSub {
        int limit27;
        int limit5;
        int step27;
        int step5;
        List _externalservices = null;
        List _propiedades = null;
        int _i = 0;
        Map _propiedad = null;
        Object _value = null;
        userinvitationsdetail parent;

        public ResumableSub_ADD_Click(userinvitationsdetail parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    state = 1;
                                    (_externalservices = new List()).Initialize();
                                    _propiedades = new List();
                                    List list = new List();
                                    _propiedades = (List) AbsObjectWrapper.ConvertToWrapper(list,
                                            (java.util.List) main._userdata.Get("properties"));
                                    continue;
                                }
                            case 1:
                                state = 37;
                                // From here on, any exception jumps to state 36, which logs it and
                                // ends the sub instead of passing it to the caller.
                                catchState = 36;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 36;
                                continue;
                            case 4:
                                state = 11;
                                this.step5 = 1;
                                // With no properties the limit is -1, so the loop body never runs
                                // and the empty branch in state 11 is taken.
                                limit5 = _propiedades.getSize() - 1;
                                _i = 0;
                                state = 38;
                                continue;
                            case 6:
                                state = 7;
                                _propiedad = new Map();
                                _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _propiedades.Get(_i));
                                continue;
                            case 7:
                                state = 10;
                                // Only a value that converts to exactly 1 counts as able to handle
                                // guests; any other number leaves the property out.
                                if (1.0 == BA.ObjectToNumber(_propiedad.Get("canHandleGuests"))) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                _externalservices.Add(_propiedad.getObject());
                                continue;
                            case 10:
                                state = 39;
                                continue;
                            case 11:
                                state = 34;
                                // Zero eligible properties shows a toast, one opens the add page
                                // directly, and two or more let the user choose.
                                if (_externalservices.getSize() == 0) {
                                    state = 13;
                                    continue;
                                }
                                if (_externalservices.getSize() == 1) {
                                    state = 15;
                                    continue;
                                }
                                state = 17;
                                continue;
                            case 13:
                                {
                                    state = 34;
                                    Class mainClass = main.getObject();
                                    // The text is wrapped in left-alignment tags, and
                                    // verticalPosition 40 is passed along to setToast.
                                    Common.CallSubNew2(ba, mainClass, "setToast",
                                            Common.createMap(new Object[]{"msg",
                                            "[Alignment=Left]" + Common.SmartStringFormatter("",
                                            xc._gettext(ba, "INVITATIONS.NO-PROPS1")) + "[/Alignment]",
                                            "verticalPosition", 40}));
                                    continue;
                                }
                            case 15:
                                {
                                    state = 34;
                                    b4xpages._getmanager(ba)._showpage("pUserInvitationsAdd");
                                    // The property reaches the add page through main._sharedargs
                                    // under "propiedad", the same key used in state 32.
                                    main._sessionmap.Put("propiedad", _externalservices.Get(0));
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pUserInvitationsAdd"),
                                            "B4XPage_Invisible");
                                    xc._setcurrentpage(ba, "pUserInvitationsAdd");
                                    continue;
                                }
                            case 17:
                                state = 18;
                                continue;
                            case 18:
                                state = 21;
                                if (this.parent._bottomconfirm.IsInitialized()) {
                                    state = 20;
                                }
                                continue;
                            case 20:
                                state = 21;
                                // A dialog left from an earlier click is detached from its parent
                                // before reinitializing, so repeated clicks don't stack panels in
                                // the container.
                                this.parent._bottomconfirm._panel.RemoveViewFromParent();
                                continue;
                            case 21:
                                {
                                    state = 22;
                                    this.parent._bottomconfirm._initialize(ba, this.parent, "clsBottom",
                                            this.parent._container);
                                    this.parent._bottomconfirm._buttontext = xc._gettext(ba, "MODAL.CONFIRM");
                                    this.parent._bottomconfirm._title = ""
                                            + Common.SmartStringFormatter("",
                                            xc._gettext(ba, "INVITATIONS.TITLE-GENERATE"));
                                    this.parent._bottomconfirm._cancelable = true;
                                    // With no confirm button, picking an option is the only way to
                                    // pass a property back.
                                    this.parent._bottomconfirm._showconfirmbutton = false;
                                    continue;
                                }
                            case 22:
                                state = 29;
                                this.step27 = 1;
                                // The second pass repeats the canHandleGuests filter over the full
                                // property list, so option order follows the order in userdata. _i
                                // is reset here because both loops share it.
                                limit27 = _propiedades.getSize() - 1;
                                _i = 0;
                                state = 40;
                                continue;
                            case 24:
                                state = 25;
                                _propiedad = new Map();
                                _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _propiedades.Get(_i));
                                continue;
                            case 25:
                                state = 28;
                                if (1.0 == BA.ObjectToNumber(_propiedad.Get("canHandleGuests"))) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                {
                                    state = 28;
                                    // Each option carries the whole property map as its value,
                                    // which comes back as result[0] in state 43.
                                    List options = this.parent._bottomconfirm._options;
                                    options.Add(Common.createMap(new Object[]{"btnType",
                                            this.parent._bottomconfirm._btn_info,
                                            "title", _propiedad.Get("SNPropiedad"), "value", _propiedad.getObject()})
                                            .getObject());
                                    continue;
                                }
                            case 28:
                                state = 41;
                                continue;
                            case 29:
                                {
                                    state = 30;
                                    this.parent._bottomconfirm._build();
                                    // Sleep(0) suspends here and resumes in state 42, so _show
                                    // runs only after the message queue has been processed once.
                                    Common.Sleep(ba, this, 0);
                                    state = 42;
                                    return;
                                }
                            case 30:
                                state = 33;
                                // Only a property Map opens the add page. Any other value passed
                                // back by the click ends the sub without navigating.
                                if (_value instanceof java.util.Map) {
                                    state = 32;
                                }
                                continue;
                            case 32:
                                {
                                    state = 33;
                                    main._sessionmap.Put("propiedad", _value);
                                    b4xpages._getmanager(ba)._showpage("pUserInvitationsAdd");
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pUserInvitationsAdd"),
                                            "B4XPage_Invisible");
                                    xc._setcurrentpage(ba, "pUserInvitationsAdd");
                                    continue;
                                }
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = 37;
                                continue;
                            case 36:
                                {
                                    state = 37;
                                    // catchState is cleared before logging, so an exception thrown
                                    // while logging is rethrown by the outer catch instead of
                                    // looping back into state 36.
                                    catchState = 0;
                                    xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
                                    continue;
                                }
                            case 37:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 38:
                                {
                                    state = 11;
                                    int step5 = this.step5;
                                    // Counted-loop test that also handles a negative step. Here
                                    // the step is always 1, so _i runs from 0 to limit inclusive.
                                    if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                                        state = 6;
                                    }
                                    continue;
                                }
                            case 39:
                                state = 38;
                                _i += this.step5;
                                continue;
                            case 40:
                                {
                                    state = 29;
                                    int step27 = this.step27;
                                    if (step27 > 0 && _i <= limit27 || step27 < 0 && _i >= limit27) {
                                        state = 24;
                                    }
                                    continue;
                                }
                            case 41:
                                state = 40;
                                _i += this.step27;
                                continue;
                            case 42:
                                {
                                    state = 30;
                                    this.parent._bottomconfirm._show();
                                    // Resumes in state 43 when the bottom dialog raises its click
                                    // event. The "clsBottom" prefix given in state 21 is what
                                    // links that event to this wait.
                                    Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                    state = 43;
                                    return;
                                }
                            case 43:
                                state = 30;
                                _value = result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception leaves resume.
                    // Otherwise execution continues at the handler state, with the exception
                    // stored for LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    // Always refuses the close request; goes back through HOME_Click when the action bar allows it.
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        userinvitationsdetail parent;

        public ResumableSub_B4XPage_CloseRequest(userinvitationsdetail parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                continue;
                            }
                            this.state = -1;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    }
                    this.state = 4;
                    // The home button's visibility only decides whether HOME_Click runs. False is
                    // returned either way, so the page itself stays open.
                    boolean homeEnabled = parent._actionbar._getishomevisible();
                    if (homeEnabled) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
            // Reached only when resumed after the sub has already finished.
            Common.ReturnFromResumableSub(this, null);
        }
    }
}
