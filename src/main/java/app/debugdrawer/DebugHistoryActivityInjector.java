/*
 * Fills four fields of a DebugDrawerHistoryActivity from Dagger providers once the activity object
 * already exists. injectMembers resolves each provider with get, one call per provider per
 * injection, and hands the value to a matching static setter. The order is trace repository,
 * security policy, theme colors, then theme helper. The static setters write the activity's fields
 * directly, so they can also be called on their own with ready-made values and no provider.
 */
package app.debugdrawer;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

import app.theme.ThemeColors2;

import app.debugdrawer2.DebugTraceRepository;
import javax.inject.Provider;

public final class DebugHistoryActivityInjector
    implements MembersInjector<DebugDrawerHistoryActivity> {
  private final Provider<DebugTraceRepository> traceRepositoryProvider;
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;

  public DebugHistoryActivityInjector(Provider<DebugTraceRepository> traceRepositoryProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider) {
    this.traceRepositoryProvider = traceRepositoryProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.themedActivityHelperProvider = themedActivityHelperProvider;
  }

  @Override
  public void injectMembers(DebugDrawerHistoryActivity instance) {
    // Nothing is cached here, so whether get returns a new or a shared object depends on how each
    // provider is bound.
    injectTraceRepository(instance, traceRepositoryProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
    injectThemedActivityHelper(instance, themedActivityHelperProvider.get());
  }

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
    // The ThemedActivityHelper goes into the field named themeHelper, not themedActivityHelper.
    instance.themeHelper = themedActivityHelper;
  }
}
