/*
 * Data-binding adapters for a parameter's attachments: the icon or image preview, the name or
 * count, the total size and the click actions. A Java caller sees these functions on a class named
 * AttachedFileBinder. Most list adapters here branch on the list size. With one file they show
 * that file. With zero files they leave the view unchanged. With more than one they show a generic
 * state and leave opening the modal to the container's click. bindFileIcon picks an image preview,
 * a video icon or a generic icon from the content type. The file is resolved to a path only when
 * the view is clicked, and that path opens PreviewMediaActivity.
 */
@file:JvmName("AttachedFileBinder")

package app.attachment

import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.account.GlideHelper
import app.di.ParameterViewModel
import app.storage.FileStore
import app.theme.ThemeColors
import app.util.bytes.formatBytes
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import logging.Logger
import java.io.FileNotFoundException

/**
 * Icon for a single row in the modal list, where each row holds exactly one file.
 */
@BindingAdapter("modalAttachedFile", "modalFileVault")
fun bindModalAttachedFile(imageView: AppCompatImageView, attachedFile: AttachedFile, fileVault: FileStore) {
    bindFileIcon(attachedFile, fileVault, imageView)
}

@BindingAdapter("fileList", "fileVault")
fun bindFileList(imageView: AppCompatImageView, fileList: List<AttachedFile>?, fileVault: FileStore) {
    // A null list counts as empty. When the list is empty, the image and listener stay as they
    // were last set on this view.
    when ((fileList ?: emptyList()).size) {
        1 -> {
            val attachedFile = fileList?.singleOrNull()
            if (attachedFile != null) {
                bindFileIcon(attachedFile, fileVault, imageView)
                imageView.contentDescription = imageView.context.getString(R.string.action_preview)
            }
        }
        0 -> {
            // no files: leave the view unchanged
        }
        else -> {
            // Several files show one generic icon with no click of its own. bindParameterInput
            // makes the surrounding row open the modal instead.
            imageView.setImageResource(R.drawable.ic_general_file)
            imageView.setOnClickListener(null)
        }
    }
}

@BindingAdapter("fileAttachedText")
fun bindFileAttachedText(textView: TextView, fileList: List<AttachedFile>?) {
    // With one file, the text is its file key. With more than one, the text is a count message.
    when ((fileList ?: emptyList()).size) {
        1 -> {
            val attachedFile = fileList?.singleOrNull()
            textView.text = attachedFile?.getFileKey()
        }
        0 -> {
            // no files: leave the view unchanged
        }
        else -> {
            // The count goes in as a string. For example, 3 files fill file_attached with "3".
            textView.text = textView.context.getString(R.string.file_attached, fileList?.size.toString())
        }
    }
}

@BindingAdapter("parameterViewModel", "fileList", "attachItemName", "themeColors")
fun bindParameterAttachments(imageView: AppCompatImageView, viewModel: ParameterViewModel, fileList: List<AttachedFile>?, attachItemName: String, themeColors: ThemeColors?) {
    // With one file, the icon becomes a delete button. With more than one, it becomes an arrow
    // into the modal.
    when ((fileList ?: emptyList()).size) {
        1 -> {
            imageView.setImageResource(R.drawable.ic_delete_bin)
            // Uses the theme's primary color when themeColors is given. Otherwise it falls back to
            // the primary_color resource.
            val color = themeColors?.getPrimaryColor() ?: ContextCompat.getColor(imageView.context, com.zennetec.nowchat.R.color.primary_color)
            imageView.setImageTintList(ColorStateList.valueOf(color))
            // The click uses the list captured at bind time. It sets the item name before calling
            // removeAttachedFile, so the view model already holds this input's name when the
            // removal runs.
            imageView.setOnClickListener {
                fileList?.singleOrNull()?.let {
                    viewModel.setAttachItemName(attachItemName)
                    viewModel.removeAttachedFile(it)
                }
            }
            imageView.contentDescription = imageView.context.getString(R.string.delete_item)
        }
        0 -> {
            // no files: leave the view unchanged
        }
        else -> {
            imageView.setImageResource(R.drawable.ic_navigation_arrow)
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(imageView.context, R.color.neutral_9)))
            // The arrow clears its own listener. This leaves the click to the container set up in
            // bindParameterInput.
            imageView.setOnClickListener(null)
        }
    }
}

@BindingAdapter("fileSizeText")
fun bindFileSizeText(textView: TextView, fileList: List<AttachedFile>?) {
    // Adds up the sizes of all files. A null or empty list gives 0. For example, sizes of 1024 and
    // 2048 give 3072, which formatBytes then formats.
    val fileSize = fileList?.map { attachedFile ->
        attachedFile.getFileSize()
    }?.sum() ?: 0L

    textView.text = formatBytes(fileSize)
}

@BindingAdapter("modalFileSizeText")
fun bindModalFileSizeText(textView: TextView, fileSize: Long) {
    textView.text = formatBytes(fileSize)
}

@BindingAdapter("parameterViewModel", "fileList", "input")
fun bindParameterInput(constraintLayout: ConstraintLayout, viewModel: ParameterViewModel, fileList: List<AttachedFile>?, input: Input) {
    // Only more than one file makes the row clickable. The click stores this input's name, which
    // AttachmentModalFragment later reads with getAttachItemName to choose the list it shows.
    val files = fileList?.size ?: 0
    if (files > 1) {
        constraintLayout.setOnClickListener {
            viewModel.setAttachItemName(input.getName())
            viewModel.openAttachmentModal()
        }
    } else {
        constraintLayout.setOnClickListener(null)
    }
}

/**
 * The stream is opened before anything changes on the view. If openSubStore throws
 * FileNotFoundException, the error is logged and the previous image and listener stay in place.
 */
private fun loadImagePreview(fileKey: String, fileVault: FileStore, imageView: AppCompatImageView) {
    try {
        val inputStream = fileVault.openSubStore(fileKey)

        // Clears any tint left from a video or delete icon on a recycled view, so the photo shows
        // in its own colors.
        imageView.setImageTintList(null)
        GlideHelper.with(imageView.context)
                .load(inputStream)
                .into(imageView)

        imageView.setOnClickListener {
            try {
                // The path is resolved again at click time. A missing file at that point is only
                // logged, and no activity starts.
                val fileName = fileVault.resolve(fileKey)
                PreviewMediaActivity.startWithPath(imageView.context, fileName.absolutePath,
                        PreviewMediaActivity.MediaType.IMAGE)
            } catch (fnf: FileNotFoundException) {
                Logger.e(fnf)
            }
        }
    } catch (fnf: FileNotFoundException) {
        Logger.e(fnf)
    }
}

private fun showGenericFileIcon(imageView: AppCompatImageView) {
    imageView.setImageResource(R.drawable.ic_general_file)
    imageView.setOnClickListener(null)
}

private fun bindFileIcon(attachedFile: AttachedFile, fileVault: FileStore, imageView: AppCompatImageView) {
    // A null type gets the generic icon. Any type starting with "image", in any case, gets a
    // preview, so "IMAGE/PNG" also counts. Only the exact string "video/mp4" gets the video icon,
    // so "video/webm" falls through to the generic icon.
    val contentType = attachedFile.getContentType()
    if (null == contentType) {
        showGenericFileIcon(imageView)
    } else {
        if (contentType.startsWith("image", ignoreCase = true)) {
            loadImagePreview(attachedFile.getFileKey(), fileVault, imageView)
        } else if (contentType == "video/mp4") {
            showVideoThumbnail(attachedFile.getFileKey(), fileVault, imageView)
        } else {
            showGenericFileIcon(imageView)
        }
    }
}

/**
 * Shows a fixed video icon tinted oslo_gray and reads no file until the click. The stored file is
 * resolved only when the preview opens.
 */
private fun showVideoThumbnail(fileKey: String, fileVault: FileStore, imageView: AppCompatImageView) {
    try {
        imageView.setImageResource(R.drawable.ic_video)
        imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(imageView.context, com.zennetec.nowchat.R.color.oslo_gray)))
        imageView.setOnClickListener {
            try {
                val fileName = fileVault.resolve(fileKey)
                PreviewMediaActivity.startWithPath(imageView.context, fileName.absolutePath,
                        PreviewMediaActivity.MediaType.VIDEO)
            } catch (fnf: FileNotFoundException) {
                Logger.e(fnf)
            }
        }
    } catch (fnf: FileNotFoundException) {
        Logger.e(fnf)
    }
}
