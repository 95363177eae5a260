package account;

import javax.inject.Inject;

import app.account.ConfigHolder;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Answers a rejected request with the instance's CSRF user token, when there is one and the
 * request went without it, before the bearer token is refreshed.
 */
public class AccountHelper {

    private static final String USER_TOKEN_HEADER = "X-UserToken";

    private final ConfigHolder userTokenHolder;

    @Inject
    public AccountHelper(ConfigHolder userTokenHolder) {
        this.userTokenHolder = userTokenHolder;
    }

    public boolean shouldBypassToken(Response response) {
        return userTokenHolder.getUserToken() != null && response.request().header(USER_TOKEN_HEADER) == null;
    }

    public Request.Builder applyCredentials(Request.Builder builder) {
        userTokenHolder.addHeaders(builder);
        return builder;
    }
}
