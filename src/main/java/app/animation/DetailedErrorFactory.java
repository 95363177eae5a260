package app.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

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
    private int endCoordinate = NONE;

    public DetailedErrorFactory(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimatorSet() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            target.setCoordinate((int) animation.getAnimatedValue(COORDINATE));
            if (listener != null) {
                listener.onUpdate(target);
            }
        });
        return animator;
    }

    @Override
    public DetailedErrorFactory seekTo(float percentage) {
        if (animatorSet != null) {
            long playTime = (long) (percentage * duration);
            if (animatorSet.getValues() != null && animatorSet.getValues().length > 0) {
                animatorSet.setCurrentPlayTime(playTime);
            }
        }
        return this;
    }

    public DetailedErrorFactory withSlide(int startCoordinate, int endCoordinate) {
        if (animatorSet != null && (this.startCoordinate != startCoordinate || this.endCoordinate != endCoordinate)) {
            this.startCoordinate = startCoordinate;
            this.endCoordinate = endCoordinate;
            PropertyValuesHolder holder = PropertyValuesHolder.ofInt(COORDINATE, startCoordinate, endCoordinate);
            holder.setEvaluator(new IntEvaluator());
            animatorSet.setValues(holder);
        }
        return this;
    }
}
