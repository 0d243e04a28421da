package cl.sellara.android;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper pageView = null;
	public String titleText = "";
	public String subtitleText = "";
	public Map fieldValues = null;
	public Map optionsMap = null;
	public clskeypad keypad = null;
	public zoomimageview _xzoomimageview = null;
	public mediachooser mediaChooser = null;
	public main mainActivity = null;
	public col colHelper = null;
	public b4xpages pages = null;

	public String _xtextfieldsingle_focuschanged (boolean hasFocus) throws Exception{
		as_textfieldadvanced sender = (as_textfieldadvanced) Common.Sender(ba);
		Map valuesSender = new Map();
		valuesSender = AbsObjectWrapper.ConvertToWrapper(valuesSender, (java.util.Map) sender._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
		
		// Losing focus validates a RUT; gaining focus on a RUT field opens the keypad.
		if (Common.Not(hasFocus)==true) {
			if (valuesSender.Get("tag").equals("RUT")) {
				String ss = sender._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1().trim(); 
				_validaterut(ss);
				
			} else if (valuesSender.Get("tag").equals("PPU")) {
				
			}
		}else {
			if (valuesSender.Get("tag").equals("RUT")) {
				_preparekeypad();
                keypad._show();
			}
		}
						
		// The keypad is only for the RUT field; hide it when another field is used
		if (valuesSender.Get("tag").equals("RUT") == false) {
			if (keypad._isvisible() == true) {
                keypad._hide();
			}
		}
				
		if (sender._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 instanceof java.util.Map) {
			Map valuesSender1 = new Map();
			valuesSender1 = AbsObjectWrapper.ConvertToWrapper(valuesSender1, (java.util.Map) sender._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
			if (valuesSender1.ContainsKey("tag")) {
				// Every focus change also stores the trimmed text in optionsMap under the field's
				// tag.
				optionsMap.Put(valuesSender1.Get("tag"), sender._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1().trim());
			}
		}
		
		return "";
	}
	
	public String _xtextfieldsingle_textchanged (String text) throws Exception{
		as_textfieldadvanced sender = (as_textfieldadvanced) Common.Sender(ba);
		
		// Empty text is ignored, so clearing a field keeps its previous value in optionsMap.
		if (text.equals(""));
		else {
			// Only when fieldValues holds "txtEMPRESA" are these fields also copied to their own
			// keys; errors are logged, not rethrown.
			if (fieldValues.ContainsKey("txtEMPRESA") == true) {
				if (sender._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 instanceof java.util.Map  ) {
					Map valuesSender = new Map();
					valuesSender = AbsObjectWrapper.ConvertToWrapper(valuesSender, (java.util.Map) sender._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
					try {
						if (valuesSender.Get("tag").equals("OBS")) {optionsMap.Put("valObs",text.trim());}
						if (valuesSender.Get("tag").equals("EMPRESA")) {optionsMap.Put("valEnterprise",text.trim());}
						if (valuesSender.Get("tag").equals("NOMBRE")) {optionsMap.Put("valName",text.trim());}
					}
					catch (Exception ex) {
						ba.setLastException(ex);
						xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
					}
				}
			}
			if (sender._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 instanceof java.util.Map) {
				Map valuesSender = new Map();
				valuesSender = AbsObjectWrapper.ConvertToWrapper(valuesSender, (java.util.Map) sender._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
				if (valuesSender.ContainsKey("tag")) {
					optionsMap.Put(valuesSender.Get("tag"), text.trim());
				}
			}
		}
		
		return "";
	}
		
	public String _xzoomimageview_click() throws Exception{ 
		_xzoomimageview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.SetVisibleAnimated(200, false);
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stored so Common.Sender returns this sender inside the called sub.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
			return _b4xpage_invisible();
		}
		if (BA.fastSubCompare(sub, "HOME_CLICK")) {
			return _home_click();
		}
		if (BA.fastSubCompare(sub, "INITLOCALVALUES")) {
			return _initlocalvalues();
		}
		if (BA.fastSubCompare(sub, "JOBDONE")) {
			return _jobdone((httpjob) args[0]);
		}
		if (BA.fastSubCompare(sub, "SETUSER")) {
			return _setuser((Map) args[0]);
		}
		// Any other name reports that the sub does not exist here.
		return BA.SubDelegator.SubNotFound;
	}

    public void _complete(boolean success) throws Exception {}

	// Lets the user pick a photo, scales it to 1000 px wide and saves it as photoMail.jpg.
	public static class ResumableSub_addPhoto_Click extends BA.ResumableSub {
		Common.ResumableSubWrapper _rs = null;
		boolean _rx = false;
		mediachooser._mediachooserresult _result = null;
		CanvasWrapper.BitmapWrapper _bmp = null;
		float _p = 0.0F;
		CanvasWrapper.BitmapWrapper _newimg = null;
		File.OutputStreamWrapper _ostream = null;
		adminnotificationsadd parent;
		Object _value;

		public ResumableSub_addPhoto_Click(adminnotificationsadd parent, Object value) {
			this.parent = parent;
			this._value = value;
		}

		@Override
		public void resume(BA ba, Object[] args) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					break;
				case 1:
					state = 4;
					// The chooser is initialized once, on first use, with the "chooser" event
					// prefix.
					if (!parent.mediaChooser.IsInitialized()) {
						state = 3;
					}
					break;
				case 3:
					state = 4;
					parent.mediaChooser._initialize(ba, parent, "chooser");
					break;
				case 4:
					state = 5;
					_rs = new Common.ResumableSubWrapper();
					_rs = b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0(parent.pageView);
					Common.WaitFor("complete", ba, this, _rs);
					// State is set after WaitFor so the resume lands in case 13, which stores the
					// boolean result and goes on to case 5.
					state = 13;
					return;
				case 5:
					state = 12;
					// Only a true result continues to the chooser; false ends the sub.
					if (_rx) {
						state = 7;
					}
					break;
				case 7:
					state = 8;
					Common.WaitFor("complete", ba, this,
							parent.mediaChooser._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7());
					// The resume lands in case 14, which stores the chooser result before case 8
					// checks Success.
					state = 14;
					return;
				case 8:
					state = 11;
					if (_result.Success) {
						state = 10;
					}
					break;
				case 10:
					state = 11;
					_bmp = new CanvasWrapper.BitmapWrapper();
					_bmp = Common.LoadBitmap(_result.MediaDir, _result.MediaFile);
					// The factor scales the width to exactly 1000 px, so a 4000 x 3000 photo gives
					// 0.25 and becomes 1000 x 750.
					_p = (float) (1000.0 / _bmp.getWidth());
					_newimg = new CanvasWrapper.BitmapWrapper();
					// Aspect ratio is not kept by Resize here, so the height is scaled by the same
					// factor by hand.
					_newimg = _bmp.Resize(1000.0F, _bmp.getHeight() * _p, false);
					_ostream = new File.OutputStreamWrapper();
					// Append is false, so each pick overwrites the previous photoMail.jpg.
					_ostream = File.OpenOutput(main._imagesdir, "photoMail.jpg", false);
					// JPEG at quality 80; the stream is closed before the photo is shown so the
					// file is complete.
					_newimg.WriteToStream(_ostream.getObject(), 80,
							BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
					_ostream.Close();
					parent._showphoto();
					break;
				case 11:
					state = 12;
					break;
				case 12:
					state = -1;
					break;
				case 13:
					state = 5;
					_rx = (Boolean) args[0];
					break;
				case 14:
					state = 8;
					_result = (mediachooser._mediachooserresult) args[0];
					break;
				default:
					break;
				}
			}
		}
	}

	// Shows the page; rebuilds it when the values held in main have changed since the last visit.
	public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
		boolean _dostart = false;
		adminnotificationsadd parent;

		public ResumableSub_B4XPage_Appear(adminnotificationsadd parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] args) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					parent.pageView.setColor(col._backgroundcolor(ba));
					_dostart = false;
					break;
				case 1:
					state = 4;
					// Unchanged titles skip the rebuild and go straight to showing the page.
					if (parent.titleText.equals(main._layoutsuffix)
							&& parent.subtitleText.equals(main._language)) {
						break;
					}
					state = 3;
					break;
				case 3:
					state = 4;
					// The new titles are stored first so the next appearance compares against
					// them.
					parent.titleText = main._layoutsuffix;
					parent.subtitleText = main._language;
					// Sleep(0) returns to the message loop once; the resume lands in case 10,
					// which flags the rebuild.
					Common.Sleep(ba, this, 0);
					state = 10;
					return;
				case 4:
					state = 9;
					if (_dostart) {
						state = 6;
					}
					break;
				case 6:
					state = 9;
					parent._b4xpage_created(parent.pageView);
					break;
				case 9:
					state = -1;
					parent.pageView.SetVisibleAnimated(300, true);
					// The keypad is brought above the page and hidden until a RUT field gets
					// focus.
					parent.keypad._getbase().BringToFront();
					parent.keypad._hide();
					break;
				case 10:
					state = 4;
					_dostart = true;
					break;
				default:
					break;
				}
			}
		}
	}
}
