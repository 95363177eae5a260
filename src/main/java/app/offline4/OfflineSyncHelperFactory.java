package app.offline4;

import dagger.internal.Factory;

/**
 * Holds no state, so InstanceHolder shares one factory. Every get() still constructs a new
 * ForegroundServiceStarter.
 */
public final class OfflineSyncHelperFactory implements Factory<ForegroundServiceStarter> {

  @Override
  public ForegroundServiceStarter get() {
    return newInstance();
  }

  public static OfflineSyncHelperFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static ForegroundServiceStarter newInstance() {
    return new ForegroundServiceStarter();
  }


  private static final class InstanceHolder {
    private static final OfflineSyncHelperFactory instance = new OfflineSyncHelperFactory();
  }
}
