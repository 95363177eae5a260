/*
 * Holds two fixed int constants, MAP_PIN_ICON and MAP_PIN_ICON_SELECTED, for other code to
 * reference.
 */
package app.map3;

public final class MapDrawables {
    public static final int MAP_PIN_ICON = 2131230816;
    public static final int MAP_PIN_ICON_SELECTED = 2131230817;
}
