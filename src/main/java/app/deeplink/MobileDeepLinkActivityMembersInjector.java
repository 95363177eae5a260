/*
 * Injects one dependency into an already created MobileDeepLinkActivity: injectMembers resolves
 * the ViewModelFactory provider and stores the result in the activity's viewModelFactory field
 * through injectDependency, which callers can also use directly.
 */
package app.deeplink;

import app.viewmodel2.ViewModelFactory;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileDeepLinkActivityMembersInjector implements MembersInjector<MobileDeepLinkActivity> {
  private final Provider<ViewModelFactory> dependencyProvider;

  public MobileDeepLinkActivityMembersInjector(Provider<ViewModelFactory> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<MobileDeepLinkActivity> create(Provider<ViewModelFactory> dependencyProvider) {
    return new MobileDeepLinkActivityMembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(MobileDeepLinkActivity instance) {
    // Resolved at injection time; a second injectMembers call replaces the stored factory.
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(MobileDeepLinkActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
