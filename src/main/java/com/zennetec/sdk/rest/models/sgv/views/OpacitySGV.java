package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

/**
 * A background that only makes its view partly transparent.
 */
public class OpacitySGV extends SGVModel {

    @SerializedName("Opacity")
    private float opacity = 1f;

    public float getOpacity() {
        return opacity;
    }
}
