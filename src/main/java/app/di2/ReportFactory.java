package app.di2;

import android.content.Context;

import app.data2.ClientSession;
import app.rest.tracking.LogoutApi;

/**
 * LogoutApi from provideSdkService, fed a builder, a Context, a client builder and a
 * ClientSession.
 */
public final class ReportFactory implements mn.e<LogoutApi> {
  private final AppModule component;

  private final yo.a<ew.t_2.b> builderProvider;

  private final yo.a<Context> contextProvider;

  private final yo.a<er.a0_2.a> clientProvider;

  private final yo.a<ClientSession> settingsProvider;

  public ReportFactory(AppModule component, yo.a<ew.t_2.b> builderProvider,
      yo.a<Context> contextProvider, yo.a<er.a0_2.a> clientProvider,
      yo.a<ClientSession> settingsProvider) {
    this.component = component;
    this.builderProvider = builderProvider;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LogoutApi get() {
    return provideReport(component, builderProvider.get(), contextProvider.get(), clientProvider.get(), settingsProvider.get());
  }

  public static ReportFactory create(AppModule component,
      yo.a<ew.t_2.b> builderProvider, yo.a<Context> contextProvider,
      yo.a<er.a0_2.a> clientProvider, yo.a<ClientSession> settingsProvider) {
    return new ReportFactory(component, builderProvider, contextProvider, clientProvider, settingsProvider);
  }

  /**
   * The order must match provideSdkService. The builder precedes the context here, unlike
   * ClientFactory, where the context leads.
   */
  public static LogoutApi provideReport(AppModule instance, ew.t_2.b builder,
      Context context, er.a0_2.a client, ClientSession settings) {
    return mn.j.f(instance.provideSdkService(builder, context, client, settings));
  }
}
