/*
 * Lets the user pick a duration in days, hours and minutes for either the lower ("from") or upper
 * ("to") bound of a DurationFilter, shown as a dialog. onCreateView loads the filter and flags
 * from saved state or arguments, then reads any existing bound back out of the filter, so the
 * three pickers and the title text start from it. Picker changes update the day, hour and minute
 * fields and the title. OK writes the bound into the filter as a "D H:M:0" string at selected slot
 * 0 (from) or 1 (to), passes the filter to the FilterActionListener and dismisses. Reset clears
 * that slot.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import dagger.android.support.DaggerDialogFragment
import app.databinding.NumberPickerDialogBinding
import app.data2.SdkManager
import app.filter.ui.FilterActionListener
import app.theme.ThemeColors2
import logging.Logger
import java.lang.reflect.InvocationTargetException
import javax.inject.Inject

class DurationPickerDialog : DaggerDialogFragment(), NumberPicker.OnValueChangeListener {
    private var listener: FilterActionListener? = null
    private lateinit var binding: NumberPickerDialogBinding
    private var durationFilter: DurationFilter? = null
    /**
     * Chooses which selected-item slot of the filter this dialog edits: slot 0 for the "from"
     * bound, slot 1 for the "to" bound.
     */
    private var isFromDuration = true // true if from duration, false if to duration
    private var day = 0
    private var hour = 0
    private var minute = 0
    /**
     * While true the title reads "Any", the display is disabled, and confirming leaves the
     * filter's slot untouched.
     */
    private var showAny = true // this boolean determines whether or not to show the picker values when displaying
    private lateinit var dayAbbreviation: String
    private lateinit var hourAbbreviation: String
    private lateinit var minuteAbbreviation: String

    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var serviceNow: SdkManager

    private fun bindClickListeners() {
        binding.okButton.setOnClickListener { handleConfirm(it) }
        binding.cancelButton.setOnClickListener { handleCancel(it) }
        binding.resetButton.setOnClickListener { handleClear(it) }
    }

    /**
     * When the selection is "Any", applySelection is skipped, so the filter goes back to the
     * listener exactly as the reset or the initial state left it.
     */
    private fun handleConfirm(view : View) {
        if (!showAny) {
            applySelection()
        }
        listener?.onFilterApplied(durationFilter)
        dismiss()
    }

    private fun handleCancel(view: View){
        dismiss()
    }

    /**
     * Changes the filter at once rather than on OK. Emptying the "from" slot puts "" at position 0
     * instead of dropping it, so a "to" value stays at index 1. The "to" slot is cleared only if a
     * second selected item exists.
     */
    private fun handleClear(view: View) {
        day = 0
        hour = 0
        minute = 0
        updatePickerValues()
        showAny = true
        durationFilter?.let { filter ->
            if (isFromDuration) {
                if (filter.selectedValues.size > 0) {
                    filter.removeValueFromAllValues(filter.getSelectedItemPosition(0))
                    filter.addValue("")
                    filter.removeSelectedItem(0) // deselect the listView item
                    filter.selectValueAtPosition("", 0)
                }
            } else {
                if (filter.selectedValues.size > 1) {
                    filter.removeValueFromAllValues(filter.getSelectedItemPosition(1)) // remove the old value if there
                    filter.removeSelectedItem(1) // deselect the listView item
                }
            }
        }
        updateDisplayText()
    }

    @SuppressLint("DiscouragedPrivateApi")
    private fun stepPickerByOne(picker: NumberPicker) {
        try {
            val changeValueByOne = picker.javaClass
                .getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
            changeValueByOne.isAccessible = true

            changeValueByOne.invoke(picker, true)
        } catch (e: NoSuchMethodException) {
            Logger.e(e)
        } catch (e: IllegalArgumentException) {
            Logger.e(e)
        } catch (e: IllegalAccessException) {
            Logger.e(e)
        } catch (e: InvocationTargetException) {
            Logger.e(e)
        }
    }

    /**
     * Saved state takes priority over fragment arguments, and missing keys fall back to defaults.
     * newInstance only supplies the filter and the from/to flag, so on first creation day, hour
     * and minute start at 0 and showAny at true. parseSelectedDuration then runs in both cases and
     * overrides these values whenever the filter already holds a value for this slot.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        val args = arguments

        if (savedInstanceState != null) {
            durationFilter = if (savedInstanceState.containsKey("duration_filter")) {
                savedInstanceState.getParcelable("duration_filter")
            } else {
                null
            }

            // The fallback here is false (the "to" bound), unlike the field's initial true.
            isFromDuration = if (savedInstanceState.containsKey("is_from_duration")) {
                savedInstanceState.getBoolean("is_from_duration")
            } else {
                false
            }

            day = if (savedInstanceState.containsKey("day")) {
                savedInstanceState.getInt("day")
            } else {
                0
            }

            hour = if (savedInstanceState.containsKey("hour")) {
                savedInstanceState.getInt("hour")
            } else {
                0
            }

            minute = if (savedInstanceState.containsKey("minute")) {
                savedInstanceState.getInt("minute")
            } else {
                0
            }

            showAny = if (savedInstanceState.containsKey("show_any")) {
                savedInstanceState.getBoolean("show_any")
            } else {
                true // default display text to any
            }

        } else if (args != null){
            durationFilter = if (args.containsKey("duration_filter")) {
                args.getParcelable("duration_filter")
            } else {
                null
            }

            isFromDuration = if (args.containsKey("is_from_duration")) {
                args.getBoolean("is_from_duration")
            } else {
                false
            }

            day = if (args.containsKey("day")) {
                args.getInt("day")
            } else {
                0
            }

            hour = if (args.containsKey("hour")) {
                args.getInt("hour")
            } else {
                0
            }

            minute = if (args.containsKey("minute")) {
                args.getInt("minute")
            } else {
                0
            }

            showAny = if (args.containsKey("show_any")) {
                args.getBoolean("show_any")
            } else {
                true // default display text to any
            }
        }
        parseSelectedDuration()
    }

    /**
     * The abbreviations must be loaded before the formatters first run, since they are the
     * fallback when sessionProperties or its getters give null.
     */
    private fun setupPickers() {
        dayAbbreviation = resources.getString(R.string.day_abbreviation)
        hourAbbreviation = resources.getString(R.string.hour_abbreviation)
        minuteAbbreviation = resources.getString(R.string.minute_abbreviation)

        // secondPicker holds the day count: updatePickerValues feeds it day, and its formatter
        // uses the day abbreviation. Range 0 to 999.
        binding.secondPicker.minValue = 0
        binding.secondPicker.maxValue = 999
        binding.secondPicker.setOnValueChangedListener(this)
        stepPickerByOne(binding.secondPicker)

        binding.hourPicker.minValue = 0
        binding.hourPicker.maxValue = 23
        binding.hourPicker.setOnValueChangedListener(this)
        stepPickerByOne(binding.hourPicker)

        binding.minutePicker.minValue = 0
        binding.minutePicker.maxValue = 59
        binding.minutePicker.setOnValueChangedListener(this)
        stepPickerByOne(binding.minutePicker)

        // Formatters pad to two digits and pick the plural-style getter above 9. For example, 5
        // becomes "05" followed by getDayAbbreviation(), and 12 becomes "12" followed by
        // getDaysAbbreviation().
        binding.secondPicker.setFormatter { i ->
            val sessionProperties = serviceNow.sessionProperties
            val sessionDayAbbreviation = if (i > 9) {
                sessionProperties?.getDaysAbbreviation()
            } else {
                sessionProperties?.getDayAbbreviation()
            } ?: dayAbbreviation
            val formattedValue = String.format("%02d%s", i, sessionDayAbbreviation)
            formattedValue
        }

        binding.hourPicker.setFormatter { i ->
            val sessionProperties = serviceNow.sessionProperties
            val sessionHourAbbreviation = if (i > 9) {
                sessionProperties?.getHoursAbbreviation()
            } else {
                sessionProperties?.getHourAbbreviation()
            } ?: hourAbbreviation
            val formattedValue = String.format("%02d%s", i, sessionHourAbbreviation)
            formattedValue
        }

        binding.minutePicker.setFormatter { i ->
            val sessionProperties = serviceNow.sessionProperties
            val sessionMinuteAbbreviation = if (i > 9) {
                sessionProperties?.getMinutesAbbreviation()
            } else {
                sessionProperties?.getMinuteAbbreviation()
            } ?: minuteAbbreviation
            val formattedValue = String.format("%02d%s", i, sessionMinuteAbbreviation)
            formattedValue
        }

        // Runs after ranges are set, so restored values inside 0..999, 0..23 and 0..59 are shown.
        updatePickerValues()
        binding.subtitleView.text = durationFilter?.title
        updateDisplayText()
    }

    /**
     * Expects the format that applySelection writes. For example, "2 05:30:0" splits on the space
     * into "2" and "05:30:0", then on ":" into hour 5 and minute 30; the seconds part is ignored.
     * An empty string means the slot is "Any" and leaves the fields unchanged.
     */
    private fun parseSelectedDuration() {
        durationFilter?.let { filter ->
            val value = if (isFromDuration) {
                filter.getSelectedItemPosition(0)
            } else {
                filter.getSelectedItemPosition(1)
            }
            if (value.isNotEmpty()) {
                // value.length > 0 meaning filter is not reset("any"), can update values to displayed filter values
                showAny = false
                val firstSplit = value.split(" ") // should return two items. [Day] and [Hour:Minute:Second]
                day = firstSplit[0].toInt()
                val secondSplit = firstSplit[1].split(":") // should return [Hour], [Minute], [Second]
                hour = secondSplit[0].toInt()
                minute = secondSplit[1].toInt()
            }
        }
    }

    private fun updatePickerValues() {
        binding.secondPicker.value = day
        binding.hourPicker.value = hour
        binding.minutePicker.value = minute
    }

    /**
     * Shown without zero padding, unlike the pickers. For example, day 3, hour 12, minute 0 yields
     * "3", the day abbreviation, " 12", the hours abbreviation, " 0", the minute abbreviation.
     * Each abbreviation falls back to the resource string when the session gives none.
     */
    private fun updateDisplayText() {
        binding.setEnabled(!showAny)
        if (showAny) {
            binding.titleView.text = getString(R.string.any)
        } else {
            var filterValue = StringBuilder()
            filterValue.append(day.toString())
            if (day > 9) {
                filterValue.append(serviceNow.sessionProperties?.getDaysAbbreviation() ?: dayAbbreviation)
            } else {
                filterValue.append(serviceNow.sessionProperties?.getDayAbbreviation() ?: dayAbbreviation)
            }

            filterValue.append(" ")

            filterValue.append(hour.toString())
            if (hour > 9) {
                filterValue.append(serviceNow.sessionProperties?.getHoursAbbreviation() ?: hourAbbreviation)
            } else {
                filterValue.append(serviceNow.sessionProperties?.getHourAbbreviation() ?: hourAbbreviation)
            }

            filterValue.append(" ")

            filterValue.append(minute.toString())
            if (minute > 9) {
                filterValue.append(serviceNow.sessionProperties?.getMinutesAbbreviation() ?: minuteAbbreviation)
            } else {
                filterValue.append(serviceNow.sessionProperties?.getMinuteAbbreviation() ?: minuteAbbreviation)
            }

            binding.titleView.text = filterValue.toString()
        }
    }

    /**
     * Builds an unpadded "D H:M:0" string, e.g. day 1, hour 2, minute 30 gives "1 2:30:0".
     */
    private fun applySelection() { // fills durationFilter with the values selected from pickers
        durationFilter?.let { filter ->
            val returnValue = StringBuilder()
            returnValue.append(day.toString())
            returnValue.append(" ")
            returnValue.append(hour.toString())
            returnValue.append(":")
            returnValue.append(minute.toString())
            returnValue.append(":")
            returnValue.append("0")

            // check if any other values are in the list
            val numListItems = filter.selectedValues.size
            // With an empty selection, a "to" bound first gets an empty "from" placeholder, so the
            // new value lands at index 1.
            if (numListItems == 0) {
                // add values
                if (isFromDuration) {
                    filter.addValue(returnValue.toString())
                    filter.selectValue(returnValue.toString())
                } else {
                    filter.addValue("")
                    filter.selectValue("")
                    filter.addValue(returnValue.toString())
                    filter.selectValue(returnValue.toString())
                }
            } else {
                // modify values
                if (isFromDuration) {
                    // Replaces slot 0 in place: the old value is dropped from the filter's values,
                    // the new one is added, and it is selected at position 0 so any "to" value
                    // keeps index 1.
                    filter.removeValueFromAllValues(filter.getSelectedItemPosition(0)) // remove the old value if there
                    filter.addValue(returnValue.toString())
                    filter.removeSelectedItem(0) // deselect the listView item
                    filter.selectValueAtPosition(returnValue.toString(), 0)
                } else {
                    filter.removeValueFromAllValues(filter.getSelectedItemPosition(1)) // remove the old value if there
                    filter.addValue(returnValue.toString())
                    // Deselects only when a second item exists. Otherwise selectValue appends the
                    // new value after the existing "from" item.
                    if (numListItems > 1) {
                        filter.removeSelectedItem(1) // deselect the listView item
                    }
                    filter.selectValue(returnValue.toString())
                }
            }
        }
    }

    /**
     * Resolves the listener from the parent fragment first, then the host context. The dialog
     * cannot be attached without one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        var target: Any? = parentFragment
        listener = when {
            target is FilterActionListener -> {
                target
            }
            context is FilterActionListener -> {
                context
            }
            else -> {
                throw RuntimeException("FilterListener not found!")
            }
        }
    }

    /**
     * The passed inflater is replaced with one from the context, and the view is inflated with no
     * parent. Order matters: restoreState must fill the filter and the day, hour and minute fields
     * before setupPickers reads them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_duration_picker, null, false)
        // Starts disabled. updateDisplayText in setupPickers then sets the real state from
        // showAny.
        binding.setEnabled(false)
        binding.setFilter(themeColors)
        restoreState(savedInstanceState)
        setupPickers()
        bindClickListeners()
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    /**
     * Keys match those read by restoreState, so a recreated dialog resumes with the same filter,
     * slot, values and "Any" state.
     */
    override fun onSaveInstanceState(outstate: Bundle) {
        super.onSaveInstanceState(outstate)
        outstate.putParcelable("duration_filter", durationFilter)
        outstate.putBoolean("is_from_duration", isFromDuration)
        outstate.putInt("day", day)
        outstate.putInt("hour", hour)
        outstate.putInt("minute", minute)
        outstate.putBoolean("show_any", showAny)
    }

    /**
     * Any change, even back to 0, turns off "Any". A picker whose id matches none of the three
     * cases still refreshes the title.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        showAny = false
        picker?.let {
            when (picker.id) {
                R.id.day_picker -> {
                    day = newVal
                }
                R.id.hour_picker -> {
                    hour = newVal
                }

                R.id.minute_picker -> {
                    minute = newVal
                }
            }
            updateDisplayText()
        }
    }

    companion object {
        /**
         * Only the filter and the from/to flag are passed. Other state comes from restoreState
         * defaults or from the filter's current selection.
         */
        fun newInstance(durationFilter: DurationFilter, isFromDuration: Boolean) : DurationPickerDialog{
            val args = Bundle().apply {
                putParcelable("duration_filter", durationFilter)
                putBoolean("is_from_duration", isFromDuration)
            }

            return DurationPickerDialog().apply {
                arguments = args
            }
        }
    }
}
