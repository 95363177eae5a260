package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data2.SdkManager
import app.debugdrawer2.PerformanceTraceDispatcher
import app.storage.PreferencesProvider
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The favorite screens of the user. The list is loaded from the server when the tab bar has a
 * favorites tab ([setLoaded] then [refreshFavorites]) and published through [getFavoritesLive].
 */
class FavoriteStore(
    private val sdkManager: SdkManager,
    private val preferencesProvider: PreferencesProvider,
    private val performanceTraceDispatcher: PerformanceTraceDispatcher
) {

    private val favorites = MutableLiveData<List<FavoriteModel>>(emptyList())
    private val screenFetched = MutableLiveData<Any>()
    private val loading = MutableLiveData(false)
    private val emptyState = MutableLiveData(false)
    private var refreshing: Disposable? = null

    /** The favorite just saved, read once by the favorites list to scroll to it. */
    private var selectedFavoriteId: String? = null

    /** True when the tab bar has a favorites tab, so screens may be added to the favorites. */
    private var loaded = false

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
        if (!loaded) {
            refreshing?.dispose()
            favorites.postValue(emptyList())
        }
    }

    fun isFavoriteSupported(): Boolean = loaded

    fun canAddFavorite(): Boolean = loaded && currentFavorites().size < MAX_FAVORITES

    fun getFavoritesLive(): LiveData<List<FavoriteModel>> = favorites

    fun favoritesLiveData(): LiveData<List<FavoriteModel>> = favorites

    /** Emits once each time the favorite list was fetched from the server. */
    fun screenFetchedLiveData(): LiveData<Any> = screenFetched

    private fun currentFavorites(): List<FavoriteModel> = favorites.value.orEmpty()

    fun findById(favoriteId: String?): FavoriteModel? =
        favoriteId?.let { id -> currentFavorites().firstOrNull { it.favoriteId == id || it.id == id } }

    /**
     * The favorite saved for the document. A favorite whose parameters match the context's
     * parameter is preferred over other favorites of the same document.
     */
    fun findFavorite(documentId: String, context: FavoriteContext): FavoriteModel? {
        val candidates = currentFavorites().filter { it.documentId == documentId }
        val param = context.param
        return candidates.firstOrNull { param != null && it.uiParams.orEmpty().contains(param) }
            ?: candidates.firstOrNull()
    }

    /** True while the favorite list is being loaded from the server. */
    fun loadingLiveData(): LiveData<Boolean> = loading

    /** True when the favorite list was loaded and holds no favorite. */
    fun emptyStateLiveData(): LiveData<Boolean> = emptyState

    fun selectedFavoriteId(): String? = selectedFavoriteId

    fun clearSelectedFavorite() {
        selectedFavoriteId = null
    }

    fun refreshFavorites() {
        refreshing?.dispose()
        refreshing = fetchFavorites(true)
            .subscribe({ }, { Timber.e(it, "Unable to load the favorites") })
    }

    /**
     * The favorite list: loaded again from the server when [force] is set or nothing was loaded yet,
     * otherwise the list already held. Delivered on the main thread.
     */
    fun fetchFavorites(force: Boolean): Single<List<FavoriteModel>> {
        if (!force && screenFetched.value != null) {
            return Single.just(currentFavorites())
        }
        val client = sdkManager.activeSession
            ?: return Single.error(IllegalStateException("No active session"))
        return client.getFavoriteList()
            .map { list -> list.favorites.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading.postValue(true) }
            .doOnSuccess { list ->
                favorites.value = list
                emptyState.value = list.isEmpty()
                screenFetched.value = Any()
            }
            // Also runs on the thread that disposes a fetch still under way (refreshFavorites, setLoaded).
            .doFinally { loading.postValue(false) }
    }

    fun saveFavorite(documentId: String, title: String, context: FavoriteContext): Single<FavoriteModel> {
        val client = sdkManager.activeSession
            ?: return Single.error(IllegalStateException("No active session"))
        return client.createNewFavorite(CreateFavoriteBody(documentId, title, context))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { saved ->
                selectedFavoriteId = saved.favoriteId
                favorites.value = currentFavorites() + saved
                emptyState.value = false
            }
    }

    /** Renames the favorite on the instance and in the list held. Delivered on the main thread. */
    fun renameFavorite(favoriteId: String, newTitle: String): Single<FavoriteModel> {
        val client = sdkManager.activeSession
            ?: return Single.error(IllegalStateException("No active session"))
        return client.renameFavorite(favoriteId, RenameFavoriteBody(newTitle))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { renamed ->
                favorites.value = currentFavorites().map { if (it.favoriteId == favoriteId) renamed else it }
            }
    }

    /** Deletes the favorite on the instance and from the list held. Delivered on the main thread. */
    fun removeFavorite(favorite: FavoriteModel): Completable {
        val client = sdkManager.activeSession
            ?: return Completable.error(IllegalStateException("No active session"))
        return client.deleteFavoriteItem(favorite.favoriteId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                val remaining = currentFavorites().filterNot { it.favoriteId == favorite.favoriteId }
                favorites.postValue(remaining)
                emptyState.postValue(remaining.isEmpty())
            }
    }

    companion object {
        const val MAX_FAVORITES = 100
    }
}
