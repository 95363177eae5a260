/*
 * Sets three fields of a DebugDrawerTraceActivity: security policy, theme colors and theme helper.
 * injectMembers resolves each provider once per call and passes the value to a static setter. Each
 * setter writes one field directly, so a caller that already holds the values can skip the
 * providers.
 */
package app.debugdrawer;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

import app.theme.ThemeColors2;
import javax.inject.Provider;

public final class DebugTraceActivityInjector
    implements MembersInjector<DebugDrawerTraceActivity> {
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;

  public DebugTraceActivityInjector(Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider) {
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.themedActivityHelperProvider = themedActivityHelperProvider;
  }

  @Override
  public void injectMembers(DebugDrawerTraceActivity instance) {
    // The fields are filled in this order, and each get runs only when its own setter is reached.
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
    injectThemeHelper(instance, themedActivityHelperProvider.get());
  }

  public static void injectSecurityPolicy(DebugDrawerTraceActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeColors(DebugDrawerTraceActivity instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectThemeHelper(DebugDrawerTraceActivity instance,
          ThemedActivityHelper themedActivityHelper) {
    // The helper is stored in the field named themeHelper.
    instance.themeHelper = themedActivityHelper;
  }
}
