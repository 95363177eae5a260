/*
 * Storage contract for Android accounts paired with string user-data maps; RoomAccountStore
 * implements it over one database table.
 */
package app.account;

import android.accounts.Account;

import java.util.List;
import java.util.Map;

public interface AccountStore {
    List<Account> getAccounts();

    AccountData findAccount(Account account);

    void insertAccount(AccountData account);

    void removeAccount(Account account);

    void updateUserData(Account account, Map<String, String> data);

}
