/*
 * Shows an application's folders and reports in a sectioned grid and opens the report a user taps.
 * newInstance packs the app id into the arguments. onCreate builds FoldersViewModel and loads that
 * id, and onCreateView binds the layout, sets up the recycler and action bar, then observes the
 * folders and the application. Taps come back from ReportFolderAdapter through ReportListener.
 * openReport records analytics, blocks reports that are unavailable offline, and then either
 * pushes the document straight onto the host's DestinationStack or first starts ParamsActivity.
 * The parameter result comes back in onActivityResult and takes the same openDocument path.
 */
package ui.folders;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.mobilesky.ui.params.ParamUtils;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import app.core2.OfflineModeManager;
import app.databinding.FragmentFoldersBinding;
import app.dialogs.InfoDialog;
import app.indoormap.ui.DynamicMenuHost;
import app.theme.ThemeColors2;

import java.util.List;
import dagger.android.support.DaggerFragment;
import javax.inject.Provider;

public class FoldersFragment extends DaggerFragment implements ReportFolderAdapter.ReportListener {
    /**
     * Request code for ParamsActivity; onActivityResult only acts on this value.
     */
    private static final int REQ_PARAMS = 100;

    /**
     * These package-private fields are written by FoldersFragmentMembersInjector; DaggerFragment
     * injects in onAttach, so viewModelFactory is set before onCreate reads it.
     */
    ViewModelProvider.Factory viewModelFactory;
    ThemeColors2 dispatcher;
    OfflineModeManager offlineChecker;
    EventTracker analytics;
    /**
     * Kept as a Provider and resolved only in onCreateView.
     */
    Provider<DurationLabels> settingsProvider;

    private FoldersViewModel viewModel;
    private ReportFolderAdapter adapter;
    private FragmentFoldersBinding binding;

    /**
     * The "app_id" key must match the one read in getAppId.
     */
    private static Bundle createArgs(String appId) {
        Bundle args = new Bundle();
        args.putString("app_id", appId);
        return args;
    }

    /**
     * Returns a FOLDERS destination holding the app id rather than a fragment, for use with the
     * dynamic menu's destination screens.
     */
    public static StaticDestinationScreen newInstance(String appId) {
        Bundle args = createArgs(appId);
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FOLDERS, args);
    }

    /**
     * Depends on arguments having been set through createArgs; with no arguments getArguments()
     * returns null and this throws.
     */
    private String getAppId() {
        return getArguments().getString("app_id");
    }

    /**
     * Returns null when the activity does not implement DynamicMenuHost, and fetches the stack
     * from the host's provider again on every call.
     */
    private DestinationStack getDynamicMenuHost() {
        if (getActivity() instanceof DynamicMenuHost) {
            return ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get();
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and load runs on every onCreate, so a
        // recreated fragment rebuilds the folders LiveData from the same app id.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FoldersViewModel.class);
        viewModel.load(getAppId());
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.zennetec.requestor.mam.intune.R.menu.menu_folders_activity, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.intune.R.layout.fragment_folders,
                container, false);
        binding.setViewModel(viewModel);
        binding.setDispatcher(dispatcher);
        // showFolders writes to adapter, so setupRecycler must run before the folders observer is
        // registered.
        setupRecycler();
        setupActionBar();
        // Observers use the view lifecycle, so they are dropped when the view is destroyed and
        // registered again on the next onCreateView.
        viewModel.getFolders().observe(getViewLifecycleOwner(), this::showFolders);
        viewModel.observeApplication().observe(getViewLifecycleOwner(), this::showApplication);
        // A null DurationLabels leaves the header text untouched; get() is called a second time to
        // read the label.
        if (settingsProvider.get() != null)
            binding.header.setText(settingsProvider.get().getLabel());
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again, the fragment sets the support action bar back to its own
        // toolbar, since that setting belongs to the whole activity.
        if (!hidden) {
            setupActionBar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow acts like the system back button.
        if (itemId == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else if (itemId == com.zennetec.requestor.mam.intune.R.id.appDescription) {
            ApplicationModel app = viewModel.getApplication();
            InfoDialog.show(getChildFragmentManager(), app.getName(), app.getIconModel(), app.getDescription());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void setupRecycler() {
        adapter = new ReportFolderAdapter(offlineChecker);
        adapter.setListener(this);
        binding.header.setVisibility(View.GONE);
        binding.recyclerView.setAdapter(adapter);
        // Three columns in landscape and two otherwise; the span size lookup lets the sectioned
        // adapter say how many columns each position takes.
        GridLayoutManager lm = new GridLayoutManager(
                getContext(), getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE ? 3 : 2);
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adapter, lm);
        lm.setSpanSizeLookup(lookup);
        binding.recyclerView.setLayoutManager(lm);
    }

    private void setupActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // getActivity() is null when the fragment is detached; the cast also requires an
        // AppCompatActivity host.
        if (activity != null) {
            activity.setSupportActionBar(binding.toolbarLayout.toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_white);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    private void showFolders(List<FolderModel> folders) {
        adapter.setFolders(folders);
    }

    private void showApplication(ApplicationModel app) {
        // A null application, for example before the repository has data, leaves the current title
        // in place.
        if (app != null)
            binding.toolbarLayout.toolbarTitle.setText(app.getName());
    }

    @Override
    public void showReportInfo(ReportModel report) {
        InfoDialog.show(getChildFragmentManager(), report.getName(), report.getIconModel(), report.getDescription());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK for REQ_PARAMS, such as a cancel, is ignored.
        switch (requestCode) {
            case REQ_PARAMS:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads back the document and the parameter values the user chose on the
                    // params screen, then opens it just as a direct open does.
                    DocumentMetadata document = (DocumentMetadata) ParamsActivity.getResultKeyObject(data);
                    List<ParamValue<?>> paramValues = ParamsActivity.getResultParamValues(data);
                    openDocument(document, paramValues);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void openReport(ReportModel report) {
        DocumentMetadata document = report.getDocumentMetadata();

        // Tracking runs before the offline check, so a blocked open attempt is still recorded.
        trackOpen(document);

        // When offline and the report is not offline-supported, only a snackbar is shown and
        // nothing opens.
        if (offlineChecker.isOffline() && !report.isOfflineSupported()) {
            String unavailableOfflineMsg = getString(
                    com.zennetec.requestor.mam.intune.R.string.unavailable_offline, report.getName());
            SnackbarBuilder.makeLongText(unavailableOfflineMsg).show(binding.getRoot());
        } else {
            // A report with no document metadata does nothing after being tracked.
            if (document == null) return;
            List<ParamFieldModel> paramFields = document.getParamFields();
            // A null or empty field list opens the document with null parameter values.
            if (paramFields == null || paramFields.isEmpty()) {
                openDocument(document, null);
            } else {
                // Default values are built first; requiresParamsScreen then decides whether the
                // user must see ParamsActivity or the defaults are used directly.
                List<ParamValue<?>> paramValues = ParamUtils.buildParamValues(getContext(), paramFields, null);
                if (ParamUtils.requiresParamsScreen(paramFields)) {
                    openParams(document, paramValues);
                } else {
                    openDocument(document, paramValues);
                }
            }
        }
    }

    private void openDocument(DocumentMetadata document, List<ParamValue<?>> paramValues) {
        // Outside a DynamicMenuHost the open is silently skipped.
        if (getDynamicMenuHost() != null) {
            getDynamicMenuHost().push(DestinationScreen.create(document, paramValues, null));
        }

    }

    private void openParams(DocumentMetadata document, List<ParamValue<?>> paramValues) {
        if (document == null) return;
        // Without a form, policies and symbols map are both passed as null.
        Intent intent = ParamsActivity.newIntent(getContext(), document, null, document.getName(),
                document.getParamFields(), paramValues, document.getForm() == null ? null : document.getForm().getPolicies(),
                document.getForm() == null ? null : document.getForm().getSymbolsMap());
        startActivityForResult(intent, REQ_PARAMS);
    }

    private void trackOpen(DocumentMetadata document) {
        // Skipped when no tracker was injected or the document is null.
        if (analytics != null && document != null) {
            analytics.sendOpenApplet(getAppId(), viewModel.getApplication().getName(),
                    document.getId(), document.getName(), null);
        }
    }
}
