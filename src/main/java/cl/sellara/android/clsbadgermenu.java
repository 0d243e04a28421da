package cl.sellara.android;

import android.view.Gravity;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Paints a count badge (or a dot for True) in the top right corner of a menu icon. */
public class clsbadgermenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbadgermenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/** A count above 0 shows the number, True shows a dot; 0 or False removes the badge. */
public String  _setbadge(B4XViewWrapper _v,Object _count,Object _color) throws Exception{
B4XViewWrapper _b = null;
String _t = "";
int _size = 0;
if (!_v.IsInitialized()) return "";
for (int _i = _v.getNumberOfViews() - 1; _i >= 0; _i--) {
if ("badge".equals(_v.GetView(_i).getTag())) _v.GetView(_i).RemoveViewFromParent();
}
if (_count instanceof Boolean) _t = (Boolean) _count ? " " : "";
else if (BA.ObjectToNumber(_count) > 0) _t = BA.NumberToString((int) BA.ObjectToNumber(_count));
if (_t.equals("")) return "";
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(_t.trim());
_lbl.setTextColor(col._getinvertedcolor(ba)); // white, or black on the night's pale colours
_lbl.setGravity(Gravity.CENTER);
_b = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_b.setTag("badge");
_b.setFont(B4XViewWrapper.XUI.CreateDefaultBoldFont(10));
_size = _t.equals(" ") ? Common.DipToCurrent(8) : Common.DipToCurrent(16);
int _w = (int) Common.Max(_size,xc._measuretext(ba,_b).getWidth() + Common.DipToCurrent(4)); // a count of three digits widens the badge, its number whole
_v.AddView((View)(_b.getObject()),(int) Common.Max(0,_v.getWidth() - _w),0,_w,_size);
_b.SetColorAndBorder((int) BA.ObjectToNumber(_color),0,0,(int) (_size / 2.0));
return "";
}
public String  _addbadge(B4XViewWrapper _v,Object _count,Object _color) throws Exception{
return _setbadge(_v,_count,_color);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
