/*
 * Shows a platform date picker that opens on today's date in the device's default time zone and
 * locale. When the user picks a date, midnight of that day is written into the inherited calendar,
 * the dialog is dismissed, and the resulting Date goes to the DateTimeControl handler. newInstance
 * assigns the view model and handler right after construction.
 */
package com.zennetec.nowchat.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.inline.DateTimeControl
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class DatePickerFragment : TimeSelectFragment(), DatePickerDialog.OnDateSetListener {
    companion object {
        fun newInstance(
            viewModel: SelectOptionViewModel,
            dateTimeHandler: DateTimeControl
        ): DatePickerFragment {
            val fragment = DatePickerFragment()
            fragment.datePickerViewModel = viewModel
            fragment.dateSelectedHandler = dateTimeHandler

            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects for its month
        // argument.
        GregorianCalendar(TimeZone.getDefault(), Locale.getDefault()).run {
            return DatePickerDialog(
                requireContext(), R.style.NowChat_DatePicker_Style, this@DatePickerFragment,
                get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Hour, minute, second and millisecond are zeroed, so the stored time is the start of the
        // chosen day.
        calendar.apply {
            set(year, month, day, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }

        dismiss()

        // The handler needs an activity, so a detached fragment makes no callback.
        activity?.let { activity ->
            dateSelectedHandler?.onDateSelected(calendar.time, activity)
        }
    }
}
