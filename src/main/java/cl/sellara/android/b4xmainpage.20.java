package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper _mainview = null;
    public clsactionbar _actionbar = null;
    public adminmenu _adminmenu = null;
    public auxclsscannerqr _auxscannerqr = null;
    public asviewpager _xviewpager = null;
    public main _main = null;
    public xc _appdebug = null;
    public b4xpages _b4xpages = null;
public static class ResumableSub_openQRScanner extends BA.ResumableSub {

public ResumableSub_openQRScanner(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _rx = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// location check
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = parent._b4xpages._getmainpagemodule(ba)._checklocation(parent._mainview);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 9;
return;

case 9:
this.state = 1;
// The awaited sub must complete with a Boolean. Any other value makes this cast throw.
_rx = (Boolean) result[0];
continue;

case 1:
this.state = 8;
// The camera is checked only when the location check returned True, and the scanner opens only
// when both checks pass. Otherwise the sub ends without a message.
if (_rx) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
// camera check
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = parent._b4xpages._getmainpagemodule(ba)._checkcamera(parent._mainview);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 10;
return;

case 10:
this.state = 4;
_rx = (Boolean) result[0];
continue;

case 4:
this.state = 7;
if (_rx) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
parent._b4xpages._getmainpagemodule(ba)._addpage("pAuxClsScannerQR");
// This page is handed to the scanner as its callback module.
parent._b4xpages._getmainpagemodule(ba)._auxscannerqr._callbackmodule = parent;
parent._b4xpages._getmainpagemodule(ba)._auxscannerqr._messaging = parent.__c.True;
parent._b4xpages._getmainpagemodule(ba)._auxscannerqr._instructions = parent._appdebug._gettext(ba,"OPEN.QR-INSTRUCTIONS");
parent._b4xpages._getmainpagemodule(ba)._auxscannerqr._pagename = "";
parent._b4xpages._getmainpagemodule(ba)._auxscannerqr._basetag = "mBase";
parent._b4xpages._getmainpagemodule(ba)._auxscannerqr._autostart = parent.__c.True;
parent._b4xpages._getmainpagemodule(ba)._auxscannerqr._openscanner();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._b4xpages._getpage(ba,"pAuxClsScannerQR"),"B4XPage_Invisible");
parent._appdebug._releasepage(ba,"pAuxClsScannerQR");
// Sleep(0) hands control back to the message loop once. The title below is set only after the page
// has been hidden and released.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 11;
return;

case 11:
this.state = 7;
parent._b4xpages._getmainpagemodule(ba)._auxscannerqr._actionbar._settitle(parent._appdebug._gettext(ba,"INVITATIONS.READQR"));
continue;

case 7:
this.state = 8;
continue;

case 8:
this.state = -1;
continue;

default:
continue;
}
}
}
}

public static class ResumableSub_pAcceso_Result extends BA.ResumableSub {

public ResumableSub_pAcceso_Result(cl.sellara.android.b4xmainpage parent,boolean _success,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._success = _success;
this._data = _data;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _result = null;
cl.sellara.android.auxresult _auxresultobj = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _isok = false;
boolean _success;
anywheresoftware.b4a.objects.collections.Map _data;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = new anywheresoftware.b4a.objects.collections.Map();
// If "result" is missing, the wrapper stays uninitialized and the else branch plays the fail
// sound.
_result = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _data.Get("result"));
continue;

case 1:
this.state = 23;
if (_result.IsInitialized()) {
this.state = 3;
}else {
this.state = 22;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 20;
// When _success is False, nothing runs: no sound, no download.
if (_success) {
this.state = 6;
}else {
this.state = 19;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
if ((int) BA.ObjectToNumber(_result.Get("code"))==1) {
this.state = 9;
}
continue;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._main.getObject(),"playPool","success");
continue;

case 10:
this.state = 13;
// This is a separate check, not an else, so any other code skips both sounds but still reaches the
// download.
if ((int) BA.ObjectToNumber(_result.Get("code"))==-1) {
this.state = 12;
}
continue;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._main.getObject(),"playPool","fail");
// The yield lets the fail sound start before the result panel is shown.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 24;
return;

case 24:
this.state = 13;
// show the failure result, then continue with the resume download
_auxresultobj = new cl.sellara.android.auxresult();
_auxresultobj._initialize(ba,parent._mainview,parent.__c.False,BA.ObjectToString(_result.Get("status")));
_auxresultobj._show();
continue;

case 13:
this.state = 14;
parent._appdebug._logcall(ba,"downLoadResume(Null)");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// This runs for every successful response, whatever its code. The properties are refreshed only
// when the download reports True.
_rs = parent._b4xpages._getmainpagemodule(ba)._downloadresume(parent._appdebug._nullmap);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 25;
return;

case 25:
this.state = 14;
_isok = (Boolean) result[0];
continue;

case 14:
this.state = 17;
if (_isok) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this.parent,"Remote_UpdatePropiedades");
continue;

case 17:
this.state = 20;
continue;

case 19:
this.state = 20;
continue;

case 20:
this.state = 23;
continue;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._main.getObject(),"playPool","fail");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 26;
return;

case 26:
this.state = 23;
continue;

case 23:
this.state = -1;
continue;

default:
continue;
}
}
}
}

public static class ResumableSub_postCreate extends BA.ResumableSub {

public ResumableSub_postCreate(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
int _i = 0;
int step1;
int limit1;
cl.sellara.android.clscardpropiedadbottom _pbottom = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
//for
this.state = 4;
step1 = 1;
// The limit is read once. With zero pages it is -1, so the loop body never runs. Pages added
// during the loop are not visited.
limit1 = parent._xviewpager._getpagecount()-1;
_i = 0;
this.state = 5;
continue;

case 5:
this.state = 4;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
continue;

case 3:
this.state = 6;
// Yielding before each page lets pending layout settle, so the heights read below are current.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 7;
return;

case 7:
this.state = 6;
// align the bottom card with the bottom edge of its page
_pbottom = (cl.sellara.android.clscardpropiedadbottom) parent._xviewpager._getpanel(_i).getTag();
// For example, a panel 800 high and a card 200 high put the card's top at 600. A card taller than
// its panel gets a negative top.
_pbottom._getroot().setTop(parent._xviewpager._getpanel(_i).getHeight()-_pbottom._getroot().getHeight());
continue;

case 6:
this.state = 5;
_i += step1;
continue;

case 4:
this.state = -1;
continue;

default:
continue;
}
}
}
}

public static class ResumableSub_postInitPages extends BA.ResumableSub {

public ResumableSub_postInitPages(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
continue;

case 3:
this.state = 4;
// Pages are added before _adminmenu is initialized.
parent._addpage("pAdminMenu");
parent._addpage("pAuxClsScannerQR");
parent._addpage("pAuxClsScannerShow");
parent._addpage("pAuxClsScannerPPU");
parent._adminmenu._initialize(ba);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 5;
return;

case 5:
this.state = 4;
continue;

case 4:
this.state = -1;
continue;

default:
continue;
}
}
}
}
}
