/*
 * Uploads one local file as a multipart form to the media endpoint of a task and parses the stored
 * result from the JSON reply. The whole upload runs inside a Single's callable, so nothing happens
 * until it is subscribed, and the thread is the subscriber's choice. The client and base url are
 * read from providers on each upload.
 */
package com.zennetec.nowchat.utilities

import android.content.ContentResolver
import android.net.Uri
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.network.ResultResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import javax.inject.Provider

/**
 * Uploads a file the user picked to the task of the conversation.
 */
class MediaUploader(
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val contentResolver: ContentResolver,
    private val moshi: Moshi,
    private val baseUrlProvider: Provider<String>,
    private val nowChat: NowChat
) {
    private val resultAdapter = moshi.adapter<ResultResponse<Result>>(
        Types.newParameterizedType(ResultResponse::class.java, Result::class.java)
    )

    /**
     * Uploads the content at [localUri] under [fileName]; the Single gives where it was stored.
     */
    fun upload(localUri: String, fileName: String, taskId: String, csrfToken: String?): Single<Result> =
        Single.fromCallable {
            val uri = Uri.parse(localUri)
            // Unknown content types fall back to a generic binary type.
            val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
            // The whole file is read into memory; a null stream fails the Single with IOException.
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IOException("Unable to read $localUri")
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
                .build()
            // Trailing slashes are trimmed so one separates base and path: base "b/" with task "7"
            // gives "b/api/now/v1/cs/media/7"; the token header is sent only when given.
            val request = Request.Builder()
                .url(baseUrlProvider.get().trimEnd('/') + "/api/now/v1/cs/media/" + taskId)
                .post(body)
                .apply { csrfToken?.let { header("X-UserToken", it) } }
                .build()
            okHttpClientProvider.get().newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // Any non-2xx status fails the Single; use closes the response on this path
                    // too.
                    throw IOException("Upload failed with HTTP ${response.code}")
                }
                val text = response.body?.string() ?: throw IOException("Empty upload response")
                // A reply without result, or JSON that parses to null, also fails the Single.
                resultAdapter.fromJson(text)?.result ?: throw IOException("Invalid upload response")
            }
        }
}
