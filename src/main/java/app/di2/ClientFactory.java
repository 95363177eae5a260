package app.di2;

import android.content.Context;

import app.data2.ClientSession;
import app.rest.tracking.PushDeactivationApi;

/**
 * Assembles PushDeactivationApi from a Context, a client builder and a ClientSession via
 * provideNetworkService.
 */
public final class ClientFactory implements mn.e<PushDeactivationApi> {
  private final AppModule component;

  private final yo.a<Context> contextProvider;

  private final yo.a<er.a0_2.a> clientBuilderProvider;

  private final yo.a<ClientSession> settingsProvider;

  public ClientFactory(AppModule component, yo.a<Context> contextProvider,
      yo.a<er.a0_2.a> clientBuilderProvider,
      yo.a<ClientSession> settingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PushDeactivationApi get() {
    return provideClient(component, contextProvider.get(), clientBuilderProvider.get(), settingsProvider.get());
  }

  public static ClientFactory create(AppModule component, yo.a<Context> contextProvider,
      yo.a<er.a0_2.a> clientBuilderProvider,
      yo.a<ClientSession> settingsProvider) {
    return new ClientFactory(component, contextProvider, clientBuilderProvider, settingsProvider);
  }

  /**
   * Argument order must match provideNetworkService: context, builder, session.
   */
  public static PushDeactivationApi provideClient(AppModule instance, Context context,
      er.a0_2.a clientBuilder, ClientSession settings) {
    return mn.j.f(instance.provideNetworkService(context, clientBuilder, settings));
  }
}
