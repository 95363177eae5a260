/*
 * Kinds of tab matched by Gson from their lowercase JSON strings, each paired with the class a tab
 * of that kind belongs to; ALP and SCREEN point to subclasses, the other nine constants to
 * TabModel.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;

/**
 * The kinds of tab; each names the class a tab of that kind is read into.
 */
public enum TabType {
    @SerializedName("alp")
    ALP(AlpTabModel.class),
    @SerializedName("screen")
    SCREEN(ScreenTabModel.class),
    @SerializedName("list")
    LIST(TabModel.class),
    @SerializedName("url")
    URL(TabModel.class),
    @SerializedName("form")
    FORM(TabModel.class),
    @SerializedName("applications")
    APPLICATIONS(TabModel.class),
    @SerializedName("notifications")
    NOTIFICATIONS(TabModel.class),
    @SerializedName("settings")
    SETTINGS(TabModel.class),
    @SerializedName("favorites")
    FAVORITES(TabModel.class),
    @SerializedName("sgv_mock_list")
    SGV_MOCK_LIST(TabModel.class),
    UNKNOWN(TabModel.class);

    private final Class<? extends TabModel> classOf;

    TabType(Class<? extends TabModel> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends TabModel> getClassOf() {
        return classOf;
    }
}
