/*
 * Shows a video card: a preview of the video URL from the view's own text cell, plus a title and
 * subtitle from two more text cells named by the model. Cells arrive through applyCells, either
 * directly or through applyDecoration, and each call ends in updateViews, which pushes the URL,
 * texts, visibility and content description into the inflated VideoCardBinding.
 */
package app.sgv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.TextCell
import com.zennetec.sdk.rest.models.sgv.views.CampaignVideoSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import ui.databinding.VideoCardBinding

class CampaignVideoView(
    context: Context?,
    videoSGVModel: CampaignVideoSGVModel,
    orientation: LinearLayoutSGVModel.Orientation?,
    videoKey: String?
) : SGView(context, videoSGVModel, LinearLayout.LayoutParams(-1, -2), orientation, null, null, videoKey) {

    private var videoUrl: String? = null
    private var titleCell: TextCell? = null
    private var subtitleCell: TextCell? = null

    var listener: PlayerCallback? = null
    /**
     * Assigned only in createView, so reading it before createView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VideoCardBinding

    private fun bindVideoUrl() {
        videoUrl = (cell as? TextCell)?.value
        binding.video.showPreview(videoUrl, videoKey)
    }

    override fun applyCells(
        cells: Map<String, Cell>?,
        styles: Map<String, OverrideStyle>?,
        themeMap: Map<String, String>
    ) {
        // The view's own cell carries the video URL, which bindVideoUrl reads only from a
        // TextCell; any other cell type gives a null URL.
        cell = cells?.get(cellId)
        overrideStyle = styles?.get(overrideStyleId())
        val cellList = cells
        // Title and subtitle come from the same map by ids the model supplies, so a missing id or
        // a non-text cell leaves that text null.
        titleCell = cellList?.get(getModel().titleCellId) as? TextCell
        subtitleCell = cellList?.get(getModel().subtitleCellId) as? TextCell
        updateViews()
    }

    override fun initLayout() {
        // Replaces the wrap-content height set in the constructor with match-parent in both
        // directions.
        view().layoutParams = LinearLayout.LayoutParams(-1, -1)
    }

    override fun setClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    override fun applyDecoration(item: SGVDecorationItem?, themeMap: Map<String, String>) {
        applyCells(item?.cells?.associateBy { it.id }, item?.overrideStyles?.associateBy { it.id }, themeMap)
    }

    public override fun getModel(): CampaignVideoSGVModel {
        return super.getModel() as CampaignVideoSGVModel
    }

    override fun updateViews() {
        super.updateViews()
        bindVideoUrl()
        val title = titleCell?.getText(context)
        val subtitle = subtitleCell?.getText(context)
        binding.title.text = title
        binding.subtitle.text = subtitle
        // Title and subtitle share one visibility: both hide only when both are blank, so a title
        // with an empty subtitle keeps both visible.
        val visibility =
            if (binding.title.text.isBlank() && binding.subtitle.text.isBlank()) View.GONE else View.VISIBLE
        binding.title.visibility = visibility
        binding.subtitle.visibility = visibility

        binding.root.contentDescription = "$title $subtitle"
    }

    override fun createView(context: Context): View {
        binding = VideoCardBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }
}
