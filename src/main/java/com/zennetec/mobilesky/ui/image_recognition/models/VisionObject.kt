package com.zennetec.mobilesky.ui.image_recognition.models

/**
 * This class is part of the models required to send a request to the cloud Vision API and a response.
 *
 * */
data class VisionObject(val name: String?, val score: Float?)
