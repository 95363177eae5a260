package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.offline.OutboxManager;

import app.content.PushNotificationsRepository;
import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Static setters for MoreTabFragment's package-private fields. eventTracker and outboxManager may
 * stay null because the fragment checks them. userClientRepository must be set before the view is
 * created, and pushNotificationsRepository before a notifications tab binds.
 */
public final class MoreTabFragmentInjector implements MembersInjector<MoreTabFragment> {
  public static void injectEventTracker(MoreTabFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectUserClientRepository(MoreTabFragment instance,
      UserClientRepository userClientRepository) {
    instance.userClientRepository = userClientRepository;
  }

  public static void injectOutboxManager(MoreTabFragment instance,
      OutboxManager outboxManager) {
    instance.outboxManager = outboxManager;
  }

  public static void injectPushNotificationsRepository(MoreTabFragment instance,
      PushNotificationsRepository pushNotificationsRepository) {
    instance.pushNotificationsRepository = pushNotificationsRepository;
  }

  public static void injectThemeColors(MoreTabFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
