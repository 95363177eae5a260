/*
 * Animates two integer coordinates in step on one ValueAnimator: COORDINATE runs from start to end
 * while COORDINATE_REVERSE runs from end to start, so the two values trade places. Each frame
 * writes both values into one shared SwapTarget before the listener is called. withSwap replaces
 * the holders only while animatorSet exists and the pair differs from the one last stored; until
 * then it leaves the animator untouched.
 */
package app.animation;

import android.animation.ValueAnimator;

import app.animation.model.SwapTarget;
import app.indicator.AnimatorFactory;

/**
 * The swap animation: the selected marker moves from the start coordinate to the end coordinate
 * while the item at the end moves the other way.
 */
public class RoomBuilder extends BaseAnimator<ValueAnimator> {

    static final String COORDINATE = "COORDINATE";
    static final String COORDINATE_REVERSE = "COORDINATE_REVERSE";
    private static final int NONE = -1;

    private final SwapTarget target = new SwapTarget();

    private int startCoordinate = NONE;
    private int endCoordinate = NONE;

    public RoomBuilder(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimatorSet() {
        return valueAnimator(animation -> {
            target.setCoordinate((int) animation.getAnimatedValue(COORDINATE));
            target.setReverseCoordinate((int) animation.getAnimatedValue(COORDINATE_REVERSE));
            if (listener != null) {
                listener.onUpdate(target);
            }
        });
    }

    @Override
    public RoomBuilder seekTo(float percentage) {
        seekValues(percentage);
        return this;
    }

    public RoomBuilder withSwap(int startCoordinate, int endCoordinate) {
        if (animatorSet != null && (this.startCoordinate != startCoordinate || this.endCoordinate != endCoordinate)) {
            this.startCoordinate = startCoordinate;
            this.endCoordinate = endCoordinate;
            // Example: withSwap(10, 50) gives COORDINATE 10→50 and COORDINATE_REVERSE 50→10, so at
            // the end the target holds coordinate 50 and reverse coordinate 10.
            animatorSet.setValues(intHolder(COORDINATE, startCoordinate, endCoordinate),
                    intHolder(COORDINATE_REVERSE, endCoordinate, startCoordinate));
        }
        return this;
    }
}
