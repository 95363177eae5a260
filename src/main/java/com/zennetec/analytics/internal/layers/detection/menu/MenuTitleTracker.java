/*
 * Detection layer that links menu selections to dialogs. MenuItemListener writes the selected
 * title into titleCache. MenuDialogLifecycleCallbacks reads it when a DialogFragment resumes and
 * calls broadcastTitle, which posts a MenuTextEvent. The constructor creates the cache once, and
 * both hooks share it.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuTextEvent;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.expirable.ExpirableValue;

public final class MenuTitleTracker extends DetectionLayer {
    /**
     * Value passed to the ExpirableValue that backs titleCache.
     */
    private static final long TTL_MS = 200L;
    // Title of the last selected menu item, kept briefly so a dialog opened from it can report it.
    ExpirableValue<String> titleCache;
    private final DetectionHost mListener;
    private final ActivityHost mActivityHost;

    @Override
    public LifecycleHook[] createHooks() {
        return new LifecycleHook[]{
                new MenuItemListener(this, this.mListener),
                new MenuDialogLifecycleCallbacks(this, this.mActivityHost)
        };
    }

    protected void broadcastTitle(String title) {
        // Null titles are dropped without posting.
        if (title == null) {
            return;
        }
        postQuietly(new MenuTextEvent(title));
    }

    public MenuTitleTracker(EventBus eventBus, DetectionHost detectionHost, ActivityHost activityHost) {
        super(eventBus);
        this.titleCache = new ExpirableValue<>(TTL_MS);
        this.mListener = detectionHost;
        this.mActivityHost = activityHost;
    }
}
