// Stand-in for MaterialCalendarView 2.x's OnDateSelectedListener (the library is not served here).
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
