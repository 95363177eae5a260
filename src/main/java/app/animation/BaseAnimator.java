package app.animation;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.indicator.AnimatorFactory;

/**
 * The animator of one indicator animation type: builds its Animator once, plays it, ends it, or
 * sets it to a fraction of its duration for interactive (dragged) changes.
 */
public abstract class BaseAnimator<T extends Animator> {

    public static final int DEFAULT_DURATION = 350;

    protected long duration = DEFAULT_DURATION;
    protected AnimatorFactory.UpdateListener listener;
    protected T animatorSet;

    public BaseAnimator(AnimatorFactory.UpdateListener listener) {
        this.listener = listener;
        animatorSet = createAnimatorSet();
    }

    public abstract T createAnimatorSet();

    public abstract BaseAnimator seekTo(float percentage);

    public BaseAnimator duration(long duration) {
        updateDuration(duration);
        return this;
    }

    /**
     * A set takes the durations of its children, which its subclass gives them when it builds
     * them, so only a single ValueAnimator is changed here.
     */
    void updateDuration(long duration) {
        this.duration = duration;
        if (animatorSet instanceof ValueAnimator) {
            animatorSet.setDuration(duration);
        }
    }

    /** A ValueAnimator of the default duration and easing that hands each frame to onFrame. */
    static ValueAnimator valueAnimator(ValueAnimator.AnimatorUpdateListener onFrame) {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(onFrame);
        return animator;
    }

    /** The values of one int property, from one value to another. */
    static PropertyValuesHolder intHolder(String name, int from, int to) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(name, from, to);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    /** Sets a single ValueAnimator to the fraction of its duration; one without values (nothing set up yet) has nothing to seek. */
    void seekValues(float percentage) {
        if (animatorSet instanceof ValueAnimator) {
            ValueAnimator animator = (ValueAnimator) animatorSet;
            if (animator.getValues() != null && animator.getValues().length > 0) {
                animator.setCurrentPlayTime((long) (percentage * duration));
            }
        }
    }

    public void start() {
        if (animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void end() {
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.end();
        }
    }
}
