package app.di2;

import okhttp3.OkHttpClient;

/**
 * The image loader's part of the SDK graph: the HTTP client that Glide's loader of instance images
 * uses (com.zennetec.sdk.auth.SkyGlideModule).
 */
public interface IconComponents {

  OkHttpClient getMapper();
}
