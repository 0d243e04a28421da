package cl.sellara.android;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Resumable state machine behind the save button: each case is one step, "state" names the
	 * next step, and a negative state ends the run.
	 */
	public static class ResumableSub_SAVE_Click extends BA.ResumableSub {
		adminnotificationsadd parent;
		boolean _cancontinue = false;
		String _txterror = "";
		Map _oresuts = null;
		as_textfieldadvanced _localtxtfield = null;
		Map _mp = null;
		B4XViewWrapper _preq = null;
		Map _errormap = null;
		CanvasWrapper.BitmapWrapper _bmp1 = null;
		httpjob _joblocal = null;
		Map _map1 = null;
		auxerror500 _auxerror = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								// The form is reset and the payload is seeded from the extras
								// before any validation. A missing extra is caught by the
								// ContainsKey checks that follow.
								this.state = 1;
								parent._resetform();
								_cancontinue = Common.True;
								_txterror = "";
								_oresuts = new Map();
								_oresuts = Common.createMap(new Object[]{"idControl", parent._extras.Get("idControl"), "idUnidad", parent._extras.Get("idUnidad"), "notificationType", parent._extras.Get("notificationType")});
								if (true) break;

							// validate the required fields
							case 1:
								this.state = 4;
								// Every check also tests _cancontinue, so only the first failing
								// rule sets _txterror and all later checks are skipped.
								if (Common.Not(parent._extras.ContainsKey("idControl")) && _cancontinue) {
									this.state = 3;
								}
								if (true) break;

							case 3:
								this.state = 4;
								_cancontinue = Common.False;
								_txterror = parent._apputils._translate(ba, "VALIDATE.RECEIVER");
								if (true) break;

							case 4:
								this.state = 7;
								if (Common.Not(parent._extras.ContainsKey("notificationType")) && _cancontinue) {
									this.state = 6;
								}
								if (true) break;

							case 6:
								this.state = 7;
								_cancontinue = Common.False;
								_txterror = parent._apputils._translate(ba, "VALIDATE.NOTIFY-TYPE");
								if (true) break;

							case 7:
								this.state = 16;
								// Fields are only validated and sent when the form actually has
								// that view. Each view's tag must be a map whose "req" value of 1
								// marks the field as required.
								if (parent._formviews.ContainsKey("txtRUT") && _cancontinue) {
									this.state = 9;
								}
								if (true) break;

							case 9:
								this.state = 10;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtRUT");
								// The key is put first with an empty value so it is always sent,
								// even when the field is optional and left blank.
								_oresuts.Put("RUT", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 10:
								this.state = 15;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 12;
								} else {
									this.state = 14;
								}
								if (true) break;

							case 12:
								this.state = 15;
								_cancontinue = Common.False;
								_txterror = parent._apputils._translate(ba, "VALIDATE.MUST-RUT");
								if (true) break;

							case 14:
								this.state = 15;
								_oresuts.Put("RUT", _localtxtfield._gettext().trim().toUpperCase());
								if (true) break;

							case 15:
								this.state = 16;
								if (true) break;

							case 16:
								this.state = 25;
								if (parent._formviews.ContainsKey("txtNOMBRE") && _cancontinue) {
									this.state = 18;
								}
								if (true) break;

							case 18:
								this.state = 19;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtNOMBRE");
								_oresuts.Put("nombre", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 19:
								this.state = 24;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 21;
								} else {
									this.state = 23;
								}
								if (true) break;

							case 21:
								this.state = 24;
								_cancontinue = Common.False;
								_txterror = parent._apputils._translate(ba, "VALIDATE.MUST-NAME");
								if (true) break;

							case 23:
								this.state = 24;
								_oresuts.Put("nombre", _localtxtfield._gettext().trim().toUpperCase());
								if (true) break;

							case 24:
								this.state = 25;
								if (true) break;

							case 25:
								this.state = 32;
								if (parent._formviews.ContainsKey("txtTRANSPORT") && _cancontinue) {
									this.state = 27;
								}
								if (true) break;

							case 27:
								this.state = 28;
								_preq = new B4XViewWrapper();
								_preq = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._formviews.Get("txtTRANSPORT"));
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _preq.getTag());
								// The chosen option is put into the payload before it is checked.
								// An empty string means no transport was chosen.
								_oresuts.Put("transport", parent._optionsmap.Get("valTransport"));
								if (true) break;

							case 28:
								this.state = 31;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && parent._optionsmap.Get("valTransport").equals("")) {
									this.state = 30;
								}
								if (true) break;

							case 30:
								this.state = 31;
								_cancontinue = Common.False;
								_txterror = parent._apputils._translate(ba, "VALIDATE.MUST-TRANSPORT");
								if (true) break;

							case 31:
								this.state = 32;
								if (true) break;

							case 32:
								this.state = 39;
								if (parent._formviews.ContainsKey("txtPAX") && _cancontinue) {
									this.state = 34;
								}
								if (true) break;

							case 34:
								this.state = 35;
								_preq = new B4XViewWrapper();
								_preq = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._formviews.Get("txtPAX"));
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _preq.getTag());
								_oresuts.Put("pax", parent._optionsmap.Get("valPAX"));
								if (true) break;

							case 35:
								this.state = 38;
								// A value of -1 means no passenger count was chosen. The
								// comparison uses equals, so it only matches when the stored value
								// is a boxed integer -1.
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && parent._optionsmap.Get("valPAX").equals(-1)) {
									this.state = 37;
								}
								if (true) break;

							case 37:
								this.state = 38;
								_cancontinue = Common.False;
								_txterror = parent._apputils._translate(ba, "VALIDATE.MUST-PAX");
								if (true) break;

							case 38:
								this.state = 39;
								if (true) break;

							case 39:
								this.state = 48;
								if (parent._formviews.ContainsKey("txtEMPRESA") && _cancontinue) {
									this.state = 41;
								}
								if (true) break;

							case 41:
								this.state = 42;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtEMPRESA");
								_oresuts.Put("empresa", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 42:
								this.state = 47;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 44;
								} else {
									this.state = 46;
								}
								if (true) break;

							case 44:
								this.state = 47;
								_cancontinue = Common.False;
								_txterror = parent._apputils._translate(ba, "VALIDATE.MUST-COMPANY");
								if (true) break;

							case 46:
								this.state = 47;
								_oresuts.Put("empresa", _localtxtfield._gettext().trim().toUpperCase());
								// idService is only added when the company field passes
								// validation.
								_oresuts.Put("idService", parent._optionsmap.Get("idService"));
								if (true) break;

							case 47:
								this.state = 48;
								if (true) break;

							case 48:
								this.state = 57;
								if (parent._formviews.ContainsKey("txtPPU") && _cancontinue) {
									this.state = 50;
								}
								if (true) break;

							case 50:
								this.state = 51;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtPPU");
								_oresuts.Put("ppu", "");
								_oresuts.Put("vehiculo", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 51:
								this.state = 56;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 53;
								} else {
									this.state = 55;
								}
								if (true) break;

							case 53:
								this.state = 56;
								_cancontinue = Common.False;
								_txterror = parent._apputils._translate(ba, "VALIDATE.MUST-LP");
								if (true) break;

							case 55:
								this.state = 56;
								_oresuts.Put("PPU", _localtxtfield._gettext().trim().toUpperCase());
								_oresuts.Put("vehiculo", parent._extras.Get("vehiculo"));
								if (true) break;

							case 56:
								this.state = 57;
								if (true) break;

							case 57:
								this.state = 66;
								if (parent._formviews.ContainsKey("txtOBS") && _cancontinue) {
									this.state = 59;
								}
								if (true) break;

							case 59:
								this.state = 60;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtOBS");
								_oresuts.Put("obsEmisor", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 60:
								this.state = 65;
								// The required flag is read here, but both outcomes let the save
								// continue.
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 62;
								} else {
									this.state = 64;
								}
								if (true) break;

							// an empty observation does not block saving
							case 62:
								this.state = 65;
								if (true) break;

							case 64:
								this.state = 65;
								_oresuts.Put("obsEmisor", _localtxtfield._gettext().trim().toUpperCase());
								if (true) break;

							case 65:
								this.state = 66;
								if (true) break;

							case 66:
								this.state = 98;
								// A validation failure shows a warning toast and jumps straight to
								// the end. The overlay was never shown on this path, so it is not
								// hidden.
								if (Common.Not(_cancontinue)) {
									this.state = 68;
								} else {
									this.state = 70;
								}
								if (true) break;

							case 68:
								this.state = 98;
								_errormap = new Map();
								_errormap = Common.createMap(new Object[]{"msg", _txterror, "template", "WARNING"});
								Common.CallSubNew2(ba, parent._main.getObject(), "setToast", _errormap);
								if (true) break;

							case 70:
								this.state = 71;
								// The image key is always sent, as an empty string when no photo
								// exists.
								_oresuts.Put("image", "");
								if (true) break;

							// attach the photo, if one was taken
							case 71:
								this.state = 74;
								if (Common.File.Exists(parent._main._imagesdir, "photoMail.jpg")) {
									this.state = 73;
								}
								if (true) break;

							case 73:
								this.state = 74;
								_bmp1 = new CanvasWrapper.BitmapWrapper();
								_bmp1.Initialize(parent._main._imagesdir, "photoMail.jpg");
								// The photo is sent as a JPG encoded by the Base64 codec.
								_oresuts.Put("image", parent._base64codec.encodeImage(ba, (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _bmp1.getObject()), "JPG"));
								if (true) break;

							case 74:
								this.state = 97;
								// From here until step 97 clears it, any exception in the send and
								// reply handling jumps to step 96. Step 96 logs it and still falls
								// through to 97, so the loading overlay is hidden.
								this.catchState = 96;
								// This overrides the 97 set just above, so the send step always
								// runs next.
								this.state = 76;
								if (true) break;

							// send the notification
							case 76:
								this.state = 77;
								this.catchState = 96;
								parent._loadingoverlay._show(parent._apputils._translate(ba, "NOTIFICATIONS.UPDATE"));
								_joblocal = new httpjob();
								_joblocal._initialize(ba, "", parent);
								_joblocal = parent._apputils._postjson(ba, "/admin/notifications/add", _joblocal, _oresuts);
								_joblocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
								// The timeout is in milliseconds, so 10000 gives the request 10
								// seconds.
								_joblocal._getrequest().setTimeout(10000);
								// Suspends until the "jobdone" event for this job fires. The sub
								// then resumes at step 99, which takes the finished job from
								// result[0] and continues at step 77.
								Common.WaitFor("jobdone", ba, this, _joblocal);
								this.state = 99;
								return;

							case 77:
								this.state = 94;
								if (_joblocal._success) {
									this.state = 79;
								} else {
									this.state = 93;
								}
								if (true) break;

							case 79:
								this.state = 80;
								_map1 = new Map();
								_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
								if (true) break;

							case 80:
								this.state = 91;
								// An expired session, signalled by codeLogin -2, takes priority
								// over the result code and logs the user out.
								if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
									this.state = 82;
								} else if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
									this.state = 84;
								} else {
									this.state = 90;
								}
								if (true) break;

							// session expired
							case 82:
								this.state = 91;
								Common.CallSubDelayed(ba, parent._main.getObject(), "unLog");
								if (true) break;

							case 84:
								this.state = 85;
								if (true) break;

							case 85:
								// The temporary photo is deleted only after the server reports
								// code 0. After any failure it stays for the next attempt.
								this.state = 88;
								if (Common.File.Exists(parent._main._imagesdir, "photoMail.jpg")) {
									this.state = 87;
								}
								if (true) break;

							case 87:
								this.state = 88;
								Common.File.Delete(parent._main._imagesdir, "photoMail.jpg");
								if (true) break;

							// back to the notifications list and refresh it
							case 88:
								// The page switch happens before this form is reset. The list
								// refresh is posted with CallSubDelayed, so it runs after this sub
								// returns.
								this.state = 91;
								parent._pages._getmanager(ba)._showpage("pAdminNotifications");
								parent._apputils._setcurrentpage(ba, "pAdminNotifications");
								parent._initlocalvalues();
								parent._initstart();
								Common.CallSubDelayed(ba, parent._pages._getpage(ba, "pAdminNotifications"), "REFRESH_CLICK");
								if (true) break;

							case 90:
								this.state = 91;
								_errormap = new Map();
								_errormap = Common.createMap(new Object[]{"msg", _txterror, "template", "DANGER"});
								Common.CallSubNew2(ba, parent._main.getObject(), "setToast", _errormap);
								if (true) break;

							case 91:
								this.state = 94;
								if (true) break;

							case 93:
								// A failed HTTP job shows the error panel inside the current page
								// view.
								this.state = 94;
								_auxerror = new auxerror500();
								_auxerror._initialize(ba, parent._pageview);
								_auxerror._show();
								if (true) break;

							case 94:
								this.state = 97;
								// The job is released after both success and failure replies. An
								// exception thrown before this step skips it and goes to step 96
								// instead.
								_joblocal._release();
								if (true) break;

							case 96:
								this.state = 97;
								this.catchState = 0;
								parent._apputils._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
								if (true) break;

							case 97:
								this.state = 98;
								// Clears the catch state so that exceptions after the send are no
								// longer routed to the logging step.
								this.catchState = 0;
								parent._loadingoverlay._hide();
								if (true) break;

							case 98:
								this.state = -1;
								if (true) break;

							case 99:
								this.state = 77;
								_joblocal = (httpjob) result[0];
								if (true) break;

							default:
								if (true) break;
						}
					}
				} catch (Exception e) {
					// With no catch state set, the exception propagates to the caller. Otherwise
					// execution jumps to the catch step and the error stays readable through
					// LastException.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}

}
