/*
 * Records each pointer's down position and time by pointer id. When that pointer is released, it
 * reports a tap if the pointer moved less than the slop in dp on each axis and was released within
 * the timeout. An entry is overwritten by the next down with the same id and never removed.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

import com.zennetec.analytics.internal.utils.DeviceUtils;

import java.util.HashMap;

/**
 * Detects tap gestures, which is different than a simple touch event.
 */
public final class TapDetector {

	private HashMap<Integer, PointerDown> downPoints = new HashMap<Integer, PointerDown>();
	/**
	 * slop is checked separately on each axis after converting pixels to dp; tapTimeout is
	 * compared against event-time milliseconds.
	 */
	int slop = 30; // dp
	short tapTimeout = 1500;
	private TapListener listener;

	public TapDetector(TapListener listener) {
		this.listener = listener;
	}

	private void recordDown(int pointerId, float touchX, float touchY, long when) {
		downPoints.put(pointerId, new PointerDown(this, touchX, touchY, when));
	}

	private void recordUp(int pointerId, float touchX, float touchY, long when, MotionEvent event) {
		// A release needs a recorded down for its id; without one, down is null and the field
		// access throws.
		PointerDown down = downPoints.get(pointerId);
		float deltaX = touchX - down.touchX;
		float deltaY = touchY - down.touchY;
		deltaX = Math.abs(deltaX);
		deltaY = Math.abs(deltaY);
		long duration = when - down.timeMillis;
		// E.g. moving 20 dp across and 5 dp down over 300 ms is a tap, while the same movement
		// over 1600 ms is not.
		if (listener != null && DeviceUtils.toDp(deltaX) < slop && DeviceUtils.toDp(deltaY) < slop
				&& duration < tapTimeout) {
			listener.onTap(event);
		}
	}

	/**
	 * Both down actions record and both up actions evaluate, using the pointer at the action
	 * index. The return is always false.
	 */
	public boolean handleEvent(MotionEvent event) {
		int i = event.getActionIndex();
		int id = event.getPointerId(i);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN: {
			recordDown(id, event.getX(i), event.getY(i), event.getEventTime());
			break;
		}

		case MotionEvent.ACTION_POINTER_UP: {
			recordUp(id, event.getX(i), event.getY(i), event.getEventTime(), event);
			break;
		}

		case MotionEvent.ACTION_UP: {
			recordUp(id, event.getX(i), event.getY(i), event.getEventTime(), event);
			break;
		}
		}
		return false;
	}

	/**
	 * Walks the string from its last character backward and XORs characters alternately with the
	 * two keys, starting with key1 at the last position; each result keeps its position. A
	 * non-String argument throws ClassCastException.
	 */
	public static String decryptString(Object obj){
		int key1 = 0x36;
		int key2 = 0x54;
		char ch;
		String input = (String) obj;
		int len = input.length();
		char[] chars = new char[len];
		int pos = len -1;
		while(pos>=0){
			ch = input.charAt(pos);
			ch ^=key1;
			chars[pos--] = ch;

			if(pos>=0){
				ch = input.charAt(pos);
				ch ^=key2;
				chars[pos--]=ch;
			}
		}
		String str = new String(chars);
		return str;
	}

}
