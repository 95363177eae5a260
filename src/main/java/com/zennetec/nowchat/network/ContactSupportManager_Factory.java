/*
 * Dagger factory for ContactSupportManager. It holds providers for the session information DAO,
 * the AMB client, the theming manager, Resources and a Context. Each get() resolves all five in
 * that order and passes them to newInstance, so each call builds a new manager holding plain
 * objects.
 */
package com.zennetec.nowchat.network;

import android.content.Context;
import android.content.res.Resources;
import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionInformationDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ContactSupportManager from what the providers return.
 */
public final class ContactSupportManager_Factory implements Factory<ContactSupportManager> {
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  /**
   * Resources and Context are separate bindings here; the factory does not derive one from the
   * other.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  public ContactSupportManager_Factory(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<AMBClient> ambClientProvider, Provider<ThemingManager> themingManagerProvider, Provider<Resources> resourcesProvider, Provider<Context> contextProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.ambClientProvider = ambClientProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactSupportManager get() {
    // Unlike ChatService_Factory, this factory resolves the AMB client eagerly, so building the
    // manager obtains the AMBClient at once.
    ContactSupportManager instance = newInstance(sessionInformationDaoProvider.get(), ambClientProvider.get(), themingManagerProvider.get(), resourcesProvider.get(), contextProvider.get());
    return instance;
  }

  public static ContactSupportManager_Factory create(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<AMBClient> ambClientProvider, Provider<ThemingManager> themingManagerProvider, Provider<Resources> resourcesProvider, Provider<Context> contextProvider) {
    return new ContactSupportManager_Factory(sessionInformationDaoProvider, ambClientProvider, themingManagerProvider, resourcesProvider, contextProvider);
  }

  /**
   * Static route for a caller that already has all five values.
   */
  public static ContactSupportManager newInstance(SessionInformationDao sessionInformationDao, AMBClient ambClient, ThemingManager themingManager, Resources resources, Context context) {
    return new ContactSupportManager(sessionInformationDao, ambClient, themingManager, resources, context);
  }
}
