package app.chart3

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import app.chart.BarChartUtils
import app.chart.ChartSelection
import app.chart.ChartView
import app.chart.CustomMarkerView
import app.chart.VerboseDurationFormatter
import app.chart.createScoreGradient
import app.chart.createYAxisTitleRenderer
import app.chart.getChartTitleOrYAxisTitle
import app.chart.getScoreEntries
import app.chart.getScoreLineColor
import app.chart.getTargetEntries
import app.databinding.ChartBinding
import app.util.AccessibilityUtil
import app.util.dpToPx
import app.util.getColorCompat
import com.github.mikephil.charting.data.Entry
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.chart.Direction
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.zennetec.sdk.rest.models.clp.chart.time.FormattersConfig
import com.zennetec.sdk.rest.models.clp.chart.time.SeriesFrequency
import input.InputUtils
import java.text.DecimalFormat
import java.util.Locale
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class LatestScoreChartView(
	val binding: ChartBinding,
	private val chartListener: ChartView,
	private val chartDataSource: ChartSelection?
) {

	/**
	 * Assigned on every bind before anything reads it; TimeAxisValueFormatter and bindHeader
	 * format x values through it, so bind must set it before applyLatestData and configureChart
	 * run.
	 */
	lateinit var seriesFrequency: SeriesFrequency
	lateinit var timeSeriesData: List<Data>
	lateinit var targetData: List<Data>
	/**
	 * May stay uninitialized when showLatest is false and the data source has no selected entry,
	 * which is why the chart code checks isInitialized before re-highlighting it.
	 */
	lateinit var selectedPoint: Data

	private val context = binding.root.context
	/**
	 * Formats a ratio as a percent with one decimal place, so 0.2 becomes "20.0%".
	 */
	private val percentFormat = DecimalFormat("#.0%")

	private val headerBinding = binding.headerLayoutPaScore
	private val headerRoot = headerBinding.root
	private val titleView = headerBinding.title
	private val subtitleView = headerBinding.subtitle
	private val scoreView = headerBinding.score
	private val changeView = headerBinding.change
	private val changeDescriptionView = headerBinding.changeDescription
	private val targetDescriptionView = headerBinding.targetDescription
	private val changeIndicatorView = headerBinding.changeIndicator
	private val clearHeaderView = headerBinding.tvClearHeader

	/**
	 * Axis formatter that maps chart x values back to period labels through the owner's
	 * seriesFrequency, which it reads at format time rather than capturing it.
	 */
	class TimeAxisValueFormatter(
		private val values: List<Data>,
		private val owner: LatestScoreChartView
	) : ValueFormatter() {
		override fun getFormattedValue(value: Float): String {
			// With one point, every label shows that point's own x whatever the axis value, which
			// pairs with the centered single label set in configureChart.
			val timeValue = when {
				values.size == 1 -> values.last().x
				else -> value.toLong()
			}
			return owner.seriesFrequency.format(timeValue)
		}
	}

	/**
	 * Order matters: data, targets and frequency are stored first because the header and chart
	 * code read them, and both are skipped for an empty series because applyLatestData calls
	 * last().
	 */
	fun bind(report: LatestScoreModel, animate: Boolean) {
		timeSeriesData = extractData(report)
		targetData = extractTargets(report)

		seriesFrequency = resolveFrequency(report)
		// Set before the data check, so a report with no points still shows a title; it is empty
		// when there are no datasets.
		titleView.text = report.datasets.firstOrNull()?.name ?: ""

		if (timeSeriesData.isNotEmpty()) {
			applyLatestData(report)
			configureChart(report, animate)
		}
	}

	/**
	 * Replaces every "{0}" placeholder with the number, so "{0} pts" and "12" give "12 pts"; a
	 * null format returns the number unchanged.
	 */
	private fun applyUnitFormat(base: String, unitFormat: String?): String {
		return unitFormat?.let { format ->
			format.replace("{0}", base)
		} ?: base
	}

	private fun extractData(model: LatestScoreModel): List<Data> = model.data

	/**
	 * Only the first dataset's targets are used; a missing dataset or target list yields an empty
	 * list, which later hides the target line of the header.
	 */
	private fun extractTargets(model: LatestScoreModel): List<Data> {
		val datasets = model.datasets.firstOrNull()
		return datasets?.targets?.data ?: emptyList()
	}

	/**
	 * Matches the configured name case-insensitively against the enum names, so "daily" resolves
	 * to DAILY; a null, empty or unmatched value also falls back to DAILY.
	 */
	private fun resolveFrequency(model: LatestScoreModel): SeriesFrequency {
		val frequencyValue = model.formattersConfig?.frequency
		return frequencyValue?.takeIf { it.isNotEmpty() }
			?.let { value ->
				SeriesFrequency.values().lastOrNull {
					it.name.lowercase(Locale.getDefault()) == value.lowercase(Locale.getDefault())
				}
			} ?: SeriesFrequency.DAILY
	}

	/**
	 * The fallback differs by caller: axis labels pass 1, the header passes 0.
	 */
	private fun resolvePrecision(model: LatestScoreModel, fallback: Int): Int {
		return model.firstStyleConfiguration?.decimalPrecision ?: fallback
	}

	private fun configureChart(model: LatestScoreModel, animate: Boolean) {

		binding.lineChart.setBackgroundColor(Color.TRANSPARENT)

		if (animate) binding.lineChart.animateY(
			1500,
			Easing.EaseInOutQuad
		)


		binding.lineChart.setHighlightPerDragEnabled(true)
		binding.lineChart.setHighlightPerTapEnabled(true)
		binding.lineChart.setScaleYEnabled(false)

		binding.lineChart.axisRight.setEnabled(false)
		binding.lineChart.axisLeft.setDrawAxisLine(false)

		// Forces exactly four evenly spaced y labels when input settings call for fewer labels.
		if (InputUtils.shouldLimitAxisLabels(context)) {
			binding.lineChart.axisLeft.setLabelCount(4, true)
		}

		binding.lineChart.axisLeft.enableGridDashedLine(dpToPx(2), dpToPx(10), 0f)
		binding.lineChart.axisLeft.setGridLineWidth(
			context.resources.getDimension(R.dimen.line_width)
		)
		binding.lineChart.axisLeft.setGridColor(
			ColorUtils.setAlphaComponent(
				context.getColorCompat(R.color.neutral_9),
				100
			)
		)
		binding.lineChart.axisLeft.setXOffset(dpToPx(-10))

		binding.lineChart.setRendererLeftYAxis(
			createYAxisTitleRenderer(
				context,
				model.getChartTitleOrYAxisTitle(),
				binding.lineChart.viewPortHandler,
				binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT),
				binding.lineChart.axisLeft
			)
		)


		binding.lineChart.xAxis.setYOffset(
			context.resources.getDimension(R.dimen.x_label_offset)
		)
		binding.lineChart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
		binding.lineChart.xAxis.setDrawGridLines(false)
		binding.lineChart.xAxis.setGranularityEnabled(true)
		binding.lineChart.xAxis.setDrawAxisLine(false)

		binding.lineChart.legend.setEnabled(false)
		binding.lineChart.setDrawBorders(false)
		binding.lineChart.description.setText("")

		val entrySet = buildSeriesLine(model)
		// Built from model.data, the same list stored in timeSeriesData, so single-point detection
		// here agrees with the entry count checks below.
		val timeAxisFormatter = TimeAxisValueFormatter(model.data, this)

		binding.lineChart.xAxis.setValueFormatter(timeAxisFormatter)
		binding.lineChart.axisLeft.setValueFormatter(object : ValueFormatter() {
			override fun getAxisLabel(value: Float, axis: AxisBase?): String {
				return BarChartUtils.formatNumber(
					value.toDouble(),
					context,
					resolvePrecision(model, 1)
				)
			}
		})

		val markerColor = model.getScoreLineColor(context)
		val markerView = CustomMarkerView(
			context,
			R.layout.custom_marker_view_layout,
			listOf(markerColor)
		)

		binding.lineChart.setMarker(markerView)

		val sparkLine = buildSeriesLineAlt(model)
		// The viewer gets its own LineDataSet with the same styling, rather than sharing entrySet
		// with the main chart.
		binding.lineChartViewer.setData(LineData(sparkLine))

		binding.lineChartViewer.syncSparkline(binding.lineChart)

		binding.lineChart.setOnChartValueSelectedListener(
			object : OnChartValueSelectedListener {

				override fun onNothingSelected() {
					binding.lineChart.setDrawMarkers(false)
					// Re-highlights the last selected point with the listener call turned off, so
					// tapping empty space keeps the selection line visible while hiding the
					// marker.
					if (::selectedPoint.isInitialized) {
						binding.lineChart.highlightValue(
							selectedPoint.x.toFloat(),
							0,
							false
						)
					}
				}

				override fun onValueSelected(e: Entry?, h: Highlight?) {
					e?.let { entry ->
						binding.lineChart.setDrawMarkers(true)
						// The cast expects each entry's data payload to be its point's x as a
						// Long; any other payload throws a ClassCastException. The entry is
						// matched by timestamp, not by position.
						val index = timeSeriesData.indexOfFirst { it.x == entry.data as Long }

						if (index >= 0) {
							val currentPoint = timeSeriesData[index]
							selectedPoint = currentPoint

							// The first point is compared with itself, so its change is zero.
							val previousPoint =
								if (index > 0) timeSeriesData[index - 1] else timeSeriesData[0]

							showPoint(selectedPoint, h)

							bindHeader(
								model,
								selectedPoint,
								previousPoint
							)
						}
					}
				}
			}
		)
		// Adjacent x labels are spaced at least one seriesFrequency.milliseconds() apart in x
		// units.
		binding.lineChart.xAxis.setGranularity(
			seriesFrequency.milliseconds()
		)

		// The score line is dataset index 0 and the target line index 1, which is why highlights
		// elsewhere pass index 0.
		binding.lineChart.setData(LineData(entrySet, buildStepSeries(model)))
		val size = entrySet.values.size

		// Below five points, one label per point is forced; a single point also gets a centered
		// label.
		if (size < 5) {
			binding.lineChart.xAxis.setLabelCount(size, true)
			if (size == 1) {
				binding.lineChart.xAxis.setCenterAxisLabels(true)
			}
		}

		binding.lineChart.axisLeft.setAxisMinimum(0f)
		adjustXAxisZoom(entrySet)

		val bottomPadding = dpToPx(1)
		binding.lineChart.setExtraOffsets(0f, 0f, 0f, bottomPadding)

		// Restores a selection carried over from applyLatestData or an earlier tap after the data
		// has been replaced.
		if (::selectedPoint.isInitialized) {
			binding.lineChart.highlightValue(
				selectedPoint.x.toFloat(),
				0
			)
		}

		when {
			// Zoom gestures go to the sparkline handler only when there is more than one point; a
			// single point cannot be scaled.
			!hasSingleEntry(entrySet) -> {
				binding.lineChart.setOnChartGestureListener(
					SparklineGestureHandler(binding)
				)
			}

			else -> binding.lineChart.setScaleEnabled(false)
		}

		binding.resetZoomLayout.bringToFront()
		binding.resetZoomButton.setOnClickListener { onResetClicked(it) }
	}

	private fun buildSeriesLine(model: LatestScoreModel): LineDataSet {
		val entrySet = LineDataSet(model.getScoreEntries(), "")
		val lineColor = model.getScoreLineColor(context)

		entrySet.setFillDrawable(model.createScoreGradient(context))
		entrySet.setHighLightColor(context.getColorCompat(R.color.neutral_9))
		entrySet.setColor(lineColor)
		entrySet.setLineWidth(1f)
		entrySet.setDrawHorizontalHighlightIndicator(false)
		entrySet.setDrawValues(false)
		entrySet.setDrawCircles(false)
		entrySet.setDrawFilled(true)

		return entrySet
	}

	/**
	 * Draws targets as a stepped line with highlighting disabled, so taps only ever select score
	 * entries.
	 */
	private fun buildStepSeries(model: LatestScoreModel): LineDataSet {
		val entrySet = LineDataSet(model.getTargetEntries(), "")

		entrySet.setColor(context.getColorCompat(com.zennetec.nowchat.R.color.neutral_18))
		entrySet.setLineWidth(1f)
		entrySet.setHighlightEnabled(false)
		entrySet.setMode(LineDataSet.Mode.STEPPED)
		entrySet.setDrawValues(false)
		entrySet.setDrawCircles(false)

		return entrySet
	}

	private fun buildSeriesLineAlt(model: LatestScoreModel): LineDataSet {
		val entrySet = LineDataSet(model.getScoreEntries(), "")
		val lineColor = model.getScoreLineColor(context)

		entrySet.setFillDrawable(model.createScoreGradient(context))
		entrySet.setHighLightColor(context.getColorCompat(R.color.neutral_9))
		entrySet.setColor(lineColor)
		entrySet.setLineWidth(1f)
		entrySet.setDrawHorizontalHighlightIndicator(false)
		entrySet.setDrawValues(false)
		entrySet.setDrawCircles(false)
		entrySet.setDrawFilled(true)

		return entrySet
	}

	/**
	 * Resets both the main chart and the viewer, then hides the reset control until a gesture
	 * shows it again.
	 */
	private fun onResetClicked(view: View) {
		binding.lineChart.fitScreen()
		binding.lineChartViewer.resetZoom()
		binding.resetZoomLayout.visibility = View.GONE
	}

	/**
	 * With showLatest the newest point is selected; otherwise, without a data source, the header
	 * is cleared and no point is selected. A data source's selected entry then overrides
	 * selectedPoint, while the header is always bound to the newest point and the one before it.
	 */
	private fun applyLatestData(model: LatestScoreModel) {

		if (model.showLatest) {
			selectedPoint = timeSeriesData.last()
		} else if (chartDataSource == null) {
			resetHeader()
			return
		}

		chartDataSource?.selectedEntry()?.let {
			selectedPoint = Data(
				it.x.toLong(),
				it.y.toDouble()
			)
		}

		val latestIndex = timeSeriesData.lastIndex
		// With only one point both indices are 0, so the change shown is zero.
		val previousIndex = if (latestIndex > 0) latestIndex - 1 else 0

		bindHeader(
			model,
			timeSeriesData[latestIndex],
			timeSeriesData[previousIndex]
		)
	}

	@SuppressLint("SetTextI18n", "StringFormatInvalid")
	private fun bindHeader(
		model: LatestScoreModel,
		currentValue: Data?,
		previousValue: Data?
	) {
		// An error message replaces the header, yet the code below still fills the header views
		// when data exists.
		clearHeaderView.visibility = View.GONE

		if (model.chartErrorMessage.isNotEmpty()) {
			binding.errorLayout.errorContainer.visibility = View.VISIBLE
			binding.errorLayout.errorMessage.text = model.chartErrorMessage
			headerRoot.visibility = View.GONE
		} else {
			binding.errorLayout.errorContainer.visibility = View.GONE
			headerRoot.visibility = View.VISIBLE
		}

		// Returning here leaves whatever text the header views already held.
		if (currentValue == null || previousValue == null || model.datasets.isEmpty()) {
			return
		}

		val precision = resolvePrecision(model, 0)
		val decimalFormatter = createDecimalFormat(precision)

		val dataset = model.datasets[0]
		titleView.text = dataset.name
		subtitleView.text = seriesFrequency.format(currentValue.x)

		val formattedValue = BarChartUtils.formatScore(
			context,
			model,
			currentValue.y,
			VerboseDurationFormatter()
		)
		scoreView.text = formattedValue

		val direction = dataset.scoreDetails.direction
		val rawChange = currentValue.y - previousValue.y
		val change = BarChartUtils.formatNumber(rawChange, context, precision)
		val changeColor = BarChartUtils.getChangeColor(
			context,
			rawChange,
			direction
		)

		// Cases in order: no change shows zero and 0%; otherwise the change is divided by the
		// previous value, e.g. 10 to 12 gives change 2 and 2/10 shown as "20.0%"; from a previous
		// value of 0 the raw change itself is formatted, e.g. 0 to 3 shows "300.0%".
		val changeText = when {
			rawChange == 0.0 -> "${decimalFormatter.format(0)} (0%)"
			previousValue.y != 0.0 -> "${trendArrow(rawChange)} $change (${percentFormat.format(rawChange / previousValue.y)})"
			currentValue.y != 0.0 -> "${trendArrow(rawChange)} $change (${percentFormat.format(rawChange)})"
			else -> "${trendArrow(rawChange)} ${decimalFormatter.format(rawChange)} (0%)"
		}

		changeView.text = changeText
		changeView.setTextColor(changeColor)

		changeDescriptionView.text =
			context.getString(
				R.string.pa_title,
				seriesFrequency.format(previousValue.x)
			)

		if (targetData.isEmpty()) {
			changeIndicatorView?.visibility = View.GONE
			targetDescriptionView.visibility = View.GONE
			return
		}

		// Takes the last target in list order whose x is not after the current point; with targets
		// sorted by time, that is the one in force at that point. None qualifies when all targets
		// are later.
		val lastTarget = targetData.lastOrNull { it.x <= currentValue.x }

		// Gap to target, signed so that a positive value means the score is on the good side
		val targetComparisonValue = when (direction) {
			// For Maximize, score 80 and target 90 give -10; for Minimize or None the same numbers
			// give 10.
			Direction.None, Direction.Minimize -> (lastTarget?.y ?: 0.0) - currentValue.y
			Direction.Maximize -> currentValue.y - (lastTarget?.y ?: 0.0)
			null -> 0.0
		}

		val targetChange = BarChartUtils.formatNumber(
			targetComparisonValue,
			context,
			precision
		)

		val formattedTarget = applyUnitFormat(
			targetChange,
			model.formattersConfig?.unitFormat
		)

		val targetLabel = formatValue(
			lastTarget,
			model.formattersConfig,
			precision
		)

		// No applicable target yields empty HTML, which also hides the change indicator below; a
		// zero target divides the gap by 1.0, so a gap of 5 shows "500.0%".
		val htmlText = when {
			lastTarget == null -> ""
			targetComparisonValue == 0.0 ->
				"Target <b>${truncateLabel(targetLabel)}</b> | " +
						"Gap <b>${truncateLabel(decimalFormatter.format(0))}</b> (0%)"

			lastTarget.y == 0.0 ->
				"Target <b>${truncateLabel(targetLabel)}</b> | " +
						"Gap <b>${truncateLabel(formattedTarget)}</b> (${percentFormat.format(targetComparisonValue / 1.0)})"

			else ->
				"Target <b>${truncateLabel(targetLabel)}</b> | " +
						"Gap <b>${truncateLabel(formattedTarget)}</b> (${percentFormat.format(targetComparisonValue / lastTarget.y)})"
		}

		targetDescriptionView.visibility = View.VISIBLE
		targetDescriptionView.text =
			HtmlCompat.fromHtml(
				htmlText,
				HtmlCompat.FROM_HTML_MODE_LEGACY
			)

		changeIndicatorView?.visibility =
			if (targetDescriptionView.text.isNotEmpty()) View.VISIBLE else View.GONE
	}


	/**
	 * Shows the clear-header view and blanks the value texts, but keeps the title.
	 */
	private fun resetHeader() {
		clearHeaderView.visibility = View.VISIBLE
		headerRoot.visibility = View.VISIBLE
		subtitleView.text = ""
		scoreView.text = ""
		changeView.text = ""
		changeDescriptionView.text = ""
		targetDescriptionView.text = ""
		changeIndicatorView?.visibility = View.GONE
	}

	/**
	 * Fixes exactly precision decimal places, so with precision 2 the zero shows as "0.00".
	 */
	private fun createDecimalFormat(precision: Int): DecimalFormat {
		return DecimalFormat().apply {
			minimumIntegerDigits = 1
			minimumFractionDigits = precision
			maximumFractionDigits = precision
		}
	}

	/**
	 * Zero counts as an increase and gets the up arrow.
	 */
	private fun trendArrow(value: Double): String =
		if (value >= 0) "▲" else "▼"

	private fun formatValue(
		data: Data?,
		formattersConfig: FormattersConfig?,
		precision: Int
	): String {

		// When the point and its y exist, valueFormatted is replaced by the number formatted to
		// precision with the unit format; a null point gives an empty string.
		var result = data?.valueFormatted ?: ""

		data?.y?.let { rawValue ->

			val formatted = BarChartUtils.formatNumber(
				rawValue,
				context,
				precision
			)

			val unitFormat = formattersConfig?.unitFormat

			result = applyUnitFormat(
				formatted,
				unitFormat
			)
		}

		return result
	}

	/**
	 * Two or fewer points get half a unit of padding on each side; otherwise the minimum
	 * horizontal scale is the larger of 4 and a quarter of the count, so 12 points give 4 and 40
	 * points give 10.
	 */
	private fun adjustXAxisZoom(entrySet: LineDataSet) {

		val entryCount = entrySet.values.size

		when {

			entryCount <= 2 -> {
				binding.lineChart.xAxis.setSpaceMin(0.5f)
				binding.lineChart.xAxis.setSpaceMax(0.5f)
			}

			else -> {

				val zoom = entryCount / 4f

				if (zoom <= 4f) {
					binding.lineChart.viewPortHandler.setMinimumScaleX(4f)
				} else {
					binding.lineChart.viewPortHandler.setMinimumScaleX(zoom)
				}
			}
		}
	}

	/**
	 * Forwards the point to the chart listener and announces its x and y labels for accessibility;
	 * the y label is the point's own valueFormatted.
	 */
	private fun showPoint(
		data: Data,
		highlight: Highlight?
	) {

		val xLabel = seriesFrequency.format(
			data.x
		)

		val yLabel = data.valueFormatted

		chartListener.highlightEntry(
			Entry(
				data.x.toFloat(),
				data.y.toFloat()
			),
			highlight
		)

		AccessibilityUtil.announceText(
			context,
			"x value $xLabel y value $yLabel"
		)
	}

	/**
	 * Labels over ten characters keep their first ten and gain "...", so "1,234,567.89" becomes
	 * "1,234,567....".
	 */
	private fun truncateLabel(label: String?): String {

		if (label.isNullOrEmpty()) {
			return ""
		}

		val maxLength = 10

		return if (label.length > maxLength) {
			label.substring(0, maxLength) + "..."
		} else {
			label
		}
	}

	private fun hasSingleEntry(entries: LineDataSet): Boolean {
		return entries.values.size == 1
	}
}
