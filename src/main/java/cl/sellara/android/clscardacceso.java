package cl.sellara.android;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Card controller that builds its layout and forwards action-bar clicks to the callback module.
 */
public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Only the first call creates ba; later calls reuse it and only rerun class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardacceso");
            // The sub table is static, so it is loaded once from the first instance and shared by
            // all later ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clscardacceso.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public clspd _loadingoverlay = null;
    public String _debugtag = "";
    public Object _callbackmodule = null;
    public PanelWrapper _cardview = null;
    public Map _uistate = null;
    public Object _parent = null;
    public boolean _useflag = false;
    public B4XViewWrapper.XUI _xui = null;
    public PanelWrapper _basepanel = null;
    public PanelWrapper _contentpanel = null;
    public B4XViewWrapper _colummainview = null;
    public B4XViewWrapper _columnview = null;
    public Map _data = null;
    public Map _statuscolor = null;
    public B4XViewWrapper _statuscolorview = null;
    public asdraggablebottomcard _bottomcard = null;
    public String _title = "";
    public String _description = "";
    public boolean _hasstatusdot = false;
    public boolean _useiconbadge = false;
    public boolean _showcolumn = false;
    public B4XViewWrapper _iconbadgeview = null;
    public String _modetext = "";
    public auxgateopen _gateopen = null;
    public clsdrawpanellabel _xacceso = null;
    public clsdrawpanellabel _xstatus = null;
    public clsdrawpanellabel _xnoladoname = null;
    public clsbottomconfirm _confirmview = null;
    public xuilabel _titlelabel = null;
    public xuilabel _desclabel = null;
    public boolean _confirmpending = false;
    public LabelWrapper _confirmloglabel = null;
    public auxclsscannerqr _scannerqr = null;
    public bctooltip _tooltip = null;
    public Timer _timer = null;
    public Timer _auxtimer = null;
    public B4XViewWrapper _xacces = null;
    public B4XViewWrapper _xcirclestatus = null;
    public xuilabel _xstatusaccess = null;
    public xuilabel _xaccessname = null;
    public xuilabel _xlock = null;
    public xuilabel _xhappysvg = null;
    public xuilabel _xstatusicon = null;
    public xuilabel _xshake = null;
    public xuilabel _nameto = null;
    public xuilabel _detailtotext = null;
    public xuilabel _xdetaillabel = null;
    public xuilabel _xfooterlabel = null;
    public auxclsscannershow _scannershow = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
    public col _col = null;
    public firebasemessaging _firebase = null;
    public keeprunningservice _keeprunning = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

// Forwards the click to the callback's "<Tag>_Click" sub, if that sub exists.
public String _actionbaricon_click() throws Exception{
LabelWrapper _l = null;
_l = new LabelWrapper();
// The sender is cast to TextView, so this handler must be raised by a label-type view.
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba)));
// A missing "<Tag>_Click" sub makes the click a no-op instead of a failed call.
if (_l.IsInitialized() && B4XViewWrapper.XUI.SubExists(ba,_callbackmodule,BA.ObjectToString(_l.getTag())+"_Click",0)) { 
Common.CallSubNew(ba,_callbackmodule,BA.ObjectToString(_l.getTag())+"_Click");};
return "";
}
/**
 * Builds the layout and then adds the card to the given container.
 */
public String _addtoview(B4XViewWrapper _container) throws Exception{
// Must run before the AddView call, which reads the card's bounds; every call rebuilds the layout.
_buildlayout();
_container.AddView(_cardview.getObject(),_cardview.getLeft(),_cardview.getTop(),_cardview.getWidth(),_cardview.getHeight());
return "";
}
/**
 * Stores the flag and logs it; nothing is redrawn here.
 */
public String _changeuse(boolean _tof) throws Exception{
xc._logdebug(ba,"changeUse:"+BA.ObjectToString(_tof));
_useflag = _tof;
return "";
}
}
