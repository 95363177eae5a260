package com.zennetec.mobilesky.ui.documents.templates.activitystream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.TypedPair
import app.util.UploadFile as UploadFileModel
import logging.Logger
import app.livedata.SingleLiveEvent

/**
 * Holds upload queues, counts and flags as LiveData for observers. Every setter except
 * postUploading uses setValue, so those calls must run on the main thread. postUploading uses
 * postValue and can be called from any thread.
 */
class UploadStatusStore() {
    private val uploadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Queues are keyed by file upload id. They stay null until a set or add call, and readers
     * treat null as empty.
     */
    private val uploadQueue = MutableLiveData<HashMap<String, UploadFileModel>>()

    private val failedQueue = MutableLiveData<HashMap<String, UploadFileModel>>()

    private val reviewQueue = MutableLiveData<HashMap<String, UploadFileModel>>()

    private val progressPercent = MutableLiveData(0)

    private val uploadInProgress = MutableLiveData(false)

    private val filesUpdated = MutableLiveData(false)

    private val queueCount = MutableLiveData(0)

    private val totalSize = MutableLiveData(0L)

    private val pairUpdate: SingleLiveEvent<TypedPair<String, String>> =
        SingleLiveEvent()

    private val pairNotification: SingleLiveEvent<TypedPair<String, String>> =
        SingleLiveEvent()

    /**
     * Sets the value of the MutableLiveData object that represents whether files have been updated.
     *
     * @param value The new value to be assigned to filesUpdated
     */
    fun setFilesUpdated(value: Boolean) {
        Logger.log("#setUploadFilesUpdatedLiveData#uploadFilesUpdated = $value")
        filesUpdated.value = value
    }

    /**
     * Sets the value of the MutableLiveData object that represents the queue count.
     *
     * @param queueCount The new value to be assigned to queueCount, or 0 if null
     */
    fun setQueueCount(queueCount: Int?) {
        // A null count is stored as 0, so observers never receive null.
        this.queueCount.value = queueCount ?: 0
    }

    /**
     * Sets the value of the MutableLiveData object that represents the uploadQueue.
     *
     * @param uploadQueue A HashMap of String keys and UploadFileModel values to be assigned to uploadQueue
     */
    fun setUploadQueue(uploadQueue: HashMap<String, UploadFileModel>) {
        this.uploadQueue.value = uploadQueue
    }
    /**
     * Updates the progress of a particular upload file in the upload queue.
     *
     * @param uploadId The unique identifier of the upload file.
     * @param progress The new progress value for the upload file.
     *
     */
    fun updateUploadProgress(uploadId: String, progress: Int) {
        uploadQueue.value?.let { uploadHash ->
            try {
                // A missing id leaves the queue untouched and notifies no one.
                uploadHash[uploadId]?.let {
                    if (uploadHash.containsKey(uploadId)) {
                        it.progress = progress
                        uploadHash[uploadId] = it
                        // Changing the map in place does not notify observers. Assigning the same
                        // instance back to value is what triggers the dispatch.
                        uploadQueue.value = uploadHash
                    }
                }
            } catch (e: RuntimeException) {
                Logger.logError(e)
            }
        }
    }

    /**
     * Adds a [failedFile] to the [failedQueue], replacing any entry with the same upload id.
     *
     * @param failedFile The UploadFileModel to be added to the failedQueue.
     */
    fun addFailedFile(failedFile: UploadFileModel) {
        // The map is created on first use. Because entries are keyed by upload id, re-adding a
        // file replaces it, and the failed count is the number of distinct ids.
        val failedHash = failedQueue.value ?: HashMap()
        failedHash[failedFile.fileUploadId] = failedFile
        failedQueue.value = failedHash
    }

    /**
     * Adds a file to `reviewQueue`
     *
     * @param reviewFile file to be added
     *
     */
    fun addReviewFile(reviewFile: UploadFileModel) {
        val reviewList = reviewQueue.value ?: HashMap()
        reviewList[reviewFile.fileUploadId] = reviewFile
        reviewQueue.value = reviewList
    }

    /**
     * Checks if the current upload state is "uploading".
     *
     * @return true if the current upload state is "uploading", false otherwise.
     */
    fun isUploading(): Boolean {
        // A null state reads as false. The initial value is false.
        return uploadingState.value ?: false
    }

    /**
     * Clears the uploading map LiveData
     */
    fun clearUploadingMap() {
        Logger.log("#clearUploadingMap")
        uploadQueue.value?.let {
            it.clear()
            // If no map was ever set, nothing is cleared and observers are not notified.
            uploadQueue.value = it
        }
    }

    /**
     * Gets the LiveData object representing the uploading state.
     *
     * @return A LiveData object representing the uploading state
     */
    fun getUploadingState(): LiveData<Boolean> {
        return uploadingState
    }

    /**
     * Returns a list of failed uploads, sorted by attempt.
     *
     * @return A list of UploadFileModel objects.
     */
    fun getFailedFiles(): List<UploadFileModel> {
        // Sorts ascending by attempt. compareValues places null attempts first. The result is a
        // new list, so callers cannot change the queue through it.
        return failedQueue.value?.values?.sortedWith(FailedFileComparator())?.toList()
            ?: ArrayList<UploadFileModel>()
    }


    /**
     * Returns the count of failed uploads.
     *
     * @return The count of failed uploads.
     *
     * If the failedQueue value is not null, the size of the hash map is returned.
     * Otherwise, 0 is returned.
     */
    fun getFailedCount(): Int {
        return failedQueue.value?.size ?: 0
    }

    /**
     *  Returns a list of all files in the review queue.
     *
     *  @return A list of UploadFileModel objects that are in the review queue. If the review queue is empty or null, an empty list is returned.
     */
    fun getReviewFiles(): List<UploadFileModel> {
        return reviewQueue.value?.values?.sortedWith(ReviewFileComparator())?.toList() ?: ArrayList()
    }

    /**
     * Gets the count of files in the review queue.
     *
     * @return The size of the review queue list.
     *
     * @return 0 if the review queue list is null.
     */
    fun getReviewCount(): Int {
        return reviewQueue.value?.size ?: 0
    }

    /**
     * Returns the LiveData object that represents the upload progress percentage.
     *
     * @return the LiveData object that represents the upload progress percentage.
     */
    fun getProgressPercent(): LiveData<Int> {
        return progressPercent
    }

    /**
     * Obtains the total size of files.
     *
     * @return the LiveData object representing the total size of files
     *
     */
    fun getTotalSize(): LiveData<Long> {
        return totalSize
    }

    /**
     * Returns a LiveData object representing whether upload files have been updated.
     *
     * @return A LiveData object representing whether upload files have been updated.
     */
    fun getFilesUpdated(): LiveData<Boolean> {
        return filesUpdated
    }

    /**
     * Obtains the queue count of the upload process
     *
     * @return A LiveData object representing the queue count.
     */
    fun getQueueCount(): LiveData<Int> {
        return queueCount
    }

    /**
     * Returns a list of all files in the upload queue.
     *
     * @return A list of UploadFileModel objects that are in the upload queue. If the upload queue is empty or null, an empty list is returned.
     */
    fun getUploadingFiles(): List<UploadFileModel> {
        return uploadQueue.value?.values?.sortedWith(UploadFileComparator())?.toList()
            ?: ArrayList()
    }

    /**
     * Gets the current count of uploading files.
     *
     * @return The size of the uploadQueue list.
     *
     * If the uploadQueue list is null, 0 is returned instead.
     */
    fun getUploadingCount(): Int {
        return uploadQueue.value?.size ?: 0
    }

    /**
     * Returns a boolean value indicating whether an upload is currently in progress or not.
     *
     * @return true if an upload is in progress, false otherwise
     */
    fun isUploadInProgress(): Boolean {
        Logger.log("#isUploadInProgress#isUploadInProgress = ${uploadInProgress.value}")
        return uploadInProgress.value ?: false
    }

    /**
     * Clears all data related to the file upload process.
     */
    fun clearAll() {
        // Only the three queues and uploadingState are reset here. Progress, counts, total size,
        // uploadInProgress and filesUpdated keep their values.
        Logger.log("#onClear")

        // Each map is emptied in place and then reassigned so observers are notified. A queue that
        // was never set is skipped.
        uploadQueue.value?.let {
            it.clear()
            uploadQueue.value = it
        }

        failedQueue.value?.let {
            it.clear()
            failedQueue.value = it
        }

        reviewQueue.value?.let {
            it.clear()
            reviewQueue.value = it
        }

        uploadingState.value = false
    }

    /**
     * Retains certain keys in the [uploadQueue] map based on the values provided in [keys]. If [keys] is null, no changes will be made.
     *
     * @param keys A list of String keys to be retained in the uploadingMap.
     *
     */
    fun retainUploads(keys: List<String>?) {
        // A null list leaves the queue unchanged, while an empty list empties it. Keys missing
        // from the queue are dropped. For example, keys ["a", "c"] against queue {a, b} give {a}.
        keys?.let { retainedKeys ->
            uploadQueue.value?.let { uploadingMap ->
                val retainedUploads = HashMap<String, UploadFileModel>()
                retainedKeys.forEach { key ->
                    uploadingMap[key]?.let {
                        if (uploadingMap.containsKey(key)) {
                            // Retained entries are keyed by their own upload id, not by the lookup
                            // key.
                            retainedUploads[it.fileUploadId] = it
                        }
                    }
                }
                // A new map instance replaces the old one, so maps returned earlier keep their
                // previous contents.
                uploadQueue.value = retainedUploads
            }
        }
    }

    /**
     * Removes the upload from the [uploadQueue] with the given [attemptId].
     *
     * @param attemptId The unique identifier of the upload to be removed.
     * @return The removed upload if it exists in the uploading queue, otherwise `null`.
     *
     */
    fun removeUpload(attemptId: String?): UploadFileModel? {
        // The entry is removed from the live map in place and value is not reassigned, so
        // observers are not notified by this call.
        uploadQueue.value?.apply {
            return if (attemptId != null && containsKey(attemptId)) {
                remove(attemptId)
            } else {
                null
            }
        }
        return null
    }

    /**
     * Posts the given [value] to the [uploadingState] LiveData object.
     *
     * @param value The value to be posted to the LiveData object.
     *
     */
    fun postUploading(value: Boolean) {
        // postValue applies the value later on the main thread. isUploading() called right after
        // can still return the old value. If several posts happen before dispatch, only the last
        // one is delivered.
        uploadingState.postValue(value)
    }

    /**
     * Sets the [failedQueue] to the given [failedQueue] hash map of [UploadFileModel]s.
     *
     * @param failedQueue The hash map of [UploadFileModel]s to set as the value for [failedQueue].
     *
     */
    fun setFailedQueue(failedQueue: HashMap<String, UploadFileModel>) {
        this.failedQueue.value = failedQueue
    }


    /**
     * Sets the value of a TypedPair of String and String for the pair notification.
     *
     * @param value the TypedPair of String and String to be set as the value for the pair notification.
     *
     */
    fun setPairNotification(value: TypedPair<String, String>) {
        pairNotification.value = value
    }


    /**
     * Sets the value for the pairUpdate LiveData object.
     *
     * @param value The TypedPair instance to be set as the value for pairUpdate.
     */
    fun setPairUpdate(value: TypedPair<String, String>) {
        pairUpdate.value = value

    }

    /**
     * Sets the value of the LiveData representing whether an upload is in progress.
     *
     * @param value `true` if an upload is in progress, `false` otherwise.
     */
    fun setUploadInProgress(value: Boolean) {
        Logger.log("#setIsUploadInProgressLiveData#isUploadInProgress = $value")
        uploadInProgress.value = value
    }


    /**
     * Sets the progress percent for the file upload.
     *
     * @param value The progress percent to be set.
     *
     */
    fun setProgressPercent(value: Int) {
        progressPercent.value = value
    }

    /**
     * Sets the total size of files to be uploaded as a [Long].
     *
     * @param value The total size of files as a [Long], or 0 if null.
     *
     */
    fun setTotalSize(value: Long?) {
        totalSize.value = value ?: 0L
    }


    /**
     * All three comparators order by attempt ascending.
     */
    class FailedFileComparator : Comparator<UploadFileModel> {
        override fun compare(o1: UploadFileModel, o2: UploadFileModel): Int {
            return compareValues(o1.attempt, o2.attempt)
        }
    }

    class ReviewFileComparator : Comparator<UploadFileModel> {
        override fun compare(o1: UploadFileModel, o2: UploadFileModel): Int {
            return compareValues(o1.attempt, o2.attempt)
        }
    }

    class UploadFileComparator : Comparator<UploadFileModel> {
        override fun compare(o1: UploadFileModel, o2: UploadFileModel): Int {
            return compareValues(o1.attempt, o2.attempt)
        }
    }

}
