/*
 * Injects DebugDrawerHistoryActivity members; the nested Builder is the AndroidInjector factory
 * that creates this injector.
 */
package app.di6;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;

import dagger.android.AndroidInjector;

public interface DebugDrawerHistoryActivitySubcomponent extends AndroidInjector<DebugDrawerHistoryActivity> {
  interface Builder extends AndroidInjector.Factory<DebugDrawerHistoryActivity> { }
}
