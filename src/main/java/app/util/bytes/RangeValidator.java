package app.util.bytes;

public final class RangeValidator {
  public static final RangeValidator INSTANCE = new RangeValidator();

  private RangeValidator() { }

  /**
   * Checks whether specified value is within range limits.
   *
   * @param value The value to be verified.
   * @param min The lower limit.
   * @param max The upper limit.
   * @return Boolean state indicating whether specified value falls within (inclusive) defined range.
   */
  public final boolean isInRange(Double value, Double min, Double max) {
    // A missing value always counts as in range.
    if (value == null) {
      return true;
    } else {
      double valueX = value;
      // A null bound leaves that side open. For example, (7.0, null, 5.0) gives false and (7.0,
      // 5.0, null) gives true.
      if (min != null && max != null) {
        // Negated comparisons let a NaN value pass. If min is above max, every other value fails.
        return !(valueX < min) && !(valueX > max);
      } else if (min != null) {
        return !(valueX < min);
      } else if (max != null) {
        return !(valueX > max);
      } else {
        return true;
      }
  }
}
}
