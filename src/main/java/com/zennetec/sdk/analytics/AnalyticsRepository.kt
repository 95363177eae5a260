/*
 * Fetches and caches analytics settings and per-instance, per-user consent requirements, using
 * either the main SuperGlideApi service or a direct consent endpoint built from stored analytics
 * properties. fetchConsentRequirements may first report a prior consent back to the server and
 * clear it; otherwise it serves a recent locally stored requirement, or downloads fresh
 * requirements and stores them under the instance and user ids. A pending-check flag gates the
 * server update: markConsentCheckPending sets it and each shouldFetchConsent call clears it.
 * lastFetched pairs an instance-user key with the time of the last successful settings save, so
 * fetchSettingsDeferred can skip repeat fetches.
 */
package com.zennetec.sdk.analytics

import android.net.Uri
import com.zennetec.sdk.properties.AnalyticsProperties
import com.zennetec.sdk.properties.UserRepository
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.rest.responces.ResultResponse
import errors.ErrorConsumer
import app.data2.ClientSession
import app.util.Clock
import app.rest.tracking.AppseeConsentApi
import app.rest.tracking.SuperGlideApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import timber.log.Timber

internal class AnalyticsRepository(
    private val appseeRestService: AppseeConsentApi,
    private val restService: Provider<SuperGlideApi>,
    private val appseePropertiesRepo: AppseeAnalyticsConfig,
    private val appseeUserPreferences: AppseeConsentStore,
    private val userRepository: UserRepository,
    private val environment: ClientSession,
    private val currentTimeProvider: Clock,
) {
    /**
     * Holds the key "instanceId-userId" and the now() time of the last successful settings save; a
     * different key or an aged entry makes fetchSettingsDeferred download again.
     */
    private var lastFetched: Pair<String, Long>? = null
    /**
     * Starts true, so the first shouldFetchConsent call after construction or after
     * markConsentCheckPending may take the server-update branch.
     */
    private var consentCheckPending: Boolean = true

    fun fetchConsentRequirements(): Single<AppseeConsentRequirements> {
        // Deferred, so the enabled check, ids and cache are read on each subscription; exceptions
        // thrown inside become onError of the Single.
        return Single.defer {
            if (appseePropertiesRepo.isAnalyticsEnabled) {
                val userId = userRepository.sysId.orEmpty()
                val instanceId = appseePropertiesRepo.instanceId
                // Every branch below keys stored consent by this user id, so a blank one fails the
                // Single before any lookup or request.
                if (userId.isBlank()) {
                    throw Throwable("Missing userId, cannot handle consent requirements")
                }
                // With no stored instance id, both the server update and the local cache are
                // skipped and the code falls through to a network fetch.
                if (!instanceId.isNullOrBlank()) {
                    if (shouldFetchConsent(userId, instanceId)) {
                        val consentRequirements = appseeUserPreferences.getConsentRequirements(instanceId, userId)
                        // The stored requirement's timestamp is sent as the timeout of the consent
                        // update; it is null when nothing is stored.
                        val timeout = consentRequirements?.timestamp

                        // commitTimedOut is false here; after the server answers, the stored
                        // consent for this pair is cleared and the server's requirement is
                        // returned.
                        return@defer updateUserConsentForAnalytics(false, timeout)
                            .map { it.result }
                            .flatMap {
                                appseeUserPreferences.clearConsent(instanceId, userId)
                                return@flatMap Single.just(it)
                            }
                    } else {
                        val consentRequirements = appseeUserPreferences.getConsentRequirements(instanceId, userId)
                        // Cached requirements are reused only if stored less than
                        // CONSENT_PROPERTI_CACHE_TIMEOUT ago; e.g. with now() at 1,000,000,000 the
                        // cutoff is 395,200,000, so a timestamp of 300,000,000 triggers a fetch.
                        if (consentRequirements != null && consentRequirements.timestamp > currentTimeProvider.now() - CONSENT_PROPERTI_CACHE_TIMEOUT) {
                            return@defer Single.just(consentRequirements)
                        }
                    }
                }

                // A missing listener counts as supporting instance consent, because only an
                // explicit false selects the direct consent endpoint.
                if (environment.listener?.supportsInstanceConsent() != false) {
                    // Settings are saved first, which also refreshes lastFetched; the consent
                    // settings are then stored under the response's instance id and returned, and
                    // a null instance id or null properties fails the Single.
                    return@defer restService.get().getAnalyticsSettings(true)
                        .map { it.result }
                        .flatMap { properties ->
                            saveAnalyticsProperties(properties).andThen(Single.just(properties))
                        }.doOnSuccess { properties ->
                            properties?.instanceId?.let {
                                appseeUserPreferences.saveConsentRequirements(it, userId, properties.consentSettings)
                            } ?: throw Throwable("InstanceId in response is null!")
                        }.map { properties ->
                            properties?.consentSettings ?: throw Throwable("Missing analytics properties!")
                        }
                } else {
                    val appseeEndpoint = appseePropertiesRepo.analyticsEndpointUrl
                    val appseeAuthCode = appseePropertiesRepo.analyticsApiAuth
                    val appseeApiKey = appseePropertiesRepo.analyticsApiKey
                    val finalInstanceId = appseePropertiesRepo.instanceId
                    // All four stored properties are required, so a blank instance id that skipped
                    // the cache above fails here.
                    if (appseeEndpoint.isNullOrBlank() || appseeAuthCode.isNullOrBlank() || appseeApiKey.isNullOrBlank() || finalInstanceId.isNullOrBlank()) {
                        throw Throwable("Missing properties needed to call consent API")
                    }

                    val url = Uri.withAppendedPath(Uri.parse(appseeEndpoint), "consent/by-ip").toString()
                    val consentRequirement = appseeRestService.getAppseeConsentRequirements(
                        url,
                        appseeApiKey!!,
                        appseeAuthCode!!,
                        finalInstanceId,
                    )
                    // Only this branch stores the response as returned, without saving settings or
                    // touching lastFetched.
                    return@defer consentRequirement.doOnSuccess {
                        appseeUserPreferences.saveConsentRequirements(finalInstanceId, userId, it)
                    }
                }
            } else {
                // Disabled analytics surfaces as a typed error, so callers can tell it apart from
                // the plain Throwables above.
                throw AnalyticsDisabledException()
            }
        }.doOnSuccess { Timber.d("Consent Requirements - Tracking: %s", it.trackingConsent.toString()) }
    }

    fun invalidateConsentCheck() {
        markConsentCheckPending()
    }

    fun markConsentCheckPending() {
        consentCheckPending = true
    }

    // Only a pending check on a supporting release with a locally disabled opt level asks the server again;
    // otherwise the stored consent is cleared.
    fun shouldFetchConsent(userId: String, instanceId: String): Boolean {
        // Calling this consumes the pending flag: the also-block clears it whatever the result, so
        // later calls return false until markConsentCheckPending runs again.
        return (if (consentCheckPending) {
            if (environment.listener?.isSanDiegoTokyoGroup() == true) {
                val currentOpt = appseeUserPreferences.getOptLevel(instanceId, userId)
                // The stored opt level is used as an ordinal into AnalyticsOptLevel.values(), so
                // it has to lie within that range.
                val currentOptLevel = AnalyticsOptLevel.values()[currentOpt]
                // An opt that came from the server, or any level other than DISABLED, drops the
                // stored consent and answers false; only a locally chosen DISABLED answers true.
                if (appseeUserPreferences.isOptFromServer(instanceId, userId) || currentOptLevel != AnalyticsOptLevel.DISABLED) {
                    appseeUserPreferences.clearConsent(instanceId, userId)
                    false
                } else {
                    true
                }
            } else {
                false
            }
        } else {
            false
        }).also {
            consentCheckPending = false
        }
    }

    /**
     * Posts the commit flag and timeout only when the listener is in the isSanDiegoTokyoGroup;
     * otherwise, including with no listener, it returns an error Single without any request.
     */
    fun updateUserConsentForAnalytics(commitTimedOut: Boolean, timeout: Long?): Single<ResultResponse<AppseeConsentRequirements>> {
        if (environment.listener?.isSanDiegoTokyoGroup() == true) {
            val body = UpdateUserConsentBody(commitTimedOut, timeout)
            return restService.get().updateUserConsent(body)
                .doOnError { Timber.e(it, "Unable to update consent requirements") }
        } else {
            return Single.error(Throwable("Failed to updateAnalyticsUserConsent: apiVersion is lower than SD"))
        }
    }

    private fun updateCachedSettingsTimestamp() {
        buildCacheKey()?.let { key ->
            lastFetched = key to currentTimeProvider.now()
        }
    }

    private fun buildCacheKey(): String? {
        val userId = userRepository.sysId.orEmpty()
        val instanceId = appseePropertiesRepo.instanceId
        return if (userId.isEmpty() || instanceId.isNullOrEmpty()) null else "$instanceId-$userId"
    }

    /**
     * Every successful save, including a save of null, refreshes lastFetched for the current key.
     */
    private fun saveAnalyticsProperties(properties: AnalyticsProperties?): Completable =
        appseePropertiesRepo.analyticsPropertiesRepo.saveProperties(properties)
            .doOnComplete { updateCachedSettingsTimestamp() }

    /**
     * Fire-and-forget variant on the io scheduler: it ignores the lastFetched cache, and errors go
     * to ErrorConsumer instead of a caller.
     */
    fun fetchAnalyticsSettings() {
        Timber.v("Fetching analytics settings")
        restService.get().getAnalyticsSettings(false)
            .map { it.result }
            .flatMapCompletable { properties -> saveAnalyticsProperties(properties) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { },
                ErrorConsumer::accept,
            )
    }

    fun fetchSettingsDeferred(): Completable = Completable.defer {
        // When the listener skips settings, null is saved, which also stamps lastFetched, and no
        // request is made.
        if (environment.listener?.skipsAnalyticsSettings() == true) {
            return@defer saveAnalyticsProperties(null)
        }
        val cacheKey = buildCacheKey()
        // Fetches when there is no key, nothing was fetched yet, the instance-user pair differs,
        // or the last save is FETCH_CACHE_TIMEOUT or older; e.g. saved at 1,000,000 with now at
        // 1,300,000 gives 1,000,000 <= 1,000,000, so it fetches again.
        if (cacheKey == null || lastFetched == null || lastFetched!!.first != cacheKey ||
            lastFetched!!.second <= (currentTimeProvider.now() - FETCH_CACHE_TIMEOUT)
        ) {
            Timber.v("Fetching analytics settings")
            restService.get().getAnalyticsSettings(false)
                .map { it.result }
                .flatMapCompletable { properties -> saveAnalyticsProperties(properties) }
        } else {
            Timber.v("Already fetched analytics settings for this user in the last 300 seconds; skipping")
            Completable.complete()
        }
    }

    class AnalyticsDisabledException : Exception() {
        override val message: String
            get() = "Analytics not enabled; no need to fetch consent requirements"
    }

    companion object {
        /**
         * If now() counts milliseconds, as the skip log's 300 seconds for FETCH_CACHE_TIMEOUT
         * implies, these two values are seven days and five minutes.
         */
        private const val CONSENT_PROPERTI_CACHE_TIMEOUT: Long = 604800000
        private const val FETCH_CACHE_TIMEOUT: Long = 300000
    }
}
