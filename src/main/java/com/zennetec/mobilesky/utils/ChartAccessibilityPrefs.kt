package com.zennetec.mobilesky.utils

import androidx.lifecycle.MutableLiveData
import com.zennetec.sdk.properties.DurationLabels
import app.data2.ServiceListener
import app.data2.SdkManager
import errors.ErrorConsumer
import app.storage.PreferencesProvider
import app.util.PreferencesStore
import io.reactivex.disposables.Disposable
import javax.inject.Provider

/**
 * Manages chart accessibility settings with hierarchical control:
 * 1. Feature Flag (server-controlled): If false, accessibility is never available
 * 2. Server Default (server-controlled): If feature allowed, use server default unless overridden locally
 * 3. Local Override (user-controlled): If feature allowed and user has set preference, use user preference
 */
class ChartAccessibilityPrefs(
    preferenceProvider: PreferencesProvider,
    private val serverPropertiesRepoProvider: Provider<DurationLabels>
) : PreferencesStore(preferenceProvider), ServiceListener {

    private var disposable: Disposable? = null

    override fun getPreferencesName(): String = PREFS_NAME

    /**
     * Stays false until the first server emission or a local override posts a value.
     */
    val accessibilityLiveData = MutableLiveData(false)

    init {
        subscribeToServerProperties()
        SdkManager.getInstance().addListener(this)
    }

    /**
     * Handles server properties emitted by the repository.
     */
    private fun onServerPropertiesLoaded(props: DurationLabels.Properties?) {
        val features = props?.features ?: emptyList()
        // The override is cleared or the server default posted only when the emission lists the
        // chart feature. The check below runs for every emission either way.
        if (features.contains(DurationLabels.Feature.UI_IS_CHART_ACCESSIBILITY_REQUIRED)) {
            val isDefaultGuidelinesRequired = isServerDefaultEnabled()
            if (!isServerFeatureAllowed()) {
                clearLocalOverride()
            } else {
                if(!hasLocalOverride()) {
                    accessibilityLiveData.postValue(isDefaultGuidelinesRequired)
                }
            }
        }
        // This reconciles the live data with isAccessibilityEnabled(), including after the branch
        // above posted something different.
        if(accessibilityLiveData.value != isAccessibilityEnabled()) {
            accessibilityLiveData.postValue(isAccessibilityEnabled())
        }
    }

    private fun subscribeToServerProperties() {
        // Subscribe to the server properties event
        disposable?.dispose()
        disposable = serverPropertiesRepoProvider.get()
            ?.changeObservable()
            ?.subscribe({ props -> onServerPropertiesLoaded(props) }, ErrorConsumer::accept)
    }

    /**
     * Logout subscribes again and login disposes the subscription, so server updates stop between
     * a login and the next logout.
     */
    override fun logout() = subscribeToServerProperties()
    override fun onComplete() {}
    override fun onConnectivityChanged(isConnected: Boolean) {}
    override fun login(
        instanceName: String?,
        isDemoInstance: Boolean,
        username: String?,
        password: String?,
        oauthToken: String?
    ) {
        disposable?.dispose()
    }

    companion object {
        private const val PREFS_NAME = "ServiceNowChartAccessibilityPrefs"

        // Local user preference key
        private const val KEY_ACCESSIBILITY_ENABLED = "chart_accessibility_enabled"
    }

    /**
     * Checks if accessibility is enabled based on:
     * 1. Feature flag must be allowed
     * 2. Server default + optional local override
     * @return true if accessibility should be shown
     */
    fun isAccessibilityEnabled(): Boolean {
        val allowed = isServerFeatureAllowed()
        // When the flag is off the result is false, even if an override is stored.
        if (!allowed) return false // Feature flag: Server-controlled (Highest priority)

        // Level 1: Server default + optional local override
        // If no local override exists, use server default
        // If local override exists, use user preference
        return if (hasLocalOverride()) {
            // The default only matters as a fallback, since contains() has already confirmed the
            // key exists.
            preferences.getBoolean(KEY_ACCESSIBILITY_ENABLED, isServerDefaultEnabled())
        } else {
            isServerDefaultEnabled()
        }
    }

    /**
     * Checks if the server default is enabled.
     */
    fun isServerDefaultEnabled(): Boolean = serverPropertiesRepoProvider.get()?.serverDefaultEnabled() == true

    /**
     * Checks if the server feature is allowed (feature flag).
     */
    fun isServerFeatureAllowed(): Boolean = serverPropertiesRepoProvider.get()?.serverFeatureAllowed() == true

    /**
     * Checks if a local user override exists.
     */
    fun hasLocalOverride(): Boolean = preferences.contains(KEY_ACCESSIBILITY_ENABLED)

    /**
     * Clears the local user override.
     */
    fun clearLocalOverride() {
        remove(KEY_ACCESSIBILITY_ENABLED)
            // The effective setting, which falls back to the server default, is posted.
            accessibilityLiveData.postValue(isAccessibilityEnabled())
    }

    /**
     * Sets the local user preference override.
     */
    fun setLocalOverride(enabled: Boolean?) {
        // A null argument is stored as false, and the live data receives the effective setting.
        putBoolean(KEY_ACCESSIBILITY_ENABLED, enabled == true)
        accessibilityLiveData.postValue(isAccessibilityEnabled())
    }
}
