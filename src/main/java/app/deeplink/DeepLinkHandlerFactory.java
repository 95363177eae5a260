/*
 * Dagger factory for the imported DeepLinkResolver, a different type from the same-package
 * DeepLinkResolver that ConfigurationFactory builds. get() gathers eight dependencies and forwards
 * them in one fixed order to newInstance and then to the constructor. Nothing is cached, so two
 * get() calls yield two resolvers.
 */
package app.deeplink;

import android.content.Context;

import app.data2.RestClient;

import com.zennetec.mobilesky.deeplink.DeepLinkResolver;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.InstanceIdValidator;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DeepLinkResolver per get() from eight dependencies. All of them except
 * DurationLabels are resolved at that moment.
 */
public final class DeepLinkHandlerFactory implements Factory<DeepLinkResolver> {
  /**
   * Several fields are named after roles other than their types (sessionProvider holds RestClient,
   * stateProvider UniversalLinkRepository, cacheProvider InstanceIdValidator); the argument
   * position, not the name, decides which value goes where.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RestClient> sessionProvider;

  private final Provider<DeepLinkParamsParser> converterProvider;

  private final Provider<UniversalLinkRepository> stateProvider;

  private final Provider<DurationLabels> propertiesProvider;

  private final Provider<InstanceIdValidator> cacheProvider;

  private final Provider<UrlLinkHandler> networkProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  public DeepLinkHandlerFactory(Provider<Context> contextProvider, Provider<RestClient> sessionProvider,
      Provider<DeepLinkParamsParser> converterProvider,
      Provider<UniversalLinkRepository> stateProvider,
      Provider<DurationLabels> propertiesProvider, Provider<InstanceIdValidator> cacheProvider,
      Provider<UrlLinkHandler> networkProvider, Provider<DocumentRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.converterProvider = converterProvider;
    this.stateProvider = stateProvider;
    this.propertiesProvider = propertiesProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DeepLinkHandlerFactory create(Provider<Context> contextProvider,
      Provider<RestClient> sessionProvider,
      Provider<DeepLinkParamsParser> converterProvider,
      Provider<UniversalLinkRepository> stateProvider,
      Provider<DurationLabels> propertiesProvider, Provider<InstanceIdValidator> cacheProvider,
      Provider<UrlLinkHandler> networkProvider, Provider<DocumentRepository> repositoryProvider) {
    return new DeepLinkHandlerFactory(contextProvider, sessionProvider, converterProvider, stateProvider, propertiesProvider, cacheProvider, networkProvider, repositoryProvider);
  }

  /**
   * Takes properties as a Provider, so a caller building the resolver by hand must pass a provider
   * rather than a DurationLabels value; the other seven arguments are plain instances.
   */
  public static DeepLinkResolver newInstance(Context context, RestClient session,
      DeepLinkParamsParser converter, UniversalLinkRepository state, Provider<DurationLabels> properties,
      InstanceIdValidator cache, UrlLinkHandler network, DocumentRepository repository) {
    return new DeepLinkResolver(context, session, converter, state, properties, cache, network, repository);
  }

  @Override
  public DeepLinkResolver get() {
    // Argument order must match newInstance's parameter list: context, session, converter, state,
    // properties, cache, network, repository.
    return newInstance(contextProvider.get(), sessionProvider.get(), converterProvider.get(), stateProvider.get(), propertiesProvider, cacheProvider.get(), networkProvider.get(), repositoryProvider.get());
  }
}
