/*
 * The header value is read once, when the interceptor is constructed, from SdkManager's context
 * helper, and every later request reuses it. header() replaces any value already set rather than
 * adding another.
 */
package app.rest.tracking;

import app.data2.SdkManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the "SN-Client-Type" header to web requests.
 */
public class SnClientTypeInterceptor implements Interceptor {

  private String clientType;

  public SnClientTypeInterceptor(SdkManager workflowManager) {
    clientType = workflowManager.getContextHelper().getClientTypeRequestHeader();
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request modifiedRequest = chain.request().newBuilder()
        .header("SN-Client-Type", clientType)
        .build();

    return chain.proceed(modifiedRequest);
  }
}
