/*
 * One listener's registration: its event type, optional Handler, priority, runIfOnThread flag and
 * a registration timestamp. compareTo orders subscriptions for delivery, while equality and hash
 * code follow the listener alone.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.DeviceUtils;

final class Subscription<T> implements Comparable<Subscription> {
    final EventBus bus;
    private final Handler handler;
    private final BroadcastListener<T> listener;
    final int priority;
    final boolean runIfOnThread;
    private final long registeredAtNanos;
    private final Class<T> eventType;

    public Subscription(EventBus bus, Class eventType, BroadcastListener listener, Handler handler, int priority, boolean runIfOnThread) {
        this.bus = bus;
        this.handler = handler;
        this.listener = listener;
        this.priority = priority;
        this.runIfOnThread = runIfOnThread;
        // This timestamp breaks priority ties in compareTo.
        this.registeredAtNanos = DeviceUtils.getElapsedRealtime();
        this.eventType = eventType;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public BroadcastListener<T> getListener() {
        return this.listener;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        else if (object.getClass() == Subscription.class) {
            Subscription<?> that = (Subscription<?>) object;
            // Equality ignores priority, handler and type, so two subscriptions with the same
            // listener are equal.
            return listener.equals(that.listener);
        }
        else if (BroadcastListener.class.isAssignableFrom(object.getClass())) {
            // A bare BroadcastListener compares equal to the subscription that wraps it.
            return listener.equals(object);
        }

        return false;
    }

    public Class<T> getEventType() {
        return this.eventType;
    }

    @Override
    public int hashCode() {
        // The hash uses only the listener, matching equals.
        return this.listener.hashCode();
    }

    @Override
    public String toString() {
        return this.listener.getClass().getSimpleName();
    }

    public int getPriority() {
        return this.priority;
    }

    @Override
    public int compareTo(Subscription that) {
        // The arguments are reversed so higher priority sorts first: priorities 5 and 0 put 5
        // before 0.
        int priCmp = Integer.compare(that.priority, this.priority);
        if (priCmp == 0) {
            // Equal priorities fall back to registration time, earliest first: timestamps 100 and
            // 200 put 100 first.
            return Long.compare(this.registeredAtNanos, that.registeredAtNanos);
        }
        else {
            return priCmp;
        }
    }
}
