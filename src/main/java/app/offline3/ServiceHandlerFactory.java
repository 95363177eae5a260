/*
 * Dagger factory that builds a new LocalGlideJSDataBridge on each get call from a resolved
 * QueryRunner.
 */
package app.offline3;

import app.storage.QueryRunner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceHandlerFactory implements Factory<LocalGlideJSDataBridge> {

  private final Provider<QueryRunner> handlerProvider;

  public ServiceHandlerFactory(Provider<QueryRunner> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LocalGlideJSDataBridge get() {
    return newInstance(handlerProvider.get());
  }

  /**
   * Wraps the QueryRunner provider in a new factory; it is resolved only in get.
   */
  public static ServiceHandlerFactory create(Provider<QueryRunner> handlerProvider) {
    return new ServiceHandlerFactory(handlerProvider);
  }

  public static LocalGlideJSDataBridge newInstance(QueryRunner handler) {
    return new LocalGlideJSDataBridge(handler);
  }
}
