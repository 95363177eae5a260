/*
 * Registers how FileTypeSelectionDialogFragment gets injected: a subcomponent whose factory goes
 * into a map under FileTypeSelectionDialogFragment.class. When that dialog is injected, its
 * runtime class picks this entry, and the factory creates an injector bound to that instance that
 * fills its fields.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of FileTypeSelectionDialogFragment, contributed by ChatActivityModule.bindFileTypeSelectionDialogFragment().
 */
@Module(subcomponents = ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindFileTypeSelectionDialogFragment {
  private ChatActivityModule_BindFileTypeSelectionDialogFragment() {
  }

  /**
   * The key is the exact class, so a subclass instance would be looked up under its own class, not
   * this one.
   */
  @Binds
  @IntoMap
  @ClassKey(FileTypeSelectionDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FileTypeSelectionDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FileTypeSelectionDialogFragmentSubcomponent extends AndroidInjector<FileTypeSelectionDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FileTypeSelectionDialogFragment> {
    }
  }
}
