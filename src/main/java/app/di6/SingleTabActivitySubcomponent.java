/*
 * Declares the dagger.android injector for SingleTabActivity, created per activity by its Builder.
 */
package app.di6;

import com.zennetec.mobilesky.ui.SingleTabActivity;

import dagger.android.AndroidInjector;

public interface SingleTabActivitySubcomponent extends AndroidInjector<SingleTabActivity> {
  public interface Builder extends AndroidInjector.Factory<SingleTabActivity> {
  }
}
