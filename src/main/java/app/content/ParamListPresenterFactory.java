/*
 * Dagger factory that builds a new ParameterAttachments around the ParameterDocumentViewModel its
 * provider yields on each get(); newInstance takes that view model directly.
 */
package app.content;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamListPresenterFactory implements Factory<ParameterAttachments> {
  private final Provider<ParameterDocumentViewModel> documentSyncService;

  public ParamListPresenterFactory(Provider<ParameterDocumentViewModel> documentSyncService) {
    this.documentSyncService = documentSyncService;
  }

  public static ParamListPresenterFactory create(
      Provider<ParameterDocumentViewModel> documentSyncService) {
    return new ParamListPresenterFactory(documentSyncService);
  }

  public static ParameterAttachments newInstance(ParameterDocumentViewModel documentSyncService) {
    return new ParameterAttachments(documentSyncService);
  }

  @Override
  public ParameterAttachments get() {
    // Whether two attachments share one view model depends on how that provider is scoped.
    return newInstance(documentSyncService.get());
  }
}
