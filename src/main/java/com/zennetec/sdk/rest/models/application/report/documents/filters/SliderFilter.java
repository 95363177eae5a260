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
     * The left selected value as a number.
     */
    public float getValue() {
        return getValue(true);
    }

    /**
     * The left (or right) selected value as a number; min (or max) when none is selected or it is
     * not a number.
     */
    public float getValue(boolean isLeft) {
        String value = getSelectedItemPosition(isLeft ? 0 : 1);
        float bound = isLeft ? min : max;
        if (value == null) {
            return bound;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return bound;
        }
    }

    /**
     * The step settings of the slider.
     */
    public Range getRange() {
        return new Range(sliderStepSize);
    }

    /**
     * How far one step of the slider moves.
     */
    public static class Range {

        private final double sliderStepSize;

        Range(double sliderStepSize) {
            this.sliderStepSize = sliderStepSize;
        }

        public double getSliderStepSize() {
            return sliderStepSize;
        }
    }
}
