package com.zennetec.mobilesky.ui.dynamic_menu.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The state of the tab bar: the color of the selected tab (-1 for none, so the theme's primary
 * color is used) and the tabs shown, in order.
 */
public class ChartListUtils {
    private final int activeColor;
    private final List<Tab> tabs = new ArrayList<>();

    public ChartListUtils(int activeColor) {
        this.activeColor = activeColor;
    }

    public int getActiveColor() {
        return activeColor;
    }

    /**
     * The live list: tabs are added to it while the state is built.
     */
    public List<Tab> getTabs() {
        return tabs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChartListUtils)) return false;
        ChartListUtils that = (ChartListUtils) o;
        return activeColor == that.activeColor && tabs.equals(that.tabs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(activeColor, tabs);
    }
}
