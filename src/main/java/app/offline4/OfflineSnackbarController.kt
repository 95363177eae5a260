/*
 * Shows the offline-mode snackbars and dialogs: download progress, completion and errors, internet
 * lost or regained, outbox sync results and alerts. Three fields hold the latest sync, detected
 * and warning snackbars. Callbacks set the last two when they are shown and clear them when they
 * are dismissed, and the public dismiss methods close whichever one is held. showSnackbarForSync
 * first asks DownloadFlags whether to show anything, prefers a detailed-error dialog when the
 * repository has errors, then picks a snackbar by status type and replaces the previous one.
 * Outbox sync results arrive through the DialogCallbacks overrides, where showResult routes them
 * to outbox or connectivity messages.
 */
package app.offline4

import app.ui.alerts.AlertSnackbars
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.actions.AlertModel
import app.livedata.SingleLiveEvent
import io.reactivex.schedulers.Schedulers
import logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import app.offline3.BooleanState
import app.offline3.CacheErrorState
import app.offline3.NonInstantiable
import app.offline3.NullRefreshContext
import app.offline3.OfflineRepository
import app.core2.OfflineModeManager
import errors.ErrorConsumer
import com.zennetec.nowchat.R as NowChatR

/**
 * Of the dialog callbacks, clearCache, onRetry, setOfflineEnabled, onCancel and onDialogDismissed
 * do nothing here.
 */
class OfflineSnackbarController(
        private val offlineController: SyncProgressListener,
        private val offlineModeTracker: OfflineModeManager,
        private val offlineRepository: OfflineRepository?,
        private val bottomTabsController: TabManager,
        private val outboxSyncManager: OutboxSyncManager,
        private val snackbarManager: DownloadFlags,
        private val detailedErrorHandler: app.errors.DetailedErrorHandler,
        private val detailedErrorFactory: DetailedErrorMapper,
        private val networkHelper: NetworkHelper
) : RetainedDialogFragment.DialogCallbacks {

    /**
     * Set only by showSnackbarForSync, which dismisses it before showing a new one, so at most one
     * sync snackbar from this field is on screen.
     */
    private var currentSnackbar: Snackbar? = null
    /**
     * Non-null only between the internet-detected snackbar's onShown and onDismissed callbacks.
     */
    private var detectedSnackbar: Snackbar? = null
    /**
     * Non-null only between the switch-to-offline warning's onShown and onDismissed callbacks.
     */
    private var warningSnackbar: Snackbar? = null

    /**
     * A swipe or action dismissal tells DownloadFlags to stop updating the user, and any dismissal
     * for a completed, failed or null status marks the end result as shown. Example: a
     * BooleanState snackbar that times out changes neither flag.
     */
    private fun createSyncCallback(status: NonInstantiable?) =
            object : Snackbar.Callback() {

                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    if (event == DISMISS_EVENT_SWIPE || event == DISMISS_EVENT_ACTION) {
                        snackbarManager.setUpdateUser(false)
                    }
                    if (status is NullRefreshContext ||
                            status is CacheErrorState || status == null
                    ) {
                        snackbarManager.setUserShownEndResult(true)
                    }
                }
            }

    private fun createDetectedCallback() =
            object : Snackbar.Callback() {

                override fun onShown(sb: Snackbar?) {
                    super.onShown(sb)
                    detectedSnackbar = sb
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    detectedSnackbar = null
                }
            }

    private fun createWarningCallback() =
            object : Snackbar.Callback() {

                override fun onShown(sb: Snackbar?) {
                    super.onShown(sb)
                    warningSnackbar = sb
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    warningSnackbar = null
                }
            }

    /**
     * Indefinite, so it stays until replaced or dismissed; the secondary and the main action both
     * call setProgressVisible(true) on the listener.
     */
    private fun buildDownloadingSnackbar(view: View, title: Int, callback: Snackbar.Callback) =
            SnackbarBuilder.makeIndefinite(title)
                    .setTextColor(ContextCompat.getColor(view.context, NowChatR.color.alert_info_text))
                    .setBackground(NowChatR.drawable.shape_alert_info_background)
                    .setSecondaryAction(
                            NowChatR.string.cancel,
                            { offlineController.setProgressVisible(true) })
                    .setAction(
                            R.string.cancel_download,
                            { offlineController.setProgressVisible(true) })
                    .setCallback(callback)

    /**
     * Pushes the outbox onto the current tab's stack; with no current tab nothing happens.
     */
    private fun navigateToOutbox() {
        bottomTabsController.currentDestination
                ?.push(OutboxFragment.createOutboxDestination())
    }

    /**
     * An activity that is not a TabsActivity is finished, but the tab work below still runs.
     * Unless the top entry is already the offline-settings screen, the current tab is popped to
     * its root, first selecting index 0 when the root has an active destination; tabs are
     * refreshed in every case.
     */
    private fun navigateToOfflineSettings(activity: AppCompatActivity) {
        if (activity !is TabsActivity) {
            activity.finish()
        }

        val currentDestination =
                bottomTabsController.currentDestination?.topEntryLive?.value?.destination
        val rootDestination = bottomTabsController.rootDestination
        val activeDestination = rootDestination?.activeDestination

        with(bottomTabsController) {
            if (currentDestination !is StaticDestinationScreen ||
                    currentDestination.staticScreenType !=
                            StaticDestinationScreen.StaticScreenType.OFFLINE_SETTINGS
            ) {
                if (activeDestination != null) {
                    setSelectedIndex(0)
                    bottomTabsController.currentDestination?.popToRoot()
                } else {
                    bottomTabsController.currentDestination?.popToRoot()
                }
            }
            refreshTabs()
        }
    }

    /**
     * Called for the single event of the pending-count stream: success starts the regain sync with
     * this controller as the callback, failure only logs the message, and the count t is not read.
     */
    private fun onSyncOutcome(
        activity: AppCompatActivity,
        t: Int?,
        e: Throwable?,
    ) {
        if (e == null) {
            outboxSyncManager.startRegainSync(this, activity)
        } else {
            Logger.logError(e.message)
        }
    }

    fun showSwitchToOfflineWarning(snackbarContainerView: View, appCompatActivity: AppCompatActivity) {
        val snackbar = SnackbarBuilder.makeIndefinite(R.string.internet_service_not_detected)
            .setTextColor(NowChatR.color.alert_warning_text)
            .setBackground(NowChatR.drawable.shape_alert_warning_background)
            .setCallback(createWarningCallback())
        // The offline switch is only offered when offline mode can be used.
        if (offlineRepository?.canUseOffline() == true) {
            // The action first navigates, then turns offline mode on.
            snackbar.setAction(R.string.switch_to_offline_mode) {
                navigateToOfflineSettings(appCompatActivity)
                offlineModeTracker.setOfflineMode(true)
            }
        }
        snackbar.show(snackbarContainerView)
    }

    /**
     * The count is read on the io scheduler and shown on the main thread; a failed read falls back
     * to 0, which picks the message without a number.
     */
    private fun observeOutboxSync(view: View) {
        outboxSyncManager.pendingCount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { outboxCount ->
                            this.showOutboxError(outboxCount, view)
                        },
                        { this.showOutboxError(0, view) }
                )
    }

    private fun showSyncSuccess(view: View) {
        SnackbarBuilder.makeLong(R.string.offline_sync_successful)
                .setTextColor(NowChatR.color.alert_success_text)
                .setBackground(NowChatR.drawable.shape_alert_success_background)
                .setAction(R.string.action_close) { }
                .show(view)
    }

    /**
     * The try-again action calls onRetry, which does nothing in this class.
     */
    private fun showSyncFailed(activity: AppCompatActivity) {
        SnackbarBuilder.makeIndefinite(R.string.offline_sync_failed)
                .setTextColor(NowChatR.color.alert_fail_text)
                .setAction(R.string.try_again, {
                    this.onRetry()
                })
                .setBackground(NowChatR.drawable.shape_alert_fail_background)
                .show(activity.findViewById(R.id.snackbar_container))
    }

    private fun showInternetNotDetected(activity: AppCompatActivity) {
        SnackbarBuilder.makeIndefinite(R.string.internet_service_not_detected)
                .setTextColor(NowChatR.color.alert_fail_text)
                .setAction(R.string.dismiss) { }
                .setBackground(NowChatR.drawable.shape_alert_fail_background)
                .show(activity.findViewById(R.id.snackbar_container))
    }

    private fun buildDownloadCompleteSnackbar(
            view: View,
            callback: Snackbar.Callback
    ): SnackbarBuilder {
        return SnackbarBuilder.makeLong(R.string.downloading_complete)
                .setTextColor(ContextCompat.getColor(view.context, NowChatR.color.alert_success_text))
                .setBackground(NowChatR.drawable.shape_alert_success_background)
                .setAction(R.string.action_close) { }
                .setCallback(callback)
    }

    /**
     * Shows the sync-success snackbar in the activity's snackbar container; the !! throws if the
     * activity has no view with that id.
     */
    override fun showLoading(appCompatActivity: AppCompatActivity) {
        val snackbarContainer = appCompatActivity.findViewById<View>(R.id.snackbar_container)!!
        showSyncSuccess(snackbarContainer)

    }

    private fun showOutboxError(
            numPendingLogs: Int,
            view: View
    ) {
        // Example: 3 pending logs give the numbered message with 3, while 0 or a negative count
        // gives the unnumbered message.
        val message =
                if (numPendingLogs > 0)
                    view.resources
                            .getString(R.string.outbox_number_error_message, numPendingLogs)
                else
                    view.resources
                            .getString(R.string.outbox_no_number_error_message)
        SnackbarBuilder.makeShortText(message)
                .setTextColor(NowChatR.color.alert_fail_text)
                .setAction(R.string.go_to_outbox) { navigateToOutbox() }
                .setBackground(NowChatR.drawable.shape_alert_fail_background)
                .show(view)
    }

    /**
     * Indefinite; the try-again action calls onDismiss on the listener.
     */
    private fun buildDownloadErrorSnackbar(
            view: View,
            callback: Snackbar.Callback
    ): SnackbarBuilder {
        return SnackbarBuilder.makeIndefinite(R.string.error_downloading_cache)
                .setTextColor(ContextCompat.getColor(view.context, NowChatR.color.alert_fail_text))
                .setBackground(NowChatR.drawable.shape_alert_fail_background)
                .setAction(R.string.try_again) {
                    offlineController.onDismiss()
                }
                .setCallback(callback)
    }

    fun showSnackbarForSync(
            status: NonInstantiable?,
            view: View,
            supportFragmentManager: FragmentManager,
    ) {
        // When DownloadFlags declines the status, nothing changes, including currentSnackbar.
        if (!snackbarManager.shouldShowSnackbar(status)) {
            return
        }

        // Without a repository no dialog or snackbar is shown.
        offlineRepository?.let { manager ->
            val shouldShowErrors = manager.errors.isNotEmpty()

            // If there are detailed errors, show the dialog and return.
            if (shouldShowErrors) {
                // If the factory returns null for these errors, control falls through to the
                // status snackbar below.
                val detailedError = manager.errors.let {
                    detailedErrorFactory.toDetailedError(it, view)
                }

                if (detailedError != null) {
                    detailedErrorHandler
                            .showDetailedError(detailedError, view, supportFragmentManager)

                    // Returning here skips the status snackbar, so the dialog takes its place, and
                    // the end result is still marked as shown.
                    return snackbarManager.setUserShownEndResult(true)
                }
            }
            val snackCallback = createSyncCallback(status)
            // Example: CacheErrorState builds the indefinite retry snackbar, while a status of any
            // other type gives null, which still dismisses the previous snackbar and leaves
            // currentSnackbar null.
            val snack = when {
                status is NullRefreshContext -> buildDownloadCompleteSnackbar(view, snackCallback)
                status is CacheErrorState ->
                    buildDownloadErrorSnackbar(view, snackCallback)
                status is BooleanState ->
                    buildDownloadingSnackbar(
                            view, R.string.downloading_application, snackCallback
                    )
                else -> null
            }
            currentSnackbar?.dismiss()
            currentSnackbar = snack?.show(view)
        }
    }

    /**
     * Shows a snackbar once an internet connection is detected.
     */
    fun showInternetDetected(
            snackbarContainerView: View,
            appCompatActivity: AppCompatActivity
    ) {
        // Indefinite and tracked in detectedSnackbar. The action navigates to offline settings,
        // then reads the outbox pending count on io and handles it on the main thread.
        // onSyncOutcome runs for that event before the subscribe handlers, the empty success
        // handler ignores the count, and errors go to ErrorConsumer.
        SnackbarBuilder.makeIndefinite(R.string.internet_service_detected)
            .setTextColor(NowChatR.color.alert_info_text)
            .setBackground(NowChatR.drawable.shape_alert_info_background)
            .setCallback(createDetectedCallback())
            .setAction(R.string.go_online_sync) {
                navigateToOfflineSettings(appCompatActivity)
                outboxSyncManager.pendingCount
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent({ t: Int?, e: Throwable? ->
                        onSyncOutcome(appCompatActivity, t, e)
                    })
                    .subscribe ( {}, ErrorConsumer::accept )
            }
            .show(snackbarContainerView)
    }

    /**
     * Closes the internet-detected snackbar held in detectedSnackbar, not currentSnackbar.
     */
    fun dismissCurrentSnackbar() {
        detectedSnackbar?.dismiss()
    }

    fun dismissWarningSnackbar() {
        warningSnackbar?.dismiss()
    }

    /**
     * The network is back: closes the switch-to-offline warning (TabsActivity's network listener
     * calls this).
     */
    fun dismiss() {
        dismissWarningSnackbar()
    }

    /**
     * Closes the sync snackbar held in currentSnackbar.
     */
    fun dismissDetectedSnackbar() {
        currentSnackbar?.dismiss()
    }

    override fun clearCache() {
        // No - op
    }

    override fun onRetry() {
        // No-op.
    }

    override fun setOfflineEnabled(isOn: Boolean) {
        // No-op.
    }

    override fun onCancel() {
        // No-op.
    }

    override fun onDialogDismissed() {
        // No-op.
    }

    override fun showAlerts(activity: AppCompatActivity?, alerts: MutableList<AlertModel>) {
        // If no alert snackbar is built, nothing is shown; a null activity passes a null container
        // to show.
        AlertSnackbars.buildAlertSnackbar(activity, alerts)?.show(
            activity?.findViewById(R.id.snackbar_container)
        )
    }

    override fun getResultStream(): SingleLiveEvent<ActionResult> {
        // Exposes the outbox manager's sync-result event stream to the dialog callbacks.
        return outboxSyncManager.syncResultLiveData
    }

    override fun showResult(activity: AppCompatActivity?, syncResult: ActionResult) {
        // A null activity means the result is ignored.
        activity ?: return

        // ERROR shows the outbox error with the pending count, REQUEST_FAILED first checks
        // connectivity, and any other type is only logged.
        when (syncResult.type) {
            ActionResult.ResultType.ERROR -> {
                val snackbarContainerView =
                        activity.findViewById<View>(R.id.snackbar_container)!!
                observeOutboxSync(snackbarContainerView)
            }

            ActionResult.ResultType.REQUEST_FAILED ->

                when {
                    // If the error was the result of us not being connected to
                    // the internet, we can verify the connection and show the
                    // user a connected or not-connected message rather than just saying that the
                    // sync failed.
                    !networkHelper.isConnected(activity) -> {
                        showInternetNotDetected(activity)
                    }
                    else -> showSyncFailed(activity)
                }

            else -> Logger.log("Sync failed")
        }
    }
}
