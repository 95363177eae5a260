/*
 * Sits in front of a window's own callback. Each Window.Callback method passes the call to the
 * wrapped callback and returns what that callback returns. The key, touch, menu, focus and search
 * methods also report to the host. Except for the touch result, the host hears an event before the
 * wrapped callback does. A touch is reported twice, before and after the wrapped dispatch, and the
 * id the host returns links the two reports.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.zennetec.analytics.internal.utils.WrappedWindowCallback;

/**
 * Passes every call on to the wrapped window callback and reports the observed ones to the
 * {@link DetectionWrapperImpl}.
 */
final class WindowCallbackWrapper implements WrappedWindowCallback {

    private final DetectionWrapperImpl host;
    private final Window window;
    /**
     * The window's original callback. Every method ends with a call to it, so the app's own
     * handling still runs.
     */
    private final Window.Callback callback;

    WindowCallbackWrapper(DetectionWrapperImpl host, Window window, Window.Callback callback) {
        this.host = host;
        this.window = window;
        this.callback = callback;
    }

    @Override
    public Window getWindow() {
        return window;
    }

    /**
     * Gives code that holds a WrappedWindowCallback the callback it wraps.
     */
    @Override
    public Window.Callback getCallback() {
        return callback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The host is told first, so it sees the key even when the app's callback consumes it.
        host.onKeyEvent(window, event);
        return callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The id the host returns here is passed back with the result below, so both reports of
        // one touch can be matched.
        long touchId = host.onTouchDispatched(window, event);
        boolean handled = callback.dispatchTouchEvent(event);
        // Reported only after the dispatch, because the handled flag is what the wrapped callback
        // returned.
        host.onTouchResult(window, event, handled, touchId);
        return handled;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return callback.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return callback.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return callback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The host is told before the app's callback runs, whatever that callback then returns.
        host.onMenuOpened(window, featureId, menu);
        return callback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The selected item is reported first, so the host records it even if the app's handler
        // opens another screen.
        host.onMenuItemSelected(window, featureId, item);
        return callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        callback.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The focus change is reported with this window, so the host knows which window gained or
        // lost focus.
        host.onWindowFocus(window, hasFocus);
        callback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        callback.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        callback.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        callback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        // Both search overloads report to the host first; this one has no SearchEvent to pass on.
        host.onSearchRequested(window);
        return callback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        host.onSearchEvent(window, searchEvent);
        return callback.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback modeCallback) {
        return callback.onWindowStartingActionMode(modeCallback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback modeCallback, int type) {
        return callback.onWindowStartingActionMode(modeCallback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        callback.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        callback.onActionModeFinished(mode);
    }
}
