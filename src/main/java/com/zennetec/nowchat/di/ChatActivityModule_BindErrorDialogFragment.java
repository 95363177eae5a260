/*
 * Registers how ErrorDialogFragment gets injected: a subcomponent whose factory is stored in a map
 * keyed by ErrorDialogFragment.class. When an ErrorDialogFragment is injected, its runtime class
 * picks this factory, which builds an injector for that instance.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.ErrorDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of ErrorDialogFragment, contributed by ChatActivityModule.bindErrorDialogFragment().
 */
@Module(subcomponents = ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindErrorDialogFragment {
  private ChatActivityModule_BindErrorDialogFragment() {
  }

  /**
   * Bound as a wildcard AndroidInjector.Factory so it fits the same map as the other fragment
   * types.
   */
  @Binds
  @IntoMap
  @ClassKey(ErrorDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ErrorDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ErrorDialogFragmentSubcomponent extends AndroidInjector<ErrorDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ErrorDialogFragment> {
    }
  }
}
