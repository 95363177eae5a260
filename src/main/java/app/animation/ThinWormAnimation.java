/*
 * Rebuilds its AnimatorSet whenever isChanged reports new centre, radius or direction values, then
 * plays four children together. Two edge animators from the parent's createAnimator each span 80%
 * of the duration, and the second one starts after 20%. Two height animators each span half the
 * duration, and the second starts at the halfway point. All four write into one ThinWormTarget,
 * and the height children also pass it to the listener on every frame. Because the children are
 * not chained, seekTo positions each one from the shared play time minus that child's own start
 * delay.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.model.ThinWormTarget;
import app.indicator.AnimatorFactory;

/**
 * The worm of PositionAnimator, played together instead of in sequence (the trailing edge starts
 * after a fifth of the duration), while the marker thins to half its height and back.
 */
public class ThinWormAnimation extends PositionAnimator {

    private final ThinWormTarget target = new ThinWormTarget();

    public ThinWormAnimation(AnimatorFactory.UpdateListener listener) {
        super(listener);
    }

    public ThinWormAnimation withThinWorm(int centerX, int centerY, int radius, boolean clockWise) {
        if (isChanged(centerX, centerY, radius, clockWise)) {
            animatorSet = createAnimatorSet();
            this.centerX = centerX;
            this.centerY = centerY;
            this.reversed = clockWise;
            this.radius = radius;
            this.startValue = centerX - radius;
            this.endValue = centerX + radius;

            // The full height is the diameter and the thinnest point is the radius: radius 8 gives
            // height 16, which thins to 8 and returns to 16.
            int height = radius * 2;
            target.setStartValue(startValue);
            target.setEndValue(endValue);
            target.setHeight(height);
            Bounds bounds = computeBounds(clockWise);

            // With duration 500, each edge runs for 400 and the reverse edge starts at 100, so
            // both finish at 500; thin runs from 0 to 250 and thick from 250 to 500.
            long sizeDuration = (long) (duration * 0.8);
            long reverseDelay = (long) (duration * 0.2);
            long heightDuration = (long) (duration * 0.5);
            long reverseHeightDelay = (long) (duration * 0.5);

            ValueAnimator straight = createAnimator(bounds.left, bounds.top, sizeDuration, false, target);
            ValueAnimator reverse = createAnimator(bounds.right, bounds.bottom, sizeDuration, true, target);
            reverse.setStartDelay(reverseDelay);
            ValueAnimator thin = createHeightAnimator(height, radius, heightDuration);
            ValueAnimator thick = createHeightAnimator(radius, height, heightDuration);
            thick.setStartDelay(reverseHeightDelay);
            // seekTo relies on this order, because it treats the last child, thick, separately.
            animatorSet.playTogether(straight, reverse, thin, thick);
        }
        return this;
    }

    private ValueAnimator createHeightAnimator(int from, int to, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            target.setHeight((int) animation.getAnimatedValue());
            if (listener != null) {
                listener.onUpdate(target);
            }
        });
        return animator;
    }

    /**
     * The children play together, each from its own start delay.
     */
    @Override
    public ThinWormAnimation seekTo(float percentage) {
        if (animatorSet == null) {
            return this;
        }
        long playTime = (long) (percentage * duration);
        int size = animatorSet.getChildAnimations().size();
        for (int i = 0; i < size; i++) {
            Animator animator = animatorSet.getChildAnimations().get(i);
            ValueAnimator child = (ValueAnimator) animator;
            // Example with duration 500 at 30%: play time 150 gives straight 150, reverse 50 and
            // thin 150, while thick gets -100; that is clamped to 0 and then skipped below.
            long time = playTime - child.getStartDelay();
            long childDuration = child.getDuration();
            if (time > childDuration) {
                time = childDuration;
            } else if (time < 0) {
                time = 0;
            }
            // The last child (the height growing back) is left alone until its delay has passed,
            // so it doesn't overwrite the height the thinning child set.
            if (i == size - 1 && time <= 0) {
                continue;
            }
            // Children without value holders are not seeked.
            if (child.getValues() != null && child.getValues().length > 0) {
                child.setCurrentPlayTime(time);
            }
        }
        return this;
    }
}
