/*
 * Dagger factory for DetailedErrorFactory, built from a MentionRepository, an OfflineModeManager
 * and a ReleaseFamily. create stores the three providers. get() queries all three on each call, in
 * constructor order, and passes the results to newInstance, which invokes the constructor. Every
 * get() yields a new DetailedErrorFactory, and whether the dependencies are shared between them
 * depends on how their providers are scoped. newInstance can also be used directly when the three
 * objects are already available.
 */
package app.presenter;

import app.content.MentionRepository;
import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<DetailedErrorFactory> {
  private final Provider<MentionRepository> mentionRepositoryProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<ReleaseFamily> releaseFamilyProvider;

  public PresenterProvider(
      Provider<MentionRepository> mentionRepositoryProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ReleaseFamily> releaseFamilyProvider) {
    this.mentionRepositoryProvider = mentionRepositoryProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.releaseFamilyProvider = releaseFamilyProvider;
  }

  public static PresenterProvider create(
      Provider<MentionRepository> mentionRepositoryProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ReleaseFamily> releaseFamilyProvider) {
    return new PresenterProvider(mentionRepositoryProvider, offlineModeManagerProvider, releaseFamilyProvider);
  }

  public static DetailedErrorFactory newInstance(
      MentionRepository mentionRepository,
      OfflineModeManager offlineModeManager,
      ReleaseFamily releaseFamily) {
    return new DetailedErrorFactory(mentionRepository, offlineModeManager, releaseFamily);
  }

  @Override
  public DetailedErrorFactory get() {
    return newInstance(
        mentionRepositoryProvider.get(), offlineModeManagerProvider.get(), releaseFamilyProvider.get());
  }
}
