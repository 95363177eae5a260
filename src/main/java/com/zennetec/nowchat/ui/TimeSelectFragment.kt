/*
 * The base for the date and time picker dialogs. It chooses the subclass from the control's type
 * and keeps the view model and handler in the fragment's arguments Bundle instead of fields.
 * Keeping them in the arguments lets them survive fragment recreation. Reads return null when no
 * arguments exist or the stored value has another type.
 */
package com.zennetec.nowchat.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl
import com.zennetec.nowchat.ui.controls.inline.DateTimeControl
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

abstract class TimeSelectFragment() : DialogFragment() {
    /**
     * Created once per instance in the default zone and locale, holding the current time at
     * construction.
     */
    val calendar = GregorianCalendar(TimeZone.getDefault(), Locale.getDefault())

    companion object {
        fun newInstance(
            viewModel: SelectOptionViewModel,
            control: SingleSelectInlineControl,
            dateTimeHandler: DateTimeControl
        ): TimeSelectFragment {

            // Date-time and date controls both get a DatePickerFragment; any other control type
            // throws.
            val dialogFragment = when (control) {
                is DateTimePickerControl, is DatePickerControl -> DatePickerFragment.newInstance(viewModel, dateTimeHandler)
                is TimePickerControl -> TimePickerFragment.newInstance(viewModel, dateTimeHandler)
                else -> throw Exception("Unexpected control type when trying to create a date picker fragment: $control")
            }

            return dialogFragment
        }

        // The key under which the handler is stored.
        const val KEY_CONTROLLER_TYPE = "controllerType"
        private const val KEY_VIEW_MODEL = "vm"
    }

    var datePickerViewModel : SelectOptionViewModel?
        get() = arguments?.getSerializable(KEY_VIEW_MODEL) as? SelectOptionViewModel
        set(value) {
            // Reusing an existing Bundle keeps whichever of the two values was set first.
            val arguments = this.arguments ?: Bundle()
            arguments.putSerializable(KEY_VIEW_MODEL, value)
            this.arguments = arguments
        }

    /**
     * Protected so only subclasses can read the handler or replace it.
     */
    protected var dateSelectedHandler : DateTimeControl?
        get() = arguments?.getSerializable(KEY_CONTROLLER_TYPE) as? DateTimeControl
        set(value) {
            val arguments = this.arguments ?: Bundle()
            arguments.putSerializable(KEY_CONTROLLER_TYPE, value)
            this.arguments = arguments
        }

}
