/*
 * Delivers the result of the init request to a plain two-argument callback rather than a
 * coroutine. On success the callback gets the parsed body and null. On any failure it gets null
 * and the exception, so callers check the exception first.
 */
package com.zennetec.indoormap.repository

import com.zennetec.indoormap.data.model.InitializationBody
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class InitializationCallback(
    private val callback: (data: InitializationBody?, exception: Exception?) -> Unit,
    private val gsonMaker: Remote
) :
    Callback {

    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        Timber.e(e, "Failed")
        // Transport errors such as timeouts or an IOException from AuthHeaderInterceptor arrive
        // here.
        callback(null, e)
    }

    override fun onResponse(
        call: Call,
        response: Response
    ) {
        if (response.isSuccessful) {
            try {
                val responseText = response.body?.string()
                val data =
                    gsonMaker.gson.fromJson(
                        responseText,
                        InitializationBody::class.java
                    )
                // Called on OkHttp's callback thread; the receiver must switch threads itself if
                // it needs to.
                callback(data, null)
            } catch (exception: Exception) {
                Timber.e("Failed: %s", exception.message)
                callback(null, exception)
            }
        } else {
            Timber.e("Failed: %s", response.message)
            // Non-2xx: the error body, or the status message if reading it fails, is wrapped in an
            // IOException.
            callback(null, IOException(try { response.body?.string() } catch (e: IOException) { response.message }))
        }
    }
}
