package app.deeplink

import com.zennetec.mobilesky.deeplink.DeepLinkError

/**
 * DeepLink processing specific error
 */
class DeepLinkException(val deepLinkError: DeepLinkError) : Throwable()
