/*
 * Drives a notification-settings screen for one channel. It queries the settings repository and
 * turns the answers into a stream of NotificationUiState values. It also keeps the last loaded
 * category list, so a tapped row can become a navigation event. checkNotificationsEnabled reads
 * the channel and server flags and may start loadCategories, while updateChannelEnabled reacts to
 * the switch. Each starts by emitting Loading, and every Rx chain is added to one
 * CompositeDisposable that onCleared disposes.
 */
package app.notifications2

import androidx.lifecycle.ViewModel
import app.injection.NotificationSettingsRepository
import logging.Logger
import app.notification.AnalyticsTracker
import com.zennetec.mobilesky.utils.applySingleSchedulers
import io.reactivex.rxkotlin.addTo
import com.zennetec.sdk.rest.responces.Category
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class NotificationCategoriesViewModel(
        private val settingsManager: NotificationSettingsRepository,
        private val notificationAppseeTracker: AnalyticsTracker) : ViewModel() {
    /**
     * BehaviorSubject replays only the newest state to a new subscriber, so after a pair such as
     * ProgressHidden then CategoryList a late observer sees just the second.
     */
    private val uiStateSubject = BehaviorSubject.create<NotificationUiState>()
    /**
     * PublishSubject keeps nothing, so a CategorySelected emitted while no one observes is lost.
     */
    private val uiNavigationSubject = PublishSubject.create<NotificationUiState>()
    private val disposables = CompositeDisposable()
    /**
     * Held sorted by name and replaced on each successful load; selectCategory indexes into it.
     */
    private var categories: List<Category> = listOf()
    /**
     * Set by applyReadOnlyState and read when categories finish loading, to decide whether to emit
     * SwitchEnabled.
     */
    private var isReadOnly = false

    fun observeUiNavigation(): Observable<NotificationUiState> {
        // hide() hands out a plain Observable, so callers cannot cast it back to the subject and
        // push states.
        return uiNavigationSubject.hide()
    }

    fun observeUiState(): Observable<NotificationUiState> {
        return uiStateSubject.hide()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun updateChannelEnabled(targetState: Boolean, channelName: String) {
        uiStateSubject.onNext(NotificationUiState.Loading)
        // Completion is mapped to targetState, and any error also resumes with targetState, so the
        // chain continues as if the change succeeded. The channel's categories are then fetched
        // and paired with the management flag, which defaults to true on error.
        settingsManager.observeChannelSubscription(channelName)
                .toSingleDefault(targetState)
                .onErrorResumeNext(Single.just(targetState))
                .flatMap {
                    // isShowCategoriesAllowed returns the channel's category Single, so the pair
                    // reaching onSuccess is (categories, management flag).
                    return@flatMap isShowCategoriesAllowed(channelName, it)
                }
                .zipWith(settingsManager.fetchNotificationsManagementEnabled()
                        .onErrorReturnItem(true))
                .applySingleSchedulers()
                .subscribeBy(
                        onError = {
                            uiStateSubject.onNext(NotificationUiState.Error)
                            Logger.logError(it, "Failed to update all notification prefs ${it.message}")
                        },
                        onSuccess = { (notificationCategories, isAllowedToShowCategories) ->
                            categories = notificationCategories.sortedBy { it.name }

                            if (targetState) {
                                Logger.log("Successfully enabled all notifications")

                                // Example: targetState true with flag false gives ProgressHidden
                                // then SwitchEnabled; the sorted list is stored but not emitted.
                                if (isAllowedToShowCategories == true) {
                                    Logger.log("Server allows categories to be shown")
                                    uiStateSubject.onNext(NotificationUiState.ProgressHidden)
                                    uiStateSubject.onNext(NotificationUiState.CategoryList(categories))
                                } else {
                                    Logger.log("Server does not allow categories to be shown")
                                    uiStateSubject.onNext(NotificationUiState.ProgressHidden)
                                    uiStateSubject.onNext(NotificationUiState.SwitchEnabled)
                                }
                            } else {
                                Logger.log("Successfully disabled all notifications")
                                notificationAppseeTracker.trackAllNotificationsDisabled()
                                uiStateSubject.onNext(NotificationUiState.ProgressHidden)
                                uiStateSubject.onNext(NotificationUiState.CategoriesHidden)
                            }
                        }
                )
                .addTo(disposables)
    }

    fun checkNotificationsEnabled(forChannelName: String) {
        uiStateSubject.onNext(NotificationUiState.Loading)
        // isChannelActive is reached through safe calls, so if it returns null no chain is
        // subscribed and Loading stays the latest state.
        settingsManager.isChannelActive(forChannelName)
                ?.zipWith(settingsManager.fetchNotificationsManagementEnabled())
                ?.applySingleSchedulers()
                ?.map {
                    // handleChannelState emits the channel and category states and passes the
                    // channel flag on. A failure of either zipped call goes to the error handler
                    // below and emits Error.
                    handleChannelState(forChannelName, it)
                }
                ?.flatMap {
                    // getChannelSettings yields the server toggle state, which applyReadOnlyState
                    // turns into SwitchDisabled or SwitchEnabled.
                    return@flatMap getChannelSettings(forChannelName, it).applySingleSchedulers()
                }
                ?.map {
                    applyReadOnlyState(it)
                }
                ?.subscribeBy({
                    uiStateSubject.onNext(NotificationUiState.Error)
                    Logger.logError(it, "Unable to determine if notifications are enabled ${it.message}")
                })
                ?.addTo(disposables)
    }

    /**
     * Takes (channel enabled, categories allowed) and returns the first. Example: (true, true)
     * emits ChannelEnabled and starts loadCategories; (true, false) emits ChannelEnabled,
     * ProgressHidden, CategoriesHidden; (false, any) emits ChannelDisabled, ProgressHidden,
     * CategoriesHidden.
     */
    private fun handleChannelState(forChannelName: String, it: Pair<Boolean, Boolean>): Boolean {
        val isChannelEnabledOnLevel = it.first
        val isShowCategoriesAllowed = it.second

        if (isChannelEnabledOnLevel) {
            Logger.log("Notification channel enabled on user level")
            uiStateSubject.onNext(NotificationUiState.ChannelEnabled)
        } else {
            Logger.log("Notification channel disabled on user level")
            uiStateSubject.onNext(NotificationUiState.ChannelDisabled)
        }

        if (isShowCategoriesAllowed && isChannelEnabledOnLevel) {
            Logger.log("Show categories enabled on server level")
            loadCategories(forChannelName)
        }

        if (isShowCategoriesAllowed && !isChannelEnabledOnLevel) {
            Logger.log("Allowed to show categories, but channel is not enabled on the user level")
            uiStateSubject.onNext(NotificationUiState.ProgressHidden)
            uiStateSubject.onNext(NotificationUiState.CategoriesHidden)
        }

        if (!isShowCategoriesAllowed) {
            Logger.log("Show categories disabled on server level")
            uiStateSubject.onNext(NotificationUiState.ProgressHidden)
            uiStateSubject.onNext(NotificationUiState.CategoriesHidden)
        }
        return isChannelEnabledOnLevel
    }

    private fun isShowCategoriesAllowed(forChannelName: String, isChannelEnabledOnLevel: Boolean) = settingsManager.getCategoriesForChannel(forChannelName)

    private fun applyReadOnlyState(readOnly: Boolean) {
        isReadOnly = readOnly
        if (readOnly) {
            Logger.log("Notifications are read only, disabling switch")
            uiStateSubject.onNext(NotificationUiState.SwitchDisabled)
        } else {
            Logger.log("Notifications are NOT read only, enabling switch")
            uiStateSubject.onNext(NotificationUiState.SwitchEnabled)
        }
    }

    /**
     * Returns the channel's server toggle Single; its Boolean becomes the read-only flag.
     */
    private fun getChannelSettings(forChannelName: String, isChannelEnabledOnLevel: Boolean) = settingsManager.isNotificationToggleEnabledOnServer(forChannelName)

    private fun loadCategories(channelName: String) {
        // The switch stays disabled until the categories have loaded.
        uiStateSubject.onNext(NotificationUiState.SwitchDisabled)

        // Runs as its own subscription beside the checkNotificationsEnabled chain. The isReadOnly
        // read in onSuccess therefore holds whatever applyReadOnlyState last stored, which may not
        // yet reflect the current check.
        settingsManager.getCategoriesForChannel(channelName)
                .map { sortCategories(it as MutableList<Category>) }
                .applySingleSchedulers()
                .subscribeBy(
                        onError = {
                            uiStateSubject.onNext(NotificationUiState.ProgressHidden)

                            Logger.logError(it, "Couldn't fetch notification categories ${it.message}")
                        },
                        onSuccess = {
                            storeCategories(it)
                            uiStateSubject.onNext(NotificationUiState.ProgressHidden)
                            if (!isReadOnly) {
                                uiStateSubject.onNext(NotificationUiState.SwitchEnabled)
                            }
                            uiStateSubject.onNext(NotificationUiState.CategoryList(categories))
                            Logger.log("Got notification category list")
                        }
                )
                .addTo(disposables)
    }

    private fun storeCategories(sortCategories: List<Category>) {
        categories = sortCategories
    }

    private fun sortCategories(reportingCategories: MutableList<Category>): List<Category> {
        // Sorts the received list in place.
        reportingCategories.sortBy { it.name }
        return reportingCategories
    }

    fun selectCategory(position: Int) {
        // position indexes the sorted list last stored; an index outside it, such as any tap
        // before a load while the list is empty, throws IndexOutOfBoundsException.
        val category = categories[position]
        uiNavigationSubject.onNext(NotificationUiState.CategorySelected(categoryId = category.sys_id, categoryName = category.name))
    }
}
