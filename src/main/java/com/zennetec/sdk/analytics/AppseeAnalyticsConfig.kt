/*
 * Resolves the analytics settings (API auth, API key, endpoint URL, instance id, and the analytics
 * and video-recording switches) from one of two sources. The first is a single built-in entry
 * taken from SdkConfig. The second is the values stored in AnalyticsPropertiesPreferences. Every
 * public getter first evaluates isInstanceConfigured: only when the session's appId domain matches
 * the built-in entry does it read that entry, otherwise it reads the repository. The built-in map
 * is fixed at construction, while the configured check and the repository reads run again on every
 * access. propertiesFlow simply exposes the repository's change stream.
 */
package com.zennetec.sdk.analytics

import android.content.Context
import android.content.res.Resources
import app.data2.ClientSession
import app.data2.SdkConfig
import app.util.UrlUtils
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences

class AppseeAnalyticsConfig internal constructor(
    internal val analyticsPropertiesRepo: AnalyticsPropertiesPreferences,
    private val environment: ClientSession,
    private val resources: Resources,
    private val urlUtils: UrlUtils,
    private val context: Context,
    private val constants: SdkConfig,
) {

    internal val propertiesFlow = analyticsPropertiesRepo.changes

    /**
     * The built-in entry is created only when SdkConfig supplies a non-empty analyticsApiAuth;
     * otherwise instanceProperties is empty and every getter falls back to the repository.
     */
    private val hasAnalyticsApiAuth = constants.analyticsApiAuth.isNotEmpty()

    /**
     * Keyed by constants.analyticsInstanceName, which has to equal the domain that
     * urlUtils.extractDomain pulls from the session appId. Both enable flags are hard-wired to
     * true for this entry.
     */
    private val instanceProperties: Map<String, AppseeProperties> = if(hasAnalyticsApiAuth) {
        mapOf(
            constants.analyticsInstanceName to AppseeProperties(
                isAnalyticsEnabled = true,
                instanceId = constants.analyticsInstanceId,
                analyticsEndpointUrl = constants.analyticsEndpointUrl,
                analyticsApiKey = constants.analyticsApiKey,
                analyticsApiAuth = constants.analyticsApiAuth,
                isVideoRecordingEnabled = true
            )
        )
    }
    else{
        mapOf()
    }

    /**
     * Recomputed on each read, so changes to the session's listener or appId take effect at once.
     * Example: with a non-null listener whose isOrlandoParisGroup is false, and an appId whose
     * extracted domain equals analyticsInstanceName, this returns true; a null listener returns
     * false before the domain is even extracted.
     */
    private val isInstanceConfigured: Boolean
        get() {
            val listener = environment.listener ?: return false
            if (listener.isOrlandoParisGroup) return false
            val instance = urlUtils.extractDomain(environment.appId)
            if (instance.isNullOrEmpty()) {
                return false
            }
            return instanceProperties.containsKey(instance)
        }

    val analyticsApiAuth: String?
        get() = if (isInstanceConfigured) {
            // The domain is extracted again rather than cached. The ?.let chain keeps the result
            // nullable in case extractDomain returns null or the key is missing.
            val instance = urlUtils.extractDomain(environment.appId)
            instance?.let { instanceProperties[it] }?.analyticsApiAuth
        } else {
            analyticsPropertiesRepo.analyticsApiAuth
        }

    val analyticsApiKey: String?
        get() = if (isInstanceConfigured) {
            val instance = urlUtils.extractDomain(environment.appId)
            instance?.let { instanceProperties[it] }?.analyticsApiKey
        } else {
            analyticsPropertiesRepo.analyticsApiKey
        }

    val analyticsEndpointUrl: String?
        get() = if (isInstanceConfigured) {
            val instance = urlUtils.extractDomain(environment.appId)
            instance?.let { instanceProperties[it] }?.analyticsEndpointUrl
        } else {
            analyticsPropertiesRepo.analyticsEndpointUrl
        }

    val instanceId: String?
        get() = if (isInstanceConfigured) {
            val instance = urlUtils.extractDomain(environment.appId)
            instance?.let { instanceProperties[it] }?.instanceId
        } else {
            analyticsPropertiesRepo.analyticsInstanceId
        }

    val isAnalyticsEnabled: Boolean
        get() = if (isInstanceConfigured) {
            val instance = urlUtils.extractDomain(environment.appId)
            val enabled =
                instance?.let { instanceProperties[it] }?.isAnalyticsEnabled

            // Falls back to false if the entry cannot be found, so the flag is non-null even
            // though the lookup chain is nullable.
            enabled ?: false
        } else {
            analyticsPropertiesRepo.isAnalyticsEnabled
        }

    val isVideoRecordingEnabled: Boolean
        get() = if (isInstanceConfigured) {
            val instance = urlUtils.extractDomain(environment.appId)
            val videoRecordingEnabled =
                instance?.let { instanceProperties[it] }?.isVideoRecordingEnabled

            // Same false default as isAnalyticsEnabled when the built-in entry cannot be resolved.
            videoRecordingEnabled ?: false
        } else {
            analyticsPropertiesRepo.isVideoRecordingEnabled
        }

    data class AppseeProperties(
        val isAnalyticsEnabled: Boolean,
        val instanceId: String?,
        val analyticsEndpointUrl: String?,
        val analyticsApiKey: String?,
        val analyticsApiAuth: String?,
        val isVideoRecordingEnabled: Boolean,
    )
}
