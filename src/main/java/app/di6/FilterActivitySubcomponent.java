/*
 * Declares the dagger.android injector for FilterActivity; its Builder creates one per activity.
 */
package app.di6;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity;

import dagger.android.AndroidInjector;

public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {
  public interface Builder extends AndroidInjector.Factory<FilterActivity> {
  }
}
