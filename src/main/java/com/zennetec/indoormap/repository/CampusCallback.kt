/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine. Remote.fetchCampusResponse hands
 * it the continuation, and whichever of onFailure or onResponse OkHttp calls resumes it once with
 * a Result. Successful responses are parsed with the Remote's gson, and parse errors and non-2xx
 * statuses become failures instead of being thrown.
 */
package com.zennetec.indoormap.repository

import com.zennetec.indoormap.data.model.CampusResultEntity
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class CampusCallback(
    private val continuation: Continuation<Result<CampusResultEntity>>,
    private val remote: Remote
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
                // Any exception from reading or parsing the body is caught below and handed to the
                // caller as a failed Result, not thrown on OkHttp's thread.
                val campus = remote.gson.fromJson(responseText, CampusResultEntity::class.java)
                continuation.resume(Result.success(campus))
            } catch (e: Exception) {
                Timber.e(e)
                continuation.resume(Result.failure(e))
            }
        } else {
            Timber.e("Failed: %s", response.message)
            // For a non-2xx status the error body text becomes the IOException message; if reading
            // it fails, the HTTP status message is used instead.
            continuation.resume(
                Result.failure(
                    IOException(
                        try { response.body?.string() } catch (e: IOException) { response.message }
                    )
                )
            )
        }
    }
}
