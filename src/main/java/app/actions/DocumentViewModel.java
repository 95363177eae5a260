/*
 * Base view model for document screens that reacts to refresh events for one document id and
 * passes user actions to an ActionManager. The constructor subscribes to the template store's
 * state stream at once, but events only get through after setDocumentId, and matching events reach
 * the onFailure hook on the main thread. refreshDocument requests a completion from the store and
 * then calls the refreshData hook. setTemplate validates a template, stores it, posts it to
 * LiveData and calls onTemplateApplied. Every action method dereferences actionManager, so
 * initActionManager must be called before any of them, and onCleared drops both subscriptions.
 */
package app.actions;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.livedata.BooleanState;
import app.screen.refresh.ScreenRefreshEvent;
import app.state.ClientRefreshEvent;
import app.upload.UploadViewModel;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationEntry;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UserModel;

import java.util.List;

import session.SessionSource;

import javax.inject.Provider;

import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

// Base view model for document screens: holds the current template and forwards actions to the ActionManager

public class DocumentViewModel extends UploadViewModel {
    /**
     * Not changed anywhere in this class; postBusy writes busyEvents instead.
     */
    public final ObservableBoolean busy;
    public final BooleanState busyEvents;
    /**
     * Only setTemplate posts to it, and only for templates that pass validateTemplate.
     */
    protected final MediatorLiveData<TemplateModel> templateLiveData;
    protected final DocumentRepository documentRepository;
    protected final OfflineModeManager settings;
    protected final UrlLinkHandler networkMonitor2;
    private final Provider<DurationLabels> appProperties;
    /**
     * Null until initActionManager runs; every method that forwards to it needs that call first.
     */
    protected ActionManager actionManager;
    protected final SessionSource templateStore;
    private final BooleanState refreshEvents;
    protected final SdkManager sessionManager;
    // key/unique identifier for the document
    protected @Nullable String documentId;
    /**
     * The last template accepted by setTemplate; null until then.
     */
    protected @Nullable TemplateModel template;
    /**
     * Passed unchanged, together with sourceField, to every action launched through
     * performActionWithParams.
     */
    protected @Nullable
    String sourceTable;
    protected @Nullable
    String sourceField;
    /**
     * Holds the state-stream subscription and every refresh request; onCleared clears them all
     * together.
     */
    private final CompositeDisposable disposables3;
    /**
     * Final and set only in the constructor, so getOperation always returns NONE for this class.
     */
    protected final DocumentOperation currentOperation;
    protected boolean refreshing;
    public DocumentViewModel(
            @NonNull Application app, DocumentRepository documentRepository,
            SdkManager sessionManager,
            OfflineModeManager settings, UrlLinkHandler networkMonitor2, SessionSource templateStore,
            Provider<DurationLabels> appProperties

    ) {
        super(app);
        this.busy = new ObservableBoolean();
        this.busyEvents = new BooleanState();
        this.templateLiveData = new MediatorLiveData<>(); // to post to observers
        this.currentOperation = DocumentOperation.NONE;
        this.refreshEvents = new BooleanState();
        this.disposables3 = new CompositeDisposable();
        this.templateStore = templateStore;
        this.documentRepository = documentRepository;
        this.sessionManager = sessionManager;
        this.settings = settings;
        this.networkMonitor2 = networkMonitor2;
        this.appProperties = appProperties;

        // Called last so templateStore and disposables3 are already set; documentId is still null
        // here, so every event is filtered out until setDocumentId.
        observeDocument();

    }

    /**
     * Example: with documentId "A12", an event keyed "A12" passes and one keyed "B7" is dropped; a
     * null id drops all of them.
     */
    private boolean matchesCurrentDocument(ClientRefreshEvent event) {
        // only events for the current document pass
        return documentId != null && event.getKey().equals(documentId);
    }

    /**
     * Screen forwards its value to onFailure and ScreenRefreshed forwards an empty message. Any other
     * event type is ignored.
     */
    private void onDocumentEvent(ClientRefreshEvent event) {
        if (event instanceof ClientRefreshEvent.Screen) {
            onFailure(((ClientRefreshEvent.Screen) event).getValue());
        }
        else if (event instanceof ClientRefreshEvent.ScreenRefreshed) {
            onFailure("");
        }
    }

    /**
     * After an error the subscription has finished, so later events for the document are no longer
     * received.
     */
    private void onRefreshError(Throwable t) {
        // the event stream terminated with an error
        Timber.d("Failed to refresh stale document due to: %s", t.toString());
    }

    /**
     * The store is subscribed on the io scheduler and the results are delivered on the main
     * thread, so onDocumentEvent and onFailure run on the UI thread.
     */
    private void observeDocument() {
        // listens for refresh events of the current document
        disposables3.add(templateStore
                .getState()
                .filter(this::matchesCurrentDocument)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDocumentEvent, this::onRefreshError));
    }

    private void onError(@NonNull Throwable t) {
        Timber.d(t);
    }

    /**
     * Does nothing without a document id; otherwise it asks the store for this id, and when that
     * completes refreshData runs on the main thread, while errors are only logged.
     */
    protected final void refreshDocument() {
        if (documentId == null) return;
        disposables3.add(templateStore
                .getDeviceToken(documentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshComplete, this::onError));
    }

    private void onRefreshComplete() {
        refreshData();
    }

    /**
     * Reloads the screen's data once its refresh has completed; screens that hold data override it.
     */
    protected void refreshData() {
    }

    public ActionManager getActionManager() {
        return actionManager;
    }

    public DocumentOperation getOperation() {
        return currentOperation;
    }

    /**
     * Never returns null: when there are no user properties it gives a new empty MutableLiveData
     * that never receives a value.
     */
    public LiveData<UserModel> getCurrentUser() {
        UserRepository userRepository = sessionManager.getProperties();
        return userRepository != null ? userRepository.getUserLiveData() : new MutableLiveData<>();
    }


    public BooleanState getRefreshEvents() {
        return refreshEvents;
    }

    public Provider<DurationLabels> getAppProperties() {
        return appProperties;
    }

    @Nullable
    public TemplateModel getTemplate() {
        return template;
    }

    public TemplateModel getTypedTemplate() {
        return template;
    }

    public LiveData<TemplateModel> getTemplateLiveData() {
        return templateLiveData;
    }

    public enum DocumentOperation {
        FILE_UPLOAD, VIDEO_RESIZING, WRITE_BACK, URL_TEMPLATE_LOADING, NONE
    }

    /**
     * The first call creates the manager; later calls keep the same manager and point it at the
     * given screen and id.
     */
    public void initActionManager(Fragment screen, String screenId) {
        if (actionManager == null) actionManager = new ActionManager(screen, screenId);
        else actionManager.useFragmentHost(screen, screenId);
    }

    /**
     * True both when no template has been set and when the set one reports itself empty.
     */
    protected boolean isTemplateEmpty() {
        return template == null || template.isEmpty();
    }

    public void performAction(ActionModel action) {
        performActionWithParams(action, null);
    }

    /**
     * Launches with the stored sourceTable and sourceField; two other slots are passed as null,
     * and params may be null too, as performAction does.
     */
    public void performActionWithParams(ActionModel action, List<? extends ParamValue<?>> params) {
        actionManager.launchActionWithParams(action, null,sourceTable, sourceField, null, params);
    }

    public void clearActionManager() {
        actionManager.resumePendingAction();
    }

    /**
     * The single override flag is passed for both boolean parameters of submitAction.
     */
    public void performWriteBack(ActionManager.WriteBackAction action, boolean override) {
        actionManager.submitAction(action, override, override);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        actionManager.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the store a FailedToRegisterScreenRefresh built from key and path through setListener.
     */
    protected void publishAction(String key, DestinationStack path) {
        this.templateStore.setListener(new ScreenRefreshEvent.FailedToRegisterScreenRefresh(key, path));
    }

    /**
     * Refreshes only when the store is enabled and the menu entry is this document;
     * refreshDocument itself still returns early when documentId is null.
     */
    public void onDynamicMenuChanged(DestinationEntry entry) {
        if (templateStore.isEnabled() && entry.getEntryId().equals(documentId)) refreshDocument();
    }

    @Override
    protected void onCleared() {
        // Clearing disposables3 stops the state stream and any refresh still pending, so no
        // callback reaches this view model after it is cleared.
        super.onCleared();
        disposables3.clear();
    }

    public void selectMenuItem(int id) {
        actionManager.handlePermissionRequest(id);
    }

    public void updateSearch(String query) {
        actionManager.validateCredentials(query);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        actionManager.onPermissionsResult(requestCode, permissions, grantResults);
    }

    public void applyParamValue(ParamValue value) {
        actionManager.onParamEntered(value);
    }
    // for overriding
    protected Unit onFailure(String message) {

        // The base version ignores the message; onDocumentEvent passes an empty string for
        // ScreenRefreshed.
        return Unit.INSTANCE;
    }

    protected void postBusy(boolean value) {
        // Only busyEvents changes; the busy field is left as it was.
        busyEvents.postValue(value);
    }

    /**
     * Turns on event filtering and refreshDocument for this id; passing null turns both off again.
     */
    public void setDocumentId(String attachmentId) {
        this.documentId = attachmentId;
    }

    public void setTemplate(final TemplateModel template) {
        // Null templates and templates rejected by validateTemplate are ignored, with no field,
        // LiveData or hook change.
        if (template != null && validateTemplate(template)) {
            this.template = template;
            // postValue delivers later on the main thread, so onTemplateApplied on the next line
            // runs before observers see the new value.
            templateLiveData.postValue(template);
            onTemplateApplied(template);
        }
    }

    protected boolean validateTemplate(TemplateModel template) {
        // Accepts every template; override it to make setTemplate reject some.
        return true;
    }

    protected void postRefreshEvent(boolean success) {
        // Observed through getRefreshEvents.
        refreshEvents.postValue(success);
    }

    protected void onTemplateApplied(TemplateModel template) {

    }
}
