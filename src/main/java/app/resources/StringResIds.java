/*
 * Three string resource ids, assigned once in a static block when the class initializes.
 */
package app.resources;

public final class StringResIds {
  public static final int labelResId;

  public static final int hintResId;

  public static final int messageResId;

  static {
    labelResId = 0x7f0d003e;
    hintResId = 0x7f0d0167;
    messageResId = 0x7f0d0168;
  }
}
