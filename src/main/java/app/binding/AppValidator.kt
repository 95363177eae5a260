package app.binding

import android.content.Context
import com.zennetec.custom_properties.CustomProperties

/**
 * Checks the pre-auth answer of an instance against this app's package: the app is let in when
 * neither the allowed-apps list nor the instance's custom properties leave it out.
 */
object AppValidator {

    fun validate(
        allowedMobileApps: List<String>?,
        customProperties: CustomProperties?,
        context: Context
    ): ValidationResult {
        val packageId = context.packageName
        // An empty or missing list allows every app.
        val allowedByList = allowedMobileApps.isNullOrEmpty() || allowedMobileApps.contains(packageId)
        val allowedByProperties = customProperties?.isAllowedPackage(packageId) ?: true
        return if (allowedByList && allowedByProperties) {
            ValidationResult(true)
        } else {
            ValidationResult(false, customProperties?.blockedAppRedirect.orEmpty())
        }
    }
}
