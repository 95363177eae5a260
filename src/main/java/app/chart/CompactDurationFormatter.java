package app.chart;

public final class CompactDurationFormatter implements DurationFormatter {
    @Override
    public String format(long durationSeconds) {
        // Same arithmetic as VerboseDurationFormatter: hours are seconds divided by 3600.
        double durationHours = durationSeconds * 0.0002777777777777778;
        double durationDays = durationHours / 24.0;
        double durationHoursResidual = (durationDays - ((double) ((long) durationDays))) * 24.0;
        double durationMinutes =  (durationHours - ((double) ((long) durationHours))) * 60.0;
        double durationMinutesResidual = (durationMinutes - ((double) ((long) durationMinutes))) * 60.0;
        int days = (int) durationDays;
        int hours = (int) durationHoursResidual;
        int minutes = (int) durationMinutes;
        int seconds = (int) durationMinutesResidual;
        // Only the largest nonzero unit and the next one are shown. For example, 5400 s gives
        // hours 1 and minutes 30, with seconds omitted.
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
