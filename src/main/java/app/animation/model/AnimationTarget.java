package app.animation.model;

import app.value.IndicatorAnimator;

/**
 * The start and end edge, along the indicator's axis, of the stretched marker of the worm
 * animations.
 */
public class AnimationTarget implements IndicatorAnimator {

    private int startValue;
    private int endValue;

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }
}
