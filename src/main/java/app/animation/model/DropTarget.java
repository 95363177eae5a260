package app.animation.model;

import app.value.IndicatorAnimator;

/**
 * The centre (along and across the indicator's axis) and radius of the dropping marker.
 */
public class DropTarget implements IndicatorAnimator {

    private int width;
    private int height;
    private int radius;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
