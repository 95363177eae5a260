/*
 * Binds one navigation item as a row with an image in a vertical list. The image comes from one of
 * three sources: a file resolved for offline mode, a remote URL, or an empty-state drawable. The
 * row also shows the title and an optional count, picks a rounded background by its place in the
 * list, and sets an accessibility description. The caller passes whether the row is last and the
 * loader that resolves offline files, while the holder's own adapter position decides whether the
 * row is first.
 */
package app.navigation

import android.view.View
import app.databinding.ImageVerticalNavigationItemBinding
import app.util.AccessibilityUtil
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.VideoThumbnailLoader
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel

class NavigationImageRowViewHolder(private val offlineEnabled: Boolean,
                                   binding: ImageVerticalNavigationItemBinding) : BindingViewHolder<ImageVerticalNavigationItemBinding>(binding) {
    fun bind(navigationModel: AlpNavigationModel,
             showCount: Boolean, isLastItem: Boolean, offlineAttachmentUtils: VideoThumbnailLoader)
    {
        // do not show the separator on the last item
        binding.separator.visibility = if (isLastItem) View.GONE else View.VISIBLE

        // Set image resource
        var isImageSet = false
        val fullUrl = navigationModel.imageUrl?.fullUrl
        // A null or blank URL skips loading entirely and falls through to the empty-state image
        // below.
        if (fullUrl != null && fullUrl.isNotBlank()) {
            binding.imageView.setPlaceholder(R.drawable.navigation_empty_state)
            binding.imageView.setErrorDrawable(R.drawable.navigation_empty_state)

            // In offline mode the URL is resolved to a local file; when resolveUrl returns null,
            // nothing is loaded and the empty-state image is set directly.
            if (offlineEnabled) {
                // Load the image.
                offlineAttachmentUtils.resolveUrl(fullUrl)?.let {
                    binding.imageView.loadFile("offline", it)
                    isImageSet = true
                }
                if (!isImageSet) {
                    binding.imageView.setImageResource(R.drawable.navigation_empty_state)
                }
            } else {
                binding.imageView.loadUrl(navigationModel.imageUrl)
            }
            isImageSet = true
        }

        if (!isImageSet) {
            // set empty state placeholder image
            binding.imageView.setImageResource(R.drawable.navigation_empty_state)
        }

        // set the title text
        binding.setTitle(navigationModel.title)

        val count = navigationModel.count
        var countString = ""
        // Uses isNullOrBlank, so a count of only whitespace is hidden here.
        if (!count.isNullOrBlank() && showCount) {
            countString = count
        }
        binding.setCount(countString)
        // True only when offline mode is on and the item is not marked as available offline,
        // including when there is no action model.
        binding.setOfflineEnabled(navigationModel.actionModel?.isAvailableOffline != true && offlineEnabled)
        // set the background based off which item it is
        val resource = when {
            // The single-item case must be checked before the first-item case. For three rows,
            // positions 0, 1 and 2 (last) get the first, middle and last shapes, and a one-row
            // list gets the single shape.
            bindingAdapterPosition == 0 && isLastItem -> R.drawable.shape_alp_vertical_navigation_single_item_background
            bindingAdapterPosition == 0 -> R.drawable.shape_alp_vertical_navigation_first_item_background
            isLastItem -> R.drawable.shape_alp_vertical_navigation_last_item_background
            else -> R.drawable.shape_alp_vertical_navigation_middle_item_background
        }
        binding.rowContainer.setBackgroundResource(resource)
        val ctx = binding.root.context
        val title = navigationModel.title

        if (AccessibilityUtil.isAccessibilityServiceDisabled(ctx)) {
            binding.rowContainer.contentDescription = ctx.getString(R.string.application_item_linear_layout, title)
        }

        // Text description
        var countDescription = ""
        // Parse the count
        val number = countString.toIntOrNull()
        // Only an integer count adds a plural phrase; e.g. "3" gives item_count with quantity 3,
        // and a non-numeric count leaves only the title.
        number?.let {
            // Get the plural text for the count
            countDescription = ctx.resources.getQuantityString(R.plurals.item_count, it, it) ?: ""
        }
        val contDescription = "${ctx.getString(R.string.icon_cont_description, title)} $countDescription"
        binding.rowContainer.contentDescription = contDescription
    }
}
