// Stand-in for MaterialCalendarView 2.x's DayFormatter (the library is not served here): the text of a day.
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayFormatter {
    String format(CalendarDay day);
}
