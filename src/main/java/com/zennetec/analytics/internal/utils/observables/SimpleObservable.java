package com.zennetec.analytics.internal.utils.observables;

/**
 * A simple {@link MutableObservable} implementation, allowing to set a new value.
 *
 * @param <T>
 */
public final class SimpleObservable<T> extends MutableObservable<T> {

  /**
   * Instantiate a new {@link SimpleObservable} with a starting value.
   *
   * @param value Initial value of the observable
   */
  public SimpleObservable(T value) {
    this.value = value;
  }

  @Override
  public void setValue(T value) {
    super.setValue(value);
  }
}
