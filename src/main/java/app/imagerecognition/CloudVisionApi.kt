/*
 * Declares one Retrofit call that posts a label request to images:annotate and returns the decoded
 * response.
 */
package app.imagerecognition

import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelResponse

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import retrofit2.http.Body

/**
 * Suspending call: callers must invoke it from a coroutine.
 */
interface CloudVisionApi {

    /**
     * The key is sent as a query parameter, and the package name and certificate hash as headers.
     */
    @POST("v1/images:annotate")
    suspend fun annotateImage(
            @Query("key") key: String,
            @Header("X-Android-Package") packageName: String,
            @Header("X-Android-Cert") certHash: String,
            @Body request: CloudVisionLabelRequest
    ): CloudVisionLabelResponse

}
