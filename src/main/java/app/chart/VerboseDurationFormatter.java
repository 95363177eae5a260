package app.chart;

public final class VerboseDurationFormatter implements DurationFormatter {

    @Override
    public String format(long durationSeconds) {
        // The factor is 1/3600, so this is the duration in hours. For example, 5400 s gives 1.5
        // hours, hence hours 1 and minutes 30.
        double durationHours = durationSeconds * 0.0002777777777777778d;
        double durationDays = durationHours / 24.0d;
        double durationHoursResidual = (durationDays - ((double) ((long) durationDays))) * 24.0d;
        double durationMinutes = (durationHours - ((double) ((long) durationHours))) * 60.0d;
        double durationMinutesResidual = (durationMinutes - ((double) ((long) durationMinutes))) * 60.0d;
        int days = (int) durationDays;
        int hours = (int) durationHoursResidual;
        int minutes = (int) durationMinutes;
        int seconds = (int) durationMinutesResidual;
        // Leading zero units are dropped. Once a larger unit is nonzero every smaller unit
        // follows, even at zero.
        if (days > 0 || hours > 0 || minutes > 0) {
            return days > 0 || hours > 0 ? days > 0 ? formatDays(days) + " " + formatHours(hours) + " " + formatMinutes(minutes) + " " + formatSeconds(seconds) : formatHours(hours) + " " + formatMinutes(minutes) + " " + formatSeconds(seconds) : formatMinutes(minutes) + " " + formatSeconds(seconds);
        }
        return formatSeconds(seconds);
    }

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
