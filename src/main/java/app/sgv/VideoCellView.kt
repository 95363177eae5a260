/*
 * A list cell that shows a video preview, a fallback panel or an unavailable panel, depending on
 * the media cell bound to it. createView inflates the binding and records whether the SDK is
 * authenticated, so it must run before any method that touches binding. applyCells, and bindItem
 * through it, pick this view's cell and override style, then refresh runs the base refresh and
 * bindMedia. bindMedia reads the URL into videoUrl and chooses one of three show methods, which
 * toggle the same actions, footer, icon and title views.
 */
package app.sgv

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.data2.DrawableIds
import app.data2.SdkManager
import app.data2.StringIds
import app.util.NetworkSecurityUtil
import app.util.VideoUrlHelper
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoSGVModel
import ui.databinding.ListItemBinding

@SuppressLint("ViewConstructor")
class VideoCellView constructor(
    context: Context?,
    model: VideoSGVModel,
    orientation: LinearLayoutSGVModel.Orientation?,
    cellId: String?,
) : SGView(
    context,
    model,
    LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ),
    orientation,
    null,
    null,
    cellId
) {

    /**
     * Assigned only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListItemBinding
    private var videoUrl: String? = null
    /**
     * Starts as FULL_SCREEN, but showPlayer overwrites it with the cell's mode, which may be null.
     */
    private var playbackMode: MediaModel.PlaybackMode? = MediaModel.PlaybackMode.FULL_SCREEN

    var playerCallback: PlayerCallback? = null
    private var autoPlay = false

    override fun createView(context: Context): View {
        binding = ListItemBinding.inflate(LayoutInflater.from(context),null,false)
        // Read once, at inflation; later refreshes reuse this value.
        autoPlay = SdkManager.getInstance().isAuthenticated()
        return binding.root
    }

    override fun applyCells(cells: Map<String, Cell>?, overrideStyles: Map<String, OverrideStyle>?, themeMap: Map<String, String>) {
        // The cell is looked up by the constructor's cellId and the style by this view's id; a
        // null map, or a missing key, leaves the field null.
        cell = cells?.get(cellId)
        overrideStyle = overrideStyles?.get(id)
        refresh()
    }

    override fun setFullSize() {
        rootView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun setClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    override fun bindItem(item: SGVDecorationItem?, themeMap: Map<String, String>) {
        // associateBy keeps the last element for a duplicate id, and a null item passes null for
        // both maps.
        applyCells(
            item?.cells?.associateBy { it.id },
            item?.overrideStyles?.associateBy { it.id },
            themeMap
        )
    }

    override fun getModel(): VideoSGVModel {
        // Narrows the base model to VideoSGVModel, the type this constructor receives.
        return super.getModel() as VideoSGVModel
    }

    override fun refresh() {
        super.refresh()
        bindMedia()
    }


    /**
     * The URL comes from MediaCell.media.url.redirectURL and is null if the cell is not a
     * MediaCell or any link is null.
     */
    private fun bindMedia() {
        videoUrl = (cell as? MediaCell)?.media?.url?.redirectURL
        val isValidUrl = VideoUrlHelper.isSupported(videoUrl)

        // A local copy lets the null check below smart-cast the context.
        val context = context

        // Fallback outranks the URL check: it wins when autoPlay is true, when a context exists
        // and security is not enabled, or when there is no URL, so a null URL never reaches
        // showUnavailable.
        val shouldShowFallback = autoPlay
                || (context != null && !NetworkSecurityUtil.isEnabled(context))
                || videoUrl == null

        if( shouldShowFallback ){
            showFallback()
        }else if(!isValidUrl){
            showUnavailable()
        }else{
            showPlayer()
        }
    }

    private fun showPlayer() {
        binding.actions.visibility = View.VISIBLE
        binding.footer.visibility = View.GONE
        playbackMode = (cell as? MediaCell)?.media?.playbackMode
        // The null case falls back to FULL_SCREEN only for this call; the field keeps null.
        binding.video.showPreview(videoUrl, title, playbackMode ?: MediaModel.PlaybackMode.FULL_SCREEN,)
    }

    private fun showFallback() {
        // INVISIBLE hides the actions but keeps their space in the layout, unlike GONE.
        binding.actions.visibility = View.INVISIBLE
        val height = binding.root.layoutParams.height
        // Only an explicit height from 1 to 107 hides the icon; MATCH_PARENT (-1), WRAP_CONTENT
        // (-2) and 0 fall outside, so e.g. 80 hides it and -2 shows the fallback image.
        if(height in 1..107)
            binding.icon.isVisible=false
        else
            binding.icon.setImageResource(DrawableIds.fallbackDrawable)

        binding.title.setText(StringIds.fallbackText)
        binding.footer.visibility = View.VISIBLE
        // The video view still receives the URL here, even when it is null.
        binding.video.setVideo(videoUrl)
    }

    private fun showUnavailable() {
        binding.actions.visibility = View.INVISIBLE
        val height = binding.root.layoutParams.height
        if(height in 1..107)
            binding.icon.isVisible=false
        else
            binding.icon.setImageResource(DrawableIds.unavailableDrawable)
        binding.title.setText(StringIds.unavailableText)
        binding.footer.visibility = View.VISIBLE
    }
}
