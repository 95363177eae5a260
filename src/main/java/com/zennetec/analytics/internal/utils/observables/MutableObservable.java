package com.zennetec.analytics.internal.utils.observables;

/**
 * An {@link Observable} whose value can be changed.
 *
 * @param <T>
 * @see SimpleObservable
 */
public class MutableObservable<T> extends Observable<T> {

  /**
   * Changes the underlying value, and notifies listeners.
   * Listeners are notified with {@link Listener#onAdded(Observable, Object)}, then with
   * {@link Listener#onChange(Observable, Object, Object)} or
   * {@link Listener#onUnchanged(Observable, Object, Object)}.
   *
   * @param newValue New value
   */
  public void setValue(T newValue) {
    T oldValue = value;
    value = newValue;
    notifyAllListeners(oldValue, false, false);
  }
}
