/*
 * Adapts a list of SGVItem segments to RecyclerView rows, each built from a matching ItemView
 * template at a fixed width and height. updateItems installs the templates and diffs in the new
 * items. getItemViewType maps an item's viewId to its template index, which onCreateViewHolder
 * uses to build the row. A click toggles the single selectedPosition, reports it to the
 * SelectionListener and rebinds every row so each one refreshes its selected state.
 */
package app.documents.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import app.debugdrawer2.PerformanceTraceDispatcher
import app.sgv.LinearSGView
import app.sgv.SGVContainer
import app.sgv.SgvViewFactory
import app.theme.ThemeColorKey
import app.theme.ThemeColors2
import app.ui.diff.ItemDiffCallback
import app.util.AccessibilityUtil
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import util.MapUtils

class SegmentAdapter(
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val borderStyle: String?,
    private val contentLabel: String?,
    private val analytics: PerformanceTraceDispatcher?,
    private val attributeSource: ThemeColors2?
) : RecyclerView.Adapter<SegmentAdapter.SegmentViewHolder>() {
    /**
     * Holds the current segments, which updateItems replaces as a whole after computing the diff.
     */
    private val items: ArrayList<SGVItem> = ArrayList()
    private val itemViews: ArrayList<ItemView> = ArrayList()
    /**
     * Maps a template id to its index in itemViews. For example, templates with ids "a" and "b"
     * give {a=0, b=1}.
     */
    private val viewTypes: LinkedHashMap<String, Int> = LinkedHashMap()
    /**
     * Index of the one selected row, or NO_POSITION when no row is selected.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    var listener: SelectionListener? = null
    var borderEnabled = false

    override fun getItemCount(): Int = items.size

    /**
     * An unknown viewId falls back to type 0, the first template, so itemViews must not be empty
     * once rows are bound.
     */
    override fun getItemViewType(position: Int) = viewTypes[items[position].viewId] ?: 0

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        holder.bind(items[position], listener)
        holder.itemView.isSelected = (selectedPosition == position)

        // Reads the holder's current adapter position at click time, since diffs can shift rows
        // without rebinding them.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onSegmentClicked(currentPosition, it)
            }
        }

        // content description for the segment
        holder.itemView.contentDescription = describeSegment(holder.rootSGViewContainer, items[position])

        // add a border to the first segment
        if (!borderEnabled && position == 0) {
            holder.rootSGViewContainer.setBorder(borderStyle)
        } else {
            holder.rootSGViewContainer.setBorder(null)
        }
    }

    private fun describeSegment(container: SGVContainer, item: SGVItem): String {
        // Example: ordinal 2 in a list of 5 reads "segment 3 out of 5", followed by the text
        // collected from the segment; the cast throws if the root view is not a LinearSGView.
        val segment = "segment ${item.ordinal + 1} out of $itemCount"
        return segment + " " + AccessibilityUtil.Helper.collectText(container.rootSGView as LinearSGView)
    }

    fun clearSelection() {
        // Clears the selection without calling the listener; the full rebind removes the selected
        // state from every row.
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
        // viewType is an index into itemViews, as produced by getItemViewType.
        val rootView = itemViews[viewType].rootView
        val container =
            LayoutInflater.from(parent.context).inflate(R.layout.item_segment_layout, parent, false)
        val rootContainer = SgvViewFactory.create(
            parent.context, rootView, SgvViewFactory.RootLayoutType.MATCH_BOTH, contentLabel,
            borderStyle
        )
        (container as FrameLayout).addView(rootContainer, 0)
        // Every row gets the same fixed size, plus margin_1x on each side.
        val layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
        layoutParams.leftMargin =
            parent.context.resources.getDimension(R.dimen.margin_1x).toInt()
        layoutParams.rightMargin =
            parent.context.resources.getDimension(R.dimen.margin_1x).toInt()
        container.layoutParams = layoutParams
        return SegmentViewHolder(container, rootContainer, attributeSource, analytics)
    }

    fun updateItems(itemViews: List<ItemView>, items: List<SGVItem>) {
        // Templates are replaced before the diff runs, so the view types of new items resolve
        // against the new set.
        this.itemViews.clear()
        viewTypes.clear()
        for (i in 0 until itemViews.size) {
            val itemView = itemViews[i]
            this.itemViews.add(itemView)
            viewTypes[itemView.id] = i
        }
        // The diff must be computed against the old list before it is overwritten, and dispatching
        // after the swap lets rebinds read the new items.
        val diff = DiffUtil.calculateDiff(ItemDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diff.dispatchUpdatesTo(this)
    }

    private fun onSegmentClicked(position: Int, view: View) {
        // A second click on the selected row deselects it; any other click moves the selection and
        // passes the item and its position to the listener.
        if ((selectedPosition == position) && view.isSelected) {
            selectedPosition = RecyclerView.NO_POSITION
            listener?.onDeselected()
        } else {
            selectedPosition = position
            listener?.onSelected(items[position], position)
        }
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChanged()
    }

    class SegmentViewHolder(
        itemView: View,
        val rootSGViewContainer: SGVContainer,
        private val attributeSource: ThemeColors2?,
        private val analytics: PerformanceTraceDispatcher?
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Counts the binds of this holder, so the item-view trace bundle is recorded only on the
         * first bind, while trackView completes the trace on every bind.
         */
        private var bindCount = 0
        private var listener: SelectionListener? = null
        fun bind(item: SGVItem, listener: SelectionListener?) {
            if (++bindCount == 1) {
                analytics?.recordTraceBundle(
                    TraceEventFactory.createDynamicSegmentItemViewTrace(item.id)
                )
            }
            this.listener = listener
            // Uses the theme colours as a hex map when a source is given, and the default map
            // otherwise.
            val attrs = MapUtils.defaultMap<String, String>().run {
                if (attributeSource != null) ThemeColorKey.toHexMap(attributeSource) else this
            }
            rootSGViewContainer.applyDecoration(item, attrs)
            trackView()
        }

        private fun trackView() {
            analytics?.completeTrace(TraceEvent.CreateSingleSegmentItemView)
        }
    }

    /**
     * Receives selection changes from clicks; clearSelection does not notify it.
     */
    interface SelectionListener {
        fun onSelected(item: SGVItem, position: Int)
        fun onDeselected()
    }
}
