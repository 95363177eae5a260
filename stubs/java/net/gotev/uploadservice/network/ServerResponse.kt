// Stand-in for gotev upload service 4.x's ServerResponse (only 3.3 is served here): status code and body of the server's answer to an upload.
package net.gotev.uploadservice.network

data class ServerResponse(val code: Int, val body: ByteArray) {
    val bodyString: String
        get() = String(body)

    val isSuccessful: Boolean
        get() = code in 200..399
}
