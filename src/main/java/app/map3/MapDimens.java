/*
 * Holds one fixed int constant, ZOOM_BUTTON_MARGIN, for other code to reference.
 */
package app.map3;

public final class MapDimens {
    public static final int ZOOM_BUTTON_MARGIN = 2131165292;
}
