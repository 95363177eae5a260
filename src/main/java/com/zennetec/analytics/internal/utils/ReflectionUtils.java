/*
 * Reflection helpers that find and read or write fields, and find and call methods, by name or by
 * type, mostly searching up the superclass chain and forcing access with setAccessible. Two
 * breadth-first walks over a class, its interfaces and its superclasses test each type by name
 * pattern or by predicate. Stack-trace helpers scan the current thread's frames for one in a given
 * class hierarchy with a given method name, then return a frame a fixed number of steps further
 * out.
 */
package com.zennetec.analytics.internal.utils;

import android.app.Activity;
import android.app.Application;

import com.zennetec.analytics.SNAnalytics;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

public final class ReflectionUtils {

    /**
     * False for null; otherwise checks the object's runtime class and every type it extends or
     * implements.
     */
    public static boolean isInstanceOfNamed(String name, Object obj) {
        return obj != null && hasTypeNamed(name, obj.getClass());
    }

    /**
     * Breadth-first: each type's interfaces are queued before its superclass, and each type's
     * fully qualified name goes to RegexUtils.matches along with name. There is no visited set, so
     * an interface reachable along several paths is tested more than once.
     */
    public static boolean hasTypeNamed(String name, Class<?> cls) {
        LinkedList<Class<?>> types = new LinkedList<>();
        if (cls == null) return false;
        types.add(cls);

        Class<?> type;
        while (!types.isEmpty()) {
            type = types.poll();
            if (RegexUtils.matches(name, type.getName())) return true;

            for (Class t : type.getInterfaces()) {
                types.add(t);
            }

            Class<?> st = type.getSuperclass();
            if (st != null) {
                types.add(st);
            }
        }

        return false;
    }

    /**
     * Walks from cls up through its superclasses and returns the first declared field, of any
     * visibility, whose type can be assigned to type. Fields of interfaces are not searched, and
     * within one class the order is that of getDeclaredFields, which is not specified.
     */
    private static Field findFieldByType(Class<?> cls, Class<?> type) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) { // Will never return null
                if (type.isAssignableFrom(field.getType())) {
                    return field;
                }
            }
        }

        return null;
    }

    /**
     * Looks up a method of Class itself, named by a decoded string and taking a String and a Class
     * array, and calls it on caller's class with name and paramTypes. The returned Method is then
     * invoked on caller with args, and no accessibility is forced here.
     */
    public static Object invokeMethodByName(Object caller, String name, Class[] paramTypes, Object... args) throws Exception {
        Method m = (Method)Class.class.getDeclaredMethod(
            com.zennetec.analytics.internal.utils.observables.Observable.decode(""),
            String.class,
            Class[].class).invoke(caller.getClass(), name, paramTypes);
        return m.invoke(caller, args);
    }

    public static <T> T getFieldValueFrom(Object obj, Class<?> cls, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // Throws NoSuchFieldException when no class from cls upward declares the name;
        // setAccessible lets private fields be read, and a wrong T only fails with
        // ClassCastException where the caller uses the result.
        Field f = findDeclaredFieldInHierarchy(cls, fieldName);
        if (f != null) {
            f.setAccessible(true);
            return (T)f.get(obj);
        }
        return null;
    }

    public static <T> T getFieldValueByType(Object obj, Class<?> type) throws IllegalAccessException, IllegalArgumentException {
        // Returns null both for a null object and when no field of a fitting type exists.
        if (obj == null) return null;

        Field f = findFieldByType(obj.getClass(), type);
        if (f != null) {
            f.setAccessible(true);
            return (T)f.get(obj);
        }
        return null;
    }

    public static Object invokeMethodWithTypes(Object obj, String methodName, Class<?>[] paramCls, Object... args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        return invokeMethodInHierarchy(obj.getClass(), obj, methodName, paramCls, args);
    }

    /**
     * paramCount may be smaller than args.length but not larger, or args[i] throws. Because
     * getDeclaredMethod matches parameter types exactly, a null argument only matches an Object
     * parameter; e.g. arguments (5, "a") resolve to (int, String).
     */
    public static Object invokeMethod(Object obj, String methodName, int paramCount, Object... args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        // Derive the parameter types from the arguments, using primitive types for boxed values
        Class<?>[] paramTypes = new Class[paramCount];
        for (int i = 0; i < paramCount; i++) {
            // We need to handle nulls, so we prefer Object here to avoid NPE
            paramTypes[i] = (args[i] == null ? Object.class : toPrimitiveType(args[i].getClass()));
        }

        return invokeMethodInHierarchy(obj.getClass(), obj, methodName, paramTypes, args);
    }

    public static void setFieldValue(Object obj, String fieldName, Object value) throws Exception {
        // Searches the object's runtime class and its superclasses and throws NoSuchFieldException
        // when none declares the name; setAccessible allows private fields to be written.
        Field f = findDeclaredFieldInHierarchy(obj.getClass(), fieldName);
        if (f != null) {
            f.setAccessible(true);
            f.set(obj, value);
        }
    }

    /**
     * Lists every public method, inherited ones included, as return type, name and parameters,
     * each parameter as its type name plus its index. Separators come from decode, and entries
     * follow getMethods order, which is not specified.
     */
    static String describeMethods(Class<?> cls) {
        Method[] methods = cls.getMethods();
        StringBuilder sb = new StringBuilder();
        for (Method m : methods) {
            // Get params description
            Class<?>[] params = m.getParameterTypes();
            StringBuilder paramDesc = new StringBuilder();
            for (int i = 0; i < params.length; i++) {
                if (i > 0) paramDesc.append(SdkPreferences.decode(""));
                paramDesc.append(params[i].getName());
                paramDesc.append(com.zennetec.analytics.internal.utils.observables.Observable.decode(""));
                paramDesc.append(i);
            }

            sb.append(m.getReturnType().getName());
            sb.append(SdkPreferences.decode(""));
            sb.append(m.getName());
            sb.append(com.zennetec.analytics.internal.utils.observables.Observable.decode(""));
            sb.append(paramDesc.toString());
            sb.append(SdkPreferences.decode(""));
        }

        return sb.toString();
    }

    /**
     * Same breadth-first walk as hasTypeNamed with predicate in place of the name match; it stops
     * at the first type the predicate accepts.
     */
    public static boolean anyTypeMatches(Class<?> cls, com.zennetec.analytics.internal.utils.functional.Predicate<Class> predicate) {
        LinkedList<Class<?>> types = new LinkedList<>();
        if (cls == null) return false;
        types.add(cls);

        Class<?> type;
        while (!types.isEmpty()) {
            type = types.poll();
            if (predicate.test(type)) return true;

            for (Class t : type.getInterfaces()) {
                types.add(t);
            }

            Class<?> rc = type.getSuperclass();
            if (rc != null) {
                types.add(rc);
            }
        }
        return false;
    }

    /**
     * With offset 0 the matching frame itself is returned: the innermost frame in an Activity
     * subclass whose method has the first name, or else the second.
     */
    static StackTraceElement findActivityCaller() {
        StackTraceElement result = findCallerElement(Activity.class, SdkPreferences.decode(""), 0);
        if (result != null) return result;

        // Fall back to a second method name
        return findCallerElement(Activity.class, com.zennetec.analytics.internal.utils.observables.Observable.decode(""), 0);
    }

    /**
     * Offset 1 yields the frame that called the matching SNAnalytics method, since stack traces
     * list the innermost call first.
     */
    private static StackTraceElement findSNAnalyticsCaller() {
        return findCallerElement(SNAnalytics.class, com.zennetec.analytics.internal.utils.observables.Observable.decode(""), 1);
    }

    /**
     * Scans from the innermost frame outward and returns the frame elementsAfter positions further
     * out than the first frame whose class is baseCls or a subclass and whose method name matches
     * case-insensitively. Frames whose class cannot be loaded are logged and skipped, and if the
     * offset runs past the end the scan goes on looking for a later match.
     */
    private static StackTraceElement findCallerElement(Class<?> baseCls, String name, int elementsAfter) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null) return null;
        for (int i = 0; i < stackTrace.length; i++) {
            StackTraceElement elem = stackTrace[i];
            Class currentCls;
            try {
                currentCls = Class.forName(elem.getClassName());
            } catch (ClassNotFoundException e) {
                Logger.logFormatted(Logger.LEVEL_DEBUG, SdkPreferences.decode(""), elem.getClassName());
                currentCls = null;
            }

            if (currentCls != null && baseCls.isAssignableFrom(currentCls) && elem.getMethodName().equalsIgnoreCase(name)) {
                int target = i + elementsAfter;
                if (target < stackTrace.length) {
                    return stackTrace[target];
                }
            }
        }

        return null;
    }

    /**
     * Offset 3 reaches three frames outward from the first matching frame of a Thread method.
     */
    public static StackTraceElement getCallerStackTrace() {
        return findCallerElement(Thread.class, com.zennetec.analytics.internal.utils.observables.Observable.decode(""), 3);
    }

    private static Class<?> toPrimitiveType(Class<?> cls) {
        if (cls.isAssignableFrom(Integer.class)) return Integer.TYPE;
        if (cls.isAssignableFrom(Float.class)) return Float.TYPE;
        if (cls.isAssignableFrom(Double.class)) return Double.TYPE;
        if (cls.isAssignableFrom(Boolean.class)) return Boolean.TYPE;
        return cls;
    }

    /**
     * Tries cls, then each superclass in turn; after Object fails, its NoSuchMethodException is
     * rethrown. Interfaces are not searched, setAccessible allows private methods, and an
     * exception thrown inside the method arrives wrapped in InvocationTargetException.
     */
    private static Object invokeMethodInHierarchy(Class<?> cls, Object obj, String methodName, Class<?>[] paramCls, Object... args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        try {
            Method m = cls.getDeclaredMethod(methodName, paramCls);
            m.setAccessible(true);
            return m.invoke(obj, args);
        } catch (NoSuchMethodException e) {
            Class<?> superCls = cls.getSuperclass();
            if (superCls == null) throw e;
            return invokeMethodInHierarchy(superCls, obj, methodName, paramCls, args);
        }
    }

    /**
     * Same upward search for a field; when nothing declares the name the NoSuchFieldException from
     * Object is thrown, so it never returns null.
     */
    private static Field findDeclaredFieldInHierarchy(Class<?> cls, String fieldName) throws NoSuchFieldException {
        try {
            return cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class<?> superCls = cls.getSuperclass();
            if (superCls == null) throw e;
            return findDeclaredFieldInHierarchy(superCls, fieldName);
        }
    }

    /**
     * False for a blank name; otherwise true when any frame on the current thread's stack has that
     * method name, compared case-insensitively.
     */
    static boolean hasStackMethod(String methodName) {
        if (StringUtils.isBlank(methodName)) return false;

        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (StackTraceElement elem : trace) {
            if (elem.getMethodName().equalsIgnoreCase(methodName)) return true;
        }

        return false;
    }

    /**
     * A missing caller frame or an unloadable class name ends in an exception, which the catch
     * turns into false.
     */
    static boolean isApplicationCaller() {
        try {
            return Application.class.isAssignableFrom(Class.forName(findSNAnalyticsCaller().getClassName()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks only at methods declared by obj's own class, not inherited ones, and does not call
     * setAccessible. Any failure, including a null obj, is logged and gives null, the same value a
     * void method returns.
     */
    public static Object invokeNoArgMethod(Object obj, String methodName) {
        try {
            Method m = obj.getClass().getDeclaredMethod(methodName);
            return m.invoke(obj);
        } catch (Throwable t) {
            AnalyticsLog.logException(t, t.getMessage());
            return null;
        }
    }

    /**
     * The field search starts at obj's runtime class, so a null obj throws NullPointerException.
     */
    public static <T> T getFieldValue(Object obj, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        return getFieldValueFrom(obj, obj.getClass(), fieldName);
    }
}
