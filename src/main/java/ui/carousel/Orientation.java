/*
 * Two layout directions; CarouselOptions returns HORIZONTAL when none is set.
 */
package ui.carousel;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
