package app.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

import app.indicator.AnimatorFactory;

/**
 * ScaleAnimation the other way round: the selected item shrinks from the full radius to
 * radius * scaleFactor and the item being left grows back.
 */
public class ScaleDownAnimation extends ScaleAnimation {

    public ScaleDownAnimation(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    public ScaleDownAnimation withScaleDown(int startColor, int endColor, int radius, float scaleFactor) {
        withScale(startColor, endColor, radius, scaleFactor);
        return this;
    }

    @Override
    PropertyValuesHolder radiusHolder(boolean reverse) {
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt(RADIUS_REVERSE, (int) (radius * scaleFactor), radius)
                : PropertyValuesHolder.ofInt(RADIUS, radius, (int) (radius * scaleFactor));
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }
}
