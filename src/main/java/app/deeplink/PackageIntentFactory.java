/*
 * Dagger factory that builds a new DeepLinkIntentResolver per get() from a PackageManager and an
 * IntentFactory, both resolved at call time; newInstance offers the same construction from ready
 * values.
 */
package app.deeplink;

import android.content.pm.PackageManager;

import com.zennetec.mobilesky.utils.IntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageIntentFactory implements Factory<DeepLinkIntentResolver> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public PackageIntentFactory(Provider<PackageManager> packageManagerProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static PackageIntentFactory create(Provider<PackageManager> packageManagerProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new PackageIntentFactory(packageManagerProvider, intentFactoryProvider);
  }

  /**
   * Argument order mirrors the DeepLinkIntentResolver constructor; ResourceBoundFactory takes the
   * resulting type as its second dependency.
   */
  public static DeepLinkIntentResolver newInstance(PackageManager packageManager,
      IntentFactory intentFactory) {
    return new DeepLinkIntentResolver(packageManager, intentFactory);
  }

  @Override
  public DeepLinkIntentResolver get() {
    return newInstance(packageManagerProvider.get(), intentFactoryProvider.get());
  }
}
