/*
 * Shows a dialog calendar that lets the user pick one date, or a start and end date, for a
 * DateFilter, and writes the choice back into that filter as epoch-millisecond strings. The
 * filter, the mode and any earlier dates come from the arguments built by newInstance, or from
 * saved state, and are read before the calendar is set up. Taps reach onDateSelected and
 * onRangeSelected, which store the ends in selectedDates, refresh the header texts and point the
 * decorators at the days to paint. Apply turns the calendar's selection into filter values and
 * hands the filter to the host's FilterActionListener.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.filter.ui.CircleBackgroundSpan
import app.filter.ui.FilterActionListener
import databinding.FragmentMaterialDatePickerBinding
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.mobilesky.utils.DateTimeUtils.DayBoundary
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import java.util.HashSet
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import app.theme.ThemeColors
import app.util.DrawableUtil
import dagger.android.support.DaggerDialogFragment

/**
 * custom date picker dialog using material date picker
 */
class MaterialDatePickerFragment : DaggerDialogFragment(), OnDateSelectedListener, OnRangeSelectedListener {
    // colors
    lateinit var themeColors: ThemeColors

    /**
     * Data-binding object for the dialog layout; its hasSelection and applyEnabled flags and its
     * texts are set by updateSelection and resetSelection.
     */
    private lateinit var dialogBinding: FragmentMaterialDatePickerBinding

    /**
     * The filter being edited. On apply, this same object is cleared, given the new values and
     * passed to the listener.
     */
    private var dateFilter: DateFilter? = null

    // flag the dialog is in single or range selection mode
    private var isRangeMode = false

    /**
     * Same view as dialogBinding.calendarView, cached once the layout is inflated.
     */
    private lateinit var calendarView: MaterialCalendarView

    // flag to identify if its from restore
    private var savedState: Bundle? = null

    // widget callback
    private var filterListener: FilterActionListener? = null

    // hold the selected dates
    private val selectedDates = ArrayList<CalendarDay>()

    // decorators for styling the selected date.
    private lateinit var currentDateDecorator: TodayDecorator

    /**
     * Paints the days strictly between the two ends of a range; its set of days is filled by
     * onRangeSelected and emptied by onDateSelected.
     */
    private lateinit var rangeDecorator: RangeDecorator
    /**
     * Paints only the first day of a range.
     */
    private lateinit var rangeLeftDecorator: RangeLeftDecorator
    /**
     * Paints only the last day of a range.
     */
    private lateinit var rangeRightDayDecorator: RangeRightDecorator

    /**
     * The listener is looked up on the parent fragment first, then on the host context, and the
     * dialog refuses to attach if neither implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        filterListener = if (parentFragment is FilterActionListener) {
            parentFragment as FilterActionListener
        } else {
            if (context is FilterActionListener) {
                context
            } else {
                throw RuntimeException("FilterListener not found!")
            }
        }
        // Must stay after super.onAttach, because the dagger-android base class injects
        // themeColors there and initDecorators reads it.
        initDecorators(context)
    }

    /**
     * readArguments has to run before updateCalendarView, since the calendar setup depends on
     * isRangeMode and selectedDates.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // inflate view and bind data
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent; the returned root is attached by the dialog itself.
        dialogBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_material_date_picker,
            null,
            false,
        )
        // Starts with no selection and Apply disabled; updateCalendarView then sets both from any
        // restored dates.
        dialogBinding.setHasSelection(false)
        dialogBinding.setApplyEnabled(false)
        dialogBinding.setThemeColors(themeColors)

        calendarView = dialogBinding.calendarView

        readArguments(savedInstanceState)
        updateCalendarView()
        // handle button clicks
        setupClickListeners()

        calendarView.invalidateDecorators()
        // Removes the dialog's title bar; this is done here, before the dialog content is shown.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialogBinding.root
    }

    /**
     * After a restore in range mode, the range selection and decorators are applied again.
     */
    override fun onResume() {
        super.onResume()
        if (savedState != null) {
            // show selections
            if (calendarView.selectionMode == MaterialCalendarView.SELECTION_MODE_RANGE) {
                updateCalendarView()
                calendarView.invalidateDecorators()
            }
        }
    }

    /**
     * The same keys and encodings as newInstance: picker_type 2 means range and 1 means single.
     * The dates saved are the last ones tapped, not only values already applied.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("picker_type", if (isRangeMode) 2 else 1)
        outState.putParcelable("date_filter", dateFilter)
        // save selections
        outState.putParcelableArrayList("selected_dates", selectedDates)
    }

    // handle button callbacks
    private fun setupClickListeners() {
        // Builds the result only from what the calendar currently shows, not from earlier values.
        dialogBinding.applyButton.setOnClickListener { view: View? ->
            selectedDates.clear()
            if (isRangeMode) {
                // In range mode only the first and last selected days are kept, and a lone first
                // tap with no second end gives no dates.
                val days = dialogBinding.calendarView.selectedDates

                // create filter selection
                if (days.isNotEmpty() && days.size > 1) {
                    selectedDates.add(days[0])
                    selectedDates.add(days[days.size - 1])
                }
            } else {
                val day = dialogBinding.calendarView.selectedDate
                // create filter selection
                if (day != null) {
                    selectedDates.add(day)
                }
            }

            // tuck the value in widget filter
            val filter = dateFilter
            // Emptied first so the new values replace the old ones rather than adding to them.
            filter?.clear()
            // build the selection from global state
            if (selectedDates.isNotEmpty()) {
                if (isRangeMode) {
                    val startDate = selectedDates[0].date
                    // For a DATE_TIME filter the start is taken at the start of its day and the
                    // end at the end of its day, so a range from the 3rd to the 5th covers all
                    // three whole days. Other data types use SYSTEM_DEFAULT for both ends.
                    var value: String = DateTimeUtils.toEpochMillis(startDate,
                        if (filter?.dataType === DataType.DATE_TIME) DayBoundary.DAY_START else DayBoundary.SYSTEM_DEFAULT)
                        .toString()
                    // Each value is both added to the filter and marked selected; a range adds two
                    // values in start-then-end order.
                    filter?.addValue(value)
                    filter?.selectValue(value)
                    val endDate = selectedDates[selectedDates.size - 1].date
                    value = DateTimeUtils.toEpochMillis(endDate,
                        if (filter?.dataType === DataType.DATE_TIME) DayBoundary.DAY_END else DayBoundary.SYSTEM_DEFAULT)
                        .toString()
                    filter?.addValue(value)
                    filter?.selectValue(value)
                }
                else {
                    // A single date uses the start-of-day boundary for DATE_TIME filters, like the
                    // start of a range.
                    val startDate: LocalDate = selectedDates[0].date
                    val value = DateTimeUtils.toEpochMillis(startDate,
                        if (filter?.dataType === DataType.DATE_TIME) DayBoundary.DAY_START else DayBoundary.SYSTEM_DEFAULT)
                        .toString()
                    filter?.addValue(value)
                    filter?.selectValue(value)
                }
            }
            // Called even when nothing was selected, in which case the filter goes back emptied.
            filterListener?.onFilterCleared(filter)
            dismiss()
        }
        // Clear only resets the dialog; the filter is changed only by Apply.
        dialogBinding.clearButton.setOnClickListener { view: View? -> resetSelection() }
        dialogBinding.cancelButton.setOnClickListener { view: View? -> dismiss() }
    }

    /**
     * Configures the calendar for the current mode and shows any dates already in selectedDates.
     */
    private fun updateCalendarView() {
        if (isRangeMode) {
            // Drops any range the widget still holds before the mode and listeners are set.
            calendarView.selectRange(null, null)
            calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE)
            calendarView.setOnDateChangedListener(this)
            calendarView.setOnRangeSelectedListener(this)
            calendarView.addDecorators(rangeLeftDecorator,
                rangeRightDayDecorator,
                rangeDecorator)
            // Needs at least two stored dates; the first and last become the range ends.
            if (selectedDates.isNotEmpty() && selectedDates.size > 1) {
                calendarView.selectRange(selectedDates[0],
                    selectedDates[selectedDates.size - 1])
                updateSelection(*arrayOf(selectedDates[0], selectedDates[selectedDates.size - 1]))
            } else {
                resetSelection()
            }
        } else {
            // In single mode the first stored date is selected and the calendar opens on its
            // month; with no dates it opens on today.
            if (selectedDates.isNotEmpty()) {
                calendarView.setSelectedDate(selectedDates[0])
                calendarView.setCurrentDate(selectedDates[0])
                updateSelection(selectedDates[0])
            } else {
                calendarView.setCurrentDate(CalendarDay.today())
                resetSelection()
            }
            calendarView.setOnDateChangedListener(this)
        }
        dialogBinding.titleText.text = dateFilter?.title
        // Weekday headers use the narrow form of the device locale, e.g. a single letter per day
        // in English.
        calendarView.setWeekDayFormatter { dayOfWeek -> getWeekDayLabel(dayOfWeek) }
        calendarView.addDecorator(currentDateDecorator)
    }

    private fun getWeekDayLabel(dayOfWeek: DayOfWeek): CharSequence {
        return dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault())
    }

    /**
     * Builds the text for the selected-date label from the device locale's short names. One date
     * gives weekday, month and day, such as "Tue, Mar 5"; two or more give "Mar 3 - Apr 2" from
     * only the first two.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDateRange(vararg dates: LocalDate): CharSequence {
        // An empty call yields an empty label.
        if (dates.isEmpty()) return ""

        val sb = StringBuilder()
        if (dates.size == 1) {
            val date = dates[0]
            return sb.append(date.dayOfWeek
                    .getDisplayName(TextStyle.SHORT, Locale.getDefault())).append(", ")
                .append(date.month
                    .getDisplayName(TextStyle.SHORT, Locale.getDefault())).append(" ")
                .append(date.dayOfMonth).toString()
        } else {
            val start = dates[0]
            val end = dates[1]
            return sb.append(start.month
                .getDisplayName(TextStyle.SHORT, Locale.getDefault()))
                .append(" ")
                .append(start.dayOfMonth)
                .append(" - ")
                .append(end.month
                    .getDisplayName(TextStyle.SHORT, Locale.getDefault()))
                .append(" ")
                .append(end.dayOfMonth)
                .toString()
        }
    }

    /**
     * Decorates every day held in its set with the range fill and a text colour span; one span
     * instance is shared by all of those days.
     */
    class RangeDecorator(private val drawable: Drawable, color: Int) : DayViewDecorator {
        private val dates: MutableSet<CalendarDay> = HashSet()
        private val span: RangeDateTextColorSpan = RangeDateTextColorSpan(color)

        override fun decorate(view: DayViewFacade) {
            view.addSpan(span)
            view.setSelectionDrawable(drawable)
        }

        /**
         * Set lookup relies on CalendarDay equality; duplicate days collapse into one entry.
         */
        override fun shouldDecorate(day: CalendarDay): Boolean {
            return dates.contains(day)
        }

        /**
         * Replaces the whole set rather than merging.
         */
        fun setDates(dates: List<CalendarDay>) {
            this.dates.clear()
            this.dates.addAll(dates)
        }

        fun clearDates() {
            dates.clear()
        }

        /**
         * modify color of text in date cell
         */
        private class RangeDateTextColorSpan(color: Int) : ForegroundColorSpan(color)
    }

    /**
     * Decorates exactly one day, the range start, with the shared round selector and a
     * start-shaped background.
     */
    class RangeLeftDecorator(
        private val drawable: Drawable,
        private val selectedFirstDayBackground: Drawable,
    ) : DayViewDecorator {
        private var selectedDay: CalendarDay? = null
        override fun decorate(view: DayViewFacade) {
            view.setSelectionDrawable(drawable)
            view.setBackgroundDrawable(selectedFirstDayBackground)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            // With no day set, nothing matches.
            return selectedDay != null && selectedDay == day
        }

        fun setDay(day: CalendarDay?) {
            selectedDay = day
        }
    }

    /**
     * Mirror of RangeLeftDecorator for the range end.
     */
    class RangeRightDecorator(
        private val drawable: Drawable,
        private val selectedLastDayBackground: Drawable,
    ) : DayViewDecorator {
        private var selectedDay: CalendarDay? = null
        override fun decorate(view: DayViewFacade) {
            view.setSelectionDrawable(drawable)
            view.setBackgroundDrawable(selectedLastDayBackground)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return selectedDay != null && selectedDay == day
        }

        fun setDay(day: CalendarDay?) {
            selectedDay = day
        }
    }

    /**
     * Decorator to highlight the current day in calendar.
     */
    class TodayDecorator(radius: Float, color: Int) : DayViewDecorator {
        /**
         * The span gets its radius from the selector size, so the today marker matches the
         * selection circle.
         */
        private val todaySpan: CircleBackgroundSpan = CircleBackgroundSpan(radius, color)
        override fun decorate(view: DayViewFacade) {
            view.addSpan(todaySpan)
        }

        /**
         * Compares against CalendarDay.today() on every check, so the marked day follows the
         * current date.
         */
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            return day != null && day == CalendarDay.today()
        }
    }

    /**
     * Saved state takes priority over the arguments; the arguments are read only on a fresh start.
     */
    private fun readArguments(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        val args = arguments
        if (savedInstanceState != null) {
            // A missing or unknown picker_type falls back to single mode.
            isRangeMode = (savedInstanceState.containsKey("picker_type")
                    && savedInstanceState.getInt("picker_type") == 2)
            dateFilter = if (savedInstanceState.containsKey("date_filter")) savedInstanceState.getParcelable("date_filter") else null
            // Stored dates are added to selectedDates, which is empty for a new instance.
            if (savedInstanceState.containsKey("selected_dates")) selectedDates.addAll(savedInstanceState.getParcelableArrayList("selected_dates")!!)
        }
        else if (args != null) {
            isRangeMode = args.containsKey("picker_type") && args.getInt("picker_type") == 2
            dateFilter = if (args.containsKey("date_filter")) args.getParcelable("date_filter") else null
            if (args.containsKey("selected_dates")) selectedDates.addAll(args.getParcelableArrayList("selected_dates")!!)
        }
    }

    /**
     * Builds all four decorators once per attach. The ends share a round selector in the theme's
     * primary colour, and the inner days use a rectangular selector in the range colour.
     */
    private fun initDecorators(context: Context) {
        val selector = createSelector(context,
            themeColors.primaryColor, true)
        // The today marker uses the landscape selector size when the screen is in landscape, like
        // createSelector.
        val selectorSize =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) resources.getDimensionPixelSize(
                R.dimen.material_calendar_selector_size_landscape,
            ) else resources.getDimensionPixelSize(R.dimen.material_calendar_selector_size)
        currentDateDecorator = TodayDecorator(selectorSize.toFloat(), Color.BLACK)

        // initialize decorators
        // decorator for left end of range picker handle
        val drawableleft = resources.getDrawable(R.drawable.background_range_left)
        rangeLeftDecorator = RangeLeftDecorator(selector, drawableleft)

        // decorator for right end of range picker handle
        val drawableRight = resources.getDrawable(R.drawable.background_range_right)
        rangeRightDayDecorator = RangeRightDecorator(selector, drawableRight)

        // decorator for range
        val rectSelector = createSelector(context,
            resources.getColor(R.color.range_color), false)
        rangeDecorator = RangeDecorator(rectSelector, Color.BLACK)
    }

    /**
     * Returns a state list drawable used as a day's selection drawable, sized for the current
     * orientation. Round shapes are selectorSize square; rectangles are tileSize wide and
     * selectorSize high, so inner range days can run into each other.
     */
    private fun createSelector(context: Context, color: Int, isRound: Boolean): Drawable {
        val selectorSize =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) resources.getDimensionPixelSize(
                R.dimen.material_calendar_selector_size_landscape,
            ) else resources.getDimensionPixelSize(R.dimen.material_calendar_selector_size)
        val tileSize =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) resources.getDimensionPixelSize(
                R.dimen.material_calendar_tile_width_landscape,
            ) else resources.getDimensionPixelSize(R.dimen.material_calendar_tile_width)
        val animTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        val drawable = StateListDrawable()
        // Fades the old state out over the system short animation time when the day's state
        // changes.
        drawable.setExitFadeDuration(animTime)
        // States are tried in the order added, so checked wins over pressed, and the empty state
        // list last acts as the fallback.
        drawable.addState(intArrayOf(android.R.attr.state_checked),
            if (isRound) createCircleDrawable(context,
                color,
                selectorSize)
            else createRectangleDrawable(context,
                color,
                tileSize,
                selectorSize))
        // The pressed shape serves only as the ripple's mask, and the ripple itself is drawn in
        // the given colour.
        val pressedDrawable =
            if (isRound) createCircleDrawable(context, -0x1, selectorSize) else createRectangleDrawable(
                context, -0x1, tileSize, selectorSize)
        drawable.addState(intArrayOf(android.R.attr.state_pressed),
            RippleDrawable(ColorStateList.valueOf(color), null, pressedDrawable))
        // Unchecked, unpressed days get a transparent shape of the same size, so the cell layout
        // does not shift between states.
        drawable.addState(intArrayOf(),
            if (isRound) createCircleDrawable(context,
                Color.TRANSPARENT,
                selectorSize) else createRectangleDrawable(context,
                Color.TRANSPARENT,
                tileSize,
                selectorSize))
        return drawable
    }

    private fun createCircleDrawable(context: Context, color: Int, size: Int): Drawable {
        return DrawableUtil.createOvalDrawable(context, color, size)
    }

    private fun createRectangleDrawable(
        context: Context,
        color: Int,
        width: Int,
        height: Int,
    ): Drawable {
        return DrawableUtil.createRectDrawable(context, color, width, height)
    }

    /**
     * Empties the selection and shows the "any date" text under the current page's year.
     */
    private fun resetSelection() {
        selectedDates.clear()
        dialogBinding.setHasSelection(false)
        // Apply stays enabled so that applying with no dates sends back an emptied filter.
        dialogBinding.setApplyEnabled(true)
        val day = calendarView.currentDate
        dialogBinding.headerText.text = day.year.toString()
        dialogBinding.selectedDateText.text = getString(R.string.any_date)
        calendarView.clearSelection()
        calendarView.invalidateDecorators()
    }

    /**
     * Stores the given dates as the selection and fills the header and date labels. Range mode
     * expects the start and end as the first two arguments.
     */
    private fun updateSelection(vararg date: CalendarDay) {
        selectedDates.clear()
        selectedDates.addAll(date)
        dialogBinding.setHasSelection(true)
        // When both range ends give the same year text, the header shows it once. Otherwise it
        // shows "start - end".
        if (isRangeMode && date.size > 1) {
            // Comparing the year strings gives the same result as comparing the year numbers.
            val text = date[0].year
                .toString() == date[1].year
                .toString()
            val startText =
                if (text) date[0].year.toString() else "${date[0].year} - ${date[1].year}"
            dialogBinding.headerText.text = startText
            dialogBinding.selectedDateText.text = formatDateRange(date[0].date, date[1].date)
            dialogBinding.setApplyEnabled(true)
        } else {
            // A range-mode call with one date means only the first end is picked so far, so Apply
            // stays disabled until the second end arrives. In single mode it is enabled at once.
            val day = date.firstOrNull() ?: CalendarDay.today()
            calendarView.setSelectedDate(day)
            calendarView.setCurrentDate(day)
            dialogBinding.headerText.text = day.year.toString()
            dialogBinding.selectedDateText.text = formatDateRange(day.date)
            dialogBinding.setApplyEnabled(!isRangeMode)
        }
    }

    /**
     * companion object for helper function
     */
    companion object {
        /**
         * Converts each of the filter's selected epoch-millisecond values into a calendar day,
         * keeping their order.
         */
        private fun toCalendarDays(filter: DateFilter): ArrayList<CalendarDay> {
            val days = ArrayList<CalendarDay>()
            for (date: Long in filter.selectedDateInLong) {
                days.add(CalendarDay.from(DateTimeUtils.toLocalDate(date)))
            }
            return days
        }

        /**
         * The only prepared way to build the dialog: it puts the mode, the filter and its current
         * dates into the arguments under the keys that readArguments expects.
         */
        fun newInstance(dateFilter: DateFilter): MaterialDatePickerFragment {
            val args = Bundle()

            args.putInt("picker_type", if (dateFilter.isRange) 2 else 1)
            args.putParcelable("date_filter", dateFilter)
            args.putParcelableArrayList("selected_dates", toCalendarDays(dateFilter))

            val fragment = MaterialDatePickerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A tap that selects a date clears the inner range days, then shows that date as the new
     * selection; a deselect only refreshes the decorators.
     */
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        rangeDecorator.clearDates()

        if (selected) {
            updateSelection(date)
        }
        calendarView.invalidateDecorators()
    }

    /**
     * Receives every day of the chosen range in order. The first and last become the end markers,
     * and the days between, present only when the range has more than two days, get the inner
     * fill.
     */
    override fun onRangeSelected(widget: MaterialCalendarView, dates: List<CalendarDay>) {
        if (dates.isNotEmpty()) {
            rangeLeftDecorator.setDay(dates[0])
            rangeRightDayDecorator.setDay(dates[dates.size - 1])
            updateSelection(dates[0], dates[dates.size - 1])
            if (dates.size > 2) {
                rangeDecorator.setDates(dates.subList(1, dates.size - 1))
            }
            calendarView.invalidateDecorators()
        } else {
            // An empty range clears both end markers but leaves the labels and selectedDates as
            // they were.
            rangeLeftDecorator.setDay(null)
            rangeRightDayDecorator.setDay(null)
        }
    }
}
