package com.zennetec.analytics.internal.layers.network;

public final class UploadPolicy
{

    static final String LOGS_TAG = "LogsUploadPolicy";
    UploadStatus uploadLimit;
    UploadPolicy2 uploadWindow;

    UploadPolicy(final UploadStatus uploadLimit, final UploadPolicy2 uploadWindow)
    {
        this.uploadLimit = uploadLimit;
        this.uploadWindow = uploadWindow;
    }
}
