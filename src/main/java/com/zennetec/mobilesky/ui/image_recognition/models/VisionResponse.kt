package com.zennetec.mobilesky.ui.image_recognition.models

import com.google.gson.annotations.SerializedName

/**
 * This class is part of the models required to send a request to the cloud Vision API and a response.
 */
data class VisionResponse(
    @Suppress("Unused") @SerializedName("localizedObjectAnnotations")
    val objects: List<VisionObject>?
)
