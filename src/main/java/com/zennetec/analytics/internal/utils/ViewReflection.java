/*
 * Reads and writes private fields and calls hidden methods of Android views, windows and
 * activities through ReflectionUtils, taking every member name from a decoded string. Most
 * accessors pass reflection exceptions to their caller. getActionBarContainer, wrapWindowCallback,
 * setWindowCallback and getTouchListener instead catch failures and return null or false.
 * wrapWindowCallback chains reads and a write: it walks from the activity through two nested
 * fields to a Window.Callback, wraps it with the factory and stores the wrapper back in the same
 * field.
 */
package com.zennetec.analytics.internal.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.analytics.internal.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.layers.detection.base.CallbackWrapperFactory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ViewReflection {

    /**
     * Returns one decoded field's raw value. A missing field or an access failure propagates as an
     * exception.
     */
    public static Object getFieldOfObject(Object object) throws NoSuchFieldException, IllegalAccessException {
        return ReflectionUtils.getFieldValue(object, OfflineConfigManager.decodeString(""));
    }

    /**
     * The value is cast to Object[], so a field of another type throws ClassCastException.
     */
    public static Object[] getWindowFields(Window o) throws NoSuchFieldException, IllegalAccessException {
        return (Object[]) ReflectionUtils.getFieldValue(o, OfflineConfigManager.decodeString(""));
    }

    public static Object getInnerField(Object object) throws NoSuchFieldException, IllegalAccessException {
        return ReflectionUtils.getFieldValue(object, ViewReflection.decodeString(""));
    }

    public static Object getFieldObject(Object object) throws NoSuchFieldException, IllegalAccessException {
        return ReflectionUtils.getFieldValue(object, ViewReflection.decodeString(""));
    }

    /**
     * Any failure, including the cast to AppCompatActivity for other activities, is caught and
     * printed, and null is returned.
     */
    public static ViewGroup getActionBarContainer(Activity activity) {
        try {
            // Reads a field of the support action bar, then a field of that value, and casts the
            // second value to ViewGroup.
            Object actionBar = ReflectionUtils.getFieldValue((Object) ReflectionUtils.getFieldValue((Object) ((AppCompatActivity) activity).getSupportActionBar(), OfflineConfigManager.decodeString("")), ViewReflection.decodeString(""));
            return (ViewGroup) actionBar;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    /**
     * Invokes a decoded method on the object with the argument false; exceptions propagate to the
     * caller.
     */
    public static void resetFlag(Object object) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ReflectionUtils.invokeMethod(object, ViewReflection.decodeString(""), 1, false);
    }

    public static Object getDeclaredFieldValue(View view) throws NoSuchFieldException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class myClass = view.getClass();
        // Looks up a Class method that takes one String, by a decoded name. It is invoked on the
        // view's runtime class with a second decoded name, and the result is cast to Field.
        Field field = (Field) Class.class.getDeclaredMethod(OfflineConfigManager.decodeString(""), String.class).invoke(myClass, ViewReflection.decodeString(""));
        // Needed before get can read a field that is not public.
        field.setAccessible(true);
        Object value = field.get(view); // get the value of the current object
        return value;
    }

    public static WrappedWindowCallback wrapWindowCallback(Activity activity, CallbackWrapperFactory factory) {
        try {
            Object mWindowField = ReflectionUtils.getFieldValue(activity, OfflineConfigManager.decodeString(""));
            Object mAttachInfoObj = ReflectionUtils.getFieldValue((Object) mWindowField, ViewReflection.decodeString(""));
            Object mCallbackObj = ReflectionUtils.getFieldValue(mAttachInfoObj, OfflineConfigManager.decodeString(""));
            // The factory receives the activity's window and the callback read from the field.
            WrappedWindowCallback wrappedCallback = factory.wrap(activity.getWindow(), (Window.Callback) mCallbackObj);
            mCallbackObj = wrappedCallback;
            // The wrapper is written back into the same field, so later reads of that field return
            // the wrapper instead of the original callback.
            ReflectionUtils.setFieldValue(mAttachInfoObj, ViewReflection.decodeString(""), mCallbackObj);

            return wrappedCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Object invokeViewMethod(View view) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Passes null as the parameter-types argument and returns the invoked method's result
        // unchanged.
        Object result = ReflectionUtils.invokeMethodWithTypes((Object) view, OfflineConfigManager.decodeString(""), null);

        return result;
    }

    public static View.OnTouchListener getOnTouchListener(Object object) throws NoSuchFieldException, IllegalAccessException {
        // A field value of another type throws ClassCastException.
        return (View.OnTouchListener) ReflectionUtils.getFieldValue(object, OfflineConfigManager.decodeString(""));
    }

    public static Object getRootField(Object base) throws NoSuchFieldException, IllegalAccessException {
        return ReflectionUtils.getFieldValue(base, OfflineConfigManager.decodeString(""));
    }

    public static boolean setWindowCallback(Window.Callback mCallbackObj, Window.Callback wrappedCallback) {
        try {
            // Any exception here is printed and reported as false; success returns true.
            ReflectionUtils.setFieldValue((Object) mCallbackObj, ViewReflection.decodeString(""), (Object) wrappedCallback);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static Object getCallbackField(Object mAttachInfoObj) throws NoSuchFieldException, IllegalAccessException {
        return ReflectionUtils.getFieldValue(mAttachInfoObj, OfflineConfigManager.decodeString(""));
    }

    public static View getViewField(Object rawView) throws NoSuchFieldException, IllegalAccessException {
        return (View) ReflectionUtils.getFieldValue(rawView, OfflineConfigManager.decodeString(""));
    }

    public static List<View> getViewList(Object mViewLayer) throws NoSuchFieldException, IllegalAccessException {
        // The cast is unchecked, so a list holding non-View elements fails only when an element is
        // used as a View.
        return (List<View>) ReflectionUtils.getFieldValue(mViewLayer, ViewReflection.decodeString(""));
    }

    public static Window.Callback getWrappedCallback(Window.Callback wrappedCallback) throws NoSuchFieldException, IllegalAccessException {
        // Reads a decoded field from the wrapper and casts it to Window.Callback.
        return (Window.Callback) ReflectionUtils.getFieldValue(wrappedCallback, ViewReflection.decodeString(""));
    }

    public static Object getSubfield(Object context) throws NoSuchFieldException, IllegalAccessException {
        return ReflectionUtils.getFieldValue(context, ViewReflection.decodeString(""));
    }

    /**
     * Calls a decoded no-argument method on the view, reads a field of the result and casts it.
     * Every Throwable is swallowed silently, so null means either no listener or a failed lookup.
     */
    public static View.OnTouchListener getTouchListener(View view) {
        View.OnTouchListener listener = null;
        try {
            Object objectView = ReflectionUtils.invokeNoArgMethod((Object) view, OfflineConfigManager.decodeString(""));
            Object info = ReflectionUtils.getFieldValue(objectView, ViewReflection.decodeString(""));
            listener = (View.OnTouchListener) info;
        } catch (Throwable t) {
        }

        return listener;
    }

    public static List<com.zennetec.analytics.internal.utils.ViewReflector> getMappedList(Object required) throws NoSuchFieldException, IllegalAccessException {
        // Reads a raw List field, then wraps each element in a new ViewReflector through
        // CollectionUtils.mapList.
        List required1 = (List) ReflectionUtils.getFieldValue(required, ViewReflection.decodeString(""));
        List<com.zennetec.analytics.internal.utils.ViewReflector> result = CollectionUtils.mapList(required1, com.zennetec.analytics.internal.utils.ViewReflector::new);

        return result;
    }

    public static Object getNestedField(Object data) throws NoSuchFieldException, IllegalAccessException {
        return ReflectionUtils.getFieldValue(data, ViewReflection.decodeString(""));
    }

    public static int invokeListIntMethod(AbsListView listView, Object adapterViews) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Unboxes the result to int, so a null or non-Integer return throws.
        return (int) ReflectionUtils.invokeMethod((Object) listView, OfflineConfigManager.decodeString(""), 1, adapterViews);
    }
    /**
     * Fills the output from the last char backwards, XOR-ing chars alternately with 0xf and 0x1a,
     * so the last char always uses 0xf. The output has the input's length. A non-String input
     * throws ClassCastException.
     */
    public static String decodeString(Object input){String str=(String)input;char[] chars=new char[str.length()];for(int i=chars.length-1;i>=0;){chars[i]=(char)(str.charAt(i--)^0xf);if(i<0)break;else chars[i]=(char)(str.charAt(i--)^0x1a);}return new String(chars);}
}
