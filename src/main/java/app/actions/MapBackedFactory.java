package app.actions;

import java.util.Map;

import mn.e;

import yo.a;

/**
 * Every get() builds a fresh router and reads the integer-keyed action map from the provider
 * again, so routers never share state.
 */
public final class MapBackedFactory implements e<AttachmentActionRouter> {
  private final a<Map<Integer, AttachmentActionRouter.AttachmentAction>> mapProvider;

  public MapBackedFactory(a<Map<Integer, AttachmentActionRouter.AttachmentAction>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  public static MapBackedFactory create(
      a<Map<Integer, AttachmentActionRouter.AttachmentAction>> mapProvider) {
    return new MapBackedFactory(mapProvider);
  }

  public static AttachmentActionRouter newInstance(Map<Integer, AttachmentActionRouter.AttachmentAction> actions) {
    return new AttachmentActionRouter(actions);
  }

  @Override
  public AttachmentActionRouter get() {
    return newInstance(mapProvider.get());
  }
}
