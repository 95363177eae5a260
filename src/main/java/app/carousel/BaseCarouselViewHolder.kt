/*
 * Gives carousel section holders an offline mode in which tapping the see-all text, the offline
 * icon or the title shows a warning snackbar saying the titled section is not available offline.
 */
package app.carousel

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.requestor.mam.intune.R

abstract class BaseCarouselViewHolder<B : ViewDataBinding>(binding: B) : BindingViewHolder<B>(binding) {

    /**
     * Each view may be missing from the layout, so every use goes through a safe call.
     */
    private val seeAllTextView = itemView.findViewById<TextView>(R.id.see_all_text_view)
    private val offlineImageView = itemView.findViewById<ImageView>(R.id.offlineImageView)
    private val titleTextView = itemView.findViewById<TextView>(R.id.title_text_view)

    /**
     * Shows nothing when there is no title view.
     */
    private fun showOfflineMessage() {
        titleTextView?.let {
            SnackbarAlerts
                .createWarningAlert(it.text.toString() + " is not available offline.")
                .show(itemView)
        }
    }

    /**
     * Only true attaches listeners; false leaves any earlier ones in place.
     */
    fun setClickEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            seeAllTextView?.setOnClickListener {
                showOfflineMessage()
            }
            offlineImageView?.setOnClickListener {
                showOfflineMessage()
            }
            titleTextView?.setOnClickListener {
                showOfflineMessage()
            }
        }
    }

}
