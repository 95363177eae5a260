package app.debugdrawer;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;

import app.data2.ReleaseFamily;

import dagger.MembersInjector;

public final class DebugTransactionDetailInjector
    implements MembersInjector<DebugDrawerTransactionDetailFragment> {

  public static void injectApiVersion(DebugDrawerTransactionDetailFragment instance,
      ReleaseFamily apiVersion) {
    // The ReleaseFamily value is stored in the field named apiVersion.
    instance.apiVersion = apiVersion;
  }
}
