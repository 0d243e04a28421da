package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
           private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    	private void innerInitialize(BA _ba) throws Exception {
            // A second call keeps the existing context and only resets the class globals below.
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "cl.sellara.android.userinvitationsadd");
                // The sub table is static, so only the first instance loads it by reflection and
                // every later instance reuses it.
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
            // In shell mode the globals routine is called directly by reflection with a null
            // argument. Otherwise it runs through the event mechanism.
            if (BA.isShellModeRuntimeCheck(ba)) 
                   this.getClass().getMethod("_class_globals", userinvitationsadd.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _contentview = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public b4a.example3.customlistview _listdata = null;
public b4a.example3.customlistview _listdata1 = null;
public String _currentuserphone = "";
public String _currentusername = "";
public anywheresoftware.b4a.objects.collections.Map _contactmap = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.collections.Map _usermap = null;
public long _starttime = 0L;
public long _endtime = 0L;
public anywheresoftware.b4a.objects.collections.List _datalist = null;
public anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
public int _pageindex = 0;
public cl.sellara.android.clsmenuitem _menuitemleft = null;
public cl.sellara.android.clsmenuitem _menuitemright = null;
public int _selectedtab = 0;
public cl.sellara.android.clsbottomdatepicker _datepicker = null;
public cl.sellara.android.clsbottomdatepicker _enddatepicker = null;
public cl.sellara.android.clsbottommonthpicker _monthpicker = null;
public cl.sellara.android.as_textfieldadvanced _xtextfieldsingle = null;
public cl.sellara.android.xuilabel _titlelabel = null;
public Object _pendingvalue = null;
public cl.sellara.android.clsbutton _button = null;
public cl.sellara.android.xuilabel _datelabel = null;
public cl.sellara.android.xuilabel _timelabel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _innerview = null;
public cl.sellara.android.clspd _loadingoverlay = null;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _xc = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64image = null;
public cl.sellara.android.httputils2service _httpservice = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;

/**
 * The sub is started and not returned, so callers cannot wait for it to finish.
 */
public void _b4xpage_appear() throws Exception {
new ResumableSub_B4XPage_Appear(this).resume(ba, null);
}

/**
 * The resumable sub is started before it is returned, so it may already be paused or finished.
 * Callers wait on the wrapper for the close decision.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
request.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
}
}
