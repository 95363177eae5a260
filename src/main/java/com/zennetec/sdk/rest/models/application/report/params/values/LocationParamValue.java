/*
 * Stores a location param value as a pair of longitude and latitude strings under the LOCATION
 * type tag, and the nested Location is the JSON shape of that value. Its equality lets whole
 * ParamValues compare by coordinates.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A place, as longitude and latitude text.
 */
public class LocationParamValue extends ParamValue<LocationParamValue.Location> {

    /**
     * The type is fixed to LOCATION, which is the tag that maps back to this class when JSON is
     * read.
     */
    public LocationParamValue(String id, Location location) {
        super(id, ParamValueType.LOCATION, location);
    }

    public Location getLocation() {
        return value;
    }

    public static class Location {

        @SerializedName("Longitude")
        private final String longitude;

        @SerializedName("Latitude")
        private final String latitude;

        public Location(String longitude, String latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Both coordinates are compared as text, so "1.0" and "1.00" differ, while two nulls
            // match.
            Location location = (Location) o;
            return Objects.equals(longitude, location.longitude) && Objects.equals(latitude, location.latitude);
        }

        @Override
        public int hashCode() {
            return Objects.hash(longitude, latitude);
        }
    }
}
