/*
 * Publish-subscribe hub: SubscriberRegistry keeps listeners by event type and EventRegistry keeps
 * posted events. Every post goes through dispatchEvent, which binds the event to this bus, records
 * it in the event store and hands it to the registry. The registry orders the matching
 * subscriptions and calls invokeSubscriber for each one. dispatchOnHandler chooses the thread, and
 * deliverToListener calls the listener and, for signalled posts, counts deliveries down toward the
 * callback.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.ThreadUtils;

import java.util.List;

public final class EventBus {

  public static final String EMPTY_KEY = "";
  public static final int MAX_PRIORITY = Integer.MAX_VALUE;
  /**
   * HIGH_PRIORITY is 2^30-1 and LOW_PRIORITY is -(2^30)-1. MIN_PRIORITY equals Integer.MIN_VALUE,
   * the one value delivered immediately rather than queued.
   */
  public static final int HIGH_PRIORITY = (1 << 30) - 1;
  public static final int DEFAULT_PRIORITY = 0;
  public static final int LOW_PRIORITY = -(1 << 30) - 1;
  public static final int MIN_PRIORITY_PLUS_ONE = Integer.MIN_VALUE + 1;
  public static final int MIN_PRIORITY = Integer.MIN_VALUE;

  private SubscriberRegistry registry;
  private EventRegistry stickyStore;

  public EventBus() {
    registry = new SubscriberRegistry(this);
    stickyStore = new EventRegistry(this);
  }

  final void invokeSubscriber(Subscription<?> subscriber, Event event, boolean toSignal,
      Callback callback) {
    BroadcastListener listener = subscriber.getListener();
    Handler handler = subscriber.getHandler();
    boolean runIfOnThread = subscriber.runIfOnThread;
    dispatchOnHandler(event, handler, listener, runIfOnThread, toSignal, callback);
  }

  /**
   * Deliver event to listener immediately
   */
  final void deliverToListener(BroadcastListener<Object> listener, Event event, boolean toSignal,
      Callback callback) {
    try {
      // An event already marked delivered, as postSticky and repostStickies mark them, reaches
      // only StickyListener instances; other listeners skip it.
      if (event.isDelivered()) {
        if (listener instanceof StickyListener) {
          ((StickyListener) listener).onStickyBroadcast(event);
        }
      }
      else {
        listener.onBroadcast(event);
      }
    }
    catch (Exception e) {
      // Listener exceptions are logged and swallowed, so a throwing listener still reaches the
      // countdown in finally.
      AnalyticsLog.logException(e, SdkPreferences.decode(""));
    }
    finally {
      // When toSignal is set, the registry has set the event's count to the number of matching
      // subscriptions, and each delivery decrements it. callback.cancel runs when decrementCount
      // returns true. With no matching subscriptions this method is never reached, so the callback
      // is not called.
      if (toSignal && event.decrementCount()) {
        callback.cancel();
      }
    }
  }

  private void dispatchEvent(Event event, boolean stickyDispatch, boolean toSignal, Callback callback) {
    // An event may belong to one bus only; posting it to a second bus throws.
    if (event.bus != null && event.bus != this) {
      throw new UnsupportedOperationException(SdkPreferences.decode(""));
    }
    event.bus = this;
    // A normal post of an event already marked delivered is dropped, so a sticky event cannot be
    // re-sent through postEvent or postQuietly.
    if (!stickyDispatch && event.isDelivered()) {
      return;
    }
    stickyStore.registerEvent(event);
    registry.dispatch(event, toSignal, callback);
  }

  private void dispatchOnHandler(Event event, Handler handler, BroadcastListener listener,
      boolean runIfOnThread, boolean toSignal, Callback callback) {
    // Delivery takes one of three paths. With no handler, or with runIfOnThread while already on
    // the handler's thread, delivery is inline on the caller's thread. A main-looper handler gets
    // a posted BusDeliveryTask, and any other handler gets a posted lambda.
    if (handler != null) {
      if (runIfOnThread && ThreadUtils.isHandlerThread(handler)) {
        deliverToListener(listener, event, toSignal, callback);
      }
      else if (ThreadUtils.isMainLooper(handler)) {
        ThreadUtils.postChecked(handler, new BusDeliveryTask(this, listener, event, toSignal, callback));
      }
      else {
        ThreadUtils.postChecked(handler, () -> this.runDeliver(listener, event, toSignal, callback));
      }
    }
    else {
      deliverToListener(listener, event, toSignal, callback);
    }
  }

  private void runDeliver(BroadcastListener listener, Event event, boolean toSignal, Callback callback) {
    deliverToListener(listener, event, toSignal, callback);
  }

  public void postEvent(Event event, Callback callback) {
    dispatchEvent(event, false, true, callback);
  }

  public void postSticky(Event event) {
    // The event is marked delivered before dispatch so that listeners receive it through
    // onStickyBroadcast. SubscriberRegistry.dispatch unwraps the wrapper again.
    event.delivered = true;
    stickyStore.removeSticky(event);
    EventWrapper<Event> wrapped = new EventWrapper<Event>(event);
    dispatchEvent(wrapped, true, false, null);
  }

  public <T extends Event> T getSticky(Class<T> eventType) {
    // Looks up stickyEvents by exact class; the cast is unchecked.
    return (T) stickyStore.stickyEvents.get(eventType);
  }

  public <T extends Event> List<T> getStickies(Class<T> eventType) {
    List<T> stickies = stickyStore.getEventsOfClass(eventType);
    return stickies;
  }

  public <T> boolean register(Object target, Class<T> eventType, BroadcastListener<T> listener,
      Handler handler, int priority, boolean sticky) {
    Subscription<T> subscriber = registry.register(target, eventType, listener, handler, priority, sticky);
    // A null subscription means the listener was already registered, so only a new subscription is
    // passed to the event store's dispatch.
    if (subscriber != null) {
      stickyStore.dispatch(subscriber);
      return true;
    }
    return false;
  }

  public <T extends Event> BroadcastRegistration<T> subscribe(Class<T> eventType,
      BroadcastListener<T> listener) {
    BroadcastRegistration<T> reg = new BroadcastRegistration<T>();
    // The returned builder still needs register() to take effect; priority and handler keep their
    // defaults unless set.
    reg.forType(eventType).withListener(listener).onBus(this);
    return reg;
  }

  public <T extends Event> boolean unregister(BroadcastListener<T> listener) {
    boolean removed = registry.unregister(listener);
    return removed;
  }

  public void postQuietly(Event event) {
    // Neither a count nor a callback is used, so deliveries are not tracked.
    dispatchEvent(event, false, false, null);
  }

  public void repostStickies(Class<? extends Event> eventType) {
    // Matching events are taken out of the store and dispatched again as sticky, which records
    // them again through registerEvent.
    for (Event sticky : stickyStore.removeEventsOfClass(eventType)) {
      sticky.delivered = true;
      EventWrapper<Event> ewe = new EventWrapper<Event>(sticky);
      dispatchEvent(ewe, true, false, null);
    }
  }

  public void unregisterTarget(Object target) {
    registry.unregisterTarget(target);
  }
}
