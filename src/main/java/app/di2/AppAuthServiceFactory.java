/*
 * Supplies an AuthorizationService by handing a Context, an AppConfigManager and a
 * ConnectionBuilder to AuthorizationServiceFactory.createAuthorizationService. It holds an
 * AuthorizationServiceFactory instance in place of a module. get resolves the three providers on
 * each call and routes them through the static provideAuthService, which other generated code can
 * call with values it already has.
 */
package app.di2;

import android.content.Context;

import app.links.AppConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;
import net.openid.appauth.connectivity.ConnectionBuilder;

public final class AppAuthServiceFactory implements Factory<net.openid.appauth.AuthorizationService> {
  private final AuthorizationServiceFactory authorizationServiceFactory;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<ConnectionBuilder> connectionBuilderProvider;

  public AppAuthServiceFactory(AuthorizationServiceFactory authorizationServiceFactory,
      Provider<Context> contextProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ConnectionBuilder> connectionBuilderProvider) {
    this.authorizationServiceFactory = authorizationServiceFactory;
    this.contextProvider = contextProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.connectionBuilderProvider = connectionBuilderProvider;
  }

  public static AppAuthServiceFactory create(
      AuthorizationServiceFactory authorizationServiceFactory, Provider<Context> contextProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ConnectionBuilder> connectionBuilderProvider) {
    return new AppAuthServiceFactory(authorizationServiceFactory, contextProvider, appConfigManagerProvider, connectionBuilderProvider);
  }

  public static net.openid.appauth.AuthorizationService provideAuthService(
      AuthorizationServiceFactory authorizationServiceFactory, Context context,
      AppConfigManager appConfigManager, ConnectionBuilder connectionBuilder) {
    // The created service is returned as is, with no null check at this step, so a null from
    // createAuthorizationService reaches the injection site.
    return authorizationServiceFactory.createAuthorizationService(context, appConfigManager, connectionBuilder);
  }

  @Override
  public net.openid.appauth.AuthorizationService get() {
    // Each get resolves all three providers afresh and calls createAuthorizationService again.
    return provideAuthService(authorizationServiceFactory, contextProvider.get(), appConfigManagerProvider.get(), connectionBuilderProvider.get());
  }
}
