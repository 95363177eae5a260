/*
 * Screen-change event of type MENU whose name is the given menu text, with both references null
 * and the final argument true.
 */
package com.zennetec.analytics.internal.layers.detection.menu.broadcasts;

import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeEvent;

public final class MenuTextEvent extends ScreenChangeEvent {
    public MenuTextEvent(String menuText) {
        super(ScreenChangeType.MENU, menuText, null, null, true);
    }
}
