/*
 * Shows a paged list of push notifications from NotificationsViewModel in a RecyclerView, with
 * pull-to-refresh and loading of more pages on scroll. The view model is created in onCreate,
 * before onCreateView binds it to the layout, so that order must hold. LiveData from the view
 * model supplies the list contents, the error snackbars and whether the delete-all menu item is
 * visible. Row actions come back from the adapter through the NotificationActionListener callbacks
 * and go on to the view model. Delete-all goes to the view model too, but only after a
 * confirmation dialog.
 */
package app.notifications

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPushNotificationsListBinding
import app.destination.DestinationHelper
import app.indoormap.ui.DynamicMenuHost
import app.theme.ThemeColors2
import app.util.EndlessScrollListener
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider

class PushNotificationsListFragment : DaggerFragment(), NotificationActionListener {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: NotificationAdapter

    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var themeColors: ThemeColors2

    private lateinit var viewModel: NotificationsViewModel
    private lateinit var binding: FragmentPushNotificationsListBinding

    /**
     * Created in setupRecyclerView, so submitNotifications and refreshNotifications need
     * onCreateView to have run first; its isAtTop value decides whether a new list scrolls back to
     * the top.
     */
    private lateinit var endlessRecyclerViewScrollListener: EndlessScrollListener

    /**
     * Stays null until onCreateOptionsMenu runs; if the empty observer fires before then, the ?.
     * call does nothing and the menu reads isDeleteHidden when it is built.
     */
    private var deleteAllMenuItem: MenuItem? = null

    companion object {
        @JvmStatic
        fun getInstance(): PushNotificationsListFragment {
            return PushNotificationsListFragment()
        }
    }

    private fun showMessage(message: String) {
        val errorMessage = SnackbarAlerts.createErrorAlert(message)
        errorMessage.show(binding.root)
    }

    /**
     * Gives a value only when the hosting activity implements DynamicMenuHost; otherwise it is
     * null, and that null goes on to openNotification.
     */
    private val menuController: DestinationStack?
        get() {
            val menuHost = activity as? DynamicMenuHost

            val provider = menuHost?.destinationStackProvider
            return provider?.get()
        }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarInclude.toolbar)
        DestinationHelper.apply(binding.toolbarInclude.toolbarTitle)
        binding.toolbarInclude.toolbarTitle.setText(R.string.push_notification_list_title)
    }

    private fun setupRecyclerView() {
        adapter.setListener(this)

        binding.recyclerView.adapter = adapter
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        val dividerItemDecoration =
            DividerItemDecoration(context, layoutManager.orientation)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.shape_simple_line_divider))

        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        // Pull-to-refresh reloads from the view model and clears the scroll listener's paging
        // state.
        binding.swipeRefresh.setOnRefreshListener(::refreshNotifications)

        // The callback ignores both of its arguments and asks the view model for the next page.
        endlessRecyclerViewScrollListener = EndlessScrollListener(
            layoutManager
        ) { _, _ -> viewModel.fetchNotifications() }
        binding.recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, mViewModelFactory)[NotificationsViewModel::class.java]
        // These observers use the fragment itself as lifecycle owner, because they are registered
        // in onCreate, before any view lifecycle exists.
        viewModel.notifications.observe(this, ::submitNotifications)
        viewModel.errorMessage.observe(this, ::showMessage)
        viewModel.empty.observe(this) {
            updateDeleteMenuVisibility(it)
        }
    }

    /**
     * An unknown state (null) counts as not empty, so the delete-all item starts visible until the
     * view model reports an empty list.
     */
    private val isDeleteHidden: Boolean
        get() = viewModel.empty.value ?: false

    private fun submitNotifications(notifications: List<ListItem?>) {
        // Read before submitting, because the diff can move the scroll position; if the list was
        // at the top, the commit callback scrolls to position 0 and has the listener check whether
        // more should load.
        val scrollToTop = endlessRecyclerViewScrollListener.isAtTop
        adapter.submitList(notifications) {
            if (scrollToTop) {
                binding.recyclerView.scrollToPosition(0)
                endlessRecyclerViewScrollListener.checkLoadMore()
            }
        }
    }

    private fun updateDeleteMenuVisibility(isEmpty: Boolean) {
        // For example, empty = true sets isVisible to false, and an empty list hides delete-all.
        deleteAllMenuItem?.isVisible = !isEmpty
    }

    private fun refreshNotifications() {
        viewModel.reloadNotifications()
        endlessRecyclerViewScrollListener.resetState()
    }

    private fun confirmDeleteAll() {
        // Checked before the dialog is built, so offline users get an error snackbar and never see
        // the confirmation.
        if(viewModel.isOffline()){
            showMessage(getString(R.string.err_offline_mode_notification_operation))
            return
        }
        // With no context (fragment detached), no dialog is shown.
        context?.let {
            val alertDialogBuilder = AlertDialog.Builder(it)

            val alertDialog = alertDialogBuilder.create()

            alertDialog.setMessage(getString(R.string.delete_all_notifications_alert_message))

            alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(com.zennetec.nowchat.R.string.cancel)
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

            // Only this positive button calls deleteAll; the negative button just dismisses the
            // dialog.
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.action_delete)
            ) { _: DialogInterface?, _: Int -> viewModel.deleteAll() }

            alertDialog.show()
        }
    }

    /**
     * Retry opens the notification's request with the current destination stack, which may be
     * null.
     */
    override fun onRetryRequest(requestId: String) {
        viewModel.openNotification(requestId, menuController)
    }

    /**
     * Cancel archives the notification, while dismiss (below) only marks it read.
     */
    override fun onCancelRequest(requestId: String) {
        viewModel.archive(requestId)
    }

    override fun onDismissRequest(requestId: String) {
        viewModel.markRead(requestId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_push_notifications_list_activity, menu)
        deleteAllMenuItem = menu.findItem(R.id.deleteAll)
        // Applies the current empty state, since the empty observer may have fired before this
        // item existed.
        deleteAllMenuItem?.let {
            it.isVisible = !isDeleteHidden
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_push_notifications_list, container, false
        )
        // Needs viewModel to have been assigned in onCreate; reading the lateinit earlier would
        // throw.
        binding.viewModel = viewModel
        binding.themeColors = themeColors
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView()
        setupToolbar()
        // The tracker from the provider is null-checked; when present, its user identifier is set
        // to this screen's label.
        appseeAnalyticsTracker.get()?.setUserIdentifier(AppseeAnalyticsTracker.SettingsScreen.PUSH_NOTIFICATIONS.getScreenLabel())
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Hands the toolbar back to the activity when shown again, because other screens may
            // have installed their own.
            setupToolbar()
            // Rebinds every row once the fragment is shown again.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Delete-all is consumed here; any other item goes to the default handling.
        if (id == R.id.deleteAll) {
            confirmDeleteAll()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
