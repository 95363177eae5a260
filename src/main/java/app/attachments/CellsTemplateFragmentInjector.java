/*
 * Fills the injected fields of CellsTemplateFragment through Dagger's MembersInjector. The
 * constructor keeps one Provider per dependency. injectMembers then writes each one into the
 * matching field through a static setter. Most providers are resolved with get() at injection
 * time, while the analytics, tag and properties providers are stored as providers so the fragment
 * resolves them later. The static setters can also be called one at a time to set a single field.
 */
package app.attachments;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.UrlLinkHandler;

import app.activitystream.ClickableSpanBuilder;

import app.util.NetworkMonitor;

import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;

import app.offline3.HtmlOfflineRewriter;

import app.storage.FileStore;

import app.data2.RestClient;
import app.data2.SdkManager;

import app.footer.ui.FooterPresenter;

import app.links.EmailSender;

import app.destination.PdfPageRenderer;

import app.scroll.ScrollAxisLocker;

import app.theme.ThemeColors2;

import torvivex.domain.WebViewClientNetworkTokenHandler;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CellsTemplateFragmentInjector implements MembersInjector<CellsTemplateFragment> {
    /**
     * Passed on unresolved, so the fragment calls get() each time it tracks an event.
     */
    private final Provider<AnalyticsTracker> analyticsProviderProvider;

    /**
     * Fills formListener, which has no annotation in the fragment but is still set here.
     */
    private final Provider<ClickableSpanBuilder> formListenerProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    private final Provider<DocumentRepository> documentRepositoryProvider;

    /**
     * One of two Provider<String> fields. It differs from documentContextProvider only by its
     * position in the constructor, so swapping those arguments would swap the values.
     */
    private final Provider<String> tagProviderProvider;

    private final Provider<EmailSender> dynamicMenuProvider;

    private final Provider<FileStore> sessionManagerProvider;

    private final Provider<FooterPresenter> templateHelperProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    private final Provider<LinkResultMapper> userContextProvider;

    private final Provider<UrlLinkHandler> navigatorProvider;

    private final Provider<DeepLinkResolver> featureFlagsProvider;

    private final Provider<HtmlOfflineRewriter> paramsProviderProvider;

    private final Provider<PdfPageRenderer> fileOpenerProvider;

    private final Provider<RestClient> restClientProvider;

    /**
     * Passed on unresolved, so the session properties are read when the fragment builds its view.
     */
    private final Provider<DurationLabels> propertiesProviderProvider;

    private final Provider<SdkManager> settingsProvider;

    private final Provider<ScrollAxisLocker> touchHandlerProvider;

    private final Provider<ThemeColors2> contactProviderProvider;

    /**
     * Resolved once at injection time; the resulting string becomes the fragment's documentContext
     * field.
     */
    private final Provider<String> documentContextProvider;

    private final Provider<WebViewClientNetworkTokenHandler> dataStoreProvider;

    /**
     * Arguments are kept in the given order. Both String providers share a type, so only their
     * positions tell them apart.
     */
    public CellsTemplateFragmentInjector(Provider<AnalyticsTracker> analyticsProviderProvider,
            Provider<ClickableSpanBuilder> formListenerProvider,
            Provider<NetworkMonitor> networkMonitorProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<String> tagProviderProvider,
            Provider<EmailSender> dynamicMenuProvider,
            Provider<FileStore> sessionManagerProvider,
            Provider<FooterPresenter> templateHelperProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<LinkResultMapper> userContextProvider,
            Provider<UrlLinkHandler> navigatorProvider,
            Provider<DeepLinkResolver> featureFlagsProvider,
            Provider<HtmlOfflineRewriter> paramsProviderProvider,
            Provider<PdfPageRenderer> fileOpenerProvider,
            Provider<RestClient> restClientProvider,
            Provider<DurationLabels> propertiesProviderProvider,
            Provider<SdkManager> settingsProvider,
            Provider<ScrollAxisLocker> touchHandlerProvider,
            Provider<ThemeColors2> contactProviderProvider,
            Provider<String> documentContextProvider,
            Provider<WebViewClientNetworkTokenHandler> dataStoreProvider) {
        this.analyticsProviderProvider = analyticsProviderProvider;
        this.formListenerProvider = formListenerProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.tagProviderProvider = tagProviderProvider;
        this.dynamicMenuProvider = dynamicMenuProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.templateHelperProvider = templateHelperProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.userContextProvider = userContextProvider;
        this.navigatorProvider = navigatorProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.paramsProviderProvider = paramsProviderProvider;
        this.fileOpenerProvider = fileOpenerProvider;
        this.restClientProvider = restClientProvider;
        this.propertiesProviderProvider = propertiesProviderProvider;
        this.settingsProvider = settingsProvider;
        this.touchHandlerProvider = touchHandlerProvider;
        this.contactProviderProvider = contactProviderProvider;
        this.documentContextProvider = documentContextProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public void injectMembers(CellsTemplateFragment instance) {
        // The provider itself is stored, not a tracker, matching the fragment's Provider-typed
        // field.
        injectAnalyticsProvider(instance, analyticsProviderProvider);
        injectFormListener(instance, formListenerProvider.get());
        injectNetworkMonitor(instance, networkMonitorProvider.get());
        injectDocumentRepository(instance, documentRepositoryProvider.get());
        // Also stored as a provider, so setupRecyclerView obtains the tag when it runs.
        injectTagProvider(instance, tagProviderProvider);
        injectDynamicMenu(instance, dynamicMenuProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
        injectTemplateHelper(instance, templateHelperProvider.get());
        injectIntentFactory(instance, intentFactoryProvider.get());
        injectUserContext(instance, userContextProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectFeatureFlags(instance, featureFlagsProvider.get());
        injectParamsProvider(instance, paramsProviderProvider.get());
        injectFileOpener(instance, fileOpenerProvider.get());
        injectRestClient(instance, restClientProvider.get());
        // Stored as a provider, as with the tag and analytics fields.
        injectPropertiesProvider(instance, propertiesProviderProvider);
        injectSettings(instance, settingsProvider.get());
        injectTouchHandler(instance, touchHandlerProvider.get());
        injectContactProvider(instance, contactProviderProvider.get());
        // Resolved here, unlike the tag provider, so later changes to the bound string do not
        // reach this fragment.
        injectDocumentContext(instance, documentContextProvider.get());
        injectDataStore(instance, dataStoreProvider.get());
    }

    /**
     * Writes the package-visible field directly; this works because the injector is in the same
     * package as the fragment.
     */
    public static void injectAnalyticsProvider(CellsTemplateFragment instance, Provider<AnalyticsTracker> analyticsProvider) {
        instance.analyticsProvider = analyticsProvider;
    }

    public static void injectFormListener(CellsTemplateFragment instance, ClickableSpanBuilder formListener) {
        instance.formListener = formListener;
    }

    public static void injectNetworkMonitor(CellsTemplateFragment instance, NetworkMonitor networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void injectDocumentRepository(CellsTemplateFragment instance, DocumentRepository documentRepository) {
        instance.documentRepository = documentRepository;
    }

    public static void injectTagProvider(CellsTemplateFragment instance, Provider<String> tagProvider) {
        instance.tagProvider = tagProvider;
    }

    public static void injectDynamicMenu(CellsTemplateFragment instance, EmailSender dynamicMenu) {
        instance.dynamicMenu = dynamicMenu;
    }

    public static void injectSessionManager(CellsTemplateFragment instance, FileStore sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectTemplateHelper(CellsTemplateFragment instance, FooterPresenter templateHelper) {
        instance.templateHelper = templateHelper;
    }

    public static void injectIntentFactory(CellsTemplateFragment instance, IntentFactory intentFactory5) {
        instance.intentFactory5 = intentFactory5;
    }

    public static void injectUserContext(CellsTemplateFragment instance, LinkResultMapper userContext) {
        instance.userContext = userContext;
    }

    public static void injectNavigator(CellsTemplateFragment instance, UrlLinkHandler navigator) {
        instance.navigator = navigator;
    }

    public static void injectFeatureFlags(CellsTemplateFragment instance, DeepLinkResolver featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectParamsProvider(CellsTemplateFragment instance, HtmlOfflineRewriter paramsProvider) {
        instance.paramsProvider = paramsProvider;
    }

    public static void injectFileOpener(CellsTemplateFragment instance, PdfPageRenderer fileOpener) {
        instance.fileOpener = fileOpener;
    }

    public static void injectRestClient(CellsTemplateFragment instance, RestClient restClient) {
        instance.restClient = restClient;
    }

    /**
     * Sets the Provider-typed field, so each later get() in the fragment asks the binding again.
     */
    public static void injectPropertiesProvider(CellsTemplateFragment instance, Provider<DurationLabels> provider) {
        instance.propertiesProvider = provider;
    }

    public static void injectSettings(CellsTemplateFragment instance, SdkManager settings) {
        instance.settings = settings;
    }

    public static void injectTouchHandler(CellsTemplateFragment instance, ScrollAxisLocker touchHandler) {
        instance.touchHandler = touchHandler;
    }

    public static void injectContactProvider(CellsTemplateFragment instance, ThemeColors2 contactProvider) {
        instance.contactProvider = contactProvider;
    }

    /**
     * Overwrites any value already in the field with the resolved string.
     */
    public static void injectDocumentContext(CellsTemplateFragment instance, String documentContext) {
        instance.documentContext = documentContext;
    }

    public static void injectDataStore(CellsTemplateFragment instance, WebViewClientNetworkTokenHandler dataStore) {
        instance.dataStore = dataStore;
    }
}
