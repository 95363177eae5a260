/*
 * Detection layer for menus whose createHooks builds a MenuContentListener bound to this detector
 * and to the host given to the constructor, and returns it as the only hook. That listener posts
 * its menu events back through this detector.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.ThrowingConsumer;

public final class MenuDetector extends DetectionLayer {
    public static final String SEARCH_TAG = "Search";
    protected static final String DETECTOR_TAG = "MenuDetector";
    private ThrowingConsumer<GestureEvent, Exception> gestureConsumer;
    private final DetectionHost mListener;
    private WindowEventListener contentListener;

    @Override
    public LifecycleHook[] createHooks() {
        contentListener = new MenuContentListener(this, this.mListener);
        return new LifecycleHook[]{contentListener};
    }

    public MenuDetector(EventBus eventBus, DetectionHost detectionHost) {
        super(eventBus);
        mListener = detectionHost;
    }
}
