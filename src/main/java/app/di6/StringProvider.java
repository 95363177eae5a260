/*
 * Dagger factory supplying a Single of String, obtained by passing an injected FirebaseIdentifiers
 * to AppModuleHelpers.provideIds. Each get call resolves the provider and builds a fresh Single.
 */
package app.di6;

import com.zennetec.mobilesky.utils.FirebaseIdentifiers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;
import javax.inject.Provider;

public final class StringProvider implements Factory<Single<String>> {
  private final Provider<FirebaseIdentifiers> utilsProvider;

  public StringProvider(Provider<FirebaseIdentifiers> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public Single<String> get() {
    return provideString(utilsProvider.get());
  }

  public static StringProvider create(Provider<FirebaseIdentifiers> utilsProvider) {
    return new StringProvider(utilsProvider);
  }

  /**
   * If provideIds returns null, checkNotNullFromProvides throws NullPointerException.
   */
  public static Single<String> provideString(FirebaseIdentifiers utils) {
    return Preconditions.checkNotNullFromProvides(AppModuleHelpers.provideIds(utils));
  }
}
