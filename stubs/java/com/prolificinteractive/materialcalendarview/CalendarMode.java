// Stand-in for MaterialCalendarView 2.x's CalendarMode (the library is not served here): the month or week display mode.
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS,
    WEEKS
}
