/*
 * Fetches remote configuration for sessions and publishes the result as a SessionBroadcast. A
 * SessionCounterBroadcast runs tryUpload, which counts an attempt and makes a blocking fetch, then
 * either publishes or schedules a delayed retry on the layer handler. When a session starts with
 * crash info, a SessionChangeBroadcast publishes a fetchConfigDirect result instead. The attempt
 * count lives in the SessionCounterBroadcast object, so every retry increments the same counter.
 */
package com.zennetec.analytics.internal.layers.network;

import android.os.Handler;

import com.zennetec.analytics.LogEntry;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.common.EventLayer;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionCounterBroadcast;
import com.zennetec.analytics.internal.layers.network.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.PerformanceTimer;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

public final class RetryScheduler extends EventLayer
{

    private final Networker networker;

    public RetryScheduler(final EventBus eventBus, final Handler handler, final Networker networker)
    {
        super(eventBus, handler);
        this.networker = networker;
    }

    private void onSessionChanged(final SessionChangeBroadcast sessionBroadcast)
    {
        // tryUpload returns early for sessions with crash info, so those sessions are published
        // only through this path.
        if (sessionBroadcast.info == SessionState.STARTED && sessionBroadcast.session.hasCrashInfo())
        {
            final Session session = sessionBroadcast.session;
            publish(
                new SessionBroadcast(
                    session,
                    networker.fetchConfigDirect(session.getSdkSession())
                )
            );
        }
    }

    /**
     * Catches and prints failures from a delayed retry, so an exception does not escape the
     * handler callback.
     */
    private void retryUpload(final SessionCounterBroadcast sessionCounterBroadcast)
    {
        try
        {
            tryUpload(sessionCounterBroadcast);
        } catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    private void scheduleRetry(final SessionCounterBroadcast counterBroadcast)
    {
        // Exponential backoff: 2, 4, 8... seconds depending on the attempt count
        final int retryDelay = 1000 * (2 << counterBroadcast.getCount());
        Logger.warn(
            LogEntry.decode(""),
            PerformanceTimer.decode(""),
            retryDelay / 1000
        );

        final RetryScheduler scheduler = this;
        getHandler().postDelayed(
            () -> scheduler.retryUpload(counterBroadcast),
            retryDelay
        );
    }

    @Override
    protected void onInit()
    {
        subscribe(
            SessionCounterBroadcast.class,
            this::tryUpload
        );
        final RetryScheduler scheduler = this;
        subscribeOnHandler(
            SessionChangeBroadcast.class,
            sessionBroadcast -> scheduler.onSessionChanged(sessionBroadcast),
            null
        );
    }

    public void tryUpload(final SessionCounterBroadcast sessionCounterBroadcast)
    {
        if (sessionCounterBroadcast.getSession().hasCrashInfo() || sessionCounterBroadcast.getSession().isCompleted())
            return;

        sessionCounterBroadcast.increment();
        final OfflineController analyticsConfig = networker.fetchConfigBlocking(sessionCounterBroadcast.getSession().getSdkSession());
        // The same check runs again after the blocking fetch, so a session that became completed
        // or gained crash info during the wait is not published.
        if (sessionCounterBroadcast.getSession().hasCrashInfo() || sessionCounterBroadcast.getSession().isCompleted())
            return;

        // Publishes on success or after three attempts, so SessionBroadcast listeners can receive
        // a null config.
        if (analyticsConfig != null || sessionCounterBroadcast.getCount() >= 3)
            publish(new SessionBroadcast(sessionCounterBroadcast.getSession(), analyticsConfig));
         else
            scheduleRetry(sessionCounterBroadcast);
    }
}
