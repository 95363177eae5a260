/*
 * Binds one navigation item as an icon row in a vertical list: an optional icon, the title, an
 * optional count, the offline flag and a background shape chosen from the row's position. It also
 * builds the spoken description, and its format depends on whether the accessibility check reports
 * the service as disabled.
 */
package app.navigation

import android.view.View
import app.databinding.IconVerticalNavigationItemBinding
import app.util.AccessibilityUtil
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel

class NavigationRowViewHolder(private val offlineEnabled: Boolean,
                              binding: IconVerticalNavigationItemBinding) : BindingViewHolder<IconVerticalNavigationItemBinding>(binding) {
    fun bind(navigationModel: AlpNavigationModel,
             showCount: Boolean,
             isLastItem: Boolean, showIcon: Boolean) {
        // do not show the separator on the last item
        binding.separator.visibility = if (isLastItem) View.GONE else View.VISIBLE

        // set the icon
        if (showIcon) {
            val iconModel = IconModel.removeBackgroundOrDefault(navigationModel.iconModel)
            binding.iconView.setBackgroundLessIcon(iconModel)
            binding.iconView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the row lays out with no empty icon slot when
            // showIcon is false.
            binding.iconView.visibility = View.GONE
        }

        // set the title text
        binding.setTitle(navigationModel.title)

        val count = navigationModel.count
        var countString = ""
        // A count is kept only if it is non-blank and the caller allows it; otherwise an empty
        // string is bound.
        if (!count.isNullOrBlank() && showCount) {
            countString = count
        }
        binding.setCount(countString)
        // True only in offline mode for an item not marked as available offline; a null action
        // model counts as not available.
        binding.setOfflineEnabled(navigationModel.actionModel?.isAvailableOffline != true && offlineEnabled)
        // set the background based off which item it is
        val resource = when {
            // Single is checked before first, so a one-item list gets the single shape; later rows
            // get the last or middle shape depending on isLastItem.
            bindingAdapterPosition == 0 && isLastItem -> R.drawable.shape_alp_vertical_navigation_single_item_background
            bindingAdapterPosition == 0 -> R.drawable.shape_alp_vertical_navigation_first_item_background
            isLastItem -> R.drawable.shape_alp_vertical_navigation_last_item_background
            else -> R.drawable.shape_alp_vertical_navigation_middle_item_background
        }
        binding.rowContainer.setBackgroundResource(resource)

        // Accessibility description including the feed count
        val ctx = binding.root.context
        val title = navigationModel.title
        var countDescription = ""
        // Parse the count
        val number = countString.toIntOrNull()
        // A non-numeric count such as "10+" leaves countDescription empty, so only the title is
        // described.
        number?.let {
            // Get the plural text for the count
            countDescription = ctx.resources.getQuantityString(R.plurals.item_count, it, it) ?: ""
        }

        // TalkBack content, text description and controls
        if (AccessibilityUtil.isAccessibilityServiceDisabled(ctx)) {
            // Both branches combine the same title and count phrase, each through a different
            // string resource.
            binding.rowContainer.contentDescription = "${ctx.getString(R.string.icon_cont_description, title)} $countDescription"
        } else {
            binding.rowContainer.contentDescription = ctx.getString(R.string.space_separated_string, title, countDescription)
        }
    }
}
