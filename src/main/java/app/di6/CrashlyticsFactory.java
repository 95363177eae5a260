/*
 * Supplies FirebaseCrashlytics by resolving a FirebaseApp and an enabled flag on each get and
 * handing both to FirebaseModule.getCrashlytics. Preconditions.checkNotNullFromProvides turns a
 * null result into a NullPointerException, so the module has to return an instance even when the
 * flag is false.
 */
package app.di6;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private final FirebaseModule crashlyticsModule;

  private final Provider<FirebaseApp> firebaseProvider;

  private final Provider<Boolean> enabledProvider;

  public CrashlyticsFactory(FirebaseModule crashlyticsModule,
      Provider<FirebaseApp> firebaseProvider, Provider<Boolean> enabledProvider) {
    this.crashlyticsModule = crashlyticsModule;
    this.firebaseProvider = firebaseProvider;
    this.enabledProvider = enabledProvider;
  }

  public static CrashlyticsFactory create(FirebaseModule crashlyticsModule,
      Provider<FirebaseApp> firebaseProvider, Provider<Boolean> enabledProvider) {
    return new CrashlyticsFactory(crashlyticsModule, firebaseProvider, enabledProvider);
  }

  public static FirebaseCrashlytics provideCrashlytics(FirebaseModule instance,
      FirebaseApp firebase, boolean enabled) {
    return Preconditions.checkNotNullFromProvides(instance.getCrashlytics(firebase, enabled));
  }

  @Override
  public FirebaseCrashlytics get() {
    // The Boolean from enabledProvider is unboxed here, so a null flag fails with a
    // NullPointerException before the module is called.
    return provideCrashlytics(crashlyticsModule, firebaseProvider.get(), enabledProvider.get());
  }
}
