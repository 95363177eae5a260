/*
 * Injects DebugDrawerTransactionDetailFragment members; Builder is the AndroidInjector factory
 * that creates this injector per fragment.
 */
package app.di6;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;

import dagger.android.AndroidInjector;

public interface DebugDrawerTransactionDetailFragmentSubcomponent extends AndroidInjector<DebugDrawerTransactionDetailFragment> {
  interface Builder extends AndroidInjector.Factory<DebugDrawerTransactionDetailFragment> { }
}
