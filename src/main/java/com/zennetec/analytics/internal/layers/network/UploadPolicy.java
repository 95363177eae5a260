/*
 * Pairs an UploadStatus with a SessionUploadPolicy; both fields are package-visible and can be
 * reassigned after construction.
 */
package com.zennetec.analytics.internal.layers.network;

public final class UploadPolicy
{

    static final String LOGS_TAG = "LogsUploadPolicy";
    UploadStatus status;
    SessionUploadPolicy policy;

    UploadPolicy(final UploadStatus status, final SessionUploadPolicy policy)
    {
        this.status = status;
        this.policy = policy;
    }
}
