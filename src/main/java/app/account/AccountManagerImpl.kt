/*
 * Implements account-manager calls against an AccountStore instead of the system account service.
 * Each account's data lives as one string map, so token reads, user-data writes and inserts all go
 * through that map. Writes copy the map, change the copy and store it whole.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.os.Bundle
import android.os.Handler
import java.util.concurrent.TimeUnit
import logging.Logger

/**
 * A local implementation of account manager operations, backed by [AccountStore].
 */
class AccountManagerImpl(private val accountManagerDao: AccountStore) : AccountManagerWrapper {

    override fun peekAuthToken(account: Account, key: String): String? {
        // Tokens share the user-data map, so this yields null when the account is unknown or the
        // key is absent.
        return accountManagerDao.findAccount(account)?.userData?.get(key)
    }

    override fun setUserData(currentAccount: Account, key: String, value: String) {
        val accountData: AccountData? = accountManagerDao.findAccount(currentAccount)
        if (accountData == null) {
            Logger.warn("Unable to find account %s", currentAccount)
            return
        }
        // The stored map is read-only, so a mutable copy is changed and then written back in full.
        val userData: MutableMap<String, String> = accountData.userData.toMutableMap()
        userData[key] = value
        accountManagerDao.updateUserData(accountData.account, userData)
    }

    override fun getAccountsByType(type: String): Array<Account> {
        return accountManagerDao.getAccounts().filter { it.type == type }.toTypedArray()
    }

    override fun addAccountExplicitly(currentAccount: Account, password: String, userData: Bundle): Boolean {
        // The password is not stored and only String extras survive; the call reports true without
        // checking the store.
        accountManagerDao.insertAccount(AccountData(currentAccount, userData.extractStringExtras()))
        return true
    }

    override fun removeAccount(
        account: Account,
        callback: AccountManagerCallback<Boolean>?,
        handler: Handler?
    ): AccountManagerFuture<Boolean>? {
        // Removal happens before returning; the future handed back is already complete.
        accountManagerDao.removeAccount(account)
        val future = object : AccountManagerFuture<Boolean> {
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false
            override fun isCancelled(): Boolean = false
            override fun isDone(): Boolean = true
            override fun getResult(): Boolean = true
            override fun getResult(timeout: Long, unit: TimeUnit?): Boolean = true
        }
        if (callback != null) {
            // With a handler, the callback runs later on that handler's thread; without one, it
            // runs synchronously before this method returns.
            if (handler != null) handler.post { callback.run(future) } else callback.run(future)
        }
        return future
    }

    private fun Bundle.extractStringExtras(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        for (key in keySet()) {
            // Non-string values, such as an Int or a nested Bundle, are dropped.
            when (val value = get(key)) {
                is String ->
                    map[key] = value
                else -> {
                    // no-op
                }
            }
        }
        return map
    }
}
