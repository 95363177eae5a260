package app.rest.tracking;

import android.net.Uri;
import android.webkit.CookieManager;

import app.data2.ClientSession;
import logging.Logger;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Passes cookies of the platform host on to the delegate jar and the WebView cookie manager.
 */
public class SessionCookieJar implements CookieJar {
    private CookieJar delegate;
    private String host = null;

    public SessionCookieJar(CookieJar cookieJar, ClientSession session) {
        delegate = cookieJar;

        // If parsing throws, or getHost() returns null, host stays null. Then no cookie matches,
        // and nothing is stored or mirrored.
        try {
            // Pick up the host to be compared when cookies come in from responses
            host = Uri.parse(session.getAppId()).getHost();
        } catch (RuntimeException e) {
            Logger.info("Null host, not storing platform session cookie, JSESSIONID");
        }
    }

    /**
     * The match is exact and case-insensitive, so cookies for a parent domain or a subdomain are
     * dropped.
     */
    private boolean isSameHost(Cookie cookie) {
        return cookie.domain().equalsIgnoreCase(host);
    }

    private boolean isPlatformCookie(Cookie cookie) {
        return isSameHost(cookie);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Each cookie is saved on its own, so non-matching cookies never reach the delegate or the
        // WebView.
        for (Cookie cookie:cookies) {
            if(isPlatformCookie(cookie)) {
                //extract platform cookies
                delegate.saveFromResponse(url, Collections.singletonList(cookie));
                //mirror the cookie into the web view
                CookieManager.getInstance().setCookie(url.toString(), cookie.toString());
            }
        }
    }

    /**
     * Loading is not filtered by host. The delegate decides what is sent.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // just pass on to delegate
        return delegate.loadForRequest(url);
    }
}
