package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * A tab of the dynamic menu with its title, icon name, analytics id,
 * tab type and app scope info.
 */
@Parcel
public class Tab {

    /**
     * Fields are package-private rather than private so that Tab$$Parcelable, in the same package,
     * can read and assign them directly.
     */
    String title;
    String iconName;
    String analyticsTabSysId;
    String tabType;
    AppScopeInfo appScopeInfo;


    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /**
     * Tab$$Parcelable.read calls this no-arg constructor and then fills in the fields one by one.
     */
    public Tab() {
    }

    /**
     * Creates a new menu tab.
     *
     * @param title              the tab's title
     * @param iconName           the tab's icon name
     * @param analyticsTabSysId  the tab's analytics id
     * @param tabType            the tab's type
     * @param appScopeInfo       the tab's app scope info
     */
    public Tab(String title, String iconName, String analyticsTabSysId, String tabType, AppScopeInfo appScopeInfo) {
        this.title = title;
        this.iconName = iconName;
        this.analyticsTabSysId = analyticsTabSysId;
        this.tabType = tabType;
        this.appScopeInfo = appScopeInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getIconName() {
        return iconName;
    }

    public String getAnalyticsTabSysId() {
        return analyticsTabSysId;
    }

    public String getTabType() {
        return tabType;
    }

    public AppScopeInfo getAppScopeInfo() {
        return appScopeInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Tab tab = (Tab) o;
        // Equality compares all five fields, so hashCode must hash exactly the same set for the
        // equals/hashCode contract to hold.
        return Objects.equals(title, tab.title) && Objects.equals(iconName, tab.iconName) && Objects.equals(analyticsTabSysId, tab.analyticsTabSysId) && Objects.equals(tabType,tab.tabType) && Objects.equals(appScopeInfo,tab.appScopeInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, iconName, analyticsTabSysId, tabType, appScopeInfo);
    }
}
