/*
 * Detection layer whose only hook is a BackKeyHandler. The handler is given the DetectionHost
 * received in the constructor, and it posts back presses through this detector.
 */
package com.zennetec.analytics.internal.layers.detection.action;

import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

public final class KeyActionDetector extends DetectionLayer {

    private final DetectionHost provider;

    public KeyActionDetector(DetectionHost detectionHost, EventBus bus) {
        super(bus);

        this.provider = detectionHost;
    }

    @Override
    public LifecycleHook[] createHooks() {
        return new LifecycleHook[]{new BackKeyHandler(this, provider)};
    }
}
