package app.format;

/**
 * Formats a TravelTimeText value as a display string.
 */
public interface ParamFormatter {
    String format(TravelTimeText text);
}
