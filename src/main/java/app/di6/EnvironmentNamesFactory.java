package app.di6;

import com.zennetec.mobilesky.utils.FirebaseIdentifiers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Single;

public final class EnvironmentNamesFactory implements Factory<Single<String>> {
  @Override
  public Single<String> get() {
    return provideEnvironmentNames(null);
  }

  /**
   * Emits the installationId through AppModuleHelpers.provideNames.
   */
  public static Single<String> provideEnvironmentNames(FirebaseIdentifiers fb) {
    return Preconditions.checkNotNullFromProvides(AppModuleHelpers.provideNames(fb));
  }
}
