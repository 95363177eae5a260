package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort orders a list offers; the selected value is "title^ascending".
 */
public class ItemSorting extends CellFilter {

    @SerializedName("Items")
    List<OrderOptions> items = new ArrayList<>();

    /**
     * Never null.
     */
    public List<OrderOptions> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public List<OrderOptions> getSortingAllValues() {
        return getItems();
    }

    public void addSortingValue(List<OrderOptions> options) {
        if (options != null) {
            for (OrderOptions option : options) {
                if (!getItems().contains(option)) {
                    getItems().add(option);
                }
            }
        }
    }

    /**
     * Selects an order alone; the previous one is dropped.
     */
    public void selectSortingValue(OrderOptions option) {
        clearSelection();
        if (option != null) {
            selectValue(option.getTitle() + "^" + option.isAscending());
        }
    }
}
