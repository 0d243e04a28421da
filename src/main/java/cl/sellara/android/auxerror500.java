/*
 * Shows a server-error dialog over a given root view and waits for the user to close it.
 * _initialize stores the root view. _show runs a resumable sub that builds the dialog, fills it
 * with a panel carrying the ERR.COM2 error text, applies colors and suspends until the dialog
 * returns a result. _initialize must run first, because _show uses both the BA and rootView.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

// error 500. diálogo para un error de servidor
public class auxerror500 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c;
	private static HashMap<String, Method> htSubs;
	public B4XViewWrapper rootView;
	public dateutils dateUtils;
	public main mainInstance;
	public xc appUtils;
	public col colHelper;
	public firebasemessaging firebaseService;
	public keeprunningservice keepRunningService;
	public starter starter;
	public b4xpages pages;
	public b4xcollections collections;
	public base64encodedecodeimage imageCodec;
	public httputils2service httpService;
	public xuiviewsutils viewUtils;

	/**
	 * The BA is created once per instance and the sub table is shared. class_globals then resets
	 * rootView, so _initialize assigns the root only after this call.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxerror500");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
            
		}
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", auxerror500.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
	}

public String _class_globals() throws Exception{
rootView = new B4XViewWrapper();
return "";
}
/**
 * Returns as soon as the dialog is on screen; the rest of ResumableSub_generate runs when the
 * dialog closes.
 */
public void  _show() throws Exception{
ResumableSub_generate rsub = new ResumableSub_generate(this);
rsub.resume(ba, null);
}
public static class ResumableSub_generate extends BA.ResumableSub {
public ResumableSub_generate(auxerror500 parent) {
this.parent = parent;
}
auxerror500 parent;
B4XViewWrapper.XUI _xui = null;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 builds and shows the dialog, then returns after WaitFor. The next resume delivers
    // the dialog result and enters state 1, which stores the result in _rx and sets state -1, so
    // the loop then returns.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent.rootView);
_dialog = xc._wrapdialog(ba,_dialog);
_p = new PanelWrapper();
_p = xc._createpanel(ba,parent.rootView,xc._geterrortext(ba,"ERR.COM2"),"error.500.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showdialog((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),"","","OK");
xc._applydialogcolor(ba,_dialog,col._getinfocolor(ba),col._getinvertedcolor(ba));
// se reanuda en el estado 1 cuando el diálogo se cierra
Common.WaitFor("complete", ba, this, _rs);
this.state = 1;
return;
case 1:
this.state = -1;
_rx = (Integer) result[0];
break;
            }
        }
    }
}
/**
 * Its name matches the awaited "complete" event; its body is empty.
 */
public void  _complete(int _id) throws Exception{
}
public String  _initialize(BA _ba,B4XViewWrapper _root) throws Exception{
innerInitialize(_ba);
rootView = _root;
return "";
}
}
