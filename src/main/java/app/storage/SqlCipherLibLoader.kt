/*
 * Loads SQLCipher's native libraries for the context whenever flush is called.
 */
package app.storage

import android.content.Context
import net.sqlcipher.database.SQLiteDatabase

class SqlCipherLibLoader(
    private val context: Context
) : StorageFlusher {
    override fun flush() {
        SQLiteDatabase.loadLibs(context)
    }
}
