/*
 * Callbacks an Observable calls: onValue on a push, onRemoved on removal, and onAdded followed by
 * onChange or onUnchanged on each set.
 */
package com.zennetec.analytics.internal.utils.observables;

public interface Listener<T> {
  void onAdded(Observable<T> observable, T newValue);

  /**
   * Identifies a specific listener
   *
   * @return An identifier
   */
  Object getTag();

  void onRemoved(Observable<T> observable, T oldValue);

  void onValue(Observable<T> observable, T newValue);

  void onChange(Observable<T> observable, T oldValue, T newValue);

  void onUnchanged(Observable<T> observable, T oldValue, T newValue);
}
