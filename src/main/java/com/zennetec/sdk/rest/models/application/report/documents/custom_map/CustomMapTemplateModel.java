/*
 * Holds a custom map template as Gson reads it: places in titled groups, the item views used to
 * draw them, the location providers, and the id of the default provider. getItems flattens the
 * groups into a new list on each call and skips null groups and groups without items. isEmpty is
 * built on getItems, so a map with groups but no places counts as empty.
 */
package com.zennetec.sdk.rest.models.application.report.documents.custom_map;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;
import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderInfo;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom (indoor) map screen: the places on it, in groups, and the providers it can be shown
 * with.
 */
public class CustomMapTemplateModel extends BaseTemplateModel {

    /**
     * A group of places.
     */
    public static class Group {

        @SerializedName("Id")
        String id;

        @SerializedName("Title")
        String title;

        @SerializedName("Items")
        List<CustomMapTemplateItem> items;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<CustomMapTemplateItem> getItems() {
            return items;
        }
    }

    @SerializedName("Groups")
    List<Group> groups;

    @SerializedName("ItemViews")
    List<ItemView> itemViews;

    @SerializedName("Providers")
    List<CustomLocationProviderInfo> providers;

    @SerializedName("DefaultProviderId")
    String defaultProviderId;

    /**
     * Never null.
     */
    public List<Group> getGroups() {
        // When "Groups" is absent this returns a new empty list on each call, so adding to it does
        // not change the model.
        return groups != null ? groups : new ArrayList<>();
    }

    /**
     * Never null.
     */
    public List<ItemView> getItemViews() {
        return itemViews != null ? itemViews : new ArrayList<>();
    }

    /**
     * Unlike groups and item views, this returns null when the key is absent.
     */
    public List<CustomLocationProviderInfo> getProviders() {
        return providers;
    }

    public String getDefaultProviderId() {
        return defaultProviderId;
    }

    /**
     * The places of all groups, in order; never null.
     */
    public List<CustomMapTemplateItem> getItems() {
        // Rebuilt on every call. For example, groups [A with 2 places, null, B with no items, C
        // with 1 place] give 3 places: A's two followed by C's one.
        List<CustomMapTemplateItem> items = new ArrayList<>();
        for (Group group : getGroups()) {
            if (group != null && group.getItems() != null) {
                items.addAll(group.getItems());
            }
        }
        return items;
    }

    @Override
    public boolean isEmpty() {
        // Builds the full list only to test it, so the result is true for no groups, only null
        // groups, or groups with no places.
        return getItems().isEmpty();
    }
}
