/*
 * AndroidInjector contract for AppseeSettingsFragment, with a nested Factory that builds the
 * injector.
 */
package injection;

import dagger.android.AndroidInjector;

import app.analytics.consent.AppseeSettingsFragment;

public interface LimaTwoInjector extends AndroidInjector<AppseeSettingsFragment> {

  interface Factory extends AndroidInjector.Factory<AppseeSettingsFragment> {
  }
}
