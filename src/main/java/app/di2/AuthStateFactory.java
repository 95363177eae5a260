package app.di2;

import mn.Factory;

import mn.Preconditions;

import yo.Provider;

public final class AuthStateFactory implements Factory<br.a> {
  private final AppModule2 appModule2;

  private final Provider<er.a0_2.a> builderProvider;

  public AuthStateFactory(AppModule2 appModule2,
      Provider<er.a0_2.a> builderProvider) {
    this.appModule2 = appModule2;
    this.builderProvider = builderProvider;
  }

  public static AuthStateFactory create(AppModule2 appModule2,
      Provider<er.a0_2.a> builderProvider) {
    return new AuthStateFactory(appModule2, builderProvider);
  }

  /**
   * Delegates to AppModule2.provideCallAdapter with the builder. The names differ, so search for
   * provideCallAdapter when tracing this binding.
   */
  public static br.a provideAuthState(AppModule2 appModule2,
      er.a0_2.a builder) {
    return Preconditions.f(appModule2.provideCallAdapter(builder));
  }

  @Override
  public br.a get() {
    return provideAuthState(appModule2, builderProvider.get());
  }
}
