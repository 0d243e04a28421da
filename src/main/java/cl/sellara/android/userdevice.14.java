package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper root = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map data = null;
    public clspd loading = null;
    public main mainModule = null;
    public xc apiHelper = null;

/**
 * Resumable click handler for one log date: posts FLAG=LOGS for the property and date, then fills
 * the list with one panel per entry.
 */
public static class ResumableSub_btnLog_Click extends BA.ResumableSub {
public ResumableSub_btnLog_Click(cl.sellara.android.userdevice parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userdevice parent;
Object _value;
Map _logs = null;
String _url = "";
String _data = "";
httpjob _joblocal = null;
Map _map1 = null;
int _i = 0;
Map _lg = null;
PanelWrapper _p = null;
cl.sellara.android.auxerror500 _auxerror = null;
int limit22;
int step22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each return below suspends the handler; the state set just before it is where resume
    // continues after WaitFor or Sleep fires.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// The page stays hidden while the list is rebuilt; state 20 reveals it again on every path.
parent._b4xpage_invisible();
_logs = new Map();
// _value must wrap a java.util.Map holding "fecha"; btnLogs_Click hands each date's map to the
// menu item through _setdata.
_logs = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_value)));
_url = parent.mainModule._statustext+parent.mainModule._apipath+"devices.aspx";
_data = "FLAG=LOGS&idPropiedad="+BA.ObjectToString(parent.data.Get((Object)("idPropiedad")))+"&fecha="+BA.ObjectToString(_logs.Get((Object)("fecha")));
_url = parent.apiHelper._buildurl(ba,_url);
parent.apiHelper._logrequest(ba,_url+"&"+_data);
parent.loading._show(parent.apiHelper._gettext(ba,"DEVICECONFIG.REQUESTLOG"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
_joblocal._createrequest().SetHeader("token",BA.ObjectToString(parent.mainModule._uihelper._getvalue("firebaseToken")));
// Timeout is in milliseconds, so 10000 gives 10 seconds.
_joblocal._createrequest().setTimeout((int) (10000));
// resumes in state 21 when the job raises JobDone
parent.__c.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 21;
return;

case 21:
this.state = 1;
_joblocal = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 20;
// A failed transport goes to the error overlay (state 19) without parsing any body.
if (_joblocal._success) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
parent._actionbar._settitle(parent.apiHelper._gettext(ba,"DEVICECONFIG.LOG")+" "+BA.ObjectToString(_logs.Get((Object)("fecha"))));
parent.loading._hide();
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 4:
//if
this.state = 17;
// A "code" of 0 means success; any other value shows the server's "status" text as a DANGER toast.
if (0.0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 6;
}else {
this.state = 16;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 14;
// With an empty "logs" list the list is neither cleared nor re-tagged, so the previous LOGS menu
// stays on screen.
if (((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("logs")))))).getSize()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._listdata._clear();
// The tag records whether the list shows one date's entries ("LOG") or the date menu ("LOGS").
parent._listdata._asview().setTag((Object)("LOG"));
if (true) break;

case 10:
//for
this.state = 13;
step22 = 1;
// The limit is inclusive: 3 entries give _i = 0, 1, 2.
limit22 = (int) (((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("logs")))))).getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
this.state = 13;
// The step is always 1, so only the ascending test applies.
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 12;
if (true) break;

case 23:
this.state = 22;
_i = ((int)(0 + _i + step22)) ;
if (true) break;

case 12:
// one panel per log entry
this.state = 23;
_lg = new Map();
_lg = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("logs")))))).Get(_i))));
_p = new PanelWrapper();
_p = parent._createlogpanel(_lg);
parent._listdata._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_p.getObject()))),"");
if (true) break;

case 13:
this.state = 14;
// Sleep(0) lets the list lay out the new items before jumping to item 0.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 24;
return;

case 24:
this.state = 14;
parent._listdata._jumptoitem((int) (0));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 25;
return;

case 25:
this.state = 14;
if (true) break;

case 14:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
parent.__c.CallSubNew2(ba,(Object)(parent.mainModule.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")})));
 if (true) break;

case 17:
this.state = 20;
 if (true) break;

case 19:
this.state = 20;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent.root);
_auxerror._show();
 if (true) break;

// Every branch ends here, so the job is released and the page shown exactly once.
case 20:
this.state = -1;
_joblocal._release();
parent.root.SetVisibleAnimated((int) (300),parent.__c.True);
if (true) break;

            }
        }
    }
}
/**
 * Rebuilds the list as a menu of log dates taken from data "logs", tagged "LOGS".
 */
public static class ResumableSub_btnLogs_Click extends BA.ResumableSub {
public ResumableSub_btnLogs_Click(cl.sellara.android.userdevice parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userdevice parent;
Object _value;
int _i = 0;
Map _logs = null;
cl.sellara.android.clsmenuitem _clsmenu = null;
int limit5;
int step5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent._listdata._clear();
parent._listdata._asview().setTag((Object)("LOGS"));
parent._b4xpage_invisible();
parent._actionbar._settitle(parent.apiHelper._gettext(ba,"LOGS.TITLE")+" "+BA.ObjectToString(parent.data.Get((Object)("SNPropiedad"))));
if (true) break;

case 1:
//for
this.state = 4;
step5 = 1;
limit5 = (int) (((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.data.Get((Object)("logs")))))).getSize()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step5)) ;
if (true) break;

case 3:
// one menu item per log date; its click raises btnLog_Click
this.state = 6;
_logs = new Map();
_logs = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.data.Get((Object)("logs")))))).Get(_i))));
_clsmenu = new cl.sellara.android.clsmenuitem();
_clsmenu._initialize(ba,parent,"btnLog");
_clsmenu._settitle(BA.ObjectToString(_logs.Get((Object)("fecha"))));
_clsmenu._setcount((int) (BA.ObjectToNumber(_logs.Get((Object)("records")))));
_clsmenu._setdata(_logs.getObject());
_clsmenu._build();
parent._listdata._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_clsmenu._getpanel().getObject()))),"");
// Yielding after each item keeps the UI responsive while a long date list is built.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 7;
return;

case 7:
this.state = 6;
 if (true) break;

case 4:
this.state = -1;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 8;
return;

case 8:
this.state = -1;
parent._listdata._jumptoitem((int) (0));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;

case 9:
this.state = -1;
parent.root.SetVisibleAnimated((int) (300),parent.__c.True);
if (true) break;

            }
        }
    }
}
public static class ResumableSub_btnSaveUser_Click extends BA.ResumableSub {
public ResumableSub_btnSaveUser_Click(cl.sellara.android.userdevice parent) {
this.parent = parent;
}
cl.sellara.android.userdevice parent;
boolean _isvalid = false;
Object _value = null;
String _url = "";
String _data = "";
httpjob _joblocal = null;
Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;
}
}
