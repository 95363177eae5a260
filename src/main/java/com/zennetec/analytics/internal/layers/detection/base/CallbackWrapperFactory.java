package com.zennetec.analytics.internal.layers.detection.base;

import android.view.Window;

import com.zennetec.analytics.internal.utils.WrappedWindowCallback;

/**
 * Wraps the callback of a window so that its events can be observed.
 */
public interface CallbackWrapperFactory {

    WrappedWindowCallback wrap(Window window, Window.Callback callback);
}
