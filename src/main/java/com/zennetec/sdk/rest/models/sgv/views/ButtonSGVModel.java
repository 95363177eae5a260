package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A button view, optionally opening a menu of further buttons.
 */
public class ButtonSGVModel extends TextSGVModel {

    /**
     * The buttons offered by a button's menu, by id.
     */
    public static class ContextMenu {

        @SerializedName("MenuItems")
        private List<MenuItem> menuItems;

        public List<MenuItem> getMenuItems() {
            return menuItems;
        }
    }

    public static class MenuItem {

        @SerializedName("Id")
        private String id;

        public String getId() {
            return id;
        }
    }

    @SerializedName("Value")
    private String value;

    @SerializedName("Disabled")
    private boolean disabled;

    @SerializedName("ContextMenu")
    private ContextMenu contextMenu;

    public String getValue() {
        return value;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    /**
     * Null when none was sent, so the button centres its text.
     */
    @Override
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }
}
