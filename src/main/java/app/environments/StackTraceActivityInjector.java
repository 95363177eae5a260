package app.environments;

import theme.ThemeColors;

import com.zennetec.mobilesky.ui.environments.StackTraceActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

/**
 * StackTraceActivity is in another package, so intentFactory, securityPolicy, themeColors and
 * themeHelper must all be public for these static setters to compile.
 */
public final class StackTraceActivityInjector implements MembersInjector<StackTraceActivity> {

  public static void injectIntentFactory( StackTraceActivity instance,  IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectSecurityPolicy( StackTraceActivity instance,  SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectRouter( StackTraceActivity instance,  ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectThemeHelper( StackTraceActivity instance,  ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }
}
