/*
 * Stores the title of each selected menu item in the tracker's expiring cache, where
 * MenuDialogLifecycleCallbacks picks it up.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import android.view.MenuItem;

import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener;

final class MenuItemListener extends WindowEventListener {
    final MenuTitleTracker tracker;

    MenuItemListener(MenuTitleTracker tracker, DetectionHost detectionHost) {
        super(detectionHost);
        this.tracker = tracker;
    }

    @Override
    public void onMenuItemSelected(int menuId, MenuItem item) {
        super.onMenuItemSelected(menuId, item);
        CharSequence title = item.getTitle();
        // A null title is stored as an empty string, so the cache holds a value after every
        // selection.
        String titleStr = title == null ? "" : title.toString();
        this.tracker.titleCache.setValue(titleStr);
    }
}
