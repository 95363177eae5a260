// Stand-in for gotev upload service 4.x's OkHttpStack (uploadservice-okhttp; only 3.3 is served here): sends the file as the request body through the given OkHttpClient.
package net.gotev.uploadservice.okhttp

import net.gotev.uploadservice.network.HttpStack
import net.gotev.uploadservice.network.ServerResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.IOException

class OkHttpStack(private val httpClient: OkHttpClient) : HttpStack {

    /**
     * Sends the whole request in one call, whereas the library's stack only creates a request
     * through newRequest, which the upload task then fills and sends.
     */
    override fun upload(
        method: String,
        url: String,
        headers: List<Pair<String, String>>,
        file: File,
        onProgress: (uploadedBytes: Long) -> Boolean
    ): ServerResponse {
        val contentType = headers.lastOrNull { it.first.equals("Content-Type", true) }?.second
        val body = object : RequestBody() {
            override fun contentType() = contentType?.toMediaTypeOrNull()

            override fun contentLength() = file.length()

            override fun writeTo(sink: BufferedSink) {
                file.source().use { source ->
                    var written = 0L
                    while (true) {
                        val read = source.read(sink.buffer, 8192L)
                        if (read == -1L) break
                        sink.flush()
                        written += read
                        if (!onProgress(written)) throw IOException("upload cancelled")
                    }
                }
            }
        }
        val request = Request.Builder().url(url).method(method, body)
        for ((name, value) in headers) {
            request.addHeader(name, value)
        }
        httpClient.newCall(request.build()).execute().use { response ->
            return ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0))
        }
    }
}
