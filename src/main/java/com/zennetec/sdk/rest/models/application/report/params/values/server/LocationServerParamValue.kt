/*
 * Builds the server form of a location param. The source's encryption table, field and context are
 * passed through to the superclass. A set location becomes a one-element list of Location.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Location param value with its encryption details; the value is null when no location is set.
 */
internal class LocationServerParamValue(locationParamValue: LocationParamValue) :
    ServerParamValue<List<LocationServerParamValue.Location>>(
        locationParamValue.id,
        ParamType.LOCATION,
        locationParamValue.encryptionTable,
        locationParamValue.encryptionField,
        locationParamValue.encryptionContext,
        locationParamValue.location?.let{ location-> mutableListOf(Location(location.longitude, location.latitude)) }
    ) {

    // Uses the same Longitude and Latitude JSON keys as the legacy Location. The modelizer
    // deserializes LOCATION values into this class.
    class Location(
        @SerializedName("Longitude") internal var longitude: String,
        @SerializedName("Latitude") internal var latitude: String
    ) : Serializable
}
