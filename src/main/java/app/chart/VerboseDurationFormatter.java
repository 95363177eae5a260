/*
 * Formats a second count in words, listing every unit from the largest nonzero one down to
 * seconds.
 */
package app.chart;

public final class VerboseDurationFormatter implements DurationFormatter {

    @Override
    public String format(long durationSeconds) {
        // Whole units in integer arithmetic. For example, 5400 s gives hours 1 and minutes 30.
        int days = (int) (durationSeconds / 86400L);
        int hours = (int) ((durationSeconds / 3600L) % 24L);
        int minutes = (int) ((durationSeconds / 60L) % 60L);
        int seconds = (int) (durationSeconds % 60L);
        if (days > 0 || hours > 0 || minutes > 0) {
            // The list starts at days, hours or minutes, whichever is nonzero first, and keeps all
            // smaller units even when they are zero: 90061 s gives "1 Days 1 Hours 1 Minutes 1
            // Seconds", and 3600 s gives "1 Hours 0 Minutes 0 Seconds".
            return days > 0 || hours > 0 ? days > 0 ? formatDays(days) + " " + formatHours(hours) + " " + formatMinutes(minutes) + " " + formatSeconds(seconds) : formatHours(hours) + " " + formatMinutes(minutes) + " " + formatSeconds(seconds) : formatMinutes(minutes) + " " + formatSeconds(seconds);
        }
        // Reached only when days, hours and minutes are all zero, so 0 s gives "0 Seconds".
        return formatSeconds(seconds);
    }

    /**
     * The unit helpers are public and add a fixed plural label whatever the count, so 1 gives "1
     * Days".
     */
    public String formatDays(int days) {
        return days + " Days";
    }

    public String formatHours(int hours) {
        return hours + " Hours";
    }

    public String formatMinutes(int minutes) {
        return minutes + " Minutes";
    }

    public String formatSeconds(int seconds) {
        return seconds + " Seconds";
    }
}
