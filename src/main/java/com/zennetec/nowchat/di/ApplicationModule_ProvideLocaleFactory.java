/*
 * Supplies a java.util Locale from ApplicationModule.provideLocale, which needs no inputs, so the
 * factory has no fields and each get() calls the module again.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Locale;
import javax.inject.Provider;

/**
 * Provides Locale through ApplicationModule.provideLocale.
 */
public final class ApplicationModule_ProvideLocaleFactory implements Factory<Locale> {

  public ApplicationModule_ProvideLocaleFactory() {
  }

  @Override
  public Locale get() {
    return provideLocale();
  }

  public static ApplicationModule_ProvideLocaleFactory create() {
    return new ApplicationModule_ProvideLocaleFactory();
  }

  /**
   * A null Locale from the module is rejected here with a NullPointerException.
   */
  public static Locale provideLocale() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideLocale());
  }
}
