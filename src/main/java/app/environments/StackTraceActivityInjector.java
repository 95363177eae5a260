/*
 * Dagger members injector that fills four fields of StackTraceActivity: an intent factory, a
 * security policy, theme colors and a themed activity helper. injectMembers pulls one value from
 * each provider and passes it to a static setter that assigns the field directly, so those fields
 * must be reachable from this package. injectRouter is the setter for themeColors.
 */
package app.environments;

import app.theme.ThemeColors;

import com.zennetec.mobilesky.ui.environments.StackTraceActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StackTraceActivityInjector implements MembersInjector<StackTraceActivity> {
  private final Provider<IntentFactory> intentFactoryProvider;
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemeColors> themeColorsProvider;
  private final Provider<ThemedActivityHelper> themeHelperProvider;

  public StackTraceActivityInjector(Provider<IntentFactory> intentFactoryProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemeColors> themeColorsProvider, Provider<ThemedActivityHelper> themeHelperProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  /**
   * Each call takes new values from all four providers and overwrites the fields. The setters do
   * no checks, so a provider that returns null leaves the field null.
   */
  @Override
  public void injectMembers(StackTraceActivity instance) {
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectRouter(instance, themeColorsProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
  }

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
