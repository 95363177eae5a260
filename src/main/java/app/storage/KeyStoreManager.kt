/*
 * Derives a database passphrase from a secret key held in a KeyStore. The key under a fixed alias
 * initializes a Mac, which processes the firebaseId bytes, and the Base64 of the result is the
 * passphrase. firebaseId also serves as the key-entry password, so the same id and key yield a
 * repeatable passphrase.
 */
package app.storage

import android.security.keystore.KeyInfo
import app.logging.CrashLogger
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import java.security.spec.InvalidKeySpecException
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import timber.log.Timber

class KeyStoreManager(
    private val keyStore: KeyStore,
    private val keyGenerator: KeyGenerator,
    private val mac: Mac,
    private val firebaseId: String,
    private val keyFactory: SecretKeyFactory,
    private val base64Encoder: Base64Encoder,
    private val crashLogger: CrashLogger
) {

    companion object {
        const val androidKeyAlias = "ServiceNow Secure DB"
    }

    fun hasKey() = keyStore.containsAlias(androidKeyAlias)

    fun createKey(): SecretKey {
        return keyGenerator.generateKey()
    }

    fun derivePassphrase(): String {
        // The generated key is not used directly; the key is read back from keyStore below.
        if (!hasKey()) {
            createKey()
        }
        var key: Key
        try {
            key = keyStore.getKey(androidKeyAlias, firebaseId.toCharArray())
        } catch (ex: UnrecoverableKeyException) {
            crashLogger.log("Received UnrecoverableKeyException,  will attempt one retry.  Exception was: $ex, ")
            key = keyStore.getKey(androidKeyAlias, firebaseId.toCharArray())
        }

        mac.init(key)
        val serial = firebaseId.toByteArray()
        mac.update(serial)
        val macBytes = mac.doFinal()
        return base64Encoder.encode(macBytes)
    }

    interface Base64Encoder {
        fun encode(bytes: ByteArray): String
    }

    /**
     * Returns false when the entry is not a SecretKey or its KeyInfo can't be obtained.
     */
    fun isHardwareBacked(): Boolean {
        val key = keyStore.getKey(androidKeyAlias, firebaseId.toCharArray())
        val secretKey = key as? SecretKey ?: return false

        return try {
            val secretKeyInfo = keyFactory.getKeySpec(secretKey, KeyInfo::class.java)
            val keyInfo = secretKeyInfo as KeyInfo
            keyInfo.isInsideSecureHardware
        } catch (e: InvalidKeySpecException) {
            Timber.e(e)
            false
        }
    }
}
