/*
 * Dagger factory that assembles a UrlLinkHandler from eight collaborators: a browser manager, an
 * email sender, a GlobalSearchQuery, custom tab options, a DialogHelper, a deep link resolver, URL
 * utilities and an IntentFactory. create stores one Provider for each, get resolves all eight and
 * passes them to newInstance, and newInstance calls the handler's constructor. Nothing is cached,
 * so each get builds a new handler and asks every provider for a value again.
 */
package com.zennetec.mobilesky.utils;

import app.deeplink.DeepLinkResolver;
import app.links.CustomTabsOptions;
import app.links.EmailSender;
import app.links.ExternalBrowserManager;
import app.util.UrlUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<UrlLinkHandler> {
    private final Provider<ExternalBrowserManager> externalBrowserManagerProvider;

    private final Provider<EmailSender> emailSenderProvider;

    /**
     * Supplies a GlobalSearchQuery, which goes in the handler's third argument position.
     */
    private final Provider<GlobalSearchQuery> deepLinkRouterProvider;

    private final Provider<CustomTabsOptions> customTabsOptionsProvider;

    private final Provider<DialogHelper> dialogHelperProvider;

    private final Provider<DeepLinkResolver> deepLinkResolverProvider;

    private final Provider<UrlUtils> urlUtilsProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    public ServiceFactory(Provider<ExternalBrowserManager> externalBrowserManagerProvider,
                          Provider<EmailSender> emailSenderProvider,
                          Provider<GlobalSearchQuery> deepLinkRouterProvider,
                          Provider<CustomTabsOptions> customTabsOptionsProvider,
                          Provider<DialogHelper> dialogHelperProvider,
                          Provider<DeepLinkResolver> deepLinkResolverProvider,
                          Provider<UrlUtils> urlUtilsProvider,
                          Provider<IntentFactory> intentFactoryProvider) {
        this.externalBrowserManagerProvider = externalBrowserManagerProvider;
        this.emailSenderProvider = emailSenderProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.customTabsOptionsProvider = customTabsOptionsProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
        this.urlUtilsProvider = urlUtilsProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    public UrlLinkHandler get() {
        // Providers are resolved left to right in parameter order; since all eight parameter types
        // of newInstance differ, a misordered argument here fails to compile rather than wiring
        // the wrong object.
        return newInstance(externalBrowserManagerProvider.get(), emailSenderProvider.get(), deepLinkRouterProvider.get(), customTabsOptionsProvider.get(), dialogHelperProvider.get(), deepLinkResolverProvider.get(), urlUtilsProvider.get(), intentFactoryProvider.get());
    }

    public static ServiceFactory create(
            Provider<ExternalBrowserManager> externalBrowserManagerProvider,
            Provider<EmailSender> emailSenderProvider,
            Provider<GlobalSearchQuery> deepLinkRouterProvider,
            Provider<CustomTabsOptions> customTabsOptionsProvider,
            Provider<DialogHelper> dialogHelperProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<UrlUtils> urlUtilsProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        return new ServiceFactory(externalBrowserManagerProvider, emailSenderProvider, deepLinkRouterProvider, customTabsOptionsProvider, dialogHelperProvider, deepLinkResolverProvider, urlUtilsProvider, intentFactoryProvider);
    }

    /**
     * Static path for building a handler from instances already in hand, without any Provider.
     */
    public static UrlLinkHandler newInstance(
            ExternalBrowserManager externalBrowserManager,
            EmailSender emailSender,
            GlobalSearchQuery deepLinkRouter,
            CustomTabsOptions customTabsOptions,
            DialogHelper dialogHelper,
            DeepLinkResolver deepLinkResolver,
            UrlUtils urlUtils,
            IntentFactory intentFactory) {
        return new UrlLinkHandler(externalBrowserManager, emailSender, deepLinkRouter, customTabsOptions, dialogHelper, deepLinkResolver, urlUtils, intentFactory);
    }
}
