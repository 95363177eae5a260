package app.animation.model;

/**
 * The colours plus the radius of the item being selected and of the item being left.
 */
public class ScaleTarget extends ColorTarget {

    private int radius;
    private int reverseRadius;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getReverseRadius() {
        return reverseRadius;
    }

    public void setReverseRadius(int reverseRadius) {
        this.reverseRadius = reverseRadius;
    }
}
