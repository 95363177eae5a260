package app.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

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
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            target.setCoordinate((int) animation.getAnimatedValue(COORDINATE));
            target.setReverseCoordinate((int) animation.getAnimatedValue(COORDINATE_REVERSE));
            if (listener != null) {
                listener.onUpdate(target);
            }
        });
        return animator;
    }

    @Override
    public RoomBuilder seekTo(float percentage) {
        if (animatorSet != null) {
            long playTime = (long) (percentage * duration);
            if (animatorSet.getValues() != null && animatorSet.getValues().length > 0) {
                animatorSet.setCurrentPlayTime(playTime);
            }
        }
        return this;
    }

    public RoomBuilder withSwap(int startCoordinate, int endCoordinate) {
        if (animatorSet != null && (this.startCoordinate != startCoordinate || this.endCoordinate != endCoordinate)) {
            this.startCoordinate = startCoordinate;
            this.endCoordinate = endCoordinate;
            animatorSet.setValues(holder(COORDINATE, startCoordinate, endCoordinate),
                    holder(COORDINATE_REVERSE, endCoordinate, startCoordinate));
        }
        return this;
    }

    private PropertyValuesHolder holder(String name, int from, int to) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(name, from, to);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }
}
