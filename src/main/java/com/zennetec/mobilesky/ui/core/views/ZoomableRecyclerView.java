/*
 * A nested-scrolling RecyclerView that scales itself in response to pinch gestures and can reset
 * to 1.0 on a double tap. Every touch event goes to a scale detector, then to a gesture detector,
 * then to the normal RecyclerView handling. scaleFactor holds the zoom level, which both listeners
 * and resetZoom share.
 */
package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomableRecyclerView extends NestedRecyclerView {

    /**
     * Sentinel meaning no minimum zoom was set. Any other stored value makes 1.0 the floor,
     * because the number itself is only compared with this sentinel.
     */
    private final float unsetValue = -99.0f;
    private float scaleFactor;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private float minZoomScaleFactor;
    private boolean doubleTapToZoomOut;

    public ZoomableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleFactor = 1.0f;
        this.minZoomScaleFactor = unsetValue;
        this.doubleTapToZoomOut = false;
        initDetectors();
    }

    private void initDetectors() {
        this.scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        this.gestureDetector = new GestureDetector(getContext(), new DoubleTapListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        this.scaleDetector.onTouchEvent(ev);
        this.gestureDetector.onTouchEvent(ev);
        super.onTouchEvent(ev);
        // Always reports the event as handled, so the view keeps receiving the rest of the gesture
        // even when the superclass declines it.
        return true;
    }

    public void setDoubleTapToZoomOut(boolean allow) {
        doubleTapToZoomOut = allow;
    }

    public void setMinZoomScaleFactor(float scaleFactor) {
        this.minZoomScaleFactor = scaleFactor;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();
            // Clamps the zoom to the range 0.1 to 10. For example, 4.0 times a detector factor of
            // 3.0 gives 12.0, which is stored as 10.0.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f));

            if (minZoomScaleFactor == unsetValue) {
                setScaleX(scaleFactor);
                setScaleY(scaleFactor);
            } else if (scaleFactor < 1.0f) {
                scaleFactor = 1.0f;
                setScaleY(scaleFactor);
                setScaleX(scaleFactor);
            } else {
                setScaleX(scaleFactor);
                setScaleY(scaleFactor);
            }
            return true;
        }
    }

    public void resetZoom() {
        scaleFactor = 1.0f;
        MotionEvent motionEvent = MotionEvent.obtain(100, 100, MotionEvent.ACTION_MOVE,0,0,0);
        scaleDetector.onTouchEvent(motionEvent);
        // Events from obtain come from a shared pool and must be recycled once the detector is
        // done with them.
        motionEvent.recycle();
        setScaleX(scaleFactor);
        setScaleY(scaleFactor);
        invalidate();
        refreshDrawableState();
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!doubleTapToZoomOut){
                return false;
            }
            else if (scaleFactor == 1.0f) {
                return true;
            }
            else {
                scaleFactor = 1.0f;
                resetZoom();
                invalidate();
                refreshDrawableState();
                return true;
            }
        }
    }

}
