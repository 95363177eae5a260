package app.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * Keeps track of the selected day
 */
class SelectedDay {

    /**
     * Falls back to today's date whenever no day has been stored.
     */
    companion object {

        /**
         * selected day instance
         */
        private var selectedDay: CalendarDay? = null

        @JvmStatic
        fun getSelectedDayOrToday(): CalendarDay = selectedDay ?: CalendarDay.today()
    }
}
