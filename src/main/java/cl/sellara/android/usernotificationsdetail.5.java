package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class usernotificationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;

	public B4XViewWrapper rootPanel = null;

	public B4XViewWrapper.XUI xui = null;

	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;

	public b4ximageview _ximageview = null;

	public B4XViewWrapper footer = null;

	public main mainActivity = null;

	public xc uiHelper = null;

	public col colors = null;

	/**
	 * Runs the notification detail build as a resumable state machine: each case sets the next
	 * state and breaks back into the loop, and state -1 ends it.
	 */
	public static class ResumableSub_initGenerate extends BA.ResumableSub {
		public ResumableSub_initGenerate(usernotificationsdetail parent) {
			this.parent = parent;
		}

		int limit31;
		int step31;
		usernotificationsdetail parent;
		B4XViewWrapper _b4xv = null;
		List _listinfo = null;
		int _i = 0;
		Map _obj = null;
		clslabelitem _mnul = null;
		String[] _url = null;
		String _filename = "";
		int _h = 0;
		B4XViewWrapper.B4XBitmapWrapper _img = null;
		ImageViewWrapper _iv = null;
		B4XViewWrapper _pimage = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
this.state = 1;
parent.loadLayout();
parent.rootPanel.setColor(parent.colors.getOverlayColor(ba));
_b4xv = new B4XViewWrapper();
if (true) break;

case 1:
//if
this.state = 4;
// The buttons from an earlier run are detached first, so a rebuild does not leave a second pair in
// the footer.
if (parent.btnDeny.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.btnDeny.getView().getObject());
_b4xv.RemoveViewFromParent();
if (true) break;

case 4:
//if
this.state = 7;
if (parent.btnAuth.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.btnAuth.getView().getObject());
_b4xv.RemoveViewFromParent();
if (true) break;

case 7:
//try
this.state = 60;
// From here on, any exception in the body lands in state 59, which shows the error text instead of
// propagating.
this.catchState = 59;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 59;
parent._listdata._asview().setColor(parent.colors.getOverlayColor(ba));
parent._listdata._clear();
parent.cardNotification._initialize(ba,parent,parent.rootPanel,"notification",parent.uiHelper);
parent.cardNotification.busy = parent.__c.False;
parent.cardNotification.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.cardNotification.getView().getObject()),"");
// The title is the translated notice label followed by "#" and the notification id.
parent._actionbar.setTitle(parent.uiHelper.translate(ba,"TOAST.NOTICE")+" #"+BA.ObjectToString(parent.notificationData.Get((Object)("idNotificacion"))));
_listinfo = new List();
_listinfo.Initialize();
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("nombre"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"TAG.NAME"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("RUT"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"RUT"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("transport"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"TAG.TRANSPORT"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("pax"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"TAG.PAX"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("empresa"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"TAG.BUSINESS"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("PPU"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"TAG.LPLATE"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("vehiculo"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"TAG.VEHICLE"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("obsEmisor"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"NOTIFICATIONS.OBSADMIN"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("obsReceptor"),(Object)("tag"),(Object)(parent.uiHelper.translate(ba,"NOTIFICATIONS.OBSDESTINATION"))}).getObject());
if (true) break;

case 10:
//for
this.state = 44;
step31 = 1;
// An empty info list gives a limit of -1, so the loop body never runs.
limit31 = (int) (_listinfo.getSize()-1);
_i = (int) (0) ;
this.state = 61;
if (true) break;

case 12:
this.state = 13;
_obj = new Map();
_obj = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listinfo.Get(_i)));
if (true) break;

case 13:
//if
this.state = 43;
if (parent.notificationData.ContainsKey(_obj.Get((Object)("key")))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 42;
// A key that is present but holds an empty string gets no label row.
if ((parent.notificationData.Get(_obj.Get((Object)("key")))).equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_mnul = new clslabelitem();
_mnul._initialize(ba,parent,"");
_mnul.setCaption(BA.ObjectToString(_obj.Get((Object)("tag"))));
if (true) break;

case 19:
//if
this.state = 26;
if ((_obj.Get((Object)("key"))).equals((Object)("transport"))) { 
this.state = 21;
}else if((_obj.Get((Object)("key"))).equals((Object)("pax")) && (int)(BA.ObjectToNumber(parent.notificationData.Get(_obj.Get((Object)("key")))))>=0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 21:
this.state = 26;
// The stored transport value becomes part of a translation key, so a value "x" is looked up as
// "TAG.x".
_mnul.setText(parent.uiHelper.translate(ba,"TAG."+BA.ObjectToString(parent.notificationData.Get(_obj.Get((Object)("key"))))));
 if (true) break;

case 23:
this.state = 26;
_mnul.setText(BA.ObjectToString(parent.notificationData.Get(_obj.Get((Object)("key"))))+" "+parent.uiHelper.translate(ba,"TAG.PAX"));
 if (true) break;

case 25:
this.state = 26;
_mnul.setText(BA.ObjectToString(parent.notificationData.Get(_obj.Get((Object)("key")))));
 if (true) break;

case 26:
this.state = 27;
_mnul.setPadding(parent.__c.DipToCurrent(5));
_mnul.setSingleLine(parent.__c.False);
_mnul.setBackground(parent.colors.getRadioColor(ba));
_mnul.build();
_mnul.getPanel().setColor(parent.colors.getOverlayColor(ba));
if (true) break;

case 27:
//if
this.state = 30;
if ((_obj.Get((Object)("key"))).equals((Object)("pax")) && (int)(BA.ObjectToNumber(parent.notificationData.Get(_obj.Get((Object)("key")))))>=0) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnul.getPanel().getObject()),"");
 if (true) break;

case 30:
//if
this.state = 41;
if ((_obj.Get((Object)("key"))).equals((Object)("empresa"))) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
//if
this.state = 40;
if ((parent.notificationData.Get((Object)("url"))).equals("") == false) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
// the file name is the last segment of the URL
_url = parent.__c.Regex.Split("/",BA.ObjectToString(parent.notificationData.Get((Object)("url"))));
// The file name is the text after the last "/", e.g. "a/b/c.jpg" gives "c.jpg".
_filename = _url[_url.length-1];
 if (true) break;

case 36:
//if
this.state = 39;
if (parent.__c.File.Exists(parent.mainActivity._imagesdir,_filename)) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
// square thumbnail, three quarters of the label height, at the right edge
_h = (int) (_mnul.getPanel().getHeight()*0.75);
_img = new B4XViewWrapper.B4XBitmapWrapper();
_img = parent.xui.LoadBitmapResize(parent.mainActivity._imagesdir,_filename,(int) (_h-parent.__c.DipToCurrent(16)),(int) (_h-parent.__c.DipToCurrent(16)),parent.__c.True);
_iv = new ImageViewWrapper();
_iv.Initialize(ba,"");
_mnul.getPanel().AddView((View)(_iv.getObject()),(int) (_mnul.getPanel().getWidth()-_h-parent.__c.DipToCurrent(10)),parent.__c.DipToCurrent(8),_h,_h);
_iv.setBitmap((android.graphics.Bitmap)(parent.uiHelper.resizeBitmap(ba,_img,_iv.getWidth()).getObject()));
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 41;
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 62;
if (true) break;

case 44:
this.state = 45;
// Sleep(0) returns control here; the sub resumes at state 63 on a later call to resume.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 63;
return;

case 63:
this.state = 45;
if (true) break;

case 45:
//if
this.state = 48;
// The approve and deny buttons appear only when authorisation is required (reqAuth 1) and not yet
// given (autorizado 0).
if ((int)(BA.ObjectToNumber(parent.notificationData.Get((Object)("reqAuth"))))==1 && (int)(BA.ObjectToNumber(parent.notificationData.Get((Object)("autorizado"))))==0) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent.btnAuth._initialize(ba,parent,"btnAuth");
parent.btnAuth.setText(parent.uiHelper.translate(ba,"BTN.AUTH").toUpperCase());
parent.btnAuth.setStyle(parent.btnAuth._btn_info);
parent.btnAuth.setLEft(parent.uiHelper.scale(ba,50)-parent.__c.DipToCurrent(20));
parent.btnAuth.build();
// Both buttons are bottom-aligned in the footer; Auth starts 5dip right of the scaled midpoint and
// Deny starts 10dip from the left.
parent.footer.AddView((View)(parent.btnAuth.getView().getObject()),parent.uiHelper.scale(ba,50)+parent.__c.DipToCurrent(5),parent.footer.getHeight()-parent.btnAuth.getHeight(),parent.btnAuth.getWidth(),parent.btnAuth.getHeight());
parent.btnDeny._initialize(ba,parent,"btnDeny");
parent.btnDeny.setText(parent.uiHelper.translate(ba,"BTN.DENY").toUpperCase());
parent.btnDeny.setStyle(parent.btnDeny._btn_danger);
parent.btnDeny.setLEft(parent.uiHelper.scale(ba,50)-parent.__c.DipToCurrent(20));
parent.btnDeny.build();
parent.footer.AddView((View)(parent.btnDeny.getView().getObject()),parent.__c.DipToCurrent(10),parent.footer.getHeight()-parent.btnDeny.getHeight(),parent.btnDeny.getWidth(),parent.btnDeny.getHeight());
parent._listdata._asview().setColor(parent.colors.getOverlayColor(ba));
 if (true) break;

case 48:
//try
this.state = 57;
// The photo block has its own catch state 56, which records no message and only restores 59, so a
// failed photo still lets state 57 set the action bar button.
this.catchState = 56;
this.state = 50;
if (true) break;

case 50:
this.state = 51;
this.catchState = 56;
if (true) break;

case 51:
//if
this.state = 54;
if (parent.__c.File.Exists(parent.mainActivity._imagesdir,BA.ObjectToString(parent.notificationData.Get((Object)("hashNotificacion")))+".jpg")) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_pimage = new B4XViewWrapper();
_pimage = parent.xui.CreatePanel(ba,"pPhoto");
_pimage.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.uiHelper.scale(ba,100),parent.uiHelper.scale(ba,100));
_pimage.LoadLayout("xImageView",ba);
// After the layout loads at full width, the panel is narrowed by 40dip and shifted 20dip right,
// leaving a 20dip margin on each side.
_pimage.SetLayoutAnimated((int) (0),parent.__c.DipToCurrent(20),(int) (0),(int) (parent.uiHelper.scale(ba,100)-parent.__c.DipToCurrent(40)),(int) (parent.uiHelper.scale(ba,100)-parent.__c.DipToCurrent(40)));
_pimage.setTag((Object)(BA.ObjectToString(parent.notificationData.Get((Object)("hashNotificacion")))+".jpg"));
parent._ximageview.setImage(parent.mainActivity._imagesdir,BA.ObjectToString(parent.notificationData.Get((Object)("hashNotificacion")))+".jpg");
parent._ximageview.fill("FILL");
parent._ximageview.imageView.setWidth((int) (parent.uiHelper.scale(ba,100)-parent.__c.DipToCurrent(40)));
parent._ximageview.imageView.setLeft(parent.__c.DipToCurrent(20));
parent._ximageview.imageView.setTop(parent.__c.DipToCurrent(20));
parent._ximageview.setMarginBottom(parent.__c.DipToCurrent(20));
parent._ximageview.imageView.setHeight((int) (parent._ximageview.getImageHeight().getHeight()));
parent._ximageview.refresh();
// The panel is 20dip taller than the scaled image height, which leaves room for the bottom margin.
_pimage.setHeight((int) (parent._ximageview.getImageHeight().getHeight()+parent.__c.DipToCurrent(20)));
parent._listdata._add(_pimage,"");
 if (true) break;

case 54:
this.state = 57;
 if (true) break;

case 56:
this.state = 57;
this.catchState = 59;
 if (true) break;

case 57:
this.state = 60;
this.catchState = 59;
// Action bar button 0 is hidden only when autorizado equals -2.
parent._actionbar.getButton((int) (0)).setVisible(-2.0!=BA.ObjectToNumber(parent.notificationData.Get((Object)("autorizado"))));
 if (true) break;

case 59:
//catch
this.state = 60;
this.catchState = 0;
parent.uiHelper.showError(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 60:
this.state = -1;
this.catchState = 0;
 if (true) break;

case 61:
this.state = 44;
// The loop runs while _i stays within the limit in the direction of the step; with step 1 that is
// 0 up to size - 1.
if (this.step31 > 0 && _i <= limit31 || this.step31 < 0 && _i >= limit31) this.state = 12;
if (true) break;

case 62:
this.state = 61;
_i = ((int)(0 + _i + step31)) ;
if (true) break;
}
}
            catch (Exception e) {
// A catchState of 0 means no try block is active, so the exception propagates; otherwise control
// jumps to the catch state and the exception is kept for LastException.
if (catchState == 0)
	throw e;
else {
	state = catchState;
	ba.setLastException(e);
}
}
			}
		}
	}

}
