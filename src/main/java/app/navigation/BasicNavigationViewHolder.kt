/*
 * Binds one navigation item into a plain card. It sets an offline-unavailable flag, an optional
 * count, the title and a background colour, then builds the card's accessibility text from the
 * title and a pluralised count. In horizontal sections the card is given a fixed width.
 */
package app.navigation

import app.databinding.BasicNavigationItemBinding
import app.text.StringUtils
import app.util.AccessibilityUtil
import app.util.DisplayUtil
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.ColorUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel

class BasicNavigationViewHolder(
    private val offlineEnabled: Boolean,
    binding: BasicNavigationItemBinding
) : BindingViewHolder<BasicNavigationItemBinding>(binding) {
    fun bind(
        navigationModel: AlpNavigationModel,
        shouldDisplayCount: Boolean,
        isHorizontal: Boolean = false
    ) {
        val actionModel = navigationModel.actionModel
        // True only while offline and the item has no action or one not available offline. When
        // online, it is always false.
        binding.setOfflineUnavailable((actionModel == null || !actionModel.isAvailableOffline) && offlineEnabled)
        // With counts hidden, the empty string also makes textCount below empty.
        val count = if (shouldDisplayCount) navigationModel.count.orEmpty() else ""
        binding.setCount(count)
        binding.setTitle(navigationModel.title)
        // Passes neutral_1 as the fallback when the style or its background colour is absent.
        binding.setBackgroundColor(
            ColorUtils.parseColorOrDefault(
                navigationModel.style?.backgroundColor,
                context.getColor(R.color.neutral_1)
            )
        )
        val context = binding.root.context
        if (isHorizontal) {
            // Only this branch sets the width, so other cards keep the width from their layout.
            binding.cardView.layoutParams.width = DisplayUtil.dpToPx(132f, context.resources)
        }

        val itemDesc =
            navigationModel.title + " " + this.context.getString(com.zennetec.cabrillo.R.string.button)
        if (AccessibilityUtil.Helper.isAccessibilityServiceDisabled(context)) {
            AccessibilityUtil.Helper.hideChildrenFromAccessibility(binding.cardView)
        }
        AccessibilityUtil.Helper.setClickDelegate(binding.cardView)

        // If the count parses as 3, the plural resource gets quantity 3 and argument 3. If
        // parseNumber gives null, the count part of the description is empty.
        val countTxt = StringUtils.parseNumber(count)?.toInt()
        val textCount =
            countTxt?.let {
                context.resources.getQuantityString(
                    R.plurals.item_count,
                    it,
                    it
                )
            } ?: ""

        // When this check is true, the card's children are hidden and the card text uses
        // icon_cont_description. Otherwise the title and count are joined with
        // space_separated_string.
        if (AccessibilityUtil.Helper.isAccessibilityServiceDisabled(context)) {
            binding.cardView.contentDescription =
                context.getString(R.string.icon_cont_description, itemDesc) + " " + textCount
        } else {
            binding.cardView.contentDescription =
                context.getString(R.string.space_separated_string, itemDesc, textCount)
        }
    }
}
