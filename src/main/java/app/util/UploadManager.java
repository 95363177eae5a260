/*
 * Configures a global background upload service and starts, tracks and cancels binary file uploads
 * by ID. The constructor installs the HTTP stack, a single-thread pool and silent logging through
 * static setters, so the settings apply process-wide and each new instance replaces them.
 * uploadFile builds the target URL, chooses or keeps an upload ID and starts the request,
 * returning the ID that cancelUpload later takes.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zennetec.sdk.rest.models.general.UrlModel;

import java.io.File;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceConfig;
import net.gotev.uploadservice.logger.UploadServiceLogger;
import net.gotev.uploadservice.okhttp.OkHttpStack;
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest;
import okhttp3.OkHttpClient;
import org.jetbrains.annotations.NotNull;

public class UploadManager {
    private final Context context;

    UploadManager(Context context,
                  OkHttpClient uploadConfig) {
        this.context = context;
        configure(uploadConfig);
    }

    private void configure(OkHttpClient uploadConfig) {

        UploadServiceConfig.setHttpStack(new OkHttpStack(uploadConfig));
        // One core thread, one maximum thread and an unbounded queue mean uploads run strictly one
        // at a time, and later requests wait in the queue.
        UploadServiceConfig.setThreadPool(new ThreadPoolExecutor(
                1,
                1,
                5,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        )
        );
        UploadServiceLogger.setLogLevel(UploadServiceLogger.LogLevel.Off);
    }

    public void cancelAllUploads() {
        Logger.info("Attempt to cancel all of the uploads");

        UploadService.stopAllUploads();
    }

    public void cancelUpload(String uploadId) {
        Logger.info("Attempt to cancel upload %s", uploadId);

        UploadService.stopUpload(uploadId);
    }

    /**
     * The file name is appended with "&", so the full URL must already contain a query string. For
     * "my file+1.txt", URLEncoder gives "my+file%2B1.txt" and the replace turns this into
     * "my%20file%2B1.txt". A null or empty uploadId is replaced by a random UUID.
     */
    public String uploadFile(@NonNull UrlModel urlModel, @NonNull File file, @NotNull String fileName, @NotNull String contentType, String uploadId) throws Exception{
        String url = String.format("%s&file_name=%s", urlModel.getFullUrl(),
                URLEncoder.encode(fileName, "UTF-8").replace("+", "%20"));
        if (uploadId == null || uploadId.isEmpty())
            uploadId = UUID.randomUUID().toString();

        BinaryUploadRequest request = (BinaryUploadRequest) new BinaryUploadRequest(context,url)
            .setFileToUpload(file.getAbsolutePath())
            .setUploadID(uploadId);

        request.setNotificationConfig(NavigationHost.Companion::createConfig)

            .addHeader("X-WantSessionNotificationMessages", "true")
            .addHeader("Content-Type", contentType)
            .startUpload();

        return uploadId;
    }
}
