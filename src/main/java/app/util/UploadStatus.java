/*
 * States an upload can be in, from in progress or waiting through success, failure or review.
 */
package app.util;

public enum UploadStatus {
    UPLOADING,
    WAITING,
    SUCCESS,
    FAILED,
    REVIEW
}
