package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import java.util.Locale;

public class TabIconKeys {
    /**
     * Example: "My Tab" becomes "my_tab". Lowercasing uses the root locale.
     */
    public static String toIconKey(TabModel tabModel) {
        return tabModel.getIconName().toLowerCase(Locale.ROOT).replace(" ", "_");
    }
}
