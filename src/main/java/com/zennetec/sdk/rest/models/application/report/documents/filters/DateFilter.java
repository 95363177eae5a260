package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A date, or span of dates, held as epoch milliseconds in the selected values.
 */
public class DateFilter extends RangeFilter {

    @SerializedName("IsRange")
    boolean isRange;

    public boolean isRange() {
        return isRange;
    }

    /**
     * The selected values that are numbers, as epoch milliseconds.
     */
    public List<Long> getSelectedDateInLong() {
        List<Long> dates = new ArrayList<>();
        for (Pair<String, String> value : getSelectedValues()) {
            try {
                dates.add(Long.parseLong(value.getFirst()));
            } catch (NumberFormatException ignored) {
                // not a date value
            }
        }
        return dates;
    }
}
