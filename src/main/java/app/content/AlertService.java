/*
 * Wraps the alert POST of a RestClient so that its request runs on the RxJava io scheduler and its
 * result arrives on the Android main thread.
 */
package app.content;

import app.data2.RestClient;

import com.zennetec.sdk.rest.bodies.ContextRecord;
import com.zennetec.sdk.rest.responces.AlertResponse;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;

public final class AlertService {
  private final RestClient restClient;

  public AlertService(RestClient restClient) {
    this.restClient = restClient;
  }

  /**
   * Returns null rather than an error Single when the client is null or postAlert gives null, so
   * callers must check before subscribing.
   */
  public final Single<AlertResponse> sendAlert(
      String auth, String reference, String attachment,
      ContextRecord metadata, String expiration) {
    RestClient client = restClient;
    Single<AlertResponse> result = null;

    if (client != null) {
      Single<AlertResponse> alert = client.postAlert(auth, reference, attachment,
          metadata, expiration);
      if (alert != null) {
        Single<AlertResponse> subscribed = alert.subscribeOn(Schedulers.io());
        if (subscribed != null) {
          result = subscribed.observeOn(AndroidSchedulers.mainThread());
        }
      }
    }
    return result;
  }
}
