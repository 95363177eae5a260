package com.zennetec.analytics.internal.layers.detection.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the touches of the views that a {@link ViewRegistry} reports, while attached.
 */
public abstract class TargetTouchListener extends LifecycleHook {

    private final ViewRegistry registry;

    public TargetTouchListener(ViewRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void attach() {
        registry.register(this);
    }

    @Override
    public void detach() {
        registry.unregister(this);
    }

    public abstract void onTargetTouch(View targetView, MotionEvent event);
}
