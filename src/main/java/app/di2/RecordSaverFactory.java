/*
 * Supplies the SuperGlideApi binding: get resolves a RetrofitProvider, and
 * AppModule.provideRecordSaver returns that provider's get() result. The static provideRecordSaver
 * repeats the step for callers that already hold a RetrofitProvider.
 */
package app.di2;

import app.rest.tracking.RetrofitProvider;

import app.rest.tracking.SuperGlideApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordSaverFactory implements Factory<SuperGlideApi> {
  private final AppModule appModule;

  /**
   * Resolving this gives the RetrofitProvider, and its own get then yields the SuperGlideApi, so
   * two lookups stand between this factory and the service.
   */
  private final Provider<RetrofitProvider> retrofitProviderProvider;

  public RecordSaverFactory(AppModule appModule,
      Provider<RetrofitProvider> retrofitProviderProvider) {
    this.appModule = appModule;
    this.retrofitProviderProvider = retrofitProviderProvider;
  }

  public static RecordSaverFactory create(AppModule appModule,
      Provider<RetrofitProvider> retrofitProviderProvider) {
    return new RecordSaverFactory(appModule, retrofitProviderProvider);
  }

  public static SuperGlideApi provideRecordSaver(AppModule appModule,
      RetrofitProvider recordSaver) {
    // A null from RetrofitProvider.get reaches checkNotNullFromProvides and throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule.provideRecordSaver(recordSaver));
  }

  @Override
  public SuperGlideApi get() {
    return provideRecordSaver(appModule, retrofitProviderProvider.get());
  }
}
