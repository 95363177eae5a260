package automation;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells whether the app runs under UI automation, so views can carry stable handles for it.
 */
public final class AutomationMode {

    private AutomationMode() {
    }

    /**
     * True when the device runs in a test harness.
     */
    public static boolean isEnabled(Context context) {
        return ActivityManager.isRunningInUserTestHarness();
    }
}
