package app.offline3;

import app.storage.QueryRunner;

/**
 * Builds a new LocalGlideJSDataBridge around the provided QueryRunner on every get() call.
 */
public final class ServiceHandlerFactory implements mn.e<LocalGlideJSDataBridge> {

  private final yo.a<QueryRunner> handlerProvider;

  public ServiceHandlerFactory(yo.a<QueryRunner> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LocalGlideJSDataBridge get() {
    return newInstance(handlerProvider.get());
  }

  public static ServiceHandlerFactory create(yo.a<QueryRunner> handlerProvider) {
    return new ServiceHandlerFactory(handlerProvider);
  }

  public static LocalGlideJSDataBridge newInstance(QueryRunner handler) {
    return new LocalGlideJSDataBridge(handler);
  }
}
