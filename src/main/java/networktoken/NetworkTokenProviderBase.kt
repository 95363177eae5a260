package networktoken

import auth.client.ClientIdentifier
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Base class for NetworkTokenProvider implementations that use SHA 256 signing.
 * This keeps the HMAC signing helper function in one place.
 */
abstract class NetworkTokenProviderBase {
    protected fun hmacSha256(
        secret: String,
        message: String,
    ): ByteArray {
        // A new Mac is created per call, so concurrent callers never share its state. Key and
        // message bytes use the default charset.
        return Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(secret.toByteArray(), "HmacSHA256"))
        }.doFinal(message.toByteArray())
    }

    abstract suspend fun generateToken(clientIdentifier: ClientIdentifier): String

    companion object
}
