package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.configs.OfflineConfigManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The type Time formatter.
 *
 *
 */
public final class TimeFormatter {

    private static final DateFormat FORMATTER =
            new SimpleDateFormat(OfflineConfigManager.decodeString(""));

    /**
     * Format time string.
     *
     * @param timeInMs the time in ms
     * @return the string
     */
    public static String formatTime(final long timeInMs) {
        return FORMATTER.format(new Date(timeInMs));
    }
}
