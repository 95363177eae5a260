/*
 * Creates a secret key under one fixed alias in the given key store, and later checks whether the
 * given cipher can be set up for encryption with that key. enrollFingerprints has to have stored
 * the key before canUseCipher can return true, because canUseCipher finds the key by the same
 * alias. All three collaborators are nullable. A null one makes its step silently do nothing, and
 * canUseCipher returns false if any of them is null.
 */
package security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import timber.log.Timber
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class FingerprintKeyManager(
    private var keyStore: KeyStore?,
    private var keyGenerator: KeyGenerator?,
    private var cipher: Cipher?
) {
    /**
     * Generates the secret key in the key store.
     * The key can only be used after the user has authenticated.
     */
    fun enrollFingerprints() {
        try {
            // The store has to be loaded before it is used. A null keyStore skips the load, but
            // key generation below still runs.
            keyStore?.load(null)

            // The key can encrypt and decrypt in CBC mode with PKCS7 padding, and the key store
            // allows its use only after the user has authenticated.
            val keySpecBuilder =
                KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)

            keyGenerator?.apply {
                // Set the keyGenerator with KeyGenParameterSpec
                init(keySpecBuilder.build())
                // The returned SecretKey is thrown away, so canUseCipher must fetch the key from
                // the store by KEY_NAME.
                generateKey()
            }

        } catch (e: Exception) {
            // The listed failures are logged and swallowed, which leaves no key behind. Any other
            // exception propagates to the caller.
            when (e) {
                is NoSuchAlgorithmException,
                is InvalidAlgorithmParameterException,
                is CertificateException,
                is IOException,
                is IllegalArgumentException -> {
                    Timber.d("Unable to enroll fingerprints: %s", e.localizedMessage)
                }
                else -> throw e
            }
        }
    }

    /**
     * Checks if the Cipher can be initialized with the stored key.
     *
     * @return true if cipher has been
     * initialized, false if not.
     */
    fun canUseCipher(): Boolean {
        // Only a successful init sets this to true, so every catch branch returns false.
        var cipherAvailable = false
        return try {
            // keyGenerator is not used in this method, but if it is null the check still fails.
            if (hasNullComponent()) {
                return false
            }
            keyStore?.load(null)
            // Obtain a key to use when initializing the cipher.
            val key = keyStore?.getKey(KEY_NAME, null)
                ?: return false

            // If the stored key is not a SecretKey, the cast throws ClassCastException, which
            // lands in the else branch below and gives false.
            cipher?.init(Cipher.ENCRYPT_MODE, key as SecretKey)
            cipherAvailable = true
            cipherAvailable
        } catch (e: Exception) {
            // Any exception not listed here, such as a plain InvalidKeyException, also gives false
            // instead of being rethrown.
            when (e) {
                is KeyPermanentlyInvalidatedException,
                is IllegalArgumentException,
                is IOException,
                is NoSuchAlgorithmException,
                is CertificateException,
                is KeyStoreException,
                is UnrecoverableKeyException -> {
                    // Of the listed exceptions only invalidated keys are swallowed
                    if (e !is InvalidKeyException) {
                        throw e
                    }
                    cipherAvailable
                }
                else -> cipherAvailable
            }
        }
    }

    private fun hasNullComponent(): Boolean {
        return listOf(keyStore, keyGenerator, cipher).any { it == null }
    }

    companion object {
        /**
         * Both generation and lookup use this alias, so both methods work on the same stored key.
         */
        private const val KEY_NAME = "default_key"
    }
}
