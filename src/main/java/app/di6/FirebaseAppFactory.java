/*
 * Provides the FirebaseApp by resolving the Application and an enabled flag on each get and
 * passing them to FirebaseModule.getDefaultFirebaseApp. The Boolean is unboxed when passed, so a
 * null flag throws before the module runs. A null app from the module is rejected by
 * checkNotNullFromProvides. CrashlyticsFactory takes the FirebaseApp type this factory produces.
 */
package app.di6;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAppFactory implements Factory<FirebaseApp> {
  private final FirebaseModule crashlyticsModule;

  private final Provider<Application> applicationProvider;

  private final Provider<Boolean> enabledProvider;

  public FirebaseAppFactory(FirebaseModule crashlyticsModule,
      Provider<Application> applicationProvider, Provider<Boolean> enabledProvider) {
    this.crashlyticsModule = crashlyticsModule;
    this.applicationProvider = applicationProvider;
    this.enabledProvider = enabledProvider;
  }

  public static FirebaseAppFactory create(FirebaseModule crashlyticsModule,
      Provider<Application> applicationProvider, Provider<Boolean> enabledProvider) {
    return new FirebaseAppFactory(crashlyticsModule, applicationProvider, enabledProvider);
  }

  public static FirebaseApp provideFirebaseApp(FirebaseModule instance, Application application,
      boolean enabled) {
    return Preconditions.checkNotNullFromProvides(instance.getDefaultFirebaseApp(application, enabled));
  }

  @Override
  public FirebaseApp get() {
    return provideFirebaseApp(crashlyticsModule, applicationProvider.get(), enabledProvider.get());
  }
}
