package app.actions2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.ui.params.ParamValueListener;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel;
import com.zennetec.sdk.rest.models.GlobalSearchSource;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import app.actions.ConfirmDialogFragment;
import app.actions.RedirectDialogFragment;
import app.carousel.AlpSectionAdapter;
import app.data2.ReleaseFamily;
import app.data2.VirtualAgentManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.globalsearch.GlobalSearchFragment;
import app.ui.dialog.AcknowledgementDialog;
import app.ui.dialog.CredentialsDialog;
import app.util.NetworkMonitor;
import dagger.android.support.DaggerFragment;
import snackbar.SnackbarPresenter;

/**
 * The home page of an applet: its sections, in order, from the applet's model. Actions of the
 * sections go to the view model.
 */
public class AlpFragment extends DaggerFragment implements ActionListener,
        QuickActionsDialogFragment.ButtonsListener, QuickActionsDialogFragment.ActionSelectionListener,
        ParamValueListener, RedirectDialogFragment.RedirectListener, ConfirmDialogFragment.ConfirmListener,
        AcknowledgementDialog.AcknowledgeListener, CredentialsDialog.CredentialsListener {
    private static final String ARG_ALP_ID = "alp_id";

    @Inject
    ReleaseFamily featureFlags;

    @Inject
    Provider<AnalyticsTracker> analyticsProvider;

    @Inject
    TabManager dynamicMenu;

    @Inject
    ChartAccessibilityPrefs dataSourceHelper;

    @Inject
    PerformanceTraceDispatcher dataLoader;

    @Inject
    NetworkMonitor networkMonitor;

    @Inject
    VideoThumbnailLoader contextProvider;

    @Inject
    SnackbarPresenter snackbarHelper;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    VirtualAgentManager unreadCountHost;

    private AlpViewModel viewModel;
    private AlpSectionAdapter adapter;

    public static AlpFragment newInstance(String alpId) {
        AlpFragment fragment = new AlpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ALP_ID, alpId);
        fragment.setArguments(args);
        return fragment;
    }

    private String getAlpId() {
        return getArguments() != null ? getArguments().getString(ARG_ALP_ID) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header's search bar above the sections.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.alp_search_bar, container, false);
        root.addView(inflater.inflate(R.layout.fragment_alp, root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String alpId = getAlpId();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AlpViewModel.class);
        viewModel.init(alpId != null ? alpId : "", true, this);

        adapter = new AlpSectionAdapter(alpId, viewModel.getOfflineModeTracker(), contextProvider,
                viewModel.getThemeColors(), requireContext(), dataLoader, analyticsProvider.get(),
                dataSourceHelper, viewModel.getDocumentRepository(), getViewLifecycleOwner(),
                viewModel.getLoadingState());
        adapter.setListener(this);
        adapter.setItemClickListener(this);
        RecyclerView sections = view.findViewById(R.id.alpSections);
        sections.setLayoutManager(new LinearLayoutManager(requireContext()));
        sections.setAdapter(adapter);

        viewModel.getAlpModelLiveData().observe(getViewLifecycleOwner(), this::showAlp);

        viewModel.getSearchEnabled().observe(getViewLifecycleOwner(), enabled -> showSearchBar(view));
        view.findViewById(R.id.alpSearchField).setOnClickListener(v -> startSearch(GlobalSearchFragment.LaunchSearchType.TEXT));
        view.findViewById(R.id.alpVoiceSearch).setOnClickListener(v -> startSearch(GlobalSearchFragment.LaunchSearchType.VOICE));
        view.findViewById(R.id.alpImageSearch).setOnClickListener(v -> startSearch(GlobalSearchFragment.LaunchSearchType.IMAGE));
    }

    /**
     * The search bar shows when the applet's header offers global search; its voice and image
     * buttons as the applet and the instance allow them. (The view model's visionApiEnabled is
     * worked out before its posted model is set, so on a first load it is always false; the
     * model is set by the time searchEnabled, posted after it, arrives here.)
     */
    private void showSearchBar(View view) {
        view.findViewById(R.id.alpSearchBar).setVisibility(viewModel.getSearchEnabled().isTrue() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.alpVoiceSearch).setVisibility(viewModel.isVoiceSearchEnabled() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.alpImageSearch).setVisibility(viewModel.isVisionSearchAvailable() ? View.VISIBLE : View.GONE);
    }

    /** Opens global search over the header's sources, starting with the kind of search picked. */
    private void startSearch(GlobalSearchFragment.LaunchSearchType searchType) {
        viewModel.startSearch(searchType);
        GlobalSearchConfigModel config = viewModel.getGlobalSearchConfig();
        List<GlobalSearchSource> sources = config.getGlobalSearchSources();
        viewModel.openStaticScreen(GlobalSearchFragment.Companion.createScreen(config.getContextConfigId(),
                config.getAppId(), sources != null ? sources : new ArrayList<>(), config.getPlaceholder(), null,
                viewModel.isVoiceSearchEnabled(), viewModel.isVisionSearchAvailable(), searchType));
    }

    private void showAlp(AlpModel alpModel) {
        if (alpModel != null && alpModel.getAlpBodyModel() != null) {
            adapter.setSections(alpModel.getAlpBodyModel().getSections());
            // The same section objects come again once their items are loaded.
            adapter.notifyDataSetChanged();
        }
    }

    /** An item with several buttons offers them in the quick actions sheet. */
    @Override
    public void onButtonsReady(List<ActionButtonModel> actions) {
        QuickActionsDialogFragment.newInstance(actions, viewModel.isOfflineMode())
                .show(getChildFragmentManager(), QuickActionsDialogFragment.TAG);
    }

    @Override
    public void onActionSelected(ActionButtonModel model) {
        viewModel.openAction(model.getActionModel(), getAlpId());
    }

    /**
     * Called when this page is brought to the front: the options menu, which holds the chat
     * launcher, is built again.
     */
    public void updateChatLauncherPending() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /** A screen an action started for its result (a parameters screen) hands it to the action manager. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
     * The dialogs an action shows on this page (a text field, a confirmation, an acknowledgement,
     * a credentials check) answer to it; their answers go on to the page's action manager.
     */
    @Override
    public void onParamValueChanged(@NonNull ParamValue value) {
        viewModel.onParamEntered(value);
    }

    @Override
    public void onRedirectionAccepted(String url, String title) {
    }

    @Override
    public void onActionConfirmed(ActionManager.WriteBackAction action) {
        viewModel.writeBack(action);
    }

    @Override
    public void onAcknowledged() {
        viewModel.popBackStack();
    }

    @Override
    public void onCredentials(String value) {
        viewModel.handleLink(value);
    }

    @Override
    public void performActionWithTarget(ActionModel actionModel, String actionTarget) {
        viewModel.openAction(actionModel, getAlpId());
    }

    @Override
    public void openRedirect(Redirection redirection) {
        viewModel.openRedirection(redirection);
    }

    @Override
    public void showMessage(String message, Map<String, Object> params) {
        if (getView() != null && message != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
