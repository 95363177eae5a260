/*
 * Handles offline write back actions. Stored outbox items are counted, observed, updated, synced
 * and cleared through WidgetDataSource and WriteBackActionProcessor. For a V2 session,
 * submitActionWithAlert hands a new action to WriteBackActionRunner. Otherwise it builds the write
 * back body through AppConfig, saves it as a NOT_SYNCED outbox item, runs the action's script over
 * every cached ALP document and feed through OfflineScriptExecutor, and saves the results in
 * OfflineRepository. In both paths the caller gets an alert response carrying a warning alert and,
 * when the refresh context resolves to a cached document, a RefreshedItem.
 */
package app.offline3;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;

import app.model.WidgetDataSource;

import app.rest.tracking.ApiVersion;

import app.scripts.MobileScriptApi;

import app.data2.StringIds;

import app.util.JsonUtils;

import logging.Logger;

import io.reactivex.functions.Function;

import outbox.OfflineAlpFeedEntity;
import outbox.OfflineDocumentEntity;
import outbox.WriteBackOutboxItem;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import timber.log.Timber;

public class OfflineWriteBackManager {
  /**
   * Outbox of WriteBackOutboxItem records: counted, observed, loaded, saved and cleared here.
   */
  @NonNull private final WidgetDataSource syncManager;
  private final Gson gson;
  /**
   * Turns parameter values into form lists and builds write back action bodies.
   */
  @NonNull private final app.config.AppConfig refreshClient;
  @NonNull private final WriteBackActionRunner actionStore;
  /**
   * Syncs one or all stored items and deletes an item by id.
   */
  @NonNull private final WriteBackActionProcessor writeBackStore;
  /**
   * Runs the action's write back script on a document or feed JSON string.
   */
  private final OfflineScriptExecutor cacheRepository;
  private final MobileScriptApi serviceContext;
  private final Resources resources;
  /**
   * Source and sink of cached documents, ALP documents and ALP feeds.
   */
  private final OfflineRepository cachePrefs;
  /**
   * Read on each submitActionWithAlert call, so the V2 check follows the ApiVersion current at
   * that call.
   */
  private final Provider<ApiVersion> sessionState;

  public OfflineWriteBackManager(
    OfflineRepository cachePrefs,
    OfflineScriptExecutor cacheRepository,
    WriteBackActionRunner actionStore,
    WidgetDataSource syncManager,
    app.config.AppConfig refreshClient,
    WriteBackActionProcessor writeBackStore,
    Resources resources,
    Gson gson,
    MobileScriptApi serviceContext,
    Provider<ApiVersion> sessionState
  ) {
    this.cachePrefs = cachePrefs;
    this.cacheRepository = cacheRepository;
    this.actionStore = actionStore;
    this.syncManager = syncManager;
    this.refreshClient = refreshClient;
    this.writeBackStore = writeBackStore;
    this.resources = resources;
    this.gson = gson;
    this.sessionState = sessionState;
    this.serviceContext = serviceContext;
  }

  /**
   * Resolve a cell by stream segment location from the given document.
   */
  private CellsItem findItemFromScreen(
    String itemStreamSegmentId,
    String recordId,
    FullDocumentNetworkModel model
  ) {
    return model.getItemFromScreen(itemStreamSegmentId, recordId);
  }

  /**
   * Attempt to build refreshed item data if the refresh record is present.
   */
  private RefreshedItem buildRefreshedItemOrNull(@Nullable String resultRefreshDocumentRecordId, String documentId) {
    // A null record id returns before any JSON is parsed or any document is fetched.
    if (resultRefreshDocumentRecordId == null) {
      return null;
    }
    return buildRefreshedItemFromStore(resultRefreshDocumentRecordId, documentId);
  }

  private RefreshedItem buildRefreshedItem(
    String itemStreamSegmentId,
    String recordId,
    String documentId,
    CellsItem item,
    boolean isAlpDocument
  ) {
    // The constructor takes the record id before the segment id, while this method receives them
    // the other way round; swapping the arguments would mix the two ids.
    return new RefreshedItem(recordId, itemStreamSegmentId, documentId, item, isAlpDocument);
  }

  /**
   * Count of stored write back items.
   */
  public Single<Integer> getPendingCount() {
    return syncManager.countItems();
  }

  /**
   * Return list of all write back items.
   *
   * @return {@code LiveData} containing list of write back list items.
   */
  public LiveData<List<WriteBackOutboxItem>> getPendingActions() {
    return syncManager.observeItems();
  }

  /**
   * Loads the stored write back item, updates it with the given parameter data and values,
   * saves it and syncs it.
   */
  public Single<OfflineWriteBackExecutionResult> syncPendingActions(
    int orderOffset,
    @NonNull List<? extends ParamValue<?>> values,
    ParameterData formParams
  ) {
    // Built once when syncPendingActions is called, before subscription; the same form list is set
    // on the loaded item.
    List fillResponse = refreshClient.toForms(values);
    // The int selects which stored item is loaded; the map below changes that item in place.
    return syncManager.loadItem(orderOffset)
      .map(next -> {
        next.writeBackAction.setParameterData(formParams);
        next.writeBackAction.setForm(fillResponse);
        next.paramValues = values;
        return next;
      })
      .flatMap(next -> syncManager.saveItem(next).toSingle(() -> next))
      .flatMap(writeBackStore::syncSingle);
  }

  /**
   * Submits the action through the write back action runner for V2 sessions. Otherwise the
   * action is queued and its scripts are run against the cached documents and feeds.
   */
  public Single<Pair<AlertResponse, List<String>>> submitActionWithAlert(
    String documentId,
    @NonNull List<? extends ParamValue<?>> values,
    String resultRefreshDocumentRecordId,
    ActionMetadataModel actionMetadata,
    List<? extends ParamValue<?>> formParams,
    ParameterData parameterDataModel,
    Redirection affectedUI,
    ParameterDocumentProperties parameterDocumentProperties
  ) {
    // Deferred so the body is built only on subscription, and once per subscription; an exception
    // thrown by submitAction becomes an error of this Single instead of being thrown by
    // submitActionWithAlert.
    Single requestScriptedAction =
      Single.defer(() -> submitAction(
        actionMetadata,
        parameterDataModel,
        documentId,
        values,
        resultRefreshDocumentRecordId,
        formParams
      ));
    // Stays null when no parameter document properties were given; the queued outbox item and the
    // V2 runner then receive null.
    FullDocumentNetworkModel parameterDocument = null;
    if (parameterDocumentProperties != null) {
      parameterDocument = parameterDocumentProperties.getEmbeddedParameterDocument();
    }
    // Effectively final copy so the lambda below can capture it.
    FullDocumentNetworkModel finalParameterDocument = parameterDocument;
    Function queueScriptedAction = (Function<PostWriteBackActionBody, Single>) writeBackBody ->
      queueWriteBack(
        actionMetadata,
        formParams,
        affectedUI,
        finalParameterDocument,
        writeBackBody
      );
    Function enqueueDocument = (Function<PostWriteBackActionBody, Single>) writeBackBody -> writeBackDocument(actionMetadata, writeBackBody);
    Function enqueueFeed = (Function<PostWriteBackActionBody, Single>) writeBackBody -> writeBackFeed(actionMetadata, writeBackBody);
    Function addWarningAlert = (Function<AlertResponse, AlertResponse>) response -> addWarningAlert(resultRefreshDocumentRecordId, documentId, response);
    // Calls refreshAlertResponse only when the callable runs, which is after the document and feed
    // passes have finished.
    Callable createCallable = () -> refreshAlertResponse(documentId, addWarningAlert);
    // Example: if the document pass emits ids d1 and d2, the result is a Pair of the refreshed
    // alert response and the list d1, d2.
    Function function = (Function<List, Pair>) res -> new Pair<>((AlertResponse) createCallable.call(), res);
    Function combineWriteBack = (Function<PostWriteBackActionBody, SingleSource>) s -> {
      SingleSource singleDocument = (SingleSource) enqueueDocument.apply(s);
      SingleSource singleFeed = (SingleSource) enqueueFeed.apply(s);
      // Waits for both the document and the feed passes but keeps only the document id list, so
      // the feed ids are dropped; an error in either pass fails the whole result.
      return Single.zip(
        singleDocument,
        singleFeed,
        (integer, integer2) -> integer
      );
    };
    // In the V2 branch the outbox queue, script and save steps below are not used, and the Pair's
    // list is null.
    if (sessionState.get() == ApiVersion.V2) {
      return actionStore.submitWriteBackAction(actionMetadata, formParams, affectedUI, parameterDocument, requestScriptedAction)
        .toSingle()
        .map(addWarningAlert)
        .map(
          alertResponse -> new Pair<>(alertResponse, null)
        );
    } else {
      // Order: build the body, save it to the outbox, run the document and feed script passes,
      // then build the alert response.
      return requestScriptedAction
      .flatMap(queueScriptedAction)
      .flatMap(combineWriteBack)
      .map(function);
    }
  }

  private AlertResponse refreshAlertResponse(
    String documentId,
    Function addWarningAlert
  ) throws Exception {
    // Stays null when fetching the document throws NoSuchElementException; the alert response is
    // then built with a null document, and other exceptions from the fetch propagate.
    FullDocumentNetworkModel document = null;
    try {
      // blockingGet blocks the thread the surrounding operator runs on until the document arrives.
      FullDocumentNetworkModel refreshedModel = (FullDocumentNetworkModel) cachePrefs.fetchDocument(
        documentId)
        .blockingGet();
      document = refreshedModel;
    } catch (NoSuchElementException e) {
      Timber.e("Unable to find document using resultRefreshDocumentId: %s", documentId);
    }
    AlertResponse alertResponse;
    // Any throwable from adding the warning is replaced with a single error alert and no document,
    // so the caller still receives a response.
    try {
      AlertResponse incomingResponse = new AlertResponse(document);
      alertResponse = (AlertResponse) addWarningAlert.apply(incomingResponse);
    } catch (Throwable e) {
      Timber.e("Error adding refreshed item to alert response");
      AlertModel alert =
        new AlertModel(
          "",
          resources.getString(StringIds.write_back_error),
          AlertModel.AlertType.error
        );
      List<AlertModel> alertList = new ArrayList<>();
      alertList.add(alert);
      alertResponse = new AlertResponse(alertList, null);
    }
    return alertResponse;
  }

  private Single queueWriteBack(
    ActionMetadataModel actionMetadata,
    List<? extends ParamValue<?>> formParams,
    Redirection affectedUI,
    FullDocumentNetworkModel finalParameterDocument,
    PostWriteBackActionBody writeBackBody
  ) throws Exception {
    // Each queued item is stamped with the current time and starts as NOT_SYNCED.
    WriteBackOutboxItem actionWrapper = WriteBackOutboxItem.create(
      writeBackBody,
      new Date(),
      SyncStatus.NOT_SYNCED,
      actionMetadata.getName(),
      formParams,
      affectedUI,
      finalParameterDocument
    );

    // Emits the same body after the save completes, so the later script passes run only after the
    // item is stored.
    return (
      syncManager.saveItem(actionWrapper)
        .toSingle(() -> writeBackBody)
    );
  }

  /**
   * Runs the action's write back script against each cached document, saves the results and
   * emits the ids of the updated documents.
   */
  private Single writeBackDocument(ActionMetadataModel actionMetadata, PostWriteBackActionBody writeBackBody) throws Exception {
    // concatMapMaybe runs the script on one document at a time, in order; a document whose script
    // emits nothing is skipped, while a failing script keeps the original.
    return cachePrefs.fetchAlpDocuments()
      .concatMapMaybe(
        current ->
          writeBackDocumentChain(
            writeBackBody,
            current,
            actionMetadata
          )
      )
      .concatMapSingle(
        current -> cachePrefs.saveAlpFeedPair(
          current.getId(),
          current.getDocumentJson()
        ).andThen(
          Single.just(current.getId())
        )
      )
      .toList();
  }

  /**
   * Runs the action's write back script against each cached feed, saves the results and
   * emits the ids of the updated feeds.
   */
  private Single writeBackFeed(ActionMetadataModel actionMetadata, PostWriteBackActionBody writeBackBody) throws Exception {
    // Same shape as writeBackDocument: feeds are processed one at a time, each is saved, and the
    // ids are collected; an empty feed cache gives an empty list.
    return cachePrefs.cachedAlpFeeds()
      .concatMapMaybe(
        current ->
          writeBackFeedChain(
            writeBackBody,
            current,
            actionMetadata
          )
      )
      .concatMapSingle(
        current ->
          cachePrefs.saveAlpFeedCompletable(current)
            .andThen(
              Single.just(current.getId())
            )
      )
      .toList();
  }

  /**
   * Builds a response holding a warning alert, the given response's document and the
   * refreshed item.
   */
  private AlertResponse addWarningAlert(
    @Nullable String resultRefreshDocumentRecordId,
    String documentId,
    AlertResponse alertResponse
  ) throws Exception {
    // Added on every successful path, V2 or not, so a submitted action always reports this warning
    // alert.
    AlertModel alert = (
      new AlertModel(
        "",
        resources.getString(StringIds.write_back_warning),
        AlertModel.AlertType.warning
      )
    );
    List<AlertModel> alertList = new ArrayList<>();
    alertList.add(alert);
    // May be null when there is no record id or no matching cached document; the response is still
    // built.
    RefreshedItem refreshedItem = buildRefreshedItemOrNull(resultRefreshDocumentRecordId, documentId);
    return new AlertResponse(
      alertList,
      alertResponse.getDocument(),
      refreshedItem
    );
  }

  /**
   * Builds the write back body for the action, with the parameter data when it is present.
   */
  private SingleSource submitAction(
    ActionMetadataModel actionMetadata,
    ParameterData formParams,
    String documentId,
    List<? extends ParamValue<?>> values,
    String resultRefreshDocumentRecordId,
    List<? extends ParamValue<?>> params
  ) throws Exception {
    // When the ParameterData argument is non-null, the parameter body is built with documentId;
    // otherwise the plain body gets a null document id and the list of parameter values.
    String actionId = actionMetadata.getId();
    if (formParams != null) {
      return refreshClient.createParameterActionBody(
        documentId,
        values,
        formParams,
        actionId,
        resultRefreshDocumentRecordId
      );
    } else {
      return refreshClient.createActionBody(
        null,
        values,
        actionId,
        params,
        resultRefreshDocumentRecordId
      );
    }
  }

  /**
   * Delegates to the write back processor for all stored actions.
   */
  public Completable getStoredFlow() {
    return writeBackStore.syncAll();
  }

  /**
   * Build a refreshed item from the refresh context and the locally cached document.
   */
  public RefreshedItem buildRefreshedItemFromStore(String resultRefreshDocumentRecordId, String fallbackDocumentId) {
    // Returns null for malformed JSON or a null input.
    JsonObject refreshRecord = parseRefreshContext(resultRefreshDocumentRecordId);
    if (refreshRecord == null) {
      return null;
    }
    String recordId = JsonUtils.getStringOrNull(refreshRecord, "RecordId");
    String streamSegId = JsonUtils.getStringOrNull(refreshRecord, "ItemStreamSegmentId");
    String documentId = JsonUtils.getStringOrNull(refreshRecord, "ParentScreenId");
    // Without a ParentScreenId the fallback id becomes the primary id and is cleared, so no second
    // lookup is tried. Example: RecordId r1, ItemStreamSegmentId s1 and fallback d9 gives a single
    // fetch of d9.
    if (documentId == null) {
      documentId = fallbackDocumentId;
      fallbackDocumentId = null;
    }
    // All three ids are required; any one missing returns null.
    boolean allParts = documentId != null && recordId != null && streamSegId != null;
    if (!allParts) {
      return null;
    }
    FullDocumentNetworkModel document = null;
    try {
      // Any exception from the fetch is treated as the document being absent.
      document = (FullDocumentNetworkModel) cachePrefs.fetchDocument(documentId).blockingGet();
    } catch (Exception e) {
      Timber.v("Offline document with id " + documentId + " does not exist");
      document = null;
    }
    if (document == null && fallbackDocumentId != null) {
      // The parent screen is missing, so the original document is used instead.
      documentId = fallbackDocumentId;
      try {
        // Example: ParentScreenId p1 with fallback d9: p1 is fetched first, and if it is absent,
        // d9 is fetched and becomes the documentId of the RefreshedItem.
        document = (FullDocumentNetworkModel) cachePrefs.fetchDocument(fallbackDocumentId).blockingGet();
      } catch (Exception e) {
        Timber.v("Offline document with id " + fallbackDocumentId + " does not exist; returning null RefreshedItem");
      }
    }

    if (document == null) {
      return null;
    }
    CellsItem cell = findItemFromScreen(streamSegId, recordId, document);
    // false marks the item as not coming from an ALP document.
    return buildRefreshedItem(
      streamSegId,
      recordId,
      documentId,
      cell,
      false
    );
  }

  /**
   * Runs the write back script on the feed JSON; on failure the original feed is kept.
   */
  private Maybe<OfflineAlpFeedEntity> writeBackFeedChain(
    PostWriteBackActionBody writeBackBody,
    OfflineAlpFeedEntity current,
    ActionMetadataModel actionMetadata
  ) {
    // An empty result from executeWriteBack is not caught by onErrorResumeNext, so that feed emits
    // nothing and is skipped by writeBackFeed.
    return cacheRepository
      .executeWriteBack(
        current.getFeedJson(),
        actionMetadata,
        writeBackBody
      )
      .map(s -> {
        // The entity is changed in place and the same object is passed on to be saved.
        current.setFeedJson(s);
        return current;
      })
      .onErrorResumeNext(
        throwable -> {
          Timber.e(throwable, "Error executing script. Returning original ALP feed.");
          return Maybe.just(current);
        }
      );
  }

  /**
   * Runs the write back script on the document JSON; on failure the original document is kept.
   */
  private Maybe<OfflineDocumentEntity> writeBackDocumentChain(
    PostWriteBackActionBody writeBackBody,
    OfflineDocumentEntity current,
    ActionMetadataModel actionMetadata
  ) {
    // The id is read before the script runs so the error log can name the document.
    String documentId = current.getId();
    return (
      cacheRepository
        .executeWriteBack(
          current.getDocumentJson(),
          actionMetadata,
          writeBackBody
        )
        .map(s -> {
          // The entity is changed in place; an empty script result emits nothing, so that document
          // is not saved.
          current.setDocumentJson(s);
          return current;
        })
        .onErrorResumeNext(
          throwable -> {
            Timber.e(
              throwable,
              "Error executing script. Returning original document model for doc %s.",
              documentId
            );
            return Maybe.just(current);
          }
        )
    );
  }

  public JsonObject parseRefreshContext(String resultRefreshDocumentRecordId) {
    try {
      // Accepts either a wrapper holding a RefreshContext object or the context object itself.
      // Example: a RefreshContext wrapper around RecordId r1 returns the inner object, while a
      // bare RecordId r1 object is returned whole.
      JsonObject recordJSON = gson.fromJson(resultRefreshDocumentRecordId, JsonObject.class);
      if (recordJSON != null) {
        if (recordJSON.has("RefreshContext")) {
          return recordJSON.get("RefreshContext").getAsJsonObject();
        }
        return recordJSON.getAsJsonObject();
      }
    } catch (JsonSyntaxException e) {
      // Malformed JSON is logged and yields null, as does a null input string.
      Logger.logError(e, "Failure parsing documentContext");
    }
    return null;
  }

  public void setPendingLimit(int i) {
    // Hands i to writeBackStore.deleteById, which treats it as the id of an item.
    writeBackStore.deleteById(i);
  }

  @SuppressLint("CheckResult")
  public void clearWriteBackActions() {
    // Runs on the io scheduler and returns at once, before the clear finishes; errors are only
    // logged. The returned Disposable is not kept, hence the CheckResult suppression.
    Completable
      .fromAction(syncManager::clear)
      .subscribeOn(Schedulers.io())
      .subscribe(() -> logClearedWriteBackActions(), Timber::e);
  }

  /**
   * Success callback for clearWriteBackActions.
   */
  private static void logClearedWriteBackActions() throws Exception {
    Timber.v("Successfully cleared write back actions");
  }
}
