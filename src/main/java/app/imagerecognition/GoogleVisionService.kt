/*
 * Encodes a bitmap as a base64 PNG and sends it to a Cloud Vision annotate call, along with an API
 * key from server properties and the app's package name and signature digest. It then keeps the
 * names of the objects that clear a score threshold. All work runs on the injected dispatcher, and
 * errors come back as Result.Failure instead of being thrown.
 */
package app.imagerecognition

import android.graphics.Bitmap
import android.util.Base64
import app.util.Result
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest
import com.zennetec.mobilesky.utils.PackageSignatureHasher
import com.zennetec.sdk.properties.DurationLabels
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GoogleVisionService @Inject constructor(
    private val serverPropertiesRepo: Provider<DurationLabels>,
    private val googleCloudService: CloudVisionApi,
    private val packageUtils: PackageSignatureHasher,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Sends [bitmap] as a PNG to the Cloud Vision service and returns the names of the detected objects
     * scoring at least [minScore]. The bitmap is recycled afterwards.
     */
    suspend fun detectObjects(bitmap: Bitmap, minScore: Float = 0.0f): Result<List<String>> =
        withContext(coroutineDispatcher) {
            // Without a key the call fails before the bitmap is encoded or recycled.
            val apiKey =
                serverPropertiesRepo.get()?.getApiKey() ?: return@withContext Result.Failure(
                    Exception("No api key")
                )

            ByteArrayOutputStream().run {
                // Quality 75 has no effect here, because PNG is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, this)
                val imageString = Base64.encodeToString(this.toByteArray(), 0)
                bitmap.recycle()

                val cloudVisionLabelRequest = CloudVisionLabelRequest(imageString)

                return@withContext try {
                    val cloudVisionLabelResponse = googleCloudService.annotateImage(
                        apiKey,
                        packageUtils.packageName,
                        packageUtils.computeSignatureDigest(),
                        cloudVisionLabelRequest
                    )

                    // A missing score counts as 0 and unnamed objects are dropped; with minScore
                    // 0.5, scores of 0.9, null and 0.4 leave only the first name.
                    Result.Success(cloudVisionLabelResponse.getObjects().filter { object_ ->
                        (object_.score ?: 0.0f) >= minScore
                    }.mapNotNull { obj -> obj.name })
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
        }
}
