/*
 * Turns the callbacks stored on an ObservableBuilder into a Listener. Each notification returns at
 * once when the matching callback is null. Otherwise it runs the callback inline or, when the
 * builder has a handler, posts it to that handler's thread with the values captured at
 * notification time. Builder fields are read on every call, so changing the builder after listen
 * changes this listener; the observable argument is never used.
 */
package com.zennetec.analytics.internal.utils.observables;

final class BuilderListener<T> implements Listener<T> {
  final ObservableBuilder<T> builder;

  BuilderListener(ObservableBuilder<T> builder) {
    this.builder = builder;
  }

  private void dispatchChanged(T oldValue, T newValue) {
    // Each of these helpers reads the callback from the builder when the posted task runs, not
    // when it was posted.
    builder.onChange.accept(oldValue, newValue);
  }

  private void dispatchValue(T value) {
    builder.onValue.accept(value);
  }

  private void dispatchRemoved(T value) {
    builder.onRemoved.accept(value);
  }

  private void dispatchUnchanged(T oldValue, T newValue) {
    builder.onUnchanged.accept(oldValue, newValue);
  }

  private void dispatchAdded(T value) {
    builder.onAdded.accept(value);
  }

  @Override
  public void onAdded(Observable<T> observable, T newValue) {
    if (builder.onAdded == null) return;
    if (builder.handler != null) {
      builder.handler.post(() -> dispatchAdded(newValue));
    } else {
      builder.onAdded.accept(newValue);
    }
  }

  @Override
  public Object getTag() {
    // Returns the builder's tag, which Observable.removeListenersByTag compares against.
    return builder.tag;
  }

  @Override
  public void onRemoved(Observable<T> observable, T oldValue) {
    if (builder.onRemoved == null) return;
    if (builder.handler != null) {
      builder.handler.post(() -> dispatchRemoved(oldValue));
    } else {
      builder.onRemoved.accept(oldValue);
    }
  }

  @Override
  public void onValue(Observable<T> observable, T newValue) {
    if (builder.onValue == null) return;
    if (builder.handler != null) {
      builder.handler.post(() -> dispatchValue(newValue));
    } else {
      builder.onValue.accept(newValue);
    }
  }

  @Override
  public void onChange(Observable<T> observable, T oldValue, T newValue) {
    if (builder.onChange == null) return;
    if (builder.handler != null) {
      builder.handler.post(() -> dispatchChanged(oldValue, newValue));
    } else {
      builder.onChange.accept(oldValue, newValue);
    }
  }

  @Override
  public void onUnchanged(Observable<T> observable, T oldValue, T newValue) {
    if (builder.onUnchanged == null) return;
    if (builder.handler != null) {
      builder.handler.post(() -> dispatchUnchanged(oldValue, newValue));
    } else {
      builder.onUnchanged.accept(oldValue, newValue);
    }
  }
}
