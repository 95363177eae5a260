/*
 * Sends a location param as one Location object, not as a list. It carries no encryption details.
 * The coordinates are read from the source param and handed to the superclass constructor as its
 * value.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Location param value sent to the server as a single location.
 */
internal class LegacyLocationServerParamValue(locationParamValue: LocationParamValue) :
    ServerParamValue<LegacyLocationServerParamValue.Location>(
        locationParamValue.id,
        ParamType.LOCATION,
        Location(locationParamValue.getLocation().longitude, locationParamValue.getLocation().latitude)
    ) {

    /**
     * The arguments are longitude first, then latitude, which is the order in which the
     * constructor call above passes them.
     */
    class Location(longitude: String, latitude: String) : Serializable {
        @SerializedName("Longitude")
        internal var longitude: String

        @SerializedName("Latitude")
        internal var latitude: String

        /**
         * The properties have no initializers, so this block must assign both before the object is
         * used.
         */
        init {
            this.longitude = longitude
            this.latitude = latitude
        }
    }
}
