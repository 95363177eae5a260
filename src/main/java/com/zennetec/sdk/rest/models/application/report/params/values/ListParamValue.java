/*
 * Holds the items chosen from a param list as a LIST value, or another type given by a subclass
 * through the protected constructor. It can report the server's default item id, and it prints the
 * chosen titles.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items chosen from a param list.
 */
public class ListParamValue extends ParamValue<List<ParamListItem>> {

    /**
     * Filled only from JSON; no constructor here sets it.
     */
    @SerializedName("DefaultValueId")
    protected String defaultValueId;

    public ListParamValue(String id, List<? extends ParamListItem> items) {
        this(id, ParamValueType.LIST, items);
    }

    protected ListParamValue(String id, ParamValueType type, List<? extends ParamListItem> items) {
        // The caller's list is copied, so later changes to it do not reach this value; null
        // becomes an empty list.
        super(id, type, items != null ? new ArrayList<>(items) : new ArrayList<>());
    }

    /**
     * The id of the item the server chose by default, or null.
     */
    public String getDefaultValueId() {
        return defaultValueId;
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }

    @Override
    public ListParamValue clone() {
        ListParamValue clone = (ListParamValue) super.clone();
        // The copy gets its own list, so adding or removing items on it leaves the original alone;
        // the items themselves are shared.
        clone.value = value != null ? new ArrayList<>(value) : null;
        return clone;
    }

    /**
     * The titles of the chosen items, comma separated.
     */
    @Override
    public String toString() {
        // For items titled "A" and "B" the result is "A, B"; with no items or a null list it is
        // "".
        StringBuilder builder = new StringBuilder();
        if (value != null) {
            for (ParamListItem item : value) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(item.getTitle());
            }
        }
        return builder.toString();
    }
}
