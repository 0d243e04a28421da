package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public clspd pdHelper = null;
    public main mainModule2 = null;
    public xc debugHelper = null;

// Downloads the language map when there is no cached copy or the user's language version is newer.
public static class ResumableSub_getLangWait extends BA.ResumableSub {

public ResumableSub_getLangWait(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
boolean _cancontinue = false;
JSONParser.JSONGenerator _jsong = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
httpjob _joblocal = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
Common __c = parent.__c;

    while (true) {
try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_cancontinue = __c.False;
if (true) break;

case 1:
//if
this.state = 16;
if (parent.mainModule2.cacheMap.IsInitialized() && parent.mainModule2._userdata.IsInitialized()) { 
this.state = 3;
}else {
// If either map is uninitialized there is nothing to compare against, so the download always runs.
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 13;
if (parent.mainModule2._userdata.ContainsKey((Object)("versionLanguage")) && parent.mainModule2.cacheMap.ContainsKey((Object)("versionLanguage"))) { 
this.state = 6;
}else {
// A missing versionLanguage key in either map forces a download, since the versions cannot be
// compared.
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// Only a strictly newer user version triggers a download; an equal or older one leaves
// _cancontinue false and keeps the cached map.
if ((int)(BA.ObjectToNumber(parent.mainModule2._userdata.Get((Object)("versionLanguage"))))>(int)(BA.ObjectToNumber(parent.mainModule2.cacheMap.Get((Object)("versionLanguage"))))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_cancontinue = __c.True;
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
_cancontinue = __c.True;
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
_cancontinue = __c.True;
 if (true) break;

case 16:
//if
this.state = 29;
if (_cancontinue) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_joblocal = new httpjob();
_joblocal._initialize(ba,"jobLANG",parent);
_joblocal = parent.debugHelper._createjob(ba,"/public/user/lang",_joblocal,__c.createMap(new Object[]{(Object)("language"),(Object)(parent.mainModule2._uihelper._getvalue("language"))}));
_joblocal._setheaderdefaults().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Timeout in milliseconds: 10000 is 10 seconds.
_joblocal._setheaderdefaults().setTimeout((int) (10000));
if (true) break;

case 19:
//if
this.state = 22;
// The wait dialog appears only when no cached language map exists yet; otherwise the refresh
// happens silently.
if (parent.mainModule2.cacheMap.IsInitialized()==__c.False) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent.pdHelper._show("Aguarde unos momentos");
 if (true) break;

case 22:
this.state = 23;
;
// Suspends here; the sub resumes at state 30 with the finished job in result[0].
__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 30;
return;
case 30:
this.state = 23;
_joblocal = (httpjob) result[0];
;
if (true) break;

case 23:
this.state = 28;
// Failures while parsing or saving jump to state 27 and are logged instead of thrown.
this.catchState = 27;
this.state = 25;
if (true) break;

case 25:
this.state = 28;
this.catchState = 27;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.GetJsonObjectWrapper())).ToMap();
// The map is stored before it replaces cacheMap, so a failed write leaves the old in-memory map in
// place.
parent.mainModule2._uihelper._setsetting("langMap",_map1.getObject());
parent.mainModule2.cacheMap = _map1;
_jsong = new JSONParser.JSONGenerator();
_jsong.Initialize(parent.mainModule2.cacheMap);
__c.File.WriteString(parent.mainModule2._imagesdir,"lang."+BA.ObjectToString(parent.mainModule2._uihelper._getvalue("language"))+".json",_jsong.ToString());
parent.debugHelper._logmessage(ba,"LANGUAGE COMPLETE");
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
parent.debugHelper._logmessage(ba,BA.ObjectToString(__c.LastException(ba)));
 if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
// Reached after both success and a caught failure, so the job is always released.
_joblocal._release();
 if (true) break;

case 29:
this.state = -1;
 if (true) break;

            }
        } catch (Exception e0) {
// catchState 0 means no handler is active, so the exception propagates.
if (catchState == 0)
    throw e0;
else {
    state = catchState;
ba.setLastException(e0);}
        }
    }
}
}
public static class ResumableSub_JobDone extends BA.ResumableSub {

public ResumableSub_JobDone(cl.sellara.android.b4xmainpage parent,httpjob _job1) {
this.parent = parent;
this._joblocal = _job1;
}
int limit71;
int step71;
cl.sellara.android.b4xmainpage parent;
httpjob _joblocal;
Map _map1 = null;
int _totalpropsold = 0;
int _totalpropsnew = 0;
JSONParser _json = null;
String _strupdate = "";
List _lst = null;
Map _map2 = null;
int _i = 0;
Object _value = null;
IntentWrapper _it = null;
JSONParser.JSONGenerator _jsong = null;
}
}
