/*
 * Hashes strings with SHA-256 and encodes the digest as Base64 or lowercase hex, and separately
 * computes an MD5 hex string. The companion's sha256 does all SHA-256 digesting. The instance
 * methods toBase64 and toHex call it, change only the encoding, and return null when it gives no
 * bytes. md5 lets NoSuchAlgorithmException propagate, while sha256 catches it.
 */
package app.util

import android.util.Base64
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HashUtils {

    companion object {

        private val HEX_DIGITS = "0123456789abcdef".toCharArray()

        /**
         * Returns null when data is null or no SHA-256 provider exists. Otherwise it returns the
         * 32-byte digest of the UTF-8 bytes, so toHex yields 64 characters.
         */
        fun sha256(data: String?): ByteArray? {
            var hash: ByteArray? = null
            try {
                if (data != null) {
                    val digestInstance = MessageDigest
                            .getInstance("SHA-256")
                    digestInstance.update(data.toByteArray(StandardCharsets.UTF_8))
                    hash = digestInstance.digest()
                }
            } catch (e: NoSuchAlgorithmException) {
            }
            return hash
        }
    }

    fun toBase64(data: String?): String? {
        var base64Hash: String? = null
        val hashBytes = sha256(data)
        if (hashBytes != null) {
            base64Hash = Base64.encodeToString(hashBytes, Base64.NO_WRAP)
        }
        return base64Hash
    }

    fun toHex(data: String?): String? {
        var hexHash: String? = null
        val hashBytes = sha256(data)
        if (hashBytes != null) {
            val hexBuilder = StringBuilder(hashBytes.size * 2)
            for (r in hashBytes) {
                // The mask after the shift is needed because bytes are signed. 0xFF becomes -1,
                // and -1 shr 4 is still -1, so only the and 0x0F brings the index back to 15 and
                // gives "ff".
                hexBuilder.append(HEX_DIGITS[r.toInt() shr 4 and 0x0F])
                hexBuilder.append(HEX_DIGITS[r.toInt() and 0x0F])
            }
            hexHash = hexBuilder.toString()
        }

        return hexHash
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5(input: String): String {
        val MD5 = "MD5"
        val digest = MessageDigest
                .getInstance(MD5)
        val messageDigest = digest.digest(input.toByteArray())

        // Hex string left-padded to 32 digits
        return BigInteger(1, messageDigest).toString(16).padStart(32, '0')
    }
}
