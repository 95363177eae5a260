package compass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Rotates with the map bearing and fades out while facing north. It posts itself as the delayed
 * fade task.
 */
public final class CompassView extends ImageView implements Runnable {

    private float bearing = 0;
    private boolean compassVisible = true;

    private ViewPropertyAnimatorCompat fadeAnimator;
    private MapboxMap.OnCompassAnimationListener compassListener;

    private boolean northAligned = false;

    public CompassView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The view starts disabled, so it also starts invisible with alpha 0.
        setEnabled(false);
        float scale = context.getResources().getDisplayMetrics().density;
        // 48 dp square. At density 2.0 this is 96 px.
        int size = (int) (48 * scale);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    private void notifyNorthAligned() {
        if (northAligned) {
            compassListener.onCompassAnimationFinished();
        }
    }

    public void setCompassVisible(boolean visible) {
        compassVisible = visible;
    }

    public void setCompassListener(MapboxMap.OnCompassAnimationListener listener) {
        compassListener = listener;
    }

    /**
     * Set whether the compass listener is notified when the bearing update
     * leaves the compass shown.
     *
     * Default is 'false'.
     *
     * @param northAligned True to notify the listener on such bearing updates.
     */
    public void setNorthAligned(boolean northAligned) {
        this.northAligned = northAligned;
    }

    /**
     * Defines if our MapView has a bearing of North.
     *
     * @return True if our bearing == North
     */
    public boolean isNorth() {
        // Within one degree of 0 or 360, in either sign. For example, 359.5 and -0.5 count as
        // north, 2 does not.
        return Math.abs(bearing) >= 359 || Math.abs(bearing) <= 1;
    }

    /**
     * Defines if our Compass fades out while facing north.
     *
     * @return True if our Compass fades out while facing north
     */
    public boolean isCompassVisible() {
        return compassVisible;
    }

    /**
     * Defines if our compass is to be faded out
     *
     * @return True if fading is enabled and the bearing is north, false if not.
     */
    public boolean shouldShowCompass() {
        // True means the compass should fade out: fading is allowed and the bearing is north.
        return compassVisible && isNorth();
    }

    /**
     * Returns the Drawable image for the CompassImageView
     *
     * @return the drawable image for the compass
     */
    public Drawable getCompassImage() {
        return getDrawable();
    }

    /**
     * Cancels the fade animation and sets it to null.
     */
    public void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = null;
    }

    /**
     * Called to update compass visibility upon bearing change
     *
     * @param currentBearing the map bearing value in degrees
     */
    public void updateBearing(double currentBearing) {
        this.bearing = (float) currentBearing;

        // The bearing is stored even while disabled, so setEnabled(true) can apply it later.
        if (!isEnabled()) {
            return;
        }

        if (shouldShowCompass()) {
            // The fade is scheduled only if the view is not already hidden and no fade is running.
            // Several posts may queue, and run() rechecks each one.
            if (getVisibility() != INVISIBLE && fadeAnimator == null) {
                // don't hide immediately
                postDelayed(this, 500);
            }
        } else {
            // make sure we're visible
            cancelAnimation();
            setAlpha(1f);
            setVisibility(VISIBLE);

            // The listener is called only when northAligned is set, and it must not be null then.
            notifyNorthAligned();

            // point north and show
            setRotation(bearing);
        }
    }

    @Override
    public void run() {
        // Rechecked because the bearing may have left north during the 500 ms delay.
        if (shouldShowCompass()) {
            // The listener must be set before any fade starts.
            compassListener.onCompassAnimation();
            cancelAnimation();
            // A hardware layer is used for the alpha animation and is released in onAnimationEnd.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            fadeAnimator = ViewCompat.animate(this).alpha(0f).setDuration(500);
            fadeAnimator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    setLayerType(View.LAYER_TYPE_NONE, null);
                    setVisibility(INVISIBLE);
                    // Clearing fadeAnimator lets a later bearing update schedule a new fade.
                    cancelAnimation();
                }
            });
        }
    }

    /**
     * Set the image used as the Compass image for MapView
     *
     * @param res drawable resource for compass
     */
    public void setCompassImage(Drawable res) {
        setImageDrawable(res);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling, or enabling while facing north, hides the view at once with no fade.
        if (enabled && !shouldShowCompass()) {
            // make sure we're visible
            cancelAnimation();
            setAlpha(1f);
            setVisibility(VISIBLE);

            // point north and show
            updateBearing(bearing);
        } else {
            // hide compass
            cancelAnimation();
            setAlpha(0f);
            setVisibility(INVISIBLE);
        }
    }
}
