/*
 * Builds the encrypted database stack and the helpers around it, with one factory method per
 * piece. The passphrase from extractKey is meant to feed createSupportFactory together with a hook
 * from createLicenseHook, and that factory is then passed to createDatabase to open the Room
 * database. The provide methods return the implementation they are given, typed as its interface.
 * Cursor helpers either wrap a cursor as a JsonRowCursor or build plain SQLCipher cursors.
 * Directory helpers create folders under a given storage root.
 */
package app.storage

import android.content.Context
import android.database.Cursor
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.room.Room
import com.zennetec.storage.UtilityDatabase
import java.io.File
import javax.crypto.SecretKeyFactory
import net.sqlcipher.database.SQLiteCursor
import net.sqlcipher.database.SQLiteCursorDriver
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SQLiteQuery
import net.sqlcipher.database.SupportFactory

class DatabaseModule {

    /**
     * Every cursor handed to the JSON cursor factory goes through here, so callers get row-to-JSON
     * conversion on top of the normal Cursor calls.
     */
    private fun wrapCursor(cursor: Cursor): JsonRowCursor = JsonRowCursor(cursor)

    /**
     * Builds an unwrapped SQLCipher cursor; used only by provideSqlCursorFactory.
     */
    private fun createCursor(
        db: SQLiteDatabase,
        masterQuery: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ) = SQLiteCursor(db, masterQuery, editTable, query)

    /**
     * Base64.DEFAULT output uses '+' and '/', keeps '=' padding and inserts line breaks, so long
     * inputs yield multi-line strings.
     */
    fun createDefaultEncoder(): KeyStoreManager.Base64Encoder {
        return object : KeyStoreManager.Base64Encoder {
            override fun encode(byteArray: ByteArray): String {
                return Base64.encodeToString(byteArray, Base64.DEFAULT)
            }
        }
    }

    /**
     * URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP drops line breaks, giving a
     * single-line string that still carries '=' padding.
     */
    fun createUrlSafeEncoder(): KeyStoreManager.Base64Encoder {
        return object : KeyStoreManager.Base64Encoder {
            override fun encode(byteArray: ByteArray): String {
                return Base64.encodeToString(byteArray, Base64.URL_SAFE or Base64.NO_WRAP)
            }
        }
    }

    /**
     * The passphrase comes from KeyStoreManager.derivePassphrase and is meant for
     * createSupportFactory.
     */
    fun extractKey(secureDBKeyUtil: KeyStoreManager): String = secureDBKeyUtil.derivePassphrase()

    // Applies the SQLCipher license before keying and sets the KDF iteration count after it.
    fun createLicenseHook(licenseKey: String): SQLiteDatabaseHook = object : SQLiteDatabaseHook {
        override fun postKey(database: SQLiteDatabase) {
            database.query("""PRAGMA kdf_iter = 1;""").close()
        }

        override fun preKey(database: SQLiteDatabase) {
            val cursor = database.query("PRAGMA cipher_license = '$licenseKey';")
            cursor.moveToNext()
            cursor.close()
        }
    }

    /**
     * When fileStorePath is null, File treats "FileVault" as a relative path. The result of mkdirs
     * is ignored, so the File is returned whether the folder already existed, was just created or
     * could not be made.
     */
    fun getFileVaultDir(fileStorePath: File?): File {
        return File(fileStorePath, "FileVault").apply {
            mkdirs()
        }
    }

    /**
     * Same rules as getFileVaultDir, for the "tmp" folder.
     */
    fun getTmpDir(fileStorePath: File?): File {
        return File(fileStorePath, "tmp").apply {
            mkdirs()
        }
    }

    /**
     * Requests HMAC-SHA256 from the AndroidKeyStore provider; getInstance throws if that provider
     * or algorithm is missing.
     */
    fun createKeyFactory(): SecretKeyFactory = SecretKeyFactory
        .getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore")

    /**
     * The passphrase characters become the raw key bytes. The false flag tells SupportFactory not
     * to clear those bytes after opening.
     */
    fun createSupportFactory(databaseKey: String, hook: SQLiteDatabaseHook?): SupportFactory {
        return SupportFactory(
            SQLiteDatabase.getBytes(databaseKey.toCharArray()),
            hook,
            false
        )
    }

    /**
     * The database file is named "UtilityDB" and is opened through the SQLCipher factory.
     * allowMainThreadQueries turns off Room's check that would otherwise throw on main-thread
     * queries.
     */
    fun createDatabase(
        context: Context,
        factory: SupportFactory
    ): UtilityDatabase {
        return Room
            .databaseBuilder(context, UtilityDatabase::class.java, "UtilityDB")
            .openHelperFactory(factory)
            .allowMainThreadQueries().build()
    }

    /**
     * Returns its argument unchanged, so EncryptedVault serves as the FileStore.
     */
    fun provideVault(sqlCipherFileVault: EncryptedVault): FileStore = sqlCipherFileVault

    fun providePreferences(securePreferenceProvider: StoragePreferencesFactory): PreferencesProvider =
        securePreferenceProvider

    fun provideEncryptor(sqlCipherEncryptor: SqlCipherEncryptor): BlobCodec = sqlCipherEncryptor

    /**
     * Each mapped cursor becomes a JsonRowCursor that owns the original, so closing the result
     * closes the source cursor.
     */
    fun provideJsonCursorFactory(): CursorMapper = object : CursorMapper {
        override fun map(cursor: Cursor): JsonRowCursor {
            return wrapCursor(cursor)
        }
    }

    /**
     * Queries run through this factory get plain SQLiteCursor objects with no extra behavior.
     */
    fun provideSqlCursorFactory(): SQLiteDatabase.CursorFactory = object : SQLiteDatabase.CursorFactory {
        override fun newCursor(
            db: SQLiteDatabase,
            masterQuery: SQLiteCursorDriver,
            editTable: String?,
            query: SQLiteQuery
        ): net.sqlcipher.Cursor {
            return createCursor(db, masterQuery, editTable, query)
        }
    }

    /**
     * Returns a fixed encoded constant; nothing is computed.
     */
    fun getEncodedKeyString(): String {
        return "OmNpZDp5ZXYuZ29sZGluQHNlcnZpY2Vub3cuY29tOnBsYXRmb3JtOjE2Mzg0OmV4cGlyZTpuZXZlcjp2ZXJzaW9uOjE6aG1hYzo4MDY5M2QxOWU1N2VhZDY4NWM1YjZmZDIzMWM1OTU5MTljM2Y5MjVj"
    }

    /**
     * Returns its argument unchanged, exposing SqlCipherLibLoader as a StorageFlusher.
     */
    fun provideInitializer(sqlCipherInitializer: SqlCipherLibLoader):
            StorageFlusher = sqlCipherInitializer

    companion object
}
