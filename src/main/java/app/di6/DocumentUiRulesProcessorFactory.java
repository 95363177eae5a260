package app.di6;

import app.data2.AppManager;
import app.rules.DocumentUiRulesProcessor;

public final class DocumentUiRulesProcessorFactory implements mn.e<DocumentUiRulesProcessor> {
  private final AppModule2 module;

  private final yo.a<AppManager> appProvider;

  public DocumentUiRulesProcessorFactory(AppModule2 module, yo.a<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static DocumentUiRulesProcessorFactory create(AppModule2 module,
      yo.a<AppManager> appProvider) {
    return new DocumentUiRulesProcessorFactory(module, appProvider);
  }

  public static DocumentUiRulesProcessor provideDocumentUiRulesProcessor(AppModule2 instance,
      AppManager app) {
    // Returned directly without mn.j.f. The module's getSearchIndex result is typed here as a
    // DocumentUiRulesProcessor.
    return instance.getSearchIndex(app);
  }

  @Override
  public DocumentUiRulesProcessor get() {
    return provideDocumentUiRulesProcessor(module, appProvider.get());
  }
}
