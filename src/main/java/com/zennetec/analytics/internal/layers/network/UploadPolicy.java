package com.zennetec.analytics.internal.layers.network;

public final class UploadPolicy
{

    static final String LOGS_TAG = "LogsUploadPolicy";
    AnalyticsRepository2 uploadLimit;
    UploadPolicy2 uploadWindow;

    UploadPolicy(final AnalyticsRepository2 uploadLimit, final UploadPolicy2 uploadWindow)
    {
        this.uploadLimit = uploadLimit;
        this.uploadWindow = uploadWindow;
    }
}
