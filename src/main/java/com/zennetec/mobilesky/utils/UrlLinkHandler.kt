/*
 * Opens a link by trying these targets in turn: the dialer, an email app, the routeUrl handler, an
 * invalid-URL alert, the mobile deep link resolver and finally an external browser. Each public
 * open method wraps the link in a UrlModel and defers to handleUrl, so no work happens until the
 * Single is subscribed. LinkHandlingResult tells the caller whether the link was dealt with here.
 * A false result either leaves a same-environment URL to the caller or hands back a custom-scheme
 * deep link for it to process.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.net.Uri
import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.general.UrlModel
import app.deeplink.DeepLinkResolver
import app.deeplink.MobileDeepLink
import java.util.NoSuchElementException
import javax.inject.Inject
import app.links.CustomTabsOptions
import app.links.EmailSender
import app.links.ExternalBrowserManager
import app.util.UrlUtils
import io.reactivex.Single

class UrlLinkHandler @Inject constructor(
    private val externalBrowserManager: ExternalBrowserManager,
    private val externalEmailManager: EmailSender,
    private val deepLinkAppHandler: GlobalSearchQuery,
    private val customTabsOptions: CustomTabsOptions,
    private val linkManagerAlertHandler: DialogHelper,
    private val mobileDeepLinkParser: DeepLinkResolver,
    private val urlUtils: UrlUtils,
    private val intentFactory: IntentFactory
) {

    /**
     * isMobileDeepLink defaults to whether a link is attached, so LinkHandlingResult(true) has it
     * false and LinkHandlingResult(false, link) has it true.
     */
    data class LinkHandlingResult(
        val isHandled: Boolean,
        val mobileDeepLink: MobileDeepLink? = null,
        val isMobileDeepLink: Boolean = mobileDeepLink != null
    )

    fun openUri(context: Context, uri: Uri): Single<LinkHandlingResult> {
        return openUrlModel(context, UrlModel(uri.toString()))
    }

    fun openUrlModel(context: Context, urlModel: UrlModel): Single<LinkHandlingResult> {
        // Deferring runs handleUrl anew on each subscription rather than when this method is
        // called.
        return Single.defer {
            handleUrl(urlModel, this, context)
        }
    }

    fun openUrl(context: Context, url: String): Single<LinkHandlingResult> {
        return openUrlModel(context, UrlModel(url))
    }

    /**
     * True when [urlUtils] accepts the URL and it is not one of the app's mobile deep links.
     */
    fun isExternalUrl(url: String): Boolean {
        return urlUtils.isSameAsEnvironment(url) &&
                !mobileDeepLinkParser.isDeepLink(Uri.parse(url))
    }

    private fun handleUrl(urlModel: UrlModel, linkHandler: UrlLinkHandler, context: Context): Single<LinkHandlingResult> {
        val action = urlModel.fullUrl

        // Matched by prefix, so "tel:123" goes to the dialer and returns here, before any URL
        // validation.
        if (action.startsWith("tel:")) {
            deepLinkAppHandler.openDialer(context, action)
            return Single.just(LinkHandlingResult(true))
        }

        if (action.startsWith("mailto:")) {
            externalEmailManager.send(
                context, action, null, null, null,
                R.string.err_no_app_for_action,
                R.string.chooser_title_universal
            )
            return Single.just(LinkHandlingResult(true))
        }

        // Handling continues to validation and deep link resolution only when routeUrl returns
        // false.
        val routed = deepLinkAppHandler.routeUrl(context, action)
        if (routed) {
            return Single.just(LinkHandlingResult(true))
        }

        // An invalid URL is still reported as handled, because the alert is the response to it.
        if (!urlModel.isValidUrl) {
            linkManagerAlertHandler.showInvalidUrlAlert(context)
            return Single.just(LinkHandlingResult(true))
        }

        // An empty resolve becomes NoSuchElementException through toSingle, which
        // handleLinkFailure reads as "not a deep link"; any other error is passed downstream
        // unchanged.
        return mobileDeepLinkParser.resolve(urlModel.uri)
                .map { target -> resolveMobileDeepLink(linkHandler, context, action, target) }
                .toSingle()
                .onErrorResumeNext { throwable: Throwable -> handleLinkError(linkHandler, urlModel, context, action, throwable) }
    }

    private fun resolveMobileDeepLink(
        linkHandler: UrlLinkHandler, context: Context, url: String, mobileDeepLink: MobileDeepLink
    ): LinkHandlingResult {
        return linkHandler.handleMobileDeepLink(mobileDeepLink, context, url)
    }

    private fun handleLinkError(
        linkHandler: UrlLinkHandler,
        urlModel: UrlModel,
        context: Context,
        url: String,
        throwable: Throwable
    ): Single<LinkHandlingResult> {
        return linkHandler.handleLinkFailure(
                throwable,
                urlModel,
                context,
                url
        )
    }

    private fun handleLinkFailure(
        throwable: Throwable,
        model: UrlModel,
        context: Context,
        url: String
    ): Single<LinkHandlingResult> {

        // A host in the same environment comes back unhandled so the caller can open it; any other
        // host opens in the external browser with customTabsOptions.
        if (throwable is NoSuchElementException) {
            if (model.isUrlHostSameAsEnvironment) {
                return Single.just(LinkHandlingResult(false))
            }

            externalBrowserManager.openUrl(context, customTabsOptions, url, R.string.err_open_url)
            return Single.just(LinkHandlingResult(true))
        }

        return Single.error(throwable)
    }

    private fun handleMobileDeepLink(
        mobileDeepLink: MobileDeepLink,
        context: Context,
        url: String): LinkHandlingResult {

        // A Firebase link without a custom scheme is opened as a regular URL.
        if (mobileDeepLink.isFirebaseLink && !mobileDeepLink.isCustomSchemeMatch) {
            context.startActivity(intentFactory.createUrlIntent(url))
            return LinkHandlingResult(true)
        }
        // Links that are neither Firebase links nor custom scheme matches go to MobileDeepLinkActivity.
        if (!mobileDeepLink.isFirebaseLink && !mobileDeepLink.isCustomSchemeMatch) {
            MobileDeepLinkActivity.start(context, Uri.parse(url))
            return LinkHandlingResult(true)
        }
        // Only a custom scheme match, Firebase link or not, reaches here, and it returns unhandled
        // with the link attached for the caller to act on.
        return LinkHandlingResult(false, mobileDeepLink)
    }

    companion object
}
