/*
 * Supplies PushDeactivationApi instances by passing a Context, an OkHttpClient.Builder and a
 * ClientSession to the AppModule's provideNetworkService. Each get() pulls one value from each
 * provider and goes through the static provideClient, which rejects a null result.
 */
package app.di2;

import android.content.Context;

import app.data2.ClientSession;
import app.rest.tracking.PushDeactivationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ClientFactory implements Factory<PushDeactivationApi> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<ClientSession> settingsProvider;

  public ClientFactory(AppModule component, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ClientSession> settingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Every call reads all three providers again and calls provideNetworkService again; any reuse of
   * results depends on how those providers are bound.
   */
  @Override
  public PushDeactivationApi get() {
    return provideClient(component, contextProvider.get(), clientBuilderProvider.get(), settingsProvider.get());
  }

  /**
   * Only stores the module and the providers; no provider is read until get() runs.
   */
  public static ClientFactory create(AppModule component, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ClientSession> settingsProvider) {
    return new ClientFactory(component, contextProvider, clientBuilderProvider, settingsProvider);
  }

  public static PushDeactivationApi provideClient(AppModule instance, Context context,
      OkHttpClient.Builder clientBuilder, ClientSession settings) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null and
    // otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkService(context, clientBuilder, settings));
  }
}
