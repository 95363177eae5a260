/*
 * Injects DebugDrawerExpandedTraceFragment members; Builder is the AndroidInjector factory that
 * creates this injector per fragment.
 */
package app.di6;

import com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment;

import dagger.android.AndroidInjector;

public interface DebugDrawerExpandedTraceFragmentSubcomponent extends AndroidInjector<DebugDrawerExpandedTraceFragment> {
  interface Builder extends AndroidInjector.Factory<DebugDrawerExpandedTraceFragment> { }
}
