/*
 * Turns a link-handling result into a destination screen, then either pushes it onto a destination
 * stack or opens it in a single-tab activity. Both entry points share one mapping, and a null
 * screen means nothing happens.
 */
package app.deeplink

import android.content.Context
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.UrlLinkHandler

class LinkResultMapper {
    private fun mapToDestination(
        linkHandlingResult: UrlLinkHandler.LinkHandlingResult,
        originalUrl: String
    ): DestinationScreen? = with(linkHandlingResult) {
        // Branch order matters. A handled result yields null even if it is also flagged as a
        // mobile deep link. A deep link with no payload also yields null. Any other result opens
        // the original URL as an internal link.
        when {
            isHandled -> null
            isMobileDeepLink -> mobileDeepLink?.let {
                DeepLinkDestinations.newDeepLinkDestination(it.customSchemeLink)
            }
            else -> DeepLinkDestinations.newInternalLinkDestination(originalUrl)
        }
    }

    fun navigateTo(
        linkHandlingResult: UrlLinkHandler.LinkHandlingResult,
        stack: DestinationStack?,
        originalUrl: String
    ) {
        mapToDestination(linkHandlingResult, originalUrl)?.also {
            // When the stack is null, the mapped destination is silently dropped.
            stack?.push(it)
        }
    }

    fun launchActivity(
        linkHandlingResult: UrlLinkHandler.LinkHandlingResult,
        context: Context,
        originalUrl: String
    ) {
        mapToDestination(linkHandlingResult, originalUrl)?.also {
            SingleTabActivity.launch(context, it)
        }
    }
}
