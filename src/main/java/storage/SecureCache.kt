/*
 * Wraps a SharedPreferences store with suspend getters and setters that each switch to the given
 * coroutine context, IO by default, before touching the store. Every write goes through edit() and
 * commit(), so each setter blocks that context until the write is persisted and returns whether it
 * succeeded. Booleans are stored as the ints 1 and 0, not as preference booleans, so getBoolean
 * reads them back with getInt. The private nullIfDefaultValue helper turns a read that equals its
 * default into null.
 */
package storage

import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class SecureCache(
    private val sharedPrefs: SharedPreferences,
    private val coroutineDispatcher: CoroutineContext = Dispatchers.IO,
) {

    suspend fun getString(key: String): String? {
        return withContext(coroutineDispatcher) {
            sharedPrefs.run {
                getString(key, null)
            }?.nullIfDefaultValue(defValue = null)
        }
    }

    suspend fun saveString(
        key: String,
        value: String,
    ): Boolean {
        return withContext(coroutineDispatcher) {
            sharedPrefs
                .edit()
                .putString(key, value)
                .commit()
        }
    }

    suspend fun saveInt(
        key: String,
        value: Int,
    ): Boolean {
        return withContext(coroutineDispatcher) {
            sharedPrefs
                .edit()
                .putInt(key, value)
                .commit()
        }
    }

    /**
     * A key written here holds an int, so it must be read back with getBoolean or getInt, not a
     * preference-boolean read.
     */
    @Suppress("ComplexMethod")
    suspend fun saveBoolean(key: String, value: Boolean): Boolean {
        return withContext(coroutineDispatcher) {
            sharedPrefs
                .edit()
                .putInt(
                    key,
                    when (value) {
                        true -> 1
                        false -> 0
                    }
                )
                .commit()
        }
    }

    suspend fun getBoolean(key: String): Boolean? {
        return withContext(coroutineDispatcher) {
            // The -1 default marks an absent key. A stored int other than 0 or 1, for example 5
            // written by saveInt or a stored -1, also yields null.
            val value = sharedPrefs.getInt(key, -1).nullIfDefaultValue(-1)
            when (value) {
                1 -> true
                0 -> false
                else -> null
            }
        }
    }

    suspend fun delete(key: String): Boolean {
        return withContext(coroutineDispatcher) {
            sharedPrefs
                .edit()
                .remove(key)
                .commit()
        }
    }

    companion object {

        /**
         * Compares with ==, so (-1).nullIfDefaultValue(-1) is null and 5.nullIfDefaultValue(-1) is
         * 5.
         */
        private fun <T> T.nullIfDefaultValue(defValue: T?): T? = if (defValue == this) null else this
    }
}
