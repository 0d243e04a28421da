/*
 * Takes a photo with the system camera and turns it into a bitmap. TakePicture runs as a resumable
 * state machine. It clears a temp file, builds an IMAGE_CAPTURE intent that points at that file's
 * provider URI, and waits for the Start sub of keeprunningservice to complete. It then launches
 * the camera through opencamera and waits for the ion_event result. On success it loads the saved
 * file, rotates it by its EXIF orientation and resizes it. If no file was saved, it reads the
 * bitmap in the intent's "data" extra instead. Errors go to xc.showError, and those raised before
 * processing also show a toast.
 */
package cl.sellara.android;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class auxclscamera extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call. The sub table is static, so it is loaded once and
     * then shared by every instance. Afterwards class_globals runs, by reflection in shell mode
     * and as a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxclscamera");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", auxclscamera.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public cl.sellara.android.mediachooser _chooser = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public String _eventname = "";
public Object _propertyid = null;
public String _tempfilename = "";
public Object _module = null;
public String _lastimagepath = "";
/**
 * Of these module references, the picture flow reads only _main, for the provider's temp dir and
 * file URIs, and _xc, for showing errors.
 */
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xc _xc = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
return "";
}
/**
 * The temp file name set here is the one TakePicture deletes, passes to the camera as its output
 * URI, and later reads back.
 */
public String  _class_globals() throws Exception{
_chooser = new cl.sellara.android.mediachooser();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_eventname = "";
_propertyid = new Object();
_tempfilename = "tempimage.jpg";
_module = new Object();
_lastimagepath = "";
return "";
}
public void  _complete(boolean _result) throws Exception{
}
/**
 * Must run before takepicture, because innerInitialize creates the ba that the later calls use.
 * The module argument is stored in _propertyid, not _module, which opencamera later overwrites
 * with the event proxy.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_propertyid = _module;
_chooser._initialize(ba,this,"chooser");
return "";
}
public void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Wraps this object to call getBA, then calls startActivityForResult on that BA. The
 * IOnActivityResult proxy uses the prefix "ion", which is why the result arrives at ion_event. The
 * proxy is also kept in _module.
 */
public String  _opencamera(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
JavaObject _jome = null;
JavaObject _jo = null;
_jome = new JavaObject();
_jome = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jome.RunMethod("getBA",(Object[]) Common.Null));
// The event object forwards onActivityResult to the ion_event sub
_jo.RunMethod("startActivityForResult",new Object[]{(Object)(_module = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null)),(Object)(_i.getObject())});
return "";
}
public String  _shutdown() throws Exception{
return "";
}
/**
 * Returns after the first resume call. The rest of the sub runs later, when the awaited events
 * arrive.
 */
public void  _takepicture(int _targetwidth,int _targetheight) throws Exception{
ResumableSub_TakePicture rsub = new ResumableSub_TakePicture(this,_targetwidth,_targetheight);
rsub.resume(ba, null);
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) _args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Fields hold the sub's locals across suspensions. state picks the next block to run. catchState
 * names the block an exception jumps to, and 0 means the exception is rethrown.
 */
public static class ResumableSub_TakePicture extends BA.ResumableSub {
public ResumableSub_TakePicture(cl.sellara.android.auxclscamera parent,int _targetwidth,int _targetheight) {
this.parent = parent;
this._targetwidth = _targetwidth;
this._targetheight = _targetheight;
}
cl.sellara.android.auxclscamera parent;
int _targetwidth;
int _targetheight;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
Object _u = null;
boolean _unused = false;
String _methodname = "";
Object[] _args = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
ExifUtils _exif = null;
anywheresoftware.b4j.object.JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
// Deleting first means the File.Exists check after the camera returns only sees a file written by
// this capture, not a stale one.
File.Delete(parent._main._provider._tempdir,parent._tempfilename);
_u = parent._main._provider.getFileUri(parent._tempfilename);
// "output" is the standard extra that tells the camera where to write the full-size image.
_i.PutExtra("output",_u);
if (true) break;

case 1:
//try
this.state = 30;
// Any failure while starting the service or the camera jumps to state 29, which shows the toast
// and the error.
this.catchState = 29;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 29;
// Suspends until the Start sub completes. Its boolean result arrives in result[0] at state 31.
parent.__c.WaitFor("complete", ba, this, parent.__c.CallSubNew(ba, cl.sellara.android.keeprunningservice.getObject(), "Start"));
this.state = 31;
return;
case 31:
this.state = 4;
_unused = (Boolean) result[0];
;
parent._opencamera(_i);
// Resumes at state 32 with the method name in result[0] and the args in result[1]. args[0] is the
// result code and args[1] is the returned Intent.
parent.__c.WaitFor("ion_event", ba, this, null);
this.state = 32;
return;
case 32:
this.state = 4;
_methodname = (String) result[0];
_args = (Object[]) result[1];
;
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
if (true) break;

case 4:
//if
this.state = 27;
// -1 is Activity.RESULT_OK
if (-1.0 == BA.ObjectToNumber(_args[(int) (0)])) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//try
this.state = 26;
// Failures while decoding or rotating go to state 25, which shows the error without the camera
// toast.
this.catchState = 25;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 25;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)]));
if (true) break;

case 10:
//if
this.state = 23;
// The saved file wins. Without it, the "data" extra is used. If neither exists, _bmp stays the
// empty wrapper created at state 32.
if (File.Exists(parent._main._provider._tempdir,parent._tempfilename)) { 
this.state = 12;
}else 
{
if (_in.HasExtra("data")) { 
this.state = 22;
}}
if (true) break;

case 12:
this.state = 13;
_exif = new ExifUtils();
_exif.Initialize(parent._main._provider._tempdir,parent._tempfilename);
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// Both sample limits get the larger target side, so 800x600 becomes 800x800. This keeps the sample
// large enough even after a 90 or 270 degree rotation swaps the sides.
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_bmp, (Bitmap) parent.__c.LoadBitmapSample(parent._main._provider._tempdir,parent._tempfilename,(int) (parent.__c.Max(_targetwidth,_targetheight)),(int) (parent.__c.Max(_targetwidth,_targetheight))).getObject());
if (true) break;

case 13:
//select
this.state = 20;
// Returns the index of the matching value: "3" gives 0 and a 180 rotation, "6" gives 1 and 90, "8"
// gives 2 and 270. Any other orientation matches nothing and goes to state 20 unrotated.
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
this.state = 15;
break; }
case 1: {
this.state = 17;
break; }
case 2: {
this.state = 19;
break; }
}
if (true) break;

case 15:
this.state = 20;
_bmp = _bmp.Rotate((int) (180));
if (true) break;

case 17:
this.state = 20;
_bmp = _bmp.Rotate((int) (90));
if (true) break;

case 19:
this.state = 20;
_bmp = _bmp.Rotate((int) (270));
if (true) break;

case 20:
this.state = 23;
;
// Keeps the aspect ratio inside the target box. For example, a 3000x4000 image into 800x600 scales
// by min(0.267, 0.15) = 0.15, giving 450x600.
_bmp = _bmp.Resize(_targetwidth,_targetheight,parent.__c.True);
if (true) break;

case 22:
this.state = 23;
_jo = new anywheresoftware.b4j.object.JavaObject();
// This bitmap from the extra is neither rotated nor resized.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _in.getObject());
// Without an output file the camera returns a bitmap in the "data" extra
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _jo.RunMethodJO("getExtras",(Object[]) Common.Null).RunMethod("get",new Object[]{"data"}));
if (true) break;

case 23:
this.state = 26;
;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 29;
parent._xc.showError(parent.getActivityBA(),BA.ObjectToString(parent.__c.LastException(parent.getActivityBA())));
 if (true) break;

case 26:
this.state = 27;
this.catchState = 29;
;
 if (true) break;

case 27:
this.state = 30;
;
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
// catchState was reset to 0 above, so an exception thrown inside this handler propagates to the
// caller.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),parent.__c.True);
parent._xc.showError(parent.getActivityBA(),BA.ObjectToString(parent.__c.LastException(parent.getActivityBA())));
 if (true) break;

case 30:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            // Otherwise the exception is recorded so LastException can read it, and the loop
            // continues at the handler state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
