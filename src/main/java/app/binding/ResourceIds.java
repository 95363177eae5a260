/*
 * Holds fixed integer identifiers for small, medium, large and caption text styles.
 */
package app.binding;

public final class ResourceIds {
  public static final int textStyleSmall = 2131951782;

  public static final int textStyleMedium = 2131951783;

  public static final int textStyleLarge = 2131951784;

  public static final int textStyleCaption = 2131951785;
}
