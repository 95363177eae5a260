/*
 * Gives a DebugDrawerExpandedTraceFragment its ReleaseFamily and its ViewModelProvider.Factory.
 * injectMembers resolves both providers and passes the values to static setters, which write the
 * fragment's fields directly.
 */
package app.debugdrawer;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment;

import app.data2.ReleaseFamily;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DebugTraceFragmentInjector
    implements MembersInjector<DebugDrawerExpandedTraceFragment> {
  private final Provider<ReleaseFamily> releaseFamilyProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DebugTraceFragmentInjector(Provider<ReleaseFamily> releaseFamilyProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.releaseFamilyProvider = releaseFamilyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(DebugDrawerExpandedTraceFragment instance) {
    injectReleaseFamily(instance, releaseFamilyProvider.get());
    // The fragment gets the factory itself, not a view model, so it builds its view models later
    // with this factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectReleaseFamily(DebugDrawerExpandedTraceFragment instance,
      ReleaseFamily releaseFamily) {
    instance.releaseFamily = releaseFamily;
  }

  public static void injectViewModelFactory(DebugDrawerExpandedTraceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
