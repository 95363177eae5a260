/*
 * Converts accounts and user-data maps to and from JSON strings with one shared Gson instance. An
 * account is written as a two-entry object keyed by name and type and is read back through the
 * same keys, while user data round-trips as a flat string map.
 */
package app.account

import android.accounts.Account
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * Serialize/deserialize string key/value pairs
 */
class AccountDataCodec {

    private val gson = GsonBuilder().create()

    fun serializeAccount(account: Account): String {
        return gson.toJson(
            mapOf(
                ACCOUNT_NAME_KEY to account.name,
                ACCOUNT_TYPE_KEY to account.type
            )
        )
    }

    fun serializeUserData(value: Map<String, String>): String {
        return gson.toJson(value)
    }

    companion object {
        private const val ACCOUNT_NAME_KEY = "accountName"
        private const val ACCOUNT_TYPE_KEY = "accountType"
    }

    /**
     * Input must be JSON written by serializeAccount. A missing key passes an empty name or type,
     * which the Account constructor rejects.
     */
    fun deserializeAccount(value: String): Account {
        // The anonymous TypeToken subclass keeps the HashMap<String, String> type argument at
        // runtime, so Gson builds a string map rather than guessing value types.
        val typeToken = object : TypeToken<HashMap<String, String>>() {}.type
        val accountDataMap = gson.fromJson<Map<String, String>>(value, typeToken)
        return Account(
            accountDataMap[ACCOUNT_NAME_KEY].orEmpty(),
            accountDataMap[ACCOUNT_TYPE_KEY].orEmpty()
        )
    }

    fun deserializeUserData(value: String): Map<String, String> {
        val typeToken = object : TypeToken<HashMap<String, String>>() {}.type
        return gson.fromJson(value, typeToken)
    }
}
