/*
 * Builds a paged LiveData of users matching a filter, loaded through UserPagingSourceFactory with
 * a RestClient taken from the provider on each call.
 */
package impersonate

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.data2.RestClient
import app.impersonation.paging.UserPagingSourceFactory
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider

class UsersRepository(private val serviceRest: Provider<RestClient>) {
    companion object

    private val pagingLock = CompositeDisposable()

    fun searchUsers(filter: String) : LiveData<PagedList<UsersItem>> {
        val restClient = serviceRest.get()
        // Every factory this repository builds receives the same pagingLock instance.
        val dataSourceFactory = UserPagingSourceFactory(pagingLock, filter, restClient)

        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(50)
            .setEnablePlaceholders(false)
            .build()

        return LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
    }
}
