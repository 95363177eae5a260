/*
 * Wraps one named-event broadcast as a SafeTask. The constructor stores the event name, parameter
 * map and category. When execute runs, it builds a NamedEventBroadcast from them and posts it
 * quietly on the broadcaster held by SNAnalytics.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.layers.api.broadcasts.NamedEventBroadcast;
import com.zennetec.analytics.internal.utils.SafeTask;

import java.util.Map;

/**
 * Task that sends a named event broadcast.
 */
final class BroadcastTask extends SafeTask
{
    //====================================================

    final String eventName;
    /**
     * Raw Map kept by the reference it was given, so changes the caller makes before execute runs
     * are seen by the broadcast.
     */
    final Map parameters;
    final String category;

    //====================================================

    /**
     * Hidden constructor.
     */
    BroadcastTask( String eventName, Map parameters, String category )
    {
        super();

        this.eventName = eventName;
        this.parameters = parameters;
        this.category = category;
    }

    //====================================================

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute()
    {
        // The broadcast is built only when the task executes, not at construction.
        SNAnalytics.broadcaster.postQuietly( new NamedEventBroadcast( eventName, parameters, category ) );
    }
}
