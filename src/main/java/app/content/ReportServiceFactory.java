package app.content;

import app.data2.MapDownloader;
import app.data2.ServiceNowManager;

import mn.e;

import yo.a;

/**
 * Creates a new CustomMapRepository on each get() call. Both the ServiceNowManager and the
 * MapDownloader are resolved at that moment.
 */
public final class ReportServiceFactory implements e<CustomMapRepository> {
  private final a<ServiceNowManager> restClient;

  private final a<MapDownloader> jsonConfig;

  public ReportServiceFactory(a<ServiceNowManager> restClient,
      a<MapDownloader> jsonConfig) {
    this.restClient = restClient;
    this.jsonConfig = jsonConfig;
  }

  public static ReportServiceFactory create(a<ServiceNowManager> restClient,
      a<MapDownloader> jsonConfig) {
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
