/*
 * Declares the few Android AccountManager operations the rest of the code needs: peeking a cached
 * auth token, writing one user-data entry, listing accounts of a type, adding an account with a
 * password and bundle, and removing an account asynchronously through a future, callback and
 * handler.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.os.Handler;

public interface AccountManagerWrapper {
    String peekAuthToken(Account account, String authTokenType);

    void setUserData(Account account, String key, String value);

    Account[] getAccountsByType(String type);

    boolean addAccountExplicitly(Account account, String password, Bundle userdata);

    AccountManagerFuture<Boolean> removeAccount(Account account, AccountManagerCallback<Boolean>
            callback, Handler handler);
}
