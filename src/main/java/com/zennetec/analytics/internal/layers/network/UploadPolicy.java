package com.zennetec.analytics.internal.layers.network;

public final class UploadPolicy
{

    static final String LOGS_TAG = "LogsUploadPolicy";
    UploadStatus uploadLimit;
    SessionUploadPolicy uploadWindow;

    UploadPolicy(final UploadStatus uploadLimit, final SessionUploadPolicy uploadWindow)
    {
        this.uploadLimit = uploadLimit;
        this.uploadWindow = uploadWindow;
    }
}
