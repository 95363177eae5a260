/*
 * Supplies a DocumentUiRulesProcessor by handing the SdkManager from its provider to the module's
 * getSearchIndex, and each get() does both again.
 */
package app.di6;

import app.data2.SdkManager;
import app.rules.DocumentUiRulesProcessor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DocumentUiRulesProcessorFactory implements Factory<DocumentUiRulesProcessor> {
  private final AppModule2 module;

  /**
   * Resolved on each get(); the SdkManager is passed on, not kept by this factory.
   */
  private final Provider<SdkManager> appProvider;

  public DocumentUiRulesProcessorFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static DocumentUiRulesProcessorFactory create(AppModule2 module,
      Provider<SdkManager> appProvider) {
    return new DocumentUiRulesProcessorFactory(module, appProvider);
  }

  public static DocumentUiRulesProcessor provideDocumentUiRulesProcessor(AppModule2 instance,
      SdkManager app) {
    // Returned directly without Preconditions.f. The module's getSearchIndex result is typed here as a
    // DocumentUiRulesProcessor.
    return instance.getSearchIndex(app);
  }

  @Override
  public DocumentUiRulesProcessor get() {
    // The static provideDocumentUiRulesProcessor does the work, so a caller holding a module and
    // an SdkManager can skip the factory. get() only supplies those two values.
    return provideDocumentUiRulesProcessor(module, appProvider.get());
  }
}
