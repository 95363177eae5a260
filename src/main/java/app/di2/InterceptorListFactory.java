package app.di2;

import java.util.List;

public final class InterceptorListFactory implements mn.e<List<er.l>> {
  private final HttpClientFactory component;

  public InterceptorListFactory(HttpClientFactory component) {
    this.component = component;
  }

  @Override
  public List<er.l> get() {
    return provideInterceptors(component);
  }

  public static InterceptorListFactory create(HttpClientFactory component) {
    return new InterceptorListFactory(component);
  }

  /**
   * Returns getConnectionSpecs directly, without mn.j.f. The List<er.l> type matches the one
   * HttpClientFactory2 takes.
   */
  public static List<er.l> provideInterceptors(HttpClientFactory instance) {
    return instance.getConnectionSpecs();
  }
}
