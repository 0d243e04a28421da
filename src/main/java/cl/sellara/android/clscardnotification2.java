package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** A notification card of the lists: a clscardnotification built from the notification map, shown read or unread. */
public class clscardnotification2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardnotification2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Map _notification = null;
public clscardnotification _card = null;
public boolean _adminmode = false;
public boolean busy = false;
public String  _class_globals() throws Exception{
_notification = new Map();
_card = new clscardnotification();
_adminmode = false;
return "";
}
public String  _initialize(BA _ba,Object _callback,B4XViewWrapper _parent,String _eventname,Map _data) throws Exception{
innerInitialize(_ba);
_notification = _data;
_card._initialize(ba,_callback,_parent,_eventname,_data);
return "";
}
public String  _setdata(Map _data) throws Exception{
_notification = _data;
_card._setmap(_data);
return "";
}
public String  _build() throws Exception{
_card._iscard = _adminmode; // the concierge's card: the unit, the resident it is for, the read mark and the photo panel
_card._buildcard();
return "";
}
public String  _refresh() throws Exception{
_card._getbase().RemoveAllViews();
_card._setmap(_notification);
_card._buildcard();
return "";
}
public String  _setread(boolean _read) throws Exception{
_card._setunvisibledcard(_read); // the concierge card's read mark, as _buildcard draws it from fechaLectura
return "";
}
public Map  _getdata() throws Exception{
return _notification;
}
public B4XViewWrapper  _asview() throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _card._getbase().getObject());
}
public B4XViewWrapper  _getview() throws Exception{
return _asview();
}
public B4XViewWrapper  _getcardpanel() throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _card._pdrawpanel.getObject()); // the card itself, on the list's ground
}
public B4XViewWrapper  _getbackground() throws Exception{
return _asview();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
