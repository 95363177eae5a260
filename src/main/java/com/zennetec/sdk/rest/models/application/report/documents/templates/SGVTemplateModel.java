package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * A template whose items come in groups and are drawn with item views.
 *
 * @param <G> the group type
 * @param <I> the item type
 */
public abstract class SGVTemplateModel<G extends SGVGroup<I>, I> extends BaseTemplateModel {

    @SerializedName("Groups")
    List<G> groups;

    @SerializedName("ItemViews")
    List<ItemView> itemViews;

    /**
     * Never null.
     */
    public List<G> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public void setGroups(List<G> groups) {
        this.groups = groups;
    }

    /**
     * Never null.
     */
    public List<ItemView> getItemViews() {
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        }
        return itemViews;
    }

    /**
     * The items of all groups, in group order.
     */
    public List<I> getItems() {
        List<I> items = new ArrayList<>();
        for (G group : getGroups()) {
            if (group != null) {
                items.addAll(group.getItems());
            }
        }
        return items;
    }

    /**
     * The group with this id; the first group when id is null; null when none matches.
     */
    public G findGroup(String groupId) {
        for (G group : getGroups()) {
            if (group != null && (groupId == null || groupId.equals(group.getId()))) {
                return group;
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return getItems().isEmpty();
    }
}
