package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper _rootview = null;
    public clsbottomconfirm _bottomconfirm = null;
    public apputils _apputils = null;

// Asks for confirmation in a bottom sheet, then calls the mobile number of the tapped entry.
public static class ResumableSub_phoneCall_Click extends BA.ResumableSub {
public ResumableSub_phoneCall_Click(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;
PanelWrapper _p = null;
Map _m = null;
Object _value = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender must be a panel whose tag is a Map holding "displayName" and "movil", or these casts
// fail.
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_p.getTag())));
if (true) break;

case 1:
//if
this.state = 4;
if (parent._bottomconfirm.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// An earlier sheet's view is detached first so repeated taps don't stack sheets on the root view.
parent._bottomconfirm.view.RemoveViewFromParent();
if (true) break;

case 4:
this.state = 5;
// Re-initializing on every tap means the buttons list and data start over for this entry.
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._rootview);
parent._bottomconfirm.modalTitle = parent._apputils.getLabel(ba,"MODAL.CONFIRM");
// NNN in the label is replaced by the entry's display name in black.
parent._bottomconfirm.message = ("")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._apputils.getLabel(ba,"NOTIFICATIONS.CALL.CONFIRM").replace("NNN","[Font=black]"+anywheresoftware.b4a.BA.ObjectToString(_m.Get((Object)("displayName")))+"[/Font]")))+"";
parent._bottomconfirm.buttons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("btnType"),(Object)(parent._bottomconfirm._btn_dark),(Object)("title"),(Object)(parent._apputils.getLabel(ba,"AUX.NO").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.False)}).getObject()));
parent._bottomconfirm.buttons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("btnType"),(Object)(parent._bottomconfirm._btn_success),(Object)("title"),(Object)(parent._apputils.getLabel(ba,"AUX.YES").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.True)}).getObject()));
parent._bottomconfirm.data = (Object)(_m.getObject());
parent._bottomconfirm._prepare();
// Sleep(0) returns to the message loop once, so _show runs on a later pass than _prepare.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = 5;
parent._bottomconfirm._show();
// Resumes when the sheet raises its ButtonClick event, named from the "clsBottom" prefix given at
// initialize; result[0] is the "value" of the tapped button.
anywheresoftware.b4a.keywords.Common.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
_value = result[0];
;
if (true) break;

case 5:
//if
this.state = 8;
// Only the YES button's True places the call. NO's False ends without calling.
if (anywheresoftware.b4a.BA.ObjectToBoolean(_value)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent._apputils.callNumber(ba,anywheresoftware.b4a.BA.ObjectToString(_m.Get((Object)("movil"))));
if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
