package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;

/**
 * The events of a calendar.
 */
public class CalendarGroup extends SGVGroup<ListTemplateItem> {
}
