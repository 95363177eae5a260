package app.scripts

import app.data2.RestClient
import app.rest.RestCallback
import app.storage.FileStore
import app.util.TempFileHelper
import com.zennetec.sdk.rest.models.general.UrlModel
import java.io.IOException
import java.nio.charset.Charset
import rr.o_2
import yn.v_2

/**
 * Class for fetching shared scripts and joining them into one script
 */
class SharedScriptLoader(
        private val filesUtils: TempFileHelper,
        private val restClient: RestClient,
        private val fileVault: FileStore
) {
    private fun downloadSharedScript(fileNamePath: String?): v_2<String> {
        // A null or empty path yields an empty string, adding nothing to the joined script.
        if (fileNamePath.isNullOrEmpty()) {
            return v_2.y("")
        }

        // Fails before any download when no temporary file name is available.
        val tempFilePath = filesUtils.generateTempFileName("shared_scripts_") ?: return v_2.p(RuntimeException("Unable to create temporary file"))

        return v_2.f { emitter ->
            restClient.downloadFile(false, UrlModel(fileNamePath),
                    object : RestCallback<Map<String, String>> {
                        override fun onSuccess(responseBodyMap: Map<String, String>) {
                            jw.a.a("Completed downloading shared script %s", fileNamePath)
                            val downloadedFileContents = try {
                                // Reads back the file just downloaded into the "script" store
                                // under the temporary name.
                                val source = o_2.b(o_2.g(fileVault.openSubStore("script", tempFilePath)))
                                val contents = source.R0(Charset.defaultCharset())
                                source.close()
                                fileVault.isReadable("script", tempFilePath)
                                contents
                            } catch (e: IOException) {
                                jw.a.e(e)
                                // Returning here keeps onSuccess from also being called after the
                                // error.
                                emitter.a(e)
                                return
                            } catch (se: SecurityException) {
                                jw.a.e(se)
                                emitter.a(se)
                                return
                            }
                            // Emitted only once the contents were read without error.
                            emitter.onSuccess(downloadedFileContents)
                        }

                        override fun onError(e: Exception) {
                            jw.a.e(e)
                            emitter.a(e)
                        }

                        override fun onOperationId(operationID: Int) {}
                    }, "script", tempFilePath)
        }
    }

    /**
     * Contents are joined with no separator, so each script must end its own statements.
     */
    fun loadSharedScripts(sharedScriptFilenames: List<String>): v_2<String> {
        return yn.i_2.V(sharedScriptFilenames)
                .S { filePath -> downloadSharedScript(filePath) }
                .C0()
                .z { scriptContents -> scriptContents.joinToString(separator = "") }
    }

    companion object
}
