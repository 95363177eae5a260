/*
 * Another AndroidInjector contract for FilterOptionsFragment, with its own nested Factory creating
 * the injector.
 */
package injection;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterOptionsFragment;

import dagger.android.AndroidInjector;

public interface FilterSubcomponentModule extends AndroidInjector<FilterOptionsFragment> {

  interface Factory extends AndroidInjector.Factory<FilterOptionsFragment> {
  }
}
