package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;

/**
 * Queued by the {@link UploadManager} when a session was stored: removes itself from the pending
 * tasks and has the networker upload the stored files, except those of the running session.
 */
final class RemoveTask implements Runnable {

    final UploadManager manager;
    final SdkContext sdkSession;
    final boolean override;

    RemoveTask(UploadManager manager, SdkContext sdkSession, boolean override) {
        this.manager = manager;
        this.sdkSession = sdkSession;
        this.override = override;
    }

    @Override
    public void run() {
        manager.pendingTasks.remove(this);
        String activeKey = manager.session == null ? null : manager.session.getConfigName();
        manager.networker.createSession(sdkSession, override, activeKey);
    }
}
