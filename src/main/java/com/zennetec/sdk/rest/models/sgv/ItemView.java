/*
 * Describes one layout by its id and the root of its view tree, as Gson reads them from JSON.
 */
package com.zennetec.sdk.rest.models.sgv;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.util.Objects;

/**
 * A layout items are drawn with: a tree of views under one root.
 */
public class ItemView {

    @SerializedName("Id")
    private String id;

    @SerializedName("RootView")
    private SGVModel rootView;

    public String getId() {
        return id;
    }

    public SGVModel getRootView() {
        return rootView;
    }

    /**
     * An item view that has an id but no root view still counts as empty.
     */
    public boolean isEmpty() {
        return rootView == null;
    }

    /**
     * Two item views are equal when their ids match, even if their trees differ; hashCode uses
     * only the id to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemView itemView = (ItemView) o;
        return Objects.equals(id, itemView.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
