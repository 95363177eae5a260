/*
 * Downloads each shared script to a temporary file through the REST client, reads it back as text,
 * and joins all the scripts in list order into one string. Each download is wrapped in a Single
 * whose callback emits either the file contents or an error. Downloads may run at the same time,
 * but results keep the input order. A null or empty path adds an empty string and makes no
 * request.
 */
package app.scripts

import app.data2.RestClient
import app.rest.RestCallback
import app.storage.FileStore
import app.util.TempFileHelper
import com.zennetec.sdk.rest.models.general.UrlModel
import java.io.IOException
import java.nio.charset.Charset
import okio.buffer
import okio.source
import io.reactivex.Single
import io.reactivex.Flowable
import timber.log.Timber

/**
 * Class for fetching shared scripts and joining them into one script
 */
class SharedScriptLoader(
        private val filesUtils: TempFileHelper,
        private val restClient: RestClient,
        private val fileVault: FileStore
) {
    private fun downloadSharedScript(fileNamePath: String?): Single<String> {
        // A null or empty path yields empty content, so it adds nothing to the joined script.
        if (fileNamePath.isNullOrEmpty()) {
            return Single.just("")
        }

        // The temp name is generated when this method is called, before anyone subscribes. If no
        // name can be generated, the result is an error Single.
        val tempFilePath = filesUtils.generateTempFileName("shared_scripts_") ?: return Single.error(RuntimeException("Unable to create temporary file"))

        // The download starts anew on each subscription, and the REST callbacks are bridged to the
        // emitter.
        return Single.create { emitter ->
            restClient.downloadFile(false, UrlModel(fileNamePath),
                    object : RestCallback<Map<String, String>> {
                        override fun onSuccess(responseBodyMap: Map<String, String>) {
                            Timber.d("Completed downloading shared script %s", fileNamePath)
                            val downloadedFileContents = try {
                                // Reads the whole downloaded file with the platform default
                                // charset, and use closes the source afterwards.
                                val contents = fileVault.openSubStore("script", tempFilePath).source().buffer().use { source ->
                                    source.readString(Charset.defaultCharset())
                                }
                                fileVault.isReadable("script", tempFilePath)
                                contents
                            } catch (e: IOException) {
                                Timber.e(e)
                                // tryOnError skips delivery if the subscriber has already gone,
                                // and the return prevents onSuccess from also firing.
                                emitter.tryOnError(e)
                                return
                            } catch (se: SecurityException) {
                                Timber.e(se)
                                emitter.tryOnError(se)
                                return
                            }
                            emitter.onSuccess(downloadedFileContents)
                        }

                        override fun onError(e: Exception) {
                            Timber.e(e)
                            emitter.tryOnError(e)
                        }

                        // Operation ids are not used.
                        override fun onOperationId(operationID: Int) {}
                    }, "script", tempFilePath)
        }
    }

    fun loadSharedScripts(sharedScriptFilenames: List<String>): Single<String> {
        // concatMapEager subscribes to all downloads at once but emits their results in source
        // order, so the joined text follows the list. Any failed download fails the whole Single,
        // and an empty list gives an empty string.
        return Flowable.fromIterable(sharedScriptFilenames)
                .concatMapEager { filePath -> downloadSharedScript(filePath).toFlowable() }
                .toList()
                .map { scriptContents -> scriptContents.joinToString(separator = "") }
    }

    companion object
}
