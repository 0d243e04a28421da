// Stand-in for the B4A runtime's keywords (Common): calls by name, resumable subs, small helpers.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.Arrays;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final Colors Colors = new Colors();
    public static final DateTime DateTime = new DateTime();
    public static final Bit Bit = new Bit();
    public static final Regex Regex = new Regex();
    public static final File File = new File();

    /** A running resumable sub, as handed to Wait For … Complete. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        BA.handler().postDelayed(() -> BA.resume(ba, rsub, null), Math.max(0, milliseconds));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        BA.addWaiter(ba, rsub, event.toLowerCase(BA.cul), sender);
    }

    /** Ends a resumable sub: whoever waits for its Complete event is resumed with the value. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
        BA.handler().post(() -> BA.completeWaiter(rsub, value));
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return callSub(ba, component, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        return callSub(ba, component, sub, arg1, arg2);
    }

    /** Services are modules of this process: their Service_Start sub runs now, on the caller's thread. */
    public static void StartService(BA ba, Object service) throws Exception {
        // StartingIntent is null and Service_Create never runs; the B4A runtime starts a real
        // Android service through an Intent, runs Service_Create first, and runs Service_Start
        // later on the main thread with that Intent.
        callSub(ba, service, "Service_Start", (Object) null);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        // Only posts the call to the main looper; B4A's CallSubDelayed also starts a service that
        // is not running, or holds the call until a paused activity resumes.
        BA.handler().post(() -> callSubNow(ba, component, sub));
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        BA.handler().post(() -> callSubNow(ba, component, sub, arg));
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        BA.handler().post(() -> callSubNow(ba, component, sub, arg1, arg2));
    }

    private static void callSubNow(BA ba, Object component, String sub, Object... args) {
        try {
            callSub(ba, component, sub, args);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Calls sub of a class instance (through its BA, so Wait For sees it), or a static sub of a module given
     * as its class (activities, services, code modules). The caller is the event's sender.
     */
    private static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
        Object sender = ba == null ? null : ba.eventsTarget;
        if (component instanceof B4AClass.ImplB4AClass) {
            BA target = ((B4AClass.ImplB4AClass) component).ba;
            return target == null ? null : target.raiseEvent(sender, sub, args);
        }
        if (component instanceof Class) {
            Class<?> cls = (Class<?>) component;
            BA target = moduleBA(cls);
            if (target != null) return target.raiseEvent(sender, sub, args);
            String name = "_" + sub.toLowerCase(BA.cul);
            for (Method m : cls.getDeclaredMethods()) {
                if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers())) {
                    BA.senderHolder.set(sender);
                    m.setAccessible(true);
                    return BA.invoke(m, null, args);
                }
            }
        }
        return null;
    }

    /** A module's own BA: its static field processBA, if it has one and it is set. */
    private static BA moduleBA(Class<?> cls) {
        try {
            Field f = cls.getField("processBA");
            return (BA) f.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba == null ? null : ba.getLastException());
        return e;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        // Copies the items into a new growable list; B4A's ArrayToList wraps the array itself, so
        // that list has a fixed size and Add or Remove throw.
        l.getObject().addAll(Arrays.asList(array));
        return l;
    }

    public static int DipToCurrent(int dip) {
        float density = BA.applicationContext == null ? 1f : BA.applicationContext.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    /** Format "" gives the value as B4A prints it (whole numbers without a decimal point). */
    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored; B4A smart strings also apply number formats such as 1.2 and the
        // date, time, datetime and xml formats, which this stub prints as plain values.
        if (value instanceof Number) return BA.NumberToString(((Number) value).doubleValue());
        return String.valueOf(value);
    }

    public static void LogImpl(String id, String message, int color) {
        // The id and color are ignored and every message goes to logcat at info level; in B4A the
        // color shows in the IDE log.
        BA.Log(message);
    }


    // views
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        android.util.DisplayMetrics m = anywheresoftware.b4a.objects.ViewWrapper.ctx(ba).getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = m.widthPixels;
        lv.Height = m.heightPixels;
        lv.Scale = m.density;
        return lv;
    }

    public static int PerXToCurrent(float percent, BA ba) { return (int) (GetDeviceLayoutValues(ba).Width * percent / 100); }
    public static int PerYToCurrent(float percent, BA ba) { return (int) (GetDeviceLayoutValues(ba).Height * percent / 100); }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        android.widget.Toast.makeText(BA.applicationContext, text, longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
    }

    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper LoadBitmap(Object dir, Object file) throws java.io.IOException {
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, String.valueOf(file));
        return b;
    }

    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper LoadBitmapResize(Object dir, String file, int w, int h, boolean keepRatio) throws java.io.IOException {
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, file, w, h, keepRatio);
        return b;
    }

    /** Loads the bitmap scaled down (keeping its ratio) to fit within w x h. */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper LoadBitmapSample(Object dir, String file, int w, int h) throws java.io.IOException {
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b = LoadBitmap(dir, file);
        // Decodes at full size and then resizes exactly; B4A's LoadBitmapSample decodes with a
        // sample size, so its bitmap can come out somewhat larger than w x h.
        return b.getWidth() > w || b.getHeight() > h ? b.Resize(w, h, true) : b;
    }

    // device
    public static void StartActivity(BA ba, Object activity) {
        android.content.Context c = ba.activity != null ? ba.activity : ba.context != null ? ba.context : BA.applicationContext;
        android.content.Intent i = intentFor(c, activity);
        if (!(c instanceof android.app.Activity)) i.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /** An Intent as given, or one for the component class (or the class a module's static getObject() names). */
    private static android.content.Intent intentFor(android.content.Context c, Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObject();
        if (o instanceof android.content.Intent) return (android.content.Intent) o;
        Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
        try {
            if (!android.content.Context.class.isAssignableFrom(cls)) cls = (Class<?>) cls.getMethod("getObject").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return new android.content.Intent(c, cls);
    }
}
