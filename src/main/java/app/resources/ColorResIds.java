/*
 * Three color resource ids, set in a static block so they are not compile-time constants inlined
 * into callers.
 */
package app.resources;

public final class ColorResIds {
  public static final int primaryColorResId;

  public static final int secondaryColorResId;

  public static final int backgroundColorResId;

  static {
    primaryColorResId = 0x7f060232;
    secondaryColorResId = 0x7f060234;
    backgroundColorResId = 0x7f060238;
  }
}
