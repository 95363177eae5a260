/*
 * Holds the place a location action shows on a map, read by Gson from the "Location" key; null
 * when absent.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Location;

/**
 * Shows a place on a map.
 */
public class LocationActionModel extends BaseActionModel {

    @SerializedName("Location")
    private Location location;

    public Location getLocation() {
        return location;
    }
}
