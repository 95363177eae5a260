/*
 * AndroidInjector contract for ImpersonateMenuSheet, plus the Factory that creates it.
 */
package injection;

import dagger.android.AndroidInjector;

import impersonate.ImpersonateMenuSheet;

public interface VictorTwoInjector extends AndroidInjector<ImpersonateMenuSheet> {

  interface Factory extends AndroidInjector.Factory<ImpersonateMenuSheet> {
  }
}
