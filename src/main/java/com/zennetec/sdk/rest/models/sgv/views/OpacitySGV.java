package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

/**
 * A background that only makes its view partly transparent: opacity is an alpha from 0 to 255.
 */
public class OpacitySGV extends SGVModel {

    @SerializedName("Opacity")
    private int opacity = 255;

    public int getOpacity() {
        return opacity;
    }
}
