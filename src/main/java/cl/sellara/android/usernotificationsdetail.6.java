package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class usernotificationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
public cl.sellara.android.apputils _utils = null;

// Sends the read timestamp of the current notification to the server and shows the outcome.
public static class ResumableSub_markAsRead extends BA.ResumableSub {
public ResumableSub_markAsRead(cl.sellara.android.usernotificationsdetail parent) {
this.parent = parent;
}
cl.sellara.android.usernotificationsdetail parent;
anywheresoftware.b4a.objects.collections.Map _oresults = null;
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cl.sellara.android.auxresult _auxresultobj = null;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state; the loop ends only at state -1 or when waiting for the HTTP job.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_oresults = new anywheresoftware.b4a.objects.collections.Map();
// The read time is the current date and time in the active DateTime formats, joined by one space.
_oresults = Common.createMap(new Object[] {(Object)("idNotificacion"),(Object)(parent._su.Get((Object)("idNotificacion"))),(Object)("fechaLectura"),(Object)(DateTime.Date(DateTime.getNow())+" "+DateTime.Time(DateTime.getNow()))});
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal = apputils._postjob(ba,"/users/user/notifications/read",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Timeout is in milliseconds, so the request gets 10 seconds.
_joblocal._getrequest().setTimeout(10000);
// Suspends until the job raises JobDone; execution resumes at state 13.
Common.WaitFor("jobdone", ba, this, _joblocal);
// State is set after WaitFor is called, so the next resume enters state 13.
this.state = 13;
return;

case 1:
this.state = 12;
if (_joblocal._success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The response body must be a JSON object; any other JSON shape fails here.
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
 if (true) break;

case 4:
this.state = 9;
// A response code of 0 is handed to the shared response handler.
if (0.0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
apputils._handleresponse(ba,_map1);
 if (true) break;

case 8:
this.state = 9;
_auxresultobj = new cl.sellara.android.auxresult();
_auxresultobj._initialize(ba,parent._panel,Common.False,BA.ObjectToString(_map1.Get((Object)("status"))));
_auxresultobj._show();
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
// The request itself failed.
this.state = 12;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._panel);
_auxerror._show();
 if (true) break;

case 12:
this.state = -1;
// Every path ends here, so the job is released after success, a non-zero code or a failed request.
_joblocal._release();
if (true) break;

case 13:
this.state = 1;
// The job that raised JobDone arrives as the first result.
_joblocal = (cl.sellara.android.httpjob) result[0];
if (true) break;

            }
        }
    }
}
}
