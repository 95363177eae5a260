package app.links

import app.core.DetailedErrorFactory
import app.core.MamAuthIntentDelegate

/**
 * The managed-app (MAM) policy objects the app's graph takes from one place (AppModule2); built by
 * LinksComponentBuilder.
 */
interface LinksComponent {
    fun getMamAuthIntentDelegate(): MamAuthIntentDelegate

    fun getDetailedErrorFactory(): DetailedErrorFactory

    fun getAppConfigManager(): AppConfigManager

    fun getExternalBrowserManager(): ExternalBrowserManager

    fun getEmailSender(): EmailSender

    fun getCollectionBlockSource(): CollectionBlockSource
}
