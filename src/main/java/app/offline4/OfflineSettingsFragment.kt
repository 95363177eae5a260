/*
 * Drives the offline settings screen. onCreateView inflates a data-bound layout backed by
 * CacheViewModel and wires its buttons and rows to handlers. Those handlers check server
 * properties, connectivity and the pending outbox count before asking the view model,
 * OutboxSyncManager or OfflineModeManager to act, and they report results with snackbars or
 * dialogs tagged "dialog". Those dialogs call back into the DialogCallbacks overrides, which
 * forward to the same collaborators. viewModel and binding are set only in onCreateView, so every
 * handler and callback depends on it having run, and outbox-count subscriptions live in one
 * CompositeDisposable that onDestroyView clears.
 */
package app.offline4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder
import app.indoormap.ui.DynamicMenuHost
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.actions.AlertModel
import dagger.android.support.DaggerFragment
import app.core2.OfflineModeManager
import app.databinding.FragmentOfflineSettingsBinding
import app.livedata.SingleLiveEvent
import logging.Logger
import app.offline4.CacheViewModel.CacheStatus
import app.theme.ThemeColors
import app.ui.alerts.AlertSnackbars
import app.util.NetworkMonitor
import app.schedule.ScheduleManager
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

/**
 * Offline settings screen. It also receives sync outcomes and dialog button events through
 * RetainedDialogFragment.DialogCallbacks, so its dialogs call back into the methods below.
 */
class OfflineSettingsFragment : DaggerFragment(), RetainedDialogFragment.DialogCallbacks {

  companion object {
    @JvmStatic
    fun createScreen(): StaticDestinationScreen {
      return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.OFFLINE_SETTINGS, null)
    }
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var themeColors: ThemeColors

  @Inject
  lateinit var securityPolicy: SecurityPolicy

  @Inject
  lateinit var offlineModeTracker: OfflineModeManager

  /**
   * serverPropertiesRepo is a Provider, so each permission check calls get() again instead of
   * holding one instance.
   */
  @Inject
  lateinit var serverPropertiesRepo: Provider<DurationLabels>

  @Inject
  lateinit var connectivityHelper: NetworkMonitor

  @Inject
  lateinit var outboxSyncManager: OutboxSyncManager

  @Inject
  lateinit var dependencyProvider: Provider<ScheduleManager>

  @Inject
  lateinit var networkHelper: NetworkHelper

  /**
   * viewModel is assigned only in onCreateView, so a callback reaching this fragment before then
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var viewModel: CacheViewModel
  private lateinit var binding: FragmentOfflineSettingsBinding
  /**
   * Cleared rather than disposed in onDestroyView, so it can take new subscriptions after the view
   * is created again.
   */
  private val disposables = CompositeDisposable()

  /**
   * This is null when the hosting activity does not implement DynamicMenuHost.
   * openOutbox then only logs.
   */
  private val fragmentStackManager: DestinationStack?
    get() = if (activity is DynamicMenuHost) (activity as DynamicMenuHost).destinationStackProvider.get() else null

  /**
   * Used by requestOfflineDownload when items are still pending. The dismiss action is an empty
   * lambda, so tapping it only closes the snackbar, and a null activity shows nothing.
   */
  private fun showClearOutboxWarning(activity: AppCompatActivity?) {
    if (activity == null) {
      return
    }
    SnackbarBuilder
      .makeIndefinite(R.string.clear_outbox_before_offline)
      .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_warning_text)
      .setAction(R.string.dismiss) {}
      .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_warning_background)
      .show(activity.findViewById(R.id.snackbar_container))
  }

  /**
   * Unlike the outbox warnings, there is no null guard, so a null activity passes a null container
   * to show.
   */
  private fun showInternetUnavailableSnackbar(activity: AppCompatActivity?) {
    SnackbarBuilder
      .makeIndefinite(R.string.internet_service_not_detected)
      .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_fail_text)
      .setAction(R.string.dismiss) {}
      .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
      .show(activity?.findViewById(R.id.snackbar_container))
  }

  /**
   * With outboxItems = 3 the count is formatted into outbox_number_error_message, while 0, which
   * the failure path of observeOutboxCount also passes, selects the message without a number. The
   * action opens the outbox through openOutbox.
   */
  private fun showOutboxCountError(outboxItems: Int, activity: AppCompatActivity?) {
    val message = if (outboxItems > 0) {
      resources.getString(R.string.outbox_number_error_message, outboxItems)
    } else {
      resources.getString(R.string.outbox_no_number_error_message)
    }
    SnackbarBuilder
      .makeIndefiniteText(message)
      .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_fail_text)
      .setAction(R.string.go_to_outbox) { openOutbox() }
      .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
      .show(activity?.findViewById(R.id.snackbar_container))
  }

  /**
   * ERROR fetches the pending count asynchronously before showing the count error. REQUEST_FAILED
   * shows the no-internet snackbar when disconnected and the retry dialog when connected. Any
   * other type only logs, and a null activity returns before the type is checked.
   */
  override fun showResult(activity: AppCompatActivity?, syncResult: ActionResult) {
    if (activity == null) {
      return
    }
    when (syncResult.type) {
      ActionResult.ResultType.ERROR -> observeOutboxCount(activity)
      ActionResult.ResultType.REQUEST_FAILED -> if (!networkHelper.isConnected(
          activity
        )
      ) {
        showInternetUnavailableSnackbar(activity)
      } else {
        showSyncFailedDialog(activity)
      }
      else -> Logger.log("Sync failed")
    }
  }

  /**
   * Shows a short offline_sync_successful snackbar whose close action does nothing beyond
   * dismissing it.
   */
  override fun showLoading(activity: AppCompatActivity?) {
    SnackbarBuilder
      .makeShort(R.string.offline_sync_successful)
      .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_success_text)
      .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_success_background)
      .setAction(R.string.action_close) { }
      .show(activity?.findViewById(R.id.snackbar_container))
  }

  /**
   * buildAlertSnackbar may return null, and then the safe call shows nothing.
   */
  override fun showAlerts(activity: AppCompatActivity?, alerts: List<AlertModel>) {
    AlertSnackbars
      .buildAlertSnackbar(activity, alerts)
      ?.show(activity?.findViewById(R.id.snackbar_container))
  }

  /**
   * Starts a manual sync and passes this fragment as the callbacks object. requireActivity throws
   * if the fragment is detached.
   */
  override fun onRetry() {
    outboxSyncManager.startManualSync(this, requireActivity())
  }

  override fun onDialogDismissed() {
    viewModel.retryDownload()
  }

  /**
   * Also called directly by updateCache with false.
   */
  override fun setOfflineEnabled(enable: Boolean) {
    viewModel.onDownloadNavigate(requireActivity(), enable)
  }

  override fun clearCache() {
    viewModel.clearOfflineData()
  }

  /**
   * Every dialog here uses the tag "dialog", so this dismisses whichever one is showing, and it
   * does nothing when none is found.
   */
  private fun dismissDialog() {
    val fragment = requireActivity().supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?
    fragment?.dismiss()
  }

  private fun setupToolbar() {
    // includedToolbar is nullable in the binding, so a layout without it skips the toolbar setup.
    if (binding.includedToolbar == null) return
    val activity = activity as AppCompatActivity?
    activity?.let {
      // Enabling the options menu lets onOptionsItemSelected receive the home arrow that is turned
      // on below.
      setHasOptionsMenu(true)
      it.setSupportActionBar(binding.includedToolbar.toolbar)
      binding.includedToolbar.toolbarTitle.setText(R.string.offline_title)
      it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
  }

  private fun setupClickListeners() {
    binding.updateCacheButton.setOnClickListener {
      updateCache()
    }
    binding.performClearCacheButton.setOnClickListener {
      performClearCache()
    }
    binding.requestDownloadButton.setOnClickListener {
      requestOfflineDownload()
    }
    binding.outboxButton.setOnClickListener {
      openOutbox()
    }
    binding.clearCacheButton.setOnClickListener {
      showClearCacheDialog()
    }
    binding.offlineModeRow.setOnClickListener {
      setOfflineModeEnabled()
    }
    binding.autoUpdateRow.setOnClickListener {
      setAutoUpdateEnabled()
    }
  }

  /**
   * Pushes the outbox destination onto the host's stack. When the activity is not a
   * DynamicMenuHost, the stack getter returns null and the call only logs.
   */
  private fun openOutbox() {
    fragmentStackManager?.let { stackManager ->
      stackManager.push(OutboxFragment.createOutboxDestination())
    } ?: run {
      Logger.log("fragment stack manager is null when opening attempting to open outbox fragment")
    }
  }

  private fun setOfflineModeEnabled() {
    // The switch has not flipped yet, so the inverse of isChecked is the state the tap requests.
    val newOfflineState = !binding.offlineModeSwitch.isChecked
    // The view model method depends on the server properties: offline not allowed calls
    // enableOffline, offline allowed without background download calls disableOffline, and both
    // allowed calls refreshOffline.
    if (!serverPropertiesRepo.get().isOfflineAllowed()) {
      viewModel.enableOffline(newOfflineState)
    } else if (!serverPropertiesRepo.get().isBackgroundDownloadAllowed()) {
      viewModel.disableOffline(newOfflineState)
    } else {
      viewModel.refreshOffline(newOfflineState)
    }
    if (newOfflineState) {
      // The background-update hint appears only when switching on with some cache present, meaning
      // any status other than NO_CACHE.
      if (viewModel.cacheStatus !== CacheStatus.NO_CACHE) {
        showBackgroundUpdateSnackbar()
      }
    }
  }

  private fun setAutoUpdateEnabled() {
    viewModel.setBackgroundDownload(!binding.autoUpdateSwitch.isChecked)
  }

  private fun showClearCacheDialog() {
    // While isOfflineAllowed is true, only an info snackbar is shown and the clear dialog never
    // opens.
    if (viewModel.isOfflineAllowed()) {
      val message = resources.getString(R.string.clear_cache_not_available_in_offline_mode)
      showInfoSnackbar(message)
      return
    }
    ClearCacheDialog(
      this,
      getString(R.string.offline_clear_cache),
      getString(R.string.are_you_sure_you_want_to_clear_your_cache),
      getString(com.zennetec.cabrillo.R.string.clear),
      getString(com.zennetec.nowchat.R.string.cancel)
    ).show(requireActivity().supportFragmentManager, "dialog")
  }

  private fun performClearCache() {
    clearCacheNow()
  }

  /**
   * Public, and it only asks the view model to show its offline dialog.
   */
  fun clearCacheNow() {
    viewModel.showOfflineDialog()
  }

  /**
   * The guards run in order: offline allowed, no internet, then pending items. Each one shows a
   * message and stops, and only when all three pass does the update get tracked and
   * setOfflineEnabled(false) get called.
   */
  private fun updateCache() {
    if (viewModel.isOfflineAllowed()) {
      val message = resources.getString(R.string.
        update_cache_not_available_in_offline_mode
      )
      showInfoSnackbar(message)
      return
    }
    if (!connectivityHelper.isConnectedToInternet()) {
      val message = resources.getString(R.string.update_cache_not_available_without_internet)
      showInfoSnackbar(message)
      return
    }
    // A null count counts as no pending items here. For example, a value of 2 shows the warning,
    // while null or 0 continues. requestOfflineDownload instead stops on null.
    if (viewModel.pendingCountLive.value != null
      && viewModel.pendingCountLive.value!! > 0
    ) {
      val activity = activity
      showClearOutboxBeforeDownloadWarning(activity as? AppCompatActivity)
      return
    }
    viewModel.trackUpdateTapped()
    setOfflineEnabled(false)
  }

  private fun requestOfflineDownload() {
    val appCompatActivity = activity as? AppCompatActivity
    // The no-network alert needs all three conditions. With a null activity the check is skipped
    // and the flow falls through to the next branch.
    if (appCompatActivity != null
      && !networkHelper.isConnected(appCompatActivity)
      && viewModel.isOfflineAllowed()
    ) {
      MAMAlertDialogBuilder(context)
        .setTitle(getString(R.string.no_network_alert_dialog_title))
        .setMessage(getString(R.string.no_network_alert_dialog_message))
        .setPositiveButton(com.zennetec.nowchat.R.string.ok) { dialog, _ -> dialog.cancel() }
        .show()
      return
    }
    // When offline is allowed and the device is connected, a manual sync starts instead of a
    // download.
    if (viewModel.isOfflineAllowed()) {
      onRetry()
      return
    }
    // nothing happens while the pending count is unknown
    val pendingCount = viewModel.pendingCountLive.value ?: return
    // For example, a count of 1 shows the clear-outbox warning, and only 0 reaches
    // prepareOfflineDownload.
    if (pendingCount > 0) {
      val activity = activity
      showClearOutboxWarning(activity as? AppCompatActivity)
      return
    }
    prepareOfflineDownload()
  }

  private fun showCacheExpiredDialog() {
    val infoDialog = SyncBlockingDialog(
      this,
      getString(R.string.offline_data_expired_title),
      getString(R.string.offline_date_expired_message),
      getString(com.zennetec.nowchat.R.string.ok)
    )
    try {
      // Dismissing first keeps only one fragment tagged "dialog" on screen.
      dismissDialog()
      infoDialog.show(requireActivity().supportFragmentManager, "dialog")
    } catch (e: IllegalStateException) {
      //state is already saved, so do not continue
      Logger.log("Cache expired dialog fragment couldn't be shown - can not perform this action after onSaveInstanceState()")
      // Returning here also skips notifyCacheExpired. Because checkCacheExpired runs on every
      // onCreateView, the dialog is tried again on the next view creation if the cache is still
      // expired.
      return
    }

    //notify view model that the cache has expired
    viewModel.notifyCacheExpired()
  }

  /**
   * Anchored to binding.root rather than the activity's snackbar_container.
   */
  private fun showInfoSnackbar(s: String) {
    SnackbarBuilder
      .makeShortText(s)
      .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_info_text)
      .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_info_background)
      .show(binding.root)
  }

  /**
   * The pending count is fetched on Schedulers.io() and delivered on AndroidSchedulers.mainThread(). A failure still shows an
   * error, with 0 as the count.
   */
  private fun observeOutboxCount(activity: AppCompatActivity) {
    // Keeping the subscription in disposables means onDestroyView cancels it, so a count that
    // arrives after the view is gone shows no snackbar.
    disposables.add(outboxSyncManager.getPendingCount()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { numOutboxItem -> showOutboxCountError(numOutboxItem, activity) },
        { showOutboxCountError(0, activity) }
      ))
  }

  private fun showStaleCacheDialog() {
    val title = getString(R.string.update_cache)
    // staleMinutesValue is formatted into the cache_is_stale message.
    val message = getString(R.string.cache_is_stale, viewModel.staleMinutesValue)
    val okMessage = getString(R.string.update_and_go_offline)
    val cancelMessage = getString(R.string.go_offline_now)
    val infoDialogFragment = SyncErrorDialog(this, title, message, okMessage, cancelMessage)
    infoDialogFragment.show(requireActivity().supportFragmentManager, "dialog")
  }

  override fun onCancel() {
    viewModel.goOffline()
  }

  /**
   * Hands the dialog the sync manager's existing result stream.
   */
  override fun getResultStream(): SingleLiveEvent<ActionResult> {
    return outboxSyncManager.syncResultLiveData
  }

  private fun showSyncFailedDialog(activity: AppCompatActivity) {
    val retryDialog = SyncConfirmDialog(this,
            getString(R.string.offline_sync_failed),
            getString(R.string.upload_error_please_try_again),
            getString(R.string.try_again),
            getString(com.zennetec.nowchat.R.string.cancel))
    // Uses the activity passed to showResult rather than requireActivity.
    retryDialog.show(activity.supportFragmentManager, "dialog")
  }

  private fun showBackgroundUpdateSnackbar() {
    val message = resources.getString(R.string.update_cache_to_receive_background_cache_updates)
    SnackbarBuilder
      .makeIndefiniteText(message)
      .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_info_text)
      .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_info_background)
      .setActionText(resources.getString(R.string.dismiss)) {}
      .show(binding.root)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Scoped to this fragment through ViewModelProvider(this), so it is not shared with the
    // activity.
    viewModel = ViewModelProvider(this, viewModelFactory)[CacheViewModel::class.java]
    // Screen protection is applied to the activity window before anything is inflated.
    securityPolicy.applyScreenProtection(requireActivity().window)
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_offline_settings,
      container,
      false
    )
    binding.viewModel = viewModel
    binding.themeColors = themeColors
    // Needed so LiveData used in the layout's binding expressions updates the views.
    binding.lifecycleOwner = viewLifecycleOwner
    // These observers are tied to viewLifecycleOwner and stop when the view is destroyed. Either
    // source changing rebuilds the status text from getOfflineStatusText.
    viewModel.hasCacheLive.observe(viewLifecycleOwner) { v: Boolean? -> updateCacheInfoText() }
    viewModel.outboxLive.observe(viewLifecycleOwner) { v: Boolean? -> updateCacheInfoText() }
    // Only a true event shows the error, and false is ignored.
    viewModel.errorEventLive.observe(viewLifecycleOwner) { error: Boolean -> if (error) showBackgroundDownloadError() }
    updateOfflineViews()
    setupToolbar()
    setupClickListeners()
    // Runs on every view creation, so an expired cache prompts each time the screen is built.
    checkCacheExpired()
    setRetainInstance(true)
    return binding.root
  }

  override fun onDestroyView() {
    // Cancels any pending outbox-count request before the view goes away.
    disposables.clear()
    super.onDestroyView()
  }

  private fun showBackgroundDownloadError() {
    SnackbarBuilder
      .makeShort(R.string.background_download_error_message)
      .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_info_text)
      .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_warning_background)
      .show(requireActivity().findViewById(R.id.snackbar_container))
  }

  /**
   * Reached only from requestOfflineDownload, once offline is not allowed and the pending count is
   * exactly 0.
   */
  private fun prepareOfflineDownload() {
    // With no cache, the download switch is forced back off and a warning is shown. A stale cache
    // asks first. Any other status turns offline mode on through the tracker, as a manual switch.
    when (viewModel.cacheStatus) {
      CacheStatus.NO_CACHE -> {
        // Setting isChecked to false returns the switch to off after the tap.
        binding.offlineDownloadSwitch.isChecked = false
        SnackbarBuilder
          .makeShort(R.string.offline_download_cache_required)
          .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_info_text)
          .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_warning_background)
          .show(binding.root)
      }
      CacheStatus.STALE_CACHE -> showStaleCacheDialog()
      else -> offlineModeTracker.setOfflineMode(false)
    }
  }

  /**
   * On becoming visible, the toolbar is set as the support action bar again and row visibility is
   * recomputed, while hiding changes nothing here.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    if (!hidden) {
      setupToolbar()
      updateOfflineViews()
    }
    super.onHiddenChanged(hidden)
  }

  private fun updateOfflineViews() {
    val backgroundDownloadAllowed = serverPropertiesRepo.get().isBackgroundDownloadAllowed()
    // The rows hide only when both properties are false, and either one being true shows both
    // rows.
    if (backgroundDownloadAllowed || serverPropertiesRepo.get().isOfflineAllowed()) {
      binding.offlineModeRow.visibility = View.VISIBLE
      binding.autoUpdateRow.visibility = View.VISIBLE
    } else {
      binding.offlineModeRow.visibility = View.GONE
      binding.autoUpdateRow.visibility = View.GONE
    }
  }

  private fun updateCacheInfoText() {
    binding.cacheInfoText.text = viewModel.getOfflineStatusText(resources)
  }

  private fun checkCacheExpired() {
    // When it is true, showCacheExpiredDialog also tells the view model, but only if the dialog
    // was actually shown.
    if (viewModel.isCacheExpired) {
      showCacheExpiredDialog()
    }
  }

  /**
   * Used by updateCache when items are pending. A null activity returns without showing anything.
   */
  private fun showClearOutboxBeforeDownloadWarning(activity: AppCompatActivity?) {
    if (activity == null) {
      return
    }
    SnackbarBuilder
      .makeIndefinite(R.string.clear_outbox_before_downloading_offline_cache)
      .setAnchorViewRes(com.zennetec.nowchat.R.color.alert_warning_text)
      .setAction(R.string.dismiss) {}
      .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_warning_background)
      .show(activity.findViewById(R.id.snackbar_container))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handles the home arrow enabled in setupToolbar by delegating to the activity's back handling
    // and returning true to consume the event.
    if (item.itemId == android.R.id.home) {
      with (activity) {
        this?.onBackPressed()
      }
      return true
    }
    return super.onOptionsItemSelected(item)
  }
}
