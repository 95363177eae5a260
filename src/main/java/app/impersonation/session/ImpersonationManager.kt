/*
 * Keeps the session's impersonation state in LiveData and drives the REST calls that start,
 * refresh and end impersonation. Each role fetch posts the server's role response into
 * roleResponse, and the impersonating and can-impersonate flags are mapped from it. saveUser
 * records which user is the original one and which is the impersonated one. endImpersonation needs
 * a saved original user, and refreshImpersonation needs a saved current user. When impersonation
 * is disabled, role fetches yield an empty Maybe.
 */
package app.impersonation.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.data2.RestClient
import app.impersonation.ImpersonationTimeoutAlarm
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ImpersonationManager(
        private val restClient: RestClient,
        private val impersonationEnabled: Boolean,
        private val impersonationTimeoutAlarmManager: ImpersonationTimeoutAlarm,
        private val impersonationAnalytics: Lazy<ImpersonationAnalytics>
) {

    private val roleResponse = MutableLiveData<ImpersonateRoleResponse?>()

    private val originalUser = MutableLiveData<UsersItem>()

    private val currentUser = MutableLiveData<UsersItem>()

    /**
     * Switches the session to the given user, then refetches the role so that roleResponse
     * reflects the new user. Only errors from the switch call itself are logged here.
     */
    fun performImpersonation(userId: String): Completable {
        return restClient.performImpersonation(userId)
                .doOnError { Timber.e(it) }
                .ignoreElement()
                .andThen(fetchRoleResponse())
                .doOnSuccess { onSessionStarted(it) }
                .ignoreElement()
    }

    private fun onSessionStarted(role: ImpersonateRoleResponse) {
        // The timeout alarm is scheduled only when the role shows a current user other than the
        // original one, using the server's inactivity timeout. The start event is tracked in every
        // case.
        if (role.currentUser != null && role.currentUser != role.originalUser) {
            impersonationTimeoutAlarmManager.scheduleRefresh(role.inactivityTimeout)
        }
        impersonationAnalytics.get().trackStart()
    }

    private fun fetchRoleResponse(): Single<ImpersonateRoleResponse> {
        return restClient.fetchImpersonateRole()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { storeRoleResponse(it) }
    }

    private fun storeRoleResponse(response: ImpersonateRoleResponse) {
        // postValue delivers on the main thread later, so roleResponse.value can still hold the
        // old response right after this returns.
        roleResponse.postValue(response)
    }

    fun clearUsers() {
        roleResponse.postValue(null)
        originalUser.postValue(null)
        currentUser.postValue(null)
    }

    /**
     * Sets the original and current user once the Session Data has been fetched (using [fetchRoleSession]).
     *
     * @param userModel session user info
     */
    fun saveUser(userModel: UserModel) {
        val roleResponse = roleResponse.value
        val userItem = UsersItem(userModel.name, userModel.displayName, userModel.id)

        // With no role response yet, or when the role's originalUser equals this user's name, the
        // user is stored as the original. For example, a role originalUser of "a" and a
        // userModel.name of "b" stores b as the current user.
        val setCurrentUser = roleResponse != null && roleResponse.originalUser != userModel.name

        if (setCurrentUser) {
            currentUser.postValue(userItem)
            Timber.d("Saved current user: $userItem")
        } else {
            originalUser.postValue(userItem)
            Timber.d("Saved original user: $userItem")
        }
    }

    val isImpersonatingLiveData: LiveData<Boolean> by lazy {
        // A missing role counts as not impersonating. Otherwise, differing current and original
        // users mean impersonating.
        getRoleResponse().map { role -> role?.let { it.currentUser != it.originalUser } ?: false }
    }

    fun isImpersonating(): Boolean {
        // Reads the mapped value directly and falls back to false while it holds none.
        return isImpersonatingLiveData.value ?: false
    }

    fun endImpersonation(): Completable {
        val originalUserId = originalUser.value?.id

        if (originalUserId == null) {
            return Completable.error(Throwable("Cannot end impersonation, missing current user id"))
        } else {
            // Switches back to the original user on the io scheduler, then refreshes the role
            // response.
            return restClient.performImpersonation(originalUserId)
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .andThen(fetchRoleResponse().ignoreElement())
                    .doOnError { Timber.e(it) }
                    .doOnTerminate { onImpersonationEnded() }
        }
    }

    /**
     * Called when re-impersonation fails: logs the error and falls back to ending impersonation.
     */
    private fun recoverFromError(e: Throwable): Completable {
        Timber.e(e)
        return endImpersonation()
    }

    private fun onImpersonationEnded() {
        impersonationAnalytics.get().trackEnd()
        currentUser.postValue(null)
    }

    fun hasRoleResponse(): Boolean {
        return roleResponse.value != null
    }

    fun fetchRoleSession(): Maybe<ImpersonateRoleResponse> {
        // defer reads impersonationEnabled at subscribe time, not when the Maybe is built. An
        // empty Maybe makes refreshImpersonation complete without doing anything.
        return Maybe.defer { fetchRoleOrComplete() }
    }

    fun refreshImpersonation(): Completable {
        return fetchRoleSession()
                .flatMapCompletable { resumeIfImpersonating(it) }
    }

    private fun resumeIfImpersonating(response: ImpersonateRoleResponse): Completable {
        val currentUserId = currentUser.value?.id
        // A saved current user is required before the role is checked. With one, only a role that
        // allows impersonation and shows a different current user triggers a re-impersonation.
        return if (currentUserId == null) {
            Completable.error(Throwable("Cannot refresh impersonation, missing current user id"))
        } else if (response.canImpersonate == true
                && response.currentUser != null
                && response.currentUser != response.originalUser) {
            Timber.d("User is impersonating - refreshing impersonation")
            startImpersonation(currentUserId)
        } else {
            Timber.d("User not impersonating - doing nothing")
            Completable.complete()
        }
    }

    private fun startImpersonation(userId: String): Completable {
        return performImpersonation(userId).onErrorResumeNext { recoverFromError(it) }
    }

    fun getRoleResponse(): LiveData<ImpersonateRoleResponse?> {
        return with(roleResponse) {
            // Only an empty roleResponse triggers a fetch. The fetched role arrives later through
            // storeRoleResponse, and the same LiveData is returned at once either way.
            if (value == null) {
                fetchRoleSession()
                        .subscribeBy(onError = { Timber.d(it, "Unable to fetch initial impersonate role session") },
                                onSuccess = { Timber.d("Initial impersonate role fetched") })
            }
            return@with this
        }
    }

    val canImpersonateLiveData: LiveData<Boolean> by lazy {
        // A missing role or a null canImpersonate flag reads as false.
        getRoleResponse().map { role -> role?.canImpersonate ?: false }
    }

    private fun fetchRoleOrComplete(): MaybeSource<ImpersonateRoleResponse> {
        return if (!impersonationEnabled) {
            Maybe.empty()
        } else {
            fetchRoleResponse().flatMapMaybe { wrapRoleResponse(it) }
        }
    }

    private fun wrapRoleResponse(it: ImpersonateRoleResponse): MaybeSource<ImpersonateRoleResponse> {
        return Maybe.just(it)
    }
}
