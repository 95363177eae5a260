/*
 * Adds to the groups and items inherited from SGVTemplateModel the first and last instants a
 * calendar covers, as epoch milliseconds. Both bounds read as 0 when the server omits them.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;

/**
 * Events over a span of days, as epoch milliseconds.
 */
public class CalendarTemplateModel extends SGVTemplateModel<CalendarGroup, ListTemplateItem> {

    @SerializedName("StartDate")
    long startDate;

    @SerializedName("EndDate")
    long endDate;

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }
}
