/*
 * Feeds a RecyclerView with carousel items and loops them when there are two or more, by reporting
 * Int.MAX_VALUE rows and folding each adapter position back onto the real list with a modulo.
 * updateSection replaces the items and the view-id-to-model map, notifies the adapter, and jumps
 * to a position near the middle when looping begins. View types are indexes into the map's key
 * order. onCreateViewHolder builds a container and root view from the model at that index, and
 * onBindViewHolder binds the folded item. Listeners are read only at bind time, so rows bound
 * before a setter call keep the old ones.
 */
package carousel

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions2.ActionListener
import app.sgv.CampaignVideoView
import app.sgv.PlayerCallback
import app.sgv.SGVContainer
import app.sgv.SgvViewFactory
import app.sgv.VideoCellView
import app.theme.ThemeColorKey
import app.theme.ThemeColors2
import app.ui.diff.ItemDiffCallback
import com.zennetec.mobilesky.utils.AppType
import com.zennetec.mobilesky.utils.toAnalyticsSource
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.analytics.AnalyticsTracker.MediaType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVType
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout

class CarouselAdapter(
    private val spanCount: Int = 1,
    private val layoutManager: LinearLayoutManager,
    private val analytics: AnalyticsTracker?,
    private val mediaListener: ThemeColors2? = null,
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    private val items = mutableListOf<AlpItemModel>()
    private var carouselTitle: String? = null
    private var carouselId: String? = null
    private var actionListener: ActionListener? = null
    private var sgvListener: PlayerCallback? = null
    /**
     * Keyed by view id, and its iteration order defines the view types. associate keeps insertion
     * order, and with a duplicate id the later entry wins.
     */
    private var viewsById = mapOf<String, SGVModel>()

    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    fun updateSection(carouselSectionModel: AlpCarouselSectionModel) {
        carouselTitle = carouselSectionModel.title
        carouselId = carouselSectionModel.id

        // A copy is needed because items is cleared and refilled in place below, and the diff must
        // compare the old contents.
        val oldItems = items.toList()
        viewsById =
            carouselSectionModel.itemViews.associate { it.id to it.rootView }
        items.clear()
        items.addAll(carouselSectionModel.validItems)
        // The diff is always computed, but it is dispatched only when neither list has more than
        // one item.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldItems, items))
        // Notify adapter about the changes. With more than one item (before or after) positions
        // wrap around Int.MAX_VALUE (see getItemCount), so the diff's positions don't apply.
        if (oldItems.size > 1 || items.size > 1) {
            notifyDataSetChanged()
        } else {
            diffResult.dispatchUpdatesTo(this)
        }

        // True only on the switch into looping mode, for example going from 1 item to 3. Staying
        // above one item keeps the current scroll position.
        val needScroll = oldItems.size < 2 && items.size >= 2
        if (needScroll) {
            scrollToMiddle()
        }
    }

    private fun scrollToMiddle() {
        // With 5 items, 1073741823 % 5 = 3, so the target becomes 1073741820, which folds to item
        // 0. This needs at least one item, and the caller guarantees at least two.
        var middleForInfinite = 1073741823 // Int.MAX_VALUE / 2
        middleForInfinite -= middleForInfinite % items.size // shift to first element
        layoutManager.scrollToPosition(middleForInfinite)
    }

    /**
     * Turns a view type back into its model by taking the key at that index in the map's key
     * order. The key list is rebuilt on every call.
     */
    private fun getModelAt(position: Int): SGVModel? =
        viewsById[viewsById.keys.toList()[position]]

    fun getSpanCount(): Int = spanCount

    fun getRealItemCount(): Int = items.size

    /**
     * Folds a looping position onto the list, for example position 1073741822 with 4 items gives
     * 2. This must not be called on an empty list.
     */
    fun getRealPosition(position: Int): Int = position % items.size

    /**
     * sgvView is null when no model matched the view type, and then bind does nothing visible.
     */
    class CarouselViewHolder(
        view: View,
        private val analytics: AnalyticsTracker?,
        // this is our container view
        private val sgvView: SGVContainer? = null,
    ) : RecyclerView.ViewHolder(view) {
        @Suppress("CyclomaticComplexMethod")
        fun bind(
            alpItemModel: AlpItemModel,
            carouselTitle: String?,
            actionListener: ActionListener?,
            sgvListener: PlayerCallback?,
            mediaListener: ThemeColors2?,
        ) {
            val colorsMap = mediaListener?.let { ThemeColorKey.toHexMap(it) } ?: emptyMap()
            sgvView?.applyDecoration(alpItemModel, colorsMap)
            // The listener is replaced on every bind so that it captures the current item. Taps on
            // items without an actionModel neither track nor act, and tracking runs before the
            // action.
            sgvView?.rootSGView?.setClickListener (
                { _: View? ->
                    alpItemModel.actionModel?.let {
                        trackAction(alpItemModel, carouselTitle)
                        actionListener?.performActionWithoutTarget(it)
                    }
                }
            )

            // Only these two root types receive the player callback. Other roots are left
            // untouched.
            when (val root = sgvView?.rootSGView) {
                is CampaignVideoView -> root.listener = sgvListener
                is VideoCellView -> root.playerCallback = sgvListener
            }

        }

        /**
         * Returns null when there is no root view or no model. Any type other than image or video
         * counts as TEXT.
         */
        private fun resolveMediaType(): MediaType? {
            val view = sgvView?.rootSGView ?: return null
            val model = view.model ?: return null
            return when (model.type) {
                SGVType.MEDIA_IMAGE -> MediaType.IMAGE
                SGVType.MEDIA_VIDEO -> MediaType.VIDEO
                else -> MediaType.TEXT
            }
        }

        private fun trackAction(
            alpItemModel: AlpItemModel,
            carouselTitle: String?,
        ) {
            val appType = AppType.fromRequestorDefault()
            val channelType = appType.toAnalyticsSource()
            val redirectionAction = alpItemModel.actionModel as? RedirectionActionModel
            // Only redirection actions supply a destination id. Other actions report null.
            val destinationDocumentId = redirectionAction?.redirection?.destinationDocumentId
            analytics?.trackCampaignCardTap(
                channelType = channelType,
                sectionTitle = carouselTitle,
                itemId = alpItemModel.id,
                destinationScreenId = destinationDocumentId,
                mediaType = resolveMediaType()
            )
        }
    }

    private fun createContainer(group: ViewGroup): FrameLayout {
        val container = FrameLayout(group.context)
        // With several spans, the parent width is split evenly, so 1080 px with 3 spans gives 360
        // px per item.
        val itemWidth = if (spanCount > 1) {
            group.measuredWidth / spanCount
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        val layoutParams = FrameLayout.LayoutParams(
            itemWidth,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        val orientation = group.context.resources.configuration.orientation
        // Centres a lone item in landscape. For example, a 2000 px parent with 2 spans gives a
        // 1000 px item and 500 px margins on each side.
        val margin = if (orientation == Configuration.ORIENTATION_LANDSCAPE && items.size == 1) {
            (group.measuredWidth - itemWidth) / 2
        } else {
            0
        }
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        container.layoutParams = layoutParams
        return container
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarouselViewHolder {
        // If no model is found, the holder gets only the empty container and no root view.
        val container = createContainer(parent)
        // now get our root SGV view
        val sgvModel = getModelAt(viewType)
            ?: return CarouselViewHolder(container, analytics)
        val sgv = SgvViewFactory.createRoot(
            context = parent.context,
            model = sgvModel,
            rootSGVLayoutParamType = SgvViewFactory.RootLayoutType.MATCH_BOTH,
            title = null,
            subtitle = null,
            videoKey = carouselId,
        )

        // make sure we have 16:9 aspect ratio
        val viewToAdd: View =
            if (sgvModel.type == SGVType.MEDIA_IMAGE || sgvModel.type == SGVType.MEDIA_VIDEO) {
                sgv
            } else {
                // Non-media roots are wrapped in this frame, while image and video roots go
                // straight into the container.
                SixteenByNineFrameLayout(parent.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    addView(sgv)
                }
            }
        container.addView(viewToAdd)
        // The holder keeps the root view itself, not the wrapper, so bind and tracking reach the
        // root's model and listeners.
        return CarouselViewHolder(container, analytics, sgv)
    }

    override fun getItemCount(): Int {
        // More than one item makes the list effectively endless. Zero or one item is shown as is
        // and does not loop.
        return if (items.size > 1) Int.MAX_VALUE else items.size
    }

    /**
     * Items that share a viewId share a view type, so they can reuse each other's holders.
     */
    override fun getItemViewType(position: Int): Int {
        val itemPosition = getRealPosition(position)
        val viewId = items[itemPosition].viewId
        return viewsById.keys.toList().indexOf(viewId)
    }

    override fun onBindViewHolder(
        holder: CarouselViewHolder,
        position: Int
    ) {
        holder.bind(
            alpItemModel = items[getRealPosition(position)],
            carouselTitle = carouselTitle,
            actionListener = actionListener,
            sgvListener = sgvListener,
            mediaListener = mediaListener,
        )
    }

    /**
     * Takes effect only for rows bound after this call, because nothing is re-notified here.
     */
    fun setSgvListener(sgvListener: PlayerCallback?) {
        this.sgvListener = sgvListener
    }
}
