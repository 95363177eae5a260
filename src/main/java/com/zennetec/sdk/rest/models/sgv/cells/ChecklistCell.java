/*
 * Holds the checklist items and the two record fields a tick is written through, as Gson reads
 * them. Items change in place through setChecked, and timestamp is a transient value set by
 * callers, so neither it nor the fulfilled state comes from the server.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Items to tick, fulfilled once all are ticked. Each tick is written back to the record through
 * the item id and value fields.
 */
public class ChecklistCell extends ConditionCell {

    public static class Item {

        @SerializedName("Id")
        private String id;

        @SerializedName("Label")
        private String label;

        @SerializedName("Checked")
        private boolean checked;

        /**
         * Starts true, so an item the server sends without this flag can be changed.
         */
        @SerializedName("AllowChangeState")
        private boolean allowChangeState = true;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isAllowChangeState() {
            return allowChangeState;
        }
    }

    @SerializedName("Items")
    private List<Item> items;

    @SerializedName("ListItemIdFieldId")
    private String listItemIdFieldId;

    @SerializedName("ValueFieldId")
    private String valueFieldId;

    /**
     * Transient, so Gson neither reads nor writes it; it is 0 until setTimestamp is called.
     */
    private transient long timestamp;

    /**
     * Never null.
     */
    public List<Item> getItems() {
        // The new list is stored on the cell, so items added to the returned list stay with it.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public String getListItemIdFieldId() {
        return listItemIdFieldId;
    }

    public String getValueFieldId() {
        return valueFieldId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
