package com.zennetec.analytics.internal.layers.detection.base;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.broadcasts.BroadcastListener;
import com.zennetec.analytics.internal.utils.broadcasts.Callback;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Base of the detectors: while started, its {@link LifecycleHook}s are attached to their hosts and
 * its subscriptions receive broadcasts from the bus.
 */
public abstract class DetectionLayer {

    protected final EventBus bus;
    private LifecycleHook[] hooks;
    private boolean started;

    public DetectionLayer(EventBus bus) {
        this.bus = bus;
    }

    /**
     * @return The hooks to attach while the layer runs, or {@code null} for none.
     */
    public LifecycleHook[] createHooks() {
        return null;
    }

    /**
     * Subscribes to the broadcasts the layer needs; called when the layer starts.
     */
    protected void subscribeToBroadcasts() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    public final synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        subscribeToBroadcasts();
        hooks = createHooks();
        if (hooks != null) {
            for (LifecycleHook hook : hooks) {
                hook.attach();
            }
        }
        onStart();
    }

    public final synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (hooks != null) {
            for (LifecycleHook hook : hooks) {
                hook.detach();
            }
            hooks = null;
        }
        bus.unregisterTarget(this);
        onStop();
    }

    /**
     * Posts the event to the bus.
     */
    public <T extends Event> void postQuietly(T event) {
        bus.postQuietly(event);
    }

    /**
     * Posts the event to the bus; the callback is cancelled once every subscriber got it.
     */
    public <T extends Event> void postEvent(T event, Callback callback) {
        bus.postEvent(event, callback);
    }

    public <T> void subscribe(Class<T> topicType, BroadcastListener<T> listener) {
        bus.register(this, topicType, listener, null, Integer.MIN_VALUE, true);
    }

    public <T> void subscribeWithPriority(Class<T> topicType, BroadcastListener<T> listener, int priority) {
        bus.register(this, topicType, listener, null, priority, true);
    }

    public <T> void subscribeOnHandler(Class<T> topicType, BroadcastListener<T> listener, Handler delivery, int priority) {
        bus.register(this, topicType, listener, delivery, priority, true);
    }
}
