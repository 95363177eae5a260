/*
 * Queues one RemoveTask per stored session and posts the queued tasks to the layer handler once
 * the network is available or the latest session is flagged. Three subscriptions feed it:
 * SessionStoreHolder events queue work, SessionInfoBroadcast updates the session field through
 * SessionListener, and FlagBroadcast updates network availability. Each task is built with this
 * manager, so tasks share the pendingTasks list and the session field.
 */
package com.zennetec.analytics.internal.layers.network;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.common.EventLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.store.broadcasts.SessionStoreHolder;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.ArrayList;

public final class UploadManager extends EventLayer
{

    private static final String TAG = "UploadManager";
    /**
     * Holds the inverse of the last FlagBroadcast flag; it stays false until the first such
     * broadcast arrives.
     */
    private boolean networkAvailable;
    Networker networker;
    ArrayList<Runnable> pendingTasks = new ArrayList<>();
    Session session;
    /**
     * Mirrors the flagged state of the most recently queued session and is reset by each flush, so
     * one flagged session forces at most one flush.
     */
    private boolean uploadRequested;

    public UploadManager(final EventBus eventBus, final Handler handler, final Networker networker)
    {
        super(eventBus, handler);
        this.networker = networker;
    }

    private void flushPending()
    {
        // A flush needs queued work plus either network or a pending request. The list is not
        // cleared here, so each flush posts every task still in pendingTasks.
        if (!pendingTasks.isEmpty() && (networkAvailable || uploadRequested))
        {
            uploadRequested = false;
            Logger.debug("UploadManager", ElapsedTimer.decode(""), pendingTasks.size());

            for (final Runnable runnable : CollectionUtils.copyList(pendingTasks))
            {
                ThreadUtils.replacePost(getHandler(), runnable);
            }

        } else
        {
            if (pendingTasks.isEmpty())
            {
                Logger.debug("UploadManager", ViewReflection.decodeString(""));
            } else
            {
                Logger.debug(
                    "UploadManager",
                    ElapsedTimer.decode("")
                );
            }
        }
    }

    private void onNetworkChanged(final FlagBroadcast flagBroadcast)
    {
        // The flag is inverted: a true flag means no network, and only a change to available
        // triggers a flush.
        networkAvailable = !flagBroadcast.getFlag();
        if (networkAvailable)
        {
            flushPending();
        }
    }

    private void onUploadQueued(final SessionStoreHolder sessionHolder)
    {
        final boolean crashInfo = sessionHolder.getSession().hasCrashInfo();
        final SdkContext sdkSession = sessionHolder.getSession().getSdkSession();
        // Each queued session overwrites this value, so an unflagged session queued later cancels
        // an earlier flagged request that has not been flushed.
        uploadRequested = sessionHolder.getSession().isFlagged();
        pendingTasks.add(new RemoveTask(this, sdkSession, crashInfo));
        flushPending();
    }

    @Override
    public void onInit()
    {
        final UploadManager manager = this;
        subscribe(
            SessionStoreHolder.class,
            sessionHolder -> manager.onUploadQueued(sessionHolder)
        );
        subscribe(
            SessionInfoBroadcast.class,
            new SessionListener(this)
        );
        subscribeWithPriority(
            FlagBroadcast.class,
            flagBroadcast -> onNetworkChanged(flagBroadcast),
            -2147483647
        );
    }
}
