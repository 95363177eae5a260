// Stand-in for gotev upload service 4.x's HttpStack (only 3.3 is served here): what sends an upload's file to the server. upload() calls onProgress with the bytes written so far and stops with an IOException when it returns false.
package net.gotev.uploadservice.network

import java.io.File
import java.io.IOException

interface HttpStack {
    @Throws(IOException::class)
    fun upload(
        method: String,
        url: String,
        headers: List<Pair<String, String>>,
        file: File,
        onProgress: (uploadedBytes: Long) -> Boolean
    ): ServerResponse
}
