/*
 * Supplies a FirebaseApp made by FirebaseModule.createPushFirebaseApp from the Application that
 * the provider yields on each get().
 */
package app.di6;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the Firebase app object, created through createPushFirebaseApp from the Application.
 */
public final class PushFirebaseAppFactory implements Factory<FirebaseApp> {
  private final FirebaseModule module;

  private final Provider<Application> applicationProvider;

  public PushFirebaseAppFactory(FirebaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PushFirebaseAppFactory create(FirebaseModule module,
      Provider<Application> applicationProvider) {
    return new PushFirebaseAppFactory(module, applicationProvider);
  }

  public static FirebaseApp providePushFirebaseApp(FirebaseModule instance, Application application) {
    // Throws NullPointerException if no app is created, so anything injected with this FirebaseApp
    // never sees null.
    return Preconditions.checkNotNullFromProvides(instance.createPushFirebaseApp(application));
  }

  @Override
  public FirebaseApp get() {
    // Each get() calls createPushFirebaseApp again; this factory holds no app between calls.
    return providePushFirebaseApp(module, applicationProvider.get());
  }
}
