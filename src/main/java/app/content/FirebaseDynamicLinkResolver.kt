/*
 * Resolves a dynamic link URI through Firebase Dynamic Links and reports the outcome to a listener
 * as a resolved link, no link, or an error.
 */
package app.content

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class FirebaseDynamicLinkResolver {

    fun resolveDynamicLink(uri: Uri, firebaseDynamicLinkListener: DynamicLinkListener) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(uri)
            .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
                pendingDynamicLinkData?.link?.let { data: Uri -> firebaseDynamicLinkListener.onLinkResolved(data) } ?: firebaseDynamicLinkListener.onNoLink()
            }
            .addOnFailureListener { firebaseDynamicLinkListener.onError() }
    }

    interface DynamicLinkListener {
        fun onLinkResolved(resolvedUri: Uri)
        fun onError()
        fun onNoLink()
    }

}
