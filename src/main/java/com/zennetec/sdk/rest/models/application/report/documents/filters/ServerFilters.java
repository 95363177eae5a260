/*
 * Holds one server response of filters, sort orders and categories for a document, as Gson reads
 * it.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters, sort orders and categories the server offers for a document.
 */
public class ServerFilters {

    @SerializedName("Id")
    private String id;

    @SerializedName("Filters")
    private List<FiltersModel> filtersModel;

    @SerializedName("Sortings")
    private List<ItemSorting> itemSorting;

    @SerializedName("Categories")
    private List<Category> categories;

    public String getId() {
        return id;
    }

    public List<FiltersModel> getFiltersModel() {
        // When the server sent no list, a fresh empty list comes back on each call and is not
        // kept, so items added to it are lost.
        return filtersModel != null ? filtersModel : new ArrayList<>();
    }

    public List<ItemSorting> getItemSorting() {
        return itemSorting != null ? itemSorting : new ArrayList<>();
    }

    public List<Category> getCategories() {
        return categories != null ? categories : new ArrayList<>();
    }
}
