/*
 * Dagger members injector that gives an UnavailableOfflineFragment its ThemeColors2 renderer. It
 * resolves the provider anew on each injectMembers call and writes the package-private renderer
 * field directly.
 */
package app.offline4;

import app.theme.ThemeColors2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UnavailableOfflineFragmentInjector implements MembersInjector<UnavailableOfflineFragment> {
  private final Provider<ThemeColors2> rendererProvider;

  public UnavailableOfflineFragmentInjector(Provider<ThemeColors2> rendererProvider) {
    this.rendererProvider = rendererProvider;
  }

  @Override
  public void injectMembers(UnavailableOfflineFragment instance) {
    injectRenderer(instance, rendererProvider.get());
  }

    public static void injectRenderer(UnavailableOfflineFragment instance, ThemeColors2 renderer) {
        instance.renderer = renderer;
    }
}
