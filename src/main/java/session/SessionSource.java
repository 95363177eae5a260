package session;

import app.screen.refresh.ScreenRefreshEvent;
import app.state.ClientRefreshEvent;

import yn.Completable;
import yn.i_2;

/**
 * Implementations supply device-token exchange, a state stream and an enabled flag.
 */
public interface SessionSource {
    public void setListener(ScreenRefreshEvent listener);
    public Completable getDeviceToken(String authToken);
    public i_2<ClientRefreshEvent> getState();
    public boolean isEnabled();
}
