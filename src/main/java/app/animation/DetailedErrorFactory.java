/*
 * Animates one integer coordinate, keyed COORDINATE, from a start to an end value on a single
 * ValueAnimator. Each frame is written into one shared SlideTarget, which is handed to the
 * listener. withSlide replaces the value holder only while animatorSet exists and the pair has
 * changed. seekTo hands the percentage to the base class's seeking.
 */
package app.animation;

import android.animation.ValueAnimator;

import app.animation.model.SlideTarget;
import app.indicator.AnimatorFactory;

/**
 * The slide animation: moves the marker from the start coordinate to the end coordinate.
 */
public class DetailedErrorFactory extends BaseAnimator<ValueAnimator> {

    static final String COORDINATE = "COORDINATE";
    private static final int NONE = -1;

    private final SlideTarget target = new SlideTarget();

    private int startCoordinate = NONE;
    /**
     * Starting both ends at NONE (-1) makes the first withSlide with any pair other than (-1, -1)
     * count as a change.
     */
    private int endCoordinate = NONE;

    public DetailedErrorFactory(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimatorSet() {
        return valueAnimator(animation -> {
            target.setCoordinate((int) animation.getAnimatedValue(COORDINATE));
            if (listener != null) {
                listener.onUpdate(target);
            }
        });
    }

    @Override
    public DetailedErrorFactory seekTo(float percentage) {
        seekValues(percentage);
        return this;
    }

    public DetailedErrorFactory withSlide(int startCoordinate, int endCoordinate) {
        if (animatorSet != null && (this.startCoordinate != startCoordinate || this.endCoordinate != endCoordinate)) {
            this.startCoordinate = startCoordinate;
            this.endCoordinate = endCoordinate;
            animatorSet.setValues(intHolder(COORDINATE, startCoordinate, endCoordinate));
        }
        return this;
    }
}
