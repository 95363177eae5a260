/*
 * Drives one ValueAnimator with two ARGB-evaluated int properties, one going from the start colour
 * to the end colour and one going back. On each frame it copies both into a shared ColorTarget and
 * passes that to the update listener.
 */
package app.animation;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import app.animation.model.ColorTarget;
import app.indicator.AnimatorFactory;

/**
 * Fades the selected item from the start colour to the end colour and the item being left the
 * other way.
 */
public class ColorAnimation extends BaseAnimator<ValueAnimator> {

    static final String COLOR = "COLOR";
    static final String COLOR_REVERSE = "COLOR_REVERSE";

    /**
     * The same target is reused every frame, so listeners see one object whose colours change.
     */
    private final ColorTarget target = new ColorTarget();

    int startColor;
    int endColor;

    public ColorAnimation(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimatorSet() {
        return valueAnimator(this::onFrame);
    }

    @Override
    public ColorAnimation seekTo(float percentage) {
        seekValues(percentage);
        return this;
    }

    /**
     * Unchanged colours keep the existing values and their progress.
     */
    public ColorAnimation withColors(int startColor, int endColor) {
        // Both colours start at 0, so a first call of withColors(0, 0) sets no values and leaves
        // seekTo with nothing to seek.
        if (animatorSet != null && (this.startColor != startColor || this.endColor != endColor)) {
            this.startColor = startColor;
            this.endColor = endColor;
            animatorSet.setValues(colorHolder(false), colorHolder(true));
        }
        return this;
    }

    PropertyValuesHolder colorHolder(boolean reverse) {
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt(COLOR_REVERSE, endColor, startColor)
                : PropertyValuesHolder.ofInt(COLOR, startColor, endColor);
        // ArgbEvaluator blends each colour channel separately; a plain int evaluator would blend
        // the packed int and give wrong colours in between.
        holder.setEvaluator(new ArgbEvaluator());
        return holder;
    }

    void onFrame(ValueAnimator animation) {
        // Reads the properties by the names colorHolder gave them.
        target.setColor((int) animation.getAnimatedValue(COLOR));
        target.setReverseColor((int) animation.getAnimatedValue(COLOR_REVERSE));
        if (listener != null) {
            listener.onUpdate(target);
        }
    }
}
