package app.di6;

import com.zennetec.mobilesky.utils.FirebaseIdentifiers;

import mn.Factory;
import mn.Preconditions;

import yn.Single;
import yo.Provider;

/**
 * Supplies the Single from AppModuleHelpers.provideIds, reading FirebaseIdentifiers from its
 * provider on every get call.
 */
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

  public static Single<String> provideString(FirebaseIdentifiers utils) {
    return Preconditions.f(AppModuleHelpers.provideIds(utils));
  }
}
