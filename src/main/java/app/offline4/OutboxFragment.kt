/*
 * Shows pending offline outbox items in a list and reacts to outbox sync results with snackbars or
 * a retry dialog. onCreateView gets a view model from the injected factory and sets the fragment
 * as listener on the injected adapter. Two observers then wire the data: pending items feed the
 * adapter, and the pending count decides whether the sync menu is inflated. showResult branches on
 * the result type. An ERROR result subscribes to the outbox count on an IO thread and shows an
 * error snackbar. A REQUEST_FAILED result shows a no-internet snackbar or a retry dialog. The
 * retry and the sync menu action both start a manual sync through OutboxSyncManager, and Rx
 * subscriptions are cleared in onDetach.
 */
package app.offline4

import app.ui.alerts.AlertSnackbars
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.parameter.ParameterActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.params.ParamsActivity
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.offline.OutboxItem
import com.zennetec.sdk.rest.models.actions.AlertModel
import app.core2.OfflineModeManager
import dagger.android.support.DaggerFragment
import app.databinding.OutboxBinding
import javax.inject.Inject
import app.livedata.SingleLiveEvent
import logging.Logger
import com.zennetec.mobilesky.utils.SnackbarBuilder as CloseableSnackbar
import app.theme.ThemeColors2
import outbox.WriteBackOutboxItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

class OutboxFragment : DaggerFragment(), RetainedDialogFragment.DialogCallbacks, OutboxAdapter.OutboxActionListener {

    /**
     * Builds the static OUTBOX destination with a null second argument, so callers can navigate
     * here without an instance.
     */
    companion object OutboxDestinations {
        /**
         * Creates the [StaticDestinationScreen] for the Outbox screen.
         */
        fun createOutboxDestination(): StaticDestinationScreen {
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.OUTBOX, null)
        }
    }

    private lateinit var binding: OutboxBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: OfflineSyncViewModel
    @Inject
    lateinit var securityPolicy: SecurityPolicy
    @Inject
    lateinit var themedActivityHelper: ThemedActivityHelper
    @Inject
    lateinit var themeColors: ThemeColors2
    @Inject
    lateinit var offlineTracker: OfflineModeManager
    @Inject
    lateinit var outboxSyncManager: OutboxSyncManager
    /**
     * Holds the last pending count seen; it starts at 0, so the menu stays hidden until the count
     * observer reports a positive value.
     */
    private var outboxCount = 0

    /**
     * Collects the subscriptions from observeOutboxCount; clear() disposes them but keeps the
     * container usable for later additions.
     */
    private val countDisposables = CompositeDisposable()

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var outboxActionAdapter: OutboxAdapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Example: a count of 3 inflates the menu with the sync action, and a count of 0 leaves
        // the menu empty.
        if (outboxCount > 0) {
            inflater.inflate(R.menu.menu_outbox_list_activity, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment through the injected factory.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OfflineSyncViewModel::class.java)

        // The listener is set before the adapter is attached, so row actions reach this fragment
        // from the first bind.
        outboxActionAdapter.setActionListener(this)
        securityPolicy.applyScreenProtection(requireActivity().window)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_outbox, container, false)
        binding.viewModel = viewModel
        binding.themeColors = themeColors
        // Setting the lifecycle owner lets binding expressions on viewModel LiveData update while
        // the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        with(binding.recyclerView) {
            adapter = outboxActionAdapter
            requireActivity().let{
                val layoutManager = LinearLayoutManager(it)
                setLayoutManager(layoutManager)
                // The divider follows the layout manager's orientation and uses the simple line
                // drawable.
                val divider = DividerItemDecoration(it, layoutManager.orientation)
                divider.setDrawable(this@OutboxFragment.resources.getDrawable(R.drawable.shape_simple_line_divider))
                addItemDecoration(divider)
            }
        }

        viewModel.pendingItems.observe(viewLifecycleOwner) { items ->
            outboxActionAdapter.submitList(items)
        }

        // setupToolbar enables the options menu, and the count observer below re-runs
        // onCreateOptionsMenu through invalidateOptionsMenu.
        setupToolbar()
        viewModel.pendingCount.observe(viewLifecycleOwner) { count ->
            val newCount = count ?: 0
            if (newCount != outboxCount) {
                outboxCount = newCount
                requireActivity().invalidateOptionsMenu()
            }
        }
        // Keeps this instance across configuration changes, so fields such as outboxCount and
        // countDisposables survive.
        retainInstance = true
        return binding.root
    }

    private fun setupToolbar() {
        // A null activity skips toolbar setup; a non-null activity that is not an
        // AppCompatActivity makes this cast throw.
        val activity = activity as AppCompatActivity?
        activity?.let {
            setHasOptionsMenu(true)
            it.setSupportActionBar(binding.toolbarLayout.toolbar)
            binding.toolbarLayout.toolbarTitle.setText(R.string.outbox)
            it.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Retrieves the pending Outbox Count from [OutboxSyncManager] and shows an error Snackbar based on the number.
     */
    private fun observeOutboxCount(activity: AppCompatActivity) {
        // The count is read on the IO scheduler and delivered on the main thread so the snackbar
        // is built there. An error falls back to the generic message, and each ERROR result adds
        // one more subscription.
        countDisposables.add(outboxSyncManager.pendingCount.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { count ->
                showOutboxCountError(count, activity)
            },
            { // error
                showOutboxCountError(0, activity)
            }
        ))
    }

    override fun onDetach() {
        // Disposes all count subscriptions on detach, so no callback tries to show a snackbar on a
        // departed activity.
        countDisposables.clear()
        super.onDetach()
    }

    private fun showOutboxCountError(count: Int, activity: AppCompatActivity?) {
        // Example: a count of 4 gives the numbered message with 4, and 0 or less gives the message
        // without a number.
        val message = if (count > 0) {
            resources.getString(R.string.outbox_number_error_message, count)
        } else {
            resources.getString(R.string.outbox_no_number_error_message)
        }
        val snackbar = SnackbarBuilder.makeShortText(message).apply {
            setAnchorViewRes(com.zennetec.nowchat.R.color.alert_fail_text)
            setAction(R.string.go_to_outbox) { snackbar -> onGoToOutboxClicked(snackbar) }
            setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
        }
        snackbar.show(activity?.findViewById(R.id.snackbar_container))
    }

    override fun showResult(activity: AppCompatActivity?, syncResult: ActionResult) {
        // Without an activity there is nowhere to show feedback, so the result is dropped.
        if(null == activity) return

        when (syncResult.type) {
            ActionResult.ResultType.ERROR -> {
                observeOutboxCount(activity)
            }
            ActionResult.ResultType.REQUEST_FAILED -> {
                // A failed request with no network gets the indefinite no-internet snackbar, and
                // one with a network gets the try-again dialog.
                if (!networkHelper.isNetworkAvailable(activity)) {
                    showNoInternetSnackbar(activity)
                } else {
                    showSyncFailedDialog(activity)
                }
            }
            else -> Logger.debug("Sync failed")
        }
    }

    override fun showAlerts(activity: AppCompatActivity?, alerts: List<AlertModel>) {
        // buildAlertSnackbar may return null, in which case nothing is shown.
        val snackbar: CloseableSnackbar? = AlertSnackbars.buildAlertSnackbar(activity, alerts)
        snackbar?.show(activity?.findViewById(R.id.snackbar_container))
    }

    override fun showLoading(activity: AppCompatActivity?) {
        // Shows the sync-successful message with a close action on the success background.
        val snackbar = SnackbarBuilder.makeShort(R.string.offline_sync_successful).apply {
            setAnchorViewRes(com.zennetec.nowchat.R.color.alert_success_text)
            setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_success_background)
            setAction(R.string.action_close) { onCloseClicked(it) }
        }
        snackbar.show(activity?.findViewById(R.id.snackbar_container))
    }

    override fun onRetry() {
        // requireActivity throws if the fragment is not attached when the retry arrives.
        outboxSyncManager.startManualSync(this, requireActivity())
    }

    override fun getResultStream(): SingleLiveEvent<ActionResult> {
        return outboxSyncManager.syncResultLiveData
    }

    override fun setOfflineEnabled(enable: Boolean) {
        // The argument is ignored, so either value starts a manual sync.
        onRetry()
    }

    override fun onDeleteItem(item: OutboxItem) {
        viewModel.retryItem(item)
    }

    override fun clearCache() {
        viewModel.clearCache()
    }

    override fun onResolveItem(item: OutboxItem) {
        // Only WriteBackOutboxItem is handled, and any other item type does nothing. Input values
        // are checked first, so an item that has both input and param values opens
        // ParameterActivity.
        if(item is WriteBackOutboxItem) {
            if (item.hasInputValues()) {
                requireContext().let {
                    startActivity(ParameterActivity.buildOutboxIntent(it, item))
                }
            } else if (item.hasParamValues()) {
                startActivity(ParamsActivity.newOutboxIntent(requireContext(), item))
            } else {
                Logger.warn("Unrecognizable OfflineWriteBackActionEntity, don't know which activity to start as a result")
            }
        }
    }

    override fun onDialogDismissed() {
    }

    override fun onCancel() {
    }

    private fun showNoInternetSnackbar(activity: AppCompatActivity?) {
        val snackbar = SnackbarBuilder.makeIndefinite(R.string.internet_service_not_detected).apply {
            setAnchorViewRes(com.zennetec.nowchat.R.color.alert_fail_text)
            setAction(R.string.dismiss) { snackbar -> onDismissClicked(snackbar) }
            setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
        }
        snackbar.show(activity?.findViewById(R.id.snackbar_container))
    }

    private fun showSyncFailedDialog(activity: AppCompatActivity?) {
        // The dialog receives this fragment as its first argument and is shown on the activity's
        // fragment manager under the tag "dialog".
        SyncConfirmDialog(this,
            getString(R.string.offline_sync_failed),
            getString(R.string.upload_error_please_try_again),
            getString(R.string.try_again),
            getString(com.zennetec.nowchat.R.string.cancel))
            .show(requireActivity().supportFragmentManager, "dialog")
    }

    private fun onDismissClicked(snackbar: Snackbar?) {
    }

    private fun onCloseClicked(snackbar: Snackbar?) {
    }

    private fun onGoToOutboxClicked(snackbar: Snackbar?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home arrow goes back the same way as the system back action.
                requireActivity().onBackPressed()
                true
            }
            R.id.sync_actions -> {
                // The sync action goes through setOfflineEnabled, which starts a manual sync
                // through onRetry.
                setOfflineEnabled(false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
