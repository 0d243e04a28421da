package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Card that keeps one access entry's fields in _data and shows its name, relay state and status.
 * Views that are not initialized are skipped.
 */
public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Map _data = null;
	public B4XViewWrapper _xcirclestatus = null;
	public xuilabel _xstatusaccess = null;
	public xuilabel _xaccessname = null;

	// Copies the access fields from the given map and refreshes the card views.
	public String _setmap(Map _cImport) throws Exception{
// Every key is copied even when the input lacks it, so a missing key replaces the stored value
// rather than keeping the old one.
this._data.Put((Object)("lat"),(Object)(_cImport.Get((Object)("lat"))));
this._data.Put((Object)("lon"),(Object)(_cImport.Get((Object)("lon"))));
this._data.Put((Object)("isDelete"),(Object)(_cImport.Get((Object)("isDelete"))));
this._data.Put((Object)("relayState"),(Object)(_cImport.Get((Object)("relayState"))));
this._data.Put((Object)("acceso"),(Object)(_cImport.Get((Object)("acceso"))));
this._data.Put((Object)("fechaAutorizacion"),(Object)(_cImport.Get((Object)("fechaAutorizacion"))));
this._data.Put((Object)("isMantAcceso"),(Object)(_cImport.Get((Object)("isMantAcceso"))));
this._data.Put((Object)("isBlocked"),(Object)(_cImport.Get((Object)("isBlocked"))));
this._data.Put((Object)("isOnline"),(Object)(_cImport.Get((Object)("isOnline"))));
this._data.Put((Object)("isActive"),(Object)(_cImport.Get((Object)("isActive"))));
this._data.Put((Object)("accessClass"),(Object)(_cImport.Get((Object)("accessClass"))));
this._data.Put((Object)("BLEPositionTags"),(Object)(_cImport.Get((Object)("BLEPositionTags"))));
this._data.Put((Object)("allowDistanceOpen"),(Object)(_cImport.Get((Object)("allowDistanceOpen"))));
this._data.Put((Object)("allowDistanceOpenAutorizado"),(Object)(_cImport.Get((Object)("allowDistanceOpenAutorizado"))));
this._data.Put((Object)("deviceBLEKey"),(Object)(_cImport.Get((Object)("deviceBLEKey"))));
if (this._xaccessname.IsInitialized()) { 
// The name is set only when it differs from the current text, so repeated updates leave the label
// alone.
if (this._xaccessname._gettext().equals(BA.ObjectToString(_cImport.Get((Object)("acceso"))))==false) { 
this._xaccessname._settext(BA.ObjectToString(_cImport.Get((Object)("acceso"))));
 };
 };
if (this._iconmap.IsInitialized()) { 
// A missing or null relay state disables the map button and both icons. A negative one leaves them
// as they were.
if (_cImport.ContainsKey((Object)("relayState")) && _cImport.Get((Object)("relayState"))!= null) { 
// a negative relay state means the relay is unknown
if ((int)(BA.ObjectToNumber(_cImport.Get((Object)("relayState"))))>=0) { 
this._iconmap._setenabled(true);
this._iconmap._settext(BA.ObjectToString(xc._gettag(this.ba, ((int)BA.ObjectToNumber(_cImport.Get((Object)("relayState")))==1) ? "TAG.OPEN" : "TAG.CLOSE" )));
this._iconmap._setcolor((int)(BA.ObjectToNumber(((int)BA.ObjectToNumber(_cImport.Get((Object)("relayState")))==1) ? col._opencolor(this.ba) : col._closedcolor(this.ba))));
this._iconmap._settextcolor(Colors.White);
this._iconmap._setbordercolor((int)(BA.ObjectToNumber(((int)BA.ObjectToNumber(_cImport.Get((Object)("relayState")))==1) ? col._opencolor(this.ba) : col._closedcolor(this.ba))));
// A state of 1 fades the closed icon in and the open one out over 400 ms. Any other non-negative
// value does the reverse.
if ((int)BA.ObjectToNumber(_cImport.Get((Object)("relayState")))==1) { 
this._openicon._getview().SetVisibleAnimated((int) (400),false);
this._closedicon._getview().SetVisibleAnimated((int) (400),true);
 }else {
this._openicon._getview().SetVisibleAnimated((int) (400),true);
this._closedicon._getview().SetVisibleAnimated((int) (400),false);
 };
 };
 }else {
this._iconmap._setenabled(false);
this._openicon._setenabled(false);
this._closedicon._setenabled(false);
 };
 };
// Runs after all fields are copied, so the status is built from this update's values.
this._updatestatus(xc._buildmap(this.ba, this._data));
_remote_updatedistances();
return "";
}
/**
 * Stores one value without refreshing any view.
 */
public String  _putvalue(String _key,Object _data) throws Exception{
this._data.Put((Object)(_key),_data);
return "";
}
/**
 * Reads the keys status, color, icon and font2. The status text is shown upper-cased.
 */
public String  _updatestatus(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
if (this._xstatusaccess.IsInitialized()) { 
this._xstatusaccess._settext(BA.ObjectToString(_data.Get((Object)("status"))).toUpperCase());
 };
if (this._xcirclestatus.IsInitialized()) { 
this._xcirclestatus.setColor((int)(BA.ObjectToNumber(_data.Get((Object)("color")))));
this._xcirclestatus.setText(BA.ObjectToCharSequence(_data.Get((Object)("icon"))));
this._xcirclestatus.setFont((anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_data.Get((Object)("font2"))));
 };
return "";
}

	// Dispatches subs that are called by name.
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception
	{
		// The sender is stored before dispatch so the called sub can read it.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "CHANGEUSE")) {
			return _changeuse((Boolean) args[0]);
		}
		if (BA.fastSubCompare(sub, "RETURNICONNORMAL")) {
			return _returniconnormal();
		}
		if (BA.fastSubCompare(sub, "SETMAP")) {
			return _setdata((Map) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	public void _clsbottom_btnclick(Object sender) throws Exception {}

	public void _complete(boolean success) throws Exception {}

	public clscardacceso _getcard() throws Exception {
		return this;
	}

	public void _jobdone(httpjob job) throws Exception {}

	/**
	 * Keeps the click handler's locals as fields so they survive between resumptions.
	 */
	public static class ResumableSub_mBase_Click extends BA.ResumableSub {
		boolean _ismantacceso = false;
		b4xdialog _dialog = null;
		String _txt = "";
		PanelWrapper _p = null;
		boolean _cancontinue = false;
		Object _value = null;
		Map _mp = null;
		Common.ResumableSubWrapper _rs = null;
		boolean _rx1 = false;
		boolean _ret = false;
		clscardacceso parent;

		public ResumableSub_mBase_Click(clscardacceso parent) {
			this.parent = parent;
		}
	}
}
