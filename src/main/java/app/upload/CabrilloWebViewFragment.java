/*
 * Shows a web page in an authenticated WebView and connects it, through the bridge and the plugin
 * callback interfaces this class implements, to native features. Those features are the toolbar
 * title and buttons, bottom buttons, messages, modals, barcode scanning, camera capture,
 * attachment upload and file download. Launch options travel in the argument bundle and are read
 * back by small getters with defaults. A view model obtained in onAttach holds the file chooser
 * flag, the favorite state and the upload target, and its LiveData drive the favorite menu item.
 * The lifecycle runs in this order: onAttach captures the soft input mode, onCreateView builds the
 * toolbar and observers, onViewCreated loads or restores the page, and onDestroy disposes
 * subscriptions, destroys the WebView and compares cookies.
 */
package app.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.document.FavoriteTitleBottomSheet;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.cabrillo.AttachmentCabrilloPlugin;
import com.zennetec.cabrillo.CabrilloBridge;
import com.zennetec.cabrillo.CabrilloButton;
import com.zennetec.cabrillo.CabrilloButtonIcons;
import com.zennetec.cabrillo.CabrilloButtonView;
import com.zennetec.cabrillo.CabrilloHomeButtonGenerator;
import com.zennetec.cabrillo.CabrilloWebViewClient;
import com.zennetec.cabrillo.CameraCabrilloPlugin;
import com.zennetec.cabrillo.FlowControlCabrilloPlugin;
import com.zennetec.cabrillo.MessageCabrilloPlugin;
import com.zennetec.cabrillo.ModalCabrilloPlugin;
import com.zennetec.cabrillo.NavigationCabrilloPlugin;
import com.zennetec.cabrillo.ViewLayoutCabrilloPlugin;
import com.zennetec.mobilesky.ui.ModalWebViewActivity;
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.mobilesky.utils.CookieUtils;
import com.zennetec.mobilesky.utils.FileUtils;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.PerformanceTimer;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.links.EmailSender;

import app.util.AnalyticsLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import databinding.FragmentCabrilloBinding;

import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;

import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.storage.FileStore;

import app.analytics.trace.TraceEvent;
import app.analytics.trace.TraceEventFactory;

import app.data2.MetricRecorder;
import app.data2.RestClient;
import app.data2.SdkManager;
import app.theme.ThemeColors;
import permission.PermissionController;

import app.core2.OfflineModeManager;

import app.util.DrawableUtil;

import app.destination.DestinationHelper;

import app.indoormap.ui.DynamicMenuHost;

import app.rest.RestCallback;

import consent.ConsentCallback;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import timber.log.Timber;

/**
 * The page-facing callbacks arrive from the bridge, the WebView client and the chrome client, and
 * most of them end in view, action bar or view model changes made here.
 */
public class CabrilloWebViewFragment extends BaseAttachmentFragment
        implements ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback, AttachmentCabrilloPlugin.AttachmentCabrilloCallback,
        CabrilloWebViewClient.WebviewViewController, ModalCabrilloPlugin.ModalCabrilloCallback,
        NavigationCabrilloPlugin.NavigationCabrilloCallback,
        MessageCabrilloPlugin.MessageCabrilloCallback, FlowControlCabrilloPlugin.FlowControlCabrilloCallback,
        CabrilloWebViewClient.InvalidAuthHandler,
        CabrilloWebViewClient.BackButtonVisibilityHandler, DownloadListener, WebViewChromeClient.WebChromeListener,
        CameraCabrilloPlugin.CameraCabrilloCallback, FavoriteTitleBottomSheet.FavoriteTitleListener, FileAddCallback,
        ConsentCallback {

    /**
     * Only an activity implementing this gets action bar changes; getActionBarIfVisible and
     * setHomeAsUpFromButton return early for any other host.
     */
    public interface HostActivity {
        void closeNavigation();
        ActionBar getHostActionBar();
    }

    /**
     * Told when the page ends a flow through handleFlowEnded; with no listener set the event is
     * dropped.
     */
    public interface FlowListener {
        void onFlowEnded(CabrilloWebViewFragment webViewFragment, String flowId, boolean success);
    }

    /**
     * The first non-null URL passed to isFavoritePageFinish, kept for the fragment's life, so the
     * favorite item is shown only while that page is current.
     */
    private String initialPageUrl;

    /**
     * None of these collaborators is assigned in this class, yet viewModelFactory is read in
     * onAttach and barcodeConfig in onCreateView, so they must hold values before the fragment
     * attaches.
     */
    CabrilloWebViewClient webViewClient;
    AnalyticsLogger logger;
    FileStore fileStore;
    CabrilloBridge cabrilloBridge;
    SdkManager session;
    CabrilloHomeButtonGenerator homeButtonGenerator;
    CabrilloButtonIcons buttonIcons;
    PermissionController permissionController;
    /**
     * Receives the page URL and the elapsed "webviewLoad" time in hideProgressBar.
     */
    MetricRecorder pageLoadTimer;
    File downloadDir;
    /**
     * setupWebView records a LoadWebView trace bundle on a fresh load; hideProgressBar completes
     * either OpenApplet or LoadWebView depending on the template flag.
     */
    PerformanceTraceDispatcher analyticsTracker;
    EmailSender deviceHelper;
    CookieManager cookieManager;
    /**
     * Turns a resolved external link into navigation on the host's destination stack in
     * onExternalUrlResolved.
     */
    LinkResultMapper downloadHandler;
    /**
     * Theme colors used for the binding theme, the bottom button accent and the barcode scanner's
     * colors.
     */
    ThemeColors barcodeConfig;
    FlowListener flowListener;
    ViewModelProvider.Factory viewModelFactory;
    Provider<AnalyticsTracker> analyticsProvider;
    DeepLinkResolver sessionHelper;
    UrlLinkHandler urlResolver;
    /**
     * Set in onAttach and returned by createViewModel, so any method that runs before onAttach
     * would see null.
     */
    private DocumentViewModel viewModel;

    /**
     * Checked in setScreenIsFavorite; while offline the favorite item is disabled and drawn gray.
     */
    protected OfflineModeManager networkState;

    private FragmentCabrilloBinding binding;
    private MenuItem favoriteMenuItem;
    /**
     * Window soft input mode captured in onAttach before onCreate switches it to ADJUST_RESIZE;
     * restored when the fragment becomes hidden and in onDetach.
     */
    private int originalSoftInputMode;
    /**
     * Origin and callback of the latest geolocation request; answered when the permission result
     * with request code 999 arrives.
     */
    private String geolocationOrigin;
    private GeolocationPermissions.Callback geolocationCallback;
    /**
     * Starts true; showSpinner clears it and hideSpinner sets it. hideProgressBar only hides the
     * bar and overlay while it is true, so a spinner stays up until hideSpinner runs.
     */
    private boolean spinnerHidden = true;
    /**
     * True while the current page URL equals initialPageUrl; combined with the favorite argument
     * in updateFavoriteMenuItem.
     */
    private boolean isFavorite = false;

    /**
     * Shared badge style for badged navigation items; createOptionsMenuItems sets its corner and
     * text color each time it is used.
     */
    private final BadgeStyle cartBadge =
        new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.cabrillo_cart_badge, -1, -1);

    /**
     * Holds the Rx subscriptions from loadExternalUrl and authInvalidCallback; disposed in
     * onDestroy so their results no longer reach this fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Latest buttons from the page. The button at index i gets menu id 100 + i, and
     * onOptionsItemSelected maps the id back by subtracting 100.
     */
    private final List<CabrilloButton> navigationButtons = new ArrayList<>();

    /**
     * Up arrow enabled; no document, not from a URL template, not embedded, not a favorite, no
     * favorite id or document context.
     */
    public static CabrilloWebViewFragment newInstance(UrlModel urlModel, String title) {
        return createWithOptions(urlModel, title, null, true, false, false, false, null, null);
    }

    /**
     * Each parameter goes into the argument bundle under its own key. The getters read them back
     * with defaults, so an absent up-enabled flag counts as true and absent booleans otherwise as
     * false.
     */
    public static CabrilloWebViewFragment createWithOptions(
                                UrlModel urlModel, String title, String document,
                                boolean shouldDisplayUpAsEnabled,
                                boolean isLaunchedFromUrlTemplate, boolean isEmbedded,
                                boolean isFavorite, String favoriteId,
                                String documentContext) {
        CabrilloWebViewFragment fragment = new CabrilloWebViewFragment();
        Bundle args = new Bundle();
        args.putString("extra_title", title);
        args.putString("extra_document", document);
        args.putParcelable("extra_url_model", urlModel);
        args.putBoolean("extra_should_display_up_as_enabled", shouldDisplayUpAsEnabled);
        args.putBoolean("extra_is_launched_from_url_template", isLaunchedFromUrlTemplate);
        args.putBoolean("extra_is_embedded", isEmbedded);
        args.putBoolean("extra_is_favorite", isFavorite);
        args.putString("extra_favorite_id", favoriteId);
        args.putString("extra_document_context", documentContext);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the up icon and the dismiss callback string to the bundle that createWithOptions has
     * just set. provideDismissModalCabrilloCallbackString and getUpIconRes read them back.
     */
    public static CabrilloWebViewFragment createWithUpIcon(
        UrlModel urlModel,
        String title,
        String dismissModalCabrilloCallback,
        int upIconRes) {

        CabrilloWebViewFragment fragment =
            createWithOptions(urlModel, title, null, true, false, false, false, null, null);

        final Bundle arguments = fragment.getArguments();

        if (arguments != null) {
            arguments.putInt("extra_up_icon", upIconRes);
            arguments.putString("extra_dismiss_cabrillo_callback", dismissModalCabrilloCallback);
        }

        return fragment;
    }

    /**
     * Holds only the title, URL model and up-enabled flag. A fragment later given this bundle
     * reads the embedded, favorite and template flags through their getters, so they come out
     * false.
     */
    public static StaticDestinationScreen createStaticScreen(UrlModel model, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putParcelable("extra_url_model", model);
        bundle.putBoolean("extra_should_display_up_as_enabled", true);

        StaticDestinationScreen.StaticScreenType screenType = StaticDestinationScreen.StaticScreenType.CABRILLO_WEBVIEW;
        return DestinationScreen.create(screenType, bundle);
    }

    /**
     * The bundle is used as given; missing keys fall back to the getters' defaults.
     */
    public static Fragment newInstanceFromBundle(Bundle bundle) {
        Fragment fragment = new CabrilloWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hook the attachment base class calls to get the upload URL for a file; built from the view
     * model fields that addFile stored.
     */
    @Override
    protected UrlModel buildUrlModel(String filePath) {
        return buildAttachmentModel(filePath);
    }

    /**
     * The three strings are stored in the view model and later become query parameters in
     * buildAttachmentModel: type as table_name, filename as table_sys_id and data as
     * encryption_context. The storage host is then cleared.
     */
    @Override
    public void addFile(String type, String filename, String data) {
        viewModel.setPageTitle(type);
        viewModel.setPageUrl(filename);
        viewModel.setUploadPath(data);
        viewModel.storage.clearHost();
    }

    /**
     * Used by WebViewChromeClient to open image or video capture.
     * @param filePathCallback FilePathCallback
     * @param fileChooserParams FileChooserParams.
     * @return true if handled.
     */
    @Override
    public boolean chooseFiles(
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is kept in the view model so the capture result can be delivered later; the
        // storage host is pointed at this fragment so that result comes back here.
        viewModel.setFileChooserCallback(filePathCallback);
        createViewModel().storage.setHost(this);

        if (fileChooserParams.isCaptureEnabled()) {
            for (String mimeType : fileChooserParams.getAcceptTypes()) {
                if (mimeType.contains("image")) {
                    // image capture
                    createViewModel().storage.runAction(102);
                    return true;
                } else if (mimeType.contains("video")) {
                    // video capture
                    createViewModel().storage.runAction(103);
                    return true;
                }
            }
        }

        // With no capture requested, or no matching type, the listener and the kept callback are
        // dropped again and the chooser is answered with no files.
        createViewModel().storage.clearHost();
        viewModel.setFileChooserCallback(null);
        // Returning true claims the chooser request, so the callback must still be answered; null
        // here means no file was chosen.
        filePathCallback.onReceiveValue(null);
        return true;
    }

    /**
     * WebView history is tried first. The activity's back handling runs only when no history step
     * was taken, the fragment's state is not yet saved and it is still added.
     */
    @Override
    public void goBack() {
        if (!onBackPressed() && !isStateSaved() && isAdded()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void presentModal(ModalCabrilloPlugin.ModalParameters modalParameters, String callback) {
        ModalWebViewActivity.launch(this, modalParameters, callback);
    }

    /**
     * Works only when hosted by ModalWebViewActivity: that activity finishes with RESULT_OK and
     * the given intent. In any other host the call is logged and ignored.
     */
    @Override
    public void dismissModal(Intent resultIntent) {
        if (!(requireActivity() instanceof ModalWebViewActivity)) {
            Timber.v("Attempting to dismiss a model but not currently in ModelWebViewActivity!");
            return;
        }

        requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        requireActivity().finish();
    }

    public void dismissCabrilloModal() {
        cabrilloBridge.dismissModal();
    }

    /**
     * Reads the toolbar text, which holds either the argument title set in setupToolbar or a later
     * title from onSetTitle.
     */
    @Override
    public String getTitle() {
        return binding.toolbarLayout.title.getText().toString();
    }

    @Override
    public void onSetTitle(String title) {
        binding.toolbarLayout.title.setText(title);
    }

    /**
     * The list is replaced rather than merged. Invalidating the options menu makes
     * onCreateOptionsMenu rebuild every item from it.
     */
    @Override
    public void onSetNavigationButtons(List<CabrilloButton> buttons) {
        navigationButtons.clear();
        navigationButtons.addAll(buttons);

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Without a context nothing happens. Otherwise the bar is rebuilt from scratch each time: an
     * empty list hides it, and each button is added with the same weight of 1 and clicks run
     * through the bridge.
     */
    @Override
    public void onSetBottomButtons(List<CabrilloButton> buttons) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        binding.bottomButtons.removeAllViews();

        final LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;

        if (buttons.size() == 0) {
            binding.bottomButtons.setVisibility(View.GONE);
        } else {
            binding.bottomButtons.setVisibility(View.VISIBLE);
            for (CabrilloButton button : buttons) {
                View twButton = CabrilloButtonView.create(context, button, barcodeConfig.getAccentColor());
                twButton.setOnClickListener(view -> onBottomButtonClick(button, view));
                binding.bottomButtons.addView(twButton, params);
            }
        }
    }

    @Override
    public String getAnalyticsName() {
        return AnalyticsTracker.ScreenType.BROWSER.getScreenValue();
    }

    /**
     * Only the success and error styles produce a message; any other style is just logged.
     */
    @Override
    public void onShowMessage(MessageCabrilloPlugin.CabrilloMessageStyle messageStyle, String messageText) {
        switch (messageStyle) {
            case SUCCESS_MESSAGE_STYLE:
                showSuccessMessage(messageText, null);
                break;
            case ERROR_MESSAGE_STYLE:
                showErrorMessage(messageText);
                break;
            default:
                Timber.e("only success and error cabrillo messages are supported right now");
                break;
        }
    }

    /**
     * Request code 999 is answered through the stored geolocation callback using the current
     * permission state, not grantResults. Passing false as the third argument means the WebView
     * does not remember the answer. Other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 999) {
            if (geolocationCallback == null) {
                Timber.e("GeolocationPermissionsCallback is null, cannot invoke callback");
                return;
            }
            if (permissionController.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS)) {
                geolocationCallback.invoke(geolocationOrigin, true, false);
            } else {
                geolocationCallback.invoke(geolocationOrigin, false, false);
            }
        } else {
            super.onRequestPermissionsResult(requestCode,
                    permissions,
                    grantResults);
        }
    }

    /**
     * Builds a relative URL with no scheme. For sys_id "abc" it is "sys_attachment.do?sys_id=abc".
     * A download progress dialog is shown before the view model fetches it.
     */
    @Override
    public void viewFile(String sys_id) {
        String url = new Uri.Builder()
                .scheme(null)
                .encodedPath("sys_attachment.do")
                .appendQueryParameter("sys_id", sys_id)
                .build()
                .toString();
        showProgressDialog(TransferKind.DOWNLOAD, "");
        viewModel.downloadAttachment(url);
    }

    /**
     * Reuses the inherited result intent or creates one, adds the attachment id as
     * SERVER_RESPONSE, and reports it to the bridge under request code 9583 with RESULT_OK.
     */
    @Override
    protected void onAttachmentUploaded(String attachmentId) {
        final Intent resultIntentNonNull = resultIntent != null ? resultIntent : new Intent();
        resultIntent = resultIntentNonNull;
        resultIntentNonNull.putExtra("SERVER_RESPONSE", attachmentId);
        cabrilloBridge.handleOnActivityResult(9583, Activity.RESULT_OK, resultIntent);
    }

    /**
     * Reports the same request code 9583 as canceled; the intent passed may still be null if no
     * upload ever succeeded.
     */
    @Override
    protected void onUploadFailed() {
        cabrilloBridge.handleOnActivityResult(9583, Activity.RESULT_CANCELED, resultIntent);
    }

    /**
     * Returns the instance obtained in onAttach; nothing new is created here.
     */
    @Override
    public UploadViewModel createViewModel() {
        return viewModel;
    }

    /**
     * ADJUST_RESIZE makes the window shrink above the keyboard so page inputs stay visible. The
     * previous mode was already captured in onAttach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_cabrillo, container, false);

        // The theme is bound before setupToolbar and the observers run, so views that use it are
        // styled from the first frame.
        binding.setTheme(barcodeConfig);

        setupToolbar();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Embedded fragments contribute no menu items.
        setHasOptionsMenu(!isEmbedded());

        super.onViewCreated(view, savedInstanceState);

        // A fresh start loads the URL argument. After recreation the WebView is set up without
        // loading, and its saved back/forward list is restored instead.
        if (savedInstanceState == null) {
            setupWebView(true);
        } else {
            setupWebView(false);
            binding.webView.restoreState(savedInstanceState);
        }

        // If the back button is not shown now, the client's visited-history updates are enabled
        // instead.
        if (shouldShowBackButton()) {
            showBackButton();
        } else {
            webViewClient.setDoUpdateVisitedHistoryEnabled(true);
        }
        // The title is quoted only when present. A title Orders gives the identifier Web "Orders";
        // an empty title gives just Web.
        String userTitle = binding.toolbarLayout.title.getText().toString();
        if (!TextUtils.isEmpty(userTitle)) {
            userTitle = " \"" + userTitle + "\"";
        }
        AnalyticsTracker appseeTracker = analyticsProvider.get();
        if (appseeTracker != null) {
            appseeTracker.setUserIdentifier("Web" + userTitle);
        }
    }

    @Override
    public void webviewClientShowBackButton() {
        showBackButton();
    }

    @Override
    public void webviewClientHideBackButton() {
        hideBackButton();
    }

    /**
     * True when the page supplied a replacement back button or the WebView has history to go back
     * to.
     */
    public boolean hasBackAction() {
        return findBackButton() != null || binding.webView.canGoBack();
    }

    /**
     * Reports the file chooser flag, which the cabrillo show and hide calls keep in step with the
     * up arrow.
     */
    @Override
    public boolean isBackButtonHidden() {
        return viewModel.isFileChooserOpen();
    }

    /**
     * No-op when embedded or when the host is not a HostActivity, because getActionBarIfVisible
     * then returns null.
     */
    public void showBackButton() {
        final ActionBar actionBar = getActionBarIfVisible();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideBackButton() {
        final ActionBar actionBar = getActionBarIfVisible();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void resetBackButtonState() {
        viewModel.setFileChooserOpen(false);
    }

    /**
     * The flag is set only when an action bar was found. While it is set, shouldShowBackButton
     * returns false and createOptionsMenuItems leaves the home indicator alone.
     */
    @Override
    public void cabrilloHideBackButton() {
        final ActionBar actionBar = getActionBarIfVisible();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            viewModel.setFileChooserOpen(true);
        }
    }

    @Override
    public void cabrilloShowBackButton() {
        final ActionBar actionBar = getActionBarIfVisible();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            viewModel.setFileChooserOpen(false);
        }
    }

    /**
     * The menu is rebuilt on every invalidation, so earlier favorite observers are removed first;
     * otherwise each rebuild would add another observer calling setScreenIsFavorite.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        createOptionsMenuItems(menu);

        viewModel.getFavoriteLiveData().removeObservers(getViewLifecycleOwner());
        viewModel.getFavoriteLiveData().observe(getViewLifecycleOwner(), isFavorite -> setScreenIsFavorite(isFavorite));
    }

    /**
     * Home with no back action closes the host's navigation but leaves handled false, so the base
     * class still sees the click. Button ids run from 100 to 100 + n - 1: with 3 buttons, id 101
     * runs the button at index 1. Replacement back buttons get no menu item but still take up
     * their index.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        boolean isHome = item.getItemId() == android.R.id.home;
        if (item.getItemId() == R.id.favorite) {
            toggleFavorite();
            handled = true;
        } else {
            if (isHome) {
                if (hasBackAction()) {
                    handleBackPressed();
                    handled = true;
                } else if (getActivity() instanceof HostActivity) {
                    ((HostActivity) getActivity()).closeNavigation();
                }
            }

            boolean isButton =
                    item.getItemId() >= 100 && item.getItemId() < navigationButtons.size() + 100;

            if (isButton) {
                CabrilloButton button = navigationButtons.get(item.getItemId() - 100);
                cabrilloBridge.executeButton(button);
                handled = true;
            }
        }

        return handled || super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when the resolver reports the URL as not external, and false when it reports it
     * as external.
     */
    @Override
    public boolean shouldLoadRequestExternal(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        return !urlResolver.isExternalUrl(url);
    }

    /**
     * Resets the bar to 0 and shows it; the overlay follows the flag. Unlike showSpinner, it
     * leaves spinnerHidden and the touch listener unchanged.
     */
    @Override
    public void showProgressBar(boolean showProgress) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(0);
        binding.loadingOverlay.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * The touch listener returns true for every event, so the page cannot be touched while the
     * spinner is up; hideSpinner puts back a pass-through listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showSpinner(boolean keyboardVisible) {
        spinnerHidden = false;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.loadingOverlay.setVisibility(keyboardVisible ? View.VISIBLE : View.GONE);

        binding.webView.setOnTouchListener((v, event) -> {
            return consumeTouchEvent(v, event);
        });
    }

    /**
     * The "webviewLoad" timer is started only on a fresh load in setupWebView, so a null elapsed
     * time records nothing. The trace completed depends on whether the page was launched from a
     * URL template.
     */
    @Override
    public void hideProgressBar() {
        Long elapsedTime = PerformanceTimer.stopTimer("webviewLoad");

        if (elapsedTime != null) {
            String url = getUrlModelArg() == null ? "" : getUrlModelArg().getFullUrl();
            pageLoadTimer.record(url, elapsedTime);
        }

        if (isLaunchedFromUrlTemplate()) {
            analyticsTracker.completeTrace(
                TraceEvent.OpenApplet.INSTANCE
            );
        } else {
            analyticsTracker.completeTrace(
                TraceEvent.LoadWebView.INSTANCE
            );
        }

        // Skipped while a spinner from showSpinner is active, so page load completion does not
        // remove it; the favorite item is refreshed only on this path.
        if (spinnerHidden) {
            binding.progressBar.setVisibility(View.GONE);
            binding.loadingOverlay.setVisibility(View.GONE);
            spinnerHidden = true;
            updateFavoriteMenuItem();
        }
    }

    /**
     * The listener now returns false, so touches reach the WebView again.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void hideSpinner() {
        spinnerHidden = true;
        binding.progressBar.setVisibility(View.GONE);
        binding.loadingOverlay.setVisibility(View.GONE);

        binding.webView.setOnTouchListener((view, motionEvent) ->{
            return passTouchEvent(view, motionEvent);
        });
    }

    public void setFavoriteDescription(int descriptionResId) {
        final String descriptionString = getString(descriptionResId);

        if (favoriteMenuItem != null) {
            MenuItemCompat.setContentDescription(favoriteMenuItem, descriptionString);
        }
    }

    /**
     * URLs the resolver reports as external are loaded in this WebView with authentication; all
     * others go to loadExternalUrl for resolution.
     */
    @Override
    public void goTo(String urlOrPath) {
        if (urlResolver.isExternalUrl(urlOrPath)) {
            loadUrl(urlOrPath);
        } else {
            loadExternalUrl(urlOrPath);
        }
    }

    /**
     * The path argument is not used; the bridge initializes whatever page is loaded.
     */
    @Override
    public void initializePage(String urlOrPath) {
        cabrilloBridge.initializePage();
    }

    /**
     * The scan result returns under request code 998. onActivityResult sends it to the bridge
     * unless 998 is one of the attachment option ids.
     */
    @Override
    public void launchBarcodeScanner() {
        BarcodeActivity.Theme theme = new BarcodeActivity.Theme(
                barcodeConfig.getPrimaryColor(),
                requireActivity().getColor(R.color.text_white),
                barcodeConfig.getAccentColor(),
                requireActivity().getColor(R.color.text_white));

        BarcodeActivity.startForResult(this,
                998,
                "barcode",
                theme,
                true,
                true);
    }

    /**
     * Resolution runs on the computation scheduler and the result is handled on the main thread.
     * Errors are only logged, and the subscription is kept so onDestroy can dispose it.
     */
    @Override
    public void loadExternalUrl(String url) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        disposables.add(
            urlResolver.openUrl(context, url)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    result -> onExternalUrlResolved(url, result),
                    Timber::e
                )
        );
    }

    /**
     * Codes that match an attachment option id belong to the base class's upload flow. Every other
     * code, such as the barcode scan, goes to the bridge.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (getAcceptedOptionIds().contains(requestCode)) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            cabrilloBridge.handleOnActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Only the title is used; the id argument is ignored.
     */
    @Override
    public void onTitleSaved(String title, String id) {
        viewModel.addScreenToFavorites(title);
    }

    @Override
    public void handleFlowEnded(String flowId, boolean didSucceed) {
        if (flowListener != null) {
            flowListener.onFlowEnded(this, flowId, didSucceed);
        }
    }

    /**
     * Falls back to the white back drawable when no up icon was put in the arguments.
     */
    public int getUpIconRes() {
        return requireArguments().getInt("extra_up_icon", com.zennetec.nowchat.R.drawable.ic_back_white);
    }

    /**
     * Remembers the first page URL; the favorite item is only shown while that page is displayed.
     */
    @Override
    public String isFavoritePageFinish(String url) {
        if (this.initialPageUrl == null) {
            this.initialPageUrl = url;
        }
        // When the first call was null, initialPageUrl stays null and the short-circuit avoids
        // calling equals on it. Example: calls with "a" then "b" leave initialPageUrl as "a", set
        // isFavorite false and return "a".
        isFavorite = url != null && this.initialPageUrl.equals(url);
        updateFavoriteMenuItem();
        return this.initialPageUrl;
    }

    @Override
    public String provideDismissModalCabrilloCallbackString() {
        // Null unless the fragment was built with createWithUpIcon.
        return requireArguments().getString("extra_dismiss_cabrillo_callback");
    }

    public Set<Integer> getAcceptedOptionIds() {
        // Recomputed on each call, so it always reflects the storage's current attachment options.
        return toAttachmentIds(viewModel.storage.getAttachmentOptions());
    }

    /**
     * The account name is fetched on the io scheduler. Success reloads the original URL argument,
     * and failure signs the user out; the subscription is disposed with the fragment.
     */
    @Override
    public void authInvalidCallback() {
        Timber.d("Re-auth Auth invalidated, attempting refresh access token");
        Disposable disposable = session.fetchAccountName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReauthSucceeded, this::onReauthFailed);
        disposables.add(disposable);
    }

    /**
     * Collects option ids into a set, so repeated ids appear once.
     */
    private Set<Integer> toAttachmentIds(List<AttachmentOptionsFragment.AttachmentOption> acceptedOptions) {
        Set<Integer> result = new HashSet<>();

        for (AttachmentOptionsFragment.AttachmentOption option : acceptedOptions) {
            result.add(option.getId());
        }

        return result;
    }

    /**
     * Besides stepping back, it closes the options menu; requireActivity throws if the fragment is
     * detached.
     */
    private boolean goBackInWebView() {
        WebView webView = binding.webView;

        if (webView != null && webView.canGoBack()) {
            webView.goBack();

            requireActivity().closeOptionsMenu();

            return true;
        }

        return false;
    }

    /**
     * Returns true only when a history step was taken, which is what lets goBack decide whether to
     * forward to the activity.
     */
    public boolean onBackPressed() {
        WebView webView = binding.webView;
        if (webView != null && webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * A page-supplied replacement back button takes priority over WebView history.
     */
    private void handleBackPressed() {
        CabrilloButton backButton = findBackButton();

        if (backButton != null) {
            cabrilloBridge.executeButton(backButton);
        } else if (binding.webView.canGoBack()) {
            goBackInWebView();
        }
    }

    /**
     * Returns the first button with the replace-back style, or null if the list has none.
     */
    private CabrilloButton findBackButton() {
        for (CabrilloButton button : navigationButtons) {
            if (button.getButtonStyle() == CabrilloButton.Style.REPLACE_BACK_BUTTON) {
                return button;
            }
        }

        return null;
    }

    /**
     * The favorite item is added first with order 99; button items use order 1, so buttons sort
     * ahead of it. Only the first DEFAULT button is shown always. Other DEFAULT buttons show if
     * there is room, and OVERFLOW buttons never show. For example, [DEFAULT, DEFAULT, OVERFLOW]
     * gives ALWAYS, IF_ROOM, NEVER.
     */
    private void createOptionsMenuItems(Menu menu) {
        List<CabrilloButton> buttons = navigationButtons;
        boolean backHandled = false;
        int numShownButtons = 0;

        addFavoriteMenuItem(menu);

        for (int i = 0; i < buttons.size(); i++) {
            final CabrilloButton button = buttons.get(i);

            if (button.getButtonStyle() == CabrilloButton.Style.REPLACE_BACK_BUTTON) {
                setHomeAsUpFromButton(button);
                backHandled = true;
                continue;
            }

            MenuItem menuItem = menu.add(Menu.NONE, 100 + i, 1, button.getTitle());
            menuItem.setTitle(button.getTitle());

            int showAsAction = MenuItem.SHOW_AS_ACTION_IF_ROOM;

            if (numShownButtons < 1 && button.getButtonStyle() == CabrilloButton.Style.DEFAULT) {
                showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS;
                numShownButtons++;
            } else if (button.getButtonStyle() == CabrilloButton.Style.OVERFLOW) {
                showAsAction = MenuItem.SHOW_AS_ACTION_NEVER;
            }

            menuItem.setShowAsAction(showAsAction);
            menuItem.setEnabled(button.isEnabled());

            if (button.getImageName() != null) {
                Pair<Drawable, String> icon =
                    buttonIcons.get(button.getImageName(), button.getTextColor());

                if (icon != null) {
                    // Badged items get their icon through the badge library and a spoken
                    // description that includes the count. Unbadged items take the icon and its
                    // description directly.
                    if (button.getBadgeCount() != null) {
                        final int badgeCount = button.getBadgeCount();

                        ActionItemBadge.update(getActivity(),
                                 menuItem,
                                 icon.first,
                                 cartBadge.setCorner(25).setTextColor(Color.BLACK),
                                 badgeCount);

                        String description = buildContentDescription(button,
                                                                     menuItem,
                                                                     icon.second,
                                                                     badgeCount);
                        MenuItemCompat.setContentDescription(menuItem, description);
                    } else {
                        menuItem.setIcon(icon.first);
                        MenuItemCompat.setContentDescription(menuItem, icon.second);
                    }
                }
            }
        }

        // With no replacement back button and no open chooser, a null button asks the generator
        // for the home indicator to use.
        if (!backHandled && !viewModel.isFileChooserOpen()) {
            setHomeAsUpFromButton(null);
        }
    }

    /**
     * Null when embedded or when the host is not a HostActivity; callers treat null as nothing to
     * change.
     */
    private ActionBar getActionBarIfVisible() {
        if (getActivity() instanceof HostActivity && !isEmbedded()) {
            return ((HostActivity) getActivity()).getHostActionBar();
        } else {
            return null;
        }
    }

    /**
     * The label comes from the accessibility label, then the item title, then the image name, then
     * a period and space. The value is either the accessibility value or a plural count. Example:
     * title "Cart", no accessibility fields, badge 3 gives "Cart. " followed by the item_count
     * plural for 3.
     */
    private String buildContentDescription(CabrilloButton button,
                                           MenuItem menuItem,
                                           String imageName,
                                           int badgeCount) {
        String description = "";

        if (button.getAccessibilityLabel() != null) {
            description += button.getAccessibilityLabel();
        } else if (!menuItem.getTitle().toString().isEmpty()) {
            description += menuItem.getTitle().toString();
        } else if (!imageName.isEmpty()) {
            description += imageName;
        }

        description += ". ";

        if (button.getAccessibilityValue() != null) {
            description += button.getAccessibilityValue();
        } else {
            description += getResources().getQuantityString(R.plurals.item_count, badgeCount, badgeCount);
        }

        return description;
    }

    /**
     * The content description is replaced only when the generator returns a non-empty one;
     * otherwise the previous description stays.
     */
    private void setHomeAsUpFromButton(CabrilloButton button) {
        if (!(getActivity() instanceof HostActivity)) {
            return;
        }

        ActionBar actionBar = ((HostActivity) getActivity()).getHostActionBar();

        if (actionBar == null) {
            return;
        }

        Pair<Drawable, String> homeDrawable = homeButtonGenerator.generateHomeOverrideDrawable(button);

        actionBar.setHomeAsUpIndicator(homeDrawable.first);

        if (!TextUtils.isEmpty(homeDrawable.second)) {
            actionBar.setHomeActionContentDescription(homeDrawable.second);
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private String getFavoriteId() {
        return requireArguments().getString("extra_favorite_id");
    }

    private String getDocument() {
        return requireArguments().getString("extra_document");
    }

    private String getDocumentContext() {
        return requireArguments().getString("extra_document_context");
    }

    /**
     * Visible only when the current page is the initial one and the fragment was created with the
     * favorite flag.
     */
    private void updateFavoriteMenuItem() {
        if (favoriteMenuItem != null) {
            favoriteMenuItem.setVisible(isFavorite && isFavoriteArg());
        }
    }

    /**
     * Observers are registered before the arguments are pushed into the view model, so any
     * emission these setters cause is already observed. Both setFavoriteMenuVisible and
     * updateFavoriteMenuItem set visibility, and whichever runs last wins.
     */
    private void observeViewModel() {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewModel.getLoadingState2().observe(viewLifecycleOwner, isVisible -> setFavoriteMenuVisible(isVisible));
        viewModel.isOnline().observe(viewLifecycleOwner, isEnabled -> setFavoriteMenuEnabled(isEnabled));
        viewModel.getPendingName().observe(viewLifecycleOwner, text -> showFavoriteTextInputModal(text));
        viewModel.getErrorResId().observe(viewLifecycleOwner, errorRes -> showErrorSnackbar(errorRes));
        viewModel.getPendingTitle().observe(viewLifecycleOwner, savedTitle -> showSavedSnackbar(savedTitle));
        viewModel.setFavoriteEnabled(isFavoriteArg());
        viewModel.setLoadedDocumentId(getDocument());
        viewModel.setDocumentContext(getDocumentContext());
        viewModel.applyFavoriteParams(null, getFavoriteId());
    }

    private void showFavoriteTextInputModal(String text) {
        // The tag lookup keeps repeated emissions from stacking sheets. The sheet is prefilled
        // with the current toolbar title.
        if (getChildFragmentManager().findFragmentByTag("FavoriteTextInputModal") == null) {
            FavoriteTitleBottomSheet.newAddInstance(binding.toolbarLayout.title.getText().toString())
                    .show(getChildFragmentManager(), "FavoriteTextInputModal");
        }
    }

    private void showErrorSnackbar(int errorRes) {
        SnackbarBuilder.makeShort(errorRes)
            .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
            .setTextColorRes(com.zennetec.nowchat.R.color.alert_fail_text)
            .show(getView());
    }

    private void showSavedSnackbar(String savedTitle) {
        // Shown for 4000 ms. Its Show action dismisses it and, in a TabsActivity, selects the
        // default tab.
        SnackbarBuilder.makeWithText(getString(R.string.x_saved_to_your_saved_screens, savedTitle), 4000)
            .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_success_background)
            .setTextColorRes(com.zennetec.nowchat.R.color.alert_success_text)
            .setAction(R.string.show, snackbar -> onSnackbarAction(snackbar))
            .show(getView());
    }

    /**
     * Offline overrides the favorite state: the item is disabled with the gray icon and the
     * disabled description. A null tinted drawable falls back to the plain resource icon.
     */
    private void setScreenIsFavorite(boolean isFavorite) {
        Logger(isFavorite);

        if (favoriteMenuItem != null) {
            final int iconResId =
                isFavorite ? R.drawable.ic_bookmark_solid : R.drawable.ic_bookmark_outline;

            Drawable drawable = DrawableUtil.getTintedDrawable(
                getContext(), com.zennetec.nowchat.R.color.white, iconResId
            );

            int descriptionResId;

            if (networkState.isOffline()) {
                favoriteMenuItem.setEnabled(false);
                descriptionResId = R.string.bookmark_button_content_description_disabled;
                drawable = DrawableUtil.getTintedDrawable(
                    getContext(), R.color.disabled_gray, iconResId
                );
            } else {
                favoriteMenuItem.setEnabled(true);
                descriptionResId = isFavorite ? R.string.bookmark_button_content_description_on
                                              : R.string.bookmark_button_content_description_off;
            }

            if (drawable != null) {
                favoriteMenuItem.setIcon(drawable);
            } else {
                favoriteMenuItem.setIcon(iconResId);
            }

            setFavoriteDescription(descriptionResId);
        }
    }

    private void Logger(boolean isFavorite) {
        Timber.d(new StringBuilder()
            .append("Favorites Flow: setScreenIsFavorite: ")
            .append("was called. isFavorite? ")
            .append(isFavorite)
            .append(" | (favoriteMenuItem == null) ? ")
            .append(favoriteMenuItem == null).toString());
    }

    /**
     * Called from the loading-state LiveData. Before the menu exists the item is null and the
     * value is only logged.
     */
    private void setFavoriteMenuVisible(boolean isVisible) {
        Timber.d(new StringBuilder()
                .append("Favorites Flow: setFavoriteMenuButtonVisible: ")
                .append("was called. isVisible? ")
                .append(isVisible)
                .append(" | (favoriteMenuItem == null) ? ")
                .append(favoriteMenuItem == null).toString());

        if (favoriteMenuItem != null) {
            favoriteMenuItem.setVisible(isVisible);
        }
    }

    /**
     * Driven by the online LiveData; like the visibility setter, it does nothing until the menu
     * has been created.
     */
    private void setFavoriteMenuEnabled(boolean isEnabled) {
        Timber.d(new StringBuilder()
                .append("Favorites Flow: setFavoriteMenuButtonEnabled: ")
                .append("was called. isEnabled? ")
                .append(isEnabled)
                .append(" | (favoriteMenuItem == null) ? ")
                .append(favoriteMenuItem == null).toString());

        if (favoriteMenuItem != null) {
            favoriteMenuItem.setEnabled(isEnabled);
        }
    }

    private void toggleFavorite() {
        viewModel.toggleFavorite();
    }

    /**
     * The starting icon comes from the favorite LiveData's current value. Visibility then goes
     * through updateFavoriteMenuItem, so the item may be created hidden.
     */
    private void addFavoriteMenuItem(Menu menu) {
        favoriteMenuItem = menu.add(
            Menu.NONE,
            R.id.favorite,
            99,
            R.string.favorite
        );

        if (favoriteMenuItem != null) {
            final int iconResId =
                viewModel.getFavoriteLiveData().requireValue()
                    ? R.drawable.ic_bookmark_solid
                    : R.drawable.ic_bookmark_outline;
            final Drawable d =
                DrawableUtil.getTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, iconResId);
            if (d != null) {
                favoriteMenuItem.setIcon(d);
            }
            favoriteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            updateFavoriteMenuItem();
        }
    }

    private UrlModel getUrlModelArg() {
        Bundle arguments = requireArguments();
        return (UrlModel) arguments.getParcelable("extra_url_model");
    }

    private String getTitleArg() {
        return  requireArguments().getString("extra_title");
    }

    private boolean shouldDisplayUpAsEnabled() {
        return requireArguments().getBoolean("extra_should_display_up_as_enabled", true);
    }

    private Boolean isFavoriteArg() {
        return requireArguments().getBoolean("extra_is_favorite", false);
    }

    /**
     * Builds a relative upload URL with no scheme. Example: path "/tmp/photo.jpg" with table name
     * "incident" gives
     * "api/now/attachment/file?table_name=incident&table_sys_id=…&encryption_context=…&file_name=photo.jpg";
     * the query values are encoded by Uri.Builder.
     */
    private UrlModel buildAttachmentModel(String filePath) {
        String fileName = new File(filePath).getName();
        String url = new Uri.Builder()
                .scheme(null)
                .appendEncodedPath("api/now/attachment/file")
                .appendQueryParameter("table_name", viewModel.getPageTitle())
                .appendQueryParameter("table_sys_id", viewModel.getPageUrl())
                .appendQueryParameter("encryption_context", viewModel.getUploadPath())
                .appendQueryParameter("file_name", fileName)
                .build()
                .toString();
        return new UrlModel(url);
    }

    private void onBottomButtonClick(CabrilloButton button, View view) {
        cabrilloBridge.executeButton(button);
    }

    private boolean isEmbedded() {
        return requireArguments().getBoolean("extra_is_embedded", false);
    }

    private boolean isLaunchedFromUrlTemplate() {
        return requireArguments().getBoolean("extra_is_launched_from_url_template", false);
    }

    private void onSnackbarAction(Snackbar snackbar) {
        snackbar.dismiss();
        if (getActivity() instanceof TabsActivity) {
            ((TabsActivity) getActivity()).selectDefaultTab();
        }
    }

    /**
     * Goes through the authenticated WebView loader rather than plain loadUrl.
     */
    private void loadUrl(String urlOrPath) {
        binding.webView.loadAuthenticatedUrl(new UrlModel(urlOrPath));
    }

    /**
     * Returning false lets the WebView handle the touch normally.
     */
    private static boolean passTouchEvent(View v, MotionEvent event) {
        return false;
    }

    /**
     * Returning true swallows the touch before the WebView sees it.
     */
    private static boolean consumeTouchEvent(View v, MotionEvent event) {
        return true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = binding.getRoot();

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Compares the WebView's session cookies with the REST client's cookies and
     * reports a mismatch to the session.
     */
    private void syncCookies() {
        // Without an environment id there is nothing to look up cookies for, so the check is
        // skipped.
        if (session.getEnvironmentId() == null) {
            Timber.e("Environment URL is null");
            return;
        }
        final String webCookie = cookieManager.getCookie(session.getEnvironmentId());
        final List<HttpCookie> webCookies = CookieUtils.INSTANCE.parseCookieHeader(webCookie);
        List<HttpCookie> jsessionIds = new ArrayList<>();
        // A null pointer while reaching the REST cookie store is logged, leaving the list empty
        // for the comparison.
        try {
            jsessionIds = session.getCookieManager().getCookieStore().getCookies();
        } catch (NullPointerException e) {
            Timber.e(e);
        }
        // check if the REST client's cookies match the WebView's cookies
        if (!CookieUtils.INSTANCE.haveMatchingSessionCookies(jsessionIds, webCookies)) {
            Timber.d("WebView session is out of sync.\nLogout");
            // On a mismatch the session receives the WebView's raw cookie header.
            session.updateAccountName(webCookie);
        }
    }

    /**
     * Embedded fragments hide the toolbar and leave the activity's action bar alone. Otherwise
     * this toolbar becomes the support action bar, with the up arrow and tinted icon taken from
     * the arguments; without the up arrow the title is hidden through DestinationHelper.
     */
    private void setupToolbar() {
        binding.setToolbarVisible(!isEmbedded());

        if (isEmbedded()) {
            return;
        }

        AppCompatActivity appCompatActivity = (AppCompatActivity) this.requireActivity();
        appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbar);

        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(
                shouldDisplayUpAsEnabled()
            );
            appCompatActivity.getSupportActionBar().setHomeActionContentDescription(
                    getContext().getResources().getString(com.zennetec.cabrillo.R.string.back_button_content_description,
                            getTitleArg()));

            if (shouldDisplayUpAsEnabled()) {
                final Drawable tintedIcon =
                    DrawableUtil.getTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, getUpIconRes());

                binding.toolbarLayout.toolbar.setNavigationIcon(tintedIcon);
            } else {
                DestinationHelper.hideTitle(binding.toolbarLayout.title);
            }
        }

        binding.toolbarLayout.title.setText(getTitleArg());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(boolean loadUrl) {
        AuthenticatedWebView webView = binding.webView;
        // The client is initialized with the view before it is attached; the bridge is initialized
        // after the clients are set and before any load.
        webViewClient.initialize(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebViewChromeClient(requireActivity(), this, this.permissionController));
        webView.setDownloadListener(this);

        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the bridge. Wide viewport with overview mode fits pages to the
        // screen, and zoom works by pinch without on-screen buttons. DOM storage, database and
        // geolocation are enabled for the page.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheEnabled(true);

        AnalyticsTracker appseeTracker = analyticsProvider.get();
        if (appseeTracker != null) {
            appseeTracker.trackWebView(webView);
        } else {
            Timber.e("Couldn't get a valid reference to AnalyticsTracker");
        }

        cabrilloBridge.initialize(webView);
        webView.setOnLongClickListener(this::onWebViewLongClick);

        // Only a fresh start times the load and starts a trace; a restored page relies on the
        // state restored in onViewCreated.
        if (loadUrl) {
            PerformanceTimer.startTimer("webviewLoad");
            if (!isLaunchedFromUrlTemplate()) {
                analyticsTracker.recordTraceBundle(
                    TraceEventFactory.INSTANCE.createLoadWebViewTrace(getTitleArg())
                );
            }
            webView.loadAuthenticatedUrl(getUrlModelArg());
        }
    }

    /**
     * Returning true consumes the long press, suppressing the WebView's default handling, whenever
     * the view model reports properties.
     */
    private boolean onWebViewLongClick(View view) {
        return viewModel.hasProperties();
    }

    private void onExternalUrlResolved(
        String url,
        UrlLinkHandler.LinkHandlingResult resolvedResult) throws Exception {

        // Only a host implementing DynamicMenuHost can navigate; elsewhere the resolved link is
        // dropped.
        if (getActivity() instanceof DynamicMenuHost) {
            DestinationStack stack =
                (DestinationStack) ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get();
            downloadHandler.navigateTo(resolvedResult, stack, url);
        }
    }

    /**
     * Ignored without an active session or when the resolver does not report the URL as external.
     * The file name is made from the MIME type in the download directory, and the spinner blocks
     * the page while the download runs.
     */
    @Override
    public void onDownloadStart(final String urlString, final String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
        if (session.getActiveSession() == null) {
            return;
        }

        if (!urlResolver.isExternalUrl(urlString)) {
            return;
        }

        try {
            Uri.parse(urlString).isRelative();
        } catch (Exception ignored) {}

        final UrlModel urlModel = new UrlModel(urlString);
        final String filename = FileUtils.createFileForMimeType(
            this.downloadDir,
            mimetype
        ).getName();
        final Context context = requireContext();

        showSpinner(false);
        RestClient restClient = session.getActiveSession();
        if (restClient != null) {
            restClient.downloadFile(false, urlModel, new RestCallback<Map<String, String>>() {
                @Override
                public void onProgress(final int currentSize) {

                }

                @Override
                public void onFailure(Exception exception) {
                    // The client answers on its download thread; the views change on the main one.
                    binding.webView.post(() -> {
                        showErrorMessage(exception.getMessage());
                        hideSpinner();
                    });
                }

                @Override
                public void onSuccess(Map<String, String> result) {
                    binding.webView.post(() -> {
                        hideSpinner();

                        openDownloadedFile(context, filename, mimetype);

                        String url = binding.webView.getUrl();
                        // After opening the file, navigation is closed when the current page is an
                        // attachment URL.
                        if (url != null && url.contains("sys_attachment")) {
                            closeNavigation();
                        }
                    });
                }
            }, filename);
        } else {
            Timber.d("Rest client is lost");
        }
    }

    /**
     * The file is resolved from the store, and a missing file is logged with nothing opened. The
     * file is exposed through the FileProvider authority, then either opened, reported as blocked
     * in an indefinite snackbar, or reported as having no app for its MIME type.
     */
    private void openDownloadedFile(final Context context, final String filename, final String mimetype) {
        File downloadedFile = null;
        try {
            downloadedFile = fileStore.resolve(filename);
        } catch (FileNotFoundException e) {
            Timber.e(e);
            return;
        }
        final Uri fileUri =
            FileProvider.getUriForFile(context, "com.zennetec.requestor.mam.intune.fileprovider", downloadedFile);

        Intent intent = null;
        try {
            intent = intentFactory.createOpenFileIntent(mimetype, fileUri, context.getPackageManager());
        } catch (IntentFactory.MAMBlockedException e) {
            SnackbarBuilder dlpSnackbar = SnackbarBuilder.makeIndefinite(R.string.data_leakage_prevented);
            dlpSnackbar.setAction(R.string.dismiss, Snackbar::dismiss);
            dlpSnackbar.show(requireActivity().findViewById(R.id.snackbar_container));
            return;
        }
        context.getPackageManager();

        if (intent != null) {
            context.startActivity(intent);
        } else {
            SnackbarBuilder.makeLongText(context.getString(R.string.err_no_app_for_file, mimetype))
                    .show(requireActivity().findViewById(R.id.snackbar_container));
        }
    }

    /**
     * The host fragment was hidden or shown.
     */
    public void onHostHiddenChanged(boolean hidden) {
        // Hidden maps to not visible, so both paths share onVisibilityChanged.
        onVisibilityChanged(!hidden);
    }

    /**
     * Hiding closes the keyboard, restores the captured soft input mode and compares cookies.
     * Showing sets ADJUST_RESIZE again and reinstalls this toolbar as the support action bar,
     * since another fragment may have replaced it.
     */
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            hideKeyboard();
            getActivity().getWindow().setSoftInputMode(originalSoftInputMode);

            // Becoming hidden puts back the soft input mode captured in onAttach and re-checks
            // cookies.
            syncCookies();
        } else {
            // While visible, the window goes back to ADJUST_RESIZE and this toolbar is
            // reinstalled as the activity's support action bar.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
        }
    }

    @Override
    public void onError(Throwable error) {
        Timber.e(error);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is scoped to this fragment, so it survives configuration changes along
        // with the fragment. The soft input mode is read here, before onCreate changes it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DocumentViewModel.class);
        originalSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts back the mode captured in onAttach so the host window is left as it was found.
        getActivity().getWindow().setSoftInputMode(originalSoftInputMode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Only becoming hidden triggers the cookie comparison; becoming shown does nothing
            // extra here.
            syncCookies();
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the WebView is destroyed, so no pending result reaches
        // a destroyed view. The cookie check reads the cookie manager, not the view.
        disposables.dispose();
        binding.webView.destroy();
        syncCookies();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request the view model still has in flight once the views are gone.
        if (viewModel.getActiveRequest() != null) {
            viewModel.getActiveRequest().cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back/forward list into the same bundle that onViewCreated passes to
        // restoreState.
        binding.webView.saveState(outState);
    }

    private void onReauthFailed(Throwable e) {
        Timber.e(e, "Re-auth Unable to refresh access token, logging out");
        logger.buildLogoutBundle("Logout: WebView Re-auth Unable to refresh access token", e.getMessage());

        // The sign-out message names inactivity as the reason.
        session.signOutWith(getString(R.string.logged_out_inactivity));
    }

    private void onReauthSucceeded(String accountName) {
        Timber.d("Re-auth succeeded, attempting to reload");
        // Reloads the original URL argument, not the page that was showing when authentication
        // failed.
        binding.webView.loadAuthenticatedUrl(getUrlModelArg());
    }

    /**
     * An open file chooser always hides the arrow. Otherwise the arrow shows when the arguments
     * ask for it or the WebView has history.
     */
    private boolean shouldShowBackButton() {
        if (viewModel.isFileChooserOpen()) {
            return false;
        }
        return shouldDisplayUpAsEnabled() || binding.webView.canGoBack();
    }

    private void closeNavigation() {
        if (getActivity() instanceof HostActivity) {
            ((HostActivity)getActivity()).closeNavigation();
        }
    }

    /**
     * Keeps the pending geolocation request until the permission result arrives.
     */
    @Override
    public void requestGeolocation(String origin, GeolocationPermissions.Callback callback) {
        // A newer request replaces any pending one, so only the latest callback is answered.
        geolocationCallback = callback;
        geolocationOrigin = origin;
    }
}
