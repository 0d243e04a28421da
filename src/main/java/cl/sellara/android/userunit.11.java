package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper contentView = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public Map unitData = null;
    public clsbottomconfirm bottomConfirm = null;
    public clspd loadingOverlay = null;
    public main mainActivity = null;
    public xc appHelper = null;
    public b4xpages pagesManager = null;

   /**
    * Resumable state machine. Each return suspends the sub, and the next resume continues at the
    * state set just before it.
    */
   public static class ResumableSub_HOME_Click extends BA.ResumableSub {
       public ResumableSub_HOME_Click(userunit parent) {
           this.parent = parent;
       }
       userunit parent;
       int limit65;
       int step65;
       List _actionicons = null;
       String _url = "";
       String _data = "";
       String _md5local = "";
       Object _value = null;
       httpjob _joblocal = null;
       Map _map1 = null;
       int _i = 0;
       auxerror500 _auxerror = null;

       @Override
       public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
    case -1:
        return;

    case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 58;
// Back handling runs only while the action bar menu is open; otherwise the sub ends at once.
if (parent._actionbar.isMenuOpen()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 57;
// Order matters: open dialogs and overlays close first, then nested lists, and only then does the
// list tag choose where to go back to.
if (parent.popupDialog.isShowing()) { 
this.state = 6;
}else if (parent.bottomConfirm.isShowing()) { 
this.state = 8;
}else if(parent.overlayPanel.getVisible()) { 
this.state = 10;
}else if(parent._listdata2._asview().getVisible()) { 
this.state = 12;
}else if(parent._listdata1._asview().getVisible()) { 
this.state = 14;
}else if(parent._listdata._asview().getTag().equals((Object)("GENERAL"))) { 
this.state = 16;
}else if(parent._listdata._asview().getTag().equals((Object)("LOG"))) { 
this.state = 18;
}else if(parent._listdata._asview().getTag().equals((Object)("LOGS"))) { 
this.state = 20;
}else { 
this.state = 22;
}
if (true) break;

case 6:
//C
this.state = 57;
parent.popupDialog.hide();
if (true) break;

case 8:
//C
this.state = 57;
parent.bottomConfirm.hide();
if (true) break;

case 10:
//C
this.state = 57;
parent.overlayPanel.SetVisibleAnimated((int) (300),parent.__c.False);
parent._actionbar.hide();
if (true) break;

case 12:
//C
this.state = 57;
parent._b4xpage_invisible();
parent._listdata2._asview().setVisible(parent.__c.False);
parent.refreshLayout();
parent.contentView.SetVisibleAnimated((int) (300),parent.__c.True);
 if (true) break;

case 14:
//C
this.state = 57;
parent._b4xpage_invisible();
parent._listdata1._asview().setVisible(parent.__c.False);
parent.refreshLayout();
parent.contentView.SetVisibleAnimated((int) (300),parent.__c.True);
 if (true) break;

case 16:
//C
this.state = 57;
parent.__c.CallSubNew(ba,parent.pagesManager._mainpage(ba),"B4XPage_Invisible");
parent.appHelper.goToPage(ba,"MainPage");
 if (true) break;

case 18:
//C
this.state = 57;
parent._b4xpage_invisible();
parent._btnlogs_click(parent.__c.Null);
 if (true) break;

case 20:
//C
this.state = 57;
parent._b4xpage_invisible();
parent._initstart();
 if (true) break;

case 22:
//C
this.state = 23;
_actionicons = new List();
_actionicons.Initialize();
parent._actionbar.setActionIcons(_actionicons);
_url = parent.mainActivity._statustext+parent.mainActivity._apipath+"admin.auth.aspx";
_data = parent.buildRequestData();
// This hash is compared with originalMd5 to tell whether the form changed since it was loaded.
_md5local = parent.appHelper.md5Hash(ba,_data);
 if (true) break;

case 23:
//if
this.state = 56;
// ask for confirmation only when there is data and it differs from the stored hash
if (!_data.equals("") && !_md5local.equals(parent.originalMd5)) { 
this.state = 25;
}else {
this.state = 55;
}if (true) break;

case 25:
//C
this.state = 26;
if (true) break;

case 26:
//if
this.state = 29;
if (parent.bottomConfirm.IsInitialized()) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
// Detaches the previous panel before re-initialising, so repeated back presses do not stack
// confirmation panels on the content view.
parent.bottomConfirm.panel.RemoveViewFromParent();
 if (true) break;

case 29:
//C
this.state = 30;
parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.contentView);
parent.bottomConfirm.title = "[MaterialIcons=0xE161/] "+parent.appHelper.translate(ba,"BTN.CONFIRM");
// Not cancelable, so the sub resumes only through one of the two buttons.
parent.bottomConfirm.cancelable = parent.__c.False;
parent.bottomConfirm.message = parent.appHelper.translate(ba,"DEVICECONFIG.WARNCHANGES");
parent.bottomConfirm.buttons.Add((Object)(parent.__c.createMap(new Object[]{"btnType",(Object)(parent.bottomConfirm._btn_dark),"title",(Object)(parent.appHelper.translate(ba,"GENERIC.DISCARD").toUpperCase()),"value",(Object)(parent.__c.False)}).getObject()));
parent.bottomConfirm.buttons.Add((Object)(parent.__c.createMap(new Object[]{"btnType",(Object)(parent.bottomConfirm._btn_info),"title",(Object)(parent.appHelper.translate(ba,"BTN.UPDATE").toUpperCase()),"value",(Object)(parent.__c.True)}).getObject()));
// Resets the last result before the dialog is reused.
parent.bottomConfirm.resultValue = (int) (0);
parent.bottomConfirm.prepare();
// Yields once to the message queue so the work queued by prepare runs before the panel is shown;
// execution resumes at state 59.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 59;
return;
case 59:
//C
this.state = 30;
parent.bottomConfirm._show();
// Suspends until the bottom panel reports a button press. The update button carries True and the
// discard button carries False, and result[0] is read as that choice.
parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 60;
return;
case 60:
//C
this.state = 30;
_value = result[0];
if (true) break;

case 30:
//if
this.state = 53;
// Discard skips saving and returns straight to the main page.
if (BA.ObjectToBoolean(_value)) { 
this.state = 32;
}else {
this.state = 52;
}if (true) break;

case 32:
//C
this.state = 33;
_url = parent.appHelper.buildUrl(ba,_url);
parent.appHelper.logMessage(ba,_url+"&"+_data);
parent.loadingOverlay._show(parent.appHelper.translate(ba,"BLE.STATUS-SAVE"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
request.SetHeader("token",BA.ObjectToString(parent.mainActivity._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Timeout is in milliseconds: 10000 ms is 10 seconds.
_joblocal._getrequest().setTimeout(10000);
// Passing the job as sender means only this job's completion resumes the sub.
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 61;
return;
case 61:
//C
this.state = 33;
_joblocal = (httpjob) result[0];
if (true) break;

case 33:
//if
this.state = 50;
if (_joblocal._success) { 
this.state = 35;
}else {
this.state = 49;
}if (true) break;

case 35:
//C
this.state = 36;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
 if (true) break;

case 36:
//if
this.state = 47;
// A code of 0 is the only success case. Any other code leaves unitData and the page as they are,
// and the overlay is still hidden.
if (0== BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
parent.mainActivity.adminData = parent.appHelper.mapToText(ba,_map1);
if (true) break;

case 39:
//for
this.state = 46;
this.step65 = 1;
// An empty "propiedades" list gives a limit of -1, so the loop body never runs, but the page is
// still reinitialised and the main page notified.
this.limit65 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get((Object)("propiedades")))).getSize()-1;
_i = (int) (0) ;
this.state = 62;
if (true) break;

case 62:
//C
this.state = 46;
if ((this.step65 > 0 && _i <= this.limit65) || (this.step65 < 0 && _i >= this.limit65)) this.state = 41;
if (true) break;

case 63:
//C
this.state = 62;
_i = ((int)(0 + _i + this.step65)) ;
if (true) break;

case 41:
//C
this.state = 42;
if (true) break;

case 42:
//if
this.state = 45;
// The ids are compared after conversion to int, so numeric ids sent as strings or doubles still
// match.
if ((int)(BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get((Object)("propiedades")))).Get(_i))).Get((Object)("idPropiedad")))) == 
                  (int)(BA.ObjectToNumber(parent.unitData.Get((Object)("idPropiedad"))))) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 45;
parent.unitData = parent.appHelper.mapToText(ba,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get((Object)("propiedades")))).Get(_i)));
// leaves the loop once the matching property is found
_i = (int) (1000);
 if (true) break;

case 45:
//C
this.state = 63;
 if (true) break;

case 46:
//C
this.state = 47;
parent._initstart();
parent.__c.CallSubDelayed(ba,parent.pagesManager._mainpage(ba),"Remote_CreatePropiedades");
 if (true) break;

case 47:
//C
this.state = 50;
 if (true) break;

case 49:
//C
this.state = 50;
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent.contentView);
_auxerror.show();
 if (true) break;

case 50:
//C
this.state = 53;
// Runs after both the success and the failure branch, so the job is released and the loading
// overlay is removed either way.
_joblocal._release();
parent.loadingOverlay.hide();
 if (true) break;

case 52:
//C
this.state = 53;
parent.__c.CallSubNew(ba,parent.pagesManager._mainpage(ba),"B4XPage_Invisible");
parent.appHelper.goToPage(ba,"MainPage");
 if (true) break;

case 53:
//C
this.state = 56;
 if (true) break;

case 55:
//C
this.state = 56;
parent._b4xpage_invisible();
parent._initstart();
 if (true) break;

case 56:
//C
this.state = 57;
 if (true) break;

case 57:
//C
this.state = 58;
 if (true) break;

case 58:
//C
this.state = -1;
if (true) break;
}
}
       }
}
public static class ResumableSub_initAcceso extends BA.ResumableSub {
        public ResumableSub_initAcceso(userunit parent) {
            this.parent = parent;
        }
        userunit parent;
        int limit232;
        int step232;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        as_textfieldadvanced _localtxtfieldadvanced = null;
        clscheckbox _clscheck = null;
        B4XViewWrapper _pt = null;
        clsmenuitem _clsmenu = null;
        B4XViewWrapper _pti = null;
        Map _m = null;
        StringUtils _su = null;
        LabelWrapper _lbl = null;
        int _lblheight = 0;
        LabelWrapper _btn = null;
        int _i = 0;
}
}
