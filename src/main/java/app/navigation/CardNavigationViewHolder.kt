/*
 * Binds one navigation item into a card: its title, an optional feed count, a background-less
 * icon, an offline flag and an accessibility content description built from the title and the
 * count. The offline mode flag is fixed when the holder is constructed, and bind is called once
 * for each item the holder shows.
 */
package app.navigation

import app.databinding.CardNavigationBinding
import app.util.AccessibilityUtil
import com.zennetec.cabrillo.R
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel

class CardNavigationViewHolder(private val offlineEnabled: Boolean,
                               binding: CardNavigationBinding) : BindingViewHolder<CardNavigationBinding>(binding) {
    fun bind(navigationModel: AlpNavigationModel, showCount: Boolean) {
        binding.setTitle(navigationModel.title)
        val count = navigationModel.count
        var countString = ""
        // The count is shown only when the caller allows it and the model has a non-empty value;
        // otherwise an empty string is bound, and the spoken count stays empty as well.
        if (showCount && !count.isNullOrEmpty()) {
            countString = count
        }
        binding.setCount(countString)
        val iconModel = IconModel.removeBackgroundOrDefault(navigationModel.iconModel)
        binding.icon.setBackgroundLessIcon(iconModel)
        // True only in offline mode when the item is not marked as available offline; a missing
        // action model counts as not available.
        binding.setOfflineEnabled(navigationModel.actionModel?.isAvailableOffline != true && offlineEnabled)

        val ctx = binding.root.context

        // TalkBack content, text description and controls
        val title = "${navigationModel.title} ${context.getString(R.string.button)}"

        if (AccessibilityUtil.isAccessibilityServiceDisabled(ctx)) {
            // Collapse the child elements into the parent so the hierarchy is treated as a single unit
            AccessibilityUtil.hideChildrenFromAccessibility(binding.cardView)
        }
        AccessibilityUtil.setClickDelegate(binding.cardView)

        // Text description
        var countDescription = ""
        // Parse the count
        val number = countString.toIntOrNull()
        // Only a count that parses as an integer adds a plural phrase, e.g. "12" gives item_count
        // with quantity 12, while "99+" or an empty string adds nothing.
        number?.let {
            // Get the plural text for the count
            countDescription = ctx.resources.getQuantityString(com.zennetec.requestor.mam.intune.R.plurals.item_count, it, it) ?: ""
        }
        val contDescription = "${ctx.getString(com.zennetec.requestor.mam.intune.R.string.icon_cont_description, title)} $countDescription"
        binding.cardView.contentDescription = contDescription
    }

}
