package app.di2;

import app.data2.DocumentDataAdapter;
import app.data2.RestClient;

/**
 * RestClient.RequestBuilder from the module's bindBuilder, given a DocumentDataAdapter fetched at
 * each get().
 */
public final class RequestBuilderFactory implements mn.e<RestClient.RequestBuilder> {
  private final AppModule component;

  private final yo.a<DocumentDataAdapter> providerOfRequest;

  public RequestBuilderFactory(AppModule component,
      yo.a<DocumentDataAdapter> providerOfRequest) {
    this.component = component;
    this.providerOfRequest = providerOfRequest;
  }

  @Override
  public RestClient.RequestBuilder get() {
    return provideRequestBuilder(component, providerOfRequest.get());
  }

  public static RequestBuilderFactory create(AppModule component,
      yo.a<DocumentDataAdapter> providerOfRequest) {
    return new RequestBuilderFactory(component, providerOfRequest);
  }

  /**
   * Static form for callers that already hold the adapter and module.
   */
  public static RestClient.RequestBuilder provideRequestBuilder(AppModule instance,
      DocumentDataAdapter request) {
    return mn.j.f(instance.bindBuilder(request));
  }
}
