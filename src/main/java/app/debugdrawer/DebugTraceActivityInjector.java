package app.debugdrawer;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

import app.theme.ThemeColors2;

/**
 * Direct field writes with no null checks. They must happen before the activity reads these
 * fields.
 */
public final class DebugTraceActivityInjector
    implements MembersInjector<DebugDrawerTraceActivity> {

  public static void injectSecurityPolicy(DebugDrawerTraceActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeColors(DebugDrawerTraceActivity instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectThemeHelper(DebugDrawerTraceActivity instance,
          ThemedActivityHelper themedActivityHelper) {
    // The parameter is stored in the field named themeHelper.
    instance.themeHelper = themedActivityHelper;
  }
}
