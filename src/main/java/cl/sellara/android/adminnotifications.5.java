package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public customlistview _listdata = null;

	/**
	 * Every local lives as a field so its value survives each pause and resume of this coroutine.
	 */
	public static class ResumableSub_notification_Click extends BA.ResumableSub {
		public ResumableSub_notification_Click(cl.sellara.android.adminnotifications parent,Map _value) {
			this.parent = parent;
			this._value = _value;
		}
		cl.sellara.android.adminnotifications parent;
		Map _value;
		Map _notification = null;
		anywheresoftware.b4a.objects.collections.List _notifications = null;
		anywheresoftware.b4a.objects.collections.List _all = null;
		int _i = 0;
		Map _notification2 = null;
		anywheresoftware.b4a.objects.PanelWrapper _header = null;
		cl.sellara.android.clssubtitle _clssubmenu = null;
		cl.sellara.android.clsbblabel _clsbb = null;
		String _txt = "";
		cl.sellara.android.clsdrawpanel _pphoto = null;
		anywheresoftware.b4a.objects.PanelWrapper _pbg2 = null;
		int _totalheight = 0;
		anywheresoftware.b4a.objects.PanelWrapper _body = null;
		anywheresoftware.b4a.objects.collections.List _listinfo = null;
		Map _obj = null;
		String _text = "";
		String _title = "";
		cl.sellara.android.xuilabel _xuiicon = null;
		boolean _show = false;
		String _tipo = "";
		String[] _url = null;
		String _filename = "";
		cl.sellara.android.xuicontent _xcont = null;
		anywheresoftware.b4a.objects.collections.List _accesos = null;
		boolean _cancontinue = false;
		Map _acceso = null;
		cl.sellara.android.clssubtitle _subtitle = null;
		String _idaccesosopen = "";
		boolean _enabled = false;
		boolean _isauth = false;
		Map _mp = null;
		cl.sellara.android.clsbutton _btnauth = null;
		cl.sellara.android.clsdrawpanel _statusfav = null;
		anywheresoftware.b4a.objects.LabelWrapper _lblline = null;
		/**
		 * Each stepN/limitN pair keeps a loop's step and end bound across pauses.
		 */
		int step5;
		int limit5;
		int step12;
		int limit12;
		int step94;
		int limit94;
		int step165;
		int limit165;
		int step178;
		int limit178;
	}
public static class ResumableSub_goToTop_Click extends BA.ResumableSub {
		public ResumableSub_goToTop_Click(cl.sellara.android.adminnotifications parent) {
			this.parent = parent;
		}
		cl.sellara.android.adminnotifications parent;

		// Scrolls the list back to its first item, yielding to the message loop around the jump.
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    // State -1 marks the coroutine finished, so any further resume returns at
                    // once.
                    case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// An empty list skips straight to state 6, so no pause or jump runs.
if (parent._listdata._getsize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
// The state must be set before returning so the later resume continues at case 8 and then falls
// into the jump.
this.state = 8;
return;
case 8:
this.state = 5;
;
 if (true) break;

case 5:
this.state = 6;
// Index 0 exists here because the size check above passed.
parent._listdata._jumptoitem(0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 9;
return;
case 9:
this.state = 6;
;
 if (true) break;

case 6:
this.state = -1;
;
 if (true) break;
            }
        }
    }
	}
}
