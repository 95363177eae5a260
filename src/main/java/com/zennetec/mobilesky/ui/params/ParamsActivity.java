/*
 * Screen that collects form param values and ends in one of three ways, chosen by how it was
 * launched: it returns them to the caller, submits them as a write back action, or writes them
 * into an outbox item. The static builders store the launch data in the app session and pass only
 * a cache key, which the private getters read back through getSafeArguments. onCreate sets up the
 * view model, then the ActionManager, then the observers that swap the step fragments. Submitting
 * goes through onSubmitClicked, an optional redirect confirmation and returnResult.
 */
package com.zennetec.mobilesky.ui.params;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.cabrillo.R;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.params.input.image.SignatureFragment;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.SnackbarAlerts;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;

import app.actions.RedirectDialogFragment;
import app.destination.AlertIntentHelper;
import dagger.android.support.DaggerAppCompatActivity;
import app.databinding.ActivityParamsBinding;
import app.alerts.AlertMessageFormatter;
import app.util.LogDispatcher;
import org.parceler.Parcels;
import app.paramedit.ParamEditFragment;
import app.paramlist.ParamListFragment;
import app.paramlist.ParamSearchListFragment;
import app.viewmodel2.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Collects param values and returns them to the caller, or submits them as a write back action
 * or into the outbox.
 */
public class ParamsActivity extends DaggerAppCompatActivity implements ParamHost, RedirectDialogFragment.RedirectListener, ActionManager.AlertResultListener {

    /**
     * Bundle keys for the cached launch data. Each getter below reads one of them back through
     * getSafeArguments.
     */
    private static final String KEY_OBJECT = "keyObject";

    private static final String PARAM_FIELDS = "paramFields";
    private static final String PARAM_VALUES = "paramValues";
    private static final String POLICIES = "policies";
    private static final String SYMBOLS_MAP = "symbolsMap";
    private static final String TITLE = "title";
    private static final String FORM_ID = "form_id";
    private static final String REDIRECTION = "redirection";
    private static final String PREVIOUS_DOCUMENT_ID = "previous_document_id";
    private static final String DOCUMENT_PARAMS_VALUE = "document_params_value";
    private static final String DOCUMENT_CONTEXT = "document_context";
    private static final String MASTER_ITEM_ID = "master_item_id";
    /**
     * Only newWriteBackIntent sets this key, and getBoolean falls back to false for every other
     * launch.
     */
    private static final String WRITE_BACK = "is_write_back_action";
    /**
     * Only newOutboxIntent sets this key, and other launches read 0 from getInt. An outbox id of 0
     * is therefore treated the same as no outbox.
     */
    private static final String OUTBOX_ITEM_ID = "outbox_id";


    /**
     * The only extra the launch intent itself carries: the session key under which wrapBundle
     * stored the real bundle.
     */
    private static final String BUNDLE_CACHE_KEY = "bundle_cache_key";


    @Inject
    Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Created in setupViewModel. ViewModelProvider keeps the same instance when this activity is
     * recreated after a configuration change.
     */
    private ParamsFormViewModel viewModel;

    private ActivityParamsBinding binding;

    @Inject
    ViewModelFactory viewModelFactory;
    @Inject
    SecurityPolicy securityPolicy;
    @Inject
    ThemedActivityHelper themedActivityHelper;
    /**
     * Read only by getCurrentDestinationId, which tags submitted write back actions with the
     * active destination's id.
     */
    @Inject
    TabManager destinationMenu;
    @Inject
    OfflineSnackbarLifecycleObserver offlineSnackbarObserver;
    /**
     * Stays null for plain launches. See setupActionManager.
     */
    private ActionManager actionManager;

    @Inject
    AlertMessageFormatter alertFormatter;

    /**
     * Set from the bundle in setupActionManager, which runs before observeViewModel, so showStep
     * and returnResult see the final value.
     */
    private boolean writeBackEnabled;

    /**
     * Plain launch: it stores no redirection, no write back flag and no outbox id, so returnResult
     * hands the values back through setResult. symbolsMap is wrapped with Map.class as its
     * declared type for Parceler.
     */
    public static Intent newIntent(
            Context context,
            Object keyObject,
            String formId,
            String title,
            List<ParamFieldModel> paramFields,
            List<? extends ParamValue> paramValues,
            List<PolicyModel> policies,
            Map<String, Operand> symbolsMap) {

        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_OBJECT, Parcels.wrap(keyObject));
        bundle.putString(TITLE, title);
        bundle.putString(FORM_ID, formId);
        bundle.putParcelable(PARAM_FIELDS, Parcels.wrap(paramFields));
        bundle.putParcelable(PARAM_VALUES, Parcels.wrap(paramValues));
        bundle.putParcelable(POLICIES, Parcels.wrap(policies));
        bundle.putParcelable(SYMBOLS_MAP, Parcels.wrap(Map.class, symbolsMap));

        intent.putExtras(wrapBundle(bundle));
        return intent;
    }

    /**
     * create new intent for write back action
     */
    public static Intent newWriteBackIntent(
            Context context,
            String formId,
            String title,
            Object keyObject,
            Redirection redirection,
            List<ParamFieldModel> paramFields,
            List<? extends ParamValue> paramValues,
            List<PolicyModel> policies,
            Map<String, Operand> symbolsMap,
            String prevDocumentId,
            List<? extends ParamValue<?>> documentParamsValue,
            String documentContext,
            String masterItemId
    ) {
        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_OBJECT, Parcels.wrap(keyObject));
        bundle.putString(TITLE, title);
        bundle.putString(FORM_ID, formId);
        bundle.putParcelable(REDIRECTION, Parcels.wrap(redirection));
        bundle.putParcelable(PARAM_FIELDS, Parcels.wrap(paramFields));
        bundle.putParcelable(PARAM_VALUES, Parcels.wrap(paramValues));
        bundle.putParcelable(POLICIES, Parcels.wrap(policies));
        bundle.putParcelable(SYMBOLS_MAP, Parcels.wrap(Map.class, symbolsMap));
        bundle.putString(PREVIOUS_DOCUMENT_ID, prevDocumentId);
        bundle.putParcelable(DOCUMENT_PARAMS_VALUE, Parcels.wrap(documentParamsValue));
        bundle.putString(DOCUMENT_CONTEXT, documentContext);
        bundle.putString(MASTER_ITEM_ID, masterItemId);
        // Marks the launch as write back. setupActionManager reads this flag to build the
        // ActionManager, and showStep expects keyObject to be an ActionManager.WriteBackAction.
        bundle.putBoolean(WRITE_BACK, true);

        intent.putExtras(wrapBundle(bundle));
        return intent;
    }

    /**
     * create intent from outbox item
     */
    public static Intent newOutboxIntent(Context context, OutboxItem item){
        // Carries only the outbox item's numeric id and uses its sys id as the title.
        // setupViewModel then loads the form from the outbox instead of from param fields.
        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(OUTBOX_ITEM_ID, item.getId().id);
        bundle.putString(TITLE, item.getSysId());

        intent.putExtras(wrapBundle(bundle));
        return intent;
    }

    /**
     * Close the screen if the bundle is empty
     *
     * @return true if we should close the screen
     */
    private boolean ensureArguments() {
        // getSafeArguments throws when the intent has no cache key at all. Only a key for which
        // the session returns null reaches this cancel-and-finish path.
        if (getSafeArguments() == null) {
            LogDispatcher.log("Close ParamsActivity. getSafeArguments() method returns null, activity without cached bundle");
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return false;
    }

    private String getDocumentContext() {
        String documentContext = getSafeArguments().getString(DOCUMENT_CONTEXT);
        return documentContext;
    }

    private List<ParamValue<?>> getDocumentParamValues() {
        List<ParamValue<?>> documentParamsValue = Parcels.unwrap(getSafeArguments().getParcelable(DOCUMENT_PARAMS_VALUE));
        return documentParamsValue;
    }

    private String getFormId() {
        String formId = getSafeArguments().getString(FORM_ID);
        return formId;
    }

    private boolean isWriteBackAction(){
        return getSafeArguments().getBoolean(WRITE_BACK, false);
    }

    private Object getKeyObject() {
        Object keyObject = Parcels.unwrap(getSafeArguments().getParcelable(KEY_OBJECT));
        return keyObject;
    }

    private int getOutboxId(){
        return getSafeArguments().getInt(OUTBOX_ITEM_ID);
    }

    private List<ParamFieldModel> getParamFields() {
        List<ParamFieldModel> paramFields = Parcels.unwrap(getSafeArguments().getParcelable(PARAM_FIELDS));
        return paramFields;
    }

    private List<ParamValue<?>> getParamValues() {
        List<ParamValue<?>> paramValues = Parcels.unwrap(getSafeArguments().getParcelable(PARAM_VALUES));
        return paramValues;
    }

    private List<PolicyModel> getPolicies() {
        List<PolicyModel> policies = Parcels.unwrap(getSafeArguments().getParcelable(POLICIES));
        return policies;
    }

    private String getCurrentDestinationId() {
        // Returns the alp id of the active screen in the current tab. It returns null when there
        // is no current destination or that destination has no active screen.
        DestinationStack currentDestination = destinationMenu.getCurrentDestination();
        if (currentDestination != null) {
            com.zennetec.mobilesky.ui.dynamic_menu.core.destination.AlpDestinationScreen alpDestination = currentDestination.getActiveDestination();
            if (alpDestination != null) {
                return alpDestination.getAlpId();
            }

        }

        return null;
    }

    private String getPreviousDocumentId() {
        String prevDocumentId = getSafeArguments().getString(PREVIOUS_DOCUMENT_ID);
        return prevDocumentId;
    }


    private Redirection getRedirection() {
        Redirection data = Parcels.unwrap(getSafeArguments().getParcelable(REDIRECTION));
        return data;
    }

    private String getRequestContext() {
        // Null for launches without a redirection. Each getRedirection call unwraps the cached
        // parcelable again.
        return getRedirection() != null ? getRedirection().getRequestContext() : null;
    }

    /**
     * Params activity is started for result. This function helps to read
     * values from result intent.
     *
     * @param intent Result of params activity
     * @return Selected object key (parceler wrapped value)
     */
    public static Object getResultKeyObject(Intent intent) {
        // Reads the "resultKeyObject" extra that returnResult sets on a plain launch. hasResult
        // tells whether that extra is present.
        return Parcels.unwrap(intent.getParcelableExtra("resultKeyObject"));
    }

    /**
     * Params activity is started for result. This function helps to read
     * values from result intent.
     *
     * @param intent Result of selection activity
     * @return Param values after selection
     */
    public static List<ParamValue<?>> getResultParamValues(Intent intent) {
        // Unwraps the list that ParamValue.wrapParcelList wrote in returnResult.
        return ParamValue.unwrapParcelList(intent.getParcelableExtra("resultParamValues"));
    }

    private Bundle getSafeArguments() {
        // The static builders here all add this key through wrapBundle. An intent without it makes
        // this method throw instead of returning null.
        String cachedBundleId = getIntent().getStringExtra(BUNDLE_CACHE_KEY);

        if (cachedBundleId == null) {
            Timber.e("No extras provided via a bundle cache key");
            throw new RuntimeException("Must provide a bundle to ParamsActivity via the makeSafeArguments() method.");
        }

        // May be null when the session no longer holds the bundle. ensureArguments handles that
        // case in onCreate.
        return SkyNowApp.getSession().getBundle(cachedBundleId);
    }

    private Map<String, Operand> getSymbolsMap() {
        Map<String, Operand> symbolsMap = Parcels.unwrap(getSafeArguments().getParcelable(SYMBOLS_MAP));
        return symbolsMap;
    }

    private String getScreenTitle() {
        String title = getSafeArguments().getString(TITLE);
        return title;
    }

    /**
     * Params activity is started for result. This function helps to check
     * whether a there is any result chosen.
     *
     * @param intent Result of selection activity
     * @return True of there is result selected. False is something canceled.
     */
    public static boolean hasResult(Intent intent) {
        // Checks for the extra that only the plain-launch branch of returnResult puts on its
        // result intent.
        return intent.hasExtra("resultKeyObject");
    }

    /**
     * Must run after setupViewModel, because it calls applyContext on viewModel. actionManager
     * stays null unless this is a write back or outbox launch.
     */
    private void setupActionManager(){
        writeBackEnabled = isWriteBackAction();
        // support write back action and outbox
        if(writeBackEnabled || getOutboxId() != 0){
            actionManager = new ActionManager(this, this);
            viewModel.applyContext(getPreviousDocumentId(), getDocumentParamValues(), getDocumentContext(), actionManager);
        }
    }

    private void setupViewModel() {
        // initParams or loadOutboxItem runs on every onCreate, including after recreation, when
        // the provider hands back the existing view model.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ParamsFormViewModel.class);

        // Outbox launches load their form from the stored item. All other launches build the form
        // from the param fields, values, policies and symbols in the bundle.
        if (getOutboxId() != 0){
            viewModel.loadOutboxItem(getOutboxId(), getScreenTitle());
        }else {
            viewModel.initParams(
                    getParamFields(),
                    getParamValues(),
                    getPolicies(),
                    getSymbolsMap(),
                    getRequestContext(),
                    getScreenTitle(),
                    getFormId(), getRedirection());
        }
    }

    private void observeViewModel() {
        // Each screen state emission picks a step fragment, and each action queue emission
        // finishes the activity.
        viewModel.getScreenState().observe(this, this::showStep);
        viewModel.getActionQueue().observe(this, this::onFinishRequested);
    }

    private void showFragment(Fragment fragment, String tag) {
        // replace swaps out whatever step is in the container. runOnCommit logs the screen view
        // only after the transaction has been committed.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, tag)
                .runOnCommit(this::onFragmentShown)
                .commit();
    }

    private void onFinishRequested(Void unused) {
        finish();
    }

    private void onFragmentShown() {
        viewModel.logScreenView();
    }

    /**
     * Wrap a bundle for transport between two activities
     *
     * @param bundle The bundle to wrap
     * @return The wrapped bundle
     */
    public static Bundle wrapBundle(Bundle bundle) {
        // The bundle itself goes into the session store, and the returned bundle holds only the
        // string key, so the intent never carries the param lists. getSafeArguments reverses this
        // step.
        Bundle outBundle = new Bundle();
        String referenceKey = SkyNowApp.getSession().storeBundle(bundle);
        outBundle.putString(BUNDLE_CACHE_KEY, referenceKey);
        return outBundle;
    }

    private void showAlerts(List<AlertModel> alerts, boolean dismiss) {
        // An empty alert list skips the formatter, and an empty formatted message falls back to
        // the generic error snackbar. Otherwise the ActionManager builds the snackbar from the
        // alerts and the message.
        String primaryMessage = "";
        if (alerts.size() != 0) {
            primaryMessage = alertFormatter.format(alerts);
        }
        SnackbarBuilder snackbar;
        if(TextUtils.isEmpty(primaryMessage)){
            snackbar =  SnackbarAlerts.createErrorAlert(getString(com.zennetec.requestor.mam.intune.R.string.err_making_action));
        }else {
            snackbar = actionManager.buildAlertSnackbar(alerts, primaryMessage, true, dismiss);
        }

        // bindActionCallback shows the snackbar on the root layout and ignores a null builder.
        bindActionCallback(snackbar);
    }

    private void showStep(ParamsScreen step) {
        // Runs on every screen state change, so a write back launch logs its action event each
        // time a step is shown. keyObject must be an ActionManager.WriteBackAction here, or the
        // cast fails.
        if (writeBackEnabled){
            String actionId = ((ActionManager.WriteBackAction)getKeyObject()).getActionMetadata().getId();
            String actionName = ((ActionManager.WriteBackAction)getKeyObject()).getActionMetadata().getName();
            viewModel.logEvent(actionId, actionName);
        }

        Fragment fragment = null;
        String tag = null;

        // Each case reuses a fragment already registered under its tag, for example after
        // recreation, and creates one only when none exists. A step without a case leaves fragment
        // null, and nothing is shown.
        switch (step) {
            case PARAMS_FRAGMENT:
                tag = ParamsFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamsFragment.newInstance();
                }
                break;
            case PARAMS_MULTI_ENTRY_FRAGMENT:
                tag = ParamsMultiEntryFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamsMultiEntryFragment.newInstance();
                }
                break;
            case PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT:
                tag = MultiEntryReviewFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = MultiEntryReviewFragment.newInstance();
                }
                break;
            case PARAM_INPUT_LIST_FRAGMENT:
                tag = ParamListFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamListFragment.newInstance();
                }
                break;
            case PARAM_INPUT_SEARCH_LIST_FRAGMENT:
                tag = ParamSearchListFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamSearchListFragment.newInstance();
                }
                break;
            case PARAM_INPUT_EDIT_TEXT_FRAGMENT:
                tag = ParamEditFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamEditFragment.newInstance();
                }
                break;
            case PARAM_INPUT_SIGNATURE_FRAGMENT:
                tag = SignatureFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = SignatureFragment.newInstance();
                }
                break;
        }

        if (fragment != null) {
            showFragment(fragment, tag);
        }
    }

    /**
     * Return result selection of current activity.
     *
     * @param result Selected params
     */
    private void returnResult(List<ParamValue<?>> result) {
        // Write back hands the values and the key object to the ActionManager, whose alerts later
        // arrive in onAlertsLoaded. An outbox launch writes the values into the outbox item. A
        // plain launch returns them with RESULT_OK. Only this last branch finishes the activity
        // here.
        if (writeBackEnabled){
            actionManager.onParamsSubmitted(result, getKeyObject());
        }else if (getOutboxId() != 0){ // write into outbox
            actionManager.submitParameterData(getOutboxId(), result, null);
        }else {
            Intent resultIntent = new Intent();
            // These are the extra names that getResultKeyObject, getResultParamValues and
            // hasResult read.
            resultIntent.putExtra("resultKeyObject", Parcels.wrap(getKeyObject()));
            resultIntent.putExtra("resultParamValues", ParamValue.wrapParcelList(result));
            resultIntent.putExtra(PREVIOUS_DOCUMENT_ID, getPreviousDocumentId());
            setResult(RESULT_OK, resultIntent);
            finish();
        }

    }


    /**
     * Hands the alert data to the caller as a RESULT_OK intent built by AlertIntentHelper, then
     * finishes. The last argument carries showAlertOnDashboardPage from onAlertsLoaded.
     */
    private void finishWithResult(List<AlertModel> alerts, boolean dismissalRequired, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen destinationScreen,  Redirection redirection, boolean dismiss) {
        Intent intent = AlertIntentHelper.createIntent(
                alerts, dismissalRequired, destinationScreen, redirection, dismiss);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void bindActionCallback(SnackbarBuilder snackbar) {

        if (snackbar != null) {
            snackbar.show(binding.rootLayout);
        }
    }


    @Override
    public void onSubmitClicked() {
        // The copy is taken once, so the action and the direct return below both use the same
        // list.
        ArrayList<ParamValue<?>> allValues = new ArrayList<>(viewModel.getValues());
        // The action is built on every submit but is used only when the confirmation dialog is
        // shown.
        ActionManager.WriteBackAction action = new ActionManager.WriteBackAction(allValues, null, getRedirection(), getPreviousDocumentId(), getCurrentDestinationId());
        // A redirection with non-empty confirmation text first asks the user, and
        // onActionConfirmed then passes the action's params on to returnResult. Without a
        // redirection, as on plain launches, the values go straight to returnResult.
        if (getRedirection() != null && !TextUtils.isEmpty(getRedirection().getConformationText())) {
            RedirectDialogFragment.show(getSupportFragmentManager(), action);
        } else {
          returnResult(allValues);
        }
    }

    @Override
    public void onRedirectionAccepted(String name, String eventType) {
        AnalyticsTracker appseeAnalyticsTracker = analyticsProvider.get();
        // Tracking is skipped when the provider returns null.
        if (appseeAnalyticsTracker != null) {
            appseeAnalyticsTracker.trackConfirmationAction(name, eventType);
        }
    }

    /**
     * @param alerts                   list of alerts received from the server
     * @param dismissRequired          whether dismissal is required or not
     * @param destination              where the usr needs to get redirected when he clicks OK on alerts
     * @param redirection              how to redirect
     */
    @Override
    public void onAlertsLoaded(List<AlertModel> alerts,
                               boolean dismissRequired, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen destination,
                               Redirection redirection, Map<String, AlertResponse.AttachmentResponse> attachments, boolean showAlertOnDashboardPage) {
        // The activity finishes before tracking runs. The success event records this launch's own
        // redirection, not the redirection argument.
        finishWithResult(alerts, dismissRequired, destination, redirection, showAlertOnDashboardPage);
        analyticsProvider.get().trackFunctionSuccess(getRedirection());
    }

    @Override
    public void onActionConfirmed(ActionManager.WriteBackAction action) {
       returnResult(action.getParams());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity here. The view model decides
        // the next step.
        viewModel.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the ActionManager handles are not forwarded to super. A report's screen has none.
        if(actionManager == null || !actionManager.handleActivityResult(requestCode, resultCode, data)){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before any content is set on the window.
        securityPolicy.applyScreenProtection(getWindow());

        // The layout is inflated before ensureArguments, so binding exists even on the path that
        // finishes right away.
        binding = DataBindingUtil.setContentView(this, com.zennetec.requestor.mam.intune.R.layout.activity_params);

        // When the cached bundle is gone, this returns early after setResult(RESULT_CANCELED) and
        // finish, so none of the setup below runs.
        if (ensureArguments()) {
            return;
        }

        // The order matters. setupActionManager needs the view model, and observeViewModel comes
        // last, so writeBackEnabled and actionManager are set before showStep or returnResult can
        // run.
        setupViewModel();
        setupActionManager();
        observeViewModel();
    }

    @Override
    public void onAlertsShown(List<AlertModel> alerts, boolean dismiss) {
        showAlerts(alerts, dismiss);
        // Result code 0 is RESULT_CANCELED. It is set with no data after the alerts are shown on
        // this screen.
        setResult(0, null);
    }
}
