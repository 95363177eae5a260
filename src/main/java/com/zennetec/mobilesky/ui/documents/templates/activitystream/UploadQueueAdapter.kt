/*
 * Drives a RecyclerView that shows an upload queue as one flat list: active uploads first, then an
 * optional failed section and an optional review section, each led by a header marker item.
 * Callers report upload events by id through the public completion, failure, progress and removal
 * methods. Each method mutates the shared items list in place and sends fine-grained change
 * notifications. Completed and failed rows stay where they are for 1000 ms, then a main-looper
 * callback moves them into the right section. reviewHeaderIndex must be updated on every insert or
 * removal above it, and setListener must be called before rows are created or events arrive.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonSyntaxException
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.UploadAttachmentResponse

import app.util.LogDispatcher
import app.util.UploadFile as UploadFileModel
import app.util.UploadListItem
import app.util.UploadStatus
import app.util.UploadStatus.FAILED
import app.util.UploadStatus.REVIEW
import app.util.UploadStatus.SUCCESS
import app.util.UploadStatus.UPLOADING
import app.util.UploadStatus.WAITING

import app.databinding.ItemHeaderFailedUploadBinding
import app.databinding.ItemUploadLayoutBinding

import logging.Logger

import java.io.IOException
import java.lang.reflect.InvocationTargetException

/**
 * Sections are not stored separately: a row's section comes from its position relative to the two
 * header markers and from its status.
 */
@SuppressLint("NotifyDataSetChanged")
class UploadQueueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordered list of queued uploads, then FailedHeaderItem and the failed uploads, then
     * ReviewHeaderItem and the review uploads. Every move method edits this list directly.
     */
    private val items = mutableListOf<UploadListItem>()
    private var reviewHeaderIndex = -1 // index of review header if present in items. If not in items -1
    /**
     * Rebuilds the whole list and redraws everything. A header is added only when its list is
     * non-empty. Example: 2 queued, 1 failed and 2 review files give [q, q, FH, f, RH, r, r], with
     * reviewHeaderIndex 4.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(
        uploadQueue: List<UploadFileModel>,
        failedFilesList: List<UploadFileModel>,
        reviewFilesList: List<UploadFileModel>,
    ) {
        // Reset first so that an empty review list leaves the index at -1.
        reviewHeaderIndex = -1
        val finalList = mutableListOf<UploadListItem>()
        finalList.addAll(uploadQueue)
        if (failedFilesList.isNotEmpty()){
            finalList.add(FailedHeaderItem())
            finalList.addAll(failedFilesList)
        }
        if (reviewFilesList.isNotEmpty()){
            finalList.add(ReviewHeaderItem())
            // Read right after the header is appended, so lastIndex is the header's own position.
            reviewHeaderIndex = finalList.lastIndex
            finalList.addAll(reviewFilesList)
        }
        items.clear()
        items.addAll(finalList)
        notifyDataSetChanged()
    }

    /**
     * lateinit: onCreateViewHolder, the stall branch of updateProgress and the empty branch of
     * removeUpload all read it. Using any of them before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uploadManagerItemAdapterListener: UploadManagerItemAdapterListener

    /**
     * Applied to every row in bind. Changing it does not notify, so rows already on screen keep
     * the old value until they are rebound.
     */
    private var importantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_NO

    override fun getItemCount(): Int = items.size

    /**
     * Headers are recognised by class, not by id. Every other item is treated as an upload and
     * cast to UploadFileModel in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is FailedHeaderItem -> VIEW_TYPE_FAILED_UPLOAD_HEADER
        is ReviewHeaderItem -> VIEW_TYPE_REVIEW_UPLOAD_HEADER
        else -> VIEW_TYPE_UPLOAD
    }

    /**
     * Both header kinds share one layout. The view type is passed to HeaderViewHolder so it can
     * pick the header text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_UPLOAD) {
            ItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_upload_layout,
                    parent,
                    false
                ), parent.context, uploadManagerItemAdapterListener
            )
        } else {
            HeaderViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_header_failed_upload,
                    parent,
                    false
                ), viewType
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val item = items[position] as UploadFileModel
            // Only the first row is promoted from WAITING to UPLOADING, with its progress reset to
            // 0. The model itself is changed, so the new status stays after this bind.
            if (position == 0 && item.status == UploadStatus.WAITING){
                item.progress = 0
                item.status = UploadStatus.UPLOADING
            }
            holder.bind(item, importantForAccessibility)
        } else if (holder is HeaderViewHolder) {
            holder.bindHeader(importantForAccessibility)
        }
    }

    fun setListener(listener: UploadManagerItemAdapterListener) {
        this.uploadManagerItemAdapterListener = listener
    }

    fun setImportantForAccessibility(importantForAccessibility: Int) {
        // Logs the value held before the assignment, not the new one.
        Logger.log("#setImportantForAccessibility = " + this.importantForAccessibility)
        this.importantForAccessibility = importantForAccessibility
    }

    /**
     * The 1000 ms delay keeps a failed row visible in its old place before it moves. The list is
     * checked for emptiness only when scheduling. The delayed call looks the id up again.
     */
    private fun scheduleReposition(uploadId: String) {
        if (items.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed({
                repositionAfterRemoval(uploadId)
            }, 1000)
        }
    }

    /**
     * Moves a failed upload to the end of the failed section, creating the failed header when none
     * exists. It chooses a case based on whether a review section exists and what sits just above
     * it.
     */
    private fun repositionAfterRemoval(uploadId: String) {
        val uploadIndex = indexOfUpload(uploadId)
        // the upload may have been removed while the move was pending
        if (uploadIndex == -1) return
        // A lone row becomes [FH, row].
        if (items.size == 1) { insertFailedHeader(uploadIndex) }
        else {
            if (reviewHeaderIndex != -1){
                // Only one row precedes the review header. Example with the upload at 0: [u, RH,
                // r] becomes [FH, u, RH, r], and the header index goes from 1 to 2.
                if (reviewHeaderIndex == 1){
                    val removedItem = items.removeAt(uploadIndex)
                    notifyItemRemoved(uploadIndex)

                    items.add(0, FailedHeaderItem())
                    items.add(1, removedItem)
                    notifyItemRangeInserted(0, 2)
                    reviewHeaderIndex++

                }else{
                    // The row above the review header is read before removal. A non-failed upload
                    // there means no failed section exists yet. Example: [a, b, RH, r] with a
                    // failing gives [b, FH, a, RH, r], and the header index goes from 2 to 3.
                    // Removing a row above the header shifts the header up by one, so inserting at
                    // reviewHeaderIndex - 1 lands directly above it.
                    val previousItem = items[reviewHeaderIndex - 1]
                    val removedItem = items.removeAt(uploadIndex)
                    notifyItemRemoved(uploadIndex)
                    if (previousItem is UploadFileModel && previousItem.status != FAILED) {
                        items.add(reviewHeaderIndex - 1, FailedHeaderItem())
                        items.add(reviewHeaderIndex, removedItem)
                        notifyItemRangeInserted(reviewHeaderIndex - 1, 2)
                        reviewHeaderIndex++
                    } else {
                        // The failed section already exists. The removal above shifts the header
                        // up and this insert shifts it back, so reviewHeaderIndex stays correct
                        // without an update.
                        items.add(reviewHeaderIndex - 1, removedItem)
                        notifyItemRangeInserted(reviewHeaderIndex - 1, 1)
                    }
                }
            }else{
                // With no review section, the failed section is the tail. The last item is
                // captured before removal. Example: [a, b] with a failing gives [b, FH, a].
                val currentLastIndex = items.lastIndex
                val lastItem = items[currentLastIndex]
                val removedItem = items.removeAt(uploadIndex)
                notifyItemRemoved(uploadIndex)
                // If last is not FailHeader add it.
                if (lastItem is UploadFileModel && lastItem.status != FAILED) {
                    items.add(FailedHeaderItem())
                    notifyItemInserted(items.lastIndex)
                }
                items.add(removedItem)
                notifyItemInserted(currentLastIndex)
            }
        }
    }

    /**
     * Marks the model REVIEW before the index check, so the model is updated even if its row is
     * already gone. It then moves the row to the end of the list under the review header.
     */
    private fun moveToReview(uploadId: String, successMedia: UploadFileModel) {
        val uploadIndex = indexOfUpload(uploadId)
        successMedia.progress = 0
        successMedia.status = REVIEW
        if (uploadIndex != -1) {
            // A lone row becomes [RH, row] via insertReviewHeader.
            if (items.size == 1){
                insertReviewHeader(uploadIndex)
            }
            else if (items.size > 0) {
                if(reviewHeaderIndex > -1){
                    // A row already at or below the review header is left in place.
                    if(uploadIndex >= reviewHeaderIndex){
                        return
                    }
                }
                val currentLastIndex = items.lastIndex
                val lastItem = items[currentLastIndex]
                val removedItem = items.removeAt(uploadIndex)
                if (removedItem is UploadFileModel){
                    removedItem.status = REVIEW
                }
                notifyItemRemoved(uploadIndex)

                // If last is not ReviewHeader add it.
                if (lastItem is UploadFileModel && lastItem.status != REVIEW) {
                    items.add(ReviewHeaderItem())
                    notifyItemInserted(items.lastIndex)
                    reviewHeaderIndex = items.lastIndex
                } else {
                    // The header existed and the removed row sat above it, so the header moved up
                    // one. Example: [a, RH, r] becomes [RH, r, a], and the index goes from 1 to 0.
                    reviewHeaderIndex--
                }
                items.add(removedItem)
                notifyItemInserted(currentLastIndex)
            }

        }
    }

    /**
     * Used when the list holds a single row. Removing the row and appending the header and then
     * the row gives [FH, row]. No review header can remain, so the index is cleared.
     */
    private fun insertFailedHeader(uploadIndex: Int) {
        val currentLastIndex = items.lastIndex
        val removeItem = items.removeAt(uploadIndex)
        notifyItemRemoved(uploadIndex)
        items.add(FailedHeaderItem())
        notifyItemInserted(items.lastIndex)
        reviewHeaderIndex = -1

        items.add(removeItem)
        notifyItemInserted(currentLastIndex)
    }

    /**
     * Same sequence as insertFailedHeader, giving [RH, row] with the header at index 0.
     */
    private fun insertReviewHeader(uploadIndex: Int) {
        val currentLastIndex = items.lastIndex
        val removeItem = items.removeAt(uploadIndex)
        notifyItemRemoved(uploadIndex)
        items.add(ReviewHeaderItem())
        notifyItemInserted(items.lastIndex)
        reviewHeaderIndex = items.lastIndex
        items.add(removeItem)
        notifyItemInserted(currentLastIndex)
    }


    /**
     * Delayed removal target after a successful upload. A row above the review header pulls the
     * header index down by one. Unlike removeUpload, it never calls onQueueEmpty.
     */
    private fun removeIfPresent(uploadId: String) {
        val uploadIndex = indexOfUpload(uploadId)
        if (uploadIndex != -1 && items.size > uploadIndex) {
            items.removeAt(uploadIndex)
            notifyItemRemoved(uploadIndex)
            if (uploadIndex < reviewHeaderIndex) reviewHeaderIndex--
        }
    }

    /**
     * Sets progress to 100 and chooses SUCCESS when there are no business rules, otherwise REVIEW,
     * then redraws the row. After 1000 ms the row is either removed or moved to the review
     * section. Both delayed targets look the id up again, so changes made in the meantime are
     * handled.
     */
    fun completeUpload(uploadId: String) {
        val uploadIndex = indexOfUpload(uploadId)
        val checkRecordModel = if (uploadIndex != -1) items[uploadIndex] else null
        if (checkRecordModel is UploadFileModel) {
            checkRecordModel.progress = 100
            val businessRules = checkRecordModel.businessRules

            checkRecordModel.status = if (businessRules.isNullOrEmpty()) SUCCESS else REVIEW
            notifyItemChanged(uploadIndex)
            if (!businessRules.isNullOrEmpty()){
                // The move is scheduled only when the model's fileUploadId equals the id it was
                // found by.
                if (checkRecordModel.fileUploadId == uploadId && items.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        moveToReview(uploadId, checkRecordModel)
                    }, 1000)
                }
            }else{
                Handler(Looper.getMainLooper()).postDelayed({
                    removeIfPresent(uploadId)
                }, 1000)
            }

        }
    }

    /**
     * Marks the row FAILED with progress 0 and schedules the move into the failed section. The id
     * must match both the item id and the model's fileUploadId.
     */
    fun failUpload(uploadId: String, errorMessage :String, defaultError: String) {
        val uploadIndex = indexOfUpload(uploadId)
        val checkRecordModel = if (uploadIndex != -1) items[uploadIndex] else null
        if (checkRecordModel is UploadFileModel && checkRecordModel.fileUploadId == uploadId) {
            checkRecordModel.status = FAILED
            checkRecordModel.progress = 0

            val businessRules = checkRecordModel.businessRules
            // When business rules exist, the error text is cleared because the FAILED row shows
            // the rule list instead. Otherwise the server message is parsed, falling back to
            // defaultError.
            if (!businessRules.isNullOrEmpty()){
                checkRecordModel.error = null
            }else{
                checkRecordModel.error = parseErrorMessage(errorMessage, defaultError)
            }
            notifyItemChanged(uploadIndex)
            scheduleReposition(uploadId)
        }
    }

    /**
     * Sets UPLOADING and redraws on every call. Values up to 100 are stored as given, including
     * negatives. Values from 101 to 105 keep the previous progress. Anything above 105 clamps to
     * 100 and reports a stall. Example: 103 leaves progress unchanged, while 110 stores 100 and
     * calls onUploadStalled.
     */
    fun updateProgress(uploadId: String, progress: Int) {
        val uploadIndex = indexOfUpload(uploadId)
        val checkRecordModel = if (uploadIndex != -1) items[uploadIndex] else null
        if (checkRecordModel is UploadFileModel && checkRecordModel.fileUploadId == uploadId) {
            checkRecordModel.status = UPLOADING

            if (progress <= 100) {
                checkRecordModel.progress = progress
            } else if (progress > 105) {
                checkRecordModel.progress = 100
                uploadManagerItemAdapterListener.onUploadStalled(checkRecordModel)
            }
            notifyItemChanged(uploadIndex)
        }
    }

    /**
     * Only JsonSyntaxException is caught and logged; other exceptions from parsing propagate. An
     * empty extracted message also falls back to defaultError.
     */
    private fun parseErrorMessage(errorMessage: String, defaultError: String): String {
        return try {
            val responseFromJson = UploadAttachmentResponse.fromJson(errorMessage)
            val responseError = responseFromJson.getErrorMessage()
            if (responseError.isNotEmpty()) responseError else defaultError
        } catch (e: JsonSyntaxException) {
            LogDispatcher.logError(e, "handleAlertMessages: Unable to parse attachment api response.")
            defaultError
        }
    }

    /**
     * Header markers count as rows, so onQueueEmpty fires only once the very last item, header or
     * upload, is removed. The review header index is adjusted only when the removed row was above
     * it.
     */
    fun removeUpload(uploadId: String) {
        val uploadIndex = indexOfUpload(uploadId)
        if (uploadIndex != -1) {
            items.removeAt(uploadIndex)
            notifyItemRemoved(uploadIndex)
            if (items.isEmpty()) {
                uploadManagerItemAdapterListener.onQueueEmpty()
            }
            if (reviewHeaderIndex != -1 && uploadIndex < reviewHeaderIndex){ reviewHeaderIndex-- }
        }
    }

    /**
     * Matches on UploadListItem.getId, so the fixed header ids can also be found. Returns -1 when
     * absent.
     */
    fun indexOfUpload(uploadId: String) = items.indexOfFirst { item ->
        item.id == uploadId
    }

    /**
     * The listener is nullable here, and every use goes through a safe call.
     */
    class ItemViewHolder(
        val binding: ItemUploadLayoutBinding,
        val context: Context,
        val listener: UploadManagerItemAdapterListener?,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Taps act only while the upload is waiting or uploading. In all other states they are
         * ignored.
         */
        private fun onItemClicked(item: UploadFileModel, it: View) {
            if (item.status == UPLOADING || item.status == WAITING) {
                listener?.onCancelUpload(item)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindStatus(item: UploadFileModel) {
            // Holders are recycled, so every shared view is reset before the status branch sets
            // its own visibility and styling.
            with(binding) {
                progressBar.isVisible = false
                upBusinessErrors.isVisible = false
                statusProgressBar.isInvisible = true
                statusText.isVisible = true
                when (item.status) {
                    WAITING -> {
                        progressBar.isVisible = true
                        upBusinessErrors.isVisible = false
                        statusProgressBar.isInvisible = true
                        statusText.text = context.getString(R.string.file_status_waiting)
                        statusText.setTextColor(context.getColor(R.color.neutral_9))
                        statusText.setTextAppearance(com.zennetec.nowchat.R.style.Subhead2)
                    }

                    UPLOADING -> {
                        progressBar.isVisible = true
                        upBusinessErrors.isVisible = false
                        statusProgressBar.isVisible = true
                        statusProgressBar.progressTintList =
                            ColorStateList.valueOf(context.getColor(R.color.primary_1))
                        // The displayed percentage is capped at 100 even if the model holds more.
                        statusText.text = "${if (item.progress > 100) 100 else item.progress}%"
                        statusText.setTextColor(context.getColor(R.color.neutral_9))
                        statusText.setTextAppearance(com.zennetec.nowchat.R.style.Subhead2)
                    }

                    SUCCESS -> {
                        progressBar.isVisible = false
                        statusProgressBar.isVisible = true
                        upBusinessErrors.isVisible = false
                        statusProgressBar.progressTintList =
                            ColorStateList.valueOf(
                                context.getColor(
                                    com.zennetec.nowchat.R.color.positive_3
                                )
                            )
                        statusText.text = context.getString(R.string.posted_successfully)
                        statusText.setTextColor(context.getColor(com.zennetec.nowchat.R.color.positive_3))
                        statusText.setTextAppearance(com.zennetec.nowchat.R.style.Subhead1)
                    }

                    FAILED -> {
                        progressBar.isVisible = false
                        statusText.text = item.error
                        statusText.setTextColor(context.getColor(com.zennetec.nowchat.R.color.critical_3))
                        statusProgressBar.isInvisible = true
                        upBusinessErrors.isVisible = true
                        val businessRules = item.businessRules
                        // Without rules, the branch returns before installing a rule adapter. The
                        // error text is still shown.
                        if (businessRules == null) return
                        upBusinessErrors.apply {
                            layoutManager = LinearLayoutManager(context)
                            adapter = SessionNotificationAdapter(businessRules)
                        }
                    }

                    REVIEW -> {
                        progressBar.isVisible = false
                        upBusinessErrors.isVisible = true
                        // Review rows show the rule list in place of the status text.
                        statusText.isVisible = false
                        item.businessRules?.let { businessRules ->
                            upBusinessErrors.apply {
                                layoutManager = LinearLayoutManager(context)
                                adapter = SessionNotificationAdapter(businessRules)
                            }
                        }
                        statusProgressBar.isInvisible = true
                    }
                }
            }
        }

        /**
         * Image content is loaded straight from its URI. For other content, API 29+ asks the MAM
         * content resolver for a square thumbnail sized from upload_image_size, and older versions
         * call createVideoThumbnail on the URI string. A null URI or bitmap, or a caught
         * exception, leaves the placeholder set in bind.
         */
        private fun loadThumbnail(item: UploadFileModel) {
            try {
                with(binding) {
                    if (item.contentType.startsWith("image")) {
                        image.loadUri(item.uri)
                    } else {
                        val bitmap = item.uri?.let { uri ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                MAMContentResolverManagement.loadThumbnail(
                                    context.contentResolver, uri, Size(
                                        context.resources
                                            .getDimension(R.dimen.upload_image_size).toInt(),
                                        context.resources
                                            .getDimension(R.dimen.upload_image_size).toInt()
                                    ), CancellationSignal()
                                )
                            } else {
                                ThumbnailUtils.createVideoThumbnail(
                                    uri.toString(), MediaStore.Video.Thumbnails.MINI_KIND
                                )
                            }
                        }
                        bitmap?.let {
                            image.setImageBitmap(it)
                        }
                    }
                }
            } catch (exception: InvocationTargetException) {
                Logger.error(exception)
            } catch (exception: IOException) {
                Logger.error(exception)
            }
        }

        /**
         * A null or zero file size shows the zero-bytes string. The subtitle says image or video
         * depending only on whether contentType starts with "image".
         */
        fun bind(item: UploadFileModel, importantForAccessibility: Int) {
            binding.item = item
            binding.title.text =
                if ((item.fileSize ?: 0) == 0L) context.getString(R.string.file_zero_bytes)
                else Formatter.formatFileSize(
                    context,
                    item.fileSize ?: 0
                )
            binding.subTitle.text =
                if (item.contentType.startsWith("image")) context.getString(R.string.file_type_image) else context.getString(
                    R.string.file_type_video
                )

            // Set before the thumbnail loads so that a failed or empty load still shows an image.
            binding.image.setPlaceholder(R.drawable.ic_no_image)
            loadThumbnail(item)
            bindStatus(item)
            // Runs after bindStatus and overrides it: the progress bar is visible only at 90 or
            // below. For example, an uploading row at 95 hides it.
            binding.progressBar.isVisible = item.progress > 90 == false
            // The progress bar is the tap target that leads to cancellation.
            binding.progressBar.setOnClickListener {
                onItemClicked(item, it)
            }
            binding.image.setImportantForAccessibility(importantForAccessibility)
            binding.title.setImportantForAccessibility(importantForAccessibility)
            binding.subTitle.setImportantForAccessibility(importantForAccessibility)
            binding.statusText.setImportantForAccessibility(importantForAccessibility)
            binding.upBusinessErrors.setImportantForAccessibility(importantForAccessibility)
            binding.progressBar.setImportantForAccessibility(importantForAccessibility)
        }
    }

    /**
     * One layout serves both header kinds. An unrecognised view type keeps the layout's default
     * text.
     */
    class HeaderViewHolder(
        val binding: ItemHeaderFailedUploadBinding,
        private val headerType: Int,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindHeader(importantForAccessibility: Int) {
            if (headerType == VIEW_TYPE_FAILED_UPLOAD_HEADER) {
                binding.headerHolder.text =
                    binding.root.context.getString(R.string.failed_to_post_header)
            } else if (headerType == VIEW_TYPE_REVIEW_UPLOAD_HEADER) {
                binding.headerHolder.text =
                    binding.root.context.getString(R.string.failed_to_review_header)
            }
            binding.headerHolder.setImportantForAccessibility(importantForAccessibility)
        }
    }

    /**
     * Implemented by the screen that owns the adapter and registered with setListener.
     */
    interface UploadManagerItemAdapterListener {
        fun onQueueEmpty()

        /**
         * Called from a row tap while the upload is waiting or uploading.
         */
        fun onCancelUpload(item: UploadFileModel)

        /**
         * Called any time the progress of an upload exceeds 105
         *
         * @param item the file that stalled.
         */
        fun onUploadStalled(item: UploadFileModel)
    }

    /**
     * The fixed id lets indexOfUpload find this marker. The view type is still chosen by class.
     */
    class FailedHeaderItem : UploadListItem {
        override fun getId(): String = "FAILED_UPLOAD_HEADER"
    }

    /**
     * Fixed id, like the failed header, so removals by id can also reach this marker.
     */
    class ReviewHeaderItem : UploadListItem {
        override fun getId(): String = "REVIEW_UPLOAD_HEADER"
    }

    /**
     * VIEW_TYPE_UPLOAD is the fallback for every item that is not a header marker.
     */
    companion object {
        private const val VIEW_TYPE_UPLOAD = 0
        private const val VIEW_TYPE_FAILED_UPLOAD_HEADER = 1
        private const val VIEW_TYPE_REVIEW_UPLOAD_HEADER = 2
    }
}
