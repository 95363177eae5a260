/*
 * Runs the actions a screen offers and drives write-back actions from their redirection to the
 * repository call and the alerts it returns. A weakly held fragment or activity host supplies the
 * context, fragment manager, lifecycle, destination stack and activity launches. navigate leads
 * through startWriteBack, executeWriteBack and continueWriteBack, which choose a parameter screen,
 * acknowledgement, signature, confirmation, text modal or direct submitAction. Screen and
 * permission results come back in through the public callbacks. Between steps the in-flight action
 * waits in pending fields, and its alerts go either to a listener or to snackbars.
 */
package com.zennetec.mobilesky.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import alerts.AlertsFragment;
import app.offline3.OfflineRepository;
import callbacks.Action;
import logging.Logger;
import app.actions.RedirectDialogFragment;
import app.content.ParameterDocumentViewModel;
import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;
import app.links.EmailSender;
import app.alerts.AlertMessageFormatter;
import app.documents.form.FormScreenFragment;
import app.util.LogDispatcher;
import helpers.NetworkUtil;
import app.impersonation.session.ImpersonationManager;
import app.document.PhoneOptionsDialogFragment;
import app.document.TextFieldDialogFragment;
import app.indoormap.ui.DynamicMenuHost;
import app.core2.OfflineModeManager;
import permission.PermissionController;
import ui.common.ProgressDialogFragment;
import callback.UrlCallback;
import app.destination.AlertIntentHelper;
import app.data2.ReleaseFamily;
import app.data2.RestClient;
import app.data2.SdkManager;
import app.ui.dialog.AcknowledgementDialog;
import app.ui.dialog.CredentialsDialog;
import app.ui.dialog.SignDialog;
import app.theme.ThemeColors;
import app.analytics.trace.TraceEvent;
import app.analytics.trace.TraceEventFactory;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.upload.CabrilloWebViewFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.documents.alerts.AlertActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.ui.params.ParamFieldUtils;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.nowchat.network.StartSessionRequest;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.ChatLaunchTracker;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.auth.SSOLoginActivity;
import com.zennetec.sdk.rest.bodies.SubmittedForm;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ChatActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.EmailActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.DestinationDocumentModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Email;
import com.zennetec.sdk.rest.models.general.FieldPropertyOverrides;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.models.general.signature.SignType;
import com.zennetec.sdk.rest.models.general.signature.Signature;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse;

import java.io.EOFException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.parceler.Parcel;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Each constructor sets a host first and then calls registerLifecycle, which reads the host's
 * context, so the host must have a context when the manager is built. The collaborator fields
 * without an access modifier are filled by the app component's inject(this) only when the
 * application object is the app class; otherwise they stay null.
 */
public class ActionManager implements DefaultLifecycleObserver {
    /**
     * Request codes for the two location-permission prompts. The TEMP code resumes a parked
     * document redirection and the other resumes a parked write-back action, in both
     * onPermissionsResult and handlePermissionRequest.
     */
    private static final int LOCATION_DENIED_PERMISSION_RESULT = 1111;
    private static final int LOCATION_TEMP_DENIED_PERMISSION_RESULT = 4444;

    /**
     * Tags the ParamsActivity started by openParamsScreen; its OK result is read by
     * handleIntentResult.
     */
    private static final int PARAMETERIZED_REQUEST_CODE = 2222;

    /**
     * LOCATION_REQUEST_CODE tags the ParamsActivity opened for a document redirection in
     * openParamsForRedirection; PARAMETER_SCREEN_REQUEST_CODE tags the ParameterActivity started
     * by showParameterScreen.
     */
    private static final int LOCATION_REQUEST_CODE = 3333;
    private static final int PARAMETER_SCREEN_REQUEST_CODE = 3334;

    /**
     * Tags the re-auth login started by startReAuth; an OK result resubmits the stored action
     * through retryReAuth.
     */
    private static final int RE_AUTH_MAIN_REQUEST_CODE = 5555;

    /**
     * Completion actions waiting for a write-back, keyed by the random UUID stored in
     * WriteBackAction.completeActionId. onWriteBackSuccess removes the entry before running it, so
     * each runs at most once. A write-back that fails leaves its entry in the map.
     */
    private final Map<String, Action> completionCallbacks = new HashMap<>();

    /**
     * Forwarded to ParameterActivity together with reportTitle; the screen supplies it through
     * setFilterValues.
     */
    private List<ListParamFilterValue> filterValues;
    /**
     * Passed to documentRepository.executeWriteBack on every submitAction; stays -1 until
     * setFormMode is called.
     */
    private int formMode = -1;
    /**
     * Set together by setContext. They go into every write-back request, the parameter screens and
     * the template bundles, and are null until setContext runs.
     */
    private List<? extends ParamValue<?>> paramValues;
    private String reportTitle;
    private String requestContext;
    private String sourceId;
    /**
     * Collaborators filled by inject(this) in registerLifecycle; each is null until that call
     * succeeds.
     */
    EventTracker analytics;
    PerformanceTraceDispatcher analyticsEvents;
    ChatLaunchTracker chatAnalytics;
    AlertMessageFormatter alertFormatter;
    EmailSender mailLauncher;
    SdkManager serviceNow;
    PermissionController permissionRequester;
    ThemeColors themeColors;
    IntentFactory intentFactory;
    OfflineRepository offlineCacheManager;
    DocumentRepository documentRepository;
    AlpRepository alpRepository;
    LinkResultMapper urlHandler;
    ReleaseFamily chatConfig;
    ParameterDocumentWriter parameterHelper;
    Resources resources;
    ParameterDocumentViewModel paramsCache;
    ReAuthHandler writeBackStore;
    OfflineModeManager connectivity;
    UrlLinkHandler urlClient;
    DeepLinkResolver actionNavigator;
    FeedbackManager fragmentStack;
    snackbar.SnackbarPresenter snackbarQueue;
    ImpersonationManager impersonation;
    /**
     * Optional presenter used by the showSnackbarWith* methods; when it is absent or has been
     * collected, snackbars go to snackbarQueue instead.
     */
    private WeakReference<SnackbarPresenter> presenterRef;
    /**
     * Weak reference to the listener that takes over result handling; see handleAlertResponse and
     * showAlertsInHost for how its presence changes the snackbar and navigation path.
     */
    private WeakReference<AlertResultListener> alertListenerRef;
    /**
     * Holds the adapter built for an ActionCallback. Without this field the only reference to the
     * adapter would be the weak alertListenerRef, and it could be collected at any time.
     */
    private AlertResultListener actionCallbackListener;
    /**
     * The dialog fragment last shown by showLoadingDialog, cleared once it has been dismissed.
     */
    private ProgressDialogFragment loadingDialog;
    /**
     * Set whenever loading is requested, even if the dialog could not be shown yet; onResume uses
     * it to show the dialog then.
     */
    private boolean isLoading;
    /**
     * Receives each write-back response's refresh message, which may be null, from
     * handleAlertResponse.
     */
    UrlCallback refreshMessageHolder;
    private ActionHost host;
    /**
     * State kept across an asynchronous step. pendingLocationAction waits for a
     * location-permission answer; pendingWriteBack waits for an acknowledgement, signature,
     * credentials or text input; the redirection and metadata pair below waits for a permission
     * answer before a document opens.
     */
    private WriteBackAction pendingLocationAction;
    /**
     * Application context taken in registerLifecycle; FragmentActionHost falls back to it when its
     * fragment has no context.
     */
    private Context appContext;
    private WriteBackAction pendingWriteBack;
    private Redirection pendingLocationRedirection;
    private DocumentMetadata pendingLocationMetadata;

    /**
     * Holds the chat app-registration subscription added in executeAction; onStop clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Receives a write-back's results in place of the default handling: onAlertsLoaded for a
     * response without error alerts, onAlertsShown for error alerts and failures.
     */
    public interface AlertResultListener {
        void onAlertsLoaded(List<AlertModel> alerts, boolean forceDialogDisplay, DestinationScreen dashboard, Redirection redirection, Map<String, AlertResponse.AttachmentResponse> attachments, boolean legacySplitForm);

        void onAlertsShown(List<AlertModel> alerts, boolean ignoreSeparateForm);
    }

    /**
     * A screen that handles the results of the actions it starts: the alerts of a finished action,
     * the errors it shows itself and the link models it builds.
     */
    public interface ActionCallback {
        void onActionSuccess(List<AlertModel> alerts, boolean navigate, DestinationScreen destination, Redirection redirection, Map<String, AlertResponse.AttachmentResponse> attachments, boolean persistent);

        void showError(String message);

        UrlModel createUrlModel(String path);
    }

    /**
     * Hands the loaded alerts of an action on to an ActionCallback, which it holds weakly.
     */
    private static final class ActionCallbackListener implements AlertResultListener {
        private final WeakReference<ActionCallback> callbackRef;

        ActionCallbackListener(ActionCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onAlertsLoaded(List<AlertModel> alerts, boolean forceDialogDisplay, DestinationScreen dashboard, Redirection redirection, Map<String, AlertResponse.AttachmentResponse> attachments, boolean legacySplitForm) {
            ActionCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onActionSuccess(alerts, forceDialogDisplay, dashboard, redirection, attachments, legacySplitForm);
            }
        }

        /** The alerts shown for a failed action: the callback shows the first one's text as its error. */
        @Override
        public void onAlertsShown(List<AlertModel> alerts, boolean ignoreSeparateForm) {
            ActionCallback callback = callbackRef.get();
            if (callback != null && !alerts.isEmpty()) {
                callback.showError(alerts.get(0).getBody());
            }
        }
    }

    /**
     * Lets a screen show snackbars itself. showErrorSnackbar receives error toasts, the no-network
     * notice and error-styled alert summaries; showWarningSnackbar receives warnings and the
     * offline message; showInfoSnackbar receives summaries of alerts with no error among them.
     */
    public interface SnackbarPresenter {
        void showWarningSnackbar(SnackbarBuilder snackbar, String text);

        void showErrorSnackbar(SnackbarBuilder snackbar, String text);

        void showInfoSnackbar(SnackbarBuilder snackbar, String text);
    }

    /**
     * Activity host with no snackbar presenter and no alert listener.
     */
    public ActionManager(FragmentActivity activity) {
        this(activity, null);
    }

    /**
     * Keeps only a weak reference to the listener, so the caller must hold the listener for as
     * long as results should reach it.
     */
    public ActionManager(AlertResultListener alertResultListener, FragmentActivity activity) {
        this(activity, null);
        if (alertResultListener != null) {
            this.alertListenerRef = new WeakReference<>(alertResultListener);
        }
    }

    /**
     * The callback is held weakly, like an AlertResultListener; the listener passing the alerts on
     * to it lives as long as this manager.
     */
    public ActionManager(ActionCallback actionCallback, FragmentActivity activity) {
        this(activity, null);
        if (actionCallback != null) {
            this.actionCallbackListener = new ActionCallbackListener(actionCallback);
            this.alertListenerRef = new WeakReference<>(actionCallbackListener);
        }
    }

    /**
     * Main activity constructor that the other activity constructors delegate to. setHost must
     * come before registerLifecycle, since registerLifecycle reads the host context.
     */
    public ActionManager(FragmentActivity activity, SnackbarPresenter snackbarPresenter) {
        if (snackbarPresenter != null) {
            this.presenterRef = new WeakReference<>(snackbarPresenter);
        }
        useActivityHost(activity);
        registerLifecycle();
    }

    /**
     * Fragment host with no presenter or listener. Dialogs go to the fragment's child fragment
     * manager, and containerTag marks where a separate-form result pops back to.
     */
    public ActionManager(Fragment fragment, String containerTag) {
        useFragmentHost(fragment, containerTag);
        registerLifecycle();
    }

    /**
     * setHost moves the lifecycle observer from the old host's lifecycle to the new one, so
     * onResume and onStop follow the current host.
     */
    public void useFragmentHost(Fragment fragment, String containerTag) {
        setHost(new FragmentActionHost(fragment, containerTag));
    }

    public void useActivityHost(FragmentActivity activity) {
        setHost(new ActivityActionHost(activity));
    }

    public void launchAction(ActionModel action, String alpId, String previousDocId, String reqCtx) {
        launchActionWithId(action, alpId, previousDocId, reqCtx, /* itemId= */null);
    }

    public void launchActionWithId(ActionModel action, String alpId, String previousDocId, String reqCtx, String itemId) {
        launchActionWithParams(action, alpId, previousDocId, reqCtx, itemId, /* paramValues= */null);
    }

    /**
     * Catches MAMBlockedException from executeAction and shows the data-leakage toast instead of
     * letting it reach the caller.
     */
    public void launchActionWithParams(ActionModel action, String alpId, String previousId, String reqCtx, String itemId, List<? extends ParamValue<?>> paramValues) {
        try {
            executeAction(action, alpId, previousId, reqCtx, /* whenComplete= */null, itemId,
                    paramValues, /* paramData= */null, /* submitAction= */false, /* sourceId= */null);
        } catch (IntentFactory.MAMBlockedException e) {
            showDataLeakageToast();
        }
    }

    @SuppressLint("CheckResult")
    public void launchActionWithCallback(ActionModel action, String alpId, String previousId, String reqCtx, Action whenComplete, String itemId, String sourceId) throws IntentFactory.MAMBlockedException {
        executeAction(action, alpId, previousId, reqCtx, whenComplete, itemId, /* paramValues= */null,
                /* paramData= */null, /* submitAction= */false, sourceId);
    }

    /**
     * Dispatches by action type. When paramData is given it replaces the redirection action's own
     * parameter data. submitAction reaches navigate as isFavorite and ends up as
     * WriteBackAction.isFavoriteFormScreen.
     */
    public void executeAction(ActionModel action, String alpId, String previousId, String reqCtx, Action whenComplete, String itemId, List<? extends ParamValue<?>> paramValues, ParameterData paramData, boolean submitAction, String sourceId) throws IntentFactory.MAMBlockedException {
        // The offline check comes before the null check, so a null action while offline still
        // shows the unavailable message. requireNonNull makes a missing host context throw here
        // instead of showing it.
        if (connectivity.isOffline() && (action == null || !action.isAvailableOffline())) {
            Context context = getHostContext();
            Objects.requireNonNull(context);
            showErrorMessage(context.getString(R.string.offline_action_unavailable));
            return;
        }
        if (action == null) {
            return;
        }
        switch (action.getType()) {
            case REDIRECTION: {
                RedirectionActionModel redirectionAction = (RedirectionActionModel) action;
                Redirection redirection = redirectionAction.getRedirection();
                ParameterData parameterData;
                if (paramData == null) {
                    parameterData = redirectionAction.getParameterData();
                    // Parameter data taken from the action itself is marked not ready, so
                    // continueWriteBack opens the parameter screen before submitting. Data passed
                    // in by the caller keeps its own flag.
                    if (parameterData != null) {
                        parameterData.setReadyForWriteback(Boolean.FALSE);
                    }
                } else {
                    parameterData = paramData;
                }

                paramsCache.setParameterDocumentProperties(redirectionAction.getParameterDocumentProperties());
                navigate(redirection, previousId, reqCtx, itemId, whenComplete, paramValues, parameterData, submitAction, redirectionAction.getParameterDocumentProperties());
                break;
            }
            case TEMPLATE: {
                // An empty template action, or one with neither an embedded document nor a
                // template, shows nothing. Otherwise its form screen is pushed onto the
                // destination stack, which is also a no-op when the host has no stack.
                if (action.isEmpty()) {
                    return;
                }

                Bundle bundle = buildTemplateBundle((TemplateActionModel) action, sourceId);
                if (bundle == null) {
                    return;
                }
                pushDestination(DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FORM_SCREEN, bundle));
                break;
            }
            case CHAT_LAUNCHER: {
                // While impersonating, chat is not started and a dialog built from alpId is shown
                // on the host's fragment manager instead.
                ImpersonationManager impersonation = this.impersonation;
                if (impersonation != null && impersonation.isImpersonating()) {
                    Context context = getHostContext();
                    if (context == null) {
                        return;
                    }

                    UnsupportedFeatureDialog.createWithTitle(context, alpId)
                            .show(host.getFragmentManager(), "ImpersonatingTag");
                    return;
                }
                // For this release family, chat opens as a web screen inside a single-tab activity
                // instead of a native chat session.
                if (chatConfig.isNewYorkMadridGroup()) {
                    StaticDestinationScreen screen = CabrilloWebViewFragment.createStaticScreen(new UrlModel("$sn-va-web-client-app.do"), null);
                    Intent intent = SingleTabActivity.createStartIntent(getHostContext(), screen);
                    getHostContext().startActivity(intent);
                    return;
                }
                // The chain starts as an already-complete Completable. When there is no active
                // RestClient it stays that way, so the subscription below goes straight to
                // openChat without a session request.
                Completable chain = Completable.complete();
                ChatActionModel.ClientInputForm form = ((ChatActionModel) action).getClientInputForm();
                if (form == null) {
                    Timber.e("Client input form missing");
                    return;
                }
                String actionId = form.getActionId();
                JsonElement context = form.getContext();
                List<JsonElement> params = form.getParams();
                SubmittedForm submitted = buildSubmittedForm(actionId, params);
                // All three client-form values are needed to start a session; when any one is
                // missing the method only logs and returns, and chat is not opened.
                if (context != null && actionId != null && params != null) {
                    StartSessionRequest request = serviceNow.getSessionRequest();
                    if (request == null) {
                        Timber.e("Start Session Request information missing");
                        return;
                    }
                    RestClient restClient = serviceNow.getActiveSession();
                    if (restClient != null) {
                        // The session response JSON is stored through refreshParamData before the
                        // chain completes, so openChat runs after the session data is in place.
                        chain = restClient.startChatSession(actionId, context, submitted, request)
                                .flatMapCompletable(element -> parseElementAsync(element));
                        // App registration runs as its own subscription, separate from the chat
                        // chain; its failures are only logged.
                        disposables.add(restClient.registerApp(resources.getString(R.string.push_app_name))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> noOp(), Timber::e));
                    }

                    // The loading dialog appears on subscribe and is dismissed in doFinally on
                    // either success or error. openChat runs on the main thread after completion,
                    // and errors are only logged.
                    chain
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> onChatSubscribed(disposable))
                            .doFinally(() -> dismissLoadingDialog())
                            .subscribe(() -> openChat(), Timber::e);
                } else {
                    Timber.e("Client input form missing values. Context: %s, ActionId: %s, Params: %s", context, actionId, params);
                    return;
                }
                break;
            }
            default: {
                // Links, email, phone and every other type go to handleActionModel.
                handleActionModel(action, alpId);
                break;
            }
        }
    }

    /**
     * Returns null when the redirection or its destination is missing, or when documentRepository
     * has no metadata for the destination's action id.
     */
    public WriteBackAction createWriteBackAction(Redirection redirection, String previousDocumentId, String previousAlpId) {
        ActionMetadataModel metadata = resolveActionMetadata(redirection);
        if (metadata != null) {
            return new WriteBackAction(metadata, redirection, previousDocumentId, previousAlpId);
        }

        return null;
    }

    /**
     * Runs an action with submitAction set and all ids null. A MAMBlockedException becomes the
     * data-leakage toast.
     */
    public void executeActionWithParams(ActionModel action, List<? extends ParamValue<?>> paramValues) {
        try {
            executeAction(action, null, null, null, null, null, paramValues, null, true, null);
        } catch (IntentFactory.MAMBlockedException e) {
            showDataLeakageToast();
        }
    }

    /**
     * Called once parameter inputs are known. prepareForWritebackAction adds the inputs to the
     * data, then navigate runs again; if the prepared data reports itself ready, executeWriteBack
     * skips the acknowledgement step.
     */
    public void continueRedirection(Redirection redirection, ParameterData paramData, String itemId,
                                    List<Input> inputs, ParameterDocumentProperties paramProp) {
        ParameterData parameterData = paramData.prepareForWritebackAction(inputs);
        navigate(redirection, itemId, null, null, null,
                null, parameterData, false, paramProp);
    }

    /**
     * Replaces the value with the same id in pendingWriteBack's params, or appends it. For
     * example, params [a, b] with a new b give [a, new b], and a value c gives [a, b, c].
     * pendingWriteBack and its params must be set.
     */
    public void replaceWriteBackParam(ParamValue value) {
        for (int i = 0; i < pendingWriteBack.params.getParamValues().size(); i++) {
            ParamValue target = (ParamValue) pendingWriteBack.params.getParamValues().get(i);
            if (TextUtils.equals(value.getId(), target.getId())) {
                pendingWriteBack.params.getParamValues().set(i, value);
                return;
            }
        }

        pendingWriteBack.params.getParamValues().add(value);
    }

    public void submitWriteBack(WriteBackAction action, boolean showProgress) {
        // hasAlert is true, so the response's alerts are handled on success.
        submitAction(action, showProgress, true);
    }

    @SuppressLint("CheckResult")
    public void submitAction(WriteBackAction action, boolean showProgress, boolean hasAlert) {
        if (action == null) {
            return;
        }

        // The re-auth tap is tracked before the check. When handleReauth reports that re-auth is
        // needed, the action is parked in writeBackStore and resubmitted by retryReAuth after the
        // login result.
        writeBackStore.trackReAuthButtonTap(action);

        if (writeBackStore.handleReauth(action)) {
            startReAuth(action);
            return;
        }

        // The destination-document params and the encryption overrides are set on the action
        // before it is handed to documentRepository.executeWriteBack.
        executeAutoRedirect(action);
        applyFieldOverrides(action);

        if (showProgress) {
            showLoadingDialog();
        }

        // doOnEvent runs trackActionStart for success and error alike. doFinally sits after
        // observeOn, so it runs on the main thread after the subscriber, ending the single-use
        // session and clearing the re-auth flag whatever the outcome.
        documentRepository.executeWriteBack(requestContext, paramValues, sourceId, formMode, action, hasAlert)
                .doOnError(Timber::e)
                .doOnEvent((response, error) -> onWriteBackComplete(action, response, error))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishWriteBack(action))
                .subscribe(response -> onWriteBackSuccess(hasAlert, action, showProgress, response), error -> onWriteBackError(showProgress, action, error));
    }

    /**
     * The style comes from the two flags. hasDocument with isError gives a fail alert, hasDocument
     * alone a success alert, isError alone an error alert, and neither a simple success alert. The
     * button then depends on how many alerts there are.
     */
    public SnackbarBuilder buildAlertSnackbar(List<AlertModel> alerts, String message, boolean isError, boolean hasDocument) {
        SnackbarBuilder builder = null;

        if (hasDocument) {
            if (isError) {
                builder = SnackbarAlerts.createFailAlert(message);
            } else {
                builder = SnackbarAlerts.createSuccessAlert(message);
            }
        } else {
            if (isError) {
                builder = SnackbarAlerts.createErrorAlert(message);
            } else {
                builder = SnackbarAlerts.createSimpleSuccessAlert(message);
            }
        }

        StaticDestinationScreen destination = DestinationScreen.create(StaticDestinationScreen.StaticScreenType.ALERTS, AlertsFragment.alertListArguments(alerts, requestContext));

        // With exactly one alert, View becomes the dismiss callback, and the button is Open when
        // the alert redirects, Dismiss otherwise.
        if (alerts.size() == 1) {
            AlertModel alert = alerts.get(0);
            if (alert.getRedirection() != null) {
                // The target metadata is looked up when the snackbar is built, not when Open is
                // tapped. It may be null, in which case openDocument shows the no-applet error.
                DocumentMetadata target = documentRepository.findDocumentMetadata(
                        alert.getRedirection().getDestinationDocumentId());
                builder.setAction(R.string.alert_open, snackbar -> onOpenAlertDocument(alert, target, snackbar));
            } else {
                builder.setAction(R.string.dismiss, Snackbar::dismiss);
            }

            builder.setDismissCallback(SnackbarAction.create(R.string.action_view, destination));
        } else if (getDestinationHost() != null) {
            builder.setActionCallback(SnackbarAction.create(R.string.action_view, destination));
        } else {
            // Without a stack the list opens as AlertActivity. With no context either, the builder
            // is returned without an action and only a log line is written.
            Context context = getHostContext();
            if (context != null) {
                builder.setAction(R.string.action_view, snackbar -> openAlertList(context, alerts, snackbar));
            } else {
                LogDispatcher.log("Context and FragmntStackManager null in ActionManager.getCustomSnackbar");
            }
        }
        return builder;
    }

    /**
     * Does nothing when the host has no destination stack, which is the case for a host activity
     * that is not a DynamicMenuHost.
     */
    public void navigateToRedirection(Redirection redirection, List<ParamValue<?>> paramValues) {
        DestinationStack destinationHost = getDestinationHost();
        if (destinationHost != null) {
            destinationHost.pushRedirection(redirection, paramValues, requestContext);
        }
    }

    /**
     * pendingWriteBack is cleared before continuing, so a step that parks the action again, such
     * as a signature or the text modal, keeps its new value.
     */
    public void resumePendingAction() {
        WriteBackAction action = pendingWriteBack;
        if (action == null) {
            return;
        }

        pendingWriteBack = null;
        continueWriteBack(action);
    }

    /**
     * Handles only RESULT_OK results. Returns true when the masked request code is one of this
     * manager's, and false otherwise.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }

        switch (extractRequestCode(requestCode)) {
            // Result of the ParamsActivity opened for a document. The redirection is read back
            // from the intent, its field overrides are applied to the entered params, and then the
            // stack navigates to it.
            case LOCATION_REQUEST_CODE: {
                Redirection pending = getRedirectionFromIntent(data);
                List<ParamValue<?>> params = ParamsActivity.getResultParamValues(data);
                applyPropertyOverrides(pending, params);
                navigateToRedirection(pending, params);
                return true;
            }
            case PARAMETER_SCREEN_REQUEST_CODE: {
                handleIntentResult(data);
                return true;
            }
            case RE_AUTH_MAIN_REQUEST_CODE: {
                retryReAuth();
                return true;
            }
        }

        // Results for PARAMETERIZED_REQUEST_CODE carry alerts and a destination, as the
        // parameter-screen results do, and are read by handleIntentResult.
        if (extractRequestCode(requestCode) == PARAMETERIZED_REQUEST_CODE) {
            handleIntentResult(data);
            return true;
        }

        return false;
    }

    /**
     * Keeps the low 16 bits, so a code with higher bits set still matches. For example, 0x10D06
     * (68870) becomes 0x0D06 (3334), which is PARAMETER_SCREEN_REQUEST_CODE.
     */
    public int extractRequestCode(int requestCode) {
        return requestCode & 0xFFFF;
    }

    /**
     * Prefers the redirection carried by AlertIntentHelper; otherwise it takes the ParamsActivity
     * result key object, cast to Redirection. May return null.
     */
    public Redirection getRedirectionFromIntent(Intent data) {
        Redirection redirection = AlertIntentHelper.getRedirection(data);
        if (redirection == null && ParamsActivity.hasResult(data)) {
            redirection = (Redirection) ParamsActivity.getResultKeyObject(data);
        }

        return redirection;
    }

    /**
     * Same dispatch as onPermissionsResult, for callers that only have the request code.
     */
    public void handlePermissionRequest(int requestCode) {
        switch (requestCode) {
            case LOCATION_TEMP_DENIED_PERMISSION_RESULT: {
                resumePendingRedirection();
                break;
            }
            case LOCATION_DENIED_PERMISSION_RESULT: {
                submitPendingAction();
                break;
            }
        }
    }

    /**
     * Sends the values through requestOfflineAction with the loading dialog up. Both result
     * handlers, onAlertsResponse and onErrorResponse, dismiss the dialog.
     */
    public void submitParameterData(int formResponse, List<ParamValue<?>> paramValues, ParameterData paramData) {
        showLoadingDialog();
        documentRepository.requestOfflineAction(formResponse, paramValues, paramData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAlertsResponse, this::onErrorResponse);
    }

    /**
     * extra must be the WriteBackAction that openParamsScreen handed to ParamsActivity. The
     * entered values replace its params, a load trace is recorded, and the action is submitted
     * with progress shown.
     */
    public void onParamsSubmitted(List<ParamValue<?>> paramValues, Object extra) {
        WriteBackAction action = (WriteBackAction) extra;
        action.setParams(paramValues);
        String id = action.actionMetadata.getId();
        String name = action.actionMetadata.getName();
        analyticsEvents.recordTraceBundle(TraceEventFactory.INSTANCE.createLoadWritebackTrace(id, name));
        submitWriteBack(action, true);
    }

    @SuppressLint("CheckResult")
    public void validateCredentials(String signature) {
        RestClient activeSession = serviceNow.getActiveSession();
        if (activeSession != null) {
            activeSession.validateCredentials(signature)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCredentialsValidated, this::onRestError);
        } else {
            Timber.d("Rest client is lost");
        }
    }

    /**
     * Neither method reads the grant results: the parked step resumes for either code whatever the
     * user chose. Codes other than the two location ones are ignored.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_TEMP_DENIED_PERMISSION_RESULT: {
                resumePendingRedirection();
                break;
            }
            case LOCATION_DENIED_PERMISSION_RESULT: {
                submitPendingAction();
                break;
            }
        }
    }

    /**
     * Result of the text-field modal. Ignored when nothing is parked. The confirmation dialog
     * receives the action directly, so it does not depend on pendingWriteBack, which is cleared
     * afterwards.
     */
    public void onParamEntered(ParamValue value) {
        if (pendingWriteBack == null) {
            return;
        }

        replaceWriteBackParam(value);
        Redirection redirection = pendingWriteBack.getRedirection();
        if (redirection != null && !TextUtils.isEmpty(redirection.getConformationText())) {
            showConfirmationDialog(pendingWriteBack);
        } else {
            submitWriteBack(pendingWriteBack, true);
        }
        pendingWriteBack = null;
    }

    /**
     * No callback, params or parameter data are passed. requestContext reaches startWriteBack as
     * previousDocumentId, and destinationId reaches it as alpId.
     */
    public void navigateWithRedirection(Redirection redirection, String requestContext, String destinationId) {
        navigate(redirection, requestContext, destinationId, /* masterItemId= */null, /* whenComplete= */null,
                /* paramValues= */null, /* paramData= */null, /* isFavorite= */false, null);
    }

    /**
     * Checks the input, then dispatches by redirection type. In offline mode the network check is
     * skipped; online with no network, only the no-network snackbar is shown. A null host context
     * skips both the error text and the network check.
     */
    public void navigate(Redirection redirection, String requestContext, String destinationId, String itemId, Action whenComplete, List<? extends ParamValue<?>> paramValues, ParameterData paramData, boolean isFavorite, ParameterDocumentProperties paramProp) {
        if (redirection == null) {
            Timber.e("Redirection is null");
            if (getHostContext() != null) {
                showErrorToast(getHostContext().getString(R.string.err_invalid_redirection));
            }
            return;
        }

        if (!connectivity.isOffline() && getHostContext() != null && !NetworkUtil.isNetworkAvailable(getHostContext())) {
            showNoNetworkSnackbar();
            return;
        }

        switch (redirection.getType()) {
            case TO_ACTION: {
                startWriteBack(redirection, requestContext, destinationId, itemId, whenComplete, paramValues, paramData, isFavorite, paramProp);
                break;
            }
            case TO_ALP: {
                handleAlpRedirection(redirection);
                break;
            }
            case TO_DOCUMENT: {
                navigateToDocument(redirection);
                break;
            }
        }
    }

    /**
     * Does nothing when the host exposes no destination stack.
     */
    public void pushDestination(DestinationScreen screen) {
        DestinationStack destinationHost = getDestinationHost();
        if (destinationHost != null) {
            destinationHost.push(screen);
        }
    }

    /**
     * Called on resume. showLoadingDialog shows the dialog only while RESUMED, so a dialog
     * requested while the host was paused appears here.
     */
    public void restoreLoadingDialog() {
        if (isLoading) {
            showLoadingDialog();
        }
    }

    /**
     * Sets the screen context used by later write-backs, parameter screens and template bundles;
     * it is not applied to a request already running.
     */
    public void setContext(String requestContext, List<? extends ParamValue<?>> paramValues, String sourceId) {
        this.requestContext = requestContext;
        this.paramValues = paramValues;
        this.sourceId = sourceId;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        restoreLoadingDialog();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Clears the subscriptions held in disposables; the Rx chains that are not added there
        // keep running.
        disposables.clear();
    }

    public void setFilterValues(List<ListParamFilterValue> filterValues) {
        this.filterValues = filterValues;
    }

    public void setReportTitle(String title) {
        this.reportTitle = title;
    }

    public void setFormMode(int formMode) {
        this.formMode = formMode;
    }

    @Parcel
    public static class WriteBackAction {

        ActionMetadataModel actionMetadata;
        Redirection redirection;
        ParamValue.ParamValueListWrapper params;
        String previousDocumentId;
        String previousAlpId;
        String masterItemId;
        /**
         * Key into completionCallbacks rather than the callback itself; null when no completion
         * action was given.
         */
        String completeActionId;
        String reAuthToken = null;
        /**
         * Param values for the auto-redirect destination document, filled by executeAutoRedirect
         * just before the request.
         */
        ParamValue.ParamValueListWrapper destinationDocParams;
        ParameterDocumentProperties parameterDocumentProperties;
        ParameterData parameterData;
        boolean isFavoriteFormScreen;

        public WriteBackAction() {
        }

        /**
         * Leaves params unset; executeWriteBack or onParamsSubmitted set them later.
         */
        public WriteBackAction(ActionMetadataModel actionMetadata, Redirection redirection, String previousDocumentId, String previousAlpId) {
            this.actionMetadata = actionMetadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
            this.completeActionId = null;
        }

        /**
         * Used by startWriteBack, which also passes the completion key, item id and favourite
         * flag.
         */
        public WriteBackAction(ActionMetadataModel metadata, Redirection redirection, String previousDocumentId, String previousAlpId, String completeActionId, String masterItemId, boolean isFavoriteFormScreen) {
            this.actionMetadata = metadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
            this.completeActionId = completeActionId;
            this.masterItemId = masterItemId;
            this.isFavoriteFormScreen = isFavoriteFormScreen;
        }

        public WriteBackAction(List<ParamValue<?>> paramValues, ActionMetadataModel actionMetadata, Redirection redirection, String previousDocumentId, String previousAlpId) {
            this.params = new ParamValue.ParamValueListWrapper(paramValues);
            this.actionMetadata = actionMetadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
        }

        public ActionMetadataModel getActionMetadata() {
            return this.actionMetadata;
        }

        /**
         * Returns null rather than an empty list when the params were never set.
         */
        public List<ParamValue<?>> getDestinationDocParams() {
            ParamValue.ParamValueListWrapper paramValueListWrapper = this.destinationDocParams;
            if (paramValueListWrapper == null) {
                return null;
            }
            return paramValueListWrapper.getParamValues();
        }

        public String getMasterItemId() {
            return this.masterItemId;
        }

        public ParameterData getParameterData() {
            return parameterData;
        }

        public ParameterDocumentProperties getParameterDocumentProperties() {
            return parameterDocumentProperties;
        }

        /**
         * Returns null when params were never set, which is the case until executeWriteBack or
         * setParams runs.
         */
        public List<ParamValue<?>> getParams() {
            ParamValue.ParamValueListWrapper paramValueListWrapper = this.params;
            if (paramValueListWrapper == null) {
                return null;
            }
            return paramValueListWrapper.getParamValues();
        }

        public String getPreviousAlpId() {
            return previousAlpId;
        }

        public String getPreviousDocumentId() {
            return previousDocumentId;
        }

        public String getReAuthToken() {
            return this.reAuthToken;
        }

        public Redirection getRedirection() {
            return redirection;
        }

        /**
         * The request context is kept on the redirection; null when there is no redirection.
         */
        public String getRequestContext() {
            Redirection redirection = this.redirection;
            if (redirection != null) {
                return redirection.getRequestContext();
            }
            return null;
        }

        public boolean isFavoriteFormScreen() {
            return isFavoriteFormScreen;
        }

        public void setDestinationDocParams(List<ParamValue<?>> paramValues) {
            this.destinationDocParams = new ParamValue.ParamValueListWrapper(paramValues);
        }

        public void setParameterData(ParameterData parameterData) {
            this.parameterData = parameterData;
        }

        /**
         * Takes the parameter data from the embedded parameter document's template, cast to
         * ParameterTemplateModel. When the document or the template is missing, the current value
         * is kept.
         */
        public void setParameterData(ParameterDocumentProperties parameterDocProps) {
            FullDocumentNetworkModel embeddedParamDoc = parameterDocProps.getEmbeddedParameterDocument();
            if (embeddedParamDoc != null) {
                ParameterTemplateModel paramTemplate = (ParameterTemplateModel) embeddedParamDoc.getTemplate();
                if (paramTemplate != null) {
                    this.parameterData = paramTemplate.getParameterData();
                }
            }
        }

        public void setParameterDocumentProperties(ParameterDocumentProperties paramProperties) {
            this.parameterDocumentProperties = paramProperties;
        }

        public void setParams(List<ParamValue<?>> paramValues) {
            this.params = new ParamValue.ParamValueListWrapper(paramValues);
        }

        public void setReAuthToken(String reAuth) {
            this.reAuthToken = reAuth;
        }
    }

    /**
     * Lets the same flow run from a fragment or an activity. Each implementation holds its owner
     * weakly and returns null, or does nothing, once the owner is gone.
     */
    private interface ActionHost {
        Provider<DestinationStack> getDestinationStack();

        void requestPermissions(String rationale, String[] permissions, int requestCode);

        Activity getActivity();

        FragmentManager getFragmentManager();

        Context getContext();

        Lifecycle getLifecycle();

        void startActivityForResult(Intent intent, int requestCode);
    }

    private class FragmentActionHost implements ActionHost {
        private final WeakReference<Fragment> fragmentRef;
        private final String containerTag;
        /**
         * Captured once at construction from the fragment's activity, so the fragment must be
         * attached then; it stays null when that activity is not a DynamicMenuHost.
         */
        private Provider<DestinationStack> destinationStackProvider;

        FragmentActionHost(Fragment fragment, String tag) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.containerTag = tag;
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof DynamicMenuHost) {
                this.destinationStackProvider = ((DynamicMenuHost) activity).getDestinationStackProvider();
            }
        }

        @Override
        public Provider<DestinationStack> getDestinationStack() {
            return this.destinationStackProvider;
        }

        @Override
        public void requestPermissions(String rationale, String[] permissions, int requestCode) {
            Fragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                permissionRequester.requestPermissionsFromFragment(fragment, rationale, permissions, requestCode);
            }
        }

        @Override
        public Activity getActivity() {
            Fragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                return fragment.getActivity();
            }
            return null;
        }

        @Override
        public FragmentManager getFragmentManager() {
            Fragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            return fragment.getChildFragmentManager();
        }

        public String getContainerTag() {
            return this.containerTag;
        }

        @Override
        public Context getContext() {
            Fragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            // A detached fragment still yields the application context. Before registerLifecycle
            // has set appContext, however, this fallback is null.
            return fragment.getContext() != null ? fragment.getContext() : appContext;
        }

        @Override
        public Lifecycle getLifecycle() {
            Fragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return null;
            }

            return fragment.getLifecycle();
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            Fragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }

            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Looks up the activity on each call, so the destination stack provider follows the activity
     * as long as it is alive.
     */
    private class ActivityActionHost implements ActionHost {
        private final WeakReference<FragmentActivity> activityRef;

        ActivityActionHost(FragmentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Provider<DestinationStack> getDestinationStack() {
            FragmentActivity activity = this.activityRef.get();
            if (activity instanceof DynamicMenuHost) {
                return ((DynamicMenuHost) activity).getDestinationStackProvider();
            }

            return null;
        }

        @Override
        public void requestPermissions(String rationale, String[] permissions, int requestCode) {
            FragmentActivity activity = this.activityRef.get();
            if (activity != null) {
                permissionRequester.requestPermissionsFromActivity(activity, rationale, permissions, requestCode);
            }
        }

        @Override
        public Activity getActivity() {
            return this.activityRef.get();
        }

        @Override
        public FragmentManager getFragmentManager() {
            FragmentActivity activity = this.activityRef.get();
            if (activity == null) {
                return null;
            }
            return activity.getSupportFragmentManager();
        }

        @Override
        public Context getContext() {
            return this.activityRef.get();
        }

        @Override
        public Lifecycle getLifecycle() {
            FragmentActivity activity = this.activityRef.get();
            if (activity == null) {
                return null;
            }
            return activity.getLifecycle();
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            FragmentActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Tracks the launch only when there is a context to start the chat screen with.
     */
    private void openChat() throws Exception {
        if (getHostContext() != null) {
            chatAnalytics.trackChatLaunched();
            ChatActivity.start(getHostContext());
        }
    }

    /**
     * Despite the name, this only takes the application context and injects the collaborators; the
     * lifecycle observer is added in setHost.
     */
    private void registerLifecycle() {
        this.appContext = this.host.getContext().getApplicationContext();
        if (this.appContext instanceof SkyNowApp) {
            ((SkyNowApp) this.appContext).getAppComponent().inject(this);
        }
    }

    private void showNoAppletError() {
        if (getHostContext() != null) {
            String noAppMsg = getHostContext().getString(R.string.err_push_no_applet_found);
            showErrorToast(noAppMsg);
        }
    }

    /**
     * True when any alert has type error. A null response, null list or empty list gives false.
     */
    private boolean hasErrorAlert(AlertResponse response) {
        if (response != null && response.getAlerts() != null && !response.getAlerts().isEmpty()) {
            Iterator it = response.getAlerts().iterator();
            while (it.hasNext()) {
                if (((AlertModel) it.next()).getType() == AlertModel.AlertType.error) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isErrorAlert(AlertModel alert) {
        return alert.getType() == AlertModel.AlertType.error;
    }

    /**
     * Each failed lookup, whether a missing destination, an empty document id or unknown metadata,
     * logs and shows the no-applet error. Documents whose param fields need location go through
     * the permission step first.
     */
    private void navigateToDocument(Redirection redirection) {
        if (redirection.getDestination() == null) {
            Timber.e("Destination invalid for redirection: %s", redirection.getTitle());
            showNoAppletError();
            return;
        }
        String docId = redirection.getDestination().getDocumentId();
        if (TextUtils.isEmpty(docId)) {
            Timber.e("Null or empty documentId for redirection: %s", redirection.getTitle());
            showNoAppletError();
            return;
        }
        DocumentMetadata metadata = documentRepository.findDocumentMetadata(docId);
        if (metadata == null) {
            Timber.e("No document metadata found for doc: %s", docId);
            showNoAppletError();
        } else if (ParamFieldUtils.requiresLocation(metadata.getParamFields())) {
            handleLocationRedirection(redirection, metadata);
        } else {
            openDocument(redirection, metadata);
        }
    }

    /**
     * With permission already granted, the document opens at once. Otherwise the pair is parked
     * and the TEMP request code is used, so resumePendingRedirection opens it after the answer.
     */
    private void handleLocationRedirection(Redirection redirection, DocumentMetadata metadata) {
        if (hasLocationPermission()) {
            openDocument(redirection, metadata);
            return;
        }
        pendingLocationRedirection = redirection;
        pendingLocationMetadata = metadata;
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        String rationale = resources.getString(R.string.action_location_permission_temporarily_denied_rational);
        host.requestPermissions(rationale, permissions, LOCATION_TEMP_DENIED_PERMISSION_RESULT);
    }

    /**
     * With permission already granted, the write-back runs at once. Otherwise it is parked, and
     * submitPendingAction runs it after the answer.
     */
    private void handleLocationAction(WriteBackAction action) {
        if (hasLocationPermission()) {
            executeWriteBack(action, null, null, null);
            return;
        }
        pendingLocationAction = action;
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

        String rationale = resources.getString(R.string.action_location_permission_temporarily_denied_rational);
        host.requestPermissions(rationale, permissions, LOCATION_DENIED_PERMISSION_RESULT);
    }

    /**
     * executeWriteBack receives no params or parameter data here, so the params are rebuilt from
     * the action metadata and the redirection.
     */
    private void submitPendingAction() {
        WriteBackAction action = pendingLocationAction;
        if (action != null) {
            executeWriteBack(action, null, null, null);
            pendingLocationAction = null;
        }
    }

    /**
     * Both parked fields are cleared even when one of them was missing.
     */
    private void resumePendingRedirection() {
        Redirection redirection = pendingLocationRedirection;
        if (redirection != null) {
            DocumentMetadata metadata = pendingLocationMetadata;
            if (metadata != null) {
                openDocument(redirection, metadata);
            }
        }
        pendingLocationRedirection = null;
        pendingLocationMetadata = null;
    }

    /**
     * The action is parked before any dialog, because clearTypedName and the later credential
     * check both read pendingWriteBack. A signature-type sign shows SignDialog; any other type
     * shows a CredentialsDialog tagged credentials_dialog, which onCredentialsValidated finds
     * again by that tag.
     */
    private void handleSignature(WriteBackAction action) {
        Sign sign = action.getRedirection().getSign();
        if (sign != null) {
            pendingWriteBack = action;
            if (sign.getType() == SignType.SIGNATURE) {
                Signature signature = (Signature) sign;
                clearTypedName(signature);
                SignDialog.showSignature(host.getFragmentManager(), signature);
                return;
            }
            new CredentialsDialog().show(host.getFragmentManager(), "credentials_dialog");
            return;
        }
        // No sign: the action is submitted at once and nothing stays parked.
        submitWriteBack(action, true);
        pendingWriteBack = null;
    }

    /**
     * Only the destination applet id is checked here; the destination stack resolves the rest from
     * the redirection.
     */
    private void handleAlpRedirection(Redirection redirection) {
        String alpId = redirection.getDestinationAlpId();
        if (TextUtils.isEmpty(alpId)) {
            Timber.e("Null or empty alpId for redirection: %s", redirection.getTitle());
            showNoAppletError();
            return;
        }
        navigateToRedirection(redirection, null);
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED, and either coarse or fine location is enough. A
     * missing context counts as no permission.
     */
    private boolean hasLocationPermission() {
        return getHostContext() != null &&
                (ContextCompat.checkSelfPermission(getHostContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0 ||
                        ContextCompat.checkSelfPermission(getHostContext(), "android.permission.ACCESS_FINE_LOCATION") == 0);
    }

    private DestinationStack getDestinationHost() {
        return (host != null && host.getDestinationStack() != null) ? host.getDestinationStack().get() : null;
    }

    /**
     * Returns null for a missing redirection or destination, or when the action id is unknown to
     * documentRepository.
     */
    private ActionMetadataModel resolveActionMetadata(Redirection redirection) {
        if (redirection == null || redirection.getDestination() == null) {
            return null;
        }

        return documentRepository.findActionMetadata(redirection.getDestination().getActionId());
    }

    /**
     * Does nothing when the action metadata cannot be found. A completion action is stored under a
     * fresh UUID, and the WriteBackAction carries only that key.
     */
    private void startWriteBack(Redirection redirection, String previousDocumentId, String alpId, String itemId, Action action, List<? extends ParamValue<?>> paramValues, ParameterData paramData, boolean isFavorite, ParameterDocumentProperties paramProp) {
        ActionMetadataModel actionMetadata = resolveActionMetadata(redirection);
        if (actionMetadata != null) {
            String completeActionId = null;
            if (action != null) {
                completeActionId = UUID.randomUUID().toString();
                completionCallbacks.put(completeActionId, action);
            }
            WriteBackAction wba = new WriteBackAction(actionMetadata, redirection, previousDocumentId, alpId, completeActionId, itemId, isFavorite);
            // An action that needs re-auth cannot run while impersonating, so an unavailable
            // message is shown instead.
            if (writeBackStore.isReauthRequired(wba) && impersonation.isImpersonating()) {
                Context context = getHostContext();
                if (context == null) {
                    return;
                }
                showErrorMessage(context.getString(R.string.impersonation_action_unavailable));
                return;
            }

            // The location path calls executeWriteBack with null values, so the paramValues,
            // paramData and paramProp given here are not used on that path.
            if (ParamFieldUtils.requiresLocation(actionMetadata.getParamFields())) {
                handleLocationAction(wba);
            } else {
                executeWriteBack(wba, paramValues, paramData, paramProp);
            }
        }
    }

    /**
     * Fills the action's inputs, then either asks for an acknowledgement or continues.
     */
    private void executeWriteBack(WriteBackAction action, List<? extends ParamValue<?>> paramValues, ParameterData paramData, ParameterDocumentProperties paramProp) {
        ActionMetadataModel actionMetadata = action.getActionMetadata();
        Redirection redirection = action.getRedirection();

        // Without parameter document properties or data, params are built from the metadata's
        // fields and the redirection's values, then merged with the caller's values when those are
        // given.
        if (paramProp == null && paramData == null) {
            List<ParamValue<?>> writeBackParams = ParamFieldUtils.createParamValues(getHostContext(), actionMetadata.getParamFields(), redirection.getParams(actionMetadata));
            if (paramValues != null) {
                writeBackParams = ParamFieldUtils.mergeParamValues(writeBackParams, paramValues);
            }
            action.setParams(writeBackParams);
        } else {
            action.setParameterDocumentProperties(paramProp);
            // With an empty parameter list the data comes from the embedded parameter document;
            // otherwise the data passed in is used.
            if (parameterHelper.isParameterListEmpty(paramProp)) {
                action.setParameterData(paramProp);
            } else {
                action.setParameterData(paramData);
            }
        }

        // An acknowledgement is asked for unless the parameter data is already marked ready, which
        // is the case after continueRedirection prepared it.
        if (redirection.getAcknowledgement() != null) {
            if (paramData == null || !paramData.isReadyForWriteback()) {
                requestAcknowledgement(action);
                return;
            }
        }

        continueWriteBack(action);
    }

    /**
     * Parks the action first, so resumePendingAction can pick it up. When the acknowledgement text
     * is empty there is nothing to show, and the action continues immediately.
     */
    private void requestAcknowledgement(WriteBackAction action) {
        pendingWriteBack = action;
        Redirection redirection = action.getRedirection();
        if (redirection != null && redirection.getAcknowledgement() != null) {
            Acknowledgement acknowledgement = redirection.getAcknowledgement();
            if (TextUtils.isEmpty(acknowledgement.getText())) {
                resumePendingAction();
            } else {
                AcknowledgementDialog.showAcknowledgement(host.getFragmentManager(), acknowledgement);
            }
        }
    }

    /**
     * Returns Unit so it can serve as the completion passed to performWriteBack.
     */
    private Unit submitOrConfirm(Redirection restored, WriteBackAction action) {
        if (TextUtils.isEmpty(restored.getConformationText())) {
            submitWriteBack(action, true);
        } else {
            showConfirmationDialog(action);
        }
        return Unit.INSTANCE;
    }

    /**
     * The first matching branch wins, in this order: a parameter document not coming from a
     * submit, parameter data not yet ready, a sign, a direct redirection or no input fields, a
     * single text field, and finally the full params screen.
     */
    private void continueWriteBack(WriteBackAction action) {
        ActionMetadataModel actionMetadata = action.getActionMetadata();
        Redirection redirection = action.getRedirection();
        ParameterData parameterData = action.getParameterData();
        ParameterDocumentProperties paramProp = action.getParameterDocumentProperties();
        // A parameter document with an empty parameter list is written back by parameterHelper,
        // which then submits or confirms. A non-empty list opens the parameter screen without
        // data.
        if (paramProp != null && !paramProp.isFromSubmit()) {
            if (parameterHelper.isParameterListEmpty(paramProp)) {
                parameterHelper.performWriteBack(action, () -> { submitOrConfirm(redirection, action); return kotlin.Unit.INSTANCE; });
            } else {
                showParameterScreen(action, null);
            }
            return;
        }
        // Data with an id whose ready flag is explicitly false opens the parameter screen. A null
        // flag counts as ready.
        if (parameterData != null && parameterData.getId() != null) {
            Boolean readyForWriteback = parameterData.isReadyForWriteback();
            if (readyForWriteback != null && !readyForWriteback.booleanValue()) {
                showParameterScreen(action, parameterData);
                return;
            }
        }
        if (redirection.getSign() != null) {
            handleSignature(action);
        } else if (redirection.isDirect() || !ParamFieldUtils.hasInputFields(actionMetadata.getParamFields())) {
            // A non-empty confirmation text asks the user first through the confirmation dialog;
            // otherwise the action is submitted straight away.
            if (TextUtils.isEmpty(redirection.getConformationText())) {
                submitWriteBack(action, true);
            } else {
                showConfirmationDialog(action);
            }
        } else if (ParamFieldUtils.isSingleTextField(actionMetadata.getParamFormNetworkModel())) {
            showTextFieldModal(action);
        } else {
            openParamsScreen(action);
        }
    }

    // Clears the first empty value bound to the signature's typed-name field.
    private void clearTypedName(Signature signature) {
        // Reads pendingWriteBack, so handleSignature parks the action before calling this. Only
        // the first matching empty value is set; later matches are left alone.
        if (signature.getTypedNameFieldId() != null && pendingWriteBack.params != null && pendingWriteBack.params.getParamValues() != null) {
            if (!pendingWriteBack.params.getParamValues().isEmpty()) {
                Iterator it = pendingWriteBack.params.getParamValues().iterator();
                while (it.hasNext()) {
                    ParamValue paramValue = (ParamValue) it.next();
                    if (signature.getTypedNameFieldId().equals(paramValue.getId()) && paramValue.isEmpty()) {
                        paramValue.setValue(null);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Actions without params are sent unchanged.
     */
    private void applyFieldOverrides(WriteBackAction actionToComplete) {
        List<ParamValue<?>> params = actionToComplete.getParams();
        if (params != null) {
            applyPropertyOverrides(actionToComplete.redirection, params);
        }
    }

    /**
     * The encryption context wins over field and table: a param with both kinds of override gets
     * only the context. Params without an override entry are left as they are, and
     * getFieldPropertyOverrides must not return null.
     */
    private void applyPropertyOverrides(Redirection redirection, List<ParamValue<?>> list) {
        Map<String, FieldPropertyOverrides> fieldOverrides = redirection.getFieldPropertyOverrides();
        if (fieldOverrides.isEmpty()) {
            return;
        }
        for (ParamValue param : list) {
            FieldPropertyOverrides overrides = fieldOverrides.get(param.getId());
            if (overrides != null) {
                if (overrides.getEncryptionContext() != null) {
                    param.setEncryptionContext(overrides.getEncryptionContext());
                } else {
                    param.setEncryptionField(overrides.getEncryptionField());
                    param.setEncryptionTable(overrides.getEncryptionTable());
                }
            }
        }
    }

    /**
     * Without a context it only logs. The screen also gets the manager's own paramValues,
     * requestContext, filterValues and reportTitle, and its result comes back through
     * handleIntentResult.
     */
    private void showParameterScreen(WriteBackAction action, ParameterData paramData) {
        Context context = getHostContext();
        if (context == null) {
            Timber.e("No context!");
            return;
        }
        Intent intent2 = ParameterActivity.createIntent(context,
                action.redirection, paramData, action.previousDocumentId, paramValues,
                action.actionMetadata.getId(), requestContext,
                filterValues, reportTitle);
        host.startActivityForResult(intent2, PARAMETER_SCREEN_REQUEST_CODE);
    }

    /**
     * Uses the first param field only. With no fields it returns before parking the action.
     */
    private void showTextFieldModal(WriteBackAction writeBackAction) {
        List<ParamFieldModel> paramFields = writeBackAction.getActionMetadata().getParamFields();
        if (paramFields == null || paramFields.isEmpty()) {
            return;
        }
        ParamFieldModel textField = paramFields.get(0);
        pendingWriteBack = writeBackAction;
        List<ParamValue<?>> params = writeBackAction.getParams();
        // The first existing param value prefills the field; params must be non-null here, and an
        // empty list leaves the field blank.
        String initialText = !params.isEmpty() ? params.get(0).toString() : null;

        DialogFragment dialog = TextFieldDialogFragment.newInstance(textField.getId(), textField.getVisualization().getTitle(), textField.getVisualization().getPlaceholder(), initialText, textField.isMandatory(), false);
        FragmentManager manager = host.getFragmentManager();
        if (manager != null) {
            dialog.show(manager, "ModalTextField");
        }
    }

    /**
     * The action itself goes into the intent, and its OK result, with alerts, comes back under
     * PARAMETERIZED_REQUEST_CODE. Param form policies and symbols come from the metadata's form
     * model, which must be present.
     */
    private void openParamsScreen(WriteBackAction writeBackAction) {
        ActionMetadataModel actionMetadata = writeBackAction.actionMetadata;
        Redirection redirection = writeBackAction.redirection;
        List<ParamValue<?>> params = writeBackAction.getParams();
        Intent intent = ParamsActivity.newWriteBackIntent(getHostContext(),
                actionMetadata.getId(),
                actionMetadata.getName(), writeBackAction, redirection,
                actionMetadata.getParamFields(), params,
                actionMetadata.getParamFormNetworkModel().getPolicies(),
                actionMetadata.getParamFormNetworkModel().getSymbolsMap(),
                writeBackAction.getPreviousDocumentId(), paramValues, sourceId,
                writeBackAction.masterItemId);
        String id = actionMetadata.getId();
        String name = actionMetadata.getName();
        analyticsEvents.recordTraceBundle(TraceEventFactory.INSTANCE.createLoadParamScreenTrace(id, name));
        host.startActivityForResult(intent, PARAMETERIZED_REQUEST_CODE);
    }

    /**
     * The action is passed to the dialog itself; without a fragment manager nothing is shown.
     */
    private void showConfirmationDialog(WriteBackAction writeBackAction) {
        FragmentManager manager = host.getFragmentManager();
        if (manager != null) {
            RedirectDialogFragment.show(manager, writeBackAction);
        }
    }

    /**
     * For an auto-redirect destination known to documentRepository, fresh param values are built
     * from its fields with no preset values. An unknown destination leaves the params unset.
     */
    private void executeAutoRedirect(WriteBackAction action) {
        if (action.getRedirection() == null) {
            return;
        }

        String destinationId = action.getRedirection().getAutoRedirectDestinationId();
        if (!TextUtils.isEmpty(destinationId)) {
            DocumentMetadata metadata = documentRepository.findDocumentMetadata(destinationId);
            if (metadata != null) {
                action.setDestinationDocParams(ParamFieldUtils.createParamValues(host.getContext(),
                        metadata.getParamFields(), /* fieldValues= */null));
            }
        }
    }

    /**
     * A direct redirection, or a document without input fields, is pushed at once; otherwise the
     * user fills the params first.
     */
    private void openDocument(Redirection redirection, DocumentMetadata metadata) {
        if (metadata == null) {
            showNoAppletError();
            return;
        }
        List<ParamValue<?>> list = ParamFieldUtils.createParamValues(host.getContext(),
                metadata.getParamFields(), redirection.getParams(metadata));
        boolean hasInputParams = ParamFieldUtils.hasInputFields(metadata.getParamFields());
        if (redirection.isDirect() || !hasInputParams) {
            navigateToRedirection(redirection, list);
        } else {
            openParamsForRedirection(redirection, metadata, list);
        }
    }

    /**
     * Returns under LOCATION_REQUEST_CODE, whose handler reads the redirection and params back and
     * navigates. The document's form must be present for its policies and symbols.
     */
    private void openParamsForRedirection(Redirection restored, DocumentMetadata metadata, List<ParamValue<?>> list) {
        Intent intent = ParamsActivity.newIntent(getHostContext(), restored,
                restored.getDestination() != null
                        ? restored.getDestination().getActionId()
                        : null,
                metadata.getName(), metadata.getParamFields(),
                list, metadata.getForm().getPolicies(),
                metadata.getForm().getSymbolsMap());
        host.startActivityForResult(intent, LOCATION_REQUEST_CODE);
    }

    /**
     * Turns a successful response into a destination screen, alerts and flags. A listener, when
     * present, takes over all further handling.
     */
    private void handleAlertResponse(AlertResponse alertResponse) {
        DocumentDestinationScreen screen = resolveDestinationScreen(alertResponse);
        List<AlertModel> alerts = null;
        String refreshMessage = null;
        boolean legacySeparateFormSubmit = false;
        Map<String, AlertResponse.AttachmentResponse> attachments = null;
        Redirection alertsRedirection = null;
        boolean forceDialogDisplay = false;

        if (alertResponse != null) {
            alerts = alertResponse.getAlerts();
            forceDialogDisplay = alertResponse.isDismissScreen();
            alertsRedirection = alertResponse.getRedirection();
            attachments = alertResponse.getAttachments();
            legacySeparateFormSubmit = alertResponse.shouldPersistAlerts();
            alertResponse.getRefreshedItem();
            refreshMessage = alertResponse.getRefreshMessage();
        }

        // A null response or a response without alerts gives an empty list, so the later steps
        // never see null.
        if (alerts == null) {
            alerts = Collections.emptyList();
        }

        // Called for every response, including those without a refresh message, which arrive as
        // null.
        refreshMessageHolder.onUrlSelected(refreshMessage);

        // A listener that is still alive gets everything and the default handling is skipped; a
        // collected listener falls through to handleAlertDestination.
        if (alertListenerRef != null) {
            AlertResultListener listener = alertListenerRef.get();
            if (listener != null) {
                listener.onAlertsLoaded(alerts, forceDialogDisplay, screen, alertsRedirection, attachments, legacySeparateFormSubmit);
                return;
            }
        }

        handleAlertDestination(alerts, forceDialogDisplay, screen, alertsRedirection, legacySeparateFormSubmit);
    }

    private void trackActionStart(WriteBackAction action) {
        analyticsEvents.recordTraceBundle(TraceEventFactory.INSTANCE.createRenderWritebackTrace(
                action.getActionMetadata().getId(), action.getActionMetadata().getName()));
    }

    /**
     * Records the render trace whether or not the request failed; the response and error are not
     * read.
     */
    private void onWriteBackComplete(WriteBackAction action, AlertResponse response, Throwable error) throws Exception {
        trackActionStart(action);
    }

    /**
     * Runs after every write-back, successful or not, so a single-use re-auth session never
     * outlives one attempt.
     */
    private void finishWriteBack(WriteBackAction action) throws Exception {
        writeBackStore.invalidateSingleUseSession(action);
        writeBackStore.setReAuthInProgress(false);
    }

    /**
     * Completes both the load and the render traces; it runs on success and on errors other than
     * EOFException.
     */
    private void trackWriteBackEvents() {
        analyticsEvents.completeTrace(TraceEvent.LoadWriteback.INSTANCE);
        analyticsEvents.completeTrace(TraceEvent.RenderWriteback.INSTANCE);
    }

    private void openAlertList(Context context, List<AlertModel> alerts, Snackbar snackbar) {
        AlertActivity.start(context, alerts, requestContext);
    }

    private void showErrorToast(String message) {
        showSnackbarWithHost(SnackbarAlerts.createErrorAlert(message), message);
    }

    private void showErrorMessage(String message) {
        showSnackbarWithMessage(SnackbarAlerts.createWarningAlert(message), message);
    }

    /**
     * Built from a resource, but shown only when a context exists for the presenter's message
     * text.
     */
    private void showNoNetworkSnackbar() {
        SnackbarBuilder builder = SnackbarBuilder.makeShort(
                R.string.err_no_network)
                .setAction(R.string.action_settings, snackbar -> openSettingsFromSnackbar(snackbar))
                .setActionTextColorRes(com.zennetec.nowchat.R.color.alert_action_text)
                .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_warning_background)
                .setTextColorRes(com.zennetec.nowchat.R.color.alert_warning_text);

        if (getHostContext() != null) {
            showSnackbarWithHost(builder, getHostContext().getString(R.string.err_no_network));
        }
    }

    private void openSettingsFromSnackbar(Snackbar s) {
        openWirelessSettings();
        s.dismiss();
    }

    /**
     * Opens wireless settings when an activity can handle the intent; otherwise the no-app error
     * is shown.
     */
    private void openWirelessSettings() {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        if (getHostContext() != null && intent.resolveActivity(getHostContext().getPackageManager()) != null) {
            getHostContext().startActivity(intent);
        } else {
            showNoAppError();
        }
    }

    /**
     * Runs after each alert-handling pass; a feedback prompt appears only when the host activity
     * is a FragmentActivity and fragmentStack reports that feedback should be asked for.
     */
    private void refreshFragmentStack() {
        if ((host.getActivity() instanceof FragmentActivity) && fragmentStack.shouldPromptFeedback(getHostContext())) {
            fragmentStack.onPositiveFeedback((FragmentActivity) host.getActivity());
        }
    }

    private void showNoAppError() {
        if (getHostContext() != null) {
            String noAppMsg = getHostContext().getString(R.string.err_no_app_for_action);
            showErrorToast(noAppMsg);
        }
    }

    private void onOpenAlertDocument(AlertModel alert, DocumentMetadata metadata, Snackbar snackbar) {
        openDocument(alert.getRedirection(), metadata);
    }

    /**
     * Order on success: handle alerts, run and drop the completion action, dismiss the dialog,
     * complete traces, then record the re-auth success.
     */
    private void onWriteBackSuccess(boolean hasAlert, WriteBackAction action, boolean showProgress, AlertResponse response) throws Exception {
        if (hasAlert) {
            handleAlerts(response);
        }

        // remove makes the callback run at most once. Actions without a completion key pass null,
        // which finds nothing.
        Action callback = completionCallbacks.remove(action.completeActionId);
        if (callback != null) {
            callback.run();
        }

        if (showProgress) {
            dismissLoadingDialog();
        }

        trackWriteBackEvents();

        writeBackStore.trackReAuthSuccess(action, response);
    }

    /**
     * Dismisses the loading dialog first so it never outlives a failure.
     */
    private void onWriteBackError(boolean showProgressBar, WriteBackAction action, Throwable t) throws Exception {
        if (showProgressBar) {
            dismissLoadingDialog();
        }

        // An EOFException ends the write-back quietly: no error alert, no trace completion and no
        // re-auth failure tracking.
        if (!(t instanceof EOFException)) {
            showWriteBackError(action, t);
            trackWriteBackEvents();
        }
    }

    /**
     * Re-auth failures reset the stored auth before the message is chosen; each case has its own
     * message, and the same text is recorded for analytics.
     */
    private void showWriteBackError(WriteBackAction action, Throwable t) {
        Context context = getHostContext();
        if (context == null) {
            return;
        }
        String message;
        String analyticsMessage;

        ReAuthResult reAuthResult = writeBackStore.toReAuthResult(t);
        if (reAuthResult == ReAuthResult.RE_AUTH_FAILED || reAuthResult == ReAuthResult.RE_AUTH_FAILED_USER_MISMATCH) {
            serviceNow.resetAuth();
        }

        switch (reAuthResult) {
            case RE_AUTH_FAILED:
                message = context.getString(R.string.err_making_action_reauth_failed);
                analyticsMessage = message;
                break;
            case RE_AUTH_FAILED_USER_MISMATCH:
                message = context.getString(R.string.err_making_action_reauth_user_mismatch);
                analyticsMessage = message;
                break;
            default:
                message = context.getString(R.string.err_making_action);
                analyticsMessage = message;
                break;
        }

        // The message is wrapped as a single error alert so it follows the same listener or
        // snackbar path as server alerts.
        showAlertsInHost(Collections.singletonList(new AlertModel(null, message, AlertModel.AlertType.error)), false);
        LogDispatcher.logError(t, message);
        writeBackStore.trackReAuthFailure(action, analyticsMessage);
    }

    /**
     * A response with any error alert is shown as alerts; otherwise it goes through the
     * destination and listener handling.
     */
    private void handleAlerts(AlertResponse alertResponse) {
        if (hasErrorAlert(alertResponse)) {
            showAlertsInHost(alertResponse.getAlerts(), alertResponse.shouldPersistAlerts());
        } else {
            handleAlertResponse(alertResponse);
        }
    }

    /**
     * With a live listener, the listener is told first, and the snackbar is also shown only when
     * the host activity is a ParamsActivity, which is finished. Without a listener reference, only
     * the snackbar is shown; a reference whose listener has been collected shows nothing.
     */
    private void showAlertsInHost(List<AlertModel> alerts, boolean separateForm) {
        WeakReference<AlertResultListener> weakReference = alertListenerRef;
        if (weakReference != null) {
            AlertResultListener listener = weakReference.get();
            if (listener != null) {
                listener.onAlertsShown(alerts, separateForm);
                Activity activity = host.getActivity();
                if (activity instanceof ParamsActivity) {
                    activity.finish();
                    showAlerts(true, alerts, separateForm);
                }
            }
        } else {
            showAlerts(true, alerts, separateForm);
        }
    }

    private void showMakingActionError(Throwable error) {
        Context context = getHostContext();
        if (context == null) {
            return;
        }

        String message = context.getString(R.string.err_making_action);
        showErrorToast(message);
        LogDispatcher.logError(error, message);
    }

    private Context getHostContext() {
        return host.getContext();
    }

    /**
     * The flag is set even when the dialog cannot be shown, so onResume shows it later. An
     * existing dialog fragment found by tag is reused, so a recreated host does not get a second
     * one.
     */
    private void showLoadingDialog() {
        isLoading = true;
        Lifecycle lifecycle = host.getLifecycle();
        FragmentManager manager = host.getFragmentManager();
        if (lifecycle != null && manager != null && lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
            String tag = ProgressDialogFragment.TAG;
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment instanceof ProgressDialogFragment) {
                loadingDialog = (ProgressDialogFragment) fragment;
            } else {
                loadingDialog = ProgressDialogFragment.newInstance(null, false);
            }
            if (!loadingDialog.isDialogShowing()) {
                loadingDialog.show(manager, tag);
            }
        }
    }

    /**
     * dismissAllowingStateLoss lets this run after the host has saved its state. A dialog that was
     * never added is kept for the next call.
     */
    private void dismissLoadingDialog() {
        isLoading = false;
        Fragment fragment = loadingDialog;
        if (fragment != null && fragment.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /**
     * Error alerts go to showAlertsInHost. Otherwise, with a live listener, the listener gets the
     * alerts and only the snackbar and feedback steps run, since there is no destination or
     * redirection; without a listener nothing further happens.
     */
    private void onAlertsResponse(AlertResponse alertResponse) throws Exception {
        dismissLoadingDialog();
        if (hasErrorAlert(alertResponse)) {
            showAlertsInHost(alertResponse.getAlerts(), false);
            return;
        }

        if (alertListenerRef != null && alertListenerRef.get() != null) {
            alertListenerRef.get().onAlertsLoaded(alertResponse.getAlerts(), false, null, null, null, false);
            handleAlertDestination(alertResponse.getAlerts(), false, null, null, false);
        }
    }

    /**
     * Shows one generic error alert; without a context only the dialog is dismissed.
     */
    private void onErrorResponse(Throwable t) throws Exception {
        dismissLoadingDialog();
        Context context = getHostContext();
        if (context != null) {
            String message = context.getString(R.string.err_making_action);
            showAlertsInHost(Collections.singletonList(new AlertModel(null, message, AlertModel.AlertType.error)), false);
        }
    }

    /**
     * Finds the credentials dialog by the tag handleSignature used. On success the parked action
     * is submitted and unparked; on failure the parked action stays and the dialog shows the
     * server message, or the generic one when the response is null.
     */
    private void onCredentialsValidated(ValidateCredentialsResponse response) {
        Fragment fragment = host.getFragmentManager().findFragmentByTag("credentials_dialog");
        CredentialsDialog dialog;
        if (fragment instanceof CredentialsDialog) {
            dialog = (CredentialsDialog) fragment;
        } else {
            dialog = null;
        }
        if (response != null && response.isValid()) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            submitWriteBack(pendingWriteBack, true);
            pendingWriteBack = null;
        } else {
            String message = response != null ? response.getMessage() : getHostContext().getString(R.string.err_making_action);
            if (dialog != null) {
                dialog.showError(message);
                dialog.hideProgress();
            }
        }
    }

    /**
     * Shows the generic action error, dismisses any loading dialog and logs the failure.
     */
    private void onRestError(Throwable error) throws Exception {
        showMakingActionError(error);
        dismissLoadingDialog();
        Logger.error(error);
    }

    /**
     * Parks the action in writeBackStore, not in pendingWriteBack, so it is found again after the
     * login activity returns under RE_AUTH_MAIN_REQUEST_CODE.
     */
    private void startReAuth(WriteBackAction action) {
        writeBackStore.setWriteBackAction(action);
        SSOLoginActivity.startReAuthLogin(host.getActivity(), RE_AUTH_MAIN_REQUEST_CODE);
    }

    /**
     * Takes the parked action out of writeBackStore and marks re-auth as in progress before
     * resubmitting; doFinally in submitAction clears the flag.
     */
    private void retryReAuth() {
        WriteBackAction action = writeBackStore.getWriteBackAction();
        writeBackStore.setWriteBackAction(null);
        writeBackStore.setReAuthInProgress(true);
        submitWriteBack(action, true);
    }

    /**
     * Reads the alerts, flags, destination screen and redirection that the finished screen put in
     * its result intent.
     */
    private void handleIntentResult(Intent data) {
        handleAlertDestination(AlertIntentHelper.getAlerts(data), AlertIntentHelper.isDismissScreen(data),
                AlertIntentHelper.getDestinationScreen(data), AlertIntentHelper.getRedirection(data),
                AlertIntentHelper.isDismissalRequired(data));
    }

    private void refreshParamData(JsonElement element) throws Exception {
        serviceNow.setSessionJson(element);
    }

    /**
     * Wraps the session JSON storage in a Completable so it runs inside the chat chain on the io
     * scheduler.
     */
    private CompletableSource parseElementAsync(JsonElement element) throws Exception {
        return Completable.fromAction(() -> refreshParamData(element));
    }

    private void onChatSubscribed(Disposable disposable) throws Exception {
        showLoadingDialog();
    }

    private static void noOp() throws Exception {
    }

    private SubmittedForm buildSubmittedForm(String id, List<JsonElement> params) {
        return new SubmittedForm(null);
    }

    /**
     * The cast needs a FragmentActionHost; handleAlertDestination calls this only for that host
     * type. It pops the stack back to this host's container.
     */
    private void popToFragmentHost() {
        FragmentActionHost fragmentHost = (FragmentActionHost) host;
        DestinationStack destinationStack = getDestinationHost();
        if (destinationStack != null) {
            destinationStack.popUpTo(fragmentHost.getContainerTag());
        }
    }

    /**
     * For a separate form the screen is closed first: a fragment host pops back to its container,
     * an activity host pops the top destination. Then the destination or redirection is opened,
     * alerts are shown and feedback may be prompted.
     */
    private void handleAlertDestination(List<AlertModel> alerts, boolean separateForm, DestinationScreen screen, Redirection redirection, boolean legacySeparateFormSubmit) {
        if (separateForm) {
            ActionHost actionHost = host;
            if (actionHost instanceof FragmentActionHost) {
                popToFragmentHost();
            } else if (actionHost instanceof ActivityActionHost) {
                DestinationStack destinationStack = getDestinationHost();
                if (destinationStack != null) {
                    destinationStack.popTop();
                }
            }
        }

        dispatchDestination(screen, redirection);
        showAlertsSnackbar(alerts, legacySeparateFormSubmit);
        refreshFragmentStack();
    }

    /**
     * Nothing happens without a context or a URL. The link is resolved on the computation
     * scheduler and handed to urlHandler on the main thread; failures are only logged.
     */
    private void openUrl(UrlModel url, String tag) {
        Context context = getHostContext();
        if (context == null || url == null) {
            return;
        }

        urlClient.openUrlModel(context, url)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> refreshUrl(url, result), Timber::e);
    }

    private void refreshUrl(UrlModel url, UrlLinkHandler.LinkHandlingResult result) throws Exception {
        urlHandler.navigateTo(result, getDestinationHost(), url.getFullUrl());
    }

    /**
     * Moves this observer from the old host's lifecycle to the new one; a host whose owner has
     * been collected has no lifecycle and is skipped.
     */
    private void setHost(ActionHost freshHost) {
        if (this.host != null) {
            Lifecycle lifecycle = this.host.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        this.host = freshHost;
        Lifecycle lifecycle = freshHost.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * An embedded full document wins over a template model. With neither, null is returned and no
     * screen is pushed; requestContext fills both context arguments.
     */
    private Bundle buildTemplateBundle(TemplateActionModel templateAction, String sourceId) {
        FullDocumentNetworkModel embedded = templateAction.getFullDocumentNetworkModel();
        if (embedded != null) {
            return FormScreenFragment.documentArguments(
                    this.requestContext,
                    paramValues,
                    null,
                    embedded,
                    this.requestContext,
                    templateAction.getMasterItemId(),
                    null,
                    sourceId);
        }

        TemplateModel template = templateAction.getTemplateModel();
        if (template == null) {
            return null;
        }

        return FormScreenFragment.templateArguments(
                this.requestContext,
                paramValues,
                null,
                template,
                this.requestContext,
                templateAction.getMasterItemId(),
                null);
    }

    /**
     * Links are opened through urlClient and email goes through mailLauncher. Every other type
     * becomes an intent from intentFactory.
     */
    private void handleActionModel(ActionModel action, String alpId) throws IntentFactory.MAMBlockedException {
        Context context = getHostContext();

        if (action.getType() == ActionType.LINK) {
            openUrl(((LinkActionModel) action).getLink().getUrl(), alpId);
        } else if (action.getType() == ActionType.EMAIL) {
            EmailActionModel email = (EmailActionModel) action;
            if (context != null) {
                Email sk = email.getEmail();
                mailLauncher.send(context, sk.getTo(), sk.getSubject(),
                        sk.getLabel(), sk.getBody(),
                        R.string.err_no_app_for_action,
                        R.string.chooser_title_universal);
            }
        } else {
            // The intent is built before the phone check, so a phone action can also throw
            // MAMBlockedException here. With a fragment manager, a phone action shows the options
            // dialog instead of launching.
            Intent intent = intentFactory.createActionIntent(action, connectivity.isOffline());
            if (ActionType.PHONE == action.getType() && host != null) {
                FragmentManager manager = host.getFragmentManager();
                if (manager != null) {
                    PhoneOptionsDialogFragment.newInstance(((PhoneActionModel) action).getPhone(), themeColors.current())
                            .show(manager, PhoneOptionsDialogFragment.TAG);
                    return;
                }
            }
            if (context != null) {
                intentFactory.launchIntent(context, intent);
            }
        }
    }

    /**
     * The first flag both styles the snackbar as an error and sends it to the presenter's error
     * method rather than its info method. A null list is treated as empty.
     */
    private void showAlerts(boolean skipSeparateFormSubmit, List<AlertModel> alerts, boolean legacySeparateForm) {
        if (getHostContext() == null) {
            return;
        }
        List<AlertModel> safeAlerts = alerts;
        if (safeAlerts == null) {
            safeAlerts = Collections.emptyList();
        }

        String message = alertFormatter.format(safeAlerts);
        SnackbarBuilder snackbar = buildAlertSnackbar(safeAlerts, message, skipSeparateFormSubmit, legacySeparateForm);
        // A single warning alert is shown as its own warning snackbar whose View opens that alert.
        if (safeAlerts.size() == 1 && safeAlerts.get(0).getType() == AlertModel.AlertType.warning) {
            showWarningAlert(safeAlerts.get(0));
        } else if (skipSeparateFormSubmit) {
            showSnackbarWithHost(snackbar, message);
        } else {
            showSnackbarWithText(snackbar, message);
        }
    }

    private void showWarningAlert(AlertModel alert) {
        String message = alert.getBody();
        SnackbarBuilder snackbar = SnackbarAlerts.createWarningAlert(message);
        snackbar.setDismissCallback(SnackbarAction.create(R.string.action_view,
                DestinationScreen.create(StaticDestinationScreen.StaticScreenType.ALERTS,
                        AlertsFragment.singleAlertArguments(alert, requestContext))));
        showSnackbarWithMessage(snackbar, message);
    }

    /**
     * Each of these three helpers picks one presenter method and falls back to snackbarQueue; the
     * fallback ignores the message because the builder already carries the text.
     */
    private void showSnackbarWithHost(SnackbarBuilder snackbar, String message) {
        WeakReference<SnackbarPresenter> weakReference = presenterRef;
        SnackbarPresenter presenter = weakReference != null ? weakReference.get() : null;
        if (presenter != null) {
            presenter.showErrorSnackbar(snackbar, message);
        } else {
            showSnackbar(snackbar);
        }
    }

    private void showSnackbarWithText(SnackbarBuilder snackbar, String message) {
        WeakReference<SnackbarPresenter> weakReference = presenterRef;
        SnackbarPresenter presenter = weakReference != null ? weakReference.get() : null;
        if (presenter != null) {
            presenter.showInfoSnackbar(snackbar, message);
        } else {
            showSnackbar(snackbar);
        }
    }

    private void showSnackbarWithMessage(SnackbarBuilder snackbar, String message) {
        WeakReference<SnackbarPresenter> weakReference = presenterRef;
        SnackbarPresenter presenter = weakReference != null ? weakReference.get() : null;
        if (presenter != null) {
            presenter.showWarningSnackbar(snackbar, message);
        } else {
            showSnackbar(snackbar);
        }
    }

    private void showSnackbar(SnackbarBuilder builder) {
        snackbarQueue.showSnackbar(builder);
    }

    /**
     * A destination screen is built only when the response names a full document whose metadata is
     * already known locally. That document and its redirects are cached first.
     */
    private DocumentDestinationScreen resolveDestinationScreen(AlertResponse alertResponse) {
        if (alertResponse == null) {
            return null;
        }

        DestinationDocumentModel dest = alertResponse.getDestinationDocumentModel();
        if (dest != null && dest.getFullDocumentNetworkModel() != null) {
            DocumentMetadata targetMetadata = documentRepository.findDocumentMetadata(dest.getFullDocumentNetworkModel().getId());
            if (targetMetadata != null) {
                documentRepository.cacheDocumentAndRedirects(dest.getFullDocumentNetworkModel(), paramValues, dest.getRequestContext(), true);
                return DestinationScreen.create(targetMetadata, null, requestContext, dest.getItemId(), dest.getRequestContext());
            }
        }

        return null;
    }

    /**
     * Nothing is shown for a null or empty list. The error style is used when any alert is an
     * error.
     */
    private void showAlertsSnackbar(List<AlertModel> alerts, boolean legacySeparateForm) {
        if (alerts == null || alerts.isEmpty()) {
            return;
        }

        showAlerts(alerts.stream().anyMatch(alert -> isErrorAlert(alert)), alerts, legacySeparateForm);
    }

    private void showDataLeakageToast() {
        if (getHostContext() != null) {
            Toast.makeText(getHostContext(), R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A destination screen takes priority when there is a stack to push it on; otherwise a
     * redirection, if any, is opened as a document.
     */
    private void dispatchDestination(DestinationScreen destination, Redirection redirection) {
        DestinationStack destinationStack = getDestinationHost();
        if (destination != null && destinationStack != null) {
            destinationStack.push(destination);
            return;
        }
        if (redirection != null) {
            navigateToDocument(redirection);
        }
    }
}
