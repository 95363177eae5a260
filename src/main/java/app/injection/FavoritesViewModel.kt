/*
 * Holds the favorites screen's state: the sorted list, the chosen sort order, one-shot refresh and
 * error events. Every list emitted by favoritesRepository goes through onFavoritesChanged, which
 * fills each item's creationDateAsString and sorts by the current SortType before publishing it to
 * favorites. Changing the sort or opening a favorite re-sorts the stored list and fires
 * screenRefresh. Rename, remove and pull-to-refresh requests go to the inherited templateHelper.
 * Success ends in UiScheduler.refresh, and failures go to ErrorConsumer and errorMessages.
 */
package app.injection

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.trace.Trace
import app.content.ChartReportViewModel
import app.content.EmptyStateHandler
import app.content.FavoriteStore
import app.core2.OfflineModeManager
import app.data2.SdkManager
import app.debugdrawer2.PerformanceTraceDispatcher
import app.document.DocumentViewModel
import app.offline.OfflineRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelCreatedDateComparator
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelLastUsedComparator
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelNameComparator
import ui.UiScheduler
import io.reactivex.disposables.Disposable
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import logging.Logger
import app.livedata.SingleLiveEvent
import errors.ErrorConsumer
import session.SessionSource
import javax.inject.Provider

/**
 * Most dependencies go straight to DocumentViewModel; only the trace dispatcher and the tracker
 * provider are also kept here.
 */
class FavoritesViewModel(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: SdkManager,
    offlineModeTracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    serverPropertiesRepo: Provider<DurationLabels>,
    performanceTraceRepository: PerformanceTraceDispatcher,
    chartReportRepository: ChartReportViewModel,
    favoritesRepository: FavoriteStore,
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    emptyStateRepositoryProvider: Provider<EmptyStateHandler>,
    clientRefreshManager: SessionSource,
) : DocumentViewModel(
    application,
    documentRepository,
    serviceNow,
    offlineModeTracker,
    linkManager,
    appseeAnalyticsTracker,
    serverPropertiesRepo,
    chartReportRepository,
    favoritesRepository,
    emptyStateRepositoryProvider,
    clientRefreshManager
) {

    /**
     * Used only by logScreenView.
     */
    private val performanceTraces: PerformanceTraceDispatcher = performanceTraceRepository
    private val analyticsTracker: Provider<AppseeAnalyticsTracker> = appseeAnalyticsTracker

    private val errorMessages = SingleLiveEvent<String>()
    /**
     * Carries no data; onScreenFetched posts null and the other callers set a fresh Any(), so
     * observers should react to the event, not its value.
     */
    private val screenRefresh = SingleLiveEvent<Any>()
    /**
     * Starts at RECENTLY_VIEWED, so a list that arrives before any setSortType call is ordered by
     * last use.
     */
    private val sortType = kotlin.run {
        val favoriteType = SortType.RECENTLY_VIEWED
        MutableLiveData(favoriteType)
    }
    /**
     * Has no value until the first non-null list reaches onFavoritesChanged.
     */
    private val favorites = MutableLiveData<List<FavoriteModel>>()

    /**
     * Used only by formatLastUsed to resolve its strings.
     */
    private val applicationContext = application.applicationContext
    private var disposable: Disposable? = null

    /**
     * Each constant carries the string resource of its label, read through titleRes.
     */
    enum class SortType(@param:StringRes private val stringRes: Int) {
        RECENTLY_VIEWED(R.string.recently_viewed),
        CREATED_DATE_DESCENDING(R.string.date_new_to_old),
        CREATED_DATE_ASCENDING(R.string.date_old_to_new),
        ALPHABETICAL(R.string.alphabetical_ascending),
        ;

        val titleRes: Int
            get() = stringRes
    }

    /**
     * Held in a field so the same instance can be passed to removeObserver in onCleared.
     */
    private val listObserver = Observer<List<FavoriteModel>> { list ->
        onFavoritesChanged(list)
    }

    private val onFavoriteScreenFetchedObserver = Observer<Any> { screenFetchedObserver ->
        onScreenFetched(screenFetchedObserver)
    }

    /**
     * Exposes the MutableLiveData itself, so callers can also write to it and bypass sorting.
     */
    val favorites_: MutableLiveData<List<FavoriteModel>>
        get() = favorites

    fun getDocumentMetadata(favoriteModel: FavoriteModel): DocumentMetadata {
        return documentRepository.getDocumentMetadata(favoriteModel.documentId)
    }

    fun observeLoading(): LiveData<Boolean> {
        return templateHelper.loadingLiveData()
    }

    /**
     * Passes true to fetchFavorites; the Disposable is not kept, so this subscription is not
     * cancelled when the ViewModel is cleared.
     */
    fun screenPulledToRefresh() {
        Logger.log("Favorites Flow: screenPulledToRefresh: was called.")
        templateHelper.fetchFavorites(true)
            .subscribe({ onRefreshed(it) }, { ErrorConsumer.accept(it) })
    }

    val screenRefreshLive: SingleLiveEvent<Any>
        get() = screenRefresh

    val errorMessagesLive: SingleLiveEvent<String>
        get() = errorMessages

    /**
     * This will return -1 if:
     * -- The list is not sorted alphabetically
     * -- There is no "selected favorite" currently
     */
    val selectedFavoriteIndex: Int
        get() {
            // Also stays -1 when favorites has no value yet or no item's favoriteId matches.
            // Example: with ALPHABETICAL order and list [A, B, C] where B matches the selected id,
            // the result is 1.
            var selectedIndex = -1
            // Remove the "Selected Favorite" as we are using it.
            // If we're sorted alphabetically AND we have a valid selected favorite id
            if (getSortType() == SortType.ALPHABETICAL) {
                favorites.value?.let { currentList ->
                    val selectedFave = templateHelper.selectedFavoriteId()
                    // If we have a valid selected fave id
                    if (!selectedFave.isNullOrEmpty()) {
                        // Get the selected fave
                        val doYouWantMeToCallItMr = currentList
                            .find { it.favoriteId == templateHelper.selectedFavoriteId() }
                        // If the fave is found
                        if (doYouWantMeToCallItMr != null) {
                            // Take its position in the list
                            selectedIndex = currentList.indexOf(doYouWantMeToCallItMr)
                        }
                    }
                }
            }

            // Runs on every read and in every branch, so reading this property has a side effect
            // even when it returns -1.
            templateHelper.clearSelectedFavorite()

            return selectedIndex
        }

    fun observeEmptyState(): LiveData<Boolean> {
        return templateHelper.emptyStateLiveData()
    }

    // region Initialization
    init {
        // observeForever has no lifecycle owner, so these observers stay attached until
        // removeObserver is called.
        favoritesRepository.favoritesLiveData().observeForever(listObserver)
        favoritesRepository.screenFetchedLiveData().observeForever(onFavoriteScreenFetchedObserver)
    }

    /**
     * Falls back to the initial order if the LiveData was ever set to null.
     */
    fun getSortType(): SortType {
        return sortType.value ?: SortType.RECENTLY_VIEWED
    }

    /**
     * Writing to this directly skips the re-sort and refresh that setSortType performs.
     */
    fun getSortTypeLiveData(): MutableLiveData<SortType> {
        return sortType
    }

    // endregion

    private fun dateAsString(time: Long): String {
        // Medium-length date in the default locale, using the calendar's default time zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val formatter = DateFormat.getDateInstance(DateFormat.MEDIUM)
        formatter.timeZone = calendar.timeZone
        return formatter.format(calendar.time)
    }

    /**
     * Picks the largest whole unit of elapsed time. 26 h gives saved_on_x with the date; 3 h 20
     * min gives last_used_hours with 3; 90 s gives last_used_minutes with 1; 30 s, or a time in
     * the future (a negative diff), gives just_saved.
     */
    private fun formatLastUsed(time: Long): String {
        val now = Calendar.getInstance().timeInMillis
        val diff = now - time

        // toDays, toHours and toMinutes truncate, so 23 h 59 min still counts as 0 days.
        val diffInDays = TimeUnit.MILLISECONDS.toDays(diff)
        val hoursDiff = TimeUnit.MILLISECONDS.toHours(diff)
        val minDiff = TimeUnit.MILLISECONDS.toMinutes(diff)

        return if (diffInDays > 0) {
            val dateFormat = dateAsString(time)
            applicationContext.getString(R.string.saved_on_x, dateFormat)
        } else {
            if (hoursDiff > 0) {
                applicationContext.getString(R.string.last_used_hours, hoursDiff)
            } else {
                if (minDiff > 0) {
                    applicationContext.getString(R.string.last_used_minutes, minDiff)
                } else {
                    applicationContext.getString(R.string.just_saved)
                }
            }
        }
    }

    /**
     * A null emission is ignored and the previous list stays published.
     */
    private fun onFavoritesChanged(favoriteList: List<FavoriteModel>?) {
        if (favoriteList != null) {

            Logger.log("Favorites Flow: listObserver: was triggered. favoriteList.size = ${favoriteList.size}")

            // Mutates each model in place, deriving the label from creationDate.
            for (favorite in favoriteList) {
                favorite.creationDateAsString = formatLastUsed(favorite.creationDate)
            }
            // Assigns with value, so this observer must run on the main thread.
            favorites.value = sortList(favoriteList)
        }
    }

    private fun onScreenFetched(screenFetchedObserver: Any?) {
        Logger.log("Favorites Flow: onFavoriteScreenFetchedObserver: was triggered.")
        // Other sort orders get no refresh when a screen is fetched.
        if (getSortType() == SortType.RECENTLY_VIEWED) {
            screenRefresh.postValue(null)
        }
    }

    private fun onRefreshed(map: List<FavoriteModel>) {

    }

    private fun getSortedFavorites(): List<FavoriteModel> {
        // An unset list sorts as an empty list.
        return sortList(favorites.value ?: ArrayList())
    }

    @SuppressLint("BinaryOperationInTimber")
    private fun sortList(favoriteList: List<FavoriteModel>): List<FavoriteModel> {

        Logger.log("Favorites Flow: sortList: was called. favoriteList.size = ${favoriteList.size} | sortType = ${getSortType().name}")

        // No point sorting a list with fewer than two items
        if (favoriteList.count() <2){
            return favoriteList
        }
        val sortedList = when(getSortType()){
            SortType.RECENTLY_VIEWED -> {
                favoriteList.sortedWith(FavoriteModelLastUsedComparator())
            }
            // The comparator's flag is false for oldest-first and true for newest-first.
            SortType.CREATED_DATE_ASCENDING -> favoriteList.sortedWith(FavoriteModelCreatedDateComparator(false))
            // You could have overloaded this and put in the param as empty or false and true, respectively. Feel free to do that instead!
            SortType.CREATED_DATE_DESCENDING -> favoriteList.sortedWith(FavoriteModelCreatedDateComparator(true))
            SortType.ALPHABETICAL -> favoriteList.sortedWith(FavoriteModelNameComparator())
        }

        // The result is always a new list, so the input list is never reordered.
        return sortedList.toList()
    }


    /**
     * A repeated selection of the current type does nothing. The order inside matters: sortType is
     * updated first so getSortedFavorites sorts by the new type, then favorites, then
     * screenRefresh.
     */
    fun setSortType(type: SortType) {
        val oldType = getSortType()
        if (oldType != type) {
            sortType.value = type
            favorites.value = getSortedFavorites()
            screenRefresh.value = Any()
        }
    }

    /*
     * Navigation
     */
    fun onFavoriteOpened(favoriteModel: FavoriteModel) {

        // Calls the inherited setContextTitle with the model's id, not its favoriteId.
        setContextTitle(favoriteModel.id)

        // Updates the model in place; the list is re-sorted and redrawn only when the order
        // depends on last use.
        favoriteModel.lastUsedDate = System.currentTimeMillis()
        if (getSortType() == SortType.RECENTLY_VIEWED) {
            favorites.value = getSortedFavorites()
            screenRefresh.value = Any()
        }
    }

    /*
     * Favorite Mutation (RenameFavorite, RemoveFavorite)
     */
    @SuppressLint("CheckResult")
    fun removeFavorite(favoriteModel: FavoriteModel) {
        // The subscription is not stored; the result arrives in onRemoveSuccess or onRemoveError.
        templateHelper.removeFavorite(favoriteModel)
            .subscribe(
                { onRemoveSuccess() },
                { onRemoveError(it) }
            )
    }

    private fun onRemoveSuccess() {
        UiScheduler.refresh()
    }

    /*
     * Updating an Existing Favorite
     */
    @SuppressLint("CheckResult")
    fun renameFavorite(favoriteId: String, newTitle: String) {
        templateHelper.renameFavorite(favoriteId, newTitle)
            .subscribe(
                { onRenameSuccess(it) },
                { onRenameError(it) }
            )
    }

    /**
     * The renamed model is not used; the screen is refreshed as a whole.
     */
    private fun onRenameSuccess(favoriteModel: FavoriteModel) {
        UiScheduler.refresh()
    }

    private fun onRemoveError(error: Throwable) {
        ErrorConsumer.accept(error)
        // Every error reaches ErrorConsumer, but the user sees a message only when
        // OfflineRepository does not classify it as unrecoverable.
        if (!OfflineRepository.isUnrecoverable(error)) {
            postError("Error removing screen from favorites")
        }
    }

    private fun onRenameError(error: Throwable) {
        ErrorConsumer.accept(error)
        // Unlike removal, every rename failure is shown to the user.
        postError("Error renaming a favorite screen")
    }

    /*
     * Errors and Logging
     */
    fun postError(errorMessage: String) {
        // Sets value directly, so callers must be on the main thread.
        errorMessages.value = errorMessage
    }

    fun logScreenView() {
        // Records a FAVORITES trace on every call.
        performanceTraces.recordTrace(Trace.FAVORITES)
    }


    override fun onCleared() {
        super.onCleared()

        val d = disposable
        if(d != null && !d.isDisposed) { d.dispose() }

        // Removes the observers from templateHelper's live data, while init attached them to
        // favoritesRepository's.
        templateHelper.favoritesLiveData().removeObserver(listObserver)
        templateHelper.screenFetchedLiveData().removeObserver(onFavoriteScreenFetchedObserver)
    }
}
