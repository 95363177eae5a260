/*
 * Lists saved and recent environments and lets the user pick, edit or add one. A fragment-scoped
 * EnvironmentsViewModel supplies the list state, which is observed for the view's lifetime and
 * passed to EnvironmentAdapter. Taps in the adapter come back through EnvironmentActionListener.
 * They either go to the host EnvironmentListener or open EditEnvironmentActivity. Instance URL
 * arguments open the edit screen straight away.
 */
package app.environments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import dagger.android.support.DaggerFragment;

import app.theme.ThemeColors;

import app.databinding.EnvironmentsListBinding;

import app.data2.SdkManager;

import app.util.NetworkSecurityUtil;

public class EnvironmentsListFragment extends DaggerFragment implements EnvironmentAdapter.EnvironmentActionListener {

    public static EnvironmentsListFragment newInstance() {
        return new EnvironmentsListFragment();
    }

    ViewModelProvider.Factory viewModelFactory;

    ThemeColors adapterProvider;

    SdkManager preAuthRepository;

    private EnvironmentsViewModel viewModel;

    private EnvironmentsListBinding binding;

    /**
     * Host activity listener, checked and set in onAttach.
     */
    private EnvironmentListener controller;

    private EnvironmentAdapter adapter;

    /**
     * The argument keys match those read by AddEnvironmentFragment. Only a non-empty instance URL
     * opens the edit screen, and it is removed first so the edit screen is not opened again.
     */
    private void openEditFromArguments() {
        if (getArguments() != null) {
            String instanceUrl = getArguments().getString("instanceUrlKeyExtra");
            boolean forceLocalLogin = getArguments().getBoolean("ForceLocalLoginKeyExtra", false);
            String forceSsoId = getArguments().getString("forceSsoIdKeyExtra", "");
            if (!TextUtils.isEmpty(instanceUrl)) {
                getArguments().remove("instanceUrlKeyExtra");
                EditEnvironmentActivity.startWithExtras(getActivity(), null, instanceUrl, forceLocalLogin, forceSsoId);
            }
        }
    }

    private void setupAddButton() {
        binding.addButton.setOnClickListener(this::onAddClicked);
    }

    /**
     * The adapter reports taps back to this fragment, which implements its listener.
     */
    private void setupRecyclerView() {
        adapter = new EnvironmentAdapter(adapterProvider);
        adapter.setListener(this);
        binding.environmentsList.setAdapter(adapter);
    }

    private void onAddClicked(View v) {
        EditEnvironmentActivity.start(getActivity(), null);
    }

    private void updateEnvironments(EnvironmentsState environments) {
        // Null states are skipped, so the adapter keeps its last data.
        if (environments != null) adapter.setData(environments);
    }

    private void setupScrollListener() {
        binding.environmentsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot scroll further down, so the
                // shadow hides at the bottom.
                boolean isAtEnd = !binding.environmentsList.canScrollVertically(1);
                binding.scrollShadow.setVisibility(isAtEnd ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onEnvironmentClicked(EnvironmentModel environment) {
        // URLs that cleartext rules block show an error instead. Allowed ones go straight to the
        // host, with no pre-auth response.
        if (NetworkSecurityUtil.isCleartextBlocked(environment.getUrl())) {
            SnackbarBuilder.makeLong(R.string.err_insecure_url).show(binding.snackbarContainer);
        } else {
            if (controller != null) controller.onPreAuthSuccess(environment, null);
        }
    }

    @Override
    public void onEditClicked(EnvironmentModel environment) {
        // The host is notified first, then the add button is shown again.
        if (controller != null)
            controller.onEnvironmentSelected(environment);

        binding.addButton.show();
    }

    @Override
    public void onDeleteClicked(EnvironmentModel environment) {
        // Opens the edit screen for the given environment.
        EditEnvironmentActivity.start(getActivity(), environment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EnvironmentListener. Otherwise attaching fails with a
        // ClassCastException.
        if (!(context instanceof EnvironmentListener))
            throw new ClassCastException(String.format("%s fragment can be used only in activity that implements LoginController interface.",
                    this.getClass().getSimpleName()));

        controller = (EnvironmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, not the activity.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EnvironmentsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EnvironmentsListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_environments_list, container, false);
        binding.setThemeColors(adapterProvider);
        binding.setViewModel(viewModel);
        // The field must be set before the setup calls, because they read binding from it.
        this.binding = binding;

        // View logic:
        setupRecyclerView();
        setupAddButton();
        setupScrollListener();

        // Lifecycle observers:
        viewModel.getEnvironments().observe(getViewLifecycleOwner(), this::updateEnvironments);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments survive recreation, so the URL is taken out of them once the edit screen opens.
        openEditFromArguments();
    }
}
