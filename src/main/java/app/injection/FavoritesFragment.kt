/*
 * Shows the user's favorites in a vertical list with pull-to-refresh, a sort selector, an
 * empty-state view and offline handling. The adapter is built in onCreate, while the view, the
 * ViewModel and the list wiring are built in onCreateView. onViewCreated then subscribes to the
 * ViewModel's streams. Row actions from the adapter, and results from the child sheets for sort
 * and title, go to the ViewModel. Opening a favorite pushes a screen onto the host activity's
 * destination stack. Two flags, scrollToTopPending and showEmptyState, carry state between
 * observer callbacks that arrive at different times.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.OfflineModeManager
import app.databinding.FavoritesBinding
import app.debugdrawer2.PerformanceTraceDispatcher
import app.document.FavoriteTitleBottomSheet
import app.document.SortOptionsSheet
import app.indoormap.ui.DynamicMenuHost
import app.theme.ThemeColors
import app.util.hide
import app.util.show
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.nowchat.R
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class FavoritesFragment : DaggerFragment(), FavoritesAdapter.FavoriteActionListener,
    FavoriteTitleBottomSheet.FavoriteTitleListener, SortOptionsSheet.Listener {

    companion object {
        @JvmStatic
        fun createScreen(): DestinationScreen {
            // Builds a static FAVORITES destination with no extra payload, so navigation code can
            // refer to this screen without creating the fragment.
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FAVORITES, null)
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): FavoritesFragment {
            val addFavoriteFragment = FavoritesFragment()
            // The bundle becomes the fragment arguments unchanged, and it may be null.
            addFavoriteFragment.arguments = bundle
            return addFavoriteFragment
        }
    }


    lateinit var viewModel: FavoritesViewModel
    private lateinit var favoritesAdapter: FavoritesAdapter
    lateinit var binding: FavoritesBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var offlineModeTracker: OfflineModeManager

    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceDispatcher

    @Inject
    lateinit var themeColors: ThemeColors

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Set by each empty-state emission from the ViewModel. The next list delivery reads it in
     * restoreScrollPosition, and scrollToTop clears it.
     */
    private var scrollToTopPending: Boolean = false

    /**
     * Starts true and becomes false after a pull-to-refresh or after any loading update that does
     * not hide the empty view. While it is true, a loading emission hides the empty-state view.
     */
    private var showEmptyState = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onCreateView, so one adapter outlives view recreation. The
        // offline flag is only a snapshot; applyOfflineState keeps it current afterwards.
        favoritesAdapter = FavoritesAdapter(
            appseeAnalyticsTracker.get(),
            performanceTraceRepository,
            themeColors,
            offlineModeTracker.isOffline()
        )

        favoritesAdapter.setFavoriteActionListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.zennetec.requestor.mam.intune.R.layout.fragment_favorites,
                container,
                false
            )
        // Sets the starting state from the current offline status before the offline observer
        // delivers its first value.
        binding.swipeRefresh.isEnabled = !offlineModeTracker.isOffline()
        binding.tvSortType.setOnClickListener { showSortDialog() }
        binding.swipeRefresh.setOnRefreshListener { refreshFavorites() }
        binding.themeColors = themeColors
        // Scoped to the fragment, so the same ViewModel instance is returned when the view is
        // recreated. logScreenView runs each time a view is created.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel::class.java)
        viewModel.logScreenView()
        binding.viewModel = viewModel
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.apply {
            adapter = favoritesAdapter
            // Qualified with the fragment label so the fragment's LinearLayoutManager is assigned,
            // not the RecyclerView's own property read back inside apply.
            layoutManager = this@FavoritesFragment.layoutManager
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Each time the fragment becomes visible, it highlights the item whose id the ViewModel
        // stored in contextTitle. It then resets the value to empty, so the same highlight is not
        // repeated on the next show.
        if (!hidden) {
            val itemId: String = viewModel.contextTitle
            favoritesAdapter.highlightItem(itemId)
            viewModel.contextTitle = ""
        }
    }

    private fun observeViewModel() {
        // Every subscription uses viewLifecycleOwner, so the callbacks stop when the view is
        // destroyed and never touch a stale binding.
        viewModel.favorites_.observe(viewLifecycleOwner, Observer { this.showFavorites(it) })
        viewModel.errorMessagesLive.observe(viewLifecycleOwner, Observer { this.showError(it) })
        viewModel.screenRefreshLive.observe(viewLifecycleOwner, Observer { this.scrollToTop() })
        viewModel.getSortTypeLiveData().observe(viewLifecycleOwner, Observer { this.showSortType(it) })
        viewModel.observeEmptyState()
            .observe(viewLifecycleOwner, Observer { f -> this.scrollToTopPending = f })
        viewModel.observeLoading()
            .observe(viewLifecycleOwner, Observer { this.updateRefreshing(it) })
        offlineModeTracker.observeOfflineState()
            .observe(viewLifecycleOwner, Observer { this.applyOfflineState(it) })
    }

    private fun applyOfflineState(offline: Boolean) {
        favoritesAdapter.isOfflineMode = offline
        binding.swipeRefresh.isEnabled = !offline
        // Rebinds every row so that visible items redraw with the new offline flag.
        favoritesAdapter.notifyDataSetChanged()
    }

    private fun refreshFavorites() {
        // Disables the gesture until a loading emission re-enables it, so repeated pulls do not
        // start overlapping refreshes. Clearing showEmptyState keeps a user refresh from hiding
        // the empty view.
        showEmptyState = false
        binding.swipeRefresh.isEnabled = false
        viewModel.screenPulledToRefresh()
    }

    private fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
        scrollToTopPending = false
    }

    private fun updateRefreshing(isLoading: Boolean) {
        // Example: loading=true gives a disabled gesture with the spinner shown. loading=false
        // while online re-enables the gesture and stops the spinner.
        binding.swipeRefresh.isEnabled = !isLoading && !offlineModeTracker.isOffline()
        binding.swipeRefresh.isRefreshing = isLoading
        // Only a loading=true emission that arrives while the flag is still true hides the empty
        // view. Any other emission clears the flag for good. For example, an initial true hides
        // the view, the following false clears the flag, and later loads leave the view alone.
        if (isLoading && showEmptyState) {
            binding.emptyState.hide()
        } else {
            showEmptyState = false
        }

    }

    private fun showError(message: String) {
        // Stops the spinner because an error ends the load for the user. The snackbar attaches to
        // this fragment's root view.
        binding.swipeRefresh.isRefreshing = false
        SnackbarBuilder.makeShortText(message)
            .setBackgroundRes(R.drawable.shape_alert_fail_background)
            .setTextColorRes(R.color.alert_fail_text)
            .show(view)
    }



    private fun showSortDialog() {
        val sortOptions = SortOptionsSheet.Companion
        // The tag lookup prevents a second sort sheet from being added while one is already
        // showing, for example after a double tap.
        if (childFragmentManager.findFragmentByTag(sortOptions.getTag()) == null) {
            val dialogFragment = sortOptions.createFragment()
            dialogFragment.show(childFragmentManager, sortOptions.getTag())
        }
    }

    private fun showFavorites(favorites: List<FavoriteModel>) {
        // An empty list hides the sort label and shows the empty view. A non-empty list does the
        // reverse.
        if (favorites.isEmpty()) {
            binding.tvSortType.hide()
            binding.emptyState.show()
        } else {
            binding.tvSortType.show()
            binding.emptyState.hide()
        }
        favoritesAdapter.setItems(favorites)
        binding.swipeRefresh.isRefreshing = false
        // Runs after setItems, so any scroll target index refers to the new list contents.
        restoreScrollPosition()
    }

    private fun showSortType(sortType: FavoritesViewModel.SortType) {
        binding.tvSortType.text = getString(sortType.titleRes)
    }

    private fun restoreScrollPosition() {
        // A pending scroll-to-top takes priority over returning to the previously selected item.
        if (scrollToTopPending) {
            scrollToTop()
            return
        }
        val selectedFavoriteIndex = viewModel.selectedFavoriteIndex
        // Any negative index means there is no remembered selection, and the current scroll
        // position is kept.
        if (selectedFavoriteIndex > -1) {
            binding.recyclerView.scrollToPosition(selectedFavoriteIndex)
        }
    }

    private fun getNavigator(): DestinationStack? {
        val mobileActivity = activity
        // The as? cast yields null when the activity is absent or is not a DynamicMenuHost. The
        // null then flows through and callers skip navigation.
        val menuHost = mobileActivity as? DynamicMenuHost
        val destinationStackProvider = menuHost?.getDestinationStackProvider()
        return destinationStackProvider?.get()
    }

    override fun onDelete(favoriteModel: FavoriteModel) {
        Timber.d("Favorites Flow: onDeleteFavorite: favorite removed: %s", favoriteModel.title)
        viewModel.removeFavorite(favoriteModel)
    }

    override fun onEdit(favoriteModel: FavoriteModel) {
        Timber.d(
            "Favorites Flow: onEditFavorite: favorite renamed. favoriteId = ${favoriteModel.getFavoriteId()} | title = ${favoriteModel.getTitle()}"
        )
        val dialogFragment: DialogFragment = FavoriteTitleBottomSheet.newEditInstance(
            favoriteModel.getTitle(), favoriteModel.getFavoriteId()
        )
        dialogFragment.show(childFragmentManager, "FavoriteTitleNameDialog")
    }


    override fun onOpen(favoriteModel: FavoriteModel) {
        // The ViewModel is notified before navigation is attempted, so the open is recorded even
        // when no navigator is available.
        viewModel.onFavoriteOpened(favoriteModel)
        val navigator = getNavigator()
        navigator?.push(
            DestinationScreen.create(
                viewModel.getDocumentMetadata(favoriteModel),
                favoriteModel
            )
        )
    }

    override fun onSortTypeSelected(sortType: FavoritesViewModel.SortType) {
        viewModel.setSortType(sortType)
    }

    override fun onTitleSaved(favoriteTitle: String, favoriteId: String?) {
        // A missing id from the title sheet is passed to the ViewModel as an empty string.
        viewModel.renameFavorite(favoriteId ?: "", favoriteTitle)
    }

    override fun onDismissStateChanged(isDismissed: Boolean) {
        // A dismissed sheet shows the drop-down arrow, and an open sheet shows the up arrow. The
        // value 0 leaves the other three sides without a drawable.
        binding.tvSortType.setCompoundDrawablesWithIntrinsicBounds(
            /* left = */0,
            /* top = */0,
            /* right = */if (isDismissed) com.zennetec.requestor.mam.intune.R.drawable.ic_drop_down_arrow
            else com.zennetec.requestor.mam.intune.R.drawable.ic_sort_arrow_up,
            /* bottom = */0
        )
    }
}
