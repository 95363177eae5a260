/*
 * Gives the Paging library a new UserPagingSource on every create call. All sources share one
 * disposable container, filter and REST client, so clearing the container cancels the requests of
 * all of them.
 */
package app.impersonation.paging

import androidx.paging.DataSource
import app.data2.RestClient
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.disposables.CompositeDisposable

class UserPagingSourceFactory(
        private val compositeDisposable: CompositeDisposable,
        private val filter: String,
        private val restClient: RestClient) : DataSource.Factory<Int, UsersItem>() {
    override fun create(): DataSource<Int, UsersItem> {
        return UserPagingSource(compositeDisposable, filter, restClient)
    }
}
