/*
 * Three location kinds; ordinals follow the order they are declared in.
 */
package app.map;

public enum LocationType {
    LorraVel, DestinationLocation, FentelinStartLocation
}
