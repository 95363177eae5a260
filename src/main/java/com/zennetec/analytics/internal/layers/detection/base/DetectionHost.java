package com.zennetec.analytics.internal.layers.detection.base;

/**
 * Delivers the window events of the app (keys, touches, menus, focus) to the registered
 * {@link WindowEventListener}s.
 */
public interface DetectionHost {

    void register(WindowEventListener listener);

    void unregister(WindowEventListener listener);
}
