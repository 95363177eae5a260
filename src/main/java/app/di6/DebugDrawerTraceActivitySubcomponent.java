/*
 * Injects DebugDrawerTraceActivity members; the nested Builder is the AndroidInjector factory that
 * creates it.
 */
package app.di6;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;

import dagger.android.AndroidInjector;

public interface DebugDrawerTraceActivitySubcomponent extends AndroidInjector<DebugDrawerTraceActivity> {
  interface Builder extends AndroidInjector.Factory<DebugDrawerTraceActivity> { }
}
