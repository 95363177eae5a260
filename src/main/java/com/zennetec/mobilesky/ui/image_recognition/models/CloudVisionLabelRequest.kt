package com.zennetec.mobilesky.ui.image_recognition.models

/**
 * This class is part of the models required to send a request to the cloud Vision API and a response.
 *
 * @param base64Image base64 Bitmap
 */
class CloudVisionLabelRequest(base64Image: String) {

    @Suppress("Unused")
    val requests: List<VisionRequest>

    init {
        // The list always holds exactly one request, so one image is annotated per call.
        requests = listOf(VisionRequest(base64Image))
    }
}
