// Stand-in for the B4A JavaObject library: calls methods, fields and constructors by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {

    public JavaObject InitializeContext(BA ba) {
        setObject(ba.activity != null ? ba.activity : ba.context != null ? ba.context : BA.applicationContext);
        return this;
    }

    /** The object becomes the class itself: RunMethod and GetField then reach its static members. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Constructor<?> c : classFor(className).getConstructors())
            if (fits(c, args)) {
                setObject(c.newInstance(convert(c.getParameterTypes(), args)));
                return this;
            }
        throw new NoSuchMethodException(className + ".<init>");
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        Object o = getObject();
        for (Class<?> c = target(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && fits(m, args)) {
                    m.setAccessible(true);
                    return m.invoke(o instanceof Class ? null : o, convert(m.getParameterTypes(), args));
                }
        throw new NoSuchMethodException(target().getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) throws Exception {
        Object o = getObject();
        return target().getField(name).get(o instanceof Class ? null : o);
    }

    /** A proxy of the interface whose calls raise eventName_event(methodName, args) to ba. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultValue) throws ClassNotFoundException {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        Class<?> c = classFor(interfaceName);
        return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                if (m.getName().equals("equals")) return proxy == a[0];
                return m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "JavaObject event " + event;
            }
            Object r = ba.raiseEvent(proxy, event, m.getName(), a == null ? new Object[0] : a);
            return r == null || m.getReturnType() == void.class ? defaultValue : r;
        });
    }

    private Class<?> target() {
        Object o = getObject();
        return o instanceof Class ? (Class<?>) o : o.getClass();
    }

    /** Loads a class, reading a dotted inner-class name (a.b.Outer.Inner) as a.b.Outer$Inner. */
    static Class<?> classFor(String name) throws ClassNotFoundException {
        for (String n = name; ; ) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int i = n.lastIndexOf('.');
                if (i < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, i) + "$" + n.substring(i + 1);
            }
        }
    }

    private static boolean fits(Executable e, Object[] args) {
        Class<?>[] t = e.getParameterTypes();
        if (t.length != args.length) return false;
        for (int i = 0; i < t.length; i++) {
            Object a = args[i];
            if (a == null) {
                if (t[i].isPrimitive()) return false;
            } else if (t[i].isPrimitive()) {
                if (!(a instanceof Number || a instanceof Boolean || a instanceof Character)) return false;
                if ((t[i] == boolean.class) != (a instanceof Boolean)) return false;
            } else if (!t[i].isInstance(a) && !(a instanceof AbsObjectWrapper && t[i].isInstance(((AbsObjectWrapper<?>) a).getObject())))
                return false;
        }
        return true;
    }

    private static Object[] convert(Class<?>[] t, Object[] args) {
        Object[] r = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            if (a instanceof AbsObjectWrapper && !t[i].isInstance(a)) a = ((AbsObjectWrapper<?>) a).getObject();
            if (a instanceof Number && t[i].isPrimitive()) {
                Number n = (Number) a;
                if (t[i] == int.class) a = n.intValue();
                else if (t[i] == long.class) a = n.longValue();
                else if (t[i] == float.class) a = n.floatValue();
                else if (t[i] == double.class) a = n.doubleValue();
                else if (t[i] == short.class) a = n.shortValue();
                else if (t[i] == byte.class) a = n.byteValue();
            }
            r[i] = a;
        }
        return r;
    }
}
