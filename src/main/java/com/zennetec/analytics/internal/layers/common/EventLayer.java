/*
 * Base for components that talk through a shared EventBus, each optionally owning a Handler on
 * which its subscriptions are delivered by default. publish posts without a callback while send
 * passes one, and the subscribe variants differ only in delivery handler and priority. release
 * unregisters every listener registered with this layer as target, then quits the handler's
 * looper, then calls onRelease.
 */
package com.zennetec.analytics.internal.layers.common;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.broadcasts.BroadcastListener;
import com.zennetec.analytics.internal.utils.broadcasts.Callback;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

public class EventLayer {

    protected final EventBus bus;

    private final Handler handler;

    public EventLayer(EventBus eventBus, Handler handler) {

        this.bus = eventBus;
        this.handler = handler;

        // onInit runs inside the base constructor before any subclass constructor body or field
        // initializer, so an override sees subclass fields still at their default values.
        onInit();
    }

    protected void onInit() {

    }

    protected <T extends Event> void publish(T event) {
        bus.postQuietly(event);
    }

    protected <T extends Event> void send(T event, Callback callback) {
        bus.postEvent(event, callback);
    }

    public <T> void subscribe(Class<T> topicType, BroadcastListener<T> listener) {
        bus.register(this, topicType, listener, handler, Integer.MIN_VALUE, true);
    }

    public <T> void subscribeWithPriority(Class<T> topicType, BroadcastListener<T> listener, int priority) {
        bus.register(this, topicType, listener, handler, priority, true);
    }

    public <T> void subscribeOnHandler(Class<T> topicType, BroadcastListener<T> listener, Handler delivery) {
        bus.register(this, topicType, listener, delivery, Integer.MIN_VALUE, true);
    }

    public <T> void subscribeOnHandlerWithPriority(Class<T> topicType, BroadcastListener<T> listener, Handler delivery, int priority) {
        bus.register(this, topicType, listener, delivery, priority, true);
    }

    public final void release() {

        // unregister listeners before stopping the handler's looper
        bus.unregisterTarget(this);

        // A layer built without a handler has no looper to stop, so only the unregister and
        // onRelease steps run.
        if (handler != null) {
            handler.getLooper().quit();
        }

        onRelease();
    }

    protected void onRelease() {
    }

    public final Handler getHandler() {
        return handler;
    }

    public EventBus getBus() {
        return bus;
    }
}
