/*
 * Dagger members injector that sets the five injected fields of MoreTabFragment. injectMembers
 * resolves each provider once and writes the value straight into the package-visible field, so the
 * fragment holds plain instances rather than providers. Each static inject method sets one field
 * and can be called on its own, for example to replace a single dependency.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.offline.OutboxManager;

import app.content.PushNotificationsRepository;
import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreTabFragmentInjector implements MembersInjector<MoreTabFragment> {
  /**
   * One provider per injected field, held until injectMembers is called; none is resolved in the
   * constructor.
   */
  private final Provider<EventTracker> eventTrackerProvider;
  private final Provider<UserClientRepository> userClientRepositoryProvider;
  private final Provider<OutboxManager> outboxManagerProvider;
  private final Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;
  private final Provider<ThemeColors2> themeColorsProvider;

  public MoreTabFragmentInjector(Provider<EventTracker> eventTrackerProvider, Provider<UserClientRepository> userClientRepositoryProvider, Provider<OutboxManager> outboxManagerProvider, Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider, Provider<ThemeColors2> themeColorsProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.userClientRepositoryProvider = userClientRepositoryProvider;
    this.outboxManagerProvider = outboxManagerProvider;
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
    this.themeColorsProvider = themeColorsProvider;
  }

  /**
   * Static form of the constructor. The providers go in the same order, and every type argument
   * differs, so a misordered call fails to compile.
   */
  public static MembersInjector<MoreTabFragment> create(Provider<EventTracker> eventTrackerProvider, Provider<UserClientRepository> userClientRepositoryProvider, Provider<OutboxManager> outboxManagerProvider, Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider, Provider<ThemeColors2> themeColorsProvider) {
    return new MoreTabFragmentInjector(eventTrackerProvider, userClientRepositoryProvider, outboxManagerProvider, pushNotificationsRepositoryProvider, themeColorsProvider);
  }

  @Override
  public void injectMembers(MoreTabFragment instance) {
    // Values are fetched at injection time, so a provider that yields null leaves a null field.
    // MoreTabFragment checks eventTracker and outboxManager for null but uses the other fields
    // directly.
    injectEventTracker(instance, eventTrackerProvider.get());
    injectUserClientRepository(instance, userClientRepositoryProvider.get());
    // The same OutboxManager type feeds the settings row badge through getPendingCount.
    injectOutboxManager(instance, outboxManagerProvider.get());
    // Supplies the badge count source that notification rows observe.
    injectPushNotificationsRepository(instance, pushNotificationsRepositoryProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
  }

  /**
   * Writes the field directly, so the fragment field must stay visible to this package.
   */
  public static void injectEventTracker(MoreTabFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectUserClientRepository(MoreTabFragment instance,
      UserClientRepository userClientRepository) {
    instance.userClientRepository = userClientRepository;
  }

  public static void injectOutboxManager(MoreTabFragment instance,
      OutboxManager outboxManager) {
    // Assigning null here makes settings rows hide their badge.
    instance.outboxManager = outboxManager;
  }

  public static void injectPushNotificationsRepository(MoreTabFragment instance,
      PushNotificationsRepository pushNotificationsRepository) {
    instance.pushNotificationsRepository = pushNotificationsRepository;
  }

  public static void injectThemeColors(MoreTabFragment instance, ThemeColors2 themeColors) {
    // Passed to the layout binding in onCreateView, so it must be set before the view is created.
    instance.themeColors = themeColors;
  }
}
