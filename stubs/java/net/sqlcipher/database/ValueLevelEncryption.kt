// Stand-in for the value-level encryption functions of SQLCipher's native library
// (sqlcipher_vle_key, sqlcipher_vle_encrypt, sqlcipher_vle_decrypt, sqlcipher_vle_hmac), which the
// host's framework SQLite lacks (see SupportFactory). A database opened through SupportFactory answers
// a "select sqlcipher_vle_<name>(?...)" query here, in Java crypto, and hands every other call on.
// Own format, not SQLCipher's: an encrypted value is a 12-byte IV, AES-GCM output (value + 16-byte
// tag) and zero padding, 96 bytes longer than the value in all, as SQLCipher's reserve is.
package net.sqlcipher.database

import android.database.Cursor
import android.database.MatrixCursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class ValueLevelEncryptionHelper(private val helper: SupportSQLiteOpenHelper) :
    SupportSQLiteOpenHelper by helper {

    private var key: String? = null

    override val readableDatabase: SupportSQLiteDatabase
        get() = Database(helper.readableDatabase)

    override val writableDatabase: SupportSQLiteDatabase
        get() = Database(helper.writableDatabase)

    private inner class Database(private val db: SupportSQLiteDatabase) : SupportSQLiteDatabase by db {
        override fun query(query: String, bindArgs: Array<out Any?>): Cursor {
            val function = FUNCTION.find(query)?.groupValues?.get(1) ?: return db.query(query, bindArgs)
            val result: Any? = when (function) {
                "key" -> { key = bindArgs[0] as String; "ok" }
                "encrypt" -> encrypt(bindArgs[0] as ByteArray)
                "decrypt" -> decrypt(bindArgs[0] as ByteArray)
                "hmac" -> mac().doFinal(bindArgs[0] as ByteArray)
                else -> return db.query(query, bindArgs)
            }
            return MatrixCursor(arrayOf(function)).apply { addRow(arrayOf(result)) }
        }
    }

    private fun secret(use: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest((use + (key ?: error("sqlcipher_vle_key not run"))).toByteArray())

    private fun mac() = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret("mac"), "HmacSHA256")) }

    private fun cipher(mode: Int, iv: ByteArray) = Cipher.getInstance("AES/GCM/NoPadding")
        .apply { init(mode, SecretKeySpec(secret("enc"), "AES"), GCMParameterSpec(128, iv)) }

    private fun encrypt(plain: ByteArray): ByteArray {
        val iv = ByteArray(IV).also { SecureRandom().nextBytes(it) }
        val sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain)
        return (iv + sealed).copyOf(plain.size + RESERVE)
    }

    /** Null, as a failed SQL function's result, when the value wasn't sealed with this key. */
    private fun decrypt(value: ByteArray): ByteArray? {
        val length = value.size - RESERVE
        if (length < 0) return null
        return try {
            cipher(Cipher.DECRYPT_MODE, value.copyOf(IV)).doFinal(value, IV, length + TAG)
        } catch (e: GeneralSecurityException) {
            null
        }
    }

    private companion object {
        val FUNCTION = Regex("""^\s*select\s+sqlcipher_vle_(\w+)\s*\(""", RegexOption.IGNORE_CASE)
        const val IV = 12
        const val TAG = 16
        const val RESERVE = 96
    }
}
