/*
 * Holds offline sync state as LiveData and collects sync errors. Errors are kept only in memory,
 * while the HAS_ERRORS flag is persisted. After a restart, hasErrors can therefore be true while
 * getErrors is empty.
 */
package app.offline3

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.storage.PreferencesProvider
import timber.log.Timber

class SyncStateManager(sharedPreferences: PreferencesProvider) : PreferencesProvider by sharedPreferences {

    companion object {
        const val HAS_ERRORS = "SYNC_ERRORS"
        const val PREF_NAME = "SYNC_PREFERENCES"
    }

    private val syncStateLiveData = MutableLiveData<NonInstantiable>()

    private val syncState: LiveData<NonInstantiable> = syncStateLiveData

    private val errors: MutableList<java.lang.Exception> = mutableListOf()
    private val errorList: List<java.lang.Exception> = errors

    private val sharedPreferences: SharedPreferences
        get() = getPreferences(PREF_NAME)

    fun addError(e: java.lang.Exception) = errors.add(e).also { sharedPreferences.edit().putBoolean(HAS_ERRORS, true).apply() }
    fun clearErrors() = errors.clear().also { sharedPreferences.edit().remove(HAS_ERRORS).apply() }
    /**
     * Returns the live list itself, so later additions and clears show through.
     */
    fun getErrors() = errorList

    fun getSyncState() = syncState

    /**
     * True while a full download is running, which is published as a BooleanState.
     */
    fun isLoading() = syncState.value is BooleanState
    fun hasErrors() = sharedPreferences.contains(HAS_ERRORS)

    fun setSyncState(state: NonInstantiable?) {
        Timber.v("Setting offline sync state to %s", state?.toString() ?: "")
        // An equal state is not posted again, but null always is. The comparison uses the last
        // applied value, not one still pending from postValue.
        if (syncState.value != state || state == null) {
            syncStateLiveData.postValue(state)
        }
    }

}
