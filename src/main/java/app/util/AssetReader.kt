/*
 * Reads packaged assets through the context's AssetManager. It can list the entries under a path,
 * or read one file as text and return null on failure.
 */
package app.util

import android.content.Context
import android.content.res.AssetManager
import java.io.IOException
import timber.log.Timber

class AssetReader(context: Context) {
    private val assets: AssetManager? = context.assets

    @Throws(IOException::class)
    fun listAssets(path: String): Array<String>? {
        return assets?.list(path)
    }

    /**
     * Joins the path as directory/filename, for example "docs" and "a.txt" give "docs/a.txt". A
     * missing file or a read error is logged through Timber and yields null. `use` closes the
     * reader, and readText decodes as UTF-8.
     */
    fun readAssetText(directory: String, filename: String): String? {
        var content: String? = null
        return try {
            // Open the asset file
            val inputStream = assets?.open("${directory}/${filename}")

            // Read file content using BufferedReader
            inputStream?.bufferedReader()?.use {
                content = it.readText()
            }
            content
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }
}
