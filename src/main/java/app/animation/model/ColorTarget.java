package app.animation.model;

import app.value.IndicatorAnimator;

/**
 * The colour of the item being selected and, reversed, of the item being left.
 */
public class ColorTarget implements IndicatorAnimator {

    private int color;
    private int reverseColor;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getReverseColor() {
        return reverseColor;
    }

    public void setReverseColor(int reverseColor) {
        this.reverseColor = reverseColor;
    }
}
