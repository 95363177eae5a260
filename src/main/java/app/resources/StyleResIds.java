/*
 * One style resource id, assigned once when the class initializes.
 */
package app.resources;

public final class StyleResIds {
  public static final int styleResId;

  static {
    styleResId = 0x7f140187;
  }
}
