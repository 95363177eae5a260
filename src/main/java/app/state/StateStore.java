/*
 * Declares a Flowable of ClientRefreshEvent values and a method that dispatches one event.
 */
package app.state;

import io.reactivex.Flowable;

public interface StateStore {
  Flowable<ClientRefreshEvent> observeState();

  void dispatchEvent(ClientRefreshEvent event);
}
