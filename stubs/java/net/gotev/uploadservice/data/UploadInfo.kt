// Stand-in for gotev upload service 4.x's UploadInfo (only 3.3 is served here): the state of one upload as the observers see it.
package net.gotev.uploadservice.data

data class UploadInfo(
    val uploadId: String,
    val uploadedBytes: Long,
    val totalBytes: Long,
    val files: ArrayList<UploadFile>
) {
    val progressPercent: Int
        get() = if (totalBytes == 0L) 0 else (uploadedBytes * 100 / totalBytes).toInt()
}
