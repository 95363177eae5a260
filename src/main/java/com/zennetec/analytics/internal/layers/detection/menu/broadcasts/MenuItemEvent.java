/*
 * Menu interaction event that carries either the selected MenuItem or a plain title. Each
 * constructor sets one field and leaves the other null, so consumers must check which one is set.
 */
package com.zennetec.analytics.internal.layers.detection.menu.broadcasts;

import android.view.MenuItem;

import com.zennetec.analytics.internal.utils.broadcasts.Event;

public final class MenuItemEvent extends Event {
    public final MenuItem item;
    public final String title;

    public MenuItemEvent(String title) {
        this.title = title;
        this.item = null;
    }

    public MenuItemEvent(MenuItem menuItem) {
        this.item = menuItem;
        this.title = null;
    }
}
