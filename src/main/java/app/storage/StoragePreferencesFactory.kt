/*
 * Hands out DaoSharedPreferences for a given name, all sharing one PreferenceStore from a
 * "sharedPrefs" database that is built lazily on the first getPreferences call.
 */
package app.storage

import com.zennetec.storage.PreferenceDatabase

class StoragePreferencesFactory(private val baseRoomBuilder: EncryptedRoomFactory) : PreferencesProvider {
    private val daoLazy = lazy {
        val prefStoreDb = roomBuilder.createDatabaseBuilder(PreferenceDatabase::class.java, "sharedPrefs").build()
        prefStoreDb.preferenceStore()
    }

    private val dao: PreferenceStore get() = daoLazy.value

    val roomBuilder: EncryptedRoomFactory
        get() = this.baseRoomBuilder

    override fun getPreferences(name: String): DaoSharedPreferences = DaoSharedPreferences(dao, name)
}
