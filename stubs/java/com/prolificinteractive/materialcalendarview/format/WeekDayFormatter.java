// Stand-in for MaterialCalendarView 2.x's WeekDayFormatter (the library is not served here): the label of a week day.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

public interface WeekDayFormatter {
    CharSequence format(DayOfWeek dayOfWeek);
}
