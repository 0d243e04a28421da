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

public Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/** Shows the count on the label (hidden at 0) on a round background with a stroke of the given dip. */
public String  setup(B4XViewWrapper _lbl,int _count,int _color,int _stroke) throws Exception{
if (!_lbl.IsInitialized()) return "";
_lbl.setText(BA.NumberToString(_count));
_lbl.SetTextAlignment("CENTER","CENTER");
_lbl.SetColorAndBorder(_color,_stroke,Common.Colors.White,(int) (Common.Min(_lbl.getWidth(),_lbl.getHeight()) / 2.0));
_lbl.setVisible(_count > 0);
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
