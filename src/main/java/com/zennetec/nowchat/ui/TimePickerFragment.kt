/*
 * Shows a time picker dialog and passes the chosen time of day to the handler as milliseconds.
 * newInstance stores the view model and handler through the base class's argument-backed
 * properties. onCreateDialog seeds the dialog from the inherited calendar and registers this
 * fragment as the listener. onTimeSet converts the picked hour and minute to a value on the UTC
 * epoch day.
 */
package com.zennetec.nowchat.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.inline.DateTimeControl
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

class TimePickerFragment : TimeSelectFragment(), TimePickerDialog.OnTimeSetListener {

    companion object {
        fun newInstance(
            viewModel: SelectOptionViewModel,
            dateTimeHandler: DateTimeControl): TimePickerFragment {
            val fragment = TimePickerFragment()
            fragment.datePickerViewModel = viewModel
            fragment.dateSelectedHandler = dateTimeHandler
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current time as the default values for the picker
        val hour = calendar.get(GregorianCalendar.HOUR_OF_DAY)
        val minute = calendar.get(GregorianCalendar.MINUTE)
        calendar.get(GregorianCalendar.SECOND)
        calendar.get(GregorianCalendar.MILLISECOND)

        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(activity, R.style.NowChat_DatePicker_Style, this, hour, minute, DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // The calendar starts at epoch zero in UTC, so the result is just the time of day. For
        // example, 14:30 gives 14×3,600,000 + 30×60,000 = 52,200,000 ms.
        val date = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        date.time = Date(0)
        date.set(GregorianCalendar.HOUR_OF_DAY, hourOfDay)
        date.set(GregorianCalendar.MINUTE, minute)
        date.set(GregorianCalendar.SECOND, 0)
        date.set(GregorianCalendar.MILLISECOND, 0)
        // The dialog is dismissed before the handler is called; with no handler stored, the pick
        // is dropped.
        dismiss()
        dateSelectedHandler?.onTimeSelected(date.time.time)
    }
}
