package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;


/**
 * A span of time between two durations.
 */
public class DurationFilter extends FiltersModel {

    public static class Range {

        @SerializedName("From")
        RangeValue from;

        @SerializedName("To")
        RangeValue to;

        public RangeValue getFrom() {
            return from;
        }

        public RangeValue getTo() {
            return to;
        }
    }

    public static class RangeValue {

        @SerializedName("DefaultValue")
        String defaultValue;

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    @SerializedName("Range")
    Range range;

    public Range getRange() {
        return range;
    }

    /**
     * A copy with its own selection.
     */
    @Override
    public DurationFilter clone() {
        // CellFilter.clone gives the copy its own lists of values.
        return (DurationFilter) super.clone();
    }
}
