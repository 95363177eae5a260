package com.zennetec.analytics.internal.layers.detection.base;

/**
 * A callback that a {@link DetectionLayer} registers with its host while the layer runs.
 */
public abstract class LifecycleHook {

    /**
     * Starts receiving callbacks from the host.
     */
    public abstract void attach();

    /**
     * Stops receiving callbacks from the host.
     */
    public abstract void detach();
}
