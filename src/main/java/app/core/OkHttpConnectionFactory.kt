/*
 * Lets AppAuth open its HTTP connections through OkHttp: each openConnection call wraps the shared
 * client and URI in a new OkHttpUrlConnection.
 */
package app.core

import android.net.Uri
import net.openid.appauth.connectivity.ConnectionBuilder
import okhttp3.OkHttpClient
import java.net.HttpURLConnection

class OkHttpConnectionFactory(private val okHttpClient: OkHttpClient) : ConnectionBuilder {
    override fun openConnection(uri: Uri): HttpURLConnection =
        OkHttpUrlConnection(okHttpClient, uri)
}
