/*
 * Fetches parameter lists through the SdkManager's active RestClient in three variants, plain,
 * paged and filtered, and unwraps each ListResponse to its ParamList. Each method looks up the
 * session when it is called and returns an error Single if there is none. Otherwise it subscribes
 * on the io scheduler and delivers on the Android main thread.
 */
package app.content;

import app.data2.RestClient;
import app.data2.SdkManager;

import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.responces.ListResponse;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;

public class ParamListService {
  /**
   * Asked for its active session on every call, so a new session takes effect on the next request
   * without rebuilding the service.
   */
  private final SdkManager restClient;

  public ParamListService(SdkManager restClient) {
    this.restClient = restClient;
  }

  public Single<ParamList> getParamList(String session, String view,
      List<? extends ParamValue<?>> params, String page, String cursor) {
    // getActiveSession may return null. In that case no request is made, and the caller gets a Single
    // built from a Throwable instead of an exception.
    RestClient restClient = this.restClient.getActiveSession();
    if (restClient == null) {
      return Single.error(new Throwable("Could not retrieve RestClient"));
    }
    // The result is unwrapped before the thread switch, and observeOn delivers it on the main
    // thread so that subscribers can update views.
    return restClient.fetchParamList(session, view, params, page, cursor)
        .map(ListResponse::getResult)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Same as getParamList but adds sort order, page size and type; a missing session is handled the
   * same way.
   */
  public Single<ParamList> getParamListPaged(String session, String view,
      List<? extends ParamValue<?>> params, String page, String cursor, String sortOrder,
      int pageSize, String type) {
    RestClient restClient = this.restClient.getActiveSession();
    if (restClient == null) {
      return Single.error(new Throwable("Could not retrieve RestClient"));
    }
    return restClient.fetchParamListPaged(session, view, params, page, cursor, sortOrder, pageSize,
            type)
        .map(ListResponse::getResult)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Single<ParamList> getParamListFiltered(String session, String view,
      List<? extends ParamValue<?>> params, String page, String cursor, String sortOrder,
      int pageSize, String type) {
    RestClient restClient = this.restClient.getActiveSession();
    if (restClient == null) {
      return Single.error(new Throwable("Could not retrieve RestClient"));
    }
    return restClient.fetchParamListFiltered(session, view, params, page, cursor, sortOrder,
            pageSize, type)
        .map(ListResponse::getResult)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
