/*
 * Shows an optional message and a horizontal row of images as one chat row. When the model allows
 * choosing, it reports which image was tapped. bind() rebuilds the row from a
 * PictureCarouselViewModel on each call. It clears the container, inflates one ImageView per
 * image, loads each picture through ImageLoader and attaches a click handler. theme() colors the
 * message text with the bot bubble theme.
 */
package com.zennetec.nowchat.ui.controls.inline.imageCarousel

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlCarouselBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.PictureCarouselViewModel
import com.zennetec.nowchat.utilities.ImageLoader

/**
 * Images side by side in a scrolling row; when they are options, a tap chooses one.
 */
class PictureCarouselInlineControl(
    private val imageLoader: ImageLoader,
    private val uiInteractionHandler: UIInteractionHandler,
    private val themingManager: ThemingManager,
    private val application: Application
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : InlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_carousel, composeView
    ) {
        // Bound once per holder; the same binding serves every later bind() of a reused holder.
        private val binding = InlineControlCarouselBinding.bind(holderView)

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            // A null model or any other model type returns early and leaves the holder as it was
            // before.
            val model = inlineViewModel as? PictureCarouselViewModel ?: return
            binding.messageTextView.text = model.message
            // A null or empty message hides the text view, so no blank bubble is left; for
            // example, message "" gives GONE.
            binding.messageTextView.visibility = if (model.message.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Holders are reused, so without this clear a second bind would add its images after
            // the previous model's.
            binding.imageContainer.removeAllViews()
            // Each item is inflated with attachToRoot false, so it takes the container's layout
            // params but joins the row only through addView below; three images give three
            // children, in list order.
            model.images.forEach { image ->
                val imageView = LayoutInflater.from(application).inflate(
                    R.layout.inline_control_carousel_item, binding.imageContainer, false
                ) as ImageView
                imageView.contentDescription = image.displayValue
                // The drawable is the placeholder that ImageLoader receives along with the image
                // value.
                imageLoader.loadImage(imageView, image.value, R.drawable.ic_image_black_128dp)
                imageView.setOnClickListener {
                    // Runs on every tap, selectable or not; only the hand-off of the selection
                    // depends on the flag.
                    completeCallback()
                    if (model.selectable) {
                        // Passes the whole model and the tapped Option, whose value is the image
                        // string.
                        uiInteractionHandler.handleInlineViewModel(model, image)
                    }
                }
                binding.imageContainer.addView(imageView)
            }
        }

        // Uses the ThemingManager passed in as the argument, not the one given to the control's
        // constructor.
        override fun theme(themingManager: ThemingManager) {
            themingManager.themeChatBubbleTextView(binding.messageTextView, ThemingManager.Companion.ChatBubbleTheme.BOT_THEME)
        }
    }
}
