/*
 * Measures and trims the map library's on-disk cache. fetchZoom asks the offline manager to clear
 * the ambient cache, then reports the remaining size from the library's callback. getCurrentZoom
 * computes that size synchronously by summing file lengths recursively and converting them to
 * megabytes.
 */
package app.map3

import android.content.Context
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.storage.FileSource
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.pow

class OfflineStorage(
    private val context: Context,
) : ZoomProvider {
    private val offlineManager: OfflineManager

    init {
        if (!Mapbox.hasInstance()) {
            Mapbox.getInstance(context, "", WellKnownTileServer.Mapbox)
        }

        offlineManager = OfflineManager.getInstance(context)
    }

    /**
     * A null from listFiles (unreadable or not a directory) counts as 0, and entries that are
     * neither file nor directory are skipped.
     */
    private fun directorySize(dir: File): Long {
        var result: Long = 0
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                result += if (file?.isDirectory == true) {
                    directorySize(file)
                } else if (file?.isFile == true) {
                    file.length()
                } else {
                    continue
                }
            }
        }
        return result
    }

    override suspend fun fetchZoom(): Result<Double> {
        // The coroutine resumes only from the callback. A clearing error is returned as a failed
        // Result, not thrown.
        return suspendCoroutine { continuation ->
            offlineManager.clearAmbientCache(CacheSizeCallback(continuation, this))
        }
    }

    override fun getCurrentZoom(): Double {
        // Bytes are divided by 1024², e.g. 5,242,880 bytes gives 5.0.
        return directorySize(File(FileSource.getResourcesCachePath(context))) / (1024.0.pow(2.0))
    }

    /**
     * The callback keeps the storage reference so it can measure the cache only after clearing has
     * finished.
     */
    private class CacheSizeCallback(
        private val continuation: Continuation<Result<Double>>,
        private val storage: OfflineStorage,
    ) : OfflineManager.FileSourceCallback {
        override fun onError(message: String) {
            continuation.resume(Result.failure(Error(message)))
        }

        override fun onSuccess() {
            continuation.resume(Result.success(storage.getCurrentZoom()))
        }
    }
}
