package com.zennetec.mobilesky.ui.image_recognition.models

/**
 * This class is part of the models required to send a request to the cloud Vision API and a response.
 *
 * @param base64Image base64 Bitmap
 */
class VisionRequest(base64Image: String) {
    @Suppress("Unused")
    val image: Map<String,String>
    @Suppress("Unused")
    val features: Map<String, String>

    init {
        image = mapOf("content" to base64Image)
        // Only object localization is requested, so results arrive under
        // localizedObjectAnnotations, which VisionResponse maps to objects.
        features = mapOf("type" to "OBJECT_LOCALIZATION")
    }
}
