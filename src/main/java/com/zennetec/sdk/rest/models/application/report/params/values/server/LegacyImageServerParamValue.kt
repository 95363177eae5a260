/*
 * Turns an image param value into a list of ImageData records for the server. For each image it
 * opens that image's entry in the FileStore by its file key, reads the bytes and stores them
 * Base64-encoded along with the key and content type. The list is built in init because the
 * superclass is given only the id and type.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import android.util.Base64
import kotlin.io.readBytes
import logging.Logger
import app.storage.FileStore
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import com.google.gson.annotations.SerializedName
import java.io.IOException

/**
 * Image param value with each stored image sent Base64-encoded.
 * Images that cannot be read are logged and skipped.
 */
internal class LegacyImageServerParamValue(imageParamValue: ImageParamValue, fileVault: FileStore) :
    ServerParamValue<ArrayList<LegacyImageServerParamValue.ImageData>>(
        imageParamValue.id, ParamType.IMAGE
    ) {

    init {
        val list = ArrayList<ImageData>()
        for (image in imageParamValue.getImageData()) {
            // The same file key opens the stored bytes and is sent as the filename.
            val file = fileVault.openSubStore(image.getFileKey())
            try {
                // Base64.DEFAULT wraps the output with line breaks, so the string is multi-line
                // for larger images.
                val b64 = Base64.encodeToString(file.readBytes(), Base64.DEFAULT)
                list.add(ImageData(image.getFileKey(), image.getContentType(), b64))
            } catch (e: IOException) {
                Logger.e(e)
            }
        }
        // Assigned once after the loop, so if every image fails the value is an empty list, not
        // null.
        value = list
    }

    /**
     * The SerializedName annotations give the JSON keys Filename, ContentType and Base64Image.
     */
    class ImageData(
        @SerializedName("Filename") internal var filename: String,
        @SerializedName("ContentType") internal var contentType: String,
        @SerializedName("Base64Image") internal var base64Image: String
    )
}
