package app.account;

/**
 * Authentication entry points for observing state, logging in and logging out.
 */
public interface AuthFlow {
    yn.b observeState(boolean isAutoLogin);

    void logout();

    void login(String domain, boolean fipsEnabled, String userName, String password, String token);
}
