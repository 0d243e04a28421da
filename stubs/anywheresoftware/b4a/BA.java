// Stand-in for the B4A runtime's BA: finds subs by name, raises events, runs resumable subs on the main looper.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public static Context applicationContext;
    private static Handler handler;
    /** Resumable subs waiting for an event (Wait For). */
    static final ArrayList<Waiter> waiters = new ArrayList<>();

    public Activity activity;
    public Service service;
    public Context context;
    public final BA parent;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    private Exception lastException;
    /** Every BA made (held weakly), so that an activity made again in the same process takes over from the old one. */
    private static final java.util.Set<BA> all = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>()));

    public static void activityRecreated(Activity old, Activity now) {
        synchronized (all) { for (BA b : all) if (b.activity == old) { b.activity = now; if (b.context == old) b.context = now; } }
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        all.add(this);
        this.parent = parent;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        if (parent != null) {
            activity = parent.activity;
            service = parent.service;
            context = parent.context;
        } else {
            context = applicationContext;
        }
    }

    public BA(Context context, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this((BA) null, eventsTarget, htSubs, className);
        this.context = context;
        if (context instanceof Activity) activity = (Activity) context;
        if (context instanceof Service) service = (Service) context;
        if (applicationContext == null && context != null) applicationContext = context.getApplicationContext();
    }

    private static IOnActivityResult pendingResult;

    /** Starts an activity for a result; the activity's onActivityResult hands it to ion through onActivityResult. */
    public void startActivityForResult(IOnActivityResult ion, android.content.Intent intent) {
        pendingResult = ion;
        activity.startActivityForResult(intent, 1);
    }

    public static void onActivityResult(int resultCode, android.content.Intent data) {
        IOnActivityResult ion = pendingResult;
        pendingResult = null;
        if (ion != null) ion.ResultArrived(resultCode, data);
    }

    public static Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            String name = m.getName();
            if (name.startsWith("_") && !htSubs.containsKey(name.substring(1).toLowerCase(cul))) {
                m.setAccessible(true);
                htSubs.put(name.substring(1).toLowerCase(cul), m);
            }
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        // allowDuringPause is ignored here, so events reach a paused activity too; the B4A runtime
        // drops an event meant for a paused activity unless that flag is true.
        event = event.toLowerCase(cul);
        if (params == null) params = new Object[0];
        if (resumeWaiter(sender, event, params)) return null;
        try {
            senderHolder.set(sender);
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissing) throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    /** Calls a sub with the given values converted to its parameter types. */
    public static Object invoke(Method m, Object target, Object[] params) throws Exception {
        try {
            return m.invoke(target, convertArgs(m.getParameterTypes(), params == null ? new Object[0] : params));
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        }
    }

    public static void addWaiter(BA ba, ResumableSub rsub, String event, Object sender) {
        waiters.add(new Waiter(ba, rsub, event, sender));
    }

    /** Forgets the subs waiting for target's event from an earlier sheet, whose answer will not come (a sheet shown anew). */
    public static void dropWaiters(Object target, String event) {
        waiters.removeIf(w -> w.ba.eventsTarget == target && w.event.equals(event.toLowerCase(cul)));
    }

    /** Resumes the sub that waits for rsub's Complete event. */
    public static void completeWaiter(ResumableSub rsub, Object value) {
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
            Waiter w = it.next();
            if (w.event.equals("complete") && w.sender instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) w.sender).getObject() == rsub) {
                it.remove();
                resume(w.ba, w.rsub, new Object[] {value});
                return;
            }
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler().post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              boolean throwErrorIfMissing, final Object[] params) {
        handler().post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
    }

    /** Resumes the first resumable sub of this module that waits for the event from this sender. */
    private boolean resumeWaiter(Object sender, String event, Object[] params) {
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
            Waiter w = it.next();
            if (w.ba.eventsTarget == eventsTarget && w.event.equals(event) && (w.sender == null || w.sender == sender
                    || (sender != null && w.sender instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) w.sender).getObject() == sender))) {
                it.remove();
                senderHolder.set(sender);
                resume(w.ba, w.rsub, params);
                return true;
            }
        }
        return false;
    }

    public static void resume(BA ba, ResumableSub rsub, Object[] result) {
        try {
            rsub.resume(ba, result);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    static RuntimeException asRuntime(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    static Object[] convertArgs(Class<?>[] types, Object[] params) throws Exception {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (p instanceof AbsObjectWrapper && !t.isInstance(p) && !t.isPrimitive()) p = ((AbsObjectWrapper<?>) p).getObject();
            if (AbsObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(p)) {
                @SuppressWarnings("unchecked") AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
                w.setObject(p);
                p = w;
            } else if (t == String.class && p != null && !(p instanceof String)) {
                p = ObjectToString(p);
            } else if (t.isPrimitive()) {
                if (t == boolean.class) p = p == null ? false : ObjectToBoolean(p);
                else if (t == char.class) p = p == null ? (char) 0 : ObjectToChar(p);
                else {
                    double d = p == null ? 0 : ObjectToNumber(p);
                    if (t == int.class) p = (int) d;
                    else if (t == long.class) p = (p instanceof Long) ? p : (long) d;
                    else if (t == double.class) p = d;
                    else if (t == float.class) p = (float) d;
                    else if (t == short.class) p = (short) d;
                    else if (t == byte.class) p = (byte) d;
                }
            }
            args[i] = p;
        }
        return args;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new NumberFormatException("Not a number: " + o);
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        if (o instanceof Number) return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }


    /** The index of the first value equal to o (numbers compare by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number ? ((Number) o).doubleValue() == ((Number) v).doubleValue()
                    : o != null && o.equals(v)) return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** "[field=value, …]" over the public fields of a B4X type. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (sb.length() > 1) sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                sb.append(f.getName()).append("=?");
            }
        }
        return sb.append(']').toString();
    }

    static final class Waiter {
        final BA ba;
        final ResumableSub rsub;
        final String event;
        final Object sender;

        Waiter(BA ba, ResumableSub rsub, String event, Object sender) {
            this.ba = ba;
            this.rsub = rsub;
            this.event = event;
            this.sender = sender;
        }
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }
}
