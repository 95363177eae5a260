/*
 * Turns the OkHttp result of a floor request into a Result for the coroutine suspended in
 * Remote.fetchFloorResponse. Each of the three paths (transport error, parse error, non-2xx
 * status) resumes the continuation exactly once.
 */
package com.zennetec.indoormap.repository

import com.zennetec.indoormap.data.model.FloorBody
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class FloorCallback(private val continuation: Continuation<Result<FloorBody>>, private val remote: Remote) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        Timber.e(e, "Failed")
        continuation.resume(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            try {
                val responseText = response.body?.string()
                // A parse exception here is caught below and resumed as a failure.
                val floor = remote.gson.fromJson(responseText, FloorBody::class.java)
                continuation.resume(Result.success(floor))
            } catch (e: Exception) {
                Timber.e(e)
                continuation.resume(Result.failure(e))
            }
        } else {
            Timber.e("Failed: %s", response.message)
            // Non-2xx: error body text, or the status message if the body cannot be read, becomes
            // the IOException message.
            continuation.resume(Result.failure(IOException(try { response.body?.string() } catch (e: IOException) { response.message })))
        }
    }
}
