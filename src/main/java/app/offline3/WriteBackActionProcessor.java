/*
 * Two paths reach processResult. syncAll sends every stored action in one request, reloads the
 * stored list and pairs results with actions by position. syncSingle sends one action and applies
 * the first result. A result carrying error alerts marks its action SYNC_ERROR and saves it;
 * otherwise the alerts are uploaded, handed to reportAlerts, and the action is removed.
 */
package app.offline3;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.data2.RestClient;
import app.data2.SdkManager;
import app.model.WidgetDataSource;
import outbox.WriteBackOutboxItem;
import app.storage.FileStore;
import upload.AlertUploadKt;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import javax.inject.Provider;
import timber.log.Timber;

/**
 * Sends stored offline write-back actions to the server and applies the execution results.
 */
public class WriteBackActionProcessor {
  private final WidgetDataSource writeBackDao;
  private final RestClient restClient;
  private final FileStore fileStore;
  private final Gson gson;
  /**
   * Resolved inside reportAlerts, and only when there are alerts to report, not at construction.
   */
  private final Provider<OutboxManager> offlineSession;
  /**
   * get is called once for each processResult without error alerts, to hand an SdkManager to the
   * alert upload.
   */
  private final Provider<SdkManager> syncProvider;


  public WriteBackActionProcessor(OfflineWriteBackActionsDatabase db, RestClient restClient,
                                  FileStore fileStore, Gson gson, Provider<OutboxManager> session, Provider<SdkManager> syncProvider) {
    this.writeBackDao = db.writeBackActionsDao();
    this.restClient = restClient;
    this.fileStore = fileStore;
    this.gson = gson;
    this.offlineSession = session;
    this.syncProvider = syncProvider;
  }

  public void deleteById(int id) {
    writeBackDao.remove(id);
  }

  // Syncs all stored actions in one request
  public Completable syncAll() {
    // An empty stored list completes without sending a request.
    return writeBackDao.loadItems()
        .flatMapCompletable(this::processIfNotEmpty);
  }

  public Single<OfflineWriteBackExecutionResult> syncSingle(final WriteBackOutboxItem action) {
    // Only this action is sent. An empty result list becomes an error; otherwise the first result
    // is applied before being emitted.
    return restClient
        .executeWriteBackActions(Collections.singletonList(action))
        .flatMap((results) -> handleFirstResponse(action, results));
  }

  private SingleSource handleFirstResponse(final WriteBackOutboxItem action, List<OfflineWriteBackExecutionResult> results) throws Exception {
    if (results.isEmpty()) {

      return Single.error(new Throwable("Sync writeBackAction failed. Invalid response"));

    } else {

      return processResult(results.get(0), action).andThen(Single.just(results.get(0)));
    }
  }

  private CompletableSource processIfNotEmpty(List<WriteBackOutboxItem> actions) throws Exception {
    if (actions.isEmpty()) {

      return Completable.complete();

    } else {
      return syncActions(actions);
    }
  }

  private Completable syncActions(List<WriteBackOutboxItem> actions) {
    return restClient
        .executeWriteBackActions(actions)
        .flatMapCompletable((results) -> processResultsAsync(results));
  }

  private Completable processResultsAsync(final List<OfflineWriteBackExecutionResult> results) {
    return Completable
        .fromAction(() -> processPairedResults(results));
  }

  private void processPairedResults(List<OfflineWriteBackExecutionResult> results) throws Exception {
    // Stored actions are loaded again after the response and matched to results by position. For
    // example, three stored actions with two results processes the first two and leaves the third
    // as it was; extra results are ignored.
    final List<WriteBackOutboxItem> actions = writeBackDao.loadItems().blockingGet();
    List<Pair<WriteBackOutboxItem, OfflineWriteBackExecutionResult>> pairs = new ArrayList<>();
    for (int i = 0; i < Math.min(actions.size(), results.size()); i++) {
      pairs.add(new Pair<>(actions.get(i), results.get(i)));
    }
    for (Pair<WriteBackOutboxItem, OfflineWriteBackExecutionResult> pair : pairs) {
      // Each result is applied and awaited before the next, on the thread running
      // processResultsAsync.
      processResult(pair.second, pair.first)
          .blockingAwait();
    }
  }

  /** Takes the result of executing an action on the server. Error type alerts mark the action
   * as failed with their bodies as description. Otherwise the result is processed, the other
   * alerts are reported and the action is deleted.
   * */
  private Completable processResult(OfflineWriteBackExecutionResult executionResult, WriteBackOutboxItem action) {
    List<String> errors = new ArrayList<>();
    for (AlertModel alert : executionResult.getAlerts()) {
      if (alert.getType() == AlertModel.AlertType.error)
        errors.add(alert.getBody());
    }

    if (errors.isEmpty()) {
      // doFinally removes the action whether the upload succeeds, fails or is disposed, while
      // reportAlerts runs only on success.
      return AlertUploadKt.uploadAllAlerts(action, executionResult, restClient, fileStore, gson, syncProvider.get())
              .doOnSuccess(this::reportAlerts)
              .doFinally(() -> deleteAction(action))
              .ignoreElement();
    } else {
      // The action is saved with this state rather than removed.
      action.state = SyncStatus.SYNC_ERROR;
      // Two error alerts with bodies a and b give the description "a\nb".
      action.description = TextUtils.join("\n", errors);
      return writeBackDao.saveItem(action);
    }
  }

  /**
   * Files named in the set are deleted before the alerts are looked at. Of the alerts, only those
   * returned by uniqueAlertsByBody reach the session.
   */
  private void reportAlerts(kotlin.Pair<Set<String>, List<AlertModel>> alertModelListPair2) {
    alertModelListPair2.getFirst().forEach(this::deleteFile);

    List<AlertModel> alertModels = alertModelListPair2.getSecond();
    if (alertModels.isEmpty()) {
      return;
    }

    List<AlertModel> cleanupAlerts = AlertUploadKt.uniqueAlertsByBody(alertModels);
    offlineSession.get().setAlerts(cleanupAlerts);
  }

  private void deleteAction(WriteBackOutboxItem action) {
    writeBackDao.remove(action.retryCount);
  }

  /**
   * A missing file is only logged, so one absent path does not stop the remaining deletions in
   * reportAlerts.
   */
  private void deleteFile(final String filename) {
    try {
      fileStore.deletePath(filename);
    } catch (FileNotFoundException e) {
      Timber.d("Cannot find file %s", filename);
    }
  }
}
