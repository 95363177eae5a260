/*
 * Sets one ReleaseFamily field on a DebugDrawerTransactionDetailFragment, resolved from its
 * provider each time injectMembers runs.
 */
package app.debugdrawer;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;

import app.data2.ReleaseFamily;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DebugTransactionDetailInjector
    implements MembersInjector<DebugDrawerTransactionDetailFragment> {
  private final Provider<ReleaseFamily> apiVersionProvider;

  public DebugTransactionDetailInjector(Provider<ReleaseFamily> apiVersionProvider) {
    this.apiVersionProvider = apiVersionProvider;
  }

  @Override
  public void injectMembers(DebugDrawerTransactionDetailFragment instance) {
    injectApiVersion(instance, apiVersionProvider.get());
  }

  public static void injectApiVersion(DebugDrawerTransactionDetailFragment instance,
      ReleaseFamily apiVersion) {
    // The ReleaseFamily value is stored in the fragment field named apiVersion.
    instance.apiVersion = apiVersion;
  }
}
