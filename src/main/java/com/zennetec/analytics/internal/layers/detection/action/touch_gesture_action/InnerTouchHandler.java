/*
 * Forwards each touch that the base listener resolves to a target view into the owning
 * TouchDetector's current event. That event must already be set, or the call throws.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;
import android.view.View;

import com.zennetec.analytics.internal.layers.detection.base.TargetTouchListener;
import com.zennetec.analytics.internal.layers.detection.base.ViewRegistry;

final class InnerTouchHandler extends TargetTouchListener {
	final TouchDetector owner;

	InnerTouchHandler(TouchDetector detector, ViewRegistry viewRegistry) {
		super(viewRegistry);
		owner = detector;
	}

    @Override
	public void onTargetTouch(View targetView, MotionEvent event) {
		owner.currentEvent.onViewTouched(targetView);
	}
}
