/*
 * Resumes the coroutine suspended in Remote.fetchDirection with the outcome of the directions
 * POST. A transport error, a body that does not parse as a DirectionBody, and a non-2xx status
 * each resume it with a failed Result.
 */
package com.zennetec.indoormap.repository

import com.zennetec.indoormap.data.model.DirectionBody
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class DirectionCallback(
    private val continuation: Continuation<Result<DirectionBody>>,
    private val gsonMaker: Remote
) :
    Callback {

    override fun onFailure(call: Call, e: IOException) {
        Timber.e(e, "Failed")
        continuation.resume(Result.failure(e))
    }

    override fun onResponse(
        call: Call,
        response: Response
    ) {
        if (response.isSuccessful) {
            try {
                val responseText = response.body?.string()
                // Parsed with the Remote's gson, so its registered type adapters apply to the
                // nested models.
                val data =
                    gsonMaker.gson.fromJson(responseText, DirectionBody::class.java)
                continuation.resume(Result.success(data))
            } catch (e: Exception) {
                Timber.e(e)
                continuation.resume(Result.failure(e))
            }
        } else {
            Timber.e("Failed: %s", response.message)
            // The error body text becomes the exception message; if the body cannot be read, the
            // HTTP status message is used.
            continuation.resume(Result.failure(IOException(try { response.body?.string() } catch (e: IOException) { response.message })))
        }
    }
}
