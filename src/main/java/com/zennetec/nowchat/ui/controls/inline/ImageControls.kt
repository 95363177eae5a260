/*
 * Inline controls that show a chat image. ImageOutputControl shows images the agent sends;
 * ImageResponseControl shows files the user uploaded and adds a label and a delivery-error icon.
 * Both use the inline_control_image layout and load the picture through ImageLoader with a
 * placeholder drawable. On a tap, each runs the completion callback and then opens
 * LargeImagePreviewDialogFragment through showLargeImage, which finds the host FragmentActivity by
 * unwrapping ContextWrapper layers and does nothing if it finds none.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlImageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.ImageOutputViewModel
import com.zennetec.nowchat.ui.models.ImageResponseClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed.SyncStatus
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader

/**
 * Walks baseContext recursively: a theme wrapper around an activity resolves to that activity,
 * while an Application context reaches a base that is not a ContextWrapper and returns null.
 */
private fun Context.findFragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> null
}

/**
 * Opens the image large, with its label.
 */
internal fun View.showLargeImage(imageUrl: String, label: String?) {
    val activity = context.findFragmentActivity() ?: return
    // The tag names the dialog in the activity's support fragment manager.
    LargeImagePreviewDialogFragment.create(imageUrl, label).show(activity.supportFragmentManager, "large_image")
}

/**
 * An image sent by the agent; a tap shows it large.
 */
class ImageOutputControl(private val imageLoader: ImageLoader) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : InlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_image, composeView
    ) {
        private val binding = InlineControlImageBinding.bind(holderView)

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? ImageOutputViewModel ?: return
            // Agent images carry no label and no sync state, so both views are hidden on every
            // bind.
            binding.labelTextView.visibility = View.GONE
            binding.syncErrorImageView.visibility = View.GONE
            // The accessibility string is read only by screen readers here; the preview opens
            // without a label.
            binding.imageView.contentDescription = model.accessibilityString
            imageLoader.loadImage(binding.imageView, model.imageUrl, R.drawable.ic_image_black_128dp)
            binding.imageView.setOnClickListener {
                completeCallback()
                it.showLargeImage(model.imageUrl, null)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.themeImageLabel(binding.labelTextView)
        }
    }
}

/**
 * An image or file the user uploaded, with the state of its delivery.
 */
class ImageResponseControl(
    private val imageLoader: ImageLoader,
    private val uiInteractionHandler: UIInteractionHandler
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : InlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_image, composeView, InlineControlViewHolder.GrowFrom.End
    ) {
        private val binding = InlineControlImageBinding.bind(holderView)
        // Kept so bind can theme the error icon; it stays null until theme runs, so a bind before
        // that leaves the icon unthemed.
        private var themingManager: ThemingManager? = null

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? ImageResponseClientMessageViewModel ?: return
            binding.labelTextView.visibility = View.VISIBLE
            binding.labelTextView.text = model.accessibilityString
            // Only SYNC_ERROR shows the icon; any other status hides it, so rebinding after a
            // successful delivery clears it.
            binding.syncErrorImageView.visibility = if (model.syncStatus == SyncStatus.SYNC_ERROR) View.VISIBLE else View.GONE
            themingManager?.themeResponseSyncError(binding.syncErrorImageView)
            imageLoader.loadImage(binding.imageView, model.imageUrl, R.drawable.ic_image_black_128dp)
            binding.imageView.setOnClickListener {
                completeCallback()
                // The preview reuses the accessibility string as its visible label.
                it.showLargeImage(model.imageUrl, model.accessibilityString)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            // The label uses the user-bubble theme because these images come from the user.
            themingManager.themeImageLabel(binding.labelTextView, ThemingManager.Companion.ChatBubbleTheme.USER_THEME)
        }
    }
}
