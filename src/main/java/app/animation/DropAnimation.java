package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.model.DropTarget;
import app.indicator.AnimatorFactory;

/**
 * The drop animation: the marker moves along the axis from the start to the end width over the
 * whole duration while it rises from the start to the end height and shrinks to radius / 1.5 in
 * the first half, then falls back and grows again in the second half.
 */
public class DropAnimation extends BaseAnimator<AnimatorSet> {

    private enum Part { WIDTH, HEIGHT, RADIUS }

    private final DropTarget target = new DropTarget();

    private int widthStart;
    private int widthEnd;
    private int heightStart;
    private int heightEnd;
    private int radius;

    public DropAnimation(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    @Override
    public AnimatorSet createAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * The first-half children (and the width, which spans the whole duration) take the elapsed
     * time; the second-half children take what is left after the first half.
     */
    @Override
    public DropAnimation seekTo(float percentage) {
        if (animatorSet != null) {
            long playTime = (long) (percentage * duration);
            boolean secondHalf = false;
            for (Animator animator : animatorSet.getChildAnimations()) {
                ValueAnimator child = (ValueAnimator) animator;
                long childDuration = child.getDuration();
                long time = secondHalf ? playTime - childDuration : playTime;
                if (time < 0) {
                    continue;
                } else if (time >= childDuration) {
                    time = childDuration;
                }
                if (child.getValues() != null && child.getValues().length > 0) {
                    child.setCurrentPlayTime(time);
                }
                // The width runs the whole duration; the children after it play second.
                if (!secondHalf && childDuration >= duration) {
                    secondHalf = true;
                }
            }
        }
        return this;
    }

    public DropAnimation withDuration(long duration) {
        updateDuration(duration);
        return this;
    }

    public DropAnimation withDrop(int widthStart, int widthEnd, int heightStart, int heightEnd, int radius) {
        if (this.widthStart != widthStart || this.widthEnd != widthEnd || this.heightStart != heightStart
                || this.heightEnd != heightEnd || this.radius != radius) {
            animatorSet = createAnimatorSet();
            this.widthStart = widthStart;
            this.widthEnd = widthEnd;
            this.heightStart = heightStart;
            this.heightEnd = heightEnd;
            this.radius = radius;

            int toRadius = (int) (radius / 1.5);
            long half = duration / 2;
            ValueAnimator width = createAnimator(widthStart, widthEnd, duration, Part.WIDTH);
            ValueAnimator rise = createAnimator(heightStart, heightEnd, half, Part.HEIGHT);
            ValueAnimator shrink = createAnimator(radius, toRadius, half, Part.RADIUS);
            ValueAnimator fall = createAnimator(heightEnd, heightStart, half, Part.HEIGHT);
            ValueAnimator grow = createAnimator(toRadius, radius, half, Part.RADIUS);
            animatorSet.play(rise).with(shrink).with(width).before(fall).before(grow);
        }
        return this;
    }

    private ValueAnimator createAnimator(int from, int to, long duration, Part part) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            switch (part) {
                case WIDTH:
                    target.setWidth(value);
                    break;
                case HEIGHT:
                    target.setHeight(value);
                    break;
                case RADIUS:
                    target.setRadius(value);
                    break;
            }
            if (listener != null) {
                listener.onUpdate(target);
            }
        });
        return animator;
    }
}
