/*
 * Login with domain, FIPS flag and credentials, logout, and a Completable over auth state.
 */
package app.account;


import io.reactivex.Completable;
public interface AuthFlow {
    Completable observeState(boolean isAutoLogin);

    void logout();

    void login(String domain, boolean fipsEnabled, String userName, String password, String token);
}
