/*
 * Builds and drives a two-step animation of a marker's start and end values from a centre point, a
 * radius and a direction flag. moveTo rebuilds the AnimatorSet only when one of those four inputs
 * changes, then chains two ValueAnimators that each run for half the duration. Each frame writes
 * one animated value into the shared target and passes that target to the listener. seekTo moves
 * both steps by hand from one fraction and does nothing while no set exists.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.model.AnimationTarget;
import app.indicator.AnimatorFactory;

/**
 * Animates the start and end values of an {@link AnimationTarget} in two sequential steps,
 * derived from a centre and a radius.
 */
public class PositionAnimator extends BaseAnimator<AnimatorSet> {

  /**
   * Single target reused for every frame: both child animators change it, and the listener
   * receives this same object each time.
   */
  private AnimationTarget target = new AnimationTarget();

  int startValue; // start value through x axis
  int endValue; // end value through x axis
  int centerX; // center x of marker
  int centerY; // center y of marker
  int radius; // radius of marker
  boolean reversed; // reversed or not

  public PositionAnimator(AnimatorFactory.UpdateListener listener) {
    super(listener);
  }

  /**
   * The direction flag and the step decide which end moves. The animator built first passes false,
   * so when not reversed it drives the start value and the second drives the end value; when
   * reversed the two swap.
   */
  private void applyFrame(AnimationTarget target, ValueAnimator animator, boolean firstPart) {
    int value = (int) animator.getAnimatedValue();

    if (reversed) {
      if (!firstPart) {
        target.setEndValue(value);
      } else {
        target.setStartValue(value);
      }
    } else {
      if (!firstPart) {
        target.setStartValue(value);
      } else {
        target.setEndValue(value);
      }
    }

    if (listener != null) {
      listener.onUpdate(target);
    }
  }

  @Override
  public AnimatorSet createAnimatorSet() {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

    return animatorSet;
  }

  /**
   * Example: centre (100, 50) and radius 20 give 80, 30, 120, 70 when not reversed and 120, 70,
   * 80, 30 when reversed; moveTo animates left to top, then right to bottom.
   */
  Bounds computeBounds(boolean reversed) {
    int left, top, right, bottom;
    if (reversed) {
      left = centerX + radius;
      top = centerY + radius;
      right = centerX - radius;
      bottom = centerY - radius;
    } else {
      left = centerX - radius;
      top = centerY - radius;
      right = centerX + radius;
      bottom = centerY + radius;
    }

    return new Bounds(left, top, right, bottom);
  }

  ValueAnimator createAnimator(int from, int to, long duration, boolean first, AnimationTarget target) {
    ValueAnimator animator = ValueAnimator.ofInt(from, to);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        applyFrame(target, animation, first);
      }
    });

    return animator;
  }

  public PositionAnimator setDuration(long duration) {
    super.updateDuration(duration);
    return this;
  }

  /**
   * On a fresh instance every field is 0 or false, so a first moveTo with exactly those values
   * counts as unchanged and builds no set.
   */
  boolean isChanged(int centerX, int centerY, int radius, boolean reversed) {
    if (this.centerX != centerX) {
      return true;
    }

    if (this.centerY != centerY) {
      return true;
    }

    if (this.radius != radius) {
      return true;
    }

    if (this.reversed != reversed) {
      return true;
    }

    return false;
  }

  @Override
  public PositionAnimator seekTo(float percentage) {
    if (animatorSet == null) {
      return this;
    }

    // Spreads the elapsed time over the children in order. With duration 400, two 200 ms steps and
    // percentage 0.75, k is 300, so the first step is set to 200 and the second to 100.
    long k = (long) (percentage * duration);
    for (Animator animator : animatorSet.getChildAnimations()) {
      ValueAnimator obj = (ValueAnimator) animator;
      long duration = obj.getDuration();
      long time = k > duration ? duration : k;
      obj.setCurrentPlayTime(time);
      k -= time;
    }

    return this;
  }

  /**
   * Prepares the animation for the given position.
   *
   * @param centerX center x of circle
   * @param centerY center y of circle
   * @param radius  radius of circle
   * @param clockWise  whether normal or reversed
   * @return this animator
   */
  public PositionAnimator moveTo(int centerX, int centerY, int radius, boolean clockWise) {
    if (isChanged(centerX, centerY, radius, clockWise)) {
      animatorSet = createAnimatorSet();
      this.centerX = centerX;
      this.centerY = centerY;
      this.reversed = clockWise;
      this.radius = radius;
      this.startValue = centerX - radius;
      endValue = centerX + radius;

      target.setStartValue(this.startValue);
      target.setEndValue(this.endValue);
      Bounds bounds = computeBounds(clockWise);
      // Integer halving, so an odd total loses one millisecond: 301 gives two 150 ms steps.
      long duration = this.duration / 2;
      ValueAnimator animator1 = createAnimator(bounds.left, bounds.top, duration, false, target);
      ValueAnimator animator2 = createAnimator(bounds.right, bounds.bottom, duration, true, target);
      animatorSet.playSequentially(animator1, animator2);
    }
    return this;
  }

  class Bounds {
    final int left;
    final int top;

    final int right;
    final int bottom;

    Bounds(int clockLeft, int clockTop,
           int antiClockLeft, int antiClockBottom) {
      left = clockLeft;
      top = clockTop;
      right = antiClockLeft;
      bottom = antiClockBottom;
    }
  }
}
