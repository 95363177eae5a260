package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.NetworkType;

import java.util.concurrent.Future;

/**
 * One run of the {@link Networker} that uploads the stored files of an SDK context, submitted to
 * the networker's executor when created. Requests for the same context are equal.
 */
final class UploadJob implements Runnable {

    final Networker networker;
    final SdkContext context;
    final String activeKey;
    final boolean override;
    private final Future<?> future;

    /**
     * @param activeKey Key of the files of the running session, which are left alone.
     */
    UploadJob(Networker networker, SdkContext context, String activeKey, boolean override) {
        this.networker = networker;
        this.context = context;
        this.activeKey = activeKey;
        this.override = override;
        this.future = networker.submitTask(this);
    }

    @Override
    public void run() {
        try {
            networker.loadPendingFiles(activeKey, context.getStorage());
            networker.drainQueue(DeviceUtils.getNetworkType() != NetworkType.WIFI, context);
        } catch (Exception e) {
            AnalyticsLog.logException(e, "upload failed");
        } finally {
            synchronized (networker) {
                networker.sessions.remove(this);
            }
        }
    }

    void cancel() {
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UploadJob && ((UploadJob) o).context == context;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(context);
    }
}
