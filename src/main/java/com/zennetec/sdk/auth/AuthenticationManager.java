/*
 * Keeps the OAuth sign-in state for one app id: a main AppAuth state used for API calls and a
 * separate re-auth state, both built from configuration, with the main one saved as Android
 * account data. The constructor restores a saved account, or creates fresh states when none is
 * found. Browser results arrive through handleSsoAuthResult and handleReauthIntent. Each updates
 * the matching state, exchanges the code for tokens and then loads the user through the active
 * REST session. Token refresh is offered as a Single, and the logout paths reset both states,
 * remove stored accounts and can revoke the old tokens on the server.
 */
package com.zennetec.sdk.auth;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import app.account.AccountManagerWrapper;
import app.data2.ClientSession;
import app.data2.Connectable;
import app.data2.RestClient;
import app.data2.SdkConfig;
import app.data2.SdkManager;
import app.links.AppConfigManager;
import app.auth3.AuthorizationServiceFactory;
import app.rest.tracking.LogoutApi;
import app.util.Clock;
import app.util.CrashReportingLogger;
import app.util.LogDispatcher;
import util.LogoutIntentFactory;

import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.general.UserModel;

import functions.Action;
import functions.ErrorCallback;
import errors.ErrorConsumer;

import javax.inject.Provider;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.schedulers.Schedulers;

public class AuthenticationManager {

    /**
     * Keys under which saveAccount stores the serialized auth state, the login time in
     * milliseconds as a decimal string, and the session context on the account;
     * restoreSavedAccount reads the same keys back.
     */
    private static final String KEY_AUTH_STATE = "authState";
    private static final String KEY_LOGIN_TIME = "loginDate";
    private static final String KEY_SESSION_CONTEXT = "sessionContext";

    /**
     * False only while loginWithSso is loading the user; onLoginComplete sets it back to true when
     * that load ends, whether it succeeded or failed.
     */
    private boolean ready = true;
    /**
     * Main state whose access token the interceptor attaches to requests; recreateAuthStates
     * replaces it with a new object rather than clearing it.
     */
    private AuthState authState;
    /**
     * Separate state for re-authentication, always built from the injected authService
     * configuration; only handleReauthIntent and handleReauthResult update it.
     */
    private AuthState reauthState;
    private Clock clock;
    /**
     * Set by callers for later reading; buildIntentFor takes its own returnUrl argument and does
     * not read this field.
     */
    private String returnUrl = null;
    private long loginTime;
    /**
     * Random UUID for the current login session, handed to the crash reporter; a new one is made
     * on each successful token exchange.
     */
    private String sessionContext;

    /**
     * App id from the client session; the only account name this manager treats as its own.
     */
    private final String accountName;
    private final AccountManagerWrapper accountManager;
    private final Provider<AuthorizationService> browserProvider;
    private final SdkConfig accountTypeProvider;
    private final UserRepository loginListener;
    /**
     * Configurations for non-SSO and SSO authorization requests; each get() may return a new
     * instance, and recreateAuthStates builds the main state from the non-SSO one.
     */
    private final Provider<AuthorizationServiceConfiguration> authServiceProvider;
    private final Provider<AuthorizationServiceConfiguration> ssoAuthServiceProvider;
    private final AuthorizationServiceConfiguration authService;
    private final LogoutApi tokenRefresher;
    private final AppConfigManager intentProvider;
    private final Connectable config;

    private CrashReportingLogger errorReporter;

    private SdkManager restClientProvider;

    public AuthenticationManager(SdkManager clientProvider,
                                 ClientSession clientSession,
                                 AccountManagerWrapper accountManager,
                                 Provider<AuthorizationService> browserProvider,
                                 SdkConfig accountTypeProvider, UserRepository userListener,
                                 Provider<AuthorizationServiceConfiguration> authServiceProvider,
                                 Provider<AuthorizationServiceConfiguration> ssoAuthServiceProvider,
                                 AuthorizationServiceConfiguration authService,
                                 AppConfigManager intentProvider,
                                 Clock clock, LogoutApi tokenRefresher,
                                 Connectable config,
                                 CrashReportingLogger logger) {
        this.restClientProvider = clientProvider;
        this.accountName = clientSession.getAppId();
        this.accountManager = accountManager;
        this.browserProvider = browserProvider;
        this.accountTypeProvider = accountTypeProvider;
        this.loginListener = userListener;
        this.authServiceProvider = authServiceProvider;
        this.ssoAuthServiceProvider = ssoAuthServiceProvider;
        this.authService = authService;
        this.intentProvider = intentProvider;
        this.clock = clock;
        this.config = config;
        // Built here because restoreSavedAccount only replaces it when no saved main state is
        // found.
        this.reauthState = AuthorizationServiceFactory.create(authService,
                isSsoEnabled());
        this.tokenRefresher = tokenRefresher;
        this.errorReporter = logger;
        // Runs last so that every collaborator it uses, including the error reporter, is already
        // assigned.
        restoreSavedAccount();
    }

    /**
     * Resets both states and removes every stored account of this account type, not only the one
     * named after the app id; nothing is revoked on the server here.
     */
    public void logout() {
        errorReporter.logError(new Exception("Resetting auth state due to AuthenticationManager::logout() being called"), "");
        recreateAuthStates();
        clearAccounts();
        Logger.debug("Logged out");
    }

    /**
     * Ends the session through the active REST client on the io scheduler; fails at once with
     * IllegalStateException when there is no active session.
     */
    public Completable revokeRemoteSession() {
        RestClient client = restClientProvider.getActiveSession();
        if (client != null) {
            return client.revokeSession()
                    .subscribeOn(Schedulers.io());
        } else {
            return Completable.error(new IllegalStateException("REST client is not available"));
        }
    }

    /**
     * Sends the id token to the logout API on the io scheduler.
     */
    public Completable revokeRemoteToken(String idToken) {
        return tokenRefresher.logout(idToken).subscribeOn(Schedulers.io());
    }

    /**
     * Each subscription starts a new refresh through fetchToken; nothing is cached, so subscribing
     * twice sends two requests.
     */
    public Single<String> fetchAccessToken() {
        return Single.create(this::fetchToken);
    }

    /**
     * Called from loginWithSso's doFinally to clear the busy flag.
     */
    public void onLoginComplete() {
        this.ready = true;
    }

    /**
     * Rebuilds only the re-auth state, picking up the current SSO setting; the main state is left
     * as it is.
     */
    public void refreshReauthState() {
        this.reauthState = AuthorizationServiceFactory.create(authService,
                isSsoEnabled());
    }

    /**
     * Reads the first account of this type whose name equals the app id and loads the main state,
     * login time and session context from it. If no main state exists after the loop, both states
     * are recreated.
     */
    public void restoreSavedAccount() {
        long loginTime;
        Logger.debug("Restoring saved auth state data.");
        for (Account account : accountManager.getAccountsByType(getAccountType())) {
            if (!TextUtils.equals(accountName, account.name)) continue;
            Logger.debug("We have account for this environment.");
            String authState = accountManager.peekAuthToken(account, KEY_AUTH_STATE);
            String loginTimeString = accountManager.peekAuthToken(account, KEY_LOGIN_TIME);
            // A missing login time falls back to the current wall-clock time; the field keeps it
            // only when a stored auth state is also present.
            loginTime = loginTimeString != null ? Long.parseLong(loginTimeString) : new Date().getTime();

            sessionContext = accountManager.peekAuthToken(account, KEY_SESSION_CONTEXT);
            // A missing or empty stored context gets a fresh UUID, which is reported to the crash
            // reporter; a stored context is used as it is and is not reported here.
            if (TextUtils.isEmpty(sessionContext)) {
                sessionContext = UUID.randomUUID().toString();
                errorReporter.setSessionToken(sessionContext);
            }

            try {
                if (authState != null) {
                    this.authState = AuthState.jsonDeserialize(authState);
                    this.loginTime = loginTime;
                    Logger.debug("Auth state restored successfully");
                }
            } catch (JSONException e) {
                Logger.error(e);
            }
            // Only the first matching account is read.
            break;
        }
        // Also covers a JSON failure above, because the field then keeps its earlier value; on the
        // first call, from the constructor, that value is null.
        if (this.authState == null) {
            errorReporter.logError(new Exception("Resetting auth state due to AuthenticationManager::restoreSavedAccount() exiting with a null authState"), "");
            recreateAuthStates();
            LogDispatcher.log("No saved auth state for this environment. New auth state was created.");
        }
    }

    /**
     * Returns true as soon as an account with the app id's name exists. Otherwise, if the
     * in-memory state still reports authorization, the stored exception (or a generic one) is
     * reported and both states are reset, so memory matches the missing account; the result is
     * false either way.
     */
    public boolean hasAccount() {
        for (Account account : accountManager.getAccountsByType(getAccountType())) {
            if (TextUtils.equals(account.name, accountName)) {
                return true;
            }
        }
        if (authState.isAuthorized()) {
            AuthorizationException ex = this.authState.getAuthorizationException();
            if (ex != null) {
                errorReporter.logError(ex, "");
            } else {
                errorReporter.logError(new Exception("Resetting auth state due to authState.isAuthorized() returning false without a logged exception"),
                        "");
            }
            recreateAuthStates();
        }
        return false;
    }

    public String getAuthAccessToken() { return authState.getAccessToken(); }

    public String getReauthAccessToken() { return reauthState.getAccessToken(); }

    /**
     * Returns the cached access token without a network call when it exists and has no expiry or
     * an expiry later than now. For example, an expiry of now + 60000 ms returns it, while a past
     * expiry or a null token starts fetchAccessToken on the io scheduler.
     */
    public Single<String> getValidAccessToken() {
        String token = authState.getAccessToken();
        Long exp = authState.getAccessTokenExpirationTime();
        if (token != null && (exp == null || exp > (new Date().getTime()))) {
            return Single.just(token);
        }
        return fetchAccessToken().subscribeOn(Schedulers.io());
    }

    public String getSessionContext() {
        return sessionContext;
    }

    /**
     * Tokens are read when this method is called, not when the returned Completable finishes, so
     * later replacement of the states cannot change what is revoked. After the given logout
     * completes, it waits 5 seconds and then starts revocation for each non-null token; an error
     * in logout skips the revocation.
     */
    public Completable revokeAfterDelay(final Completable logout) {
        final String accessToken = authState.getAccessToken();
        final String refreshToken = authState.getRefreshToken();
        final String reauthToken= reauthState.getAccessToken();
        return logout.andThen(Completable.timer(5, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> revokeTokens(accessToken, refreshToken, reauthToken));
    }

    /**
     * Handles the browser result for the main login. A response is exchanged for tokens, and the
     * result goes to handleAuthResult, which receives beforeCallback as the action to run after
     * login. Without a browser service, finishCallback runs instead of the exchange. An exception
     * goes to errorCallback when one is given; otherwise only a log line is written.
     */
    void handleSsoAuthResult(Intent intent, final Action beforeCallback,
                             final ErrorCallback<AuthorizationException> errorCallback, final Action finishCallback,
                             final boolean finished, final Resources resources) {
        // Confirm the auth server's authorization code
        AuthorizationResponse resp = AuthorizationResponse.fromIntent(intent);
        AuthorizationException ex = AuthorizationException.fromIntent(intent);
        // Updates only when the intent carried a response or an exception, so an intent with
        // neither leaves the state as it was.
        if (resp != null || ex != null) {
            authState.update(resp, ex);
        }
        if (resp != null) {
            LogDispatcher.log("SSO auth **SUCCESS**");
            // The auth server returned an authorization code. Now use this code to request an
            // app-specific token from the server
            final AuthorizationService service = browserProvider.get();
            if (service == null) {
                finishCallback.run();
                return;
            }
            // The exchange completes asynchronously, and the login continues in this callback.
            service.performTokenRequest(resp.createTokenExchangeRequest(), (tokenResponse, tokenException) -> handleAuthResult(errorCallback,
                    finished, beforeCallback, tokenResponse, tokenException));
        } else {
            if (errorCallback != null && ex != null) {
                LogDispatcher.log(ex.toJsonString());
                errorCallback.accept(ex);
            } else {
                LogDispatcher.log("SSO auth **FAIL** {error:authorizationException}");
            }
        }
    }

    /**
     * Same flow as handleSsoAuthResult, but for reauthState: handleReauthResult runs
     * finishCallback after a successful exchange, and finishNoAuthCallback runs when no browser
     * service is available.
     */
    void handleReauthIntent(Intent intent, final Action finishCallback,
                            final ErrorCallback<AuthorizationException> errorCallback, final Action finishNoAuthCallback) {
        Pair<AuthorizationResponse, AuthorizationException> pair = parseAuthIntent(intent);
        AuthorizationResponse response = pair.first;
        AuthorizationException ex = pair.second;
        if (response != null || ex != null) {
            reauthState.update(response, ex);
        }
        if (response != null) {
            final AuthorizationService service = browserProvider.get();
            if (service == null) {
                finishNoAuthCallback.run();
                return;
            }
            service.performTokenRequest(response.createTokenExchangeRequest(), (tokenResponse, tokenException) -> handleReauthResult(errorCallback,
                    finishCallback, tokenResponse, tokenException));
        } else {
            if (errorCallback != null && ex != null) {
                LogDispatcher.log(ex.toJsonString());
                errorCallback.accept(ex);
            } else {
                LogDispatcher.log("SSO re-auth **FAIL** {error:authorizationException}");
            }
        }
    }

    public boolean getReady() {
        return ready;
    }

    public boolean isAuthorized() {
        return authState.isAuthorized();
    }

    /**
     * Treats a missing expiry as expired, and also any expiry within 6000 of clock.now(). With now
     * = 1000, an expiry of 6500 counts as expired and 7500 does not.
     */
    public boolean isReauthExpired() {
        Long reauthExpiration = reauthState.getAccessTokenExpirationTime();
        if(reauthExpiration == null) return true;
        return reauthState.getAccessTokenExpirationTime() <= (clock.now() + 6000);
    }

    /**
     * Builds the login intent against the injected authService with no return URL; returns null
     * when no browser is available.
     */
    Intent createAuthIntent() {
        return buildAuthIntent(authService, null);
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * Chooses the SSO or non-SSO configuration; buildAuthIntent sends a non-empty returnUrl as the
     * force_sso_id parameter.
     */
    Intent buildIntentFor(boolean sso, String returnUrl) {
        if (sso) {
            return buildAuthIntent(ssoAuthServiceProvider.get(), returnUrl);
        } else {
            return buildAuthIntent(authServiceProvider.get(), returnUrl);
        }
    }

    /**
     * Package-private so the interceptor can read the current token; the object returned can
     * change between calls as the states are recreated.
     */
    AuthState getAuthState() {
        return authState;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    Intent createLogoutIntent() {
        return LogoutIntentFactory.create(intentProvider.getLogoutUrl());
    }

    /**
     * SSO counts as enabled while the injected Connectable reports connected; the value is read
     * again each time a state is created.
     */
    public boolean isSsoEnabled() {
        return config.isConnected();
    }

    public long getLoginTime() {
        return loginTime;
    }

    /**
     * Both notify helpers do nothing when there is no user repository.
     */
    private void notifyLoginSuccess(Action finishCallback, UserModel user) throws Exception {
        if (loginListener != null) {
            loginListener.updateUserWithCallback(user, finishCallback);
        }
    }

    private void notifyUser(UserModel user) throws Exception {
        if (loginListener != null) {
            loginListener.updateUser(user);
        }
    }

    @SuppressLint("CheckResult")
    private void loginWithSso(Action finishCallback) {
        ready = false;
        restClientProvider.getActiveSession()
                .getCurrentUser()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(user -> notifyLoginSuccess(finishCallback, user))
                .doFinally(this::onLoginComplete)
                .subscribe(AuthenticationManager::onUserLoaded, ErrorConsumer::accept);
    }

    /**
     * Empty success handler; the work happens in doOnSuccess.
     */
    private static void onUserLoaded(UserModel user) throws Exception { }

    @SuppressLint("CheckResult")
    private void reauthenticate(Action finishCallback) {
        restClientProvider.getActiveSession()
                .getCurrentUser()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(this::notifyUser)
                .subscribe(user -> runCallback(finishCallback, user), ErrorConsumer::accept);
    }

    private static void runCallback(Action callback, UserModel _ignored) throws Exception {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * On a token response, it stamps the login time from the system clock (not the injected
     * Clock), starts a new session context, saves the account and moves on to startLogin.
     * saveAccount comes after authState.update so the stored JSON holds the new tokens.
     */
    private void handleAuthResult(ErrorCallback errorCallback, boolean finished,
                                  Action finishCallback,
                                  TokenResponse resp, AuthorizationException ex) {
        authState.update(resp, ex);
        if (resp != null) {
            loginTime = System.currentTimeMillis();
            sessionContext = UUID.randomUUID().toString();
            errorReporter.setSessionToken(sessionContext);
            saveAccount();
            LogDispatcher.log("SSO token **SUCCESS**");
            startLogin(finished, finishCallback);
        } else {
            if (errorCallback != null && ex != null) {
                LogDispatcher.log("SSO token **FAIL** token exception");
                errorCallback.accept(ex);
            } else {
                LogDispatcher.log("SSO token **FAIL** {error:authorizationException}");
            }
        }
    }

    /**
     * Runs finishCallback on success without a null check, so callers must pass one.
     */
    private void handleReauthResult(ErrorCallback errorCallback, Action finishCallback,
                                    TokenResponse resp,
                                    AuthorizationException ex) {
        reauthState.update(resp, ex);
        if (resp != null) {
            LogDispatcher.log("SSO re-auth token **SUCCESS**");
            finishCallback.run();
        } else {
            if (errorCallback != null && ex != null) {
                errorCallback.accept(ex);
            } else {
                LogDispatcher.log("SSO re-auth token **FAIL** {error:authorizationException}");
            }
        }
    }

    /**
     * Success needs both a response and an access token in it; otherwise the exception, if there
     * is one, fails the Single.
     */
    private void handleTokenResult(final SingleEmitter<String> emitter,
                                   TokenResponse resp, AuthorizationException ex) {
        authState.update(resp, ex);
        if (resp != null && resp.accessToken != null) {
            emitter.onSuccess(resp.accessToken);
        } else if (ex != null) {
            emitter.onError(ex);
        }
    }

    /**
     * Any failure while building the refresh request goes to the emitter instead of escaping. The
     * request then runs through the browser-backed service, whose callback completes the Single.
     */
    private void fetchToken(final SingleEmitter<String> emitter) throws Exception {
        TokenRequest req;
        try {
            req = authState.createTokenRefreshRequest();
        } catch (Exception ex) {
            emitter.onError(ex);
            return;
        }

        AuthorizationService service = browserProvider.get();
        if (service == null) {
            emitter.onError(new IllegalStateException("No browsers available"));
        } else {
            service.performTokenRequest(req, (response, error) -> handleTokenResult(emitter, response, error));
        }
    }

    /**
     * Runs from revokeAfterDelay's doOnComplete.
     */
    private void revokeTokens(String accessToken, String refreshToken, String reauthToken) throws Exception {
        revokeAll(accessToken, refreshToken, reauthToken);
    }

    private static void onRevokeError(Throwable _ignored) throws Exception {
        Logger.warn("Failed to revoke OAuth token");
    }

    private static void onRevokeSuccess() throws Exception {
        Logger.debug("Successfully revoked OAuth token");
    }

    /**
     * Removes every account of this type regardless of its name, with no callback.
     */
    private void clearAccounts() {
        for (Account a : accountManager.getAccountsByType(getAccountType())) {
            accountManager.removeAccount(a, null, null);
        }
    }

    /**
     * Removes only accounts of this type whose name differs from the app id, so this manager's own
     * account stays.
     */
    private void clearStaleAccounts() {
        for (Account a : accountManager.getAccountsByType(getAccountType())) {
            if (!TextUtils.equals(a.name, accountName)) {
                accountManager.removeAccount(a, null, null);
            }
        }
    }

    /**
     * The main state uses a freshly provided non-SSO configuration and the re-auth state uses the
     * fixed injected one; both take the current SSO flag.
     */
    private void recreateAuthStates() {
        this.authState = AuthorizationServiceFactory.create(authServiceProvider.get(),
                isSsoEnabled());
        this.reauthState = AuthorizationServiceFactory.create(authService,
                isSsoEnabled());
    }

    /**
     * Revokes the refresh, access and re-auth tokens in that order, each as its own
     * fire-and-forget call; with no active session nothing is sent.
     */
    private void revokeAll(String accessToken, String refreshToken, String reauthToken) {
        RestClient client = restClientProvider.getActiveSession();
        if (refreshToken != null) {
            revokeToken(client, refreshToken);
        }
        if (accessToken != null) {
            revokeToken(client, accessToken);
        }
        if (reauthToken != null) {
            revokeToken(client, reauthToken);
        }
    }

    @SuppressLint("CheckResult")
    private void revokeToken(RestClient client, String token) {
        if (client != null && token != null) {
            client.revokeToken(token)
                    .subscribeOn(Schedulers.io())
                    .subscribe(AuthenticationManager::onRevokeSuccess, AuthenticationManager::onRevokeError);
        }
    }

    /**
     * Finds this app id's account before clearing the others, so the lookup uses the list taken
     * beforehand. An existing account gets its three values updated; otherwise a new account is
     * added with an empty password and the values as its first user data.
     */
    private void saveAccount() {
        // Update the stored account, or create it if it doesn't exist
        final Account[] accounts = accountManager.getAccountsByType(getAccountType());
        Account account = null;
        for (Account a : accounts) {
            if (TextUtils.equals(a.name, accountName)) {
                account = a;
                break;
            }
        }
        // Accounts of the same type under other names are removed each time a login is saved.
        clearStaleAccounts();
        if (account != null) {
            accountManager.setUserData(account, KEY_AUTH_STATE, authState.jsonSerializeString());
            accountManager.setUserData(account, KEY_LOGIN_TIME, Long.toString(loginTime));
            accountManager.setUserData(account, KEY_SESSION_CONTEXT, sessionContext);
        } else {
            account = new Account(accountName, getAccountType());
            Bundle data = new Bundle();
            data.putString(KEY_AUTH_STATE, authState.jsonSerializeString());
            data.putString(KEY_LOGIN_TIME, Long.toString(loginTime));
            data.putString(KEY_SESSION_CONTEXT, sessionContext);
            accountManager.addAccountExplicitly(account, "", data);
        }
    }

    private String getAccountType() {
        return accountTypeProvider.getAccountType();
    }

    /**
     * Returns null when there is no service or no browser descriptor, so callers of the intent
     * builders must handle null. The request asks for an authorization code with the configured
     * client id and redirect URL.
     */
    private Intent buildAuthIntent(AuthorizationServiceConfiguration authConfig, String returnUrl) {
        final AuthorizationService service = browserProvider.get();
        if (service == null || service.getBrowserDescriptor() == null) {
            LogDispatcher.log("No browsers available for launching auth");
            return null;
        }
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                authConfig,
                accountTypeProvider.getClientId(),
                "code",
                Uri.parse(accountTypeProvider.getRedirectUrl()));
        // For example, returnUrl "abc" adds force_sso_id=abc to the request, while null or empty
        // adds nothing.
        if (!TextUtils.isEmpty(returnUrl)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("force_sso_id", returnUrl);
            builder.setAdditionalParameters(params);
        }
        return service.getAuthorizationRequestIntent(builder.build());
    }

    /**
     * When finished is true, loginWithSso loads and stores the user and toggles ready. Otherwise a
     * logged-in session is re-authenticated, and with neither, finishCallback runs at once if one
     * is given.
     */
    private void startLogin(boolean finished, Action finishCallback) {
        if (finished) {
            loginWithSso(finishCallback);
        } else if (restClientProvider.isLoggedIn()) {
            reauthenticate(finishCallback);
        } else if (finishCallback != null) {
            finishCallback.run();
        }
    }

    /**
     * Pairs the response and the exception parsed from the same intent; either or both may be
     * null.
     */
    Pair<AuthorizationResponse, AuthorizationException> parseAuthIntent(Intent intent) {
        AuthorizationResponse response = AuthorizationResponse.fromIntent(intent);
        AuthorizationException ex = AuthorizationException.fromIntent(intent);
        return new Pair<>(response, ex);
    }

}
