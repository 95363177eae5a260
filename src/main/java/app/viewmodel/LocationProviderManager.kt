package app.viewmodel

import android.app.Application
import android.os.Bundle

import app.custommap.ProviderIdentifier

import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderInfo
import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderType

/**
 * Constructs a new location provider manager for initializing custom maps.
 */
open class LocationProviderManager(
    private val application: Application,
    private val secureIndoorAtlasStorage: CustomMapEditLocationViewModel
) {
    /**
     * Gets the provider information for locating the users' current location and its listener.
     */
    var providerInfo: CustomLocationProviderInfo? = null
        /**
         * Only resolveProvider assigns this.
         */
        private set
    var atlasListener: ResultListener? = null

    /**
     * Gets the information for the currently selected location provider.
     */
    var selectedInfo: ProviderIdentifier? = null

    /**
     * Gets the provider information for all support providers.
     */
    var providerInfos = emptyList<CustomLocationProviderInfo>()

    val sessionCache = SessionNotificationAdapter()

    // Private providers
    private var provider: FileEncryptor? = null

    /**
     * Returns null when there is no provider info or either key or secret is missing. The elvis
     * returns exit the whole function.
     */
    private fun createIndoorAtlasProvider(): FileEncryptor? {
        return providerInfo?.let { info ->
            val data = Bundle(2)
            data.putString(
                "com.indooratlas.android.sdk.intent.extras.apiKey",
                info.indoorAtlasApiKey ?: return null
            )
            data.putString(
                "com.indooratlas.android.sdk.intent.extras.apiSecret",
                info.indoorAtlasApiSecret ?: return null
            )

            // The cached provider is reused. Without a listener nothing is built and provider
            // stays null, so the next call tries again.
            val result = provider ?: synchronized(this) {
                provider = atlasListener?.let {
                    FileEncryptor(application, data, it, sessionCache, secureIndoorAtlasStorage).apply {
                        initialize()
                    }
                }
                provider
            }

            result
        }
    }

    /**
     * Returns null when nothing is selected, nothing matches, or the provider is not IndoorAtlas.
     */
    fun resolveProvider(): LifecycleCallbacks? {
        // Can't do anything without a selected provider.
        if (selectedInfo == null) {
            return null
        }

        // A key match wins, and id is the fallback. Null when neither matches.
        providerInfo = providerInfos.filter { it.key == selectedInfo?.key }.firstOrNull()
            ?: providerInfos.filter { it.id == selectedInfo?.id }.firstOrNull()

        // Only IndoorAtlas providers are created. Every other type yields null.
        return if (providerInfo?.locationProviderName == CustomLocationProviderType.INDOOR_ATLAS) {
            createIndoorAtlasProvider()
        } else {
            null
        }
    }
}
