package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.View;

/**
 * Decides whether a gesture on a view is reported.
 */
final class ActionResolver {

    private final ResultCode defaultResult;

    ActionResolver(ResultCode defaultResult) {
        this.defaultResult = defaultResult;
    }

    /**
     * @return {@link ResultCode#BLOCK} when no view was hit, otherwise the default result.
     */
    ResultCode resolve(View view, GestureKind gestureKind) {
        if (view == null) {
            return ResultCode.BLOCK;
        }
        return defaultResult;
    }
}
