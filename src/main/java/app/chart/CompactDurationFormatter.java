/*
 * Formats a second count as short letter units, starting at the first nonzero of days, hours or
 * minutes and adding the next smaller unit, or seconds alone.
 */
package app.chart;

public final class CompactDurationFormatter implements DurationFormatter {
    @Override
    public String format(long durationSeconds) {
        // Same arithmetic as VerboseDurationFormatter: whole units in integer arithmetic.
        int days = (int) (durationSeconds / 86400L);
        int hours = (int) ((durationSeconds % 86400L) / 3600L);
        int minutes = (int) ((durationSeconds % 3600L) / 60L);
        int seconds = (int) (durationSeconds % 60L);
        // The branch is chosen by the first nonzero unit, and the next smaller unit follows even
        // when it is zero: 90061 s has days 1 and hours 1, giving "1D 1H", and 61 s takes the
        // minutes branch with 1 minute and 1 second.
        if (days > 0) {
            return days + "D " + hours + "H";
        } else if(hours > 0) {
            return hours + "H " + minutes + "M ";
        } else if(minutes > 0) {
            return minutes + "M  " + seconds + "S";
        }
        return seconds + "S";
    }
}
