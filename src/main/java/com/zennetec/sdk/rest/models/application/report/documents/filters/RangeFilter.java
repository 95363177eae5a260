/*
 * Holds the left and right positions of a span picker as floats read from LeftProgress and
 * RightProgress; both default to 0.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * A filter choosing a span between two values.
 */
public abstract class RangeFilter extends FiltersModel {

    @SerializedName("LeftProgress")
    float leftProgress;

    @SerializedName("RightProgress")
    float rightProgress;

    public float getLeftProgress() {
        return leftProgress;
    }

    /**
     * Stores any value as given; nothing keeps left at or below right.
     */
    public void setLeftProgress(float leftProgress) {
        this.leftProgress = leftProgress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    public void setRightProgress(float rightProgress) {
        this.rightProgress = rightProgress;
    }
}
