package app.scripts;

/**
 * The d6.c values 0 to 3 equal each constant's ordinal today. Inserting a constant shifts the
 * ordinals but not these values.
 */
public enum CalculationErrorType {
    @d6.c("0") General,
    @d6.c("1") InvalidCalculation,
    @d6.c("2") UnsupportedCalculation,
    @d6.c("3") InvalidCondition
}
