/*
 * Shows a chart report in a retained fragment backed by ChartViewModel. The view model is created
 * in onAttach, before onCreateView uses it, and it loads the document and exposes LiveData for the
 * title, errors, the report and the loading state. Each new report, and each accessibility change,
 * goes through showChart, which rebuilds the MapViewListenerFactory presentation with the view
 * model's filter, categories, range and accessibility flag. chartListener sends chart interactions
 * back to the view model. onStop saves the chart's scale and scroll offset into the view model,
 * and onPause asks it to skip the next refresh after an orientation change.
 */
package app.chart

import com.github.mikephil.charting.highlight.Highlight
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.actions.FavoriteScreenViewModel
import app.databinding.ChartBinding
import app.document.FavoriteScreenFragment
import app.util.DrawableUtil
import app.util.NetworkSecurityUtil
import com.github.mikephil.charting.data.Entry
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.general.UrlModel
import input.InputUtils
import logging.Logger
import javax.inject.Provider

/** Fragment that will show the details of a chart report. */
class ChartTemplateFragment : FavoriteScreenFragment() {

    /**
     * 0 means no orientation has been recorded yet, which keeps the onPause check from firing.
     * Configuration uses 1 for portrait and 2 for landscape.
     */
    private var resumedOrientation = 0
    private var configOrientation = 0

    /**
     * Created in onCreateView, which runs after the first onAttach. onAttach therefore checks
     * isInitialized before using it.
     */
    lateinit var presentation: MapViewListenerFactory
    lateinit var viewModel: ChartViewModel
    lateinit var binding: ChartBinding
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker>

    /**
     * Routes chart callbacks to the view model. A tapped series runs the header action, and the
     * selection is stored as chartFilter so the next showChart reapplies it. setLoading is
     * ignored.
     */
    private val chartListener = (object : ChartView {
        override fun setCategoryEnabled(category: ChartCategory, enabled: Boolean) {
            viewModel.setCategoryChecked(category, enabled)
        }

        override fun isHighlighted() = viewModel.hasHeaderRedirect()

        override fun showSeries(timeSeriesReportModel: TimeSeriesReportModel,
                                dataSeriesEntry: DataSeriesEntry) {
            showActionFor(dataSeriesEntry)
        }

        override fun highlightEntry(entry: Entry?, highLight: Highlight?) {
            viewModel.chartFilter = ChartSelection(entry, highLight)
        }

        override fun setLoading(enabled: Boolean) = Unit
    })

    private var firstCreate = true

    /** Set once the fragment-lifecycle observers are registered, since this instance is retained. */
    private var observersAdded = false

    /**
     * Depends on binding, so it only works after onCreateView. It is called again each time the
     * fragment is unhidden.
     */
    private fun setupActionBar() {
        if (activity == null) {
            return
        }
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)
        activity.supportActionBar?.also {
            configureActionBar(it, binding.toolbarLayout.toolbarTitle)
        }
    }

    /**
     * Shows the given report.
     *
     * @param report the report to show.
     */
    private fun showChart(report: ChartReportModel, accessibilityEnabled: Boolean) {
        // Only time-series reports refresh the view model's categories before the chart is built.
        if (report is TimeSeriesReportModel){
            viewModel.updateCategories(report)
        }

        // Each call rebuilds the presentation from view-model state, so the filter, categories and
        // range carry over across redraws and configuration changes.
        presentation.withChartView(chartListener).withChartFilter(viewModel.chartFilter)
                .withCategories(viewModel.categories)
                .withRange(viewModel.rangeMinValue, viewModel.rangeStepValue)
                .withAccessibility(accessibilityEnabled)
                .show(report, viewModel.performanceTraceRepository)
    }

    private fun setupRefresh() {
        // postValue delivers the loading flag on the main thread later, not synchronously.
        viewModel.loadingMediator.postValue(true)
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadData()
        }
    }

    private fun initViewModel() {
        // Because the provider is scoped to this fragment, a retained instance gets the same
        // ChartViewModel back. Parameters are set on every attach, but reloadDocument runs only
        // when no report has been loaded yet.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ChartViewModel::class.java).apply {
                    setParamsAndLoad(documentId, documentParams, documentContext,
                            previousDocumentId, loadFromOfflineCache = false, screenId = favoriteId)
                    chartReport ?: reloadDocument()
                }
        // onAttach runs on every reattach of this retained instance. Without this flag, each
        // attach would register duplicate fragment-scoped observers.
        if (!observersAdded) {
            observersAdded = true
            viewModel.templateLiveData.observe(this,
                    Observer { onTitleChanged(it) })
            viewModel.errors.observe(this,
                    Observer { e -> onError(e) })
            viewModel.chartReportLiveData.observe(this,
                    Observer { onReportChanged(it) })
            viewModel.loadingLiveData.observe(this,
                    Observer { onLoadingChanged(it) })
        }
        retainInstance = true
    }

    private fun onTitleChanged(template: TemplateModel) {
        binding.toolbarLayout.toolbarTitle.text = template.title
        setBackButtonDescription(template.title)
    }

    /**
     * Only the MAM-blocked error produces a toast; every other error is ignored here.
     */
    private fun onError(e: Exception) {
        when (e) {
            is IntentFactory.MAMBlockedException -> Toast.makeText(context, R.string.data_leakage_prevented,
                    Toast.LENGTH_LONG).show()
        }
    }

    private fun onReportChanged(report: ChartReportModel) {
        // Accessibility counts as off until its LiveData has a value.
        showChart(report, viewModel.accessibilityLiveData.value ?: false)
    }

    /**
     * The message is hidden while loading. When loading ends it is shown only if the chart is
     * empty and hasMultiplePoints holds for the current orientation; otherwise its visibility is
     * left as it was.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            binding.messageLayout?.visibility = View.GONE
        } else if (viewModel.isChartEmpty() && viewModel.hasMultiplePoints(resources.configuration.orientation)) {
            binding.messageLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Redraws the current report with the new accessibility setting; does nothing if no report has
     * been loaded yet.
     */
    private fun onEnabledChanged(accessibilityEnabled: Boolean) {
        viewModel.chartReport?.apply {
            showChart(this, accessibilityEnabled)
        }
    }

    /**
     * The menu item passes null to get the general header action instead of one tied to a series.
     */
    private fun showActionFor(
        dataSeriesEntry: DataSeriesEntry?) {
        val action = viewModel.getChartHeaderAction(dataSeriesEntry)
        action?.apply { performAction(action) }
    }

    /**
     * Reloads when online or when NetworkSecurityUtil reports the cache as enabled; the chart
     * state is reset and presentation marked as a first load beforehand. Otherwise the refresh
     * spinner is stopped and the offline error shown.
     */
    private fun reloadData() {
        val cacheEnabled = context?.let { NetworkSecurityUtil.isEnabled(it) } ?: false
        if (ConnectivityUtils.isOnline() || cacheEnabled) {
            viewModel.resetChartState()
            presentation.setFirstLoad(true)
            viewModel.reloadDocument()
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
            showOfflineError()
        }
    }

    override fun onRedirectionAccepted(url: String?, confirmationType: String) {
        appseeAnalyticsTracker.get()?.trackConfirmationAction(url, confirmationType)
    }

    override fun getTemplateType(): String {
        return AnalyticsTracker.ScreenType.CHART_TEMPLATE.screenValue
    }

    override fun createViewModel(): FavoriteScreenViewModel {
        return viewModel
    }

    /**
     * The presentation update must come before initViewModel. On the first attach presentation is
     * not initialized, so viewModel is not read before it exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this::presentation.isInitialized) {
            presentation.setFirstLoad(viewModel.chartReport == null)
        }
        initViewModel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configOrientation = newConfig.orientation
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The item is added only when the template is a ChartTemplateModel whose header button
        // isHidden is exactly false, so a null button or flag adds nothing. Its group and id must
        // match the check in onOptionsItemSelected.
        if (viewModel.template is ChartTemplateModel && (viewModel.template as ChartTemplateModel).chartHeaderButton?.isHidden == false) {
            menu.add(Menu.FIRST + 199, Menu.FIRST, 18, context?.getString(R.string.action_navigate))
                    .apply {
                        context?.let {
                            val listIcon = DrawableUtil.getTintedDrawable(it,
                                    com.zennetec.nowchat.R.color.white,
                                    R.drawable.ic_list)
                            listIcon?.let { icon -> setIcon(icon) }
                            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        }
                    }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // True on a fresh creation, false when saved state is being restored.
        firstCreate = savedInstanceState == null
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart_template,
                container, false)
        binding.setViewModel(viewModel)
        binding.setScreenHandler(this)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.progressBar.setProgress(0)
        // The second argument is true only when there is no saved state.
        presentation = MapViewListenerFactory(binding, savedInstanceState == null)
        setupActionBar()
        // Scoped to viewLifecycleOwner, so this observer is dropped with the view and added again
        // on each onCreateView, unlike the fragment-scoped observers.
        viewModel.accessibilityLiveData.observe(viewLifecycleOwner, Observer { accessibilityEnabled ->
            onEnabledChanged(accessibilityEnabled)
        })
        setupRefresh()
        return binding.root
    }

    /**
     * When shown again, rebinds the action bar and runs a pending refresh once, clearing the flag
     * so it does not repeat.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setupActionBar()
            if (viewModel.isRefreshing){
                reloadData()
                viewModel.setRefreshing(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.groupId == Menu.FIRST + 199 && item.itemId == Menu.FIRST) {
            showActionFor(null)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Example: resumed in portrait (1), then changed to landscape (2), so the next refresh is
        // skipped.
        if (resumedOrientation != configOrientation && configOrientation != 0
                && resumedOrientation != 0) {
            viewModel.setSkipNextRefresh(true)
        }
    }

    override fun onResume() {
        super.onResume()
        resumedOrientation = resources.configuration.orientation
    }

    override fun onStop() {
        super.onStop()
        // Saves range values only when InputUtils.isEnabled is false. scaleX and scaleY belong to
        // whatever getChartView returns, and nothing is saved if that is null.
        if (!InputUtils.isEnabled(context)) {
            val report = viewModel.chartReport
            if (null != report) {
                val pieChart = presentation.getChartView(report)
                val entry = presentation.getChartScrollOffset(report)
                pieChart?.apply {
                    viewModel.setRangeValues(scaleX, scaleY, entry)
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.debug("setUserVisibleHint: $isVisibleToUser")
    }

    /**
     * Reads the list written by newInstance under the same key and unwraps it from its parcel
     * form.
     */
    override fun getDocumentParams(): List<ParamValue<*>>? {
        return ParamValue.unwrapParcelList(argumentsBundle.getParcelable("DOCUMENT_PARAMS"))
    }

    override fun handlesBackPressed(): Boolean {
        return false
    }

    override fun buildUrlModel(url: String?): UrlModel? {
        return null
    }

    companion object {
        /**
         * The bundle keys must match what the base class and getDocumentParams read. The params
         * are wrapped so the list can be stored as one Parcelable.
         */
        @JvmStatic
        fun newInstance(documentId: String, params: List<ParamValue<*>>?,
            documentContext: String?, previousDocumentId: String?, favoriteId: String?): ChartTemplateFragment {
            val fragment = ChartTemplateFragment()
            val bundle = Bundle()
            bundle.putString("DOCUMENT_ID", documentId)
            bundle.putString("FAVORITE_ID", favoriteId)
            bundle.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params))
            bundle.putString("DOCUMENT_CONTEXT", documentContext)
            bundle.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            fragment.setCachedArguments(bundle)
            return fragment
        }
    }
}
