package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort orders a list offers; the selected value is "title^ascending".
 */
public class ItemSorting extends CellFilter {

    @SerializedName("Items")
    List<OrderOptions> items = new ArrayList<>();

    /**
     * A sort the app builds starts under the empty id, the key the screens keep the sort under.
     */
    public ItemSorting() {
        id = "";
    }

    /**
     * Never null.
     */
    public List<OrderOptions> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * The orders offered, as pairs whose text is "title^ascending". Those added with
     * addSortingValue come first, then the ones the server sent (text used as id too).
     */
    public List<Pair<String, String>> getSortingAllValues() {
        List<Pair<String, String>> values = new ArrayList<>(getAllValues());
        for (OrderOptions option : getItems()) {
            if (option != null) {
                Pair<String, String> pair = toPair(option);
                if (!values.contains(pair)) {
                    values.add(pair);
                }
            }
        }
        return values;
    }

    public void addSortingValue(List<Pair<String, String>> options) {
        addValue(options);
    }

    /**
     * Selects an order alone; the previous one is dropped.
     */
    public void selectSortingValue(Pair<String, String> option) {
        clearSelection();
        selectValue(option);
    }

    private static Pair<String, String> toPair(OrderOptions option) {
        String text = option.getTitle() + "^" + option.isAscending();
        return new Pair<>(text, text);
    }
}
