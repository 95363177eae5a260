/*
 * Registers how LargeImagePreviewDialogFragment gets injected: a subcomponent whose factory is put
 * in a map keyed by LargeImagePreviewDialogFragment.class. When that dialog is injected, its
 * runtime class selects this factory, which creates an injector for that instance and fills its
 * fields.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of LargeImagePreviewDialogFragment, contributed by ChatActivityModule.bindLargeImagePreviewDialogFragment().
 */
@Module(subcomponents = ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindLargeImagePreviewDialogFragment {
  private ChatActivityModule_BindLargeImagePreviewDialogFragment() {
  }

  /**
   * The wildcard value type lets this entry share one map with the factories for every other
   * fragment type.
   */
  @Binds
  @IntoMap
  @ClassKey(LargeImagePreviewDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LargeImagePreviewDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LargeImagePreviewDialogFragmentSubcomponent extends AndroidInjector<LargeImagePreviewDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LargeImagePreviewDialogFragment> {
    }
  }
}
