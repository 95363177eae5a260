/*
 * Adapts an OkHttp call to the HttpURLConnection interface. Callers write any request body into an
 * in-memory buffer through getOutputStream; getInputStream or getResponseCode then calls connect,
 * which builds an OkHttp request from the method, URL and request properties and executes it
 * synchronously through the Firebase performance wrapper. An AtomicBoolean lets connect run once
 * per instance, so later calls reuse the stored response. A latch is released once the body has
 * been written, or at once for GET and HEAD, and connect waits on it for at most the client's call
 * timeout.
 */
package app.core

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class OkHttpUrlConnection(private val okHttpClient: OkHttpClient, url: Uri) : HttpURLConnection(URL(url.toString())) {

    /**
     * Body bytes must be written here before connect; writeTo drains this buffer with writeAll, so
     * its contents are sent once.
     */
    private val requestBuffer = Buffer()
    private val responseLatch = CountDownLatch(1)
    private val connected = AtomicBoolean(false)

    private var response: Response? = null

    init {
        Logger.info("URL: ${getURL()}")
    }

    override fun usingProxy(): Boolean = false

    override fun disconnect() {
        Logger.info("Disconnect")
        // Closes the response if one was obtained; before connect there is nothing to close.
        response?.close()
    }

    override fun connect() {
        // getAndSet lets only the first caller build and send the request; repeated calls from
        // getInputStream and getResponseCode return at once.
        if (connected.getAndSet(true)) {
            return
        }
        Logger.info("Connect")
        val body = object : RequestBody() {
            // No content type is attached to the body; a Content-Type request property is still
            // sent as an ordinary header below.
            override fun contentType() = null
            override fun writeTo(sink: BufferedSink) {
                sink.writeAll(requestBuffer)
                responseLatch.countDown()
            }
        }

        // OkHttp rejects a request body for GET and HEAD, so those get none, and the latch is
        // released here because writeTo will never run.
        val requestBody = if (requestMethod == "GET" || requestMethod == "HEAD") null else body
        if (requestBody == null) responseLatch.countDown()

        val request = Request.Builder()
            .method(requestMethod, requestBody)
            .url(url)
            .apply {
                // Several values for one property are joined with commas, e.g. Accept values a and
                // b become the single header value "a,b".
                requestProperties.forEach {
                    addHeader(it.key, it.value.joinToString(","))
                }
            }
            .build()

        // Blocks the calling thread until the response headers arrive; if the call throws,
        // connected is already true and response stays null.
        response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        responseLatch.await(okHttpClient.callTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
    }

    override fun getInputStream(): InputStream {
        Logger.info("getInputStream")
        connect()
        // Throws when no response was stored or the response has no body.
        return response?.body?.byteStream() ?: throw Exception("No response body")
    }

    override fun getOutputStream(): OutputStream {
        Logger.info("getOutputStream")
        return requestBuffer.outputStream()
    }

    override fun getResponseCode(): Int {
        connect()
        // Reports -1 when no response was stored.
        val responseCode = response?.code ?: -1
        Logger.info("ResponseCode $responseCode")
        return responseCode
    }
}
