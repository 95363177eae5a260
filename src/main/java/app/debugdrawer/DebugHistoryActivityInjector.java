package app.debugdrawer;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

import app.theme.ThemeColors2;

import app.debugdrawer2.DebugTraceRepository;

/**
 * Each method writes one package-visible field on the activity. There are no null checks, so these
 * must run before the activity reads its fields.
 */
public final class DebugHistoryActivityInjector
    implements MembersInjector<DebugDrawerHistoryActivity> {

  public static void injectTraceRepository(DebugDrawerHistoryActivity instance,
      DebugTraceRepository traceRepository) {
    instance.traceRepository = traceRepository;
  }

  public static void injectSecurityPolicy(DebugDrawerHistoryActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeColors(DebugDrawerHistoryActivity instance,
      ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectThemedActivityHelper(DebugDrawerHistoryActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    // The helper is stored in the field named themeHelper.
    instance.themeHelper = themedActivityHelper;
  }
}
