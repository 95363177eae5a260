// Stand-in for MPAndroidChart's ChartAnimator (the library is not served here): holds the x and y animation phases; nothing is drawn, so an animation ends at once at full phase.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        mPhaseX = 1f;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mPhaseY = 1f;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public float getPhaseX() {
        return mPhaseX;
    }
}
