package session;

import app.screen.refresh.ScreenRefreshEvent;
import app.state.ClientRefreshEvent;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Implementations supply device-token exchange, a state stream and an enabled flag.
 */
public interface SessionSource {
    public void setListener(ScreenRefreshEvent listener);
    public Completable getDeviceToken(String authToken);
    public Flowable<ClientRefreshEvent> getState();
    public boolean isEnabled();

    /**
     * Whether screens load and show no screen message; they do unless a source says otherwise.
     */
    default boolean isMessageDisabled() {
        return false;
    }

    /**
     * Whether the stored template changed since it was applied, so an equal template is applied
     * again; it has not unless a source says otherwise.
     */
    default boolean isDirty() {
        return false;
    }
}
