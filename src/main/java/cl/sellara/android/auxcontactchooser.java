/*
 * Lets a caller pick a contact with the Android contact picker and receive it as a _ct record.
 * _initialize stores the callback object and an event name, and _pickcontact starts the picker
 * through the object returned by getActivityObject. The activity result comes back to _ion_event,
 * which reads the contact ID from the returned URI and fetches name, emails and phones through
 * contactsutils. It then formats and deduplicates the phones and passes the record to the callback
 * sub. _initialize must run before _pickcontact, since both later steps use the BA and callback it
 * sets.
 */
package cl.sellara.android;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

// auxiliar para seleccionar un contacto usando el contact chooser de Android
public class auxcontactchooser extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c;
	public Object sender;
	public Object callback;
	public String eventName;
	public dateutils dateUtils;
	/**
	 * Sub table shared by all instances; it is filled on the first initialization and reused
	 * afterwards.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Contact record handed to the callback; Initialize sets Name and ID to empty strings.
	 */
	public static class _ct {
		public boolean IsInitialized;
		public String Name;
		public List Phones;
		public String ID;
		public List Emails;
		public void Initialize() {
			IsInitialized = true;
			Name = "";
			Phones = new List();
			ID = "";
			Emails = new List();
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	public main mainInstance;
	public xc appUtils;
	public col colHelper;
	public firebasemessaging firebaseService;
	public keeprunningservice keepRunningService;
	public starter starter;
	public b4xpages pages;
	public b4xcollections collections;
	public base64encodedecodeimage imageCodec;
	public httputils2service httpService;
	public xuiviewsutils viewUtils;

	/**
	 * The BA is created only on the first call for this instance. class_globals then runs,
	 * resetting sender, callback and eventName to their defaults.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxcontactchooser");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
            
		}
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", auxcontactchooser.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 /**
  * Stores the sender for the framework and reports every sub name as not found.
  */
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
	}

public String _class_globals() throws Exception{
sender = new Object();
callback = new Object();
eventName = "";
return "";
}
// obtiene el BA de la actividad a través de JavaObject
public Object  getActivityObject() throws Exception {
// Wraps this instance and calls its getBA method by reflection; _startpickactivity calls
// startActivityForResult on the returned object.
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
return _jo.RunMethod("getBA", (Object[]) Common.Null);
}
/**
 * innerInitialize runs first because class_globals would otherwise overwrite the values set after
 * it. An event name of "Pick" becomes "Pick_contactchooser", which is later called as
 * "pick_contactchooser".
 */
public String  _initialize(BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
callback = _callback1;
eventName = _eventname1+"_contactchooser";
return "";
}
/**
 * _args[0] is the activity result code and _args[1] is the returned Intent.
 */
public Object  _ion_event(String _methodname,Object[] _args) throws Exception{
// -1 = RESULT_OK
if (-1.0 == BA.ObjectToNumber(_args[0])) { 
IntentWrapper _in = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
// el ID del contacto es el último segmento de la URI devuelta
String _id = _in.GetData().substring(_in.GetData().lastIndexOf("/")+1);
// For data ending in /contacts/42 the ID is "42". It is used as text for the name lookup and as
// the number 42 for the email and phone lookups, so a non-numeric segment makes parseDouble throw.
contactsutils _cu = new contactsutils();
_cu._initialize(ba);
_ct _contact = new _ct();
_contact.Initialize();
_contact.ID = _id;
_contact.Name = _cu._getcontactname(_id);
List _tmplistphones = new List();
_tmplistphones.Initialize();
List _emails = _cu._getemails((long) Double.parseDouble(_id));
List _tmplistemails = new List();
_tmplistemails.Initialize();
List _phones = _cu._getphones((long) Double.parseDouble(_id));
// With no phones the limit is -1 and the loop body never runs. Each number is formatted before
// deduplication.
int limitPhones = _phones.getSize()-1;
for (int _i = 0; _i <= limitPhones; _i++) {
contactsutils._cuphone _cuphone = (contactsutils._cuphone) _phones.Get(_i);
_tmplistphones.Add(xc._formatphone(getActivityBA(), _cuphone.Number));
}
int limitEmails = _emails.getSize()-1;
for (int _i = 0; _i <= limitEmails; _i++) {
_tmplistemails.Add(((contactsutils._cuemail) _emails.Get(_i)).Email);
}
_contact.Emails = _tmplistemails;
_contact.Phones = _removeduplicates(_tmplistphones);
// The callback sub is looked up by the lowercased event name, with the contact as its single
// argument.
Common.CallSubNew2(ba,callback,eventName.toLowerCase(),_contact);
} else {
// Any other result code, such as a cancelled picker, only shows a message and calls nothing back.
xc._showmessage(getActivityBA(),"ERROR");
}
return Common.Null;
}
/**
 * Keeps the first occurrence of each item in input order, comparing through IndexOf, so [a, b, a]
 * gives [a, b]. A null or uninitialized list is returned unchanged.
 */
public List  _removeduplicates(List _inputlist) throws Exception{
List _uniquelist = null;
Object _item = null;
int _i = 0;
if (_inputlist== null || Common.Not(_inputlist.IsInitialized())) { 
if (true) return _inputlist;};
_uniquelist = new List();
_uniquelist.Initialize();
{
final int step2 = 1;
final int limit3 = (int) (_inputlist.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit3) || (step2 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step2))  ) {
_item = _inputlist.Get(_i);
if (_uniquelist.IndexOf(_item)==-1) { 
_uniquelist.Add(_item);
 };
 }
};
if (true) return _uniquelist;
return null;
}
public String  _pickcontact() throws Exception{
IntentWrapper _contactpickerintent = null;
_contactpickerintent = new IntentWrapper();
_contactpickerintent.Initialize(_contactpickerintent.ACTION_PICK,"content://com.android.contacts/contacts");
_contactpickerintent.PutExtra("additional",(Object)("phone-multi"));
_startpickactivity(_contactpickerintent);
return "";
}
public String  _startpickactivity(IntentWrapper _i) throws Exception{
// The event proxy created on the next line is stored in sender, and startActivityForResult runs on
// the object from getActivityObject rather than on this class.
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getActivityObject());
// el resultado llega a ion_event a través de IOnActivityResult
_jo.RunMethod("startActivityForResult",new Object[]{sender = _jo.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null),_i.getObject()});
return "";
}
}
