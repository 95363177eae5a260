package app.settings

import android.content.Context
import com.zennetec.requestor.mam.intune.R
import java.text.DecimalFormat
import kotlin.math.pow

/**
 * for Indoor Navigation: Formats the cache size in bytes into a human-readable string with appropriate units,
 * prefixed with the cached data size label.
 */
class CacheSizeFormatter(private val context: Context) : TimestampFormatter {

    private fun formatCacheSize(bytes: Long): String {
        // Zero or negative sizes read as "0 MB".
        if (bytes <= 0) return "0 MB"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The index is floor(log base 1024). For example, 1,572,864 bytes gives 2, shown as "1.5
        // MB".
        val index = (Math.log10(bytes.toDouble()) / Math.log10(1024.0)).toInt()
        val formattedSize =
            if (index in 0..4) {
                DecimalFormat("#,##0.#").format(bytes / 1024.0.pow(index.toDouble())) + " " + units[index]
            } else {
                DecimalFormat("#,##0.#").format(bytes) + " B"
            }
        return if (formattedSize == "0") formattedSize + " MB" else formattedSize
    }

    override fun format(bytes: Long): String =
        context.getString(R.string.settings_indoor_navigation_cached_data_size) + " " +
            formatCacheSize(bytes)
}
