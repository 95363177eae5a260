package app.session;

import app.config.AccessibilityConfiguration;
import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SyncSession {
    /**
     * The return type is Object, so callers must check or cast what comes back.
     */
    Object fetchSession(Continuation<? super Result<AccessibilityConfiguration>> continuation);
    void setEnabled(boolean enabled);
}
