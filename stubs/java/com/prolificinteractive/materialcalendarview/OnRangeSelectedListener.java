// Stand-in for MaterialCalendarView 2.x's OnRangeSelectedListener (the library is not served here).
package com.prolificinteractive.materialcalendarview;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates);
}
