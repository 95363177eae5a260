package com.zennetec.mobilesky.ui.environments.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.auth.SSOLoginActivity;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.rest.responces.PreAuthResponse;
import com.zennetec.torvivex.domain.preauth.model.DeviceTrustPreAuth;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import app.auth2.EnvironmentsViewModel;
import app.content.EnvironmentManager;
import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.deeplink.LinkResultMapper;
import app.environments.AddEnvironmentFragment;
import app.environments.DeviceTrustUIManager;
import app.environments.EnvironmentListener;
import app.environments.EnvironmentsListFragment;
import app.environments.LoginErrorReporter;
import app.privacy.CollectionBlockStatus;
import app.telemetry.Telemetry;
import app.theme.ThemeColors2;
import app.util.NetworkMonitor;
import dagger.android.support.DaggerAppCompatActivity;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The launcher: lists the saved instances (or asks for the first one), and signs in to the one
 * the user picks. The fields are set by app.auth2.EnvironmentsActivity_MembersInjector, so they
 * stay public.
 */
public class EnvironmentsActivity extends DaggerAppCompatActivity implements EnvironmentListener {

    public static final String EXTRA_INSTANCE_URL = "instanceUrlKeyExtra";
    public static final String EXTRA_FORCE_LOCAL_LOGIN = "ForceLocalLoginKeyExtra";
    public static final String EXTRA_FORCE_SSO_ID = "forceSsoIdKeyExtra";
    static final String EXTRA_INSTANCE_NAME = "instanceNameKeyExtra";
    static final String EXTRA_IMPERSONATE = "impersonateKeyExtra";
    static final String EXTRA_PENDING_INTENTS = "pendingIntentsKeyExtra";
    static final String EXTRA_LOGOUT_HOSTNAME = "logoutHostnameKeyExtra";
    static final String EXTRA_SKIP_PIN = "skipPinKeyExtra";

    static final int REQUEST_LOGIN = 1001;
    static final int REQUEST_CREATE_PIN = 1002;
    /** EditEnvironmentActivity's request code, and its result code once the pre-auth passed. */
    static final int REQUEST_ADD_EDIT_ENVIRONMENT = 555;
    static final int RESULT_PRE_AUTH_SUCCESS = 12345;

    public ViewModelProvider.Factory viewModelFactory;
    public AppPreferences preferences;
    public EnvironmentManager environmentRepository;
    public Telemetry telemetry;
    public Provider<AnalyticsTracker> analyticsProvider;
    public ThemeColors2 themeColors;
    public LinkResultMapper deepLinkRouter;
    public UrlLinkHandler appConfig;
    public NetworkMonitor networkMonitor;
    public EnvironmentModel demoEnvironment;
    public OfflineModeManager offlineModeTracker;
    public CollectionBlockStatus sessionProvider;
    public CompositeDisposable compositeDisposable;
    public PinManager pinManager;
    public SdkManager serviceNow;
    public DeviceTrustUIManager deviceTrustUIManager;
    public LoginErrorReporter environmentErrorHandler;
    public PerformanceTraceDispatcher performanceTraceRepository;

    private EnvironmentsViewModel viewModel;
    private LiveData<EnvironmentsContract.FragmentState> fragmentStates;
    private final Observer<EnvironmentsContract.FragmentState> fragmentStateObserver = this::onFragmentState;

    /**
     * The app signs in to instances of a known release family only.
     */
    public static boolean isVersionSupported(ReleaseFamily releaseFamily) {
        return releaseFamily != null && releaseFamily != ReleaseFamily.UNKNOWN;
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, EnvironmentsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static ArrayList<Intent> toArrayList(List<Intent> intents) {
        return intents == null ? new ArrayList<>() : new ArrayList<>(intents);
    }

    /**
     * After a logout for a link of another instance: the launcher gets that instance's name and URL,
     * and the intents are started once the user has signed in again.
     */
    public static void startForInstance(Context context, String deepPrefix, String deepSuffix, List<Intent> intents) {
        Intent intent = createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_INSTANCE_NAME, deepPrefix);
        intent.putExtra(EXTRA_INSTANCE_URL, deepSuffix);
        intent.putParcelableArrayListExtra(EXTRA_PENDING_INTENTS, toArrayList(intents));
        context.startActivity(intent);
    }

    /**
     * After a logout: a new task with only the environments screen.
     */
    public static void startWithLogout(Context context, String hostname, boolean skipPin) {
        Intent intent = createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_LOGOUT_HOSTNAME, hostname);
        intent.putExtra(EXTRA_SKIP_PIN, skipPin);
        // skipPin is set only by an impersonation's sign-out (its tokens kept): the launcher signs in again at once.
        intent.putExtra(EXTRA_IMPERSONATE, skipPin);
        context.startActivity(intent);
    }

    /**
     * Signed out while a notification or link was opened: the intents are started once the user
     * has signed in.
     */
    public static void startForImpersonation(Context context, String instanceUrl, List<Intent> intents, boolean isImpersonate) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_INSTANCE_URL, instanceUrl);
        intent.putExtra(EXTRA_IMPERSONATE, isImpersonate);
        intent.putParcelableArrayListExtra(EXTRA_PENDING_INTENTS, toArrayList(intents));
        context.startActivity(intent);
    }

    public static void startEnvironments(Context context, String instanceUrl, List<Intent> intents, boolean isImpersonate) {
        startForImpersonation(context, instanceUrl, intents, isImpersonate);
    }

    /**
     * Opened from a link that names an instance: it is added (or updated) and signed in to.
     */
    public static void startWithInstance(Context context, boolean forceLocalLogin, String forceSsoId, String instanceName, String instanceUrl) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_FORCE_LOCAL_LOGIN, forceLocalLogin);
        intent.putExtra(EXTRA_FORCE_SSO_ID, forceSsoId);
        intent.putExtra(EXTRA_INSTANCE_NAME, instanceName);
        intent.putExtra(EXTRA_INSTANCE_URL, instanceUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environments);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EnvironmentsViewModel.class);
        viewModel.getLoadingLiveData().observe(this, loading ->
                findViewById(R.id.environments_progress).setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        // Observed from here on, not from onStart: the view model answers Init while onCreate runs
        // (a signed-in user goes on at once), and its flow keeps no state for a later collector.
        fragmentStates = FlowLiveDataConversions.asLiveData(viewModel.getStateFlow());
        fragmentStates.observeForever(fragmentStateObserver);

        Intent intent = getIntent();
        String forceSsoId = intent.getStringExtra(EXTRA_FORCE_SSO_ID);
        viewModel.onAction(new EnvironmentsContract.LoginResult.Init(
                this,
                intent.getBooleanExtra(EXTRA_IMPERSONATE, false),
                intent.getStringExtra(EXTRA_INSTANCE_NAME),
                intent.getStringExtra(EXTRA_INSTANCE_URL),
                intent.getBooleanExtra(EXTRA_FORCE_LOCAL_LOGIN, false),
                forceSsoId == null ? "" : forceSsoId));
    }

    private void onFragmentState(EnvironmentsContract.FragmentState state) {
        if (state instanceof EnvironmentsContract.FragmentState.InitFragment) {
            if (getSupportFragmentManager().findFragmentById(R.id.environments_container) == null) {
                boolean isEmpty = ((EnvironmentsContract.FragmentState.InitFragment) state).isEmpty();
                showFragment(isEmpty ? AddEnvironmentFragment.newInstance() : EnvironmentsListFragment.newInstance(), false);
            }
        } else if (state == EnvironmentsContract.FragmentState.Cancelled.INSTANCE) {
            onSignedIn();
        } else if (state == EnvironmentsContract.FragmentState.Failed.INSTANCE) {
            CreatePinActivity.startForResult(this, CreatePinActivity.CreatePinMode.CREATE_NEW, REQUEST_CREATE_PIN);
        } else if (state == EnvironmentsContract.FragmentState.Idle.INSTANCE) {
            viewModel.setLoading(false);
        }
    }

    /**
     * The instance arguments of the intent go on to the first screen, which prefills them.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        Bundle extras = getIntent().getExtras();
        if (extras != null && fragment.getArguments() == null) {
            Bundle arguments = new Bundle();
            arguments.putString(EXTRA_INSTANCE_URL, extras.getString(EXTRA_INSTANCE_URL));
            arguments.putBoolean(EXTRA_FORCE_LOCAL_LOGIN, extras.getBoolean(EXTRA_FORCE_LOCAL_LOGIN, false));
            arguments.putString(EXTRA_FORCE_SSO_ID, extras.getString(EXTRA_FORCE_SSO_ID, ""));
            fragment.setArguments(arguments);
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.environments_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    private void onSignedIn() {
        viewModel.setLoading(false);
        ArrayList<Intent> pending = getIntent().getParcelableArrayListExtra(EXTRA_PENDING_INTENTS);
        if (pending != null && !pending.isEmpty()) {
            startActivities(pending.toArray(new Intent[0]));
        } else {
            TabsActivity.start(this);
        }
        finish();
    }

    /**
     * The list's row action that removes the instance (the other row action edits it in
     * EditEnvironmentActivity); the list follows the stored instances.
     */
    @Override
    public void onEnvironmentSelected(EnvironmentModel model) {
        viewModel.selectEnvironment(model);
    }

    /**
     * Sign in to the picked (or just added) environment: the session is switched to it and the
     * sign-in screen opens; its result comes back in onActivityResult.
     */
    @Override
    public void onPreAuthSuccess(EnvironmentModel model, PreAuthResponse preAuth) {
        viewModel.setLoading(true);
        serviceNow.changeEnvironment(model.getUrl(), model.getUrl(),
                ReleaseFamily.fromVersion(model.getMinVersion()), offlineModeTracker.isOffline(),
                demoEnvironment != null && demoEnvironment.getUrl().equals(model.getUrl()),
                preferences.isDataMetadataSeparationModeEnabled(model.getName()), null);
        viewModel.setForceSso(model.isForceLocalLogin());
        // The instance's device trust settings of a fresh pre-auth are kept first; a device the
        // instance requires and does not trust yet registers (ScanQrActivity) before the sign-in.
        DeviceTrustPreAuth deviceTrust = preAuth != null ? preAuth.getDeviceTrust() : null;
        Completable saved = preAuth != null
                ? deviceTrustUIManager.saveAdaptiveAuthPreAuthParameters(deviceTrust) : Completable.complete();
        compositeDisposable.add(saved.onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> SSOLoginActivity.startSsoLogin(this, REQUEST_LOGIN, model.isForceLocalLogin(),
                        model.getForceSsoId(), !deviceTrustUIManager.isPreAuthAllowed(deviceTrust),
                        deviceTrust != null && Boolean.TRUE.equals(deviceTrust.getShowSkip()),
                        SSOReturnActivity.class)));
    }

    /**
     * Back from the add screen to the list, or out of the app when there is nothing to go back to.
     */
    @Override
    public void onCancelled() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            viewModel.onAction(new EnvironmentsContract.LoginResult.BrowserLoggedIn(requestCode, resultCode, data));
            if (resultCode == RESULT_OK) {
                viewModel.setReady(true);
                viewModel.startLoginFlow();
            } else {
                viewModel.setLoading(false);
                // A failed sign-in brings back its AppAuth error (SSOLoginActivity.finishWithAuthError),
                // which the login error reporter shows with its details.
                Object error = data != null ? data.getSerializableExtra("key_error_code") : null;
                if (error instanceof Throwable) {
                    environmentErrorHandler.handleError((Throwable) error, findViewById(R.id.environments_container), getSupportFragmentManager());
                }
            }
        } else if (requestCode == REQUEST_CREATE_PIN && resultCode == RESULT_OK) {
            onSignedIn();
        } else if (requestCode == REQUEST_ADD_EDIT_ENVIRONMENT && resultCode == RESULT_PRE_AUTH_SUCCESS && data != null) {
            // An instance added or edited from the list signs in as one added here.
            onPreAuthSuccess(Parcels.unwrap(data.getParcelableExtra("environmentModel")),
                    Parcels.unwrap(data.getParcelableExtra("preAuthResponse")));
        }
    }

    @Override
    protected void onDestroy() {
        if (fragmentStates != null) {
            fragmentStates.removeObserver(fragmentStateObserver);
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
