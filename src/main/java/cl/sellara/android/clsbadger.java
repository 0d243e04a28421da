package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Turns a label into a round count badge. */
public class clsbadger extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbadger");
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
/** Shows the count in a round badge of the given colour and white stroke at the label's top right corner (removed at 0); the label keeps its own text. */
public String  setup(B4XViewWrapper _lbl,int _count,int _color,int _stroke) throws Exception{
if (!_lbl.IsInitialized() || !_lbl.getParent().IsInitialized()) return "";
B4XViewWrapper _p = _lbl.getParent();
for (int _i = _p.getNumberOfViews() - 1; _i >= 0; _i--) {
if (_p.GetView(_i).getTag() == _lbl.getObject()) _p.GetView(_i).RemoveViewFromParent();
}
if (_count <= 0) return "";
int _size = Common.DipToCurrent(16);
anywheresoftware.b4a.objects.LabelWrapper _l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
B4XViewWrapper _b = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _l.getObject());
_b.setTag(_lbl.getObject());
_b.setText(BA.NumberToString(_count));
_b.setTextColor(((android.widget.TextView) _lbl.getObject()).getCurrentTextColor()); // the label's own text colour, which reads on the badge colour its caller gives
_b.setFont(B4XViewWrapper.XUI.CreateDefaultBoldFont(10));
_b.SetTextAlignment("CENTER","CENTER");
int _w = (int) Common.Max(_size,xc._measuretext(ba,_b).getWidth() + Common.DipToCurrent(4)); // a count of three digits widens the badge, its number whole
_p.AddView((android.view.View)(_b.getObject()),_lbl.getLeft() + _lbl.getWidth() - _w / 2,(int) Common.Max(0,_lbl.getTop() - _size / 2),_w,_size);
_b.SetColorAndBorder(_color,_stroke,Common.Colors.White,_size / 2);
return "";
}
/** A skin above 0 fills the badge with the checked colour, else with the focus colour. */
public String  styleBadge(B4XViewWrapper _lbl,int _skin,int _textcolor) throws Exception{
if (!_lbl.IsInitialized()) return "";
_lbl.setTextColor(_textcolor);
_lbl.SetColorAndBorder(_skin > 0 ? col._getcheckedcolor(ba) : col._getfocuscolor(ba),0,0,(int) (Common.Min(_lbl.getWidth(),_lbl.getHeight()) / 2.0));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
