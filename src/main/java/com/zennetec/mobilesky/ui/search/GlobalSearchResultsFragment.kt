/*
 * Shows global search results in one of two RecyclerViews: a grouped list that receives whole
 * result sets, and a flat list that loads more rows as the user scrolls. Callers set the query
 * fields through setters before the view exists, because onCreateView passes them to the view
 * model's search; later searches go through searchGlobally. The fragment observes the view model's
 * LiveData for results, errors, empty state, typo suggestions, sources and visibility, and redraws
 * the matching views. Clicks from either list are reported to analytics and the view model, then
 * either launch the item's action or push a screen onto the activity's destination stack. Source
 * chips and typo suggestions send input back to the view model or the typo listener.
 */
package com.zennetec.mobilesky.ui.search

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.analytics.AnalyticsTracker.EventName
import com.zennetec.sdk.analytics.AnalyticsTracker.PropertyKey
import com.zennetec.sdk.analytics.EventTracker
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.TypoHandler
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.general.Phone
import dagger.android.support.DaggerFragment
import app.data2.SdkManager
import app.databinding.GlobalSearchResultsFragmentBinding
import app.search.destinations.GlobalSearchResultsNavigator
import app.document.PhoneOptionsDialogFragment.PhoneOption
import app.document.PhoneOptionsDialogFragment.PhoneOptionListener
import app.globalsearch.GlobalSearchResultsAdapter
import app.globalsearch.GlobalSearchSeeAllFragment
import app.globalsearch.GlobalSearchResultsViewModel
import app.globalsearch.GlobalSearchResultsViewModel.GlobalSearchResults
import app.globalsearch.GlobalSearchResultsViewModel.ViewState
import app.globalsearch.ListItemsConsumer
import app.globalsearch.SGVItemClickListener
import app.globalsearch.StringConsumer
import javax.inject.Provider
import javax.inject.Inject
import logging.Logger
import app.debugdrawer2.PerformanceTraceDispatcher
import app.sgv.list.SgvListAdapter
import app.sgv.list.SgvListAdapter.ListItem
import app.sgv.list.SgvListAdapter.SgvActionListener
import app.sgv.list.SgvListAdapter.SgvRowItem
import app.theme.ThemeColors2
import app.indoormap.ui.DynamicMenuHost
import app.indoormap.ui.EmptyStateViewFactory
import app.util.EndlessScrollListener

/**
 * Global Search Results Fragment Loads SearchResults ListTemplateItem via Recycler View   List is
 * grouped - Use the Grouped Adapter, non-grouped use the shared SGV adapter
 */
internal class GlobalSearchResultsFragment :
  DaggerFragment(),
  ListItemsConsumer,
  SGVItemClickListener,
  EndlessScrollListener.OnLoadMoreListener,
  EmptyStateViewFactory.ActionClickListener,
  PhoneOptionListener {

  /**
   * Used in onCreateView to obtain the fragment-scoped GlobalSearchResultsViewModel.
   */
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Both adapters are built in onCreate rather than per view, so the same instances are reattached
   * when the view is recreated.
   */
  private lateinit var groupedAdapter: GlobalSearchResultsAdapter
  private lateinit var nonGroupedAdapter: SgvListAdapter
  private lateinit var viewModel: GlobalSearchResultsViewModel
  private lateinit var binding: GlobalSearchResultsFragmentBinding
  private lateinit var actionManager: ActionManager
  /**
   * Set in setupNonGroupedList. The results observer resets it after flat-list updates so that
   * scrolling can request another page.
   */
  private var scrollListener: EndlessScrollListener? = null
  /**
   * Must be set through setTypoListener before the user taps a typo suggestion, because
   * applyCorrectedQuery and applyOriginalQuery read it without a check.
   */
  private lateinit var searchTypoListener: StringConsumer

  @Inject lateinit var analyticsTrackingHelper: EventTracker

  @Inject lateinit var globalSearchResultsNavigationHandler: GlobalSearchResultsNavigator

  @Inject lateinit var themeColors: ThemeColors2

  @Inject lateinit var performanceTraceRepository: PerformanceTraceDispatcher

  @Inject lateinit var serviceNow: SdkManager

  @Inject lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker>

  @Inject lateinit var emptyStateViewFactory: EmptyStateViewFactory

  @Inject lateinit var intentFactory: IntentFactory

  /**
   * These query inputs are read only when onCreateView calls viewModel.search, so changing them
   * afterwards does not start a new search.
   */
  private var searchQuery: String? = null
  private var searchScope: String? = null
  private var searchSources: List<GlobalSearchSource>? = null
  /**
   * Public and also passed to recordClick as the click's search term, next to the term taken from
   * the view model's analytics components.
   */
  var searchTerm: String? = null
  private var searchFilter: String? = null
  private var filtered = false

  // region Lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    groupedAdapter = GlobalSearchResultsAdapter(themeColors)
    nonGroupedAdapter = SgvListAdapter(themeColors)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The provider is scoped to this fragment, so the view model outlives view recreation, but
    // search is still called again on each onCreateView.
    viewModel =
      ViewModelProvider(this, viewModelFactory).get(GlobalSearchResultsViewModel::class.java)
    viewModel.search(
      searchQuery,
      searchScope,
      searchSources,
      searchTerm,
      searchFilter,
      filtered
    )
    binding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_global_search_results,
        container,
        false
      )
    binding.setResultsViewModel(viewModel)
    binding.setSearchViewModel(themeColors)
    binding.lifecycleOwner = viewLifecycleOwner
    // Recreated with each view, using this fragment and its tag; both list click paths launch
    // actions through it.
    actionManager = ActionManager(this, getTag())
    return binding.root
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Hiding clears the typo banner so it does not reappear when the fragment is shown again, and
    // tells the view model it is hidden.
    if (hidden) {
      binding.typoSuggestionContainer.visibility = View.GONE
      viewModel.onHidden()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupGroupedList()
    setupNonGroupedList()
    observeViewModel()
    // Errors, empty state, sources and source visibility each get their own observer, all tied to
    // the view lifecycle so they stop when the view is destroyed.
    viewModel.getViewState().observe(getViewLifecycleOwner(), ::showSearchError)
    viewModel.getEmptyState().observe(getViewLifecycleOwner(), ::showEmptyState)
    viewModel.getFilters().observe(getViewLifecycleOwner(), ::updateSources)
    viewModel.hasVisibleResults().observe(getViewLifecycleOwner(), ::setSourcesVisible)
  }

  // endregion
  fun trackItemClick(listTemplateItem: SGVItem?, actionModel: ActionModel?, position: Int) {
    // Analytics and the view model are only notified when both the search term and the context
    // application id are present. Within that, onResultClicked also needs a non-null item.
    val analyticsComponents = viewModel.analyticsComponents
    val componentSearchTerm = analyticsComponents?.searchTerm
    val contextApplicationId = analyticsComponents?.contextApplicationId

    if (componentSearchTerm != null && contextApplicationId != null) {
      analyticsTrackingHelper.recordClick(
        contextApplicationId,
        searchTerm,
        componentSearchTerm,
        position,
        listTemplateItem?.clickedSignal
      )
      if (listTemplateItem != null) {
        viewModel.onResultClicked(
          position,
          componentSearchTerm,
          listTemplateItem,
          actionModel
        )
      }
    }
  }

  // region Setup

  private fun setupGroupedList() {
    binding.groupedResultsView.layoutManager = LinearLayoutManager(requireContext())
    groupedAdapter.listItemsConsumer = this
    groupedAdapter.itemClickListener = this
    binding.groupedResultsView.adapter = groupedAdapter
  }

  private fun setupNonGroupedList() {
    val manager = LinearLayoutManager(requireContext())
    binding.nonGroupedResultsView.layoutManager = manager
    nonGroupedAdapter.setActionListener(
      object : SgvActionListener<SGVItem> {
        override fun onItemSelected(item: SGVItem) {
          // The position counts row items only, skipping loaders. For [row A, row B, loader],
          // tapping B gives index 1. An item not found gives -1 and the click is ignored.
          val index =
            nonGroupedAdapter.items
              .filterIsInstance<SgvRowItem>()
              .map { it.item }
              .indexOf(item)
          if (index == -1) {
            return
          }
          onItemClick(item, index)
        }

        override fun onActionTriggered(
          item: SGVItem,
          actionModel: ActionModel,
          isSwipeAction: Boolean
        ) {
          val index =
            nonGroupedAdapter.items
              .filterIsInstance<SgvRowItem>()
              .map { it.item }
              .indexOf(item)
          if (index == -1) {
            return
          }

          // Records the click with the triggered action before launching it, so the analytics call
          // receives the same action model.
          trackItemClick(item, actionModel, index)
          actionManager.launchAction(actionModel, null, "", "")
        }

        override fun onMoreActionsTriggered(itemModel: SGVItem, rowActions: List<ActionButtonModel>) {}

        // Every row is reported as clickable, whatever its content.
        override fun isItemClickable(itemModel: SGVItem): Boolean {
          return true
        }
      }
    )
    nonGroupedAdapter.setTracker(performanceTraceRepository)
    // Session properties are read once here, when the list is set up.
    nonGroupedAdapter.setProperties(serviceNow.getSessionProperties())
    binding.nonGroupedResultsView.adapter = nonGroupedAdapter
    // Shares the list's layout manager so it can tell when the end is near, then calls onLoadMore
    // on this fragment.
    val listener = EndlessScrollListener(manager, this)
    scrollListener = listener
    binding.nonGroupedResultsView.addOnScrollListener(listener)
  }

  private fun observeViewModel() {
    viewModel.getResults().observe(
      getViewLifecycleOwner()
    ) { results: GlobalSearchResults? ->
      if (results?.isGrouped == true) {
        // Grouped results replace the adapter content in one step, and the scroll state is reset
        // because the flat list is not in use.
        scrollListener?.resetState()
        groupedAdapter.updateResults(results)
      } else {
        // Only the first group of non-grouped results is shown. A null result or a missing group
        // clears the list.
        val group = results?.groupWrapper?.firstOrNull()
        if (results == null || group == null) {
          // reset the list and return early.
          nonGroupedAdapter.updateItems(emptyList(), emptyList())
          nonGroupedAdapter.notifyDataSetChanged()
          scrollListener?.resetState()
          return@observe
        }

        // Each result becomes a row, with a loader row after them while the next page is loading.
        // For example, 20 items still loading produce 21 entries.
        val items = ArrayList<ListItem>()

        for (item in group.globalSearchResultsGroup.items) {
          items.add(ListItem.sgvItem(item))
        }

        if (group.isLoadingNextPage) {
          items.add(ListItem.loader())
        }

        // updateItems reports whether the current scroll position should be kept. That result
        // decides the scroll-to-top step below.
        val preserveScroll = nonGroupedAdapter.updateItems(items, results.itemViews)

        // Only after a page has finished loading: jump to the top if the list was already at the
        // top and the adapter did not ask to keep the scroll, then reset the listener so the next
        // page can trigger.
        if (!group.isLoadingNextPage) {
          if (scrollListener?.isAtTop() == true && !preserveScroll) {
            binding.nonGroupedResultsView.scrollToPosition(0)
          }
          scrollListener?.resetState()
        }
      }
    }

    viewModel.getTypoHandler().observe(
      getViewLifecycleOwner()
    ) { typo: TypoHandler? -> showTypoSuggestion(typo) }
  }

  fun setSearchSources(searchSources: List<GlobalSearchSource>?) {
    this.searchSources = searchSources
  }

  fun setSearchFilter(searchFilter: String?) {
    this.searchFilter = searchFilter
  }

  fun setSearchScope(searchScope: String?) {
    this.searchScope = searchScope
  }

  fun setSearchQuery(searchQuery: String?) {
    this.searchQuery = searchQuery
  }

  fun setTypoListener(listener: StringConsumer) {
    this.searchTypoListener = listener
  }

  // endregion
  fun setFiltered(filtered: Boolean) {
    this.filtered = filtered
  }
  // region Public API
  fun searchGlobally(globalSearchTerm: String, globalSearch: Boolean) {
    // Needs viewModel, so it may only be called after onCreateView has run.
    viewModel.searchFor(globalSearchTerm, globalSearch)
  }

  // region Events

  override fun onItemClick(item: SGVItem?, position: Int) {
    // Same analytics path as trackItemClick, but with no action model passed to onResultClicked.
    val analyticsComponents = viewModel.analyticsComponents
    val componentSearchTerm = analyticsComponents?.searchTerm
    val contextApplicationId = analyticsComponents?.contextApplicationId
    if (componentSearchTerm != null && contextApplicationId != null) {
      analyticsTrackingHelper.recordClick(
        contextApplicationId,
        searchTerm,
        componentSearchTerm,
        position,
        item?.clickedSignal
      )
      if (item != null) {
        viewModel.onResultClicked(
          position,
          componentSearchTerm,
          item,
          null
        )
      }
    }
    // Only ListTemplateItem results lead to an action or navigation. Other items stop after
    // analytics.
    if (item !is ListTemplateItem) {
      return
    }
    // An item's own action takes precedence over generic result navigation.
    if (item.actionModel != null) {
      actionManager.launchAction(item.actionModel, null, null, null)
    } else {
      globalSearchResultsNavigationHandler.navigateToResult(navigator, item)
    }
  }

  override fun onActionClicked(actionModel: ActionModel) {
    Logger.log("onActionButtonClicked: $actionModel")
  }

  override fun accept(t: SGVGroup<ListTemplateItem>?) {
    // A null group or group id ends the "see all" request. Otherwise the screen is built from the
    // current query's term and config app id, the group title and the context application id.
    val id = t?.id ?: return
    val currentQuery = viewModel.currentQuery
    val searchTerm = currentQuery?.globalSearchTerm
    val configAppId = currentQuery?.globalSearchConfigAppId
    val title = t.title
    val contextAppId = viewModel.analyticsComponents?.contextApplicationId
    val screen: StaticDestinationScreen =
      GlobalSearchSeeAllFragment.create(
        searchTerm,
        id,
        configAppId,
        title,
        contextAppId
      )
    // Nothing is pushed when no destination stack is available.
    navigator?.push(screen)
  }

  override fun onLoadMore(page: Int, totalItemsCount: Int) {
    viewModel.loadNextPage()
  }

  // endregion
  // region Helpers
  private val navigator: DestinationStack?
    get() {
      // A destination stack exists only when the hosting activity is a DynamicMenuHost and its
      // provider returns one.
      val appContainer = activity
      return if (appContainer is DynamicMenuHost) {
        appContainer.getDestinationStackProvider()?.get()
      } else {
        null
      }
    }

  private fun updateSourceChips() {
    // With zero or one source there is nothing to choose between, so the chips are removed and the
    // row is hidden.
    if (searchSources == null || searchSources!!.size <= 1) {
      binding.chipGroup.removeAllViews()
      binding.sourcesScroll.visibility = View.GONE
      return
    }
    // The listener is removed before rebuilding, so the check() calls made while restoring the
    // selection do not trigger analytics or refineSearch.
    binding.chipGroup.setOnCheckedChangeListener(null)
    binding.chipGroup.removeAllViews()
    binding.sourcesScroll.visibility = View.VISIBLE
    // Checked chips get a white background and unchecked chips get the theme's primary color.
    val colorStates =
      arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
    val colors = intArrayOf(Color.WHITE, themeColors.primary)
    val colorList = ColorStateList(colorStates, colors)
    for (source in searchSources!!) {
      val chip = Chip(requireActivity())
      chip.text = source.name
      // The tag carries the source so the checked-change listener can map a chip id back to its
      // GlobalSearchSource.
      chip.tag = source
      chip.isClickable = true
      chip.isCheckable = true
      chip.chipBackgroundColor = colorList
      binding.chipGroup.addView(chip)
      // The chip whose source id equals the view model's selected source starts out checked.
      if (viewModel.getSelectedGlobalSearchSource() == source.id) {
        binding.chipGroup.check(chip.id)
      }
    }

    // Unchecking every chip gives NO_ID, so filter is null: no analytics event, and refineSearch
    // receives null.
    binding.chipGroup.setOnCheckedChangeListener { group: ChipGroup, checkedId: Int ->
      val filter =
        if (checkedId != View.NO_ID) group.findViewById<View>(checkedId)?.tag
          as? GlobalSearchSource else null
      if (filter != null) {
        trackSourceTapped(filter)
      }
      viewModel.refineSearch(filter?.id)
    }
  }

  private fun trackSourceTapped(source: GlobalSearchSource) {
    // Sends the source name as the event value, or an empty string when the name is null.
    appseeAnalyticsTracker.get()?.addEvent(
      EventName.SEARCH_PILLS_TAPPED.eventString,
      mapOf(PropertyKey.VALUE.keyString to source.name.orEmpty())
    )
  }

  override fun onOptionSelected(phoneOption: PhoneOption?, phone: Phone?) {
    var intent: Intent? = null
    try {
      // Dialing records a phone-call event and builds a phone intent. Any other option, including
      // null, builds an SMS intent.
      intent =
        if (PhoneOption.DIAL_NUMBER == phoneOption) {
          appseeAnalyticsTracker.get()?.trackPhoneCall()
          intentFactory.createPhoneIntent(phone)
        } else {
          intentFactory.createSmsIntentWithPolicy(phone)
        }
    } catch (e: IntentFactory.MAMBlockedException) {
      // A policy block shows a toast and stops before any intent is resolved.
      Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show()
      return
    }

    if (intent == null) {
      return
    }

    // With no context or package manager, componentName stays null and the "no app" toast is
    // shown.
    val componentName =
      if (context == null || context!!.packageManager == null) {
        null
      } else {
        intent.resolveActivity(context!!.packageManager)
      }

    if (componentName != null) {
      // Wraps the intent in a chooser so the user picks the handling app.
      context?.startActivity(Intent.createChooser(intent, context?.getString(R.string.chooser_title_universal)))
    } else {
      Toast.makeText(context, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show()
    }
  }

  // endregion
  private fun showSearchError(viewState: ViewState?) {
    // Only the ERROR state shows a snackbar. Other states leave the view unchanged.
    if (viewState == ViewState.ERROR) {
      val errorAlert =
        SnackbarAlerts.createErrorAlert(
          context?.getString(R.string.err_fetching_global_search_results)
        )
      errorAlert.show(binding.root)
    }
  }

  private fun showEmptyState(emptyState: EmptyStateModel?) {
    // The footer is cleared on every emission, so a null model leaves it empty. A null view from
    // the factory also leaves it empty.
    binding.footerLayout.removeAllViews()
    if (emptyState != null) {
      val emptyStateView: View =
        emptyStateViewFactory.createEmptyStateView(emptyState, context, this) ?: return
      binding.footerLayout.addView(emptyStateView)
    }
  }

  private fun showTypoSuggestion(typo: TypoHandler?) {
    // Hidden first so that a stale suggestion disappears when the new one is null or incomplete.
    binding.typoSuggestionContainer.visibility = View.GONE
    if (typo == null) {
      return
    }
    val correctedQuery = typo.correctedQuery
    val definedQuery = typo.originalQuery
    // Both queries must be non-empty. Otherwise the container stays hidden.
    if (!correctedQuery.isNullOrEmpty() && !definedQuery.isNullOrEmpty()) {
      binding.typoSuggestionContainer.visibility = View.VISIBLE
      // Each query is wrapped in emphasis and bold markup. The apply methods read the displayed
      // text, which drops the markup, so only the query string is passed on.
      binding.showingResultsTextView.text =
        Html.fromHtml("<em><b>$correctedQuery</b></em>", Html.FROM_HTML_MODE_LEGACY)
      binding.originalQueryText.text =
        Html.fromHtml("<em><b>$definedQuery</b></em>", Html.FROM_HTML_MODE_LEGACY)
      binding.showingResultsTextView.setOnClickListener { applyCorrectedQuery() }
      binding.originalQueryText.setOnClickListener { applyOriginalQuery() }
    }
  }

  private fun updateSources(filters: List<GlobalSearchSource>?) {
    // New sources replace searchSources and then the chip row is rebuilt from them.
    setSearchSources(filters)
    updateSourceChips()
  }

  private fun setSourcesVisible(isVisible: Boolean) {
    // Driven by hasVisibleResults, this sets the same sources row visibility that
    // updateSourceChips also changes.
    binding.sourcesScroll.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  private fun applyCorrectedQuery() {
    // Passes the corrected query to the typo listener and hides the suggestion banner.
    searchTypoListener.accept(binding.showingResultsTextView.text.toString())
    binding.typoSuggestionContainer.visibility = View.GONE
  }

  private fun applyOriginalQuery() {
    searchTypoListener.accept(binding.originalQueryText.text.toString())
    binding.typoSuggestionContainer.visibility = View.GONE
  }

  // region Companion Object
  companion object

}
