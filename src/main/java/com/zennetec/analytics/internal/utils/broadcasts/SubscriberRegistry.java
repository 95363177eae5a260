/*
 * Keeps the EventBus's subscriptions in three maps: subscriptions per event type, the registered
 * type per listener, and listeners per optional target object. register fills all three maps.
 * dispatch gathers the subscriptions for the classes ReflectionUtils offers for an event's class,
 * sorts them and delivers, and the unregister methods remove entries. dispatch is not synchronized
 * but iterates a fresh list built under the lock.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.MultiMaps;
import com.zennetec.analytics.internal.utils.ReflectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class SubscriberRegistry {

  private HashMap<Class, List<Subscription>> subscriptionsByType;
  private HashMap<BroadcastListener, Class> typeByListener;
  private HashMap<Object, List<BroadcastListener>> listenersByTarget;
  final EventBus bus;

  SubscriberRegistry(EventBus bus) {
    this.bus = bus;
    this.subscriptionsByType = new HashMap<>();
    this.typeByListener = new HashMap<>();
    this.listenersByTarget = new HashMap<>();
  }

  private static List newList() {
    return new ArrayList();
  }

  private boolean gatherInto(ArrayList subscriptions, Class parentClass) {
    MultiMaps.ifPresent(subscriptionsByType, parentClass, list -> addAllTo(subscriptions, list));
    return false;
  }

  private static void addAllTo(ArrayList ary, List list) {
    // The source list is copied through an array, so items are read from a snapshot of it.
    Subscription[] tempAry = (Subscription[]) list.toArray(new Subscription[list.size()]);

    for (Subscription item : tempAry) {
      ary.add(item);
    }
  }

  private static List newTargetList() {
    return new ArrayList();
  }

  private synchronized Collection<Subscription> collectSubscriptions(Class<? extends Event> eventType) {
    ArrayList subscriptions = new ArrayList();
    ReflectionUtils.anyTypeMatches(eventType, parentClass -> this.gatherInto(subscriptions, parentClass));
    // The sort uses Subscription.compareTo: higher priority first, then earlier registration.
    Collections.sort(subscriptions);
    return subscriptions;
  }

  private void subscribeMatching(BroadcastListener expectedListener, Class containedType) {
    Set<Class> eventTypes = subscriptionsByType.keySet();
    Iterator<Class> types = eventTypes.iterator();
    while (types.hasNext()) {
      Class registeredType = types.next();
      // Removes the listener from the list of every registered type that equals or extends the
      // type it was registered under, not only from that exact type.
      if (containedType.isAssignableFrom(registeredType)) {
        MultiMaps.removeFromListMap(subscriptionsByType, registeredType, expectedListener, true);
      }
    }
  }

  private void unregisterAll(List listeners) {
    for (BroadcastListener each : (List<BroadcastListener>) listeners) {
      unregister(each);
    }
  }

  public synchronized <T> Subscription<T> register(Object target, Class<T> eventType,
      BroadcastListener<T> listener, Handler handler, int priority, boolean runIfOnThread) {
    // A listener can be registered only once. A repeat call returns null and changes nothing,
    // whatever its type, target or priority.
    if (typeByListener.containsKey(listener))
      return null;

    if (target != null) {
      // The target is optional; only non-null targets are recorded, for use by unregisterTarget.
      MultiMaps.appendToList(listenersByTarget, target, listener, () -> newTargetList());
    }
    Subscription<T> subscriber = new Subscription<T>(bus, eventType, listener, handler, priority, runIfOnThread);
    MultiMaps.appendToList(subscriptionsByType, eventType, subscriber, () -> newList());
    typeByListener.put(listener, eventType);

    return subscriber;
  }

  public void dispatch(Event event, boolean toSignal, Callback callback) {
    // if sticky event, dispatch event within rather than the wrapper
    if (event instanceof EventWrapper) {
      // The EventWrapper used for sticky posts is unwrapped, so subscriptions are looked up by the
      // inner event's class.
      event = ((EventWrapper<Event>) event).getEvent();
      dispatch(event, toSignal, callback);
      return;
    }
    Collection<Subscription> subscriptions = collectSubscriptions(event.getClass());

    if (toSignal) {
      // The count covers every matching subscription, including ones delivered immediately below,
      // so each delivery counts down once.
      event.setCount(subscriptions.size());
    }

    EventQueue queue = new EventQueue(this);
    for (Subscription subscription : subscriptions) {
      // Send immediately if priority is lowest
      if (subscription.priority == Integer.MIN_VALUE) {
        // Sorting puts the lowest priority last, so Integer.MIN_VALUE subscriptions are reached
        // after all others are queued, and they are invoked or posted before runNextPending starts
        // the queue. Example: for priorities 5, 0 and MIN_VALUE, 5 and 0 are queued, MIN_VALUE
        // goes to invokeSubscriber, then the queue runs.
        bus.invokeSubscriber(subscription, event, toSignal, callback);
      }
      else {
        queue.enqueue(subscription, event, toSignal, callback);
      }
    }

    queue.runNextPending();
  }

  public synchronized <T> boolean unregister(BroadcastListener<T> listener) {
    // The listener is removed from the type lists first and its typeByListener entry second; the
    // && skips the second step when ifPresent returns false.
    return MultiMaps.ifPresent(typeByListener, listener, type -> subscribeMatching(listener, type))
        && MultiMaps.removeIfPresent(typeByListener, listener);
  }

  public synchronized boolean unregisterTarget(Object target) {
    // Each listener of the target is unregistered, then the target's own entry is removed.
    return MultiMaps.ifPresent(listenersByTarget, target, listeners -> unregisterAll(listeners))
        && MultiMaps.removeIfPresent(listenersByTarget, target);
  }
}
