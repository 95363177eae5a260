/*
 * Fluent builder that collects the arguments of EventBus.register. Each setter returns this, and
 * register hands the collected values to the bus.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

public final class BroadcastRegistration<T extends Event> {

  private EventBus bus;
  private Class<T> eventType;
  private BroadcastListener<T> listener;
  private Object target = null;
  private boolean sticky = false;
  private Handler handler = null;
  /**
   * The default priority is Integer.MIN_VALUE, the value that SubscriberRegistry.dispatch delivers
   * at once instead of queueing.
   */
  private int priority = Integer.MIN_VALUE;

  public BroadcastRegistration() {
  }

  public boolean register() {
    // onBus must be called first, otherwise bus is null and this throws NullPointerException. A
    // listener that is already registered makes the bus return false.
    boolean success = bus.register(target, eventType, listener, handler, priority, sticky);
    return success;
  }

  public BroadcastRegistration<T> forTarget(Object target) {
    this.target = target;
    return this;
  }

  public BroadcastRegistration<T> forType(Class<T> eventType) {
    this.eventType = eventType;
    return this;
  }

  public BroadcastRegistration<T> onBus(EventBus bus) {
    this.bus = bus;
    return this;
  }

  public boolean isSticky() {
    return sticky;
  }

  public BroadcastRegistration<T> withHandler(Handler handler) {
    this.handler = handler;
    return this;
  }

  public BroadcastRegistration<T> withStickyHandler(Handler handler, boolean toOmitStickies) {
    this.handler = handler;
    // EventBus.register passes sticky on as runIfOnThread, so this subscriber runs inline when an
    // event is posted on its handler's own thread.
    this.sticky = true;
    return this;
  }

  public BroadcastRegistration<T> withPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public BroadcastRegistration<T> withListener(BroadcastListener<T> listener) {
    this.listener = listener;
    return this;
  }
}
