/*
 * Registers how CategoryTopicPickerDialogFragment gets injected: a subcomponent whose factory goes
 * into a map under CategoryTopicPickerDialogFragment.class. When that dialog is injected, its
 * runtime class picks this entry, and the factory builds an injector bound to that instance to
 * fill its fields.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of CategoryTopicPickerDialogFragment, contributed by ChatActivityModule.bindTopicPickerDialogFragment().
 */
@Module(subcomponents = ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindTopicPickerDialogFragment {
  private ChatActivityModule_BindTopicPickerDialogFragment() {
  }

  /**
   * The key is CategoryTopicPickerDialogFragment.class, the type the contributing method returns,
   * whatever that method is named.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryTopicPickerDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryTopicPickerDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CategoryTopicPickerDialogFragmentSubcomponent extends AndroidInjector<CategoryTopicPickerDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryTopicPickerDialogFragment> {
    }
  }
}
