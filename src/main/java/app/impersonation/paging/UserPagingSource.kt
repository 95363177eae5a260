/*
 * Loads candidate users for impersonation page by page for the Paging library, keyed by a start
 * offset that the server returns. loadInitial requests offset 0, and loadAfter requests the offset
 * handed back with the previous page, both using the same filter. Each request is added to the
 * shared CompositeDisposable so that its owner can cancel it. Request errors are only logged.
 */
package app.impersonation.paging

import androidx.paging.PageKeyedDataSource
import app.data2.RestClient
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class UserPagingSource(
        private val compositeDisposable: CompositeDisposable,
        private val filter: String,
        private val restClient: RestClient) : PageKeyedDataSource<Int, UsersItem>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, UsersItem>) {
        compositeDisposable.add(restClient.fetchImpersonateUsers(0, filter)
                .subscribe(
                        { onInitialPageLoaded(callback, it) },
                        { onInitialPageError(it) }
                ))
    }

    private fun onInitialPageLoaded(callback: LoadInitialCallback<Int, UsersItem>, response: ImpersonateListResponse?) {
        if (response != null) {
            val nextStart = response.nextStart
            // Elvis binds tighter than <, so the test is (nextStart ?: 0) < 0. A nextStart of 25
            // gives a next key of 25, -1 gives null so paging stops, and a null nextStart stays
            // null. A null response never reaches the callback.
            callback.onResult(response.users ?: emptyList(), null, if (nextStart ?: 0 < 0) null else nextStart)
        }
    }

    private fun onInitialPageError(e: Throwable) {
        Timber.e(e)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, UsersItem>) {
        // A negative key ends paging with an empty page and no next key, without making a request.
        if (params.key < 0) {
            callback.onResult(emptyList(), null)
            return
        }
        compositeDisposable.add(restClient.fetchImpersonateUsers(params.key, filter)
                .subscribe(
                        { onAfterPageLoaded(callback, it) },
                        { onAfterPageError(it) }
                ))
    }

    private fun onAfterPageLoaded(callback: LoadCallback<Int, UsersItem>, response: ImpersonateListResponse?) {
        if (response != null) {
            callback.onResult(response.users ?: emptyList(), response.nextStart)
        }
    }

    private fun onAfterPageError(e: Throwable) {
        Timber.e(e)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, UsersItem>) {
        // No previous pages are loaded
    }
}
