/*
 * Hosts a single destination or a push notification action outside the tab layout. onCreate binds
 * the layout, builds the ActionManager and listens for snackbars. It then either asks about
 * ongoing uploads through a non-cancelable dialog or goes straight to resetState, which wires the
 * DocumentViewModel observers and binding. onResume captures the push action extra into
 * pendingPushAction and strips it from the intent. Once the view model reports it has loaded, that
 * action is opened, or the destination extra if there is no action. Entries pushed on the view
 * model's menu stack are shown in the fragment container, and back presses pop that stack. A
 * cleared stack or any view model message ends the activity.
 */
package com.zennetec.mobilesky.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import org.parceler.Parcels;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder;
import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationEntry;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserver;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.nowchat.R;

import dagger.android.support.DaggerAppCompatActivity;
import app.data2.SdkManager;
import app.databinding.ActivitySingleTabBinding;
import app.dialogs.DialogFactory;
import app.documents.DocumentViewModel;
import app.indoormap.ui.DynamicMenuHost;
import app.notification.AnalyticsTracker;
import snackbar.SnackbarPresenter;
import app.theme.ThemeColors2;
import app.rest.tracking.RefreshCallback;
import app.upload.CabrilloWebViewFragment;
import app.viewmodel2.ViewModelFactory;
import javax.inject.Provider;

/**
 * Container activity that opens a single destination or push notification action
 * outside of the tabs.
 */

public class SingleTabActivity extends DaggerAppCompatActivity implements ActionManager.SnackbarPresenter,
        DynamicMenuHost, CabrilloWebViewFragment.HostActivity {

    /**
     * Push actions are stored as plain Parcelables while destinations are wrapped with Parceler,
     * so each key needs its matching reader below.
     */
    private static final String PUSH_ACTION_EXTRA = "push_action_extra";
    private static final String KEY_STATIC_DESTINATION_SCREEN_EXTRA = "key_static_destination_screen_extra";

    FragmentNavigator navigationHelper;

    ViewModelFactory viewModelFactory;

    SdkManager authManager;

    ThemedActivityHelper themedActivityHelper;

    ThemeColors2 sessionStore;

    OfflineSnackbarLifecycleObserver offlineSnackbarObserver;

    CacheManagementLifecycleObserver cacheManagementObserver;

    MobileUIRulesLifecycleObserver mobileUIRulesObserver;

    PinManager pinManager;

    AnalyticsTracker cacheObserver;

    SnackbarPresenter eventTracker;

    private ActivitySingleTabBinding binding;
    /**
     * Assigned only in observeViewModel, so it stays null while the posting dialog waits for an
     * answer.
     */
    private DocumentViewModel viewModel;
    private ActionManager actionManager;
    /**
     * Non-null only if the posting dialog was shown; onDestroy uses that to decide whether to
     * clear the sink.
     */
    private AlertDialog alertDialog;
    // The push action read in handlePushAction before its extra is removed, for onPendingActionReady.
    private ActionModelAction pendingPushAction;

    /**
     * Kept as one field so the same callback instance is registered in showPostingDialog and
     * cleared in onDestroy; when invoked it sets up the screen through resetState.
     */
    private final RefreshCallback finishCallback = () -> resetState();

    public static Intent createPushActionIntent(Context context, ActionModelAction pushAction) {
        Intent intent = new Intent(context, SingleTabActivity.class);
        intent.putExtra(PUSH_ACTION_EXTRA, pushAction);
        return intent;
    }

    public static Intent createStartIntent(Context context, DestinationScreen destination) {
        Intent intent = new Intent(context, SingleTabActivity.class);
        intent.putExtra(KEY_STATIC_DESTINATION_SCREEN_EXTRA, Parcels.wrap(destination));
        return intent;
    }

    /**
     * Gets the push notification action object, if present.
     * @return The parsed {@link ActionModelAction} object that was used for launching this activity. It will be null
     * if there was no associated action for this activity.
     */
    @Nullable
    private ActionModelAction getPushActionExtra() {
        // The cast assumes the extra was written by createPushActionIntent.
        return (ActionModelAction) getParcelableExtra(PUSH_ACTION_EXTRA);
    }

    @Nullable
    private DestinationScreen getDestinationExtra() {
        // A missing extra returns null without calling unwrap.
        Parcelable p = getParcelableExtra(KEY_STATIC_DESTINATION_SCREEN_EXTRA);
        return p == null ? null :
                (DestinationScreen) Parcels.unwrap(p);
    }

    @Nullable
    private Parcelable getParcelableExtra(String key) {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return null;

        return extras.getParcelable(key);
    }

    @Override
    public void showErrorSnackbar(SnackbarBuilder snackbar, String message) {
        // The builder is not used; only the message reaches the view model, which must already be
        // set.
        viewModel.showError(message);
    }

    @Override
    public void showWarningSnackbar(SnackbarBuilder snackbar, String message) {

    }

    @Override
    public void showInfoSnackbar(SnackbarBuilder snackbar, String message) {

    }

    private void showErrorDialog(String message) {
        // Dismissing the dialog finishes the activity, so every message the view model emits ends
        // this screen.
        DialogFactory dialog = DialogFactory.create(message, getString(R.string.ok));
        dialog.setDismissListener(this::onDialogDismissed);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Needs viewModel, so it must run after observeViewModel, an order resetState keeps.
     */
    private void bindViewModel() {
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
    }

    private void observeViewModel() {
        // A ViewModelProvider scoped to this activity returns an existing DocumentViewModel if one
        // was already created for it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DocumentViewModel.class);
        viewModel.getResult().observe(this, this::openDestination);
        viewModel.getMessage().observe(this, this::showErrorDialog);
        // A new top entry is shown in the fragment container; clearing the menu finishes the
        // activity.
        viewModel.getMenu().getTopEntryLive().observe(this, this::showCabrilloContainer);
        viewModel.getMenu().getClearedLive().observe(this, this::onFinishRequested);
        viewModel.getLoadedLive().observe(this, this::onPendingActionReady);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        finish();
    }

    /**
     * Both navigators resolve to the same menu stack, and the id passed to
     * getDestinationStackProvider(String) is ignored.
     */
    private DestinationStack getSuppliedNavigator() {
        return viewModel.getMenu();
    }

    private DestinationStack getActiveNavigator() {
        return viewModel.getMenu();
    }

    private void showCabrilloContainer(DestinationEntry destination) {
        // Stack ids come from getDestinationStackProvider(), which resolves to the same menu the
        // entry came from.
        navigationHelper.navigate(destination, this, getDestinationStackProvider().get().getStackIds(), com.zennetec.cabrillo.R.id.container);
    }

    private void onFinishRequested(Void v) {
        finish();
    }

    private void openDestination(DestinationScreen destination) {
        actionManager.pushDestination(destination);
    }

    private void onPendingActionReady(Boolean loaded) {
        // The Boolean is unboxed here, so the view model must emit true or false; false does
        // nothing.
        if (!loaded) {
            return;
        }

        // Handle pending actions.
        ActionModelAction pushAction = pendingPushAction;
        if (pushAction != null) {
            viewModel.openAction(pushAction);
        } else {
            DestinationScreen destination = getDestinationExtra();
            if (destination != null) {
                openDestination(destination);
            }
        }
    }

    private void clearScreenSourceExtra() {
        // Removes the key_screen_source extra and reinstalls the intent, so later reads of
        // getIntent() no longer see it.
        Intent intent = getIntent();
        intent.removeExtra("key_screen_source");
        setIntent(intent);
    }

    @Override
    public void closeNavigation() {
        // Goes through onBackPressed, so the menu stack is popped first and the activity finishes
        // only when nothing is left to pop.
        onBackPressed();
    }

    private void showPostingDialog() {
        // Registered before the dialog appears, so the callback can dismiss it and set up the
        // screen through resetState.
        authManager.setAnalyticsSink(finishCallback);
        alertDialog = new MAMAlertDialogBuilder(this)
                .setTitle(getString(com.zennetec.requestor.mam.intune.R.string.open_notification_and_cancel_posting))
                .setMessage(getString(com.zennetec.requestor.mam.intune.R.string.notification_dialog_message))
                .setNegativeButton(getString(com.zennetec.requestor.mam.intune.R.string.btn_continue_posting), (dialog, which) -> {
                    onContinuePosting(dialog, which);
                })
                .setPositiveButton(getString(com.zennetec.requestor.mam.intune.R.string.btn_cancel_posting), (dialog, which) -> {
                    onCancelPosting(dialog, which);
                }).create();

        // Neither an outside touch nor back can close the dialog, so it ends only through a button
        // or finishCallback.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Buttons are looked up after show(); the null checks cover a button that is absent.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        if (positiveButton != null) {
            positiveButton.setTextColor(getColor(R.color.mahogany));
            positiveButton.setAllCaps(false);
        }

        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(sessionStore.getPrimary());
            negativeButton.setAllCaps(false);
        }
    }

    /**
     * Continuing leaves the screen without ever setting up the view model.
     */
    private void onContinuePosting(DialogInterface dialog, int which) {
        finish();
    }

    private void onCancelPosting(DialogInterface dialog, int which) {
        // Pending actions are flushed before the screen is set up; resetState also dismisses the
        // dialog.
        authManager.flushPendingActions();
        resetState();
    }

    private void resetState() {
        // Dismisses the posting dialog first if it was shown, then sets up observers, binds the
        // now non-null viewModel and starts the session, in that order.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        observeViewModel();
        bindViewModel();
        cacheObserver.startSession();
    }

    public static void launch(@NonNull Context context, @NonNull DestinationScreen destination) {
        context.startActivity(createStartIntent(context, destination));
    }

    /**
     * Passes the launch extras on for tracking and removes the screen source extra so the user
     * doesn't get redirected again when the activity is resumed.
     */
    private void processIntentExtras() {
        // Tracking reads the extras before the screen source key is removed; the push action extra
        // is already gone because onResume calls handlePushAction first.
        cacheObserver.trackCacheExpiryNotificationTapped(getIntent().getExtras());
        clearScreenSourceExtra();
    }

    private void handlePushAction() {

        ActionModelAction pushAction = getPushActionExtra();

        //Clear extras to make sure the push action is not reused if the activity is reopened.
        getIntent().removeExtra(PUSH_ACTION_EXTRA);

        // Runs on every resume, but only the first call finds the extra; later calls leave
        // pendingPushAction unchanged.
        if (pushAction != null) {
            pendingPushAction = pushAction;
            // Report notification opened action via analytics
            cacheObserver.trackNotificationAction(
                    pushAction,
                    true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, com.zennetec.requestor.mam.intune.R.layout.activity_single_tab);
        // This activity serves as both context and snackbar presenter for the ActionManager.
        actionManager = new ActionManager(this, this);

        // Snackbars are observed from onCreate, independent of the view model setup in resetState.
        eventTracker.getSnackbarLiveData().observe(this, this::attachRootView);

        // Ask about an ongoing posting first; otherwise set up the screen right away.
        if (authManager.hasActiveUploads()) {
            showPostingDialog();
        } else {
            resetState();
        }
        pinManager.shouldLock();
    }

    @Override
    public ActionBar getHostActionBar() {
        return getSupportActionBar();
    }

    @Override
    public void onBackPressed() {
        // popTop returns false when there is nothing to pop, and only then does the default back
        // handling run.
        if (!viewModel.getMenu().popTop()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Prompts for the PIN if needed each time the activity comes back from the stopped state.
        pinManager.promptIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // handlePushAction must run before processIntentExtras, so the push action is captured
        // before the extras go to tracking.
        handlePushAction();
        processIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // The sink is only registered when the posting dialog was shown.
        if (alertDialog != null) {
            authManager.setAnalyticsSink(null);
        }
        super.onDestroy();
    }

    @Override
    public Provider<DestinationStack> getDestinationStackProvider(String id) {
        return this::getSuppliedNavigator;
    }

    @Override
    public Provider<DestinationStack> getDestinationStackProvider() {
        return this::getActiveNavigator;
    }

    private void attachRootView(@Nullable SnackbarBuilder snackbar) {
        // Null emissions are ignored; otherwise the snackbar is shown on the binding's root view.
        if (snackbar != null) {
            snackbar.show(binding.getRoot());
        }
    }
}
