package app.animation;

import android.animation.ValueAnimator;

import app.animation.model.FillTarget;
import app.indicator.AnimatorFactory;

/**
 * Fades the colours as ColorAnimation does and fills the selected ring: its inner radius goes
 * from the full radius to half of it while its stroke grows from 0 to the radius; the item being
 * left empties the other way.
 */
public class FillAnimation extends ColorAnimation {

    static final String RADIUS = "RADIUS";
    static final String RADIUS_REVERSE = "RADIUS_REVERSE";
    static final String STROKE = "STROKE";
    static final String STROKE_REVERSE = "STROKE_REVERSE";

    private final FillTarget target = new FillTarget();

    private int radius;
    private int stroke;

    public FillAnimation(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    public FillAnimation withFill(int startColor, int endColor, int radius, int stroke) {
        if (animatorSet != null && (this.startColor != startColor || this.endColor != endColor
                || this.radius != radius || this.stroke != stroke)) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.radius = radius;
            this.stroke = stroke;
            animatorSet.setValues(colorHolder(false), colorHolder(true),
                    intHolder(RADIUS, radius, radius / 2), intHolder(RADIUS_REVERSE, radius / 2, radius),
                    intHolder(STROKE, 0, radius), intHolder(STROKE_REVERSE, radius, 0));
        }
        return this;
    }

    @Override
    void onFrame(ValueAnimator animation) {
        target.setColor((int) animation.getAnimatedValue(COLOR));
        target.setReverseColor((int) animation.getAnimatedValue(COLOR_REVERSE));
        target.setRadius((int) animation.getAnimatedValue(RADIUS));
        target.setReverseRadius((int) animation.getAnimatedValue(RADIUS_REVERSE));
        target.setStroke((int) animation.getAnimatedValue(STROKE));
        target.setReverseStroke((int) animation.getAnimatedValue(STROKE_REVERSE));
        if (listener != null) {
            listener.onUpdate(target);
        }
    }
}
