/*
 * Builds analytics events with EventBuilder and hands them to a tracker. newEvent ties a builder
 * to this tracker, addAttribute collects key/value pairs, and submit passes the builder to send.
 * Subclasses supply send and flush.
 */
package com.zennetec.sdk.analytics;

import java.util.HashMap;

public abstract class AnalyticsEventTracker {

    public enum DeliveryMode {NOW}

    public static class EventBuilder {
        private final AnalyticsEventTracker tracker;
        String eventName;

        HashMap<String, String> attributes = new HashMap<>();

        public EventBuilder(String eventName, String deliveryMode, AnalyticsEventTracker tracker) {
          this.eventName = eventName;
          this.tracker = tracker;
          // The delivery mode is stored under "event.type"; a later addAttribute with that key
          // overwrites it.
          attributes.put("event.type", deliveryMode);
        }

        EventBuilder addAttribute(String key, String value) {
            attributes.put(key, value);
            return this;
        }

        /**
         * Hands over the builder itself, so changes made after submit are visible to whatever the
         * tracker kept.
         */
        void submit() {
          tracker.send(this);
        }
    }

    abstract void send(EventBuilder event);

    /** Sends the events that wait in the queue. */
    public abstract void flush();

    EventBuilder newEvent(String eventName, String deliveryMode) {
          return new EventBuilder(eventName, deliveryMode,this);
    }
}
