/*
 * Turns consent requirements from AnalyticsRepository into a stored analytics opt level and
 * publishes them to observers. fetchSettingsAndConsentRequirements runs the cached settings fetch
 * and then, unless consentFetched is set, downloads requirements, applies them to the tracker,
 * records their tracking source and emits them on the subject. updateConsentFromServer instead
 * sends a consent update, maps the returned requirement to an opt level and emits it. It holds
 * consentFetched true while that request is subscribed and resets it on error or disposal. The
 * remaining checks read the stored requirement for the tracker's instance and user ids.
 */
package com.zennetec.sdk.analytics

import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.Consent
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.TrackingConsentSource
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.UsageTrackingStatus
import app.data2.ClientSession
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Provider
import timber.log.Timber

internal class ConsentManager(
    private val appseePropertiesRepo: AppseeAnalyticsConfig,
    private val appseeAnalyticsTracker: Provider<AnalyticsTracker>,
    private val analyticsRepository: AnalyticsRepository,
    private val appseeUserPreferences: AppseeConsentStore,
    private val environment: ClientSession,
) {
    /**
     * While this is true, loadTrackingConsentRequirements skips the network and answers false;
     * only updateConsentFromServer sets or clears it here.
     */
    var consentFetched = false

    private var trackingConsentSource: TrackingConsentSource? = null
    /**
     * PublishSubject: subscribers see only requirements emitted after they subscribe; the latest
     * value is not replayed.
     */
    private val consentRequirementsSubject: Subject<AppseeConsentRequirements> = PublishSubject.create()
    val consentRequirementsObservable: Observable<AppseeConsentRequirements> = consentRequirementsSubject

    fun hasStoredConsent(): Boolean {
        // NO_OPT means the tracker holds no choice yet; any other level counts as stored consent.
        return appseeAnalyticsTracker.get().getAnalyticsOpt() != AnalyticsOptLevel.NO_OPT
    }

    /**
     * Re-arms the server consent check and starts a background settings fetch that bypasses the
     * lastFetched cache.
     */
    private fun resetAnalytics() {
        analyticsRepository.markConsentCheckPending()
        analyticsRepository.fetchAnalyticsSettings()
    }

    private fun fetchAndStoreConsentRequirements(): Single<AppseeConsentRequirements> = analyticsRepository.fetchConsentRequirements()
        .subscribeOn(Schedulers.io())

    private fun applyConsentRequirements(consentRequirements: AppseeConsentRequirements) {
        // A missing listener counts as not eligible.
        val apiVersionEligible = environment.listener?.isSanDiegoTokyoGroup() ?: false

        // Order matters: a DISABLED requirement that governs usage wins, then BASIC_TRACKING, and
        // defaults apply only when the tracker holds no choice. E.g. EXPLICIT_OPT_IN with usage
        // ALLOWED and no stored opt saves FULL; with a stored opt it changes nothing.
        if (consentRequirements.isUsageBYTrackingConsent &&
            consentRequirements.trackingConsent == Consent.DISABLED
        ) {
            Timber.d("Override tracking consent because requirements say it's disabled")
            appseeAnalyticsTracker.get().saveAnalyticsOpt(AnalyticsOptLevel.DISABLED, apiVersionEligible)
        } else if (consentRequirements.trackingConsent == Consent.BASIC_TRACKING) {
            appseeAnalyticsTracker.get().saveAnalyticsOpt(AnalyticsOptLevel.BASIC, apiVersionEligible)
        } else if (!hasStoredConsent()) {
            // DISALLOWED is checked before ALLOWED and the consent values, so it wins even when
            // consent is NOTICE; any other combination leaves the opt unset.
            if (consentRequirements.usageTrackingStatus == UsageTrackingStatus.DISALLOWED) {
                Timber.d("No analytics consent stored so setting default to opt in based on UsageTrackingStatus")
                appseeAnalyticsTracker.get().saveAnalyticsOpt(AnalyticsOptLevel.DISABLED, apiVersionEligible)
            } else if (consentRequirements.usageTrackingStatus == UsageTrackingStatus.ALLOWED ||
                consentRequirements.trackingConsent == Consent.NO_CONSENT_REQUIRED ||
                consentRequirements.trackingConsent == Consent.NOTICE
            ) {
                Timber.d("No analytics consent stored so setting default to opt in based on UsageTrackingStatus or consent requirement")
                appseeAnalyticsTracker.get().saveAnalyticsOpt(AnalyticsOptLevel.FULL, apiVersionEligible)
            }
        }
    }

    private fun loadTrackingConsentRequirements(): Single<Boolean> {
        return if (!consentFetched) {
            // shouldOptIn is computed before applyConsentRequirements saves any level, so
            // hasStoredConsent inside shouldTrackAnalytics still sees the previous opt.
            fetchAndStoreConsentRequirements()
                .map { consentRequirements ->
                    val shouldOptIn = shouldTrackAnalytics() &&
                        consentRequirements.isUsageBYTrackingConsent &&
                        (
                            consentRequirements.trackingConsent == null ||
                                consentRequirements.trackingConsent == Consent.NOTICE ||
                                consentRequirements.trackingConsent == Consent.EXPLICIT_OPT_IN
                            )

                    applyConsentRequirements(consentRequirements)

                    trackingConsentSource = consentRequirements.trackingConsentSource
                    consentRequirementsSubject.onNext(consentRequirements)
                    shouldOptIn
                }
                .doOnSuccess { appseeAnalyticsTracker.get().applyInitialAnalyticsOpt() }
        } else {
            Single.just<Boolean>(false)
        }
    }

    fun consumeStoredConsent(): Boolean {
        val instanceAndUserIds = appseeAnalyticsTracker.get().getInstanceAndUserIds()
        if (instanceAndUserIds != null) {
            val instanceId = instanceAndUserIds.first
            val userId = instanceAndUserIds.second
            // The strict flag is read once: it is cleared right after being read.
            val isStrictConsent = appseeUserPreferences.isStrictConsent(instanceId, userId)
            appseeUserPreferences.clearStrictConsent(instanceId, userId)
            return isStrictConsent
        }
        return false
    }

    val consentText: String
        get() {
            val instanceAndUserIds: Pair<String?, String?>? = appseeAnalyticsTracker.get().getInstanceAndUserIds()
            // Missing ids fall back to "" for the lookup, and a missing requirement or missing
            // text yields "".
            val instanceId = instanceAndUserIds?.let { instanceAndUserIds.first } ?: ""
            val userId = instanceAndUserIds?.let { instanceAndUserIds.second } ?: ""
            val consentRequirements = appseeUserPreferences.getConsentRequirements(instanceId, userId)
            return consentRequirements?.consentText ?: ""
        }
    val isNonSystemConsentSource: Boolean
        get() = trackingConsentSource != TrackingConsentSource.SYSTEM

    private fun isConsentAllowed(doesConsentOverride: Boolean, consent: Consent?): Boolean {
        // With the override, only DISABLED refuses; without it, only EXPLICIT_OPT_IN or a missing
        // consent allows. E.g. NOTICE is allowed with the override and refused without it.
        val allowed = if (doesConsentOverride) {
            when (consent) {
                Consent.DISABLED -> false
                else -> true
            }
        } else {
            when (consent) {
                Consent.EXPLICIT_OPT_IN -> true
                Consent.DISABLED, Consent.BASIC_TRACKING, Consent.NOTICE, Consent.NO_CONSENT_REQUIRED -> false
                null -> true
            }
        }
        return allowed
    }

    /**
     * Checks whether analytics may track anything for the current instance.
     *
     * @return False if analytics is disabled; the consumed strict-consent flag if consent is
     * stored and video recording is off; otherwise true.
     */
    fun shouldTrackAnalytics(): Boolean {
        val shouldTrackForInstanceId = appseePropertiesRepo.isAnalyticsEnabled
        return when {
            !shouldTrackForInstanceId -> false
            // With stored consent and no video recording, the answer is the strict-consent flag,
            // which this call also clears.
            hasStoredConsent() && !appseePropertiesRepo.isVideoRecordingEnabled -> consumeStoredConsent()
            else -> true
        }
    }

    fun fetchSettingsAndConsentRequirements(): Single<Boolean> =
        analyticsRepository.fetchSettingsDeferred().andThen(loadTrackingConsentRequirements())

    fun isConsentPermitted(doesConsentOverride: Boolean): Boolean {
        val instanceAndUserIds: Pair<String?, String?>? = appseeAnalyticsTracker.get().getInstanceAndUserIds()
        val instanceId = instanceAndUserIds?.let { instanceAndUserIds.first } ?: ""
        val userId = instanceAndUserIds?.let { instanceAndUserIds.second } ?: ""
        val consent = appseeUserPreferences.getConsentRequirements(instanceId, userId)?.trackingConsent
        // Both the stored consent and the enabled flag have to allow tracking; no stored
        // requirement counts as a null consent.
        return isConsentAllowed(doesConsentOverride, consent) && appseePropertiesRepo.isAnalyticsEnabled
    }

    fun updateConsentFromServer(commitTimedOut: Boolean): Single<AnalyticsOptLevel> =
        analyticsRepository.updateUserConsentForAnalytics(commitTimedOut, null)
            .map { response ->
                val consentRequirements = response.result
                Timber.d("Successfully update user consent")
                // Use latest consent requirement to set allow/deny recording
                val optLevel: AnalyticsOptLevel = when (consentRequirements?.trackingConsent) {
                    Consent.BASIC_TRACKING -> AnalyticsOptLevel.BASIC
                    Consent.EXPLICIT_OPT_IN -> AnalyticsOptLevel.DISABLED
                    Consent.NO_CONSENT_REQUIRED, Consent.NOTICE -> AnalyticsOptLevel.FULL
                    null, Consent.DISABLED -> {
                        // A null or DISABLED answer also re-arms the consent check and refetches
                        // settings in the background.
                        resetAnalytics()
                        AnalyticsOptLevel.DISABLED
                    }
                }

                // Saved as eligible without checking the listener, because the update call
                // succeeds only for that group.
                appseeAnalyticsTracker.get().saveAnalyticsOpt(optLevel, true)

                trackingConsentSource = consentRequirements?.trackingConsentSource
                consentRequirements?.let { consentRequirementsSubject.onNext(it) }
                optLevel
            }
            .doOnSubscribe {
                // Set on subscribe so that a concurrent loadTrackingConsentRequirements returns
                // false instead of fetching; after success it stays true.
                consentFetched = true
            }
            .doOnError {
                consentFetched = false
            }
            .doOnDispose {
                consentFetched = false
            }
}
