/*
 * Carries another event inside a new Event of its own; getEvent returns it.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

public final class EventWrapper<T extends Event> extends Event {

  private final T event;

  EventWrapper(T event) {
    this.event = event;
  }

  public T getEvent() {
    return event;
  }
}
