/*
 * Returns the Boolean from ApplicationModule.provideIsDebugFlag; with no inputs, the factory keeps
 * no state and every get() simply calls the module method again.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Boolean through ApplicationModule.provideIsDebugFlag.
 */
public final class ApplicationModule_ProvideIsDebugFlagFactory implements Factory<Boolean> {

  public ApplicationModule_ProvideIsDebugFlagFactory() {
  }

  @Override
  public Boolean get() {
    return provideIsDebugFlag();
  }

  public static ApplicationModule_ProvideIsDebugFlagFactory create() {
    return new ApplicationModule_ProvideIsDebugFlagFactory();
  }

  /**
   * A null Boolean fails here with a NullPointerException instead of reaching an injection site.
   */
  public static Boolean provideIsDebugFlag() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideIsDebugFlag());
  }
}
