/*
 * Turns a long timestamp into a String through a single method.
 */
package app.settings;

public interface TimestampFormatter {

    String format(final long timestamp);
}
