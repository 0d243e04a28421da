package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public cl.sellara.android.clspd _pdhelper = null;
public cl.sellara.android.main _mainmodule2 = null;
public cl.sellara.android.xc _debughelper = null;
public cl.sellara.android.b4xpages _pagemanager = null;

public static class ResumableSub_downLoad extends BA.ResumableSub {
public ResumableSub_downLoad(cl.sellara.android.b4xmainpage parent,anywheresoftware.b4a.objects.collections.Map _objparams) {
this.parent = parent;
this._objparams = _objparams;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _objparams;
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _oresults = null;
String _jobname = "";
anywheresoftware.b4a.objects.collections.Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before acting, and the loop keeps going until the state is -1
    // or a WaitFor returns control.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_joblocal = new cl.sellara.android.httpjob();
// The job is set up here with an empty name and set up again once the requested name is known.
_joblocal._initialize(ba,"",parent);
_oresults = new anywheresoftware.b4a.objects.collections.Map();
_oresults.Initialize();
_jobname = "";
if (true) break;

case 1:
this.state = 28;
// With an uninitialized map, all of this is skipped: the payload stays empty, no wait indicator is
// shown and the job stays unnamed, so it is awaited.
if (_objparams.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// Copy the known request parameters into the job's payload
this.state = 9;
if (_objparams.ContainsKey((Object)("idPropiedadAdmin"))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_oresults.Put((Object)("idPropiedadAdmin"),_objparams.Get((Object)("idPropiedadAdmin")));
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (_objparams.ContainsKey((Object)("units"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_oresults.Put((Object)("units"),_objparams.Get((Object)("units")));
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (_objparams.ContainsKey((Object)("wait"))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._pdhelper._show(BA.ObjectToString(_objparams.Get((Object)("wait"))));
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
if (_objparams.ContainsKey((Object)("jobName"))) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_jobname = BA.ObjectToString(_objparams.Get((Object)("jobName")));
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 29;
// The job takes the name from "jobName", or the empty string when it was absent.
_joblocal._initialize(ba,_jobname,parent);
// The returned job replaces the local one, so the header and timeout below go on the request it
// built.
_joblocal = parent._debughelper._createjob(ba,"/users/user/login",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// The timeout is in milliseconds, so 10000 is 10 seconds.
_joblocal._getrequest().setTimeout(10000);
if (true) break;

case 29:
// Only unnamed jobs are awaited here
this.state = 76;
// A named job ends the sub straight away: neither the response handling nor hiding the wait
// indicator runs here.
if ((_jobname).equals("")) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
// Control returns to the caller here; this sub resumes in case 77 once "jobdone" fires for this
// job, with the job in result[0].
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 77;
return;
case 77:
this.state = 32;
_joblocal = (cl.sellara.android.httpjob) result[0];
 if (true) break;

case 32:
this.state = 66;
if (_joblocal._success) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
 if (true) break;

case 35:
this.state = 65;
// "codeLogin" is tested before "code", so -2 wins even when "code" is 0. Any other outcome stores
// nothing and goes straight to hiding the wait indicator.
if ((int) (BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))) == -2) { 
this.state = 37;
}else if((int) (BA.ObjectToNumber(_map1.Get((Object)("code")))) == 0) { 
this.state = 39;
}if (true) break;

case 37:
// Session rejected by the server: log the user out
this.state = 65;
parent.__c.CallSubDelayed(ba,(Object)(parent._mainmodule2.getObject()),"unLog");
 if (true) break;

case 39:
this.state = 40;
// The login is saved before checkmd5 runs.
parent._debughelper._savelogin(ba,_map1);
parent._checkmd5();
 if (true) break;

case 40:
// Store each admin value the server returned
this.state = 43;
// Each admin key is tested on its own, so a key missing from "admin" leaves setadminvalue uncalled
// for that key alone.
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("adminFunctions"))) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
parent._debughelper._setadminvalue(ba,"adminFunctions",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("adminFunctions")));
 if (true) break;

case 43:
this.state = 46;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("units"))) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
parent._debughelper._setadminvalue(ba,"units",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("units")));
 if (true) break;

case 46:
this.state = 49;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("idPropiedad"))) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
parent._debughelper._setadminvalue(ba,"idPropiedad",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("idPropiedad")));
 if (true) break;

case 49:
this.state = 52;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("SNPropiedad"))) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
parent._debughelper._setadminvalue(ba,"SNPropiedad",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("SNPropiedad")));
 if (true) break;

case 52:
this.state = 55;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("accesses"))) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent._debughelper._setadminvalue(ba,"accesses",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("accesses")));
 if (true) break;

case 55:
this.state = 58;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("property"))) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
parent._debughelper._setadminvalue(ba,"property",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("property")));
 if (true) break;

case 58:
this.state = 61;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("properties"))) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
parent._debughelper._setadminvalue(ba,"properties",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("properties")));
 if (true) break;

case 61:
this.state = 64;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("counters"))) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
parent._debughelper._setadminvalue(ba,"counters",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("counters")));
 if (true) break;

case 64:
this.state = 65;
// getLang is queued on the main page, while refreshlanguage runs at once, before it.
parent.__c.CallSubDelayed(ba,(Object)(parent._pagemanager._mainpage(ba)),"getLang");
parent._refreshlanguage();
 if (true) break;

case 65:
this.state = 66;
 if (true) break;

case 66:
// Hide the wait indicator if one was requested
this.state = 75;
// The map is tested again because an uninitialized one skipped all the parameter handling above.
if (_objparams.IsInitialized()) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
this.state = 74;
if (_objparams.ContainsKey((Object)("wait"))) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 74;
parent._pdhelper._hide();
 if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
this.state = 76;
 if (true) break;

case 76:
this.state = -1;
if (true) break;

default:
if (true) break;

            }
        }
}
}
public static class ResumableSub_downloadDynamic extends BA.ResumableSub {
public ResumableSub_downloadDynamic(cl.sellara.android.b4xmainpage parent,int _idpropiedad) {
this.parent = parent;
this._idpropiedad = _idpropiedad;
}
cl.sellara.android.b4xmainpage parent;
int _idpropiedad;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Only "idPropiedadAdmin" is passed, with no "wait" or "jobName", so the download awaits its own
// response and shows no wait indicator.
_rs = parent._download(parent.__c.createMap(new Object[]{(Object)("idPropiedadAdmin"),(Object)(_idpropiedad)}));
// The event is tracked after the download has started but before it is awaited.
parent._debughelper._trackevent(ba,"downloadDynamic");
// Control returns here; this sub resumes in case 5 when the download completes, with its Boolean
// result in result[0].
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
// The admin menu is shown and refreshed only on a true result; otherwise the sub ends with nothing
// shown.
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._showpage("pAdminMenu");
parent._refreshlanguage();
parent._refreshmenu();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

default:
if (true) break;

            }
        }
}
}
}
