/*
 * Shows chart legend entries in a RecyclerView and picks one of three row layouts for each entry.
 * setLegends fills the shared legends list and stores the click listener. getItemViewType maps
 * each entry to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands the entry to that holder's bind. Each holder exposes its label, shape,
 * accessible shape and container through abstract getters, so the base bind either tints the plain
 * shape or shows a pattern image, depending on the accessibility preference. setLegends must run
 * before any row is created, because every holder receives the listener.
 */
package app.actions2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartPatternProvider
import app.chart.ChartType
import app.chart2.LabelWithAmount
import app.databinding.RowChartLegendBinding as BaseRowBinding
import app.databinding.RowChartMultiLineLegendBinding
import app.databinding.RowDonutChartLegendBinding
import app.util.getColorCompat
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import app.chips.DashedLineDrawable
import com.github.mikephil.charting.components.LegendEntry as LegendItem

class ChartLegendAdapter(
    private val context: Context,
    private val chartType: ChartType,
    private val chartAccessibilityPreferenceManager: ChartAccessibilityPrefs
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Backing list for getItemCount and binding. It is cleared and refilled in place, so the
     * caller's list is copied in rather than kept.
     */
    private val legends: MutableList<LegendItem> = mutableListOf()
    /**
     * lateinit: if onCreateViewHolder reads this before setLegends has run, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: View.OnClickListener

    /**
     * A null list leaves no rows, but the listener is still replaced and the whole adapter is
     * refreshed.
     */
    fun setLegends(legends: List<LegendItem>?, onClickListener: View.OnClickListener) {
        onItemClickListener = onClickListener
        this.legends.clear()
        legends?.let { this.legends.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Drops the tail starting at index. For example, with five entries and index 2 the slice
     * covers positions 2 to 4. A negative index makes slice throw, and an index at or past the
     * size gives an empty range, so nothing is removed.
     */
    fun removeLegendsFrom(index: Int) {
        legends.removeAll(legends.slice(index..legends.size - 1))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = legends.size
    /**
     * Type 2, the row with an amount, is checked before the chart type, so a LabelWithAmount in a
     * line chart still gets that row. Type 3 applies only to plain entries of a Line chart.
     * Everything else, including positions out of range, falls back to 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position >= legends.size -> 1
            legends[position] is LabelWithAmount -> 2
            chartType == ChartType.Line -> 3
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made in onCreateViewHolder is a LegendViewHolder, so every row is bound
        // here.
        when (holder) {
            is LegendViewHolder -> {
                holder.bind(legends[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Read once for each new holder and passed to its constructor.
        val itemCount = getItemCount()
        return when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<BaseRowBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_chart_legend,
                    parent,
                    false
                )
                ShapeLegendViewHolder(binding, chartAccessibilityPreferenceManager, onItemClickListener, itemCount)
            }

            3 -> {
                val binding = DataBindingUtil.inflate<RowChartMultiLineLegendBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_chart_multi_line_legend,
                    parent,
                    false
                )
                MultiLineLegendViewHolder(binding, chartAccessibilityPreferenceManager, onItemClickListener, itemCount)
            }

            else -> {
                val binding = DataBindingUtil.inflate<RowDonutChartLegendBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_donut_chart_legend,
                    parent,
                    false
                )
                TextLegendViewHolder(binding, chartAccessibilityPreferenceManager, onItemClickListener, itemCount)
            }
        }
    }

    /**
     * Subclasses supply the four views from their own binding, and bind does the shared work on
     * them.
     */
    abstract class LegendViewHolder(
        itemView: View,
        private val chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        private val onItemClickListener: View.OnClickListener,
        private val itemCount: Int
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Read on every bind, so a changed preference takes effect when rows are rebound. A null
         * LiveData value counts as off.
         */
        val isAccessible: Boolean
            get() = chartAccessibilityPreferenceManager.accessibilityLiveData.value ?: false
        val preferences: ChartAccessibilityPrefs get() = chartAccessibilityPreferenceManager
        val context: Context get() = itemView.context

        abstract fun getLabel(): TextView
        abstract fun getShape(): ImageView
        abstract fun getAccessibleShape(): ImageView
        abstract fun getContainer(): View

        open fun bind(legend: LegendItem) {
            getContainer().setOnClickListener(onItemClickListener)
            getLabel().text = legend.label

            // Both visibilities are set on every bind because a recycled holder keeps the
            // visibility from the row it showed before. Afterwards exactly one of the two shape
            // views is visible.
            if (!isAccessible) {
                getShape().visibility = View.VISIBLE
                getAccessibleShape().visibility = View.GONE

                getShape().setColorFilter(legend.formColor)
            } else {
                getAccessibleShape().visibility = View.VISIBLE
                getShape().visibility = View.GONE

                val patternProvider = ChartPatternProvider(context, true)
                // The pattern index is the holder's position plus one, so the first row asks for
                // pattern 1 and the second for pattern 2.
                getAccessibleShape().setImageDrawable(patternProvider.createUntiledPatternDrawable(position + 1))
            }
        }
    }

    open class ShapeLegendViewHolder(
        private val binding: BaseRowBinding,
        chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        onItemClickListener: View.OnClickListener,
        itemCount: Int
    ) : LegendViewHolder(binding.root, chartAccessibilityPreferenceManager, onItemClickListener, itemCount) {

        override fun getLabel(): TextView = binding.legendLabel
        override fun getShape(): ImageView = binding.legendShape
        override fun getAccessibleShape(): ImageView = binding.accessibleLegendShape
        override fun getContainer(): LinearLayout = binding.legendContainer
    }

    class TextLegendViewHolder(
        private val binding: RowDonutChartLegendBinding,
        chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        onItemClickListener: View.OnClickListener,
        itemCount: Int
    ) : LegendViewHolder(binding.root, chartAccessibilityPreferenceManager, onItemClickListener, itemCount) {

        override fun getLabel(): TextView = binding.legendLabel
        override fun getShape(): ImageView = binding.legendShape
        override fun getAccessibleShape(): ImageView = binding.accessibleLegendShape
        override fun getContainer(): LinearLayout = binding.legendContainer

        override fun bind(legend: LegendItem) {
            super.bind(legend)
            // Fills the extra description view that only this layout has, using the entry's amount
            // text.
            binding.legendDescription.text = (legend as LabelWithAmount).getAmountLabel()
        }
    }

    open class MultiLineLegendViewHolder(
        private val binding: RowChartMultiLineLegendBinding,
        chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        onItemClickListener: View.OnClickListener,
        itemCount: Int
    ) : LegendViewHolder(binding.root, chartAccessibilityPreferenceManager, onItemClickListener, itemCount) {

        override fun getLabel(): TextView = binding.legendLabel
        override fun getShape(): ImageView = binding.legendShape
        override fun getAccessibleShape(): ImageView = binding.accessibleLegendShape
        override fun getContainer(): LinearLayout = binding.legendContainer

        /**
         * Runs the base bind first, so the label, listener and visibilities are already set before
         * the accessible image is replaced.
         */
        override fun bind(legend: LegendItem) {
            super.bind(legend)
            // In accessible mode the legend shows the line's own dash pattern.
            if (preferences.isAccessibilityEnabled()) {
                // The dashed drawable uses the accessible colour and the entry's line width. An
                // entry without a dash effect keeps the pattern image that the base bind set.
                legend.formLineDashEffect?.let { dashEffect ->
                    val color = context.getColorCompat(R.color.accessible_line_color)
                    binding.accessibleLegendShape.setImageDrawable(
                        DashedLineDrawable(color, dashEffect, legend.formLineWidth))
                }
            }
        }
    }
}
