package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.LogEntry;
import com.zennetec.analytics.internal.utils.SetMultiMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores sticky events by their class.
 */
final class EventRegistry {

  final EventBus bus;
  ConcurrentHashMap<Class, Event> stickyEvents;
  private SetMultiMap<Class, Event> subscribers;

  EventRegistry(EventBus bus) {
    this.bus = bus;
    stickyEvents = new ConcurrentHashMap<>();
    subscribers = new SetMultiMap<>();
  }

  private Stickiness resolveStickiness(Class<? extends Event> eventClass) {
    try {
      Field field = eventClass.getDeclaredField(LogEntry.decode(""));
      field.setAccessible(true);
      Stickiness stickiness = (Stickiness) field.get(eventClass);
      return stickiness;
    } catch (Exception e) {
      return Stickiness.NONE;
    }
  }

  /**
   * @param subscription Fires already available events to the new subscription
   * @param <T>          Type of the event class
   */
  public <T> void dispatch(Subscription<T> subscription) {
    Event sticky;
    Set<Event> subscriptions;
    // Read the stored events under the registry lock
    synchronized (this) {
      sticky = stickyEvents.get(subscription.getEventType());
      subscriptions = subscribers.get(subscription.getEventType());
    }
    if (sticky != null) {
      bus.invokeSubscriber(subscription, sticky, false, null);
    }
    if (subscriptions != null) {
      for (Event event : subscriptions) {
        bus.invokeSubscriber(subscription, event, false, null);
      }
    }
  }

  /**
   * Remove an event entry from the registry
   *
   * @param event Event entry to be removed
   * @return Events that have been removed (0 or 1)
   */
  public synchronized List<Event> removeSticky(Event event) {
    List<Event> removed = new ArrayList<>();

    Stickiness stickiness = resolveStickiness(event.getClass());
    switch (stickiness) {
      case NONE:
        break;
      case SINGLE:
        removed.add(stickyEvents.remove(event.getClass()));
        break;
      case MULTIPLE:
        removed.add(subscribers.remove(event.getClass(), event));
        break;
    }

    return removed;
  }

  /**
   * Removes all entries for a specific class from the registry
   *
   * @param clazz Class to match when choosing the events to remove
   * @return List of events removed
   */
  public synchronized List<Event> removeEventsOfClass(Class<? extends Event> clazz) {
    List<Event> removedEvents = new ArrayList<>();
    Stickiness stickiness = resolveStickiness(clazz);
    switch (stickiness) {
      case NONE:
        break;
      case SINGLE:
        Event removedSticky = stickyEvents.remove(clazz);
        if (removedSticky != null) {
          removedEvents.add(removedSticky);
        }
        break;
      case MULTIPLE:
        Set<Event> removedMultiple = subscribers.removeAll(clazz);
        if (removedMultiple != null) {
          removedEvents.addAll(removedMultiple);
        }
        break;
    }
    return removedEvents;
  }

  /**
   * @param clazz Class to be matched to the events stored in the entries
   * @param <T>   Kind of event
   * @return List of events, that are compatible
   */
  @SuppressWarnings("unchecked")
  public synchronized <T extends Event> List<T> getEventsOfClass(Class<T> clazz) {
    List<T> events = new ArrayList<>();
    Stickiness stickiness = resolveStickiness(clazz);
    switch (stickiness) {
      case NONE:
        break;
      case SINGLE:
        Event e = stickyEvents.get(clazz);
        if (e != null) {
          events.add((T) e);
        }
        break;
      case MULTIPLE:
        Set<Event> all = subscribers.get(clazz);
        if (all != null) {
          for (Event event : all) {
            events.add((T) event);
          }
        }
        break;
    }
    return events;
  }

  /**
   * Adds an event to the registry
   *
   * @param event Event that must be added
   * @return True if the event's class is sticky and the event has been stored
   */
  public synchronized boolean registerEvent(Event event) {
    Stickiness stickiness = resolveStickiness(event.getClass());
    switch (stickiness) {
      case NONE:
        break;
      case SINGLE:
        stickyEvents.put(event.getClass(), event);
        return true;
      case MULTIPLE:
        subscribers.put(event.getClass(), event);
        return true;
    }
    return false;
  }
}
