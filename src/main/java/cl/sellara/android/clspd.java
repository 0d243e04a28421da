/*
 * Shows a full-screen, semi-transparent overlay with a looping Lottie gears animation and a
 * single-line text label below it. `_initialize` builds the overlay hidden (alpha 0) and adds it
 * to the given parent view. `_show` sets the text, centers the label and makes the overlay visible
 * at once. `_hide` and its aliases fade it out. Both check `_panel` first, and `callSub` routes
 * the named subs `SHOW` and `BASE_RESIZE` here.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clspd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first `innerInitialize` loads the sub table
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only once per instance, but class globals run on every call, replacing the
     * fields with fresh objects. In shell mode they run directly through reflection, otherwise
     * through `raiseEvent2`.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clspd");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", clspd.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _propertyid = null;
public B4XViewWrapper _panel = null;
public B4XViewWrapper _loader = null;
public B4XViewWrapper.XUI _xui = null;
public cl.sellara.android.xuilabel _label = null;
public Object _tag = null;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns without resizing anything; the overlay's size is set once in `_initialize`.
 */
public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
/**
 * `_label` is only constructed here; `_initialize` configures it.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_panel = new B4XViewWrapper();
_loader = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_label = new cl.sellara.android.xuilabel();
_tag = new Object();
return "";
}
// Builds a transparent panel holding a looping Lottie gears animation.
public B4XViewWrapper  _createloader() throws Exception{
B4XViewWrapper _p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
// Full device width, with a height of 30% of the width, e.g. 1080 wide gives 324 tall.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width*0.3));
de.torviro.LottieAnimationViewwrapper _aiv = new de.torviro.LottieAnimationViewwrapper();
_aiv.Initialize(ba,"");
_p.AddView((android.view.View)(_aiv.getObject()),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
_aiv.setAnimationFromJson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lotties_gears.json"),cl.sellara.android.xc._cachekey(ba,(int) (10)));
// Cancels any running playback before setting infinite repeat, so `playAnimation` starts a fresh
// endless loop.
_aiv.cancelAnimation();
_aiv.setRepeatCount(android.animation.ValueAnimator.INFINITE);
_aiv.playAnimation();
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Keeps the animation view reachable from the returned panel through its tag.
_p.setTag(_aiv.getObject());
return _p;
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// Designer path: wraps the base view, saves its previous tag in `_tag`, then tags the view with
// this object.
_panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_tag = _panel.getTag();
_panel.setTag(this);
return "";
}
/**
 * Every hide-style alias routes to `_hide`. The no-argument show aliases call `_show` with an
 * empty string, which clears the label.
 */
public String  hide() throws Exception{ return _hide(); }
public String  dismiss() throws Exception{ return _hide(); }
public String  _close() throws Exception{ return _hide(); }
public String  _terminate() throws Exception{ return _hide(); }
public String  show() throws Exception{ return _show(""); }
public String  _show() throws Exception{ return _show(""); }
public String  _hide() throws Exception{
// Fades to alpha 0 over 300 ms; the panel stays attached to its parent.
if (_panel.IsInitialized()) { 
_panel.SetAlphaAnimated((int) (300),(float) (0));
};
return "";
}
/**
 * `_panel` is created whether or not `_p` is initialized, but the loader, label and attachment are
 * built only when `_p` is initialized.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,B4XViewWrapper _p) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_propertyid = _callback;
_panel = _xui.CreatePanel(ba,"");
if (_p.IsInitialized()) { 
_loader = _createloader();
// The loader is full width, so its horizontal offset is 0 and only the vertical offset centers it.
// On 1080x1920 the loader is 324 tall, giving (1920-324)/2 = 798.
_loader.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Center the loader on the screen
_panel.AddView((android.view.View)(_loader.getObject()),(int) (((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-_loader.getWidth()))/(double)2),(int) (((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-_loader.getHeight()))/(double)2),_loader.getWidth(),_loader.getHeight());
// The label starts with the `BTN.CONFIRM` string and is limited to one ellipsized line no wider
// than the device width minus 20 dip.
_label._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Text"),(Object)(cl.sellara.android.xc._getstring(ba,"BTN.CONFIRM")),(Object)("Font"),(Object)(cl.sellara.android.xc._getfont(ba,cl.sellara.android.xc._fontsize)),(Object)("TextColor"),(Object)(cl.sellara.android.col._textcolor(ba)),(Object)("MaxWidth"),(Object)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(Object)("Ellipsis"),(Object)(true),(Object)("SingleLine"),(Object)(true),(Object)("Color"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.Transparent)}));
// Label goes right below the loader
_panel.AddView((android.view.View)(_label._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_loader.getHeight()+_loader.getTop()),_label._getwidth(),_label._getheight());
// The overlay covers the whole screen with the background color before being made invisible.
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height);
_panel.setColor(cl.sellara.android.col._bgcolor(ba));
// Overlay starts hidden
_panel.SetAlphaAnimated((int) (0),(float) (0));
_p.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height);
};
return "";
}
public String  _show(String _txt) throws Exception{
if (_panel.IsInitialized()) { 
// Setting the text changes the label's width, so the left position is recomputed afterwards. E.g.
// a device width of 1080 and a label width of 400 give a left of 340.
_label._settext(_txt);
_label._setleft((int) (((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-_label._getwidth()))/(double)2));
// Appears instantly (0 ms) at alpha 0.8, leaving the content behind faintly visible.
_panel.SetAlphaAnimated((int) (0),(float) (0.8));
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BASE_RESIZE"))
	return _base_resize(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
if (BA.fastSubCompare(sub, "SHOW"))
	return _show((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
