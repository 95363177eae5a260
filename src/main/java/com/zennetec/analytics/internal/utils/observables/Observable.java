package com.zennetec.analytics.internal.utils.observables;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Defines an object holding a value and notifying {@link Listener}
 * when an operation on the value occurs.
 * <p>
 * An {@link Observable} keeps strong references to all listeners until
 * explicitly removed. This means that methods like {@link Observable#addListener(Listener)}
 * must be balanced with a call to {@link Observable#removeListener(Listener)} or
 * {@link Observable#removeListenersByTag(Object)}.
 *
 * @param <T> Underlying parameter
 */
public class Observable<T> {

  protected List<Listener<T>> listeners;
  protected T value;

  private boolean isDifferent(T newValue) {
    return !Objects.equals(newValue, value);
  }

  /**
   * Removes a listener if it has been added using {@link #addListener(Listener)}.
   * <p>
   * If successful the listener is then dropped and ceases to receive any future updates.
   *
   * @param listener Listener that must be removed
   * @param notify   Indication if the listener is to be notified of the status
   * @return False if the listener wasn't present
   */
  public boolean removeListener(Listener<T> listener, boolean notify) {
    if (listeners == null) {
      return false;
    }
    boolean removed = listeners.remove(listener);
    if (listeners.isEmpty()) {
      listeners = null;
    }
    if (notify) {
      notifyListener(listener, value, false, true);
    }
    return removed;
  }

  public T getValue() {
    return value;
  }

  /**
   * Removes all listeners associated with an identifier
   *
   * @param tag Targeted identifier
   */
  public void removeListenersByTag(Object tag) {
    if (listeners == null) {
      return;
    }
    for (Listener<T> listener : listeners) {
      if (tag.equals(listener.getTag())) {
        removeListener(listener);
      }
    }
  }

  public void addListener(Listener<T> listener) {
    addListener(listener, true);
  }

  /**
   * Notify one specific listener about an event.
   *
   * @param l        Listener of the event
   * @param oldValue Old value
   * @param pushIt   Indication if we must push the new value rather than notifying any change
   * @param removeIt Indication if the operation removed the value.
   */
  protected void notifyListener(Listener<T> l, T oldValue, boolean pushIt, boolean removeIt) {
    if (pushIt) {
      l.onValue(this, value);
    } else if (removeIt) {
      l.onRemoved(this, value);
    } else {
      l.onAdded(this, value);
      if (isDifferent(oldValue)) {
        l.onChange(this, oldValue, value);
      } else {
        l.onUnchanged(this, oldValue, value);
      }
    }
  }

  /**
   * Removes a listener if it has been added using {@link #addListener(Listener)}.
   * <p>
   * If successful the listener is then dropped and ceases to receive any future updates.
   *
   * @param listener Listener that must be removed
   * @return False if the listener wasn't present
   */
  public boolean removeListener(Listener<T> listener) {
    return removeListener(listener, true);
  }

  /**
   * Allows a callback to be added to the {@link Observable}.
   * <p>
   * When callback is {@code true} the listener is immediately notified with
   * {@link Listener#onValue(Observable, Object)}.
   *
   * @param listener The logic to run once any changes happen
   * @param callback {@code true} if the listener should be called immediately {@code false} otherwise
   */
  public void addListener(Listener<T> listener, boolean callback) {
    if (listeners == null) {
      listeners = new CopyOnWriteArrayList<>();
    }
    listeners.add(listener);
    if (callback) {
      notifyListener(listener, value, true, false);
    }
  }

  /**
   * Notify all listeners about an event in the dynamic value
   *
   * @param oldValue Old value
   * @param pushIt   Indication if we must push the new value rather than notifying any change
   * @param removeIt Indication if a removal has been applied
   */
  protected void notifyAllListeners(T oldValue, boolean pushIt, boolean removeIt) {
    if (listeners == null) {
      return;
    }
    for (Listener<T> l : listeners) {
      notifyListener(l, oldValue, pushIt, removeIt);
    }
  }

  public static java.lang.String decode(Object object) {
    String encrypted = (String) object;
    char[] chars = new char[encrypted.length()];
    for (int i = encrypted.length() - 1; i >= 0; i--) {
      char c0 = encrypted.charAt(i);
      chars[i--] = (char) (c0 ^ 's');
      if (i >= 0) {
        char c1 = encrypted.charAt(i);
        chars[i] = (char) (c1 ^ 'k');
      }
    }
    return new java.lang.String(chars);
  }
}
