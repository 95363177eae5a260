package notificationcategories

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The notification preferences screen: the notification categories, with the arguments the
 * destination gives.
 */
class NotificationCategoryFragment : Fragment() {

    companion object {
        fun newInstance(args: Bundle?): NotificationCategoryFragment {
            val fragment = NotificationCategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
