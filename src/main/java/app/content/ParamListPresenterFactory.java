package app.content;

import mn.e;

import yo.a;

/**
 * Creates a new ParameterAttachments on each get() call. The ParameterDocumentViewModel it wraps
 * is resolved at that point.
 */
public final class ParamListPresenterFactory implements e<ParameterAttachments> {
  private final a<ParameterDocumentViewModel> documentSyncService;

  public ParamListPresenterFactory(a<ParameterDocumentViewModel> documentSyncService) {
    this.documentSyncService = documentSyncService;
  }

  public static ParamListPresenterFactory create(
      a<ParameterDocumentViewModel> documentSyncService) {
    return new ParamListPresenterFactory(documentSyncService);
  }

  public static ParameterAttachments newInstance(ParameterDocumentViewModel documentSyncService) {
    return new ParameterAttachments(documentSyncService);
  }

  @Override
  public ParameterAttachments get() {
    return newInstance(documentSyncService.get());
  }
}
