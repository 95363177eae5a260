/*
 * Keeps a date parameter as epoch milliseconds and turns it into UTC text on request. The
 * constructor uses only the field's id and sets no time, so getTime returns null until setTime
 * stores one.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date or date and time, held as epoch milliseconds.
 */
public class DateParamValue extends ParamValue<Long> {

    private static final String UTC_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public DateParamValue(ParamFieldModel field) {
        super(field.getId(), ParamValueType.DATE, null);
    }

    public Long getTime() {
        return value;
    }

    public void setTime(long time) {
        this.value = time;
    }

    /**
     * The instant as UTC text, e.g. "2024-03-01 11:00:00"; "" when no time is set.
     */
    public String getDateInUTC() {
        if (value == null) {
            return "";
        }
        // A new SimpleDateFormat is made per call because one instance is not thread-safe;
        // Locale.US keeps Western digits whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(value));
    }

    @Override
    public DateParamValue clone() {
        return (DateParamValue) super.clone();
    }
}
