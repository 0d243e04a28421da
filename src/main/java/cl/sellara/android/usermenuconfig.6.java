package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class usermenuconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /** Public Declares */
    public anywheresoftware.b4a.keywords.Common __c = null;
    public B4XViewWrapper parentView = null;
    public B4XViewWrapper.XUI xui = null;
    public cl.sellara.android.clsbottomconfirm _bottomconfirm = null;
    public cl.sellara.android.main _mainmodule = null;
    public cl.sellara.android.xc _apputils = null;
    public cl.sellara.android.col _colorhelper = null;

    /**
     * Unlink action: asks for confirmation with the bottom sheet and, if confirmed,
     * shows the unlink dialog and then logs the user out through the main module.
     */
    public static class ResumableSub_unlink_Click extends BA.ResumableSub {
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        usermenuconfig parent;
        Object _value;

        public ResumableSub_unlink_Click(usermenuconfig parent, Object o) {
            this.parent = parent;
            _value = o;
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
                        // A sheet left over from an earlier click is detached from its parent
                        // first. Re-initializing it then builds a fresh sheet instead of stacking
                        // a second view on the old one.
                        state = 4;
                        if (parent._bottomconfirm.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._bottomconfirm.View.RemoveViewFromParent();
                        continue;
                    case 4:
                        state = 5;
                        // The event prefix "clsBottom" must stay in step with the
                        // "clsbottom_btnclick" event awaited in state 9. If either name changes,
                        // the wait never resumes.
                        parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent.parentView);
                        parent._bottomconfirm.Title = xc._getstring(ba, "MODAL.CONFIRM");
                        parent._bottomconfirm.Message = ""
                                + Common.SmartStringFormatter("", xc._getstring(ba, "MODAL.UNLINK"));
                        // NO is listed first and YES second, each carrying the boolean that state
                        // 10 later reads back.
                        parent._bottomconfirm.Buttons.Add(Common.createMap(new Object[]{"btnType", parent._bottomconfirm._btn_dark,
                                "title", xc._getstring(ba, "AUX.NO").toUpperCase(), "value", false}).getObject());
                        parent._bottomconfirm.Buttons.Add(Common.createMap(new Object[]{"btnType", parent._bottomconfirm._btn_danger,
                                "title", xc._getstring(ba, "AUX.YES").toUpperCase(), "value", true}).getObject());
                        parent._bottomconfirm._applybuttons();
                        // This yields once before state 9 shows the sheet, so the sheet is not
                        // shown in the same pass in which it was built.
                        Common.Sleep(ba, this, 0);
                        state = 9;
                        return;
                    case 5:
                        state = 8;
                        // The unlink dialog is reached only when the chosen value is true. Any
                        // other value goes straight to the end state.
                        if (BA.ObjectToBoolean(_value)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        parent.xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba, parent.parentView);
                        _dialog = xc._wrapdialog(ba, _dialog);
                        _p = new PanelWrapper();
                        _p = xc._createpanel(ba, parent.parentView, xc._getstring(ba, "MENU.UNLINK2"), "unlink.json");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),
                                "", "", xc._getstring(ba, "BTN.CONTINUE").toUpperCase());
                        xc._styledialog(ba, _dialog, col._getinfocolor(ba), Colors.White);
                        xc._showbusy(ba);
                        // Execution resumes in state 11 with the dialog's integer result once the
                        // dialog completes.
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 11;
                        return;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 5;
                        parent._bottomconfirm._show();
                        // wait for the user's choice in the bottom sheet
                        Common.WaitFor("clsbottom_btnclick", ba, this, null);
                        state = 10;
                        return;
                    case 10:
                        state = 5;
                        // The first argument of the button-click event is the "value" entry of the
                        // pressed button's map. It is true for YES and false for NO, and it
                        // replaces the value passed to the constructor.
                        _value = os[0];
                        continue;
                    case 11:
                        state = 8;
                        _rx = (Integer) os[0];
                        // unLog is queued on the main module rather than called directly, so it
                        // runs after this event has returned.
                        Common.CallSubDelayed(ba, main.getObject(), "unLog");
                        Common.Sleep(ba, this, 0);
                        state = 12;
                        return;
                    case 12:
                        state = 8;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
