/*
 * Turns a select question into a date or time pick. Tapping an option opens TimeSelectFragment
 * with the control itself passed along, and the DateTimeControl callbacks onDateSelected and
 * onTimeSelected end in answer(). answer() sends an Option holding the formatted text and the
 * milliseconds to the interaction handler. The view model is stored on the control when the config
 * is built and again on tap, so the callbacks know which question they answer.
 * DateTimePickerControl chains two pickers and keeps the picked date until the time arrives.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zennetec.nowchat.R
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.ui.TimePickerFragment
import com.zennetec.nowchat.ui.TimeSelectFragment
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Base of the date and time controls: its one option opens the picker, and the picked value is
 * the answer, sent as milliseconds with the formatted text shown.
 */
abstract class PickerControl(
    uiInteractionHandler: UIInteractionHandler,
    @Transient protected val dateFormatUtils: DateFormatUtils
) : SingleSelectInlineControl(uiInteractionHandler), DateTimeControl {

    /**
     * Holds the most recent model given to this control; answer() does nothing while it is null.
     */
    @Transient
    protected var viewModel: SelectOptionViewModel? = null

    override fun getViewConfig(viewModel: SelectOptionViewModel): SelectionConfiguration {
        // One field per control, so building a config for another model replaces it; the tap
        // handler sets it again so the answer goes to the row that was tapped.
        this.viewModel = viewModel
        return object : SelectionConfiguration(
            SelectionConfiguration.SelectionType.SINGLE,
            viewModel.message,
            viewModel.options,
            R.layout.inline_control_single_select_item_cell
        ) {
            override fun itemSelected(view: View, item: Option<*>) {
                this@PickerControl.viewModel = viewModel
                // Walks the ContextWrapper layers to find a FragmentActivity; if there is none,
                // the tap does nothing.
                val activity = view.context.findActivity() ?: return
                // The fragment gets the model and this control, and the control's DateTimeControl
                // callbacks lead on to answer().
                TimeSelectFragment.newInstance(viewModel, this@PickerControl, this@PickerControl)
                    .show(activity.supportFragmentManager, PICKER_TAG)
            }
        }
    }

    protected fun answer(text: String, millis: Long) {
        // The Option's text is what is shown, and its value is the milliseconds.
        viewModel?.let { interactionHandler.handleInlineViewModel(it, Option(text, millis)) }
    }

    companion object {
        private const val PICKER_TAG = "nowchat_picker"

        /**
         * Recurses through baseContext until it reaches a FragmentActivity or a context that is
         * not a wrapper: a themed wrapper around the activity resolves in two steps, and a plain
         * application context gives null.
         */
        private fun Context.findActivity(): FragmentActivity? = when (this) {
            is FragmentActivity -> this
            is ContextWrapper -> baseContext.findActivity()
            else -> null
        }
    }
}

/**
 * A date question.
 */
class DatePickerControl(
    uiInteractionHandler: UIInteractionHandler,
    dateFormatUtils: DateFormatUtils
) : PickerControl(uiInteractionHandler, dateFormatUtils) {
    override fun onDateSelected(date: Date, activity: FragmentActivity) {
        // Sends the formatted date together with its milliseconds.
        answer(dateFormatUtils.formatDate(date), date.time)
    }

    /**
     * Date questions ignore time results.
     */
    override fun onTimeSelected(time: Long) {
    }
}

/**
 * A time question.
 */
class TimePickerControl(
    uiInteractionHandler: UIInteractionHandler,
    dateFormatUtils: DateFormatUtils
) : PickerControl(uiInteractionHandler, dateFormatUtils) {
    /**
     * Time questions ignore date results.
     */
    override fun onDateSelected(date: Date, activity: FragmentActivity) {
    }

    override fun onTimeSelected(time: Long) {
        // The value is wrapped in a Date only for formatting; the raw milliseconds are sent
        // unchanged.
        answer(dateFormatUtils.formatTime(Date(time)), time)
    }
}

/**
 * A date and time question: the date is picked first, then the time.
 */
class DateTimePickerControl(
    uiInteractionHandler: UIInteractionHandler,
    dateFormatUtils: DateFormatUtils
) : PickerControl(uiInteractionHandler, dateFormatUtils) {
    /**
     * Carries the date from the first picker to the second; it stays null until a date is picked.
     */
    @Transient
    private var pickedDate: Date? = null

    override fun onDateSelected(date: Date, activity: FragmentActivity) {
        pickedDate = date
        // Without a stored model the time picker does not open, and the chain stops after the
        // date.
        val model = viewModel ?: return
        // The time picker gets this control, so its result comes back to onTimeSelected below.
        TimePickerFragment.newInstance(model, this).show(activity.supportFragmentManager, "nowchat_time_picker")
    }

    override fun onTimeSelected(time: Long) {
        // A time that arrives with no date picked first is dropped.
        val date = pickedDate ?: return
        // Starts from the picked date in the default time zone; only the hour and minute are
        // replaced, so the date's seconds and milliseconds are kept.
        val calendar = Calendar.getInstance().apply {
            this.time = date
            // The time value is read in UTC as an offset from midnight: 34,200,000 ms gives
            // HOUR_OF_DAY 9 and MINUTE 30, which are then set on the picked date in the local
            // zone.
            val timeOfDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = time }
            set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE))
        }
        // Sends the combined moment as milliseconds, along with its formatted text.
        answer(dateFormatUtils.formatDateTime(calendar.time), calendar.timeInMillis)
    }
}
