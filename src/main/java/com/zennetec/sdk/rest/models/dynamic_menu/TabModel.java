/*
 * Common part of every tab: kind, title, icon name, analytics id and app scope, filled by Gson
 * from the JSON names. TabType ties each kind to TabModel or a subclass that adds fields. equals
 * and hashCode use the same four fields, so the two agree.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.Objects;

/**
 * A tab of the tab bar. The type names the class that holds the details.
 */
public class TabModel {

    @SerializedName("Type")
    protected TabType type;

    @SerializedName("Title")
    protected String title;

    @SerializedName("IconName")
    protected String iconName;

    @SerializedName("AnalyticsSysId")
    protected String analyticsSysId;

    @SerializedName("AppScopeInfo")
    protected AppScopeInfo appScopeInfo;

    /**
     * UNKNOWN when the server sent none or a kind the app does not know.
     */
    public TabType getType() {
        // Gson leaves type null both when Type is absent and when its string matches no constant.
        return type != null ? type : TabType.UNKNOWN;
    }

    public void setType(TabType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconName() {
        return iconName;
    }

    public String getAnalyticsSysId() {
        return analyticsSysId;
    }

    public AppScopeInfo getAppScopeInfo() {
        return appScopeInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TabModel tabModel = (TabModel) o;
        // Compares the raw type field, so a null type differs from UNKNOWN; appScopeInfo and
        // subclass fields are ignored, and getClass stops an AlpTabModel from equalling a plain
        // TabModel.
        return type == tabModel.type && Objects.equals(title, tabModel.title)
                && Objects.equals(iconName, tabModel.iconName)
                && Objects.equals(analyticsSysId, tabModel.analyticsSysId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, title, iconName, analyticsSysId);
    }
}
