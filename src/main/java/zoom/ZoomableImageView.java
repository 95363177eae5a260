/*
 * Shows an image fitted and centred in the view, and lets touch gestures change it through a
 * second matrix. Pinches scale it between 1 and MAX_SCALE times the fitted size, drags pan it only
 * while it is zoomed, and a double tap drops the zoom. A new drawable or a new view size refits
 * the image and drops the zoom. Every change ends in applyMatrix, which combines fit and zoom,
 * pulls overflowing edges back to the view's sides and sets the result as the image matrix.
 */
package zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can zoom with two fingers (up to MAX_SCALE times the fitted size), pan
 * while zoomed, and reset with a double tap. The image is first fitted and centred in the view.
 */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 5f;

    /**
     * baseMatrix holds the fit, zoomMatrix the user's scale and pan in view coordinates, and
     * drawMatrix is rebuilt from both on each apply; zoom tracks the total scale of zoomMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float zoom = 1f;

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The matrix scale type is what makes the view draw with the matrix given to
        // setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The new zoom is clamped and the factor recomputed from it, so zoomMatrix never
                // scales past the clamp: at zoom 4 a factor of 1.5 gives 6, clamped to 5, and a
                // factor of 1.25 is applied; at zoom 1, pinching in gives factor 1 and nothing
                // changes.
                float newZoom = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
                factor = newZoom / zoom;
                zoom = newZoom;
                // Scaling about the focus point keeps the spot between the fingers in place.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the last position minus the current one, so they are negated
                // to move the image with the finger.
                if (zoom > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Fits the image into the view, centred, and drops any zoom.
     */
    private void fitImage() {
        // The view's own constructor may set a drawable before the fields here exist.
        if (baseMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        // The area inside the padding is the box the image is fitted into.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // Without a drawable, a laid-out size or an intrinsic size, the fit stays the identity.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales evenly and centres: a 200 by 100 image in a 400 by 400 box is scaled
            // by 2 to 400 by 200 and moved down by 100.
            baseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height),
                    Matrix.ScaleToFit.CENTER);
        }
        resetZoom();
    }

    private void resetZoom() {
        zoom = 1f;
        zoomMatrix.reset();
        applyMatrix();
    }

    /**
     * Keeps the zoomed image over the whole view where it is larger than the view.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The image's own rectangle is mapped through both matrices to get where it now lies
            // in the view.
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // An edge is pulled back only on an axis where the image is larger than the view: with
            // a width of 400 and bounds from 50 to 850, dx is -50; a smaller axis is left free.
            if (bounds.width() > getWidth()) {
                if (bounds.left > 0) dx = -bounds.left;
                else if (bounds.right < getWidth()) dx = getWidth() - bounds.right;
            }
            if (bounds.height() > getHeight()) {
                if (bounds.top > 0) dy = -bounds.top;
                else if (bounds.bottom < getHeight()) dy = getHeight() - bounds.bottom;
            }
            // The correction goes into zoomMatrix as well, so the next gesture starts from the
            // corrected place.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
