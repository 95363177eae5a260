/*
 * Adjusts the parent detector's action building. When the parent yields a BUTTON action for a view
 * whose class name equals the name returned by RegexUtils.decode, that action is replaced by a new
 * BUTTON record. The new record has a deferred label and recomputes the path tag, screen bounds
 * and uniqueness for that view. Every other result, null included, passes through unchanged.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;
import android.view.View;

import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionRecord;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.utils.RegexUtils;
import com.zennetec.analytics.internal.utils.ViewHitTester;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Rebuilds button actions for views of one particular class.
 */
public final class TouchActionDetector extends TouchGestureDetector {
	public TouchActionDetector(EventBus eb, DetectionHost host) {
		super(eb, host);
	}

	@Override
	protected ActionRecord buildActionForView(View targetView, GestureEvent handler, MotionEvent event) {
        ActionRecord action = super.buildActionForView(targetView, handler, event);
        // The replacement is built from scratch, so anything set on the parent's record is
        // dropped. Its label goes into the Object-typed parameter, so getLabel casts it to
        // Function0 unless it is a String.
        if (action != null && action.getActionType() == ActionType.BUTTON && targetView.getClass().getName().equals(RegexUtils.decode(""))) {
            return new ActionRecord(ActionType.BUTTON, encodeViewLater(targetView), ViewHitTester.describeButtonPath(targetView), targetView, ViewHitTester.getButtonTypes());
        }

		return action;
	}
}
