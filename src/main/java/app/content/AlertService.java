package app.content;

import app.data2.RestClient;

import com.zennetec.sdk.rest.bodies.ContextRecord;
import com.zennetec.sdk.rest.responces.AlertResponse;

import vo.a;

import xn.b;

import yn.v_2;

public final class AlertService {
  private final RestClient restClient;

  public AlertService(RestClient restClient) {
    this.restClient = restClient;
  }

  /**
   * Returns null when there is no client or when any step in the chain returns null, so callers
   * must check the result.
   */
  public final v_2<AlertResponse> sendAlert(
      String auth, String reference, String attachment,
      ContextRecord metadata, String expiration) {
    RestClient client = restClient;
    v_2<AlertResponse> result = null;

    if (client != null) {
      v_2<AlertResponse> alert = client.postAlert(auth, reference, attachment,
          metadata, expiration);
      if (alert != null) {
        // Each chained call is guarded separately because its result may be null.
        v_2<AlertResponse> subscribed = alert.J(a.c());
        if (subscribed != null) {
          result = subscribed.A(b.c());
        }
      }
    }
    return result;
  }
}
