/*
 * Provides a Single<String> taken from the SdkManager's account email through
 * AppModule2.getStringObservable. The SdkManager is resolved on each get. Whatever Single the
 * manager returns is handed over as is, without a null check.
 */
package app.di6;

import app.data2.SdkManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import io.reactivex.Single;

public final class StringObservableFactory implements Factory<Single<String>> {
  private final AppModule2 appModule;

  private final Provider<SdkManager> componentProvider;

  public StringObservableFactory(AppModule2 appModule,
      Provider<SdkManager> componentProvider) {
    this.appModule = appModule;
    this.componentProvider = componentProvider;
  }

  public static StringObservableFactory create(AppModule2 appModule,
      Provider<SdkManager> componentProvider) {
    return new StringObservableFactory(appModule, componentProvider);
  }

  public static Single<String> provideStringObservable(AppModule2 instance,
      SdkManager comp) {
    return instance.getStringObservable(comp);
  }

  @Override
  public Single<String> get() {
    return provideStringObservable(appModule, componentProvider.get());
  }
}
