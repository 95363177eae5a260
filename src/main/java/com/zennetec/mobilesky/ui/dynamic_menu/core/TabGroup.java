/*
 * Holds an integer id and a mutable list of Tab entries that callers fill through getTabs.
 * Equality and the hash code combine the id with the list contents, so changing the list changes
 * both, even while the group sits in a hash-based collection.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class TabGroup {
    private final List<Tab> tabs = new ArrayList<>();
    private final int id;

    TabGroup(int id) {
        this.id = id;
    }

    List<Tab> getTabs() {
        return tabs;
    }

    int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TabGroup tabGroup = (TabGroup) o;
        return id == tabGroup.id &&
                Objects.equals(tabs, tabGroup.tabs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, tabs);
    }

}
