/*
 * Lists the two indoor-map error kinds: a general error and no reservable items.
 */
package app.indoormap2;

public enum IndoorMapErrorType {
    IndoorMapError,
    NoReservableItems
}
