/*
 * Renders a scrolling list of chart cards from ChartItem models: plain and latest (PA) scores,
 * line, bar and donut charts, plus a fallback card for anything it cannot draw. updateItems stores
 * the section type and orientation, replaces the item list and dispatches a DiffUtil result.
 * getItemViewType then picks a layout for each row from the section type, the model's class, its
 * report or score type and the orientation. onCreateViewHolder inflates the matching data-binding
 * layout and hands each holder the shared repository, accessibility preference and trace
 * dispatcher. The three chart holders share one bind pipeline in BaseTimeSeriesViewHolder, and
 * each watches the accessibility LiveData to swap renderers while shown. Taps redirect through
 * handleRedirection only when a listener is set and the item carries a redirection.
 */
package com.zennetec.mobilesky.ui.homepage

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import barchart.BarChartBuilder
import app.chart.bar.BarHighlightRenderer
import com.github.mikephil.charting.highlight.BarHighlighter
import barchart.PlainBarRenderer
import app.chart.BarChartUtils
import app.chart.handleRedirection
import app.chart.ChartType
import app.chart.CompactDurationFormatter
import app.chart.ChartPatternProvider as DashPattern
import chartkit.canHighlight
import app.chart.createBarXAxisRenderer
import app.chart.createLineXAxisRenderer
import chartkit.createYAxisRenderer
import chartkit.getBarPatterns
import chartkit.getDataSets
import chartkit.getLineStyles
import chartkit.setBarCategoryColors
import chartkit.setDonutCenterText
import chartkit.setLineCategoryColors
import chartkit.setupYAxisLabels
import chartkit.styleLineDataSet
import app.actions2.ActionListener as ActionModelListener
import app.actions2.ChartLegendAdapter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.utils.Transformer
import com.google.android.flexbox.FlexboxLayoutManager
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs
import com.zennetec.nowchat.utilities.DisplayUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel.Orientation
import app.databinding.ChartCardBinding
import databinding.ChartDountBinding
import databinding.ChartLineBinding
import databinding.ChartPaBinding
import databinding.ChartPaHorizontalBinding
import databinding.SingleScoreBinding
import databinding.SingleScoreHorizontalBinding
import databinding.UnknownTypeBinding
import app.ui.diff.ItemDiffCallback
import app.destination.FontScale
import app.chart2.DountChartDataBuilder
import app.chart2.AccessiblePieChartRenderer as DountChartRenderer
import app.chart2.DountPieChartRenderer as DountChartRendererPlain
import kotlin.math.roundToInt
import linechart.LineChartBuilder
import app.debugdrawer2.PerformanceTraceDispatcher
import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import util.dpToPixels
import util.getColorCompat
import com.github.mikephil.charting.renderer.BarChartRenderer

/**
 * The adapter owns the item list and two list-wide settings, section type and orientation, which
 * every view-type decision reads. Its three constructor dependencies are passed unchanged into the
 * holders that need them.
 */
class ChartAdapter(
    private val documentRepository: DocumentRepository,
    private val chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
    private val performanceTraceRepository: PerformanceTraceDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only inside onCreateViewHolder and copied into each new holder, so holders created
     * before setActionListener keep null and ignore taps.
     */
    private var actionListener: ActionModelListener? = null
    /**
     * Mutated only by updateItems, in place, so the same list instance backs getItemCount and
     * every bind.
     */
    private val items = mutableListOf<ChartItem>()
    /**
     * Applies to every row at once; it chooses between the horizontal and vertical score layouts
     * and is forwarded to redirections.
     */
    private var orientation: Orientation = Orientation.VERTICAL
    /**
     * Decides which branch of getItemViewType and resolveViewType runs for all rows; Report is
     * used until updateItems supplies another value.
     */
    private var sectionType: ChartSectionType = ChartSectionType.Report

    /**
     * Call this before the first items are bound: holders copy the listener when they are created,
     * not when they are bound.
     */
    fun setActionListener(actionModelListener: ActionModelListener) {
        actionListener = actionModelListener
    }

    // region view types
    companion object {
        /**
         * These values are the keys RecyclerView uses to pool and reuse holders, so each must be
         * distinct; their numeric order carries no meaning. Type 1 has no branch of its own in
         * onCreateViewHolder and is served by its else branch.
         */
        private const val VIEW_TYPE_SINGLE_SCORE = 1
        private const val VIEW_TYPE_LINE_REPORT = 2
        private const val VIEW_TYPE_PA = 3
        private const val VIEW_TYPE_UNKNOWN = 6
        private const val VIEW_TYPE_SINGLE_SCORE_HORIZONTAL = 4
        private const val VIEW_TYPE_PA_HORIZONTAL = 5
        private const val VIEW_TYPE_BAR = 7
        private const val VIEW_TYPE_DOUNT = 8
    }
    // endregion
    fun updateItems(
        list: List<ChartItem>?,
        sectionType: ChartSectionType,
        orientation: Orientation
    ) {
        // Both settings are stored before the diff is dispatched, because the resulting notify
        // calls make RecyclerView ask getItemViewType, which must already see the new values.
        this.orientation = orientation
        this.sectionType = sectionType
        // The snapshot is needed because items is cleared next; diffing the live list against
        // itself would find no changes and notify nothing.
        val oldList = items.toList() // copy current items
        items.clear()
        // A null list leaves items empty, so the diff reports every previous row as removed.
        list?.let { chs -> items.addAll(chs) }
        // DiffUtil compares the snapshot with the refilled list on the calling thread;
        // ItemDiffCallback decides which rows are the same item and which changed.
        val diff = DiffUtil.calculateDiff(ItemDiffCallback(oldList, items))
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * Picks a layout per row. Rows that carry an error message are routed by report type alone;
     * the rest also need a model of the expected class. Example: a Report section row whose
     * TimeSeriesReportModel has reportType Bar and barType Grouped gets VIEW_TYPE_UNKNOWN, while
     * any other bar type gets VIEW_TYPE_BAR.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // An error row must still land in a layout whose holder can show its message, so the model
        // class is not checked here; resolveViewType maps it by type only.
        if (item.chartReportModel.chartErrorMessage.length > 0)
            return resolveViewType(items[position])

        // Only Report and SingleScore are handled here; other section types and every unmatched
        // model fall through to the unknown card at the end.
        when (sectionType) {
            ChartSectionType.Report -> {
                // A Report row must hold a TimeSeriesReportModel or one of its subclasses;
                // otherwise no return happens here and the row becomes unknown.
                if (items[position].chartReportModel is TimeSeriesReportModel)
                    return when (items[position].chartReportModel.reportType) {
                        ReportType.TimeSeries -> VIEW_TYPE_LINE_REPORT
                        ReportType.Bar -> {
                            // For Bar reports the model is cast to BarReportModel to read barType,
                            // so Bar rows in this section are expected to carry that subclass.
                            if ((items[position].chartReportModel as BarReportModel).barType ==
                                BarType.Grouped
                            )
                                VIEW_TYPE_UNKNOWN
                            else
                                VIEW_TYPE_BAR
                        }
                        ReportType.Pie -> VIEW_TYPE_DOUNT
                        else -> VIEW_TYPE_UNKNOWN
                    }
            }

            // PALatestScore rows use the PA card and every other score type uses the single-score
            // card; orientation then picks the horizontal or vertical layout of either.
            ChartSectionType.SingleScore -> {
                if (items[position].chartReportModel is BaseScoreReportModel)
                    return when ((items[position].chartReportModel as BaseScoreReportModel).scoreType) {
                        ScoreType.PALatestScore -> if (orientation == Orientation.HORIZONTAL) VIEW_TYPE_PA_HORIZONTAL
                        else
                            VIEW_TYPE_PA
                        else -> if (orientation == Orientation.HORIZONTAL) VIEW_TYPE_SINGLE_SCORE_HORIZONTAL
                        else
                            VIEW_TYPE_SINGLE_SCORE
                    }
            }
        }
        // Reached for Report rows whose model is not a TimeSeriesReportModel, for SingleScore rows
        // without a BaseScoreReportModel, and for any other section type.
        return VIEW_TYPE_UNKNOWN
    }

    /**
     * Maps an error row to the layout its type would normally use, without checking the model
     * class. The chosen holder then sees the wrong model class or the error message and shows its
     * own error state. Example: in a SingleScore section a model that is not a
     * BaseScoreReportModel yields a null scoreType, which falls to the else branch and gives the
     * single-score layout.
     */
    private fun resolveViewType(item: ChartItem): Int {
        when (sectionType) {
            ChartSectionType.SingleScore -> {
                if (item.chartReportModel.reportType != null) {
                    (item.chartReportModel as? BaseScoreReportModel)?.scoreType?.ordinal
                }
                return when ((item.chartReportModel as? BaseScoreReportModel)?.scoreType) {
                    ScoreType.PALatestScore -> if (orientation == Orientation.HORIZONTAL) VIEW_TYPE_PA_HORIZONTAL
                    else
                        VIEW_TYPE_PA
                    else -> if (orientation == Orientation.HORIZONTAL) VIEW_TYPE_SINGLE_SCORE_HORIZONTAL
                    else
                        VIEW_TYPE_SINGLE_SCORE
                }
            }

            // Unlike the normal path, Bar error rows go to the bar card whatever their bar type.
            ChartSectionType.Report -> return when (item.chartReportModel.reportType) {
                ReportType.TimeSeries -> VIEW_TYPE_LINE_REPORT
                ReportType.Bar -> VIEW_TYPE_BAR
                ReportType.Pie -> VIEW_TYPE_DOUNT
                else -> VIEW_TYPE_UNKNOWN
            }

            else -> return if (orientation == Orientation.HORIZONTAL) VIEW_TYPE_SINGLE_SCORE_HORIZONTAL
            else
                VIEW_TYPE_SINGLE_SCORE
        }
    }

    /**
     * The view type is recomputed from the current item, and each cast relies on
     * onCreateViewHolder having built the matching holder class for that same type. Both
     * single-score types share ScoreViewHolder.bind, and the horizontal PA type binds through its
     * LatestScoreViewHolder base.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_SINGLE_SCORE, VIEW_TYPE_SINGLE_SCORE_HORIZONTAL -> (holder as ScoreViewHolder).bind(
                items[position]
            )

            VIEW_TYPE_LINE_REPORT -> (holder as LineViewHolder).bind(items[position])
            VIEW_TYPE_PA -> (holder as PaViewHolder).bind(items[position])
            VIEW_TYPE_PA_HORIZONTAL -> (holder as LatestScoreViewHolder).bind(items[position])
            VIEW_TYPE_UNKNOWN -> (holder as UnknownViewHolder).bind(items[position])
            VIEW_TYPE_BAR -> (holder as BarViewHolder).bind(items[position])
            VIEW_TYPE_DOUNT -> (holder as DountViewHolder).bind(items[position])
        }
    }

    /**
     * attachToParent is false for each inflation because RecyclerView adds the item view to the
     * list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            VIEW_TYPE_LINE_REPORT -> {
                val binding = DataBindingUtil.inflate<ChartLineBinding>(
                    layoutInflater,
                    R.layout.row_chart_line,
                    parent,
                    false
                )
                // itemCount is read at creation time, so a holder keeps the list size it was
                // created with; the chart holders use it to choose between half-width and
                // full-width rows.
                return LineViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount
                )

            }

            VIEW_TYPE_PA -> {
                val binding = DataBindingUtil.inflate<ChartPaBinding>(
                    layoutInflater,
                    R.layout.row_chart_pa,
                    parent,
                    false
                )
                // No orientation is passed, so this holder uses the base class default of VERTICAL
                // when it forwards a redirection.
                return PaViewHolder(binding, actionListener, documentRepository, performanceTraceRepository)
            }

            VIEW_TYPE_SINGLE_SCORE_HORIZONTAL -> {
                val binding = DataBindingUtil.inflate<SingleScoreHorizontalBinding>(
                    layoutInflater,
                    R.layout.row_single_score_horizontal_report,
                    parent,
                    false
                )
                return SingleScoreHorizontalViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    performanceTraceRepository,
                    orientation
                )
            }

            VIEW_TYPE_PA_HORIZONTAL -> {
                val binding = DataBindingUtil.inflate<ChartPaHorizontalBinding>(
                    layoutInflater,
                    R.layout.row_chart_pa_horizontal,
                    parent,
                    false
                )
                return PaHorizontalViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    performanceTraceRepository,
                    orientation
                )
            }

            VIEW_TYPE_UNKNOWN -> {
                val binding = DataBindingUtil.inflate<UnknownTypeBinding>(
                    layoutInflater,
                    R.layout.row_unknown_type,
                    parent,
                    false
                )
                // The unknown card also gets the list size so it can size its width the same way
                // as the chart cards.
                return UnknownViewHolder(binding, itemCount)
            }

            VIEW_TYPE_BAR -> {
                val binding = DataBindingUtil.inflate<ChartCardBinding>(
                    layoutInflater,
                    R.layout.row_chart_bar,
                    parent,
                    false
                )
                return BarViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount
                )
            }

            VIEW_TYPE_DOUNT -> {
                val binding = DataBindingUtil.inflate<ChartDountBinding>(
                    layoutInflater,
                    R.layout.row_chart_dount,
                    parent,
                    false
                )
                return DountViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount
                )
            }

            else -> {
                // Handles VIEW_TYPE_SINGLE_SCORE and any type not listed above, always building
                // the vertical single-score card.
                val binding = DataBindingUtil.inflate<SingleScoreBinding>(
                    layoutInflater,
                    R.layout.row_single_score_report,
                    parent,
                    false
                )
                return SingleScoreViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    performanceTraceRepository,
                    orientation
                )
            }
        }
    }


    // region view holders
    abstract class LatestScoreViewHolder(
        itemView: View,
        private val actionListener: ActionModelListener?,
        private val documentRepository: DocumentRepository,
        private val performanceTraceRepository: PerformanceTraceDispatcher,
        private val orientation: Orientation = Orientation.VERTICAL
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Subclasses supply the views and the two binding hooks; bind below does the shared work.
         * On success it calls bindChart first and then writes title, score, date, arrow and
         * percent, so these base writes come after whatever bindChart sets. On the error path only
         * bindError runs.
         */
        abstract fun bindChart(latestScoreModel: LatestScoreModel)

        abstract fun bindError(latestScoreModel: LatestScoreModel)

        abstract fun getTitleView(): TextView

        abstract fun getScoreView(): TextView

        abstract fun getDateView(): TextView

        abstract fun getFromDateView(): TextView

        abstract fun getArrowView(): TextView

        abstract fun getErrorView(): TextView

        abstract fun getPercentView(): TextView

        /**
         * Captured once from the item view in init, so resources, strings and dimensions used in
         * bind never need a context lookup.
         */
        private val context: Context

        private val resources: Resources


        init {
            this.context = itemView.context
            this.resources = context.resources
        }

        protected fun getResources() = resources

        protected fun getContext() = context

        /**
         * isZero is checked before isError, so a model that is both shows the no-data text; an
         * empty result clears the error view.
         */
        private fun getErrorText(latestScoreModel: LatestScoreModel): String {
            return when {
                latestScoreModel.isZero -> resources.getString(R.string.no_data_found)
                latestScoreModel.isError -> latestScoreModel.chartErrorMessage
                else -> ""
            }
        }

        /**
         * The arrow is made visible first, so only up and down keep it shown with a glyph; steady,
         * empty and any unrecognised value hide it.
         */
        private fun updateArrow(changeArrow: String) {
            getArrowView().visibility = View.VISIBLE
            when (changeArrow) {
                "up" -> getArrowView().text = "\u25b2"

                "down" -> getArrowView().text = "\u25bc"

                "steady" -> getArrowView().visibility = View.GONE
                else -> getArrowView().visibility = View.GONE
            }
        }

        /**
         * Flow: a model of the wrong class becomes an error card and returns; otherwise a trace is
         * recorded, the subclass binds, the base writes texts and colours, sets the tap handler
         * and completes the trace.
         */
        fun bind(chartItem: ChartItem) {

            // Any model that is not a LatestScoreModel takes the error path below, including rows
            // routed here by resolveViewType.
            val latestScoreModel = if (chartItem.chartReportModel is LatestScoreModel) {
                chartItem.chartReportModel as LatestScoreModel
            } else {
                val model = LatestScoreModel()
                // The placeholder model carries the row's own error message, or the generic
                // cannot-be-displayed text when that message is empty.
                val errorMessage = if (chartItem.chartReportModel.chartErrorMessage.isEmpty())
                    resources.getString(R.string.err_content_cannot_be_displayed)
                else
                    chartItem.chartReportModel.chartErrorMessage
                model.chartErrorMessage = errorMessage

                // The error view itself is given the generic cannot-be-displayed string here, and
                // every value view is hidden so only title and error remain.
                getErrorView().text = resources.getString(R.string.err_content_cannot_be_displayed)
                getTitleView().text = chartItem.chartMetadata.title
                getErrorView().visibility = View.VISIBLE
                getTitleView().visibility = View.VISIBLE
                getScoreView().visibility = View.GONE
                getPercentView().visibility = View.GONE
                getDateView().visibility = View.GONE
                getFromDateView().visibility = View.GONE
                getArrowView().visibility = View.GONE
                // Returning here skips trace recording and click setup, so a tap on this card
                // triggers nothing from this bind.
                bindError(model)
                return
            }
            // The trace opened here is completed at the end of bind, bracketing the subclass
            // binding and the text updates.
            logPerformance(latestScoreModel)
            bindChart(latestScoreModel)
            val chartTitle = chartItem.chartMetadata.title

            // The card title prefers the item metadata title and falls back to the model name when
            // it is null or empty.
            getTitleView().text = if (chartTitle.isNullOrEmpty()) {
                latestScoreModel.name
            } else
                chartTitle

            val latestScoreDetails = latestScoreModel.paScoreDetails
            // A missing or non-numeric change becomes 0.0. Example: "12.5" gives 12.5, while null
            // or "n/a" gives 0.0.
            val percentage = latestScoreDetails?.change?.toDoubleOrNull() ?: 0.0
            // The colour comes from BarChartUtils from the change value and direction, and the
            // same colour is applied to both the percent text and the arrow.
            val color = BarChartUtils.getChangeColor(
                getContext(),
                percentage,
                latestScoreDetails?.direction ?: null
            )
            getPercentView().setTextColor(color)
            getArrowView().setTextColor(color)
            getScoreView().text = latestScoreModel.scoreText
            // A missing detail block leaves the date empty and, through updateArrow, hides the
            // arrow.
            getDateView().text = latestScoreDetails?.humanDate ?: ""
            updateArrow(latestScoreDetails?.changeArrow ?: "")

            val changePercentageText = latestScoreModel.percentText
            // An empty percent text hides the view; a non-empty one only updates the text and
            // leaves visibility as it is.
            if (changePercentageText.isEmpty())
                getPercentView().visibility = View.GONE
            getPercentView().text = changePercentageText

            // For a valid model the error text is empty, which clears any message left from a
            // previous bind of this holder.
            val errorString = getErrorText(latestScoreModel)
            getErrorView().text = errorString
            // The handler is attached only to non-zero, non-error scores, and at tap time it also
            // needs a listener and a redirection on the item.
            if (!latestScoreModel.isZero && !latestScoreModel.isError) {
                itemView.setOnClickListener { _ ->
                    if (actionListener != null && chartItem.chartMetadata.redirection != null) {
                        BarChartUtils.handleRedirection(
                            chartItem,
                            actionListener,
                            documentRepository,
                            orientation.displayValue
                        )
                    }
                }
            }
            // Closes the trace started in logPerformance; the error path above returns before
            // either call.
            performanceTraceRepository.completeTrace(TraceEvent.RenderChartsInAlp)
        }


        /**
         * Records the render trace with the model's name, report id and report type name; the type
         * name is null when reportType is null.
         */
        fun logPerformance(latestScoreModel: LatestScoreModel) {
            performanceTraceRepository.recordTraceBundle(
                TraceEventFactory.createRenderChartsInAlpTrace(
                    latestScoreModel.name,
                    latestScoreModel.chartReportId,
                    latestScoreModel.reportType?.name
                )
            )
        }

    }

    /**
     * Shares the single-score flow between the vertical and horizontal layouts; subclasses supply
     * the title, score and error views and the two binding hooks. On success bindChart runs before
     * the base sets the score colour and title.
     */
    abstract class ScoreViewHolder(
        itemView: View,
        private val actionListener: ActionModelListener?,
        private val documentRepository: DocumentRepository,
        private val performanceTraceRepository: PerformanceTraceDispatcher,
        private val orientation: Orientation,
    ) :
        RecyclerView.ViewHolder(itemView) {


        abstract fun bindChart(singleScoreReportModel: ScoreReportModel)

        abstract fun bindError(singleScoreReportModel: ScoreReportModel)

        abstract fun getTitleView(): TextView

        abstract fun getScoreView(): TextView

        abstract fun getErrorView(): TextView


        /**
         * Resolved once in init from the item view and reused by every bind of this holder.
         */
        private val context: Context

        private val resources: Resources


        init {
            this.context = itemView.context
            this.resources = context.resources
        }

        fun getResources() = resources

        /**
         * isZeroError wins over isError and yields the no-matching-records text; an empty result
         * both clears the error view and enables taps in bind.
         */
        private fun getErrorText(singleScoreReportModel: ScoreReportModel): String {
            return when {
                singleScoreReportModel.isZeroError -> resources.getString(R.string.err_no_matching_records)
                singleScoreReportModel.isError -> singleScoreReportModel.chartErrorMessage
                else -> ""
            }
        }

        /**
         * Like LatestScoreViewHolder.bind: wrong model class becomes an error card; otherwise it
         * records a trace, binds, colours the score, sets title and error text, attaches the tap
         * handler and completes the trace.
         */
        fun bind(chartItem: ChartItem) {

            val singleScoreReportModel = if (chartItem.chartReportModel is ScoreReportModel) {
                chartItem.chartReportModel as ScoreReportModel
            } else {

                val model = ScoreReportModel()
                val errorMessage = if (chartItem.chartReportModel.chartErrorMessage.isEmpty())
                    resources.getString(R.string.err_content_cannot_be_displayed)
                else
                    chartItem.chartReportModel.chartErrorMessage
                model.chartErrorMessage = errorMessage



                // On this path the error view shows the row's own message, or the generic
                // cannot-be-displayed text when that message is empty.
                getErrorView().text = model.chartErrorMessage
                getTitleView().text = chartItem.chartMetadata.title
                getErrorView().visibility = View.VISIBLE
                getTitleView().visibility = View.VISIBLE
                getScoreView().visibility = View.GONE
                bindError(model)
                // No trace or tap handler is set up for an error card.
                return
            }
            // Opened before bindChart and completed at the end of bind.
            performanceTraceRepository.recordTraceBundle(
                TraceEventFactory.createRenderChartsInAlpTrace(
                    singleScoreReportModel.chartTitle,
                    singleScoreReportModel.chartReportId,
                    singleScoreReportModel.reportType?.name
                )
            )

            bindChart(singleScoreReportModel)

            // The colour comes from the model's getScoreTextColor, which is given the default
            // single-score colour resolved from resources.
            getScoreView().setTextColor(
                singleScoreReportModel.getScoreTextColor(
                    getColorCompat(
                        context,
                        R.color.single_score_default_text
                    )
                )
            )

            val chartTitle = chartItem.chartMetadata.title

            // Metadata title first; the model's chartTitle is used when the metadata title is null
            // or empty.
            getTitleView().text = if (chartTitle.isNullOrEmpty()) {
                singleScoreReportModel.chartTitle
            } else
                chartTitle

            val errorString = getErrorText(singleScoreReportModel)
            getErrorView().text = errorString
            // Only error-free scores get a tap handler; onItemClick repeats the zero-error check
            // and also needs a listener and a redirection.
            if (TextUtils.isEmpty(errorString)) {
                itemView.setOnClickListener { _ ->
                    onItemClick(this, chartItem, singleScoreReportModel, itemView)
                }
            }
            performanceTraceRepository.completeTrace(TraceEvent.RenderChartsInAlp)
        }

        /**
         * Reads the listener, repository and orientation from the holder it is given, which bind
         * passes as this; the orientation's display value goes to handleRedirection.
         */
        private fun onItemClick(
            holder: ScoreViewHolder,
            chartItem: ChartItem,
            singleScoreReportModel: ScoreReportModel,
            view: View
        ) {
            if (holder.actionListener != null && chartItem.chartMetadata.redirection != null && !singleScoreReportModel.isZeroError) {
                BarChartUtils.handleRedirection(
                    chartItem,
                    holder.actionListener,
                    holder.documentRepository,
                    holder.orientation.displayValue
                )
            }
        }

    }


    /**
     * Vertical PA card. It passes no orientation, so the base's VERTICAL default is used, and it
     * shrinks long score text to fit.
     */
    class PaViewHolder(
        private val binding: ChartPaBinding,
        actionListener: ActionModelListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceDispatcher
    ) :
        LatestScoreViewHolder(
            binding.root,
            actionListener,
            documentRepository,
            performanceTraceRepository
        ) {

        /**
         * Both character limits are read once when the holder is built; scoreTextSize compares the
         * score text length against them on every bind.
         */
        private val maxCharacters = getResources().getInteger(R.integer.score_max_characters_limit)
        private val maxCharactersLandscape =
            getResources().getInteger(R.integer.score_max_characters_limit_landscape)

        /**
         * Portrait uses the portrait limit; any other configuration orientation uses the landscape
         * limit. Example with a limit of 6: a score text of 9 characters selects the 16-plus size,
         * and one of 5 characters keeps the 24 size.
         */
        private fun scoreTextSize(latestScoreModel: LatestScoreModel) =
            when (getResources().configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    if (latestScoreModel.scoreText.length > maxCharacters) {
                        com.zennetec.nowchat.R.dimen.text_size_16_plus
                    } else {
                        R.dimen.text_size_24_xx_large
                    }
                }

                else -> {
                    if (latestScoreModel.scoreText.length > maxCharactersLandscape) {
                        com.zennetec.nowchat.R.dimen.text_size_16_plus
                    } else {
                        R.dimen.text_size_24_xx_large
                    }
                }
            }

        /**
         * Sets the binding model, fills the from-date line with the previous date (empty when the
         * details are absent) and applies the size from scoreTextSize.
         */
        override fun bindChart(latestScoreModel: LatestScoreModel) {
            binding.model = latestScoreModel
            binding.fromDateTextView.text = getResources().getString(
                R.string.pa_title, latestScoreModel.paScoreDetails?.humanPreviousDate ?: ""
            )
            // getDimension returns pixels, so the size is passed as COMPLEX_UNIT_PX to avoid the
            // text view scaling it a second time.
            binding.scoreTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(scoreTextSize(latestScoreModel))
            )
        }

        /**
         * Only the binding model is set on error; the base bind has already hidden the value
         * views.
         */
        override fun bindError(latestScoreModel: LatestScoreModel) {
            binding.model = latestScoreModel
        }

        /**
         * These getters hand the base class the views that its shared bind writes to; each returns
         * a field of this holder's binding.
         */
        override fun getTitleView(): TextView = binding.titleTextView

        override fun getScoreView(): TextView = binding.scoreTextView

        override fun getDateView(): TextView = binding.dateTextView

        override fun getFromDateView(): TextView = binding.fromDateTextView

        override fun getArrowView(): TextView = binding.arrowTextView

        override fun getErrorView(): TextView = binding.errorTextView

        override fun getPercentView(): TextView = binding.percentTextView
    }


    /**
     * Horizontal PA card. Orientation comes from the adapter, and unlike the vertical card it
     * leaves the score text size unchanged.
     */
    class PaHorizontalViewHolder(
        private val binding: ChartPaHorizontalBinding,
        actionListener: ActionModelListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceDispatcher,
        orientation: Orientation
    ) :
        LatestScoreViewHolder(
            binding.root,
            actionListener,
            documentRepository,
            performanceTraceRepository,
            orientation
        ) {

        /**
         * The from-date view shows the raw previous date, or nothing when the details are missing.
         */
        override fun bindChart(latestScoreModel: LatestScoreModel) {
            binding.model = latestScoreModel
            binding.fromDateTextView.text = latestScoreModel.paScoreDetails?.humanPreviousDate
                ?: ""
        }

        override fun bindError(latestScoreModel: LatestScoreModel) {
            binding.model = latestScoreModel
        }

        override fun getTitleView(): TextView = binding.titleTextView

        override fun getScoreView(): TextView = binding.scoreTextView

        override fun getDateView(): TextView = binding.dateTextView

        override fun getFromDateView(): TextView = binding.fromDateTextView

        override fun getArrowView(): TextView = binding.arrowTextView

        override fun getErrorView(): TextView = binding.errorTextView

        override fun getPercentView(): TextView = binding.percentTextView
    }

    /**
     * Vertical single-score card; it shrinks long score text using the same two limits as the PA
     * card.
     */
    class SingleScoreViewHolder(
        private val binding: SingleScoreBinding,
        actionListener: ActionModelListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceDispatcher,
        orientation: Orientation
    ) :
        ScoreViewHolder(
            binding.root,
            actionListener,
            documentRepository,
            performanceTraceRepository,
            orientation

        ) {

        private val maxCharacters = getResources().getInteger(R.integer.score_max_characters_limit)
        private val maxCharactersLandscape =
            getResources().getInteger(R.integer.score_max_characters_limit_landscape)

        /**
         * Same rule as the PA card. Example with a landscape limit of 10: in landscape a
         * 12-character score text uses the 16-plus size and a 10-character one keeps the 24 size.
         */
        private fun getScoreTextSize(singleScoreReportModel: ScoreReportModel) =
            when (getResources().configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    if (singleScoreReportModel.scoreText.length > maxCharacters) {
                        com.zennetec.nowchat.R.dimen.text_size_16_plus
                    } else {
                        R.dimen.text_size_24_xx_large
                    }
                }

                else -> {
                    if (singleScoreReportModel.scoreText.length > maxCharactersLandscape) {
                        com.zennetec.nowchat.R.dimen.text_size_16_plus
                    } else {
                        R.dimen.text_size_24_xx_large
                    }
                }
            }


        /**
         * Binds the model, then applies the size in pixels, because getDimension already returns
         * pixels.
         */
        override fun bindChart(singleScoreReportModel: ScoreReportModel) {
            binding.model = singleScoreReportModel
            getScoreView().setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(getScoreTextSize(singleScoreReportModel))
            )
        }

        override fun bindError(singleScoreReportModel: ScoreReportModel) {
            binding.model = singleScoreReportModel
        }

        override fun getTitleView(): TextView = binding.titleTextView

        override fun getScoreView(): TextView = binding.scoreTextView

        override fun getErrorView(): TextView = binding.errorTextView

    }

    /**
     * Horizontal single-score card; it only sets the binding model and leaves all sizing to its
     * layout.
     */
    class SingleScoreHorizontalViewHolder(
        private val binding: SingleScoreHorizontalBinding,
        actionListener: ActionModelListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceDispatcher,
        orientation: Orientation
    ) :
        ScoreViewHolder(
            binding.root,
            actionListener,
            documentRepository,
            performanceTraceRepository,
            orientation
        ) {

        override fun bindChart(singleScoreReportModel: ScoreReportModel) {
            binding.model = singleScoreReportModel
        }

        override fun bindError(singleScoreReportModel: ScoreReportModel) {
            binding.model = singleScoreReportModel
        }

        override fun getTitleView(): TextView = binding.titleTextView

        override fun getScoreView(): TextView = binding.scoreTextView

        override fun getErrorView(): TextView = binding.errorTextView
    }


    /**
     * Fallback card for rows no other holder can draw. It sizes itself like the chart cards and
     * shows either the row's message or the generic cannot-be-displayed text.
     */
    class UnknownViewHolder(private val binding: UnknownTypeBinding, private val itemCount: Int) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context
        private val resources = context.resources
        private val textColorError = getColorCompat(context, R.color.text_error)
        private val errorMessageSize = resources.getInteger(R.integer.error_message_size)
        private val lineWidth = context.resources.getDimension(R.dimen.line_width)

        /**
         * Only GridLayoutManager layout params are changed; with any other layout manager the row
         * keeps its width. The parameters are mutated in place.
         */
        private fun resizeWidth(
            params: ViewGroup.LayoutParams
        ) {
            // On tablets or in landscape with several items, the item takes half of the screen width.
            if (params is GridLayoutManager.LayoutParams) {
                if (context.resources.getBoolean(R.bool.isTabletOrLandscape) && itemCount > 1) {

                    val metrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                        metrics
                    )

                    // Half the screen minus 32 dp converted to pixels. Example: a 2000 px wide
                    // screen at density 2 gives 1000 − 64 = 936 px.
                    params.width = metrics.widthPixels / 2 - DisplayUtils
                        .dpToPx(context.resources, 32)
                } else {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        /**
         * Resizes first, then sets title visibility and subtitle text. The title text itself is
         * left to the layout.
         */
        fun bind(chartItem: ChartItem) {
            resizeWidth(
                binding.container.layoutParams
            )
            // INVISIBLE, not GONE, keeps the title's space so the card height does not change when
            // the title is empty.
            if (chartItem.chartReportModel.charTitle.isEmpty())
                binding.title.visibility = View.INVISIBLE
            else
                binding.title.visibility =
                    View.VISIBLE

            // The row's own message is shown only when it is non-empty and the report type is
            // null; every other case shows the generic text.
            binding.subtitle.text =
                if (chartItem.chartReportModel.chartErrorMessage.isNotEmpty() && chartItem.chartReportModel.reportType == null)
                    chartItem.chartReportModel.chartErrorMessage
                else
                    resources.getString(R.string.err_content_cannot_be_displayed)
        }
    }


    //endregion


    abstract class BaseTimeSeriesViewHolder(
        itemView: View,
        private val actionListener: ActionModelListener?,
        private val documentRepository: DocumentRepository,
        private val chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        private val performanceTraceRepository: PerformanceTraceDispatcher,
        private val itemCount: Int
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Subclasses supply the container, title, error and chart views, the optional legend list,
         * and the chart-specific bindChart. The shared bind below calls bindChart only after the
         * model passed the class and error checks.
         */
        abstract fun getContainer(): View
        abstract fun getTitleView(): TextView
        abstract fun getErrorView(): TextView
        abstract fun getChart(): Chart<*>
        abstract fun bindChart(timeSeriesReportModel: TimeSeriesReportModel)
        abstract fun getLegendRecycler(): RecyclerView?

        open fun clearExtras() { /* no-op */
        }

        /**
         * Returns the preference manager's accessibility LiveData, which each chart subclass reads
         * and observes in its bindChart.
         */
        fun getPreferenceLiveData(): MutableLiveData<Boolean> =
            chartAccessibilityPreferenceManager.accessibilityLiveData

        /**
         * Set at the start of bind; the click listener reads this field at tap time, so bind must
         * run before any tap and the listener always acts on the latest bound item.
         */
        private lateinit var chartItem: ChartItem
        private val context = itemView.context
        private val resources = context.resources
        private val textColorError = getColorCompat(context, R.color.text_error)
        private val errorMessageSize = resources.getInteger(R.integer.error_message_size)
        private val lineWidth = context.resources.getDimension(R.dimen.line_width)
        /**
         * Derived from the list size captured at creation; resizeWidth uses it to keep a lone
         * chart at full width.
         */
        private val isSingleItem = itemCount == 1

        fun getActionListener() = actionListener


        /**
         * The legend list's visibility at the moment of the call decides the height, so callers
         * must set it before calling: visible gives the with-legends height, and hidden or absent
         * gives the plain height.
         */
        open fun updateChartHeight() {
            if (getLegendRecycler()?.visibility == View.VISIBLE)
                getChart().layoutParams.height =
                    getContext().resources.getDimension(R.dimen.time_series_height_with_legends)
                        .toInt()
            else
                getChart().layoutParams.height =
                    getContext().resources.getDimension(R.dimen.time_series_height).toInt()
        }


        /**
         * The donut holder overrides this with null; bind then skips colouring x-axis labels.
         */
        open fun getXAxisOrNull(): XAxis? = getChart().xAxis


        /**
         * One listener shape is shared by the card and the legend entries. It does nothing without
         * a listener or a redirection, and it calls handleRedirection without an orientation
         * argument.
         */
        fun getClickListener(): View.OnClickListener {
            return View.OnClickListener { _ ->
                if (actionListener != null && chartItem.chartMetadata.redirection != null) {
                    BarChartUtils.handleRedirection(
                        chartItem,
                        actionListener,
                        documentRepository
                    )
                }
            }
        }

        /**
         * Shows the model's message in error style, sets the title from chartItem.title, lets the
         * subclass hide its extras and hides the chart. It does not change the legend list.
         */
        fun showError(chartItem: ChartItem) {
            val chartErrorMessage = chartItem.chartReportModel.chartErrorMessage

            getErrorView().text = chartErrorMessage
            getErrorView().setTextColor(textColorError)
            getErrorView().setTextSize(errorMessageSize.toFloat())
            getErrorView().visibility = View.VISIBLE
            getTitleView().text = chartItem.title
            clearExtras()
            getChart().visibility = View.GONE

        }

        /**
         * Flow: size the row, store the item, reject wrong model classes, turn an empty series
         * into a message, show any message as an error and stop; otherwise trace, bind the chart,
         * set title and label colour, then complete the trace.
         */
        fun bind(chartItem: ChartItem) {
            resizeWidth(getContainer().layoutParams)
            this.chartItem = chartItem
            val timeSeriesReportModel =
                if (chartItem.chartReportModel is TimeSeriesReportModel) {
                    chartItem.chartReportModel as TimeSeriesReportModel
                } else {
                    // The fallback message is written into the row's own model, so it stays there
                    // for later binds of the same item.
                    chartItem.chartReportModel.chartErrorMessage =
                        if (chartItem.chartReportModel.chartErrorMessage.isEmpty())
                            resources.getString(R.string.err_content_cannot_be_displayed)
                        else
                            chartItem.chartReportModel.chartErrorMessage

                    showError(chartItem)
                    return
                }
            val chart = getChart()
            // An empty series also writes the no-events message into the model, which then makes
            // the check below show it as an error.
            if (timeSeriesReportModel.isEmpty)
                timeSeriesReportModel.chartErrorMessage = resources.getString(R.string.no_events)
            val chartErrorMessage = timeSeriesReportModel.chartErrorMessage
            getErrorView().apply {
                // Any message stops the bind here: the error view is styled, showError runs and
                // hides the chart, and no trace is recorded.
                if (chartErrorMessage.isNotEmpty()) {
                    text = chartErrorMessage
                    setTextColor(textColorError)
                    setTextSize(errorMessageSize.toFloat())
                    visibility = View.VISIBLE
                    getTitleView().text = timeSeriesReportModel.ytitle
                    showError(chartItem)
                    chart.visibility = View.GONE
                    return
                }
                visibility = View.GONE
            }
            // A recycled holder may have hidden the chart for an earlier error row, so it is made
            // visible again before binding.
            chart.visibility = View.VISIBLE

            logPerformance(timeSeriesReportModel)

            bindChart(timeSeriesReportModel)

            // The title is set only when the model asks for it; otherwise the title view keeps the
            // text the layout or a previous bind left.
            if (timeSeriesReportModel.toShowChartTitle())
                getTitleView().text = chartItem.chartMetadata.title.let {
                    if (it.isNullOrEmpty()) {
                        timeSeriesReportModel.charTitle
                    } else
                        it
                }

            getErrorView().text = timeSeriesReportModel.chartErrorMessage
            // Chart subclasses without an x-axis return null, which skips this colouring.
            getXAxisOrNull()?.textColor = getColorCompat(context, R.color.chart_label_color)
            performanceTraceRepository.completeTrace(TraceEvent.RenderChartsInAlp)
        }


        /**
         * Shows the legend list in a horizontal linear layout and adds a LegendScrollDecoration
         * tied to that layout manager. It builds a new layout manager on every call.
         */
        protected fun setLayoutManagerLegend(adapter: ChartLegendAdapter) {
            val mLayoutManager = object : LinearLayoutManager(context) {}
            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

            getLegendRecycler()?.run {
                visibility = View.VISIBLE
                layoutManager = mLayoutManager
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(
                    LegendScrollDecoration(
                        adapter,
                        mLayoutManager
                    )
                )
            }
        }

        // region utils
        fun logPerformance(timeSeries: TimeSeriesReportModel) {
            // Opens the render trace with the chart title, report id and report type name, the
            // last null when reportType is null; bind completes it.
            performanceTraceRepository.recordTraceBundle(
                TraceEventFactory.createRenderChartsInAlpTrace(
                    timeSeries.charTitle,
                    timeSeries.chartReportId,
                    timeSeries.reportType?.name
                )
            )
        }


        fun getContext() = context

        // On tablets or in landscape with several items, the item takes half of the screen width.
        fun resizeWidth(
            params: ViewGroup.LayoutParams
        ) {

            // Same rule as the unknown card: half width on tablets or in landscape with more than
            // one item, otherwise full width; other layout params are not touched.
            if (params is GridLayoutManager.LayoutParams) {
                if (context.resources.getBoolean(R.bool.isTabletOrLandscape) && !isSingleItem) {

                    val metrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                        metrics
                    )

                    params.width = metrics.widthPixels / 2 - DisplayUtils
                        .dpToPx(context.resources, 32)
                } else {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }


    }

    /**
     * Line chart card. It builds the chart through LineChartBuilder, styles the axes, and for
     * multi-line series fills a separate legend list; accessibility changes rebuild the line
     * styles while the card is shown.
     */
    class LineViewHolder(
        private val binding: ChartLineBinding,
        actionListener: ActionModelListener?,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        performanceTraceRepository: PerformanceTraceDispatcher,
        itemCount: Int
    ) : BaseTimeSeriesViewHolder(
        binding.root,
        actionListener,
        documentRepository,
        chartAccessibilityPreferenceManager,
        performanceTraceRepository,
        itemCount
    ) {

        /**
         * Legend adapter for multi-line series; it is attached to the legend list once in init and
         * refilled on every bind.
         */
        private val legendAdapter = ChartLegendAdapter(getContext(), ChartType.Line, chartAccessibilityPreferenceManager)
        private val lineWidth = getContext().resources.getDimension(R.dimen.line_width)
        /**
         * Kept so the next bind can remove the observer it registered, which stops old observers
         * from acting on a recycled holder.
         */
        private var preferenceObserver: Observer<Boolean>? = null


        /**
         * The legend list is optional in the binding, so both settings are skipped when the layout
         * has no list.
         */
        init {
            binding.list?.adapter = legendAdapter
            binding.list?.isNestedScrollingEnabled = false
        }

        /**
         * Rebuilds styles only when the flag really changes. Multi-line charts also recolour their
         * categories, refill the legends and reattach the legend layout before the chart is
         * redrawn.
         */
        private fun onPreferenceChanged(
            builder: LineChartBuilder,
            holder: LineViewHolder,
            timeSeriesReportModel: TimeSeriesReportModel,
            chart: LineChart,
            isEnabled: Boolean
        ) {
            // LiveData delivers its current value when the observer becomes active, and the
            // builder was already built with that value, so this guard turns that delivery into a
            // no-op.
            if (builder.accessibilityEnabled != isEnabled) {
                builder.accessibilityEnabled = isEnabled

                holder.setupLineData(builder, timeSeriesReportModel, isEnabled)

                if (timeSeriesReportModel.isMultiLine) {
                    setLineCategoryColors(
                        chart,
                        timeSeriesReportModel.categories,
                        holder.getLineColor()
                    )

                    holder.legendAdapter.setLegends(
                        chart.legend.entries.toList(),
                        holder.getClickListener()
                    )

                    holder.setLayoutManagerLegend(holder.legendAdapter)
                }

                holder.getBinding().lineChart.invalidate()
            }
        }

        /**
         * Applies the builder to this holder's chart with the shared line width, a translucent
         * grid colour, black, the line styles for the flag, and three switches, one of which is
         * the accessibility flag.
         */
        private fun setupLineData(
            builder: LineChartBuilder,
            timeSeriesReportModel: TimeSeriesReportModel,
            b: Boolean
        ) {
            val chart = binding.lineChart
            // setAlphaComponent with 100 keeps the neutral colour at 100 of 255 alpha, about 39
            // percent opacity.
            builder.setupChart(
                chart, lineWidth,
                ColorUtils.setAlphaComponent(
                    getColorCompat(
                        getContext(),
                        R.color.neutral_9
                    ), 100
                ),
                Color.BLACK,
                getLineStyles(timeSeriesReportModel, getContext(), b),
                false, b, true
            )
        }

        private fun getLineColor() =
            getColorCompat(getContext(), R.color.chart_line_color)


        /**
         * Replaces the left y-axis and x-axis renderers with the shared factory versions, both
         * using the left-axis transformer, removes extra offsets and installs an index-based label
         * formatter.
         */
        private fun setupAxes(
            chart: LineChart,
            timeSeriesReportModel: TimeSeriesReportModel
        ) {
            val leftAxisTransformer: Transformer =
                chart.getTransformer(YAxis.AxisDependency.LEFT)

            chart.rendererLeftYAxis = createYAxisRenderer(
                getContext(),
                "",
                chart.viewPortHandler,
                leftAxisTransformer,
                chart.axisLeft
            )
            chart.setExtraOffsets(0f, 0f, 0f, 0f)
            chart.xAxisRenderer = createLineXAxisRenderer(
                getContext(),
                chart.viewPortHandler,
                leftAxisTransformer,
                chart.xAxis
            )
            val xLabels = timeSeriesReportModel.xLabels
            // Each x value is truncated to an index into the labels. Example: 2.7 becomes index 2,
            // while -1 or an index past the end yields an empty label.
            chart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                xLabels.getOrNull(value.toInt()) ?: ""
            }
        }

        fun getBinding() = binding

        /**
         * Order matters: data is set up before axis labels and the y-axis maximum are read, and
         * the touch listener is cleared only after the highlight check has used it.
         */
        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {
            val chart = binding.lineChart


            // Clears any custom legend entries from a previous bind before the builder adds this
            // series.
            chart.legend.resetCustom()
            chart.legend.setWordWrapEnabled(true)

            getErrorView().visibility = View.GONE
            chart.visibility = View.VISIBLE

            // A preference that has not been set yet counts as disabled.
            val initialValue = getPreferenceLiveData().value
            val builder = LineChartBuilder(
                timeSeriesReportModel,
                getContext(),
                initialValue ?: false
            )
            binding.lineChart.contentDescription =
                getContext().getString(R.string.row_line_chart, timeSeriesReportModel.chartTitle)

            // The holder's context must be a LifecycleOwner, or the cast throws. The observer
            // stays registered until the next bind or until that owner is destroyed.
            preferenceObserver?.let { getPreferenceLiveData().removeObserver(it) }
            // The observer captures this bind's builder and model, so a later preference change
            // rebuilds exactly the series now shown.
            preferenceObserver = Observer<Boolean> { isEnabled ->
                onPreferenceChanged(builder, this, timeSeriesReportModel, chart, isEnabled)
            }.also { getPreferenceLiveData().observe(getContext() as LifecycleOwner, it) }
            // Must run before setupYAxisLabels below, which reads chart.yMax from the data set
            // here.
            setupLineData(builder, timeSeriesReportModel, initialValue ?: false)
            chart.axisLeft.setXOffset(dpToPixels(0))

            // The label setup receives the rounded data maximum. Example: a yMax of 41.6 is passed
            // as 42.
            setupYAxisLabels(chart.axisLeft, chart.yMax.roundToInt())
            // Tap and drag highlighting are off because a tap on the card opens the redirection
            // instead.
            chart.isHighlightPerDragEnabled = false
            chart.isHighlightPerTapEnabled = false

            chart.axisRight.isEnabled = false
            chart.legend.isEnabled = false
            chart.xAxis.setDrawLabels(true)

            setupAxes(chart, timeSeriesReportModel)

            chart.axisLeft.textColor = getColorCompat(
                getContext(),
                R.color.chart_label_color
            )
            chart.axisLeft.setXOffset(dpToPixels(-5))
            chart.axisLeft.setGridLineWidth(
                getContext().resources.getDimension(R.dimen.line_width)
            )
            chart.axisLeft.setGridColor(
                ColorUtils.setAlphaComponent(
                    getColorCompat(
                        getContext(),
                        R.color.neutral_9
                    ), 100
                )
            )

            // the created renderer is not applied
            createYAxisRenderer(
                getContext(),
                "",
                binding.lineChart.viewPortHandler,
                binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT),
                binding.lineChart.axisLeft
            )

            // Y labels are formatted from the model through BarChartUtils with a compact duration
            // formatter.
            chart.axisLeft.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return BarChartUtils.formatAxisValue(getContext(), timeSeriesReportModel, value, CompactDurationFormatter())
                }
            }

            // The axis starts at zero unless the series has negative values; in that case the
            // minimum is left to the chart.
            if (!timeSeriesReportModel.isNegativeValueExists)
                chart.axisLeft.axisMinimum = 0f

            // The chart data must contain at least one data set and the first must be a
            // LineDataSet, or this line throws.
            val lineDataSet = getDataSets(chart)
                .first() as LineDataSet

            // Since bind later sets the touch listener to null, this branch only runs when a
            // listener was present on entry; it marks the first point of data set 0.
            if (canHighlight(chart)
                && chart.onTouchListener != null
            ) {
                chart.setDrawMarkers(true)
                chart.highlightValue(lineDataSet.values.first().x, 0)
            }

            // Styles the first line data set of this chart.
            styleLineDataSet(
                binding.lineChart,
                lineDataSet
            )


            // Multi-line charts need a category colour per line and a separate legend list; single
            // lines hide the list.
            if (timeSeriesReportModel.isMultiLine) {
                updateChartHeight()
                setLineCategoryColors(
                    chart,
                    timeSeriesReportModel.categories,
                    getLineColor()
                )
                legendAdapter.setLegends(
                    chart.legend.entries.toList(),
                    getClickListener()
                )
                setLayoutManagerLegend(legendAdapter)
            } else {
                // The application context's font scale is compared, so at or above the large scale
                // the chart gets the accessibility height.
                if (getContext()
                        .applicationContext.resources.configuration.fontScale >= FontScale.Large.scale
                )
                    getChart().layoutParams.height =
                        getContext().resources.getDimension(R.dimen.time_series_height_line_accessibility)
                            .toInt()
                binding.list?.visibility = View.GONE
            }

            // Zoom, clicks, focus and touch on the chart are turned off so the card itself
            // receives the tap.
            chart.isScaleEnabled = false
            chart.isClickable = false
            chart.isFocusable = false
            chart.onTouchListener = null


            // Taps on the card run the redirection for the item stored by the latest bind.
            binding.card.setOnClickListener(getClickListener())
        }

        override fun getContainer(): View = binding.container

        override fun getTitleView(): TextView = binding.lineChartTitle

        override fun getErrorView(): TextView = binding.errorMessageView

        override fun getChart(): LineChart = binding.lineChart

        override fun getLegendRecycler(): RecyclerView? = binding.list


    }

    /**
     * Bar chart card. It swaps between a highlight renderer and a plain one according to the
     * accessibility preference, builds bar data, and shows a legend list for bar charts that are
     * not regular.
     */
    class BarViewHolder(
        private val binding: ChartCardBinding,
        actionListener: ActionModelListener?,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        performanceTraceRepository: PerformanceTraceDispatcher,
        itemCount: Int
    ) : BaseTimeSeriesViewHolder(
        binding.root,
        actionListener,
        documentRepository,
        chartAccessibilityPreferenceManager,
        performanceTraceRepository,
        itemCount
    ) {

        companion object {
            /**
             * Bar width in x units; with one unit between bars this leaves a gap of 0.4 between
             * neighbours.
             */
            private const val BAR_WIDTH = 0.6f
        }

        private val legendAdapter = ChartLegendAdapter(getContext(), ChartType.Bar, chartAccessibilityPreferenceManager)

        private var barChartDashPatterns = getBarPatterns(getContext())
        private var preferenceObserver: Observer<Boolean>? = null


        init {
            binding.list?.adapter = legendAdapter
            binding.list?.isNestedScrollingEnabled = false
        }

        /**
         * Returns false when the current renderer already matches the flag: BarHighlightRenderer
         * for enabled, and for disabled a renderer that is both PlainBarRenderer and
         * BarChartRenderer. In every other case it returns true.
         */
        private fun shouldRebuildRenderer(b: Boolean): Boolean {
            if (b) {
                if (getChart().renderer is BarHighlightRenderer)
                    return false
            } else {
                if (getChart().renderer is PlainBarRenderer
                    && getChart().renderer is BarChartRenderer
                ) {
                    return false
                }
            }
            return true
        }


        /**
         * Rebuilds the renderer and the data only when the renderer does not match; category
         * colours and legends are reapplied for bar charts that are not regular, then the chart
         * redraws.
         */
        private fun onPreferenceChanged(
            holder: BarViewHolder,
            chart: BarChart,
            timeSeriesReportModel: TimeSeriesReportModel,
            barChart: BarReportModel,
            isEnabled: Boolean
        ) {

            if (holder.shouldRebuildRenderer(isEnabled)) {
                holder.setupRenderer(isEnabled)

                // New data replaces the old, so the bar width is set again; without it the
                // library's default width would apply.
                chart.data = holder.buildData(timeSeriesReportModel as BarReportModel, isEnabled)
                    .also { it.barWidth = BAR_WIDTH }

                if (!barChart.isRegularBar) {
                    setBarCategoryColors(
                        chart,
                        timeSeriesReportModel.categories,
                        holder.getLineColor()
                    )

                    holder.legendAdapter.setLegends(
                        chart.legend.entries.toList(),
                        holder.getClickListener()
                    )

                    holder.setLayoutManagerLegend(holder.legendAdapter)
                }

                chart.invalidate()
            }
        }

        /**
         * Wraps the builder's data sets in BarData, passing the line colour, the highlight colour,
         * an empty list and the accessibility flag.
         */
        fun buildData(barReportModel: BarReportModel, b: Boolean): BarData {

            return BarData(
                BarChartBuilder(
                    barReportModel,
                    getLineColor(), getHighlightColor(),
                    emptyList()
                )
                    .buildDataSets(false, b)
            )
        }

        /**
         * The renderer is chosen before data is set, so the first draw already uses the style that
         * matches the preference.
         */
        private fun setupRenderer(b: Boolean) {
            val chart = binding.barChart
            chart.renderer = if (b) {
                BarHighlightRenderer(
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                )
            } else
                PlainBarRenderer(
                    getContext(),
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                )
        }

        /**
         * The neutral colour at alpha 100 of 255, the same tint used for the grid lines.
         */
        fun getHighlightColor() =
            ColorUtils.setAlphaComponent(
                getColorCompat(
                    getContext(),
                    R.color.neutral_9
                ), 100
            )

        /**
         * Base bar colour; setBarCategoryColors also receives it for categorised bars.
         */
        fun getLineColor() =
            getColorCompat(getContext(), R.color.chart_line_color)

        /**
         * Needs chart.data already set, because it reads the data's x range. At most 15 labels are
         * used, matching the 15-unit visible range set in bindChart.
         */
        fun setupXAxis(timeSeriesReportModel: TimeSeriesReportModel) {
            val chart = getChart()
            val labels = timeSeriesReportModel.xLabels.take(15)
            val leftAxisTransformer: Transformer =
                chart.getTransformer(YAxis.AxisDependency.LEFT)

            chart.xAxis.apply {
                setGranularity(1f)
                // Half a unit of padding on each side keeps the outer bars fully inside the axis.
                // Example: xMin 0 and xMax 4 give an axis from -0.5 to 4.5, while each 0.6-wide
                // bar spans 0.3 either side of its x.
                axisMinimum = (chart.data as BarData).xMin - 0.5f
                axisMaximum = (chart.data as BarData).xMax + 0.5f
                setLabelCount(labels.size)

            }

            chart.xAxisRenderer = createBarXAxisRenderer(
                chart,
                getContext(),
                chart.viewPortHandler,
                leftAxisTransformer,
                chart.xAxis,
                labels
            )

        }

        /**
         * Order: highlighter and observer, then renderer and data, then axis and label setup that
         * reads the data, then the x-axis, legends and touch settings.
         */
        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {
            val chart = binding.barChart

            chart.legend.resetCustom()
            chart.legend.setWordWrapEnabled(true)
            binding.barChart.contentDescription = getContext().getString(R.string.row_bar_chart, timeSeriesReportModel.chartTitle)
            val barReportModel = timeSeriesReportModel as BarReportModel
            getErrorView().visibility = View.GONE
            chart.visibility = View.VISIBLE

            // A new highlighter is set on every bind, bound to this chart.
            chart.highlighter = BarHighlighter(chart)

            val initialB = getPreferenceLiveData().value ?: false

            // The observer from the previous bind is removed first so only this bind's model
            // reacts to preference changes.
            preferenceObserver?.let { getPreferenceLiveData().removeObserver(it) }
            preferenceObserver = Observer<Boolean> { isEnabled ->
                onPreferenceChanged(this, chart, timeSeriesReportModel, barReportModel, isEnabled)
            }.also { getPreferenceLiveData().observe(getContext() as LifecycleOwner, it) }

            // The renderer is set before the data so the first draw matches the initial
            // preference.
            setupRenderer(initialB)

            val data = buildData(barReportModel, initialB)
            data.barWidth = BAR_WIDTH

            chart.data = data

            // Pixels divided by density gives the dp value that the axis text size expects.
            // Example: 24 px at density 2 gives 12.
            val textSizeFloat = (
                    getContext().resources.getDimension(R.dimen.point_text_size)
                            / getContext().resources.displayMetrics.density
                    )

            chart.axisLeft.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return BarChartUtils.formatAxisValue(getContext(), timeSeriesReportModel, value, CompactDurationFormatter())
                }
            }
            chart.apply {
                axisLeft.textColor = getColorCompat(getContext(), R.color.chart_label_color)
                axisLeft.textSize = textSizeFloat
                setupYAxisLabels(axisLeft, yMax.roundToInt())
                isHighlightPerDragEnabled = false
                isHighlightPerTapEnabled = false
                axisRight.isEnabled = false
                legend.isEnabled = false
                description.isEnabled = false
                // A colour of 0 is fully transparent, so the chart's own legend draws no text; the
                // separate legend list shows the categories instead.
                legend.textColor = 0
                xAxis.setDrawGridLines(false)
                axisLeft.setDrawAxisLine(false)
                xAxis.setDrawAxisLine(false)
                axisLeft.setXOffset(dpToPixels(2))
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                // Dashed grid with dashes of dpToPixels(5) and gaps of dpToPixels(10), starting at
                // phase 0.
                axisLeft.enableGridDashedLine(dpToPixels(5), dpToPixels(10), 0f)
                axisLeft.setGridLineWidth(
                    getContext().resources
                        .getDimension(R.dimen.line_width)
                )
                axisLeft.setGridColor(
                    ColorUtils
                        .setAlphaComponent(
                            getColorCompat(
                                getContext(),
                                R.color.neutral_9
                            ), 100
                        )
                )

                setDrawBorders(false)
                legend.isEnabled = false
                xAxis.setDrawLabels(true)
                isScaleEnabled = false
                // Bars always grow from zero.
                axisLeft.axisMinimum = 0f
                isFitBars = true
            }

            // Must follow chart.data, because the axis range comes from the data's x minimum and
            // maximum.
            setupXAxis(timeSeriesReportModel)

            // At most 15 x units are visible at once, matching the 15 labels kept in setupXAxis.
            chart.setVisibleXRangeMaximum(15f)
            // Bar charts that are not regular get a taller chart, per-category colours and the
            // legend list; regular bars hide the list.
            if (!barReportModel.isRegularBar) {
                updateChartHeight()
                setBarCategoryColors(
                    chart,
                    timeSeriesReportModel.categories,
                    getLineColor()
                )
                legendAdapter.setLegends(
                    chart.legend.entries.toList(),
                    getClickListener()
                )
                setLayoutManagerLegend(legendAdapter)
            } else
                getLegendRecycler()?.visibility = View.GONE

            // Drag, touch, click and focus on the chart are disabled so the card's listener
            // handles taps.
            chart.isDragEnabled = false
            chart.onTouchListener = null
            chart.isClickable = false
            chart.isFocusable = false

            binding.card.setOnClickListener(getClickListener())
        }

        override fun getContainer(): View = binding.rowBarContainer

        override fun getTitleView(): TextView = binding.barChartTitle

        override fun getErrorView(): TextView = binding.errorMessageView

        override fun getChart(): BarChart = binding.barChart

        override fun getLegendRecycler(): RecyclerView? = binding.list

    }

    /**
     * Donut chart card built on PieChart. It keeps its data builder, swaps between an accessible
     * and a plain renderer, and shows categories in a centred flexbox legend list instead of the
     * chart's own legend.
     */
    class DountViewHolder(
        private val binding: ChartDountBinding,
        actionListener: ActionModelListener?,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        performanceTraceRepository: PerformanceTraceDispatcher,
        itemCount: Int
    ) : BaseTimeSeriesViewHolder(
        binding.root,
        actionListener,
        documentRepository,
        chartAccessibilityPreferenceManager,
        performanceTraceRepository,
        itemCount
    ) {

        private val legendAdapter = ChartLegendAdapter(getContext(), ChartType.Donut, chartAccessibilityPreferenceManager)
        /**
         * Replaced on every buildData call; it holds the builder of the most recent data.
         */
        private var dountChartDataBuilder : DountChartDataBuilder ?= null
        private var preferenceObserver: Observer<Boolean>? = null

        init {
            binding.legendList.adapter = legendAdapter
            // Disable nested scrolling for the legend RecyclerView so that it doesn't interfere with parent scrolling.
            binding.legendList.isNestedScrollingEnabled = false
        }

        /**
         * Builds the data sets through DountChartDataBuilder, passing the line colour, the
         * highlight colour, an empty list, the overflow colour and true, and styles the first set.
         */
        fun buildData(dountReportModel: DountReportModel, b: Boolean): PieData {
            dountChartDataBuilder = DountChartDataBuilder(
                dountReportModel, getLineColor(),
                getHighlightColor(),
                emptyList(),
                getColorCompat(
                    getContext(),
                    R.color.dount_more
                ),
                true
            )
            // The builder must return at least one set, and its first set must be a PieDataSet, or
            // the casts and first() throw.
            val pieDataSets = dountChartDataBuilder!!.buildDataSets(b) as List<IPieDataSet>
            val pietDataSet = pieDataSets.first() as PieDataSet
            // Slice values are not drawn, slices touch with no gap, a highlighted slice shifts out
            // by 5 and highlighting is allowed.
            pietDataSet.setDrawValues(false)
            pietDataSet.setSliceSpace(0f)
            pietDataSet.setSelectionShift(5f)
            pietDataSet.setHighlightEnabled(true)
            // Only the first data set is used for the pie.
            return PieData(
                pieDataSets.first()
            )
        }

        fun getBinding() = binding

        /**
         * False when the renderer already matches: the accessible renderer for enabled, and for
         * disabled either the plain donut renderer or a BarChartRenderer. Any other renderer
         * returns true.
         */
        private fun shouldRebuildRenderer(b: Boolean): Boolean {
            if (b) {
                if (getChart().renderer is DountChartRenderer)
                    return false
            } else {
                if (getChart().renderer is DountChartRendererPlain ||
                    getChart().renderer is BarChartRenderer
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * The accessible renderer also receives the context and a dash pattern provider; the plain
         * one needs only the chart's animator and viewport.
         */
        private fun setupRenderer(b: Boolean) {
            val chart = binding.dountChart
            chart.renderer = if (b) {
                DountChartRenderer(
                    getContext(),
                    DashPattern(getContext()),
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                )
            } else
                DountChartRendererPlain(
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                )
        }

        fun getHighlightColor() =
            ColorUtils.setAlphaComponent(
                getColorCompat(
                    getContext(),
                    R.color.neutral_9
                ), 100
            )

        fun getLineColor() =
            getColorCompat(getContext(), R.color.chart_line_color)


        /**
         * A new flexbox manager is built on each call; items, justification and content all get
         * the same value, 2.
         */
        fun setupLayoutManager() {
            val flexboxLayoutManager = object : FlexboxLayoutManager(getContext()) {
                override fun canScrollVertically(): Boolean {
                    // With flexWrap 0 it scrolls vertically only when the main axis is horizontal;
                    // otherwise it stops scrolling when a horizontal list fits within the width of
                    // the legend list's parent.
                    return if (flexWrap == 0) isMainAxisDirectionHorizontal()
                    else !(isMainAxisDirectionHorizontal() && width <= (getBinding().legendList.parent as View).width)
                }
            }
            flexboxLayoutManager.setAlignItems(2)
            flexboxLayoutManager.setJustifyContent(2)
            flexboxLayoutManager.setAlignContent(2)
            binding.legendList.layoutManager = flexboxLayoutManager
        }


        /**
         * Binds subtitle and descriptions, registers the preference observer, then sets renderer
         * and data before styling the donut, filling the legend list and routing taps to the card.
         */
        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {
            binding.card.contentDescription = timeSeriesReportModel.chartTitle
            binding.subtitle.visibility = View.VISIBLE
            val chart = binding.dountChart

            chart.legend.resetCustom()
            chart.legend.setWordWrapEnabled(true)
            val dountReportModel = timeSeriesReportModel as DountReportModel
            getErrorView().visibility = View.GONE
            chart.visibility = View.VISIBLE

            // A null formatter config or duration flag counts as false; its negation goes to
            // setDonutCenterText.
            val enableHighllight =
                dountReportModel.formattersConfig?.yAxisDuration ?: false
            val initialB = getPreferenceLiveData().value ?: false
            binding.dountChart.contentDescription =
                getContext().getString(
                    R.string.row_dount_chart,
                    timeSeriesReportModel.chartTitle
                )
            preferenceObserver?.let { getPreferenceLiveData().removeObserver(it) }
            // On a real change it rebuilds data and renderer, resets the centre text, refills the
            // legends, hides entry labels and relayouts the legend list, then redraws.
            preferenceObserver = Observer<Boolean> { isEnabled ->
                if (shouldRebuildRenderer(isEnabled)) {
                    chart.data = buildData(dountReportModel, isEnabled)
                    setupRenderer(isEnabled)
                    setDonutCenterText(
                        chart,
                        dountReportModel.formattersConfig?.unitFormat,
                        !enableHighllight
                    )
                    legendAdapter.setLegends(chart.legend.entries.toList(), getClickListener())
                    chart.setEntryLabelColor(0)
                    setupLayoutManager()
                    chart.invalidate()
                }
            }.also { getPreferenceLiveData().observe(getContext() as LifecycleOwner, it) }

            // Renderer first, then data, so the first draw uses the style that matches the
            // preference.
            setupRenderer(initialB)
            val data = buildData(dountReportModel, initialB)
            chart.data = data

            chart.apply {
                // Slices are drawn as percentages of the total rather than as raw values.
                setUsePercentValues(true)
                description.isEnabled = false
                dragDecelerationFrictionCoef = 0.95f
                centerText = ""
                setCenterTextSize(getContext().resources.getDimension(R.dimen.hole_text_size))
                setCenterTextColor(getColorCompat(getContext(), R.color.hole_text_color))
                isDrawHoleEnabled = true
                holeColor = Color.WHITE
                // The hole covers 58 percent of the radius and the translucent ring reaches 61
                // percent, leaving a 3 percent halo around the hole.
                holeRadius = 58f
                transparentCircleRadius = 61f
                setDrawCenterText(true)
                isRotationEnabled = false
                isHighlightPerTapEnabled = false
                rotationAngle = 0f
                isRotationEnabled = false
                legend.isEnabled = false
                // This later assignment replaces the 0 set above, so the first slice starts at the
                // top.
                rotationAngle = -90f
                // Entry labels are transparent; slice names appear only in the legend list.
                setEntryLabelColor(Color.TRANSPARENT)
                setEntryLabelTextSize(14f)
                onTouchListener = null
                isClickable = true

                setDonutCenterText(
                    chart,
                    dountReportModel.formattersConfig?.unitFormat,
                    !enableHighllight
                )

            }


            // The chart's own legend is disabled, but its entries are still read here to fill the
            // separate legend list.
            legendAdapter.setLegends(chart.legend.entries.toList(), getClickListener())
            setupLayoutManager()

            // Click and focus on the chart are turned off at the end, so the card's listener
            // handles taps.
            chart.isClickable = false
            chart.isFocusable = false
            binding.card.setOnClickListener(getClickListener())
        }

        override fun getContainer(): View = binding.container

        override fun getTitleView(): TextView = binding.dountChartTitle

        override fun getErrorView(): TextView = binding.errorMessageView

        override fun getChart(): PieChart = binding.dountChart

        override fun clearExtras() {
            // hides the subtitle that only the donut row has
            binding.subtitle.visibility = View.GONE
        }

        /**
         * A pie has no x-axis, so the shared bind skips colouring x-axis labels.
         */
        override fun getXAxisOrNull(): XAxis? = null

        /**
         * Never null here, so the base updateChartHeight always sees this legend list.
         */
        override fun getLegendRecycler(): RecyclerView = binding.legendList

    }

    /**
     * Attached by setLayoutManagerLegend; on each draw it trims the legend adapter after the last
     * fully visible entry of the horizontal list.
     */
    class LegendScrollDecoration(
        private val adapter: ChartLegendAdapter,
        private val linearLayoutManager: LinearLayoutManager
    ) : RecyclerView.ItemDecoration() {

        /**
         * Runs on every draw of the legend list. With no fully visible entry the position is -1,
         * the index becomes 0 and nothing is removed.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            // drops the legends after the last completely visible one
            val lastVisibleItemPosition =
                linearLayoutManager.findLastCompletelyVisibleItemPosition()
            // Example: if entry 3 is the last fully visible one, the index is 4, and
            // removeLegendsFrom(4) is called when the list has a child view at index 4.
            val index = lastVisibleItemPosition + 1
            if (index != RecyclerView.NO_POSITION && index > 0 && parent.getChildAt(index) != null) {
                (parent.adapter as? ChartLegendAdapter)?.removeLegendsFrom(index)
            }
        }


    }

    //endregion


}
