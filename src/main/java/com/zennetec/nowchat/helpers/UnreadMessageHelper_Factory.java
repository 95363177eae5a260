/*
 * Dagger factory for UnreadMessageHelper. It keeps one provider for the session information DAO
 * and one for the DisplayOrientationProvider. Each get() resolves both and passes them to
 * newInstance, which calls the constructor, so every call builds a separate helper.
 */
package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new UnreadMessageHelper from what the providers return.
 */
public final class UnreadMessageHelper_Factory implements Factory<UnreadMessageHelper> {
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<DisplayOrientationProvider> displayOrientationProviderProvider;

  public UnreadMessageHelper_Factory(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<DisplayOrientationProvider> displayOrientationProviderProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.displayOrientationProviderProvider = displayOrientationProviderProvider;
  }

  @Override
  public UnreadMessageHelper get() {
    // Both providers are asked in parameter order before the helper exists. Whether they return
    // shared or new objects depends on how those bindings are scoped.
    UnreadMessageHelper instance = newInstance(sessionInformationDaoProvider.get(), displayOrientationProviderProvider.get());
    return instance;
  }

  public static UnreadMessageHelper_Factory create(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<DisplayOrientationProvider> displayOrientationProviderProvider) {
    return new UnreadMessageHelper_Factory(sessionInformationDaoProvider, displayOrientationProviderProvider);
  }

  /**
   * Static, so a caller that already holds both values can build a helper without the providers.
   */
  public static UnreadMessageHelper newInstance(SessionInformationDao sessionInformationDao, DisplayOrientationProvider displayOrientationProvider) {
    return new UnreadMessageHelper(sessionInformationDao, displayOrientationProvider);
  }
}
