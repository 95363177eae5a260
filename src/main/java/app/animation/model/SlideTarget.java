package app.animation.model;

import app.value.IndicatorAnimator;

/**
 * The position, along the indicator's axis, of the marker sliding to the selected item.
 */
public class SlideTarget implements IndicatorAnimator {

    private int coordinate;

    public int getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(int coordinate) {
        this.coordinate = coordinate;
    }
}
