package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.Map _extras = null;
public anywheresoftware.b4a.objects.collections.Map _controls = null;
public anywheresoftware.b4a.objects.collections.Map _optionsmap = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.b4xpages _pages = null;

// Looks up the plate on the server and fills the PPU field and the vehicle label from the reply.
public static class ResumableSub_ValidatePPU extends BA.ResumableSub {
public ResumableSub_ValidatePPU(cl.sellara.android.adminnotificationsadd parent,String _ppu) {
this.parent = parent;
this._ppu = _ppu;
}
cl.sellara.android.adminnotificationsadd parent;
String _ppu;
String _url = "";
String _data = "";
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _datamap = null;
cl.sellara.android.as_textfieldadvanced _localtxtfield = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvehiculo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume call runs states until a return; the state field records where to continue after
    // a wait.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_url = parent._main._statustext+parent._main._apipath+"admin.auth.aspx";
_data = "FLAG=GET.PPU&PPU="+_ppu;
_url = parent._apputils._buildurl(ba,_url);
parent._apputils._logrequest(ba,_url+"&"+_data);
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
_joblocal._getrequest().SetHeader("token",BA.ObjectToString(parent._main._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Timeout in milliseconds, so 10000 allows ten seconds.
_joblocal._getrequest().setTimeout(10000);
// Control returns to the caller here; resume is called again with the finished job in result[0]
// when its jobdone event fires.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
// Set before returning so the next resume continues after the request instead of sending it again.
this.state = 21;
return;
case 21:
this.state = 1;
_joblocal = (cl.sellara.android.httpjob) result[0];
if (true) break;

case 1:
this.state = 20;
if (_joblocal._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 4:
this.state = 19;
// Only a reply whose code is 0 fills any field; any other code, or a failed job, goes straight to
// state 20.
if (0.0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_datamap = new Map();
_datamap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get((Object)("data")));
if (true) break;

case 7:
this.state = 18;
// Needs both the PPU in the reply and a txtPPU control; otherwise the vehicle label is also left
// alone.
if (_datamap.ContainsKey((Object)("PPU")) && parent._controls.ContainsKey((Object)("txtPPU"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_localtxtfield = (cl.sellara.android.as_textfieldadvanced) (parent._controls.Get((Object)("txtPPU")));
_localtxtfield._settext(BA.ObjectToString(_datamap.Get((Object)("PPU"))));
// Keeps the reply's PPU under the same key as the control.
parent._optionsmap.Put((Object)("txtPPU"),_datamap.Get((Object)("PPU")));
 if (true) break;

case 10:
this.state = 17;
if (_datamap.ContainsKey((Object)("vehiculo"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_lblvehiculo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvehiculo = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(parent._extras.Get((Object)("lblVehiculo")))));
if (true) break;

case 13:
this.state = 16;
// The label and the stored vehiculo value change only when lblVehiculo is present in extras and
// initialized.
if (_lblvehiculo.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_lblvehiculo.setText(BA.ObjectToCharSequence(_datamap.Get((Object)("vehiculo"))));
parent._extras.Put((Object)("vehiculo"),_datamap.Get((Object)("vehiculo")));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

// Every path ends here, so the job is released on success and on failure.
case 20:
this.state = -1;
_joblocal._release();
if (true) break;

            }
        }
    }
}
// Collapses the bottom sheet, waits briefly, then opens the user selection page.
public static class ResumableSub_selectUser_Click extends BA.ResumableSub {
public ResumableSub_selectUser_Click(cl.sellara.android.adminnotificationsadd parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.adminnotificationsadd parent;
Object _value;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._collapsebottomsheet();
// Waits 100 ms after collapsing, then resumes at state 1 to open the page.
Common.Sleep(ba,this,100);
this.state = 1;
return;
case 1:
this.state = -1;
parent._pages._getmanager(ba)._showpage("pAdminUserSelect");
parent._pages._getmanager(ba)._currentpage._b4xpage_invisible();
parent._pages._getmanager(ba)._currentpage._refreshpage();
parent._apputils._openpage(ba,"pAdminUserSelect");
if (true) break;

            }
        }
    }
}
}
