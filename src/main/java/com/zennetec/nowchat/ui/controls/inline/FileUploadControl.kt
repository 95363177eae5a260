package com.zennetec.nowchat.ui.controls.inline

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import androidx.compose.ui.platform.ComposeView

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.models.FileUploadActionType
import com.zennetec.nowchat.network.PermissionHelper
import com.zennetec.nowchat.repo.FileOperationRepo
import com.zennetec.nowchat.repo.FileUploadActionRepo
import com.zennetec.nowchat.repo.FileUploadUIActionRepo
import com.zennetec.nowchat.repo.NowChatOperationRepo
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.ControlRequestCodes
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration
import com.zennetec.nowchat.utilities.PhotoUtils

import java.io.File
import java.io.IOException

/**
 * Class to handle sending files as well as taking a picture through the camera.
 */
class FileUploadControl(
    interactionHandler: UIInteractionHandler,
    private val permissionHelper: PermissionHelper,
    private val fileUploadActionRepo: FileUploadActionRepo,
    private val fileUploadUIActionRepo: FileUploadUIActionRepo,
    private val fileRepo: FileOperationRepo,
    private val nowChatOperationRepo: NowChatOperationRepo
) : SingleSelectInlineControl(interactionHandler) {

    private lateinit var viewModel: SelectOptionViewModel

    /**
     * Written just before the camera is launched and read later in handleFile; it stays empty
     * until a camera capture has started, and later picks do not reset it.
     */
    private var currentPhotoPath: String = "" //Full Photo Path
    private val IMAGE_TAG = "IMAGE"
    private val FILE_TAG = "FILE"

    /**
     * CATEGORY_OPENABLE limits results to URIs that can be opened as a stream; both Intents are
     * built once and reused for every launch.
     */
    private val selectImageIntent: Intent = Intent(Intent.ACTION_GET_CONTENT).also {
        it.addCategory(Intent.CATEGORY_OPENABLE)
        it.type = "image/*"
    }

    /**
     * Any MIME type is accepted here, unlike the image picker.
     */
    private val selectFileIntent: Intent = Intent(Intent.ACTION_GET_CONTENT).also {
        it.addCategory(Intent.CATEGORY_OPENABLE)
        it.type = "*/*"
    }

    private fun handleFile(uri: Uri, fromLiveAgentChat: Boolean) {

        val fileName = fileRepo.requestFileName(uri)

        if(fileName != null) {
            if(fromLiveAgentChat) {
                interactionHandler.handleLiveAgentFileUpload(Option(fileName, uri.toString()))
            } else {
                interactionHandler.handleInlineViewModel(
                    viewModel,
                    Option(fileName, uri.toString())
                )
            }
        } else {
            // Without a file name nothing is sent to either handler.
            fileUploadUIActionRepo.showFileNameError()
        }
    }

    /*
     * captureImageFromCamera
     * Launch camera intent to capture a new image from the device camera.
     *
     * @param fromLiveAgentChat whether the request comes from the AgentChat view.
     */
    fun captureImageFromCamera(fromLiveAgentChat: Boolean = false) {

        fun dispatchTakePictureIntent(fromLiveAgentChat: Boolean) {

            // Taking pictures may be blocked by policy; the user gets a Snackbar explaining why
            if(nowChatOperationRepo.requestIsPhotoCollectionBlocked()) {
                fileUploadUIActionRepo.showActionBlockedByPolicySnackBar()
                return
            }

            // Create the File where the photo should go
            var photoFile: File? = try {
                fileRepo.requestImageFile()
            } catch (ex: IOException) {
                NowChatLog.e("$IMAGE_TAG: Can't create image file: ${ex.message}")
                // On failure no action is set, so the camera never opens and only the log records
                // it.
                return
            }

            // Continue only if the File was successfully created
            photoFile?.also {

                // Kept in a field because the result callback only carries request and result
                // codes, not the file.
                currentPhotoPath = it.absolutePath

                // The camera writes to this URI through EXTRA_OUTPUT, and the same URI is handed
                // to handleFile, so the result Intent's data is never read.
                val photoURI: Uri = fileRepo.requestFileUri(it)

                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {

                    // Tell the camera where the output should be written.
                    putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                }

                val openCamera = FileUploadActionType.OpenCamera(
                    takePictureIntent,
                    ControlRequestCodes.REQUEST_IMAGE_CAPTURE.value,
                    { requestCode, resultCode, _ ->
                        if (requestCode != ControlRequestCodes.REQUEST_IMAGE_CAPTURE.value) return@OpenCamera

                        // Only RESULT_CANCELED counts as cancel; any other result code goes on to
                        // handleFile.
                        if (resultCode == Activity.RESULT_CANCELED) {
                            NowChatLog.e("$IMAGE_TAG: cancelled")
                        } else {
                            // Rotation applies only to the file this capture wrote.
                            PhotoUtils.getRightAngleImage(it.absolutePath)
                            handleFile(photoURI,fromLiveAgentChat)
                        }
                    }
                )

                fileUploadActionRepo.setAction(openCamera)
            }
        }

        if (permissionHelper.isPermissionGranted(Manifest.permission.CAMERA)) {

            dispatchTakePictureIntent(fromLiveAgentChat)
        } else {

            val requestCameraPermissionIntent = permissionHelper.getPermissionRequestIntent(
                listOf(Manifest.permission.CAMERA),
                false
            )

            // The permission request reuses the OpenCamera action with its own request code, and
            // this callback does not check the request code.
            fileUploadActionRepo.setAction(
                FileUploadActionType.OpenCamera(
                    requestCameraPermissionIntent,
                    ControlRequestCodes.PERMISSIONS_REQUEST_CAMERA.value ,
                    { _, resultCode, data ->

                        val permissions = data?.getIntArrayExtra("grantResults")

                        // Only CAMERA is requested, so exactly one grant result must be present
                        // and granted; a null data Intent or a missing array counts as denial.
                        if (resultCode == Activity.RESULT_OK && permissions?.size == 1 && permissions[0] == PackageManager.PERMISSION_GRANTED) {
                            dispatchTakePictureIntent(fromLiveAgentChat)
                        } else {
                            NowChatLog.e("$IMAGE_TAG: Permission to take photo denied on cancelled!")
                        }
                    }
                )
            )
        }
    }

    /*
     * chooseFileFromStorage
     * Launches document picker to allow the user to pick a file from the storage system.
     *
     * @param fromLiveAgentChat whether the request comes from the AgentChat view.
     */
    fun chooseFileFromStorage(fromLiveAgentChat: Boolean = false) {

        // File collection may be blocked by policy; the user gets a Snackbar explaining why
        if(nowChatOperationRepo.requestIsFileCollectionBlocked()) {
            fileUploadUIActionRepo.showActionBlockedByPolicySnackBar()
            return
        }

        // Let the user choose a file
        val openFile = FileUploadActionType.AttachFile(
            selectFileIntent,
            ControlRequestCodes.REQUEST_FILE_SELECTION.value,
            {requestCode: Int, resultCode: Int, data: Intent? ->
                if (requestCode != ControlRequestCodes.REQUEST_FILE_SELECTION.value) return@AttachFile

                if (resultCode == Activity.RESULT_CANCELED) {
                    NowChatLog.e("$FILE_TAG: cancelled")
                } else {
                    // A result with no data URI becomes Uri.EMPTY and still goes to handleFile,
                    // where the name lookup decides.
                    val selectionUri = data?.data ?: Uri.EMPTY
                    handleFile(selectionUri,fromLiveAgentChat)
                }

            }
        )

        fileUploadActionRepo.setAction(openFile)
    }

    /*
    * chooseImageFromStorage
    * Launches picture picker to allow the user to pick a picture from the storage system.
    *
    * @param fromLiveAgentChat whether the request comes from the AgentChat view.
    */
    fun chooseImageFromStorage(fromLiveAgentChat: Boolean = false) {

        // Gallery collection may be blocked by policy; the user gets a Snackbar explaining why
        if(nowChatOperationRepo.requestIsGalleryCollectionBlocked()) {
            fileUploadUIActionRepo.showActionBlockedByPolicySnackBar()
            return
        }

        // Let the user choose an image
        val openLibrary = FileUploadActionType.OpenLibrary(
            selectImageIntent,
            ControlRequestCodes.REQUEST_IMAGE_SELECTION.value ,
            { requestCode, resultCode, data ->
                if (requestCode != ControlRequestCodes.REQUEST_IMAGE_SELECTION.value) return@OpenLibrary

                if (resultCode == Activity.RESULT_CANCELED) {
                    NowChatLog.e("$IMAGE_TAG: cancelled")
                } else {
                    val selectionUri = data?.data ?: Uri.EMPTY
                    handleFile(selectionUri,fromLiveAgentChat)
                }

            }
        )

        fileUploadActionRepo.setAction(openLibrary)

    }

    private val itemViewType = R.layout.inline_control_single_select_item_cell

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): ListSelectViewHolder {

        return ListSelectViewHolder(inlineControlContainerBinding, composeView, this)
    }

    override fun getViewConfig(viewModel: SelectOptionViewModel): ImageInputSelectionConfig {

        // viewModel is lateinit and handleFile reads it outside live agent chat, so this must run
        // before such a result arrives, or the access throws.
        this.viewModel = viewModel

        return ImageInputSelectionConfig(viewModel)
    }

    inner class ImageInputSelectionConfig(viewModel: SelectOptionViewModel) :
        SelectionConfiguration(
            SelectionConfiguration.SelectionType.SINGLE,
            viewModel.message,
            viewModel.options,
            itemViewType
        ) {
        override fun itemSelected(view: View, item: Option<*>) {
            // Any option value not listed here throws.
            when (item.value) {
                // Calls from the option list use the default fromLiveAgentChat = false, so results
                // go to handleInlineViewModel.
                ImageInputOptions.IMAGE_FROM_CAMERA -> captureImageFromCamera()
                ImageInputOptions.IMAGE_FROM_STORAGE -> chooseImageFromStorage()
                ImageInputOptions.FILE_FROM_STORAGE -> chooseFileFromStorage()
                else -> throw Exception("Unknown image input option: ${item.value}")
            }
        }
    }
}
