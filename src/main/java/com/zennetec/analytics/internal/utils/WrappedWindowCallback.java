/*
 * Window.Callback that also exposes a Window and another Window.Callback.
 */
package com.zennetec.analytics.internal.utils;

import android.view.Window;

@SuppressWarnings("unused")
public interface WrappedWindowCallback extends Window.Callback {
    Window getWindow();

    Window.Callback getCallback();
}
