/*
 * Fans out the window events of the app's activities to every registered WindowEventListener.
 * Creating it attaches an ActivityWindowTracker, so each resumed activity's window has its
 * callback wrapped once. wrap builds a WindowCallbackWrapper around this object, and the
 * package-private on... methods are where window events come in. Each of those methods sets the
 * window on a listener before it delivers the event, so listeners read the window from that
 * setter.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;

import com.zennetec.analytics.internal.utils.ViewHitTester;
import com.zennetec.analytics.internal.utils.ViewReflection;
import com.zennetec.analytics.internal.utils.WrappedWindowCallback;

import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@link DetectionHost} that wraps the window callback of every resumed activity and forwards its
 * events to the registered {@link WindowEventListener}s.
 */
public final class DetectionWrapperImpl implements DetectionHost, CallbackWrapperFactory {

    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot and listeners can register or
     * unregister during delivery without breaking the loop.
     */
    private final List<WindowEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Used as a set of windows already wrapped: only the keys matter, and because the keys are
     * weak, a window that is no longer used drops out of the map.
     */
    private final WeakHashMap<Window, WrappedWindowCallback> wrappedWindows = new WeakHashMap<>();
    /**
     * Counter behind touch ids; the first dispatched touch gets 1, the next gets 2.
     */
    private long nextTouchId = 0;

    public DetectionWrapperImpl(ActivityHost activityHost) {
        new ActivityWindowTracker(this, activityHost).attach();
    }

    @Override
    public void register(WindowEventListener listener) {
        // The duplicate check keeps a listener from hearing each event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregister(WindowEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Wraps the window callback of the activity once.
     */
    void wrapActivityWindow(Activity activity) {
        Window window = activity.getWindow();
        // A missing window, or one wrapped on an earlier resume, is skipped, so resuming the same
        // activity again adds no second wrapper.
        if (window == null || wrappedWindows.containsKey(window)) {
            return;
        }
        WrappedWindowCallback wrapped = ViewReflection.wrapWindowCallback(activity, this);
        // A null wrapper leaves the window unmarked, so the next resume of that activity tries
        // again.
        if (wrapped == null) {
            return;
        }
        wrappedWindows.put(window, null);
        // Only listeners already registered are told about the new callback; a listener added
        // later does not get this notice for windows already wrapped.
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onWindowCallbackSet(window, wrapped.getCallback());
        }
    }

    @Override
    public WrappedWindowCallback wrap(Window window, Window.Callback callback) {
        return new WindowCallbackWrapper(this, window, callback);
    }

    void onKeyEvent(Window window, KeyEvent event) {
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onKeyEvent(event);
        }
    }

    long onTouchDispatched(Window window, MotionEvent event) {
        long touchId = ++nextTouchId;
        // The view under the touch is found once here and shared by every listener.
        View target = ViewHitTester.hitTestEvent(event, window.peekDecorView());
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onTouchDispatched(event, target, touchId);
        }
        // onTouchResult takes an id of the same kind, which lets listeners pair a dispatch with
        // its result.
        return touchId;
    }

    void onTouchResult(Window window, MotionEvent event, boolean handled, long touchId) {
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onTouchResult(event, handled, touchId);
        }
    }

    void onMenuOpened(Window window, int featureId, Menu menu) {
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onMenuOpened(featureId, menu);
        }
    }

    void onMenuItemSelected(Window window, int featureId, MenuItem item) {
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onMenuItemSelected(featureId, item);
        }
    }

    void onSearchRequested(Window window) {
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onSearchRequested();
        }
    }

    void onSearchEvent(Window window, SearchEvent searchEvent) {
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onSearchEvent(searchEvent);
        }
    }

    void onWindowFocus(Window window, boolean hasFocus) {
        for (WindowEventListener listener : listeners) {
            listener.setWindow(window);
            listener.onWindowFocus(window, hasFocus);
        }
    }
}
