/*
 * Produces an AccountManagerWrapper by passing an AccountStore to
 * AppModule2.provideAccountRepository.
 */
package app.di2;

import app.account.AccountManagerWrapper;
import app.account.AccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateFactory implements Factory<AccountManagerWrapper> {
  private final AppModule2 component;

  /**
   * Supplies the AccountStore; it is read once for each get().
   */
  private final Provider<AccountStore> providerOfTemplate;

  public TemplateFactory(AppModule2 component,
      Provider<AccountStore> providerOfTemplate) {
    this.component = component;
    this.providerOfTemplate = providerOfTemplate;
  }

  @Override
  public AccountManagerWrapper get() {
    // Fetches a fresh AccountStore and goes through the static method, so callers never skip the
    // null check.
    return provideTemplate(component, providerOfTemplate.get());
  }

  public static TemplateFactory create(AppModule2 component,
      Provider<AccountStore> providerOfTemplate) {
    return new TemplateFactory(component, providerOfTemplate);
  }

  public static AccountManagerWrapper provideTemplate(AppModule2 instance,
      AccountStore accountStore) {
    // The module method is provideAccountRepository and the result type is AccountManagerWrapper;
    // a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(accountStore));
  }
}
