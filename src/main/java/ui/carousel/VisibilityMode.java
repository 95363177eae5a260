/*
 * Three visibility modes; CarouselOptions returns Off when none is set.
 */
package ui.carousel;

public enum VisibilityMode {
    On, Off, Auto
}
