package com.zennetec.sdk.rest.models.clp.chart.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * How often a time series has a point, with the length of one step and the date pattern a point's
 * time is written with.
 */
public enum SeriesFrequency {
    HOURLY(TimeUnit.HOURS.toMillis(1), "MMM d, HH:mm"),
    DAILY(TimeUnit.DAYS.toMillis(1), "MMM d"),
    WEEKLY(TimeUnit.DAYS.toMillis(7), "MMM d"),
    MONTHLY(TimeUnit.DAYS.toMillis(30), "MMM yyyy"),
    QUARTERLY(TimeUnit.DAYS.toMillis(91), "MMM yyyy"),
    YEARLY(TimeUnit.DAYS.toMillis(365), "yyyy");

    private final long milliseconds;
    private final String pattern;

    SeriesFrequency(long milliseconds, String pattern) {
        this.milliseconds = milliseconds;
        this.pattern = pattern;
    }

    public float milliseconds() {
        return milliseconds;
    }

    /**
     * The time, in milliseconds since the epoch, as this frequency writes dates.
     */
    public String format(long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
