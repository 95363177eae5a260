/*
 * Supplies FirebaseAnalytics by passing a FirebaseApp, the Application and an enabled flag to
 * FirebaseModule.getFirebaseAnalytics. Each get() resolves the three providers and hands their
 * values to the static provide method, which rejects a null result.
 */
package app.di6;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseModule module;

  private final Provider<FirebaseApp> firebaseProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Boxed flag that is unboxed when passed to the boolean parameter, so a null Boolean from this
   * provider throws NullPointerException in get().
   */
  private final Provider<Boolean> enabledProvider;

  public FirebaseAnalyticsFactory(FirebaseModule module, Provider<FirebaseApp> firebaseProvider,
      Provider<Application> applicationProvider, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
    this.applicationProvider = applicationProvider;
    this.enabledProvider = enabledProvider;
  }

  public static FirebaseAnalyticsFactory create(FirebaseModule module,
      Provider<FirebaseApp> firebaseProvider, Provider<Application> applicationProvider,
      Provider<Boolean> enabledProvider) {
    return new FirebaseAnalyticsFactory(module, firebaseProvider, applicationProvider, enabledProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseModule instance, FirebaseApp firebase,
      Application application, boolean enabled) {
    return Preconditions.checkNotNullFromProvides(instance.getFirebaseAnalytics(firebase, application, enabled));
  }

  @Override
  public FirebaseAnalytics get() {
    // Arguments are evaluated left to right: the FirebaseApp first, then the Application, then the
    // flag.
    return provideFirebaseAnalytics(module, firebaseProvider.get(), applicationProvider.get(), enabledProvider.get());
  }
}
