/*
 * Keeps the attached touch listeners and hands each reported touch to all of them, in the order
 * they registered.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the touched views to the registered {@link TargetTouchListener}s.
 */
public final class ViewRegistry {

    /**
     * Copy-on-write, so a listener may detach while dispatchTouch runs; the loop then works on the
     * list as it was when the loop began.
     */
    private final List<TargetTouchListener> listeners = new CopyOnWriteArrayList<>();

    void register(TargetTouchListener listener) {
        // A listener that is already registered is not added again, so it gets each touch once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void unregister(TargetTouchListener listener) {
        listeners.remove(listener);
    }

    public void dispatchTouch(View targetView, MotionEvent event) {
        for (TargetTouchListener listener : listeners) {
            listener.onTargetTouch(targetView, event);
        }
    }
}
