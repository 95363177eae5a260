package com.zennetec.sdk.rest.models.custom_map

import com.google.gson.annotations.SerializedName

/**
 * Who draws a custom map.
 */
enum class MapProvider {
    @SerializedName("servicenow")
    ServiceNow,
    @SerializedName("dalrorix")
    DalroRix
}
