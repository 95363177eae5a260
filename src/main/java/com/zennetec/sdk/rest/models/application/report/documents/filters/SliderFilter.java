package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * A range picked on a slider between min and max.
 */
public class SliderFilter extends RangeFilter {

    @SerializedName("Min")
    float min;

    @SerializedName("Max")
    float max;

    @SerializedName("StepSize")
    float sliderStepSize = 1f;

    @SerializedName("IndicatorTextDecimalFormat")
    String indicatorTextDecimalFormat;

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getSliderStepSize() {
        return sliderStepSize;
    }

    public String getIndicatorTextDecimalFormat() {
        return indicatorTextDecimalFormat;
    }

    /**
     * The first selected value, or null.
     */
    public String getValue() {
        return getSelectedItemPosition(0);
    }
}
