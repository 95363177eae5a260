/*
 * Persists per-instance, per-user analytics consent state in the "appsee_prefs" preference file.
 * It stores four things: an opt level, a flag marking the opt as coming from the server, the
 * latest consent requirements serialized with Gson, and a strict-consent flag. Every key embeds
 * both instanceId and userId, so each value is scoped to that pair. saveConsentRequirements reads
 * the previously stored requirements before overwriting them, compares old against new, and sets
 * or clears the strict flag accordingly.
 */
package com.zennetec.sdk.analytics

import app.storage.PreferencesProvider
import app.util.PreferencesStore
import com.google.gson.Gson
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements

/**
 * Preferences to store appsee consent data, based on the instance and current logged in user
 */
class AppseeConsentStore(preferenceProvider: PreferencesProvider, val gson: Gson) : PreferencesStore(preferenceProvider)  {

    override fun getPreferencesName(): String {
        return "appsee_prefs"
    }

    fun setOptLevel(instanceId: String, userId: String, opt: AnalyticsOptLevel) {
        // The key is the prefix followed directly by instanceId and userId with no separator, and
        // getOptLevel must build it the same way.
        putInt("key_appsee_analytics" + instanceId + userId, opt.value)
    }

    fun getOptLevel(instanceId: String, userId: String): Int {
        // Returns NO_OPT.value when nothing has been stored for this instance and user.
        return preferences.getInt("key_appsee_analytics" + instanceId + userId, AnalyticsOptLevel.NO_OPT.value)
    }

    fun setOptFromServer(instanceId: String, userId: String, value: Boolean) {
        putBoolean("key_appsee_analytics_opt_from_server" + instanceId + userId, value)
    }

    fun isOptFromServer(instanceId: String, userId: String): Boolean {
        return preferences.getBoolean("key_appsee_analytics_opt_from_server" + instanceId + userId, false)
    }

    fun getConsentRequirements(instanceId: String, userId: String): AppseeConsentRequirements? {
        val json = preferences.getString(consentRequirementKey(instanceId, userId), null)
        // A missing or empty stored string yields null instead of calling Gson.
        return if (json.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(json, AppseeConsentRequirements::class.java)
        }
    }

    fun saveConsentRequirements(instanceId: String, userId: String, appseeConsentRequirements: AppseeConsentRequirements?) {
        // The stored copy is stamped with the current time at save. A null input stays null, which
        // later removes the key.
        val consentWithTimeStamp = appseeConsentRequirements?.copy(timestamp = System.currentTimeMillis())

        // Must run before the new JSON is written, because updateStrictConsentFlag reads the
        // stored requirements as the "old" value; run afterwards, it would compare the new
        // requirements with themselves.
        updateStrictConsentFlag(instanceId, userId, appseeConsentRequirements)

        val key = consentRequirementKey(instanceId, userId)
        val json = consentWithTimeStamp?.let { gson.toJson(it) }
        // A null input gives null JSON and deletes the stored requirements. The strict flag is
        // already cleared by then, since shouldUpdateConsent returns false for a null side.
        if (json.isNullOrEmpty()) {
            remove(key)
        } else {
            putString(key, json)
        }
    }

    private fun updateStrictConsentFlag(instanceId: String, userId: String, appseeConsentRequirements: AppseeConsentRequirements?) {
        val oldRequirements = getConsentRequirements(instanceId, userId)
        // The strict flag is set only when both old and new requirements exist and the change is
        // an upgrade. Any other save clears it, so the flag reflects only the most recent save.
        if (shouldUpdateConsent(oldRequirements, appseeConsentRequirements)) {
            putBoolean(strictConsentRequirementKey(instanceId, userId), true)
        } else {
            clearStrictConsent(instanceId, userId)
        }
    }

    private fun consentRequirementKey(instanceId: String, userId: String): String {
        return String.format(KEY_CONSENT_REQUIREMENT_FORMAT, instanceId, userId)
    }

    private fun strictConsentRequirementKey(instanceId: String, userId: String): String {
        return String.format(KEY_CONSENT_REQ_STRICT_FORMAT, instanceId, userId)
    }

    /**
     * Drops the stored requirements and resets the opt level to NO_OPT, but leaves the
     * server-origin and strict flags in place.
     */
    fun clearConsent(instanceId: String, userId: String) {
        remove(consentRequirementKey(instanceId, userId))
        setOptLevel(instanceId, userId, AnalyticsOptLevel.NO_OPT)
    }

    fun isStrictConsent(instanceId: String, userId: String): Boolean {
        return preferences.getBoolean(strictConsentRequirementKey(instanceId, userId), false)
    }

    fun shouldUpdateConsent(oldConsent: AppseeConsentRequirements?, newConsent: AppseeConsentRequirements?): Boolean {
        return if (oldConsent == null || newConsent == null) {
            false
        } else {
            isConsentUpgrade(oldConsent, newConsent)
        }
    }

    /**
     * Three cases count as an upgrade. First, tracking becomes disabled. Second, the new consent
     * is EXPLICIT_OPT_IN while the old one was NOTICE or had isTrackingEnable. Third, the new
     * consent is NOTICE while the old one had isTrackingEnable. Example: old NOTICE to new
     * EXPLICIT_OPT_IN gives true, while old EXPLICIT_OPT_IN to new NOTICE gives true only if the
     * old one had isTrackingEnable.
     */
    private fun isConsentUpgrade(oldConsent: AppseeConsentRequirements, newConsent: AppseeConsentRequirements): Boolean {
        return (newConsent.isTrackingDisabled && !oldConsent.isTrackingDisabled) ||
                (newConsent.trackingConsent == AppseeConsentRequirements.Consent.EXPLICIT_OPT_IN &&
                        (oldConsent.trackingConsent == AppseeConsentRequirements.Consent.NOTICE ||
                                oldConsent.isTrackingEnable)) ||
                (newConsent.trackingConsent == AppseeConsentRequirements.Consent.NOTICE &&
                        oldConsent.isTrackingEnable)
    }

    fun clearStrictConsent(instanceId: String, userId: String) {
        remove(strictConsentRequirementKey(instanceId, userId))
    }

    companion object {

        /**
         * Formatted with instanceId and then userId, for example
         * key_consent_requirement_<instanceId>_<userId>.
         */
        private const val KEY_CONSENT_REQUIREMENT_FORMAT = "key_consent_requirement_%s_%s"
        private const val KEY_CONSENT_REQ_STRICT_FORMAT = "key_consent_req_strict_%s_%s"

    }
}
