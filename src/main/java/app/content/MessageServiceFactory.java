package app.content;

import app.data2.ParameterReferenceService;
import app.data2.ReleaseFamily;
import app.rules.DocumentUiRulesProcessor;

import mn.e;

import yo.a;

/**
 * Creates a new ReferenceListViewModel on each get() call.
 */
public final class MessageServiceFactory implements e<ReferenceListViewModel> {
  private final a<DocumentUiRulesProcessor> settingsStore;
  private final a<ReleaseFamily> messageBus;
  private final a<ParameterReferenceService> clock;

  public MessageServiceFactory(a<DocumentUiRulesProcessor> settingsStore,
      a<ReleaseFamily> messageBus,
      a<ParameterReferenceService> clock) {
    this.settingsStore = settingsStore;
    this.messageBus = messageBus;
    this.clock = clock;
  }

  public static MessageServiceFactory create(a<DocumentUiRulesProcessor> settingsStore,
      a<ReleaseFamily> messageBus,
      a<ParameterReferenceService> clock) {
    return new MessageServiceFactory(settingsStore, messageBus, clock);
  }

  public static ReferenceListViewModel newInstance(
      a<DocumentUiRulesProcessor> settingsStore, ReleaseFamily messageBus,
      a<ParameterReferenceService> clock) {
    return new ReferenceListViewModel(settingsStore, messageBus, clock);
  }

  @Override
  public ReferenceListViewModel get() {
    // Only messageBus is resolved here. settingsStore and clock are passed on as wrappers, so
    // neither is resolved when the view model is built.
    return newInstance(settingsStore, messageBus.get(), clock);
  }
}
