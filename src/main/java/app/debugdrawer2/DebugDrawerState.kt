/*
 * Keeps two flags, whether the debug drawer is shown and whether it is switched on. Both are
 * persisted in their own preferences file and mirrored into LiveData for observers. Taps reach
 * onTap, which counts them through the shared TapCounter and flips the shown flag after five quick
 * taps. toggleDrawerOn and reset change the flags directly. Each change writes the preference with
 * apply and then posts the new value, so the field, the stored value and the LiveData keep the
 * same value.
 */
package app.debugdrawer2

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.storage.PreferencesProvider
import io.reactivex.disposables.Disposable
import errors.ErrorConsumer
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

class DebugDrawerState(preferenceProvider: PreferencesProvider) {

    private val preferences: SharedPreferences =
            preferenceProvider.getPreferences("debug_drawer_preferences")
    private val onPreferenceKey = "is_debug_drawer_on_key"
    private val shownPreferenceKey = "is_debug_drawer_shown_on_key"
    /**
     * Both flags start from the stored values and default to false when nothing is stored, so the
     * drawer state carries over between launches.
     */
    private var isDrawerOn = preferences.getBoolean(onPreferenceKey, false)
    private var isDrawerShown = preferences.getBoolean(shownPreferenceKey, false)

    private val drawerOnLiveData = MutableLiveData(isDrawerOn)
    private val drawerShownLiveData = MutableLiveData(isDrawerShown)

    /**
     * TapCounter is an object, so its count and timer are shared by every DebugDrawerState
     * instance.
     */
    private val tapCounter = TapCounter

    fun onTap(): Boolean {
        val taps = tapCounter.registerTap()
        // Five taps in quick succession toggle the drawer's visibility
        if (taps >= 5) {
            tapCounter.resetCount()
            // Hiding the drawer while it is on first switches it off, so the tap path never leaves
            // it on once hidden.
            if (isDrawerShown && isDrawerOn) {
                toggleDrawerOn()
            }

            isDrawerShown = !isDrawerShown
            preferences.edit().putBoolean(shownPreferenceKey, isDrawerShown).apply()
            drawerShownLiveData.postValue(isDrawerShown)
            return true
        }
        return false
    }

    fun reset() {
        // This clears every key in the debug drawer preferences file, not only these two flags.
        preferences.edit().clear().apply()
        isDrawerOn = false
        isDrawerShown = false

        drawerOnLiveData.postValue(isDrawerOn)
        drawerShownLiveData.postValue(isDrawerShown)
    }

    fun getDrawerOnLiveData(): LiveData<Boolean> = drawerOnLiveData

    fun getDrawerShownLiveData(): LiveData<Boolean> = drawerShownLiveData

    fun getDrawerOn(): Boolean = isDrawerOn

    fun toggleDrawerOn() {
        isDrawerOn = !isDrawerOn
        preferences.edit().putBoolean(onPreferenceKey, isDrawerOn).apply()
        drawerOnLiveData.postValue(isDrawerOn)
    }

    private object TapCounter {
        private var tapCount = 0
        private var timerSubscription: Disposable? = null

        private fun disposeTimer() {
            timerSubscription?.dispose()
        }

        private fun onTimeout(l: Long?) {
            resetCount()
        }

        // The count resets when no further tap arrives within one second
        fun registerTap(): Int {
            tapCount++
            disposeTimer()

            // The previous timer is disposed first so only the newest one can fire, and each tap
            // restarts the one-second window. Taps at 0, 0.5, 1.2, 1.8 and 2.6 seconds reach a
            // count of 5, while a 1.1-second pause lets the timer reset the count to 0.
            timerSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe({ onTimeout(it) }, ErrorConsumer::accept)

            return tapCount
        }

        fun resetCount() {
            tapCount = 0
        }
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
