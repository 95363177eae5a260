package com.zennetec.sdk.rest.models.application.report.params;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of param list options as the server sends it.
 */
public class ParamList {

    @SerializedName("Items")
    private List<ParamListItem> items;

    @SerializedName("Message")
    private String message;

    @SerializedName("TotalCount")
    private int totalCount;

    @SerializedName("CountSent")
    private int countSent;

    @SerializedName("InaccessibleCount")
    private int inaccessibleCount;

    /**
     * Never null: a page without items gives an empty list.
     */
    public List<ParamListItem> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public void setItems(List<ParamListItem> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCountSent() {
        return countSent;
    }

    public int getInaccessibleCount() {
        return inaccessibleCount;
    }
}
