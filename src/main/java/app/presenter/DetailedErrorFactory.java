package app.presenter;

import app.content.MentionRepository;
import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;

/**
 * Made by PresenterProvider from the mention repository, the offline mode manager and the release
 * family it is given.
 */
public class DetailedErrorFactory {
  private final MentionRepository mentionRepository;

  private final OfflineModeManager offlineModeManager;

  private final ReleaseFamily releaseFamily;

  public DetailedErrorFactory(
      MentionRepository mentionRepository,
      OfflineModeManager offlineModeManager,
      ReleaseFamily releaseFamily) {
    this.mentionRepository = mentionRepository;
    this.offlineModeManager = offlineModeManager;
    this.releaseFamily = releaseFamily;
  }
}
