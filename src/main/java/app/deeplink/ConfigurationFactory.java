/*
 * Dagger factory that builds a new same-package DeepLinkResolver on each get() call from five
 * providers: two Strings, a FirebaseDynamicLinkResolver, a ReleaseFamily and a UrlUtils. get()
 * resolves every provider at that moment and hands the values to newInstance, which passes them
 * unchanged to the constructor.
 */
package app.deeplink;

import app.content.FirebaseDynamicLinkResolver;
import app.data2.ReleaseFamily;
import app.util.UrlUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationFactory implements Factory<DeepLinkResolver> {
  /**
   * baseUrlProvider and apiKeyProvider share the type Provider<String>, so only their position
   * tells them apart: baseUrlProvider's value becomes the constructor's first argument and
   * apiKeyProvider's the second, and swapping them here or in create would still compile.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<FirebaseDynamicLinkResolver> settingsProvider;

  private final Provider<ReleaseFamily> clientProvider;

  private final Provider<UrlUtils> credentialsProvider;

  public ConfigurationFactory(Provider<String> baseUrlProvider, Provider<String> apiKeyProvider,
      Provider<FirebaseDynamicLinkResolver> settingsProvider, Provider<ReleaseFamily> clientProvider,
      Provider<UrlUtils> credentialsProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public static ConfigurationFactory create(Provider<String> baseUrlProvider,
      Provider<String> apiKeyProvider, Provider<FirebaseDynamicLinkResolver> settingsProvider,
      Provider<ReleaseFamily> clientProvider, Provider<UrlUtils> credentialsProvider) {
    return new ConfigurationFactory(baseUrlProvider, apiKeyProvider, settingsProvider, clientProvider, credentialsProvider);
  }

  /**
   * Builds a resolver from ready values without providers; the argument order must match the
   * DeepLinkResolver constructor.
   */
  public static DeepLinkResolver newInstance(String baseUrl, String apiKey,
      FirebaseDynamicLinkResolver regionPreferences, ReleaseFamily clientId, UrlUtils credentials) {
    return new DeepLinkResolver(baseUrl, apiKey, regionPreferences, clientId, credentials);
  }

  @Override
  public DeepLinkResolver get() {
    return newInstance(baseUrlProvider.get(), apiKeyProvider.get(), settingsProvider.get(), clientProvider.get(), credentialsProvider.get());
  }
}
