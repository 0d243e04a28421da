package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Page holding the tab control; the nested classes are resumable subs driven by BA, each step a
 * numbered state.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public as_tabmenuadvanced _xflowtab = null;
    public boolean _manualtabselection = false;
    public main _main = null;
    public xc _xc = null;
    
public static class ResumableSub_geoOrderTimer_Tick extends BA.ResumableSub {
public ResumableSub_geoOrderTimer_Tick(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
LocationWrapper _location1 = null;
LocationWrapper _location2 = null;
int _actualdistance = 0;
int _maxdistance = 0;
int _position = 0;
int _i = 0;
Map _propmap = null;
int step9;
int limit9;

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
//if
this.state = 27;
if (parent._xflowtab.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 26;
// auto ordering by location is enabled and, while a tab is held manually, only on the main view
if (BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc"))
        && (!parent._manualtabselection || main._activeview == 1)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 25;
// Reordering only makes sense with at least two tabs.
if (parent._xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getSize()>1) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_location1 = new LocationWrapper();
_location2 = new LocationWrapper();
_actualdistance = 0;
// Sentinel start distance in metres; a tab farther away than this is never picked, and -1 below
// means no tab was picked.
_maxdistance = (int) (9999999);
// Reference point is the lat/lon stored in settings, not a live fix.
_location1.Initialize2(BA.ObjectToString(main._uihelper._getvalue("lat")),BA.ObjectToString(main._uihelper._getvalue("lon")));
_position = (int) (-1);
if (true) break;

case 10:
//for
this.state = 17;
step9 = 1;
// Inclusive upper bound, so the loop visits every index from 0 to size-1.
limit9 = (int) (parent._xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getSize()-1);
_i = (int) (0) ;
this.state = 28;
if (true) break;

case 12:
this.state = 13;
_propmap = new Map();
// Each tab's Tag must hold a map with "lat" and "lon" keys.
_propmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(_i).xTab.Tag);
_location2.Initialize2(BA.ObjectToString(_propmap.Get("lat")),BA.ObjectToString(_propmap.Get("lon")));
// DistanceTo gives metres as a float; the cast truncates, e.g. 152.8 becomes 152.
_actualdistance = (int) (_location1.DistanceTo(_location2.getObject()));
if (true) break;

case 13:
//if
this.state = 16;
// Strict comparison keeps the earlier tab when two are equally near.
if (_actualdistance<_maxdistance) { 
this.state = 15;
}if (true) break;

case 15:
// remember the nearest tab so far
this.state = 16;
_position = _i;
_maxdistance = (int) (_actualdistance);
if (true) break;

case 16:
this.state = 29;
if (true) break;

case 17:
//if
this.state = 24;
// Switches only when a nearest tab was found and its index differs from what the tab control's
// getter returns.
if (_position >= 0 && _position != parent._xflowtab._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
//if
this.state = 23;
// Checked again because state 4 lets a manual selection through on view 1; the distances are then
// worked out but the tab is not changed.
if (!parent._manualtabselection) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
xc._writelog(ba, "geoOrderTimer_Tick");
parent._xflowtab_tabclick2(_position, true);
// Yields once so the tab click is handled before this sub finishes.
Common.Sleep(ba,this,(int) (0));
this.state = 30;
return;
case 30:
this.state = 23;
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = -1;
if (true) break;

case 28:
//if
this.state = 17;
if (step9 > 0 && _i <= limit9 || step9 < 0 && _i >= limit9) this.state = 12;
if (true) break;

case 29:
this.state = 28;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_getDB extends BA.ResumableSub {
public ResumableSub_getDB(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
httpjob _joblocal = null;
Map _oresuts = null;
Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 18;
// Any exception from here on jumps to state 17, which logs it instead of throwing.
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_oresuts = new Map();
_oresuts = Common.createMap(new Object[] {(Object)("data"),(Object)("none")});
_joblocal = xc._createjob(ba,"/users/user/login",_joblocal, _oresuts);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
// Suspends until the job's "jobdone" event; result[0] carries the finished job.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 19;
return;
case 19:
this.state = 4;
_joblocal = (httpjob) result[0];
if (true) break;

case 4:
//if
this.state = 15;
if (_joblocal._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 7:
//if
this.state = 14;
// "codeLogin" is checked before "code", so -2 logs out even when "code" is 0.
if ((int)(BA.ObjectToNumber(_map1.Get("codeLogin")))==-2) { 
this.state = 9;
}else if((int)(BA.ObjectToNumber(_map1.Get("code")))==0) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 9:
// session rejected by the server
this.state = 14;
// Delayed call, so logout runs after this sub returns.
Common.CallSubDelayed(ba,main.getObject(),"unLog");
if (true) break;

case 11:
this.state = 14;
xc._saveuser(ba,_map1);
parent._remote_updateaccesos();
parent._remote_updatepropiedades();
parent._updatetopicons();
if (true) break;

case 13:
this.state = 14;
Common.CallSubNew2(ba,main.getObject(), "setToast",Common.createMap(new Object[] {(Object)("msg"),(Object)(xc._translatestatus(ba,BA.ObjectToString(_map1.Get("status")))),(Object)("template"),(Object)("DANGER")}));
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 18;
_joblocal._release();
if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
if (true) break;
}
} 
catch (Exception e) {
// catchState 0 means no handler is active, so the exception is rethrown.
if (catchState == 0) throw e;
this.state = catchState;
ba.setLastException(e);}
}
}
}
}
