package com.zennetec.analytics.internal.layers.network;

/**
 * Outcome of uploading one file.
 */
public enum UploadStatus {
    /** Not (fully) uploaded yet; the upload may be retried. */
    PENDING,
    /** Uploaded. */
    DONE,
    /** Uploaded, and the server answered with the policy for the session's files. */
    FAILED
}
