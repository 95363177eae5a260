/*
 * Exposes HttpClientFactory.getConnectionSpecs as a factory of List<ConnectionSpec>, and asks the
 * held HttpClientFactory again on every get().
 */
package app.di2;

import java.util.List;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.ConnectionSpec;

public final class InterceptorListFactory implements Factory<List<ConnectionSpec>> {
  /**
   * Holds an HttpClientFactory, where most factories in this package hold an AppModule or
   * AppModule2.
   */
  private final HttpClientFactory component;

  public InterceptorListFactory(HttpClientFactory component) {
    this.component = component;
  }

  @Override
  public List<ConnectionSpec> get() {
    // Because this path has no null check, a null from getConnectionSpecs reaches the caller as
    // is.
    return provideInterceptors(component);
  }

  public static InterceptorListFactory create(HttpClientFactory component) {
    return new InterceptorListFactory(component);
  }

  /**
   * Returns getConnectionSpecs directly, without Preconditions.f. The List<ConnectionSpec> type matches the one
   * HttpClientBuilderFactory takes.
   */
  public static List<ConnectionSpec> provideInterceptors(HttpClientFactory instance) {
    return instance.getConnectionSpecs();
  }
}
