/*
 * Produces a LogoutApi from four inputs, a Retrofit.Builder, a Context, an OkHttpClient.Builder
 * and a ClientSession, which the AppModule's provideSdkService combines. Every get() reads all
 * four providers in that order, and the static provideReport then checks for null whatever the
 * module returns.
 */
package app.di2;

import android.content.Context;

import app.data2.ClientSession;
import app.rest.tracking.LogoutApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ReportFactory implements Factory<LogoutApi> {
  private final AppModule component;

  /**
   * Supplies the Retrofit.Builder, the first argument to provideSdkService.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Context> contextProvider;

  /**
   * Holds an OkHttpClient.Builder rather than a built OkHttpClient, matching the parameter type of
   * provideSdkService.
   */
  private final Provider<OkHttpClient.Builder> clientProvider;

  private final Provider<ClientSession> settingsProvider;

  public ReportFactory(AppModule component, Provider<Retrofit.Builder> builderProvider,
      Provider<Context> contextProvider, Provider<OkHttpClient.Builder> clientProvider,
      Provider<ClientSession> settingsProvider) {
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

  /**
   * Parameters come in the same order as the constructor: builder, context, client, settings.
   */
  public static ReportFactory create(AppModule component,
      Provider<Retrofit.Builder> builderProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> clientProvider, Provider<ClientSession> settingsProvider) {
    return new ReportFactory(component, builderProvider, contextProvider, clientProvider, settingsProvider);
  }

  public static LogoutApi provideReport(AppModule instance, Retrofit.Builder builder,
      Context context, OkHttpClient.Builder client, ClientSession settings) {
    // The arguments reach provideSdkService in the order get() read them; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSdkService(builder, context, client, settings));
  }
}
