/*
 * Tracks one document, identified by id, parameter values and context, and turns its loading into
 * LiveData for title, loading, emptiness and a filter message. loadDocument records the identity
 * and, only when the id or params change, swaps repository observers and builds a lazy request.
 * reloadDocument runs that request after network, due-time and skip checks, showing a spinner at
 * once or after a 1500 ms delay, and onDocumentLoaded maps each response to template, title and
 * busy state. restoreDocument records an identity without a request, so refreshes reach
 * onNoDocumentLoaded until loadDocument runs. Observers registered forever here are removed in
 * releaseObservers, which onCleared calls.
 */
package app.document;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.params.ParamFieldUtils;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.SGFilterResponse;

import app.util.NetworkSecurityUtil;

import java.util.List;
import java.util.Objects;

import app.core2.OfflineModeManager;

import app.livedata.BooleanState;
import app.livedata.EventSignal;
import app.livedata.LazyRequest;

import session.SessionSource;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.data2.SdkManager;

import app.response.ResponseCallback;

import io.reactivex.Single;
import status.RequestStatus;
import status.RequestState;
import javax.inject.Provider;

/**
 * Extends app.actions.DocumentViewModel to provide functionality to load the document details
 * to be displayed by the DocumentFragment.
 */
public abstract class DocumentViewModel extends app.actions.DocumentViewModel {

    /**
     * When true, the repository's template LiveData for the current document is observed forever
     * and feeds setTemplate; setAutoRefresh(false) removes that observer.
     */
    private boolean autoRefresh = true;
    /**
     * One-shot flag. The next reloadDocument shows the spinner at once and skips the
     * delayed-spinner path, then clears this flag.
     */
    private boolean pendingRefresh = false;
    /**
     * Only read and written through getContextTitle and setContextTitle; the contextTitle passed
     * to loadDocument goes into the inherited sourceTable instead.
     */
    private String contextTitle = "";
    /**
     * Together with params and documentContext this is the key for the repository's template and
     * message observers, so the old values must be used to unregister before they are replaced.
     */
    protected String documentId2;
    protected List<? extends ParamValue<?>> params;
    /**
     * True after loadDocument with a non-empty id, false after restoreDocument; refreshData picks
     * reloadDocument or onNoDocumentLoaded from it.
     */
    protected boolean hasDocument;
    /**
     * Null until loadDocument sees a new id or params, which makes reloadDocument,
     * getDocumentState and getActiveRequest return early or null.
     */
    private LazyRequest<FullDocumentNetworkModel> documentSource;
    // Attributes for filtering documents.
    private LazyRequest<SGFilterResponse> filterSource;
    /**
     * Set true by the delayed timeout, by the pendingRefresh path and by any LOADING response;
     * postBusy reads it so a document still loading is never reported empty.
     */
    public final BooleanState loadingState = new BooleanState();
    protected final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * True when the document's parameter fields have filters, which switches the fallback title
     * from the no-data to the no-results message.
     */
    private final BooleanState hasResultsFlag = new BooleanState();
    protected final Provider<DurationLabels> propertiesProvider;
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> pageTitle = new MutableLiveData<>();
    /**
     * Set to the isLoading flag by updateLoadingSource, then, while the offline source is
     * attached, to the negation of each non-null offline value.
     */
    protected final MediatorLiveData<Boolean> inverseLoading = new MediatorLiveData<>();
    /**
     * Whether the document is being refreshed (the pull-to-refresh spinner); the repository's
     * loading state.
     */
    public final LiveData<Boolean> refreshing = documentRepository.getLoadingState();
    protected final MutableLiveData<String> filterMessage = new MutableLiveData<>();
    private final MutableLiveData<EmptyStateModel> emptyState = new MutableLiveData<>();
    protected final ChartReportViewModel chartHandler;
    protected final FavoriteStore templateHelper;
    protected final Provider<EmptyStateHandler> emptyStateProvider;
    protected final EventSignal snackbarHelper = new EventSignal();
    private final MutableLiveData<Boolean> showContent = new MutableLiveData<>(true);
    private final BooleanState showEmpty = new BooleanState();

    protected String pendingDocumentId;
    protected List<? extends ParamValue<?>> pendingParams;
    protected String pendingDocumentContext;
    /**
     * Created lazily on the main looper by reloadDocument and dropped in onCleared.
     */
    private Handler refreshHandler;
    private Runnable refreshRunnable;
    protected String documentContext;
    /**
     * One-shot flag, consumed by reloadDocument only once the network, request and refresh-due
     * checks have all passed.
     */
    private boolean skipNextRefresh = false;
    /**
     * Cleared as soon as a result arrives so the delayed markLoadingTimeout does not turn the
     * spinner on; volatile so a write from the response callback is seen by the main-thread
     * runnable.
     */
    private volatile boolean loadingTimeoutActive = true;
    // Declare the observer
    private Observer<String> titleObserver;
    /**
     * Kept as one instance because removal from the repository must pass the same observer that
     * was registered.
     */
    private final Observer<TemplateModel> templateObserver = this::setTemplate;
    /**
     * Assigned in the constructor because it observes the inherited templateLiveData forever and
     * has to be removed later by reference.
     */
    private final Observer<TemplateModel> modelObserver;

    public DocumentViewModel(Application application, DocumentRepository repository,
                             SdkManager serviceNowManager, OfflineModeManager offlineModeManager,
                             UrlLinkHandler urlLinkHandler, Provider<AnalyticsTracker> analytics,
                             Provider<DurationLabels> labelsProvider, ChartReportViewModel chartHandler,
                             FavoriteStore templateHelper, Provider<EmptyStateHandler> emptyStateProvider,
                             SessionSource sessionSource) {
        // Field initializers such as refreshing run after this call, so they can use the
        // repository the superclass stores.
        super(application, repository, serviceNowManager, offlineModeManager, urlLinkHandler, sessionSource, labelsProvider);
        this.analyticsProvider = analytics;
        this.propertiesProvider = labelsProvider;
        this.chartHandler = chartHandler;
        this.templateHelper = templateHelper;
        this.emptyStateProvider = emptyStateProvider;
        // Gives the title LiveData a value before any document is loaded.
        initTitle();
        modelObserver = this::onTemplateChanged;
        // observeForever has no lifecycle owner, so this stays registered until
        // removeTemplateObserver runs from releaseObservers.
        templateLiveData.observeForever(modelObserver);
    }

    /**
     * Posts the configured generic title, or the no-data message if there is none.
     */
    private void initTitle() {
        if (propertiesProvider.get() != null) {
            String title = propertiesProvider.get().getGenericTitle();
            // An empty configured title falls back too; for example an empty title with filters
            // present posts the no_results_found string.
            if (TextUtils.isEmpty(title)) {
                title = getNoDataMessage();
            }
            // postValue may be called from any thread; the value reaches observers later on the
            // main thread.
            titleLiveData.postValue(title);
        } else {
            titleLiveData.postValue(getNoDataMessage());
        }
    }

    /**
     * Runs 1500 ms after a refresh starts; if a result arrived at 800 ms the flag is already false
     * and nothing changes, otherwise the spinner shows at 1500 ms.
     */
    private void markLoadingTimeout() {
        if (loadingTimeoutActive) {
            loadingState.setValue(true);
        }
    }

    private void onRefreshResult(ResponseCallback<FullDocumentNetworkModel> response) {
        // Cleared and the runnable removed before handling the result so the spinner cannot appear
        // after the answer.
        loadingTimeoutActive = false;
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        onDocumentLoaded(response);
    }

    private void onTemplateChanged(TemplateModel template) {
        // A null template is ignored, keeping the previous page title; the title comes from
        // getTypedTemplate, not from the argument.
        if (template != null) {
            String title = getTemplateTitle();
            pageTitle.postValue(title);
        }
    }

    private void onLoadingChanged(Boolean aBoolean) {
        // Null offline values are skipped so the mediator keeps its last value.
        if (aBoolean != null) {
            inverseLoading.setValue(!aBoolean);
        }
    }

    private void observeDocumentChanges() {
        // Without an id there is no repository key to observe, so this is a no-op.
        if (TextUtils.isEmpty(documentId2)) {
            return;
        }
        documentRepository.observeTemplate(documentId2, params, documentContext)
                .observeForever(templateObserver);
    }

    private void observeDocumentOnce() {
        if (TextUtils.isEmpty(documentId2)) {
            return;
        }
        // Unregisters the template observer for the current id, params and context; a no-op
        // without an id.
        documentRepository.removeTemplateObserver(documentId2, params, documentContext, templateObserver);
    }
    
    protected void updateLoadingSource(boolean isLoading) {
        // The source is removed before being added because MediatorLiveData rejects adding the
        // same source with a different observer, and each method reference here is a new observer
        // object.
        inverseLoading.setValue(isLoading);
        inverseLoading.removeSource(settings.observeOfflineState());
        if (isLoading) {
            inverseLoading.addSource(settings.observeOfflineState(), this::onLoadingChanged);
        }
    }

    protected void updateEmptyState(String templateId) {
        EmptyStateHandler handler = emptyStateProvider.get();
        // Nothing changes when the template id is empty or no handler is provided.
        if (!TextUtils.isEmpty(templateId) && handler != null) {
            EmptyStateModel newValue = handler.getEmptyState(templateId);
            // On a new value the model is posted and showEmpty is true only for a non-null model
            // whose isEmpty() is false; on an unchanged value showEmpty is simply whether the
            // model is non-null.
            if (!Objects.equals(newValue, emptyState.getValue())) {
                emptyState.postValue(newValue);
                showEmpty.postValue(newValue != null && !newValue.isEmpty());
            } else {
                showEmpty.postValue(newValue != null);
            }
        }
    }

    public Single<FullDocumentNetworkModel> fetchDocument() {
        // Reads the fields at call time, so a request built by loadDocument uses whatever context
        // is current when it loads.
        return documentRepository.requestDocument(documentId2, params, documentContext);
    }

    public String getContextTitle() {
        return contextTitle;
    }

    protected String getNoDataMessage() {
        // The flag is set in loadDocument from the document's filter fields before initTitle asks
        // for this message.
        if (hasResultsFlag.isTrue()) {
            return getApplication().getString(R.string.no_results_found);
        } else {
            return getApplication().getString(R.string.no_data_found);
        }
    }

    public DocumentMetadata getDocumentMetadata() {
        return documentRepository.findDocumentMetadata(documentId2);
    }

    @Nullable
    public String getDocumentName() {
        DocumentMetadata metadata = getDocumentMetadata();
        return metadata != null? metadata.getName() : null;
    }

    @Nullable
    public LiveData<RequestStatus> getDocumentState() {
        // Builds a new mapped LiveData on each call; null until loadDocument creates the request.
        return documentSource != null? Transformations.map(documentSource.getLiveData(), ResponseCallback::getStatus) : null;
    }

    public MutableLiveData<EmptyStateModel> getEmptyStateLiveData() {
        return emptyState;
    }

    public LiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public BooleanState getLoadingState() {
        // Returns the inherited busyEvents, not the loadingState field.
        return busyEvents;
    }

    public BooleanState getEmptyFlag() {
        return showEmpty;
    }

    public MutableLiveData<Boolean> getShowContent() {
        return showContent;
    }

    public MediatorLiveData<Boolean> getLoadingMediator() {
        return inverseLoading;
    }

    /**
     * Provides the network loading state.
     * @return The loading state LiveData
     */
    public LiveData<Boolean> getNetworkStatus() {
        return documentRepository.getLoadingState();
    }

    public LiveData<String> getFilterMessage() {
        return filterMessage;
    }

    public String getCustomNoDataMessage() {
        // The inherited sourceField, set through setNoDataMessage.
        return sourceField;
    }

    public String getContextTitleValue() {
        // The inherited sourceTable, set by loadDocument and restoreDocument to the context title
        // or, when that is null, the document id.
        return sourceTable;
    }

    public String getTemplateTitle() {
        TemplateModel networkModel = getTypedTemplate();
        return networkModel != null ? networkModel.getTitle() : null;
    }

    /**
     * Provides the title of the loaded template.
     * @return The title LiveData
     */
    public MutableLiveData<String> getPageTitleLiveData() {
        return pageTitle;
    }

    /**
     * Notifies interested clients that content can't be loaded because the network is
     * unavailable.
     */
    public EventSignal getSnackbarHelper() {
        return snackbarHelper;
    }
    
    public void openRedirection(Redirection redirection) {
        // Passes the same context title and custom message that performAction uses.
        actionManager.navigateWithRedirection(redirection, getContextTitleValue(), getCustomNoDataMessage());
    }

    /**
     * Load filters for the document. Override onServerFilters to do anything with the result.
     * @param id The ID of the document.
     */
    public void loadFilters(String id) {
        // Replaces any earlier filter loader; results arrive in onFiltersLoaded.
        filterSource = documentRepository.createFilterLoader(id);
        filterSource.load(this::onFiltersLoaded);
    }

    public void loadDocument(String documentId, List<? extends ParamValue<?>> params, String context,
                             String contextTitle, boolean displayProgress) {
        // The context title is stored even when the id is empty and the method returns next; for
        // example loadDocument("", p, c, null, false) leaves sourceTable empty and loads nothing.
        if (contextTitle != null) {
            sourceTable = contextTitle;
        } else {
            sourceTable = documentId;
        }
        if (TextUtils.isEmpty(documentId)) {
            return;
        }
        // The old context is kept because the template observer was registered under it and must
        // be removed with that key.
        String previousContext = documentContext;
        documentContext = context;
        hasDocument = true;
        updateLoadingSource(displayProgress);
        DocumentMetadata metadata = documentRepository.findDocumentMetadata(documentId);
        List fields = metadata != null ? metadata.getParamFields(): null;
        // Set before initTitle so the fallback title matches this document's filters.
        hasResultsFlag.setValue(ParamFieldUtils.hasFilters(fields));

        initTitle();
        // With the same id and params but a new context only documentContext changes; the existing
        // request and observers are kept and the next fetch reads the new context.
        if (!TextUtils.equals(documentId2, documentId) ||
                !Objects.equals(this.params, params)) {
            // Unregisters from the old id, params and context before they are overwritten;
            // afterwards the old keys are gone.
            documentRepository.removeTemplateObserver(documentId2, this.params, previousContext, templateObserver);
            if (titleObserver != null) {
                documentRepository.removeMessageObserver(documentId2, titleObserver);
            }
            documentId2 = documentId;
            this.params = params;
            // Only builds the request; nothing is fetched until reloadDocument calls load.
            documentSource = new LazyRequest<>(this::fetchDocument);
            if (autoRefresh) {
                observeDocumentChanges();
            }
            if (!templateStore.isMessageDisabled()) {
                // The method reference is stored so releaseObservers and the next loadDocument can
                // remove the same instance.
                this.titleObserver = filterMessage::postValue; // Assign the observer instance
                documentRepository.getMessageLiveData(documentId).observeForever(titleObserver);
            }
            // Points the action manager at the new document when it already exists.
            applyDocumentActions();
        }
    }

    public void setPendingDocument(String documentId, List<? extends ParamValue<?>> params, String context) {
        // Used only by initActionManager, and only while no document id is set.
        pendingDocumentId = documentId;
        pendingParams = params;
        pendingDocumentContext = context;
    }

    public void restoreDocument(String documentId, List<? extends ParamValue<?>> params, String context,
                                String contextTitle) {
        // Sets the fields without building documentSource, so reloadDocument returns early until
        // loadDocument runs. hasDocument false sends refreshData to onNoDocumentLoaded.
        documentId2 = documentId;
        this.params = params;
        documentContext = context;
        sourceTable = contextTitle != null ? contextTitle : documentId;
        hasDocument = false;
        // Detaches the offline source and sets the loading mediator to false.
        updateLoadingSource(false);
        if (autoRefresh) {
            observeDocumentChanges();
        }
    }

    public void saveDocumentDetails(String name, String description) {
        documentRepository.updateItemDefaults(documentId2, params, documentContext, name, description);
    }

    @Override
    public void initActionManager(Fragment fragment, String actionSource) {
        super.initActionManager(fragment, actionSource);
        // A current document id takes precedence over a pending one; with neither, the action
        // manager keeps no context.
        if (!TextUtils.isEmpty(documentId2)) {
            actionManager.setContext(documentId2, params, documentContext);
        } else if (!TextUtils.isEmpty(this.pendingDocumentId)) {
            actionManager.setContext(this.pendingDocumentId, pendingParams, pendingDocumentContext);
        }
    }

    @Override
    public void performAction(ActionModel actionModel) {
        actionManager.launchAction(actionModel, null,
                getContextTitleValue(), getCustomNoDataMessage());
    }

    public void reloadDocument() {
        // When not in offline mode and the network check fails, the snackbar event fires and no
        // request starts.
        if (!settings.isOffline() &&
                !NetworkSecurityUtil.isEnabled(getApplication())) {
            snackbarHelper.fire();
            return;
        }
        if (documentSource == null) {
            return;
        }
        // The repository decides whether the cached document is stale; a fresh one is not
        // reloaded.
        if (!documentRepository.isRefreshDue(documentId2, params, documentContext)) {
            return;
        }
        // Checked after the earlier guards, so a call that stopped there does not consume the
        // flag.
        if (skipNextRefresh) {
            skipNextRefresh = false;
            return;
        }
        // Clears the busy state first; postBusy(false) always forwards false.
        postBusy(false);
        loadingTimeoutActive = true;
        // Any timeout still pending from an earlier refresh is removed so at most one runnable is
        // queued.
        if (refreshHandler == null) {
            refreshHandler = new Handler(Looper.getMainLooper());
        } else if (refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        // This path shows the spinner at once and sends the result straight to onDocumentLoaded,
        // with no timeout runnable.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadingState.setValue(true);
            documentSource.load(this::onDocumentLoaded);
        } else {
            refreshRunnable = this::markLoadingTimeout;
            // Results arriving within 1500 ms cancel this runnable in onRefreshResult, so short
            // refreshes never show the spinner.
            refreshHandler.postDelayed(refreshRunnable, 1500L);
            documentSource.load(this::onRefreshResult);
        }
    }

    /**
     * Consolidate the logic to handle state changes from the loading of the document.
     * @param response The network response.
     */
    protected void onDocumentLoaded(ResponseCallback<FullDocumentNetworkModel> response) {
        if (response != null) {
            RequestStatus status = response.getStatus();
            // Set before postBusy, which reads it; a LOADING response with no data posts
            // not-empty.
            loadingState.setValue(status.getState() == RequestState.LOADING);
            if (response.isError()) {
                // On error the status message becomes the title, or the default title when the
                // message is empty.
                loadingTimeoutActive = false;
                String title = status.getMessage();
                if (!TextUtils.isEmpty(title)){
                    titleLiveData.postValue(title);
                } else {
                    initTitle();
                }
                postBusy(isTemplateEmpty());
                return;
            }
            FullDocumentNetworkModel model = response.getData();
            if (model != null) {
                FullDocumentNetworkModel.Content content = model.getContent();
                TemplateModel template = content != null? content.getTemplate() : null;
                if (template != null) {
                    // Only a response carrying a template clears the timeout flag; a response
                    // without one leaves it set.
                    setTemplate(template);
                    loadingTimeoutActive = false;
                    postBusy(isTemplateEmpty());
                    return;
                }
            }
            // Reached when the response has no model, content or template.
            postBusy(isTemplateEmpty());
        }
    }

    protected void applyDocumentActions() {
        // Null until initActionManager runs, in which case initActionManager sets the context
        // itself.
        if (actionManager != null) {
            actionManager.setContext(documentId2, params, documentContext);
        }
    }

    protected void onFiltersLoaded(ResponseCallback<SGFilterResponse> response) {
        if (response != null) {
            RequestStatus status = response.getStatus();
            loadingState.setValue(status.getState() == RequestState.LOADING);
            // A refresh event is posted with true only for an ERROR state.
            postRefreshEvent(status.getState() == RequestState.ERROR);
            SGFilterResponse model = response.getData();
            if (model != null) {
                ServerFilters filters = model.getServerFilters();
                if (filters != null) {
                    onServerFilters(filters);
                }
            }
        }
    }

    protected void onServerFilters(ServerFilters filters) {
        // Override if you need to do something with the filters.
    }

    protected void onNoDocumentLoaded() {
        // Override to handle a refresh when no document is loaded.
    }

    public void releaseObservers() {
        // Removes all three forever observers: the template LiveData observer, the repository
        // template observer and the message observer.
        removeTemplateObserver();
        observeDocumentOnce();
        // Remove the observer that was declared
        documentRepository.removeMessageObserver(documentId2, titleObserver);
    }

    @Override
    protected void refreshData() {
        // Documents set only through restoreDocument go to onNoDocumentLoaded instead of a reload.
        if (hasDocument) {
            reloadDocument();
        } else {
            onNoDocumentLoaded();
        }
    }

    @Override
    protected void onCleared() {
        // Removing the pending timeout keeps it from touching loadingState after the view model is
        // cleared.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        refreshHandler = null;
        refreshRunnable = null;
        // Observers are released before super.onCleared so the repository stops calling into this
        // instance.
        releaseObservers();
        super.onCleared();
    }

    /**
     * The request that loads the document; null until loadDocument builds it.
     */
    public LazyRequest<FullDocumentNetworkModel> getActiveRequest() {
        return documentSource;
    }

    public void removeTemplateObserver() {
        if (modelObserver != null) {
            templateLiveData.removeObserver(modelObserver);
        }
    }

    public void resetPendingFlag() {
        // Sets the repository loading state that refreshing and getNetworkStatus expose to false.
        documentRepository.setLoadingState(false);
    }

    public void maybeOpenChart(String documentId) {
        DocumentMetadata metadata = documentRepository.findDocumentMetadata(documentId);
        // Only documents whose metadata marks them as CHART are posted to the chart handler;
        // unknown ids do nothing.
        if (metadata != null && metadata.getTemplateType() != null &&
                metadata.getTemplateType() == TemplateType.CHART) {
            chartHandler.postDocumentId(documentId);
        }
    }

    public void setContextTitle(String contextTitle) {
        this.contextTitle = contextTitle;
    }

    public void setDocumentContext(String documentContext) {
        this.documentContext = documentContext;
    }

    public void setLoadedDocumentId(String documentId) {
        // Changes only the id; observers and the request stay as they were.
        this.documentId2 = documentId;
    }

    /**
     * Forwards the empty state, treated as not empty while the document is loading.
     * @param isEmpty whether the document is empty.
     */
    @Override
    protected void postBusy(boolean isEmpty) {
        // While loading, empty is reported as false; for example loading true and isEmpty true
        // forwards false, loading false and isEmpty true forwards true.
        super.postBusy(!loadingState.isTrue() && isEmpty);
    }

    public void setShowContent(boolean showContent) {
        this.showContent.setValue(showContent);
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        // Read and cleared by the next reloadDocument that passes its checks.
        this.pendingRefresh = pendingRefresh;
    }

    protected void setAutoRefresh(boolean autoRefresh) {
        // Takes effect at once for the current document as well as for later loads.
        this.autoRefresh = autoRefresh;
        if (autoRefresh) {
            observeDocumentChanges();
        } else {
            observeDocumentOnce();
        }
    }

    public void setSkipNextRefresh(boolean skipNextRefresh) {
        this.skipNextRefresh = skipNextRefresh;
    }

    public void setNoDataMessage(String noData) {
        // Returned by getCustomNoDataMessage and passed along with redirections and actions.
        this.sourceField = noData;
    }
}
