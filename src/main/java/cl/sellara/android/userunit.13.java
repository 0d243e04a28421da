package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator 
{

/**
 * Builds the unit's configuration list as a resumable state machine. Each call to resume runs
 * states until one returns; state -1 ends it.
 */
public static class ResumableSub_initstart extends BA.ResumableSub {
public ResumableSub_initstart(cl.sellara.android.userunit parent) {
this.parent = parent;
}
/**
 * Bounds of the user loop: step34 is always 1, so only the ascending test in state 35 applies.
 */
int limit34;
int step34;
cl.sellara.android.userunit parent;
clsmenuitem _cacceso = null;
clsmenuitem _cusuarios = null;
List _usuarios = null;
boolean _iscurrentowner = false;
int _i = 0;
Map _usuario = null;
clsmenuitem _clsmenu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// only build the list when both the unit data and the list view are ready
this.state = 30;
if (parent.unitData.IsInitialized() && parent._listdata.IsInitialized()) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._b4xpage_invisible();
parent._listdata._clear();
parent._listdata._asview().BringToFront();
parent._actionbar.setTitle(parent.appHelper.Translate(ba,"DEVICECONFIG.CONFIGUREDEVICE"));
_cacceso = new clsmenuitem();
_cacceso._initialize(ba,parent,"");
_cacceso.setText(BA.ObjectToString(parent.unitData.Get((Object)("unidad"))));
_cacceso.setIconFont(parent.appHelper.getIcon(ba,parent.appHelper.ICONSET_PRIMARY));
_cacceso.setVisible(parent.__c.False);
_cacceso.setSubtitle(BA.ObjectToString(parent.unitData.Get((Object)("SNPropiedad"))));
_cacceso.setPosition((int) (0));
_cacceso.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cacceso.getView().getObject()),(Object)(""));
// resumes at state 34
Common.Sleep(ba,this,(int) (0));
this.state = 34;
return;
case 34:
this.state = 4;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appHelper.CreateColorSpacer(ba,Common.DipToCurrent((int) (30)),parent.colorHelper.GetCheckedColor(ba)).getObject()),(Object)(""));
if (true) break;

case 4:
this.state = 7;
// Item 0 is hidden only when the action bar has items, so getItem(0) is never called on an empty
// bar.
if (parent._actionbar.getItemCount()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._actionbar.getItem((int) (0)).setVisible(parent.__c.False);
 if (true) break;

case 7:
this.state = 14;
// A "logs" key whose value is null adds no logs entry at all.
if (parent.unitData.ContainsKey((Object)("logs"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
if (parent.unitData.Get((Object)("logs")) != null) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_cusuarios = new clsmenuitem();
// the logs entry only reacts to clicks when there are logs to show
_cusuarios._initialize(ba,parent,BA.ObjectToString(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.unitData.Get((Object)("logs")))).getSize()>0 ? "btnOption" : ""));
_cusuarios.setText(parent.appHelper.Translate(ba,"DEVICECONFIG.LOGS"));
_cusuarios.setVisible(parent.__c.True);
// The string tag marks this entry; user entries carry their map instead.
_cusuarios.tag = (Object)("LOGS");
_cusuarios.iconStyle = Common.createMap(new Object[] {"icon",(Object)(parent.appHelper.GetIconText(ba,987643)),"color",(Object)(parent.colorHelper.GetAccentColor(ba))});
_cusuarios.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cusuarios.getView().getObject()),(Object)(""));
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = 15;
_usuarios = new List();
_usuarios = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.unitData.Get((Object)("usuarios")));
_iscurrentowner = parent.__c.False;
if (true) break;

case 15:
this.state = 26;
this.step34 = 1;
// With no users the limit is -1, so the body never runs. With 3 users, i runs 0, 1, 2.
this.limit34 = (int) (_usuarios.getSize()-1);
_i = (int) (0) ;
this.state = 35;
if (true) break;
case 35:
this.state = 26;
if ((step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34)) this.state = 17;
if (true) break;
case 36:
this.state = 35;
_i = ((int)(0 + _i + step34)) ;
if (true) break;

case 17:
this.state = 18;
_usuario = new Map();
_usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _usuarios.Get(_i));
_cusuarios = new clsmenuitem();
_cusuarios._initialize(ba,parent,"usuario");
_cusuarios.setText(BA.ObjectToString(_usuario.Get((Object)("apellido")))+", "+BA.ObjectToString(_usuario.Get((Object)("nombre"))));
// IDs are compared as ints, so numeric strings and numbers with the same value match.
_cusuarios.setSubtitle(parent.appHelper.FormatPhone(ba,BA.ObjectToString(_usuario.Get((Object)("movil"))))+((int) BA.ObjectToNumber(_usuario.Get((Object)("idControl")))==(int) BA.ObjectToNumber(parent.unitData.Get((Object)("idControlUnidad"))) ? " (Admin)" : ""));
_cusuarios.setVisible(parent.__c.True);
// The click handler registered as "usuario" gets the whole user map through this tag.
_cusuarios.tag = _usuario.getObject();
 if (true) break;

case 18:
this.state = 25;
// The owner check wins over the notify flag, so an owner with idControlNotify > 0 still gets the
// owner icon.
if ((int) BA.ObjectToNumber(_usuario.Get((Object)("idControl")))==(int) BA.ObjectToNumber(parent.unitData.Get((Object)("idControlUnidad")))) { 
this.state = 20;
}else if((int) (BA.ObjectToNumber(_usuario.Get((Object)("idControlNotify"))))>0) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 20:
// the unit's owner
this.state = 25;
_iscurrentowner = parent.__c.True;
_cusuarios.iconStyle = Common.createMap(new Object[] {"icon",(Object)(parent.appHelper.GetIconText(ba,989372)),"color",(Object)(Colors.RGB(255,200,0))});
 if (true) break;

case 22:
this.state = 25;
_cusuarios.iconStyle = Common.createMap(new Object[] {"icon",(Object)(parent.appHelper.GetIconText(ba,987499)),"color",(Object)(parent.colorHelper.GetCheckedColor(ba))});
 if (true) break;

case 24:
this.state = 25;
_cusuarios.setIconText(parent.appHelper.GetIconText(ba,983194));
_cusuarios.setAlign(_cusuarios._align_top);
_cusuarios.setIconChar(parent.appHelper.GetIconChar(ba,parent.appHelper.ICONSET_PRIMARY));
_cusuarios.setColor(parent.colorHelper.GetOverlayColor(ba));
 if (true) break;

case 25:
this.state = 36;
_cusuarios.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cusuarios.getView().getObject()),(Object)(""));
 if (true) break;

case 26:
// the transfer option is offered only to the unit's owner when there are other users
this.state = 29;
// This compares the logged-in user from main.userData, not the loop's owner flag. More than one
// user means at least one user other than the owner.
if (_usuarios.getSize()>1 && (int) BA.ObjectToNumber(main._userdata.Get((Object)("idControl")))==(int) BA.ObjectToNumber(parent.unitData.Get((Object)("idControlUnidad")))) {
this.state = 28;
}
if (true) break;

case 28:
this.state = 29;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"btnTransferUsuario");
_clsmenu.setText(parent.appHelper.Translate(ba,"DEVICECONFIG.TRANSFER").toUpperCase());
_clsmenu.setTextColor(parent.colorHelper.GetInfoColor(ba));
_clsmenu.setIconFont(parent.appHelper.GetIconFont(ba,parent.appHelper.ICONSET_SECONDARY));
_clsmenu.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsmenu.getView().getObject()),(Object)(""));
 if (true) break;

case 29:
this.state = 30;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appHelper.CreateSpacer(ba,Common.DipToCurrent((int) (50))).getObject()),(Object)(""));
// The content fades in over 300 ms, only after every item has been added.
parent.contentView.SetVisibleAnimated((int) (300),parent.__c.True);
 if (true) break;

case 30:
this.state = 33;
if (parent._listdata.IsInitialized()) {
this.state = 32;
}
if (true) break;

case 32:
this.state = 33;
// The tag is set even when the list was not rebuilt.
parent._listdata._asview().setTag((Object)("GENERAL"));
 if (true) break;

case 33:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Holds the working state for initUsuario; its resume logic is not part of this class body.
 */
public static class ResumableSub_initUsuario extends BA.ResumableSub {
public ResumableSub_initUsuario(cl.sellara.android.userunit parent) {
this.parent = parent;
}
int limit133;
int limit138;
int limit201;
int limit22;
int step133;
int step138;
int step201;
int step22;
clsmenuitem _clsmenu = null;
List _lst = null;
int _i = 0;
Map _usuario = null;
clscheckbox _chkusuarioacceso = null;
List _actionicons = null;
boolean _chk = false;
int _w2 = 0;
PanelWrapper _p = null;
Map _weekdayslabels = null;
int _mintime = 0;
int _maxtime = 0;
B4XViewWrapper _p1 = null;
B4XCanvas _b4xc = null;
B4XCanvas.B4XRect _r = null;
boolean _found = false;
List _schedule = null;
int _j = 0;
long _dt = 0L;
LabelWrapper _dia = null;
LabelWrapper _lbl = null;
B4XViewWrapper _p2 = null;
cl.sellara.android.userunit parent;
}
}
