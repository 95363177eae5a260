/*
 * Binds a carousel media section into its layout. The headline, description and optional action
 * button are each shown or hidden from their content, and the title block is hidden when all three
 * are gone. The media then either goes straight to a no-image or no-video placeholder, or shows a
 * progress bar while the media validates asynchronously, after which the image, the video preview
 * or the placeholder is shown. A counter raised on each bind lets a late validation callback drop
 * its result once the holder has been rebound.
 */
package app.carousel

import android.widget.TextView
import app.actions2.ActionListener
import app.databinding.CarouselMediaSectionBinding
import app.theme.ThemeColors2
import app.util.ViewUtils
import app.util.hide
import app.util.isGone
import app.util.show
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.general.UrlModel

class MediaSectionViewHolder(viewBinding: CarouselMediaSectionBinding, private val listener: ActionListener?, private val themeColors: ThemeColors2) : BaseCarouselViewHolder<CarouselMediaSectionBinding>(viewBinding) {

    /**
     * Counts binds of this holder. Each validation callback captures the value current at its own
     * bind and acts only if no later bind has raised it since.
     */
    private var bindGeneration = 0

    /**
     * Loading state while validation runs: both media views are hidden and only the progress bar
     * is visible.
     */
    private fun resetMediaViews() {
        binding.contentImage.hide()
        binding.superVideoView.hide()
        binding.progressBar.show()
    }

    /**
     * A named style wins over a raw style when both are set. Names other than the three listed
     * keep the primary color, and a style's text color that fails to parse also falls back to
     * primary.
     */
    private fun applyButtonColor(buttonModel: ActionButtonModel) {
        val defaultColor = themeColors.primaryColor
        var buttonColor = defaultColor

        val style = buttonModel.style
        val styleName = buttonModel.styleName

        if (styleName != null) {
            when (styleName) {
                StyleName.POSITIVE -> buttonColor = themeColors.positiveColor
                StyleName.SECONDARY -> buttonColor = themeColors.secondaryColor
                StyleName.DESTRUCTIVE -> buttonColor = themeColors.destructiveColor
                else -> {}
            }
        } else if (style != null) {
            buttonColor = ViewUtils.parseColor(style.textColor, defaultColor)
        }

        // -1 falls back to the default color
        binding.mediaButton.setTextColor(if (buttonColor != -1) buttonColor else defaultColor)
    }

    /**
     * Each bind replaces the layout's click listener, so only the newest action is performed; with
     * no listener given, a click does nothing.
     */
    private fun bindActionClick(actionModel: ActionModel) = binding.mediaButtonLayout.setOnClickListener { listener?.performActionWithoutTarget(actionModel) }

    /**
     * The text is assigned even when blank, then the view is hidden for null, empty or
     * whitespace-only text; bind later reads this visibility to decide on the title block.
     */
    private fun setTextOrHide(textView: TextView, text: String?) {
        textView.text = text

        if ((text == null) || text.isBlank())
            textView.hide()
        else
            textView.show()
    }

    private fun bindButton(buttonModel: ActionButtonModel) {
        // A button with a blank title is hidden by this call even when it carries an action.
        setTextOrHide(binding.mediaButton, buttonModel.title)
        applyButtonColor(buttonModel)

        val actionModel = buttonModel.actionModel
        // Without an action model the listener from an earlier bind of this holder is
        // cleared.
        actionModel?.let {
            bindActionClick(it)
        } ?: binding.mediaButtonLayout.setOnClickListener(null)
    }

    /**
     * showImage, showVideo and showPlaceholder each hide the progress bar and leave exactly one of
     * the image and video views visible.
     */
    private fun showImage(media: UrlModel) {
        binding.contentImage.show()
        binding.superVideoView.hide()
        binding.progressBar.hide()
        binding.contentImage.loadUrl(media)
    }

    private fun showVideo(media: UrlModel, parentId: String?) {
        binding.contentImage.hide()
        binding.superVideoView.show()
        binding.progressBar.hide()
        binding.superVideoView.showPreview(media.getFullVideoUrl(), parentId)
    }

    /**
     * Null media, or any type other than IMAGE, gets the no-video drawable.
     */
    private fun showPlaceholder(media: MediaModel?) {
        binding.contentImage.show()
        binding.superVideoView.hide()
        binding.progressBar.hide()
        binding.contentImage.setImageResource(
            if (media?.type == MediaModel.Type.IMAGE)
                R.drawable.ic_no_image
            else
                R.drawable.ic_no_video
        )
    }

    fun bind(mediaSectionModel: AlpMediaSectionModel, isSelected: Boolean, skipValidation: Boolean) {
        binding.setModel(mediaSectionModel)
        binding.setIsSelected(isSelected)

        setTextOrHide(binding.title, mediaSectionModel.headLine)
        setTextOrHide(binding.description, mediaSectionModel.description)

        // A button flagged hidden, or no button at all, hides the button view without touching its
        // color or click listener.
        mediaSectionModel.button?.let {
            if (it.isHidden)
                binding.mediaButton.hide()
            else
                bindButton(it)
        } ?: run {
            binding.mediaButton.hide()
        }

        // Runs after the three text setters so isGone reflects this bind. For example, a blank
        // headline, a null description and a hidden button hide titleLL.
        if (binding.title.isGone()
            && binding.description.isGone()
            && binding.mediaButton.isGone()
        ) {
            binding.titleLL.hide()
        } else {
            binding.titleLL.show()
        }

        val mediaModel = mediaSectionModel.media
        // Raised on every bind, including the skipValidation path, so any callback still pending
        // from an earlier bind is ignored.
        val generation = ++bindGeneration

        // With skipValidation set, the media is never validated and the placeholder appears at
        // once.
        if (skipValidation) {
            showPlaceholder(mediaSectionModel.media)
        } else {
            mediaModel?.also { media ->
                resetMediaViews()

                media.validateAsync { res ->
                    if (generation == bindGeneration) {
                        if (res)
                            // Any type other than IMAGE is shown as a video, with the section id
                            // passed along as the preview's parent id.
                            if (media.type == MediaModel.Type.IMAGE) media.url?.let { showImage(it) } else media.url?.let { showVideo(it, mediaSectionModel.id) }
                        else showPlaceholder(media)
                    }
                }
            } ?: showPlaceholder(mediaSectionModel.media)
        }
    }
}
