package com.zennetec.analytics.internal.layers.detection.base;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * Window events delivered by a {@link DetectionHost} while attached. Every callback does nothing
 * unless overridden.
 */
public class WindowEventListener extends LifecycleHook {

    private final DetectionHost host;
    private WeakReference<Window> window;

    public WindowEventListener(DetectionHost host) {
        this.host = host;
    }

    @Override
    public void attach() {
        host.register(this);
    }

    @Override
    public void detach() {
        host.unregister(this);
    }

    /**
     * Remembers the window whose event is being delivered.
     */
    void setWindow(Window window) {
        this.window = new WeakReference<>(window);
    }

    /**
     * @return The decor view of the window that delivered the last event, or {@code null}.
     */
    public View getView() {
        Window current = window == null ? null : window.get();
        return current == null ? null : current.peekDecorView();
    }

    public void onKeyEvent(KeyEvent event) {
    }

    /**
     * Called before a touch event reaches the window.
     *
     * @param eventId Identifies the dispatch; {@link #onTouchResult} gets the same value.
     */
    public void onTouchDispatched(MotionEvent event, View targetView, long eventId) {
    }

    /**
     * Called after the window handled a touch event.
     */
    public void onTouchResult(MotionEvent event, boolean handled, long eventId) {
    }

    public void onMenuOpened(int featureId, Menu menu) {
    }

    public void onMenuItemSelected(int featureId, MenuItem item) {
    }

    public void onSearchRequested() {
    }

    public void onSearchEvent(SearchEvent searchEvent) {
    }

    public void onWindowFocus(Window window, boolean hasFocus) {
    }

    /**
     * Called when the callback of a window has been wrapped.
     */
    public void onWindowCallbackSet(Window window, Window.Callback callback) {
    }

    public void onPopupShown(PopupWindow popupWindow) {
    }
}
