/*
 * Keeps push notifications in a sorted in-memory map, mirrors them into a database table and
 * publishes a newest-first list plus a badge count through LiveData. Public calls launch on one
 * supervisor scope and move between the IO, Default and Main dispatchers. Server calls made
 * through the SDK session send the device type and push app name, then feed their replies back
 * into the map, the database and the badge count. When push is disabled, deletes and read-state
 * changes stay local and the badge comes from the database. Loads are paged, and the offset of the
 * next page is the number of notifications already held.
 */
package app.content

import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core2.OfflineModeManager
import app.data2.SdkManager
import app.deeplink.DeepLinkDestinations
import logging.Logger
import app.util.CoroutineExceptionHandlers
import com.zennetec.mobilesky.database.app.ActionModelAction
import com.zennetec.mobilesky.database.app.AppDatabase
import com.zennetec.mobilesky.database.app.toPushNotificationEntity
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.AppPreferences
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList
import com.zennetec.sdk.rest.responces.ResultResponse
import io.reactivex.Single
import java.util.SortedMap
import java.util.concurrent.ConcurrentSkipListMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class PushNotificationsRepository(
    val serviceNow: SdkManager,
    appDatabase: AppDatabase,
    private val notificationManager: NotificationManagerCompat,
    resources: Resources,
    internal val pushAppName: String,
    offlineModeTracker: OfflineModeManager,
    private var preferenceManager: AppPreferences
) {
    /**
     * Both throwables are built once from string resources and reused for every invalid
     * destination and for every load failure that leaves the list empty.
     */
    private val invalidPushThrowable = Throwable(resources.getString(R.string.err_invalid_push_notification_alert_message))
    private val loadErrorThrowable = Throwable(resources.getString(R.string.err_notification_load))
    private val pushNotificationsDao = appDatabase.getPushNotificationDao()
    /**
     * A value of -1 means no page has been loaded yet. Because the map size is never below zero,
     * loadNextPage loads nothing until a server reply sets the total.
     */
    private var totalCount = -1
    /**
     * Keyed by requestId, so saving a notification that is already held replaces its entry. The
     * concurrent map lets coroutines on different dispatchers read and write it without a lock.
     */
    internal val notificationsMap: SortedMap<String, PushNotificationItem> = ConcurrentSkipListMap()

    /**
     * Starts as an empty success, so observers get a list before any load finishes.
     */
    private val notificationsLiveData = MutableLiveData<Result<List<PushNotificationItem>>>(Result.success(emptyList()))
    val notificationsLiveDataPublic
        get() = notificationsLiveData as LiveData<Result<List<PushNotificationItem>>>

    private val badgeCountLiveData = MutableLiveData(0)
    /**
     * The database badge count is only served while push is disabled; see getBadgeCountSource.
     */
    private val badgeCountFromDbLiveData = pushNotificationsDao.getBadgeCountLiveData()

    /**
     * With SupervisorJob, a failure in one launched operation does not cancel the scope or the
     * other operations.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandlers.getCoroutineExceptionHandler())

    private val isPushEnabled: Boolean
        get() = serviceNow.config.isPushEnabled

    /**
     * Reads the current value of whichever source is active and falls back to 0 when it has not
     * emitted yet.
     */
    val badgeCount
        get() = getBadgeCountSource().value ?: 0
    fun getBadgeCountSource(): LiveData<Int> = if (isPushEnabled) badgeCountLiveData else badgeCountFromDbLiveData

    init {
        // Seeds the badge with the count stored in preferences, so a value shows before any server
        // reply arrives.
        badgeCountLiveData.postValue(preferenceManager.pushNotificationsCount)
        // Fills the map from the database at construction, so a cached list is published without a
        // network call.
        coroutineScope.launch { loadNotificationsFromDatabase() }
    }

    private suspend fun clearAllNotifications() {
        withContext(Dispatchers.IO) {
            notificationsMap.clear()
            pushNotificationsDao.deleteAll()
        }
    }

    private fun cancelSystemNotification(requestId: String?) {
        // Uses requestId as the tag with id 0, so this only matches system notifications posted
        // with that tag and id.
        notificationManager.cancel(requestId, 0)
    }

    private suspend fun updateDeletedFlag(requestId: String, inProgress: Boolean) {
        val item = notificationsMap[requestId] ?: return
        if (item.isDeleteInProgress == inProgress) return
        // Stores a copy carrying the new flag instead of changing the stored item, then
        // republishes the list so observers see the flag change.
        val updated = item.copy().also { it.isDeleteInProgress = inProgress }
        notificationsMap[requestId] = updated
        updateNotificationsLiveDataAsync()
    }

    private suspend fun removeNotificationsLocally(requestIds: List<String>?) {
        withContext(Dispatchers.Default) {
            // A null list removes nothing from the map here, yet the database step below treats
            // null as "delete all".
            requestIds?.forEach { notificationsMap.remove(it) }
            removeNotificationsFromDatabase(requestIds)
            updateNotificationsLiveDataAsync()
        }
    }

    private suspend fun removeNotificationsFromDatabase(requestIds: List<String>?) {
        withContext(Dispatchers.IO) {
            // A null list stands for all notifications
            if (requestIds == null) {
                pushNotificationsDao.deleteAll()
            } else {
                pushNotificationsDao.deleteByRequestIds(requestIds)
            }
        }
    }

    fun deletePushNotification(requestId: String, onSuccess: (() -> Unit)? = null, onError: ((Exception) -> Unit)? = null) {
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                // The tray entry is cancelled first, even when the guard below returns without
                // deleting.
                cancelSystemNotification(requestId)
            }
            val item = notificationsMap[requestId]
            // An unknown id or a delete already running counts as success, so a repeated tap does
            // not send a second request.
            if (item == null || item.isDeleteInProgress) { onSuccess?.invoke(); return@launch }
            updateDeletedFlag(requestId, true)
            deletePushNotificationsList(listOf(requestId), onSuccess, onError)
            // Runs after the request in every case. If the item was removed on success,
            // updateDeletedFlag finds no entry and does nothing.
            updateDeletedFlag(requestId, false)
        }
    }

    private suspend fun deletePushNotificationsList(requestIds: List<String>?, onSuccess: (() -> Unit)?, onError: ((Exception) -> Unit)?): Any? =
        withContext(Dispatchers.IO) {
            try {
                if (isPushEnabled) {
                    // With no active session, nothing is sent. The return still passes through
                    // finally, so onSuccess is invoked.
                    val session = serviceNow.activeSession ?: return@withContext null
                    val result = session.deleteNotifications(DEVICE_TYPE, pushAppName, requestIds).await()
                    // A reply without a result body changes nothing locally.
                    result.result?.also { handleDeleteNotificationsResponse(requestIds, it) }
                } else {
                    removeNotificationsLocally(requestIds)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError?.invoke(e)
                }
                Logger.e(e)
            } finally {
                withContext(Dispatchers.Main) {
                    onSuccess?.invoke()
                }
            }
        }

    fun createNotificationDestination(actionModelAction: ActionModelAction): Single<DestinationScreen> {
        // Any action model other than a redirection, or one without a redirection, produces an
        // error Single with the invalid-push message.
        val redirectionModel = actionModelAction.actionModel as? RedirectionActionModel ?: return Single.error(invalidPushThrowable)
        val redirection = redirectionModel.redirection ?: return Single.error(invalidPushThrowable)
        // The destination is emitted immediately. The system notification is cancelled only when
        // the subscription is disposed.
        return Single.just(DestinationScreen.create(redirection)).doOnDispose {
            actionModelAction.pushNotification?.let { cancelSystemNotification(it.mobileRequestId) }
        }
    }

    private fun resetState() {
        notificationsMap.clear()
        totalCount = -1
        // Uses postValue, so this can run off the main thread.
        notificationsLiveData.postValue(Result.success(emptyList()))
        badgeCountLiveData.postValue(0)
        preferenceManager.pushNotificationsCount = 0
    }

    private fun postBadgeCountValue(count: Int) {
        badgeCountLiveData.postValue(count)
        preferenceManager.pushNotificationsCount = count
    }

    private suspend fun handleDeleteNotificationsResponse(requestIds: List<String>?, response: NotificationOperationResult) {
        withContext(Dispatchers.Default) {
            // The badge count from the reply is applied even when the operation reports failure.
            postBadgeCountValue(response.badgeCount)
            if (!response.success) return@withContext
            // Local removal happens only after the server confirms the delete.
            removeNotificationsLocally(requestIds)
        }
    }

    private suspend fun handleNotificationsListResponse(response: ResultResponse<PushNotificationsList>, isFirstPage: Boolean) {
        withContext(Dispatchers.Default) {
            val notificationsList = response.result ?: return@withContext
            // The total is stored before merging. For example, with a total of 45 and 20 items
            // held, loadNextPage requests offset 20.
            totalCount = notificationsList.totalCount
            // The first page replaces everything stored before
            if (isFirstPage) {
                // Clears both the map and the table, so server deletions since the last load do
                // not linger.
                clearAllNotifications()
            }
            saveNotificationsToDb(notificationsList.notifications)
            mergeNotifications(notificationsList.notifications)
        }
    }

    private suspend fun handleUpdateNotificationsStateResponse(requestIds: List<String>, state: String, response: NotificationOperationResult) {
        withContext(Dispatchers.Default) {
            postBadgeCountValue(response.badgeCount)
            if (response.success) {
                // The local read state changes only when the server reports success.
                updateNotificationsStateOnServer(requestIds, state)
            }
        }
    }

    private suspend fun loadNotificationsFromDatabase(): List<PushNotificationWrapper> {
        return withContext(Dispatchers.IO) {
            val entities = pushNotificationsDao.getAllPushNotifications()
            val wrappers = entities.map { it.pushNotification }
            // The database rows pass through the same merge as server pages, which publishes the
            // list.
            mergeNotifications(wrappers)
            wrappers
        }
    }

    private suspend fun loadPushNotifications(offset: Int, onStart: (() -> Unit)?, onComplete: (() -> Unit)?, onError: ((Throwable) -> Unit)?) {
        withContext(Dispatchers.IO) {
            try {
                if (isPushEnabled) {
                    val session = serviceNow.activeSession ?: return@withContext
                    withContext(Dispatchers.Main) {
                        onStart?.invoke()
                    }
                    val response = session.getNotificationsList(DEVICE_TYPE, pushAppName, offset).await()
                    // Only offset 0 is treated as the first page, which replaces all stored
                    // notifications.
                    handleNotificationsListResponseCoroutine(response, offset == 0)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError?.invoke(e)
                }
                Logger.e(e)
                // When items are already shown, a failed load keeps them instead of replacing them
                // with the error.
                if (notificationsMap.isEmpty()) {
                    notificationsLiveData.postValue(Result.failure(loadErrorThrowable))
                }
            } finally {
                withContext(Dispatchers.Main) {
                    onComplete?.invoke()
                }
            }
        }
    }

    private suspend fun saveNotificationToDb(wrapper: PushNotificationWrapper) {
        withContext(Dispatchers.IO) {
            pushNotificationsDao.insert(wrapper.toPushNotificationEntity())
        }
    }

    private suspend fun saveNotificationsToDb(wrappers: List<PushNotificationWrapper>) {
        withContext(Dispatchers.IO) {
            pushNotificationsDao.insertAll(wrappers.map { it.toPushNotificationEntity() })
        }
    }

    private suspend fun mergeNotifications(wrappers: List<PushNotificationWrapper>) {
        withContext(Dispatchers.Default) {
            // Each entry is rebuilt with two false flags, so an item merged during a delete or
            // state change loses its in-progress flag.
            wrappers.forEach { notificationsMap[it.requestId] = PushNotificationItem(it, false, false) }
            updateNotificationsLiveDataAsync()
        }
    }

    private suspend fun updateReadFlag(requestId: String, inProgress: Boolean) {
        val item = notificationsMap[requestId] ?: return
        if (item.isStateChangeInProgress == inProgress) return
        val updated = item.copy().also { it.isStateChangeInProgress = inProgress }
        notificationsMap[requestId] = updated
        updateNotificationsLiveDataAsync()
    }

    private suspend fun updateNotificationsLiveDataAsync() {
        withContext(Dispatchers.Default) {
            // Ordered by sentOn, newest first. The key order of the map is not used for display.
            val sorted = notificationsMap.values.sortedByDescending { it.pushNotificationWrapper.sentOn }
            notificationsLiveData.postValue(Result.success(sorted))
        }
    }

    private suspend fun updateNotificationsStateOnServer(requestIds: List<String>, state: String) {
        withContext(Dispatchers.Default) {
            requestIds.forEach { requestId ->
                val item = notificationsMap[requestId] ?: return@forEach
                // Only the exact string "read" sets the flag; any other state marks the item
                // unread. The wrapper is changed in place and then written to the database.
                item.pushNotificationWrapper.isRead = state == "read"
                saveNotificationToDb(item.pushNotificationWrapper)
            }
            updateNotificationsLiveDataAsync()
        }
    }

    private suspend fun updateNotificationsStateRemote(requestIds: List<String>, state: String, onSuccess: (() -> Unit)?, onError: ((Exception) -> Unit)?) {
        try {
            if (isPushEnabled) {
                serviceNow.activeSession?.let { session ->
                    withContext(Dispatchers.IO) {
                        // A reply with no result body leaves the local state unchanged.
                        session.updateNotificationsState(DEVICE_TYPE, pushAppName, state, requestIds).await().result
                            ?.also { handleUpdateNotificationsStateResponse(requestIds, state, it) }
                    }
                }
            } else {
                // Without push, the state change is applied only to the map and the database.
                updateNotificationsStateOnServer(requestIds, state)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onError?.invoke(e)
            }
            Logger.e(e)
        } finally {
            withContext(Dispatchers.Main) {
                onSuccess?.invoke()
            }
        }
    }

    fun loadNotificationData(requestId: String, destinationStack: DestinationStack?) {
        destinationStack ?: return
        val item = notificationsMap[requestId] ?: return
        val destination = DeepLinkDestinations.newPushNotificationDestination(item.pushNotificationWrapper.data)
        destinationStack.push(destination)
    }

    fun loadNextPage(onStart: (() -> Unit)?, onComplete: (() -> Unit)?, onError: ((Throwable) -> Unit)?) {
        coroutineScope.launch {
            // Example: with 20 items held and a total of 45, the next load uses offset 20. Once 45
            // are held, only onComplete is called.
            if (notificationsMap.size < totalCount) {
                loadPushNotifications(notificationsMap.size, onStart, onComplete, onError)
            } else {
                withContext(Dispatchers.Main) {
                    onComplete?.invoke()
                }
            }
        }
    }

    fun changeNotificationState(requestId: String, onSuccess: (() -> Unit)? = null, onError: ((Exception) -> Unit)? = null) {
        coroutineScope.launch {
            val item = notificationsMap[requestId]
            // This early onSuccess runs on the Default dispatcher, not on Main.
            if (item == null || item.isStateChangeInProgress) { onSuccess?.invoke(); return@launch }
            // Toggles the state: a read item becomes unread, and an unread item becomes read.
            val newState = if (item.pushNotificationWrapper.isRead) "unread" else "read"
            updateReadFlag(requestId, true)
            updateNotificationsStateRemote(listOf(requestId), newState, onSuccess, onError)
            updateReadFlag(requestId, false)
            withContext(Dispatchers.Main) {
                // Runs after the remote call whatever its outcome, and only when the new state is
                // read.
                if (newState == "read") {
                    cancelSystemNotification(requestId)
                }
            }
        }
    }

    fun savePushNotification(pushNotification: PushNotification) {
        coroutineScope.launch {
            val wrapper = PushNotificationWrapper(pushNotification)
            saveNotificationToDb(wrapper)
            mergeNotifications(listOf(wrapper))
        }
    }

    fun deleteAllPushNotifications(onSuccess: (() -> Unit)?, onError: ((Exception) -> Unit)?) {
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                // Runs on Main, but clearAllNotifications switches to IO itself, so the database
                // work stays off the main thread.
                clearAllNotifications()
            }
            // A null list asks the server to delete all notifications, or deletes all rows locally
            // when push is disabled.
            deletePushNotificationsList(null, onSuccess, onError)
        }
    }

    fun refreshNotifications() {
        refreshPushNotifications()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun refreshPushNotifications(onStart: (() -> Unit)? = null, onComplete: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        coroutineScope.launch {
            loadPushNotifications(0, onStart, onComplete, onError)
        }
    }

    fun markNotificationRead(requestId: String, onSuccess: (() -> Unit)? = null, onError: ((Exception) -> Unit)? = null) {
        val item = notificationsMap[requestId]
        // An already-read or unknown item reports success without a call. Otherwise the toggle in
        // changeNotificationState always turns an unread item to read.
        if (item == null || item.pushNotificationWrapper.isRead) { onSuccess?.invoke(); return }
        changeNotificationState(requestId, onSuccess, onError)
    }

    // region Operations of the notification coroutines (app/content/*Coroutine.kt)

    fun getNotificationsMap(): SortedMap<String, PushNotificationItem> = notificationsMap

    /**
     * Returns the same DAO instance this repository uses, so writes made through it are seen by
     * later reads here.
     */
    fun getPushNotificationsDao() = pushNotificationsDao

    /**
     * Exposes the mutable source, so values posted here reach badgeCount only while push is
     * enabled.
     */
    fun getBadgeCountLiveData(): MutableLiveData<Int> = badgeCountLiveData

    /** The badge follows the server count only while push is enabled. */
    fun isBadgeCountEnabled(): Boolean = isPushEnabled

    fun setTotalCount(count: Int) {
        // Overwrites the total used by loadNextPage to decide whether another page exists.
        totalCount = count
    }

    /**
     * Also writes the count to preferences, where init reads it back on the next construction.
     */
    fun postBadgeCount(count: Int) = postBadgeCountValue(count)

    fun resetNotifications() = resetState()

    /** Removes the notification from the list, the database and the system tray. */
    suspend fun removeNotification(requestId: String) {
        // The tray entry is cancelled before the local removal starts.
        cancelSystemNotification(requestId)
        removeNotificationsLocally(listOf(requestId))
    }

    suspend fun clearNotifications() = clearAllNotifications()

    /** Stores the notifications and merges them into the list. */
    suspend fun updateNotifications(wrappers: List<PushNotificationWrapper>) {
        // Rows are written before the map is updated and the list is published.
        saveNotificationsToDb(wrappers)
        mergeNotifications(wrappers)
    }

    /** Publishes the list again once the notifications of a page were stored. */
    suspend fun notifyNotificationsCallback(wrappers: List<PushNotificationWrapper>) = updateNotificationsLiveDataAsync()

    suspend fun saveNotifications(wrappers: List<PushNotificationWrapper>) = mergeNotifications(wrappers)

    suspend fun saveNotificationWrapper(wrapper: PushNotificationWrapper) = saveNotificationToDb(wrapper)

    suspend fun deleteNotificationsFromDB(requestIds: List<String>) = removeNotificationsFromDatabase(requestIds)

    suspend fun updateNotificationsLiveData() = updateNotificationsLiveDataAsync()

    /** Takes the badge count of the server's reply to a state update of these notifications. */
    fun applyNotificationOperationResult(requestIds: List<String>, deviceId: String, result: NotificationOperationResult) =
        postBadgeCountValue(result.badgeCount)

    // endregion

    fun clear() {
        coroutineScope.launch {
            resetState()
            // The reset runs before the table is cleared. The map is emptied by resetState, not by
            // this call.
            pushNotificationsDao.deleteAll()
        }
    }

    companion object {
        /**
         * Sent as the device type with every delete, list and state-update request to the server.
         */
        private const val DEVICE_TYPE = "Google"
    }
}
