/*
 * Gathers four inputs through chained setters, each returning this. build then checks that every
 * one was set before creating a single Component. The Component creates all of its objects once,
 * in its constructor, so each getter returns the same instance for the component's whole life. The
 * RestrictionsManager is the input handed to the Component, which builds the app configuration
 * source from it.
 */
package app.links

import android.content.RestrictionsManager
import app.core.ConfigProvider
import app.core.DataWipePolicy
import app.core.DetailedErrorFactory
import app.core.MamAuthIntentDelegate
import app.core.NoOpReceiver
import app.core2.FirebaseAnalyticsTracker

/**
 * Builds the LinksComponent from the four inputs AppModule2.createPolicyEngine sets; build() throws
 * when one of them is missing.
 */
class LinksComponentBuilder private constructor() {
    private var dataWipePolicy: DataWipePolicy? = null
    private var policyProvider: ConfigProvider? = null
    private var restrictionsManager: RestrictionsManager? = null
    private var firebaseTracker: FirebaseAnalyticsTracker? = null

    fun setDataWipePolicy(dataWipePolicy: DataWipePolicy) = apply { this.dataWipePolicy = dataWipePolicy }

    fun setPolicyProvider(policyProvider: ConfigProvider) = apply { this.policyProvider = policyProvider }

    fun setRestrictionsManager(restrictionsManager: RestrictionsManager) = apply { this.restrictionsManager = restrictionsManager }

    fun setFirebaseTracker(firebaseTracker: FirebaseAnalyticsTracker) = apply { this.firebaseTracker = firebaseTracker }

    fun build(): LinksComponent {
        // checkNotNull throws IllegalStateException with the given message, so a missing input
        // fails here at build time rather than later when the component is used.
        checkNotNull(dataWipePolicy) { "DataWipePolicy must be set" }
        checkNotNull(policyProvider) { "ConfigProvider must be set" }
        checkNotNull(firebaseTracker) { "FirebaseAnalyticsTracker must be set" }
        // This last check both rejects a missing manager and unwraps it to the non-null type the
        // Component constructor needs.
        return Component(checkNotNull(restrictionsManager) { "RestrictionsManager must be set" })
    }

    /**
     * The app configuration is read from the managed-app SDK; pages open through UrlOpener, mail
     * through EmailComposer. The receiver ignores the SDK's broadcasts and nothing is blocked, as the
     * SDK sets no collection policy here.
     */
    private class Component(restrictionsManager: RestrictionsManager) : LinksComponent {
        /**
         * Created first because UrlOpener on the next line takes this configuration source.
         */
        private val appConfigManager = ManagedAppConfigSource(restrictionsManager)
        private val externalBrowserManager = UrlOpener(appConfigManager)
        private val emailSender = EmailComposer()
        private val mamAuthIntentDelegate = NoOpReceiver()
        private val detailedErrorFactory = DetailedErrorFactory()
        private val collectionBlockSource = object : CollectionBlockSource {
            override fun isBlocked() = false
            override fun isAnyCollectionBlocked() = false
            override fun isFileCollectionBlocked() = false
            override fun isGalleryCollectionBlocked() = false
            override fun isLocationCollectionBlocked() = false
            override fun isPhotoCollectionBlocked() = false
        }

        override fun getMamAuthIntentDelegate(): MamAuthIntentDelegate = mamAuthIntentDelegate

        override fun getDetailedErrorFactory(): DetailedErrorFactory = detailedErrorFactory

        override fun getAppConfigManager(): AppConfigManager = appConfigManager

        override fun getExternalBrowserManager(): ExternalBrowserManager = externalBrowserManager

        override fun getEmailSender(): EmailSender = emailSender

        override fun getCollectionBlockSource(): CollectionBlockSource = collectionBlockSource
    }

    companion object {
        /**
         * JvmStatic lets Java callers write LinksComponentBuilder.builder(). Since the constructor
         * is private, this is the only way to obtain a builder.
         */
        @JvmStatic
        fun builder() = LinksComponentBuilder()
    }
}
