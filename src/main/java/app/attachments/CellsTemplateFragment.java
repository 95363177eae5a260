/*
 * Shows a document as a scrolling list of cells, embedded in a parent form screen. onCreate gets a
 * fragment-scoped ReportViewModel and starts it either from a document id or from a template model
 * stored in the arguments. On a fresh start it also checks the network and reloads. Each template
 * the view model emits goes to the CellsAdapter and the footer presenter. The adapter and the
 * dialogs call back into this fragment for taps on cells, phones, checklists, ratings, media and
 * attachments, and those calls become actions, write-backs, intents or analytics events. Renaming
 * an attachment takes two calls: onAction stores a pending payload in the view model, and
 * onParamValueChanged consumes it when the text dialog returns a value.
 */
package app.attachments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.actions.AbstractDocumentFragment;
import app.actions.ConfirmDialogFragment;
import app.actions.DocumentViewModel;

import app.activitystream.ClickableSpanBuilder;

import app.data2.RestClient;
import app.data2.SdkManager;

import app.databinding.FragmentCellsBinding;

import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;

import app.destination.PdfPageRenderer;

import app.document.PhoneOptionsDialogFragment;
import app.document.TextFieldDialogFragment;

import app.documents.form.DocumentFormViewModel;
import app.documents.form.FormScreenContract;
import app.documents.form.FormScreenFragment;

import app.footer.ui.FooterActionListener;
import app.footer.ui.FooterPresenter;

import app.indoormap.ui.DynamicMenuHost;

import app.links.EmailSender;

import app.offline3.HtmlOfflineRewriter;

import app.rest.RestCallback;

import app.scroll.LoadCallback;
import app.scroll.ScrollAxisLocker;
import app.scroll.UrlRequester;

import app.storage.FileStore;

import app.theme.ThemeColors2;

import app.util.NetworkMonitor;
import app.util.VideoPlaybackRegistry;

import torvivex.domain.WebViewClientNetworkTokenHandler;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.params.ParamsBuilder;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.DrawableDividerItemDecoration;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarAlerts;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueType;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.Link;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;
import javax.inject.Provider;
import timber.log.Timber;

/**
 * Implements every callback interface that the adapter, the phone dialog and the footer presenter
 * invoke, so one instance is registered for all of them in setupRecyclerView and onCreateView.
 */
public class CellsTemplateFragment extends AbstractDocumentFragment implements
        CellListener,
        CellsAdapter.ActionListener,
        PhoneOptionsDialogFragment.PhoneOptionListener,
        FooterActionListener,
        CellsAdapter.MediaListener,
        UrlRequester,
        CellsAdapter.ChecklistListener,
        CellsAdapter.MediaClickListener,
        CellsAdapter.RatingListener {

    /**
     * The no-argument constructor is the one the fragment framework uses when it recreates the
     * fragment. In that case templateListener stays null and onTemplateModelChanged skips
     * notifying it.
     */
    public CellsTemplateFragment() {
        markAsEmbedded();
    }

    /**
     * Set only through the one-argument constructor and never written to the arguments bundle, so
     * it does not survive recreation of the fragment.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    /**
     * Always true; markAsEmbedded in both constructors and handlesBackPressed rely on this fixed
     * answer.
     */
    @Override
    protected boolean isEmbedded() {
        return true;
    }

    /**
     * Resolved once per setupRecyclerView call, and the resulting string is handed to the adapter.
     */
    @Inject
    Provider<String> tagProvider;

    /**
     * Kept as a Provider so the session properties are looked up when the view is built rather
     * than at injection time; onCreateView uses them for the title and the adapter receives the
     * provider itself.
     */
    @Inject
    Provider<DurationLabels> propertiesProvider;

    /**
     * Consulted only in checkPermissions, together with the offline monitor, to decide between an
     * error and a reload.
     */
    @Inject
    NetworkMonitor networkMonitor;

    @Inject
    EmailSender dynamicMenu;

    /**
     * Bound to the footer container in onCreateView; on each cells template it renders the footer,
     * and its hasVisibleButtons result decides whether content is shown.
     */
    @Inject
    FooterPresenter templateHelper;

    /**
     * Builds the phone and SMS intents in onOptionSelected and throws MAMBlockedException when
     * policy forbids them. It is also passed to the adapter.
     */
    @Inject
    IntentFactory intentFactory5;

    /**
     * Supplies the primary color for the phone options dialog and is also passed to the adapter.
     */
    @Inject
    ThemeColors2 contactProvider;

    /**
     * get() may return null, so every use in this class checks the tracker before calling it.
     */
    @Inject
    Provider<AnalyticsTracker> analyticsProvider;

    @Inject
    FileStore sessionManager;

    @Inject
    UrlLinkHandler navigator;

    @Inject
    DeepLinkResolver featureFlags;

    @Inject
    PdfPageRenderer fileOpener;

    @Inject
    SdkManager settings;

    @Inject
    LinkResultMapper userContext;

    /**
     * May be null; onCellClick and onMediaUrlClick check it before recording a visited URL.
     */
    @Inject
    DocumentRepository documentRepository;

    @Inject
    WebViewClientNetworkTokenHandler dataStore;

    @Inject
    HtmlOfflineRewriter paramsProvider;

    /**
     * Not annotated here, but CellsTemplateFragmentInjector still assigns it. It is passed
     * straight to the adapter.
     */
    ClickableSpanBuilder formListener;

    /**
     * Filled by the injector, not from the arguments, and passed to the adapter. It is separate
     * from getDocumentContext(), which loadTemplate reads from the arguments.
     */
    String documentContext;

    /**
     * Registered on the recycler view both as an item-touch listener and as a scroll listener.
     */
    @Inject
    ScrollAxisLocker touchHandler;

    /**
     * The only transport for requestUrl; if it is null, requestUrl throws instead of calling back.
     */
    @Inject
    RestClient restClient;

    /**
     * Inflated in onCreateView; bindCellsView, observeViewModel and setupRecyclerView all read it,
     * so it must exist before they run.
     */
    private FragmentCellsBinding binding;
    /**
     * Created in onViewCreated. The LiveData observers registered in onCreateView only deliver
     * once the view lifecycle is started, so onTemplateModelChanged finds the adapter already set.
     */
    private CellsAdapter adapter;

    /**
     * Assigned in onCreate; any method that reads it before onCreate sees null.
     */
    private ReportViewModel viewModel6;

    /**
     * Returns the already obtained view model rather than creating one, so it returns null before
     * onCreate.
     */
    @Override
    public DocumentViewModel createViewModel() {
        return viewModel6;
    }

    @Override
    public String getTemplateType() {
        return AnalyticsTracker.ScreenType.CELLS.getScreenValue();
    }

    /**
     * Cells screens build no URL model, so callers always get null here.
     */
    @Override
    public UrlModel buildUrlModel(String url) {
        return null;
    }

    /**
     * Only forwards the flag to the view model's busy state; the layout binding reacts to it.
     */
    public void setProgressVisible(boolean visible) {
        viewModel6.setBusy(visible);
    }

    /**
     * Only meaningful for fragments made by newStaticFragment, which store TEMPLATE_MODEL. An
     * empty bundle is only logged, and the unwrap is still attempted.
     */
    private CellsTemplateModel getTemplateModel() {
        final Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Timber.e("Fragment without arguments");
        }
        return Parcels.unwrap(args.getParcelable("TEMPLATE_MODEL"));
    }

    @Override
    public void onCellClick(Cell cell) {
        ActionModel actionModel = cell.getAction();
        if (actionModel == null) {
            return;
        }
        AnalyticsTracker appseeTracker = analyticsProvider.get();
        if (appseeTracker != null) {
            Map<String, Object> buttonTyperProps = new HashMap<>();
            // For example, if the type prints as PHONE it becomes "Phone" and is reported as
            // "Call"; LOCATION becomes "Address"; LINK stays "Link".
            String type = capitalize((actionModel.getType().toString()));
            String buttonType = null;

            switch (type){
                case "Phone":
                    buttonType = "Call";
                    break;
                case "Location":
                    buttonType = "Address";
                    break;
            }

            buttonTyperProps.put(AnalyticsTracker.PropertyKey.BUTTON_TYPE.getKeyName(),
                    buttonType!= null? buttonType: type);
            buttonTyperProps.put(AnalyticsTracker.PropertyKey.APPLET_NAME.getKeyName(),
                    appseeTracker.getAppletName());
            appseeTracker.addEvent(AnalyticsTracker.EventName.FIELD_ACTION.getEventName(),
                    buttonTyperProps);
        }
        // The dialog reports the user's choice back through onOptionSelected, where the intent is
        // built.
        if (ActionType.PHONE == actionModel.getType()) {
            Phone phone = ((PhoneActionModel) actionModel).getPhone();
            PhoneOptionsDialogFragment
                    .newInstance(phone, contactProvider.getPrimaryColor())
                    .show(getChildFragmentManager(), PhoneOptionsDialogFragment.TAG);
        } else {
            performAction(actionModel);
            // For a link on a text cell, the cell model itself is changed in place: its click
            // count goes up by one, it is marked fulfilled, and the link URL is recorded in the
            // repository when one is present.
            if (actionModel.getType() == ActionType.LINK && cell instanceof TextCell) {
                TextCell textCell = (TextCell) cell;
                textCell.setClickCount(textCell.getClickCount()+1);
                textCell.setFulfilled(true);
                if(actionModel instanceof LinkActionModel && documentRepository != null){
                    Link link = ((LinkActionModel) actionModel).getLink();
                    if (link != null) {
                        documentRepository.addUrlModel(link.getUrl());
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The explicit key plus this fragment as owner scopes the view model to this fragment
        // instance, so it survives configuration changes.
        viewModel6 = new ViewModelProvider(this, viewModelFactory).get(
                CellsTemplateFragment.class.getSimpleName(), ReportViewModel.class);

        // Runs only on first creation. After recreation, the kept view model already holds the
        // loaded state, so loading again would duplicate the requests.
        if (savedInstanceState == null) {
            loadTemplate();
            checkPermissions();
        }
    }

    private void loadTemplate() {
        // Non-static fragments load by document id and also pass the master item id. Static ones
        // start from the parceled template and have no document or master item id.
        if (isNonStatic()) {
            viewModel6.startWithParams(getDocumentId(),
                    getParentDocumentId(),
                    getParentParamValues(),
                    getDocumentContext(),
                    getPreviousDocumentId(),
                    getActiveDestinationId(),
                    getMasterItemId(),
                    isParentFormHasHeader());
        } else {
            viewModel6.startWithTemplate(getTemplateModel(),
                    getParentDocumentId(),
                    getParentParamValues(),
                    getDocumentContext(),
                    getPreviousDocumentId(),
                    getActiveDestinationId(),
                    isParentFormHasHeader());
        }
    }

    /**
     * Defaults to false when the key is absent; an empty bundle is only logged.
     */
    private boolean isParentFormHasHeader() {
        final Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Timber.e("Fragment without arguments");
        }
        return args.getBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", false);
    }

    /**
     * Applies only to non-static documents. It shows the no-network error only when the app is not
     * in offline mode and has no internet; in offline mode it reloads even without a connection.
     */
    private void checkPermissions() {
        if (isNonStatic()) {
            final boolean noNetwork = !offlineMonitor.isOffline() && !networkMonitor.isConnectedToInternet();

            if (noNetwork) {
                showNoNetworkError();
            } else {
                viewModel6.reloadDocument();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The binding gets its view model and lifecycle owner before bindCellsView and
        // observeViewModel use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cells, container, false);
        binding.setViewModel(viewModel6);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        bindCellsView();
        observeViewModel();

        // The title comes from the session properties only when the provider yields them;
        // otherwise the layout's own text stays.
        if (propertiesProvider.get() != null){
            binding.titleView.setText(propertiesProvider.get().getTitle());
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here, after onCreateView, because it needs the activity's views and
        // the view model's current user.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        String tag = tagProvider.get();
        // Both views are looked up in the host activity, not in this fragment's layout, and are
        // handed to the adapter.
        View parentView = getActivity().findViewById(R.id.activity_main);
        ViewGroup fullScreenVideoLayout = getActivity().findViewById(R.id.fullScreenVideoLayout);
        // Stays null unless the host activity is a DynamicMenuHost; the adapter receives whichever
        // value results.
        DestinationStack destinationStack = null;
        if(getActivity() instanceof DynamicMenuHost){
            destinationStack = ((DynamicMenuHost)getActivity()).getDestinationStackProvider().get();
        }
        // The current user is read once, from the view model's LiveData value at this moment, and
        // passed to the adapter.
        adapter = new CellsAdapter(offlineMonitor, documentRepository,
                contactProvider, intentFactory5, navigator, sessionManager, getResources(), tag,
                parentView, fullScreenVideoLayout, paramsProvider, documentContext, settings.getSecureStorage(), featureFlags,
                createViewModel().getCurrentUser().getValue(), userContext, formListener, destinationStack, dataStore, fileOpener);
        // This fragment is registered for every adapter callback, so each event comes back to one
        // of the interface methods below.
        adapter.setCellListener(this);
        adapter.setActionListener(this);
        adapter.setMediaListener(this);
        adapter.setMediaClickListener(this);
        adapter.setMediaClickListener(this);
        adapter.setChecklistListener(this);
        adapter.setMenuHandler(this);
        adapter.setRatingListener(this);
        adapter.setLifecycleOwner(this);
        adapter.setPropertiesProvider(propertiesProvider);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        DrawableDividerItemDecoration dividerItemDecoration = new DrawableDividerItemDecoration(getResources().getDrawable(R.drawable.shape_simple_line_divider), layoutManager.getOrientation());
        // With this set, a divider is also drawn after the last cell.
        dividerItemDecoration.setShowLastDivider(true);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // Change animations are turned off, so updating a single cell rebinds it in place without
        // a cross-fade.
        if (binding.recyclerView.getItemAnimator() != null){
            ((SimpleItemAnimator)binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnItemTouchListener(touchHandler);
        binding.recyclerView.addOnScrollListener(touchHandler);
        // Any change of scroll state, including settling back to idle, pauses every playing video.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                VideoPlaybackRegistry.INSTANCE.pauseAllPlayingVideos();
            }
        });
    }

    /**
     * Both observers are tied to the view lifecycle, so they are dropped when the view is
     * destroyed and added again for the next view.
     */
    private void observeViewModel() {
        viewModel6.getTemplateLiveData().observe(getViewLifecycleOwner(), this::onTemplateModelChanged);
        viewModel6.getLoader().observe(getViewLifecycleOwner(), this::notifyParentOnLoaded);
    }

    /**
     * A null or empty URL model is ignored, so no preview activity starts.
     */
    private void openImagePreview(UrlModel urlModel) {
        if (urlModel != null && !urlModel.isEmpty()) {
            PreviewMediaActivity.startWithUrl(getContext(), urlModel,
                    PreviewMediaActivity.MediaType.IMAGE);
        }
    }

    /**
     * The parent is asked to refresh only when it implements FormScreenContract; otherwise the
     * loader event is ignored.
     */
    private void notifyParentOnLoaded() {
        if (getParentFragment() instanceof FormScreenContract) {
            ((FormScreenContract) getParentFragment()).onRefresh();
        }
    }

    /**
     * A cells template goes to the listener, the adapter and the footer. Content is then shown
     * only when the footer has visible buttons. A null or non-cells template empties the adapter
     * and hides content.
     */
    private void onTemplateModelChanged(TemplateModel templateModel) {
        if ((templateModel != null) && (templateModel.getType() == TemplateType.CELLS)) {
            final CellsTemplateModel templateModel1 = (CellsTemplateModel) templateModel;
            if(templateListener != null){
                templateListener.onTemplateLoaded(templateModel1);
            }
            adapter.updateCells(templateModel1);
            templateHelper.display(templateModel1.getFooter(), templateModel1.getVisibleCells(), this);
            viewModel6.setShowContent(templateHelper.hasVisibleButtons());
        } else {
            adapter.updateCells(null);
            viewModel6.setShowContent(false);
        }
    }

    private void bindCellsView() {
        templateHelper.bind(binding.container, this);
    }

    @Override
    public void onActionSelected(@Nullable ActionModel actionModel) {
        if (actionModel != null) {

            handleRedirection(actionModel);

            performAction(actionModel);
        }
    }

    /**
     * Lower-cases the whole string and then upper-cases only its first character; for example
     * "LOCATION" becomes "Location".
     */
    private String capitalize(String input){
        input = input.toLowerCase();
        return ("" + input.charAt(0)).toUpperCase() + input.substring(1);
    }

    /**
     * Updates the analytics destination only when the parent is a FormScreenFragment and the
     * action is a redirection model.
     */
    private void handleRedirection(ActionModel actionModel) {
        if (actionModel.getType() == ActionType.REDIRECTION) {
            Fragment parent = getParentFragment();
            if (parent instanceof FormScreenFragment) {
                DocumentFormViewModel formViewModel = ((FormScreenFragment)parent).createViewModel();
                if (actionModel instanceof RedirectionActionModel) {
                    formViewModel.updateAnalytics(((RedirectionActionModel)actionModel).getRedirection().getDestinationId());
                }
            }
        }
    }

    @Override
    public void onOptionSelected(@Nullable PhoneOptionsDialogFragment.PhoneOption option, Phone phone) {
        Context context = requireContext();
        Intent intent;
        try {
            if (PhoneOptionsDialogFragment.PhoneOption.DIAL_NUMBER == option) {
                trackPhoneCall();
                intent = intentFactory5.createPhoneIntent(phone);
            } else {
                intent = intentFactory5.createSmsIntentWithPolicy(phone);
            }
        } catch (IntentFactory.MAMBlockedException ignored) {
            Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
            return;
        }

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.chooser_title_universal)));
        } else {
            Toast.makeText(context, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show();
        }
    }

    private void trackPhoneCall() {
        AnalyticsTracker appseeTracker = analyticsProvider.get();
        if (appseeTracker != null) {
            appseeTracker.trackPhoneCall();
        }
    }

    /**
     * A spannable rating cell sends the spannable-tap event; every other rating cell type sends
     * the select-one-tap event.
     */
    private void trackRatingTap(@NonNull RatingCell ratingCell) {
        AnalyticsTracker appseeTracker = analyticsProvider.get();
        if (appseeTracker != null) {
            if (ratingCell.getType() == CellType.SPANNABLE_RATING) {
                appseeTracker.trackEvent(AnalyticsTracker.EventName.SPANNABLE_TAP.getEventName());
            } else {
                appseeTracker.trackEvent(AnalyticsTracker.EventName.SELECT_ONE_TAP.getEventName());
            }
        }
    }

    @Override
    protected void onAttachmentUploaded(String attachmentId) {
        if (isNonStatic() && (getParentFragment() instanceof FormScreenContract)) {
            ((FormScreenContract) getParentFragment()).notifyActivityStreamRefresh();
        }
    }

    @Override
    public void onParamValueChanged(ParamValue paramValue) {
        super.onParamValueChanged(paramValue);
        // Completes a pending attachment rename with the entered file name
        WriteBackPayload action = viewModel6.getAction();
        if (action == null) {
            return;
        }
        viewModel6.setAction(null);
        String filename = "";
        if (paramValue.getType() == ParamValueType.STRING) {
            filename = ((StringParamValue) paramValue).getString();
        }
        final Bundle args = action.getArguments();
        final List editParams = new ParamsBuilder()
                .addString(args.getString("ATTACHMENT_FIELD_ID"), args.getString("ATTACHMENT_ID"))
                .addString(args.getString("FILE_NAME_FIELD_ID"), filename + args.getString("ATTACHMENT_EXTENSION"))
                .build();
        final ActionManager.WriteBackAction editRequest = action.getAction();
        editRequest.setParams(editParams);
        onActionConfirmed(editRequest);
    }

    @Override
    public void onAction(ActionModel actionModel, AttachmentAdapter.AttachmentAction att_action, Bundle itemData) {
        if (ActionType.REDIRECTION == actionModel.getType()) {

            Redirection redirection = ((RedirectionActionModel) actionModel).getRedirection();
            if (redirection == null) {
                return;
            }
            final ActionManager.WriteBackAction action = createViewModel().getActionManager().createWriteBackAction(redirection, null, null);
            if (action == null) {
                return;
            }

            if (AttachmentAdapter.AttachmentAction.DELETE_ATTACHMENT == att_action) {
                action.setParams(Collections.singletonList(new StringParamValue(itemData.getString("ATTACHMENT_FIELD_ID"), itemData.getString("ATTACHMENT_ID"))));
                ConfirmDialogFragment.newInstance(getChildFragmentManager(), action,
                        getString(R.string.title_dialog_delete), redirection.getConformationText(),
                        redirection.getConfirmLabel(), redirection.getCancelLabel(), R.style.BasicErrorDialog);
            }

            if (AttachmentAdapter.AttachmentAction.EDIT_ATTACHMENT == att_action) {

                final WriteBackPayload writeBackPayload = new WriteBackPayload(action, itemData);
                viewModel6.setAction(writeBackPayload);

                final TextFieldDialogFragment dialog = TextFieldDialogFragment.newInstance(itemData.getString("ATTACHMENT_FIELD_ID"),
                        getString(R.string.edit_name),
                        null,
                        itemData.getString("ATTACHMENT_NAME"),
                        true, true);
                dialog.show(getChildFragmentManager(), "ModalTextField");
            }
        }
    }

    @Override
    public void onChecklistItemChanged(ChecklistCell checklistCell, String identifierValue, boolean checked, boolean modificationAllowed) {
        ActionModel actionModel = checklistCell.getAction();
        if (actionModel != null) {
            if (modificationAllowed) {
                Redirection redirection = ((RedirectionActionModel) actionModel).getRedirection();

                ActionManager.WriteBackAction action = createViewModel().getActionManager().createWriteBackAction(redirection, null, null);
                if (action != null) {
                    action.setParams(new ParamsBuilder()
                            .addString(checklistCell.getListItemIdFieldId(),identifierValue)
                            .addBoolean(checklistCell.getValueFieldId(), checked)
                            .build());
                    createViewModel().performWriteBack(action, false);
                }
            } else {
                showSnackbar(SnackbarAlerts.createErrorAlert(getString(R.string.err_no_permission_checklist_edit)));
            }
        }
    }

    @Override
    public void onMediaClick(@NonNull MediaModel mediaModel) {
        if (mediaModel.getType() == MediaModel.Type.IMAGE) {
            openImagePreview(mediaModel.getUrl());
        }
    }

    @Override
    public void onMediaUrlClick(MediaCell mediaCell, UrlModel urlModel) {
        if (documentRepository != null){
            documentRepository.addUrlModel(urlModel);
        }
        mediaCell.setPlayCount(mediaCell.getPlayCount()+1);
        mediaCell.setFulfilled(true);
    }

    @Override
    public void onRatingSelected(RatingCell ratingCell, int rating) {
        ActionModel actionModel = ratingCell.getAction();
        String ratingFieldId = ratingCell.getRatingFieldId();
        trackRatingTap(ratingCell);
        if (actionModel != null) {
            IntegerParamValue ratingParam = new IntegerParamValue(ratingFieldId, (long) rating);
            List<ParamValue<?>> params = new ArrayList<>(1);
            params.add(ratingParam);
            performActionWithParams(actionModel, params);
        }
    }

    @Override
    public void requestUrl(UrlModel urlModel, String tag, LoadCallback callback) {

        if (restClient == null) throw new IllegalStateException("REST client not available");

        restClient.fetchUrl(false, urlModel, new RestCallback<Map<String, String>>() {
            @Override
            public void onSuccess(@Nullable Map<String, String> headers) {
                callback.onSuccess();
            }

            @Override
            public void onError(@Nullable Exception e) {
                callback.onError(e);
            }

            @Override
            public void onProgress(int progress) {
            }
        }, tag);
    }

    @Override
    public void onCellViewClick(Cell cell, View view) {
        // Only text-value cells react, and only when session properties exist and do not block
        // text selection. Cells with a location action expose the view with id value; others
        // expose tv_value.
        if (cell instanceof TextValueCell) {
            DurationLabels durationLabels = SdkManager.getInstance().getSessionProperties();
            if (durationLabels != null && !durationLabels.isTextSelectionBlocked()) {
                TextView textView = cell.hasValidAction() && cell.getAction() instanceof LocationActionModel ?
                        view.findViewById(R.id.value) : view.findViewById(R.id.tv_value);
                if (textView != null) {
                    textView.setTextIsSelectable(true);
                    textView.setSelectAllOnFocus(true);
                    textView.requestFocus();
                }
            }
        }
    }

    @Override
    public boolean handlesBackPressed() {
        return isEmbedded();
    }

    /**
     * Builds a fragment that loads by document id. destinationId is stored under MASTER_ITEM_ID,
     * and IS_STATIC is not set, unlike in newStaticFragment. The listener goes to the constructor
     * because it cannot be stored in the bundle.
     */
    public static CellsTemplateFragment newDocumentFragment(String documentId,
                                                            String parentDocumentId              ,
                                                            List<? extends ParamValue<?>> parameters,
                                                            String documentContext,
                                                            String previousDocumentId,
                                                            String destinationId,
                                                            boolean isHeaderVisible, BaseTemplateModel.TemplateListener templateListener) {

        CellsTemplateFragment fragment = new CellsTemplateFragment(templateListener);

        final Bundle args = fragment.getArgumentsBundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        args.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parameters));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putString("MASTER_ITEM_ID", destinationId);
        args.putBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", isHeaderVisible);
        fragment.setCachedArguments(args);

        return fragment;
    }

    /**
     * Used by both factory methods; it is the only way templateListener gets set.
     */
    public CellsTemplateFragment(BaseTemplateModel.TemplateListener templateListener){
        markAsEmbedded();
        this.templateListener = templateListener;
    }

    /**
     * Builds a fragment that renders the given template without a document id. IS_STATIC is set so
     * the template is read back from TEMPLATE_MODEL, and no master item id is stored.
     */
    public static CellsTemplateFragment newStaticFragment(CellsTemplateModel templateModel,
                                                          String parentDocumentId,
                                                          List<? extends ParamValue<?>> parameters,
                                                          String documentContext,
                                                          String previousDocumentId,
                                                          boolean isHeaderVisible, BaseTemplateModel.TemplateListener templateListener) {

        CellsTemplateFragment fragment = new CellsTemplateFragment(templateListener);

        final Bundle args = fragment.getArgumentsBundle();
        args.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel));
        args.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        args.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parameters));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putBoolean("IS_STATIC", true);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", isHeaderVisible);
        fragment.setCachedArguments(args);

        return fragment;
    }

    @Override
    public void onRedirectionAccepted(String label, String destinationId) {
        final AnalyticsTracker appseeTracker = analyticsProvider.get();
        if (appseeTracker != null) {
            appseeTracker.trackConfirmationAction(label, destinationId);
        }
    }
}
