package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.collections.Map _arguments = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _helper = null;
public cl.sellara.android.col _color = null;
	/**
	 * Continuation for the response callback. On success, the code in the "result" map decides the
	 * outcome: 1 plays the success sound, -1 plays the fail sound and shows the status in a
	 * dialog, and any other code does nothing. A failed call only plays the fail sound.
	 */
	public static class ResumableSub_pAcceso_Result extends BA.ResumableSub {
		public ResumableSub_pAcceso_Result(cl.sellara.android.userinvitationsdetail parent,boolean _success,anywheresoftware.b4a.objects.collections.Map _data) {
			this.parent = parent;
			this._success = _success;
			this._data = _data;
		}
		cl.sellara.android.userinvitationsdetail parent;
		boolean _success;
		anywheresoftware.b4a.objects.collections.Map _data;
		anywheresoftware.b4a.objects.collections.Map _result = null;
		cl.sellara.android.b4xdialog _dialog = null;
		anywheresoftware.b4a.objects.PanelWrapper _p = null;
		anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
		int _rx = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to loop again; a return suspends until resume is
    // called back.
    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
state = 1;
if (true) break;

case 1:
state = 13;
if (_success) { 
state = 3;
}else {
state = 12;
}if (true) break;

case 3:
state = 4;
_result = new anywheresoftware.b4a.objects.collections.Map();
// The "result" entry must be a java.util.Map; any other type fails this cast.
_result = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_data.Get((Object)("result")))));
if (true) break;

case 4:
state = 7;
if (((int) BA.ObjectToNumber(_result.Get((Object)("code")))==1)) { 
state = 6;
}if (true) break;

case 6:
state = 7;
Common.CallSubNew2(ba,main.getObject(),"playPool",(Object)("success"));
if (true) break;

case 7:
state = 10;
if (((int) BA.ObjectToNumber(_result.Get((Object)("code")))==-1)) { 
state = 9;
}if (true) break;

case 9:
// code -1: report the failure and show the returned status in an error dialog
state = 10;
Common.CallSubNew2(ba,main.getObject(),"playPool",(Object)("fail"));
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new cl.sellara.android.b4xdialog();
_dialog._initialize(ba,parent._rootview);
_dialog = parent._helper._alertdialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent._helper._jsonstandardview(ba,parent._rootview,BA.ObjectToString(_result.Get((Object)("status"))),"status.error.2.json");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),"","","OK");
parent._helper._customdialog(ba,_dialog,parent._color._getinfocolor(ba),Colors.White);
// Suspends here; resume re-enters at state 14 once the dialog raises "complete".
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 14;
return;
case 14:
this.state = 10;
// result[0] carries the value the dialog completed with.
_rx = (int) result[0];
 if (true) break;

case 10:
state = 13;
if (true) break;

case 12:
state = 13;
Common.CallSubNew2(ba,main.getObject(),"playPool",(Object)("fail"));
if (true) break;

case 13:
state = -1;
if (true) break;

			}
		}
	}
}
/**
 * Continuation for a user click; _value must be a java.util.Map holding the selected user.
 */
public static class ResumableSub_user_Click extends BA.ResumableSub {
	public ResumableSub_user_Click(cl.sellara.android.userinvitationsdetail parent,Object _value) {
		this.parent = parent;
		this._value = _value;
	}
	cl.sellara.android.userinvitationsdetail parent;
	Object _value;
	anywheresoftware.b4a.objects.collections.Map _mp = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					state = -1;
parent._rootview.setVisible(anywheresoftware.b4a.keywords.Common.False);
// yield once so the view is hidden before the selection is handled
Common.Sleep(ba,this,0);
state = 1;
return;
case 1:
state = -1;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value)));
// Stores the selected user in the shared arguments before pAcceso runs; the same underlying map is
// then handed to pAcceso.
parent._arguments.Put((Object)("user"),(Object)(_mp.getObject()));
parent._pacceso((anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value))));
if (true) break;
			}
		}
	}
}
}
