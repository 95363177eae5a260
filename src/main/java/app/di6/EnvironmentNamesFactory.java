/*
 * Supplies the Single<String> from AppModuleHelpers.provideNames, built from a FirebaseIdentifiers
 * taken from the provider on each get().
 */
package app.di6;

import com.zennetec.mobilesky.utils.FirebaseIdentifiers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Single;
import javax.inject.Provider;

public final class EnvironmentNamesFactory implements Factory<Single<String>> {
  private final Provider<FirebaseIdentifiers> provider;

  public EnvironmentNamesFactory(Provider<FirebaseIdentifiers> provider) {
    this.provider = provider;
  }

  @Override
  public Single<String> get() {
    return provideEnvironmentNames(provider.get());
  }

  public static Single<String> provideEnvironmentNames(FirebaseIdentifiers fb) {
    // The null check covers only the Single object itself; values it emits later are not checked
    // here.
    return Preconditions.checkNotNullFromProvides(AppModuleHelpers.provideNames(fb));
  }
}
