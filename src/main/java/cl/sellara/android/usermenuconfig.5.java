package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class usermenuconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper rootView = null;
	public B4XViewWrapper.XUI xui = null;
	public B4XViewWrapper view = null;
	public String languageCode = "";
	public clspd loadingOverlay = null;
	public main mainModule = null;
	public xc appUtils = null;
	public col colorHelper = null;
	public b4xpages pages = null;

	// Sets the new language on the server, stores the returned translations and rebuilds the page.
	public static class ResumableSub_languageChange extends BA.ResumableSub {
		public ResumableSub_languageChange(cl.sellara.android.usermenuconfig parent, Object value) {
			this.parent = parent;
			this.value = value;
		}

		cl.sellara.android.usermenuconfig parent;
		Object value;
		String txt = "";
		httpjob job = null;
		Map map = null;
		b4xdialog dialog = null;
		PanelWrapper panel = null;
		Common.ResumableSubWrapper rs = null;
		int rx = 0;
		auxerror500 auxError = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
						case -1:
							return;

						case 0:
							this.state = 1;
							break;
						case 1:
							this.state = 26;
							// State 25 catches anything outside the inner try, such as the request
							// setup, and skips job.release().
							this.catchState = 25;
							this.state = 3;
							if (true)
								break;

						case 3:
							this.state = 4;
							this.catchState = 25;

							txt = "";

							break;
						case 4:
							this.state = 11;
							// Any other value leaves the loader text empty, but the request is
							// still sent.
							if ((value).equals((Object) ("es"))) {
								this.state = 6;
							} else if ((value).equals((Object) ("en"))) {
								this.state = 8;
							} else if ((value).equals((Object) ("pt"))) {
								this.state = 10;
							}
							if (true)
								break;

						case 6:
							this.state = 11;

							txt = "Descargando español";

							break;
						case 8:
							this.state = 11;

							txt = "Downloading English";

							break;
						case 10:
							this.state = 11;

							txt = "Baixar de português";

							break;
						case 11:
							this.state = 12;

							// The in-memory language changes before the request, so it stays
							// changed even if the request fails; the key-value store is written
							// only on success.
							parent.mainModule._language = BA.ObjectToString(value);
							parent.loadingOverlay._show(txt);
							job = new httpjob();
							job._initialize(ba, "", parent);
							job = parent.appUtils.post(ba, "/public/user/lang/set", job, parent.__c.createMap(new Object[]{(Object) ("language"), (Object) (parent.mainModule._language)}));
							job.getRequest().SetHeader("User-Agent",
									new StringBuilder("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0").toString());
							// The timeout is in milliseconds, here 10 seconds.
							job.getRequest().setTimeout((int) (10000L));

							// Execution resumes at state 27 when jobdone fires; state 27 takes the
							// completed job from result[0] before state 12 checks success.
							parent.__c.WaitFor("jobdone", ba, this, (Object) (job));
							this.state = 27;
							return;
						case 12:
							this.state = 23;
							if (job.success) {
								this.state = 14;
							} else {
								this.state = 22;
							}
							if (true)
								break;

						case 14:
							this.state = 15;
							if (true)
								break;

						case 15:
							this.state = 20;
							// This inner handler covers JSON parsing and the page rebuild; states
							// 19 and 20 restore the outer handler 25.
							this.catchState = 19;
							this.state = 17;
							if (true)
								break;

						case 17:
							this.state = 20;
							this.catchState = 19;
							map = new Map();
							map = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
									job.getString())).ToMap();
							parent.mainModule.cacheMap = map;
							parent.mainModule._language = BA.ObjectToString(value);
							parent.mainModule._uihelper._setsetting("langMap",
									parent.mainModule.cacheMap.getObject());
							parent.mainModule._uihelper._setsetting("language", value);
							parent.loadingOverlay.createLoader();
							parent.view = new B4XViewWrapper();
							parent.xui = new B4XViewWrapper.XUI();

							dialog = new b4xdialog();
							dialog._initialize(ba, parent.rootView);
							dialog = parent.appUtils.initDialog(ba, dialog);
							panel = new PanelWrapper();
							panel = parent.appUtils.createPanel(ba, parent.rootView,
									parent.appUtils.getText(ba, "LOGIN.LANGUAGE"), "check.ok.json");

							rs = new Common.ResumableSubWrapper();
							rs = dialog.show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject()),
									"", "",
									parent.appUtils.getText(ba, "BTN.CONTINUE").toUpperCase());

							parent.appUtils.styleDialog(ba, dialog, parent.colorHelper.getInfoColor(ba),
									parent.__c.Colors.White);

							// Sleep(0) yields once so the dialog can be shown before _initstart
							// rebuilds the page in state 28.
							parent.__c.Sleep(ba, this, (int) (0));
							this.state = 28;
							return;
						case 19:
							this.state = 20;
							this.catchState = 25;

							parent.appUtils.showError(ba, BA.ObjectToString(parent.__c.LastException(ba)));
							break;
						case 20:
							this.state = 23;
							this.catchState = 25;

							break;
						case 22:
							this.state = 23;
							auxError = new auxerror500();
							auxError._initialize(ba, parent.rootView);
							auxError.show();
							break;
						case 23:
							this.state = 26;
							// Both the success and failure branches pass through here, so the job
							// is released whenever the request completed.
							job.release();
							parent.loadingOverlay.createLoader();
							break;
						case 25:
							this.state = 26;
							this.catchState = 0;
							parent.loadingOverlay.createLoader();
							break;
						case 26:
							this.state = -1;
							this.catchState = 0;
							break;
						case 27:
							this.state = 12;
							job = (httpjob) result[0];
							break;
						case 28:
							this.state = 20;
							parent._initstart();
							parent.__c.Sleep(ba, this, (int) (0));
							this.state = 29;
							return;
						case 29:
							this.state = 20;
							parent.__c.CallSubNew(ba, parent.pages.getPage(ba), "reB4XPage_Created");
							// Waits until the dialog closes; the button result is stored in rx.
							parent.__c.WaitFor("complete", ba, this, (Object) (rs));
							this.state = 30;
							return;
						case 30:
							this.state = 20;
							rx = (Integer) result[0];
							break;
					}
				} catch (Exception e) {
					// A catch state of 0 means no handler is active, so the exception propagates;
					// otherwise it jumps to the handler state and records the exception for
					// LastException in state 19.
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
