/*
 * Puts one shared dot span on calendar days: setDates stores the days to mark, and shouldDecorate
 * accepts a day only when it is in that set and is not the day last given to setSelectedDay.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

import org.threeten.bp.LocalDate;

import spans.DayDotSpan;

public class CalendarDayDecorator implements DayViewDecorator {
    /**
     * Each setDates call clears this set and refills it, so a day from an earlier call stays
     * marked only if the new collection has it too.
     */
    private final HashSet<CalendarDay> highlightedDays = new HashSet<>();
    private final DayDotSpan decoratorSpan;
    private CalendarDay selectedDay;

    CalendarDayDecorator(int color, float height) {
        decoratorSpan = new DayDotSpan(height, color);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(decoratorSpan);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The selected day is never decorated
        boolean selectedDay = day != null && day.equals(this.selectedDay);
        // With days 3 and 5 stored and day 5 selected, only day 3 gets the dot.
        return !selectedDay && highlightedDays.contains(day);
    }

    protected boolean isHighlighted(CalendarDay day) {
        return highlightedDays.contains(day);
    }

    public void setDates(Collection<LocalDate> dates) {
        highlightedDays.clear();
        // A null collection leaves the set empty, so no day is decorated.
        if (dates != null) {
            for (LocalDate date : dates) {
                highlightedDays.add(CalendarDay.from(date));
            }
        }
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

}
