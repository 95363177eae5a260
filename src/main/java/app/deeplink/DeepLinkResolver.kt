package app.deeplink

import android.net.Uri
import app.content.FirebaseDynamicLinkResolver
import app.data2.ReleaseFamily
import logging.Logger
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import app.util.UrlUtils
import java.util.regex.Pattern

/**
 * Resolves deep links.
 *
 * @param apiVersion the instance's api version - decides whether a link is parsed locally or
 * first resolved through Firebase.
 * @param deepLinkScheme the mobile deep link scheme for the flavor and environment
 * @param deepLinkHost the host - Used to determine if a URI is a deep link
 */
class DeepLinkResolver(
    private val deepLinkScheme: String,
    private val deepLinkHost: String,
    val firebaseDynamicLinkRepository: FirebaseDynamicLinkResolver,
    private val apiVersion: ReleaseFamily,
    val urlUtils: UrlUtils
) {

    /**
     * Parses a deep link.
     * @return a [MobileDeepLink] or null if the [uri] isn't an mobile deep link. Throws an
     * exception if the [uri] is a mobile deep link and it's malformed.
     */
    private fun parseLink(uri: Uri, isFirebaseLink: Boolean): MobileDeepLink? {
        // A URI that is not a deep link yields null rather than an error, so callers can tell "not
        // ours" apart from "ours but malformed".
        if (!isDeepLink(uri))
            return null
        // If we don't have a well-formed deep link, throw
        if (!isValidDeepLink(uri))
            throw Throwable("Invalid mobile deep link: $uri")
        // isValidDeepLink has guaranteed at least two path segments, so indexing segments[1] here
        // and in rewriteLink cannot go out of range.
        return MobileDeepLink(
            isCustomSchemeMatch = uri.pathSegments[1] == deepLinkScheme,
            customSchemeLink = rewriteLink(uri),
            isFirebaseLink = isFirebaseLink
        )
    }

    /**
     * Convert URI to the new app link format.
     *
     * The second path segment becomes the scheme, the host of [uri] becomes the first path
     * segment and the remaining path segments are appended after it. The `params` query
     * parameter is kept.
     *
     * @param uri the uri to convert
     */
    private fun rewriteLink(uri: Uri): Uri {
        val segments = uri.pathSegments
        val nativeParam = uri.getQueryParameter("params")
        // The segment after "deeplink" becomes the scheme. For
        // .../deeplink/app/redirect/home?params=p&x=1 the result has scheme app, path segments
        // host, redirect, home and only params=p.
        val nativeScheme = segments[1]

        return Uri.Builder()
            .scheme(nativeScheme)
            .appendPath(uri.host)
            // Appended all tail url. We will construct the url with only path and only the
            // "params" query parameter.
            .run {
                // Starts at 2 to skip the "deeplink" and scheme segments already consumed.
                for (i in 2 until segments.size) {
                    appendPath(segments[i])
                }
                if (nativeParam != null)
                    appendQueryParameter("params", nativeParam)

                build()
            }
    }

    /**
     * All deep links look like: `https://${baseUrl}/deeplink/${host}/${path}?params=${encodedQueryParams}`
     * Redirect links should look like: `https://${baseUrl}/deeplink/${host}/redirect/${callback}?params=${encodedQueryParams}`
     */
    fun isDeepLink(uri: Uri?): Boolean {
        if (uri == null || !uri.isHierarchical)
            return false

        if (!urlUtils.isHttpUri(uri))
            return false

        val pathSegments = uri.pathSegments
        // at least the "deeplink" segment
        val minSegments = 1
        if (pathSegments == null || pathSegments.size < minSegments) {
            return false
        }
        // check that the first path segment is `deeplink` and that the host of the uri
        // matches the deep link host pattern.
        if ("deeplink" != pathSegments[0]) {
            return false
        }
        // "." is matched literally and "*" is translated. The rest of deepLinkHost is used as a
        // regular expression that must match the whole host.
        val domain = deepLinkHost.replace(".", "\\.").replace("*", ".*")
        return Pattern.matches(domain, uri.host.toString())
    }

    /**
     * A valid deep link will look like: `https://${baseUrl}/deeplink/${host}/${params}`
     * OR `https://${baseUrl}/deeplink/${host}/redirect/${params}` - Params and redirect are optional
     */
    private fun isValidDeepLink(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        // Fewer than two segments would make the size checks below index past the end.
        if (pathSegments.size < 1 + 1) {
            // this shouldn't happen but we'd like to prevent a crash when trying to index params
            return false
        }

        if (pathSegments[0] != "deeplink") {
            return false
        } else if (pathSegments.size == 2) {
            // i.e. deeplink/mysnow -> link to a native screen without any subsequent/condition routes
            return !uri.getQueryParameter("params").isNullOrEmpty()
        } else if (pathSegments.size == 4) {
            // i.e. deeplink/mysnow/redirect/destinationScreen -> link to a native screen with future routes if condition is met
            if (!REDIRECT_SEGMENTS.contains(pathSegments[2])) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    /**
     * @return a mobile deep link for [uri] if it's a mobile deep link, otherwise 'Empty'. It throws
     * an exception asynchronously if the [uri] is a mobile deep link and it's malformed.
     */
    fun resolve(uri: Uri?): Maybe<MobileDeepLink> {
        if (uri == null) {
            return Maybe.error(Throwable("Unable to parse null deep link"))
        } else if (!urlUtils.isValidUri(uri)) {
            return Maybe.error(Throwable("Uri $uri is invalid"))
        }

        // This family parses locally and never reports a Firebase link.
        if (apiVersion.isQuebecGroup) {
            return Maybe.fromCallable { parseLink(uri, false) }
        } else {
            return Maybe.create { emitter ->
                firebaseDynamicLinkRepository.resolveDynamicLink(uri, object : FirebaseDynamicLinkResolver.DynamicLinkListener {

                    override fun onError() {
                        Logger.log("Firebase failed to process $uri")
                        // On failure or when Firebase has no link, the original uri is still
                        // parsed, so a plain deep link works without Firebase.
                        emitParsedLink(emitter, uri, false)
                    }

                    override fun onNoLink() {
                        emitParsedLink(emitter, uri, false)
                    }

                    override fun onLinkResolved(uri: Uri) {
                        // This uri is the one Firebase resolved, not the argument of resolve; only
                        // this path marks the link as a Firebase link.
                        emitParsedLink(emitter, uri, true)
                    }
                })
            }
        }
    }

    private fun emitParsedLink(emitter: MaybeEmitter<MobileDeepLink>, uri: Uri, isFirebaseLink: Boolean) {
        // Exceptions from parseLink are passed to the emitter so a malformed link reaches the
        // subscriber as an error instead of escaping the listener callback.
        try {
            val deepLink = parseLink(uri, isFirebaseLink)
            if (deepLink != null) {
                emitter.onSuccess(deepLink)
            } else {
                // Not a deep link completes without a value.
                emitter.onComplete()
            }
        } catch (throwable: Throwable) {
            emitter.onError(throwable)
        }
    }

    companion object {
        // Path segments accepted after the host segment of a four segment deep link
        private val REDIRECT_SEGMENTS = setOf("redirect")
    }
}
