/*
 * Delegates to FirebaseIdHelper.fetchId for a given FirebaseApp and lets its task exception
 * propagate.
 */
package app.util

import com.google.firebase.FirebaseApp
import com.zennetec.sdk.utils.FirebaseIdHelper

class FirebaseIdProvider() {

    @Throws(FirebaseIdHelper.FirebaseIdTaskException::class)
    fun getFirebaseId(firebaseApp: FirebaseApp): String {
        return FirebaseIdHelper.fetchId(firebaseApp)
    }
}
