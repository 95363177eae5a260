package app.deeplink

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement
import com.zennetec.mobilesky.utils.IntentFactory

/**
 * Factory class that generates [Intent]s from deep link [Uri]s.
 * An [Intent] is only returned if every application able to handle it
 * comes from ServiceNow.
 */
class DeepLinkIntentResolver(
    private val packageManager: PackageManager,
    private val intentFactory: IntentFactory
) {

    sealed class DeepLinkResolution {
        object NoApplication : DeepLinkResolution()
        object ExternalApp : DeepLinkResolution()
        data class Success(val intent: Intent) : DeepLinkResolution()
    }

    /**
     * Takes a deep link [Uri] and an [Intent] is created and then validated
     * before returning.
     *
     * @param deepLink deep link [Uri] to be converted to [Intent]
     * @return [DeepLinkResolution] result for the deep link
     */
    fun resolve(deepLink: Uri): DeepLinkResolution {
        val intent = intentFactory.createViewIntent(deepLink)

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can launch for an implicit intent. The query goes through
        // MAMPackageManagement rather than PackageManager directly.
        val activities = MAMPackageManagement.queryIntentActivities(packageManager, intent, PackageManager.MATCH_DEFAULT_ONLY)
        return if (activities.isNotEmpty()) {
            // If any app outside ServiceNow can handle the link, it is treated as external, otherwise we can assume
            // it is to be handled internally.
            val hasExternalApplication = activities.find {
                // A match with no known package name counts as external.
                !isServiceNowPackage(it.activityInfo?.applicationInfo?.packageName)
            } != null
            // One external handler is enough to reject the link, even when ServiceNow apps also
            // match.
            if (hasExternalApplication) {
                DeepLinkResolution.ExternalApp
            } else {
                DeepLinkResolution.Success(intent)
            }
        } else {
            DeepLinkResolution.NoApplication
        }
    }

    private fun isServiceNowPackage(packageName: String?): Boolean {
        if (packageName == null) return false
        // Matches "com.zennetec" exactly or any package below it, such as "com.zennetec.a". It
        // does not match "com.servicenowx".
        return packageName == SERVICENOW_PACKAGE_PREFIX || packageName.startsWith("$SERVICENOW_PACKAGE_PREFIX.")
    }

    private companion object {
        const val SERVICENOW_PACKAGE_PREFIX = "com.zennetec"
    }
}
