/*
 * Binds one push notification row. It puts the notification and the theme colors into the data
 * binding and writes a relative sent time. It also attaches three click handlers, each passing the
 * request id to the action listener. With a null listener, every tap does nothing.
 */
package app.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationBindingBase
import app.theme.ThemeColors2
import com.zennetec.mobilesky.utils.DateTimeUtils

class NotificationViewHolder(
    private val binding: NotificationBindingBase,
    private val listener: NotificationActionListener?,
    private val themeColors: ThemeColors2
) : RecyclerView.ViewHolder(binding.root) {

    private fun onOpenClicked(mobileRequestId: String, view: View?) {
        listener?.onRetryRequest(mobileRequestId)
    }

    private fun onRetryClicked(mobileRequestId: String, view: View?) {
        listener?.onCancelRequest(mobileRequestId)
    }

    private fun onDismissClicked(mobileRequestId: String, view: View?) {
        listener?.onDismissRequest(mobileRequestId)
    }

    fun bind(item: NotificationListItem) {
        val message = item.notification
        binding.setNotification(message)
        binding.setViewModel(themeColors)
        // The id is read once and captured by the click lambdas. Because bind replaces all three
        // listeners, each tap reports the item bound most recently.
        val mobileRequestId = message.pushNotificationWrapper.mobileRequestId

        binding.container.setOnClickListener { view -> onOpenClicked(mobileRequestId, view) }
        binding.shadowView.setOnClickListener { view ->
            onRetryClicked(mobileRequestId, view)
        }
        binding.swipeActionView.setOnClickListener { view ->
            onDismissClicked(mobileRequestId, view)
        }
        // The timestamp is written straight to the view on every bind, so a recycled row never
        // keeps an older time.
        binding.timestamp.text =
            DateTimeUtils.getRelativeTime(message.pushNotificationWrapper.sentOn.time)
    }
}
