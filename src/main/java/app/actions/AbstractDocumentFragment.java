/*
 * Base fragment for document screens that reads its arguments from a bundle held in the app
 * session and looked up by a key stored in the fragment's own arguments. It forwards dialog,
 * permission, activity-result and parameter callbacks to the view model returned by
 * createViewModel. It also adds an action-bar item that opens a bottom sheet of the template's
 * action buttons. On view creation it initializes the view model's action manager, reattaches a
 * surviving progress dialog, observes the template so the options menu is rebuilt, and then loads
 * the document. Attachment actions go to performAttachmentAction and every other action goes to
 * the view model.
 */
package app.actions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationEntry;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.AlpDestinationScreen;
import com.zennetec.mobilesky.ui.params.ParamValueListener;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.actions2.QuickActionsDialogFragment;
import app.analytics.consent.ConsentListener;
import app.core2.OfflineModeManager;
import app.destination.DestinationHelper;
import app.indoormap.ui.DynamicMenuHost;
import app.theme.ThemeColors2;
import app.ui.dialog.AcknowledgementDialog;
import app.ui.dialog.CredentialsDialog;
import app.upload.BaseAttachmentFragment;
import logging.Logger;
import permission.PermissionController;
import pub.devrel.easypermissions.EasyPermissions;
import ui.common.ProgressDialogFragment;

/**
 * T is the view model type. The many listener interfaces let dialogs and sheets shown in this
 * fragment's child fragment manager call back into it, and most of these callbacks delegate
 * straight to createViewModel().
 */
public abstract class AbstractDocumentFragment<T extends DocumentViewModel> extends BaseAttachmentFragment<T> implements
        RedirectDialogFragment.RedirectListener,
        ConfirmDialogFragment.ConfirmListener,
        ParamValueListener,
        CredentialsDialog.CredentialsListener,
        AcknowledgementDialog.AcknowledgeListener,
        ActionsBottomSheetDialog.ActionClickListener,
        QuickActionsDialogFragment.ActionSelectionListener,
        QuickActionsDialogFragment.ButtonsListener,
        EasyPermissions.RationaleCallbacks,
        ConsentListener {

    /**
     * These fields are set by DocumentFragmentMembersInjector and are null until it runs. They are
     * read in performActionWithParams, onButtonsReady, getActiveDestinationId and
     * onRequestPermissionsResult.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Read by getActiveDestinationId to find the active destination screen.
     */
    protected TabManager dynamicMenuProvider;

    /**
     * Checked by performActionWithParams to block actions when offline, and passed to the quick
     * actions dialog in onButtonsReady.
     */
    protected OfflineModeManager offlineMonitor;

    protected ThemeColors2 eventTracker;

    /**
     * Receives permission results after the view model has handled them in
     * onRequestPermissionsResult.
     */
    protected PermissionController permissions;

    /**
     * Holds the visible buttons chosen by the last addOptionMenuItem call and is what a new
     * actions sheet is built from. It stays null until the menu is first built from a template
     * with buttons.
     */
    private List<ActionButtonModel> actionButtons;

    public AbstractDocumentFragment() {
    }

    private void onDynamicMenuChanged(final DestinationEntry entry) {
        createViewModel().onDynamicMenuChanged(entry);
    }

    /**
     * Cancel listener bound to a restored upload progress dialog in onViewCreated.
     */
    private void notifyUploadFinished() {
        createViewModel().notifyUploadFinished();
    }

    /**
     * Invalidating the options menu makes onCreateOptionsMenu run again, so the action item
     * follows the new template's buttons. Null templates and a detached fragment (no activity) are
     * ignored.
     */
    private void onTemplateChanged(TemplateModel template) {
        if (template != null) {
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Stores the full bundle in the session and returns a small bundle that holds only the lookup
     * key under "bundle_cache_key"; getArgumentsBundle reverses this.
     */
    public static Bundle cacheBundleArguments(Bundle bundle) {
        String uuid = SkyNowApp.getSession().storeBundle(bundle);
        Bundle args = new Bundle();
        args.putString("bundle_cache_key", uuid);
        return args;
    }

    /**
     * Built once per fragment instance, so each call to loadDocumentIfNeeded registers the same
     * observer object.
     */
    private final Observer<DestinationEntry> menuObserver = this::onDynamicMenuChanged;


    /**
     * Loads only when a DOCUMENT_ID argument exists, the view model is not refreshing, the
     * fragment has a tag and the activity supplies a destination stack. It then passes the
     * fragment tag to setDocumentId. If the tag or the stack is missing, both values, either of
     * which may be null, go to publishAction instead. With a tag and a stack but no document id,
     * or while refreshing, nothing happens.
     */
    private void loadDocumentIfNeeded() {
        if (getDocumentId() != null
                && !createViewModel().refreshing
                && getTag() != null
                && getMenuController() != null) {
            createViewModel().setDocumentId(getTag());
            // Observing with the view lifecycle owner ends the observation when the view is
            // destroyed.
            getMenuController().getTopEntryLive().observe(getViewLifecycleOwner(), menuObserver);
        } else if (getTag() == null || getMenuController() == null) {
            createViewModel().publishAction(getTag(), getMenuController());
        }
    }

    /**
     * Rebuilds actionButtons on every call. A button is kept when it is not hidden and is either
     * not an attachment or the user may attach. For example, an external user with external
     * attachments disabled keeps every visible non-attachment button and loses the attachment
     * ones.
     */
    private void addOptionMenuItem(
            @NonNull final Menu menu,
            @NonNull final List<ActionButtonModel> buttonItems2) {

        actionButtons = new ArrayList<>();

        for (ActionButtonModel buttonItem2 : buttonItems2) {
            ActionModel actionModel = buttonItem2.getActionModel();
            // Throws NullPointerException if a button has no action model.
            ActionType actionType = Objects.requireNonNull(actionModel).getType();

            // The current user must already be loaded, or this throws NullPointerException.
            UserModel user = Objects.requireNonNull(
                    createViewModel().getCurrentUser().getValue());
            // True for internal users, or for external users when the app properties enable
            // external attachments.
            boolean isDurationUser = !user.isUserExt()
                    || createViewModel().getAppProperties().get()
                    .isExternalUserAttachmentEnabled();

            if (!buttonItem2.isHidden() && (isDurationUser || actionType != ActionType.ATTACHMENT)) {
                actionButtons.add(buttonItem2);
            }
        }

        // With no visible buttons no menu item is added, so the sheet can never open with an empty
        // list.
        if (actionButtons.isEmpty()) {
            return;
        }

        // Add a new menu item to open the action sheet
        final MenuItem item = menu.add(
                Menu.NONE,
                R.id.option_menu,
                999,
                R.string.option_menu_icon
        );
        item.setIcon(R.drawable.ic_option_menu);
        // Order 999 places the item after lower-ordered items. Its id option_menu is what
        // onOptionsItemSelected matches to open the sheet.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Reuses the sheet tagged "ActionsBottomSheet" while it is showing. Otherwise it builds one from
     * actionButtons as filled by the last addOptionMenuItem call.
     */
    private ActionsBottomSheetDialog getActionsBottomSheet() {
        ActionsBottomSheetDialog actionsBottomSheet = (ActionsBottomSheetDialog) getChildFragmentManager()
                .findFragmentByTag("ActionsBottomSheet");
        // A sheet that is found but has no dialog or a hidden one is replaced, so the sheet that
        // is shown reflects the current actionButtons.
        if (actionsBottomSheet == null || actionsBottomSheet.getDialog() == null
                || !actionsBottomSheet.getDialog().isShowing()) {
            actionsBottomSheet = ActionsBottomSheetDialog.newInstance(actionButtons);
        }
        return actionsBottomSheet;
    }

    /**
     * Like the other argument getters, this reads the session bundle. An empty bundle means
     * nothing was cached, so the default null is returned after a debug log.
     */
    protected String getMasterItemId() {
        String masterItemId = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            masterItemId = arguments.getString("MASTER_ITEM_ID");
        }
        return masterItemId;
    }

    protected String getParentDocumentId() {
        String parentDocumentId = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            parentDocumentId = arguments.getString("PARENT_DOCUMENT_ID");
        }
        return parentDocumentId;
    }

    @Override
    public void onParamValueChanged(@NonNull ParamValue value) {
        createViewModel().applyParamValue(value);
    }

    /**
     * The list is stored as one Parcelable and unwrapped with ParamValue.unwrapParcelList.
     */
    protected List<ParamValue<?>> getParentParamValues() {
        List<ParamValue<?>> paramValues = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            Parcelable parcel = arguments.getParcelable("PARENT_PARAM_VALUES");
            paramValues = ParamValue.unwrapParcelList(parcel);
        }
        return paramValues;
    }

    /**
     * Returns null when there is no current destination stack or it has no active screen.
     * dynamicMenuProvider must be injected before this runs.
     */
    protected String getActiveDestinationId() {
        String activeDestinationId = null;
        final DestinationStack currentDestination = dynamicMenuProvider.getCurrentDestination();
        if (currentDestination != null) {
            final AlpDestinationScreen destinationScreen = currentDestination.getActiveDestination();
            if (destinationScreen != null) {
                activeDestinationId = destinationScreen.getAlpId();
            }
        }
        return activeDestinationId;
    }

    protected String getPreviousDocumentId() {
        String previousDocumentId = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            previousDocumentId = arguments.getString("PREVIOUS_DOCUMENT_ID");
        }
        return previousDocumentId;
    }

    /**
     * With no fragment arguments, an empty key is used for the lookup. When the session holds no
     * bundle, a fresh empty Bundle is returned, so callers never get null. Edits to that fresh
     * bundle are kept only if it is passed to setCachedArguments.
     */
    protected Bundle getArgumentsBundle() {
        final Bundle args = getArguments();
        final String cacheKey = args != null ? args.getString("bundle_cache_key") : "";
        @Nullable Bundle bundle = SkyNowApp.getSession().getBundle(cacheKey);
        return bundle != null ? bundle : new Bundle();
    }

    /**
     * Defaults to false. Embedded fragments skip the options menu and the action bar setup, and
     * take their document tag from the parent fragment.
     */
    protected boolean isEmbedded() {
        boolean embedded = false;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            embedded = arguments.getBoolean("IS_EMBEDDED", false);
        }
        return embedded;
    }

    @Override
    public void onAcknowledged() {
        createViewModel().clearActionManager();
    }

    /**
     * Defaults to true when there are no arguments. Otherwise it is the inverse of IS_STATIC, and
     * a missing IS_STATIC reads as false, so the result is true.
     */
    protected boolean isNonStatic() {
        boolean isNonStatic = true;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            isNonStatic = !arguments.getBoolean("IS_STATIC");
        }
        return isNonStatic;
    }

    /**
     * Return true when the subclass handles the up button itself; otherwise onOptionsItemSelected
     * calls the activity's onBackPressed.
     */
    protected abstract boolean handlesBackPressed();

    protected void performAction(@Nullable ActionModel action) {
        performActionWithParams(action, null);
    }

    /**
     * The offline check runs first, and a null action counts as not available offline, so it is
     * blocked with a snackbar while offline. Online, a null action goes to the view model. Filters
     * are not passed on for attachment actions.
     */
    protected void performActionWithParams(@Nullable ActionModel action, @Nullable List<? extends ParamValue<?>> filters) {
        boolean isOfflineAvailable = action != null && action.isAvailableOffline();
        if (offlineMonitor.isOffline() && !isOfflineAvailable) {
            showSnackbar(SnackbarBuilder.makeLong(R.string.offline_action_unavailable));
        } else {
            if (action != null && action.getType() == ActionType.ATTACHMENT) {
                performAttachmentAction((AttachmentActionModel) action);
            } else {
                createViewModel().performActionWithParams(action, filters);
            }
        }
    }

    /**
     * Tells the user that the screen cannot load without a network connection.
     */
    protected void showOfflineError() {
        showSnackbar(SnackbarBuilder.makeLong(R.string.no_network_connection));
    }

    /**
     * The isAdded check keeps an already showing sheet, as returned by getActionsBottomSheet, from
     * being shown a second time.
     */
    protected void showActionsSheet() {
        ActionsBottomSheetDialog actionsBottomSheet = getActionsBottomSheet();
        if (!actionsBottomSheet.isAdded()) {
            actionsBottomSheet.show(getChildFragmentManager(), "ActionsBottomSheet");
        }
    }

    /**
     * Reads, modifies and re-caches the arguments, which replaces the fragment's arguments with a
     * bundle holding the new key.
     */
    protected void markAsEmbedded() {
        Bundle arguments = getArgumentsBundle();
        arguments.putBoolean("IS_EMBEDDED", true);
        setCachedArguments(arguments);
    }

    protected void setCachedArguments(Bundle arguments) {
        setArguments(cacheBundleArguments(arguments));
    }

    /**
     * Formats the back-button description resource with the given text. It requires an attached
     * AppCompatActivity that has a support action bar.
     */
    protected void setBackButtonDescription(@Nullable String contentDescription) {
        final AppCompatActivity activity = (AppCompatActivity) requireActivity();
        contentDescription = getContext().getResources().getString(
                com.zennetec.cabrillo.R.string.back_button_content_description, contentDescription);
        //noinspection ConstantConditions
        activity.getSupportActionBar().setHomeActionContentDescription(contentDescription);
    }

    /**
     * Defaults to true both when there are no arguments and when the flag is absent.
     */
    protected boolean shouldShowHomeAsUp() {
        boolean shouldShowHomeAsUp = true;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            shouldShowHomeAsUp = arguments.getBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", true);
        }
        return shouldShowHomeAsUp;
    }

    /**
     * Routes by action type as performActionWithParams does, but without its offline check.
     * Non-attachment actions, including a null model, go to the view model's performAction.
     */
    @Override
    public void onActionSelected(ActionButtonModel actionButton2) {
        ActionModel actionModel = actionButton2.getActionModel();
        if (actionModel != null && actionModel.getType() == ActionType.ATTACHMENT) {
            performAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            createViewModel().performAction(actionModel);
        }
    }

    @Override
    public void onButtonsReady(List<ActionButtonModel> buttonItems2) {
        // The offline state is read once, when the dialog is created.
        QuickActionsDialogFragment.newInstance(buttonItems2, offlineMonitor.isOffline())
                .show(getChildFragmentManager(), QuickActionsDialogFragment.TAG);
    }

    @Override
    public void onSheetDismissed() {
        // no op
    }

    @Override
    public void onActionConfirmed(ActionManager.WriteBackAction action) {
        createViewModel().performWriteBack(action, true);
    }

    @Override
    public void onCredentials(String value) {
        createViewModel().updateSearch(value);
    }

    @Override
    public String getTemplateType() {
        return AnalyticsTracker.ScreenType.BASIC_TEMPLATE.getScreenValue();
    }

    /**
     * Same routing as performActionWithParams with null filters, but without the offline check.
     */
    @Override
    public void onActionSelected(@Nullable final ActionModel actionModel, ActionButtonModel actionButton) {
        if (actionModel != null && actionModel.getType() == ActionType.ATTACHMENT) {
            performAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            createViewModel().performActionWithParams(actionModel, null);
        }
    }

    @Override
    public void onRationaleAccepted(final int requestCode) {
        // no op
    }

    @Override
    public void onRationaleDenied(final int requestCode) {
        createViewModel().selectMenuItem(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        createViewModel().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Order: the superclass first, then the view model, then the permission controller, which
        // is given this fragment as its callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        createViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissions.onPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        // Returns before calling the superclass, so embedded fragments add nothing to the menu.
        if (isEmbedded()) {
            return;
        }
        super.onCreateOptionsMenu(menu, inflater);
        // The template may still be null before loading. onTemplateChanged invalidates the menu
        // later so that this method runs again.
        final TemplateModel template = createViewModel().getTypedTemplate();
        if (template != null && template.getButtons() != null && template.getButtons().size() > 0) {
            addOptionMenuItem(menu, template.getButtons());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.option_menu:
                showActionsSheet();
                return true;
            case android.R.id.home:
                // The up button is consumed here only when the subclass does not handle it and an
                // activity is attached; otherwise the event falls through to the superclass.
                if (getActivity() != null && !handlesBackPressed()) {
                    getActivity().onBackPressed();
                    return true;
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init ActionManager with observers reference.
        createViewModel().initActionManager(this, getDocumentTag());

        // After recreation the progress dialog fragment may still be in the child fragment
        // manager. For a file upload it is rebound to the view model's progress and to this
        // instance's cancel handler; other operations leave it unbound.
        if (savedInstanceState != null) {
            final Fragment fragment = getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
            if (fragment instanceof ProgressDialogFragment) {
                progressDialog = (ProgressDialogFragment) fragment;

                switch (createViewModel().getOperation()) {
                    case FILE_UPLOAD:
                        progressDialog.bindProgress(createViewModel().getProgressLive());
                        progressDialog.setCancelListener(this::notifyUploadFinished);
                        break;
                }
            }
        }

        // Each template update refreshes the options menu through onTemplateChanged.
        createViewModel().getTemplateLiveData().observe(getViewLifecycleOwner(), this::onTemplateChanged);

        // Finally, load a new document if necessary
        loadDocumentIfNeeded();
    }

    /**
     * Embedded fragments leave the action bar untouched. At the root of the active tab in a tabbed
     * activity, up is disabled and the title hidden. Otherwise up follows
     * SHOULD_DISPLAY_HOME_AS_UP_ENABLED with a back icon and a description taken from the title
     * text, and the title is hidden only when up is off. In a SingleTabActivity the second branch
     * is always taken, even at the root.
     */
    protected void configureActionBar(ActionBar actionBar, TextView title) {
        if (isEmbedded()) {
            return;
        }
        boolean activeTabIsRoot = getMenuController() != null
                && getMenuController().hasRootId(getTag());
        boolean singleTabActivity = getActivity() instanceof SingleTabActivity;
        if (!activeTabIsRoot || singleTabActivity) {
            boolean showHomeAsUp = shouldShowHomeAsUp();
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            actionBar.setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white);
            setBackButtonDescription(title.getText().toString());
            if (!showHomeAsUp) {
                DestinationHelper.hideView(title);
            }
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false);
            DestinationHelper.hideView(title);
        }
    }

    protected String getDocumentContext() {
        String documentContext = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            documentContext = arguments.getString("DOCUMENT_CONTEXT");
        }
        return documentContext;
    }

    /**
     * A null result here stops loadDocumentIfNeeded from loading.
     */
    protected String getDocumentId() {
        String documentId = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            documentId = arguments.getString("DOCUMENT_ID");
        }
        return documentId;
    }

    protected List<ParamValue<?>> getDocumentParams() {
        List<ParamValue<?>> docParams = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            Parcelable parcel = arguments.getParcelable("DOCUMENT_PARAMS");
            docParams = ParamValue.unwrapParcelList(parcel);
        }
        return docParams;
    }

    protected String getFavoriteId() {
        String favoriteId = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            favoriteId = arguments.getString("FAVORITE_ID");
        }
        return favoriteId;
    }

    /**
     * Returns null unless the activity implements DynamicMenuHost.
     */
    protected DestinationStack getMenuController() {
        if (getActivity() instanceof DynamicMenuHost) {
            return ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get();
        }
        return null;
    }

    /**
     * An embedded fragment with a parent uses the parent's tag. The result is the tag passed to
     * initActionManager.
     */
    public String getDocumentTag() {
        if (isEmbedded()
                && getParentFragment() != null) {
            return getParentFragment().getTag();
        }
        return getTag();
    }

    protected String getItemId() {
        String itemId = null;
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
        } else {
            itemId = arguments.getString("ITEM_ID");
        }
        return itemId;
    }

}
