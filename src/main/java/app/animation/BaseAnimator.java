package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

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
