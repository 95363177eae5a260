/*
 * A fixed set of two values, with CurrentLocation first and GetDirections second in ordinal order.
 */
package app.custommap;

public enum LocationAction {
  CurrentLocation,
  GetDirections
}
