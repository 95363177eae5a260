package app.deeplink

import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zennetec.mobilesky.deeplink.DeepLinkParams

/**
 * Processor class that parses and creates [DeepLinkParams].
 */
class DeepLinkParamsParser(
    private val gson: Gson
) {

    /**
     * Parse the Base64 encoded JSON of the "params" query parameter into [DeepLinkParams].
     */
    fun parseParams(uri: Uri?): DeepLinkParams? {
        // Returns null when the uri or its "params" parameter is missing, or when the value is not
        // valid Base64 or does not decode to valid JSON.
        return try {
            uri
                ?.getQueryParameter("params")
                ?.let { params ->
                    val decoded = Base64.decode(params, Base64.DEFAULT)
                    // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                    val string = String(decoded)
                    gson.fromJson(string, DeepLinkParams::class.java)
                }
        }
        // Base64.decode throws IllegalArgumentException for malformed input
        catch (ignored: IllegalArgumentException) {
            null
        }
        catch (ignored: JsonSyntaxException) {
            null
        }
    }

    private companion object
}
