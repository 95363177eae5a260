package com.zennetec.analytics.internal.utils.observables;

/**
 * An {@link Observable2} whose value can be changed.
 *
 * @param <T>
 * @see SimpleObservable
 */
public class MutableObservable<T> extends Observable2<T> {

  /**
   * Changes the underlying value, and notifies listeners.
   * Listeners are notified with {@link Listener#onAdded(Observable2, Object)}, then with
   * {@link Listener#onChange(Observable2, Object, Object)} or
   * {@link Listener#onUnchanged(Observable2, Object, Object)}.
   *
   * @param newValue New value
   */
  public void setValue(T newValue) {
    T oldValue = value;
    value = newValue;
    notifyAllListeners(oldValue, false, false);
  }
}
