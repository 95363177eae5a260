package com.zennetec.mobilesky.ui.image_recognition.models

/**
 * This class is part of the models required to send a request to the cloud Vision API and a response.
 *
 */
data class CloudVisionLabelResponse(@Suppress("Unused") private val responses: List<VisionResponse>?) {
    fun getObjects(): List<VisionObject> {
        // Only the first response is read; a null or empty list gives no objects.
        return responses?.firstOrNull()?.objects ?: emptyList()
    }
}
