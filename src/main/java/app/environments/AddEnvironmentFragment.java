/*
 * Screen where the user enters or scans an instance URL, then saves it and runs pre-authentication
 * against it. The fragment shares an activity-scoped AddEnvironmentViewModel. Taps on Next or Scan
 * and typed text go into the view model. The fragment then observes two streams from it. UI events
 * set or clear the URL field error or open dialogs. State events show and hide a progress dialog,
 * and on success hand the environment to the host EnvironmentListener. When the fragment is
 * created through newInstanceFor, it edits an existing environment instead of adding a new one.
 */
package app.environments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.mobilesky.utils.ProgressDialogFragment;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import app.util.UrlUtils;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.rest.responces.PreAuthResponse;

import dagger.android.support.DaggerFragment;

import app.theme.ThemeColors;

import app.databinding.AddEnvironmentBinding;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.analytics.trace.TraceEvent;
import app.analytics.trace.TraceEventFactory;
import app.analytics.trace.TraceMetadataBundle;

import app.util.NetworkSecurityUtil;

import org.parceler.Parcels;

public class AddEnvironmentFragment extends DaggerFragment {

    public static final String TAG = AddEnvironmentFragment.class.getSimpleName();

    /**
     * Records the visible-screen trace in onCreate and completes it in onDestroy, so it must
     * already be set when onCreate runs.
     */
    PerformanceTraceDispatcher analytics;

    /**
     * Used in onCreate to get the activity-scoped view model.
     */
    ViewModelProvider.Factory viewModelFactory;

    ThemeColors resources;

    /**
     * Handles redirect dialogs and errors that carry a cause, both coming from handleUiEvent.
     */
    LoginErrorReporter dialogs;

    private AddEnvironmentBinding binding;

    private AddEnvironmentViewModel viewModel;

    private EnvironmentListener listener;

    /**
     * Non-null only while a progress dialog is shown. showProgress and dismissProgress use it as
     * their guard, so at most one dialog is added at a time.
     */
    private ProgressDialogFragment progressDialog;

    private ActivityResultLauncher<Intent> barcodeLauncher;

    /**
     * Does nothing without a view. The snackbar is indefinite, so it stays until the user taps its
     * Settings action, which opens wireless settings and dismisses it.
     */
    private void showNetworkError(View v) {
        if (v == null) return;

        SnackbarBuilder.makeIndefinite(com.zennetec.requestor.mam.intune.R.string.err_no_network)
                .setAction(com.zennetec.requestor.mam.intune.R.string.action_settings, this::onSnackbarSettings)
                .setActionTextColorRes(R.color.alert_action_text)
                .setBackgroundRes(R.drawable.shape_alert_warning_background)
                .setTextColorRes(R.color.alert_warning_text)
                .show(v);
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
            progressDialog.show(getChildFragmentManager(), ProgressDialogFragment.TAG);
        }
    }

    private void logScreenEvent() {
        TraceMetadataBundle traceBundle = TraceEventFactory.INSTANCE.createSaveAndLogin();
        analytics.recordTraceBundle(traceBundle);
    }

    /**
     * A null event clears the URL field error. A redirect event opens a dialog with its URL. An
     * event with a cause goes to the error reporter. Any other event is shown as the string
     * resource from getCode on the URL field, which also takes focus.
     */
    private void handleUiEvent(InstanceUrlError event) {
        if (event instanceof InstanceUrlError.RedirectError) {
            dialogs.showDialog(getParentFragmentManager(), ((InstanceUrlError.RedirectError) event).getUrl());
        } else if (event == null) {
            binding.urlInput.setError(null);
        } else if (event.getCause() != null) {
            dialogs.handleError(event.getCause(), binding.container, getParentFragmentManager());
        } else {
            String error = getString(event.getCode());
            binding.urlInput.setError(error);
            binding.urlInput.requestFocus();
        }
    }

    public static AddEnvironmentFragment newInstance() {
        return new AddEnvironmentFragment();
    }

    /**
     * Wraps the environment with Parceler under the "environment" key, the same key
     * getEnvironmentArgument reads back in onCreate.
     */
    public static AddEnvironmentFragment newInstanceFor(EnvironmentModel environment) {
        AddEnvironmentFragment fragment = new AddEnvironmentFragment();
        Bundle bundle = new Bundle();
        Parcelable parcel = Parcels.wrap(environment);
        bundle.putParcelable("environment", parcel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null for a fragment built with newInstance, because it has no arguments. onCreate
     * uses that null to treat the screen as adding a new environment.
     */
    private EnvironmentModel getEnvironmentArgument() {
        if (getArguments() == null) {
            return null;
        } else {
            Parcelable parcelable = getArguments().getParcelable("environment");
            return Parcels.unwrap(parcelable);
        }
    }

    private void showNoAppError() {
        SnackbarBuilder.makeShort(com.zennetec.requestor.mam.intune.R.string.err_no_app_for_action)
                .show(binding.getRoot());
    }

    /**
     * The view model is asked to submit only when NetworkSecurityUtil reports the network as
     * enabled. Otherwise the network snackbar is shown and no request starts.
     */
    private void checkNetworkAndProceed(Context context) {
        boolean isNetworkEnabled = NetworkSecurityUtil.isEnabled(context);
        if (isNetworkEnabled) {
            viewModel.submit();
        } else {
            showNetworkError(getView());
        }
    }

    /**
     * The Initial state shows progress. The Loading state, which the view model emits after errors
     * or an unsupported version, only hides progress. Success logs a trace, hides progress and
     * then picks the next step.
     */
    private void handleAuthState(PreAuthResult state) {
        if (state == null) return;

        if (state == PreAuthResult.Initial.INSTANCE) {
            showProgress();
        } else if (state instanceof PreAuthResult.PreAuthSuccess) {
            PreAuthResult.PreAuthSuccess loginState = (PreAuthResult.PreAuthSuccess) state;
            logScreenEvent();
            dismissProgress();
            // An edited, preselected environment only notifies the host. A newly added one is
            // passed on together with its pre-auth response.
            if (viewModel.hasPreselectedEnvironment.get()) notifyAuthenticated();
            else proceedWithPreAuth(loginState.getPreAuthResponse());
        } else if (state == PreAuthResult.Loading.INSTANCE) {
            dismissProgress();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void onNextClicked(View view) {
        checkNetworkAndProceed(view.getContext());
    }

    /**
     * True for a non-empty input that has no dot. For example, "demo" is host-like, while
     * "demo.org" and "" are not. The URL field also uses this check as its suffix strategy.
     */
    private static boolean isHostLike(String input) {
        return input.length() > 0 && !input.contains(".");
    }

    /**
     * Only a RESULT_OK result that carries data is used. The scan is read from the "barcode"
     * extra, the same key passed to createLaunchIntent, and it replaces the current URL.
     */
    private void onBarcodeResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) return;

            String scan = data.getStringExtra("barcode");
            viewModel.setUrlFromInput(scan);
        }
    }

    private void onBarcodeClicked(View v) {
        // The scanner screen is themed with the app's primary and accent colors, with white text
        // on both.
        BarcodeActivity.Theme theme = new BarcodeActivity.Theme(
                resources.getPrimaryColor(),
                requireActivity().getColor(com.zennetec.requestor.mam.intune.R.color.text_white),
                resources.getAccentColor(),
                requireActivity().getColor(com.zennetec.requestor.mam.intune.R.color.text_white)
        );
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        Intent intent = BarcodeActivity.createLaunchIntent(
                activity,
                "barcode",
                theme,
                false,
                false
        );
        barcodeLauncher.launch(intent);
    }

    /**
     * Runs on every text change. Empty input shows the default hint. Otherwise the input is
     * previewed with the view model's suffix.
     */
    private void updateUrlHint(String input) {
        String hint;
        boolean inputIsEmpty = input.isEmpty();
        if (inputIsEmpty) {
            hint = getContext().getString(com.zennetec.requestor.mam.intune.R.string.add_environment_url_hint);
        } else {
            hint = UrlUtils.previewUrl(input, viewModel.getUrlSuffix());
        }
        // The preview is kept only for host-like input. For example, "demo" keeps its preview,
        // while "demo.org" clears the hint to "".
        hint = inputIsEmpty || isHostLike(input)
                ? hint
                : "";
        binding.urlInput.setHint(hint);
    }

    private void onSnackbarSettings(Snackbar s) {
        openWirelessSettings();
        s.dismiss();
    }

    private void openWirelessSettings() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Settings is started only if some activity resolves the intent. Otherwise a short
        // snackbar reports that no app can handle it.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showNoAppError();
        }
    }

    /**
     * Reached on success when the environment was preselected. The host is told through
     * onCancelled.
     */
    private void notifyAuthenticated() {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    /**
     * createdEnvironment is set only by the view model's new-environment path. If it is null, or
     * no listener is attached, nothing happens.
     */
    private void proceedWithPreAuth(PreAuthResponse preAuthResponse) {
        EnvironmentModel createdEnvironment = viewModel.getCreatedEnvironment();
        if (createdEnvironment != null && listener != null) {
            listener.onPreAuthSuccess(createdEnvironment, preAuthResponse);
        }
    }

    /**
     * These argument keys are the same ones EnvironmentsListFragment reads. Prefill happens only
     * when an instance URL is present, and it also sets the view model URL.
     */
    private void readArgumentsAndPrefill() {
        if (getArguments() != null) {
            String instanceUrl = getArguments().getString("instanceUrlKeyExtra");
            boolean forceLocalLogin = getArguments().getBoolean("ForceLocalLoginKeyExtra", false);
            String forceSsoId = getArguments().getString("forceSsoIdKeyExtra", "");
            if (!TextUtils.isEmpty(instanceUrl)) {
                viewModel.prefillFromArguments(instanceUrl, forceLocalLogin, forceSsoId);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EnvironmentListener. Any other host fails here, as soon
        // as the fragment is attached.
        if (!(context instanceof EnvironmentListener)) {
            throw new ClassCastException("AddEnvironmentController not found");
        }
        listener = (EnvironmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restoring the fragment there's no reason to start a new trace.
        if (savedInstanceState == null) {
            TraceMetadataBundle traceBundle = TraceEventFactory.INSTANCE.createAddEnvironmentFragmentVisible();
            analytics.recordTraceBundle(traceBundle);
        }
        // The view model is scoped to the activity, so it outlives this fragment's recreation. Its
        // observers use the fragment itself as lifecycle owner, not the view.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AddEnvironmentViewModel.class);
        viewModel.getUiEvents().observe(this, this::handleUiEvent);
        viewModel.getStateEvents().observe(this, this::handleAuthState);
        // Selected environment
        EnvironmentModel selectedEnvironment = getEnvironmentArgument();
        if (selectedEnvironment != null) viewModel.setSelectedEnvironment(selectedEnvironment);
        // This flag must be set on every creation, because submit and handleAuthState both branch
        // on it.
        viewModel.hasPreselectedEnvironment.set(selectedEnvironment != null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.intune.R.layout.fragment_environment_add, container, false);
        binding.setViewModel(viewModel);
        binding.nextButton.setOnClickListener(this::onNextClicked);
        // The same suffix is given to the view model and to the input, so the hint preview and
        // submit append the same text.
        String suffix = getString(com.zennetec.requestor.mam.intune.R.string.url_suffix);
        viewModel.setUrlSuffix(suffix);
        binding.urlInput.setSuffix(suffix);
        Context context = requireContext();
        binding.urlInput.setSuffixColor(ContextCompat.getColor(context, com.zennetec.requestor.mam.intune.R.color.text_gray_light));
        // The input uses the same host-like rule as updateUrlHint.
        binding.urlInput.setStrategy(AddEnvironmentFragment::isHostLike);
        // The launcher is registered while the view is created, so it exists before the scan
        // button can be tapped.
        barcodeLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onBarcodeResult
        );
        binding.scanButton.setOnClickListener(this::onBarcodeClicked);
        binding.urlInput.addTextChangedListener(new TextChangeWatcher(this::updateUrlHint));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the trace that onCreate opened only on first creation.
        analytics.completeTrace(TraceEvent.AddEnvironmentFragmentVisible.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArgumentsAndPrefill();

        // After recreation the child manager restores the dialog, so it is found again by its tag.
        // This lets dismissProgress hide it and keeps showProgress from adding a second one.
        if (savedInstanceState != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
            if (fragment instanceof ProgressDialogFragment) {
                progressDialog = (ProgressDialogFragment) fragment;
            }
        }
    }
}
