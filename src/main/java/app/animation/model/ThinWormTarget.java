package app.animation.model;

/**
 * The worm's edges plus the height of the marker, which the thin worm shrinks and restores.
 */
public class ThinWormTarget extends AnimationTarget {

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
