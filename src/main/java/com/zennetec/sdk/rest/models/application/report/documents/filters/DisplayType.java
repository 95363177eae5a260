/*
 * Maps the server's display type strings onto the FiltersModel subclass that holds such a filter;
 * LIST and REFERENCE_LIST_FILTER share ListFilter.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * How a server filter is shown; each names the class it is read into.
 */
public enum DisplayType {
    @SerializedName("text")
    TEXT(TextFilter.class),
    @SerializedName("boolean")
    BOOLEAN(BooleanFilter.class),
    @SerializedName("box")
    BOX(BoxFilter.class),
    @SerializedName("slider")
    SLIDER(SliderFilter.class),
    @SerializedName("date")
    DATE(DateFilter.class),
    @SerializedName("duration")
    DURATION(DurationFilter.class),
    @SerializedName("list")
    LIST(ListFilter.class),
    @SerializedName("reference_list")
    REFERENCE_LIST_FILTER(ListFilter.class),
    /**
     * Falls back to the base FiltersModel. It has no SerializedName, so Gson reads and writes it
     * under its own constant name.
     */
    UNKNOWN(FiltersModel.class);

    private final Class<? extends FiltersModel> classOf;

    DisplayType(Class<? extends FiltersModel> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends FiltersModel> getClassOf() {
        return classOf;
    }
}
