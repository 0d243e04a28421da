package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public b4a.example3.customlistview _listdata = null;
public b4a.example3.customlistview _listdata1 = null;
public b4a.example3.customlistview _listdata2 = null;
public anywheresoftware.b4a.objects.collections.Map sessionData = null;
public cl.sellara.android.clsbottomconfirm cacheMap = null;
public anywheresoftware.b4a.objects.RuntimePermissions permissions = null;
public cl.sellara.android.xc appUtils = null;
public cl.sellara.android.col badgeMenu = null;

// Requests the needed permissions one by one, then starts the scan.
public static class ResumableSub_btnScan_Click extends BA.ResumableSub {
public ResumableSub_btnScan_Click(cl.sellara.android.userble parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userble parent;
Object _value;
anywheresoftware.b4a.objects.collections.List _permissions = null;
anywheresoftware.b4a.phone.Phone _phone = null;
String _per = "";
String _permission = "";
boolean _result = false;
anywheresoftware.b4a.BA.IterableList group8;
int groupLen8,index8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_permissions = new anywheresoftware.b4a.objects.collections.List();
_phone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
// Android 12+ needs the Bluetooth runtime permissions as well
this.state = 6;
// From SDK 31 the Bluetooth scan and connect permissions are requested as well as fine location;
// older versions only ask for fine location.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=31) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_permissions = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("android.permission.BLUETOOTH_SCAN"),(Object)("android.permission.BLUETOOTH_CONNECT"),(Object)("android.permission.ACCESS_FINE_LOCATION")});
 if (true) break;

case 5:
this.state = 6;
_permissions = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("android.permission.ACCESS_FINE_LOCATION")});
 if (true) break;

case 6:
this.state = 13;
group8 = _permissions;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 14;
if (true) break;

case 8:
this.state = 9;
// Each permission is requested alone, and the sub suspends until b4xpage_permissionresult delivers
// the permission name and the granted flag.
parent.permissions.CheckAndRequest(ba,_per);
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 9;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 9:
this.state = 12;
// The first denied permission shows a toast and ends the sub here, so later permissions are never
// requested and startScan is not called.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence("No permission: "+_permission),anywheresoftware.b4a.keywords.Common.True);
return;

case 12:
this.state = 15;
 if (true) break;

case 13:
this.state = -1;
// Reached only after the loop has finished with every permission granted.
parent.startScan();
 if (true) break;

case 14:
this.state = 13;
// The loop index advances in state 15, after each granted result.
if (index8 < groupLen8) {
this.state = 8;
_per = anywheresoftware.b4a.BA.ObjectToString(group8.Get(index8));
}
 if (true) break;

case 15:
this.state = 14;
index8++;
if (true) break;
            }
        }
    }
}
public static class ResumableSub_initstart extends BA.ResumableSub {
public ResumableSub_initstart(cl.sellara.android.userble parent) {
this.parent = parent;
}
cl.sellara.android.userble parent;
anywheresoftware.b4a.objects.collections.List _actionicons = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
cl.sellara.android.clsinfo _cinfo = null;
cl.sellara.android.clsbutton _cbtn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// The screen is only built once the session data is available
this.state = 4;
// If sessionData is not initialized, nothing is built and the sub ends.
if (parent.sessionData.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Sleep(0) hands control back to the message loop once before the screen is built.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 5;
return;
case 5:
this.state = 4;
// The list is cleared first so that running this again does not duplicate the rows.
parent._listdata._clear();
parent._actionbar.setTitle(parent.appUtils.getString(ba,"DEVICEBLE.DEVICE"));
parent.cacheMap._initialize(ba,parent,"clsBottom",parent.root);
_actionicons = new anywheresoftware.b4a.objects.collections.List();
_actionicons.Initialize();
// The action is tagged "SCAN"; that tag is what tells this action apart.
_actionicons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("icon"),(Object)(parent.appUtils.getIconText(ba,983215)),(Object)("font"),(Object)(parent.appUtils.getIconFont(ba,parent.appUtils.iconFont)),(Object)("tag"),(Object)("SCAN"),(Object)("color"),(Object)(parent.badgeMenu.getCheckedColor(ba))}).getObject()));
parent._actionbar.setActions(_actionicons);
parent._actionbar.showActions(_actionicons);
parent._listdata._asview().setTag((Object)("GENERAL"));
parent._listdata1._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._listdata2._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both secondary lists stay hidden but are raised above the main list.
parent._listdata1._asview().BringToFront();
parent._listdata2._asview().BringToFront();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap is resized to fit 75 by 75, keeping its aspect ratio.
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"M5ATOM.RELAY.png",parent.appUtils.toPixels(ba,75.0),parent.appUtils.toPixels(ba,75.0),anywheresoftware.b4a.keywords.Common.True);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent.xui.CreatePanel(ba,"eLock");
// The panel height follows the loaded bitmap, so the image row is exactly as tall as the image.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.appUtils.toPixels(ba,100),_bmp.getHeight());
parent._listdata._add(_p,(Object)(""));
// The image view fills the panel, using the height set above.
_p.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),parent.appUtils.toPixels(ba,100),_p.getHeight());
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_cinfo = new cl.sellara.android.clsinfo();
_cinfo._initialize(ba,parent,"");
_cinfo.setText(parent.appUtils.getString(ba,"DEVICEBLE.INSTRUCT1")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+parent.appUtils.getString(ba,"DEVICEBLE.INSTRUCT2")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+parent.appUtils.getString(ba,"DEVICEBLE.INSTRUCT3")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+parent.appUtils.getString(ba,"DEVICEBLE.INSTRUCT4"));
_cinfo.build();
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _cinfo.getView().getObject())),(Object)(""));
_cbtn = new cl.sellara.android.clsbutton();
_cbtn._initialize(ba,parent,"btnStart");
_cbtn.setCaption(parent.appUtils.getString(ba,"DEVICEBLE.START").toUpperCase());
// The button is 20dip narrower than the image row. For example, with toPixels(100) at 360px and a
// density of 2, the width is 360 - 40 = 320px.
_cbtn.setWidth(parent.appUtils.toPixels(ba,100)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_cbtn.setMargin(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cbtn.build();
// The style is applied after build.
_cbtn.setStyle(_cbtn._btn_info);
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _cbtn.getView().getObject())),(Object)(""));
// A trailing 50dip spacer leaves room below the button.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent.appUtils.toView(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))).getObject())),(Object)(""));
 if (true) break;

case 4:
this.state = -1;
if (true) break;
            }
        }
    }
}
}
