/*
 * Builds a User-Agent string once, in the constructor, from the app label, version name and
 * Android release, then sets it on every outgoing request. Label and version are looked up through
 * MAMPackageManagement and fall back to n/a when the package is not found. Both pass through
 * sanitize before formatting.
 */
package app.rest.tracking;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import logging.Logger;

import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

  private final String userAgent;

  public UserAgentInterceptor(Context context) {
    userAgent = buildUserAgent(context);
  }

  /**
   * User-Agent is required to be ASCII-only
   *
   * @param input - to be sanitized
   * @return output - only characters numbered 0-127
   */
  static String sanitize(String input) {
    if (input == null) {
      input = "";
    }

    StringBuilder sb = new StringBuilder(input.length());
    for (int i = 0; i < input.length(); i++) {
      char c = input.charAt(i);

      // Works on UTF-16 units, so length is kept: Café becomes Caf?, and a character outside the
      // Basic Multilingual Plane, stored as two surrogates, becomes ??.
      if (c > 127) {
        c = '?';
      }

      sb.append(c);
    }

    return sb.toString();
  }

  private static String getAppLabel(Context context) {
    String appLabel = "n/a";
    try {
      final ApplicationInfo appInfo = MAMPackageManagement.getApplicationInfo(context.getPackageManager(), context.getPackageName(), PackageManager.GET_META_DATA);
      appLabel = MAMPackageManagement.getApplicationLabel(context.getPackageManager(), appInfo).toString();
    } catch (PackageManager.NameNotFoundException e) {
      //Use default value
    }
    return appLabel;
  }

  private static String getVersionName(Context context){
    String versionName = "n/a";
    try {
      PackageInfo pInfo = MAMPackageManagement.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
      // If versionName is null, sanitize later turns it into an empty string.
      versionName = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.error(e);
    }
    return versionName;
  }

  public static String buildUserAgent(Context context){
    String appLabel = getAppLabel(context);
    String versionName = getVersionName(context);

    // Example: label My App, version 2.1 and release 13 give My App/2.1 (Android / android_phone
    // 13) SnMobile; the release is inserted without sanitizing.
    return String.format(Locale.US, "%s/%s (Android / android_phone %s) SnMobile", sanitize(appLabel), sanitize(versionName), Build.VERSION.RELEASE);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request userAgentRequest = chain.request()
        .newBuilder()
        .header("User-Agent", userAgent)
        .build();

    return chain.proceed(userAgentRequest);
  }
}
