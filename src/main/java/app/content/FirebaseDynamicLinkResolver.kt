package app.content

import android.net.Uri

class FirebaseDynamicLinkResolver {

    fun resolveDynamicLink(uri: Uri, firebaseDynamicLinkListener: DynamicLinkListener) {
        z4.a.b()
            .a(uri)
            .f { pendingDynamicLinkData: z4.b? ->
                pendingDynamicLinkData?.a()?.let { data: Uri -> firebaseDynamicLinkListener.onLinkResolved(data) } ?: firebaseDynamicLinkListener.onNoLink()
            }
            .d { firebaseDynamicLinkListener.onError() }
    }

    interface DynamicLinkListener {
        fun onLinkResolved(resolvedUri: Uri)
        fun onError()
        fun onNoLink()
    }

}
