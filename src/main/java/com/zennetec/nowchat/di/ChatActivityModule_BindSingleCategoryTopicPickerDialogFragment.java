/*
 * Registers how TopicPickerDialogFragment gets injected: a subcomponent whose factory sits in a
 * map under TopicPickerDialogFragment.class. When that dialog is injected, its runtime class
 * selects this factory, which builds an injector for that one instance.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of TopicPickerDialogFragment, contributed by ChatActivityModule.bindSingleCategoryTopicPickerDialogFragment().
 */
@Module(subcomponents = ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment {
  private ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment() {
  }

  /**
   * The key is TopicPickerDialogFragment.class, the type the contributing method returns, whatever
   * that method is named.
   */
  @Binds
  @IntoMap
  @ClassKey(TopicPickerDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TopicPickerDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TopicPickerDialogFragmentSubcomponent extends AndroidInjector<TopicPickerDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopicPickerDialogFragment> {
    }
  }
}
