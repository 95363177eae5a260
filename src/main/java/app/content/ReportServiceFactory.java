/*
 * create() only stores the two providers. newInstance builds a CustomMapRepository straight from
 * concrete values, so a caller can skip the providers.
 */
package app.content;

import app.data2.MapDownloader;
import app.data2.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CustomMapRepository on each get() call. Both the SdkManager and the
 * MapDownloader are resolved at that moment.
 */
public final class ReportServiceFactory implements Factory<CustomMapRepository> {
  private final Provider<SdkManager> restClient;

  private final Provider<MapDownloader> jsonConfig;

  public ReportServiceFactory(Provider<SdkManager> restClient,
      Provider<MapDownloader> jsonConfig) {
    this.restClient = restClient;
    this.jsonConfig = jsonConfig;
  }

  public static ReportServiceFactory create(Provider<SdkManager> restClient,
      Provider<MapDownloader> jsonConfig) {
    return new ReportServiceFactory(restClient, jsonConfig);
  }

  public static CustomMapRepository newInstance(SdkManager restClient,
      MapDownloader jsonConfig) {
    return new CustomMapRepository(restClient, jsonConfig);
  }

  @Override
  public CustomMapRepository get() {
    // The SdkManager is resolved before the MapDownloader because Java evaluates arguments left to
    // right; if the first throws, the second is never fetched.
    return newInstance(restClient.get(), jsonConfig.get());
  }
}
