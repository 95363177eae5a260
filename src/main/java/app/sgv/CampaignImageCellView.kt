/*
 * Shows a card with an image, a title and a subtitle, built from one of two layouts chosen by the
 * model's display type. The OVER type also exposes a divider as an overlay. applyCells, or
 * bindItem through it, looks up the main, title and subtitle cells by id, then updateTexts loads
 * the image and fills both texts. An empty text is hidden. createView must have assigned the
 * lateinit views before any of this runs. measureCellHeight inflates a throwaway card outside any
 * instance to predict a carousel cell's height for a given width.
 */
package app.sgv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data2.SdkManager
import app.image2.ImageLoadDelegate
import app.util.AccessibilityUtil
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.CellType
import com.zennetec.sdk.rest.models.sgv.cells.ImageCell
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell
import com.zennetec.sdk.rest.models.sgv.cells.TextCell
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.ui.views.NowImageView
import ui.databinding.CampaignCardBinding
import ui.databinding.ImageCardBinding

class CampaignImageCellView(
    context: Context?,
    campaignImageSGVModel: CampaignImageSGVModel,
    orientation: LinearLayoutSGVModel.Orientation?,
    expandedStateTableKey: String?,
) : SGView(
    context,
    campaignImageSGVModel,
    LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ),
    orientation,
    null,
    null,
    expandedStateTableKey,
) {
    /**
     * Both lateinit views are assigned in each branch of createView.
     */
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    private var titleCell: TextCell? = null
    private var subtitleCell: TextCell? = null
    private lateinit var nowImageView: NowImageView
    /**
     * Assigned only by the OVER layout; it stays null for the other layout.
     */
    private var overlayView: View? = null

    override fun getModel() = super.getModel() as CampaignImageSGVModel

    override fun applyCells(
        cells: Map<String, Cell>?,
        overrideStyles: Map<String, OverrideStyle>?,
        themeSettings: Map<String, String>
    ) {
        // Cells are looked up by the ids the model names, but the override style is keyed by this
        // view's own id; themeSettings is not used here.
        cell = cells?.get(mainCellId)
        overrideStyle = overrideStyles?.get(id)
        titleCell = (cells?.get(model.titleCellId) as? TextCell)
        subtitleCell = (cells?.get(model.subtitleCellId) as? TextCell)
        updateTexts()
    }

    override fun initLayout() {
        // Full width, height following the content.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun createView(context: Context?): View {
        if (model.displayType == CampaignImageSGVModel.DisplayType.OVER) {
            val imageCardBinding = CampaignCardBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            ).apply {
                setDisplayTheme(model.displayTheme)
                // Debug builds draw the card highlighted.
                setHighlighted(SdkManager.isDebugBuild())
            }
            nowImageView = imageCardBinding.image
            titleTextView = imageCardBinding.title
            AccessibilityUtil.Helper.setHeadingDelegate(titleTextView)
            subtitleTextView = imageCardBinding.subtitle
            overlayView = imageCardBinding.divider
            return imageCardBinding.root
        } else {
            val imageCardBinding = ImageCardBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            nowImageView = imageCardBinding.image
            titleTextView = imageCardBinding.title
            AccessibilityUtil.Helper.setHeadingDelegate(titleTextView)
            subtitleTextView = imageCardBinding.subtitle
            return imageCardBinding.root
        }
    }

    override fun updateTexts() {
        super.updateTexts()
        loadImage()
        // A missing title or subtitle cell yields null text, which the checks below turn into
        // GONE.
        titleTextView.text = titleCell?.getText(context)
        subtitleTextView.text = subtitleCell?.getText(context)
        subtitleTextView.visibility =
            if (subtitleTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        titleTextView.visibility =
            if (titleTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun configureImage() {
        super.configureImage()
        // CENTER scale with a face or center crop transformation; isFocusOnFaces picks which crop.
        nowImageView.scaleType = ImageView.ScaleType.CENTER
        nowImageView.setTransformation(
            if (model.isFocusOnFaces) ImageLoadDelegate.Transformation.FACE_CROP
            else ImageLoadDelegate.Transformation.CENTER_CROP)
    }

    private fun loadImage() {
        val cell = cell ?: return
        when (cell.type) {
            CellType.IMAGE -> {
                val imageUrl = (cell as ImageCell).imageUrl
                // Asset URIs go through loadUri and everything else through loadUrl.
                if (imageUrl.isAssetsUri) {
                    nowImageView.loadUri(imageUrl.uri)
                } else {
                    nowImageView.loadUrl(imageUrl)
                }
            }

            CellType.MEDIA -> {
                (cell as MediaCell).media?.takeIf { it.type == MediaModel.Type.IMAGE }
                    ?.let { media ->
                        nowImageView.setSize(model.width, model.height)
                        nowImageView.loadUrl(media.url)
                    }
            }

            else -> nowImageView.setImageDrawable(null)
        }
    }

    companion object {
        fun measureCellHeight(
            container: ViewGroup,
            sectionModel: AlpCarouselSectionModel, columnCount: Int,
        ): Int {
            // Big sections measure the image-card layout filled with the longest subtitle; other
            // sections measure the campaign card empty.
            val itemView = if (sectionModel.isSectionHeightBig) {
                ImageCardBinding.inflate(
                    LayoutInflater.from(container.context),
                    null,
                    false
                ).apply {
                    subtitle.text = sectionModel.longestSubtitle()
                }.root
            } else {
                CampaignCardBinding.inflate(
                    LayoutInflater.from(container.context),
                    null,
                    false
                ).root
            }

            // Integer division: 1000 px over 3 columns gives 333; a column count of 1 or less uses
            // the full width.
            val cellWidth = if (columnCount > 1) container.measuredWidth / columnCount else container.measuredWidth

            // Exact width with an unspecified height yields the card's natural height at that
            // width.
            itemView.measure(
                View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            return itemView.measuredHeight
        }
    }

    override fun bindItem(item: SGVDecorationItem?, themeSettings: Map<String, String>) {
        applyCells(
            item?.cells?.associateBy { it.id },
            item?.overrideStyles?.associateBy { it.id },
            themeSettings
        )
    }
}
