/*
 * Factory functions that build the client-refresh, navigation and document-list objects. Many of
 * them only return their argument typed as another interface, so one object can fill several
 * roles. The AppSession acts as CompletionListener, StateProvider and UrlCallback. The
 * MobilePropertiesHub acts as ObservableProvider and MobilePropertiesListener. The
 * NavigationStackManager and the SearchSource each fill two further roles. Nothing is cached, so
 * an object is shared only when the caller passes the same instance to each function. Objects must
 * be built upstream first: the navigation stack manager, then the stale-screen manager, then the
 * refresh handler, then the gateway, then the refresh controller.
 */
package app.di4

import android.app.Application
import app.data2.SdkManager as PlatformClient
import apiversion.ApiVersionSource
import apiversion.ServiceNowApiVersionSource
import app.callback.CompletionListener
import callback.UrlCallback
import app.document2.CachedSgvGroupLoader
import app.document2.ListingUseCase
import app.document2.ServerPaginationSettingsProvider
import app.document2.ServiceNowPaginationSettings as PlatformPaginationSettings
import app.gateway.Gateway
import app.gateway.ScreenRefreshManager
import app.navigation2.NavigationStackManager
import app.navigation2.NavigationState
import app.navigation.LinkItem
import app.navigation.NavigationStackObserver
import app.navigation2.NavigationStateManager
import app.navigation2.NavigationStateProvider
import app.refresh.RefreshHandler
import refresh.RefreshTextProvider
import app.refresh.StaleLinkResolver
import app.refresh2.AppSession
import app.refresh2.RefreshMessageRelay
import app.refresh2.StateProvider
import app.screen.refresh.ClientRefreshLogger
import app.screen.refresh.EventLogger
import app.state.StateStore
import app.state.StateStoreImpl
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.DocumentFactory
import navigation.tabs.Lookup
import navigation.tabs.RecordSource
import navigation.tabs.SearchSource
import navigation.tabs.TabStackRepository
import properties.ClientRefreshConfigurationManager
import properties.MobilePropertiesHub
import properties.MobilePropertiesListener
import properties.ObservableProvider
import properties.ValueProvider
import app.refresh.RefreshMessageProvider
import session.SessionRefreshController
import session.SessionSource

/**
 * Provides the client refresh, navigation and document dependencies.
 */
object AppProvidersModule {

    /**
     * Gives the platform client an ApiVersionSource role; provideClientRefreshConfigurationManager
     * takes this as its input.
     */
    fun provideApiVersionProvider(serviceNow: PlatformClient): ApiVersionSource {
        return ServiceNowApiVersionSource(serviceNow)
    }

    /**
     * The hub returned here is the one configuration object that the observer and listener
     * functions below re-type.
     */
    fun provideClientRefreshConfigurationManager(apiVersionProvider: ApiVersionSource): MobilePropertiesHub =
        ClientRefreshConfigurationManager(apiVersionProvider)

    /**
     * Identity: the AppSession built by provideRefreshEventManager is handed out as a
     * CompletionListener.
     */
    fun provideClientRefreshEventProvider(clientRefreshEventManager: AppSession): CompletionListener =
        clientRefreshEventManager

    /**
     * Re-types the configuration observer as a ValueProvider; only provideRefreshLogicHandler
     * takes one.
     */
    fun provideClientConfigurationStatusProvider(clientRefreshConfigurationObserver: ObservableProvider): ValueProvider =
        clientRefreshConfigurationObserver

    fun provideClientRefreshConfigurationObserver(clientRefreshConfigurationManager: MobilePropertiesHub): ObservableProvider =
        clientRefreshConfigurationManager

    fun provideClientRefreshConfigurationProvider(clientRefreshConfigurationManager: MobilePropertiesHub): MobilePropertiesListener =
        clientRefreshConfigurationManager

    /**
     * Builds a new RefreshMessageRelay on each call. The listener, observer and screen-observer
     * functions only re-type their argument, so they share one relay only if the caller passes
     * them this same result.
     */
    fun provideRefreshEventManager(defaultRefreshMessageProvider: RefreshMessageProvider): AppSession {
        return RefreshMessageRelay(defaultRefreshMessageProvider)
    }

    fun provideRefreshEventObserver(clientRefreshEventManager: AppSession): StateProvider =
        clientRefreshEventManager

    /**
     * Each call creates a separate ClientRefreshLogger.
     */
    fun provideLogger(): EventLogger = ClientRefreshLogger()

    /**
     * Needs the Gateway from provideRefreshLogicHandler and the RecordSource from
     * provideUserNavigationObserver. Both in turn depend on the stale-screen manager, so those
     * must exist first.
     */
    fun provideRefreshController(
        logger: EventLogger,
        clientRefreshConfigurationObserver: ObservableProvider,
        refreshEventObserver: StateProvider,
        userNavigationObserver: RecordSource,
        refreshLogicHandler: Gateway,
    ): SessionSource = SessionRefreshController(
        logger,
        clientRefreshConfigurationObserver,
        refreshEventObserver,
        userNavigationObserver,
        refreshLogicHandler,
    )

    /**
     * Built from the application context, not from an activity context.
     */
    fun provideDefaultRefreshMessageProvider(application: Application): RefreshMessageProvider =
        RefreshTextProvider(application.applicationContext)

    /**
     * Wires the repository, key builder and pagination settings into a CachedSgvGroupLoader,
     * returned as the ListingUseCase.
     */
    fun provideDocumentListProvider(
        documentRepository: DocumentRepository,
        documentKeyBuilder: DocumentFactory,
        serverPaginationSettingsProvider: ServerPaginationSettingsProvider
    ): ListingUseCase {
        return CachedSgvGroupLoader(documentRepository, documentKeyBuilder, serverPaginationSettingsProvider)
    }

    /**
     * Each call creates a new NavigationStateManager. The stale-screen manager and both navigation
     * views must get the same instance to see the same stack.
     */
    fun provideNavigationStackManager(): NavigationStackManager {
        return NavigationStateManager()
    }

    fun provideNavigationStackObserver(navigationStackManager: NavigationStackManager): NavigationStackObserver =
        navigationStackManager

    fun provideNavigationStateProvider(navigationStackManager: NavigationStackManager): NavigationStateProvider =
        navigationStackManager

    /**
     * The Lookup passed in is the stale-screen manager re-typed by
     * provideStaleScreenStatusProvider.
     */
    fun provideRefreshLogicHandler(
        staleScreenStatusProvider: Lookup<Result<NavigationState>, Result<Set<LinkItem>>>,
        refreshMapProvider: RefreshHandler,
        refreshScreenEventProvider: StateStore,
        clientConfigurationStatusProvider: ValueProvider,
        logger: EventLogger,
    ): Gateway {
        return ScreenRefreshManager(staleScreenStatusProvider, refreshMapProvider, refreshScreenEventProvider, clientConfigurationStatusProvider, logger)
    }

    /**
     * Depends on the same configuration observer as the refresh controller, and on the
     * stale-screen manager.
     */
    fun provideRefreshMapProvider(
        clientRefreshConfigurationObserver: ObservableProvider,
        staleScreenManager: SearchSource<NavigationState, LinkItem>,
        logger: EventLogger,
    ): RefreshHandler {
        return StaleLinkResolver(clientRefreshConfigurationObserver, staleScreenManager, logger)
    }

    /**
     * Pagination settings come from the platform client.
     */
    fun provideServerPaginationSettingsProvider(serviceNow: PlatformClient): ServerPaginationSettingsProvider {
        return PlatformPaginationSettings(serviceNow)
    }

    /**
     * Each call creates a new StateStoreImpl.
     */
    fun provideRefreshScreenEventProvider(): StateStore = StateStoreImpl()

    /**
     * TabStackRepository wraps the navigation stack manager; this result is re-typed as Lookup and
     * RecordSource below.
     */
    fun provideStaleScreenManager(navigationStackManager: NavigationStackManager): SearchSource<NavigationState, LinkItem> {
        return TabStackRepository(navigationStackManager)
    }

    /**
     * Identity: exposes the stale-screen manager as a lookup from a navigation-state result to a
     * result holding a set of links.
     */
    fun provideStaleScreenStatusProvider(staleScreenManager: SearchSource<NavigationState, LinkItem>): Lookup<Result<NavigationState>, Result<Set<LinkItem>>> = staleScreenManager

    fun provideUserNavigationObserver(staleScreenManager: SearchSource<NavigationState, LinkItem>): RecordSource = staleScreenManager

    /**
     * Identity: the same AppSession also serves as the UrlCallback.
     */
    fun provideRefreshScreenObserver(clientRefreshEventManager: AppSession): UrlCallback = clientRefreshEventManager
}
