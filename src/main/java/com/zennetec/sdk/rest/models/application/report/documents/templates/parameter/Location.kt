package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * The device's place as a variable value; longitude comes first.
 */
data class Location(
    @SerializedName("Longitude") val longitude: String,
    @SerializedName("Latitude") val latitude: String
)
