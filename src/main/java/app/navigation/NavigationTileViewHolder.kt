/*
 * Binds one navigation item as a tile. It sets the count and the title, then loads an image from
 * an offline file, a remote URL or an empty-state drawable. It also sets the offline flag and the
 * tile width, and makes the frame one clickable accessibility element whose description holds the
 * title and the count. The image and count logic follow the vertical image row, and fixedWidth
 * switches between a fixed-width image container and a frame that fills its parent.
 */
package app.navigation

import android.view.ViewGroup
import app.databinding.ImageNavigationItemBinding
import app.util.AccessibilityUtil
import app.util.DisplayUtil
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.VideoThumbnailLoader
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel

class NavigationTileViewHolder(private val offlineEnabled: Boolean,
                               binding: ImageNavigationItemBinding) : BindingViewHolder<ImageNavigationItemBinding>(binding) {
    fun bind(navigationModel: AlpNavigationModel, showCount: Boolean, fixedWidth: Boolean, offlineAttachmentUtils: VideoThumbnailLoader) {
        // Check for a feed count to display
        val count = navigationModel.count
        var countString = ""
        // Uses isNullOrEmpty, so a count of only whitespace is still bound, but it adds no plural
        // phrase because it does not parse as an integer.
        if (showCount && !count.isNullOrEmpty()) {
            countString = count
        }
        binding.setCount(countString)
        binding.setTitle(navigationModel.title)

        // Set image resource
        var isImageSet = false
        val fullUrl = navigationModel.imageUrl?.fullUrl
        if (fullUrl != null && fullUrl.isNotBlank()) {
            binding.imageView.setPlaceholder(R.drawable.navigation_empty_state)
            binding.imageView.setErrorDrawable(R.drawable.navigation_empty_state)

            // In offline mode a null result from resolveUrl means no local file, so the
            // empty-state image is set instead of loading anything.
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
        val offlineAvailable = navigationModel.actionModel?.isAvailableOffline
        // Gives the same result as the other holders: with offlineEnabled true, a null or false
        // availability yields true and a true availability yields false; with offlineEnabled false
        // it is always false.
        binding.setOfflineEnabled(if (offlineAvailable != null) (!offlineAvailable && offlineEnabled) else offlineEnabled)

        val ctx = binding.root.context
        if (fixedWidth) {
            // Set a fixed width
            binding.imageContainer.layoutParams.width = DisplayUtil.dpToPx(92f, ctx.resources)
        } else {
            binding.frame.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // TalkBack content, text description and controls
        val title = "${navigationModel.title} ${context.getString(com.zennetec.cabrillo.R.string.button)}"

        if (AccessibilityUtil.isAccessibilityServiceDisabled(ctx)) {
            // Collapse the child elements into the parent so the hierarchy is treated as a single unit
            AccessibilityUtil.hideChildrenFromAccessibility(binding.frame)
        }
        AccessibilityUtil.setClickDelegate(binding.frame)

        // Text description
        var countDescription = ""
        // Parse the count
        val number = countString.toIntOrNull()
        // E.g. "7" gives item_count with quantity 7; a count that is not an integer adds nothing.
        number?.let {
            // Get the plural text for the count
            countDescription = ctx.resources.getQuantityString(R.plurals.item_count, it, it) ?: ""
        }
        // The title here already has the button string appended, so the description holds the
        // title, that word and then the count phrase.
        val contDescription = "${ctx.getString(R.string.icon_cont_description, title)} $countDescription"
        binding.frame.contentDescription = contDescription
    }
}
