/*
 * Resumes the coroutine suspended in Remote.fetchObject with a GetOneBody or a failure. Gson's
 * polymorphic adapters in Remote pick the concrete entity types while the body is parsed. Every
 * path, whether transport error, parse error or non-2xx status, logs and resumes once with a
 * Result instead of throwing.
 */
package com.zennetec.indoormap.repository

import com.zennetec.indoormap.data.model.GetOneBody
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class ObjectCallback(
    private val continuation: Continuation<Result<GetOneBody>>,
    private val remote: Remote
) :
    Callback {

    override fun onFailure(
        call: Call,
        e: IOException
    ) {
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
                val data: GetOneBody =
                    remote.gson.fromJson(responseText, GetOneBody::class.java)
                continuation.resume(Result.success(data))
            } catch (e: Exception) {
                Timber.e(e)
                continuation.resume(Result.failure(e))
            }
        } else {
            Timber.e("Failed: %s", response.message)
            // The error body text is preferred as the failure message.
            val errorText = try {
                response.body?.string()
            } catch (e: IOException) {
                // A failed read of the error body is logged, and the status message takes its
                // place.
                Timber.e(e)
                response.message
            }
            continuation.resume(Result.failure(IOException(errorText)))
        }
    }
}
