package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * B4X page that shows a root view over an overlay color, refreshes itself on appear and can open a
 * contacts page.
 */
public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public  Common __c = null;
public  B4XViewWrapper _rootview = null;
public  clsactionbar _actionbar = null;
public  String _currentusername = "";
public  String _currentuserphone = "";
public  Map _contactmap = null;
public  main _mainpage = null;
public  xc _apputils = null;
public  col _colorhelper = null;
public  b4xpages _pages = null;

public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.userinvitationsadd parent) {
this.parent = parent;
}
cl.sellara.android.userinvitationsadd parent;
boolean _dostart = false;
anywheresoftware.b4a.objects.collections.Map _propiedad = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_dostart = anywheresoftware.b4a.keywords.Common.False;
parent._rootview.setColor(col._getoverlaycolor(ba));
_propiedad = new anywheresoftware.b4a.objects.collections.Map();
_propiedad = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(main._sessionmap.Get((Object)("propiedad")))));
if (true) break;

case 1:
// the selected property changed since the page was last shown
this.state = 4;
// Compares the page's _idpropiedad with the "idPropiedad" entry of the "propiedad" map held in
// main._sessionmap.
if (parent._idpropiedad!=BA.ObjectToNumber(_propiedad.Get((Object)("idPropiedad")))) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
_dostart = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 4:
// rebuild the layout when the stored user data no longer matches
this.state = 7;
// _currentusername and _currentuserphone cache main._layoutsuffix and main._language; a change in
// either one rebuilds the whole layout.
if (!parent._currentusername.equals(main._layoutsuffix) || !parent._currentuserphone.equals(main._language)) {
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
parent._currentusername = main._layoutsuffix;
parent._currentuserphone = main._language;
// _initstart already runs after the rebuild below, so clearing the flag stops a second call at the
// _dostart check.
_dostart = anywheresoftware.b4a.keywords.Common.False;
parent._rootview.RemoveAllViews();
parent._b4xpage_created(parent._rootview);
// Pauses 200 ms after the layout is recreated, before _initstart runs on it.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 13;
return;
case 13:
this.state = 7;
parent._initstart();
 if (true) break;

case 7:
this.state = 12;
if (_dostart) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 12;
parent._initstart();
if (true) break;

case 12:
this.state = -1;
// The root view fades in over 300 ms only after any rebuild and init have finished.
parent._rootview.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;
            }
        }
    }
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userinvitationsadd parent) {
this.parent = parent;
}
cl.sellara.android.userinvitationsadd parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Both paths return False, so the page never closes on its own; a back request goes to _home_click
// instead.
if (parent._actionbar._getisbackrequested()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

            }
        }
    }
}
public static class ResumableSub_btnAgenda_Click extends BA.ResumableSub {
public ResumableSub_btnAgenda_Click(cl.sellara.android.userinvitationsadd parent) {
this.parent = parent;
}
cl.sellara.android.userinvitationsadd parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
cl.sellara.android.auxclscontacts _pauxclscontacts = null;
b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _rx = 0;
String _permission = "";
boolean _result = false;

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
this.state = 22;
// Two nested handlers: state 18 logs errors from the permission flow, state 21 logs anything else,
// including failures in the two view calls below.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
parent._pcontacts._getpanel().setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._rootview.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = 19;
this.catchState = 18;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 18;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
if (true) break;

case 7:
this.state = 16;
if (_rp.Check(_rp.PERMISSION_READ_CONTACTS)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
// permission granted: open the contacts page and hand it the contact list
this.state = 16;
_pauxclscontacts = new cl.sellara.android.auxclscontacts();
_pauxclscontacts._initialize /*String*/ (ba,parent,"contacts","pUserInvitationsAdd");
b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5(ba,"pAuxClsContacts",_pauxclscontacts);
// The contacts page gets B4XPage_Invisible before it is shown.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(ba,"pAuxClsContacts")),"B4XPage_Invisible");
b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(ba,"pAuxClsContacts");
// The contact list is delivered through a delayed call, so it reaches the contacts page after this
// resume step returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(ba,"pAuxClsContacts")),"ctList",(Object)(parent._contactlist));
 if (true) break;

case 11:
// permission missing: explain it in a dialog, then request it
this.state = 12;
_dialog = new b4xdialog();
_dialog._initialize /*String*/ (ba,parent._rootview);
_dialog = xc._applydialogstyle(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = xc._loadpanelfromjson(ba,parent._rootview,xc._getlabel(ba,"ENABLE.CONTACTS"),"enable.contacts.json");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject())),"","","  OK  ");
xc._showdialog(ba,_dialog,col._getinfocolor(ba),Colors.White);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 23;
return;
case 23:
this.state = 12;
_rx = (Integer) result[0];
;
// The permission is requested whichever way the dialog closes; its result is read but not checked.
_rp.CheckAndRequest(ba,_rp.PERMISSION_READ_CONTACTS);
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 12;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 12:
this.state = 15;
// Stays false when the dialog path is not taken, so the retry runs only after a granted request.
if (_result) { 
this.state = 14;
;}
if (true) break;

case 14:
this.state = 15;
// Calling this handler again re-runs the check, which now passes and opens the contacts page.
parent._btnagenda_click();
 if (true) break;

case 15:
this.state = 16;
;
 if (true) break;

case 16:
this.state = 19;
;
 if (true) break;

case 18:
this.state = 19;
this.catchState = 21;
xc._logerror(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 19:
this.state = 22;
this.catchState = 21;
;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
xc._logerror(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception goes to the caller.
            if (this.catchState == 0) {
                throw e;
            }
            // Resumes at the handler state and stores the exception for LastException.
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}
}
