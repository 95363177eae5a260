// Stand-in for MaterialCalendarView 2.x's DayViewDecorator (the library is not served here): decides which days to decorate and decorates them.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
