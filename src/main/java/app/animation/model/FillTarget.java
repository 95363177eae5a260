package app.animation.model;

/**
 * The colours and radii plus the ring's stroke of the item being selected and of the item being
 * left.
 */
public class FillTarget extends ScaleTarget {

    private int stroke;
    private int reverseStroke;

    public int getStroke() {
        return stroke;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public int getReverseStroke() {
        return reverseStroke;
    }

    public void setReverseStroke(int reverseStroke) {
        this.reverseStroke = reverseStroke;
    }
}
