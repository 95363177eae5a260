package app.format;

/**
 * Formats a double value as a display string.
 */
public interface DoubleFormatter {
    String format(double d);
}
