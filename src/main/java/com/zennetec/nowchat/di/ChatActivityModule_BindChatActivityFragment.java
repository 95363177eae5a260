/*
 * Registers how ChatFragment gets injected: a subcomponent whose factory is placed into a map
 * keyed by the ChatFragment class. When a fragment is injected, the dispatcher looks up its
 * runtime class in that map, asks the factory for an injector for that instance, and uses it to
 * fill the fragment's fields.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.ChatFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of ChatFragment, contributed by ChatActivityModule.bindChatActivityFragment().
 */
@Module(subcomponents = ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindChatActivityFragment {
  private ChatActivityModule_BindChatActivityFragment() {
  }

  /**
   * Binding the factory as a wildcard AndroidInjector.Factory lets entries for different fragment
   * types share one map.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatFragment> {
    }
  }
}
