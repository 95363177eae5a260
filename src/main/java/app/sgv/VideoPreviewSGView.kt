/*
 * Shows a thumbnail card for the model's video URL and picks one of three states when the view is
 * created: a loading message, a no-video message, or a thumbnail image with the actions shown. The
 * image path asks VideoUrlHelper for a URL sized to the card. If that image fails, it records a
 * fallback URL in VideoPlaybackRegistry and switches to the no-video state. Applied cells and
 * styles reach only the base SGView.
 */
package app.sgv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoPreviewSGVModel
import com.zennetec.sdk.ui.views.NowImageView
import app.data2.DrawableIds
import app.data2.SdkManager
import app.data2.StringIds
import ui.databinding.ThumbnailBinding
import app.image2.ImageLoadDelegate
import logging.Logger
import app.util.NetworkSecurityUtil
import app.util.VideoPlaybackRegistry
import app.util.VideoUrlHelper

class VideoPreviewSGView(
    context: Context?,
    videoPreviewSGVModel: VideoPreviewSGVModel,
    orientation: LinearLayoutSGVModel.Orientation?,
    videoKey: String?
) : SGView(context, videoPreviewSGVModel, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT), orientation, null, null, videoKey) {

    private var videoUrl: String? = null
    /**
     * Assigned in createView, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nowImageView: NowImageView
    lateinit var binding: ThumbnailBinding
    private var canPlay = false

    private fun loadImage() {
        // The sizes come from the last measure pass, so both are 0 if the card has not been
        // measured yet.
        val url = VideoUrlHelper.resizedUrl(videoUrl, binding.root.measuredWidth, binding.root.measuredHeight)

        // A null or empty resized URL, or images being switched off, goes straight to the no-video
        // state.
        if (!url.isNullOrEmpty() && imageEnabled) {
            nowImageView.setLoadListener(object : ImageLoadDelegate.LoadListener {
                override fun onComplete() {}
                override fun onError(e: Exception?) {
                    val fallbackUrl = VideoUrlHelper.fallbackUrl(videoUrl)
                    Logger.d("nowImageView onFailed $fallbackUrl")
                    // The failure is recorded against the fallback URL in the registry before the
                    // no-video state is shown.
                    VideoPlaybackRegistry.putPreviewUrl(fallbackUrl, "")
                    showNoVideo()
                }
            })
            nowImageView.loadUrl(UrlModel(url))
        } else {
            showNoVideo()
        }

    }

    private fun showNoVideo() {
        binding.actions.visibility = View.INVISIBLE

        // A measured height of 1 to 107 pixels hides the icon. A height of 0, as before the first
        // measure, or any taller height shows the background drawable instead.
        if (binding.root.measuredHeight in 1..107) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.setImageResource(DrawableIds.background)
        }

        binding.title.setText(StringIds.noVideo)
        binding.footer.visibility = View.VISIBLE

    }

    private fun showLoading() {
        binding.actions.visibility = View.INVISIBLE
        // Uses the same height test as showNoVideo, but the taller case shows the icon drawable.
        if (binding.root.measuredHeight in 1..107) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.setImageResource(DrawableIds.icon)
        }
        binding.title.setText(StringIds.loading)
        binding.footer.visibility = View.VISIBLE

    }

    override fun applyCells(
        cells: Map<String, Cell>?,
        styles: Map<String, OverrideStyle>?,
        themeMap: Map<String, String>
    ) {
        cell = cells?.get(cellId)
        overrideStyle = styles?.get(overrideStyleId())
        updateViews()
    }

    override fun initLayout() {
        view().layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun applyDecoration(item: SGVDecorationItem?, themeMap: Map<String, String>) {
        applyCells(
            item?.cells?.associateBy { it.id },
            item?.overrideStyles?.associateBy { it.id },
            themeMap
        )
    }

    public override fun getModel(): VideoPreviewSGVModel {
        return super.getModel() as VideoPreviewSGVModel
    }

    override fun updateViews() {
        super.updateViews()
    }

    override fun configureImageView() {
        super.configureImageView()
        nowImageView.scaleType = ImageView.ScaleType.CENTER
    }

    override fun createView(context: Context?): View {
        binding = ThumbnailBinding.inflate(LayoutInflater.from(context), null, false)

        // The URL and image view are captured right after inflation because the state methods
        // below read them.
        videoUrl = getModel().videoUrl
        nowImageView = binding.image

        canPlay = SdkManager.getInstance().isAuthenticated
        val validUrl = VideoUrlHelper.isValidUrl(videoUrl)

        // Loading wins when the SDK is authenticated, or when there is a context and
        // NetworkSecurityUtil reports disabled; only otherwise does URL validity matter. For
        // example, an unauthenticated session with security enabled and a valid URL shows the
        // actions, hides the footer and loads the thumbnail.
        if(canPlay || (context != null && !NetworkSecurityUtil.isEnabled(context))) {
            showLoading()
        } else if (!validUrl) {
            showNoVideo()
        } else {
            binding.actions.visibility =View.VISIBLE
            binding.footer.visibility = View.GONE
            loadImage()
        }

        return binding.root
    }

}
