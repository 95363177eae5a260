package app.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import net.sqlcipher.database.SupportFactory

/**
 * builds database builders for a given database that is encrypted
 */
class EncryptedRoomFactory(
    private val context: Context,
    private val factory: SupportFactory //sql cipher
) {

    /**
     * builds a reference to the encrypted database
     * @param clazz database class
     */
    fun <E : RoomDatabase> createDatabaseBuilder(clazz: Class<E>, name: String) = Room
        .databaseBuilder(context, clazz, name)
        .allowMainThreadQueries()
        .openHelperFactory(factory)

    companion object {
        private val sqliteHeader = "SQLite format ".toByteArray()
    }

}
