/*
 * Binds one item in a horizontal icon strip: title, optional count, an icon drawn without its
 * background, and the offline-unavailable flag. Each card is forced to 92dp wide. The frame's
 * accessibility description is built from the title and a pluralised count, in one of two forms
 * chosen by the accessibility-service check.
 */
package app.navigation

import app.databinding.IconNavigationItemBinding
import app.text.StringUtils
import app.util.AccessibilityUtil
import app.util.DisplayUtil
import com.zennetec.cabrillo.R
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel

class IconNavigationViewHolder(
    private val offlineEnabled: Boolean,
    binding: IconNavigationItemBinding
) : BindingViewHolder<IconNavigationItemBinding>(binding) {
    fun bind(navigationModel: AlpNavigationModel, shouldDisplayCount: Boolean) {
        binding.setTitle(navigationModel.title)
        val count = if (shouldDisplayCount) navigationModel.count.orEmpty() else ""
        binding.setCount(count)
        // The icon model is passed through removeBackgroundOrDefault before setBackgroundLessIcon
        // draws it.
        val iconModel = IconModel.removeBackgroundOrDefault(navigationModel.iconModel)
        binding.icon.setBackgroundLessIcon(iconModel)
        val actionModel = navigationModel.actionModel
        // Greyed out only while offline and the item has no action or one not available offline.
        binding.setOfflineUnavailable((actionModel == null || !actionModel.isAvailableOffline) && offlineEnabled)

        val context = binding.root.context
        binding.cardView.layoutParams.width = DisplayUtil.dpToPx(92f, context.resources)

        val itemDesc = navigationModel.title + " " + this.context.getString(R.string.button)
        val countTxt = StringUtils.parseNumber(count)?.toInt()
        val textCount =
            countTxt?.let {
                context.resources.getQuantityString(
                    com.zennetec.requestor.mam.intune.R.plurals.item_count,
                    it,
                    it
                )
            } ?: ""
        // This is the default description, and the branch below replaces it when the check is
        // true. A count of "5" that parses gives quantity 5; an empty or unparsed count adds
        // nothing.
        binding.frame.contentDescription =
            context.getString(
                com.zennetec.requestor.mam.intune.R.string.space_separated_string,
                itemDesc,
                textCount
            )
        if (AccessibilityUtil.Helper.isAccessibilityServiceDisabled(context)) {
            AccessibilityUtil.Helper.hideChildrenFromAccessibility(binding.frame)
            binding.frame.contentDescription =
                context.getString(
                    com.zennetec.requestor.mam.intune.R.string.icon_cont_description,
                    itemDesc
                ) + " " + textCount
        }
        // Runs in both cases, after the description is final.
        AccessibilityUtil.Helper.setClickDelegate(binding.frame)
    }
}
