package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder
import com.microsoft.intune.mam.client.view.MAMWindowManagement
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.analytics.AnalyticsTracker.EventName
import com.zennetec.sdk.analytics.AnalyticsTracker.PropertyKey
import dagger.android.support.DaggerDialogFragment
import databinding.DialogUploadManagerBinding
import javax.inject.Inject
import logging.Logger
import app.theme.ThemeColors2
import app.upload.BaseAttachmentFragment
import app.util.AccessibilityUtil
import app.util.TypedPair
import app.util.UploadFile as UploadFileModel
import app.util.getColorCompat
import javax.inject.Provider
import java.util.HashMap

/**
 * Dialog fragment that displays upload progress and status for files being posted to the activity stream.
 *
 * The UI consists of:
 * - A header showing overall upload status
 * - A list of files with their individual status
 * - An action button
 *
 * Events are reported to the [UploadManagerListener] of the parent fragment or of the hosting context.
 */
class UploadManagerDialogFragment : DaggerDialogFragment(), UploadQueueAdapter.UploadManagerItemAdapterListener {

    /** Data binding for the dialog layout */
    private lateinit var binding: DialogUploadManagerBinding

    /** Listener for communicating upload events to the parent fragment or context */
    private var listener: UploadManagerListener? = null

    /** Adapter for the RecyclerView that shows the list of files being uploaded */
    private lateinit var adapter: UploadQueueAdapter

    /** Dialog shown while files are being processed for upload */
    private var processingDialog: AlertDialog? = null

    /** Dialog for confirming cancellation of the post operation */
    private var cancelDialog: AlertDialog? = null

    /** Handler that [pendingRunnable] is removed from when the fragment is destroyed */
    private var handler: Handler? = null

    /** Runnable removed from [handler] when the fragment is destroyed */
    private var pendingRunnable: Runnable? = null

    /**
     * Theme colors; the primary color is used for the action button colors
     * once all upload tasks have completed.
     */
    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker>

    /** View model of the parent [BaseAttachmentFragment], created on first use */
    private val viewModel by lazy {
        (requireParentFragment() as BaseAttachmentFragment<*>).createViewModel()
    }

    /**
     * Removes a completed upload file from the dialog.
     *
     * @param uploadId Unique identifier of the completed upload to remove
     */
    private fun removeUploadedFile(uploadId: String) {
        adapter.removeUpload(uploadId)
        // Without a view model, false selects the uploading-index header.
        updateHeaderText(viewModel?.hasFiles() ?: false)
    }

    /**
     * Handles and displays errors for failed uploads.
     *
     * @param uploadId Unique identifier of the failed upload
     * @param response Error message or response from the failed upload
     */
    private fun showUploadError(uploadId: String, response: String) {
        Logger.log("#onUploadFailed#uploadId = $uploadId")
        // The timeout message is shown for every failure, whatever the response says.
        val fileErrorMessage = getString(R.string.upload_error_timeout)
        adapter.failUpload(uploadId = uploadId, errorMessage = response, defaultError = fileErrorMessage)
        // Always renders the uploading-index form of the header when a view model is present.
        updateHeaderText(false)
    }

    /**
     * Tracks upload completion analytics event.
     *
     * @param fileCount Number of files uploaded
     * @param totalUploadSize Total size of all uploaded files in bytes
     */
    private fun trackFilesUploaded(fileCount: Int, totalUploadSize: Long) {
        // Without a tracker, no event is recorded.
        val tracker = appseeAnalyticsTracker.get() ?: return

        val eventProperties = HashMap<String, Any>()
        // The source is always reported as "Gallery", whatever the files' origin.
        eventProperties[PropertyKey.FILE_UPLOAD_SOURCE.keyName] = "Gallery"
        eventProperties[PropertyKey.FILES_UPLOADED.keyName] = fileCount

        // The size is sent as a localized, human-readable string, not as a byte count.
        val size = Formatter.formatFileSize(context, totalUploadSize)
        eventProperties[PropertyKey.FILES_TOTAL_SIZE_UPLOADED.keyName] = size

        // Optional properties are added only when the tracker returns a value, so the event may
        // carry fewer keys.
        tracker.screenType?.let { eventProperties[PropertyKey.SCREEN_TYPE.keyName] = it }
        tracker.appletName?.let { eventProperties[PropertyKey.SCREEN_NAME.keyName] = it }
        tracker.tabName?.let { eventProperties[PropertyKey.APPLET_LAUNCHER_NAME.keyName] = it }

        tracker.addEvent(
            eventName = EventName.ACTIVITY_STREAM_FILE_UPLOAD_COMPLETE.eventName,
            properties = eventProperties)
    }

    /**
     * Applies the binding colors:
     *
     * - While [pausedLive] is true: mahogany, or red when there is no context
     * - Otherwise: neutral_2 when there is a context
     */
    private fun applyThemeBackground() {
        // A null value counts as not paused.
        val isUploading = viewModel?.pausedLive?.value == true
        context?.let { context ->
            if (isUploading) {
                val red = context.getColorCompat(com.zennetec.nowchat.R.color.mahogany)
                binding.primaryColor = red
                binding.secondaryColor = red
                binding.contentColor = Color.WHITE
            } else {
                val backgroundColor = context.getColorCompat(R.color.neutral_2)
                binding.primaryColor = backgroundColor
                binding.secondaryColor = backgroundColor
                binding.contentColor = Color.WHITE
            }
        } ?: run {
            // With no context and no pause, the binding colors are left unchanged.
            if (isUploading) {
                binding.primaryColor = Color.RED
                binding.secondaryColor = Color.RED
                binding.contentColor = Color.WHITE
            }
        }
    }

    /**
     * Shows the processing overlay and creates the non-cancelable dialog
     * that is shown while files are being processed for upload.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun setupProcessingDialog() {
        // When pausedLive is already true, no processing dialog is created and the overlay stays
        // hidden. Later show calls then find processingDialog null.
        if (viewModel?.pausedLive?.value == true) return

        binding.processingOverlay?.visibility = View.VISIBLE
        // The button takes this color while files are processing; completion replaces the
        // background.
        binding.uploadButton.setBackgroundResource(com.zennetec.nowchat.R.color.seashell)
        processingDialog = MAMAlertDialogBuilder(getContext())
            .setView(R.layout.dialog_upload_processing)
            .create()
        processingDialog?.apply {
            // The processing dialog can only be closed in code, once pausedLive turns true.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * Sets up the RecyclerView that displays the list of files being uploaded.
     * Configures the adapter and layout manager.
     */
    private fun setupRecyclerView() {
        // Fixed size lets adapter item changes skip a full relayout of the RecyclerView.
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.layoutManager = LinearLayoutManager(context)

        // Disable change animations
        val gridAdapter = binding.rvFiles.itemAnimator as SimpleItemAnimator
        // Without this, each progress update would cross-fade the row. The cast requires the
        // default SimpleItemAnimator subclass.
        gridAdapter.supportsChangeAnimations = false

        adapter = UploadQueueAdapter()
        adapter.setListener(this)
        binding.rvFiles.adapter = adapter

        // Initially hidden from accessibility
        adapter.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    /**
     * Updates the RecyclerView with current upload data.
     *
     * Handles three distinct file lists:
     * - Files in the uploading queue
     * - Failed uploads
     * - Files needing review
     *
     * With accessibility enabled, the list is important for accessibility
     * only while the uploading queue is empty.
     */
    private fun refreshDataset() {
        Logger.log("#setUploadManagerDataset")
        val allFiles = viewModel.uploadingQueueList
        val uploadFiles = viewModel.failedFilesList
        val files = viewModel.reviewFilesList
        context?.let { context ->
            if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                // The accessibility importance is changed only while accessibility is enabled.
                // Otherwise it keeps the NO set during setup.
                adapter.setImportantForAccessibility(
                    if (allFiles.isEmpty())
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    else
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                )
            }
        }

        adapter.setItems(allFiles, uploadFiles, files)
        // Jumps back to the top after every refresh.
        binding.rvFiles.scrollToPosition(0)
    }

    /**
     * Updates the header text to show current upload status.
     *
     * Shows the number of uploaded files when the view model has files,
     * otherwise the current file index and the total, followed by the
     * failed and review counts if there are any.
     *
     * @param withAnimation Whether to set the text with a delay when accessibility is enabled;
     * also used as the completed state when there is no view model
     */
    private fun updateHeaderText(withAnimation: Boolean) {
        // With no view model, withAnimation stands in for hasFiles. Passing true shows the
        // uploaded-count header, and passing false shows the uploading-index header.
        val hasFiles = viewModel?.hasFiles() ?: withAnimation
        val totalFiles = viewModel?.maxLive?.value ?: 0
        context?.let {
            // When maxLive is null or 0, the header text is left untouched, including any delayed
            // write still pending.
            if (totalFiles > 0) {
                val finishedUploadFileCount = viewModel?.completedCountLive?.value ?: 0

                val headerText = StringBuilder("")
                if (hasFiles) {
                    // Only counts above 1 use the plural string, so both 0 and 1 use the
                    // single-file string.
                    headerText.append(if (finishedUploadFileCount > 1) {
                        getString(R.string.header_files_uploaded, finishedUploadFileCount)
                    } else {
                        getString(R.string.header_single_file_uploaded, finishedUploadFileCount)
                    })
                } else {
                    val currentIndex = viewModel?.let { model ->
                        val failed = model.failedCount
                        // Counts finished files plus failures, plus one for the file now uploading.
                        // For example, with 2 completed, 0 failed and 5 total,
                        // the header reads 3 of 5; with 2 completed and 1 failed it reads 4
                        // of 5.
                        failed + finishedUploadFileCount + 1
                    } ?: (finishedUploadFileCount + 1)
                    headerText.append(getString(R.string.uploading_files_status_header, currentIndex, totalFiles))
                }

                val failedCount = viewModel?.failedCount ?: 0
                if (failedCount > 0) {
                    headerText.append(getString(R.string.files_failed, failedCount))
                }

                val reviewFileCount = viewModel?.fileCount ?: 0
                if (reviewFileCount > 0) {
                    headerText.append(
                        getString(
                            R.string.files_need_review,
                            reviewFileCount
                        )
                    )
                }

                // Set the text with a delay if accessibility is enabled
                if (withAnimation && AccessibilityUtil.isAccessibilityEnabled(requireContext())) {
                    val delayMillis = 300L
                    // The text is built now and written after 300 ms. Any write made during that
                    // delay is overwritten by this older text.
                    binding.headerText.postDelayed({
                        binding.headerText.text = headerText.toString()
                    }, delayMillis)
                } else {
                    binding.headerText.text = headerText.toString()
                }
            }
        }
    }

    /**
     * Shows confirmation dialog when user tries to cancel posting.
     */
    private fun showCancelPostingDialog() {
        Logger.log("#showCancelPostingDialog")
        // Clearing the field does not dismiss a dialog that is already showing.
        if (cancelDialog != null) {
            cancelDialog = null
        }

        cancelDialog = MAMAlertDialogBuilder(getContext())
            .setTitle(getString(R.string.cancel_upload_dialog_title))
            .setMessage(getString(R.string.cancel_upload_dialog_message))
            .setPositiveButton(getString(R.string.btn_cancel_posting)) { _, _ -> cancelPosting() }
            .setNegativeButton(getString(R.string.btn_continue_posting)) { _, _ -> continuePosting() }
            .create()

        // AlertDialog creates its buttons during show, so the getButton calls below must come
        // after this.
        cancelDialog?.show()
        cancelDialog?.apply {
            getButton(AlertDialog.BUTTON_POSITIVE)?.let { button ->
                button.isAllCaps = false
                val context = button.context
                if (context != null) {
                    button.setTextColor(context.getColor(com.zennetec.nowchat.R.color.mahogany))
                } else {
                    button.setTextColor(Color.RED)
                }
            }

            getButton(AlertDialog.BUTTON_NEGATIVE)?.let { button ->
                button.isAllCaps = false
            }
        }
    }

    private fun cancelPosting() {
        listener?.onCancelPosting()
        // The dialog closes only when no upload has failed. Otherwise it stays open so the failed
        // entries remain listed.
        if (viewModel?.failedFilesList?.isEmpty() == true) {
            finishAndDismiss(true)
        }
        // Runs on both paths, so visibleLive is reset even after dismissal.
        viewModel?.setVisible(false)
    }

    private fun continuePosting() {
        viewModel?.setVisible(false)
    }

    /**
     * Completes the upload process and dismisses the dialog.
     *
     * Performs several tasks:
     * 1. Tracks analytics for uploaded files
     * 2. Notifies the listener of the completion
     * 3. Dismisses the dialog
     *
     * @param isPostingSuccessful Whether the posting operation completed successfully
     */
    private fun finishAndDismiss(isPostingSuccessful: Boolean) {
        // Analytics are sent only when the total size is known and at least one file completed.
        // The listener is notified either way.
        val totalUploadSize = viewModel.totalSizeLive.value
        if (totalUploadSize != null) {
            val finishedUploadFileCount = viewModel.completedCountLive.value
            if (finishedUploadFileCount != null && finishedUploadFileCount > 0) {
                trackFilesUploaded(finishedUploadFileCount, totalUploadSize)
            }
        }

        // A missing completed count is reported as 0.
        listener?.onPostingFinished(isPostingSuccessful, viewModel?.completedCountLive?.value ?: 0)
        dismiss()
    }

    /**
     * Sets up LiveData observers to handle upload state changes.
     *
     * Observes the following state changes:
     * - Upload progress updates
     * - Upload files updates
     * - Upload completion status
     * - Individual file success/failure
     * - Cancel dialog visibility
     */
    private fun observeViewModel() {
        viewModel?.run {
            uploadProgressLive?.observe(viewLifecycleOwner) {
                onTransferProgress(it)
            }

            pausedLive?.observe(viewLifecycleOwner) {
                onUploadFilesUpdated(it)
            }

            ongoingLive?.observe(viewLifecycleOwner) {
                onAllUploadTasksCompleted(it)
            }

            successLive?.observe(viewLifecycleOwner) {
                onFileUploadCompleted(it)
            }

            failureLive?.observe(viewLifecycleOwner) {
                onFileUploadError(it)
            }

            visibleLive?.observe(viewLifecycleOwner) {
                onCancelDialogVisibilityChanged(it)
            }
        }
    }

    /**
     * Updates progress for a specific file upload.
     *
     * @param stringIntegerPair TypedPair containing:
     * - uploadId: Unique identifier of the file being uploaded
     * - response: Progress of the upload
     */
    private fun onTransferProgress(stringIntegerPair: TypedPair<String, Int>) {
        Logger.log("#transferProgressWithUploadId#progress = ${stringIntegerPair.getSecond()}")
        // A null progress value is shown as 0.
        adapter.updateProgress(uploadId = stringIntegerPair.getFirst(), progress = stringIntegerPair.getSecond() ?: 0)
    }

    /**
     * Handles changes in the overall upload state.
     *
     * @param areUploadFilesUpdated Whether upload files list has been updated
     */
    private fun onUploadFilesUpdated(areUploadFilesUpdated: Boolean) {
        Logger.log("#uploadFilesUpdated#uploadFilesUpdated = $areUploadFilesUpdated")
        // A false pausedLive value shows the processing dialog; a true value dismisses it and
        // refreshes the whole screen. If the dialog was never created, the show call does nothing.
        if (!areUploadFilesUpdated) {
            processingDialog?.show()
        } else {
            processingDialog?.dismiss()
            binding.processingOverlay.visibility = View.GONE
            applyThemeBackground()
            refreshDataset()
            updateHeaderText(false)
            // The listener gets the queue only when no upload is running.
            if (!viewModel.isUploadInProgress()) {
                listener?.onUploadsUpdated(viewModel.uploadingQueueList)
            }
        }
    }

    /**
     * Handles completion of all upload tasks.
     *
     * @param areAllUploadTasksCompleted Whether all upload tasks have completed
     */
    private fun onAllUploadTasksCompleted(areAllUploadTasksCompleted: Boolean) {
        Logger.log("#allUploadTasksCompleted#isCompleted = $areAllUploadTasksCompleted")
        // False values are ignored, so this path never reverts the Done state.
        if (areAllUploadTasksCompleted) {
            // Resetting visibleLive first keeps its observer from reopening the cancel dialog
            // after it is dismissed here.
            viewModel?.setVisible(false)
            cancelDialog?.dismiss()
            val allFiles = viewModel.uploadingQueueList
            val uploadFiles = viewModel.failedFilesList
            val files = viewModel.reviewFilesList

            // If every list is empty, the dialog closes and reports the posting as unsuccessful.
            // Otherwise it stays open and the action button turns into Done.
            val hasNoFiles = allFiles.isEmpty() && uploadFiles.isEmpty() && files.isEmpty()
            if (hasNoFiles) {
                finishAndDismiss(false)
            } else {
                refreshDataset()
                binding.uploadButton.text = getString(R.string.done)
                binding.primaryColor = Color.WHITE
                binding.secondaryColor = themeColors.primaryColor
                binding.contentColor = themeColors.primaryColor
                binding.uploadButton.setBackgroundResource(R.drawable.btn_background_blue_holo)
            }

            binding.settingsMenu?.visibility = View.GONE
            updateHeaderText(withAnimation = true)
        }
    }

    /**
     * Handles successful completion of a single file upload.
     *
     * @param uploadIdResponsePair TypedPair containing the upload ID of the completed file
     */
    private fun onFileUploadCompleted(uploadIdResponsePair: TypedPair<String, *>) {
        Logger.log("#fileUploadCompleted#uploadId = ${uploadIdResponsePair.getFirst()}")
        removeUploadedFile(uploadId = uploadIdResponsePair.getFirst())
    }

    /**
     * Handles upload failure for a single file.
     *
     * @param uploadIdResponsePair TypedPair containing:
     * - uploadId: Upload ID of the failed file
     * - response: Error message or response from the failed upload
     */
    private fun onFileUploadError(uploadIdResponsePair: TypedPair<String, String>) {
        Logger.log("#fileErrorLiveData#uploadId = ${uploadIdResponsePair.getFirst()}")
        showUploadError(uploadId = uploadIdResponsePair.getFirst(), response = uploadIdResponsePair.getSecond())
    }

    /**
     * Controls visibility of cancel posting confirmation dialog.
     *
     * @param cancelDialogVisible Whether cancel dialog should be visible
     */
    private fun onCancelDialogVisibilityChanged(cancelDialogVisible: Boolean) {
        if (cancelDialogVisible) {
            showCancelPostingDialog()
        } else {
            // Dismissing keeps the reference, so a later show builds a new dialog.
            cancelDialog?.dismiss()
        }
    }

    /**
     * Handles click events for the action button.
     */
    private fun onActionButtonClicked(view: View) {
        // With files, the button finishes as successful. Otherwise it only sets visibleLive, whose
        // observer opens the cancel confirmation.
        if (viewModel?.hasFiles() == true) {
            finishAndDismiss(true)
        } else {
            viewModel?.setVisible(true)
        }
    }

    /**
     * Called when files have finished processing and are ready for upload.
     *
     * @param processedFilesList List of processed files ready for upload
     */
    fun onFilesProcessed(processedFilesList: MutableList<UploadFileModel>) {
        viewModel?.setFiles(processedFilesList)
        // The header is refreshed right away, without the accessibility delay.
        updateHeaderText(withAnimation = false)
    }

    /**
     * Called when the upload queue is empty.
     * Triggers the completion process if there are no failed files.
     */
    override fun onQueueEmpty() {
        if (viewModel?.failedFilesList?.isEmpty() == true) {
            // Completion is reported as successful only when nothing failed; otherwise the dialog
            // stays open.
            finishAndDismiss(true)
        }
    }

    /**
     * Called when a user cancels an individual file upload.
     *
     * @param uploadFile The file that was cancelled
     */
    override fun onCancelUpload(uploadFile: UploadFileModel) {
        Logger.log("#onCancelUpload#uploadFile = $uploadFile")
        // The listener is told before the row is cancelled in the adapter.
        listener?.onUploadCancelled(uploadFile)
        adapter.removeUpload(uploadFile.fileUploadId)
        updateHeaderText(withAnimation = false)
    }

    /**
     * Forwards the file to [UploadManagerListener.onFileAction].
     *
     * @param uploadFile The file the action was requested for
     */
    override fun onUploadStalled(uploadFile: UploadFileModel) {
        // Only forwards the file; the dialog itself changes nothing.
        listener?.onFileAction(uploadFile)
    }

    /**
     * Called when the fragment is attached to its parent.
     * Initializes the listener for upload events.
     *
     * @param context The parent context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the hosting context. If neither implements the
        // listener, attaching fails.
        if (parentFragment is UploadManagerListener) {
            listener = parentFragment as UploadManagerListener
        } else if (context is UploadManagerListener) {
            listener = context
        } else {
            throw RuntimeException("UploadManagerListener not found!")
        }
    }

    /**
     * Creates and initializes the dialog's view hierarchy.
     *
     * @param inflater LayoutInflater to inflate the dialog's view
     * @param container Parent view that the fragment's UI will attach to
     * @param savedInstanceState Previously saved state, if any
     * @return Root view of the dialog
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's context rather than the supplied inflater.
        val localInflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's layout params are not taken from the container;
        // the window size is set in onStart.
        binding = DataBindingUtil.inflate(localInflater, R.layout.dialog_upload_manager, null, false)
        // Reads pausedLive directly because the observers are not registered yet. The result is
        // applied again when pausedLive turns true.
        applyThemeBackground()

        // Disable automatic dismissal - user must explicitly cancel or complete
        dialog?.setCancelable(false)

        binding.uploadButton.setOnClickListener { onActionButtonClicked(view = it) }

        updateHeaderText(false)
        setupProcessingDialog()
        setupRecyclerView()
        // Observers may deliver current LiveData values right away. Their handlers use adapter and
        // processingDialog, so this must run after both are set up.
        observeViewModel()
        return binding.root
    }

    /**
     * Called when the fragment is being destroyed.
     * Removes the pending runnable, if any.
     */
    override fun onDestroy() {
        super.onDestroy()
        pendingRunnable?.let { handler?.removeCallbacks(it) }
    }

    /**
     * Called when the fragment is visible and running.
     * Clears task state if an upload is in progress.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one.
        if (viewModel?.isUploadInProgress() == true) {
            viewModel.clearTaskState()
        }
    }

    /**
     * Called when the fragment becomes visible to the user.
     * Configures the dialog window properties for full-screen display.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Makes the dialog fill the screen; together with the white background, it reads
                // as a full page.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

                // Remove the dim behind the dialog
                MAMWindowManagement.clearFlags(window, WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                // Draw a white status bar background
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.WHITE
                // This assignment replaces any other system UI flags on the decor view.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // Pins the content to the top of the window.
                window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            }
        }
    }

    companion object

    /**
     * Interface for communicating upload events to the parent fragment or context.
     *
     * Implementers of this interface will receive callbacks for:
     * - Cancellation of individual file uploads
     * - Updates to the overall upload list
     * - Completion of the posting operation
     * - Actions on specific files
     * - Cancellation of the posting operation
     */
    interface UploadManagerListener {
        /**
         * Called when the user cancels an individual file upload.
         *
         * @param uploadedFile The file whose upload was cancelled
         */
        fun onUploadCancelled(uploadedFile: UploadFileModel)

        /**
         * Called when the list of files being uploaded changes.
         *
         * @param allFiles Current uploading queue
         */
        fun onUploadsUpdated(allFiles: MutableList<UploadFileModel>)

        /**
         * Called when the entire posting operation completes.
         *
         * @param isSuccessful Whether the posting operation was successful
         * @param completedCount Number of successfully uploaded files
         */
        fun onPostingFinished(isSuccessful: Boolean, completedCount: Int)

        /**
         * Called when an action is requested for a specific file.
         *
         * @param selectedFile The file that the action was requested for
         */
        fun onFileAction(selectedFile: UploadFileModel)

        /**
         * Called when the user confirms cancellation of the entire posting operation.
         */
        fun onCancelPosting()
    }
}
