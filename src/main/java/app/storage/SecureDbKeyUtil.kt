/*
 * Supplies Android KeyStore objects for an HMAC key kept under one fixed alias. A key is made by
 * passing createKeySpec to createHmacKeyGenerator and then generating with it. It is later read
 * through loadKeyStore and used to init the Mac from getHmacMac. Three getters log and return null
 * for their expected lookup exceptions and rethrow anything else. The HMAC and KeyStore loading
 * methods let every exception propagate. The class holds no state; every call builds fresh
 * instances.
 */
package app.storage

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import logging.Logger

/**
 * * Purpose:
 * This class is a utility class and a facade that allows preparing and composing KeyStore related objects.
 *
 * Cases covered:
 *
 * Getters:
 * * -> Getting KeyStore
 * * -> Getting Cipher
 * * -> Getting MacKeyGen
 * * -> Getting AesKeyGen
 * * -> Getting LoadedKeyStore
 */
@SuppressLint("GetInstance")
class SecureDbKeyUtil {
    /**
     * Getter-backed constants: each read returns the same literal, nothing is stored per instance.
     */
    private val HMAC_MAC_ALGORITHM: String get() = "HmacSHA256"
    /**
     * Alias under which the generated key is stored in the KeyStore and looked up again.
     */
    private val DB_ALIAS: String get()  = "ServiceNow Secure DB"

    private val CIPHER_TRANSFORMATION: String get() = "AES/CBC/PKCS7Padding"
    private val ANDROID_KEY_STORE: String get() = "AndroidKeyStore"


    /**
     * Returns the KeyStore unloaded; it must be loaded, as loadKeyStore does, before entries can
     * be read.
     */
    fun getKeyStore(): KeyStore? {
        return try {
            KeyStore.getInstance(ANDROID_KEY_STORE)
        } catch (e: Exception) {
            if (e is KeyStoreException) {
                Logger.log("Failed to get an instance of KeyStore: %s", e.getLocalizedMessage())
                null
            } else {
                throw e
            }
        }
    }

    fun loadKeyStore(): KeyStore {
        val loadedKeyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        // The Android KeyStore is loaded with a null parameter, which needs no password or input
        // stream; failures are thrown to the caller.
        loadedKeyStore.load(null as KeyStore.LoadStoreParameter?)
        return loadedKeyStore
    }

    /**
     * Returns null only for a missing algorithm or padding; the caller must init the cipher with a
     * key and mode before use.
     */
    fun getCipher(): Cipher? {
        var cipherInstance: Cipher? = null
        cipherInstance = try {
            Cipher.getInstance(CIPHER_TRANSFORMATION)
        } catch (e: Exception) {
            if (e is NoSuchAlgorithmException || e is NoSuchPaddingException) {
                Logger.log("Failed to get an instance of Cipher: %s", e.getLocalizedMessage())
                null
            } else {
                throw e
            }
        }
        return cipherInstance
    }

    /**
     * Generates keys inside the Android KeyStore provider, so the key stays in the store under the
     * spec's alias; missing algorithm or provider exceptions are thrown, not turned into null.
     */
    fun createHmacKeyGenerator(keyGenParameterSpec: KeyGenParameterSpec): KeyGenerator {
        val macKeyGenerator =
            KeyGenerator.getInstance(HMAC_MAC_ALGORITHM, ANDROID_KEY_STORE)
        macKeyGenerator.init(keyGenParameterSpec)
        return macKeyGenerator
    }

    /**
     * Same null-on-lookup-failure pattern as getCipher, for an AES generator from the Android
     * KeyStore provider.
     */
    fun getAesKeyGenerator(): KeyGenerator? {
        var keyGenerator: KeyGenerator? = null
        keyGenerator = try {
            KeyGenerator.getInstance("AES", "AndroidKeyStore")
        } catch (e: Exception) {
            if (e is NoSuchAlgorithmException || e is NoSuchProviderException) {
                Logger.log("Failed to get an instance of Key Generator: %s", e.getLocalizedMessage())
                null
            } else {
                throw e
            }
        }
        return keyGenerator
    }

    /**
     * Needs API 23. Only the sign purpose is set and every other option uses the builder's
     * defaults, so the spec is meant for the HMAC generator.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun createKeySpec(): KeyGenParameterSpec {
        return KeyGenParameterSpec.Builder(DB_ALIAS, KeyProperties.PURPOSE_SIGN)
                .build()
    }

    /**
     * The Mac comes from the default provider lookup and must be initialised with a key before any
     * data is fed in.
     */
    fun getHmacMac(): Mac {
        return Mac.getInstance(HMAC_MAC_ALGORITHM)
    }
}
