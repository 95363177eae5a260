/*
 * Turns a duration in seconds into display text; the compact and verbose formatters implement it.
 */
package app.chart;

public interface DurationFormatter {
    String format(long durationSeconds);
}
