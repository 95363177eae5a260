// Stand-in for MaterialCalendarView 2.x's calendar widget (the library is not served here): it keeps the selection, the shown date, the display mode, the bounds, the decorators, the formatters and the listeners the app sets and reads; it draws no month grid.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class MaterialCalendarView extends FrameLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_RANGE = 3;

    private final TreeMap<LocalDate, CalendarDay> selectedDates = new TreeMap<>();
    /**
     * Decorators are only collected here and are never asked shouldDecorate or decorate, while the
     * widget applies them to each day it shows.
     */
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private int selectionMode = SELECTION_MODE_SINGLE;
    private CalendarDay currentDate = CalendarDay.today();
    private State state = new State(new StateBuilder());
    /**
     * These listeners are stored but never called, since nothing here is drawn or tapped; the
     * widget calls them when the user selects a day or a range.
     */
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;
    /**
     * These formatters are kept but never used, while the widget formats its weekday labels and
     * the content descriptions of its days with them.
     */
    private WeekDayFormatter weekDayFormatter;
    private DayFormatter contentDescriptionFormatter;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    /** Switching the mode drops the current selection, as the widget does. */
    public void setSelectionMode(int mode) {
        if (mode != selectionMode) {
            selectionMode = mode;
            clearSelection();
        }
    }

    public CalendarDay getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.lastEntry().getValue();
    }

    public List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(new ArrayList<>(selectedDates.values()));
    }

    public void setSelectedDate(CalendarDay date) {
        clearSelection();
        if (date != null) {
            setDateSelected(date, true);
        }
    }

    public void setSelectedDate(LocalDate date) {
        setSelectedDate(date == null ? null : CalendarDay.from(date));
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        if (selected) {
            if (selectionMode == SELECTION_MODE_SINGLE) {
                selectedDates.clear();
            }
            if (selectionMode != SELECTION_MODE_NONE) {
                selectedDates.put(day.getDate(), day);
            }
        } else {
            selectedDates.remove(day.getDate());
        }
    }

    /** Selects every day from firstDay to lastDay; null ends only clear the selection. */
    public void selectRange(CalendarDay firstDay, CalendarDay lastDay) {
        clearSelection();
        if (firstDay == null || lastDay == null) {
            return;
        }
        LocalDate from = firstDay.getDate();
        LocalDate to = lastDay.getDate();
        if (from.isAfter(to)) {
            LocalDate swap = from;
            from = to;
            to = swap;
        }
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            selectedDates.put(d, CalendarDay.from(d));
        }
    }

    public void clearSelection() {
        selectedDates.clear();
    }

    public CalendarDay getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            currentDate = day;
        }
    }

    public void setCurrentDate(LocalDate date) {
        setCurrentDate(date == null ? null : CalendarDay.from(date));
    }

    public CalendarMode getCalendarMode() {
        return state.calendarMode;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
        }
    }

    public void addDecorators(DayViewDecorator... decorators) {
        for (DayViewDecorator decorator : decorators) {
            addDecorator(decorator);
        }
    }

    /** Nothing is drawn, so there is no day view to decorate again. */
    public void invalidateDecorators() {
        invalidate();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
    }

    public void setDayFormatterContentDescription(DayFormatter formatter) {
        contentDescriptionFormatter = formatter;
    }

    public State state() {
        return state;
    }

    /** The settings changed through {@link #state()}: display mode and date bounds. */
    public class State {
        private final CalendarMode calendarMode;
        private final CalendarDay minDate;
        private final CalendarDay maxDate;

        private State(StateBuilder builder) {
            calendarMode = builder.calendarMode;
            minDate = builder.minDate;
            maxDate = builder.maxDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode = CalendarMode.MONTHS;
        private CalendarDay minDate;
        private CalendarDay maxDate;

        StateBuilder() {
        }

        private StateBuilder(State state) {
            calendarMode = state.calendarMode;
            minDate = state.minDate;
            maxDate = state.maxDate;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public StateBuilder setMinimumDate(LocalDate date) {
            minDate = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            maxDate = CalendarDay.from(date);
            return this;
        }

        /**
         * This only replaces the state field, so the mode and bounds limit neither shown nor
         * selectable days; the widget also rebuilds its display for the new state.
         */
        public void commit() {
            state = new State(this);
        }
    }
}
