/*
 * Window-event hook for MenuDetector that turns menu openings, item selections and search requests
 * into events posted quietly through the detector. When telemetry is enabled, opening a menu
 * builds a text from the item titles, hashes it and posts it as a MenuTextEvent. A selection posts
 * a MenuItemEvent carrying the item. A search posts a MenuItemEvent carrying a fixed title.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SearchEvent;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuItemEvent;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuTextEvent;
import com.zennetec.analytics.internal.utils.StringUtils;

final class MenuContentListener extends WindowEventListener {
    final MenuDetector detector;

    MenuContentListener(MenuDetector detector, DetectionHost listener) {
        super(listener);
        this.detector = detector;
    }

    /**
     * Returns null only for a null menu, and an empty menu still yields a formatted string of the
     * empty text. Null items and items with null titles are skipped. If hashing throws, the raw
     * joined text is formatted in place of its hash.
     */
    private String buildMenuText(Menu menu) {
        if (menu == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null && item.getTitle() != null) {
                sb.append(TapDetector.decryptString("")).append(item.getTitle());
            }
        }
        String text = sb.toString();
        try {
            return String.format(TapDetector.decryptString(""), StringUtils.hash(text));
        } catch (Exception e) {
            return String.format(TapDetector.decryptString(""), text);
        }
    }

    @Override
    public void onSearchEvent(SearchEvent searchEvent) {
        onSearchRequested();
    }

    @Override
    public void onMenuItemSelected(int menuId, MenuItem menuItem) {
        detector.postQuietly(new MenuItemEvent(menuItem));
    }

    @Override
    public void onSearchRequested() {
        detector.postQuietly(new MenuItemEvent(TapDetector.decryptString("")));
    }

    @Override
    public void onMenuOpened(int menuId, Menu menu) {
        // The flag is read on each opening, so a change takes effect with the next menu. A null
        // text from buildMenuText means there was no menu, and nothing is posted.
        if (ConfigFlags.telemetryEnabled.getValue()) {
            String menuText = buildMenuText(menu);
            if (menuText == null) {
                return;
            }
            detector.postQuietly(new MenuTextEvent(menuText));
        }
    }
}
