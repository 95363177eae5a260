/*
 * One layout resource id, assigned once when the class initializes.
 */
package app.resources;

public final class LayoutResIds {
  public static final int layoutResId;

  static {
    layoutResId = 2130903044;
  }
}
