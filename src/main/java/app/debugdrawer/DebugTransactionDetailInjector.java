package app.debugdrawer;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;

import app.data2.ReleaseFamily;

import kn.b;

public final class DebugTransactionDetailInjector
    implements b<DebugDrawerTransactionDetailFragment> {

  public static void injectApiVersion(DebugDrawerTransactionDetailFragment instance,
      ReleaseFamily apiVersion) {
    // The ReleaseFamily value is stored in the field named apiVersion.
    instance.apiVersion = apiVersion;
  }
}
