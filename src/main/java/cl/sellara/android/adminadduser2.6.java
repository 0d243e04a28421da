package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class adminadduser2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	/**
	 * Resumable state machine for saving a new user. Locals live as fields so they survive the
	 * returns made by WaitFor and Sleep.
	 */
	public static class ResumableSub_SAVE_Click extends BA.ResumableSub {
		BA.IterableList group50;
		BA.IterableList group54;
		BA.IterableList group58;
		int groupLen50;
		int groupLen54;
		int groupLen58;
		int index50;
		int index54;
		int index58;
		/**
		 * Set false by the first failed check. Later checks test it, so only the first error
		 * message reaches the toast.
		 */
		boolean _cancontinue = false;
		String _txterror = "";
		Map _odata = null;
		as_textfieldadvanced _localtxtfield = null;
		String _idunidad = "";
		List _listaccesos = null;
		List _listpolicies = null;
		List _listexclusions = null;
		String _k = "";
		String _datestartautorizado = "";
		String _dateendautorizado = "";
		as_textfieldadvanced _txtobservaciones = null;
		httpjob _joblocal = null;
		Map _map1 = null;
		auxerror500 _auxerror = null;
		adminadduser2 parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each state is one step of the resumable SAVE_Click sub; WaitFor and Sleep return and resume at the next state.
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					state = 1;
					_cancontinue = parent.__c.True;
					_txterror = "";
					_odata = new Map();
					_odata.Initialize();
					_odata.Put((Object)("idPropiedad"), (Object)(parent._xc._getidpropiedad(ba)));
					_odata.Put((Object)("idControl"), (Object)(parent._filtermap.Get((Object)("idControl"))));
					_odata.Put((Object)("movil"), (Object)(parent._filtermap.Get((Object)("movil"))));
					if (true) break;

				case 1:
					state = 8;
					// Each field is validated only if it is present in fieldvalues. A missing
					// field is skipped, not treated as an error.
					if (parent._fieldvalues.ContainsKey((Object)("txtNOMBRE")) && _cancontinue) { 
						state = 3;
					}
					if (true) break;

				case 3:
					state = 4;
					_localtxtfield = (as_textfieldadvanced)(parent._fieldvalues.Get((Object)("txtNOMBRE")));
					// The trimmed, upper-cased text is sent, but the emptiness test in the next
					// state reads the raw field again.
					_odata.Put((Object)("nombre"), (Object)(_localtxtfield._gettext().trim().toUpperCase()));
					if (true) break;

				case 4:
					state = 7;
					if (_localtxtfield._gettext().trim().equals("")) { 
						state = 6;
					}
					if (true) break;

				case 6:
					state = 7;
					_cancontinue = parent.__c.False;
					_txterror = parent._xc._translate(ba,"VALIDATE.NAME");
					if (true) break;

				case 7:
					state = 8;
					;
					if (true) break;

				case 8:
					state = 15;
					if (parent._fieldvalues.ContainsKey((Object)("txtAPELLIDO")) && _cancontinue) { 
						state = 10;
					}
					if (true) break;

				case 10:
					state = 11;
					_localtxtfield = (as_textfieldadvanced)(parent._fieldvalues.Get((Object)("txtAPELLIDO")));
					_odata.Put((Object)("apellido"), (Object)(_localtxtfield._gettext().trim().toUpperCase()));
					if (true) break;

				case 11:
					state = 14;
					if (_localtxtfield._gettext().trim().equals("")) { 
						state = 13;
					}
					if (true) break;

				case 13:
					state = 14;
					_cancontinue = parent.__c.False;
					_txterror = parent._xc._translate(ba,"VALIDATE.LASTNAME");
					if (true) break;

				case 14:
					state = 15;
					;
					if (true) break;

				case 15:
					state = 24;
					if (parent._fieldvalues.ContainsKey((Object)("txtEMAIL")) && _cancontinue) { 
						state = 17;
					}
					if (true) break;

				case 17:
					state = 18;
					_localtxtfield = (as_textfieldadvanced)(parent._fieldvalues.Get((Object)("txtEMAIL")));
					_odata.Put((Object)("email"), (Object)(_localtxtfield._gettext().trim().toUpperCase()));
					if (true) break;

				case 18:
					state = 23;
					if (_localtxtfield._gettext().trim().equals("")) { 
						state = 20;
					}
					else {
						// The validity check runs on the trimmed text in its original case, while
						// the uppercased copy is what goes into the request.
						if (parent.__c.Not(parent._xc._isvalidemail(ba,_localtxtfield._gettext().trim()))) { 
							state = 22;
						}
					}
					if (true) break;

				case 20:
					state = 23;
					_cancontinue = parent.__c.False;
					_txterror = parent._xc._translate(ba,"VALIDATE.EMAIL");
					if (true) break;

				case 22:
					state = 23;
					_cancontinue = parent.__c.False;
					_txterror = parent._xc._translate(ba,"VALIDATE.EMAIL2");
					if (true) break;

				case 23:
					state = 24;
					;
					if (true) break;

				case 24:
					state = 25;
					_idunidad = BA.ObjectToString(parent._fieldvalues.Get((Object)("idUnidad")));
					if (true) break;

				case 25:
					state = 30;
					// An idUnidad of "0" means no unit is chosen. Any other value, even after an
					// earlier failure, is stored in the request.
					if (_idunidad.equals(BA.NumberToString(0)) && _cancontinue) { 
						state = 27;
					}
					else {
						state = 29;
					}
					if (true) break;

				case 27:
					state = 30;
					_cancontinue = parent.__c.False;
					_txterror = parent._xc._translate(ba,"REGISTER.WARN5");
					if (true) break;

				case 29:
					state = 30;
					_odata.Put((Object)("idUnidad"), (Object)(_idunidad));
					if (true) break;

				case 30:
					state = 31;
					_listaccesos = new List();
					_listpolicies = new List();
					_listexclusions = new List();
					_listaccesos.Initialize();
					_listpolicies.Initialize();
					_listexclusions.Initialize();
					if (true) break;

				case 31:
					state = 48;
					// At least one selected access is required. When an earlier check has already
					// failed, this goes to the collection step anyway.
					if (_cancontinue && parent._selectedaccesses.getSize()==0) { 
						state = 33;
					}
					else {
						state = 35;
					}
					if (true) break;

				case 33:
					state = 48;
					_cancontinue = parent.__c.False;
					_txterror = parent._xc._translate(ba,"REGISTER.WARN6");
					if (true) break;

				case 35:
					state = 36;
					if (true) break;

				case 36:
					state = 39;
					// The loop runs through states 79, 38 and 80 and collects the map values, not
					// the keys. The loops for policies and exclusions follow the same pattern.
					group50 = parent._selectedaccesses.Keys();
					index50 = 0;
					groupLen50 = group50.getSize();
					state = 79;
					if (true) break;

				case 38:
					state = 80;
					// _k is shared by all three loops. It is valid only inside the loop that just
					// set it.
					_listaccesos.Add(parent._selectedaccesses.Get((Object)(_k)));
					if (true) break;

				case 39:
					state = 40;
					_odata.Put((Object)("accesses"), (Object)(_listaccesos.getObject()));
					if (true) break;

				case 40:
					state = 43;
					group54 = parent._pendingitems.Keys();
					index54 = 0;
					groupLen54 = group54.getSize();
					state = 81;
					if (true) break;

				case 42:
					state = 82;
					_listpolicies.Add(parent._pendingitems.Get((Object)(_k)));
					if (true) break;

				case 43:
					state = 44;
					_odata.Put((Object)("policies"), (Object)(_listpolicies.getObject()));
					if (true) break;

				case 44:
					state = 47;
					group58 = parent._itemmap.Keys();
					index58 = 0;
					groupLen58 = group58.getSize();
					state = 83;
					if (true) break;

				case 46:
					state = 84;
					_listexclusions.Add(parent._itemmap.Get((Object)(_k)));
					if (true) break;

				case 47:
					state = 48;
					_odata.Put((Object)("exclusions"), (Object)(_listexclusions.getObject()));
					if (true) break;

				case 48:
					state = 49;
					_datestartautorizado = "";
					if (true) break;

				case 49:
					state = 54;
					// Dates are sent only when greater than zero ticks. Otherwise an empty string
					// is sent.
					if (parent._datestart>0) { 
						state = 51;
					}
					if (true) break;

				case 51:
					state = 54;
					_datestartautorizado = parent.__c.DateTime.Date(parent._datestart);
					if (true) break;

				case 54:
					state = 55;
					_dateendautorizado = "";
					if (true) break;

				case 55:
					state = 60;
					if (parent._dateend>0) { 
						state = 57;
					}
					if (true) break;

				case 57:
					state = 60;
					_dateendautorizado = parent.__c.DateTime.Date(parent._dateend);
					if (true) break;

				case 60:
					state = 61;
					_odata.Put((Object)("dateStartAutorizado"), (Object)(_datestartautorizado));
					_odata.Put((Object)("dateEndAutorizado"), (Object)(_dateendautorizado));
					// Unlike the fields above, this one is read without a ContainsKey test, so it
					// must already be in fieldvalues.
					_txtobservaciones = (as_textfieldadvanced)(parent._fieldvalues.Get((Object)("txtOBSERVACIONES")));
					// Observations are sent as typed, without trimming or upper-casing.
					_odata.Put((Object)("reqInfo"), (Object)(_txtobservaciones._gettext()));
					if (true) break;

				case 61:
					state = 78;
					// Everything above still runs on failure. Only the request is skipped, and the
					// stored error message is shown as a warning toast.
					if (parent.__c.Not(_cancontinue)) { 
						state = 63;
					}
					else {
						state = 65;
					}
					if (true) break;

				case 63:
					state = 78;
					parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {"msg",(Object)(_txterror),"template","WARNING"})));
					if (true) break;

				case 65:
					state = 66;
					_odata.Put((Object)("auth"), (Object)(parent.__c.True));
					_joblocal = new httpjob();
					_joblocal._initialize(ba,"",parent);
					_joblocal = parent._xc._preparepostjob(ba,"/admin/users/add",_joblocal,_odata);
					_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
					// The timeout is in milliseconds: 10000 gives 10 seconds.
					_joblocal._getrequest().setTimeout((int) (10000));
					parent._progressdialog._show(parent._xc._translate(ba,"REGISTER.REGISTERING"));
					// Execution suspends here. The jobdone event for this job resumes it at state
					// 85 and passes the job in result[0].
					parent.__c.WaitFor("jobdone", ba, this, _joblocal);
					state = 85;
					return;
				case 85:
					state = 66;
					_joblocal = (httpjob) result[0];
					;
					if (true) break;

				case 66:
					state = 77;
					// _success false means the request itself failed. A reply with an error code
					// still arrives as success and is handled through "code".
					if (_joblocal._success) { 
						state = 68;
					}
					else {
						state = 76;
					}
					if (true) break;

				case 68:
					state = 69;
					_map1 = new Map();
					_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
					if (true) break;

				case 69:
					state = 74;
					// A code of 0 in the reply means the user was added. The "status" value is
					// used as a translation key in both branches.
					if (0==BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
						state = 71;
					}
					else {
						state = 73;
					}
					if (true) break;

				case 71:
					state = 74;
					// On success, this returns to the admin menu with units enabled before showing
					// the toast.
					parent._b4xpages._mainpage(ba)._download(parent.__c.createMap(new Object[] {"idPropiedadAdmin",(Object)(parent._xc._getidpropiedad(ba)),"units",(Object)(parent.__c.True)}));
					parent._b4xpages._mainpage(ba)._openpage("pAdminMenu");
					parent._xc._setcurrentpage(ba,"pAdminMenu");
					parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {"template","SUCCESS","msg",(Object)(parent._xc._translate(ba,BA.ObjectToString(_map1.Get((Object)("status")))))})));
					if (true) break;

				case 73:
					state = 74;
					parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {"msg",(Object)(parent._xc._translate(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),"template","DANGER"})));
					if (true) break;

				case 74:
					state = 77;
					;
					if (true) break;

				case 76:
					state = 77;
					_auxerror = new auxerror500();
					_auxerror._initialize(ba,parent._root);
					_auxerror._showerror();
					if (true) break;

				case 77:
					state = 78;
					// The job is released on every path that sent a request, whether it succeeded
					// or failed.
					_joblocal._release();
					// Sleep(0) yields once to the message loop before the sub ends.
					parent.__c.Sleep(ba,this,0);
					state = 86;
					return;
				case 86:
					state = 78;
					;
					;
					if (true) break;

				case 78:
					state = -1;
					;
					if (true) break;
				case 79: {
					state = 39;
					if (index50 < groupLen50) {
						state = 38;
						_k = BA.ObjectToString(group50.Get(index50));}
					;
					if (true) break;
				}
				case 80:
					state = 79;
					index50 = index50 + 0 + 1;
					;
					if (true) break;
				case 81: {
					state = 43;
					if (index54 < groupLen54) {
						state = 42;
						_k = BA.ObjectToString(group54.Get(index54));}
					;
					if (true) break;
				}
				case 82:
					state = 81;
					index54 = index54 + 0 + 1;
					;
					if (true) break;
				case 83: {
					state = 47;
					if (index58 < groupLen58) {
						state = 46;
						_k = BA.ObjectToString(group58.Get(index58));}
					;
					if (true) break;
				}
				case 84:
					state = 83;
					index58 = index58 + 0 + 1;
					;
					if (true) break;
				}
			}
		}
		}
}
