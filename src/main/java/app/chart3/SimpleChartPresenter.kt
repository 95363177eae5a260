/*
 * Renders a single-series time-series report on the main line chart and its linked viewer, with no
 * legend. bindReport hides the empty view and calls renderReport. renderReport configures the
 * chart and axes, gives the viewer the data sets, and installs a selection listener that stores
 * the tapped entry in the inherited selection field. It then restores any earlier selection and
 * finishes rendering. Tapping empty space clears the selection and the highlight instead of
 * keeping them.
 */
package app.chart3

import android.view.View
import app.chart.allDataSetsSingleValue
import app.chart.ChartSelection
import app.chart.ChartView
import app.databinding.ChartBinding
import com.github.mikephil.charting.data.Entry
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Presenter for a simple (non-categorized) single-line chart.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class SimpleChartPresenter(
    binding: ChartBinding,
    interactive: Boolean,
    listener: ChartView,
    minValue: Float?,
    maxValue: Float?,
    selection: ChartSelection?,
) : BaseChartPresenter(binding, listener, minValue, maxValue, selection, interactive) {

    override fun bindReport(report: TimeSeriesReportModel, animate: Boolean) {
        super.bindReport(report, animate)
        binding.emptyView.visibility = View.GONE
        renderReport(report)
    }

    fun renderReport(report: TimeSeriesReportModel) {
        // Bring zoom controls to the front, otherwise, they might appear behind the chart.
        binding.zoomControls.bringToFront()
        prepareChart()
        applyReportSettings(report)

        val roomBuilder = RoomBuilder(report, context)
        roomBuilder.configureChart(
            binding.lineChart,
            showXAxisOnly,
            highlightColor,
            showLastPointLabel,
            lineColor,
            false,
            isAccessible
        )

        setYAxisTitle(report.ytitle.orEmpty())
        binding.lineChart.xAxis.setValueFormatter(SimpleXLabelFormatter(report.xLabels))
        setupYAxis(report)

        val lineDataSets = roomBuilder.createDataSets(
            report,
            context.resources.getDimension(R.dimen.sparkline_line_width),
            lineColor,
            highlightColor,
            isAccessible
        )
        binding.lineChartViewer.setData(LineData(lineDataSets))
        binding.lineChartViewer.syncSparkline(binding.lineChart)

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            // When allDataSetsSingleValue is true, markers stay drawn even with nothing selected;
            // otherwise they are hidden. In both cases the selection and the highlight are then
            // cleared.
            override fun onNothingSelected() {
                if (binding.lineChart.allDataSetsSingleValue()) {
                    binding.lineChart.setDrawMarkers(true)
                } else {
                    binding.lineChart.setDrawMarkers(false)
                }
                updateSelectedEntry(null)
                clearHighlight()
            }

            // Entries without a DataSeriesEntry payload are ignored. The tapped entry is always
            // used directly, even when it is not a visible point.
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                if (entry != null && entry.data is DataSeriesEntry) {
                    val selectedEntry = entry.data
                    showSelectionLabel(report, selectedEntry as DataSeriesEntry)
                    binding.lineChart.setDrawMarkers(true)
                    selection = ChartSelection(entry, highlight)
                    highlightEntry(entry, highlight)
                }
            }
        })

        // createDataSets must return a non-empty list here, because first() throws on an empty
        // one.
        val dataSets = lineDataSets as MutableList<LineDataSet>
        val lineDataSet = dataSets.first()

        setupLatestValue(lineDataSet, report.showLatest)
        if (report.isNegativeValueExists.not()) {
            binding.lineChart.axisLeft.setAxisMinimum(0f)
        }

        setupMarker(lineDataSet)

        // Pinch zoom works only along the x axis.
        binding.lineChart.setScaleYEnabled(false)

        // The visible range is limited only when allDataSetsSingleValue is false.
        if (binding.lineChart.allDataSetsSingleValue().not()) {
            setupVisibleRange(report)
        }

        refreshViewport()
        binding.lineChart.setExtraOffsets(0f, 0f, 0f, 0f)

        // The selection is restored before finishRendering is called.
        restoreSelection()
        finishRendering()
    }
}
