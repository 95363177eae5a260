package urltemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.actions.AbstractDocumentFragment;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.content.FavoriteStore;

import app.core2.OfflineModeManager;

import databinding.FragmentUrlTemplateBinding;

import app.deeplink.LinkResultMapper;

import app.document.BaseScreenFragment;
import app.document.DocumentViewModel;

import com.zennetec.mobilesky.utils.ContextUtils;

import app.indoormap.ui.DynamicMenuHost;

import app.offline4.UnavailableOfflineFragment;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

import app.theme.ThemeColors2;

import upload.CabrilloHost;
import app.upload.CabrilloWebViewFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import timber.log.Timber;

/**
 * Fragment for displaying URL templates, either passed in as a template model or loaded by document id.
 * It fetches the appropriate content and navigates accordingly.
 */
public class UrlTemplateFragment extends BaseScreenFragment implements CabrilloHost {

    public static final String TAG = UrlTemplateFragment.class.getSimpleName();

    // ===== Navigation Destination =====

    /**
     * Creates a DestinationScreen for navigating to this fragment with a template model.
     *
     * @param templateModel the model containing URL details
     * @return a DestinationScreen configured to navigate to UrlTemplateFragment
     */
    public static DestinationScreen createDestination(@NotNull final UrlTemplateModel templateModel) {
        final Bundle bundle = new Bundle();
        // The key must match the one read in getTemplateModel. The model is wrapped with Parcels
        // and unwrapped there.
        bundle.putParcelable("extraTemplateModel", Parcels.wrap(templateModel));
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.BROWSER,
                AbstractDocumentFragment.cacheBundleArguments(bundle));
    }

    // ===== Dependencies & State =====

    UrlLinkHandler documentService;
    /**
     * Read in onAttach to create the view model, so it must be injected before onAttach runs.
     */
    ViewModelProvider.Factory viewModelFactory2;
    LinkResultMapper templateHandler;
    OfflineModeManager offlineChecker;
    ThemeColors2 presenter;
    Provider<AnalyticsTracker> analyticsProvider;
    FavoriteStore featureFlags;

    /**
     * Assigned only in showCabrillo and null before that. onActivityResult checks for null before
     * forwarding.
     */
    private CabrilloWebViewFragment cabrilloFragment;
    private UrlTemplateViewModel viewModel2;

    private final CompositeDisposable disposables2 = new CompositeDisposable();
    private FragmentUrlTemplateBinding binding;

    // ===== Constructors & Factory Methods =====

    public static UrlTemplateFragment newDocumentInstance(
            @Nullable final String documentId,
            @NotNull String screenTitle,
            boolean isHomeScreen,
            @Nullable final String favoriteId) {
        UrlTemplateFragment fragment = new UrlTemplateFragment();
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("FAVORITE_ID", favoriteId);
        args.putString("DOCUMENT_CONTEXT", screenTitle);
        // The isHomeScreen flag is stored under this key.
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", isHomeScreen);
        // Uses setCachedArguments, unlike newInstance, which uses setArguments.
        fragment.setCachedArguments(args);
        return fragment;
    }

    public static UrlTemplateFragment newInstance(@NotNull final Bundle args) {
        final UrlTemplateFragment fragment = new UrlTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // ===== Lifecycle Methods =====

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_url_template, container, false);
        // viewModel2 was assigned in onAttach, which the fragment lifecycle runs before
        // onCreateView, so the binding receives a non-null model.
        binding.setViewModel(viewModel2);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Setup ViewModel and load data
        viewModel2 = new ViewModelProvider(this, viewModelFactory2).get(UrlTemplateViewModel.class);
        // A template model passed in the arguments takes precedence. Only without one is the
        // document loaded by id.
        UrlTemplateModel templateModel = getTemplateModel();
        if (templateModel != null) {
            // postValue hands the value to the main thread. The observer added below still
            // receives it, because LiveData delivers to an owner once it reaches STARTED.
            viewModel2.postUrlTemplate(templateModel);
        } else {
            viewModel2.loadTemplate(getDocumentId(), getDocumentContext());
        }

        // The fragment is the lifecycle owner. closeFragment removes this observer early so a
        // later value cannot reopen handling.
        viewModel2.getUrlTemplateLiveData().observe(this, urlTemplateModel -> loadUrlTemplate(context, urlTemplateModel));
    }

    @Override
    public void onDestroy() {
        disposables2.dispose();
        super.onDestroy();
    }

    // ===== Template Loading & Handling =====

    /**
     * Observer for template from the view model.
     *
     * @param context            the context
     * @param urlTemplateModel   the template model
     */
    private void loadUrlTemplate(@NotNull Context context, @Nullable final UrlTemplateModel urlTemplateModel) {
        // A null model or URL returns without closing the screen or showing content. Nothing else
        // is displayed.
        if (urlTemplateModel == null || urlTemplateModel.getUrl() == null) {
            Timber.i("Url template model is missing url");
            return;
        }

        // Success goes to loadTemplate. Failure goes to logInvalidUrl, which drops the throwable
        // and passes on only a fixed message, and the screen closes, as for a handled URL.
        disposables2.add(
                documentService.openUrlModel(context, urlTemplateModel.getUrl())
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                b2 -> loadTemplate(urlTemplateModel, context, b2),
                                throwable -> {
                                    logInvalidUrl(throwable);
                                    closeFragment(context);
                                }
                        )
        );
    }

    /**
     * Passes the result of the url handling on to {@link #showTemplate}.
     *
     * @param templateModel the url template model
     * @param context       the context
     * @param result        the result of url handling
     */
    private void loadTemplate(@NotNull final UrlTemplateModel templateModel,
                              @NotNull Context context,
                              @NotNull final UrlLinkHandler.LinkHandlingResult result) throws Exception {
        showTemplate(result, templateModel, context);
    }

    private static void logInvalidUrl(@NotNull final Throwable throwable) throws Exception {
        Timber.i("Invalid url");
    }

    /**
     * Displays the template or performs navigation based on deep link classification.
     *
     * @param result        the url open result
     * @param urlTemplateModel the url template model
     * @param context       the context
     */
    private void showTemplate(
            @NotNull final UrlLinkHandler.LinkHandlingResult result,
            @NotNull final UrlTemplateModel urlTemplateModel,
            @NotNull final Context context) {
        // Check order matters. An already handled URL closes even while offline, and the offline
        // check runs before the deep-link check, so deep links are not followed offline.
        if (result.isHandled()) {
            closeFragment(context);
            return;
        }

        if (offlineChecker.isOffline()) {
            Timber.d("Offline - don't load internal url templates");
            // The offline placeholder takes the child container under tag "offline" and uses the
            // view model's template title.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction
                    .replace(R.id.fragment_container,
                            UnavailableOfflineFragment.newInstance(viewModel2.getTemplateTitle()),
                            "offline")
                    .commit();
            return;
        }

        if (result.isMobileDeepLink()) {
            // If the host activity is not a DynamicMenuHost, navigation is skipped but the
            // fragment still closes.
            if (getActivity() instanceof DynamicMenuHost) {
                final DestinationStack destinationStack =
                        (DestinationStack) ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get();
                // getUrl() is non-null here because loadUrlTemplate returned early on a null URL.
                templateHandler.navigateTo(result, destinationStack, urlTemplateModel.getUrl().getFullUrl());
            }
            closeFragment(context);
            return;
        }

        // The favorite icon needs both the global flag and the template's own setting.
        boolean showFavoritesIcon = featureFlags.isFavoriteSupported() && urlTemplateModel.shouldShowFavorite();
        showCabrillo(
                viewModel2.getTemplateTitle(),
                urlTemplateModel.getUrl(),
                showFavoritesIcon,
                getDocumentContext()
        );
    }

    // ===== Fragment Navigation & UI Management =====

    private void closeFragment(@NonNull Context context) {
        // Observers are removed first so a value posted during teardown cannot restart URL
        // handling.
        viewModel2.getUrlTemplateLiveData().removeObservers(this);

        // When this fragment is a menu root (its tag is a root id), only the fragment is removed.
        // Otherwise the activity goes back inside tabs or finishes.
        if (getMenuController() != null && getMenuController().hasRootId(getTag())) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        } else {
            Activity activity = ContextUtils.findActivity(context);
            if (activity instanceof TabsActivity) {
                activity.onBackPressed();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Shows the CabrilloWebViewFragment with the specified template title and URL.
     *
     * @param templateTitle  the template title
     * @param urlModel       the model containing the URL to display
     * @param shouldFavorite whether the favorite icon should be displayed
     * @param screenTitle    the title of the page
     */
    private void showCabrillo(@NotNull final String templateTitle,
                              @NotNull final UrlModel urlModel,
                              final boolean shouldFavorite,
                              @NotNull String screenTitle) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Reuses an existing child found by tag, for example after recreation. In that case the
        // URL, title and favorite flag passed to this call are not applied.
        cabrilloFragment = (CabrilloWebViewFragment) fragmentManager.findFragmentByTag(CABRILLO_FRAGMENT_TAG);
        if (cabrilloFragment == null) {
            cabrilloFragment = CabrilloWebViewFragment.createWithOptions(
                    urlModel,
                    templateTitle,
                    getDocumentId(),
                    shouldShowHomeAsUp(),
                    true,
                    false,
                    shouldFavorite,
                    getFavoriteId(),
                    screenTitle
            );
        }

        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, cabrilloFragment, CABRILLO_FRAGMENT_TAG)
                .commit();
    }

    /**
     * Records an accepted redirection in analytics.
     *
     * @param originalUrl the original url
     * @param redirectUrl the redirect url
     */
    @Override
    public void onRedirectionAccepted(String originalUrl, String redirectUrl) {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        // The provider may return null. In that case the redirection is not tracked.
        if (analyticsTracker != null) {
            analyticsTracker.trackRedirectionAccepted(originalUrl, redirectUrl);
        }
    }

    // ===== Back-Handling & Lifecycle Hooks =====

    @Override
    public boolean handlesBackPressed() {
        // Before showCabrillo has assigned cabrilloFragment, back is not handled here.
        return cabrilloFragment != null && cabrilloFragment.hasBackAction();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Looks up the child by tag rather than using the field, so this works even when the field
        // was never assigned.
        CabrilloWebViewFragment cabrilloWebViewFragment = (CabrilloWebViewFragment) getChildFragmentManager()
                .findFragmentByTag(CABRILLO_FRAGMENT_TAG);
        if (cabrilloWebViewFragment != null) {
            cabrilloWebViewFragment.onHostHiddenChanged(hidden);
        }
    }

    // ===== Utility Accessors =====

    @Override
    public DocumentViewModel createViewModel() {
        return viewModel2;
    }

    @Override
    public String getTemplateType() {
        return AnalyticsTracker.ScreenType.URL.getScreenValue();
    }

    public UrlTemplateModel getTemplateModel() {
        Bundle arguments = getArgumentsBundle();
        // A missing key returns null, which sends onAttach down the document-id path.
        if (!arguments.containsKey("extraTemplateModel")) {
            return null;
        }
        return (UrlTemplateModel) Parcels.unwrap(arguments.getParcelable("extraTemplateModel"));
    }

    /**
     * Constant for Cabrillo Web view fragment tag.
     */
    private static final String CABRILLO_FRAGMENT_TAG = "cabrillo_fragment_tag";

    // ===== Activity Result Forwarding =====
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the web view fragment exists. Before that they stop at
        // super.
        if(cabrilloFragment != null) {
            cabrilloFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public UrlModel buildUrlModel(String value) {
        // Always returns null.
        return null;
    }
}
