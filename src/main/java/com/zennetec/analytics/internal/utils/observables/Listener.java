package com.zennetec.analytics.internal.utils.observables;

public interface Listener<T> {
  void onAdded(Observable2<T> observable, T newValue);

  /**
   * Identifies a specific listener
   *
   * @return An identifier
   */
  Object getTag();

  void onRemoved(Observable2<T> observable, T oldValue);

  void onValue(Observable2<T> observable, T newValue);

  void onChange(Observable2<T> observable, T oldValue, T newValue);

  void onUnchanged(Observable2<T> observable, T oldValue, T newValue);
}
