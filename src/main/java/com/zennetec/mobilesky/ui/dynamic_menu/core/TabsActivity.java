/*
 * Builds a bottom navigation bar from the tab state that DynamicMenuViewModel publishes and keeps
 * the bar and the model in step. renderTabs rebuilds the menu items, icons and labels whenever a
 * new state arrives. showTabFragment hands each current entry to FragmentNavigator, and
 * syncSelectedTab copies the model's selected index back onto the bar. The badge-count source and
 * the offline outbox's pending count both lead to updateBadges, which finds tabs by type and moves
 * counts onto the More tab when a tab of their own is absent. onCreate has to build the view model
 * before anything reads tabViewModel, and the activity also runs a do-not-disturb permission
 * prompt, push actions carried in the launch intent, and debug drawer buttons.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.google.android.gms.maps.OnMapsSdkInitializedCallback;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.ui.MobileUIRulesLifecycleObserver;
import com.zennetec.mobilesky.ui.ScreenStateReceiver;
import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserver;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.WebViewCachePrimer;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import app.analytics.consent.AppseePreferencesPresenter;
import app.content.PushNotificationsRepository;
import app.core2.OfflineModeManager;
import app.data2.NetworkListener;
import app.data2.SdkManager;
import app.data2.VirtualAgentManager;
import databinding.TabBarBinding;
import app.debugdrawer2.DebugTrace;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.destination.DestinationRouter;
import app.destination.SnackbarActionObserver;
import errors.ErrorConsumer;
import app.injection.FavoritesFragment;
import app.indoormap.ui.DynamicMenuHost;
import app.navigation4.Visibility;
import app.notification.AnalyticsTracker;
import app.theme.ThemeColors2;
import app.analytics.trace.TraceEventFactory;
import app.analytics.trace.TraceMetadataBundle;
import app.util.AccessibilityUtil;
import app.util.VideoPlaybackRegistry;
import app.util.ViewExtensionsKt;
import app.upload.CabrilloWebViewFragment;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import com.google.android.gms.maps.MapsInitializer;
import io.reactivex.Completable;
import timber.log.Timber;

/**
 * Hosts the bottom navigation tabs. Each tab has its own DestinationStack, which DynamicMenuViewModel
 * owns. The activity turns selection, reselection, back presses and badge counts into calls on
 * that model and on the stacks.
 */
public class TabsActivity extends DaggerAppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener,
        CabrilloWebViewFragment.HostActivity,
        DynamicMenuHost,
        OnMapsSdkInitializedCallback
{
    /**
     * Created in onCreate with this activity. It gets the first claim on activity results,
     * launches push actions and receives snackbar actions through bindingHelper.
     */
    private ActionManager actionManager;
    /**
     * Kept so that showDndOverrideDialog can see a dialog that is still showing and skip building
     * a second one.
     */
    private AlertDialog dndDialog;
    /**
     * Null until createViewModel runs in onCreate. The destination stack provider methods check
     * for that null, but most other methods assume the model exists.
     */
    private DynamicMenuViewModel tabViewModel;
    private TabBarBinding binding;
    /**
     * Set from pinManager.shouldLock() in onCreate. If it is true, the first onResume skips the
     * preferences screen and clears the flag, so later resumes show it again.
     */
    private boolean resumeSkipped;
    /**
     * Reassigned for each tab item in configureBottomNavigationLabels. Because inflate attaches to
     * the item view, it ends up holding the last item view.
     */
    private View badgeView;
    /**
     * Set only by configureBottomNavigationLabels. updateTabBadge reads it, so badges can only be
     * updated after renderTabs has run.
     */
    private BottomNavigationMenuView navigationMenuView;
    ViewModelProvider.Factory viewModelFactory;
    DestinationRouter analyticsLogger;
    PinManager pinManager;
    ThemedActivityHelper themedActivityHelper;
    AppPreferences dndPreferences;
    SdkManager sessionController;
    PushNotificationsRepository badgeCounts;
    OutboxManager offlineManager;
    OfflineModeManager offlineState;
    SnackbarActionObserver bindingHelper;
    WebViewCachePrimer screenHelper;
    Provider<VirtualAgentManager> networkMonitorProvider;
    SecurityPolicy securityPolicy;
    ThemeColors2 colorResolver;
    Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider;
    AppseePreferencesPresenter resumeHelper;
    private final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
    GeolocationInitializer geolocationInitializer;
    FragmentNavigator fragmentRouter;
    PerformanceTraceDispatcher userSession;
    NotificationManager notificationManager;
    AnalyticsTracker pushActionHandler;
    OfflineSnackbarLifecycleObserver offlineSnackbarObserver;
    MobileUIRulesLifecycleObserver uiRulesObserver;
    CacheManagementLifecycleObserver cacheManagementObserver;

    /**
     * Package-visible flag read by checkNotificationPolicy at the end of onCreate. While it is
     * false, the do-not-disturb check is skipped entirely.
     */
    boolean dndCheckPending;

    private final  int permissionRequestCode = 100;
    /**
     * Links the settings screen opened by openNotificationPolicySettings to its branch in
     * onActivityResult.
     */
    private final  int notificationPolicyRequestCode = 101;

    /**
     * Both count callbacks ignore the value passed in and recompute every badge from current
     * sources, because the More tab's badge can combine both counts.
     */
    private void onBadgeCountUpdated(Integer count) {
        updateBadges();
    }

    private void onUnreadCountChanged(Integer count) {
        updateBadges();
    }

    /**
     * Opens the trace screen for the current tab's record and does nothing when the model has no
     * record.
     */
    private void onTraceButtonClicked(View v) {
        DebugTrace trace = tabViewModel.getCurrentTabRecord();
        if (trace != null) {
            DebugDrawerTraceActivity.start(this, trace.getIndex());
        }
    }

    private void onHistoryButtonClicked(View v) {
        DebugDrawerHistoryActivity.start(this);
    }

    /**
     * Both dialog buttons mark the prompt as shown, so hasDndOverride is true on later checks.
     * Open Settings leaves saving the result to onActivityResult when the settings screen returns
     * with notificationPolicyRequestCode.
     */
    private void onOpenSettingsClicked(DialogInterface dialog, int which) {
        dndPreferences.setPromptForDndPermissionAlreadyShown();
        openNotificationPolicySettings();
        dialog.dismiss();
    }

    /**
     * Remind Later saves critical notifications as off straight away, along with the system's
     * current notifications-enabled state.
     */
    private void onRemindLaterClicked(DialogInterface dialog, int which) {
        dndPreferences.setPromptForDndPermissionAlreadyShown();
        tabViewModel.saveCriticalNotifications(false, notificationManager.areNotificationsEnabled());
        dialog.dismiss();
    }

    /**
     * Only FavoritesFragment instances count as tab content when showMoreMenu looks for a screen
     * to replace.
     */
    private static boolean isTabContentFragment(Fragment fragment) {
        return fragment instanceof FavoritesFragment;
    }

    private static void removeFragmentByTag(DestinationStack stack, Fragment fragment) {
        stack.removeEntry(fragment.getTag());
    }

    /**
     * Throws Exception so it can be passed as the action in selectDefaultTab's chain. When the
     * stack already holds more than one id, the first FavoritesFragment found is removed from the
     * stack by its tag before a fresh one is pushed.
     */
    private void showMoreMenu() throws Exception {
        DestinationStack stack = (DestinationStack) getDestinationStackProvider().get();
        // With one id or fewer, a new screen is simply pushed. With ids [a, b], the first
        // FavoritesFragment among the manager's fragments is removed from the stack by its tag,
        // and then the fresh screen is pushed.
        if (stack.getStackIds().size() > 1) {
            getSupportFragmentManager().getFragments().stream()
                    .filter(TabsActivity::isTabContentFragment)
                    .findFirst()
                    .ifPresent(f -> removeFragmentByTag(stack, f));
        }
        // A new FavoritesFragment screen is pushed in every case.
        stack.push(FavoritesFragment.createScreen());
    }

    private void showTabBar() {
        binding.bottomNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * Returns 0 when there is no outbox manager, or when its pending-count LiveData has no value
     * yet.
     */
    private int getOfflineBadgeCount() {
        if (offlineManager == null) {
            return 0;
        }

        Integer count =  offlineManager.getPendingCount().getValue();
        return count != null ? count : 0;
    }

    /**
     * Walks the bar's menu positions and compares each tab type without regard to case, stopping
     * at the first FAVORITES or "more" tab. For example, tabs [home, more, favorites] select index
     * 1 and schedule showMoreMenu. Positions past the end of the tab list have a null type and are
     * skipped.
     */
    public void selectDefaultTab() {
        List<Tab> tabs = tabViewModel.getTabs();
        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            String tabType = null;
            if (tabs.size() > i) {
                tabType = tabs.get(i).getTabType();
            }
            if (tabType != null) {
                // A favorites tab is only selected; no extra screen is pushed.
                if (tabType.equalsIgnoreCase(TabType.FAVORITES.name())) {
                    tabViewModel.selectTab(i);
                    break;
                } else if (tabType.equalsIgnoreCase("more")) {
                    tabViewModel.selectTab(i);
                    // showMoreMenu runs 500 ms later rather than inline. It reads getDestinationStackProvider(),
                    // which selectTab(i) changes. Errors are only logged, and completion does
                    // nothing.
                    Completable.complete()
                            .delay(500, TimeUnit.MILLISECONDS)
                            .doOnComplete(this::showMoreMenu)
                            .subscribe(
                                    () -> doNothing(),
                                    ErrorConsumer::accept
                            );
                    break;
                }
            }
        }
    }

    // Completion needs no further handling
    private static void doNothing() throws Exception {
    }

    public void applyTabModel(TabModel model) {
        tabViewModel.setTabModel(model);
    }

    @Override
    public Provider<DestinationStack> getDestinationStackProvider() {
        // Before the view model exists, this returns a provider whose get() yields null.
        // onBackPressed checks for that null.
        return tabViewModel == null ? () -> emptyTabNavigation() : tabViewModel.getDestinationStackProvider();
    }

    private static DestinationStack emptyTabNavigation() {
        return null;
    }

    @Override
    public Provider<DestinationStack> getDestinationStackProvider(String pageNameRaw) {
        // Same fallback as the no-argument overload, but otherwise the stack is chosen by the raw
        // page name.
        return tabViewModel == null
                ? (() -> emptyTabNavigationFallback())
                : tabViewModel.getDestinationStackProvider(pageNameRaw);
    }

    private static DestinationStack emptyTabNavigationFallback() {
        return null;
    }

    /**
     * Reads tabViewModel directly, so it is only usable after onCreate has built the model.
     */
    public LiveData<Boolean> getTabBarVisibility() {
        return tabViewModel.getNullStateLive();
    }

    private void observeDndPrompt() {
        // The dialog appears each time the state emits true. This observer is added only from the
        // prompt branch of checkNotificationPolicy.
        tabViewModel.getCriticalNotificationsState().observe(this, b -> onDndOverrideRequested(b));
    }

    private void observeBadgeCounts() {
        badgeCounts.getBadgeCountSource().observe(this, count -> onBadgeCountUpdated(count));
        // observeBadgeCounts runs on every renderTabs, registering its observers each time. The
        // pending outbox count is observed only if the app is online at that moment.
        if (offlineManager != null && !offlineState.isOffline()) {
            offlineManager.getPendingCount().observe(this, count -> onUnreadCountChanged(count));
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the top of the current tab's stack. Default back handling runs only when there is
        // no stack or popTop() reports that nothing was popped.
        DestinationStack stack = (DestinationStack) getDestinationStackProvider().get();
        if (stack == null || !stack.popTop()) super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fullscreen video results are identified by the tag extra and sent to the matching
        // SuperVideoView in contentContainer. The early return keeps them away from the DND branch
        // and actionManager.
        if (data != null && data.hasExtra("fullscreen_view_tag")) {
            String tag = data.getStringExtra("fullscreen_view_tag");
            View target = ViewExtensionsKt.findViewByTag(binding.contentContainer, tag);
            if (target instanceof SuperVideoView)
                ((SuperVideoView) target).setFullScreenResult(data);
            return;
        }

        // Result from the Notification Policy Access Settings
        if (requestCode == notificationPolicyRequestCode) {
            // Records whether access is granted now, whatever resultCode the settings screen
            // returned, then goes on to the action manager.
            tabViewModel.saveCriticalNotifications(notificationManager.isNotificationPolicyAccessGranted(), notificationManager.areNotificationsEnabled());
        }

        // super sees the result only when actionManager reports it unhandled.
        if (actionManager.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies before any views are inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // The launch trace is recorded only on a fresh start, not when the activity is recreated
        // with saved state.
        if (savedInstanceState == null) {
            TraceMetadataBundle traceBundle = TraceEventFactory.INSTANCE
                    .createAppLaunchToShimmerGoneTrace();
            userSession.recordTraceBundle(traceBundle);
        }
        // Read before the content is set, so the first onResume knows whether to skip the
        // preferences screen.
        resumeSkipped = pinManager.shouldLock();
        // Applied to the window before setContentView inflates the layout.
        securityPolicy.applyScreenProtection(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tab_bar);
        actionManager = new ActionManager(this);
        // Has to come before binding.setViewModel, observeTabs and the selection observer, which
        // all use tabViewModel.
        createViewModel();
        binding.setViewModel(tabViewModel);
        binding.setLifecycleOwner(this);
        observeTabs();
        registerNetworkCallback();
        installLayoutListener();
        // The current-selection LiveData controls whether the bar is shown or hidden, through
        // onTabBarVisibilityChanged.
        tabViewModel.getCurrentSelectionLive().observe(this, b -> onTabBarVisibilityChanged(b));

        // Appsee
        com.zennetec.sdk.analytics.AnalyticsTracker analyticsTracker = analyticsProvider.get();
        // The provider may yield null, and then all analytics setup is skipped. A null tab title
        // only skips the tab-opened event.
        if (analyticsTracker != null) {
            String title = tabViewModel.getCurrentTabTitle();
            if (title != null) analyticsTracker.onTabOpened(title);
            analyticsTracker.setVersionNumber("15.2.0");
            analyticsTracker.startAppsee();
        }

        // Observers
        bindingHelper.observeActions(this, actionManager, binding.snackbarContainer);
        screenHelper.observeHomepageLoading(this);

        // Geolocation
        if (savedInstanceState == null) {
            // Geolocation starts only on a fresh launch, not after the activity is recreated.
            geolocationInitializer.onResume();
        }

        // Debug Drawer
        binding.traceButton.setOnClickListener(this::onTraceButtonClicked);
        binding.historyButton.setOnClickListener(this::onHistoryButtonClicked);

        // Register Screen On/Off notification
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered here and unregistered in onDestroy; the two must stay paired.
        registerReceiver(screenStateReceiver, screenStateFilter);

        // Asks for the latest Maps renderer. onMapsSdkInitialized later logs which renderer was
        // actually given.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);

        // Same null check as onDestroy, so registration and unregistration happen together.
        if (sessionController != null) {
            sessionController.registerUploadObserver();
        }
        // Runs last because both of its branches call tabViewModel and notificationManager.
        checkNotificationPolicy();
    }

    public static void start(Context context) {
        Intent intent = createStartIntent(context);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate registered: the upload observer, network listener and screen
        // receiver. It also pauses any playing video.
        super.onDestroy();
        if (sessionController != null) {
            sessionController.unregisterUploadObserver();
        }
        clearNetworkListener();
        if (screenStateReceiver != null)
            unregisterReceiver(screenStateReceiver);
        VideoPlaybackRegistry.INSTANCE.pauseAllVideos();
    }

    /**
     * handlePushAction runs on every resume. It removes the extra first, so each intent's action
     * is launched at most once.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPermissionsOnResume();
        handlePushAction();
    }


    /**
     * If the prompt was already answered or access is already granted, the current state is saved
     * directly. Otherwise the activity observes the prompt state and asks the model to evaluate
     * it, passing the channel name and the system's notifications-enabled flag.
     */
    private void checkNotificationPolicy() {
        if (dndCheckPending) {
            if (hasDndOverride() || notificationManager.isNotificationPolicyAccessGranted()) {
                tabViewModel.saveCriticalNotifications(notificationManager.isNotificationPolicyAccessGranted(), notificationManager.areNotificationsEnabled());
            } else {
                observeDndPrompt();
                tabViewModel.requestTabUpdate(getString(R.string.push_app_mobile_channel_name),
                        notificationManager.areNotificationsEnabled());
            }
        }
    }

    /**
     * Shows the preferences screen on every resume except the first one after a PIN lock was due
     * at creation.
     */
    private void refreshPermissionsOnResume() {
        if (!resumeSkipped) {
            resumeHelper.showPreferences(this);
        } else {
            resumeSkipped = false;
        }
    }

    private void onDndOverrideRequested(Boolean b) {
        if (b) {
            showDndOverrideDialog();
        }
    }

    /**
     * Returns early while a dialog is showing, so repeated true emissions do not stack dialogs.
     * Because the dialog cannot be cancelled, the user has to pick a button.
     */
    private void showDndOverrideDialog() {
        if (dndDialog != null && dndDialog.isShowing()) {
            return;
        }

        dndDialog = new AlertDialog
                .Builder(this)
                .setTitle(R.string.dnd_override_perm_required_title)
                .setMessage(getString(R.string.dnd_override_perm_required_message, getString(R.string.app_name_short)))
                .setPositiveButton(R.string.dnd_override_perm_required_open_settings,
                        (dialog, which) -> onOpenSettingsClicked(dialog, which))
                .setNegativeButton(R.string.dnd_override_perm_required_remind_me_later,
                        (dialog, which) -> onRemindLaterClicked(dialog, which))
                .setCancelable(false)
                .create();
        dndDialog.show();
        // The negative button is recoloured after show(), once the dialog's buttons exist.
        dndDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(com.zennetec.nowchat.R.color.primary_color));
    }

    /**
     * True once either dialog button has been pressed, because both set the shown flag.
     */
    private boolean hasDndOverride() {
       return dndPreferences.isPromptForDndPermissionAlreadyShown();
    }

    private void openNotificationPolicySettings() {
        Bundle b = new Bundle();
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        // The request code brings the result back to onActivityResult, which saves the granted
        // state.
        ActivityCompat.startActivityForResult(this, intent, notificationPolicyRequestCode, b);
    }

    public static Intent createStartIntent(Context context) {
        return new Intent(context, TabsActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is passed on to geolocationInitializer; other codes get just the
        // default handling.
        if (requestCode == 123) {
            geolocationInitializer.onRequestPermissionsResult(requestCode);
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)  {
        return false;
    }

    private void installLayoutListener() {
        View root = getWindow().getDecorView().findViewById(android.R.id.content);
        // Runs on every global layout pass of the content view and sends the visible frame and
        // root height to the view model.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateKeyboardInset(root));
    }

    private void updateKeyboardInset(View root) {
        Rect visibleFrame = new Rect();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = root.getRootView().getHeight();
        // The view model receives the visible window frame and the full root view height.
        // Comparing them shows how much of the screen the keyboard covers.
        tabViewModel.onKeyboardVisibilityChanged(visibleFrame, screenHeight);
    }

    private void onTabBarVisibilityChanged(Visibility vis) {
        if (vis == Visibility.Visible) {
            // Showing the bar waits 100 ms on a Handler, while hiding it takes effect at once.
            new Handler().postDelayed(() -> showTabBar(), 100);
        } else {
            binding.bottomNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Each selection or reselection logs an OPEN_TAB event with the tab title as TAB_NAME and sets
     * the user identifier to that title.
     */
    private void trackTabOpened(MenuItem item) {
        com.zennetec.sdk.analytics.AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            String title = item.getTitle().toString();
            Map<String, Object> props = new HashMap<>();
            props.put(com.zennetec.sdk.analytics.AnalyticsTracker.PropertyKey.TAB_NAME.getKeyString(), title);
            analyticsTracker.addEvent(com.zennetec.sdk.analytics.AnalyticsTracker.EventName.OPEN_TAB.getEventString(), props);
            analyticsTracker.setUserIdentifier(title);
        }
    }

    @Override
    public void closeNavigation() {
        ((DestinationStack) getDestinationStackProvider().get()).popTop();
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        trackTabOpened(item);
        // The item id is the tab index, because renderTabs uses each index as both id and order.
        tabViewModel.reselectTab(item.getItemId());
    }

    @Override
    public ActionBar getHostActionBar() {
        return getSupportActionBar();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        trackTabOpened(item);
        tabViewModel.selectTab(item.getItemId());
        // Returning true lets the bar mark the item as selected.
        return true;
    }

    /**
     * A null state is ignored. The menu is cleared and rebuilt with each tab's index as its item
     * id and order, so ids can be used as tab indices elsewhere. Listeners are then attached
     * again, labels configured and badge observers registered.
     */
    private void renderTabs(ChartListUtils state) {
        if (state == null) {
            return;
        }

        themedActivityHelper.applyStatusBarColor(this);
        // An active color of -1 falls back to the theme primary inside applyTabColors. Unselected
        // tabs always use the tab_default color.
        applyTabColors(state.getActiveColor(), ContextCompat.getColor(this, R.color.tab_default));

        List<Tab> tabs = state.getTabs();
        Menu menu = binding.bottomNavigation.getMenu();
        menu.clear();

        for (int i = 0, size = tabs.size(); i < size; i++) {
            Tab tab = tabs.get(i);
            MenuItem item = menu.add(Menu.NONE, i, i, tab.getTitle());
            item.setIcon(createTabIcon(tab));
            // The accessibility description is the localized tab prefix followed by the title.
            // updateTabBadge later replaces it with a badge-aware text.
            MenuItemCompat.setContentDescription(item, getString(R.string.accessibility_tab) + " " + tab.getTitle());
        }
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        binding.bottomNavigation.setOnNavigationItemReselectedListener(this);
        configureBottomNavigationLabels();
        observeBadgeCounts();
    }

    private void configureBottomNavigationLabels() {
        // Depends on the material BottomNavigationView keeping its menu view as the first child.
        BottomNavigationMenuView menuView =
                (BottomNavigationMenuView) binding.bottomNavigation.getChildAt(0);
        this.navigationMenuView = menuView;

        for (int i = 0; i < menuView.getChildCount(); i++) {
            // container that holds the large (largeLabel) and compact (smallLabel) labels
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            View largeLabel = itemView.findViewById(com.zennetec.nowchat.R.id.navigation_bar_item_large_label_view);
            View smallLabel = itemView.findViewById(com.zennetec.nowchat.R.id.navigation_bar_item_small_label_view);

            // Adds the badge layout into each item view. Each badge starts invisible until
            // updateTabBadge shows it.
            badgeView = LayoutInflater.from(this).inflate(R.layout.notification_badge, itemView, true);
            View badge = navigationMenuView.getChildAt(i).findViewById(R.id.badge_text_view);
            badge.setVisibility(View.INVISIBLE);

            // Pad the first and last tab labels when the first tab's description is longer than 10 characters
            if (largeLabel instanceof TextView) {
                // Checks only the first item's content description. If it is longer than 10
                // characters (say 12), both the first and last items get 24 px of horizontal
                // padding; at 10 characters or fewer, every label has zero padding.
                if (i == 0 && navigationMenuView.getChildAt(0).getContentDescription().length() > 10
                        || (i == navigationMenuView.getChildCount() - 1 && navigationMenuView.getChildAt(0).getContentDescription().length() > 10)) {

                    largeLabel.setPadding(24, 0, 24, 0);
                } else {
                    largeLabel.setPadding(0, 0, 0, 0);
                }
                ((TextView) largeLabel).setEllipsize(TextUtils.TruncateAt.END);
            }
            // The compact label follows the same padding rule as the large label, so both look the
            // same whichever one is visible.
            if (smallLabel instanceof TextView) {
                if (i == 0 && navigationMenuView.getChildAt(0).getContentDescription().length() > 10
                        || (i == navigationMenuView.getChildCount() - 1 && navigationMenuView.getChildAt(0).getContentDescription().length() > 10)) {

                    smallLabel.setPadding(24, 0, 24, 0);
                } else {
                    smallLabel.setPadding(0, 0, 0, 0);
                }
                ((TextView) smallLabel).setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /**
     * Returns -1 when there is no tab state or when no tab type matches without regard to case.
     * The loop runs over menu positions and reads the tab at each one.
     */
    private int findTabIndex(String tabName) {
        ChartListUtils tabState = tabViewModel.getCurrentTabState();
        if (tabState == null) {
            return -1;
        }

        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            String tabType = tabState.getTabs().get(i).getTabType();
            if (tabType != null && tabType.equalsIgnoreCase(tabName)) {
                return i;
            }
        }

        return -1;
    }

    private void applyTabColors(int activeColor, int defaultColor) {
        // -1 means the state gave no active color, so the theme's primary color is used.
        activeColor = activeColor == -1 ? colorResolver.getPrimary() : activeColor;

        // A ColorStateList uses the first state set that matches. Unchecked and checked come
        // first, and the empty set at the end is the catch-all.
        ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_checked },  // not checked state
                        new int[] { android.R.attr.state_checked },   // checked state
                        new int[] { },                                // default state
                },
                new int[] {
                        defaultColor,
                        activeColor,
                        defaultColor,
                }
        );

        binding.bottomNavigation.setItemTextColor(colorStateList);
        binding.bottomNavigation.setItemIconTintList(colorStateList);
    }

    private StateListDrawable createTabIcon(Tab tab) {
        StateListDrawable drawable = new StateListDrawable();

        // Both resource names come from format strings filled with the tab's icon name, and are
        // then looked up as drawables in this package.
        String selectedIconName = getString(R.string.bottom_bar_selected_icon_name, tab.getIconName());
        String unselectedIconName = getString(R.string.bottom_bar_unselected_icon_name, tab.getIconName());
        int selectedId = getResources().getIdentifier(selectedIconName, "drawable", getPackageName());
        int unselectedId = getResources().getIdentifier(unselectedIconName, "drawable", getPackageName());

        // Use fallback icon if either of the resources are not found
        if (selectedId == 0 || unselectedId == 0) {
            selectedId = R.drawable.ic_misconfiguration_solid;
            unselectedId = R.drawable.ic_misconfiguration_outline;
        }
        Drawable selectedStateIcon = ContextCompat.getDrawable(getBaseContext(), selectedId);
        Drawable unselectedStateIcon = ContextCompat.getDrawable(getBaseContext(), unselectedId);
        drawable.addState(new int[] { android.R.attr.state_checked }, selectedStateIcon);
        drawable.addState(new int[] { -android.R.attr.state_checked }, unselectedStateIcon);
        // The empty state set is added last as a fallback for any other state.
        drawable.addState(new int[] {}, unselectedStateIcon);
        return drawable;
    }

    private void updateTabBadge(int tabIndex, int badgeCount, String contentDescription) {

        ChartListUtils tabState = tabViewModel.getCurrentTabState();
        // Indices outside the tab list, such as the -1 from findTabIndex, are ignored. Tabs with a
        // null type are skipped as well.
        if (tabIndex < 0 || tabIndex >= tabState.getTabs().size()) {
            return;
        }

        Tab tab = tabState.getTabs().get(tabIndex);
        final String tabName = tab.getTabType();
        if (tabName == null) return;

        View tabView = navigationMenuView.getChildAt(tabIndex);
        TextView text = tabView.findViewById(R.id.badge_text_view);
        MenuItem tabModel = binding.bottomNavigation.getMenu().getItem(tabIndex);

        // The badge is shown only for a positive count; 0 hides it.
        text.setVisibility(badgeCount > 0 ? View.VISIBLE : View.INVISIBLE);

        // Only the More, Notifications and Settings tabs show a badge number
        if (tabName.equalsIgnoreCase("more")
                || tabName.equalsIgnoreCase(TabType.NOTIFICATIONS.name())
                || tabName.equalsIgnoreCase(TabType.SETTINGS.name())) {

            // Counts above 99 are shown as "99+"
            text.setText(badgeCount > 99 ? "99+" : String.valueOf(badgeCount));
        } else {
            text.setText(null);
        }
        MenuItemCompat.setContentDescription(tabModel, contentDescription);
        // The count is spoken through the menu item's content description, and the item view
        // itself is kept out of accessibility.
        tabView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void observeTabs() {
        // Three observers work together: the tab state rebuilds the bar, the current entry swaps
        // the fragment, and the index keeps the selected item in sync.
        tabViewModel.getTabStateLive().observe(this, tabState -> renderTabs(tabState));
        tabViewModel.getCurrentEntryLive().observe(this, entry -> showTabFragment(entry));
        tabViewModel.getTabIndexSource().observe(this, this::syncSelectedTab);
    }

    private void showTabFragment(DestinationEntry entry) {
        // FragmentNavigator gets the entry, this activity, all tab ids and tab_container as the
        // target.
        fragmentRouter.navigate(entry, this, tabViewModel.getTabIds(), R.id.tab_container);
    }

    private void syncSelectedTab(Integer index) {
        // The comparison stops a loop. setSelectedItemId calls onNavigationItemSelected, which
        // calls selectTab, which would emit the same index again.
        if (binding.bottomNavigation.getSelectedItemId() != index) {
            binding.bottomNavigation.setSelectedItemId(index);
        }
    }

    private void createViewModel() {
        // Scoped to this activity, so the same model survives configuration changes.
        tabViewModel = new ViewModelProvider(this, viewModelFactory).get(DynamicMenuViewModel.class);
    }

    private void registerNetworkCallback() {
        // The provider may yield null, and then no listener is set.
        VirtualAgentManager vam = networkMonitorProvider.get();
        if (vam == null) {
            return;
        }
        vam.setListener(new NetworkListener() {
            @Override
            public void onNetworkConnected(Timer workTimer) {
                // Connecting again dismisses the offline snackbar; losing the connection shows it
                // for the activity passed in.
                offlineSnackbarObserver.getSnackbarBuilder()
                        .dismiss();
            }


            @Override
            public void onNetworkDisconnected(Timer workTimer,
                                              AppCompatActivity activity) {
                offlineSnackbarObserver.showOfflineSnackbar(activity);
            }
        });
    }

    private ActionModelAction getPushAction() {
        Bundle bundle = getIntent().getExtras();

        // Returns null when the intent has no extras or no parcelable under the push action key.
        if (bundle == null)
            return null;

        ActionModelAction actionModelAction = bundle.getParcelable("push_action_extra");
        return actionModelAction;
    }

    private void clearNetworkListener() {
        VirtualAgentManager vam = networkMonitorProvider.get();
        if (vam == null) {
            return;
        }
        vam.setListener(null);
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer rendererVersion) {
        switch(rendererVersion) {
            case LATEST:
                Timber.d("The latest version of the renderer is used.");
                break;
            case LEGACY:
                Timber.d("The legacy version of the renderer is used.");
                break;
            default:
                break;
        }
    }

    private void handlePushAction() {
        ActionModelAction actionModelAction = getPushAction();

        // Removed before the checks, so an incomplete action is dropped as well and is not tried
        // again on the next resume.
        getIntent().removeExtra("push_action_extra");

        // An action needs both a push notification and an action model; otherwise nothing happens.
        if (actionModelAction == null || actionModelAction.getPushNotification() == null || actionModelAction.getActionModel() == null) {
            return;
        }
        // Tracks the action, cancels the posted notification by its id and then launches the
        // action model with no extra arguments.
        pushActionHandler.trackNotificationAction(actionModelAction, true);
        notificationManager.cancel(actionModelAction.getPushNotification().getNotificationId(), 0);
        actionManager.launchAction(actionModelAction.getActionModel(), null, null, null);
    }

    private void updateBadges() {
        int contentCount = badgeCounts.getBadgeCount();
        int notificationsTabIndex = findTabIndex(TabType.NOTIFICATIONS.name());
        // The offline count is forced to 0 while the app is offline, whatever the outbox holds.
        int offlineCount = offlineState.isOffline() ? 0 : getOfflineBadgeCount();
        int settingsTabIndex = findTabIndex(TabType.SETTINGS.name());
        int moreTabIndex = findTabIndex("more");

        if (moreTabIndex >= 0) {
            // Aggregate badge counts for notifications and settings to more tab if
            // one or both of the latter two tabs is missing. Use current counts of
            // notifications and offline items and add counts together if they do
            // not have tabs.
            int currentCount = notificationsTabIndex < 0 ? contentCount : 0;
            currentCount += settingsTabIndex < 0 ? offlineCount : 0;

            // Update more tab badge counts
            String moreTabName = getString(R.string.tab_title_more);
            String accessibilityName = currentCount > 0
                    ? moreTabName + " " + getResources().getQuantityString(R.plurals.item_count, currentCount, currentCount)
                    : moreTabName;

            updateTabBadge(moreTabIndex,
                    currentCount,
                    accessibilityName);
        }

        // Each tab that is present shows its own count, with a plural-aware accessibility text
        // added only when the count is positive.
        if (notificationsTabIndex >= 0) {
            // Update notification badge counts
            String notificationsTabName = getString(R.string.tab_notifications);
            String accessibilityName = contentCount > 0
                    ? notificationsTabName + " " + getResources().getQuantityString(R.plurals.notifications_count, contentCount, contentCount)
                    : notificationsTabName;

            updateTabBadge(notificationsTabIndex,
                    contentCount,
                    accessibilityName);
        }

        if (settingsTabIndex >= 0) {
            // Update settings badge counts
            String settingsTabName = getString(R.string.tab_settings);
            String accessibilityName;
            accessibilityName = offlineCount > 0
                    ? settingsTabName + " " + getResources().getQuantityString(R.plurals.item_count, offlineCount, offlineCount)
                    : settingsTabName;

            updateTabBadge(settingsTabIndex,
                    offlineCount,
                    accessibilityName);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back from being stopped, so returning to the app can ask
        // for the PIN again.
        pinManager.promptIfNeeded();
    }
}
