package app.account

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream

/**
 * Hands Glide a stream that is already open; Glide closes it once the image is decoded.
 */
class AttachmentStorage(private val stream: InputStream) : DataFetcher<InputStream> {

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        callback.onDataReady(stream)
    }

    override fun cleanup() {
        try {
            stream.close()
        } catch (ignored: IOException) {
        }
    }

    override fun cancel() {
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
