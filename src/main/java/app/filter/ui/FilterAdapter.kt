/*
 * Shows a list of report filters as RecyclerView rows and lets each row edit its filter in place,
 * choosing one of nine data-binding row layouts from the filter's concrete type. The companion
 * object holds the item list and the duration-label settings shared by every adapter instance,
 * plus helpers for number formatting, trace bracketing and writing values back into filters. Each
 * bind starts a render trace, fills the layout and wires listeners that write user input into the
 * filter model. It then tells the host Context, when that Context implements FilterActionListener,
 * whether any filter holds a selected value, and completes the trace. Rows that only summarise a
 * filter pass taps to the FilterItemListener given to setFilterListener.
 */
package app.filter.ui

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import app.databinding.BooleanFilterRowBinding
import app.databinding.BoxFilterBinding
import app.databinding.DateFilterRowBinding
import app.databinding.DurationFilterBinding
import app.databinding.ListFilterRowBinding
import app.databinding.ServerFilterRowBinding
import app.databinding.SliderFilterRowBinding
import app.databinding.SortFilterRowBinding
import app.databinding.TextFilterRowBinding
import app.debugdrawer2.PerformanceTraceDispatcher
import logging.Logger
import app.pdf2.FilterItemListener
import app.theme.ThemeColors2
import app.ui.diff.ItemDiffCallback
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.application.report.documents.filters.BooleanFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DisplayType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter
import kotlin.math.abs
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Currency
import java.util.Locale

/**
 * The constructor copies settings into the companion's sharedSettings, so the adapter built most
 * recently decides the duration labels and the number locale used by rows of every adapter.
 */
internal class FilterAdapter(
    private val themeColors: ThemeColors2,
    private val context: Context,
    private val performanceTraceRepository: PerformanceTraceDispatcher,
    private val settings: DurationLabels?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Edits the first value of a TextFilter. Its text watcher is attached only while the input has
     * focus, so text set by code is not saved as an edit.
     */
    internal class TextFilterViewHolder(val binding: TextFilterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Watcher from the previous bind, kept so that a rebind of this recycled holder can detach
         * it before a watcher for the new filter is created.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(textFilter: TextFilter, themeColors: ThemeColors2, context: Context, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, textFilter.displayType.name, textFilter.id)
            binding.setTextFilter(textFilter)
            binding.setThemeColors(themeColors)

            val operator = textFilter.operator
            binding.setPlaceholder(operator?.placeholder)
            binding.filterInput.setContentDescription(textFilter.title)
            // Removing the old watcher first stops it from writing into the filter this holder
            // showed before it was recycled.
            textWatcher?.let { binding.filterInput.removeTextChangedListener(it) }
            val watcher = FilterUtils.createTextWatcher(context, textFilter, 0)
            textWatcher = watcher
            // The stored value is loaded after the old watcher is gone and before the new one is
            // attached, so restoring the text does not go back through saveFilterValue.
            binding.filterInput.setText(textFilter.getSelectedItemPosition(0))

            // On focus the watcher is added, and on blur it is removed, so only typing while
            // focused reaches the filter.
            binding.filterInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.filterInput.addTextChangedListener(watcher)
                } else {
                    binding.filterInput.removeTextChangedListener(watcher)
                }
            }
            // Every bind reports hasSelectedValues over the whole shared list, not only this row's
            // filter, so the host sees the state of all filters after each row is drawn.
            FilterUtils.asFilterHost(context)?.onSelectAllChanged(FilterUtils.hasSelectedValues())
            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    /**
     * Three-way radio row whose choices are stored in the filter as the strings "", "true" and
     * "false", where "" means the Any choice.
     */
    internal class BooleanFilterViewHolder(val binding: BooleanFilterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(booleanFilter: BooleanFilter, themeColors: ThemeColors2, context: Context, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, booleanFilter.displayType.name, booleanFilter.id)
            binding.title.text = booleanFilter.title
            binding.setThemeColors(themeColors)
            binding.radioAny.text = binding.root.context.getString(R.string.any)
            binding.radioYes.text = binding.root.context.getString(R.string.yes)
            binding.radioNo.text = binding.root.context.getString(R.string.no)

            // The checked-change listener is cleared before the saved state is restored, so
            // setting isChecked below does not save the restored choice as a fresh edit.
            binding.radioGroup1.setOnCheckedChangeListener(null)
            // The first selected value picks the button: "" checks Any, "true" checks Yes and
            // "false" checks No. Any other value leaves all three unchecked, and a filter with no
            // selected value checks Any.
            if (booleanFilter.selectedValues.isNotEmpty()) {
                binding.radioAny.isChecked = "" == booleanFilter.selectedValues[0]?.first
                binding.radioYes.isChecked = "true" == booleanFilter.selectedValues[0]?.first
                binding.radioNo.isChecked = "false" == booleanFilter.selectedValues[0]?.first
            } else {
                binding.radioAny.isChecked = true
            }

            // getRadioValue maps the checked id back to its string by child position, and
            // saveFilterValue clears the filter and stores it. Choosing Any leaves the filter with
            // no value at all.
            binding.radioGroup1.setOnCheckedChangeListener { _, checkedId ->
                FilterUtils.saveFilterValue(booleanFilter, FilterUtils.getRadioValue(checkedId, binding.radioGroup1), "", 0, context)
            }

            FilterUtils.asFilterHost(context)?.onSelectAllChanged(FilterUtils.hasSelectedValues())
            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    /**
     * Min and max number boxes for a BoxFilter. They map to selected positions 0 and 1, are shown
     * formatted, and switch to raw digits while focused.
     */
    internal class BoxFilterViewHolder(val binding: BoxFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Replaces the shown text with the plain parsed number so the user edits digits only. For
         * example, with pattern "#,##0.00" in a locale using ',' grouping and '.' decimals,
         * "1,234.50" becomes "1234.5".
         */
        private fun unformatInput(text: EditText, filter: BoxFilter) {
            text.setText(FilterUtils.unformatValue(text.text.toString(), filter))
        }

        /**
         * When the filter has no selected value, the box keeps whatever text it has instead of
         * being reformatted on blur.
         */
        private fun formatInput(text: EditText, filter: BoxFilter) {
            if (filter.selectedValues.isEmpty()) return
            text.setText(FilterUtils.formatValue(text.text.toString(), filter))
        }

        fun bind(boxFilter: BoxFilter, themeColors: ThemeColors2, context: Context, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, boxFilter.displayType.name, boxFilter.id)
            binding.setBoxFilter(boxFilter)
            binding.setThemeColors(themeColors)

            // The data type only decides whether the keyboard offers a decimal point. Every type
            // accepts a sign.
            when (boxFilter.dataType) {
                DataType.FLOATING_POINT, DataType.CURRENCY, DataType.PRICE, DataType.DOUBLE, DataType.DECIMAL -> {
                    binding.searchBoxMin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                    binding.searchBoxMax.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                }

                else -> {
                    binding.searchBoxMin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                    binding.searchBoxMax.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                }
            }

            // Stored values are shown formatted at bind time: selected position 0 fills the min
            // box and position 1 fills the max box.
            binding.searchBoxMin.setText(FilterUtils.formatValue(boxFilter.getSelectedItemPosition(0), boxFilter))
            binding.searchBoxMax.setText(FilterUtils.formatValue(boxFilter.getSelectedItemPosition(1), boxFilter))

            // Each BoxFilterCell is passed to addTextChangedListener, so it is a TextWatcher. One
            // is built for position 0 and one for position 1 of the same filter on every bind.
            val minValidator = BoxFilterCell(context, boxFilter, 0, binding)
            val maxValidator = BoxFilterCell(context, boxFilter, 1, binding)

            // Raw values while editing, formatted values otherwise.
            binding.searchBoxMin.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The text is unformatted before the watcher is attached, so the rewrite is
                    // not seen as input. On blur the watcher is removed before reformatting, for
                    // the same reason.
                    unformatInput(binding.searchBoxMin, boxFilter)
                    binding.searchBoxMin.addTextChangedListener(minValidator)
                } else {
                    binding.searchBoxMin.removeTextChangedListener(minValidator)
                    formatInput(binding.searchBoxMin, boxFilter)
                }
            }

            binding.searchBoxMax.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    unformatInput(binding.searchBoxMax, boxFilter)
                    binding.searchBoxMax.addTextChangedListener(maxValidator)
                } else {
                    binding.searchBoxMax.removeTextChangedListener(maxValidator)
                    formatInput(binding.searchBoxMax, boxFilter)
                }
            }

            // The currency symbol goes in separate labels beside both boxes, and only when the
            // format has a non-blank symbol. formatValue removes the symbol from the pattern, so
            // the box text never carries it.
            if (!boxFilter.format.currencySymbol.isBlank()) {
                binding.minCurrencySymbol.text = boxFilter.format.currencySymbol
                binding.maxCurrencySymbol.text = boxFilter.format.currencySymbol
                binding.minCurrencySymbol.visibility = View.VISIBLE
                binding.maxCurrencySymbol.visibility = View.VISIBLE
            } else {
                binding.minCurrencySymbol.visibility = View.GONE
                binding.maxCurrencySymbol.visibility = View.GONE
            }

            FilterUtils.asFilterHost(context)?.onSelectAllChanged(FilterUtils.hasSelectedValues())
            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    /**
     * Read-only summary row. Tapping it hands the ListFilter to filterListener, and the listener
     * does the actual editing.
     */
    internal class ListFilterViewHolder(val binding: ListFilterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(listFilter: ListFilter, filterListener: FilterItemListener<CellFilter>?, themeColors: ThemeColors2, filterHost: FilterActionListener?, context: Context, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, listFilter.displayType.name, listFilter.id)
            binding.setListFilter(listFilter)
            binding.setThemeColors(themeColors)
            binding.valueText.visibility = View.VISIBLE
            // Shows the joined selected items when isSelected is true, and the "any" string
            // otherwise.
            binding.valueText.text = if (listFilter.isSelected) listFilter.getSelectedItemsString("") else context.getString(R.string.any)
            binding.root.setOnClickListener { filterListener?.onFilterItemClicked(listFilter) }
            // This row reports through the filterHost passed in by onBindViewHolder, which is the
            // same Context cast that asFilterHost does.
            filterHost?.onSelectAllChanged(FilterUtils.hasSelectedValues())
            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    /**
     * Summary row for sorting. Unlike the other rows, it starts its trace with an empty
     * display-type label and passes taps to filterListener.
     */
    internal class ItemSortingViewHolder(val binding: SortFilterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(itemSorting: ItemSorting, filterListener: FilterItemListener<CellFilter>?, themeColors: ThemeColors2, filterHost: FilterActionListener?, context: Context, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, "", itemSorting.id)
            binding.setDefaultLabel(context.getString(R.string.default_string))
            binding.setItemSorting(itemSorting)
            binding.setThemeColors(themeColors)
            binding.valueText.visibility = View.VISIBLE
            binding.root.setOnClickListener { filterListener?.onFilterItemClicked(itemSorting) }
            filterHost?.onSelectAllChanged(FilterUtils.hasSelectedValues())
            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    /**
     * Range slider row. The holder keeps its own snapped thumb positions during a drag and writes
     * both ends back into the filter on every range change.
     */
    internal class SliderFilterViewHolder(val binding: SliderFilterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Snapped positions of the two thumbs. They are seeded from the filter at bind time and
         * again at each drag start, and are changed only by snapToStep.
         */
        var leftValue = 0f
        var rightValue = 0f
        /**
         * True when the current drag moves the left thumb. It is set in onStartTrackingTouch and
         * chooses which side applySliderValues snaps.
         */
        var isLeftDragging = false
        /**
         * Set to true at the start of a drag of either thumb. onRangeChanged applies values only
         * once this is true, so range callbacks before any touch are ignored.
         */
        var isRightDragging = false

        // Moves the tracked thumb by one step once the drag covers at least half a step.
        private fun snapToStep(value: Float, step: Float, isLeft: Boolean): Float {
            // A step of 0 turns snapping off, and the raw slider value is returned.
            if (step == 0f) return value
            return if (isLeft) {
            // The thumb moves by at most one step per callback, once the reported value is half a
            // step or more away. With step 5 and leftValue 10, a value of 12.4 keeps 10 and 12.6
            // gives 15. A jump to 30 also gives only 15, and later callbacks keep moving it.
            if (abs(value - leftValue) >= step / 2) {
                leftValue = when {
                    value > leftValue -> leftValue + step
                    value < leftValue -> leftValue - step
                    else -> leftValue
                }
            }
                leftValue
            } else {
                // The right thumb uses the same half-step rule against rightValue.
                if (abs(rightValue - value) >= step / 2) {
                    rightValue = when {
                        value > rightValue -> rightValue + step
                        value < rightValue -> rightValue - step
                        else -> rightValue
                    }
                }
                rightValue
            }
        }

        /**
         * Builds the "left - right" label from the filter's progress values. It uses the
         * shared-settings locale and the filter's indicator pattern, and falls back to "#,##0.#"
         * when the pattern is rejected.
         */
        private fun updateIndicator(filter: SliderFilter) {
            var format = NumberFormat.getNumberInstance(FilterUtils.getLocale())
            try {
                // applyPattern throws IllegalArgumentException for a malformed pattern, and the
                // catch below then swaps in the default pattern.
                format = (format as DecimalFormat).apply {
                    applyPattern(filter.indicatorTextDecimalFormat)
                }
            } catch (error: IllegalArgumentException) {
                Logger.e(error)
                format = DecimalFormat(FilterUtils.getDefaultPattern())
            }
            // A currency set on a DecimalFormat only shows in the output when the pattern contains
            // the currency sign.
            if (filter.format.currencyCode.isNotEmpty()) {
                format.currency = Currency.getInstance(filter.format.currencyCode)
            }
            val leftLabel = format.format(filter.leftProgress) ?: filter.leftProgress.toString()
            val rightLabel = format.format(filter.rightProgress) ?: filter.rightProgress.toString()
            binding.rangeIndicator.text = "$leftLabel - $rightLabel"
        }

        /**
         * Only the thumb being dragged is snapped. The other end keeps the filter's stored value,
         * read with getValue() for the left end and getValue(false) for the right end.
         */
        fun applySliderValues(sliderFilter: SliderFilter, leftProgressInput: Float, rightProgressInput: Float, filterHost: FilterActionListener?, isLeftTracking: Boolean) {
            val min = sliderFilter.min
            val max = sliderFilter.max
            val step = sliderFilter.range?.sliderStepSize ?: 0.0
            val leftProgressSnapped = if (isLeftTracking) {
                snapToStep(leftProgressInput, step.toFloat(), true)
            } else {
                sliderFilter.getValue()
            }
            val rightProgressSnapped = if (!isLeftTracking) {
                snapToStep(rightProgressInput, step.toFloat(), false)
            } else {
                sliderFilter.getValue(false)
            }
            // Clearing first keeps exactly two values in the filter, left then right, whatever it
            // held before.
            sliderFilter.clear()
            // The ends are clamped as strings: a left value at or below min is stored as min, and
            // a right value at or above max is stored as max.
            val leftValue = if (leftProgressSnapped <= min) min.toString() else leftProgressSnapped.toString()
            val rightValue = if (rightProgressSnapped >= max) max.toString() else rightProgressSnapped.toString()
            sliderFilter.addValue(leftValue)
            sliderFilter.addValue(rightValue)
            // Both values are selected only when the raw input sits inside a bound. The check uses
            // the unsnapped input, so with min 0 a left input of 0.3 selects even though it snaps
            // back to 0. A full-range position stays added but unselected.
            if (leftProgressInput > min || rightProgressInput < max) {
                sliderFilter.selectValue(leftValue)
                sliderFilter.selectValue(rightValue)
            }

            // The host gets the edited filter first, then the any-selection flag, and then the
            // label is redrawn from the new progress values.
            filterHost?.onFilterEdited(sliderFilter)
            filterHost?.onSelectAllChanged(FilterUtils.hasSelectedValues())
            updateIndicator(sliderFilter)
        }

        fun bind(sliderFilter: SliderFilter, themeColors: ThemeColors2, filterHost: FilterActionListener?, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, sliderFilter.displayType.name, sliderFilter.id)
            binding.setSliderFilter(sliderFilter)
            binding.setThemeColors(themeColors)
            // The tag records which filter the bar belongs to, so the listener can drop callbacks
            // once the recycled bar shows another filter.
            binding.rangeSeekBar.tag = sliderFilter.id

            // The range is set only when min is below max. Equal or inverted bounds leave the bar
            // with its previous range.
            if (sliderFilter.min < sliderFilter.max) {
                binding.rangeSeekBar.setRange(sliderFilter.min, sliderFilter.max)
            }
            // The tracked values are seeded from the stored progress, so a drag that starts
            // without onStartTrackingTouch still snaps from the saved positions.
            leftValue = sliderFilter.leftProgress
            rightValue = sliderFilter.rightProgress
            binding.rangeSeekBar.setProgress(sliderFilter.leftProgress, sliderFilter.rightProgress)
            binding.rangeSeekBar.setSteps(sliderFilter.sliderStepSize)
            updateIndicator(sliderFilter)

            binding.rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    // Values are applied only after onStartTrackingTouch has run, because it is the only place that
                    // sets isRightDragging; the tag check drops callbacks from a recycled bar that
                    // now shows a different filter.
                    if (view != null && view.tag == sliderFilter.id && isRightDragging) {
                        // isLeftDragging decides which thumb applySliderValues snaps. The other
                        // thumb keeps its stored value.
                        applySliderValues(sliderFilter, leftValue, rightValue, filterHost, isLeftDragging)
                    }
                }

                // Each drag reseeds the tracked positions from the filter, so snapping starts from
                // the stored values rather than from wherever an earlier drag stopped.
                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    this@SliderFilterViewHolder.leftValue = sliderFilter.leftProgress
                    this@SliderFilterViewHolder.rightValue = sliderFilter.rightProgress
                    isLeftDragging = isLeft
                    isRightDragging = true
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }
            })

            filterHost?.onSelectAllChanged(FilterUtils.hasSelectedValues())
            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    internal class DateFilterViewHolder(val binding: DateFilterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Builds the date summary from the first and last entries of selectedDateInLong, joined
         * with " - " for ranges, and writes their times into the start and end time views.
         */
        private fun updateDateText(context: Context, filter: DateFilter) {
            var dateText: CharSequence = context.resources.getString(R.string.any_date)
            if (filter.selectedValues.isNotEmpty()) {
                val builder = StringBuilder()
                val selectedValues = filter.selectedDateInLong
                val format = filter.format.formatString
                // The format string holds the date pattern, optionally followed by the time pattern.
                val formatList = if (format.isNotEmpty()) {
                    format.split(" ")
                } else {
                    emptyList<String>()
                }
                var dateFormat: String? = null
                var timeFormat: String? = null
                if (formatList.isNotEmpty()) {
                    dateFormat = formatList[0]
                    if (formatList.size > 1) timeFormat = formatList[1]
                }
                builder.append(DateTimeUtils.formatDate(selectedValues[0], dateFormat))
                binding.startTime.text = DateTimeUtils.formatTime(selectedValues[0], timeFormat)
                // The end of a range is the last entry, so a range holding one value shows the
                // same date on both sides.
                if (filter.isRange) {
                    builder.append(" - ")
                    builder.append(DateTimeUtils.formatDate(selectedValues[selectedValues.size - 1], dateFormat))
                    binding.endTime.text =
                        DateTimeUtils.formatTime(selectedValues[selectedValues.size - 1], timeFormat)
                }
                dateText = builder.toString()
            }

            // Empty text falls back to the any-date string. The comparison below then clears
            // hasSelection and both time texts whenever that string is what is shown.
            binding.selectedDate.text = dateText.ifEmpty { context.resources.getString(R.string.any_date) }
            if (dateText == context.resources.getString(R.string.any_date)) {
                binding.setHasSelection(false)
                binding.startTime.text = ""
                binding.endTime.text = ""

            } else {
                binding.setHasSelection(true)
            }
        }

        fun bind(dateFilter: DateFilter, filterListener: FilterItemListener<CellFilter>?, themeColors: ThemeColors2, context: Context, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, dateFilter.displayType.name, dateFilter.id)
            binding.setDateFilter(dateFilter)
            binding.setIsRange(dateFilter.isRange)
            binding.setThemeColors(themeColors)

            // The same fixed none label is given to this row and to the server filter row.
            binding.setNoneLabel("--none")
            updateDateText(context, dateFilter)

            binding.dateRow.setOnClickListener { filterListener?.onFilterItemClicked(dateFilter) }
            // Time taps do not edit the filter here. They ask the host to change the value, with
            // true for the start time and false for the end time.
            binding.startTime.setOnClickListener { FilterUtils.asFilterHost(context)?.onFilterValueChanged(dateFilter, true) }
            binding.endTime.setOnClickListener { FilterUtils.asFilterHost(context)?.onFilterValueChanged(dateFilter, false) }

            // The time row is shown only for DATE_TIME filters. Plain date filters hide it.
            if (dateFilter.dataType == DataType.DATE_TIME) {
                binding.timeLayout.visibility = View.VISIBLE
            } else {
                binding.timeLayout.visibility = View.GONE
            }

            FilterUtils.asFilterHost(context)?.onSelectAllChanged(FilterUtils.hasSelectedValues())

            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    internal class DurationFilterViewHolder(val binding: DurationFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Returns null for a blank duration, so bind falls back to the range default. Returns "0"
         * as soon as DurationParser cannot supply days, hours or minutes. Otherwise it joins the
         * three parts with " | ", each followed by a label, e.g. days "12", hours "3", minutes
         * "45" give "12", a days label, " | 3", an hour label, " | 45", a minutes label.
         */
        private fun formatDuration(duration: String, context: Context): String? {
            if (duration.isBlank()) {
                return null
            }

            val durationBuilder = StringBuilder()
            val days = DurationParser.getDays(duration) ?: return "0"
            val hours: String?
            val minutes: String?

            durationBuilder.append(days)
            // Counts above 9 use getDaysLabel, and counts of 9 or less use getDayLabel. Both fall
            // back to the same day abbreviation resource when no settings are shared. Hours and
            // minutes follow the same rule.
            if (days.toInt() > 9) {
                durationBuilder.append(sharedSettings?.getDaysLabel() ?: context.resources.getString(R.string.day_abbreviation))
            } else {
                durationBuilder.append(sharedSettings?.getDayLabel() ?: context.resources.getString(R.string.day_abbreviation))
            }

            durationBuilder.append(" | ")
            hours = DurationParser.getHours(duration) ?: return "0"
            durationBuilder.append(hours)
            if (hours.toInt() > 9) {
                durationBuilder.append(
                    sharedSettings?.getHoursLabel() ?: context.resources.getString(R.string.hour_abbreviation)
                )
            } else {
                durationBuilder.append(
                    sharedSettings?.getHourLabel() ?: context.resources.getString(R.string.hour_abbreviation)
                )
            }

            minutes = DurationParser.getMinutes(duration) ?: return "0"
            durationBuilder.append(" | ")
            durationBuilder.append(minutes)
            if (minutes.toInt() > 9) {
                durationBuilder.append(
                    sharedSettings?.getMinutesLabel()
                        ?: context.resources.getString(R.string.minute_abbreviation)
                )
            } else {
                durationBuilder.append(
                    sharedSettings?.getMinuteLabel()
                        ?: context.resources.getString(R.string.minute_abbreviation)
                )
            }

            return durationBuilder.toString()
        }

        fun bind(durationFilter: DurationFilter, filterListener: FilterItemListener<CellFilter>?, themeColors: ThemeColors2, context: Context, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, durationFilter.displayType.name, durationFilter.id)
            binding.setDurationFilter(durationFilter)
            binding.setThemeColors(themeColors)

            // Selected position 0 is the "from" value and position 1 is the "to" value. When
            // nothing is selected, the range's default value is shown instead.
            binding.fromValue.text = formatDuration(durationFilter.getSelectedItemPosition(0), context) ?: durationFilter.range?.from?.defaultValue
            binding.toValue.text = formatDuration(durationFilter.getSelectedItemPosition(1), context) ?: durationFilter.range?.to?.defaultValue

            // Taps pass durationFilter.clone() rather than the bound instance to the host, with
            // true for the "from" value and false for the "to" value.
            binding.fromValue.setOnClickListener { FilterUtils.asFilterHost(context)?.onFilterToggled(durationFilter.clone(), true) }
            binding.toValue.setOnClickListener { FilterUtils.asFilterHost(context)?.onFilterToggled(durationFilter.clone(), false) }

            FilterUtils.asFilterHost(context)?.onSelectAllChanged(FilterUtils.hasSelectedValues())

            // A DurationFilterCell for position 0 is built on each bind only to call
            // refreshValidation. The holder does not keep it.
            val durationCell = DurationFilterCell(context, durationFilter, 0, binding)
            durationCell.refreshValidation()

            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    /**
     * Fallback row for any CellFilter not matched by another type. It casts to FiltersModel,
     * traces as UNKNOWN and, unlike the other rows, does not report the selection flag to the
     * host.
     */
    internal class FiltersModelViewHolder(val binding: ServerFilterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(filtersModel: CellFilter, filterListener: FilterItemListener<CellFilter>?, themeColors: ThemeColors2, performanceTraceRepository: PerformanceTraceDispatcher) {
            FilterUtils.startTrace(performanceTraceRepository, DisplayType.UNKNOWN.name, filtersModel.id)
            binding.setFiltersModel(filtersModel as FiltersModel)
            binding.setThemeColors(themeColors)
            binding.setNoneLabel("--none")
            binding.root.setOnClickListener { filterListener?.onFilterItemClicked(filtersModel) }
            FilterUtils.stopTrace(performanceTraceRepository)
        }
    }

    /**
     * Null until setFilterListener is called. Until then, taps on list, sorting, date and server
     * rows do nothing.
     */
    private var filterListener: FilterItemListener<CellFilter>? = null

    /**
     * Rebinds every row without a diff. This is useful after filters were changed in place, since
     * setItems would see the same list.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    fun setFilterListener(filterListener: FilterItemListener<CellFilter>) {
        this.filterListener = filterListener
    }

    /**
     * Counts the companion's shared list, so it reflects the last setItems call made on any
     * adapter.
     */
    override fun getItemCount(): Int = items.size

    init {
        sharedSettings = settings
    }

    /**
     * State here is shared by every FilterAdapter instance: one item list and one duration-label
     * settings object, used by all rows and helpers.
     */
    companion object FilterUtils {
        /**
         * The single backing list for every adapter. It is filled only through setItems, and rows
         * read it through position lookups and hasSelectedValues.
         */
        private val items = ArrayList<CellFilter>()
        private var sharedSettings: DurationLabels? = null

        /**
         * Fallback pattern with grouping and at most one fraction digit, used whenever a filter's
         * own pattern is rejected.
         */
        private fun getDefaultPattern(): String {
            return "#,##0.#"
        }

        /**
         * View-type codes. onCreateViewHolder and onBindViewHolder switch on the same numbers, so
         * all three must stay in step. The first matching branch wins, and unmatched types get 8.
         */
        private fun getViewType(cellFilter: CellFilter): Int {
            return when (cellFilter) {
                is BoxFilter -> 3
                is SliderFilter -> 2
                is TextFilter -> 0
                is ListFilter -> 4
                is DateFilter -> 1
                is DurationFilter -> 5
                is BooleanFilter -> 6
                is ItemSorting -> 7
                else -> 8
            }
        }

        /**
         * Both language and country from the shared settings must be non-empty to build a locale.
         * Otherwise the device default is used.
         */
        private fun getLocale(): Locale {
            val settings = sharedSettings
            val language = settings?.getLocaleLanguage() ?: ""
            val country = settings?.getLocaleCountry() ?: ""
            return if (language.isNotEmpty() && country.isNotEmpty()) {
                Locale(language, country)
            } else {
                Locale.getDefault()
            }
        }

        /**
         * Each bind opens a filter-item render trace carrying the display type and the item id,
         * and closes it with stopTrace at the end of the same bind.
         */
        private fun startTrace(performanceTraceRepository: PerformanceTraceDispatcher?, displayType: String, itemId: String) {
            performanceTraceRepository
                ?.recordTraceBundle(
                    TraceEventFactory.createRenderBackendFilterItemTrace(displayType, itemId)
                )
        }

        /**
         * Completes the RenderBackendFilterItemUi event without an id, so it relies on startTrace
         * having just been called for the same row.
         */
        private fun stopTrace(performanceTraceRepository: PerformanceTraceDispatcher?) {
            performanceTraceRepository?.completeTrace(TraceEvent.RenderBackendFilterItemUi)
        }

        private fun asFilterHost(context: Context): FilterActionListener? {
            return context as? FilterActionListener
        }

        /**
         * Parses the stored value with Locale.ROOT symbols, so '.' is its decimal separator, then
         * formats it with the filter's pattern in the shared locale. For example, "1234.5" with
         * "¤#,##0.00" and '.' decimals gives "1,234.50". An empty value, an empty format string or
         * a failed parse returns the input unchanged.
         */
        private fun formatValue(value: String, filtersModel: FiltersModel): String {
            if (value.isEmpty()) {
                return value
            }
            if (filtersModel.format.formatString.isEmpty()) {
                return value
            }
            val number: Number? = try {
                NumberFormat.getNumberInstance(Locale.ROOT).parse(value)
            } catch (error: ParseException) {
                Logger.e(error)
                return value
            }

            // The currency sign is removed from the pattern because box rows show the symbol in
            // separate labels.
            val pattern = filtersModel.format.formatString.replace("¤", "").trim()
            var format = NumberFormat.getNumberInstance(getLocale())

            try {
                format = (format as DecimalFormat).apply {
                    applyPattern(pattern)
                }
            } catch (error: IllegalArgumentException) {
                Logger.e(error)
                format = DecimalFormat(getDefaultPattern())
            }
            return number?.let { format.format(it) } ?: value
        }

        /**
         * Reverses formatValue for editing. Accounting parentheses become a minus sign, then the
         * text is parsed with the same pattern and locale. DecimalFormat returns a Long when the
         * value is whole, so "(1,234.50)" gives "-1234.5" and "12.00" gives "12".
         */
        fun unformatValue(formattedValue: String, filtersModel: FiltersModel): String {
            var unformattedValue = formattedValue
            if (formattedValue.isEmpty()) {
                return formattedValue
            }
            if (filtersModel.format.formatString.isEmpty()) {
                return formattedValue
            }
            // Negative values may be shown in accounting style, e.g. "(12)".
            if (formattedValue.contains("(")) {
                unformattedValue = unformattedValue.replace("(", "-")
                unformattedValue = unformattedValue.replace(")", "")
            }
            val pattern = filtersModel.format.formatString.replace("¤", "").trim()
            var format: NumberFormat = NumberFormat.getNumberInstance(getLocale())
            try {
                format = (format as DecimalFormat).apply {
                    applyPattern(pattern)
                }
            } catch (error: IllegalArgumentException) {
                Logger.e(error)
                format = DecimalFormat(getDefaultPattern())
            }

            try {
                format.parse(unformattedValue)?.let { return it.toString() }
            } catch (error: ParseException) {
                Logger.e(error)
            }
            // When parsing fails, the original text is returned, parentheses included.
            return formattedValue
        }

        fun createTextWatcher(context: Context, cellFilter: CellFilter, position: Int): TextWatcher {
            return FilterTextWatcher(context, cellFilter, position)
        }

        /**
         * Scans the shared list and returns true at the first filter whose selected values hold an
         * entry with a non-empty first component. Server rows (code 8) are skipped, and an empty
         * list gives false.
         */
        private fun hasSelectedValues(): Boolean {
            for (filter in items) {
                when (getViewType(filter)) {
                    0, 1, 2, 3, 4, 5, 6, 7 -> {
                        for (item in filter.selectedValues) {
                            if (!item?.first.isNullOrEmpty()) {
                                return true
                            }
                        }
                    }

                    else -> {
                    }
                }
            }

            return false
        }

        /**
         * Relies on the group's children being ordered Any, Yes, No. An id matching none of the
         * first three children gives "", the same as Any.
         */
        fun getRadioValue(id: Int, radioGroup: RadioGroup): String {
            if (radioGroup.getChildAt(0).id == id) {
                return ""
            } else if (radioGroup.getChildAt(1).id == id) {
                return "true"
            } else if (radioGroup.getChildAt(2).id == id) {
                return "false"
            }

            return ""
        }

        /**
         * Writes an edit into the filter and tells the host. Box position 0 replaces the first
         * selected value. Box position 1 first stores valueToSave as the minimum when nothing is
         * selected, and drops a second selection when there is one, then adds and selects
         * secondValueToSave. Other filter types are not written here, but the host still receives
         * the selection flag.
         */
        fun saveFilterValue(cellFilter: CellFilter, valueToSave: String, secondValueToSave: String, position: Int, context: Context) {
            when (cellFilter) {
                is BoxFilter -> {
                    if (position == 0) {
                        if (cellFilter.selectedValues.size > 0) {
                            cellFilter.removeSelectedItem(0)
                        }
                        cellFilter.addValue(valueToSave)
                        cellFilter.selectValueAtPosition(valueToSave, 0)
                    }

                    if (position == 1) {
                        if (cellFilter.selectedValues.size == 0) {
                            cellFilter.addValue(valueToSave)
                            cellFilter.selectValueAtPosition(valueToSave, 0)
                        } else if (cellFilter.selectedValues.size > 1) {
                            cellFilter.removeSelectedItem(1)
                        }
                        cellFilter.addValue(secondValueToSave)
                        cellFilter.selectValue(secondValueToSave)
                    }
                    asFilterHost(context)?.onFilterEdited(cellFilter)
                }

                is TextFilter -> {
                    // A text filter always ends with exactly the one value just typed, replacing
                    // any earlier value.
                    cellFilter.clear()
                    cellFilter.addValue(valueToSave)
                    cellFilter.selectValue(valueToSave)
                    asFilterHost(context)?.onFilterEdited(cellFilter)
                }

                is BooleanFilter -> {
                    // A boolean filter is cleared first, so choosing Any, which arrives as "",
                    // leaves it with no value.
                    cellFilter.clear()
                    if (valueToSave != "") {
                        cellFilter.addValue(valueToSave)
                        cellFilter.selectValue(valueToSave)
                    }
                    asFilterHost(context)?.onFilterEdited(cellFilter)
                }
            }

            asFilterHost(context)?.onSelectAllChanged(hasSelectedValues())
        }
    }

    /**
     * The diff is computed against the old contents before they are replaced. Updates are
     * dispatched afterwards, so the item count already matches the new list when the notifications
     * arrive.
     */
    fun setItems(filterItems: List<CellFilter>) {
        val result = DiffUtil.calculateDiff(ItemDiffCallback(FilterAdapter.items, filterItems))
        FilterAdapter.items.clear()
        FilterAdapter.items.addAll(filterItems)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Inflates the data-binding layout for each view-type code without attaching it to the parent,
     * as RecyclerView requires. Any code other than 0–7 gets the server filter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return run {
            when (viewType) {
                0 ->
                    TextFilterViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_text_filter,
                            parent,
                            false
                        )
                    )

                1 ->
                    DateFilterViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_date_filter,
                            parent,
                            false
                        )
                    )

                2 ->
                    SliderFilterViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_slider_filter,
                            parent,
                            false
                        )
                    )

                3 ->
                    BoxFilterViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_box_filter,
                            parent,
                            false
                        )
                    )

                4 ->
                    ListFilterViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_list_filter,
                            parent,
                            false
                        )
                    )

                5 ->
                    DurationFilterViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_duration_filter,
                            parent,
                            false
                        )
                    )

                6 ->
                    BooleanFilterViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_boolean_filter,
                            parent,
                            false
                        )
                    )

                7 ->
                    ItemSortingViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_sort_filter,
                            parent,
                            false
                        )
                    )

                else ->
                    FiltersModelViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_server_filter,
                            parent,
                            false
                        )
                    )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return FilterUtils.getViewType(items[position])
    }

    /**
     * Recomputes the type from the item and casts the holder to match. This relies on
     * getItemViewType having produced the same code for this position when the holder was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filter = items[position]
        when (FilterUtils.getViewType(filter)) {
            0 -> (holder as TextFilterViewHolder).bind(filter as TextFilter, themeColors, context, performanceTraceRepository)
            1 -> (holder as DateFilterViewHolder).bind(filter as DateFilter, filterListener, themeColors, context, performanceTraceRepository)
            2 -> (holder as SliderFilterViewHolder).bind(filter as SliderFilter, themeColors, getFilterHost(context), performanceTraceRepository)
            3 -> (holder as BoxFilterViewHolder).bind(filter as BoxFilter, themeColors, context, performanceTraceRepository)
            4 -> (holder as ListFilterViewHolder).bind(filter as ListFilter, filterListener, themeColors, getFilterHost(context), context, performanceTraceRepository)
            5 -> (holder as DurationFilterViewHolder).bind(filter as DurationFilter, filterListener, themeColors, context, performanceTraceRepository)
            6 -> (holder as BooleanFilterViewHolder).bind(filter as BooleanFilter, themeColors, context, performanceTraceRepository)
            7 -> (holder as ItemSortingViewHolder).bind(filter as ItemSorting, filterListener, themeColors, getFilterHost(context), context, performanceTraceRepository)
            else -> (holder as FiltersModelViewHolder).bind(filter, filterListener, themeColors, performanceTraceRepository)
        }
    }

    /**
     * The same Context cast as FilterUtils.asFilterHost. Its result is passed to the list, sorting
     * and slider rows, which report to the host through it.
     */
    private fun getFilterHost(context: Context): FilterActionListener? = context as? FilterActionListener
}
