/*
 * Collects callbacks, an optional handler and a tag. listen then wraps this builder in a
 * BuilderListener and adds it to an observable, which makes an immediate onValue call with the
 * current value. The listener keeps reading this builder, so setters called after listen still
 * take effect. Each setter returns this for chaining and overwrites whatever an earlier setter or
 * setCallback stored.
 */
package com.zennetec.analytics.internal.utils.observables;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.BiConsumer;
import com.zennetec.analytics.internal.utils.functional.Consumer;

/**
 * A simple way to build a {@link Listener} for an {@link Observable}
 */
public final class ObservableBuilder<T> {
  /**
   * These are the distinct bits 1, 2, 4, 8 and 16, combined with | for setCallback.
   */
  public static final int FLAG_VALUE = 1;
  public static final int FLAG_UNCHANGED = FLAG_VALUE << 1;
  public static final int FLAG_ADDED = FLAG_UNCHANGED << 1;
  public static final int FLAG_CHANGED = FLAG_ADDED << 1;
  public static final int FLAG_REMOVED = FLAG_CHANGED << 1;

  Handler handler;
  Object tag;
  Consumer<T> onValue;
  BiConsumer<T, T> onChange;
  BiConsumer<T, T> onUnchanged;
  Consumer<T> onAdded;
  Consumer<T> onRemoved;

  private static <T> void notifyChanged(Consumer<T> callback, T oldValue, T newValue) {
    callback.accept(newValue);
  }

  private static <T> void notifyUnchanged(Consumer<T> callback, T oldValue, T newValue) {
    callback.accept(newValue);
  }

  private Listener<T> createListener() {
    return new BuilderListener<>(this);
  }

  public ObservableBuilder<T> setHandler(Handler handler) {
    this.handler = handler;
    return this;
  }

  public ObservableBuilder<T> setTag(Object tag) {
    this.tag = tag;
    return this;
  }

  /**
   * Assigns one Consumer to every slot whose bit is set, so flags 9 (FLAG_VALUE | FLAG_CHANGED)
   * fill onValue and onChange. For the changed and unchanged slots, the Consumer is wrapped so it
   * receives only the new value.
   */
  public ObservableBuilder<T> setCallback(int flags, Consumer<T> callback) {
    if ((flags & FLAG_VALUE) > 0) {
      onValue = callback;
    }
    if ((flags & FLAG_UNCHANGED) > 0) {
      onUnchanged = (oldValue, newValue) -> notifyUnchanged(callback, oldValue, newValue);
    }
    if ((flags & FLAG_ADDED) > 0) {
      onAdded = callback;
    }
    if ((flags & FLAG_CHANGED) > 0) {
      onChange = (oldValue, newValue) -> notifyChanged(callback, oldValue, newValue);
    }
    if ((flags & FLAG_REMOVED) > 0) {
      onRemoved = callback;
    }
    return this;
  }

  public ObservableBuilder<T> setOnValue(Consumer<T> onValue) {
    this.onValue = onValue;
    return this;
  }

  public Listener<T> listen(Observable<T> observable) {
    Listener<T> listener = createListener();
    observable.addListener(listener);
    return listener;
  }

  public ObservableBuilder<T> setOnRemoved(Consumer<T> onRemoved) {
    this.onRemoved = onRemoved;
    return this;
  }

  public ObservableBuilder<T> setOnChange(BiConsumer<T, T> onChange) {
    this.onChange = onChange;
    return this;
  }

  public ObservableBuilder<T> setOnUnchanged(BiConsumer<T, T> onUnchanged) {
    this.onUnchanged = onUnchanged;
    return this;
  }

  public ObservableBuilder<T> setOnAdded(Consumer<T> onAdded) {
    this.onAdded = onAdded;
    return this;
  }
}
