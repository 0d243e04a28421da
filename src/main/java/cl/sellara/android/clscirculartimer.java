/*
 * Draws a circular countdown ring on a B4XCanvas and animates it from full to empty over a set
 * duration. _initialize sets defaults. _designercreateview then binds the base view, reads colours
 * and stroke width from the designer properties and draws the first frame. _base_resize, reached
 * through callSub, recomputes the geometry when the size changes. Each animation runs as a
 * resumable loop that redraws through _drawprogress every 10 ms. The loop shares _currentvalue and
 * _animationgeneration with the instance, so starting a new animation stops the old one.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscirculartimer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table loaded by the first instance is reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Creates the BA only once per instance; a repeat call keeps it and only reruns the
        // globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscirculartimer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets the fields to their defaults: by
        // reflection in shell mode, otherwise through the event dispatcher.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clscirculartimer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _tag = "";
public Object _target = null;
public anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public float _centerx = 0f;
public float _centery = 0f;
public float _radius = 0f;
public float _strokewidth = 0f;
public int _colorfull = 0;
public int _colorempty = 0;
public int _arccolor = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
public float _currentvalue = 0f;
public int _duration = 0;
/**
 * Incremented by each animation start; a running loop stops once its captured copy no longer
 * matches.
 */
private int _animationgeneration = 0;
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
 * Starts a new resumable loop and runs it up to its first Sleep, so this returns after the first
 * frame is drawn.
 */
public void _animatevalueto(float _newvalue) throws Exception{
new ResumableSub_AnimateValueTo(this,_newvalue).resume(ba, null);
}
/**
 * Keeps the ring square using the smaller side: for 300 by 200 the view becomes 200 by 200, the
 * centre is (100, 100) and the radius is 100 minus 10 dip, while the canvas itself takes the full
 * 300 by 200.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_centerx = (float) (__c.Min(_width,_height)/(double)2);
_centery = (float) (__c.Min(_width,_height)/(double)2);
_radius = (float) (_centerx-__c.DipToCurrent((int) (10)));
_view.SetLayoutAnimated((int) (0),_view.getLeft(),_view.getTop(),(int) (__c.Min(_width,_height)),(int) (__c.Min(_width,_height)));
_canvas.Resize((float) (_width),(float) (_height));
_drawprogress(_currentvalue);
return "";
}
public String  _class_globals() throws Exception{
_tag = "";
_target = new Object();
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_centerx = 0f;
_centery = 0f;
_radius = 0f;
_strokewidth = 0f;
_colorfull = 0;
_colorempty = 0;
_arccolor = 0;
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_currentvalue = 0f;
_duration = 0;
return "";
}
/**
 * Stores the duration before starting, because the loop reads parent._duration on every step; this
 * also restarts the countdown from full.
 */
public String  _setduration(int _staytime) throws Exception{
_duration = _staytime;
_animatevalueto((float) (0));
return "";
}

/**
 * Must run after _initialize, which creates the canvas and XUI used here; the StrokeWidth property
 * replaces the 2 dip default.
 */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
_b = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_base));
_view = _b;
_view.SetLayoutAnimated((int) (0),_view.getLeft(),_view.getTop(),(int) (__c.Min(_view.getWidth(),_view.getHeight())),(int) (__c.Min(_view.getWidth(),_view.getHeight())));
_colorfull = _xui.PaintOrColorToColor(_props.Get((Object)("ColorFull")));
_colorempty = _xui.PaintOrColorToColor(_props.Get((Object)("ColorEmpty")));
_arccolor = __c.Colors.Transparent;
_strokewidth = (float) (__c.DipToCurrent((int) (BA.ObjectToNumber(_props.Get((Object)("StrokeWidth"))))));
_centerx = (float) (_view.getWidth()/(double)2);
_centery = (float) (_view.getHeight()/(double)2);
_radius = (float) (_centerx-__c.DipToCurrent((int) (10)));
_canvas.Initialize(_b);
_canvas.Initialize(_b);
_drawprogress(_currentvalue);
return "";
}
/**
 * The value is a percentage of the ring: 25 gives 90 degrees, so only the quarter clockwise from
 * the top is drawn in _colorfull over the _colorempty circle.
 */
public String  _drawprogress(float _value) throws Exception{
float _degrees = 0f;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _path = null;
_canvas.ClearRect(_canvas.getTargetRect());
_canvas.DrawCircle(_centerx,_centery,_radius,_colorempty,__c.False,_strokewidth);
_degrees = (float) (_value/(double)100*360);
// At 100 or above the full ring is drawn without clipping, which also covers values over 100.
if (_value<100) { 
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
// clip to the arc that covers the remaining share of the circle, starting at the top
_path.InitializeArc(_centerx,_centery,_radius+_strokewidth+__c.DipToCurrent((int) (1)),(float) (-90),_degrees);
_canvas.ClipPath(_path);
_canvas.DrawCircle(_centerx,_centery,_radius-__c.DipToCurrent((int) (0)),_colorfull,__c.False,_strokewidth+__c.DipToCurrent((int) (1)));
_canvas.RemoveClip();
 }else {
_canvas.DrawCircle(_centerx,_centery,_radius-__c.DipToCurrent((int) (0)),_colorfull,__c.False,_strokewidth+__c.DipToCurrent((int) (1)));
 };
// Filled circle in _arccolor, which _designercreateview sets to transparent.
_canvas.DrawCircle(_centerx,_centery,_radius+__c.DipToCurrent((int) (2)),_arccolor,__c.True,(float) (0));
_canvas.Invalidate();
return "";
}
public float  _getcurrentvalue() throws Exception{
return _currentvalue;
}
/**
 * innerInitialize must come first because it resets the fields that the following lines then set;
 * the duration is in milliseconds, since the loop compares it against DateTime.Now.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target1,String _eventname) throws Exception{
innerInitialize(_ba);
_tag = _eventname;
_target = _target1;
_duration = (int) (3000);
_strokewidth = (float) (__c.DipToCurrent((int) (2)));
return "";
}
public String  _setcurrentvalue(float _value) throws Exception{
_animatevalueto(_value);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only BASE_RESIZE is dispatched here; any other sub name returns SubNotFound so the caller can
// look elsewhere.
if (BA.fastSubCompare(sub, "BASE_RESIZE"))
	return _base_resize(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
return BA.SubDelegator.SubNotFound;
}

public static class ResumableSub_AnimateValueTo extends BA.ResumableSub {
public ResumableSub_AnimateValueTo(cl.sellara.android.clscirculartimer parent,float _newvalue) {
this.parent = parent;
this._newvalue = _newvalue;
}
cl.sellara.android.clscirculartimer parent;
float _newvalue;
long _starttime = 0L;
float _progress = 0f;
int _generation = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_starttime = parent.__c.DateTime.getNow();
_generation = ++parent._animationgeneration;
// Writing the target into _currentvalue lets a later call overwrite it, which makes this loop end
// at state 4 without drawing the final empty ring. A later call with the same value ends it too,
// through the generation count.
parent._currentvalue = _newvalue;
break;

case 1:
// keep animating until the duration has elapsed
this.state = 10;
// With a duration of 0 or less this test fails at once, so the ring is drawn empty and the loop
// never divides by the duration.
if (parent.__c.DateTime.getNow()<_starttime+parent._duration) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// Progress falls linearly from 100 to 0 whatever _newvalue is: after 750 ms of a 3000 ms duration
// it is 100 - 25 = 75.
_progress = (float) (100-((parent.__c.DateTime.getNow()-_starttime)/(double)parent._duration*100));
parent._drawprogress(_progress);
// Pauses 10 ms and returns; the scheduler then calls resume again, which continues at state 11.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 11;
return;
case 11:
this.state = 4;
break;

case 4:
this.state = 9;
if (_newvalue!=parent._currentvalue || _generation!=parent._animationgeneration) {
this.state = 6;
}
break;

case 6:
// a newer value has been set; stop this animation
this.state = 9;
return;

case 9:
this.state = 1;
break;

case 10:
this.state = -1;
// Reached only when time runs out before a newer animation takes over, and it draws the final
// empty ring.
parent._drawprogress((float) (0));
break;
}
}
}
}
}
