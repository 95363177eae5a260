/*
 * Gson reads an image view's scaling, "fill" or "fit", and its face-focus flag. getScaling returns
 * null when Scaling is missing or holds any other word, and isFocusOnFaces is false when its key
 * is missing.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

/**
 * An image view and how its image fills it.
 */
public class ImageSGVModel extends SGVModel {

    public enum Scaling {
        @SerializedName("fill")
        FILL,
        @SerializedName("fit")
        FIT
    }

    @SerializedName("Scaling")
    private Scaling scaling;

    @SerializedName("FocusOnFaces")
    private boolean focusOnFaces;

    public Scaling getScaling() {
        return scaling;
    }

    public boolean isFocusOnFaces() {
        return focusOnFaces;
    }
}
