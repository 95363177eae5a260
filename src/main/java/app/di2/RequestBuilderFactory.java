/*
 * Supplies a RestClient.RequestBuilder by handing a DocumentDataAdapter to the AppModule's
 * bindBuilder.
 */
package app.di2;

import app.data2.DocumentDataAdapter;
import app.data2.RestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestBuilderFactory implements Factory<RestClient.RequestBuilder> {
  private final AppModule component;

  /**
   * Read once per get(); the adapter is the only input besides the module.
   */
  private final Provider<DocumentDataAdapter> providerOfRequest;

  public RequestBuilderFactory(AppModule component,
      Provider<DocumentDataAdapter> providerOfRequest) {
    this.component = component;
    this.providerOfRequest = providerOfRequest;
  }

  @Override
  public RestClient.RequestBuilder get() {
    return provideRequestBuilder(component, providerOfRequest.get());
  }

  public static RequestBuilderFactory create(AppModule component,
      Provider<DocumentDataAdapter> providerOfRequest) {
    return new RequestBuilderFactory(component, providerOfRequest);
  }

  public static RestClient.RequestBuilder provideRequestBuilder(AppModule instance,
      DocumentDataAdapter request) {
    // The module's bindBuilder returns a RestClient.RequestBuilder, which is checked for null and
    // otherwise returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.bindBuilder(request));
  }
}
