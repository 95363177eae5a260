/*
 * Dagger factory that builds an AttachmentActionRouter from a provided map of AttachmentAction
 * entries keyed by Integer.
 */
package app.actions;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapBackedFactory implements Factory<AttachmentActionRouter> {
  /**
   * Resolved once per get() call, so each router receives the map the provider returns at that
   * moment.
   */
  private final Provider<Map<Integer, AttachmentActionRouter.AttachmentAction>> mapProvider;

  public MapBackedFactory(Provider<Map<Integer, AttachmentActionRouter.AttachmentAction>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  public static MapBackedFactory create(
      Provider<Map<Integer, AttachmentActionRouter.AttachmentAction>> mapProvider) {
    return new MapBackedFactory(mapProvider);
  }

  public static AttachmentActionRouter newInstance(Map<Integer, AttachmentActionRouter.AttachmentAction> actions) {
    return new AttachmentActionRouter(actions);
  }

  @Override
  public AttachmentActionRouter get() {
    // Every call builds a new router; nothing is cached here.
    return newInstance(mapProvider.get());
  }
}
