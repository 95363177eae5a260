package app.offline4;

import dagger.internal.Factory;

/**
 * Holds no state, so InstanceHolder shares one factory. Every get() still constructs a new
 * VaultNamespace.
 */
public final class OfflineSyncHelperFactory implements Factory<VaultNamespace> {

  @Override
  public VaultNamespace get() {
    return newInstance();
  }

  public static OfflineSyncHelperFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static VaultNamespace newInstance() {
    return new VaultNamespace();
  }


  private static final class InstanceHolder {
    private static final OfflineSyncHelperFactory instance = new OfflineSyncHelperFactory();
  }
}
