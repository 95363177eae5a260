package app.di6;

import com.zennetec.mobilesky.utils.FirebaseIdentifiers;
import com.zennetec.sdk.properties.DurationLabels;

import app.data2.AppManager;
import app.storage.PreferencesProvider;

// Static providers for app-level dependencies.
public abstract class AppModuleHelpers {

  /**
   * Emits the installationId field of each fetched Identifiers value.
   */
  static yn.v_2<String> provideNames(FirebaseIdentifiers fb) {
    return fb.fetchIdentifiersAsync()
        .z(AppModuleHelpers::nameOf);
  }

  /**
   * Emits the token field of each fetched Identifiers value.
   */
  static yn.v_2<String> provideIds(FirebaseIdentifiers fb) {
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

  static zn.b provideClock() {
    // A new instance on every call.
    return new zn.b();
  }

  static yn.u_2 provideObserveScheduler() {
    return vo.a.c();
  }

  /**
   * Reads the session properties from the AppManager singleton on each call.
   */
  static DurationLabels provideProperties() {
    return AppManager.getInstance().getSessionProperties();
  }
}
