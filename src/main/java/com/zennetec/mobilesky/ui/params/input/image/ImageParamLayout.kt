/*
 * Shows an image parameter's pictures as a horizontal strip, loading each file from a FileStore
 * through Glide and opening a full-screen preview when one is tapped. Assigning paramID or
 * imageData copies both into the ImageParamController's imageValue, either refilling the value it
 * already holds or creating a new one. The adapter reads imageData, fileVault and the controller
 * from this view each time a row binds. A row's action button passes its ImageData back to the
 * controller. The controller should be set before the id and images, because assigning it later
 * does not push the current values into it.
 */
package com.zennetec.mobilesky.ui.params.input.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.GlideHelper
import databinding.ImageParamItemBinding
import app.storage.FileStore
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.ui.params.ImageParamController
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import logging.Logger

class ImageParamLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var fileVault: FileStore? = null

    var paramID: String? = null
        set(value) {
            field = value
            // If the controller is still null here, nothing is stored.
            updateParamValue()
        }

    var imageData: List<ImageParamValue.ImageData>? = null
        set(value) {
            field = value
            updateParamValue()
            // Only a non-empty list makes the view visible; a null or empty list leaves visibility
            // as it was.
            if ((value?.size ?: 0) > 0) {
                visibility = View.VISIBLE
            }
            // Every row is rebound, because the whole list may have changed.
            adapter?.notifyDataSetChanged()
        }

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = ImageAdapter()
    }

    /**
     * Read both by updateParamValue and by each bound row.
     */
    var imageParameterMediator: ImageParamController? = null

    // Copies the current param id and images into the mediator's value, creating one if it has none
    private fun updateParamValue() {
        val imageValue = imageParameterMediator?.imageValue
        // handled is the Boolean from addAll. It is null when the controller has no value, and
        // also when imageData is null; in that case the existing value has already been cleared
        // and is then replaced by a new one that holds only the id.
        val handled = if (imageValue != null) {
            imageValue.paramId = paramID
            imageValue.imageData.clear()
            imageData?.let { imageValue.imageData.addAll(it) }
        } else null

        if (handled == null) {
            // The images go into a new ArrayList, so the value holds its own list.
            imageParameterMediator?.imageValue = ImageParamValue(paramID).also { value ->
                imageData?.let { value.setImagesData(ArrayList(it)) }
            }
        }
    }

    private class ImageViewHolder(private val binding: ImageParamItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            imageData: ImageParamValue.ImageData,
            fileVault: FileStore?,
            imageParameterMediator: ImageParamController?
        ) {
            // No vault gives a null source for Glide. An error opening the file is logged and also
            // gives a null source.
            val source = try {
                if (fileVault != null) {
                    fileVault.openSubStore(imageData.fileKey)
                } else null
            } catch (e: Exception) {
                Logger.e(e)
                null
            }

            GlideHelper.with(binding.root.context)
                .load(source)
                .into(binding.imageView)
            // A tap resolves the file's path. If resolving throws, the error is logged and no
            // preview opens; with no vault, a null path is passed on.
            binding.imageView.setOnClickListener { v ->
                v.context.apply {
                    PreviewMediaActivity.startWithPath(
                        this,
                        try {
                            if (fileVault != null) {
                                fileVault.resolve(imageData.fileKey)
                            } else null
                        } catch (e: Exception) {
                            Logger.e(e)
                            return@setOnClickListener
                        }?.absolutePath,
                        PreviewMediaActivity.MediaType.IMAGE
                    )
                }
            }
            binding.imageContainer.contentDescription = imageData.uniqueId
            // The controller decides what to do with the tapped item.
            binding.actionButton.setOnClickListener { v ->
                imageParameterMediator?.onImageData(imageData)
            }
        }
    }

    /**
     * An inner class, so it can read the outer view's imageData, fileVault and controller.
     */
    private inner class ImageAdapter : RecyclerView.Adapter<ImageViewHolder?>() {

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // When imageData is null, getItemCount is 0, so no rows bind.
            imageData?.let {
                holder.bind(it[position], fileVault, imageParameterMediator)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            // The inflated row is not attached to the parent here, because RecyclerView adds it
            // itself.
            return ImageViewHolder(ImageParamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return imageData?.size ?: 0
        }
    }
}
