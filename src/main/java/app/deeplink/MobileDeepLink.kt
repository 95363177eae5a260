/*
 * Carries the custom scheme Uri that DeepLinkIntentResolver resolves, plus two flags.
 */
package app.deeplink

import android.net.Uri

data class MobileDeepLink(
    val isFirebaseLink: Boolean,
    val isCustomSchemeMatch: Boolean,
    val customSchemeLink: Uri,
)
