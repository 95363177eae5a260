/*
 * Loads pages into a WebView with bearer-token headers. Each constructor injects dependencies
 * through the application component and then applies the injected user agent. loadAuthenticatedUrl
 * fetches an access token, builds the headers on the main thread and loads the page. On a token
 * error it reports the error and signs the session out. Pending token requests sit in a
 * CompositeDisposable, which is cleared when the view leaves its window.
 */
package com.zennetec.mobilesky.ui.cabrillo;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.auth.AuthorizationInterceptor;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.rest.models.general.UrlModel;

import extensions.ContextUnwrapper;
import errors.ErrorConsumer;
import app.data2.SdkManager;
import app.util.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import javax.inject.Provider;

/**
 * This WebView allows us to formulate authenticated requests for the back end.
 */
public class AuthenticatedWebView extends WebView {
    /**
     * Cleared with clear() in onDetachedFromWindow; unlike dispose(), this leaves it usable if the
     * view is attached again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept as Providers because every load calls get() again, so each load uses the token source
     * and user token current at that moment.
     */
    Provider<Single<String>> tokenSupplier;
    Provider<String> userTokenSupplier;
    AnalyticsLogger logger;
    boolean interactiveSession;
    UrlLinkHandler urlPolicy;
    SdkManager sessionHandler;
    String userAgent;

    /**
     * If setup fails, this constructor logs the installed WebView package version when the logger
     * has been injected, and rethrows.
     * The two-argument constructor does not log.
     */
    public AuthenticatedWebView(Context context) {
        super(context);
        try {
            // logger is still null when setup fails before injection sets it, hence the check.
            setupWebView();
        } catch (Exception e) {
            Bundle b = new Bundle();
            b.putString("webview_process_crash", android.webkit.WebView.getCurrentWebViewPackage().versionName);
            if (logger != null) {
                logger.logEvent("webview_version", b);
            }
            throw e;
        }
    }

    public AuthenticatedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    private void setupWebView() {
        // Needs a context that unwraps to an Activity whose Application is a SkyNowApp. Injection
        // must come first because it supplies userAgent.
        SkyNowApp app = (SkyNowApp) ContextUnwrapper.getActivity(getContext()).getApplication();
        app.getAppComponent().inject(this);
        getSettings().setUserAgentString(userAgent);
    }

    private void loadWithToken(UrlModel url, String accessToken) throws Exception {
        Map<String, String> headers = buildAuthHeaders(accessToken, userTokenSupplier.get());
        super.loadUrl(url.getFullUrl(), headers);
    }

    private void handleAuthError(Throwable throwable) throws Exception {
        ErrorConsumer.accept(throwable);
        logger.buildLogoutBundle("Logout: WebView access token expired", throwable.getMessage());
        sessionHandler.signOut();
    }

    public void loadAuthenticatedUrl(UrlModel url) {
        // Nothing loads for a null URL or for one that urlPolicy.isExternalUrl rejects.
        if (url == null
                || !urlPolicy.isExternalUrl(url.getFullUrl())) {
            return;
        }
        // observeOn moves both callbacks to the main thread, where WebView calls must run,
        // whatever thread the token Single finishes on.
        Disposable disposable = tokenSupplier.get()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> loadWithToken(url, s),
                        throwable -> handleAuthError(throwable)
                );
        disposables.add(disposable);
    }

    /**
     * Example: with no user token and a non-interactive session, the only headers are
     * Authorization and X-AuthorizeByCookieFirst. A user token adds X-UserToken, and an
     * interactive session adds X-Interactive-Session.
     */
    private Map<String, String> buildAuthHeaders(String accessToken, String userToken) {
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", AuthorizationInterceptor.formatBearer(accessToken));
        map.put("X-AuthorizeByCookieFirst", "true");

        if (userToken != null) {
            map.put("X-UserToken", userToken);
        }
        if (interactiveSession) {
            map.put("X-Interactive-Session", "true");
        }

        return map;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.clear();
    }
}
