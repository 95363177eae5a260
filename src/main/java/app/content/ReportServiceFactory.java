package app.content;

import app.data2.MapDownloader;
import app.data2.ServiceNowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CustomMapRepository on each get() call. Both the ServiceNowManager and the
 * MapDownloader are resolved at that moment.
 */
public final class ReportServiceFactory implements Factory<CustomMapRepository> {
  private final Provider<ServiceNowManager> restClient;

  private final Provider<MapDownloader> jsonConfig;

  public ReportServiceFactory(Provider<ServiceNowManager> restClient,
      Provider<MapDownloader> jsonConfig) {
    this.restClient = restClient;
    this.jsonConfig = jsonConfig;
  }

  public static ReportServiceFactory create(Provider<ServiceNowManager> restClient,
      Provider<MapDownloader> jsonConfig) {
    return new ReportServiceFactory(restClient, jsonConfig);
  }

  public static CustomMapRepository newInstance(ServiceNowManager restClient,
      MapDownloader jsonConfig) {
    return new CustomMapRepository(restClient, jsonConfig);
  }

  @Override
  public CustomMapRepository get() {
    return newInstance(restClient.get(), jsonConfig.get());
  }
}
