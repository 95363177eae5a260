package app.state;

import yn.i_2;

/**
 * Refresh events go in through dispatchEvent and come out of observeState.
 */
public interface StateStore {
  i_2<ClientRefreshEvent> observeState();

  void dispatchEvent(ClientRefreshEvent event);
}
