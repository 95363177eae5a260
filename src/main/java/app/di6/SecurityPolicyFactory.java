/*
 * Supplies a SecurityPolicy that the module's createSecurityPolicy makes from DurationLabels, a
 * Context and a ClipboardHelper. The Context and ClipboardHelper are resolved on each get().
 * DurationLabels is passed as a Provider, which leaves createSecurityPolicy to decide whether and
 * when to obtain it.
 */
package app.di6;

import android.content.Context;

import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.DurationLabels;
import app.util.ClipboardHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecurityPolicyFactory implements Factory<SecurityPolicy> {
  private final AppModule2 module;

  private final Provider<DurationLabels> propertiesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Yields the ClipboardHelper passed as the last argument; it is resolved before the module call.
   */
  private final Provider<ClipboardHelper> policyProvider;

  public SecurityPolicyFactory(AppModule2 module,
      Provider<DurationLabels> propertiesProvider, Provider<Context> contextProvider,
      Provider<ClipboardHelper> policyProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  public static SecurityPolicyFactory create(AppModule2 module,
      Provider<DurationLabels> propertiesProvider, Provider<Context> contextProvider,
      Provider<ClipboardHelper> policyProvider) {
    return new SecurityPolicyFactory(module, propertiesProvider, contextProvider, policyProvider);
  }

  public static SecurityPolicy provideSecurityPolicy(AppModule2 instance,
      Provider<DurationLabels> properties, Context context, ClipboardHelper policy) {
    // A null policy throws NullPointerException. Any failure in the DurationLabels provider shows
    // up only if and when createSecurityPolicy calls get() on it.
    return Preconditions.checkNotNullFromProvides(instance.createSecurityPolicy(properties, context, policy));
  }

  @Override
  public SecurityPolicy get() {
    // The properties provider itself is passed on, not its value.
    return provideSecurityPolicy(module, propertiesProvider, contextProvider.get(), policyProvider.get());
  }
}
