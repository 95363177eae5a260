/*
 * Dagger factory for ReferenceListViewModel. Each get() builds a new view model and resolves only
 * the ReleaseFamily. The DocumentUiRulesProcessor and ParameterReferenceService providers are
 * passed through unresolved, so the view model decides when to obtain those values.
 */
package app.content;

import app.data2.ParameterReferenceService;
import app.data2.ReleaseFamily;
import app.rules.DocumentUiRulesProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageServiceFactory implements Factory<ReferenceListViewModel> {
  private final Provider<DocumentUiRulesProcessor> settingsStore;
  private final Provider<ReleaseFamily> messageBus;
  private final Provider<ParameterReferenceService> clock;

  public MessageServiceFactory(Provider<DocumentUiRulesProcessor> settingsStore,
      Provider<ReleaseFamily> messageBus,
      Provider<ParameterReferenceService> clock) {
    this.settingsStore = settingsStore;
    this.messageBus = messageBus;
    this.clock = clock;
  }

  public static MessageServiceFactory create(Provider<DocumentUiRulesProcessor> settingsStore,
      Provider<ReleaseFamily> messageBus,
      Provider<ParameterReferenceService> clock) {
    return new MessageServiceFactory(settingsStore, messageBus, clock);
  }

  /**
   * A caller building by hand must therefore supply Provider objects for the first and last
   * arguments.
   */
  public static ReferenceListViewModel newInstance(
      Provider<DocumentUiRulesProcessor> settingsStore, ReleaseFamily messageBus,
      Provider<ParameterReferenceService> clock) {
    return new ReferenceListViewModel(settingsStore, messageBus, clock);
  }

  @Override
  public ReferenceListViewModel get() {
    // settingsStore and clock go in as the same Provider objects on every call.
    return newInstance(settingsStore, messageBus.get(), clock);
  }
}
