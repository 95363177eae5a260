package app.account

import android.app.ActivityManager
import android.content.Context
import app.core.DataWipePolicy
import javax.inject.Inject

/**
 * Wipes the app's data: the system clears every file, database and preference of the app and
 * stops it.
 */
class DataWipeHandler @Inject constructor(private val context: Context) : DataWipePolicy {
    override fun wipeData() {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }
}
