package app.di6;

import com.zennetec.mobilesky.utils.FirebaseIdentifiers;
import com.zennetec.sdk.properties.DurationLabels;

import app.data2.AppManager;
import app.storage.PreferencesProvider;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

// Static providers for app-level dependencies.
public abstract class AppModuleHelpers {

  /**
   * Emits the installationId field of each fetched Identifiers value.
   */
  static Single<String> provideNames(FirebaseIdentifiers fb) {
    return fb.fetchIdentifiersAsync()
        .z(AppModuleHelpers::nameOf);
  }

  /**
   * Emits the token field of each fetched Identifiers value.
   */
  static Single<String> provideIds(FirebaseIdentifiers fb) {
    return fb.fetchIdentifiersAsync()
        .z(AppModuleHelpers::idOf);
  }

  private static String nameOf(FirebaseIdentifiers.Identifiers identifiers) throws Throwable {
    return identifiers.installationId;
  }

  private static String idOf(FirebaseIdentifiers.Identifiers identifiers) throws Throwable {
    return identifiers.token;
  }

  /**
   * Reads the AppManager singleton every time it is called.
   */
  static PreferencesProvider provideSessionConfig() {
    return AppManager.getInstance().getSessionState();
  }

  static CompositeDisposable provideClock() {
    // A new instance on every call.
    return new CompositeDisposable();
  }

  static Scheduler provideObserveScheduler() {
    return Schedulers.io();
  }

  /**
   * Reads the session properties from the AppManager singleton on each call.
   */
  static DurationLabels provideProperties() {
    return AppManager.getInstance().getSessionProperties();
  }
}
