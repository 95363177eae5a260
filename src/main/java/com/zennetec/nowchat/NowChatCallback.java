package com.zennetec.nowchat;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Map;
import java.util.Timer;

import javax.net.SocketFactory;

import okhttp3.ConnectionSpec;

/**
 * What the chat asks of the host app: the user's token, the network setup, policies, analytics,
 * and the events it reports back.
 */
public interface NowChatCallback {
    void onNetworkConnected(Timer timer);

    void onNetworkDisconnected(Timer timer, AppCompatActivity activity);

    void onExit(NowChatExitCode exitCode);

    void authBecameInvalid();

    AuthToken getToken();

    Map<String, String> provideCustomHttpHeaders();

    Map<String, Object> provideCustomContext();

    boolean isFileCollectionBlocked();

    boolean isPhotoCollectionBlocked();

    boolean isGalleryCollectionBlocked();

    boolean isLocationCollectionBlocked();

    boolean isApiVersionRomeOrLater();

    List<ConnectionSpec> provideConnectionSpec();

    SocketFactory provideSocketFactory();

    void loadUri(Uri uri, Context context);

    void onVisible();

    View provideProgressView(Context context);

    void onWebViewInterceptRequest(WebResourceRequest request);

    boolean onReceivedWebViewErrorResponse(WebResourceResponse errorResponse);

    void stopFirebaseTracing(String name);

    void trackAnalyticsEvent(String event);

    void startFirebaseTracing(String name, Map<String, String> attributes);

    /**
     * The version of the host app, sent as context to the chat; null when the host gives none.
     */
    default String provideMobileAppVersion() {
        return null;
    }
}
