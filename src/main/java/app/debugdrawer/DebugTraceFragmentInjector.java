package app.debugdrawer;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment;

import app.data2.ReleaseFamily;

import dagger.MembersInjector;

/**
 * Plain field writes with no null checks. These must run before the fragment reads releaseFamily
 * or viewModelFactory.
 */
public final class DebugTraceFragmentInjector
    implements MembersInjector<DebugDrawerExpandedTraceFragment> {

  public static void injectReleaseFamily(DebugDrawerExpandedTraceFragment instance,
      ReleaseFamily releaseFamily) {
    instance.releaseFamily = releaseFamily;
  }

  public static void injectViewModelFactory(DebugDrawerExpandedTraceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
