package app.di6;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.c;

/**
 * Builds FirebaseAnalytics from the Firebase app, the Application and an enabled flag, and asks
 * each provider again on every get().
 */
public final class FirebaseAnalyticsFactory implements mn.e<FirebaseAnalytics> {
  private final FirebaseModule module;

  private final yo.a<c> firebaseProvider;

  private final yo.a<Application> applicationProvider;

  private final yo.a<Boolean> enabledProvider;

  public FirebaseAnalyticsFactory(FirebaseModule module, yo.a<c> firebaseProvider,
      yo.a<Application> applicationProvider, yo.a<Boolean> enabledProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
    this.applicationProvider = applicationProvider;
    this.enabledProvider = enabledProvider;
  }

  public static FirebaseAnalyticsFactory create(FirebaseModule module,
      yo.a<c> firebaseProvider, yo.a<Application> applicationProvider,
      yo.a<Boolean> enabledProvider) {
    return new FirebaseAnalyticsFactory(module, firebaseProvider, applicationProvider, enabledProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseModule instance, c firebase,
      Application application, boolean enabled) {
    return mn.j.f(instance.getFirebaseAnalytics(firebase, application, enabled));
  }

  @Override
  public FirebaseAnalytics get() {
    // Arguments resolve left to right. The Boolean is unboxed at this call, so a null from
    // enabledProvider throws NullPointerException before the module runs.
    return provideFirebaseAnalytics(module, firebaseProvider.get(), applicationProvider.get(), enabledProvider.get());
  }
}
