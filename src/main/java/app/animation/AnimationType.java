package app.animation;

/**
 * The animation of the page indicator. The order follows the codes of the layout attribute
 * (0 NONE to 9 SCALE_DOWN).
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
