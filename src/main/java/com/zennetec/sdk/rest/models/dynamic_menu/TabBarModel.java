/*
 * Tab bar as the server sends it: the ordered tabs and a colour string, both left as received.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar: its tabs and colour.
 */
public class TabBarModel {

    @SerializedName("Tabs")
    private List<TabModel> tabs;

    @SerializedName("Color")
    private String color;

    /**
     * Never null.
     */
    public List<TabModel> getTabs() {
        // A missing Tabs list yields a new empty list each call, so adding to the result then
        // keeps nothing unless setTabs stores it.
        return tabs != null ? tabs : new ArrayList<>();
    }

    public void setTabs(List<TabModel> tabs) {
        this.tabs = tabs;
    }

    public String getColor() {
        return color;
    }
}
