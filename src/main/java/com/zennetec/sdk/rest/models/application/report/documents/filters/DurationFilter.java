package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A span of time between two durations.
 */
public class DurationFilter extends FiltersModel implements Cloneable {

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
        try {
            DurationFilter clone = (DurationFilter) super.clone();
            clone.selectedValues = new ArrayList<>(getSelectedValues());
            clone.allValues = new ArrayList<>(getAllValues());
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
