package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public B4XViewWrapper _mainpanel = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public Map _pagedata = null;
public xc _helper = null;
public col _colortheme = null;

public static class ResumableSub_detailStart extends BA.ResumableSub {
int limit66;
int limit89;
int step66;
int step89;
List _actionicons = null;
xuicontent _xcont = null;
xuicontent _xcont2 = null;
String _text = "";
String _description = "";
Map _clr = null;
List _logsinvitation = null;
List _invitados = null;
xuilabel _btnshare = null;
contactsutils _cu = null;
int _i = 0;
Map _invitado = null;
clsmenuitem _mnuuser = null;
List _accesos = null;
boolean _isactive = false;
Map _acceso = null;
String _openmode = "";
clscardacceso _clsacceso = null;
userinvitationsdetail parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before breaking; the loop exits only by returning, at state -1
    // or after the Sleep.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The panel stays hidden while the list is rebuilt and is faded in at state 89.
parent._mainpanel.setVisible(false);
// Title is the localized label plus " #" and the id, e.g. "... #42".
parent._actionbar._settitle(xc._getstring(ba,"INVITATION.INVITATION")+" #"+BA.ObjectToString(parent._arguments.Get("idInvitacion")));
parent._pagedata.Put("invitation",parent._arguments.getObject());
_actionicons = new List();
_actionicons.Initialize();
if (true) break;

case 1:
this.state = 11;
// Only sent invitations get action icons; otherwise the icon list stays empty.
if (parent._arguments.Get("direction").equals("SENT")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if ((int) BA.ObjectToNumber(parent._arguments.Get("hasStarted"))==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// an invitation that has not started yet can still be deleted
_actionicons.Add(Common.createMap(new Object[] {"icon",xc._geticon(ba,985575),"font",xc._iconfont(ba,xc._actioniconsize),"tag","DELETE","color",col._getdangercolor(ba)}).getObject());
if (true) break;

case 7:
this.state = 10;
if ((int) BA.ObjectToNumber(parent._arguments.Get("hasEnded"))!=1) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 12;
parent._actionbar._loadmenuitems(_actionicons);
parent._actionbar._setarguments(parent._arguments);
parent._listdata._clear();
parent._listdata._asview().setTag("INVITATION");
_xcont = new xuicontent();
if (true) break;

case 12:
this.state = 17;
// A direction other than SENT or RECV adds no header card.
if (parent._arguments.Get("direction").equals("SENT")) { 
this.state = 14;
}else if(parent._arguments.Get("direction").equals("RECV")) { 
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
_xcont2 = new xuicontent();
_xcont2._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",parent._arguments.Get("unidad"),"Text",parent._arguments.Get("SNPropiedad")}));
parent._listdata._add(_xcont2._getview(),"");
if (true) break;

case 16:
this.state = 17;
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Text",parent._arguments.Get("displayName"),"Description",parent._arguments.Get("unidad"),"Title",parent._arguments.Get("SNPropiedad")}));
parent._listdata._add(_xcont._getview(),"");
if (true) break;

case 17:
this.state = 20;
// An empty message adds no subject card.
if (!BA.ObjectToString(parent._arguments.Get("invitacion")).equals("")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",xc._getstring(ba,"MESSAGES.SUBJECT"),"Text",BA.ObjectToString(parent._arguments.Get("invitacion")).trim()}));
parent._listdata._add(_xcont._getview(),"");
if (true) break;

case 20:
this.state = 21;
_text = "";
_description = "";
if (true) break;

case 21:
this.state = 32;
// allDay equal to 1 shows only the start date under the all-day label.
if ((int) BA.ObjectToNumber(parent._arguments.Get("allDay"))==1) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
_description = xc._getstring(ba,"INVITATIONSADD.ALLDAY");
_text = BA.ObjectToString(parent._arguments.Get("fechaInicio"));
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 31;
// The raw start and end dates are compared to choose between the same-day and the date-range text.
if (parent._arguments.Get("fechaInicio").equals(parent._arguments.Get("fechaTermino"))) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
// same day: date followed by the start and end times
_text = BA.ObjectToString(parent._arguments.Get("fechaInicioShort"))+" "+xc._getstring(ba,"INVITATIONSADD.SINCET").replace("TTT",BA.ObjectToString(parent._arguments.Get("horaInicio")))+" "+xc._getstring(ba,"INVITATIONSADD.FROMT").replace("TTT",BA.ObjectToString(parent._arguments.Get("horaTermino")));
if (true) break;

case 30:
this.state = 31;
_text = xc._getstring(ba,"INVITATIONSADD.TABSINCE")+" "+BA.ObjectToString(parent._arguments.Get("fechaInicioShort"))+" "+BA.ObjectToString(parent._arguments.Get("horaInicio"))+" "+xc._getstring(ba,"INVITATIONSADD.TABTO")+" "+BA.ObjectToString(parent._arguments.Get("fechaTermino"))+" "+BA.ObjectToString(parent._arguments.Get("horaTermino"));
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 33;
// _xcont is reused for several cards; each view is added to the list before the next _initialize.
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",xc._getstring(ba,"AUX.SCHEDULE"),"Text",_text,"Description",_description}));
parent._listdata._add(_xcont._getview(),"");
_clr = new Map();
_clr = xc._getstatuscolorbycode(ba,parent._arguments);
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",xc._getstring(ba,"TAG.STATUS"),"Text",_clr.Get("status"),"Icon",_clr.Get("icon"),"IconRound",true,"IconColor",_clr.Get("color"),"IconTextColor",Colors.White}));
parent._listdata._add(_xcont._getview(),"");
// The card map starts empty for this build and is filled as access cards are made.
parent._accesscards.Initialize();
if (true) break;

case 33:
this.state = 84;
if (parent._arguments.Get("direction").equals("SENT")) { 
this.state = 35;
}else {
this.state = 55;
}if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 39;
// The log card appears only when the key exists and the list has at least one entry.
if (parent._arguments.ContainsKey("logsInvitation") && ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._arguments.Get("logsInvitation"))).getSize()>0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_logsinvitation = new List();
_logsinvitation = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._arguments.Get("logsInvitation"));
_xcont2 = new xuicontent();
// Plural "s" only above one, e.g. 1 gives "evento" and 3 gives "eventos"; the icon is 1.25 times
// the normal icon size.
_xcont2._initialize(ba,parent,"LOGS",Common.createMap(new Object[] {"Title",xc._getstring(ba,"LOGS.TITLE"),"Text","Invitaci\u00f3n tiene "+BA.NumberToString(_logsinvitation.getSize())+" evento"+BA.ObjectToString(((_logsinvitation.getSize()>1)?"s":"")),"Icon",xc._geticon(ba,983281),"IconTextColor",col._geticontextcolor(ba),"IconSize",xc._iconsize*1.25}));
parent._listdata._add(_xcont2._getview(),"");
if (true) break;

case 39:
this.state = 40;
_invitados = new List();
_invitados = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._arguments.Get("guests"));
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createline(ba,Common.DipToCurrent(25),col._getlinecolor(ba)).getObject()),"");
// The header shows the guest count, e.g. "...(3)".
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",xc._getstring(ba,"INVITATIONS.GUESTS")+"("+BA.NumberToString(_invitados.getSize())+")"}));
parent._listdata._add(_xcont._getview(),"");
if (true) break;

case 40:
this.state = 43;
// Sharing is offered only while the invitation has not ended.
if ((int) BA.ObjectToNumber(parent._arguments.Get("hasEnded"))!=1) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_btnshare = new xuilabel();
_btnshare._initialize(ba,parent,"share",Common.createMap(new Object[] {"Text",xc._getstring(ba,"MENU.SHARE").toUpperCase(),"Font",xc._textfont(ba,xc._smalltextsize),"Color",col._getprimarycolor(ba),"CornerRadius",Common.DipToCurrent(5),"PaddingVertical",Common.DipToCurrent(3),"PaddingHorizontal",Common.DipToCurrent(5),"TextColor",Colors.White}));
// share button aligned to the right of the guests header, vertically centered
_xcont._getview().AddView((View) _btnshare._getview().getObject(),_xcont._getwidth()-_btnshare._getwidth()-Common.DipToCurrent(20),(int) ((double) (_xcont._getheight()-_btnshare._getheight())/2.0),_btnshare._getwidth(),_btnshare._getheight());
if (true) break;

case 43:
this.state = 44;
_cu = new contactsutils();
_cu._initialize(ba);
if (true) break;

case 44:
this.state = 53;
// Runs _i from 0 to size-1 in steps of 1; an empty guest list gives limit -1, so the body never
// runs. State 85 is the test and state 86 the increment.
this.step66 = 1;
this.limit66 = _invitados.getSize()-1;
_i = 0;
this.state = 85;
if (true) break;

case 46:
this.state = 47;
_invitado = new Map();
_invitado = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _invitados.Get(_i));
_mnuuser = new clsmenuitem();
_mnuuser._initialize(ba,parent,"user");
if (true) break;

case 47:
this.state = 52;
// A named guest shows the name with the contact name from the mobile; otherwise the contact name
// is the title and the footer reads unknown.
if (!_invitado.Get("invitado").equals("")) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_mnuuser._settitle(BA.ObjectToString(_invitado.Get("invitado")));
_mnuuser._setfooter(xc._getcontactname(ba,BA.ObjectToString(_invitado.Get("invitadoMovil"))));
if (true) break;

case 51:
this.state = 52;
_mnuuser._settitle(xc._getcontactname(ba,BA.ObjectToString(_invitado.Get("invitadoMovil"))));
_mnuuser._setfooter(xc._getstring(ba,"TAG.UNKOWN"));
if (true) break;

case 52:
this.state = 86;
_mnuuser._setbottommargin(Common.DipToCurrent(10));
_mnuuser._setdata(_invitado.getObject());
_mnuuser._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnuuser._asview().getObject()),"");
if (true) break;

case 53:
this.state = 84;
if (true) break;

case 55:
this.state = 56;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createline(ba,Common.DipToCurrent(25),col._getlinecolor(ba)).getObject()),"");
_xcont = new xuicontent();
_xcont._initialize(ba,parent,"movil",Common.createMap(new Object[] {"Title",xc._getstring(ba,"TAG.ACCESSES")}));
parent._listdata._add(_xcont._getview(),"");
_accesos = new List();
// accesses of the first guest
_accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._arguments.Get("guests"))).Get(0))).Get("access"));
_isactive = false;
// The access cards are enabled only when the invitation is authorised (1) and has not ended.
if ((int) BA.ObjectToNumber(parent._arguments.Get("isAutorizada"))==1 && (int) BA.ObjectToNumber(parent._arguments.Get("hasEnded"))!=1) { 
_isactive = true;
}
if (true) break;

case 56:
this.state = 83;
this.step89 = 1;
// Same loop shape over the accesses; reusing _i is fine because this branch and the guest loop
// never both run.
this.limit89 = _accesos.getSize()-1;
_i = 0;
this.state = 87;
if (true) break;

case 58:
this.state = 59;
_acceso = new Map();
_acceso = xc._getaccessdatestatus(ba,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _accesos.Get(_i)));
// Every access card carries the invitation's passCode and the shared enabled flag.
_acceso.Put("passCode",parent._arguments.Get("passCode"));
_acceso.Put("enabled",_isactive);
_openmode = BA.ObjectToString(_acceso.Get("guestType"));
if (true) break;

case 59:
this.state = 64;
// An HTTP guest type opens as APP and QR.CODE is shown as SHOW.QR; any other value passes through
// unchanged.
if (_openmode.equals("HTTP")) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_openmode = "APP";
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 70;
if (_openmode.equals("QR.CODE")) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 70;
_openmode = "SHOW.QR";
if (true) break;

case 70:
this.state = 71;
if (true) break;

case 71:
this.state = 76;
if (_openmode.equals("READ.QR")) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 76;
_openmode = "READ.QR";
if (true) break;

case 76:
this.state = 77;
_clsacceso = new clscardacceso();
// The card gets the event name "pAcceso" only when active; inactive cards get an empty name.
_clsacceso._initialize(ba,parent,BA.ObjectToString(_isactive?"pAcceso":""),_acceso,parent._mainpanel);
_clsacceso._openmode = _openmode;
_clsacceso._onlydisplay = true;
_clsacceso._callerpage = "pUserInvitationsDetail";
_clsacceso._source = "GUEST";
_clsacceso._data = _acceso;
_clsacceso._processdata();
// Cards are keyed "A" plus idAcceso, e.g. id 17 gives "A17"; a repeated id replaces the earlier
// map entry while both cards stay in the list.
parent._accesscards.Put("A"+BA.ObjectToString(_acceso.Get("idAcceso")),_clsacceso);
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsacceso._asview().getObject()),"");
if (true) break;

case 77:
this.state = 82;
// The status icon is set after the card is built; APP gets one icon, every other mode the other.
if (_openmode.equals("APP")) { 
this.state = 79;
}else {
this.state = 81;
}if (true) break;

case 79:
this.state = 82;
_clsacceso._xcirclestatus.setText(BA.ObjectToCharSequence(xc._geticon(ba,984489)));
if (true) break;

case 81:
this.state = 82;
_clsacceso._xcirclestatus.setText(BA.ObjectToCharSequence(xc._geticon(ba,984114)));
if (true) break;

case 82:
this.state = 88;
if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = -1;
// let the list lay out before showing the panel
Common.Sleep(ba,this,0);
// Sleep(0) hands control back and returns out of this loop, so resume runs again later at state
// 89, where the panel is shown.
this.state = 89;
return;

case 85:
this.state = 53;
if (this.step66 > 0 && _i <= this.limit66 || this.step66 < 0 && _i >= this.limit66) {
this.state = 46;
}if (true) break;

case 86:
this.state = 85;
_i += this.step66;
if (true) break;

case 87:
this.state = 83;
if (this.step89 > 0 && _i <= this.limit89 || this.step89 < 0 && _i >= this.limit89) {
this.state = 58;
}if (true) break;

case 88:
this.state = 87;
_i += this.step89;
if (true) break;

case 89:
this.state = -1;
// Fades the panel in over 300 ms.
parent._mainpanel.SetVisibleAnimated(300,true);
if (true) break;

default:
if (true) break;
            }
        }
    }
}
}
