package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;

import java.util.Calendar;

/**
 * The events of a calendar.
 */
public class CalendarGroup extends SGVGroup<ListTemplateItem> implements Cloneable {

    /**
     * The day of the group's events, in milliseconds.
     */
    @SerializedName("Date")
    private long date;

    public long getDate() {
        return date;
    }

    public boolean isEmpty() {
        return getItems() == null || getItems().isEmpty();
    }

    /**
     * Whether the group's day is the day of the given calendar.
     */
    public boolean isCorrectDate(Calendar day) {
        Calendar groupDay = Calendar.getInstance();
        groupDay.setTimeInMillis(date);
        return day != null && groupDay.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && groupDay.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A copy with its own item list; the items themselves are shared.
     */
    @Override
    public CalendarGroup clone() {
        return (CalendarGroup) super.clone();
    }
}
