/*
 * Shows a dialog whose body is a panel built by xc._createpanel from the stored parent view, the
 * label and a JSON name. _initialize must come first: it resets every field through class_globals
 * and then stores the parent, label and active flag, so a name given to _setjsonname before it is
 * lost. _show starts ResumableSub_generate, which yields once through Sleep(0), builds and styles
 * a b4xdialog, picks the JSON name, shows the dialog with a single "OK" button and then waits for
 * its "complete" event.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class auxresult
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator
{
    /**
     * Shared by all instances: it is filled from the first instance's class by loadHtSubs and
     * reused by every later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call but runs class_globals on every call, so each
     * re-initialization resets the fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxresult");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cl.sellara.android.auxresult.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Runs the body of _show as a state machine; the fields keep its locals alive across the
     * points where it returns and later resumes.
     */
    public static class ResumableSub_generate extends BA.ResumableSub {
        public ResumableSub_generate(cl.sellara.android.auxresult parent) {
            this.parent = parent;
        }
        cl.sellara.android.auxresult parent;
        B4XViewWrapper.XUI _xui = null;
        b4xdialog _dialog = null;
        String _json = "";
        anywheresoftware.b4a.objects.PanelWrapper _panel = null;
        anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _res = null;
        int _result = 0;

        // Each state is one step of the sub; Sleep and WaitFor return and resume here later.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    parent.__c.Sleep(ba,this,0);
                    // Overwrites the state after Sleep has been scheduled, so the resumed call
                    // enters case 10 and builds the dialog before the JSON choice in case 1.
                    this.state = 10;
                    return;

                case 1:
                    // JSON choice: case 10 sets "check.ko.json", isActive replaces it with
                    // "check.ok.json", and a non-empty jsonName overrides both. For example,
                    // isActive false with jsonName "a.json" gives "a.json".
                    state = 4;
                    if (parent.isActive) {
                        state = 3;
                    }
                    if (true) break;

                case 3:
                    state = 4;
                    _json = "check.ok.json";
                    if (true) break;

                case 4:
                    state = 9;
                    if (!parent.jsonName.equals("")) {
                        state = 6;
                    }
                    if (true) break;

                case 6:
                    state = 9;
                    _json = parent.jsonName;
                    if (true) break;

                case 9:
                    state = -1;
                    _panel = new anywheresoftware.b4a.objects.PanelWrapper();
                    _panel = xc._createpanel(ba,parent.propertyId,parent.label,_json);
                    _res = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
                    _res = _dialog._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _panel.getObject())),"","","OK");
                    xc._applycolor(ba,_dialog,col._getinfocolor(ba),col._getinvertedcolor(ba));
                    // Returns at once; when the dialog's complete event fires, the sub resumes in
                    // case 11 with the event arguments in result.
                    parent.__c.WaitFor("complete", ba, this, (Object)(_res));
                    this.state = 11;
                    return;
                case 10:
                    state = 1;
                    _xui = new B4XViewWrapper.XUI();
                    _dialog = new b4xdialog();
                    // The dialog is built on the parent view stored by _initialize, so that view
                    // must be set before _show.
                    this._dialog._initialize(ba,parent.propertyId);
                    _dialog = xc._styledialog(ba,this._dialog);
                    _json = "check.ko.json";
                    if (true) break;
                case 11:
                    this.state = -1;
                    // Takes the dialog's result code from the first event argument; the state is
                    // already -1, so the loop then leaves through case -1.
                    _result = (int) result[0];
                    if (true) break;

            }
            }
        }
    }
    public Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper propertyId = null;
    public String label = "";
    public boolean isActive = false;
    public String jsonName = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
    public col _infocolors = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public String  _class_globals() throws Exception{
propertyId = new anywheresoftware.b4a.objects.B4XViewWrapper();
label = "";
// Default only; _initialize overwrites it with its own argument.
isActive = true;
jsonName = "";
return "";
}
public void  _complete(int _result) throws Exception{
}
public void  _show() throws Exception{
// Returns as soon as the sub reaches Sleep(0); the dialog appears on a later resume, and no result
// comes back to the caller.
ResumableSub_generate rsub = new ResumableSub_generate(this);
rsub.resume(ba, null);
}
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent,boolean _isactive,String _projectlabel) throws Exception{
// Must run before the assignments, because the class_globals it invokes would reset them.
innerInitialize(_ba);
propertyId = _parent;
label = _projectlabel;
isActive = _isactive;
return "";
}
public String  _setjsonname(String _name) throws Exception{
// The sub reads this only in case 4, after its first resume, so a name set right after _show still
// applies.
jsonName = _name;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but reports every name as not found, so no sub is dispatched through this
// path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
