/*
 * Turns the push-notification repository's result stream into list items and status flags for a
 * notifications screen, and passes user actions on to that repository. Most actions first check
 * the offline manager and post an error message when offline. Fetching is the exception: it does
 * nothing when offline. Reloading is the other exception, since it does no check at all.
 * Repository callbacks drive the UI flags: paging adds and removes a trailing loader item guarded
 * by pendingRefresh, reloading toggles loaderVisible, and deleting all toggles processing. Each
 * failure reaches the UI only as a localized string posted to errorMessage.
 */
package app.notifications

import android.app.Application
import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.content.PushNotificationItem
import app.content.PushNotificationsRepository
import app.core2.OfflineModeManager
import app.data2.SdkManager
import app.livedata.SingleLiveEvent
import app.notification2.NotificationSettingsRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.push.NotificationSettingsChannelModel

class NotificationsViewModel(
    application: Application,
    serviceNow: SdkManager,
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val channelSettings: NotificationSettingsRepository?,
    private val offlineModeTracker: OfflineModeManager
): AndroidViewModel(application) {

    private val resources: Resources = application.applicationContext.resources

    private var channelName: String = application.applicationContext.resources.getString(R.string.push_app_mobile_channel_name)

    /**
     * Each emission replaces the whole list, which also drops any loader item, and clears
     * pendingRefresh; a failed result shows as an empty list, so failed is what tells the two
     * apart.
     */
    val notifications = MediatorLiveData<List<ListItem>>().apply {
        addSource(pushNotificationsRepository.notificationsLiveDataPublic) { notificationResult ->
            pendingRefresh = false
            val fetchedNotifications = notificationResult.getOrNull() ?: emptyList<PushNotificationItem>()
            val items = fetchedNotifications.map { NotificationListItem(it) }
            postValue(items)
        }
    }

    /**
     * True only for a successful result with a null or empty list, so a failure gives false here
     * while failed gives true.
     */
    val empty: LiveData<Boolean> = pushNotificationsRepository.notificationsLiveDataPublic.map {
        it.isEmpty()
    }

    val failed: LiveData<Boolean> = pushNotificationsRepository.notificationsLiveDataPublic.map {
        it.isFailure
    }

    /**
     * True only when push is enabled for the user in the SDK config and offline mode is off; the
     * config is read again on each offline-state change.
     */
    val offlineRestricted: LiveData<Boolean> = offlineModeTracker.observeOfflineState().map { isOfflineMode ->
        serviceNow.config.isPushEnabledForUser && !isOfflineMode
    }

    /**
     * Only reloadNotifications toggles this; paging shows its progress through the loader list
     * item instead.
     */
    val loaderVisible = ObservableBoolean(false)

    //Used to block actions when deleting
    val processing = ObservableBoolean(false)

    // Boolean to prevent loading the next page when a request is pending
    private var pendingRefresh = false

    val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()

    var notificationSettings: LiveData<NotificationSettingsChannelModel>? = null

    /**
     * Starts one settings load for the push channel name at construction; the result arrives
     * through notificationSettings.
     */
    init {
        channelSettings?.let {
            notificationSettings = channelSettings.channelLiveData
            channelSettings.refresh(channelName)
        }
    }

    fun isOffline(): Boolean = offlineModeTracker.isOffline()

    /**
     * When offline this returns without posting an error, unlike the other actions.
     */
    fun fetchNotifications() {
        if (!offlineModeTracker.isOffline()) {
            pushNotificationsRepository.loadNextPage(
                onStart = this::addLoader,
                onComplete = this::removeLoader,
                onError = { t ->
                    errorMessage.postValue(resources.getString(R.string.err_notification_load))
                }
            )
        }
    }

    /**
     * The state change and the data load are issued back to back, and the load does not wait for
     * the state change to succeed.
     */
    fun openNotification(requestId: String, destination: DestinationStack?) {
        if (offlineModeTracker.isOffline()) {
            errorMessage.postValue(resources.getString(R.string.err_offline_mode_notification_open))
            return
        }

        //update the notification state
        pushNotificationsRepository.changeNotificationState(
            requestId,
            onError = { t ->
                errorMessage.postValue(resources.getString(R.string.err_notification_state_change))
            })
        //start loading the view
        pushNotificationsRepository.loadNotificationData(requestId, destination)
    }

    /**
     * Has no offline check and leaves the list loader item and pendingRefresh untouched.
     */
    fun reloadNotifications() {
        pushNotificationsRepository.refreshPushNotifications(
            onStart = { loaderVisible.set(true) },
            onComplete = { loaderVisible.set(false) },
            onError = { t ->
                errorMessage.postValue(resources.getString(R.string.err_notification_load))
            }
        )
    }

    fun markRead(requestId: String) {
        if (offlineModeTracker.isOffline()) {
            errorMessage.postValue(resources.getString(R.string.err_offline_mode_notification_operation))
            return
        }
        //update the notification state
        pushNotificationsRepository.markNotificationRead(
            requestId,
            onError = { t ->
                errorMessage.postValue(resources.getString(R.string.err_notification_state_change))
            })
    }

    fun deleteAll() {
        if (isOffline()) {
            errorMessage.postValue(resources.getString(R.string.err_offline_mode_notification_operation))
            return
        }

        // Set before the request and cleared in both callbacks, so actions stay blocked until the
        // delete either succeeds or fails.
        processing.set(true)
        pushNotificationsRepository.deleteAllPushNotifications(
            onSuccess = { processing.set(false) },
            onError = { t ->
                processing.set(false)
                errorMessage.postValue(resources.getString(R.string.err_notification_state_change))
            }
        )
    }

    fun archive(requestId: String) {
        if (offlineModeTracker.isOffline()) {
            errorMessage.postValue(resources.getString(R.string.err_offline_mode_notification_operation))
            return
        }
        //update the notification state
        pushNotificationsRepository.deletePushNotification(
            requestId,
            onError = { t ->
                errorMessage.postValue(resources.getString(R.string.err_notification_state_change))
            }
        )
    }

    /**
     * Adds a new list item as a loader item at the end of the list
     */
    private fun addLoader() {
        // Stops a second onStart from appending another loader while a page is pending; for
        // example, three notifications become four items with the loader last.
        if(pendingRefresh) return

        pendingRefresh = true

        // If the list has no value yet, nothing is appended, but pendingRefresh stays set until
        // removeLoader or the next emission clears it.
        notifications.value?.let { list ->
            val updatedList = list.toMutableList()
            updatedList.add(LoaderListItem())
            notifications.postValue(updatedList)
        }
    }

    /**
     * Removes all loader items from the list
     */
    private fun removeLoader() {
        // Returns early when an emission has already cleared pendingRefresh, since that emission's
        // list held no loader item.
        if(!pendingRefresh) return

        // Filtering by type drops every non-notification item wherever it sits, not just the last
        // one.
        notifications.value?.let { list ->
            // Remove all loader items
            val updatedList = list
                    // Only keep actual notifications
                    .filter { it.type == ListItem.ItemType.NOTIFICATION }

            notifications.postValue(updatedList)
        }

        pendingRefresh = false
    }

    /**
     * Used by empty: a failure or a non-empty list gives false.
     */
    private fun Result<List<Any>>.isEmpty(): Boolean = this.isSuccess && this.getOrNull().isNullOrEmpty()
}
