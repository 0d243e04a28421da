package cl.sellara.android;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;

// Resumable sub run when a list menu button is clicked. It picks a page or action from the
// button's tag and, for the login flow, sends a request and handles its result.
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static class ResumableSub_listMenuButtons_Click extends BA.ResumableSub {
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.objects.PanelWrapper _ptemp = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _oresults = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_ptemp = new anywheresoftware.b4a.objects.PanelWrapper();
_ptemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
if (true) break;

case 1:
this.state = 44;
if (_ptemp.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The button's tag holds a map whose "tag" entry names the menu action.
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ptemp.getTag())));
if (true) break;

case 4:
this.state = 43;
if (_m.Get((Object)("tag")).equals("THEME")) {
    this.state = 6;
}
else if (_m.Get((Object)("tag")).equals("ORDER")) {
    this.state = 8;
}
else if (_m.Get((Object)("tag")).equals("ADMIN")) {
    this.state = 10;
}
else if (_m.Get((Object)("tag")).equals("NOTIFICATIONS")) {
    this.state = 12;
}
else if (_m.Get((Object)("tag")).equals("INVITATIONS")) {
    this.state = 14;
}
else if (_m.Get((Object)("tag")).equals("GRID")) {
    this.state = 16;
}
else if (_m.Get((Object)("tag")).equals("HOME")) {
    this.state = 24;
}
else if (_m.Get((Object)("tag")).equals("ELOCK")) {
    this.state = 26;
}
else if (_m.Get((Object)("tag")).equals("QRSCAN")) {
    this.state = 28;
}
if (true) break;

case 6:
this.state = 43;
parent._theme_click();
 if (true) break;

case 8:
this.state = 43;
parent._autoorder_click();
 if (true) break;

case 10:
this.state = 43;
parent._showpage("pAdminMenu");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._pagemanager._getpagebyname(ba,"pAdminMenu"),"B4XPage_Invisible");
parent._appUtils._removepage(ba,"pAdminMenu");
 if (true) break;

case 12:
this.state = 43;
parent._showpage("pUserNotifications");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._pagemanager._getpagebyname(ba,"pUserNotifications"),"B4XPage_Invisible");
parent._appUtils._removepage(ba,"pUserNotifications");
 if (true) break;

case 14:
this.state = 43;
parent._showpage("pUserInvitations");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._pagemanager._getpagebyname(ba,"pUserInvitations"),"B4XPage_Invisible");
parent._appUtils._removepage(ba,"pUserInvitations");
 if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
// Toggles the stored grid style between "list" and "grid".
this.state = 22;
if (parent._main._uihelper._getvalue("gridStyle").equals("list")) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
parent._main._uihelper._setsetting("gridStyle","grid");
 if (true) break;

case 21:
this.state = 22;
parent._main._uihelper._setsetting("gridStyle","list");
 if (true) break;

case 22:
this.state = 43;
parent._autoorderpropicon();
parent._appUtils._logmessage(ba,"CreatePropiedades GRID");
parent._createpropiedades();
 if (true) break;

case 24:
this.state = 43;
parent._showpage("pUserHOME");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._pagemanager._getpagebyname(ba,"pUserHOME"),"B4XPage_Invisible");
parent._appUtils._removepage(ba,"pUserHOME");
 if (true) break;

case 26:
this.state = 43;
parent._showpage("pUserELOCK");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._pagemanager._getpagebyname(ba,"pUserELOCK"),"B4XPage_Invisible");
parent._appUtils._removepage(ba,"pUserELOCK");
 if (true) break;

case 28:
this.state = 29;
parent._openqrscanner();
if (true) return ;

case 29:
// Swaps the stored mobile number and SIM validation code between two fixed values.
this.state = 34;
if (parent._main._uihelper._getvalue("movil").equals("56900000001")) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent._main._uihelper._setsetting("movil","56900000002");
parent._main._uihelper._setsetting("simValidation","<SIM_VALIDATION_CODE_1>");
 if (true) break;

case 33:
this.state = 34;
parent._main._uihelper._setsetting("movil","56900000001");
parent._main._uihelper._setsetting("simValidation","<SIM_VALIDATION_CODE_2>");
 if (true) break;

case 34:
this.state = 35;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_oresults = new anywheresoftware.b4a.objects.collections.Map();
_oresults.Initialize();
_joblocal._initialize(ba,"",parent);
_joblocal = parent._appUtils._sendrequest(ba,"/users/user/login",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
// Waits for the login response; resumes at state 45.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 45;
return;
case 45:
this.state = 35;
_joblocal = (httpjob) result[0];
if (true) break;

case 35:
this.state = 42;
if (_joblocal._success) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 38:
this.state = 41;
if ((int) BA.ObjectToNumber(_map1.Get((Object)("codeLogin"))) == 0) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
parent._appUtils._saveuser(ba,_map1);
Common.CallSubNew2(ba,parent._main.getObject(),"setToast",Common.createMap(new Object[] {"msg","Usuario Instalado","template","SUCCESS"}));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._pagemanager._getactivepage(ba),"reB4XPage_Created");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._pagemanager._getactivepage(ba),"B4XPage_Invisible");
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
this.state = -1;
if (true) break;
}
}
}
}
}
