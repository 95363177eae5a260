package app.di6;

import android.content.Context;

import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.DurationLabels;
import app.util.ClipboardHelper;

/**
 * Builds SecurityPolicy from session properties, a Context and a ClipboardHelper. Only the Context
 * and ClipboardHelper are resolved per get().
 */
public final class SecurityPolicyFactory implements mn.e<SecurityPolicy> {
  private final AppModule2 module;

  private final yo.a<DurationLabels> propertiesProvider;

  private final yo.a<Context> contextProvider;

  private final yo.a<ClipboardHelper> policyProvider;

  public SecurityPolicyFactory(AppModule2 module,
      yo.a<DurationLabels> propertiesProvider, yo.a<Context> contextProvider,
      yo.a<ClipboardHelper> policyProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  public static SecurityPolicyFactory create(AppModule2 module,
      yo.a<DurationLabels> propertiesProvider, yo.a<Context> contextProvider,
      yo.a<ClipboardHelper> policyProvider) {
    return new SecurityPolicyFactory(module, propertiesProvider, contextProvider, policyProvider);
  }

  /**
   * Properties arrive as a provider, so no DurationLabels value is fixed when this method runs.
   * createSecurityPolicy decides when, or whether, to read it.
   */
  public static SecurityPolicy provideSecurityPolicy(AppModule2 instance,
      yo.a<DurationLabels> properties, Context context, ClipboardHelper policy) {
    return mn.j.f(instance.createSecurityPolicy(properties, context, policy));
  }

  @Override
  public SecurityPolicy get() {
    // The properties provider itself is passed on, not its value.
    return provideSecurityPolicy(module, propertiesProvider, contextProvider.get(), policyProvider.get());
  }
}
