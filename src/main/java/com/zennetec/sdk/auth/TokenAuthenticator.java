/*
 * Handles OkHttp authentication challenges by retrying with a current access token. When the
 * failed request already carried the latest token, it refreshes through AuthenticationManager, and
 * it signs the account out when no usable token can be had. Requests the helper marks for bypass
 * are rebuilt with its credentials instead.
 */
package com.zennetec.sdk.auth;

import android.text.TextUtils;

import account.AccountHelper;
import app.data2.SdkManager;
import app.util.AnalyticsLogger;
import app.util.CrashReportingLogger;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import logging.Logger;

public class TokenAuthenticator implements Authenticator {
    private final AuthenticationManager authManager;
    private final SdkManager clientProvider;
    private final String accountName;
    private final AccountHelper authHelper;
    private final AnalyticsLogger eventLogger;
    private final CrashReportingLogger errorReporter;

    TokenAuthenticator(AuthenticationManager am, SdkManager clientProvider, String accountName,
                       AccountHelper authHelper, AnalyticsLogger eventLogger,
                       CrashReportingLogger errorReporter) {
        this.authManager = am;
        this.clientProvider = clientProvider;
        this.accountName = accountName;
        this.authHelper = authHelper;
        this.eventLogger = eventLogger;
        this.errorReporter = errorReporter;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // The token the failed request was sent with, or an empty string if it had none.
        final String currentToken = AuthorizationInterceptor.extractToken(response.request());
        if (authHelper.shouldBypassToken(response)) {
            return authHelper.applyCredentials(response.request().newBuilder()).build();
        }
        // Serializes concurrent challenges on this instance: the first one refreshes, and those
        // waiting then see a token different from the one they sent and retry with it without
        // another refresh.
        synchronized (this) {
            String newAccessToken = AuthorizationInterceptor.getAccessToken(authManager);
            if (TextUtils.isEmpty(newAccessToken)) {
                Logger.warn("No token found, logging out");
                errorReporter.logError(new Exception("No token found, logging out"), "No token found, logging out");
                eventLogger.buildLogoutBundle("Logout: No token found, logging out", null);
                clientProvider.signOutWith(accountName);
                // Returning null tells OkHttp to give up and deliver the failed response.
                return null;
            } else if (TextUtils.equals(newAccessToken, currentToken)) {
                try {
                    // Blocks the OkHttp thread until the refresh finishes; any failure is reported
                    // and then treated like an empty token.
                    newAccessToken = authManager.fetchAccessToken().blockingGet();
                } catch (Exception e) {
                    errorReporter.logError(e, "Forcing logout due to a refresh token failure");
                    newAccessToken = "";
                }
                if (TextUtils.isEmpty(newAccessToken)) {
                    Logger.warn("unable to create refresh token, logging out");
                    eventLogger.buildLogoutBundle("Logout: unable to create refresh token", null);
                    clientProvider.signOutWith(accountName);
                    return null;
                }
            }
            return AuthorizationInterceptor.addAuthHeader(newAccessToken, response.request());
        }
    }
}
