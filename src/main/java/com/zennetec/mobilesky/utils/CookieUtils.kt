/*
 * Converts a raw cookie header string into HttpCookie objects and compares the session cookies
 * held in two cookie lists. The object keeps no state, so its two methods can be called in any
 * order.
 */
package com.zennetec.mobilesky.utils

import java.net.HttpCookie
import java.util.regex.Pattern

object CookieUtils {

    /**
     * Compares the JSESSIONID and glide_user_activity cookies of both lists, ignoring case.
     */
    fun haveMatchingSessionCookies(
        nativeCookies: List<HttpCookie>,
        webViewCookies: List<HttpCookie>
    ): Boolean {
        var nativeJSessionCookie = ""
        var nativeActivityCookie = ""
        var webViewJSessionCookie = ""
        var webViewActivityCookie = ""

        // One pass over the longer list's index range reads both lists, and the bounds checks skip
        // indexes past the end of the shorter one. If a name occurs more than once in a list, the
        // later cookie's value is kept.
        for (i in 0 until Math.max(nativeCookies.size, webViewCookies.size)) {
            if (i < nativeCookies.size) {
                if (nativeCookies[i].name.equals("JSESSIONID", true)) {
                    nativeJSessionCookie = nativeCookies[i].value
                } else if (nativeCookies[i].name.equals("glide_user_activity", true)) {
                    nativeActivityCookie = nativeCookies[i].value
                }
            }

            if (i < webViewCookies.size) {
                if (webViewCookies[i].name.equals("JSESSIONID", true)) {
                    webViewJSessionCookie = webViewCookies[i].value
                } else if (webViewCookies[i].name.equals("glide_user_activity", true)) {
                    webViewActivityCookie = webViewCookies[i].value
                }
            }
        }

        // The values are also compared ignoring case, so "ABC" and "abc" count as equal.
        return nativeJSessionCookie.equals(webViewJSessionCookie, true) &&
                nativeActivityCookie.equals(webViewActivityCookie, true)
    }

    fun parseCookieHeader(cookieValue: String?): List<HttpCookie> {
        val cookies = mutableListOf<HttpCookie>()

        if (cookieValue.isNullOrEmpty()) {
            return cookies
        }

        // Each part is split only at its first "=", so "t=x=y" gives name t and value x=y. A part
        // with no "=", such as "b", has no value element, so reading keyValue[1] throws and that
        // part is skipped.
        val splitCookie = cookieValue.split(";")

        splitCookie.forEach { cookie ->
            val keyValue = cookie.split(Pattern.compile("="), 2)
            try {
                cookies.add(HttpCookie(keyValue[0], keyValue[1]))
            } catch (exception: Exception) {
                // Malformed entries are skipped.
            }
        }

        return cookies
    }
}
