package app.animation.model;

/**
 * The position of the marker moving to the selected item and, reversed, of the item moving the
 * other way.
 */
public class SwapTarget extends SlideTarget {

    private int reverseCoordinate;

    public int getReverseCoordinate() {
        return reverseCoordinate;
    }

    public void setReverseCoordinate(int reverseCoordinate) {
        this.reverseCoordinate = reverseCoordinate;
    }
}
