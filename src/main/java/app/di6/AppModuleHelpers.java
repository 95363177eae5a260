/*
 * Static providers: provideNames and provideIds map the asynchronous Firebase identifier fetch to
 * its installationId and token fields. Two others read state from the SdkManager singleton, and
 * the rest return RxJava objects.
 */
package app.di6;

import com.zennetec.mobilesky.utils.FirebaseIdentifiers;
import com.zennetec.sdk.properties.DurationLabels;

import app.data2.SdkManager;
import app.storage.PreferencesProvider;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

// Static providers for app-level dependencies.
public abstract class AppModuleHelpers {

  static Single<String> provideNames(FirebaseIdentifiers fb) {
    // Each call starts its own fetchIdentifiersAsync, so names and ids come from separate Singles.
    // A fetch error passes through map unchanged.
    return fb.fetchIdentifiersAsync()
        .map(AppModuleHelpers::nameOf);
  }

  static Single<String> provideIds(FirebaseIdentifiers fb) {
    return fb.fetchIdentifiersAsync()
        .map(AppModuleHelpers::idOf);
  }

  /**
   * If this returns null, RxJava's map fails the Single with NullPointerException instead of
   * emitting.
   */
  private static String nameOf(FirebaseIdentifiers.Identifiers identifiers) {
    return identifiers.installationId;
  }

  private static String idOf(FirebaseIdentifiers.Identifiers identifiers) {
    return identifiers.token;
  }

  static PreferencesProvider provideSessionConfig() {
    return SdkManager.getInstance().getSessionState();
  }

  static CompositeDisposable provideCompositeDisposable() {
    // A new instance on every call.
    return new CompositeDisposable();
  }

  static Scheduler provideObserveScheduler() {
    return Schedulers.io();
  }

  static DurationLabels provideProperties() {
    return SdkManager.getInstance().getSessionProperties();
  }
}
