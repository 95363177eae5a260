package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

/**
 * The filters and sortings a document starts with, as the server sends them, or the filters
 * picked on the filter screen.
 */
@Parcel
public class ListParamFilterValue extends ParamValue<List<ListParamFilterValue.FilterConditions>> {

    @SerializedName("Sorting")
    ArrayList<ItemSortings> sortingValue;

    public ListParamFilterValue() {
        super(null, ParamValueType.LIST_FILTER, null);
    }

    /**
     * The values picked on the filter screen, under the id of the list's filters: one condition per
     * filter with a selection (the selected values' ids, operator "IN"); a sort is not among them.
     */
    public ListParamFilterValue(String id, List<? extends CellFilter> filters) {
        super(id, ParamValueType.LIST_FILTER, new ArrayList<>());
        for (CellFilter filter : filters) {
            if (!(filter instanceof ItemSorting) && filter.isSelected()) {
                Operations operation = new Operations();
                operation.operator = "IN";
                operation.value = new ArrayList<>();
                for (Pair<String, String> selected : filter.getSelectedValues()) {
                    operation.value.add(new JsonPrimitive(selected.getSecond()));
                }
                FilterConditions conditions = new FilterConditions();
                conditions.id = filter.getId();
                conditions.operations = Collections.singletonList(operation);
                value.add(conditions);
            }
        }
    }

    @Override
    public List<FilterConditions> getFilterValue() {
        return value;
    }

    @Override
    public ArrayList<ItemSortings> getSortingValue() {
        return sortingValue;
    }

    @Override
    public boolean isEmpty() {
        return (value == null || value.isEmpty()) && (sortingValue == null || sortingValue.isEmpty());
    }

    /**
     * The operations applied to one filter.
     */
    @Parcel
    public static class FilterConditions {

        @SerializedName("Id")
        String id;

        @SerializedName("Operations")
        List<Operations> operations;

        public String getId() {
            return id;
        }

        public List<Operations> getOperations() {
            return operations != null ? operations : new ArrayList<>();
        }
    }

    /**
     * One operation of a filter with its values, each a JSON text.
     */
    @Parcel
    public static class Operations {

        @SerializedName("Operator")
        String operator;

        @SerializedName("Value")
        List<JsonElement> value;

        public List<JsonElement> getValue() {
            return value != null ? value : new ArrayList<>();
        }
    }

    /**
     * The sorting by one column.
     */
    @Parcel
    public static class ItemSortings {

        @SerializedName("Id")
        String id;

        @SerializedName("Ascending")
        boolean ascending;

        public String getId() {
            return id;
        }

        public boolean isAscending() {
            return ascending;
        }
    }
}
