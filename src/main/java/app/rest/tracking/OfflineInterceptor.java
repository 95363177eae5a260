/*
 * OkHttp interceptor that answers every request itself with a synthetic response while
 * ClientSession.isLoggedIn() reports true; otherwise it passes the request on unchanged.
 */
package app.rest.tracking;

import app.data2.ClientSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OfflineInterceptor implements Interceptor {

  private ClientSession settings;

  OfflineInterceptor(ClientSession settings) {
    this.settings = settings;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {

    if (settings.isLoggedIn()) {
      // Returns code 499 with an empty body and the original request attached; proceed() is never
      // called, so no later interceptor runs.
      return new Response.Builder()
          .code(499)
          .protocol(Protocol.HTTP_1_0)
          .request(chain.request())
          .body(ResponseBody.create(null, new byte[] {}))
          .message("Offline")
          .build();
    }

    return chain.proceed(chain.request());
  }
}
