/*
 * The visibility states published by TabVisibilityController: Visible, Invisible and Gone.
 */
package app.navigation4;

public enum Visibility {
    Visible,
    Invisible,
    Gone
}
