package app.di6;

import com.zennetec.mobilesky.utils.FirebaseIdentifiers;

public final class EnvironmentNamesFactory implements mn.e<yn.v_2<String>> {
  @Override
  public yn.v_2<String> get() {
    return provideEnvironmentNames(null);
  }

  /**
   * Emits the installationId through AppModuleHelpers.provideNames.
   */
  public static yn.v_2<String> provideEnvironmentNames(FirebaseIdentifiers fb) {
    return mn.j.f(AppModuleHelpers.provideNames(fb));
  }
}
