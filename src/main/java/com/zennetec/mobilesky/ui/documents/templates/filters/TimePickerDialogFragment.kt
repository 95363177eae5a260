/*
 * Shows a 24-hour time picker that changes the time of day of one date in a DateFilter: the
 * starting date when the from/to flag is true, otherwise the ending date. onCreateView reads the
 * filter and the flag, copies that date's hour and minute into the picker, and wires the two
 * buttons. Confirming writes the picked time back into the filter, notifies the listener found in
 * onAttach, and dismisses. newInstance, readArguments and onSaveInstanceState share the same two
 * bundle keys.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import dagger.android.support.DaggerDialogFragment
import app.databinding.TimePickerDialogBinding
import java.util.Calendar
import javax.inject.Inject
import app.filter.ui.FilterActionListener
import app.theme.ThemeColors

class TimePickerDialogFragment : DaggerDialogFragment() {

    private lateinit var binding: TimePickerDialogBinding
    /**
     * onAttach sets this from the parent fragment or else the host, and throws if neither
     * implements FilterActionListener.
     */
    private var listener: FilterActionListener? = null

    /** date filter to which the date should belongs. */
    private var dateFilter: DateFilter? = null

    /** starting date. */
    private var isFromTime: Boolean = true

    /**
     * Working copy of the time. It is filled from the filter before the picker shows and from the
     * picker on confirm, and applyTimeToFilter reads only these fields. It is not saved, so after
     * recreation it is reloaded from the filter.
     */
    private var hour: Int = 0
    private var minute: Int = 0

    @Inject
    lateinit var themeColors: ThemeColors

    private fun bindListeners() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
    }

    /**
     * The picker values must be copied before applyTimeToFilter runs, and the listener is notified
     * only after the filter has changed.
     */
    private fun onConfirmClick(v: View) {
        hour = binding.timePicker.hour
        minute = binding.timePicker.minute
        applyTimeToFilter()
        listener?.onFilterCleared(dateFilter)
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /** Reads the date filter and the from/to flag from the saved state or else from the arguments */
    private fun readArguments(outData: Bundle?) {
        val args = arguments
        // Saved state takes priority over the arguments, so a recreated dialog keeps the filter it
        // was editing. A missing flag key gives false, not the field's default of true.
        if (outData != null) {
            dateFilter = if (outData.containsKey("date_filter")) {
                outData.getParcelable<DateFilter>("date_filter")
            } else {
                null
            }
            isFromTime = if (outData.containsKey("is_from_time")) {
                outData.getBoolean("is_from_time")
            } else {
                false
            }
        } else if (args != null) {
            dateFilter = if (args.containsKey("date_filter")) {
                args.getParcelable<DateFilter>("date_filter")
            } else {
                null
            }
            isFromTime = if (args.containsKey("is_from_time")) {
                args.getBoolean("is_from_time")
            } else {
                false
            }
        }

        // This also runs when neither bundle exists; with no filter, hour and minute stay 0 and
        // the picker shows 00:00.
        loadTimeFromFilter()
    }

    private fun getCalendarForMillis(millisInLong: Long): Calendar {
        val instance = Calendar.getInstance()
        instance.timeInMillis = millisInLong
        return instance
    }

    /** Shows the current hour and minute in the picker in 24-hour mode */
    private fun applyTimeToPicker() {
        binding.timePicker.setIs24HourView(true)
        binding.timePicker.hour = hour
        binding.timePicker.minute = minute
    }

    /** Reads hour and minute from the first or the last selected date */
    private fun loadTimeFromFilter() {

        val filter = dateFilter ?: return

        val dates = filter.selectedDateInLong

        var selectedTime = if (isFromTime) {
            dates[0]
        } else {
            dates[dates.size - 1]
        }

        getCalendarForMillis(selectedTime).apply {
            hour = get(Calendar.HOUR_OF_DAY)
            minute = get(Calendar.MINUTE)
        }
    }

    /** Apply the time of the dialog to the from and to dates that was selected by
     * the calendar.
     */
    private fun applyTimeToFilter() {

        val filter = dateFilter ?: return

        // The from time edits index 0 and the to time edits index 1, so the to case needs at least
        // two selected dates.
        val dateIndex = if (isFromTime) {
            0
        } else {
            1
        }

        val dates = filter.selectedDateInLong
        val selectedTime = dates[dateIndex]
        val daySelectedCalendar = getCalendarForMillis(selectedTime)


        // apply the picked time to the selected date
        daySelectedCalendar.set(Calendar.HOUR_OF_DAY, hour)
        // Only the hour and minute change; seconds and milliseconds keep the date's values. For
        // example, 09:15:20 with 17:30 picked becomes 17:30:20 on the same day.
        daySelectedCalendar.set(Calendar.MINUTE, minute)

        // Dates are stored as millisecond strings. The old string is removed from all values and
        // the new one added, and the old selection at dateIndex is dropped before the new value is
        // selected.
        filter.removeValueFromAllValues(selectedTime.toString())
        filter.addValue(daySelectedCalendar.timeInMillis.toString())
        filter.removeSelectedItem(dateIndex)

        // The from date is reinserted at position 0 so it stays first.
        if (isFromTime) {
            filter.selectValueAtPosition(daySelectedCalendar.timeInMillis.toString(),0)
        } else {
            filter.selectValue(daySelectedCalendar.timeInMillis.toString())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (parentFragment is FilterActionListener) {
            parentFragment as FilterActionListener
        } else if (context is FilterActionListener) {
            context
        } else {
            throw RuntimeException("FilterListener not found!")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedContext = context
        val layoutInflater = LayoutInflater.from(themedContext)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_material_time_picker, null, false)

        // The filter and time must be loaded before applyTimeToPicker copies hour and minute into
        // the picker.
        readArguments(savedInstanceState)
        applyTimeToPicker()
        bindListeners()
        binding.setThemeColors(themeColors)

        dialog?.window?.requestFeature(STYLE_NO_TITLE)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("date_filter", dateFilter)
        outState.putBoolean("is_from_time", isFromTime)
    }

    companion object {

        fun newInstance(dateFilter: DateFilter, isFromTime: Boolean): TimePickerDialogFragment {
            val args = Bundle()
            args.putParcelable("date_filter", dateFilter)
            args.putBoolean("is_from_time", isFromTime)
            return TimePickerDialogFragment().apply { arguments = args }
        }
    }
}
