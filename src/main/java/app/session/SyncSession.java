package app.session;

import app.config.AccessibilityConfiguration;

public interface SyncSession {
    /**
     * The return type is Object, so callers must check or cast what comes back.
     */
    Object fetchSession(cp.d<? super zo.n_2<AccessibilityConfiguration>> continuation);
    void setEnabled(boolean enabled);
}
