package download;

/**
 * Hears how a download goes: its progress in percent (-1 while the size is unknown), then either
 * its completion with the response headers or its error.
 */
public interface DownloadCallback<T> {

    void onProgress(int progress);

    void onError(Exception error);

    void onComplete(T result);
}
