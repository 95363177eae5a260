/*
 * Holds one stored account paired with its string user-data entries.
 */
package app.account

import android.accounts.Account

internal class AccountData(
    val account: Account,
    val userData: Map<String, String>
)
