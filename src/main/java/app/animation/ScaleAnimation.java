/*
 * Adds two integer radii to ColorAnimation's colour fade, all on the same animator: RADIUS grows
 * from radius * scaleFactor to radius, and RADIUS_REVERSE shrinks from radius back to radius *
 * scaleFactor. withScale rebuilds all four holders together when any of its four inputs changes,
 * and only while animatorSet exists. onFrame copies the four animated values into one ScaleTarget
 * before calling the listener. radiusHolder can be overridden, so a subclass can turn both radii
 * around while keeping the colours.
 */
package app.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import app.animation.model.ScaleTarget;
import app.indicator.AnimatorFactory;

/**
 * Fades the colours as ColorAnimation does and grows the selected item from radius * scaleFactor
 * to the full radius, shrinking the item being left the other way.
 */
public class ScaleAnimation extends ColorAnimation {

    static final String RADIUS = "RADIUS";
    static final String RADIUS_REVERSE = "RADIUS_REVERSE";

    private final ScaleTarget target = new ScaleTarget();

    int radius;
    float scaleFactor;

    public ScaleAnimation(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    public ScaleAnimation withScale(int startColor, int endColor, int radius, float scaleFactor) {
        if (animatorSet != null && (this.startColor != startColor || this.endColor != endColor
                || this.radius != radius || this.scaleFactor != scaleFactor)) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.radius = radius;
            this.scaleFactor = scaleFactor;
            animatorSet.setValues(colorHolder(false), colorHolder(true), radiusHolder(false), radiusHolder(true));
        }
        return this;
    }

    PropertyValuesHolder radiusHolder(boolean reverse) {
        // The scaled end is truncated to an int: radius 12 with scaleFactor 0.5 gives 6, so RADIUS
        // runs 6→12; radius 5 gives 2, since 2.5 is truncated.
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt(RADIUS_REVERSE, radius, (int) (radius * scaleFactor))
                : PropertyValuesHolder.ofInt(RADIUS, (int) (radius * scaleFactor), radius);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    @Override
    void onFrame(ValueAnimator animation) {
        target.setColor((int) animation.getAnimatedValue(COLOR));
        target.setReverseColor((int) animation.getAnimatedValue(COLOR_REVERSE));
        target.setRadius((int) animation.getAnimatedValue(RADIUS));
        target.setReverseRadius((int) animation.getAnimatedValue(RADIUS_REVERSE));
        if (listener != null) {
            listener.onUpdate(target);
        }
    }
}
