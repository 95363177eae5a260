/*
 * Loads the user's applications together with server properties and keeps them in memory for
 * lookup by id and for LiveData observers. loadApplicationsAndProperties first fetches and
 * persists server properties, ignoring any failure there, then fetches applications from REST or,
 * when the offline mode manager reports offline, from the OfflineRepository. Each successful fetch
 * replaces the in-memory maps in cacheApplications, hands report, document and action metadata to
 * DocumentRepository, and posts to the sorted list LiveData and to any per-application LiveData
 * handed out by observeApplication. Progress of a load is published as RequestStatus values, and
 * per-application selection flags are written through favoriteApplicationDao by updateAppStatus.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.MapListItem;
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data2.ReleaseFamily;
import app.data2.RestClient;
import app.data2.SdkManager;

import errors.ErrorConsumer;

import listeners.ResultListener;

import properties.MobilePropertiesListener;

import app.core2.OfflineModeManager;

import app.offline3.OfflineRepository;

import status.RequestStatus;
import status.RequestStatusFactory;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import javax.inject.Provider;
import timber.log.Timber;

/**
 * The maps below are read and written only inside synchronized methods of this instance, because
 * cacheApplications runs on an io thread while getters and observeApplication can run on any
 * thread.
 */
public class ApplicationRepository {
    private final AppDatabase appDatabase;
    private final Provider<ReleaseFamily> instanceTypeProvider;
    private final Provider<OfflineRepository> applicationsApiProvider;
    private final OfflineModeManager serverProperties;
    private final DocumentRepository documentRepository;
    private final Provider<DurationLabels> serverPropertiesProvider;
    private final MobilePropertiesListener mobilePropertiesHolder;

    /**
     * Rebuilt from scratch on every load; if two applications share an id the later one in the
     * list wins, so the sorted list then holds one entry for that id.
     */
    private final Map<String, ApplicationModel> applicationsById = new HashMap<>();
    private final Map<String, ReportModel> reportsById = new HashMap<>();
    private final MutableLiveData<List<ApplicationModel>> applicationsLiveData = new MutableLiveData<>();
    /**
     * Holds one LiveData per application id that a caller asked to observe; entries without
     * observers are pruned on each load and each observeApplication call, and clearCache drops
     * them all.
     */
    private final Map<String, MutableLiveData<ApplicationModel>> applicationLiveDataById = new HashMap<>();
    /**
     * Obtained once in the constructor from the DAO, so every caller of getDatabaseApplications
     * shares the same LiveData.
     */
    private final LiveData<List<MapListItem>> databaseAppsLiveData;
    /**
     * Moves from loading to success or error for each loadApplicationsAndProperties call.
     */
    private final MutableLiveData<RequestStatus> statusLiveData = new MutableLiveData<>();
    private final SdkManager clientManager;

    @SuppressLint("CheckResult")
    public ApplicationRepository(AppDatabase appDatabase, SdkManager clientManager,
                                 Provider<OfflineRepository> applicationsApiProvider,
                                 OfflineModeManager serverProperties,
                                 DocumentRepository documentRepository,
                                 Provider<ReleaseFamily> instanceTypeProvider,
                                 Provider<DurationLabels> serverPropertiesProvider,
                                 MobilePropertiesListener mobilePropertiesHolder) {
        this.appDatabase = appDatabase;
        this.applicationsApiProvider = applicationsApiProvider;
        this.clientManager = clientManager;
        this.serverProperties = serverProperties;
        this.documentRepository = documentRepository;
        this.mobilePropertiesHolder = mobilePropertiesHolder;
        this.databaseAppsLiveData = appDatabase.favoriteApplicationDao().observeAll();
        this.instanceTypeProvider = instanceTypeProvider;
        this.serverPropertiesProvider = serverPropertiesProvider;
    }

    /**
     * Keys are collected first and removed in a second loop because removing from the map while
     * iterating its entry set with for-each would throw ConcurrentModificationException.
     */
    private void pruneUnobservedLiveData() {
        List<String> keysToRemove = new ArrayList<>();

        for (Map.Entry<String, MutableLiveData<ApplicationModel>> entry : applicationLiveDataById.entrySet()) {
            if (!entry.getValue().hasObservers()) {
                keysToRemove.add(entry.getKey());
            }
        }

        for (String key : keysToRemove) {
            applicationLiveDataById.remove(key);
        }
    }

    /**
     * Each action metadata entry of the application is cached individually; an application with no
     * entries adds nothing.
     */
    private void saveActionMetadata(ApplicationModel application) {
        for (ActionMetadataModel metadata : application.getActionMetadataModels()) {
            documentRepository.cacheActionMetadata(metadata);
        }
    }

    /**
     * Stores the applications, their reports and metadata in the memory cache.
     *
     * @param applications Applications to save.
     */
    private synchronized void cacheApplications(List<ApplicationModel> applications) {
        // Clearing first means applications missing from the new list disappear from lookups;
        // nothing is merged with the previous load.
        applicationsById.clear();
        reportsById.clear();
        pruneUnobservedLiveData();

        for (ApplicationModel application : applications) {
            String applicationId = application.getId();
            applicationsById.put(applicationId, application);

            cacheReports(application);
            saveDocumentMetadata(application);
            saveActionMetadata(application);
            // Only ids someone already observes receive a value; postValue is needed because this
            // runs on the io thread that delivered the fetch result, not on the main thread.
            MutableLiveData<ApplicationModel> applicationLiveData = applicationLiveDataById.get(applicationId);

            if (applicationLiveData != null) {
                applicationLiveData.postValue(application);
            }
        }

        // Sorted ascending by ordinal, e.g. ordinals 3, 1, 2 come out as 1, 2, 3; the list is
        // built from the map so duplicate ids appear once.
        List<ApplicationModel> sortedApplications = new ArrayList<>(applicationsById.values());
        Collections.sort(sortedApplications,
                (a1, a2) -> compareOrdinal(a1, a2));
        applicationsLiveData.postValue(sortedApplications);
    }

    /**
     * Saves the document metadata of all reports of the application.
     *
     * @param application - The entire application being cached
     */
    private void saveDocumentMetadata(ApplicationModel application) {
        // DocumentRepository receives one call per report, each with that report's full metadata
        // list.
        List<FolderModel> folders = application.getFolderModels();
        for (FolderModel model : folders) {
            List<ReportModel> reports = model.getReportModels();
            for (ReportModel report : reports) {
                documentRepository.cacheDocumentMetadata(report.getDocumentMetadataList());
            }
        }
    }

    /**
     * Reports are indexed across all folders by report id; a report id repeated in another folder
     * or application overwrites the earlier entry.
     */
    private void cacheReports(ApplicationModel application) {

        for (FolderModel folder : application.getFolderModels()) {
            for (ReportModel report : folder.getReportModels()) {
                String reportId = report.getId();
                reportsById.put(reportId, report);
            }
        }
    }

    private Single<List<ApplicationModel>> fetchApplications(RestClient restClient) {
        Single<List<ApplicationModel>> applicationsSource;

        // The offline check happens when fetchApplications is called, which is while the chain in
        // loadApplicationsAndProperties is being assembled, not after the properties step has
        // finished.
        if (serverProperties.isOffline()) {
            applicationsSource = Single.fromCallable(this::fetchApplicationsFromApi);
        } else {
            applicationsSource = restClient.fetchApplicationsResponse()
                    .map(ApplicationsResponse::getApplicationModels);
        }

        // Caching runs before the list reaches the subscriber, so getApplication and
        // observeApplication already see the new data when onApplicationsLoaded fires.
        return applicationsSource.doOnSuccess(this::cacheApplications);
    }

    /**
     * Fetches server properties, applies the mobile properties and persists them.
     *
     * @return - Completable
     */
    private Completable fetchServerProperties(RestClient restClient) {
        DurationLabels serverProperties = serverPropertiesProvider.get();

        // A null repository turns into an error, which loadApplicationsAndProperties logs and then
        // treats as completed.
        if (serverProperties == null) {
            return Completable.error(new Throwable("Unable to get the server properties repo"));
        }

        Single<ServerProperties> propertiesSingle;

        // Madrid instances read properties from the server properties endpoint; all others take
        // the system properties of the user client response.
        if (instanceTypeProvider.get().isMadrid()) {
            propertiesSingle = restClient.fetchServerPropertiesResponse()
                    .map(ServerPropertiesResponse::getServerProperties);
        } else {
            propertiesSingle = restClient.fetchUserClientResponse()
                    .map(UserClientModel::getSystemProperties);
        }

        // Mobile properties are applied before persisting; if applying throws, the Single fails
        // and persistServerProperties is not reached.
        return propertiesSingle
                .doOnSuccess(this::applyMobileProperties)
                .flatMapCompletable(serverProperties::persistServerProperties);
    }

    /**
     * Negative when a1 sorts first, e.g. ordinals 2 and 5 give -3, so the application with ordinal
     * 2 precedes the one with 5.
     */
    private static int compareOrdinal(ApplicationModel a1, ApplicationModel a2) {
        return a1.getOrdinal() - a2.getOrdinal();
    }

    private void updateDatabaseEntry(String applicationId, boolean selected) throws Exception {
        appDatabase.favoriteApplicationDao().updateStatus(applicationId, selected);
    }

    //region: offline API

    private List fetchApplicationsFromApi() throws Exception {
        // The OfflineRepository is resolved from its provider on every call, and its result is
        // returned as an unchecked raw List.
        return applicationsApiProvider.get().getApplications();
    }

    //endregion

    private void applyMobileProperties(ServerProperties properties) throws Exception {
        mobilePropertiesHolder.onPropertiesChanged(properties.getMobileProperties());
    }

    //region request listeners

    private void onApplicationsLoaded(ResultListener<List<ApplicationModel>> listener,
                                      List<ApplicationModel> applications) throws Exception {
        // A null listener is allowed; setValue can be used because the subscription observes on
        // the main thread.
        if (listener != null) {
            listener.onResult(applications);
        }

        statusLiveData.setValue(RequestStatusFactory.success());
    }

    private void onApplicationsError(ResultListener<List<ApplicationModel>> listener, Throwable throwable) throws Exception {
        if (listener != null) {
            // The listener receives null rather than an empty list, so callers can tell a failed
            // load from a server that returned no applications.
            listener.onResult(null);
        }

        statusLiveData.setValue(RequestStatusFactory.error(throwable));
    }

    //endregion


    //region public methods

    @SuppressLint("CheckResult")
    public void loadApplicationsAndProperties(ResultListener<List<ApplicationModel>> listener) {
        // setValue requires the main thread, so this method must be called from it.
        statusLiveData.setValue(RequestStatusFactory.loading());

        RestClient activeRestClient = clientManager.getActiveSession();
        // With no active session the method returns after logging; the status stays at loading and
        // the listener is not called.
        if (activeRestClient == null) {
            Timber.e("Rest client is null in loadApplicationsAndProperties");
            return;
        }

        // Properties run first and any error there is logged and swallowed, so applications are
        // still fetched; work runs on io and results are delivered on the main thread.
        fetchServerProperties(activeRestClient)
                .doOnError(Timber::e)
                .onErrorComplete()
                .andThen(fetchApplications(activeRestClient))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applications -> onApplicationsLoaded(listener, applications),
                        throwable -> onApplicationsError(listener, throwable));
    }

    @SuppressLint("CheckResult")
    public void updateAppStatus(String applicationId, boolean selected) {
        // Fire-and-forget database write on the io scheduler; failures go to ErrorConsumer and
        // callers get no result.
        Completable.fromAction(() -> updateDatabaseEntry(applicationId, selected))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, ErrorConsumer::accept);
    }

    public synchronized void clearCache() {
        applicationsById.clear();
        reportsById.clear();
        // The list is built from the map just cleared, so observers receive a new empty list
        // rather than null.
        List<ApplicationModel> empty = new ArrayList<>(applicationsById.values());
        applicationsLiveData.postValue(empty);
        // Callers that already hold one of these LiveData objects keep it, but later loads no
        // longer post to it.
        applicationLiveDataById.clear();
    }

    public synchronized ApplicationModel getApplication(String applicationId) {
        return applicationsById.get(applicationId);
    }

    public synchronized LiveData<ApplicationModel> observeApplication(String applicationId) {
        // Pruning here keeps the map from growing with ids whose observers have gone away.
        pruneUnobservedLiveData();
        MutableLiveData<ApplicationModel> liveData = applicationLiveDataById.get(applicationId);

        if (liveData == null) {
            liveData = new MutableLiveData<>();
            // May post null when the application has not been loaded yet; the next load posts the
            // real value to this LiveData.
            liveData.postValue(applicationsById.get(applicationId));
            // Registered so that later loads update this observer
            applicationLiveDataById.put(applicationId, liveData);
        }

        // Repeated calls for the same id return the same LiveData while it is still registered.
        return liveData;
    }

    public LiveData<List<ApplicationModel>> getApplicationsLiveData() {
        return applicationsLiveData;
    }

    public LiveData<List<MapListItem>> getDatabaseApplications() {
        return databaseAppsLiveData;
    }

    public LiveData<RequestStatus> getStatusLiveData() {
        return statusLiveData;
    }

    //endregion
}
